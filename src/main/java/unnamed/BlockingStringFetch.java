/*
 * Holds the monitor of the shared AtomicReference while storing the string flag for the current
 * app identity, so a thread waiting on that same reference sees the value once woken.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Looks up the value and wakes the thread waiting on the reference.
public final class BlockingStringFetch implements Runnable {
    public final ConfigClient client;
    public final AtomicReference result;

    public BlockingStringFetch(ConfigClient client, AtomicReference result) {
        this.client = client;

        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                ConfigStore config = this.client.host.config;
                AppIdentity identity = this.client.getIdentity();
                identity.checkInitialized();
                String id = identity.id;
                ConfigFlag flag = ConfigFlags.STRING_VALUE;
                // With no identity id, the flag resolves null instead of querying the config
                // source.
                this.result.set((String) flag.resolve(id != null ? config.source.getValue(id, flag.key) : null));
            } finally {
                // Placed in finally so the waiter is woken even when the identity check or lookup
                // throws, leaving the reference unchanged.
                this.result.notify();
            }
        }
    }
}
