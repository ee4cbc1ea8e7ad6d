package unnamed;

import android.hardware.Camera;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

/**
 * Holds the open camera, its preview view and the rotation of its frames; gives frame buffers back
 * to the camera.
 */
public class CameraController {
    public Camera camera;
    public CameraPreview preview;
    public int rotation;
    public final FrameLayout container;
    public final ScannerSettings settings;

    public CameraController(FrameLayout container, ScannerSettings settings) {
        this.container = container;
        this.settings = settings;
    }

    /**
     * Changes only the given parameters; a camera uses them once they are set on it.
     */
    public static void applyConfig(CameraConfig config, Camera.Parameters parameters) {
        BarcodeUtils.setZoom(parameters, config.zoom);
        BarcodeUtils.setFlashMode(parameters, config.flash);
        BarcodeUtils.setContinuousFocus(parameters);
    }

    public void removePreview() {
        if (preview != null) {
            container.removeView(preview);
            preview = null;
        }
    }

    /** Restarts the running preview; previewMode is kept for the caller's bookkeeping. */
    public void restartPreview(int previewMode, boolean focus) {
        // With no camera open there is nothing to restart.
        if (camera == null) return;
        try {
            camera.stopPreview();
            camera.startPreview();
            if (focus && preview != null) preview.scheduleAutoFocus(true);
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
        }
    }

    /** A frame's buffer goes back to the camera. */
    public void releaseBuffer(ByteBuffer buffer) {
        // Only the backing array goes back, so the buffer must be array-backed. Without a camera
        // the buffer is dropped.
        if (camera != null) camera.addCallbackBuffer(buffer.array());
    }
}
