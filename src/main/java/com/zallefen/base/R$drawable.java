/*
 * Holds named integer handles for drawable resources, one public static final int per drawable, so
 * other code can pass a name instead of a raw value to resource-loading calls that take an int.
 * The class keeps no state and has no behaviour: it is final and its only constructor is private,
 * so it serves only as a namespace of constants. Every value shares the high bits 0x7f08, and the
 * values rise strictly from top to bottom in the same order as the alphabetical order of the
 * names. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed value only reaches code that is recompiled against it.
 */
package com.zallefen.base;

public final class R$drawable {
  /**
   * Each value here is larger than the one above it, so no two names share a value. Because the
   * fields are constant expressions, a switch over drawable IDs can use these names as case labels
   * without raising a duplicate-label error.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001f;

  /**
   * Inside the abc_ run the values step by exactly one per line, from 0x7f08001f up to 0x7f08006d.
   * Across the whole class they do not, so an ID should never be worked out by adding an offset to
   * another name.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080020;

  public static final int abc_btn_borderless_material = 0x7f080021;

  public static final int abc_btn_check_material = 0x7f080022;

  public static final int abc_btn_check_material_anim = 0x7f080023;

  /**
   * The _000 and _015 suffixes sort as strings, which is why they get adjacent values 0x7f080024
   * and 0x7f080025. Nothing in this class links the two beyond that ordering.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080024;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080025;

  public static final int abc_btn_colored_material = 0x7f080026;

  public static final int abc_btn_default_mtrl_shape = 0x7f080027;

  public static final int abc_btn_radio_material = 0x7f080028;

  public static final int abc_btn_radio_material_anim = 0x7f080029;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002a;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08002b;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002c;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002d;

  public static final int abc_cab_background_internal_bg = 0x7f08002e;

  public static final int abc_cab_background_top_material = 0x7f08002f;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080030;

  public static final int abc_control_background_material = 0x7f080031;

  public static final int abc_dialog_material_background = 0x7f080032;

  public static final int abc_edit_text_material = 0x7f080033;

  public static final int abc_ic_ab_back_material = 0x7f080034;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080035;

  public static final int abc_ic_clear_material = 0x7f080036;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080037;

  public static final int abc_ic_go_search_api_material = 0x7f080038;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080039;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003a;

  public static final int abc_ic_menu_overflow_material = 0x7f08003b;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003c;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003d;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003e;

  public static final int abc_ic_search_api_material = 0x7f08003f;

  public static final int abc_ic_voice_search_api_material = 0x7f080040;

  public static final int abc_item_background_holo_dark = 0x7f080041;

  public static final int abc_item_background_holo_light = 0x7f080042;

  public static final int abc_list_divider_material = 0x7f080043;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080044;

  public static final int abc_list_focused_holo = 0x7f080045;

  public static final int abc_list_longpressed_holo = 0x7f080046;

  public static final int abc_list_pressed_holo_dark = 0x7f080047;

  public static final int abc_list_pressed_holo_light = 0x7f080048;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080049;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08004a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08004b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08004c;

  public static final int abc_list_selector_holo_dark = 0x7f08004d;

  public static final int abc_list_selector_holo_light = 0x7f08004e;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004f;

  public static final int abc_popup_background_mtrl_mult = 0x7f080050;

  public static final int abc_ratingbar_indicator_material = 0x7f080051;

  public static final int abc_ratingbar_material = 0x7f080052;

  public static final int abc_ratingbar_small_material = 0x7f080053;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080054;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080055;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080056;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080057;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080058;

  public static final int abc_seekbar_thumb_material = 0x7f080059;

  public static final int abc_seekbar_tick_mark_material = 0x7f08005a;

  public static final int abc_seekbar_track_material = 0x7f08005b;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08005c;

  public static final int abc_spinner_textfield_background_material = 0x7f08005d;

  public static final int abc_star_black_48dp = 0x7f08005e;

  public static final int abc_star_half_black_48dp = 0x7f08005f;

  public static final int abc_switch_thumb_material = 0x7f080060;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080061;

  public static final int abc_tab_indicator_material = 0x7f080062;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080063;

  public static final int abc_text_cursor_material = 0x7f080064;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080065;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080066;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080067;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080068;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080069;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006a;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006b;

  public static final int abc_textfield_search_material = 0x7f08006c;

  public static final int abc_vector_test = 0x7f08006d;

  /**
   * The sequence jumps here from 0x7f08006d to 0x7f08014f. Subtracting one from this value gives
   * no name in this class, so code that walks IDs by arithmetic fails at this boundary.
   */
  public static final int app_dialog_loading_bg = 0x7f08014f;

