/*
 * Runnable that copies the holder's pending value into its current value when run.
 */
package unnamed;

public final class FieldCopyRunnable implements Runnable {
    public final ValueHolder holder;

    public FieldCopyRunnable(ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.current = this.holder.pending;
    }
}
