package unnamed;

import android.app.Fragment;
import android.content.Context;

/**
 * A fragment that keeps its attaching context as a typed host; subclasses decide in onAttachHost.
 */
public abstract class HostFragment<T> extends Fragment {
    public T host;

    public void onAttachHost(Context context) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after the framework attach, so a subclass can set host from the context here.
        onAttachHost(context);
    }
}
