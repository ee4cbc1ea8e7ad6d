package unnamed;

/**
 * Builds a PlatformOpenHelper from the context, name and callback of each configuration.
 */
public final class ProviderFactory implements OpenHelper.Factory {
    @Override
    public OpenHelper create(OpenHelper.Configuration configuration) {
        return new PlatformOpenHelper(configuration.context, configuration.name, configuration.callback);
    }
}
