/*
 * Builds a platform SQLiteOpenHelper at callback.version. Each of its lifecycle hooks wraps the
 * platform database in a new FrameworkSQLiteDatabase before calling the Callback. The platform
 * helper decides when the hooks run: the first getWritableDatabase call opens the file and
 * triggers them.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SupportSQLiteOpenHelper over android's SQLiteOpenHelper; forwards create, upgrade and open to the callback. */
public class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    public final SQLiteOpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, final Callback callback) {
        // The null cursor factory selects the platform's default cursors.
        delegate = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrades map onto a single onMigrate call with both versions. onDowngrade is not
                // overridden, so SQLiteOpenHelper's default handling applies to a downgrade.
                callback.onMigrate(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new FrameworkSQLiteDatabase(db));
            }
        };
    }

    @Override
    public FrameworkSQLiteDatabase getWritableDatabase() {
        // Each call builds a new wrapper, but the platform helper caches the open database, so the
        // wrappers share one connection.
        return new FrameworkSQLiteDatabase(delegate.getWritableDatabase());
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public void close() {
        delegate.close();
    }
}
