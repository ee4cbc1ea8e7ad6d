/*
 * Builds the schema for a new database and prepares each connection as it opens. createAllTables
 * makes five tables: Barcode, keyed by rawValue; BarcodeStar and BarcodeImage, whose rawValue must
 * match a Barcode row; BarcodeCountry, keyed by code; and BarcodeGeneratorHistory. Every statement
 * uses IF NOT EXISTS, so running it again over existing tables changes nothing. The version field
 * is read by RoomOpenHelper as the target schema version.
 */
package unnamed;

/** Creates the version-5 schema and turns foreign keys on for each opened database. */
public class OpenHelperDelegate {
    public final RoomDatabase database;
    public final int version;

    public OpenHelperDelegate(RoomDatabase database, int version) {
        this.database = database;
        this.version = version;
    }

    public void createAllTables(SupportSQLiteDatabase db) {
        // One wide row per code: the nested parts of a result are flattened into prefixed columns,
        // and only rawValue, format and valueFormat are NOT NULL, so a row for a plain text code
        // leaves the other parts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Barcode` (`rawValue` TEXT NOT NULL, `format` INTEGER NOT NULL, `displayValue` TEXT, `valueFormat` INTEGER NOT NULL, `country` TEXT, `updatedTime` INTEGER, `email_type` INTEGER, `email_address` TEXT, `email_subject` TEXT, `email_body` TEXT, `phone_type` INTEGER, `phone_number` TEXT, `sms_message` TEXT, `sms_phoneNumber` TEXT, `wifi_ssid` TEXT, `wifi_password` TEXT, `wifi_encryptionType` INTEGER, `url_title` TEXT, `url_url` TEXT, `geo_lat` REAL, `geo_lng` REAL, `calendarEvent_summary` TEXT, `calendarEvent_description` TEXT, `calendarEvent_location` TEXT, `calendarEvent_organizer` TEXT, `calendarEvent_status` TEXT, `calendarEvent_start_year` INTEGER, `calendarEvent_start_month` INTEGER, `calendarEvent_start_day` INTEGER, `calendarEvent_start_hours` INTEGER, `calendarEvent_start_minutes` INTEGER, `calendarEvent_start_seconds` INTEGER, `calendarEvent_start_isUtc` INTEGER, `calendarEvent_start_rawValue` TEXT, `calendarEvent_end_year` INTEGER, `calendarEvent_end_month` INTEGER, `calendarEvent_end_day` INTEGER, `calendarEvent_end_hours` INTEGER, `calendarEvent_end_minutes` INTEGER, `calendarEvent_end_seconds` INTEGER, `calendarEvent_end_isUtc` INTEGER, `calendarEvent_end_rawValue` TEXT, `contact_organization` TEXT, `contact_title` TEXT, `contact_phones` TEXT, `contact_emails` TEXT, `contact_urls` TEXT, `contact_addresses` TEXT, `contact_name_formattedName` TEXT, `contact_name_pronunciation` TEXT, `contact_name_prefix` TEXT, `contact_name_first` TEXT, `contact_name_middle` TEXT, `contact_name_last` TEXT, `contact_name_suffix` TEXT, `driverLicensedocumentType` TEXT, `driverLicensefirstName` TEXT, `driverLicensemiddleName` TEXT, `driverLicenselastName` TEXT, `driverLicensegender` TEXT, `driverLicenseaddressStreet` TEXT, `driverLicenseaddressCity` TEXT, `driverLicenseaddressState` TEXT, `driverLicenseaddressZip` TEXT, `driverLicenselicenseNumber` TEXT, `driverLicenseissueDate` TEXT, `driverLicenseexpiryDate` TEXT, `driverLicensebirthDate` TEXT, `driverLicenseissuingCountry` TEXT, PRIMARY KEY(`rawValue`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeStar` (`rawValue` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeImage` (`rawValue` TEXT NOT NULL, `base64Image` TEXT NOT NULL, PRIMARY KEY(`rawValue`), FOREIGN KEY(`rawValue`) REFERENCES `Barcode`(`rawValue`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeCountry` (`code` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`code`))");
        // The key is rawValue and type together, so the same text may be stored once per type but
        // never twice with the same type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeGeneratorHistory` (`rawValue` TEXT NOT NULL, `type` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`rawValue`, `type`))");
    }

    /**
     * SQLite keeps foreign key enforcement off unless each connection turns it on, so this must
     * run on every open, not only at creation.
     */
    public void onOpen(SupportSQLiteDatabase db) {
        // the star and image rows go with their Barcode row (ON DELETE CASCADE)
        db.execSQL("PRAGMA foreign_keys = ON");
    }
}
