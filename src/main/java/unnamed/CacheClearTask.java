/*
 * Runnable that walks the observer registry of its owner's host while holding the lock of the
 * observers collection. The loop only inspects each entry's key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class CacheClearTask implements Runnable {
    public final ObserverClient owner;

    public final String[] keys;

    public CacheClearTask(ObserverClient owner, String[] keys) {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public void run() {
        ObserverRegistry registry = this.owner.host.registry;
        // Iterating inside synchronized(registry.observers) serializes this walk with any other
        // block that locks the same collection.
        synchronized (registry.observers) {
            Iterator<Map.Entry<RegisteredObserver, ObserverEntry>> it = registry.observers.iterator();
            while (it.hasNext()) {
                Map.Entry<RegisteredObserver, ObserverEntry> entry = it.next();
                // every registered entry must have a key
                if (entry.getKey() == null) {
                    // throw null raises a NullPointerException, which ends run and releases the
                    // lock on the way out.
                    throw null;
                }
            }
        }
    }
}
