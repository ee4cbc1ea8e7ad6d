package unnamed;

import android.view.View;

/** Measures children along a list's scroll direction. */
public interface ScrollOrientationHelper {
    /**
     * Positions are measured along the scroll axis and include decorations.
     */
    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);

    int getTotalSpace();

    int getStartAfterPadding();
}
