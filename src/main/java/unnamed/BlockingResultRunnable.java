/*
 * Resolves the owner's session config through the registry on a background thread and hands the
 * result to a thread waiting on the shared reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The background runnable used to complete blocking resolve operations.
 */
public final class BlockingResultRunnable implements Runnable {

	public final Session owner;
	public final AtomicReference result;

	public BlockingResultRunnable(final Session owner, final AtomicReference result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		synchronized (result) {
			try {
				final Registry registry = owner.context.registry;
				final SessionContext sessionContext = owner.obtainContext();
				sessionContext.prepare();
				result.set(registry.resolve(sessionContext.config, Options.DEFAULT));
			} finally {
				// The notify is in finally, so a waiter wakes even if prepare or resolve throws;
				// the reference is then left as it was.
				result.notify();
			}
		}
	}
}
