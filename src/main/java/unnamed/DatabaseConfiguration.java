/*
 * Holds every constructor argument unchanged as a public final field. It has no logic and does no
 * validation. The list, set and file are stored by reference, so later changes the caller makes to
 * them show through here.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** Everything a RoomDatabase is built with. */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory factory;
    public final MigrationContainer migrationContainer;
    /**
     * The elements are typed only as Object, so nothing here checks what the callbacks are.
     */
    public final List<Object> callbacks;
    public final boolean allowMainThreadQueries;
    public final JournalMode journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean multiInstanceInvalidation;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;
    public final Set<Integer> migrationNotRequiredFrom;
    /**
     * copyFromAssetPath and copyFromFile are stored side by side; nothing here requires that only
     * one of them be set.
     */
    public final String copyFromAssetPath;
    public final File copyFromFile;

    /**
     * Arguments follow the field order above. Neighbours often share a type (two Executors, four
     * booleans at the end), so swapping two of them still compiles and stores the wrong setting.
     */
    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory factory,
                                 MigrationContainer migrationContainer, List<Object> callbacks, boolean allowMainThreadQueries,
                                 JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor,
                                 boolean multiInstanceInvalidation, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
                                 Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
    }
}
