/*
 * Adds each upstream item to a collection supplied by the caller and emits that collection as one
 * result when the upstream completes. On subscribe it passes itself downstream and requests an
 * unbounded number of items. Cancel stops both the scalar result and the upstream, and an error
 * drops the collection before the error is forwarded.
 */
package unnamed;

import java.util.Collection;

public final class CollectSubscriber<T, U extends Collection<? super T>> extends ScalarResultSubscription<U> implements FlowConsumer<T>, FlowSubscription {
    public FlowSubscription upstream;

    public CollectSubscriber(FlowSubscriber<? super U> downstream, U collection) {
        super(downstream);
        this.value = collection;
    }

    @Override
    public void onError(Throwable error) {
        // Clearing the value makes any later onNext skip the add, because onNext checks for null.
        this.value = null;
        this.downstream.onError(error);
    }

    @Override
    public void onComplete() {
        complete(this.value);
    }

    @Override
    public void cancel() {
        super.cancel();
        this.upstream.cancel();
    }

    @Override
    public void onSubscribe(FlowSubscription subscription) {
        if (SubscriptionRefs.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        Collection collection = (Collection) this.value;
        if (collection != null) {
            collection.add(t);
        }
    }
}
