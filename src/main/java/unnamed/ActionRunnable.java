/*
 * Adapts a TaskHost to Runnable, so that running it calls the host's runTask.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

  public final TaskHost host;

  public ActionRunnable(TaskHost host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.runTask();
  }
}
