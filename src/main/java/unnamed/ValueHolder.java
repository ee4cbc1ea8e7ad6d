/*
 * Wraps one HeldValue, set once by the constructor and exposed as a final field.
 */
package unnamed;

public class ValueHolder {
  public final HeldValue holder;

  public ValueHolder(HeldValue holder) {
    this.holder = holder;
  }
}
