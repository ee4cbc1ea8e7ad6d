/*
 * Reads and writes barcode records in a SQLite database held by one RoomDatabase, along with star
 * and image rows that are matched to a barcode by its raw value. Each write runs in its own
 * transaction. The order is assert, begin, execute, mark successful, then end in finally, and any
 * shared statement is released after that. Each read binds a RoomSqliteQuery, opens a cursor
 * through DBUtil.query, maps the rows, then closes the cursor and releases the query in finally. A
 * Barcode row is stored flat: prefixed column groups such as email_, wifi_ or calendarEvent_start_
 * are rebuilt into nested objects, and each nested object stays null when every column in its
 * group is NULL. The nested adapter and statement classes supply the SQL text and bind order that
 * the DAO methods rely on.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance wraps one RoomDatabase. The constructor builds every adapter and shared statement
 * against that same database, and none of them can be swapped later. Every method is synchronous:
 * it returns only after its SQL has run and its cursor or statement has been handed back, so calls
 * block the calling thread for the length of the query.
 */
@SuppressWarnings({"unchecked", "RedundantCast"})
public final class BarcodeDao {
  // Every method goes through this database: transaction begin and end, compileStatement() and
  // DBUtil.query(). The adapters and shared statements are built from the same object, so all SQL
  // in this class runs against one connection source and shares one transaction state.
  public final RoomDatabase __db;

  // Built once and reused by insert(Barcode). The adapter supplies the INSERT text and binds the
  // Barcode fields, so this class never writes that SQL itself.
  public final EntityInsertionAdapter<Barcode> __insertionAdapterOfBarcode;

  // Holds a BarcodeStarInsertionAdapter, whose INSERT OR REPLACE writes only the rawValue column
  // of BarcodeStar. insertStar() is its only caller.
  public final EntityInsertionAdapter<BarcodeStar> __insertionAdapterOfBarcodeStar;

  // Holds a BarcodeImageInsertionAdapter, which writes rawValue and base64Image into BarcodeImage
  // with INSERT OR REPLACE. insertImage() is its only caller.
  public final EntityInsertionAdapter<BarcodeImage> __insertionAdapterOfBarcodeImage;

  // Shared statement for deleteAll(). acquire() hands it out and release() gives it back, and each
  // acquire in this class is paired with a release in a finally block.
  public final SharedSqliteStatement __preparedStmtOfDeleteAll;

  // Shared statement for remove(), with one rawValue placeholder that remove() binds after
  // acquire() and before the transaction begins.
  public final SharedSqliteStatement __preparedStmtOfRemove;

  // Shared statement for touch(). Its SQL must take the time at placeholder 1 and the rawValue at
  // placeholder 2, because touch() binds them in that order.
  public final SharedSqliteStatement __preparedStmtOfTouch;

