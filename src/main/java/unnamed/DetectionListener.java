/*
 * A single callback that takes one DetectionResult for each handled event.
 */
package unnamed;

public interface DetectionListener {
    void handleEvent(DetectionResult result);
}
