/*
 * Combines a fuseable queue and a flow subscription into one type and adds no members of its own.
 */
package unnamed;

public interface TypedSubscriber<T> extends FuseableQueue<T>, FlowSubscription {
}
