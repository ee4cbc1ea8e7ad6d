/*
 * Holds the single URL an immutable backend response points to.
 */
package unnamed;

import java.net.URL;

public class BackendResponse {
    public final URL redirectUrl;

    public BackendResponse(URL redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
