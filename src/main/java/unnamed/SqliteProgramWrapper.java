package unnamed;

import android.database.sqlite.SQLiteProgram;

/** Wraps a compiled {@link SQLiteProgram}; binds go to {@link #sqlStatement}. */
public class SqliteProgramWrapper {
    public final SQLiteProgram sqlStatement;

    public SqliteProgramWrapper(SQLiteProgram sqlStatement) {
        this.sqlStatement = sqlStatement;
    }

    /**
     * Closes the compiled program, and no binds may follow.
     */
    public void close() {
        sqlStatement.close();
    }
}
