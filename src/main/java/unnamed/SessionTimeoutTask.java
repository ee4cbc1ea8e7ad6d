/*
 * When run, stores its timeout in the session's sessionTimeout preference and then logs that value
 * through the session logger's info channel.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {
    public final Session session;
    public final long timeout;

    public SessionTimeoutTask(Session session, long timeout) {
        this.session = session;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        session.getSessionPreferences().sessionTimeout.setValue(timeout);
        session.getLogger().info.log("Session timeout duration set", timeout);
    }
}
