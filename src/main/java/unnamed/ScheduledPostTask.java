/*
 * Runnable that posts a DeferredSessionTask wrapping this task to the app scheduler; that wrapper
 * can read the tracker, timestamp and elapsed values held here.
 */
package unnamed;

public final class ScheduledPostTask implements Runnable {

	public final SessionTracker tracker ;
	public long timestamp ;
	public long elapsed ;

	public ScheduledPostTask(SessionTracker tracker, long timestamp, long elapsed) {
		this.tracker = tracker ;
		this.timestamp = timestamp ;
		this.elapsed = elapsed ;
	}

	@Override
	public final void run() {
		this.tracker.app.getScheduler().post(new DeferredSessionTask(this)) ;
	}
}
