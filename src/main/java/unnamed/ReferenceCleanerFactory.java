/*
 * Creates a ReferenceTracker and starts a daemon-factory thread whose ReferenceCleaner works
 * through the tracker's queue and references list.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ReferenceCleanerFactory implements ObjectFactory {

  public static final ObjectFactory FACTORY = new ReferenceCleanerFactory();

  public final Object create(CreationContext creationContext) {
    ThreadFactory factory = DaemonThreadFactory.INSTANCE;
    ReferenceTracker referenceTracker = new ReferenceTracker();
    // A first TrackedReference with CleanupAction is placed in the tracker's list before the
    // cleaner thread starts.
    TrackedReference reference = new TrackedReference(referenceTracker,
        referenceTracker.queue,
        referenceTracker.references,
        CleanupAction.INSTANCE,
        null);
    referenceTracker.references.add(reference);
    ReferenceCleaner cleaner = new ReferenceCleaner(referenceTracker.queue,
        referenceTracker.references);
    // Each create starts a new cleaner thread.
    factory.newThread(cleaner).start();
    return referenceTracker;
  }
}
