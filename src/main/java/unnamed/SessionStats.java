package unnamed;

import android.hardware.Camera;

import java.util.List;

/**
 * What one scanner session saw, reported in the session_info event when the main screen closes.
 */
public class SessionStats {
    /**
     * One shared instance, created eagerly. Its fields are plain mutable state with no
     * synchronization.
     */
    private static final SessionStats INSTANCE = new SessionStats();

    public boolean detectorStarted;
    public boolean detectorReceivedFrame;
    public boolean hasReceivedResult;
    public long firstResultTime;
    public float skippedFrameRatio;
    public Camera.Size previewSize;
    public List<Camera.Size> previewSizes;
    public List<Camera.Size> supportedPreviewSizes;

    public static SessionStats getInstance() {
        return INSTANCE;
    }
}
