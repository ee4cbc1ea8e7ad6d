/*
 * Accessibility property that reads a view's heading flag and boxes it as a Boolean.
 */
package unnamed;

import android.view.View;

public final class HeadingAccessibilityProperty extends AccessibilityProperty {
    public HeadingAccessibilityProperty(int i, Class cls, int i2) {
        super(i, cls, i2);
    }

    @Override
    public final Object readValue(View view) {
        // View.isAccessibilityHeading exists only from API level 28.
        return Boolean.valueOf(view.isAccessibilityHeading());
    }
}
