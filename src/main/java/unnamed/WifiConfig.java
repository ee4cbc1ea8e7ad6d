package unnamed;

/**
 * Holds a Wi-Fi network's SSID, password and security as one item.
 */
public class WifiConfig {
    public final String ssid;
    public final String password;
    /**
     * A null password is sent to the system as an empty quoted string.
     */
    public final WifiSecurity security;

    public WifiConfig(String ssid, String password, WifiSecurity security) {
        this.ssid = ssid;
        this.password = password;
        this.security = security;
    }
}
