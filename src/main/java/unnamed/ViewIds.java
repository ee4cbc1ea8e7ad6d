/*
 * Holds integer identifiers for views as static constants. Most are initialized inline and are
 * compile-time constants; the rest are blank finals assigned in the static block.
 */
package unnamed;

public abstract class ViewIds {

    /**
     * Inline values are constant expressions, so javac copies them into classes that read them;
     * changing one needs those classes recompiled.
     */
    public static final int action_container = 2131099681;

    public static final int action_divider = 2131099682;

    public static final int action_image = 2131099683;

    public static final int action_text = 2131099684;

    public static final int actions = 2131099685;

    public static final int async = 2131099690;

    public static final int blocking = 2131099694;

    public static final int bottom = 2131099695;

    /**
     * Blank final: it gets its value in the static block, not here.
     */
    public static final int btnCancel;

    public static final int btnOk;

    public static final int btnUndo = 2131099723;

    public static final int chronometer = 2131099739;

    public static final int container = 2131099742;

    public static final int edtFeedback;

    public static final int end = 2131099765;

    public static final int fiveStars;

    public static final int forever = 2131099770;

    public static final int icon = 2131099772;

    public static final int icon_group = 2131099773;

    public static final int info = 2131099777;

    public static final int italic = 2131099778;

    /**
     * The five star ids are set in the static block in order from ivStar1 to ivStar5.
     */
    public static final int ivStar1;

    public static final int ivStar2;

    public static final int ivStar3;

    public static final int ivStar4;

    public static final int ivStar5;

    public static final int ivThumb = 2131099801;

    public static final int left = 2131099803;

    public static final int line;

    public static final int line1 = 2131099806;

    public static final int line3 = 2131099807;

    public static final int llBottomButtons;

    public static final int none = 2131099821;

    public static final int normal = 2131099822;

    public static final int notification_background = 2131099823;

    public static final int notification_main_column = 2131099824;

    public static final int notification_main_column_container = 2131099825;

    public static final int right = 2131099832;

    public static final int right_icon = 2131099833;

    public static final int right_side = 2131099834;

    public static final int start = 2131099842;

    public static final int tag_transition_group = 2131099849;

    public static final int tag_unhandled_key_event_manager = 2131099850;

    public static final int tag_unhandled_key_listeners = 2131099851;

    public static final int text = 2131099852;

    public static final int text2 = 2131099853;

    public static final int time = 2131099854;

    public static final int title = 2131099855;

    public static final int top = 2131099857;

    /**
     * Blank final like the other tv fields without an inline value; the static block assigns it.
     */
    public static final int tvAfterRatingMessage;

    public static final int tvLater;

    public static final int tvMessage = 2131099883;

    public static final int tvTitle;

    static {
        // Fields assigned here are not constant expressions, so other classes read them at run
        // time and cannot use them as switch case labels. Each blank final must be assigned
        // exactly once here or the class does not compile.
        btnCancel = 2131099705;
        btnOk = 2131099714;
        edtFeedback = 2131099753;
        fiveStars = 2131099769;
        ivStar1 = 2131099796;
        ivStar2 = 2131099797;
        ivStar3 = 2131099798;
        ivStar4 = 2131099799;
        ivStar5 = 2131099800;
        line = 2131099805;
        llBottomButtons = 2131099811;
        tvAfterRatingMessage = 2131099859;
        tvLater = 2131099879;
        tvTitle = 2131099901;
    }
}
