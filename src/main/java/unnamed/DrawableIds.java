/*
 * Holds integer constants naming drawable resources. Each is a static final int, so callers copy
 * the value in at compile time and must be rebuilt when a value here changes. The class is
 * abstract and declares nothing but these constants.
 */
package unnamed;

/**
 * <p>Ids of the drawable resources.</p>
 */
public abstract class DrawableIds {

    /**
     * Values rise in the same order as the names sort, each constant larger than the one before
     * it.
     */
    public static final int bg_border_accent = 2131034112;
    public static final int bg_border_line = 2131034113;
    public static final int bg_border_line_transparent = 2131034114;
    /**
     * The value jumps by three from the previous entry, so the ids do not form a contiguous range
     * and no id should be derived by adding to another.
     */
    public static final int bg_card_view = 2131034117;
    public static final int bg_primary_button = 2131034118;
    /**
     * Here the value jumps by 22 from the previous constant, another gap in the sequence.
     */
    public static final int effect_ripple_accent = 2131034140;
    public static final int effect_ripple_accent_outer = 2131034141;
    /**
     * The ic_ entries run from 2131034144 to 2131034190 with several gaps; for example, no entry
     * here uses 2131034157.
     */
    public static final int ic_arrow_right = 2131034144;
    public static final int ic_back = 2131034145;
    public static final int ic_barcode = 2131034146;
    public static final int ic_book = 2131034147;
    public static final int ic_calendar = 2131034148;
    public static final int ic_call = 2131034149;
    public static final int ic_call_small = 2131034150;
    public static final int ic_clean = 2131034151;
    public static final int ic_clear = 2131034152;
    public static final int ic_clock = 2131034153;
    public static final int ic_close = 2131034154;
    public static final int ic_contact = 2131034155;
    public static final int ic_copy = 2131034156;
    public static final int ic_crop = 2131034158;
    public static final int ic_delete = 2131034159;
    public static final int ic_flash_off = 2131034163;
    public static final int ic_flash_on = 2131034164;
    public static final int ic_gallery = 2131034165;
    public static final int ic_history = 2131034166;
    public static final int ic_home_small = 2131034167;
    public static final int ic_like = 2131034168;
    public static final int ic_link = 2131034169;
    public static final int ic_location = 2131034170;
    public static final int ic_location_small = 2131034171;
    public static final int ic_lock_small = 2131034172;
    public static final int ic_mail = 2131034175;
    public static final int ic_mail_small = 2131034176;
    public static final int ic_open_external = 2131034178;
    public static final int ic_organization_small = 2131034179;
    public static final int ic_premium = 2131034180;
    public static final int ic_search = 2131034181;
    public static final int ic_share = 2131034182;
    public static final int ic_sms = 2131034183;
    public static final int ic_star = 2131034184;
    public static final int ic_star_fill = 2131034185;
    public static final int ic_text = 2131034186;
    public static final int ic_website_small = 2131034188;
    public static final int ic_wifi = 2131034189;
    public static final int ic_wifi_small = 2131034190;
    /**
     * From this entry to the end of the class, the values are consecutive, each exactly one above
     * the last.
     */
    public static final int notification_action_background = 2131034191;
    public static final int notification_bg = 2131034192;
    public static final int notification_bg_low = 2131034193;
    public static final int notification_bg_low_normal = 2131034194;
    public static final int notification_bg_low_pressed = 2131034195;
    public static final int notification_bg_normal = 2131034196;
    public static final int notification_bg_normal_pressed = 2131034197;
    public static final int notification_icon_background = 2131034198;
    public static final int notification_template_icon_bg = 2131034199;
    public static final int notification_template_icon_low_bg = 2131034200;
    public static final int notification_tile_bg = 2131034201;
    public static final int notify_panel_notification_icon_bg = 2131034202;

}
