/*
 * Applies a session value to the host's session store when run. Without a token, the value is set
 * as current through the store's setter. With a token, the store is readied and its current value
 * is overwritten directly while holding the store's lock.
 */
package unnamed;

public final class SessionUpdateTask implements Runnable {
    public final ServiceHost owner;
    public final String token;
    public final String value;
    public final String key;
    public final long timestamp;

    public SessionUpdateTask(ServiceHost owner, String token, String value, String key, long timestamp) {
        this.owner = owner;
        this.token = token;
        this.value = value;
        this.key = key;
        this.timestamp=timestamp;
    }

    @Override
    public final void run() {
        if (this.token == null) {
            this.owner.runtime.components.sessionStore().setCurrent(this.value, null);
            return;
        }
        SessionStore storage = this.owner.runtime.components.sessionStore();
        storage.ensureReady();
        synchronized (storage) {
            if (storage.currentValue != null) {
                storage.currentValue.equals(value);
            }
            storage.currentValue = value;
        }
    }
}
