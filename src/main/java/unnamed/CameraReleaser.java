/*
 * Releases a camera, logging any exception that release throws instead of passing it on. The
 * handler posts to the main looper.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/** Releases a camera off the surface callback. */
public class CameraReleaser {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void release(Camera camera) {
        try {
            camera.release();
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
        }
    }
}
