/*
 * Base for fused subscriptions that carry an atomic integer; values never arrive through offer,
 * which always throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractNoOfferQueue<T> extends AtomicInteger implements FusedSubscription<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
