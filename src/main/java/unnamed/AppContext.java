package unnamed;

import android.content.Context;

/** Holds the application context for BarcodeUtils. */
public class AppContext implements AppContainer {
    public final Context context;

    public AppContext(Context context) {
        // The context is kept as long as this object is reachable, so passing an Activity would
        // keep that Activity alive too.
        this.context = context;
    }
}
