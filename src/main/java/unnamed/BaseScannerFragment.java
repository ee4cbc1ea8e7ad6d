/*
 * Ties the scanner to the fragment lifecycle and to a paused flag. onResume starts it unless
 * paused, and onPause always stops it. pauseScanning and resumeScanning set or clear the flag and
 * act at once.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;

/**
 * Runs the scanner while the fragment is resumed and not paused by its host.
 */
public abstract class BaseScannerFragment extends Fragment implements BarcodeScanner {
    public ScannerCallback host;
    public boolean paused;

    public abstract void startScanner();

    public abstract void stopScanner();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement ScannerCallback, or this cast throws
        // ClassCastException.
        host = (ScannerCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!paused) startScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScanner();
    }

    public void pauseScanning() {
        paused = true;
        stopScanner();
    }

    public void resumeScanning() {
        paused = false;
        startScanner();
    }
}
