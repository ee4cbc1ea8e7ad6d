/*
 * Passes each window inset change to the history activity's padding helper for the list view, then
 * returns the same insets object unconsumed.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.widget.ListView;

import com.syravex.vision.barcode.qrgenerator.history.presentation.BarcodeGeneratorHistoryActivity;

public final class HistoryInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ListView listView;

    public HistoryInsetsListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        BarcodeGeneratorHistoryActivity.applyBottomPadding(listView, view, insets);
        return insets;
    }
}
