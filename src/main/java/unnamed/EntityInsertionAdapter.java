/*
 * Subclasses supply the INSERT SQL and how one entity binds to it. Each insert call compiles that
 * SQL once, executes it for each entity, and closes the statement in a finally block even if
 * binding or insertion throws.
 */
package unnamed;

/** Inserts entities with the statement from createInsertQuery, each bound by bind. */
public abstract class EntityInsertionAdapter<T> {
    public final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createInsertQuery();

    public abstract void bind(SqliteStatementWrapper statement, T entity);

    public final void insert(T entity) {
        SqliteStatementWrapper statement = database.compileStatement(createInsertQuery());
        try {
            bind(statement, entity);
            statement.statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * An empty iterable still compiles and closes one statement but inserts nothing.
     */
    public final void insert(Iterable<? extends T> entities) {
        SqliteStatementWrapper statement = database.compileStatement(createInsertQuery());
        try {
            for (T entity : entities) {
                // Bindings left by the previous entity are cleared first, so a parameter that bind
                // leaves unset cannot carry over into the next row.
                statement.statement.clearBindings();
                bind(statement, entity);
                statement.statement.executeInsert();
            }
        } finally {
            statement.close();
        }
    }
}
