package unnamed;

import android.text.Editable;

import com.syravex.vision.shared.views.InputEditText;

/** Shows or hides the clear icon of its field after each edit. */
public class ClearIconWatcher extends SimpleTextWatcher {
    public final InputEditText editText;

    public ClearIconWatcher(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Runs after every edit, including one that empties the field, so the icon follows the
        // current text.
        editText.updateClearIcon(e);
    }
}
