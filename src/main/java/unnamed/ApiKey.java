package unnamed;

import java.util.Arrays;

public final class ApiKey<O extends ServiceApi.ApiOptions> {
  public final boolean unique;
  public final ServiceApi<O> api;
  public final O options;
  public final int hash;

  public ApiKey(ServiceApi<O> api, O options) {
    this.unique = false;
    this.api = api;
    this.options = options;
    // The hash is computed once from api and options. Because unique is always false here, equality
    // compares only api and options.
    this.hash = Arrays.hashCode(new Object[] {api, options});
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ApiKey)) {
      return false;
    }
    ApiKey other = (ApiKey) obj;
    return !this.unique
        && !other.unique
        && BarcodeUtils.objectsEqual(this.api, other.api)
        && BarcodeUtils.objectsEqual(this.options, other.options);
  }

  public final int hashCode() {
    return this.hash;
  }
}
