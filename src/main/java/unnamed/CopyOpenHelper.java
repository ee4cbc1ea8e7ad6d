package unnamed;

/** An open helper that copies a prepackaged database first; none is configured here. */
public abstract class CopyOpenHelper implements SupportSQLiteOpenHelper {
    /**
     * Held in a public field, null until assigned.
     */
    public DatabaseConfiguration configuration;
}
