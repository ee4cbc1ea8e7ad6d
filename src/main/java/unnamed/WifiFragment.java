/*
 * Builds a Wi-Fi QR string from an SSID, a password and a security radio choice, and shows it.
 * onViewCreated binds the three inputs, so the other methods need it to have run. A
 * TextChangeListener given this fragment watches the SSID, and isContentValid only needs a
 * non-empty SSID. onCreateClicked escapes both fields and passes the result to showQrCode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

public class WifiFragment extends QrCreateFragment {
    public EditText ssidInput;
    public EditText passwordInput;
    public RadioGroup securityGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_qr_generator_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ssidInput = view.findViewById(R.id.edtSsid);
        passwordInput = view.findViewById(R.id.edtPassword);
        securityGroup = view.findViewById(R.id.rgSecurity);
        ssidInput.addTextChangedListener(new TextChangeListener(this));
    }

    @Override
    public boolean isContentValid() {
        return ssidInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // WIFI:T:<WPA|WEP|nopass>;S:<ssid>;P:<password>;; an open network has no password part.
        int checked = securityGroup.getCheckedRadioButtonId();
        // Any other checked id, including -1 for no selection, falls to WPA.
        String security = checked == R.id.rbWep ? "WEP" : checked == R.id.rbNone ? "nopass" : "WPA";
        String qrString = "WIFI:T:" + security + ";S:" + escape(ssidInput.getText().toString()) + ";";
        if (checked != R.id.rbNone) {
            qrString += "P:" + escape(passwordInput.getText().toString()) + ";";
        }
        // The added ";" closes the string; SSID my;net, WPA and password p give
        // WIFI:T:WPA;S:my\;net;P:p;;.
        showQrCode(qrString + ";");
    }

    /** The format's special characters \ ; , : " each get a backslash before them. */
    static String escape(String value) {
        // The character class matches each of \ ; , : " and $0 puts the match back behind one
        // backslash.
        return value.replaceAll("[\\\\;,:\"]", "\\\\$0");
    }

    @Override
    public String getContentText() {
        return getString(R.string.wifi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // post runs the keyboard call as a later main-thread message, after the view is attached.
        ssidInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), ssidInput));
    }
}
