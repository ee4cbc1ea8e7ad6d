/*
 * Orders prefetch tasks: tasks with a recycler view come first, then immediate ones, then higher
 * velocity, then smaller distance.
 */
package unnamed;

import java.util.Comparator;

public final class HolderComparator implements Comparator {
  @Override
  public final int compare(Object obj1, Object obj2) {
    PrefetchTask first = (PrefetchTask) obj1;
    PrefetchTask second = (PrefetchTask) obj2;
    if ((first.recyclerView == null) != (second.recyclerView == null)) {
      return first.recyclerView == null ? 1 : -1;
    }
    if (first.immediate != second.immediate) {
      return first.immediate ? -1 : 1;
    }
    // The reversed subtraction sorts larger velocity first; for example, velocities 3 and 7 give
    // 4, so the second task goes before the first.
    int velocityDiff = second.velocity - first.velocity;
    if (velocityDiff != 0) {
      return velocityDiff;
    }
    int distanceDiff = first.distance - second.distance;
    if (distanceDiff != 0) {
      return distanceDiff;
    }
    return 0;
  }
}
