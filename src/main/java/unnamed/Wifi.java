package unnamed;

/** The Wi-Fi part of a Barcode row (columns wifi_*). */
public class Wifi {
    public String ssid;
    public String password;
    /**
     * Kept as a plain int and not checked against any set of values.
     */
    public int encryptionType;

    public Wifi(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
