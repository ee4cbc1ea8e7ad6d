package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens one database as described by a Configuration; instances come from a Factory.
 */
public interface SupportSQLiteOpenHelper {

    /**
     * Returns the writable database.
     */
    SupportSQLiteDatabase getWritableDatabase();

    /**
     * Enables or disables write-ahead logging.
     *
     * @param enabled True to enable write-ahead logging, false to disable it.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);


    /**
     * Holds the database version and the migration between versions.
     */
    abstract class Callback {
        /**
         * Fixed once constructed; nothing here checks its range.
         */
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        /**
         * Matches ":memory:" in any letter case, and skips empty or whitespace-only names. A null
         * name throws. Any deletion error is swallowed, so the caller cannot tell whether the file
         * and its journal files were removed.
         */
        public final void deleteDatabaseFile(String fileName) {
            // in-memory and unnamed databases have no file to delete
            if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
                return;
            }
            try {
                // Removes the database file together with the journal and WAL files that SQLite
                // keeps beside it.
                SQLiteDatabase.deleteDatabase(new File(fileName));
            } catch (Exception e) {
            }
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        /**
         * Called with the stored and the target version; the implementation must bring the schema
         * from oldVersion to newVersion.
         */
        public abstract void onMigrate(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Called with the handle each time the database is opened.
         */
        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /**
     * Values needed to build a {@link SupportSQLiteOpenHelper}.
     */
    class Configuration {
        public final Context context;
        public final String name;
        /**
         * The callback supplies the version and the create, migrate and open steps.
         */
        public final Callback callback;
        /**
         * Holds the values exactly as passed; nothing is checked here.
         */
        public Configuration(
                Context context,
                String name,
                Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    interface Factory {
        /**
         * Gets the configuration as built; no value in it has been checked before this call.
         */
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
