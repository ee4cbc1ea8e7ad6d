/*
 * Holds one static, mutable InstanceHolder reference that other code can set and read.
 */
package unnamed;

public class InstanceHolder {

  public static InstanceHolder instance;
}