  /**
   * The hide and show pair sit next to each other, at 0x7f080150 and 0x7f080151, only because
   * their names sort next to each other.
   */
  public static final int avd_hide_password = 0x7f080150;

  public static final int avd_show_password = 0x7f080151;

  /**
   * The value 0x7f080152 is skipped between the avd_ pair and this btn_ run. After the gap the run
   * continues by single steps up to 0x7f08015a.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080153;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080154;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080155;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080156;

  public static final int btn_radio_off_mtrl = 0x7f080157;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080158;

  public static final int btn_radio_on_mtrl = 0x7f080159;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08015a;

  /**
   * The design_ entries form a contiguous run, 0x7f080187 through 0x7f08018b, after another jump
   * from 0x7f08015a.
   */
  public static final int design_fab_background = 0x7f080187;

  public static final int design_ic_visibility = 0x7f080188;

  public static final int design_ic_visibility_off = 0x7f080189;

  public static final int design_password_eye = 0x7f08018a;

  public static final int design_snackbar_background = 0x7f08018b;

  /**
   * Here the values jump from 0x7f08018b to 0x7f0805f4, the largest gap seen so far in this class.
   */
  public static final int home_top_bar_out_icon = 0x7f0805f4;

  public static final int ic_clock_black_24dp = 0x7f0805f5;

  /**
   * This entry is three above ic_clock_black_24dp: 0x7f0805f5 is followed by 0x7f0805f8, and the
   * next entry skips one more value, to 0x7f0805fa.
   */
  public static final int ic_keyboard_black_24dp = 0x7f0805f8;

  public static final int ic_mtrl_checked_circle = 0x7f0805fa;

  public static final int ic_mtrl_chip_checked_black = 0x7f0805fb;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0805fc;

  public static final int ic_mtrl_chip_close_circle = 0x7f0805fd;

  /**
   * The jz_ entries run without gaps from 0x7f0808ed to 0x7f080919. Within this block each name is
   * exactly one above the name before it.
   */
  public static final int jz_add_volume = 0x7f0808ed;

  public static final int jz_back_normal = 0x7f0808ee;

  public static final int jz_back_pressed = 0x7f0808ef;

  public static final int jz_back_tiny_normal = 0x7f0808f0;

  public static final int jz_back_tiny_pressed = 0x7f0808f1;

  public static final int jz_backward_icon = 0x7f0808f2;

  /**
   * The battery names sort as text, not as numbers, so level_100 (0x7f0808f4) falls between
   * level_10 (0x7f0808f3) and level_30 (0x7f0808f5). Code that picks an icon from a battery
   * percentage therefore has to map each level to its name explicitly, not add a step to level_10.
   */
  public static final int jz_battery_level_10 = 0x7f0808f3;

  public static final int jz_battery_level_100 = 0x7f0808f4;

  public static final int jz_battery_level_30 = 0x7f0808f5;

  public static final int jz_battery_level_50 = 0x7f0808f6;

  public static final int jz_battery_level_70 = 0x7f0808f7;

  public static final int jz_battery_level_90 = 0x7f0808f8;

  public static final int jz_bottom_bg = 0x7f0808f9;

  public static final int jz_bottom_progress = 0x7f0808fa;

  public static final int jz_bottom_seek_progress = 0x7f0808fb;

  public static final int jz_bottom_seek_thumb = 0x7f0808fc;

  public static final int jz_brightness_video = 0x7f0808fd;

  public static final int jz_clarity_popwindow_bg = 0x7f0808fe;

  /**
   * The selector entries are listed next to the plain normal and pressed entries further down, but
   * their values carry no link to them. Any pairing comes only from the name text.
   */
  public static final int jz_click_back_selector = 0x7f0808ff;

  public static final int jz_click_back_tiny_selector = 0x7f080900;

  public static final int jz_click_pause_selector = 0x7f080901;

  public static final int jz_click_play_selector = 0x7f080902;

  public static final int jz_click_replay_selector = 0x7f080903;

  public static final int jz_click_share_selector = 0x7f080904;

  public static final int jz_close_volume = 0x7f080905;

  public static final int jz_dialog_progress = 0x7f080906;

  public static final int jz_dialog_progress_bg = 0x7f080907;

  public static final int jz_enlarge = 0x7f080908;

