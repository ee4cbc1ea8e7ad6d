/*
 * Runnable holding an owner, target, priority, delay and force flag; when run it applies the
 * target to the owner, then passes all five to TaskOwner.runTarget with a fixed false argument.
 */
package unnamed;

public final class DelayedTask implements Runnable {
  public final TaskOwner owner;
  public final TaskTarget target;
  public final int priority;
  public final long delayMillis;
  public final boolean force;

  public DelayedTask(TaskOwner owner, TaskTarget target, int priority, long delayMillis, boolean force) {
    this.owner = owner;
    this.target = target;
    this.priority = priority;
    this.delayMillis = delayMillis;
    this.force = force;
  }

  @Override
  public final void run() {
    owner.applyTarget(target);
    TaskOwner.runTarget(owner, target, priority, delayMillis,
      false, force);
  }
}
