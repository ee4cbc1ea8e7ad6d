/*
 * Registry keyed by class, holding component factories; the constructor walks its module set, and
 * an empty set leaves the map empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ComponentRegistry {
    public final Map<Class<?>, ComponentFactory<?>> factories = new HashMap<>();

    public ComponentRegistry(Set<Module> modules) {
        new HashMap<>();
        Iterator<Module> iterator = modules.iterator();
        if (iterator.hasNext()) {
            Module module = iterator.next();
            throw null;
        }
    }

    /**
     * Abstract type that callers subclass to pass modules to the registry; it declares no members.
     */
    public abstract static class Module {
    }
}
