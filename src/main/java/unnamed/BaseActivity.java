package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

/**
 * Base of every screen: the settings and the stored-image source the screens share.
 */
public class BaseActivity extends Activity {
    public ScannerSettings settings;
    public DataSource imageStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Settings and theme come before super.onCreate, since a theme must be set before views
        // are created.
        settings = new ScannerSettings(this);
        applyAppearanceMode();
        imageStorage = BarcodeUtils.createDataSource();
        super.onCreate(savedInstanceState);
    }

    /** Light or dark theme as the settings say; a screen already shown is built again. */
    public void applyAppearanceMode() {
        // A decor view exists once the window has content; from then on the theme can only change
        // by recreating.
        if (getWindow().peekDecorView() != null) {
            recreate();
        } else if (!settings.isLightMode(this)) {
            // In light mode no theme is set here.
            setTheme(R.style.AppTheme_Dark);
        }
    }

    public Runnable homeAction;

    /** The screen's toolbar as its action bar; the back arrow runs homeAction. */
    public void setupToolbar(Toolbar toolbar, boolean showBack, Runnable homeAction) {
        setActionBar(toolbar);
        this.homeAction = homeAction;
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            // The lambda holds the parameter, not the field, so later changes to the field don't
            // reach this listener.
            toolbar.setNavigationOnClickListener(view -> homeAction.run());
        }
    }

    /** Height of the ad banner the screen shows; none by default. */
    public int getAdHeight() {
        return 0;
    }
}