  public static final int jz_forward_icon = 0x7f080909;

  public static final int jz_loading = 0x7f08090a;

  public static final int jz_loading_bg = 0x7f08090b;

  public static final int jz_pause_normal = 0x7f08090c;

  public static final int jz_pause_pressed = 0x7f08090d;

  public static final int jz_play_normal = 0x7f08090e;

  public static final int jz_play_pressed = 0x7f08090f;

  public static final int jz_restart_normal = 0x7f080910;

  public static final int jz_restart_pressed = 0x7f080911;

  public static final int jz_seek_thumb_normal = 0x7f080912;

  public static final int jz_seek_thumb_pressed = 0x7f080913;

  public static final int jz_share_normal = 0x7f080914;

  public static final int jz_share_pressed = 0x7f080915;

  public static final int jz_shrink = 0x7f080916;

  public static final int jz_title_bg = 0x7f080917;

  public static final int jz_volume_icon = 0x7f080918;

  public static final int jz_volume_progress_bg = 0x7f080919;

  /**
   * The value 0x7f08091a is skipped before this entry, so material_ does not follow directly on
   * jz_volume_progress_bg at 0x7f080919.
   */
  public static final int material_cursor_drawable = 0x7f08091b;

  public static final int material_ic_calendar_black_24dp = 0x7f08091c;

  public static final int material_ic_clear_black_24dp = 0x7f08091d;

  public static final int material_ic_edit_black_24dp = 0x7f08091e;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08091f;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080920;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080921;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080922;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080923;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080924;

  /**
   * The values jump from 0x7f080924 to 0x7f0809c0 here. After the jump the mtrl_, navigation_ and
   * notification_ entries climb by single steps up to notify_tips_bg at 0x7f0809d7.
   */
  public static final int mtrl_dialog_background = 0x7f0809c0;

  public static final int mtrl_dropdown_arrow = 0x7f0809c1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0809c2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0809c3;

  public static final int mtrl_ic_cancel = 0x7f0809c4;

  public static final int mtrl_ic_error = 0x7f0809c5;

  public static final int mtrl_navigation_bar_item_background = 0x7f0809c6;

  public static final int mtrl_popupmenu_background = 0x7f0809c7;

  public static final int mtrl_popupmenu_background_dark = 0x7f0809c8;

  public static final int mtrl_tabs_default_indicator = 0x7f0809c9;

  public static final int navigation_empty_icon = 0x7f0809ca;

  /**
   * In the notification_ entries, variants such as _low and _normal_pressed line up by string
   * sort. Their values say nothing about which background is a state of which.
   */
  public static final int notification_action_background = 0x7f0809cb;

  public static final int notification_bg = 0x7f0809cc;

  public static final int notification_bg_low = 0x7f0809cd;

  public static final int notification_bg_low_normal = 0x7f0809ce;

  public static final int notification_bg_low_pressed = 0x7f0809cf;

  public static final int notification_bg_normal = 0x7f0809d0;

  public static final int notification_bg_normal_pressed = 0x7f0809d1;

  public static final int notification_icon_background = 0x7f0809d2;

  public static final int notification_template_icon_bg = 0x7f0809d3;

  public static final int notification_template_icon_low_bg = 0x7f0809d4;

  public static final int notification_tile_bg = 0x7f0809d5;

  public static final int notify_panel_notification_icon_bg = 0x7f0809d6;

  public static final int notify_tips_bg = 0x7f0809d7;

  /**
   * From here to the end of the class, gaps reappear: 0x7f0809d9, 0x7f0809db, 0x7f0809dd and
   * 0x7f0809df each skip one value, and only the last pair is adjacent.
   */
  public static final int retry_bg = 0x7f0809d9;

  public static final int shadow_left = 0x7f0809db;

  /**
   * Despite the test_ prefix, this is an ordinary public constant that any code can read. It takes
   * part in the same ascending order as the entries around it.
   */
  public static final int test_custom_background = 0x7f0809dd;

  public static final int tooltip_frame_dark = 0x7f0809df;

  /**
   * The largest value in the class is 0x7f0809e0. Any range check built from these names should
   * take its upper bound from this field rather than from a literal.
   */
  public static final int tooltip_frame_light = 0x7f0809e0;

  /**
   * The constructor is private and empty, so no instance can be made from outside the class.
   * Combined with final, this means the class can neither be created nor extended, and every use
   * goes through the static fields.
   */
  private R$drawable() {}
}
