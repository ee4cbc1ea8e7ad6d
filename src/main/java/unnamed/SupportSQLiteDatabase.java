package unnamed;

/** A database handle as the migrations and the open helper callbacks see it. */
public interface SupportSQLiteDatabase {
    /**
     * Runs one statement that takes no bind arguments.
     */
    void execSQL(String sql);

    /**
     * Values in bindArgs fill the statement's ? placeholders in order.
     */
    void execSQL(String sql, Object[] bindArgs);
}
