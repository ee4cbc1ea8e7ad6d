/*
 * Declares three callbacks: one for an error with its Throwable, one for completion, and one that
 * receives a subscription.
 */
package unnamed;

public interface ResultObserver {

    void onError(java.lang.Throwable throwable);

    void onComplete();

    void onSubscribe(unnamed.Subscription subscription);
}
