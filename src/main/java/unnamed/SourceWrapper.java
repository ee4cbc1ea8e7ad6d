/*
 * Adapts a value source into a flow source by wrapping each incoming subscriber in a bridge before
 * subscribing it.
 */
package unnamed;

public final class SourceWrapper<T> extends FlowSource<T> {
    public final ValueSource<? extends T> source;

    public SourceWrapper(ValueSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super T> subscriber) {
        this.source.subscribe(new SubscriberBridge<>(subscriber));
    }
}
