/*
 * Inflates a result-card layout into itself, then wires the title, subtitle and an optional action
 * button. Subclasses choose the layout, the icon, the description strings and the click behaviour
 * by overriding the hooks. bind stores the result and fills the text. The click handler and the
 * default action cast the stored data to ScanResult, so data must be a ScanResult or null when
 * they run. init runs from the constructor before any subclass field initialisers, so an
 * overridden hook must not rely on a subclass field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;

/**
 * A result card: thumbnail, text of the code, and an action button when the card has an action.
 */
public abstract class DataItemView<T> extends FrameLayout {
    protected Object data;
    public TextView titleView;
    public TextView subtitleView;
    private View actionButton;

    public DataItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        init(context);
    }

    public void init(Context context) {
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubtitle);
        actionButton = findViewById(R.id.btnAction);
        // The button is set up only when the layout's btnAction is an ImageView; any other view,
        // or none, is left as found.
        if (actionButton instanceof ImageView) {
            // The default icon of 0 hides the button. A subclass with an action returns a non-zero
            // icon and a description string.
            if (getActionButtonIconRes() == 0) {
                actionButton.setVisibility(GONE);
            } else {
                ((ImageView) actionButton).setImageResource(getActionButtonIconRes());
                actionButton.setContentDescription(context.getString(getActionButtonContentDescriptionStringRes()));
                // The listener reads data at click time, so it acts on the last bound result, or
                // passes null if nothing was bound yet.
                actionButton.setOnClickListener(v -> onActionClicked((ScanResult) data));
            }
        }
    }

    public Object getData() {
        return data;
    }

    public void bind(Object result) {
        data = result;
        // Binding is skipped when the layout has no tvTitle; subtitleView is passed even if it is
        // null.
        if (titleView != null) BarcodeUtils.bindResultText(titleView, subtitleView, (ScanResult) result);
        View image = findViewById(getBarcodeImageViewId());
        // Only the content description is set here; the bitmap arrives separately through
        // setImageBitmap.
        if (image != null) image.setContentDescription(getImageContentDescription());
    }

    public int getLayout() {
        return R.layout.view_result_card;
    }

    public int getBarcodeImageViewId() {
        return R.id.ivBarcodeImage;
    }

    public void setImageBitmap(Bitmap bitmap) {
        View image = findViewById(getBarcodeImageViewId());
        if (image instanceof ImageView) ((ImageView) image).setImageBitmap(bitmap);
    }

    public View getActionButton() {
        return actionButton;
    }

    public int getActionButtonIconRes() {
        return 0;
    }

    public int getActionButtonContentDescriptionStringRes() {
        return 0;
    }

    public String getImageContentDescription() {
        return null;
    }

    public void onActionClicked(ScanResult result) {
        performDefaultAction();
    }

    /** Searches the web for the code's text with the search engine chosen in the settings. */
    public void performDefaultAction() {
        // There is nothing to search before the first bind.
        if (data == null) return;
        SearchEngine engine = new ScannerSettings(getContext()).getSearchEngine();
        NavigationUtils.openUrlOrIntent(getContext(), engine.getSearchUrl(((ScanResult) data).rawValue));
    }
}
