package unnamed;

import java.util.Arrays;

public final class ApiKey<O extends x10.b> {
  public final boolean a;
  public final x10<O> c;
  public final O d;
  public final int b;

  public ApiKey(x10<O> client, O option) {
    this.a = false;
    this.c = client;
    this.d = option;
    // The hash is computed once from client and option. Because a is always false here, equality
    // compares only c and d.
    this.b = Arrays.hashCode(new Object[] {client, option});
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ApiKey)) {
      return false;
    }
    ApiKey other = (ApiKey) obj;
    return !this.a
        && !other.a
        && BarcodeUtils.objectsEqual(this.c, other.c)
        && BarcodeUtils.objectsEqual(this.d, other.d);
  }

  public final int hashCode() {
    return this.b;
  }
}
