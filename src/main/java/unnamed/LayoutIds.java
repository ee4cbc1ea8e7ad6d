/*
 * Integer ids for layout resources; EmailFragment passes fragment_qr_generator_email to
 * LayoutInflater.inflate. Each value must match the id the packaged resources give that layout, or
 * inflate either throws Resources.NotFoundException or loads a different layout.
 */
package unnamed;

/**
 * Only static constants, no instances. Because they are compile-time constants, callers copy the
 * values, so a change takes effect only when dependent classes are recompiled.
 */
public abstract class LayoutIds {
  public static final int activity_qr_code_genarator = 2131230723;
  public static final int barcode_generator_history_activity = 2131230726;
  public static final int barcode_generator_history_item = 2131230727;
  public static final int container = 2131230730;
  public static final int fragment_qr_code_result = 2131230735;
  public static final int fragment_qr_generator_contact = 2131230736;
  public static final int fragment_qr_generator_email = 2131230737;
  public static final int fragment_qr_generator_event = 2131230738;
  public static final int fragment_qr_generator_phone = 2131230739;
  public static final int fragment_qr_generator_sms = 2131230740;
  public static final int fragment_qr_generator_text = 2131230741;
  public static final int fragment_qr_generator_url = 2131230742;
  public static final int fragment_qr_generator_wifi = 2131230743;
  public static final int notification_action = 2131230746;
  public static final int notification_action_tombstone = 2131230747;
  public static final int notification_template_custom_big = 2131230748;
  public static final int notification_template_icon_group = 2131230749;
  public static final int notification_template_part_chronometer = 2131230750;
  public static final int notification_template_part_time = 2131230751;
  public static final int qr_generator_view_qr_image = 2131230754;
  public static final int rating_dialog = 2131230755;
  public static final int rating_widget_star = 2131230756;
  public static final int toolbar = 2131230757;
  public static final int view_button_create = 2131230775;
  public static final int view_snackbar = 2131230782;
  public static final int view_spinner_text = 2131230783;
}
