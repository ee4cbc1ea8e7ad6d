/*
 * Shows a row of five star images from a layout and tracks how many are selected. Tapping a star
 * selects it and every star before it through setStar, then reports the 1-based count to the
 * listener, unless the widget was disabled through setEnabled.
 */
package com.syravex.android.view.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;
import unnamed.LayoutIds;

/**
 * Simple rating widget view
 */

public class StarRatingView extends LinearLayout {

    public final List<ImageView> starViews;
    public int stars = 0;
    public StarRatingListener listener;
    public boolean enabled = true;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root and attach set to true adds the star images directly as
        // children, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.rating_widget_star, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        starViews = new ArrayList<>();
        starViews.add(findViewById(ViewIds.ivStar1));
        starViews.add(findViewById(ViewIds.ivStar2));
        starViews.add(findViewById(ViewIds.ivStar3));
        starViews.add(findViewById(ViewIds.ivStar4));
        starViews.add(findViewById(ViewIds.ivStar5));

        for (int i = 0; i < starViews.size(); i++) {
            // Copied for each pass so that each click handler reports its own position; for
            // example, the third image reports 3.
            int star = i + 1;
            starViews.get(i).setOnClickListener(v -> {
                if (!enabled) return;
                setStar(star);
                if (listener != null) {
                    listener.onStarSelected(star);
                }
            });
        }
    }

    public int getStars() {
        return stars;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setListener(StarRatingListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the first stars images and clears the rest; valid input is 0 to 5, because both
     * loops index the five-element starViews list directly. For example, 2 selects images 1 and 2
     * and clears 3 to 5. It does not notify the listener.
     */
    public void setStar(int stars) {
        this.stars = stars;
        for (int i = 0; i < this.stars; i++) {
            starViews.get(i).setSelected(true);
        }
        for (int i = this.stars; i < 5; i++) {
            starViews.get(i).setSelected(false);
        }
    }

    public interface StarRatingListener {
        void onStarSelected(int stars);
    }
}
