/*
 * Screen for building a QR code from a URL the user types. Four shortcut labels edit the input
 * field in place, and each one ends by moving the cursor to the end. The create action encodes the
 * field's current text. The content counts as valid once the field has any text, and the keyboard
 * is shown on resume.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class UrlQrGeneratorFragment extends QrCreateFragment {
    public EditText inputField;
    public TextView httpsView;
    public TextView httpView;
    public TextView wwwView;
    public TextView comView;

    @Override
    public String getContentText() {
        return "";
    }

    @Override
    public boolean isContentValid() {
        return (inputField.getText().length() > 0);
    }

    @Override
    public void onCreateClicked() {
        showQrCode(inputField.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_generator_url, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the field's message queue rather than synchronously inside onResume.
        inputField.post(() -> BarcodeUtils.showKeyboard(getActivity(), inputField));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        httpsView = view.findViewById(R.id.tvHttps);
        httpView=view.findViewById(R.id.tvHttp);
        wwwView = view.findViewById(R.id.tvWww);
        comView = view.findViewById(R.id.tvCom);
        inputField = view.findViewById(R.id.edtInput);
        inputField.addTextChangedListener(new TextChangeListener(this));
        httpsView.setOnClickListener(v -> {
            prependScheme("https://");
        });
        httpView.setOnClickListener(v -> {
            prependScheme("http://");
        });
        wwwView.setOnClickListener(v -> {
            addWww();
        });
        comView.setOnClickListener(v -> {
            appendCom();
        });
    }

    public final void prependScheme(String scheme) {
        String content = inputField.getText().toString();
        inputField.setText(scheme + content);
        moveCursorToEnd();
    }

    public final void addWww() {
        String text = inputField.getText().toString();
        if (text.contains("https://")) {
            inputField.setText(text.replace("https://", "https://www."));
        } else if (text.contains("http://")) {
            inputField.setText(text.replace("http://", "http://www."));
        } else {
            inputField.setText("www." + text);
        }
        moveCursorToEnd();
    }

    public final void appendCom() {
        String text = inputField.getText().toString();
        // Appends ".com" to the text, so "example" becomes "example.com".
        inputField.setText(String.format("%s.com", text));
        moveCursorToEnd();
    }

    public final void moveCursorToEnd() {
        // Setting the selection to the text length puts the caret after the last character, so
        // typing continues at the end after each programmatic setText.
        inputField.setSelection(inputField.getText().length());
    }
}
