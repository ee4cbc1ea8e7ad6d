package unnamed;

import java.util.HashSet;
import java.util.Set;

/**Holds the client, settings and listener of the current session, and its set of tags*/
public final class SessionHolder {

    /**The session listener bound to the session*/
    public SessionListener listener;
    /**The client associated with this session*/
    public SessionClient client;
    /**The settings object associated with the current session*/
    public SessionSettings settings;
    /** Set of session tags used in this session */
    public Set<String> tags;

    public SessionHolder(SessionClient client, SessionSettings settings) {
        this.settings = settings;
        this.client = client;
        // The listener is registered on the client's registry while tags is still null. Tags is
        // set last.
        listener = new SessionListener(this);
        this.client.registry.registerListener(listener);
        tags = new HashSet<>();
    }
}
