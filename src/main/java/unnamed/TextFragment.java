/*
 * Builds a plain text QR code. onViewCreated binds the text field and attaches a
 * TextChangeListener for this fragment. isContentValid requires at least one character,
 * onCreateClicked passes the text unchanged to showQrCode, and onResume posts a keyboard request
 * for the field.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class TextFragment extends QrCreateFragment {
    public EditText textInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_qr_generator_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textInput = view.findViewById(R.id.edtText);
        textInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        // Any character counts, so text made only of spaces is valid.
        return textInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // The text is encoded as typed, with no scheme prefix, unlike the SMSTO string of the SMS
        // form.
        showQrCode(textInput.getText().toString());
    }

    @Override
    public String getContentText() {
        return getString(R.string.text);
    }

    @Override
    public void onResume() {
        super.onResume();
        textInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), textInput));
    }
}
