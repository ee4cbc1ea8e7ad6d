/*
 * Flashes a view's background by swapping in a transition drawable and playing it forward, then
 * backward, repeating the pair a set number of times. After the last pair it restores the original
 * background and runs the optional onFinish. Each call to flash does one half-step and posts
 * flashStepRunnable for the next, so the cycle goes on only while that runnable leads back into
 * flash. flashCount counts half-steps, and stopRequested ends the cycle at the next step.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BackgroundFlasher {

    public final View view;
    public final Drawable originalBackground;
    public final int flashBackgroundRes;

    public int flashCount;
    public final int transitionDuration;
    public final int interval;
    public final int repeatCount;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable flashStepRunnable;
    public boolean stopRequested = false;

    public Runnable onFinish;
    public Runnable restoreRunnable;

    public BackgroundFlasher(
            View view,
            int flashBackgroundRes,
            int transitionDuration,
            int interval,
            int repeatCount
    ) {
        this.view = view;
        // Captured at construction, before any flash, so the restore step can put it back.
        this.originalBackground = view.getBackground();
        this.flashBackgroundRes = flashBackgroundRes;

        this.transitionDuration = transitionDuration;
        this.interval = interval;
        this.repeatCount = repeatCount;
    }

    public final void createRestoreRunnable() {
        if (this.restoreRunnable == null) {
            this.restoreRunnable = () -> {
                Logger.tag("flashing").debug("finished");
                this.view.setBackground(this.originalBackground);
                Runnable onFinish = this.onFinish;
                if (onFinish != null) {
                    onFinish.run();
                }
            };
        }
    }

    public void flash() {

        // The resource must inflate to a TransitionDrawable, or the cast below throws
        // ClassCastException.
        view.setBackgroundResource(flashBackgroundRes);
        final TransitionDrawable td = (TransitionDrawable) view.getBackground();

        int nextDelay;

        // Even counts play forward and wait only for the transition; odd counts reverse and add
        // the pause. With transitionDuration 200 and interval 300, the delays alternate 200 and
        // 500 ms.
        if (flashCount % 2 == 0) {
            // forward
            td.startTransition(transitionDuration);
            nextDelay = transitionDuration;
        } else {
            // reverse
            td.reverseTransition(transitionDuration);
            nextDelay = transitionDuration + interval;
        }

        flashCount++;

        // Each repetition is two half-steps, so repeatCount 3 ends after the sixth call. The
        // restore waits a full transition plus interval so the last reverse can finish.
        if (stopRequested || flashCount >= repeatCount * 2) {
            createRestoreRunnable();
            handler.postDelayed(
                    restoreRunnable,
                    transitionDuration + interval
            );
        } else {
            scheduleNext(nextDelay);
        }
    }

    public final void scheduleNext(int delay) {
        view.postDelayed(flashStepRunnable, delay);
    }
}
