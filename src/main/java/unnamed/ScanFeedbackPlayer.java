/*
 * Reads the BEEP and VIBRATE settings and keeps a tone generator only while beeping is on. Every
 * method that touches the generator is synchronized on this object. reloadSettings drops the
 * generator and prepares again, so changed settings take effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beep and vibration on a new code, as the BEEP and VIBRATE settings say.
 */
public class ScanFeedbackPlayer {
    public final Context context;
    public final ScannerSettings settings;
    public ToneGenerator player;
    public boolean vibrate;

    public ScanFeedbackPlayer(Activity activity, ScannerSettings settings) {
        this.context = activity;
        this.settings = settings;
        preparePlayer();
    }

    /** Re-reads the settings. */
    public synchronized void reloadSettings() {
        releasePlayer();
        preparePlayer();
    }

    public synchronized void preparePlayer() {
        // Vibration defaults to on and beeping to off when the settings were never saved.
        vibrate = settings.prefs.getBoolean("VIBRATE", true);
        if (player == null && settings.prefs.getBoolean("BEEP", false)) {
            try {
                // ToneGenerator throws when audio cannot be set up; the error is logged and player
                // stays null, so playBeep makes no sound.
                player = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                Logger.INSTANCE.error(e);
            }
        }
    }

    public synchronized void playBeep() {
        // A 150 ms beep, and only when the generator exists.
        if (player != null) player.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public synchronized void releasePlayer() {
        if (player != null) {
            player.release();
            // Cleared so a later preparePlayer builds a new generator.
            player = null;
        }
    }
}
