/*
 * A generator form with one phone field. Each edit goes to a TextChangeListener built with this
 * fragment, the create action is allowed once the field is non-empty, and it shows a code for the
 * text "tel:" plus the input, e.g. "tel:5551234".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class PhoneFragment extends QrCreateFragment {
    public EditText phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_qr_generator_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // phoneInput is only set here, so isContentValid and onResume need the view to have been
        // created first.
        phoneInput = view.findViewById(R.id.edtPhone);
        phoneInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        return phoneInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // The input is used as typed, with no trimming or checks.
        showQrCode("tel:" + phoneInput.getText().toString());
    }

    @Override
    public String getContentText() {
        return getString(R.string.phone);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the keyboard is requested after the field is attached and laid out.
        phoneInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), phoneInput));
    }
}
