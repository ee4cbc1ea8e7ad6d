/*
 * Builds an SMS QR code from a phone number and a message. onViewCreated binds the two fields and
 * attaches a TextChangeListener for this fragment to the number field. isContentValid requires a
 * non-empty number, and onCreateClicked passes an SMSTO string to showQrCode. On resume, a
 * keyboard request for the number field is posted.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SmsFragment extends QrCreateFragment {
    public EditText phoneInput;
    public EditText messageInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_qr_generator_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneInput = view.findViewById(R.id.edtPhone);
        messageInput = view.findViewById(R.id.edtMessage);
        // Only the number field is watched, because validity depends on it alone.
        phoneInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        // The number is required; the message may be left empty.
        return phoneInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // Number 12345 with message Hi gives "SMSTO:12345:Hi"; an empty message gives
        // "SMSTO:12345:".
        showQrCode("SMSTO:" + phoneInput.getText().toString() + ":" + messageInput.getText().toString());
    }

    @Override
    public String getContentText() {
        return getString(R.string.sms);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the field's queue so the keyboard request runs after onResume has returned.
        phoneInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), phoneInput));
    }
}
