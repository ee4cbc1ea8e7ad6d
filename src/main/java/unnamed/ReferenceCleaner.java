/*
 * Drains a reference queue while the tracked set is non-empty, running each reference's cleanup
 * once it is removed from its owner set.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
  private final ReferenceQueue queue;
  private final Set references;

  public ReferenceCleaner(ReferenceQueue queue, Set references) {
    this.queue = queue;
    this.references = references;
  }

  public final void run() {
    while (!references.isEmpty()) {
      try {
        TrackedReference reference = (TrackedReference) queue.remove();
        // Removal from ownerSet gates cleanup, so a reference already removed elsewhere is not
        // cleaned twice.
        if (reference.ownerSet.remove(reference)) {
          reference.clear();
          reference.cleanupAction.run();
        }
      } catch (InterruptedException ignored) {
      }
    }
  }
}
