/*
 * Defines the Room database with three DAOs and builds it by hand, step by step, as Room's builder
 * would. buildDatabase registers four schema migrations from version 1 to 5, fills in the default
 * executors, open-helper factory and journal mode, and packs them into a DatabaseConfiguration. It
 * then loads the generated AppDatabase_Impl reflectively, attaches an open helper created from
 * that configuration, and copies the configuration's executors, callbacks and WAL flag onto the
 * instance. The static instance field holds the one shared database, which QrCodeReaderApp
 * assigns.
 */
package com.syravex.vision.qrcode.reader.db;

import android.app.ActivityManager;
import android.content.Context;

import java.util.concurrent.Executor;

import unnamed.BarcodeCountryDao;
import unnamed.BarcodeDao;
import unnamed.BarcodeGeneratorHistoryDao;
import unnamed.CopyOpenHelper;
import unnamed.DatabaseConfiguration;
import unnamed.FrameworkOpenHelperFactory;
import unnamed.InvalidationService;
import unnamed.InvalidationTracker;
import unnamed.IoExecutors;
import unnamed.JournalMode;
import unnamed.Migration;
import unnamed.MigrationContainer;
import unnamed.OpenHelperDelegate;
import unnamed.RoomDatabase;
import unnamed.RoomOpenHelper;
import unnamed.Strings;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Stays null until QrCodeReaderApp.onCreate assigns it while holding the AppDatabase class
     * lock.
     */
    public static AppDatabase instance;

    public abstract BarcodeDao barcodeDao();
    public abstract BarcodeCountryDao barcodeCountryDao();
    public abstract BarcodeGeneratorHistoryDao barcodeGeneratorHistoryDao();

    public static AppDatabase buildDatabase(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The database keeps the application context rather than the caller's context, and its
        // file is named qrCodeReader.
        RoomDatabase.Builder<AppDatabase> builder = new RoomDatabase.Builder<>(applicationContext,
                AppDatabase.class, "qrCodeReader");
        // Starts true and is cleared below unless the resolved journal mode is write-ahead
        // logging.
        boolean walEnabled = true;
        // The migrations chain 1→2→3→4→5, taking any older database up to version 5, the same
        // number later passed to OpenHelperDelegate.
        builder.addMigration(new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // BarcodeStar here and BarcodeImage in the next migration are keyed on rawValue
                // and declare ON DELETE CASCADE against the matching Barcode row.
                database.execSQL("CREATE TABLE " +
                        "`BarcodeStar` (`rawValue` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            }
        });
        builder.addMigration(new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE " +
                        "`BarcodeImage` (`rawValue` TEXT NOT NULL, `base64Image` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            }
        });
        builder.addMigration(new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // The new country column is nullable, so existing Barcode rows remain valid;
                // BarcodeCountry maps one numeric code to one country, which is the row shape
                // importCountryCodes inserts.
                database.execSQL("ALTER TABLE Barcode ADD COLUMN country TEXT");
                database.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeCountry` (`code` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`code`))");
            }
        });
        builder.addMigration(new Migration(4, 5) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // The composite key lets the same rawValue appear once for each type.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeGeneratorHistory` " +
                        "(`rawValue` TEXT NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`updatedDate` INTEGER NOT NULL, PRIMARY KEY(`rawValue`, `type`))");
            }
        });
        if (builder.context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        if (builder.databaseClass == null) {
            throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
        }
        // fall back to one shared executor for queries and transactions
        Executor executor;
        // If neither executor is set, both use IoExecutors.IO_EXECUTOR; if only one is set, the
        // other reuses it; if both are set, they are left unchanged.
        if (builder.queryExecutor == null && builder.transactionExecutor == null) {
            executor = IoExecutors.IO_EXECUTOR;
            builder.transactionExecutor = executor;
            builder.queryExecutor = executor;
        } else {
            Executor currentQueryExecutor = builder.queryExecutor;
            if (currentQueryExecutor != null && builder.transactionExecutor == null) {
                builder.transactionExecutor = currentQueryExecutor;
            } else if (builder.queryExecutor == null) {
                executor = builder.transactionExecutor;
                if (executor != null) {
                    builder.queryExecutor = executor;
                }
            }
        }
        if (builder.factory == null) {
            builder.factory = new FrameworkOpenHelperFactory();
        }
        Context builderContext = builder.context;
        String name = builder.name;
        SupportSQLiteOpenHelper.Factory factory = builder.factory;
        MigrationContainer migrationContainer = builder.migrationContainer;
        JournalMode journalMode = builder.journalMode;
        // AUTOMATIC resolves to write-ahead logging, except on a low-RAM device or when no
        // ActivityManager is available, where TRUNCATE is used instead.
        if (journalMode == JournalMode.AUTOMATIC) {
            ActivityManager activityManager = (ActivityManager) builderContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && !activityManager.isLowRamDevice()) {
                journalMode = JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = JournalMode.TRUNCATE;
            }
        }
        Executor queryExecutor = builder.queryExecutor;
        Executor transactionExecutor = builder.transactionExecutor;
        boolean requireMigration = builder.requireMigration;
        // From this point on, the open helper and the instance take their settings from this
        // configuration, not from the builder.
        DatabaseConfiguration configuration = new DatabaseConfiguration(builderContext, name, factory, migrationContainer, null, false,
                journalMode, queryExecutor, transactionExecutor, false, requireMigration, false, null, null, null);

        // the generated implementation is named <Class>_Impl in the same package
        Class databaseClass = builder.databaseClass;
        String packageName = databaseClass.getPackage().getName();
        String canonicalName = databaseClass.getCanonicalName();
        // With the canonical name com.syravex.vision.qrcode.reader.db.AppDatabase and that
        // package, the result is AppDatabase_Impl; a nested Outer.Inner class would give
        // Outer_Inner_Impl.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object implInstance;
        try {
            // Needs the generated class to have an accessible no-argument constructor; each
            // reflection failure becomes a RuntimeException that names the database class.
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(Strings.startBuilder("cannot find implementation for ").append(databaseClass.getCanonicalName())
                    .append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(Strings.startBuilder("Cannot access the constructor").append(databaseClass.getCanonicalName())
                    .toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(Strings.startBuilder("Failed to create an instance of ").append(databaseClass.getCanonicalName())
                    .toString());
        }
        RoomDatabase roomDatabase = (RoomDatabase) implInstance;
        AppDatabase_Impl impl = (AppDatabase_Impl) roomDatabase;
        // The 5 passed here equals the target version of the last migration registered above.
        OpenHelperDelegate delegate = new OpenHelperDelegate(impl, 5);
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, delegate, "90cb7e7b3451fd526afe6f34dfa05f8a", "b76fc40b3f65c3f0a44096fa1675c95e");
        Context configContext = configuration.context;
        String configName = configuration.name;
        if (configContext == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(configContext, configName, roomOpenHelper);
        // The factory (FrameworkOpenHelperFactory unless the builder supplied one) creates the
        // helper, which is stored on the instance before write-ahead logging is set on it.
        SupportSQLiteOpenHelper openHelper = configuration.factory.create(helperConfiguration);
        roomDatabase.openHelper = openHelper;
        // A CopyOpenHelper additionally receives the full configuration.
        if (openHelper instanceof CopyOpenHelper) {
            ((CopyOpenHelper) openHelper).configuration = configuration;
        }
        if (configuration.journalMode != JournalMode.WRITE_AHEAD_LOGGING) {
            walEnabled = false;
        }
        roomDatabase.openHelper.setWriteAheadLoggingEnabled(walEnabled);
        roomDatabase.callbacks = configuration.callbacks;
        roomDatabase.queryExecutor = configuration.queryExecutor;
        roomDatabase.allowMainThreadQueries = configuration.allowMainThreadQueries;
        roomDatabase.writeAheadLoggingEnabled = walEnabled;
        // An InvalidationService is created, using the tracker and the database's query executor,
        // only when the configuration enables multi-instance invalidation.
        if (configuration.multiInstanceInvalidation) {
            InvalidationTracker tracker = roomDatabase.invalidationTracker;
            Context trackerContext = configuration.context;
            String trackerName = configuration.name;
            Executor trackerExecutor = tracker.database.queryExecutor;
            new InvalidationService(trackerContext, trackerName, tracker, trackerExecutor);
        }
        return (AppDatabase) roomDatabase;
    }

}
