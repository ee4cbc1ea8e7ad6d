package unnamed;

import android.content.Context;

/** Marks that the app set up its schedulers (BarcodeUtils.createScheduler checks it). */
public class SchedulerContainer {
    public final Context context;

    /**
     * Only the context is kept, and no scheduler is created here.
     */
    public SchedulerContainer(Context context) {
        this.context = context;
    }
}
