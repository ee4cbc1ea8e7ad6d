/*
 * Scheduled task for a task host whose queue-delay report logs a fixed warning through the owning
 * LoggingService's logger.
 */
package unnamed;

public final class LongQueueWarningTask extends ScheduledTask {
  public final LoggingService owner;

  public LongQueueWarningTask(LoggingService owner, TaskHost host) {
    super(host);
    this.owner = owner;
  }

  @Override
  public final void reportQueueDelay() {
    owner.logger().warning.log("Tasks have been queued for a long time");
  }
}
