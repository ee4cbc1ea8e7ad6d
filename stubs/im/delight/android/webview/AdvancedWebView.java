// Stand-in for the outside web-view library (not served): a plain android.webkit.WebView with the
// fields CustomWebView sets (host activity, listener, file-upload request code).
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {
    public WeakReference<Activity> mActivity;
    public Listener mListener;
    public int mRequestCodeFilePicker;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Listener of the library; CustomWebView implements it. */
    public interface Listener {
    }
}
