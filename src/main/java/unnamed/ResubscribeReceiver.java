/*
 * Subscriber that resubscribes source to parent each time it receives an item, and on error or
 * completion cancels parent and forwards the signal to parent's downstream. The AtomicInteger it
 * extends counts pending onNext signals, so only one thread at a time runs resubscriptions.
 * Requests and cancels go through deferred SubscriptionHelper calls on upstream and requested, so
 * demand made before onSubscribe is kept for the subscription that arrives later.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ResubscribeReceiver<T, U> extends AtomicInteger implements FlowableSubscriber<Object>, Subscription {

  /**
   * Must be assigned before any signal arrives, since every callback dereferences it.
   */
  public OuterSubscriber<T, U> parent;
  public final Publisher<T> source;
  public final AtomicReference<Subscription> upstream;
  public final AtomicLong requested;


  public ResubscribeReceiver(Publisher<T> source) {
    this.source = source;
    this.upstream = new AtomicReference<>();
    this.requested = new AtomicLong();
  }

  @Override
  public void onError(Throwable throwable) {
    parent.cancel();
    parent.downstream.onError(throwable);
  }

  @Override
  public void onComplete() {
    parent.cancel();
    parent.downstream.onComplete();
  }

  // Each signal subscribes the source to the parent again; concurrent signals are serialized.
  @Override
  public void onNext(Object o) {
    // The first signal moves the counter from 0 to 1 and loops. A signal arriving meanwhile only
    // increments it to 2, so the decrement leaves 1 and the loop subscribes once more before
    // exiting at 0.
    if (getAndIncrement() == 0) {
      do {
        // Returns without decrementing, so later signals also skip the loop once upstream has been
        // cancelled.
        if (upstream.get() == SubscriptionHelper.CANCELLED) {
          return;
        }

        ((FlowableBase) source).subscribe(parent);
      } while (decrementAndGet() != 0);
    }
  }

  @Override
  public void request(long n) {
    // Demand is added to requested until an upstream subscription is set, then forwarded to it.
    SubscriptionHelper.deferredRequest(upstream, requested, n);
  }

  @Override
  public void cancel() {
    SubscriptionHelper.cancel(upstream);
  }

  @Override
  public void onSubscribe(Subscription subscription) {
      SubscriptionHelper.deferredSetOnce(upstream, requested, subscription);
  }
}
