/*
 * Base fragment for QR content forms in the generator screen. Subclasses report whether their
 * input is valid, what text it yields and what creating does. This class keeps the host's create
 * icon, and an optional create button, enabled and tinted to match validity. Input changes and
 * resume both refresh that state, and resume also shows the content text in the host. showQrCode
 * hides the keyboard, opens the result fragment and saves the content to history.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.syravex.vision.barcode.qrgenerator.QrGeneratorActivity;

public abstract class QrCreateFragment extends HostFragment<QrGeneratorHost> implements InputController
{
	public View mCreateButton;

	public ImageView mCreateIcon;

	@Override
	public void onAttachHost(Context context)
	{
		// The host stays null when the context is not a QrGeneratorHost. onViewCreated reads the
		// host's icon without a check, so it expects a host to be attached.
		if (context instanceof QrGeneratorHost)
		{
			host = (QrGeneratorHost) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	public abstract boolean isContentValid();

	public abstract void onCreateClicked();

	public abstract String getContentText();

	@Override
	public void onInputChanged()
	{
		updateButtonState();
	}

	public void updateButtonState()
	{
		// Needs mCreateIcon to be set, so this must run after onViewCreated. The icon always stays
		// visible; only its enabled state and tint follow validity.
		Activity activity = getActivity();
		boolean isContentValid = isContentValid();

		mCreateIcon.setEnabled(isContentValid);
		mCreateIcon.setVisibility(View.VISIBLE);
		// Valid content uses the theme's iconColor tint, and invalid content uses colorDisabled.
		int color = isContentValid ? R.attr.iconColor : R.attr.colorDisabled;
		mCreateIcon.setImageDrawable(ViewUtils.getTintedDrawable(activity, R.drawable.ic_done,
				BarcodeUtils.getThemeColor(activity, color)));
		if (mCreateButton != null)
		{
			mCreateButton.setEnabled(isContentValid);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateButtonState();
		if (host != null)
		{
			((QrGeneratorActivity) host).contentView.setText(getContentText());
		}
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState)
	{
		super.onViewCreated(rootView, savedInstanceState);
		mCreateButton = rootView.findViewById(R.id.btnCreate);
		if (mCreateButton != null)
		{
			// The button is optional in a subclass layout, but the host icon below is always wired
			// to the same action.
			mCreateButton.setOnClickListener(v -> onCreateClicked());
		}

		mCreateIcon = ((QrGeneratorActivity) host).rightOptionImage;
		mCreateIcon.setContentDescription(getString(R.string.create));
		mCreateIcon.setOnClickListener(v -> onCreateClicked());
	}

	public final void showQrCode(String qrCodeContent) {
		if (host != null) {
			BarcodeUtils.hideKeyboard((QrGeneratorActivity)host, ((QrGeneratorActivity)host).findViewById(R.id.container));
			((QrGeneratorActivity)host).showFragment(QrCodeResultFragment.newInstance(qrCodeContent, BarcodeFormat.QR_CODE));
			((QrGeneratorActivity)host).saveToHistory(qrCodeContent);
		}
	}
}
