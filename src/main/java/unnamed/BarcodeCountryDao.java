/*
 * Maps 3-digit GS1 prefix codes to country names in the BarcodeCountry table. It uses Room's
 * insertion adapter for writes and a raw cursor query for reads. insertAll writes a whole list in
 * one transaction, replacing any row with the same code. findCountry returns the first matching
 * country.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

/** Reads and writes the BarcodeCountry table (GS1 prefix to country of origin). */
public final class BarcodeCountryDao {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<CountryCode> insertionAdapterOfCountryCode;

  public BarcodeCountryDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfCountryCode = new EntityInsertionAdapter<CountryCode>(database) {
      @Override
      public String createInsertQuery() {
        // INSERT OR REPLACE overwrites the country of a code that already exists, so loading the
        // list again does not fail on duplicate codes.
        return "INSERT OR REPLACE INTO `BarcodeCountry` (`code`,`country`) VALUES (?,?)";
      }

      @Override
      public void bind(SqliteStatementWrapper stmt, CountryCode value) {
        stmt.sqlStatement.bindLong(1, value.code);
        // A null country is stored as SQL NULL, and findCountry then returns null for that code.
        if (value.country == null) {
          stmt.sqlStatement.bindNull(2);
        } else {
          stmt.sqlStatement.bindString(2, value.country);
        }
      }
    };
  }

  public void insertAll(final List<CountryCode> codes) {
    database.assertNotSuspendingTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list.
    database.beginTransaction();
    try {
      insertionAdapterOfCountryCode.insert(codes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /** The country of a 3-digit GS1 prefix, or null when the prefix is not in the table. */
  public String findCountry(final int code) {
    final RoomSqliteQuery query = RoomSqliteQuery.acquire("SELECT country FROM BarcodeCountry WHERE code = ?", 1);
    query.bindLong(1, code);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // An empty cursor gives null, the same result as a stored NULL country.
      return cursor.moveToFirst() ? cursor.getString(0) : null;
    } finally {
      // The cursor is closed and the query returned to its pool even when reading throws.
      cursor.close();
      query.release();
    }
  }
}
