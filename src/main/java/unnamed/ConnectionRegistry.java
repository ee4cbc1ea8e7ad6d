/*
 * Declares lookup, registration, replacement, removal, view conversion and clearing of registry
 * entries keyed by registry keys.
 */
package unnamed;

public interface ConnectionRegistry {
    RegistryEntry lookup(RegistryKey variable);

    void register(RegistryTransition transition);

    void replace(RegistryEntry previous,
                 RegistryEntry current);

    void remove(RegistryKey variable);

    RegistryView toView(RegistryEntry registry);

    void clear();
}
