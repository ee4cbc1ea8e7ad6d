package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** A {@link Scheduler.Worker} which executes actions on a {@link Handler}. */
public final class HandlerPostingWorker extends Scheduler.Worker {

  public final Handler handler;
  public final boolean async;

  public HandlerPostingWorker(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @SuppressLint("NewApi")
  @Override
  public Disposable schedule(Runnable action, long delay, TimeUnit unit) {
    Disposable disposedDisposable = Disposables.disposed();

    // Checked before the disposed test, so a null unit throws even after dispose.
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }
    // After dispose, new work is refused without posting anything to the handler.
    if (disposed) {
      return disposedDisposable;
    }

    Preconditions.requireNonNull(action, "run is null");
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, action);

    Message message = Message.obtain(handler, scheduled);
    message.obj = this; // Used as token for batch disposal of this worker's runnables.

    if (async) {
      // Asynchronous messages are not held back by sync barriers in the looper.
      message.setAsynchronous(true);
    }

    handler.sendMessageDelayed(message, unit.toMillis(delay));

    // Re-check disposed state for removing in case we were racing a call to dispose().
    if (disposed) {
      // Removes by runnable identity, so only this one scheduled action is dropped.
      handler.removeCallbacks(scheduled);
      return disposedDisposable;
    }

    return scheduled;
  }

  /**
   * volatile so a dispose() on another thread is seen by the re-check after posting.
   */
  public volatile boolean disposed;

  @Override
  public void dispose() {
    disposed = true;
    // Drops every pending message of this worker, including ones with a delay.
    handler.removeCallbacksAndMessages(this /* token */);
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
