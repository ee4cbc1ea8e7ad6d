/*
 * The security kinds a WifiConfig can name for joining.
 */
package unnamed;

public enum WifiSecurity {
    Open, WEP, WPA
}
