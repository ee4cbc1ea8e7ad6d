/*
 * Wraps a runnable posted to an Android Handler so it can be cancelled as an RxJava Disposable.
 * run forwards to the delegate and sends any throwable to RxJavaPlugins.onError rather than
 * letting it escape on the handler's thread. dispose removes pending posts of this wrapper and
 * marks it disposed.
 */
package unnamed;

import android.os.Handler;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/** A runnable posted to a handler; disposing it takes it off the handler's queue. */
public final class ScheduledRunnable implements Runnable, Disposable {
  public final Handler handler;
  public final Runnable delegate;
  /**
   * Volatile because isDisposed may be read from a thread other than the one that disposed.
   */
  public volatile boolean disposed;

  public ScheduledRunnable(Handler handler, Runnable delegate) {
    this.handler = handler;
    this.delegate = delegate;
  }

  @Override
  public void run() {
    try {
      delegate.run();
    } catch (Throwable t) {
      RxJavaPlugins.onError(t);
    }
  }

  @Override
  public void dispose() {
    // removeCallbacks matches this exact object, so the wrapper itself, not the delegate, must be
    // what was posted.
    handler.removeCallbacks(this);
    disposed = true;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
