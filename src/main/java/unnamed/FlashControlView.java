/*
 * Connects the scanner's clear button, flash toggle and zoom slider to a listener. Clear hides
 * itself and asks for results to be cleared, and the flash icon flips only when the listener
 * accepts the torch change.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syravex.vision.qrcode.reader.R;

public class FlashControlView
{

	public interface FlashListener
	{
		void clearResults();

		boolean setTorch(boolean currentlyOn);

		void setZoom(double zoom);
	}

	/**
	 * Holds the torch state that the icon shows; it changes only after setTorch returns true.
	 */
	public boolean flashOn = false;

	public double zoomLevel = 0.05;

	public final ImageView flashButton;

	public final View clearButton;

	public FlashControlView(View mainView, FlashListener flashListener)
	{
		clearButton = mainView.findViewById(R.id.btnClear);
		final SeekBar seekBar = mainView.findViewById(R.id.sbZoom);
		// Clearing hides the button and empties the results.
		clearButton.setOnClickListener(view ->
		{
			setClearButtonVisible(false);
			flashListener.clearResults();
		});
		flashButton = mainView.findViewById(R.id.btnFlash);
		updateFlashIcon();

		flashButton.setOnClickListener(v ->
		{
			// The listener receives the state from before the toggle; a false return leaves both
			// the state and the icon unchanged.
			if (flashListener.setTorch(flashOn))
			{
				flashOn = !flashOn;
				updateFlashIcon();
			}
		});

		// Progress is the zoom times 100, truncated, so the initial 0.05 becomes 5.
		seekBar.setProgress((int) (zoomLevel * 100));
		seekBar.setOnSeekBarChangeListener(new ZoomChangeListener(this, flashListener));
	}

	public final void updateFlashIcon()
	{
		flashButton.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
	}

	public void setClearButtonVisible(boolean visible)
	{
		clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
