/*
 * Calls the listener's no-argument callback after every text change, passing on neither the text
 * nor the range that changed.
 */
package unnamed;

import android.text.Editable;

public class SearchTextWatcher extends TextWatcherAdapter {

    public final TextChangeListener listener;

    public SearchTextWatcher(final TextChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable e) {
        listener.onTextChanged();
    }
}
