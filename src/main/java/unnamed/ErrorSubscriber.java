/*
 * On error, replaces the current operation with an empty one, settles the items produced so far
 * against the outstanding requests, asks upstream for one more item and then passes the error to
 * errorHandler. On completion, cancels upstream and then completes downstream.
 */
package unnamed;

public final class ErrorSubscriber<T> extends OuterSubscriber<T, Throwable> {

  public ErrorSubscriber(DownstreamSubscriber<? super T> downstream,
                  ErrorHandler<Throwable> errorHandler, Subscription upstream) {
    super(downstream, errorHandler, upstream);
  }

  @Override
  public void onError(Throwable e) {
    replace(EmptyOperation.INSTANCE);
    // Settle the produced count against the outstanding requests
    long p = produced;
    if (p != 0L) {
      produced = 0L;
      if (!done) {
        if (get() == 0 && compareAndSet(0, 1)) {
          long r = requested;

          // Long.MAX_VALUE means unbounded and is never reduced; otherwise 5 requested less 3
          // produced leaves 2.
          if (r != Long.MAX_VALUE) {
            r -= p;
            if (r < 0L) {
              SubscriptionHelper.reportNegative(r);
              r = 0;
            }
            requested = r;
          }

          if (decrementAndGet() != 0) {
            drainLoop();
          }
        } else {
          RequestCounters.consume(queue, p);
          emitRemaining();
        }
      }
    }
    upstream.request(1);

    errorHandler.onError(e);
  }

  @Override
  public void onComplete() {
    upstream.cancel();
    downstream.complete();
  }
}
