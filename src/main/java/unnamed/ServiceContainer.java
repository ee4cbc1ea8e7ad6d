package unnamed;

import android.content.Context;

/** What BarcodeUtils keeps of the app's services (see AppDatabaseProvider). */
public interface ServiceContainer {
    /** Called once at app start; nothing more to set up here. */
    static void init(Context context) {
    }
}
