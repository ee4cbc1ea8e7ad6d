/*
 * Sets the result list's bottom padding to the bottom system window inset so the last cards are
 * not covered by the navigation bar.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.syravex.vision.barcode.presentation.scanner.AutoDetectorResultListView;

/** Keeps the result list clear of the system bars at the bottom. */
public final class ResultInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AutoDetectorResultListView listView;

    public ResultInsetsListener(AutoDetectorResultListView listView) {
        this.listView = listView;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Left, top and right keep their current padding; only the bottom follows the inset.
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        // Returned unconsumed, so other views still get the same insets.
        return insets;
    }
}
