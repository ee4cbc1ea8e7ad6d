/*
 * Reads the settings from the session when it runs rather than when it is built, stores the
 * duration without any range check, and logs it at info level.
 */
package unnamed;

/**
 * Stores the minimum session duration and logs it.
 */
public final class SessionDurationTask implements Runnable {

  public final long durationMls;
  public final Session service;

  public SessionDurationTask(Session service, long durationMls) {
    this.service = service;
    this.durationMls = durationMls;
  }

  @Override
  public final void run() {
    service.getSettings().minSessionDuration.set(durationMls);
    service.getLog().info.log("Minimum session duration set", durationMls);
  }

}
