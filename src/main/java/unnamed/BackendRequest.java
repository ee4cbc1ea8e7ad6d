/*
 * Holds an immutable request made of a target URL, an extras string and a raw byte payload.
 */
package unnamed;

import java.net.URL;

public class BackendRequest {
    public final URL url;
    public final String extras;
    public final byte[] payload;

    public BackendRequest(URL url, String extras, byte[] payload) {
        this.url = url;
        this.extras = extras;
        this.payload = payload;
    }
}