  // __db is assigned first, then the six helpers are built from the same database argument. A DAO
  // therefore belongs to exactly one database instance, and a new DAO is needed for a different
  // database.
  public BarcodeDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcode = new BarcodeInsertionAdapter(this, __db);
    this.__insertionAdapterOfBarcodeStar = new BarcodeStarInsertionAdapter(this, __db);
    this.__insertionAdapterOfBarcodeImage = new BarcodeImageInsertionAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new DeleteAllStatement(this, __db);
    this.__preparedStmtOfRemove = new RemoveStatement(this, __db);
    this.__preparedStmtOfTouch = new UpdateBarcodeTimeQuery(this, __db);
  }

  // Inserts one Barcode. The order is assertNotSuspendingTransaction(), then beginTransaction(), then the adapter's
  // insert(barcode), then setTransactionSuccessful(). endTransaction()
  // sits in finally, so it runs whether the insert throws or not. insertImage, deleteAll, remove
  // and touch all keep this same order.
  public void insert(final Barcode barcode) {
    // The check comes before beginTransaction(), so if it throws, no transaction has been opened
    // and nothing has to be ended. Every public method in this class makes the same check before
    // it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert(barcode) throws, setTransactionSuccessful() is skipped but the finally block still calls __db.endTransaction(). The
      // exception then reaches the caller.
      __insertionAdapterOfBarcode.insert(barcode);
      // This line is reached only when the insert returned normally. Marking success is what lets
      // endTransaction() commit. Without it, endTransaction() rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one BarcodeImage through its own adapter. The call order is the same as insert(Barcode).
  // The Barcode and BarcodeStar adapters take no part here.
  public void insertImage(final BarcodeImage record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // BarcodeImageInsertionAdapter uses INSERT OR REPLACE. A row that would break a uniqueness
      // constraint on BarcodeImage therefore replaces the stored row instead of making this call
      // throw.
      __insertionAdapterOfBarcodeImage.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is taken from __preparedStmtOfDeleteAll.acquire() after assertNotSuspendingTransaction() and before
  // beginTransaction(). In
  // finally, __db.endTransaction() runs first, then the same statement object goes back to
  // __preparedStmtOfDeleteAll.release(). Keep that order in finally when editing.
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // _stmt is fetched outside the try. If acquire() throws, neither __db.endTransaction() nor release(_stmt) runs, and
    // beginTransaction()
    // was never called.
    SqliteStatementWrapper _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement is DeleteAllStatement's "DELETE FROM Barcode". It has no WHERE clause and
      // names only the Barcode table, so it empties that table and leaves BarcodeStar and
      // BarcodeImage to their own statements.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Binds rawValue to placeholder 1 of the shared remove statement, then runs it between beginTransaction() and
  // setTransactionSuccessful().
  public void remove(final String rawValue) {
    __db.assertNotSuspendingTransaction();
    SqliteStatementWrapper _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // In SQL, rawValue = NULL is never true. A null argument is bound as NULL, so remove(null)
    // deletes no rows but still opens and commits an empty transaction.
    if (rawValue == null) {
      _stmt.statement.bindNull(_argIndex);
    } else {
      _stmt.statement.bindString(_argIndex, rawValue);
    }
    __db.beginTransaction();
    try {
      // The delete runs on the shared statement bound just above. All rows whose rawValue equals
      // the argument are removed, not only the first one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  // Deletes the rows of the given value formats (one history tab); the formats are bound as
  // parameters, one placeholder each.
  public void deleteByValueFormats(final List<Integer> valueFormats) {
    // The SQL text depends on how many formats are passed, so it cannot be a fixed shared
    // statement. It is compiled here with compileStatement() and closed in finally, instead of
    // being acquired and released.
    StringBuilder _stringBuilder = new StringBuilder("DELETE FROM Barcode WHERE valueFormat IN (");
    // The placeholder count equals the list size. For example, [1, 4, 7] appends three
    // placeholders, and the loop below binds 1, 4 and 7 at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, valueFormats.size());
    final String _sql = _stringBuilder.append(")").toString();
    __db.assertNotSuspendingTransaction();
    SqliteStatementWrapper _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _valueFormat : valueFormats) {
      // _argIndex starts at 1 and goes up after each bind, so the list order decides the
      // placeholder order. Each Integer is unboxed and widened to a long for bindLong.
      _stmt.statement.bindLong(_argIndex++, _valueFormat);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // close() is used instead of release() because this statement was compiled for this call
      // alone. It runs after endTransaction(), the same order the shared-statement methods follow.
      _stmt.close();
    }
  }

  // Runs the shared touch statement with two parameters: updatedTime.getTime() at index 1 and
  // rawValue at index 2, inside its own transaction. The long bound here is milliseconds since the
  // epoch, the same unit the readers use when they rebuild updatedTime with new
  // Date(getLong(...)).
  public void touch(final String rawValue, final Date updatedTime) {
    __db.assertNotSuspendingTransaction();
    SqliteStatementWrapper _stmt = __preparedStmtOfTouch.acquire();
    int _argIndex = 1;
    // The indexes are fixed: the time must be placeholder 1 and the raw value placeholder 2 in the
    // touch statement's SQL. If they are swapped, the raw value is compared against a number and
    // no row matches.
    _stmt.statement.bindLong(_argIndex, updatedTime.getTime());
    _argIndex = 2;
    // A null rawValue is bound as NULL, and rawValue = NULL matches no rows, so nothing changes.
    if (rawValue == null) {
      _stmt.statement.bindNull(_argIndex);
    } else {
      _stmt.statement.bindString(_argIndex, rawValue);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTouch.release(_stmt);
    }
  }

  // Returns the Barcode rows whose rawValue matches the LIKE pattern, with the largest updatedTime
  // first. The pattern is bound exactly as given and no wildcards are added, so a substring match
  // needs a caller value such as "%123%". SQLite's LIKE ignores case for ASCII letters by default.
  // A null pattern makes LIKE yield NULL, so the result is an empty list rather than null.
  public List<Barcode> search(final String pattern) {
    final String _sql = "SELECT * FROM Barcode WHERE rawValue LIKE ? ORDER BY updatedTime DESC";
    // acquire(_sql, 1) sizes the query for one argument. The single bind below uses index 1, which
    // must stay within that size.
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pattern == null) {
      _internalQuery.bindNull(_argIndex);
    } else {
      _internalQuery.bindString(_argIndex, pattern);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened before the try. Everything after it, including column lookups, sits
    // inside try, so the cursor is closed and release() is called on every path.
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // Column indexes are looked up once per query, by name, and the row loop reads by these
      // indexes. Each name must match the stored column name exactly, including the group prefix,
      // such as "email_" or "calendarEvent_start_".
      final int _cursorIndexOfRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "rawValue");
      final int _cursorIndexOfFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "format");
      final int _cursorIndexOfDisplayValue = BarcodeUtils.getColumnIndexSafe(_cursor, "displayValue");
      final int _cursorIndexOfValueFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "valueFormat");
      final int _cursorIndexOfCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "country");
      final int _cursorIndexOfUpdatedTime = BarcodeUtils.getColumnIndexSafe(_cursor, "updatedTime");
      final int _cursorIndexOfEmailType = BarcodeUtils.getColumnIndexSafe(_cursor, "email_type");
      final int _cursorIndexOfEmailAddress = BarcodeUtils.getColumnIndexSafe(_cursor, "email_address");
      final int _cursorIndexOfEmailSubject = BarcodeUtils.getColumnIndexSafe(_cursor, "email_subject");
      final int _cursorIndexOfEmailBody = BarcodeUtils.getColumnIndexSafe(_cursor, "email_body");
      final int _cursorIndexOfPhoneType = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_type");
      final int _cursorIndexOfPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_number");
      final int _cursorIndexOfSmsMessage = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_message");
      final int _cursorIndexOfSmsPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_phoneNumber");
      final int _cursorIndexOfWifiSsid = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_ssid");
      final int _cursorIndexOfWifiPassword = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_password");
      final int _cursorIndexOfWifiEncryptionType = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_encryptionType");
      final int _cursorIndexOfUrlTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "url_title");
      final int _cursorIndexOfUrlUrl = BarcodeUtils.getColumnIndexSafe(_cursor, "url_url");
      final int _cursorIndexOfGeoLat = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lat");
      final int _cursorIndexOfGeoLng = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lng");
      final int _cursorIndexOfCalendarEventSummary = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_summary");
      final int _cursorIndexOfCalendarEventDescription = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_description");
      final int _cursorIndexOfCalendarEventLocation = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_location");
      final int _cursorIndexOfCalendarEventOrganizer = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_organizer");
      final int _cursorIndexOfCalendarEventStatus = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_status");
      final int _cursorIndexOfCalendarEventStartYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_year");
      final int _cursorIndexOfCalendarEventStartMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_month");
      final int _cursorIndexOfCalendarEventStartDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_day");
      final int _cursorIndexOfCalendarEventStartHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_hours");
      final int _cursorIndexOfCalendarEventStartMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_minutes");
      final int _cursorIndexOfCalendarEventStartSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_seconds");
      final int _cursorIndexOfCalendarEventStartIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_isUtc");
      final int _cursorIndexOfCalendarEventStartRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_rawValue");
      final int _cursorIndexOfCalendarEventEndYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_year");
      final int _cursorIndexOfCalendarEventEndMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_month");
      final int _cursorIndexOfCalendarEventEndDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_day");
      final int _cursorIndexOfCalendarEventEndHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_hours");
      final int _cursorIndexOfCalendarEventEndMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_minutes");
      final int _cursorIndexOfCalendarEventEndSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_seconds");
      final int _cursorIndexOfCalendarEventEndIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_isUtc");
      final int _cursorIndexOfCalendarEventEndRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_rawValue");
      final int _cursorIndexOfContactOrganization = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_organization");
      final int _cursorIndexOfContactTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_title");
      final int _cursorIndexOfContactPhones = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_phones");
      final int _cursorIndexOfContactEmails = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_emails");
      final int _cursorIndexOfContactUrls = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_urls");
      final int _cursorIndexOfContactAddresses = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_addresses");
      final int _cursorIndexOfContactNameFormattedName = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_formattedName");
      final int _cursorIndexOfContactNamePronunciation = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_pronunciation");
      final int _cursorIndexOfContactNamePrefix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_prefix");
      final int _cursorIndexOfContactNameFirst = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_first");
      final int _cursorIndexOfContactNameMiddle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_middle");
      final int _cursorIndexOfContactNameLast = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_last");
      final int _cursorIndexOfContactNameSuffix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_suffix");
      // In the driver-licence group, the prefix is joined straight onto the field name with no
      // underscore, for example "driverLicensefirstName". The other groups use an underscore.
      final int _cursorIndexOfDriverLicenseDocumentType = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensedocumentType");
      final int _cursorIndexOfDriverLicenseFirstName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensefirstName");
      final int _cursorIndexOfDriverLicenseMiddleName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensemiddleName");
      final int _cursorIndexOfDriverLicenseLastName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselastName");
      final int _cursorIndexOfDriverLicenseGender = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensegender");
      final int _cursorIndexOfDriverLicenseAddressStreet = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressStreet");
      final int _cursorIndexOfDriverLicenseAddressCity = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressCity");
      final int _cursorIndexOfDriverLicenseAddressState = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressState");
      final int _cursorIndexOfDriverLicenseAddressZip = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressZip");
      final int _cursorIndexOfDriverLicenseLicenseNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselicenseNumber");
      final int _cursorIndexOfDriverLicenseIssueDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissueDate");
      final int _cursorIndexOfDriverLicenseExpiryDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseexpiryDate");
      final int _cursorIndexOfDriverLicenseBirthDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensebirthDate");
      final int _cursorIndexOfDriverLicenseIssuingCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissuingCountry");
      // The list is presized to _cursor.getCount(), the number of matched rows, so adding each
      // mapped row does not make it grow. With no matches it stays empty and is returned as is.
      final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext() lands on row 0. The loop
      // stops when moveToNext() returns false after the last row.
      while(_cursor.moveToNext()) {
        final Barcode _item;
        final Email _tmpEmail;
        // An Email is built when at least one of its four columns is not NULL. For example, if
        // only email_address is set, an Email is still created, and its type is read with getInt
        // from the NULL email_type cell.
        if (_cursor.isNull(_cursorIndexOfEmailType) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfEmailSubject) && _cursor.isNull(_cursorIndexOfEmailBody)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = new Email(_cursor.getInt(_cursorIndexOfEmailType), _cursor.getString(_cursorIndexOfEmailAddress), _cursor.getString(_cursorIndexOfEmailSubject), _cursor.getString(_cursorIndexOfEmailBody));
        }
        final Phone _tmpPhone;
        // Phone, Sms, Wifi, UrlBookmark and GeoData use the same rule over their own groups of
        // two, two, three, two and two columns. The object is null only when every column in its
        // group is NULL.
        if (_cursor.isNull(_cursorIndexOfPhoneType) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = new Phone(_cursor.getInt(_cursorIndexOfPhoneType), _cursor.getString(_cursorIndexOfPhoneNumber));
        }
        final Sms _tmpSms;
        if (_cursor.isNull(_cursorIndexOfSmsMessage) && _cursor.isNull(_cursorIndexOfSmsPhoneNumber)) {
          _tmpSms = null;
        } else {
          _tmpSms = new Sms(_cursor.getString(_cursorIndexOfSmsMessage), _cursor.getString(_cursorIndexOfSmsPhoneNumber));
        }
        final Wifi _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          // The Wifi constructor takes the SSID, the password, and then the encryption type as an
          // int, in that order. If the constructor's parameter order changes, this call must
          // change with it.
          _tmpWifi = new Wifi(_cursor.getString(_cursorIndexOfWifiSsid), _cursor.getString(_cursorIndexOfWifiPassword), _cursor.getInt(_cursorIndexOfWifiEncryptionType));
        }
        final UrlBookmark _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrlTitle) && _cursor.isNull(_cursorIndexOfUrlUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = new UrlBookmark();
          _tmpUrl.title = _cursor.getString(_cursorIndexOfUrlTitle);
          _tmpUrl.url = _cursor.getString(_cursorIndexOfUrlUrl);
        }
        final GeoData _tmpGeo;
        if (_cursor.isNull(_cursorIndexOfGeoLat) && _cursor.isNull(_cursorIndexOfGeoLng)) {
          _tmpGeo = null;
        } else {
          _tmpGeo = new GeoData();
          // Both coordinates are read with getDouble whenever either one is present. A row with
          // geo_lat set and geo_lng NULL still gives a GeoData, and lng comes from getDouble on
          // the NULL cell.
          _tmpGeo.lat = _cursor.getDouble(_cursorIndexOfGeoLat);
          _tmpGeo.lng = _cursor.getDouble(_cursorIndexOfGeoLng);
        }
        final CalendarEvent _tmpCalendarEvent;
        // The event is null only when all 21 of its columns are NULL: five text columns, eight
        // start columns and eight end columns. So a row where only calendarEvent_end_rawValue is
        // set gets an event whose five text fields are read from NULL cells, whose start is null
        // and whose end is built.
        if (_cursor.isNull(_cursorIndexOfCalendarEventSummary) && _cursor.isNull(_cursorIndexOfCalendarEventDescription) && _cursor.isNull(_cursorIndexOfCalendarEventLocation) && _cursor.isNull(_cursorIndexOfCalendarEventOrganizer) && _cursor.isNull(_cursorIndexOfCalendarEventStatus) && _cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue) && _cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
          _tmpCalendarEvent = null;
        } else {
          _tmpCalendarEvent = new CalendarEvent();
          _tmpCalendarEvent.summary = _cursor.getString(_cursorIndexOfCalendarEventSummary);
          _tmpCalendarEvent.description = _cursor.getString(_cursorIndexOfCalendarEventDescription);
          _tmpCalendarEvent.location = _cursor.getString(_cursorIndexOfCalendarEventLocation);
          _tmpCalendarEvent.organizer = _cursor.getString(_cursorIndexOfCalendarEventOrganizer);
          _tmpCalendarEvent.status = _cursor.getString(_cursorIndexOfCalendarEventStatus);
          final CalendarDateTime _tmpStart;
          // start is tested only against its own eight columns. The event can therefore exist with
          // start null, end null, or both null when only text columns hold data.
          if (_cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue)) {
            _tmpStart = null;
          } else {
            _tmpStart = new CalendarDateTime();
            _tmpStart.year = _cursor.getInt(_cursorIndexOfCalendarEventStartYear);
            _tmpStart.month = _cursor.getInt(_cursorIndexOfCalendarEventStartMonth);
            _tmpStart.day = _cursor.getInt(_cursorIndexOfCalendarEventStartDay);
            _tmpStart.hours = _cursor.getInt(_cursorIndexOfCalendarEventStartHours);
            _tmpStart.minutes = _cursor.getInt(_cursorIndexOfCalendarEventStartMinutes);
            _tmpStart.seconds = _cursor.getInt(_cursorIndexOfCalendarEventStartSeconds);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCalendarEventStartIsUtc);
            // isUtc is stored as an integer. Any non-zero value becomes true, so 1 and 2 both read
            // as true and only 0 reads as false.
            _tmpStart.isUtc = _tmp != 0;
            _tmpStart.rawValue = _cursor.getString(_cursorIndexOfCalendarEventStartRawValue);
          }
          _tmpCalendarEvent.start = _tmpStart;
          final CalendarDateTime _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = new CalendarDateTime();
            _tmpEnd.year = _cursor.getInt(_cursorIndexOfCalendarEventEndYear);
            _tmpEnd.month = _cursor.getInt(_cursorIndexOfCalendarEventEndMonth);
            _tmpEnd.day = _cursor.getInt(_cursorIndexOfCalendarEventEndDay);
            _tmpEnd.hours = _cursor.getInt(_cursorIndexOfCalendarEventEndHours);
            _tmpEnd.minutes = _cursor.getInt(_cursorIndexOfCalendarEventEndMinutes);
            _tmpEnd.seconds = _cursor.getInt(_cursorIndexOfCalendarEventEndSeconds);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCalendarEventEndIsUtc);
            _tmpEnd.isUtc = _tmp_1 != 0;
            _tmpEnd.rawValue = _cursor.getString(_cursorIndexOfCalendarEventEndRawValue);
          }
          _tmpCalendarEvent.end = _tmpEnd;
        }
        final ContactData _tmpContact;
        // The contact is null only when all 13 of its columns are NULL: organization, title, the
        // four list cells, and the seven contact_name_ columns. A row where only contact_phones is
        // set still gets a ContactData, and its name is null because the test below covers just
        // the name columns.
        if (_cursor.isNull(_cursorIndexOfContactOrganization) && _cursor.isNull(_cursorIndexOfContactTitle) && _cursor.isNull(_cursorIndexOfContactPhones) && _cursor.isNull(_cursorIndexOfContactEmails) && _cursor.isNull(_cursorIndexOfContactUrls) && _cursor.isNull(_cursorIndexOfContactAddresses) && _cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactData();
          final PersonName _tmpName;
          if (_cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
            _tmpName = null;
          } else {
            // The PersonName constructor takes, in order, the formatted name, pronunciation,
            // prefix, first, middle, last and suffix. Each comes from its matching contact_name_
            // column.
            _tmpName = new PersonName(_cursor.getString(_cursorIndexOfContactNameFormattedName), _cursor.getString(_cursorIndexOfContactNamePronunciation), _cursor.getString(_cursorIndexOfContactNamePrefix), _cursor.getString(_cursorIndexOfContactNameFirst), _cursor.getString(_cursorIndexOfContactNameMiddle), _cursor.getString(_cursorIndexOfContactNameLast), _cursor.getString(_cursorIndexOfContactNameSuffix));
          }
          _tmpContact.name = _tmpName;
          _tmpContact.organization = _cursor.getString(_cursorIndexOfContactOrganization);
          _tmpContact.title = _cursor.getString(_cursorIndexOfContactTitle);
          // The phones, emails, urls and addresses columns are each a single text cell, decoded by
          // the matching BarcodeUtils method. That method receives null when the cell is NULL inside
          // an otherwise present contact. Changing the stored text layout means changing these
          // decoders too.
          _tmpContact.phones = BarcodeUtils.parsePhones(_cursor.getString(_cursorIndexOfContactPhones));
          _tmpContact.emails = BarcodeUtils.parseEmails(_cursor.getString(_cursorIndexOfContactEmails));
          _tmpContact.urls = BarcodeUtils.splitCsv(_cursor.getString(_cursorIndexOfContactUrls));
          _tmpContact.addresses = BarcodeUtils.parseAddresses(_cursor.getString(_cursorIndexOfContactAddresses));
        }
        final DriverLicense _tmpDriverLicense;
        // The licence object is null only when all fourteen columns are NULL. Every field is read
        // as a string, including issueDate, expiryDate and birthDate, so no date parsing happens
        // here.
        if (_cursor.isNull(_cursorIndexOfDriverLicenseDocumentType) && _cursor.isNull(_cursorIndexOfDriverLicenseFirstName) && _cursor.isNull(_cursorIndexOfDriverLicenseMiddleName) && _cursor.isNull(_cursorIndexOfDriverLicenseLastName) && _cursor.isNull(_cursorIndexOfDriverLicenseGender) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressStreet) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressCity) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressState) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressZip) && _cursor.isNull(_cursorIndexOfDriverLicenseLicenseNumber) && _cursor.isNull(_cursorIndexOfDriverLicenseIssueDate) && _cursor.isNull(_cursorIndexOfDriverLicenseExpiryDate) && _cursor.isNull(_cursorIndexOfDriverLicenseBirthDate) && _cursor.isNull(_cursorIndexOfDriverLicenseIssuingCountry)) {
          _tmpDriverLicense = null;
        } else {
          _tmpDriverLicense = new DriverLicense();
          _tmpDriverLicense.documentType = _cursor.getString(_cursorIndexOfDriverLicenseDocumentType);
          _tmpDriverLicense.firstName = _cursor.getString(_cursorIndexOfDriverLicenseFirstName);
          _tmpDriverLicense.middleName = _cursor.getString(_cursorIndexOfDriverLicenseMiddleName);
          _tmpDriverLicense.lastName = _cursor.getString(_cursorIndexOfDriverLicenseLastName);
          _tmpDriverLicense.gender = _cursor.getString(_cursorIndexOfDriverLicenseGender);
          _tmpDriverLicense.addressStreet = _cursor.getString(_cursorIndexOfDriverLicenseAddressStreet);
          _tmpDriverLicense.addressCity = _cursor.getString(_cursorIndexOfDriverLicenseAddressCity);
          _tmpDriverLicense.addressState = _cursor.getString(_cursorIndexOfDriverLicenseAddressState);
          _tmpDriverLicense.addressZip = _cursor.getString(_cursorIndexOfDriverLicenseAddressZip);
          _tmpDriverLicense.licenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseLicenseNumber);
          _tmpDriverLicense.issueDate = _cursor.getString(_cursorIndexOfDriverLicenseIssueDate);
          _tmpDriverLicense.expiryDate = _cursor.getString(_cursorIndexOfDriverLicenseExpiryDate);
          _tmpDriverLicense.birthDate = _cursor.getString(_cursorIndexOfDriverLicenseBirthDate);
          _tmpDriverLicense.issuingCountry = _cursor.getString(_cursorIndexOfDriverLicenseIssuingCountry);
        }
        // The top-level columns are read without null checks. format and valueFormat come from
        // getInt, and updatedTime from getLong wrapped in a Date that holds that millisecond
        // value.
        _item = new Barcode();
        _item.rawValue = _cursor.getString(_cursorIndexOfRawValue);
        _item.format = _cursor.getInt(_cursorIndexOfFormat);
        _item.displayValue = _cursor.getString(_cursorIndexOfDisplayValue);
        _item.valueFormat = _cursor.getInt(_cursorIndexOfValueFormat);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.updatedTime = new Date(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _item.email = _tmpEmail;
        _item.phone = _tmpPhone;
        _item.sms = _tmpSms;
        _item.wifi = _tmpWifi;
        _item.url = _tmpUrl;
        _item.geo = _tmpGeo;
        _item.calendarEvent = _tmpCalendarEvent;
        _item.contact = _tmpContact;
        _item.driverLicense = _tmpDriverLicense;
        // Rows are added in cursor order. With ORDER BY updatedTime DESC, the row with the largest
        // stored time is at index 0.
        _result.add(_item);
      }
      // The return is inside try, so finally closes the cursor and releases the query before the
      // caller gets the list. The list holds plain objects that do not depend on the cursor
      // afterwards.
      return _result;
    } finally {
      // The cursor is closed before release() runs on the query. Both run on success and on any
      // exception thrown while mapping rows.
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Looks up a row by exact equality rather than LIKE, so % and _ in rawValue are compared
  // literally. It returns null when no row matches, and also for a null rawValue, because = NULL
  // is never true. The column lookups and nested-object rules below are the same as in search().
  public Barcode findByRawValue(final String rawValue) {
    final String _sql = "SELECT * FROM Barcode WHERE rawValue = ?";
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rawValue == null) {
      _internalQuery.bindNull(_argIndex);
    } else {
      _internalQuery.bindString(_argIndex, rawValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // These lookups must stay identical to those in search() and searchByValueFormats(). Adding
      // or renaming a Barcode column means changing all three readers.
      final int _cursorIndexOfRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "rawValue");
      final int _cursorIndexOfFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "format");
      final int _cursorIndexOfDisplayValue = BarcodeUtils.getColumnIndexSafe(_cursor, "displayValue");
      final int _cursorIndexOfValueFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "valueFormat");
      final int _cursorIndexOfCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "country");
      final int _cursorIndexOfUpdatedTime = BarcodeUtils.getColumnIndexSafe(_cursor, "updatedTime");
      final int _cursorIndexOfEmailType = BarcodeUtils.getColumnIndexSafe(_cursor, "email_type");
      final int _cursorIndexOfEmailAddress = BarcodeUtils.getColumnIndexSafe(_cursor, "email_address");
      final int _cursorIndexOfEmailSubject = BarcodeUtils.getColumnIndexSafe(_cursor, "email_subject");
      final int _cursorIndexOfEmailBody = BarcodeUtils.getColumnIndexSafe(_cursor, "email_body");
      final int _cursorIndexOfPhoneType = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_type");
      final int _cursorIndexOfPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_number");
      final int _cursorIndexOfSmsMessage = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_message");
      final int _cursorIndexOfSmsPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_phoneNumber");
      final int _cursorIndexOfWifiSsid = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_ssid");
      final int _cursorIndexOfWifiPassword = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_password");
      final int _cursorIndexOfWifiEncryptionType = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_encryptionType");
      final int _cursorIndexOfUrlTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "url_title");
      final int _cursorIndexOfUrlUrl = BarcodeUtils.getColumnIndexSafe(_cursor, "url_url");
      final int _cursorIndexOfGeoLat = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lat");
      final int _cursorIndexOfGeoLng = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lng");
      final int _cursorIndexOfCalendarEventSummary = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_summary");
      final int _cursorIndexOfCalendarEventDescription = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_description");
      final int _cursorIndexOfCalendarEventLocation = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_location");
      final int _cursorIndexOfCalendarEventOrganizer = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_organizer");
      final int _cursorIndexOfCalendarEventStatus = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_status");
      final int _cursorIndexOfCalendarEventStartYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_year");
      final int _cursorIndexOfCalendarEventStartMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_month");
      final int _cursorIndexOfCalendarEventStartDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_day");
      final int _cursorIndexOfCalendarEventStartHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_hours");
      final int _cursorIndexOfCalendarEventStartMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_minutes");
      final int _cursorIndexOfCalendarEventStartSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_seconds");
      final int _cursorIndexOfCalendarEventStartIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_isUtc");
      final int _cursorIndexOfCalendarEventStartRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_rawValue");
      final int _cursorIndexOfCalendarEventEndYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_year");
      final int _cursorIndexOfCalendarEventEndMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_month");
      final int _cursorIndexOfCalendarEventEndDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_day");
      final int _cursorIndexOfCalendarEventEndHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_hours");
      final int _cursorIndexOfCalendarEventEndMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_minutes");
      final int _cursorIndexOfCalendarEventEndSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_seconds");
      final int _cursorIndexOfCalendarEventEndIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_isUtc");
      final int _cursorIndexOfCalendarEventEndRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_rawValue");
      final int _cursorIndexOfContactOrganization = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_organization");
      final int _cursorIndexOfContactTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_title");
      final int _cursorIndexOfContactPhones = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_phones");
      final int _cursorIndexOfContactEmails = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_emails");
      final int _cursorIndexOfContactUrls = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_urls");
      final int _cursorIndexOfContactAddresses = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_addresses");
      final int _cursorIndexOfContactNameFormattedName = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_formattedName");
      final int _cursorIndexOfContactNamePronunciation = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_pronunciation");
      final int _cursorIndexOfContactNamePrefix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_prefix");
      final int _cursorIndexOfContactNameFirst = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_first");
      final int _cursorIndexOfContactNameMiddle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_middle");
      final int _cursorIndexOfContactNameLast = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_last");
      final int _cursorIndexOfContactNameSuffix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_suffix");
      final int _cursorIndexOfDriverLicenseDocumentType = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensedocumentType");
      final int _cursorIndexOfDriverLicenseFirstName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensefirstName");
      final int _cursorIndexOfDriverLicenseMiddleName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensemiddleName");
      final int _cursorIndexOfDriverLicenseLastName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselastName");
      final int _cursorIndexOfDriverLicenseGender = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensegender");
      final int _cursorIndexOfDriverLicenseAddressStreet = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressStreet");
      final int _cursorIndexOfDriverLicenseAddressCity = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressCity");
      final int _cursorIndexOfDriverLicenseAddressState = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressState");
      final int _cursorIndexOfDriverLicenseAddressZip = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressZip");
      final int _cursorIndexOfDriverLicenseLicenseNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselicenseNumber");
      final int _cursorIndexOfDriverLicenseIssueDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissueDate");
      final int _cursorIndexOfDriverLicenseExpiryDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseexpiryDate");
      final int _cursorIndexOfDriverLicenseBirthDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensebirthDate");
      final int _cursorIndexOfDriverLicenseIssuingCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissuingCountry");
      final Barcode _result;
      // Only the first row is mapped. If more than one row shared the value, the others are
      // ignored, and with no ORDER BY, SQLite decides which one comes first.
      if (_cursor.moveToFirst()) {
        final Email _tmpEmail;
        // The Email test here matches the one in search(): the Email is null only when all four
        // email columns are NULL.
        if (_cursor.isNull(_cursorIndexOfEmailType) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfEmailSubject) && _cursor.isNull(_cursorIndexOfEmailBody)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = new Email(_cursor.getInt(_cursorIndexOfEmailType), _cursor.getString(_cursorIndexOfEmailAddress), _cursor.getString(_cursorIndexOfEmailSubject), _cursor.getString(_cursorIndexOfEmailBody));
        }
        final Phone _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhoneType) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = new Phone(_cursor.getInt(_cursorIndexOfPhoneType), _cursor.getString(_cursorIndexOfPhoneNumber));
        }
        final Sms _tmpSms;
        if (_cursor.isNull(_cursorIndexOfSmsMessage) && _cursor.isNull(_cursorIndexOfSmsPhoneNumber)) {
          _tmpSms = null;
        } else {
          _tmpSms = new Sms(_cursor.getString(_cursorIndexOfSmsMessage), _cursor.getString(_cursorIndexOfSmsPhoneNumber));
        }
        final Wifi _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = new Wifi(_cursor.getString(_cursorIndexOfWifiSsid), _cursor.getString(_cursorIndexOfWifiPassword), _cursor.getInt(_cursorIndexOfWifiEncryptionType));
        }
        final UrlBookmark _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrlTitle) && _cursor.isNull(_cursorIndexOfUrlUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = new UrlBookmark();
          _tmpUrl.title = _cursor.getString(_cursorIndexOfUrlTitle);
          _tmpUrl.url = _cursor.getString(_cursorIndexOfUrlUrl);
        }
        final GeoData _tmpGeo;
        if (_cursor.isNull(_cursorIndexOfGeoLat) && _cursor.isNull(_cursorIndexOfGeoLng)) {
          _tmpGeo = null;
        } else {
          _tmpGeo = new GeoData();
          _tmpGeo.lat = _cursor.getDouble(_cursorIndexOfGeoLat);
          _tmpGeo.lng = _cursor.getDouble(_cursorIndexOfGeoLng);
        }
        final CalendarEvent _tmpCalendarEvent;
        // The same 21-column test as in search(). A calendar event with only text fields still
        // produces an event object, and both its start and end are null.
        if (_cursor.isNull(_cursorIndexOfCalendarEventSummary) && _cursor.isNull(_cursorIndexOfCalendarEventDescription) && _cursor.isNull(_cursorIndexOfCalendarEventLocation) && _cursor.isNull(_cursorIndexOfCalendarEventOrganizer) && _cursor.isNull(_cursorIndexOfCalendarEventStatus) && _cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue) && _cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
          _tmpCalendarEvent = null;
        } else {
          _tmpCalendarEvent = new CalendarEvent();
          _tmpCalendarEvent.summary = _cursor.getString(_cursorIndexOfCalendarEventSummary);
          _tmpCalendarEvent.description = _cursor.getString(_cursorIndexOfCalendarEventDescription);
          _tmpCalendarEvent.location = _cursor.getString(_cursorIndexOfCalendarEventLocation);
          _tmpCalendarEvent.organizer = _cursor.getString(_cursorIndexOfCalendarEventOrganizer);
          _tmpCalendarEvent.status = _cursor.getString(_cursorIndexOfCalendarEventStatus);
          final CalendarDateTime _tmpStart;
          if (_cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue)) {
            _tmpStart = null;
          } else {
            _tmpStart = new CalendarDateTime();
            _tmpStart.year = _cursor.getInt(_cursorIndexOfCalendarEventStartYear);
            _tmpStart.month = _cursor.getInt(_cursorIndexOfCalendarEventStartMonth);
            _tmpStart.day = _cursor.getInt(_cursorIndexOfCalendarEventStartDay);
            _tmpStart.hours = _cursor.getInt(_cursorIndexOfCalendarEventStartHours);
            _tmpStart.minutes = _cursor.getInt(_cursorIndexOfCalendarEventStartMinutes);
            _tmpStart.seconds = _cursor.getInt(_cursorIndexOfCalendarEventStartSeconds);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCalendarEventStartIsUtc);
            _tmpStart.isUtc = _tmp != 0;
            _tmpStart.rawValue = _cursor.getString(_cursorIndexOfCalendarEventStartRawValue);
          }
          _tmpCalendarEvent.start = _tmpStart;
          final CalendarDateTime _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = new CalendarDateTime();
            _tmpEnd.year = _cursor.getInt(_cursorIndexOfCalendarEventEndYear);
            _tmpEnd.month = _cursor.getInt(_cursorIndexOfCalendarEventEndMonth);
            _tmpEnd.day = _cursor.getInt(_cursorIndexOfCalendarEventEndDay);
            _tmpEnd.hours = _cursor.getInt(_cursorIndexOfCalendarEventEndHours);
            _tmpEnd.minutes = _cursor.getInt(_cursorIndexOfCalendarEventEndMinutes);
            _tmpEnd.seconds = _cursor.getInt(_cursorIndexOfCalendarEventEndSeconds);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCalendarEventEndIsUtc);
            _tmpEnd.isUtc = _tmp_1 != 0;
            _tmpEnd.rawValue = _cursor.getString(_cursorIndexOfCalendarEventEndRawValue);
          }
          _tmpCalendarEvent.end = _tmpEnd;
        }
        final ContactData _tmpContact;
        // As in search(), the contact test covers 13 columns and the name test inside covers only
        // the seven name columns.
        if (_cursor.isNull(_cursorIndexOfContactOrganization) && _cursor.isNull(_cursorIndexOfContactTitle) && _cursor.isNull(_cursorIndexOfContactPhones) && _cursor.isNull(_cursorIndexOfContactEmails) && _cursor.isNull(_cursorIndexOfContactUrls) && _cursor.isNull(_cursorIndexOfContactAddresses) && _cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactData();
          final PersonName _tmpName;
          if (_cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
            _tmpName = null;
          } else {
            _tmpName = new PersonName(_cursor.getString(_cursorIndexOfContactNameFormattedName), _cursor.getString(_cursorIndexOfContactNamePronunciation), _cursor.getString(_cursorIndexOfContactNamePrefix), _cursor.getString(_cursorIndexOfContactNameFirst), _cursor.getString(_cursorIndexOfContactNameMiddle), _cursor.getString(_cursorIndexOfContactNameLast), _cursor.getString(_cursorIndexOfContactNameSuffix));
          }
          _tmpContact.name = _tmpName;
          _tmpContact.organization = _cursor.getString(_cursorIndexOfContactOrganization);
          _tmpContact.title = _cursor.getString(_cursorIndexOfContactTitle);
          _tmpContact.phones = BarcodeUtils.parsePhones(_cursor.getString(_cursorIndexOfContactPhones));
          _tmpContact.emails = BarcodeUtils.parseEmails(_cursor.getString(_cursorIndexOfContactEmails));
          _tmpContact.urls = BarcodeUtils.splitCsv(_cursor.getString(_cursorIndexOfContactUrls));
          _tmpContact.addresses = BarcodeUtils.parseAddresses(_cursor.getString(_cursorIndexOfContactAddresses));
        }
        final DriverLicense _tmpDriverLicense;
        if (_cursor.isNull(_cursorIndexOfDriverLicenseDocumentType) && _cursor.isNull(_cursorIndexOfDriverLicenseFirstName) && _cursor.isNull(_cursorIndexOfDriverLicenseMiddleName) && _cursor.isNull(_cursorIndexOfDriverLicenseLastName) && _cursor.isNull(_cursorIndexOfDriverLicenseGender) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressStreet) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressCity) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressState) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressZip) && _cursor.isNull(_cursorIndexOfDriverLicenseLicenseNumber) && _cursor.isNull(_cursorIndexOfDriverLicenseIssueDate) && _cursor.isNull(_cursorIndexOfDriverLicenseExpiryDate) && _cursor.isNull(_cursorIndexOfDriverLicenseBirthDate) && _cursor.isNull(_cursorIndexOfDriverLicenseIssuingCountry)) {
          _tmpDriverLicense = null;
        } else {
          _tmpDriverLicense = new DriverLicense();
          _tmpDriverLicense.documentType = _cursor.getString(_cursorIndexOfDriverLicenseDocumentType);
          _tmpDriverLicense.firstName = _cursor.getString(_cursorIndexOfDriverLicenseFirstName);
          _tmpDriverLicense.middleName = _cursor.getString(_cursorIndexOfDriverLicenseMiddleName);
          _tmpDriverLicense.lastName = _cursor.getString(_cursorIndexOfDriverLicenseLastName);
          _tmpDriverLicense.gender = _cursor.getString(_cursorIndexOfDriverLicenseGender);
          _tmpDriverLicense.addressStreet = _cursor.getString(_cursorIndexOfDriverLicenseAddressStreet);
          _tmpDriverLicense.addressCity = _cursor.getString(_cursorIndexOfDriverLicenseAddressCity);
          _tmpDriverLicense.addressState = _cursor.getString(_cursorIndexOfDriverLicenseAddressState);
          _tmpDriverLicense.addressZip = _cursor.getString(_cursorIndexOfDriverLicenseAddressZip);
          _tmpDriverLicense.licenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseLicenseNumber);
          _tmpDriverLicense.issueDate = _cursor.getString(_cursorIndexOfDriverLicenseIssueDate);
          _tmpDriverLicense.expiryDate = _cursor.getString(_cursorIndexOfDriverLicenseExpiryDate);
          _tmpDriverLicense.birthDate = _cursor.getString(_cursorIndexOfDriverLicenseBirthDate);
          _tmpDriverLicense.issuingCountry = _cursor.getString(_cursorIndexOfDriverLicenseIssuingCountry);
        }
        // _result is assigned only on this branch or the else branch below, which lets it be
        // final. The method has exactly one return, after the if.
        _result = new Barcode();
        _result.rawValue = _cursor.getString(_cursorIndexOfRawValue);
        _result.format = _cursor.getInt(_cursorIndexOfFormat);
        _result.displayValue = _cursor.getString(_cursorIndexOfDisplayValue);
        _result.valueFormat = _cursor.getInt(_cursorIndexOfValueFormat);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.updatedTime = new Date(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _result.email = _tmpEmail;
        _result.phone = _tmpPhone;
        _result.sms = _tmpSms;
        _result.wifi = _tmpWifi;
        _result.url = _tmpUrl;
        _result.geo = _tmpGeo;
        _result.calendarEvent = _tmpCalendarEvent;
        _result.contact = _tmpContact;
        _result.driverLicense = _tmpDriverLicense;
      } else {
        // With no matching row the method returns null instead of throwing, so callers must check
        // the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Combines the format filter of deleteByValueFormats() with the LIKE filter of search(), with
  // the largest updatedTime first. The SQL is assembled for each call because the length of the IN
  // list follows valueFormats.size().
  public List<Barcode> searchByValueFormats(final List<Integer> valueFormats, final String pattern) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Barcode WHERE valueFormat IN (");
    final int _inputSize = valueFormats.size();
    // StringUtil.appendPlaceholders writes the IN list placeholders for _inputSize entries. Their count must equal
    // _inputSize, or the bind indexes below drift.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(") AND rawValue LIKE ").append("?").append(" ORDER BY updatedTime DESC").toString();
    // _argCount is one more than the list size, so the pattern placeholder, which comes after the
    // IN list, takes the last index. For example, valueFormats [3, 8] with pattern "%x%" gives
    // _argCount 3: 3 binds at 1, 8 at 2, and "%x%" at 3.
    final int _argCount = _inputSize + 1;
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _valueFormat : valueFormats) {
      // A null entry is bound as NULL. valueFormat IN (NULL) matches nothing, so such an entry
      // only fills its placeholder and adds no rows.
      if (_valueFormat == null) {
        _internalQuery.bindNull(_argIndex);
      } else {
        _internalQuery.bindLong(_argIndex, _valueFormat.intValue());
      }
      _argIndex++;
    }
    if (pattern == null) {
      // The pattern binds at _argCount, the last placeholder. After the loop, _argIndex has risen
      // once per entry and equals _argCount too. As in search(), a null pattern gives an empty
      // list.
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, pattern);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // From here on, the row mapping repeats search() column for column. With an empty
      // valueFormats list, the IN list has no entries and the query returns no rows to map.
      final int _cursorIndexOfRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "rawValue");
      final int _cursorIndexOfFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "format");
      final int _cursorIndexOfDisplayValue = BarcodeUtils.getColumnIndexSafe(_cursor, "displayValue");
      final int _cursorIndexOfValueFormat = BarcodeUtils.getColumnIndexSafe(_cursor, "valueFormat");
      final int _cursorIndexOfCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "country");
      final int _cursorIndexOfUpdatedTime = BarcodeUtils.getColumnIndexSafe(_cursor, "updatedTime");
      final int _cursorIndexOfEmailType = BarcodeUtils.getColumnIndexSafe(_cursor, "email_type");
      final int _cursorIndexOfEmailAddress = BarcodeUtils.getColumnIndexSafe(_cursor, "email_address");
      final int _cursorIndexOfEmailSubject = BarcodeUtils.getColumnIndexSafe(_cursor, "email_subject");
      final int _cursorIndexOfEmailBody = BarcodeUtils.getColumnIndexSafe(_cursor, "email_body");
      final int _cursorIndexOfPhoneType = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_type");
      final int _cursorIndexOfPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "phone_number");
      final int _cursorIndexOfSmsMessage = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_message");
      final int _cursorIndexOfSmsPhoneNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "sms_phoneNumber");
      final int _cursorIndexOfWifiSsid = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_ssid");
      final int _cursorIndexOfWifiPassword = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_password");
      final int _cursorIndexOfWifiEncryptionType = BarcodeUtils.getColumnIndexSafe(_cursor, "wifi_encryptionType");
      final int _cursorIndexOfUrlTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "url_title");
      final int _cursorIndexOfUrlUrl = BarcodeUtils.getColumnIndexSafe(_cursor, "url_url");
      final int _cursorIndexOfGeoLat = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lat");
      final int _cursorIndexOfGeoLng = BarcodeUtils.getColumnIndexSafe(_cursor, "geo_lng");
      final int _cursorIndexOfCalendarEventSummary = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_summary");
      final int _cursorIndexOfCalendarEventDescription = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_description");
      final int _cursorIndexOfCalendarEventLocation = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_location");
      final int _cursorIndexOfCalendarEventOrganizer = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_organizer");
      final int _cursorIndexOfCalendarEventStatus = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_status");
      final int _cursorIndexOfCalendarEventStartYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_year");
      final int _cursorIndexOfCalendarEventStartMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_month");
      final int _cursorIndexOfCalendarEventStartDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_day");
      final int _cursorIndexOfCalendarEventStartHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_hours");
      final int _cursorIndexOfCalendarEventStartMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_minutes");
      final int _cursorIndexOfCalendarEventStartSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_seconds");
      final int _cursorIndexOfCalendarEventStartIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_isUtc");
      final int _cursorIndexOfCalendarEventStartRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_start_rawValue");
      final int _cursorIndexOfCalendarEventEndYear = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_year");
      final int _cursorIndexOfCalendarEventEndMonth = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_month");
      final int _cursorIndexOfCalendarEventEndDay = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_day");
      final int _cursorIndexOfCalendarEventEndHours = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_hours");
      final int _cursorIndexOfCalendarEventEndMinutes = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_minutes");
      final int _cursorIndexOfCalendarEventEndSeconds = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_seconds");
      final int _cursorIndexOfCalendarEventEndIsUtc = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_isUtc");
      final int _cursorIndexOfCalendarEventEndRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "calendarEvent_end_rawValue");
      final int _cursorIndexOfContactOrganization = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_organization");
      final int _cursorIndexOfContactTitle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_title");
      final int _cursorIndexOfContactPhones = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_phones");
      final int _cursorIndexOfContactEmails = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_emails");
      final int _cursorIndexOfContactUrls = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_urls");
      final int _cursorIndexOfContactAddresses = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_addresses");
      final int _cursorIndexOfContactNameFormattedName = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_formattedName");
      final int _cursorIndexOfContactNamePronunciation = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_pronunciation");
      final int _cursorIndexOfContactNamePrefix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_prefix");
      final int _cursorIndexOfContactNameFirst = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_first");
      final int _cursorIndexOfContactNameMiddle = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_middle");
      final int _cursorIndexOfContactNameLast = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_last");
      final int _cursorIndexOfContactNameSuffix = BarcodeUtils.getColumnIndexSafe(_cursor, "contact_name_suffix");
      final int _cursorIndexOfDriverLicenseDocumentType = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensedocumentType");
      final int _cursorIndexOfDriverLicenseFirstName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensefirstName");
      final int _cursorIndexOfDriverLicenseMiddleName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensemiddleName");
      final int _cursorIndexOfDriverLicenseLastName = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselastName");
      final int _cursorIndexOfDriverLicenseGender = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensegender");
      final int _cursorIndexOfDriverLicenseAddressStreet = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressStreet");
      final int _cursorIndexOfDriverLicenseAddressCity = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressCity");
      final int _cursorIndexOfDriverLicenseAddressState = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressState");
      final int _cursorIndexOfDriverLicenseAddressZip = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseaddressZip");
      final int _cursorIndexOfDriverLicenseLicenseNumber = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenselicenseNumber");
      final int _cursorIndexOfDriverLicenseIssueDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissueDate");
      final int _cursorIndexOfDriverLicenseExpiryDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseexpiryDate");
      final int _cursorIndexOfDriverLicenseBirthDate = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicensebirthDate");
      final int _cursorIndexOfDriverLicenseIssuingCountry = BarcodeUtils.getColumnIndexSafe(_cursor, "driverLicenseissuingCountry");
      // The list is presized from the cursor's row count, as in search(). It is returned empty,
      // never null, when nothing matches.
      final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Barcode _item;
        final Email _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmailType) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfEmailSubject) && _cursor.isNull(_cursorIndexOfEmailBody)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = new Email(_cursor.getInt(_cursorIndexOfEmailType), _cursor.getString(_cursorIndexOfEmailAddress), _cursor.getString(_cursorIndexOfEmailSubject), _cursor.getString(_cursorIndexOfEmailBody));
        }
        final Phone _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhoneType) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = new Phone(_cursor.getInt(_cursorIndexOfPhoneType), _cursor.getString(_cursorIndexOfPhoneNumber));
        }
        final Sms _tmpSms;
        if (_cursor.isNull(_cursorIndexOfSmsMessage) && _cursor.isNull(_cursorIndexOfSmsPhoneNumber)) {
          _tmpSms = null;
        } else {
          _tmpSms = new Sms(_cursor.getString(_cursorIndexOfSmsMessage), _cursor.getString(_cursorIndexOfSmsPhoneNumber));
        }
        final Wifi _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiEncryptionType)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = new Wifi(_cursor.getString(_cursorIndexOfWifiSsid), _cursor.getString(_cursorIndexOfWifiPassword), _cursor.getInt(_cursorIndexOfWifiEncryptionType));
        }
        final UrlBookmark _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrlTitle) && _cursor.isNull(_cursorIndexOfUrlUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = new UrlBookmark();
          _tmpUrl.title = _cursor.getString(_cursorIndexOfUrlTitle);
          _tmpUrl.url = _cursor.getString(_cursorIndexOfUrlUrl);
        }
        final GeoData _tmpGeo;
        if (_cursor.isNull(_cursorIndexOfGeoLat) && _cursor.isNull(_cursorIndexOfGeoLng)) {
          _tmpGeo = null;
        } else {
          _tmpGeo = new GeoData();
          _tmpGeo.lat = _cursor.getDouble(_cursorIndexOfGeoLat);
          _tmpGeo.lng = _cursor.getDouble(_cursorIndexOfGeoLng);
        }
        final CalendarEvent _tmpCalendarEvent;
        if (_cursor.isNull(_cursorIndexOfCalendarEventSummary) && _cursor.isNull(_cursorIndexOfCalendarEventDescription) && _cursor.isNull(_cursorIndexOfCalendarEventLocation) && _cursor.isNull(_cursorIndexOfCalendarEventOrganizer) && _cursor.isNull(_cursorIndexOfCalendarEventStatus) && _cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue) && _cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
          _tmpCalendarEvent = null;
        } else {
          _tmpCalendarEvent = new CalendarEvent();
          _tmpCalendarEvent.summary = _cursor.getString(_cursorIndexOfCalendarEventSummary);
          _tmpCalendarEvent.description = _cursor.getString(_cursorIndexOfCalendarEventDescription);
          _tmpCalendarEvent.location = _cursor.getString(_cursorIndexOfCalendarEventLocation);
          _tmpCalendarEvent.organizer = _cursor.getString(_cursorIndexOfCalendarEventOrganizer);
          _tmpCalendarEvent.status = _cursor.getString(_cursorIndexOfCalendarEventStatus);
          final CalendarDateTime _tmpStart;
          if (_cursor.isNull(_cursorIndexOfCalendarEventStartYear) && _cursor.isNull(_cursorIndexOfCalendarEventStartMonth) && _cursor.isNull(_cursorIndexOfCalendarEventStartDay) && _cursor.isNull(_cursorIndexOfCalendarEventStartHours) && _cursor.isNull(_cursorIndexOfCalendarEventStartMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventStartSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventStartIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventStartRawValue)) {
            _tmpStart = null;
          } else {
            _tmpStart = new CalendarDateTime();
            _tmpStart.year = _cursor.getInt(_cursorIndexOfCalendarEventStartYear);
            _tmpStart.month = _cursor.getInt(_cursorIndexOfCalendarEventStartMonth);
            _tmpStart.day = _cursor.getInt(_cursorIndexOfCalendarEventStartDay);
            _tmpStart.hours = _cursor.getInt(_cursorIndexOfCalendarEventStartHours);
            _tmpStart.minutes = _cursor.getInt(_cursorIndexOfCalendarEventStartMinutes);
            _tmpStart.seconds = _cursor.getInt(_cursorIndexOfCalendarEventStartSeconds);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCalendarEventStartIsUtc);
            _tmpStart.isUtc = _tmp != 0;
            _tmpStart.rawValue = _cursor.getString(_cursorIndexOfCalendarEventStartRawValue);
          }
          _tmpCalendarEvent.start = _tmpStart;
          final CalendarDateTime _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfCalendarEventEndYear) && _cursor.isNull(_cursorIndexOfCalendarEventEndMonth) && _cursor.isNull(_cursorIndexOfCalendarEventEndDay) && _cursor.isNull(_cursorIndexOfCalendarEventEndHours) && _cursor.isNull(_cursorIndexOfCalendarEventEndMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventEndSeconds) && _cursor.isNull(_cursorIndexOfCalendarEventEndIsUtc) && _cursor.isNull(_cursorIndexOfCalendarEventEndRawValue)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = new CalendarDateTime();
            _tmpEnd.year = _cursor.getInt(_cursorIndexOfCalendarEventEndYear);
            _tmpEnd.month = _cursor.getInt(_cursorIndexOfCalendarEventEndMonth);
            _tmpEnd.day = _cursor.getInt(_cursorIndexOfCalendarEventEndDay);
            _tmpEnd.hours = _cursor.getInt(_cursorIndexOfCalendarEventEndHours);
            _tmpEnd.minutes = _cursor.getInt(_cursorIndexOfCalendarEventEndMinutes);
            _tmpEnd.seconds = _cursor.getInt(_cursorIndexOfCalendarEventEndSeconds);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCalendarEventEndIsUtc);
            _tmpEnd.isUtc = _tmp_1 != 0;
            _tmpEnd.rawValue = _cursor.getString(_cursorIndexOfCalendarEventEndRawValue);
          }
          _tmpCalendarEvent.end = _tmpEnd;
        }
        final ContactData _tmpContact;
        if (_cursor.isNull(_cursorIndexOfContactOrganization) && _cursor.isNull(_cursorIndexOfContactTitle) && _cursor.isNull(_cursorIndexOfContactPhones) && _cursor.isNull(_cursorIndexOfContactEmails) && _cursor.isNull(_cursorIndexOfContactUrls) && _cursor.isNull(_cursorIndexOfContactAddresses) && _cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
          _tmpContact = null;
        } else {
          _tmpContact = new ContactData();
          final PersonName _tmpName;
          if (_cursor.isNull(_cursorIndexOfContactNameFormattedName) && _cursor.isNull(_cursorIndexOfContactNamePronunciation) && _cursor.isNull(_cursorIndexOfContactNamePrefix) && _cursor.isNull(_cursorIndexOfContactNameFirst) && _cursor.isNull(_cursorIndexOfContactNameMiddle) && _cursor.isNull(_cursorIndexOfContactNameLast) && _cursor.isNull(_cursorIndexOfContactNameSuffix)) {
            _tmpName = null;
          } else {
            _tmpName = new PersonName(_cursor.getString(_cursorIndexOfContactNameFormattedName), _cursor.getString(_cursorIndexOfContactNamePronunciation), _cursor.getString(_cursorIndexOfContactNamePrefix), _cursor.getString(_cursorIndexOfContactNameFirst), _cursor.getString(_cursorIndexOfContactNameMiddle), _cursor.getString(_cursorIndexOfContactNameLast), _cursor.getString(_cursorIndexOfContactNameSuffix));
          }
          _tmpContact.name = _tmpName;
          _tmpContact.organization = _cursor.getString(_cursorIndexOfContactOrganization);
          _tmpContact.title = _cursor.getString(_cursorIndexOfContactTitle);
          _tmpContact.phones = BarcodeUtils.parsePhones(_cursor.getString(_cursorIndexOfContactPhones));
          _tmpContact.emails = BarcodeUtils.parseEmails(_cursor.getString(_cursorIndexOfContactEmails));
          _tmpContact.urls = BarcodeUtils.splitCsv(_cursor.getString(_cursorIndexOfContactUrls));
          _tmpContact.addresses = BarcodeUtils.parseAddresses(_cursor.getString(_cursorIndexOfContactAddresses));
        }
        final DriverLicense _tmpDriverLicense;
        if (_cursor.isNull(_cursorIndexOfDriverLicenseDocumentType) && _cursor.isNull(_cursorIndexOfDriverLicenseFirstName) && _cursor.isNull(_cursorIndexOfDriverLicenseMiddleName) && _cursor.isNull(_cursorIndexOfDriverLicenseLastName) && _cursor.isNull(_cursorIndexOfDriverLicenseGender) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressStreet) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressCity) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressState) && _cursor.isNull(_cursorIndexOfDriverLicenseAddressZip) && _cursor.isNull(_cursorIndexOfDriverLicenseLicenseNumber) && _cursor.isNull(_cursorIndexOfDriverLicenseIssueDate) && _cursor.isNull(_cursorIndexOfDriverLicenseExpiryDate) && _cursor.isNull(_cursorIndexOfDriverLicenseBirthDate) && _cursor.isNull(_cursorIndexOfDriverLicenseIssuingCountry)) {
          _tmpDriverLicense = null;
        } else {
          _tmpDriverLicense = new DriverLicense();
          _tmpDriverLicense.documentType = _cursor.getString(_cursorIndexOfDriverLicenseDocumentType);
          _tmpDriverLicense.firstName = _cursor.getString(_cursorIndexOfDriverLicenseFirstName);
          _tmpDriverLicense.middleName = _cursor.getString(_cursorIndexOfDriverLicenseMiddleName);
          _tmpDriverLicense.lastName = _cursor.getString(_cursorIndexOfDriverLicenseLastName);
          _tmpDriverLicense.gender = _cursor.getString(_cursorIndexOfDriverLicenseGender);
          _tmpDriverLicense.addressStreet = _cursor.getString(_cursorIndexOfDriverLicenseAddressStreet);
          _tmpDriverLicense.addressCity = _cursor.getString(_cursorIndexOfDriverLicenseAddressCity);
          _tmpDriverLicense.addressState = _cursor.getString(_cursorIndexOfDriverLicenseAddressState);
          _tmpDriverLicense.addressZip = _cursor.getString(_cursorIndexOfDriverLicenseAddressZip);
          _tmpDriverLicense.licenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseLicenseNumber);
          _tmpDriverLicense.issueDate = _cursor.getString(_cursorIndexOfDriverLicenseIssueDate);
          _tmpDriverLicense.expiryDate = _cursor.getString(_cursorIndexOfDriverLicenseExpiryDate);
          _tmpDriverLicense.birthDate = _cursor.getString(_cursorIndexOfDriverLicenseBirthDate);
          _tmpDriverLicense.issuingCountry = _cursor.getString(_cursorIndexOfDriverLicenseIssuingCountry);
        }
        _item = new Barcode();
        _item.rawValue = _cursor.getString(_cursorIndexOfRawValue);
        _item.format = _cursor.getInt(_cursorIndexOfFormat);
        _item.displayValue = _cursor.getString(_cursorIndexOfDisplayValue);
        _item.valueFormat = _cursor.getInt(_cursorIndexOfValueFormat);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.updatedTime = new Date(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _item.email = _tmpEmail;
        _item.phone = _tmpPhone;
        _item.sms = _tmpSms;
        _item.wifi = _tmpWifi;
        _item.url = _tmpUrl;
        _item.geo = _tmpGeo;
        _item.calendarEvent = _tmpCalendarEvent;
        _item.contact = _tmpContact;
        _item.driverLicense = _tmpDriverLicense;
        _result.add(_item);
      }
      // As in search(), the list is returned from inside try, so the finally block has closed the
      // cursor before the caller receives it.
      return _result;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Counts the rows whose rawValue equals the argument exactly. A null argument is bound as NULL
  // and counts 0, because = NULL never matches.
  public int countByRawValue(final String rawValue) {
    final String _sql = "SELECT COUNT(*) FROM Barcode WHERE rawValue = ?";
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rawValue == null) {
      _internalQuery.bindNull(_argIndex);
    } else {
      _internalQuery.bindString(_argIndex, rawValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields exactly one row, so moveToFirst() succeeds. The
      // else branch returning 0 is only a fallback for an empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the COUNT query selects.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Star (BarcodeStar) and image (BarcodeImage) rows of a barcode; both go when its Barcode row is removed.
  public void insertStar(final BarcodeStar star) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's INSERT OR REPLACE means a star row that breaks a uniqueness constraint on
      // BarcodeStar replaces the old one instead of making this call throw.
      __insertionAdapterOfBarcodeStar.insert(star);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Compiles a new statement on each call instead of sharing one, and closes it after
  // endTransaction(). Every BarcodeStar row carrying this value is deleted, not just one.
  public void removeStar(final String rawValue) {
    __db.assertNotSuspendingTransaction();
    SqliteStatementWrapper _stmt = __db.compileStatement("DELETE FROM BarcodeStar WHERE rawValue = ?");
    // The value is bound with bindString at placeholder 1, the only placeholder in the DELETE
    // text.
    _stmt.statement.bindString(1, rawValue);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _stmt.close();
    }
  }

  // Returns how many BarcodeStar rows carry this value, by passing a one-placeholder COUNT query
  // to countOf().
  public int countStar(final String rawValue) {
    return countOf("SELECT COUNT(*) FROM BarcodeStar WHERE rawValue = ?", rawValue);
  }

  // Returns how many BarcodeImage rows carry this value, using countOf(). getImage() finds no row
  // exactly when this returns 0.
  public int countImage(final String rawValue) {
    return countOf("SELECT COUNT(*) FROM BarcodeImage WHERE rawValue = ?", rawValue);
  }

  // Returns the stored base64 image, or null when the barcode has none.
  public String getImage(final String rawValue) {
    // Only base64Image is selected, so it is column 0, and getString(0) below reads the stored
    // image text.
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire("SELECT base64Image FROM BarcodeImage WHERE rawValue = ?", 1);
    _internalQuery.bindString(1, rawValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // If several image rows share the value, only the first row the cursor returns is read.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Shared by countStar() and countImage(). The sql must put the count in its first column and
  // contain exactly one placeholder, because acquire() sizes the query for one argument and
  // rawValue binds at index 1.
  private int countOf(final String sql, final String rawValue) {
    final RoomSqliteQuery _internalQuery = RoomSqliteQuery.acquire(sql, 1);
    _internalQuery.bindString(1, rawValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      // A COUNT query returns one row, so the 0 branch is reached only if the cursor comes back
      // empty. The count itself is read from column 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  // Supplies the insert text for BarcodeStar and binds a star's rawValue into it. Only db is
  // passed to the superclass constructor.
  public static final class BarcodeStarInsertionAdapter extends EntityInsertionAdapter<BarcodeStar> {
    public BarcodeStarInsertionAdapter(BarcodeDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createInsertQuery() {
      // The single column in the list matches the single placeholder. OR REPLACE makes a
      // uniqueness conflict replace the existing row instead of failing the insert.
      return "INSERT OR REPLACE INTO `BarcodeStar` (`rawValue`) VALUES (?)";
    }

    @Override
    public void bind(SqliteStatementWrapper stmt, BarcodeStar value) {
      // Placeholder 1 is the only one in the INSERT text, and the star's rawValue fills it.
      stmt.sqlStatement.bindString(1, value.rawValue);
    }
  }

  // Supplies the insert text for BarcodeImage and binds both of its columns from one BarcodeImage
  // value. Only db is passed to the superclass constructor.
  public static final class BarcodeImageInsertionAdapter extends EntityInsertionAdapter<BarcodeImage> {
    public BarcodeImageInsertionAdapter(BarcodeDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createInsertQuery() {
      // The column list order, rawValue then base64Image, sets the placeholder indexes that bind()
      // uses below.
      return "INSERT OR REPLACE INTO `BarcodeImage` (`rawValue`,`base64Image`) VALUES (?,?)";
    }

    @Override
    public void bind(SqliteStatementWrapper stmt, BarcodeImage value) {
      // rawValue goes to index 1 and base64Image to index 2. Reordering the columns in the INSERT
      // text means swapping these two binds as well.
      stmt.sqlStatement.bindString(1, value.rawValue);
      stmt.sqlStatement.bindString(2, value.base64Image);
    }
  }

  // Provides the fixed SQL for deleteAll(). It has no placeholders, so nothing is bound between
  // acquire() and executeUpdateDelete().
  public static final class DeleteAllStatement extends SharedSqliteStatement {
    public DeleteAllStatement(BarcodeDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // There is no WHERE clause, so every row of the Barcode table is removed in one statement.
      return "DELETE FROM Barcode";
    }
  }

  // Provides the fixed SQL for remove(). remove() binds its single placeholder before it runs the
  // statement.
  public static final class RemoveStatement extends SharedSqliteStatement {
    public RemoveStatement(BarcodeDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // This is an exact match on rawValue, so every row with that value is deleted, and a NULL
      // binding deletes none.
      return "DELETE FROM Barcode WHERE rawValue = ?";
    }
  }
}
