package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers shared by the cards, the detail and the generator screens.
 */
public abstract class ViewUtils {

    public static void setVisible(boolean visible, View view) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in its layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text and hides the view when the text is empty.
     */
    public static void setText(TextView view, String text) {
        view.setText(text);
        // Both null and "" hide the view, and the text is still set first.
        setVisible(!TextUtils.isEmpty(text), view);
    }

    public static void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        // mutate() gives this copy its own state, so the tint does not reach other users of the
        // same resource.
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(color);
        return drawable;
    }
}
