package unnamed;

/** Tel URI. */
public final class TelUri extends UriBase {
  /** Phone number. */
  public final String number;
  /** Text appended after the number; not set by this constructor. */
  public final String dialSuffix;

  /**
   * extension and formattedExtension are not stored.
   */
  public TelUri(String number, String extension, String formattedExtension) {
    super(ContentType.TEL);
    this.number = number;
    this.dialSuffix = null;
  }

  @Override
  public String getDisplayText() {
    StringBuilder result = new StringBuilder(20);
    // Null parts are skipped by maybeAppend, so dialSuffix adds nothing here.
    maybeAppend(number, result);
    maybeAppend(dialSuffix, result);
    return result.toString();
  }
}
