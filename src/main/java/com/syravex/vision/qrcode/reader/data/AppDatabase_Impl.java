/*
 * Concrete database that supplies three things: the open helper, the invalidation tracker and a
 * lazily created BarcodeDao. The open helper's delegate creates, drops and validates the three
 * tables Barcode, BarcodeStar and BarcodeImage, and it prepares each opened connection. The
 * invalidation tracker watches those same three tables. When the database opens, onOpen stores the
 * handle, turns foreign keys on and sets the tracker up a single time. validateMigration compares
 * the schema in the live database with the expected one and throws on any difference. BarcodeStar
 * and BarcodeImage each reference Barcode by rawValue with ON DELETE CASCADE, so deleting a
 * barcode removes its star and image rows while foreign keys are on.
 */
package com.syravex.vision.qrcode.reader.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BarcodeDao;
import unnamed.BarcodeDao_Impl;
import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.RoomOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily created DAO; volatile so the unlocked first read in getBarcodeDao sees an instance
   * published by another thread.
   */
  private volatile BarcodeDao barcodeDao;

  // One-time setup of the table modification log used for invalidation tracking
  private void initInvalidationTracker(SupportSQLiteDatabase _db) {
    // Locks on the tracker, so concurrent opens do this setup at most once; mInitialized is
    // checked and set inside the same lock.
    final InvalidationTracker _tracker = mInvalidationTracker;
    synchronized (_tracker) {
      if (_tracker.mInitialized) {
        return;
      }
      _db.execSQL("PRAGMA temp_store = MEMORY;");
      _db.execSQL("PRAGMA recursive_triggers='ON';");
      // One row per tracked table id, with invalidated as a 0/1 flag. It must exist before
      // syncTriggers runs, because the cleanup statement compiled next refers to it.
      _db.execSQL("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
      _tracker.syncTriggers(_db);
      // Compiled once and stored on the tracker for reuse; it resets every flag that is 1 back to
      // 0.
      _tracker.mCleanupStatement = _db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
      _tracker.mInitialized = true;
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate below defines the schema. Of the two strings passed after it, the first is the
    // same one createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {
      @Override
      public void onCreate() {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // registered callbacks are only looked up here, none has creation work
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle first, so tracker setup and later queries use this connection. Foreign
        // keys are then enabled, which SQLite leaves off by default and which the cascade deletes
        // need.
        AppDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Needs the open handle; on any open after the first it returns at once, because
        // mInitialized is already true.
        initInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // registered callbacks are only looked up here, none has open work
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes the three entity tables. room_master_table is not dropped here, and
        // createAllTables overwrites its row anyway with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `Barcode`");
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeStar`");
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeImage`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Barcode is the parent table, keyed by rawValue. Only rawValue, format and valueFormat
        // are NOT NULL; every other column is nullable and grouped by prefix (email, phone, sms,
        // wifi, url, geo, calendarEvent, contact, driverLicense). Any column change here must be
        // mirrored in validateMigration, or validation will throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Barcode` (`rawValue` TEXT NOT NULL, `format` INTEGER NOT NULL, `displayValue` TEXT, `valueFormat` INTEGER NOT NULL, `updatedTime` INTEGER, `email_type` INTEGER, `email_address` TEXT, `email_subject` TEXT, `email_body` TEXT, `phone_type` INTEGER, `phone_number` TEXT, `sms_message` TEXT, `sms_phoneNumber` TEXT, `wifi_ssid` TEXT, `wifi_password` TEXT, `wifi_encryptionType` INTEGER, `url_title` TEXT, `url_url` TEXT, `geo_lat` REAL, `geo_lng` REAL, `calendarEvent_summary` TEXT, `calendarEvent_description` TEXT, `calendarEvent_location` TEXT, `calendarEvent_organizer` TEXT, `calendarEvent_status` TEXT, `calendarEvent_start_year` INTEGER, `calendarEvent_start_month` INTEGER, `calendarEvent_start_day` INTEGER, `calendarEvent_start_hours` INTEGER, `calendarEvent_start_minutes` INTEGER, `calendarEvent_start_seconds` INTEGER, `calendarEvent_start_isUtc` INTEGER, `calendarEvent_start_rawValue` TEXT, `calendarEvent_end_year` INTEGER, `calendarEvent_end_month` INTEGER, `calendarEvent_end_day` INTEGER, `calendarEvent_end_hours` INTEGER, `calendarEvent_end_minutes` INTEGER, `calendarEvent_end_seconds` INTEGER, `calendarEvent_end_isUtc` INTEGER, `calendarEvent_end_rawValue` TEXT, `contact_organization` TEXT, `contact_title` TEXT, `contact_phones` TEXT, `contact_emails` TEXT, `contact_urls` TEXT, `contact_addresses` TEXT, `contact_name_formattedName` TEXT, `contact_name_pronunciation` TEXT, `contact_name_prefix` TEXT, `contact_name_first` TEXT, `contact_name_middle` TEXT, `contact_name_last` TEXT, `contact_name_suffix` TEXT, `driverLicensedocumentType` TEXT, `driverLicensefirstName` TEXT, `driverLicensemiddleName` TEXT, `driverLicenselastName` TEXT, `driverLicensegender` TEXT, `driverLicenseaddressStreet` TEXT, `driverLicenseaddressCity` TEXT, `driverLicenseaddressState` TEXT, `driverLicenseaddressZip` TEXT, `driverLicenselicenseNumber` TEXT, `driverLicenseissueDate` TEXT, `driverLicenseexpiryDate` TEXT, `driverLicensebirthDate` TEXT, `driverLicenseissuingCountry` TEXT, PRIMARY KEY(`rawValue`))");
        // The child tables are created after Barcode because their foreign keys name it. Each uses
        // Barcode's rawValue as its own primary key, so a barcode has at most one star row and one
        // image row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeStar` (`rawValue` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeImage` (`rawValue` TEXT NOT NULL, `base64Image` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Single-row metadata table. The row with id 42 holds the hash, and INSERT OR REPLACE
        // rewrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5cd98fd47a270b9c741bf4c068d2fb2')");
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built and compared with what TableInfo.read finds. Any
        // mismatch throws IllegalStateException listing both. Capacity 68 equals the 68 columns
        // put below. In each Column the third argument is the NOT NULL flag and the fourth the
        // primary key position; for example, rawValue is TEXT, not null, at position 1, and every
        // other column has 0.
        final HashMap<String, TableInfo.Column> _columnsBarcode = new HashMap<String, TableInfo.Column>(68);
        _columnsBarcode.put("rawValue", new TableInfo.Column("rawValue", "TEXT", true, 1));
        _columnsBarcode.put("format", new TableInfo.Column("format", "INTEGER", true, 0));
        _columnsBarcode.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0));
        _columnsBarcode.put("valueFormat", new TableInfo.Column("valueFormat", "INTEGER", true, 0));
        _columnsBarcode.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0));
        _columnsBarcode.put("email_type", new TableInfo.Column("email_type", "INTEGER", false, 0));
        _columnsBarcode.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0));
        _columnsBarcode.put("email_subject", new TableInfo.Column("email_subject", "TEXT", false, 0));
        _columnsBarcode.put("email_body", new TableInfo.Column("email_body", "TEXT", false, 0));
        _columnsBarcode.put("phone_type", new TableInfo.Column("phone_type", "INTEGER", false, 0));
        _columnsBarcode.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsBarcode.put("sms_message", new TableInfo.Column("sms_message", "TEXT", false, 0));
        _columnsBarcode.put("sms_phoneNumber", new TableInfo.Column("sms_phoneNumber", "TEXT", false, 0));
        _columnsBarcode.put("wifi_ssid", new TableInfo.Column("wifi_ssid", "TEXT", false, 0));
        _columnsBarcode.put("wifi_password", new TableInfo.Column("wifi_password", "TEXT", false, 0));
        _columnsBarcode.put("wifi_encryptionType", new TableInfo.Column("wifi_encryptionType", "INTEGER", false, 0));
        _columnsBarcode.put("url_title", new TableInfo.Column("url_title", "TEXT", false, 0));
        _columnsBarcode.put("url_url", new TableInfo.Column("url_url", "TEXT", false, 0));
        _columnsBarcode.put("geo_lat", new TableInfo.Column("geo_lat", "REAL", false, 0));
        _columnsBarcode.put("geo_lng", new TableInfo.Column("geo_lng", "REAL", false, 0));
        _columnsBarcode.put("calendarEvent_summary", new TableInfo.Column("calendarEvent_summary", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_description", new TableInfo.Column("calendarEvent_description", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_location", new TableInfo.Column("calendarEvent_location", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_organizer", new TableInfo.Column("calendarEvent_organizer", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_status", new TableInfo.Column("calendarEvent_status", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_start_year", new TableInfo.Column("calendarEvent_start_year", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_month", new TableInfo.Column("calendarEvent_start_month", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_day", new TableInfo.Column("calendarEvent_start_day", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_hours", new TableInfo.Column("calendarEvent_start_hours", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_minutes", new TableInfo.Column("calendarEvent_start_minutes", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_seconds", new TableInfo.Column("calendarEvent_start_seconds", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_isUtc", new TableInfo.Column("calendarEvent_start_isUtc", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_start_rawValue", new TableInfo.Column("calendarEvent_start_rawValue", "TEXT", false, 0));
        _columnsBarcode.put("calendarEvent_end_year", new TableInfo.Column("calendarEvent_end_year", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_month", new TableInfo.Column("calendarEvent_end_month", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_day", new TableInfo.Column("calendarEvent_end_day", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_hours", new TableInfo.Column("calendarEvent_end_hours", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_minutes", new TableInfo.Column("calendarEvent_end_minutes", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_seconds", new TableInfo.Column("calendarEvent_end_seconds", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_isUtc", new TableInfo.Column("calendarEvent_end_isUtc", "INTEGER", false, 0));
        _columnsBarcode.put("calendarEvent_end_rawValue", new TableInfo.Column("calendarEvent_end_rawValue", "TEXT", false, 0));
        _columnsBarcode.put("contact_organization", new TableInfo.Column("contact_organization", "TEXT", false, 0));
        _columnsBarcode.put("contact_title", new TableInfo.Column("contact_title", "TEXT", false, 0));
        _columnsBarcode.put("contact_phones", new TableInfo.Column("contact_phones", "TEXT", false, 0));
        _columnsBarcode.put("contact_emails", new TableInfo.Column("contact_emails", "TEXT", false, 0));
        _columnsBarcode.put("contact_urls", new TableInfo.Column("contact_urls", "TEXT", false, 0));
        _columnsBarcode.put("contact_addresses", new TableInfo.Column("contact_addresses", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_formattedName", new TableInfo.Column("contact_name_formattedName", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_pronunciation", new TableInfo.Column("contact_name_pronunciation", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_prefix", new TableInfo.Column("contact_name_prefix", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_first", new TableInfo.Column("contact_name_first", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_middle", new TableInfo.Column("contact_name_middle", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_last", new TableInfo.Column("contact_name_last", "TEXT", false, 0));
        _columnsBarcode.put("contact_name_suffix", new TableInfo.Column("contact_name_suffix", "TEXT", false, 0));
        _columnsBarcode.put("driverLicensedocumentType", new TableInfo.Column("driverLicensedocumentType", "TEXT", false, 0));
        _columnsBarcode.put("driverLicensefirstName", new TableInfo.Column("driverLicensefirstName", "TEXT", false, 0));
        _columnsBarcode.put("driverLicensemiddleName", new TableInfo.Column("driverLicensemiddleName", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenselastName", new TableInfo.Column("driverLicenselastName", "TEXT", false, 0));
        _columnsBarcode.put("driverLicensegender", new TableInfo.Column("driverLicensegender", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseaddressStreet", new TableInfo.Column("driverLicenseaddressStreet", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseaddressCity", new TableInfo.Column("driverLicenseaddressCity", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseaddressState", new TableInfo.Column("driverLicenseaddressState", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseaddressZip", new TableInfo.Column("driverLicenseaddressZip", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenselicenseNumber", new TableInfo.Column("driverLicenselicenseNumber", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseissueDate", new TableInfo.Column("driverLicenseissueDate", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseexpiryDate", new TableInfo.Column("driverLicenseexpiryDate", "TEXT", false, 0));
        _columnsBarcode.put("driverLicensebirthDate", new TableInfo.Column("driverLicensebirthDate", "TEXT", false, 0));
        _columnsBarcode.put("driverLicenseissuingCountry", new TableInfo.Column("driverLicenseissuingCountry", "TEXT", false, 0));
        // Barcode declares no foreign keys or indices, so both expected sets are empty and the
        // live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarcode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcode = new TableInfo("Barcode", _columnsBarcode, _foreignKeysBarcode, _indicesBarcode);
        final TableInfo _existingBarcode = TableInfo.read(_db, "Barcode");
        // The whole expected description is compared, including the empty key and index sets, so
        // an extra index on the live table also fails here.
        if (! _infoBarcode.equals(_existingBarcode)) {
          throw new IllegalStateException("Migration didn't properly handle Barcode(com.syravex.vision.barcode.db.model.BarcodeDb).\n"
                  + " Expected:\n" + _infoBarcode + "\n"
                  + " Found:\n" + _existingBarcode);
        }
        // BarcodeStar has only its key column, so capacity 1 matches the single entry.
        final HashMap<String, TableInfo.Column> _columnsBarcodeStar = new HashMap<String, TableInfo.Column>(1);
        _columnsBarcodeStar.put("rawValue", new TableInfo.Column("rawValue", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeStar = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the delete action CASCADE, the update action NO
        // ACTION, then the child and parent columns. They mirror the FOREIGN KEY clause in
        // createAllTables and in the 1-to-2 migration.
        _foreignKeysBarcodeStar.add(new TableInfo.ForeignKey("Barcode", "CASCADE", "NO ACTION", Arrays.asList("rawValue"), Arrays.asList("rawValue")));
        final HashSet<TableInfo.Index> _indicesBarcodeStar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeStar = new TableInfo("BarcodeStar", _columnsBarcodeStar, _foreignKeysBarcodeStar, _indicesBarcodeStar);
        final TableInfo _existingBarcodeStar = TableInfo.read(_db, "BarcodeStar");
        if (! _infoBarcodeStar.equals(_existingBarcodeStar)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeStar(com.syravex.vision.barcode.db.model.BarcodeStarDb).\n"
                  + " Expected:\n" + _infoBarcodeStar + "\n"
                  + " Found:\n" + _existingBarcodeStar);
        }
        final HashMap<String, TableInfo.Column> _columnsBarcodeImage = new HashMap<String, TableInfo.Column>(2);
        _columnsBarcodeImage.put("rawValue", new TableInfo.Column("rawValue", "TEXT", true, 1));
        // Not null and outside the key (position 0), as the DDL declares base64Image. An image row
        // therefore cannot be stored without its data.
        _columnsBarcodeImage.put("base64Image", new TableInfo.Column("base64Image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeImage = new HashSet<TableInfo.ForeignKey>(1);
        // Same reference and actions as BarcodeStar; the migration's DDL must produce exactly this
        // key.
        _foreignKeysBarcodeImage.add(new TableInfo.ForeignKey("Barcode", "CASCADE", "NO ACTION", Arrays.asList("rawValue"), Arrays.asList("rawValue")));
        final HashSet<TableInfo.Index> _indicesBarcodeImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeImage = new TableInfo("BarcodeImage", _columnsBarcodeImage, _foreignKeysBarcodeImage, _indicesBarcodeImage);
        final TableInfo _existingBarcodeImage = TableInfo.read(_db, "BarcodeImage");
        if (! _infoBarcodeImage.equals(_existingBarcodeImage)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeImage(com.syravex.vision.barcode.db.model.BarcodeImageDb).\n"
                  + " Expected:\n" + _infoBarcodeImage + "\n"
                  + " Found:\n" + _existingBarcodeImage);
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // All trigger names are read and the cursor is closed before any DROP runs, so no
        // statement alters sqlite_master while it is still being iterated.
        final List<String> _dropSql = new ArrayList<String>();
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while(_cursor.moveToNext()) {
            _dropSql.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _drop : _dropSql) {
          // Only triggers whose names start with room_fts_content_sync_ are dropped; with no such
          // triggers, the loop does nothing.
          if (_drop.startsWith("room_fts_content_sync_")) _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
        }
      }
    }, "d5cd98fd47a270b9c741bf4c068d2fb2", "0df9b52f96f19fd1ffc4451cd4940b41");
    // Carries the configured name and the open callback into the SQLite helper configuration. The
    // checks below are the builder's preconditions, met before the Configuration is made.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _configBuilder.mName = configuration.name;
    _configBuilder.mCallback = _openCallback;
    if (_configBuilder.mCallback == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }
    if (_configBuilder.mContext == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_configBuilder.mContext, _configBuilder.mName, _configBuilder.mCallback);
    // The helper comes from the factory held in the configuration, so the caller's build
    // configuration decides which SQLite implementation backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty; the tracker watches only the
    // three table names given.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Barcode","BarcodeStar","BarcodeImage");
  }

  @Override
  public BarcodeDao getBarcodeDao() {
    // Double-checked lazy creation. The fast path reads the volatile field without a lock; the
    // second null check under the lock keeps two threads from each building a DAO, so every caller
    // gets the same instance.
    if (barcodeDao != null) {
      return barcodeDao;
    } else {
      synchronized(this) {
        if(barcodeDao == null) {
          barcodeDao = new BarcodeDao_Impl(this);
        }
        return barcodeDao;
      }
    }
  }
}
