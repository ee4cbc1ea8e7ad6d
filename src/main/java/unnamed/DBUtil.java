/*
 * Runs a RoomSqliteQuery through the database's own query method and passes the cancellation
 * signal along.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class DBUtil {
    private DBUtil() {
    }

    public static Cursor query(RoomDatabase db, RoomSqliteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }
}
