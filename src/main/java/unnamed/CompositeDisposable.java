/*
 * Keeps a group of disposables in an open-addressing hash set that is created on the first add.
 * Each change rechecks the volatile disposed flag inside a lock on this object, so once disposed
 * nothing more is stored and later adds dispose their item at once. dispose and clear detach the
 * set under the lock and dispose its members outside it, collecting failures. delete only unlinks
 * an item, while remove also disposes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
   public OpenHashSet<Disposable> set;
   public volatile boolean disposed;

   /**
    * Probes linearly from the spread hash until it hits an empty slot (item absent) or an equal
    * key, which removeAt unlinks. Returns false when already disposed, when no set exists yet, or
    * when the item is not found.
    */
   @Override
   public boolean delete(Disposable d) {
      Preconditions.requireNonNull(d, "Disposable item is null");
      if(this.disposed) {
         return false;
      } else {
         OpenHashSet set;
         synchronized(this) {
            if(this.disposed) {
               return false;
            }

            set = this.set;
            if(set == null) {
               return false;
            }

            Object[] keys = set.keys;
            int mask = set.mask;
            int index = OpenHashSet.spread(d.hashCode()) & mask;

            boolean found;
            while(true) {
               Object e = keys[index];
               if(e == null) {
                  found = false;
                  break;
               }

               if(e.equals(d)) {
                  set.removeAt(index, keys, mask);
                  found = true;
                  break;
               }

               index = index + 1 & mask;
            }

            if(!found) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Returns true when the item is stored; if the container is already disposed, the item is
    * disposed here and false is returned, so it is not left running.
    */
   public boolean add(Disposable d) {
      Preconditions.requireNonNull(d, "d is null");
      if(!this.disposed) {
         synchronized(this) {
            if(!this.disposed) {
               set = this.set;
               if(set == null) {
                  set = new OpenHashSet<>();
                  this.set = set;
               }

               set.add(d);
               return true;
            }
         }
      }

      d.dispose();
      return false;
   }

   public void clear() {
      if(!this.disposed) {
         OpenHashSet set;
         synchronized(this) {
            if(this.disposed) {
               return;
            }

            set = this.set;
            this.set = null;
         }

         // clear leaves disposed false and detaches the set before disposing it, so a later add
         // starts a fresh set.
         this.disposeAll(set);
      }

   }

   /**
    * Walks the raw key array, skipping empty slots, and carries on after a failing dispose; a
    * single error is rethrown as a runtime exception, and several are wrapped together.
    */
   public void disposeAll(OpenHashSet<Disposable> set) {
      if(set != null) {
         List errors = null;
         Object[] keys;
         int count = (keys = set.keys).length;

         for(int i = 0; i < count; ++i) {
            Object o = keys[i];
            if(o instanceof Disposable) {
               try {
                  ((Disposable)o).dispose();
               } catch (Throwable ex) {
                  ErrorHandler.throwIfFatal(ex);
                  if(errors == null) {
                     errors = new ArrayList();
                  }

                  errors.add(ex);
               }
            }
         }

         if(errors != null) {
            if(errors.size() == 1) {
               throw ExceptionHelper.toRuntimeException((Throwable)errors.get(0));
            }

            throw new MultipleErrorsException(errors);
         }
      }

   }

   public boolean remove(Disposable disposable) {
      if(!this.delete(disposable)) {
         return false;
      } else {
         // Only FutureRunnable items may reach this point, because the item is cast before it is
         // disposed.
         FutureRunnable task = (FutureRunnable)disposable;
         task.dispose();
         return true;
      }
   }

   @Override
   public void dispose() {
      if(!this.disposed) {
         OpenHashSet<Disposable> set;
         synchronized(this) {
            if(this.disposed) {
               return;
            }

            // The flag is set under the lock before the set is detached, so a concurrent add that
            // sees it disposes its own item instead of storing it.
            this.disposed = true;
            set = this.set;
            this.set = null;
         }

         this.disposeAll(set);
      }
   }
}
