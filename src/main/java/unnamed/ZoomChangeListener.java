package unnamed;

import android.widget.SeekBar;

/**
 * Keeps the seek bar's level (progress / 100) in the flash control view, where the next camera
 * open reads it, and applies it to the running camera.
 */
public class ZoomChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final FlashControlView view;
    public final FlashControlView.FlashListener listener;

    public ZoomChangeListener(FlashControlView view, FlashControlView.FlashListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 35 gives 0.35. The level is stored first, so the next camera open sees it too.
        view.zoomLevel = progress / 100.0;
        // fromUser is ignored, so a programmatic setProgress also changes the zoom.
        listener.setZoom(view.zoomLevel);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
