/*
 * Builds one process-wide database lazily on the application context and caches it for every later
 * call, whatever context those calls pass. The build registers two schema migrations: 1→2 adds
 * BarcodeStar and 2→3 adds BarcodeImage. The barcode DAO is reached through an abstract getter
 * that a subclass implements.
 */
package com.syravex.vision.qrcode.reader.data;

import android.content.Context;

import unnamed.BarcodeDao;
import unnamed.Migration;
import unnamed.RoomDatabase;
import unnamed.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Database name handed to the builder; the emptiness check in getInstance is made against this
     * constant.
     */
    private static final String DB_NAME = "qrCodeReader";

    /**
     * Cached singleton, null until the first successful getInstance call; it is read and written
     * only under the class lock taken by the synchronized getInstance.
     */
    private static AppDatabase instance;

    /**
     * @param context activity or application context
     * @return barcode database
     */
    public static synchronized AppDatabase getInstance(Context context) {
        // Synchronized, so two threads calling this at once share one instance.
        if (instance == null) {
            // Only the application context reaches the builder, so the cached database never keeps
            // an activity passed by a caller.
            Context applicationContext = context.getApplicationContext();
            if (DB_NAME.trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            RoomDatabase.Builder<AppDatabase> builder = new RoomDatabase.Builder<>(applicationContext,
                    AppDatabase.class, DB_NAME)
                    .addMigrations(new Migration(1, 2) {
                        @Override
                        public void migrate(SupportSQLiteDatabase database) {
                            // Version 1 to 2. This DDL must match what validateMigration in
                            // AppDatabase_Impl expects for BarcodeStar, including the cascade
                            // delete on Barcode.
                            database.execSQL( "CREATE TABLE `BarcodeStar` (`rawValue` TEXT NOT NULL, PRIMARY KEY(`rawValue`), " +
                                    "FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        }
                    })
                    .addMigrations(new Migration(2, 3) {
                        @Override
                        public void migrate(SupportSQLiteDatabase database) {
                            // Version 2 to 3 adds BarcodeImage with the same key and cascade rule
                            // as BarcodeStar, plus a required base64Image column.
                            database.execSQL( "CREATE TABLE `BarcodeImage` (`rawValue` TEXT NOT NULL, " +
                                            "`base64Image` TEXT NOT NULL, PRIMARY KEY(`rawValue`), " +
                                            "FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) " +
                                            "ON UPDATE NO ACTION ON DELETE CASCADE )");
                        }
                    });

            // Assigned only after build returns, so if build throws, instance stays null and the
            // next call tries again.
            instance = builder.build();
        }
        return instance;
    }

    public abstract BarcodeDao getBarcodeDao();
}
