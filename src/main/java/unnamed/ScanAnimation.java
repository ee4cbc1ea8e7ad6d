package unnamed;

import android.graphics.Canvas;

/**
 * A scanning effect drawn over the crop frame.
 */
public interface ScanAnimation {
    void start();

    void stop();

    void reset();

    void draw(Canvas canvas);

    /**
     * Restarts from the initial state, because reset runs before start.
     */
    default void startInstantly() {
        reset();
        start();
    }
}
