package unnamed;

import android.widget.ImageView;

/** An activity with a title bar whose title and action icon a fragment may set. */
public interface TitleBarHost {
    void setToolbarTitle(String title);

    /**
     * The icon view a fragment may set and listen to.
     */
    ImageView getActionView();
}
