/*
 * Runs transactions, compiled statements and queries on the writable database of the open helper,
 * which must be set before any call. Each call fetches that database again through getDatabase.
 * Callers are expected to pair beginTransaction with endTransaction in a finally block, calling
 * setTransactionSuccessful before it to commit; without it the transaction rolls back.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Executor;

/** Base of the app database: transactions, statements and queries over the open helper's database. */
public abstract class RoomDatabase {
    public SupportSQLiteOpenHelper openHelper;
    public List<Object> callbacks;
    public Executor queryExecutor;
    public boolean allowMainThreadQueries;
    public boolean writeAheadLoggingEnabled;
    /**
     * Built during field setup with this database, before any subclass constructor runs.
     */
    public final InvalidationTracker invalidationTracker = new InvalidationTracker(this);

    public SQLiteDatabase getDatabase() {
        // Depends on the helper returning a FrameworkSQLiteDatabase; any other type fails the
        // cast.
        return ((FrameworkSQLiteDatabase) openHelper.getWritableDatabase()).delegate;
    }

    public void assertNotSuspendingTransaction() {
        // no coroutine transactions here
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public SqliteStatementWrapper compileStatement(String sql) {
        return new SqliteStatementWrapper(getDatabase().compileStatement(sql));
    }

    /** Runs the query with its arguments bound by type. */
    public Cursor query(final RoomSqliteQuery query, CancellationSignal signal) {
        // The factory binds the query's arguments into the compiled program before the cursor is
        // made, so the null selection arguments are correct here.
        return getDatabase().rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }

    public static class Builder<T extends RoomDatabase> {
        public final Context context;
        public final Class<T> databaseClass;
        public final String name;
        public Executor queryExecutor;
        public Executor transactionExecutor;
        public SupportSQLiteOpenHelper.Factory factory;
        /**
         * Migrations added through the builder collect here; RoomOpenHelper later searches this
         * container for a path.
         */
        public final MigrationContainer migrationContainer = new MigrationContainer();
        public JournalMode journalMode = JournalMode.AUTOMATIC;
        /**
         * True by default, so a version change without a migration path is expected to fail rather
         * than drop the data.
         */
        public boolean requireMigration = true;

        public Builder(Context context, Class<T> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder<T> addMigration(Migration migration) {
            migrationContainer.addMigration(migration);
            return this;
        }
    }
}
