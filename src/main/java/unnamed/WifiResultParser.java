/*
 * Parses text starting with "WIFI:" into a WifiResult by looking up ';'-terminated fields: S, P,
 * T, H, I, A, E and PH2. It returns null for any other prefix or for a missing or empty S field.
 */
package unnamed;

public final class WifiResultParser extends ResultParser {

  @Override
  public final UriBase parse(RawResult result) {
    String text = ResultParser.getMassagedText(result);
    if (!text.startsWith("WIFI:")) {
      return null;
    }
    // Drops the five-character prefix: "WIFI:S:Home;;" becomes "S:Home;;".
    String substring = text.substring(5);
    String ssid = ResultParser.matchSinglePrefixedField("S:", substring, ';', false);
    if (ssid == null || ssid.isEmpty()) {
      return null;
    }
    String password = ResultParser.matchSinglePrefixedField("P:", substring, ';', false);
    String type = ResultParser.matchSinglePrefixedField("T:", substring, ';', false);
    // When the T: lookup yields null, the network type defaults to "nopass".
    if (type == null) {
      type = "nopass";
    }
    // Boolean.parseBoolean gives true only for "true" in any case; a missing H field gives false.
    return new WifiResult(password, ssid, type,
        Boolean.parseBoolean(ResultParser.matchSinglePrefixedField("H:", substring, ';', false)),
        ResultParser.matchSinglePrefixedField("I:", substring, ';', false),
        ResultParser.matchSinglePrefixedField("A:", substring, ';', false),
        ResultParser.matchSinglePrefixedField("E:", substring, ';', false),
        ResultParser.matchSinglePrefixedField("PH2:", substring, ';', false));
  }
}
