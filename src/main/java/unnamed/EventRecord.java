/*
 * Records an event's origin, name and timestamp together with an internal flag and a timeout. Only
 * active can change after construction, and it starts false. The three-argument constructor uses
 * internal false and timeout 0.
 */
package unnamed;

public final class EventRecord {

    public final long timestamp;

    public final boolean internal;

    public final long timeout;

    public final String origin;

    public final String name;

    public boolean active;

    public EventRecord(String origin, String name, long timestamp) {
        this(origin, name, timestamp, false, 0L);
    }

    public EventRecord(String origin, String name, long timestamp, boolean internal, long timeout) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        active = false;
        this.internal = internal;
        this.timeout = timeout;
    }
}
