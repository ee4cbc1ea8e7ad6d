/*
 * Result row for a scanned link. Its action button opens the result externally and is shown only
 * when the constructor's recognized flag is true.
 */
package unnamed;

import android.content.Context;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;

public class OpenLinkResultView extends DataItemView<ScanResult>
{
	public OpenLinkResultView(Context context, boolean recognized)
	{
		super(context);
		ViewUtils.setVisible(recognized,getActionButton());
	}
	
	@Override
	public int getActionButtonIconRes()
	{
		return R.drawable.ic_open_external;
	}

	@Override
	public int getActionButtonContentDescriptionStringRes()
	{
		return R.string.open;
	}

	@Override
	public void onActionClicked(final ScanResult scanResult)
	{
		if (scanResult != null)
		{
			// Uses the parsed url when present and otherwise the raw scanned value; a null result
			// does nothing.
			NavigationUtils.openUrlOrIntent(getContext(), scanResult.url != null ? scanResult.url : scanResult.rawValue);
		}
	}

    @Override
    public String getImageContentDescription() {
        return getContext().getString(R.string.url);
    }
}
