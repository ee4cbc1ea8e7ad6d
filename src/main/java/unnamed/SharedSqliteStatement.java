package unnamed;

/** A write statement a DAO runs repeatedly: compiled on acquire, closed on release. */
public abstract class SharedSqliteStatement {
    public final RoomDatabase database;

    public SharedSqliteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    /**
     * Each acquire compiles a new statement. The caller hands it back to release, which closes it.
     */
    public SqliteStatementWrapper acquire() {
        return database.compileStatement(createQuery());
    }

    public void release(SqliteStatementWrapper statement) {
        statement.close();
    }
}
