/*
 * Unchecked exception whose message and wrapped cause go straight to RuntimeException.
 */
package unnamed;

public class WrappedException extends RuntimeException {

  public WrappedException(String s, Throwable e) {
    super(s, e);
  }
}
