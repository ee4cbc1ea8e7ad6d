/*
 * Shortens stack traces by finding back-to-back repeats of a block of frames. When a frame recurs,
 * the block from its last position is checked to repeat right after it, and repeats beyond
 * maxRepeats copies are dropped. The input array itself is returned when nothing was removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of {@link StackTraceTrimmer} that collapses Stack Traces such that recursive calls are
 * truncated. This somewhat resembles run-length encoding.
 */
public class StackTraceCollapser implements StackTraceTrimmer {
  public final int maxRepeats;

  public StackTraceCollapser(int maxRepeats) {
    this.maxRepeats = maxRepeats;
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
    Map<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();

    StackTraceElement[] collapsed = new StackTraceElement[stackTrace.length];
    int collapsedIdx = 0;
    int n = 1;
    for (int i = 0; i < stackTrace.length; i++) {
      StackTraceElement ste = stackTrace[i];
      Integer prevIdx = lastSeen.get(ste);

      boolean isRepeat = false;
      if (prevIdx != null) {
        // width is the length of the candidate cycle; the bounds check keeps the comparison inside
        // the array.
        int width = i - prevIdx;
        if (i + width <= stackTrace.length) {
          isRepeat = true;
          for (int offset = 0; offset < width; offset++) {
            if (!stackTrace[prevIdx + offset].equals(stackTrace[i + offset])) {
              isRepeat = false;
              break;
            }
          }
        }
      }
      lastSeen.put(ste, i);
      if (isRepeat) {
        int offset = i - prevIdx;
        // maxRepeats counts copies including the first; for example, A B A B A B C with maxRepeats
        // 2 keeps A B A B C.
        if (n < maxRepeats) {
          System.arraycopy(stackTrace, i, collapsed, collapsedIdx, offset);
          collapsedIdx += offset;
          n++;
        }
        // Skips the rest of the block just matched; with the loop increment, i lands on the frame
        // after it.
        i += offset - 1;
        continue;
      }
      // A non-repeating frame resets the count, so a later cycle gets its own maxRepeats copies.
      n = 1;
      collapsed[collapsedIdx] = stackTrace[i];
      collapsedIdx++;
    }

    StackTraceElement[] result = new StackTraceElement[collapsedIdx];
    System.arraycopy(collapsed, 0, result, 0, collapsedIdx);

    // Returning the input when no frame was removed spares callers a copy of the same contents.
    return result.length < stackTrace.length ? result : stackTrace;
  }
}
