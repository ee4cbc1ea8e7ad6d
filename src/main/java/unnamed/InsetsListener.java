/*
 * Pads the held view by the system window insets on all four sides, replacing whatever padding it
 * had, and passes the insets back unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Pads the view by the system window insets. */
public class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;

    public InsetsListener(View view) {
        this.view = view;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Pads the held view, not v; the two may differ if the listener is set on another view.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
