/*
 * Keeps a typed reference to the SQLiteStatement given to the program wrapper and forwards
 * executeUpdateDelete to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/** SqliteStatementWrapper wraps an {@link SQLiteStatement}. */
public class SqliteStatementWrapper extends SqliteProgramWrapper implements CloseableHandle {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        // Returns the number of rows changed by an UPDATE or DELETE.
        return statement.executeUpdateDelete();
    }
}
