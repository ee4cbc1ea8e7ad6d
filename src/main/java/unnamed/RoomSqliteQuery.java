/*
 * Holds SQL text and its arguments until RoomDatabase.query binds them into the compiled program.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/** A query text with its arguments, bound by type when the query runs. */
public class RoomSqliteQuery {
    public final String sql;
    public final Object[] args;

    public RoomSqliteQuery(String sql, int argCount) {
        this.sql = sql;
        // SQLite numbers parameters from 1, so the array has one extra slot and index 0 is never
        // read.
        this.args = new Object[argCount + 1];
    }

    public static RoomSqliteQuery acquire(String sql, int argCount) {
        return new RoomSqliteQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index] = null;
    }

    public void bindLong(int index, long value) {
        args[index] = value;
    }

    public void bindString(int index, String value) {
        args[index] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            Object arg = args[i];
            // Unbound slots are still null and so bind as NULL.
            if (arg == null) {
                program.bindNull(i);
            } else if (arg instanceof Long) {
                program.bindLong(i, (Long) arg);
            } else {
                // Only the three bind methods set slots, so anything neither null nor Long is a
                // String.
                program.bindString(i, (String) arg);
            }
        }
    }

    /**
     * Nothing is pooled; acquire makes a new query each time.
     */
    public void release() {
        // not pooled
    }
}
