/*
 * Gives each thread its own ArrayDeque, created on that thread's first get.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequeThreadLocal extends ThreadLocal {

  @Override
  public final Object initialValue() {
    return new ArrayDeque<>();
  }
}
