/*
 * Holds, without change, the five values it was built with: a target size and a mechanism as text,
 * two lists of camera sizes, and the chosen preview size.
 */
package unnamed;

import android.hardware.Camera;

import java.util.List;

/** The preview size picked for a view, with what it was picked from. */
public class PreviewSizeChoice {
    public final String targetSize;
    public final List<Camera.Size> supportedSizes;
    public final List<Camera.Size> acceptedSizes;
    public final Camera.Size previewSize;
    public final String mechanism;

    public PreviewSizeChoice(String targetSize, List<Camera.Size> supportedSizes, List<Camera.Size> acceptedSizes,
                             Camera.Size previewSize, String mechanism) {
        this.targetSize = targetSize;
        this.supportedSizes = supportedSizes;
        this.acceptedSizes = acceptedSizes;
        this.previewSize = previewSize;
        this.mechanism = mechanism;
    }
}
