package unnamed;

/** Zoom (0..1 of the camera's maximum) and torch applied when the camera opens. */
public class CameraConfig {
    public final double zoom;
    public final double ratio;
    /**
     * Passed as is to BarcodeUtils.setFlashMode when the camera opens.
     */
    public final boolean flash;

    public CameraConfig(double zoom, double ratio, boolean flash) {
        this.zoom = zoom;
        this.ratio = ratio;
        this.flash = flash;
    }
}
