/*
 * Reads and writes the BarcodeGeneratorHistory table (rawValue, type, updatedDate) through Room's
 * runtime classes. Each write runs in a transaction that is marked successful only if the
 * statement returns without throwing. Each read acquires a RoomSqliteQuery, walks a Cursor and
 * releases both in finally. Inserts use INSERT OR REPLACE, so a new row that clashes with a stored
 * unique key replaces that row. The list and latest queries order by updatedDate, newest first,
 * and dates are stored as epoch milliseconds.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BarcodeGeneratorHistoryDao {

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public final SharedSqliteStatement __preparedStmtOfDeleteByRawValue;

  public BarcodeGeneratorHistoryDao(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter and the delete statement are built once per DAO and reused for every
    // call.
    this.__insertionAdapterOfHistoryEntity = new HistoryEntityInsertionAdapter(this, __db);
    this.__preparedStmtOfDeleteByRawValue = new DeleteByRawValueStatement(this, __db);
  }

  public void insert(final HistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the insert back.
      __insertionAdapterOfHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteByRawValue(final String rawValue) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction and handed back only after
    // endTransaction, in finally.
    final SqliteStatementWrapper _stmt = __preparedStmtOfDeleteByRawValue.acquire();
    int _argIndex = 1;
    // A null raw value binds SQL NULL, and "rawValue = NULL" matches no row in SQLite, so nothing
    // is deleted.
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
      __preparedStmtOfDeleteByRawValue.release(_stmt);
    }
  }

  public List<HistoryEntity> getAll() {
    final String _sql = "SELECT * FROM BarcodeGeneratorHistory ORDER BY updatedDate DESC";
    // The query has no bind arguments, hence 0.
    final RoomSqliteQuery _statement = RoomSqliteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row loop.
      final int _cursorIndexOfRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "rawValue");
      final int _cursorIndexOfType = BarcodeUtils.getColumnIndexSafe(_cursor, "type");
      final int _cursorIndexOfUpdatedDate = BarcodeUtils.getColumnIndexSafe(_cursor, "updatedDate");
      // The list is presized to the cursor's row count.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryEntity _item;
        _item = new HistoryEntity();
        _item.rawValue = _cursor.getString(_cursorIndexOfRawValue);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // The stored long is read back as epoch milliseconds, as bind writes it.
        _item.updatedDate = new Date(_cursor.getLong(_cursorIndexOfUpdatedDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public int count() {
    final String _sql = "SELECT COUNT(*) FROM BarcodeGeneratorHistory";
    final RoomSqliteQuery _statement = RoomSqliteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so this yields 0 then. The else branch
      // also gives 0 if no row comes back.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public HistoryEntity getLatest() {
    final String _sql = "SELECT * FROM BarcodeGeneratorHistory ORDER BY updatedDate DESC LIMIT 1";
    final RoomSqliteQuery _statement = RoomSqliteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRawValue = BarcodeUtils.getColumnIndexSafe(_cursor, "rawValue");
      final int _cursorIndexOfType = BarcodeUtils.getColumnIndexSafe(_cursor, "type");
      final int _cursorIndexOfUpdatedDate = BarcodeUtils.getColumnIndexSafe(_cursor, "updatedDate");
      final HistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new HistoryEntity();
        _result.rawValue = _cursor.getString(_cursorIndexOfRawValue);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.updatedDate = new Date(_cursor.getLong(_cursorIndexOfUpdatedDate));
      } else {
        // The table is empty, so getLatest returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static final class HistoryEntityInsertionAdapter extends EntityInsertionAdapter<HistoryEntity> {
    public HistoryEntityInsertionAdapter(BarcodeGeneratorHistoryDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createInsertQuery() {
      return "INSERT OR REPLACE INTO `BarcodeGeneratorHistory` (`rawValue`,`type`,`updatedDate`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SqliteStatementWrapper stmt, HistoryEntity value) {
      // Values are bound in the order of the column list in createInsertQuery.
      stmt.sqlStatement.bindString(1, value.rawValue);
      stmt.sqlStatement.bindLong(2, value.type);
      // updatedDate must be set, or getTime throws NullPointerException.
      stmt.sqlStatement.bindLong(3, value.updatedDate.getTime());
    }
  }

  public static final class DeleteByRawValueStatement extends SharedSqliteStatement {
    public DeleteByRawValueStatement(BarcodeGeneratorHistoryDao dao, RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      return "DELETE FROM BarcodeGeneratorHistory WHERE rawValue = ?";
    }
  }
}
