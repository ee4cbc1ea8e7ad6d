/*
 * Form for a contact QR code. It reports the content valid only while the name field is non-empty.
 * On create it puts every field into a vCard string and passes that string to showQrCode. On
 * resume it focuses the name field and opens the keyboard.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ContactFragment extends QrCreateFragment {
    public EditText nameInput;
    public EditText orgInput;
    public EditText titleInput;
    public EditText phoneInput;
    public EditText emailInput;
    public EditText addressInput;
    public EditText urlInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_qr_generator_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameInput = view.findViewById(R.id.edtName);
        orgInput = view.findViewById(R.id.edtOrganization);
        titleInput = view.findViewById(R.id.edtJobTitle);
        phoneInput = view.findViewById(R.id.edtPhone);
        emailInput = view.findViewById(R.id.edtEmail);
        addressInput = view.findViewById(R.id.edtAddress);
        urlInput = view.findViewById(R.id.edtUrl);
        // Only the name field gets a change listener, which matches isContentValid looking at the
        // name alone.
        nameInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        // Only the name is required.
        return nameInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // The name goes into the vCard as typed, with no trimming.
        VCardContent vCard = new VCardContent(nameInput.getText().toString());
        // Empty fields stay null so that the vCard leaves their lines out.
        vCard.org = textOrNull(orgInput);
        vCard.title = textOrNull(titleInput);
        vCard.phone = textOrNull(phoneInput);
        vCard.email = textOrNull(emailInput);
        vCard.address = textOrNull(addressInput);
        vCard.url = textOrNull(urlInput);
        showQrCode(vCard.buildVCard());
    }

    public static String textOrNull(EditText input) {
        String text = input.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so a field holding only spaces
        // is kept.
        return TextUtils.isEmpty(text) ? null : text;
    }

    @Override
    public String getContentText() {
        return getString(R.string.contact);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the field so the keyboard is requested on a later pass of the message loop,
        // after the current one ends.
        nameInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), nameInput));
    }
}
