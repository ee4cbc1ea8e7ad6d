/*
 * Wi-Fi content type holding SSID, password, network type and hidden flag for display.
 */
package unnamed;

public final class WifiResult extends UriBase {

    public final String ssid;
    public final String password;
    public final String networkType;
    public final boolean hidden;

    /**
     * password comes before ssid in the parameter list, so callers must keep that order.
     */
    public WifiResult(String password,
                      String ssid,
                      String networkType,
                      boolean hidden,
                      String identity,
                      String anonymousIdentity,
                      String eapMethod,
                      String phase2Method) {
        super(ContentType.WIFI);
        this.ssid = ssid;
        this.password = password;
        this.networkType = networkType;
        this.hidden = hidden;
    }

    @Override
    public String getDisplayText() {
        // Fields go to appendField in a fixed order, SSID, password, type, then hidden as "true"
        // or "false", so the display text always lists them that way.
        StringBuilder result = new StringBuilder(80);
        appendField(ssid, result);
        appendField(password, result);
        appendField(networkType, result);
        appendField(Boolean.toString(hidden), result);
        return result.toString();
    }

}
