/*
 * Text watcher that notifies the input controller after each edit, without passing what changed.
 */
package unnamed;

import android.text.Editable;

public class TextChangeListener extends SimpleTextWatcher {
    public final InputController callback;

    public TextChangeListener(InputController controller) {
        callback = controller;
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.onInputChanged();
    }
}
