/*
 * Holds 189 named int constants and nothing else: no methods, no instance state and no logic, so
 * callers read a field directly, such as StringResourceIds.copy, and pass the number on to
 * whatever accepts it. Every field is static final and initialized with a literal, which makes it
 * a compile-time constant that javac copies into each class that reads it rather than loading it
 * from here at run time. Values rise strictly in source order, from 2131492864 to 2131493072,
 * while the names run alphabetically, so the two orders agree and no two fields share a value.
 */
package unnamed;

/**
 * Declared abstract with no constructor, so no code can write new StringResourceIds(); a subclass
 * could still be declared and instantiated, though it would gain nothing since every member is
 * static. Because the fields are compile-time constants, a class compiled against an older copy
 * keeps the old number until it is recompiled, so changing a value here means rebuilding every
 * reader as well.
 */
public abstract class StringResourceIds {
    /**
     * Lowest value in the class; the highest, zoom, sits 208 above it, so the 189 fields occupy
     * 189 of the 209 values in that span and 20 values are held by no field here.
     */
    public static final int add_contact = 2131492864;
    public static final int add_event = 2131492865;
    public static final int address = 2131492866;
    /**
     * The step from address at 2131492866 to all at 2131492870 leaves three values unused; such
     * gaps mean a field's value cannot be found by adding a fixed step to its neighbour's, so each
     * one must be read by name.
     */
    public static final int all = 2131492870;
    public static final int all_day_event = 2131492871;
    public static final int amazon = 2131492872;
    public static final int app_name_default = 2131492873;
    public static final int app_not_installed_notice = 2131492874;
    public static final int auto_copy_to_clipboard = 2131492875;
    public static final int auto_focus = 2131492876;
    public static final int auto_focus_description = 2131492877;
    public static final int auto_focus_metering = 2131492878;
    public static final int auto_focus_speed = 2131492879;
    public static final int auto_open_detected_code = 2131492880;
    public static final int auto_open_url = 2131492881;
    public static final int auto_search_web = 2131492882;
    public static final int back = 2131492883;
    public static final int batch_mode_enabled = 2131492884;
    public static final int bing = 2131492885;
    public static final int book = 2131492886;
    public static final int call = 2131492887;
    public static final int camera_size = 2131492888;
    public static final int cancel = 2131492889;
    public static final int change_flash_mode = 2131492890;
    public static final int clear_button_instruction = 2131492891;
    public static final int clear_screen = 2131492892;
    /**
     * Since all values are distinct compile-time constants, they can serve as case labels in a
     * single switch; the compiler rejects a switch whose labels repeat a value, so any new field
     * needs a value no other field uses.
     */
    public static final int code_count_format = 2131492893;
    /**
     * Here the sequence skips 2131492894, one of the single-value gaps that also appear just
     * before delete, for_default, generate_qr_code, location and qr_code.
     */
    public static final int common_google_play_services_enable_button = 2131492895;
    public static final int common_google_play_services_enable_text = 2131492896;
    public static final int common_google_play_services_enable_title = 2131492897;
    public static final int common_google_play_services_install_button = 2131492898;
    public static final int common_google_play_services_install_text = 2131492899;
    public static final int common_google_play_services_install_title = 2131492900;
    public static final int common_google_play_services_notification_channel_name = 2131492901;
    public static final int common_google_play_services_notification_ticker = 2131492902;
    public static final int common_google_play_services_unknown_issue = 2131492903;
    public static final int common_google_play_services_unsupported_text = 2131492904;
    public static final int common_google_play_services_update_button = 2131492905;
    public static final int common_google_play_services_update_text = 2131492906;
    public static final int common_google_play_services_update_title = 2131492907;
    public static final int common_google_play_services_updating_text = 2131492908;
    public static final int common_google_play_services_wear_update_text = 2131492909;
    public static final int common_open_on_phone = 2131492910;
    public static final int common_signin_button_text = 2131492911;
    public static final int common_signin_button_text_long = 2131492912;
    public static final int company = 2131492913;
    public static final int connect = 2131492914;
    public static final int contact = 2131492915;
    public static final int contact_website = 2131492916;
    public static final int contents_from_clipboard = 2131492917;
    public static final int copied_to_clipboard_format = 2131492918;
    public static final int copy = 2131492919;
    public static final int copy_password = 2131492920;
    public static final int create = 2131492921;
    public static final int dark_mode = 2131492922;
    public static final int dark_mode_system = 2131492923;
    public static final int delete = 2131492925;
    public static final int delete_all_history = 2131492926;
    public static final int delete_item = 2131492927;
    public static final int description = 2131492928;
    public static final int duck_duck_go = 2131492929;
    public static final int ebay = 2131492930;
    public static final int ecosia = 2131492931;
    public static final int email = 2131492932;
    public static final int end_date = 2131492933;
    public static final int error = 2131492934;
    public static final int error_camera = 2131492935;
    public static final int error_iap_not_available = 2131492936;
    public static final int error_purchase_cancelled = 2131492937;
    public static final int event = 2131492938;
    public static final int fast = 2131492939;
    public static final int feedback_description = 2131492940;
    public static final int feedback_title = 2131492941;
    public static final int for_default = 2131492943;
    public static final int for_fast_devices = 2131492944;
    public static final int for_slow_devices = 2131492945;
    public static final int gallery_alternative_title = 2131492946;
    public static final int generate_qr_code = 2131492948;
    public static final int go_app_setting = 2131492949;
    public static final int go_pro_already_message = 2131492950;
    public static final int go_pro_message = 2131492951;
    public static final int go_pro_title = 2131492952;
    public static final int google = 2131492953;
    /**
     * history follows google at 2131492953 after a four-value gap, so a field's position in the
     * list does not give its value: history is the 84th field, yet it sits 94 above add_contact
     * rather than 83.
     */
    public static final int history = 2131492958;
    public static final int history_delete_cancel = 2131492959;
    public static final int history_delete_message = 2131492960;
    public static final int history_delete_ok = 2131492961;
    public static final int history_delete_title = 2131492962;
    public static final int important = 2131492963;
    public static final int instructions = 2131492964;
    public static final int invalid_code_format = 2131492965;
    public static final int item_removed = 2131492966;
    public static final int location = 2131492968;
    public static final int map = 2131492969;
    public static final int mark_star = 2131492970;
    public static final int medium = 2131492971;
    public static final int name = 2131492972;
    public static final int no_data = 2131492973;
    public static final int no_password = 2131492974;
    public static final int no_thanks = 2131492975;
    public static final int ok = 2131492976;
    public static final int only_scan_qr_code = 2131492977;
    public static final int only_scan_qr_code_hint = 2131492978;
    public static final int open = 2131492979;
    public static final int open_link = 2131492980;
    public static final int open_map = 2131492981;
    public static final int other = 2131492982;
    public static final int password = 2131492983;
    public static final int paste_wifi_password_format = 2131492984;
    public static final int permission_denied_camera_and_file = 2131492985;
    public static final int permission_denied_camera_and_file_setting = 2131492986;
    public static final int permission_denied_title = 2131492987;
    public static final int phone = 2131492988;
    public static final int please_turn_on_internet = 2131492989;
    public static final int privacy_policy = 2131492990;
    public static final int product = 2131492991;
    public static final int product_explanation_answer = 2131492992;
    public static final int product_explanation_question = 2131492993;
    public static final int qr_code = 2131492995;
    public static final int qr_code_saved = 2131492996;
    public static final int rate = 2131492997;
    public static final int rate_this_app = 2131492998;
    public static final int rating_message_5stars_thank = 2131492999;
    public static final int rating_message_already_rated = 2131493000;
    public static final int rating_message_feedback_hint = 2131493001;
    public static final int rating_message_feedback_thanks = 2131493002;
    public static final int rating_message_improve_question = 2131493003;
    public static final int rating_message_later = 2131493004;
    public static final int rating_question = 2131493005;
    public static final int recommend_this_app = 2131493006;
    public static final int remove_star = 2131493007;
    public static final int retry = 2131493008;
    /**
     * save jumps to 2131493016 from retry at 2131493008, skipping seven values, the widest gap in
     * the class; the alphabetical order of names still holds across it.
     */
    public static final int save = 2131493016;
    public static final int scan = 2131493017;
    public static final int scan_image = 2131493018;
    public static final int scanner_threads = 2131493019;
    public static final int search = 2131493020;
    public static final int search_engine = 2131493021;
    public static final int search_on_store = 2131493022;
    public static final int search_product_on = 2131493023;
    public static final int search_product_on_format = 2131493024;
    public static final int send = 2131493025;
    public static final int send_email = 2131493026;
    public static final int send_sms = 2131493027;
    public static final int send_to = 2131493028;
    public static final int setting_section_appearance = 2131493029;
    public static final int setting_section_camera = 2131493030;
    public static final int setting_section_scanner = 2131493031;
    public static final int setting_section_share_info = 2131493032;
    public static final int settings = 2131493033;
    public static final int share = 2131493034;
    public static final int show_scanning_effect = 2131493035;
    public static final int slow = 2131493036;
    public static final int sms = 2131493037;
    public static final int sound = 2131493038;
    public static final int ssid = 2131493039;
    public static final int start_date = 2131493040;
    public static final int startup_with_batch_mode = 2131493041;
    /**
     * All values are positive and far below Integer.MAX_VALUE, so differences between them, such
     * as zoom minus add_contact giving 208, fit easily in an int without overflow.
     */
    public static final int status_bar_notification_info_overflow = 2131493042;
    public static final int store_images = 2131493043;
    public static final int support_other_developers = 2131493044;
    public static final int text = 2131493045;
    public static final int thanks_your_support = 2131493046;
    public static final int this_week = 2131493047;
    public static final int title = 2131493048;
    public static final int today = 2131493049;
    public static final int undo = 2131493050;
    public static final int unknown_country_origin = 2131493051;
    public static final int url = 2131493052;
    public static final int use_share_from_other_apps = 2131493053;
    public static final int use_share_from_other_apps_message = 2131493054;
    public static final int vibrate = 2131493055;
    public static final int view_all_history = 2131493056;
    public static final int view_code = 2131493057;
    public static final int view_on_google_drive = 2131493058;
    public static final int view_on_google_maps = 2131493059;
    public static final int view_on_store = 2131493060;
    public static final int view_on_youtube = 2131493061;
    public static final int wifi = 2131493062;
    public static final int wifi_connecting = 2131493063;
    public static final int wifi_ins_answer = 2131493064;
    public static final int wifi_ins_click = 2131493065;
    public static final int wifi_ins_paste = 2131493066;
    public static final int wifi_ins_question = 2131493067;
    public static final int wifi_ins_select_network_format = 2131493068;
    public static final int wifi_please_turn_on = 2131493069;
    public static final int yahoo = 2131493070;
    public static final int yandex = 2131493071;
    /**
     * Highest value in the class, 208 above add_contact; a new field whose name sorts after this
     * one and whose value is larger keeps both orders in step, while a value placed inside a gap
     * keeps them in step only if its name also sorts between that gap's neighbours.
     */
    public static final int zoom = 2131493072;
}
