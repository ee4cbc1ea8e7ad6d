package unnamed;

import android.content.Context;

/** The card for types that have no card of their own: thumbnail and text. */
public class PlainResultView extends DataItemView<ScanResult> {
    /**
     * Adds nothing to DataItemView; ResultViewFactory falls back to it.
     */
    public PlainResultView(Context context) {
        super(context);
    }
}
