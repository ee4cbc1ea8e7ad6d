/*
 * Runnable that, when run, calls execute on the target held by its owner.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {

    public final DeferredOwner owner;

    public final boolean force;

    public DeferredRunnable(DeferredOwner owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void run() {
        owner.target.execute();
    }
}
