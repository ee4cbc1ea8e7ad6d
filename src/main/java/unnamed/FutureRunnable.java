/*
 * Wraps a task as a three-slot atomic array. Slot 0 holds the parent container (or DONE or
 * DISPOSED), slot 1 the executor's Future (or CANCELLED, INTERRUPTED or DISPOSED), and slot 2 the
 * thread running the task. run records the thread, runs the task and sends any throwable to the
 * error handler. It then removes itself from the parent and marks slot 1 DISPOSED unless it was
 * cancelled. dispose cancels the Future and detaches from the parent; setFuture stores the Future,
 * or cancels it at once if dispose came first.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FutureRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
   public static final Object DONE = new Object();
   public static final Object INTERRUPTED = new Object();
   public static final Object DISPOSED = new Object();
   public static final Object CANCELLED = new Object();
   public final Runnable task;

   public FutureRunnable(Runnable task, DisposableContainer parent) {
      super(3);
      this.task = task;
      this.lazySet(0, parent);
   }

   @Override
   public Object call() {
      this.run();
      return null;
   }

   @Override
   public void dispose() {
      while(true) {
         Object f = this.get(1);
         // A slot already cancelled or finished ends the loop, so a second dispose changes nothing
         // here and returns early below, since slot 0 is then DONE.
         if(f == DISPOSED || f == CANCELLED || f == INTERRUPTED) {
            break;
         }

         // interrupt only when disposed from a thread other than the running one
         boolean interrupt = this.get(2) != Thread.currentThread();
         // When no Future is stored yet (f is null), only the marker is set; setFuture later sees
         // it and cancels the Future, with interruption for INTERRUPTED.
         if(this.compareAndSet(1, f, interrupt?INTERRUPTED:CANCELLED)) {
            if(f != null) {
               ((Future)f).cancel(interrupt);
            }
            break;
         }
      }

      Object p;
      do {
         p = this.get(0);
         // Both dispose and run swap slot 0 by compare-and-set, so only one of them removes this
         // object from the parent.
         if(p == DISPOSED || p == DONE || p == null) {
            return;
         }
      } while(!this.compareAndSet(0, p, DONE));

      ((DisposableContainer)p).delete(this);
   }

   @Override
   public void run() {
      this.lazySet(2, Thread.currentThread());

      try {
         this.task.run();
      } catch (Throwable error) {
         try {
            ErrorHandler.onError(error);
         } finally {
            this.lazySet(2, null);
            Object parent = this.get(0);
            // The error path runs the same cleanup as a normal finish, inside finally, so the
            // cleanup still happens if the error handler throws.
            if(parent != DONE && this.compareAndSet(0, parent, DISPOSED) && parent != null) {
               ((DisposableContainer)parent).delete(this);
            }

            Object state;
            do {
               state = this.get(1);
            } while(state != CANCELLED && state != INTERRUPTED && !this.compareAndSet(1, state, DISPOSED));

         }

         return;
      }

      this.lazySet(2, null);
      Object parent = this.get(0);
      if(parent != DONE && this.compareAndSet(0, parent, DISPOSED) && parent != null) {
         ((DisposableContainer)parent).delete(this);
      }

      Object state;
      do {
         state = this.get(1);
      } while(state != CANCELLED && state != INTERRUPTED && !this.compareAndSet(1, state, DISPOSED));

   }

   public void setFuture(Future<?> f) {
      Object o;
      do {
         o = this.get(1);
         if(o == DISPOSED) {
            return;
         }

         if(o == CANCELLED) {
            f.cancel(false);
            return;
         }

         if(o == INTERRUPTED) {
            f.cancel(true);
            return;
         }
      } while(!this.compareAndSet(1, o, f));

   }
}
