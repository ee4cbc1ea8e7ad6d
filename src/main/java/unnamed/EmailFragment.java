/*
 * Form fragment that builds a mailto QR code from a typed email address. onViewCreated inflates
 * the email layout, finds the input and attaches a TextChangeListener. The base class's hooks then
 * use that field: isContentValid accepts any non-empty text, and onCreateClicked prefixes it with
 * "mailto:". onResume brings up the keyboard on the input.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class EmailFragment extends QrCreateFragment {
    public EditText emailInput;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutIds.fragment_qr_generator_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // emailInput stays null until this runs, and isContentValid, onCreateClicked and onResume
        // all dereference it.
        emailInput = view.findViewById(R.id.edtEmail);

        emailInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        return emailInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        showQrCode("mailto:"  + emailInput.getText().toString());
    }

    @Override
    public String getContentText() {
        return "";
    }

    @Override public void onResume() {
        super.onResume();
        // Posted to the view rather than called directly, so the keyboard request runs later on
        // the main thread.
        emailInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), emailInput));
    }
}
