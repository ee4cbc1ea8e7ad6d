/*
 * Runnable that unregisters the owner's listener entry by removing its key from the entry's
 * registry; it does nothing when no listener is set.
 */
package unnamed;

public final class CancelRemovalTask implements Runnable
{
	public final TaskCompletionHolder owner;
	public final TaskResult task;

	public CancelRemovalTask(TaskCompletionHolder owner, TaskResult task) {
		this.owner = owner ;
		this.task = task ;
	}

	@Override
	public final void run() {
		// The listener is read and removed under the owner's lock.
		synchronized (this.owner.lock) {
			if (this.owner.listener != null) {
				ListenerEntry entry = this.owner.listener;
				entry.registry.entries.remove(entry.key);
			}
		}
	}
}
