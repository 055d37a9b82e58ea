/*
 * Maps each string resource name to the integer ID that Android resource lookups such as getString
 * take, instead of holding the text itself. Every value shares the high bytes 0x7f0f. The low 16
 * bits count up by one per line, in order of name, from 0x0000 to 0x00ca. There are no methods or
 * state, only a read-only table. Its values must stay unique so that no two names resolve to the
 * same text.
 */
package com.ixleria.zhenxuan;

/**
 * The class is final and has only constant fields, so callers read the fields statically and
 * nothing is constructed. Each field is a static final int with a constant initializer, so Java
 * copies the number into every class that reads it. Changing a value here has no effect on
 * already-built callers until they are rebuilt too.
 */
public final class R$string {
  /**
   * This is entry index 0 of the string table, since 0x7f0f0000 minus the shared 0x7f0f0000 base
   * is zero. Order follows the full name, so abandon_assets comes before the abc_ entries: its
   * third letter a sorts before c.
   */
  public static final int abandon_assets = 0x7f0f0000;
  public static final int abc_action_bar_home_description = 0x7f0f0001;
  public static final int abc_action_bar_up_description = 0x7f0f0002;
  public static final int abc_action_menu_overflow_description = 0x7f0f0003;
  public static final int abc_action_mode_done = 0x7f0f0004;
  public static final int abc_activity_chooser_view_see_all = 0x7f0f0005;
  public static final int abc_activitychooserview_choose_application = 0x7f0f0006;
  public static final int abc_capital_off = 0x7f0f0007;
  public static final int abc_capital_on = 0x7f0f0008;
  /**
   * The low byte counts in hex. abc_menu_alt_shortcut_label is 0x09 (entry 9) and the next line is
   * 0x0a (entry 10), not 0x10, so reading these as decimal gives wrong positions.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f0f0009;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000a;
  public static final int abc_menu_delete_shortcut_label = 0x7f0f000b;
  public static final int abc_menu_enter_shortcut_label = 0x7f0f000c;
  public static final int abc_menu_function_shortcut_label = 0x7f0f000d;
  public static final int abc_menu_meta_shortcut_label = 0x7f0f000e;
  public static final int abc_menu_shift_shortcut_label = 0x7f0f000f;
  public static final int abc_menu_space_shortcut_label = 0x7f0f0010;
  public static final int abc_menu_sym_shortcut_label = 0x7f0f0011;
  public static final int abc_prepend_shortcut_label = 0x7f0f0012;
  public static final int abc_search_hint = 0x7f0f0013;
  public static final int abc_searchview_description_clear = 0x7f0f0014;
  public static final int abc_searchview_description_query = 0x7f0f0015;
  public static final int abc_searchview_description_search = 0x7f0f0016;
  public static final int abc_searchview_description_submit = 0x7f0f0017;
  public static final int abc_searchview_description_voice = 0x7f0f0018;
  public static final int abc_shareactionprovider_share_with = 0x7f0f0019;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0f001a;
  public static final int abc_toolbar_collapse_description = 0x7f0f001b;
  /**
   * Unprefixed names interleave with prefixed ones purely by spelling. about_us at 0x1c, entry 28,
   * follows abc_toolbar_collapse_description at 0x1b because o sorts after c.
   */
  public static final int about_us = 0x7f0f001c;
  public static final int account_cancel_fail = 0x7f0f001d;
  public static final int account_cancel_success = 0x7f0f001e;
  public static final int account_destroy = 0x7f0f001f;
  public static final int account_destroy_apply = 0x7f0f0020;
  public static final int account_destroy_note = 0x7f0f0021;
  public static final int account_destroy_prompt = 0x7f0f0022;
  public static final int account_destroy_prompt_title = 0x7f0f0023;
  public static final int account_destroy_rule = 0x7f0f0024;
  public static final int account_destroy_title = 0x7f0f0025;
  public static final int agree_continue = 0x7f0f0026;
  public static final int agree_protocol = 0x7f0f0027;
  public static final int agree_protocol_note = 0x7f0f0028;
  public static final int androidx_startup = 0x7f0f0029;
  /**
   * As a worked position, 0x2a is 2 times 16 plus 10, so app_name is entry 42, the 43rd string in
   * the table.
   */
  public static final int app_name = 0x7f0f002a;
  public static final int appbar_scrolling_view_behavior = 0x7f0f002b;
  public static final int auth_fail = 0x7f0f002c;
  public static final int authsdk_app_name = 0x7f0f002d;
  public static final int auto_regist = 0x7f0f002e;
  public static final int bottom_sheet_behavior = 0x7f0f002f;
  public static final int bottomsheet_action_expand_halfway = 0x7f0f0030;
  public static final int browser_client_install = 0x7f0f0031;
  /**
   * Code should refer to these names, never to literal numbers such as 0x7f0f0032, because each
   * value is tied to its place in the sorted list shown here.
   */
  public static final int cancel = 0x7f0f0032;
  public static final int character_counter_content_description = 0x7f0f0033;
  public static final int character_counter_overflowed_content_description = 0x7f0f0034;
  public static final int character_counter_pattern = 0x7f0f0035;
  public static final int chip_text = 0x7f0f0036;
  public static final int clear_text_end_icon_content_description = 0x7f0f0037;
  public static final int close = 0x7f0f0038;
  public static final int confirm = 0x7f0f0039;
  public static final int confirm_destroy = 0x7f0f003a;
  public static final int continue_close = 0x7f0f003b;
  public static final int copy_right = 0x7f0f003c;
  public static final int default_cc = 0x7f0f003d;
  public static final int destroy_prompt = 0x7f0f003e;
  public static final int email_client_install = 0x7f0f003f;
  public static final int error_icon_content_description = 0x7f0f0040;
  public static final int exposed_dropdown_menu_content_description = 0x7f0f0041;
  public static final int fab_transformation_scrim_behavior = 0x7f0f0042;
  public static final int fab_transformation_sheet_behavior = 0x7f0f0043;
  public static final int get_verify_code = 0x7f0f0044;
  public static final int go_continue = 0x7f0f0045;
  public static final int go_open = 0x7f0f0046;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0047;
  /**
   * Nine consecutive entries from 0x48 to 0x50 (entries 72 through 80) share the hms_ prefix. They
   * are again ordered among themselves by name, so hms_apk_not_installed_hints comes first.
   */
  public static final int hms_apk_not_installed_hints = 0x7f0f0048;
  public static final int hms_bindfaildlg_message = 0x7f0f0049;
  public static final int hms_bindfaildlg_title = 0x7f0f004a;
  public static final int hms_confirm = 0x7f0f004b;
  public static final int hms_is_spoof = 0x7f0f004c;
  public static final int hms_push_channel = 0x7f0f004d;
  public static final int hms_push_google = 0x7f0f004e;
  public static final int hms_push_vmall = 0x7f0f004f;
  public static final int hms_spoof_hints = 0x7f0f0050;
  public static final int icon_content_description = 0x7f0f0051;
  public static final int input_img_code = 0x7f0f0052;
  public static final int input_phone = 0x7f0f0053;
  public static final int input_right_phone = 0x7f0f0054;
  public static final int input_verify_code = 0x7f0f0055;
  public static final int item_view_role_description = 0x7f0f0056;
  public static final int keep_open = 0x7f0f0057;
  /**
   * load_fail at 0x58 sits just before loading_title at 0x59 because an underscore sorts before
   * the letter i in character order. The same rule puts abc_activity_chooser_view_see_all ahead of
   * abc_activitychooserview_choose_application.
   */
  public static final int load_fail = 0x7f0f0058;
  public static final int loading_title = 0x7f0f0059;
  public static final int local_mobile_login = 0x7f0f005a;
  public static final int login_fail = 0x7f0f005b;
  public static final int logout = 0x7f0f005c;
  /**
   * The material_ run starts at 0x5d, entry 93, and ends at 0x70, entry 112. That gives 20 entries
   * before msg_code_login at 0x71.
   */
  public static final int material_clock_display_divider = 0x7f0f005d;
  public static final int material_clock_toggle_content_description = 0x7f0f005e;
  public static final int material_hour_selection = 0x7f0f005f;
  public static final int material_hour_suffix = 0x7f0f0060;
  public static final int material_minute_selection = 0x7f0f0061;
  public static final int material_minute_suffix = 0x7f0f0062;
  public static final int material_motion_easing_accelerated = 0x7f0f0063;
  public static final int material_motion_easing_decelerated = 0x7f0f0064;
  public static final int material_motion_easing_emphasized = 0x7f0f0065;
  public static final int material_motion_easing_linear = 0x7f0f0066;
  public static final int material_motion_easing_standard = 0x7f0f0067;
  public static final int material_slider_range_end = 0x7f0f0068;
  public static final int material_slider_range_start = 0x7f0f0069;
  public static final int material_timepicker_am = 0x7f0f006a;
  public static final int material_timepicker_clock_mode_description = 0x7f0f006b;
  public static final int material_timepicker_hour = 0x7f0f006c;
  public static final int material_timepicker_minute = 0x7f0f006d;
  public static final int material_timepicker_pm = 0x7f0f006e;
  public static final int material_timepicker_select_time = 0x7f0f006f;
  public static final int material_timepicker_text_input_mode_description = 0x7f0f0070;
  /**
   * msg_code_login sorts before the mtrl_ names because its second letter s comes before t.
   */
  public static final int msg_code_login = 0x7f0f0071;
  /**
   * The similarly named mtrl_badge_content_description is not in this table. It is a plurals
   * resource with type byte 0x0e, so its ID 0x7f0e0000 cannot collide with any string ID here, all
   * of which carry 0x0f.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f0f0072;
  public static final int mtrl_chip_close_icon_content_description = 0x7f0f0073;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0f0074;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f0075;
  public static final int mtrl_picker_a11y_next_month = 0x7f0f0076;
  public static final int mtrl_picker_a11y_prev_month = 0x7f0f0077;
  public static final int mtrl_picker_announce_current_selection = 0x7f0f0078;
  public static final int mtrl_picker_cancel = 0x7f0f0079;
  public static final int mtrl_picker_confirm = 0x7f0f007a;
  public static final int mtrl_picker_date_header_selected = 0x7f0f007b;
  public static final int mtrl_picker_date_header_title = 0x7f0f007c;
  public static final int mtrl_picker_date_header_unselected = 0x7f0f007d;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f0f007e;
  public static final int mtrl_picker_invalid_format = 0x7f0f007f;
  public static final int mtrl_picker_invalid_format_example = 0x7f0f0080;
  public static final int mtrl_picker_invalid_format_use = 0x7f0f0081;
  public static final int mtrl_picker_invalid_range = 0x7f0f0082;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f0f0083;
  public static final int mtrl_picker_out_of_range = 0x7f0f0084;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f0085;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f0086;
  public static final int mtrl_picker_range_header_selected = 0x7f0f0087;
  public static final int mtrl_picker_range_header_title = 0x7f0f0088;
  public static final int mtrl_picker_range_header_unselected = 0x7f0f0089;
  public static final int mtrl_picker_save = 0x7f0f008a;
  public static final int mtrl_picker_text_input_date_hint = 0x7f0f008b;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f008c;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f008d;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f0f008e;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f0f008f;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f0f0090;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f0091;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f0f0092;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f0093;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f0f0094;
  /**
   * The 35 mtrl_ entries run from 0x72 to 0x94 (entries 114 to 148), and my_center resumes the
   * sequence at 0x95, entry 149.
   */
  public static final int my_center = 0x7f0f0095;
  public static final int no_net = 0x7f0f0096;
  public static final int not_agree = 0x7f0f0097;
  public static final int not_upgrade = 0x7f0f0098;
  public static final int now_upgrade = 0x7f0f0099;
  public static final int one_key_login = 0x7f0f009a;
  public static final int password_toggle_content_description = 0x7f0f009b;
  public static final int path_password_eye = 0x7f0f009c;
  public static final int path_password_eye_mask_strike_through = 0x7f0f009d;
  public static final int path_password_eye_mask_visible = 0x7f0f009e;
  public static final int path_password_strike_through = 0x7f0f009f;
  /**
   * permission_open_setting at 0xa0, entry 160, and setting_open_permission at 0xb9, entry 185,
   * are separate entries despite reusing the same words. Each ID therefore yields its own text.
   */
  public static final int permission_open_setting = 0x7f0f00a0;
  public static final int personal_recommend = 0x7f0f00a1;
  public static final int personal_recommend_close = 0x7f0f00a2;
  public static final int personal_recommend_close_tip = 0x7f0f00a3;
  public static final int personal_recommend_open_tip = 0x7f0f00a4;
  public static final int personal_recommend_opened = 0x7f0f00a5;
  public static final int please_login = 0x7f0f00a6;
  public static final int private_protocol_prompt = 0x7f0f00a7;
  public static final int prompt = 0x7f0f00a8;
  public static final int protocol_note = 0x7f0f00a9;
  public static final int protocol_title = 0x7f0f00aa;
  public static final int push_cat_body = 0x7f0f00ab;
  public static final int push_cat_head = 0x7f0f00ac;
  public static final int push_msg = 0x7f0f00ad;
  public static final int re_get_verify_code = 0x7f0f00ae;
  /**
   * re_get_verify_code_timer directly follows re_get_verify_code at 0xaf because a name that
   * extends another sorts after it. The same prefix rule places account_destroy before
   * account_destroy_apply and personal_recommend before personal_recommend_close.
   */
  public static final int re_get_verify_code_timer = 0x7f0f00af;
  public static final int regist_protocol_prompt = 0x7f0f00b0;
  public static final int reload = 0x7f0f00b1;
  public static final int report_email = 0x7f0f00b2;
  public static final int report_email_prompt = 0x7f0f00b3;
  public static final int report_phone = 0x7f0f00b4;
  public static final int report_phone_prompt = 0x7f0f00b5;
  public static final int retry = 0x7f0f00b6;
  public static final int search_menu_title = 0x7f0f00b7;
  public static final int set = 0x7f0f00b8;
  public static final int setting_open_permission = 0x7f0f00b9;
  public static final int shop = 0x7f0f00ba;
  public static final int skip_this_version = 0x7f0f00bb;
  public static final int sms_verify_login = 0x7f0f00bc;
  /**
   * As an index check, 0xbd is 11 times 16 plus 13, which gives entry 189 for
   * status_bar_notification_info_overflow.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0f00bd;
  public static final int system_default_channel = 0x7f0f00be;
  /**
   * Five tab_ entries occupy 0xbf through 0xc3, entries 191 to 195, in the order cart, category,
   * home, mine, order.
   */
  public static final int tab_cart = 0x7f0f00bf;
  public static final int tab_category = 0x7f0f00c0;
  public static final int tab_home = 0x7f0f00c1;
  public static final int tab_mine = 0x7f0f00c2;
  public static final int tab_order = 0x7f0f00c3;
  public static final int use_storage_permission_prompt = 0x7f0f00c4;
  public static final int verify_code_send_to = 0x7f0f00c5;
  public static final int version = 0x7f0f00c6;
  public static final int x5web_app_name = 0x7f0f00c7;
  public static final int yzappsdk_save_image = 0x7f0f00c8;
  public static final int yzappsdk_save_image_failed = 0x7f0f00c9;
  /**
   * This is the last entry: 0xca is 12 times 16 plus 10, entry 202, so the table holds 203 strings
   * indexed 0 to 202 with no gaps.
   */
  public static final int yzappsdk_save_image_succeed = 0x7f0f00ca;
}
