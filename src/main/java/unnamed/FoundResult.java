/*
 * Pairs the codes detected in one frame with that frame, so both are posted as one
 * DetectionResult.
 */
package unnamed;

import java.util.List;

/** The codes found in one frame. */
public class FoundResult implements DetectionResult {
    public final List<ScanResult> results;
    public final FrameInfo frame;

    public FoundResult(List<ScanResult> results, FrameInfo frame) {
        this.results = results;
        this.frame = frame;
    }
}
