/*
 * Data item view for scan results whose action button shows a search icon labeled with the search
 * string. A click runs the view's default action and ignores the result passed in; the image
 * description is the text string.
 */
package unnamed;

import android.content.Context;

import com.syravex.vision.qrcode.reader.R;

public class SearchActionItem extends DataItemView<ScanResult> {

    public SearchActionItem(Context context) {
        super(context);
    }

    @Override
    public int getActionButtonIconRes() {
        return R.drawable.ic_search;
    }

    @Override
    public int getActionButtonContentDescriptionStringRes() {
        return R.string.search;
    }

    @Override
    public void onActionClicked(ScanResult rawResult) {
        performDefaultAction();
    }

    @Override
    public String getImageContentDescription() {
        return getContext().getString(R.string.text);
    }
}
