/*
 * Builder that collects token fields and produces an AuthToken, requiring only the expiration
 * timestamp.
 */
package unnamed;

public final class AuthTokenBuilder  {
  public String token;
  public Long expirationTimestamp;
  public UserInfo userInfo;

  public AuthTokenBuilder setExpirationTimestamp(long tokenExpirationTimestamp) {
    this.expirationTimestamp = tokenExpirationTimestamp;
    return this;
  }

  public AuthToken build() {
    // Names of missing required fields build up here, so a null expirationTimestamp throws listing
    // tokenExpirationTimestamp.
    String missing = "";
    if (expirationTimestamp == null) {
      missing += " tokenExpirationTimestamp";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new AuthToken(
        token,
            expirationTimestamp,
        userInfo,
        null);
  }
}
