/*
 * Splits URLTO: text, in either case, into an optional title before the next colon and the URI
 * after it; e.g. "URLTO:Home:abc" gives title Home, and "URLTO::abc" gives no title.
 */
package unnamed;

/**
 * Parses URLTO: URIs with an optional title.
 */
public final class UrlToResultParser extends ResultParser {

  @Override
  public UriBase parse(RawResult result) {
    String rawText = ResultParser.getMassagedText(result);
    if (!(rawText.startsWith("urlto:") || rawText.startsWith("URLTO:"))) {
      return null;
    }
    int titleEnd = rawText.indexOf(':', 6);
    if (titleEnd < 0) {
      return null;
    }
    String title = titleEnd <= 6 ? null : rawText.substring(6, titleEnd);
    String uri = rawText.substring(titleEnd + 1);
    return new UriParsedResult(uri, title);
  }

}
