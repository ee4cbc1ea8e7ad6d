/*
 * Holds integer identifiers for dimension resources as static constants: browser-action menu
 * sizes, compat button insets and padding, and notification layout sizes.
 */
package unnamed;

public abstract class ResourceDimens {

    /**
     * Blank final; its value is set in the static block below, unlike the fields that are
     * initialized inline.
     */
    public static final int browser_actions_context_menu_max_width;

    public static final int browser_actions_context_menu_min_padding;

    /**
     * Inline-initialized fields are compile-time constants, so javac copies their values into
     * classes that read them, and changing one needs those classes recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2130968584;

    public static final int compat_button_inset_vertical_material = 2130968585;

    public static final int compat_button_padding_horizontal_material = 2130968586;

    public static final int compat_button_padding_vertical_material = 2130968587;

    public static final int compat_control_corner_material = 2130968588;

    public static final int compat_notification_large_icon_max_height = 2130968589;

    public static final int compat_notification_large_icon_max_width = 2130968590;

    public static final int notification_action_icon_size = 2130968608;

    public static final int notification_action_text_size = 2130968609;

    public static final int notification_big_circle_margin = 2130968610;

    public static final int notification_content_margin_start = 2130968611;

    public static final int notification_large_icon_height = 2130968612;

    public static final int notification_large_icon_width = 2130968613;

    public static final int notification_main_column_padding_top = 2130968614;

    public static final int notification_media_narrow_margin = 2130968615;

    public static final int notification_right_icon_size = 2130968616;

    public static final int notification_right_side_padding_top = 2130968617;

    public static final int notification_small_icon_background_padding = 2130968618;

    public static final int notification_small_icon_size_as_large = 2130968619;

    public static final int notification_subtext_size = 2130968620;

    public static final int notification_top_pad = 2130968621;

    public static final int notification_top_pad_large_text = 2130968622;

    static {
        // Fields set here are not constant expressions, so other classes read them at run time and
        // they cannot serve as switch case labels; each must be assigned exactly once or
        // compilation fails.
        browser_actions_context_menu_max_width = 2130968579;
        browser_actions_context_menu_min_padding = 2130968580;
    }
}
