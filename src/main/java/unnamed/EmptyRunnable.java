/*
 * Runnable that does nothing when run and reports a fixed name from toString.
 */
package unnamed;

public final class EmptyRunnable implements Runnable {
  @Override
  public void run() {}

  @Override
  public String toString() {
    return "EmptyRunnable";
  }
}
