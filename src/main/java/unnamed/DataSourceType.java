/*
 * Enumerates four source kinds, each carrying an explicit int code from 0 to 3.
 */
package unnamed;

public enum DataSourceType {
  NONE(0),
  SDK(1),
  GLOBAL(2),
  COMBINED(3);

  public final int value;

  DataSourceType(int value) {
    this.value = value;
  }
}
