/*
 * Abstract base for Session2 implementations holding a public SessionHandle.
 */
package unnamed;

public abstract class AbstractSession implements Session2 {
  public SessionHandle handle;
}
