/*
 * Moves completion and error signals onto a scheduler. Each terminal signal schedules this object
 * as a task, and run sends the stored error to the downstream, or completion when no error was
 * stored. The held reference starts as the upstream disposable and is then swapped for the
 * scheduled task's handle, so dispose acts on whichever is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserveOnObserver extends AtomicReference<Disposable> implements ResultObserver, Disposable, Runnable {
   public final ResultObserver downstream;
   public final Scheduler scheduler;
   public Throwable error;

   public ObserveOnObserver(ResultObserver downstream, Scheduler scheduler) {
      this.downstream = downstream;
      this.scheduler = scheduler;
   }

   @Override
   public void dispose() {
      DisposableRefs.dispose(this);
   }

   @Override
   public void onComplete() {
      DisposableRefs.replace(this, this.scheduler.schedule(this));
   }

   @Override
   public void onError(Throwable e) {
      // The error is stored before scheduling, so run can find it.
      this.error = e;
      DisposableRefs.replace(this, this.scheduler.schedule(this));
   }

   @Override
   public void onSubscribe(Disposable d) {
      if(DisposableRefs.setOnce(this, d)) {
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public void run() {
      Throwable ex = this.error;
      if(ex != null) {
         // Cleared before delivery, so the stored throwable is not kept after it has been handed
         // on.
         this.error = null;
         this.downstream.onError(ex);
      } else {
         this.downstream.onComplete();
      }

   }
}
