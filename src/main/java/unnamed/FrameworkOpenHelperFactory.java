package unnamed;

/**
 * Builds a FrameworkSQLiteOpenHelper from the context, name and callback of each configuration.
 */
public final class FrameworkOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Each call builds a new helper; nothing is shared between configurations.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback);
    }
}
