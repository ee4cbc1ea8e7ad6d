/*
 * Reports a scan's outcome: detected with its content, failed, or cancelled.
 */
package unnamed;

public interface DetectionCallback {
    void notifyDetected(ScanResult event, DetectedContent result);

    void notifyFailed(ScanResult event);

    void notifyCancelled(ScanResult event);
}
