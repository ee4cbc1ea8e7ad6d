/*
 * Ends a crop animation: detaches and cancels any still-running animator, clears the cropper's
 * active animation, redraws, then resumes scanning.
 */
package unnamed;

import com.syravex.vision.barcode.cropper.ViewCropper;

/**
 * Instance of {@link FrameAnimation.Listener} that clears the finished crop animation
 * and starts scanning again.
 */
public class CropperAnimationListener implements FrameAnimation.Listener {

    public final ViewCropper cropper;

    public CropperAnimationListener(final ViewCropper cropper) {
        this.cropper = cropper;
    }

    @Override
    public void onFinished() {
        if (this.cropper.activeAnimation != null) {
            this.cropper.activeAnimation.listener = null;
            if (this.cropper.activeAnimation.animator.isRunning()) {
                this.cropper.activeAnimation.animator.cancel();
            }
            this.cropper.activeAnimation = null;
        }

        // The redraw comes after the animation is cleared, so the next frame is drawn without it;
        // scanning restarts even when no animation was set.
        this.cropper.invalidate();
        this.cropper.startScanning();
    }
}
