/*
 * Forwards each SQL execution unchanged to the wrapped platform SQLiteDatabase. Errors and
 * threading rules are therefore the platform's own.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** SupportSQLiteDatabase over android's own SQLiteDatabase. */
public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }
}
