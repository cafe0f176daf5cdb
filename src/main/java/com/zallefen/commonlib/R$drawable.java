/*
 * Gives each drawable resource of the com.zallefen.commonlib package a named int constant, so Java
 * code can pass an Android resource ID by name instead of by number. The class holds only public
 * static final int fields and a private constructor, with no methods, no mutable state and no
 * order of calls to keep. All 920 fields hold distinct values, rising strictly from 2131230751 at
 * the top to 2131233400 at the bottom, so field order is value order. Runs of consecutive values
 * are broken by gaps where no field holds the number.
 */
package com.zallefen.commonlib;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated, and
 * every use reads a field statically, as in R$drawable.jz_loading. The dollar sign is part of the
 * source name and must be written in references. Each field is a constant variable under the Java
 * language rules because a literal initializes it, so it may serve as a switch case label. Classes
 * compiled against it embed the number itself, so editing a value here changes nothing in those
 * classes until they are recompiled.
 */
public final class R$drawable {
    /**
     * Android resource IDs pack a package byte, a type byte and a 16-bit entry index into one int.
     * Here 2131230751 is 0x7F08001F: package 0x7F, type 0x08, entry 31. The largest value in the
     * class, 2131233400, is only 2680 above 0x7F080000 (2131230720), well under 65536. Every field
     * therefore shares the upper half 0x7F08 and differs only in the entry index. With a top byte
     * of 0x7F, each value stays a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230751;
    public static final int abc_action_bar_item_background_material = 2131230752;
    public static final int abc_btn_borderless_material = 2131230753;
    public static final int abc_btn_check_material = 2131230754;
    public static final int abc_btn_check_material_anim = 2131230755;
    /**
     * The suffixes 000 and 015 are zero-padded to three digits, so their text order matches
     * numeric order and the two fields take adjacent values 2131230756 and 2131230757. The same
     * holds for the radio pair at 2131230762 and 2131230763.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230756;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230757;
    public static final int abc_btn_colored_material = 2131230758;
    public static final int abc_btn_default_mtrl_shape = 2131230759;
    public static final int abc_btn_radio_material = 2131230760;
    public static final int abc_btn_radio_material_anim = 2131230761;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230762;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230763;
    /**
     * The five-digit suffixes 00001 and 00012 likewise keep text order and numeric order together,
     * and the pair sits one after the other at 2131230764 and 2131230765.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230764;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230765;
    public static final int abc_cab_background_internal_bg = 2131230766;
    public static final int abc_cab_background_top_material = 2131230767;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230768;
    public static final int abc_control_background_material = 2131230769;
    public static final int abc_dialog_material_background = 2131230770;
    public static final int abc_edit_text_material = 2131230771;
    public static final int abc_ic_ab_back_material = 2131230772;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230773;
    public static final int abc_ic_clear_material = 2131230774;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230775;
    public static final int abc_ic_go_search_api_material = 2131230776;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230777;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230778;
    public static final int abc_ic_menu_overflow_material = 2131230779;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230780;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230781;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230782;
    public static final int abc_ic_search_api_material = 2131230783;
    public static final int abc_ic_voice_search_api_material = 2131230784;
    /**
     * Dark and light variants come in adjacent pairs, dark first because "dark" sorts before
     * "light": 2131230785 and 2131230786 here, 2131230791 and 2131230792 for the pressed pair,
     * 2131230793 and 2131230794 for the transition pair, and so on through the selector pair
     * ending at 2131230798. Taking the wrong member of a pair is off by exactly one.
     */
    public static final int abc_item_background_holo_dark = 2131230785;
    public static final int abc_item_background_holo_light = 2131230786;
    public static final int abc_list_divider_material = 2131230787;
    public static final int abc_list_divider_mtrl_alpha = 2131230788;
    public static final int abc_list_focused_holo = 2131230789;
    public static final int abc_list_longpressed_holo = 2131230790;
    public static final int abc_list_pressed_holo_dark = 2131230791;
    public static final int abc_list_pressed_holo_light = 2131230792;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230793;
    public static final int abc_list_selector_background_transition_holo_light = 2131230794;
    public static final int abc_list_selector_disabled_holo_dark = 2131230795;
    public static final int abc_list_selector_disabled_holo_light = 2131230796;
    public static final int abc_list_selector_holo_dark = 2131230797;
    public static final int abc_list_selector_holo_light = 2131230798;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230799;
    public static final int abc_popup_background_mtrl_mult = 2131230800;
    /**
     * The three ratingbar fields take 2131230801 to 2131230803 in the order indicator, material,
     * small, because 'i' sorts before 'm' and 'm' before 's' in the text after the shared prefix.
     */
    public static final int abc_ratingbar_indicator_material = 2131230801;
    public static final int abc_ratingbar_material = 2131230802;
    public static final int abc_ratingbar_small_material = 2131230803;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230804;
    /**
     * The padded suffixes 000 and 005 keep the two to_pressed fields in numeric order at
     * 2131230805 and 2131230806. Both come after control_off at 2131230804 because, after
     * "control_", 'o' sorts before 't'.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230805;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230806;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230807;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230808;
    public static final int abc_seekbar_thumb_material = 2131230809;
    public static final int abc_seekbar_tick_mark_material = 2131230810;
    public static final int abc_seekbar_track_material = 2131230811;
    public static final int abc_spinner_mtrl_am_alpha = 2131230812;
    public static final int abc_spinner_textfield_background_material = 2131230813;
    public static final int abc_star_black_48dp = 2131230814;
    public static final int abc_star_half_black_48dp = 2131230815;
    public static final int abc_switch_thumb_material = 2131230816;
    public static final int abc_switch_track_mtrl_alpha = 2131230817;
    public static final int abc_tab_indicator_material = 2131230818;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230819;
    public static final int abc_text_cursor_material = 2131230820;
    /**
     * The left, middle and right select handles are consecutive, 2131230821 to 2131230823, in
     * alphabetical order of the side word.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230821;
    public static final int abc_text_select_handle_middle_mtrl = 2131230822;
    public static final int abc_text_select_handle_right_mtrl = 2131230823;
    /**
     * The textfield fields follow every text_ field. After the shared "text", the next character
     * is '_' (95) in one group and 'f' (102) in the other, and '_' sorts first. So
     * abc_text_select_handle_right_mtrl at 2131230823 is followed directly by
     * abc_textfield_activated_mtrl_alpha at 2131230824.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230824;
    public static final int abc_textfield_default_mtrl_alpha = 2131230825;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230826;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230827;
    public static final int abc_textfield_search_material = 2131230828;
    /**
     * This field closes the first run: 79 consecutive values from 2131230751 to 2131230829, entry
     * indexes 31 to 109.
     */
    public static final int abc_vector_test = 2131230829;
    /**
     * No field here holds any of the 225 values from 2131230830 through 2131231054. The next run
     * opens at 2131231055 and holds three fields ending at 2131231057.
     */
    public static final int app_dialog_loading_bg = 2131231055;
    public static final int avd_hide_password = 2131231056;
    public static final int avd_show_password = 2131231057;
    /**
     * The value 2131231058 lies between avd_show_password and this field without a field of its
     * own. The eight btn_ fields then fill 2131231059 to 2131231066. Each state field is followed
     * directly by the _animation field whose name begins with that state, for example
     * btn_radio_off_mtrl at 2131231063 and btn_radio_off_to_on_mtrl_animation at 2131231064.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231059;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231060;
    public static final int btn_checkbox_unchecked_mtrl = 2131231061;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231062;
    public static final int btn_radio_off_mtrl = 2131231063;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231064;
    public static final int btn_radio_on_mtrl = 2131231065;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231066;
    /**
     * The 44 values from 2131231067 through 2131231110 have no field. The five design_ fields
     * start at 2131231111 and end at 2131231115.
     */
    public static final int design_fab_background = 2131231111;
    public static final int design_ic_visibility = 2131231112;
    /**
     * design_ic_visibility and design_ic_visibility_off are adjacent, 2131231112 and 2131231113,
     * because a name sorts before any longer name it begins. The same rule places
     * abc_btn_check_material at 2131230754, just ahead of abc_btn_check_material_anim at
     * 2131230755.
     */
    public static final int design_ic_visibility_off = 2131231113;
    public static final int design_password_eye = 2131231114;
    public static final int design_snackbar_background = 2131231115;
    /**
     * The widest gap in the class comes before this field: the 1126 values from 2131231116 through
     * 2131232241 belong to no field here. From 2131232242, seven fields run without a break to
     * 2131232248.
     */
    public static final int h5_auv_back_icon = 2131232242;
    public static final int h5_load_progress = 2131232243;
    public static final int home_top_bar_out_icon = 2131232244;
    public static final int ic_clock_black_24dp = 2131232245;
    public static final int ic_h5_page_close = 2131232246;
    public static final int ic_h5_page_show_more = 2131232247;
    public static final int ic_keyboard_black_24dp = 2131232248;
    /**
     * No field holds 2131232249, so ic_keyboard_black_24dp (2131232248) and this field are two
     * apart. The four ic_mtrl_ fields then run from 2131232250 to 2131232253.
     */
    public static final int ic_mtrl_checked_circle = 2131232250;
    public static final int ic_mtrl_chip_checked_black = 2131232251;
    public static final int ic_mtrl_chip_checked_circle = 2131232252;
    /**
     * The next value, 2131232254, is also held by no field, which is why ic_page_back below is
     * 2131232255.
     */
    public static final int ic_mtrl_chip_close_circle = 2131232253;
    /**
     * ic_page_back (2131232255) and zallefen_drawable_ic_page_back (2131232788) are separate fields
     * with separate values. A shared suffix does not make them the same drawable.
     */
    public static final int ic_page_back = 2131232255;
    /**
     * After this field, the 23 values from 2131232257 through 2131232279 hold no field. The
     * zallefen_dra_ run then begins at 2131232280, entry index 1560.
     */
    public static final int ic_user_avata_default = 2131232256;
    /**
     * The zallefen_dra_ run is placed before the zallefen_drawable_ run because names are in plain
     * character order. At the tenth character, '_' (95) sorts before 'w' (119). IDs rise along
     * that same order, so the whole zallefen_dra_ block has lower values than the zallefen_drawable_
     * block.
     */
    public static final int zallefen_dra_award_progress = 2131232280;
    /**
     * A name that begins a longer name comes first, so award_progress at 2131232280 precedes
     * award_progress_bar at 2131232281.
     */
    public static final int zallefen_dra_award_progress_bar = 2131232281;
    /**
     * The four alertbutton fields sit at 2131232282 to 2131232285 in the order bottom, left, none,
     * right, which is plain alphabetical order of the last word.
     */
    public static final int zallefen_dra_bg_alertbutton_bottom = 2131232282;
    public static final int zallefen_dra_bg_alertbutton_left = 2131232283;
    public static final int zallefen_dra_bg_alertbutton_none = 2131232284;
    public static final int zallefen_dra_bg_alertbutton_right = 2131232285;
    public static final int zallefen_dra_bg_alertview_alert = 2131232286;
    public static final int zallefen_dra_bg_anchor = 2131232287;
    /**
     * The seven bg_circle fields, 2131232288 to 2131232294, are ordered by the text after
     * bg_circle_: first black_40p, then the two ff forms, then white followed by its 10p, 20p and
     * 40p forms. Bare white precedes white_10p because it begins that name.
     */
    public static final int zallefen_dra_bg_circle_black_40p = 2131232288;
    public static final int zallefen_dra_bg_circle_ff008e = 2131232289;
    public static final int zallefen_dra_bg_circle_ff4d4d = 2131232290;
    public static final int zallefen_dra_bg_circle_white = 2131232291;
    public static final int zallefen_dra_bg_circle_white_10p = 2131232292;
    public static final int zallefen_dra_bg_circle_white_20p = 2131232293;
    public static final int zallefen_dra_bg_circle_white_40p = 2131232294;
    /**
     * match_circle_1000 (2131232295) comes before match_circle_600 (2131232296) because the
     * comparison goes character by character, with '1' before '6', not by number. The numbers
     * inside these names give no guide to the order of the values.
     */
    public static final int zallefen_dra_bg_match_circle_1000 = 2131232295;
    public static final int zallefen_dra_bg_match_circle_600 = 2131232296;
    public static final int zallefen_dra_bg_video_play_btm = 2131232297;
    public static final int zallefen_dra_bg_video_play_top = 2131232298;
    public static final int zallefen_dra_btm_btn_bg = 2131232299;
    /**
     * disable_select, enable_select, lottery_start and select sort by their first letters d, e, l
     * and s, and take 2131232300 to 2131232303 in that order.
     */
    public static final int zallefen_dra_btn_disable_select = 2131232300;
    public static final int zallefen_dra_btn_enable_select = 2131232301;
    public static final int zallefen_dra_btn_lottery_start = 2131232302;
    public static final int zallefen_dra_btn_select = 2131232303;
    public static final int zallefen_dra_btn_send_msg = 2131232304;
    public static final int zallefen_dra_chat_call_pick_up_animation = 2131232305;
    /**
     * This field (2131232306) and zallefen_drawable_chat_emoji_icon (2131232595) differ only in
     * prefix but hold different values. Swapping one for the other selects a different resource.
     */
    public static final int zallefen_dra_chat_emoji_icon = 2131232306;
    /**
     * The plain voice animation field and its _other form are adjacent at 2131232307 and
     * 2131232308, with the plain one first because it begins the longer name.
     */
    public static final int zallefen_dra_chat_play_voice_animation = 2131232307;
    public static final int zallefen_dra_chat_play_voice_animation_other = 2131232308;
    public static final int zallefen_dra_check_box_pay = 2131232309;
    public static final int zallefen_dra_check_box_remind = 2131232310;
    public static final int zallefen_dra_circle_progressbar = 2131232311;
    public static final int zallefen_dra_coin_best_value_bg = 2131232312;
    /**
     * The four common_btn fields (2131232313 to 2131232316) come before common_button_effect
     * (2131232317) because, after "common_b", the next character is 'n' in one group and 'u' in
     * the other. The disablel spelling must be written exactly as declared.
     */
    public static final int zallefen_dra_common_btn = 2131232313;
    public static final int zallefen_dra_common_btn_disablel = 2131232314;
    public static final int zallefen_dra_common_btn_normal = 2131232315;
    public static final int zallefen_dra_common_btn_selected = 2131232316;
    public static final int zallefen_dra_common_button_effect = 2131232317;
    /**
     * intyo_dra_ fields are not grouped apart. They sit among the zallefen_dra_ fields wherever
     * the text after the prefix puts them. These four corners10dp fields, 2131232318 to
     * 2131232321, land between common_button_effect and corners12dp_0dcc85 because "common" sorts
     * before "corners" and "10" before "12".
     */
    public static final int intyo_dra_corners10dp_3aebff_00ccff = 2131232318;
    public static final int intyo_dra_corners10dp_f6f6fa = 2131232319;
    public static final int intyo_dra_corners10dp_ff4d4d = 2131232320;
    public static final int intyo_dra_corners10dp_graditen_ff4d4d_ff4dfb = 2131232321;
    public static final int zallefen_dra_corners12dp_0dcc85 = 2131232322;
    public static final int zallefen_dra_corners12dp_111120 = 2131232323;
    public static final int zallefen_dra_corners12dp_303035 = 2131232324;
    /**
     * Inside one corner size the two prefixes interleave. zallefen_dra_corners12dp_303035 is
     * 2131232324, intyo_dra_corners12dp_3e3e4a_bottom is 2131232325, and
     * zallefen_dra_corners12dp_884dff returns at 2131232329. A field's prefix gives no hint of its
     * value or position.
     */
    public static final int intyo_dra_corners12dp_3e3e4a_bottom = 2131232325;
    public static final int intyo_dra_corners12dp_3f3f4b = 2131232326;
    /**
     * 5a5ada and 5a5ada_bottom are adjacent, 2131232327 and 2131232328, with the shorter name
     * first. The _bottom forms of 884dff (2131232330) and ff5500 (2131232340) each sit one above
     * their plain forms in the same way.
     */
    public static final int intyo_dra_corners12dp_5a5ada = 2131232327;
    public static final int intyo_dra_corners12dp_5a5ada_bottom = 2131232328;
    public static final int zallefen_dra_corners12dp_884dff = 2131232329;
    public static final int zallefen_dra_corners12dp_884dff_bottom = 2131232330;
    public static final int zallefen_dra_corners12dp_black40 = 2131232331;
    public static final int zallefen_dra_corners12dp_black80p = 2131232332;
    public static final int zallefen_dra_corners12dp_common_bg = 2131232333;
    public static final int intyo_dra_corners12dp_f4b53f = 2131232334;
    public static final int intyo_dra_corners12dp_f6f6f6_bottom = 2131232335;
    public static final int intyo_dra_corners12dp_f6f6fa_bottom = 2131232336;
    public static final int zallefen_dra_corners12dp_ff12f2 = 2131232337;
    public static final int zallefen_dra_corners12dp_ff4dfb_bottom = 2131232338;
    public static final int zallefen_dra_corners12dp_ff5500 = 2131232339;
    public static final int zallefen_dra_corners12dp_ff5500_bottom = 2131232340;
    public static final int zallefen_dra_corners12dp_ffa900 = 2131232341;
    public static final int zallefen_dra_corners12dp_fff4dc = 2131232342;
    public static final int intyo_dra_corners12dp_graded_de3ef7_0e74ef = 2131232343;
    /**
     * The stroke forms of corners12dp run from 2131232344 to 2131232353. They are ordered first by
     * the width text 1dp, 2dp, 3dp and 4dp, then by the color text. The six 4dp fields alone span
     * 2131232348 to 2131232353.
     */
    public static final int intyo_dra_corners12dp_stroke_1dp_5a5ada = 2131232344;
    public static final int intyo_dra_corners12dp_stroke_1dp_f6f6fa = 2131232345;
    public static final int zallefen_dra_corners12dp_stroke_2dp_white = 2131232346;
    public static final int intyo_dra_corners12dp_stroke_3dp_09d2d3 = 2131232347;
    public static final int intyo_dra_corners12dp_stroke_4dp_3e3e4a = 2131232348;
    public static final int intyo_dra_corners12dp_stroke_4dp_884dff = 2131232349;
    public static final int intyo_dra_corners12dp_stroke_4dp_f6f6fa = 2131232350;
    public static final int intyo_dra_corners12dp_stroke_4dp_f6f6fa_white = 2131232351;
    public static final int intyo_dra_corners12dp_stroke_4dp_ff4d5b = 2131232352;
    public static final int zallefen_dra_corners12dp_stroke_4dp_ff5500 = 2131232353;
    /**
     * top_white (2131232354) precedes white (2131232355) because 't' sorts before 'w', and white
     * precedes white10p because it begins that name. The corners12dp group ends at 2131232356.
     */
    public static final int zallefen_dra_corners12dp_top_white = 2131232354;
    public static final int zallefen_dra_corners12dp_white = 2131232355;
    public static final int zallefen_dra_corners12dp_white10p = 2131232356;
    /**
     * Corner sizes step up in text order: 13dp begins at 2131232357, 14dp at 2131232360, 15dp at
     * 2131232364 and 16dp at 2131232365. Two-digit sizes compare digit by digit, which here still
     * agrees with numeric order.
     */
    public static final int zallefen_dra_corners13dp_0dcc85 = 2131232357;
    public static final int zallefen_dra_corners13dp_back_40p = 2131232358;
    public static final int zallefen_dra_corners13dp_ffa900 = 2131232359;
    public static final int zallefen_dra_corners14dp_0dcccc = 2131232360;
    public static final int intyo_dra_corners14dp_f1f1f7 = 2131232361;
    public static final int zallefen_dra_corners14dp_ffa900 = 2131232362;
    public static final int zallefen_dra_corners14dp_white_20p = 2131232363;
    public static final int zallefen_dra_corners15dp_black80 = 2131232364;
    public static final int zallefen_dra_corners16dp_161419 = 2131232365;
    public static final int zallefen_dra_corners16dp_29292f = 2131232366;
    public static final int intyo_dra_corners16dp_884dff_60p = 2131232367;
    public static final int zallefen_dra_corners16dp_black = 2131232368;
    public static final int zallefen_dra_corners16dp_black20p = 2131232369;
    public static final int zallefen_dra_corners16dp_black5p = 2131232370;
    public static final int zallefen_dra_corners16dp_black60p = 2131232371;
    public static final int zallefen_dra_corners16dp_black80p = 2131232372;
    public static final int zallefen_dra_corners16dp_common_bg = 2131232373;
    public static final int zallefen_dra_corners16dp_ef255f_bottom = 2131232374;
    public static final int intyo_dra_corners16dp_f2f2f2 = 2131232375;
    public static final int intyo_dra_corners16dp_f6f6f6 = 2131232376;
    public static final int intyo_dra_corners16dp_ff3b7d = 2131232377;
    public static final int intyo_dra_corners16dp_ff4d4d = 2131232378;
    public static final int intyo_dra_corners16dp_ff4d80_bottom = 2131232379;
    public static final int zallefen_dra_corners16dp_ff5500 = 2131232380;
    /**
     * The two graded corners16dp forms, 2131232381 and 2131232382, come after the plain colors
     * that start with 'f' because 'g' follows 'f'. They are ordered between themselves by their
     * first color text.
     */
    public static final int intyo_dra_corners16dp_graded_e4274e_df27e4 = 2131232381;
    public static final int intyo_dra_corners16dp_graded_ff4d4d_ff4dfb = 2131232382;
    public static final int zallefen_dra_corners16dp_profile_detail_shape_bg = 2131232383;
    public static final int intyo_dra_corners16dp_stroke_1dp_f2ecff = 2131232384;
    public static final int intyo_dra_corners16dp_stroke_2dp_f6f6fa = 2131232385;
    public static final int intyo_dra_corners16dp_stroke_2dp_ff4d5b = 2131232386;
    public static final int zallefen_dra_corners16dp_stroke_2dp_white = 2131232387;
    public static final int intyo_dra_corners16dp_stroke_4dp_f6f6fa = 2131232388;
    public static final int intyo_dra_corners16dp_stroke_4dp_ff4d5b = 2131232389;
    public static final int zallefen_dra_corners16dp_white = 2131232390;
    public static final int zallefen_dra_corners16dp_white_20p = 2131232391;
    /**
     * The corners18dp group runs from 2131232392 to 2131232403. Inside it the prefix switches
     * between intyo_dra_ and zallefen_dra_ four times, so neither prefix forms a contiguous block
     * of values.
     */
    public static final int intyo_dra_corners18dp_111120_20p = 2131232392;
    public static final int zallefen_dra_corners18dp_5050d5 = 2131232393;
    public static final int zallefen_dra_corners18dp_884dff = 2131232394;
    public static final int zallefen_dra_corners18dp_black20p = 2131232395;
    public static final int zallefen_dra_corners18dp_black40p = 2131232396;
    public static final int zallefen_dra_corners18dp_black60p = 2131232397;
    public static final int zallefen_dra_corners18dp_cccccc_20p = 2131232398;
    public static final int intyo_dra_corners18dp_f6f6f6 = 2131232399;
    public static final int intyo_dra_corners18dp_f6f6fa = 2131232400;
    public static final int intyo_dra_corners18dp_stroke_1dp_c7c7c7 = 2131232401;
    public static final int zallefen_dra_corners18dp_stroke_2dp_white = 2131232402;
    public static final int intyo_dra_corners18dp_stroke_half1dp_c7c7c7 = 2131232403;
    /**
     * The eight corners20dp fields, 2131232404 to 2131232411, are ordered by the text after 20dp_:
     * the 00ccff left and right forms, the two f6 forms, ffcf23, white10p, and then the two
     * white_except forms. white10p comes before white_except because '1' (49) sorts before '_'
     * (95).
     */
    public static final int zallefen_dra_corners20dp_00ccff_left = 2131232404;
    public static final int zallefen_dra_corners20dp_00ccff_right = 2131232405;
    public static final int zallefen_dra_corners20dp_f6_except_left_bottom = 2131232406;
    public static final int zallefen_dra_corners20dp_f6_except_left_top = 2131232407;
    public static final int zallefen_dra_corners20dp_ffcf23_except_right_bottom = 2131232408;
    public static final int zallefen_dra_corners20dp_white10p = 2131232409;
    public static final int zallefen_dra_corners20dp_white_except_left_bottom_stroke_6d = 2131232410;
    public static final int zallefen_dra_corners20dp_white_except_right_bottom_stroke_6d = 2131232411;
    public static final int zallefen_dra_corners22dp_884dff = 2131232412;
    public static final int zallefen_dra_corners22dp_black20p = 2131232413;
    public static final int zallefen_dra_corners22dp_white = 2131232414;
    public static final int zallefen_dra_corners22dp_white10p = 2131232415;
    /**
     * The twenty corners24dp fields fill 2131232416 to 2131232435. intyo_dra_ and zallefen_dra_
     * entries again share one sequence ordered by the text after the size.
     */
    public static final int intyo_dra_corners24dp_5a5ada = 2131232416;
    public static final int zallefen_dra_corners24dp_60cfd1 = 2131232417;
    public static final int zallefen_dra_corners24dp_884dff = 2131232418;
    public static final int zallefen_dra_corners24dp_black20p = 2131232419;
    public static final int zallefen_dra_corners24dp_black40p = 2131232420;
    public static final int zallefen_dra_corners24dp_black5p = 2131232421;
    public static final int zallefen_dra_corners24dp_black_stoke = 2131232422;
    public static final int zallefen_dra_corners24dp_common_bg = 2131232423;
    public static final int zallefen_dra_corners24dp_eeeeee = 2131232424;
    public static final int intyo_dra_corners24dp_f6f6fa = 2131232425;
    public static final int intyo_dra_corners24dp_ffd422_ff9b12 = 2131232426;
    public static final int intyo_dra_corners24dp_graditen_7a5ada_5a5da = 2131232427;
    public static final int intyo_dra_corners24dp_graditen_ff4d4d_ff4dfb = 2131232428;
    public static final int intyo_dra_corners24dp_graditen_ffe6c1_fdc47d = 2131232429;
    /**
     * The two _rtl forms differ only in "me" and "ta" and sit side by side at 2131232430 and
     * 2131232431.
     */
    public static final int zallefen_dra_corners24dp_msg_me_bg_rtl = 2131232430;
    public static final int zallefen_dra_corners24dp_msg_ta_bg_rtl = 2131232431;
    public static final int zallefen_dra_corners24dp_region_on_background = 2131232432;
    public static final int intyo_dra_corners24dp_stroke_1px_white20p = 2131232433;
    public static final int zallefen_dra_corners24dp_white = 2131232434;
    public static final int intyo_dra_corners24dp_white5p_stroke_1px_white20p = 2131232435;
    /**
     * corners25dp has a single field, 2131232436, placed between the 24dp and 28dp groups.
     */
    public static final int zallefen_dra_corners25dp_6c = 2131232436;
    public static final int zallefen_dra_corners28dp_00ccff = 2131232437;
    public static final int intyo_dra_corners28dp_5a5ada = 2131232438;
    public static final int intyo_dra_corners28dp_7a5ada_5a5ada = 2131232439;
    public static final int zallefen_dra_corners28dp_common_bg = 2131232440;
    public static final int intyo_dra_corners28dp_ff4d4d = 2131232441;
    public static final int zallefen_dra_corners28dp_ff4d80 = 2131232442;
    public static final int zallefen_dra_corners28dp_ffe1a3 = 2131232443;
    public static final int zallefen_dra_corners28dp_ffed80 = 2131232444;
    public static final int zallefen_dra_corners28dp_stroke_2dp_efeff4 = 2131232445;
    public static final int zallefen_dra_corners28dp_stroke_2dp_ff5500 = 2131232446;
    public static final int zallefen_dra_corners28dp_white = 2131232447;
    /**
     * The three corners30dp fields, all intyo_dra_, take 2131232448 to 2131232450. The plain
     * 5a5ada field precedes its 5a5ada10 variant because it begins that name, and the variant
     * precedes the stroke_ form because '5' sorts before 's'.
     */
    public static final int intyo_dra_corners30dp_5a5ada = 2131232448;
    public static final int intyo_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 2131232449;
    public static final int intyo_dra_corners30dp_stroke_1dp_5a5ada = 2131232450;
    public static final int zallefen_dra_corners32dp_884dff = 2131232451;
    public static final int zallefen_dra_corners32dp_black60 = 2131232452;
    public static final int zallefen_dra_corners32dp_common_bg = 2131232453;
    public static final int intyo_dra_corners32dp_f6f6fa = 2131232454;
    public static final int intyo_dra_corners32dp_graditen_7a5ada_5a5da = 2131232455;
    public static final int zallefen_dra_corners34dp_black20p = 2131232456;
    public static final int zallefen_dra_corners36dp_black60p = 2131232457;
    public static final int zallefen_dra_corners36dp_ffd200 = 2131232458;
    public static final int intyo_dra_corners36dp_graditen_ffd422_ff9b12 = 2131232459;
    public static final int zallefen_dra_corners36dp_vip_gradient_background = 2131232460;
    /**
     * Text order, not number order, places corners3dp_black20 (2131232461) after every corners36dp
     * field: comparing "3d" with "36", 'd' (100) sorts after '6' (54). For the same reason the
     * 4dp, 6dp and 8dp groups, 2131232462 to 2131232475, follow the 30dp and larger sizes, while
     * corners10dp came first of all.
     */
    public static final int zallefen_dra_corners3dp_black20 = 2131232461;
    public static final int intyo_dra_corners4dp_5a5ada = 2131232462;
    public static final int zallefen_dra_corners4dp_black40p = 2131232463;
    /**
     * The corners4dp fields are ordered by their text after 4dp_: 5a5ada, black40p, e4_stroke,
     * end_white_20p. "e4" precedes "end" because '4' sorts before 'n'.
     */
    public static final int zallefen_dra_corners4dp_e4_stroke = 2131232464;
    public static final int zallefen_dra_corners4dp_end_white_20p = 2131232465;
    public static final int intyo_dra_corners6dp_f6f6f6 = 2131232466;
    public static final int intyo_dra_corners6dp_stroke_1dp_f1c893 = 2131232467;
    public static final int intyo_dra_corners8dp_b1_10p = 2131232468;
    public static final int zallefen_dra_corners8dp_black80p = 2131232469;
    public static final int zallefen_dra_corners8dp_common_bg = 2131232470;
    public static final int intyo_dra_corners8dp_f6f6f6 = 2131232471;
    public static final int intyo_dra_corners8dp_f6f6fa = 2131232472;
    public static final int zallefen_dra_corners8dp_ff5500 = 2131232473;
    public static final int zallefen_dra_corners8dp_white10p = 2131232474;
    public static final int zallefen_dra_corners8dp_white80p = 2131232475;
    /**
     * The corner groups end at 2131232475. From cursor_primary_color at 2131232476, the
     * zallefen_dra_ fields continue without any intyo_dra_ entry until the gradient group at
     * 2131232492.
     */
    public static final int zallefen_dra_cursor_primary_color = 2131232476;
    public static final int zallefen_dra_dialog_vip_price_bg_selector = 2131232477;
    public static final int zallefen_dra_divider_4dp = 2131232478;
    public static final int zallefen_dra_divider_5dp = 2131232479;
    public static final int zallefen_dra_dot_white = 2131232480;
    /**
     * These gender fields are spelled with "seletor", and a reference must use that spelling
     * exactly. For each gender the background_seletor form precedes the bare seletor form because
     * 'b' sorts before 's'. This gives 2131232481 and 2131232482 for female, and 2131232483 and
     * 2131232484 for male.
     */
    public static final int zallefen_dra_fill_gender_female_background_seletor = 2131232481;
    public static final int zallefen_dra_fill_gender_female_seletor = 2131232482;
    public static final int zallefen_dra_fill_gender_male_background_seletor = 2131232483;
    public static final int zallefen_dra_fill_gender_male_seletor = 2131232484;
    /**
     * The seven getmembers selectors fill 2131232485 to 2131232491 in the order dialog_main,
     * dialog_super, main, round_bottom, round, super and title. round_bottom precedes
     * round_selector because 'b' sorts before 's'.
     */
    public static final int zallefen_dra_getmembers_dialog_main_round_selector = 2131232485;
    public static final int zallefen_dra_getmembers_dialog_super_round_selector = 2131232486;
    public static final int zallefen_dra_getmembers_main_round_selector = 2131232487;
    public static final int zallefen_dra_getmembers_round_bottom_selector = 2131232488;
    public static final int zallefen_dra_getmembers_round_selector = 2131232489;
    public static final int zallefen_dra_getmembers_super_round_selector = 2131232490;
    public static final int zallefen_dra_getmembers_title_round_selector = 2131232491;
    /**
     * Six of these seven intyo_dra_ gradient fields are spelled "conners", so a text search for
     * "corners" does not match them. The group runs from 2131232492 to 2131232498 and ends with
     * the one whose name has neither word.
     */
    public static final int intyo_dra_gradient_conners18dp_ff4d4d_ff4dfb = 2131232492;
    public static final int intyo_dra_gradient_conners24dp_ce66ff_4e52ff = 2131232493;
    public static final int intyo_dra_gradient_conners28dp_dc31ff_6510ff = 2131232494;
    public static final int intyo_dra_gradient_conners28dp_ff4d4d_ff4dfb = 2131232495;
    public static final int intyo_dra_gradient_conners28dp_ffc091_ffe9d9 = 2131232496;
    public static final int intyo_dra_gradient_conners28dp_ffdd8b_fff1bf = 2131232497;
    public static final int intyo_dra_gradient_ff4d4d_ff4dfb = 2131232498;
    /**
     * The gender gradients follow at 2131232499 for female and 2131232500 for male, female first
     * because 'f' precedes 'm'.
     */
    public static final int zallefen_dra_gradient_gender_female = 2131232499;
    public static final int zallefen_dra_gradient_gender_male = 2131232500;
    public static final int zallefen_dra_gradient_profile_video_call = 2131232501;
    /**
     * The vip gradients alternate plain and _c12dp forms: bgN is 2131232502 + 2(N − 1), and
     * bgN_c12dp is one more. For N = 3 that gives 2131232506 and 2131232507, matching the fields.
     * The pattern covers N from 1 to 4 only.
     */
    public static final int zallefen_dra_gradient_vip_bg1 = 2131232502;
    public static final int zallefen_dra_gradient_vip_bg1_c12dp = 2131232503;
    public static final int zallefen_dra_gradient_vip_bg2 = 2131232504;
    public static final int zallefen_dra_gradient_vip_bg2_c12dp = 2131232505;
    public static final int zallefen_dra_gradient_vip_bg3 = 2131232506;
    public static final int zallefen_dra_gradient_vip_bg3_c12dp = 2131232507;
    public static final int zallefen_dra_gradient_vip_bg4 = 2131232508;
    public static final int zallefen_dra_gradient_vip_bg4_c12dp = 2131232509;
    /**
     * The four bar selectors for home, match, msg and profile are scattered across 2131232510,
     * 2131232518, 2131232519 and 2131232523 because other names fall between them in text order.
     */
    public static final int zallefen_dra_home_bar_selector = 2131232510;
    public static final int zallefen_dra_ic_camera_flash = 2131232511;
    public static final int zallefen_dra_ic_phone_call_interval = 2131232512;
    /**
     * The three socket icons sit at 2131232513 to 2131232515 in the order connected, connecting,
     * disconnected. "connected" precedes "connecting" because 'e' sorts before 'i'.
     */
    public static final int zallefen_dra_icon_socket_connected = 2131232513;
    public static final int zallefen_dra_icon_socket_connecting = 2131232514;
    public static final int zallefen_dra_icon_socket_disconnected = 2131232515;
    public static final int zallefen_dra_image_preview_selected = 2131232516;
    public static final int zallefen_dra_layer_list_rating_bar = 2131232517;
    public static final int zallefen_dra_match_bar_selector = 2131232518;
    public static final int zallefen_dra_msg_bar_selector = 2131232519;
    public static final int zallefen_dra_next_seletor = 2131232520;
    public static final int zallefen_dra_panel_bg_white = 2131232521;
    public static final int zallefen_dra_panel_gift_bg = 2131232522;
    public static final int zallefen_dra_profile_bar_selector = 2131232523;
    public static final int zallefen_dra_profile_tips_bg = 2131232524;
    public static final int zallefen_dra_quick_login_view_bg = 2131232525;
    public static final int zallefen_dra_recharge_first_bg = 2131232526;
    public static final int zallefen_dra_ripple_bg_white = 2131232527;
    public static final int zallefen_dra_selector_call_notify_pick_up = 2131232528;
    public static final int zallefen_dra_selector_checkbox = 2131232529;
    public static final int zallefen_dra_send_msg_selector = 2131232530;
    public static final int zallefen_dra_start_bg_match_animation = 2131232531;
    public static final int zallefen_dra_top_roundcorner_page_bg = 2131232532;
    /**
     * The three video_player fields take 2131232533 to 2131232535. bottom_progress precedes both
     * bottom_seek_ fields, and the seek fields run progress then thumb.
     */
    public static final int zallefen_dra_video_player_bottom_progress = 2131232533;
    public static final int zallefen_dra_video_player_bottom_seek_progress = 2131232534;
    public static final int zallefen_dra_video_player_bottom_seek_thumb = 2131232535;
    public static final int zallefen_dra_vip_lifetime_bg_selector = 2131232536;
    /**
     * This is the last zallefen_dra_ field. From 2131232280 to here the run holds 258 fields with
     * no gap, intyo_dra_ ones included.
     */
    public static final int zallefen_dra_vip_price_bg_selector = 2131232537;
    /**
     * The zallefen_drawable_ run starts here at 2131232538, directly after the last zallefen_dra_ value
     * 2131232537.
     */
    public static final int zallefen_drawable_adapter_busy_icon = 2131232538;
    /**
     * im_busy and im_online sit between busy and offline because "im" sorts between "busy" and
     * "offline". The five adapter fields fill 2131232538 to 2131232542.
     */
    public static final int zallefen_drawable_adapter_im_busy_icon = 2131232539;
    public static final int zallefen_drawable_adapter_im_online_icon = 2131232540;
    public static final int zallefen_drawable_adapter_offline_icon = 2131232541;
    public static final int zallefen_drawable_adapter_online_icon = 2131232542;
    public static final int zallefen_drawable_ads_award_bg = 2131232543;
    public static final int zallefen_drawable_ads_content_icon = 2131232544;
    public static final int zallefen_drawable_ads_logo = 2131232545;
    public static final int zallefen_drawable_app_unit_icon = 2131232546;
    public static final int zallefen_drawable_arrow_down = 2131232547;
    public static final int zallefen_drawable_award_bt_bg = 2131232548;
    public static final int zallefen_drawable_award_call_icon = 2131232549;
    public static final int zallefen_drawable_award_info_oncall_icon = 2131232550;
    public static final int zallefen_drawable_award_main_pg_icon = 2131232551;
    public static final int zallefen_drawable_award_recharge_icon = 2131232552;
    /**
     * The five balance fields run from 2131232553 to 2131232557. item_bg precedes item_max_bg
     * because 'b' sorts before 'm'.
     */
    public static final int zallefen_drawable_balance_bg = 2131232553;
    public static final int zallefen_drawable_balance_first_recharge_bg = 2131232554;
    public static final int zallefen_drawable_balance_item_bg = 2131232555;
    public static final int zallefen_drawable_balance_item_max_bg = 2131232556;
    public static final int zallefen_drawable_balance_me_bg = 2131232557;
    public static final int zallefen_drawable_bg_chat_oppoze_card_follower = 2131232558;
    public static final int zallefen_drawable_bg_experience_card = 2131232559;
    /**
     * The gift item fields run big, middle, normal in alphabetical order at 2131232560 to
     * 2131232562, and bg_gift_selected follows at 2131232563.
     */
    public static final int zallefen_drawable_bg_gift_item_big = 2131232560;
    public static final int zallefen_drawable_bg_gift_item_middle = 2131232561;
    public static final int zallefen_drawable_bg_gift_item_normal = 2131232562;
    public static final int zallefen_drawable_bg_gift_selected = 2131232563;
    public static final int zallefen_drawable_bg_hangup_confirm = 2131232564;
    public static final int zallefen_drawable_bg_page_common_fuzzy = 2131232565;
    public static final int zallefen_drawable_bg_page_match = 2131232566;
    /**
     * The first_recharge form sorts ahead at 2131232567. Then item (2131232568) precedes item2
     * (2131232569) because it begins that name.
     */
    public static final int zallefen_drawable_bg_prompt_first_recharge_item = 2131232567;
    public static final int zallefen_drawable_bg_prompt_recharge_item = 2131232568;
    public static final int zallefen_drawable_bg_prompt_recharge_item2 = 2131232569;
    public static final int zallefen_drawable_bg_splash = 2131232570;
    public static final int zallefen_drawable_bg_start_match = 2131232571;
    public static final int zallefen_drawable_bg_start_match_btn = 2131232572;
    public static final int zallefen_drawable_bg_start_match_view = 2131232573;
    public static final int zallefen_drawable_bottom_navigation_bg = 2131232574;
    public static final int zallefen_drawable_btn_more = 2131232575;
    public static final int zallefen_drawable_btn_selected = 2131232576;
    public static final int zallefen_drawable_btn_unselected = 2131232577;
    public static final int zallefen_drawable_call_vip_call_bg = 2131232578;
    /**
     * charge_coins_icon is 2131232579 and its numbered forms follow directly, so
     * charge_coins_iconN equals 2131232579 + N for N from 1 to 5. For N = 4 that is 2131232583.
     */
    public static final int zallefen_drawable_charge_coins_icon = 2131232579;
    public static final int zallefen_drawable_charge_coins_icon1 = 2131232580;
    public static final int zallefen_drawable_charge_coins_icon2 = 2131232581;
    public static final int zallefen_drawable_charge_coins_icon3 = 2131232582;
    public static final int zallefen_drawable_charge_coins_icon4 = 2131232583;
    public static final int zallefen_drawable_charge_coins_icon5 = 2131232584;
    /**
     * The discount numbers sort as text, so 10, 100, 30, 40, 50, 60 and 80 take 2131232585 to
     * 2131232591, and discount100 lies between discount10 and discount30. No field is named
     * discount20 or discount70. discount_bg follows at 2131232592 because '_' (95) sorts after
     * every digit.
     */
    public static final int zallefen_drawable_charge_discount10 = 2131232585;
    public static final int zallefen_drawable_charge_discount100 = 2131232586;
    public static final int zallefen_drawable_charge_discount30 = 2131232587;
    public static final int zallefen_drawable_charge_discount40 = 2131232588;
    public static final int zallefen_drawable_charge_discount50 = 2131232589;
    public static final int zallefen_drawable_charge_discount60 = 2131232590;
    public static final int zallefen_drawable_charge_discount80 = 2131232591;
    public static final int zallefen_drawable_charge_discount_bg = 2131232592;
    public static final int zallefen_drawable_chat_btn_play = 2131232593;
    public static final int zallefen_drawable_chat_call_icon = 2131232594;
    public static final int zallefen_drawable_chat_emoji_icon = 2131232595;
    /**
     * chat_emoji_on_icon (2131232596) sits one above chat_emoji_icon (2131232595) because 'i'
     * sorts before 'o'.
     */
    public static final int zallefen_drawable_chat_emoji_on_icon = 2131232596;
    public static final int zallefen_drawable_chat_lock = 2131232597;
    public static final int zallefen_drawable_chat_user_vip_icon = 2131232598;
    public static final int zallefen_drawable_checkbox_checked = 2131232599;
    public static final int zallefen_drawable_checkbox_normal = 2131232600;
    public static final int zallefen_drawable_closed_x_icon = 2131232601;
    public static final int zallefen_drawable_common_back_icon = 2131232602;
    public static final int zallefen_drawable_common_back_white_icon = 2131232603;
    public static final int zallefen_drawable_common_closed_circle_icon = 2131232604;
    public static final int zallefen_drawable_cover_vip_collect_bg = 2131232605;
    public static final int zallefen_drawable_custom_service_icon = 2131232606;
    /**
     * The name is spelled "defalut" as declared. It lands at 2131232607, just before default_check
     * at 2131232608, because "defal" sorts before "defau".
     */
    public static final int zallefen_drawable_defalut_user_icon = 2131232607;
    public static final int zallefen_drawable_default_check = 2131232608;
    public static final int zallefen_drawable_default_error = 2131232609;
    public static final int zallefen_drawable_dialog_closed_icon = 2131232610;
    public static final int zallefen_drawable_dialog_vip_bg = 2131232611;
    public static final int zallefen_drawable_discover_card_bg = 2131232612;
    public static final int zallefen_drawable_disturb_icon = 2131232613;
    public static final int zallefen_drawable_drawer_shadow = 2131232614;
    public static final int zallefen_drawable_edit_head_icon = 2131232615;
    public static final int zallefen_drawable_empty_photo = 2131232616;
    public static final int zallefen_drawable_error_tips_icon = 2131232617;
    public static final int zallefen_drawable_experience_card_stamp = 2131232618;
    public static final int zallefen_drawable_facebook_login_icon = 2131232619;
    public static final int zallefen_drawable_fill_camera_icon = 2131232620;
    /**
     * Female fields come before male, and within each gender the icon form precedes the unseleted
     * form. This gives 2131232621 and 2131232622 for female, and 2131232623 and 2131232624 for
     * male. fill_gender_tips_icon closes the group at 2131232625.
     */
    public static final int zallefen_drawable_fill_gender_female_icon = 2131232621;
    public static final int zallefen_drawable_fill_gender_female_unseleted_icon = 2131232622;
    public static final int zallefen_drawable_fill_gender_male_icon = 2131232623;
    public static final int zallefen_drawable_fill_gender_male_unseleted_icon = 2131232624;
    public static final int zallefen_drawable_fill_gender_tips_icon = 2131232625;
    /**
     * The four first_charge_float fields, 2131232626 to 2131232629, run in the order content_bg,
     * count_down_bg, img, option_bg.
     */
    public static final int zallefen_drawable_first_charge_float_content_bg = 2131232626;
    public static final int zallefen_drawable_first_charge_float_count_down_bg = 2131232627;
    public static final int zallefen_drawable_first_charge_float_img = 2131232628;
    public static final int zallefen_drawable_first_charge_float_option_bg = 2131232629;
    public static final int zallefen_drawable_first_price_bg = 2131232630;
    public static final int zallefen_drawable_first_tips_bg = 2131232631;
    public static final int zallefen_drawable_following_icon = 2131232632;
    public static final int zallefen_drawable_free_video_card_dialog_bg = 2131232633;
    public static final int zallefen_drawable_get_award_detail_bg = 2131232634;
    public static final int zallefen_drawable_get_vip_top_bg = 2131232635;
    public static final int zallefen_drawable_global_icon = 2131232636;
    public static final int zallefen_drawable_gold_award_bg = 2131232637;
    public static final int zallefen_drawable_gold_award_icon = 2131232638;
    public static final int zallefen_drawable_google_login_icon = 2131232639;
    public static final int zallefen_drawable_green_dialog_bg = 2131232640;
    /**
     * Frame numbers here sort as text, so ID order is not frame order. _1 is 2131232641, _10 to
     * _19 are 2131232642 to 2131232651, _2 is 2131232652 and _20 is 2131232653. Computing frame N
     * as 2131232640 + N gives the right field only for N = 1; N = 2 yields 2131232642, which is
     * _10.
     */
    public static final int zallefen_drawable_header_drag_anim_1 = 2131232641;
    public static final int zallefen_drawable_header_drag_anim_10 = 2131232642;
    public static final int zallefen_drawable_header_drag_anim_11 = 2131232643;
    public static final int zallefen_drawable_header_drag_anim_12 = 2131232644;
    public static final int zallefen_drawable_header_drag_anim_13 = 2131232645;
    public static final int zallefen_drawable_header_drag_anim_14 = 2131232646;
    public static final int zallefen_drawable_header_drag_anim_15 = 2131232647;
    public static final int zallefen_drawable_header_drag_anim_16 = 2131232648;
    public static final int zallefen_drawable_header_drag_anim_17 = 2131232649;
    public static final int zallefen_drawable_header_drag_anim_18 = 2131232650;
    public static final int zallefen_drawable_header_drag_anim_19 = 2131232651;
    public static final int zallefen_drawable_header_drag_anim_2 = 2131232652;
    public static final int zallefen_drawable_header_drag_anim_20 = 2131232653;
    /**
     * For frames 3 to 9 the value is 2131232651 + N, so _3 is 2131232654 and _9 closes the drag
     * run at 2131232660.
     */
    public static final int zallefen_drawable_header_drag_anim_3 = 2131232654;
    public static final int zallefen_drawable_header_drag_anim_4 = 2131232655;
    public static final int zallefen_drawable_header_drag_anim_5 = 2131232656;
    public static final int zallefen_drawable_header_drag_anim_6 = 2131232657;
    public static final int zallefen_drawable_header_drag_anim_7 = 2131232658;
    public static final int zallefen_drawable_header_drag_anim_8 = 2131232659;
    public static final int zallefen_drawable_header_drag_anim_9 = 2131232660;
    /**
     * The sixty refresh frames fill 2131232661 to 2131232720 in text order. Each single digit d
     * from 1 to 5 is followed by its ten two-digit frames, so _1 is 2131232661 and _10 is
     * 2131232662. _6 (2131232716) is followed only by _60, and _7, _8 and _9 close the run at
     * 2131232718 to 2131232720.
     */
    public static final int zallefen_drawable_header_refresh_anim_1 = 2131232661;
    public static final int zallefen_drawable_header_refresh_anim_10 = 2131232662;
    public static final int zallefen_drawable_header_refresh_anim_11 = 2131232663;
    public static final int zallefen_drawable_header_refresh_anim_12 = 2131232664;
    public static final int zallefen_drawable_header_refresh_anim_13 = 2131232665;
    public static final int zallefen_drawable_header_refresh_anim_14 = 2131232666;
    public static final int zallefen_drawable_header_refresh_anim_15 = 2131232667;
    public static final int zallefen_drawable_header_refresh_anim_16 = 2131232668;
    public static final int zallefen_drawable_header_refresh_anim_17 = 2131232669;
    public static final int zallefen_drawable_header_refresh_anim_18 = 2131232670;
    public static final int zallefen_drawable_header_refresh_anim_19 = 2131232671;
    /**
     * For d from 1 to 5, single digit d sits at 2131232661 + 11(d − 1), and two-digit frame 10d +
     * k sits 1 + k above it. Frame 2 is therefore 2131232672 and frame 25 is 2131232678, both
     * matching the fields.
     */
    public static final int zallefen_drawable_header_refresh_anim_2 = 2131232672;
    public static final int zallefen_drawable_header_refresh_anim_20 = 2131232673;
    public static final int zallefen_drawable_header_refresh_anim_21 = 2131232674;
    public static final int zallefen_drawable_header_refresh_anim_22 = 2131232675;
    public static final int zallefen_drawable_header_refresh_anim_23 = 2131232676;
    public static final int zallefen_drawable_header_refresh_anim_24 = 2131232677;
    public static final int zallefen_drawable_header_refresh_anim_25 = 2131232678;
    public static final int zallefen_drawable_header_refresh_anim_26 = 2131232679;
    public static final int zallefen_drawable_header_refresh_anim_27 = 2131232680;
    public static final int zallefen_drawable_header_refresh_anim_28 = 2131232681;
    public static final int zallefen_drawable_header_refresh_anim_29 = 2131232682;
    public static final int zallefen_drawable_header_refresh_anim_3 = 2131232683;
    public static final int zallefen_drawable_header_refresh_anim_30 = 2131232684;
    public static final int zallefen_drawable_header_refresh_anim_31 = 2131232685;
    public static final int zallefen_drawable_header_refresh_anim_32 = 2131232686;
    public static final int zallefen_drawable_header_refresh_anim_33 = 2131232687;
    public static final int zallefen_drawable_header_refresh_anim_34 = 2131232688;
    public static final int zallefen_drawable_header_refresh_anim_35 = 2131232689;
    public static final int zallefen_drawable_header_refresh_anim_36 = 2131232690;
    public static final int zallefen_drawable_header_refresh_anim_37 = 2131232691;
    public static final int zallefen_drawable_header_refresh_anim_38 = 2131232692;
    public static final int zallefen_drawable_header_refresh_anim_39 = 2131232693;
    public static final int zallefen_drawable_header_refresh_anim_4 = 2131232694;
    public static final int zallefen_drawable_header_refresh_anim_40 = 2131232695;
    public static final int zallefen_drawable_header_refresh_anim_41 = 2131232696;
    public static final int zallefen_drawable_header_refresh_anim_42 = 2131232697;
    public static final int zallefen_drawable_header_refresh_anim_43 = 2131232698;
    public static final int zallefen_drawable_header_refresh_anim_44 = 2131232699;
    public static final int zallefen_drawable_header_refresh_anim_45 = 2131232700;
    public static final int zallefen_drawable_header_refresh_anim_46 = 2131232701;
    public static final int zallefen_drawable_header_refresh_anim_47 = 2131232702;
    public static final int zallefen_drawable_header_refresh_anim_48 = 2131232703;
    public static final int zallefen_drawable_header_refresh_anim_49 = 2131232704;
    public static final int zallefen_drawable_header_refresh_anim_5 = 2131232705;
    public static final int zallefen_drawable_header_refresh_anim_50 = 2131232706;
    public static final int zallefen_drawable_header_refresh_anim_51 = 2131232707;
    public static final int zallefen_drawable_header_refresh_anim_52 = 2131232708;
    public static final int zallefen_drawable_header_refresh_anim_53 = 2131232709;
    public static final int zallefen_drawable_header_refresh_anim_54 = 2131232710;
    public static final int zallefen_drawable_header_refresh_anim_55 = 2131232711;
    public static final int zallefen_drawable_header_refresh_anim_56 = 2131232712;
    public static final int zallefen_drawable_header_refresh_anim_57 = 2131232713;
    public static final int zallefen_drawable_header_refresh_anim_58 = 2131232714;
    public static final int zallefen_drawable_header_refresh_anim_59 = 2131232715;
    /**
     * _6 (2131232716) has only _60 after it, so the eleven-step pattern stops here, and _7 is
     * 2131232718, not 2131232716 + 11.
     */
    public static final int zallefen_drawable_header_refresh_anim_6 = 2131232716;
    public static final int zallefen_drawable_header_refresh_anim_60 = 2131232717;
    public static final int zallefen_drawable_header_refresh_anim_7 = 2131232718;
    public static final int zallefen_drawable_header_refresh_anim_8 = 2131232719;
    public static final int zallefen_drawable_header_refresh_anim_9 = 2131232720;
    /**
     * The header animation runs end at 2131232720, and host_background resumes ordinary names at
     * 2131232721.
     */
    public static final int zallefen_drawable_host_background = 2131232721;
    public static final int zallefen_drawable_hot_background = 2131232722;
    public static final int zallefen_drawable_hot_msg_icon = 2131232723;
    public static final int zallefen_drawable_hot_shadow_background = 2131232724;
    /**
     * The ic_ fields of this run fill 2131232725 to 2131232824 without a break. ic_arrow_down here
     * (2131232726) is a different field from zallefen_drawable_arrow_down (2131232547).
     */
    public static final int zallefen_drawable_ic_alert_view_title = 2131232725;
    public static final int zallefen_drawable_ic_arrow_down = 2131232726;
    public static final int zallefen_drawable_ic_arrow_right = 2131232727;
    public static final int zallefen_drawable_ic_at_user_selector_handle = 2131232728;
    public static final int zallefen_drawable_ic_attention = 2131232729;
    public static final int zallefen_drawable_ic_audio_open = 2131232730;
    public static final int zallefen_drawable_ic_btn_retake = 2131232731;
    public static final int zallefen_drawable_ic_btn_save = 2131232732;
    public static final int zallefen_drawable_ic_camera_flash_closed = 2131232733;
    public static final int zallefen_drawable_ic_camera_flash_opened = 2131232734;
    public static final int zallefen_drawable_ic_camera_record_play = 2131232735;
    public static final int zallefen_drawable_ic_camera_switch = 2131232736;
    public static final int zallefen_drawable_ic_chat_detail_back = 2131232737;
    public static final int zallefen_drawable_ic_chat_detail_call_oppize = 2131232738;
    public static final int zallefen_drawable_ic_chat_detail_call_self = 2131232739;
    public static final int zallefen_drawable_ic_chat_detail_fan_count = 2131232740;
    public static final int zallefen_drawable_ic_chat_detail_more = 2131232741;
    /**
     * The busy, offline and online chat_detail status fields are consecutive, 2131232742 to
     * 2131232744, in alphabetical order. The chat_list_online_ trio below uses busy, idle and
     * offline at 2131232755 to 2131232757.
     */
    public static final int zallefen_drawable_ic_chat_detail_status_busy = 2131232742;
    public static final int zallefen_drawable_ic_chat_detail_status_offline = 2131232743;
    public static final int zallefen_drawable_ic_chat_detail_status_online = 2131232744;
    public static final int zallefen_drawable_ic_chat_detail_tool_call_video = 2131232745;
    public static final int zallefen_drawable_ic_chat_detail_tool_call_voice = 2131232746;
    public static final int zallefen_drawable_ic_chat_detail_tool_camera = 2131232747;
    public static final int zallefen_drawable_ic_chat_detail_tool_gallery = 2131232748;
    public static final int zallefen_drawable_ic_chat_detail_tool_gift = 2131232749;
    public static final int zallefen_drawable_ic_chat_detail_vip = 2131232750;
    /**
     * The four heart fields have single-digit suffixes, so heart_N is 2131232750 + N for N from 1
     * to 4. heart_3 is 2131232753.
     */
    public static final int zallefen_drawable_ic_chat_gift_float_heart_1 = 2131232751;
    public static final int zallefen_drawable_ic_chat_gift_float_heart_2 = 2131232752;
    public static final int zallefen_drawable_ic_chat_gift_float_heart_3 = 2131232753;
    public static final int zallefen_drawable_ic_chat_gift_float_heart_4 = 2131232754;
    public static final int zallefen_drawable_ic_chat_list_online_busy = 2131232755;
    public static final int zallefen_drawable_ic_chat_list_online_idle = 2131232756;
    public static final int zallefen_drawable_ic_chat_list_online_offline = 2131232757;
    public static final int zallefen_drawable_ic_close_image_picker = 2131232758;
    public static final int zallefen_drawable_ic_close_page_white = 2131232759;
    public static final int zallefen_drawable_ic_close_video_camera = 2131232760;
    public static final int zallefen_drawable_ic_close_video_preview = 2131232761;
    public static final int zallefen_drawable_ic_close_voice_room_setting = 2131232762;
    public static final int zallefen_drawable_ic_coin_lightning_icon = 2131232763;
    public static final int zallefen_drawable_ic_confirm_media = 2131232764;
    public static final int zallefen_drawable_ic_custom_services = 2131232765;
    public static final int zallefen_drawable_ic_diamond_24 = 2131232766;
    public static final int zallefen_drawable_ic_edit_password_hidden = 2131232767;
    public static final int zallefen_drawable_ic_empty_common = 2131232768;
    public static final int zallefen_drawable_ic_empty_network = 2131232769;
    public static final int zallefen_drawable_ic_feed_sel_camera = 2131232770;
    public static final int zallefen_drawable_ic_feed_sel_no_permission = 2131232771;
    public static final int zallefen_drawable_ic_floating_window_close = 2131232772;
    public static final int zallefen_drawable_ic_gender_female_white = 2131232773;
    public static final int zallefen_drawable_ic_gender_male_white = 2131232774;
    public static final int zallefen_drawable_ic_gift_64_64 = 2131232775;
    public static final int zallefen_drawable_ic_gift_panel_gold_coin = 2131232776;
    public static final int zallefen_drawable_ic_gift_panel_item_coin = 2131232777;
    public static final int zallefen_drawable_ic_induce_video_charge = 2131232778;
    public static final int zallefen_drawable_ic_logo = 2131232779;
    public static final int zallefen_drawable_ic_match = 2131232780;
    public static final int zallefen_drawable_ic_match_connecting_point = 2131232781;
    public static final int zallefen_drawable_ic_match_lightning = 2131232782;
    public static final int zallefen_drawable_ic_match_state_connecting = 2131232783;
    public static final int zallefen_drawable_ic_match_state_lightning = 2131232784;
    public static final int zallefen_drawable_ic_my_chat_price_diamond = 2131232785;
    public static final int zallefen_drawable_ic_my_chat_price_scarf = 2131232786;
    public static final int zallefen_drawable_ic_notification = 2131232787;
    /**
     * The four page_back fields of this run take 2131232788 to 2131232791: the bare form, then
     * image_preview, white and white_page. Each shorter name comes ahead of the longer one it
     * begins.
     */
    public static final int zallefen_drawable_ic_page_back = 2131232788;
    public static final int zallefen_drawable_ic_page_back_image_preview = 2131232789;
    public static final int zallefen_drawable_ic_page_back_white = 2131232790;
    public static final int zallefen_drawable_ic_page_back_white_page = 2131232791;
    public static final int zallefen_drawable_ic_pay_checked = 2131232792;
    public static final int zallefen_drawable_ic_pay_unchecked = 2131232793;
    public static final int zallefen_drawable_ic_phone_call_answer = 2131232794;
    public static final int zallefen_drawable_ic_phone_call_notify_reject = 2131232795;
    public static final int zallefen_drawable_ic_phone_call_reject = 2131232796;
    public static final int zallefen_drawable_ic_phone_min_float = 2131232797;
    /**
     * mute and speaker each pair a plain field with a _selected field one above it: mute at
     * 2131232798 and 2131232799, speaker at 2131232800 and 2131232801.
     */
    public static final int zallefen_drawable_ic_phone_mute = 2131232798;
    public static final int zallefen_drawable_ic_phone_mute_selected = 2131232799;
    public static final int zallefen_drawable_ic_phone_speaker = 2131232800;
    public static final int zallefen_drawable_ic_phone_speaker_selected = 2131232801;
    public static final int zallefen_drawable_ic_phone_switch_camera = 2131232802;
    public static final int zallefen_drawable_ic_phone_voice_ring_small = 2131232803;
    public static final int zallefen_drawable_ic_profile_follow = 2131232804;
    public static final int zallefen_drawable_ic_prompt_one_coin = 2131232805;
    public static final int zallefen_drawable_ic_prompt_recharge_coin = 2131232806;
    public static final int zallefen_drawable_ic_prompt_vip = 2131232807;
    /**
     * The rating_star background field (2131232808) and progress field (2131232809) are separate
     * from zallefen_dra_layer_list_rating_bar at 2131232517.
     */
    public static final int zallefen_drawable_ic_rating_star_background = 2131232808;
    public static final int zallefen_drawable_ic_rating_star_progress = 2131232809;
    public static final int zallefen_drawable_ic_remind_checked = 2131232810;
    public static final int zallefen_drawable_ic_remind_unchecked = 2131232811;
    public static final int zallefen_drawable_ic_share_38_38 = 2131232812;
    public static final int zallefen_drawable_ic_start_match_btn = 2131232813;
    public static final int zallefen_drawable_ic_system_notify = 2131232814;
    public static final int zallefen_drawable_ic_video_player_btm_pause = 2131232815;
    public static final int zallefen_drawable_ic_video_player_btm_start = 2131232816;
    public static final int zallefen_drawable_ic_vip_chat = 2131232817;
    /**
     * ic_vip_crown (2131232818) and ic_vip_crown_112 (2131232819) differ by one, with the shorter
     * name first.
     */
    public static final int zallefen_drawable_ic_vip_crown = 2131232818;
    public static final int zallefen_drawable_ic_vip_crown_112 = 2131232819;
    public static final int zallefen_drawable_ic_vip_images = 2131232820;
    public static final int zallefen_drawable_ic_vip_region = 2131232821;
    public static final int zallefen_drawable_ic_voice = 2131232822;
    /**
     * The name is spelled "cloase" as declared, and a reference must match it exactly. The field
     * holds 2131232823.
     */
    public static final int zallefen_drawable_ic_voice_room_float_cloase = 2131232823;
    public static final int zallefen_drawable_ic_voice_room_send_gift = 2131232824;
    public static final int zallefen_drawable_im_icon = 2131232825;
    public static final int zallefen_drawable_im_selected = 2131232826;
    public static final int zallefen_drawable_indicator_vip_icon = 2131232827;
    public static final int zallefen_drawable_lifetime_icon = 2131232828;
    public static final int zallefen_drawable_login_checked_icon = 2131232829;
    public static final int zallefen_drawable_login_quick_icon = 2131232830;
    public static final int zallefen_drawable_lottery_body_bg = 2131232831;
    public static final int zallefen_drawable_lottery_body_decoration1 = 2131232832;
    public static final int zallefen_drawable_lottery_body_decoration2 = 2131232833;
    public static final int zallefen_drawable_lottery_charge_coins = 2131232834;
    public static final int zallefen_drawable_lottery_charge_lottery = 2131232835;
    public static final int zallefen_drawable_lottery_charge_plus = 2131232836;
    public static final int zallefen_drawable_lottery_close = 2131232837;
    public static final int zallefen_drawable_lottery_content_bg = 2131232838;
    public static final int zallefen_drawable_lottery_floating_bg = 2131232839;
    /**
     * The twelve floating animation frames also sort as text: _1 is 2131232840, _10 to _12 are
     * 2131232841 to 2131232843, and _2 to _9 are 2131232844 to 2131232851. For N from 2 to 9 the
     * value is 2131232842 + N, so frame 5 is 2131232847.
     */
    public static final int zallefen_drawable_lottery_floating_bg_animation_1 = 2131232840;
    public static final int zallefen_drawable_lottery_floating_bg_animation_10 = 2131232841;
    public static final int zallefen_drawable_lottery_floating_bg_animation_11 = 2131232842;
    public static final int zallefen_drawable_lottery_floating_bg_animation_12 = 2131232843;
    public static final int zallefen_drawable_lottery_floating_bg_animation_2 = 2131232844;
    public static final int zallefen_drawable_lottery_floating_bg_animation_3 = 2131232845;
    public static final int zallefen_drawable_lottery_floating_bg_animation_4 = 2131232846;
    public static final int zallefen_drawable_lottery_floating_bg_animation_5 = 2131232847;
    public static final int zallefen_drawable_lottery_floating_bg_animation_6 = 2131232848;
    public static final int zallefen_drawable_lottery_floating_bg_animation_7 = 2131232849;
    public static final int zallefen_drawable_lottery_floating_bg_animation_8 = 2131232850;
    public static final int zallefen_drawable_lottery_floating_bg_animation_9 = 2131232851;
    public static final int zallefen_drawable_lottery_floating_text = 2131232852;
    public static final int zallefen_drawable_lottery_head = 2131232853;
    public static final int zallefen_drawable_lottery_head_bg = 2131232854;
    /**
     * The four head_star fields are single-digit and consecutive, so head_starN is 2131232854 + N,
     * and head_star1 is 2131232855.
     */
    public static final int zallefen_drawable_lottery_head_star1 = 2131232855;
    public static final int zallefen_drawable_lottery_head_star2 = 2131232856;
    public static final int zallefen_drawable_lottery_head_star3 = 2131232857;
    public static final int zallefen_drawable_lottery_head_star4 = 2131232858;
    public static final int zallefen_drawable_lottery_prize_item_bg = 2131232859;
    public static final int zallefen_drawable_lottery_prize_item_bg_selected = 2131232860;
    public static final int zallefen_drawable_lottery_prize_phone = 2131232861;
    /**
     * "normle" is spelled as declared. phone_bg_normle (2131232862) precedes phone_bg_selected
     * (2131232863), and start_normle (2131232865) precedes start_pressed (2131232866), by the
     * letters n, s and n, p.
     */
    public static final int zallefen_drawable_lottery_prize_phone_bg_normle = 2131232862;
    public static final int zallefen_drawable_lottery_prize_phone_bg_selected = 2131232863;
    public static final int zallefen_drawable_lottery_result_bg = 2131232864;
    public static final int zallefen_drawable_lottery_start_normle = 2131232865;
    public static final int zallefen_drawable_lottery_start_pressed = 2131232866;
    public static final int zallefen_drawable_main_background = 2131232867;
    public static final int zallefen_drawable_main_bottom_shape = 2131232868;
    public static final int zallefen_drawable_match_tap_normal_icon = 2131232869;
    public static final int zallefen_drawable_match_tap_seleted_icon = 2131232870;
    public static final int zallefen_drawable_mb_msg_icon = 2131232871;
    public static final int zallefen_drawable_message_ads_logo = 2131232872;
    public static final int zallefen_drawable_msg_sendding_icon = 2131232873;
    public static final int zallefen_drawable_msg_sending_status_failed = 2131232874;
    public static final int zallefen_drawable_msg_sending_status_icon = 2131232875;
    public static final int zallefen_drawable_my_data_icon = 2131232876;
    public static final int zallefen_drawable_online_call_icon = 2131232877;
    public static final int zallefen_drawable_pay_coin_icon = 2131232878;
    public static final int zallefen_drawable_pay_vip_icon = 2131232879;
    /**
     * The pick_up frames are zero-padded to two digits, so text order equals numeric order and
     * pick_up_NN is 2131232879 + NN for NN from 01 to 17. pick_up_10 is 2131232889 and pick_up_17
     * is 2131232896.
     */
    public static final int zallefen_drawable_pick_up_01 = 2131232880;
    public static final int zallefen_drawable_pick_up_02 = 2131232881;
    public static final int zallefen_drawable_pick_up_03 = 2131232882;
    public static final int zallefen_drawable_pick_up_04 = 2131232883;
    public static final int zallefen_drawable_pick_up_05 = 2131232884;
    public static final int zallefen_drawable_pick_up_06 = 2131232885;
    public static final int zallefen_drawable_pick_up_07 = 2131232886;
    public static final int zallefen_drawable_pick_up_08 = 2131232887;
    public static final int zallefen_drawable_pick_up_09 = 2131232888;
    public static final int zallefen_drawable_pick_up_10 = 2131232889;
    public static final int zallefen_drawable_pick_up_11 = 2131232890;
    public static final int zallefen_drawable_pick_up_12 = 2131232891;
    public static final int zallefen_drawable_pick_up_13 = 2131232892;
    public static final int zallefen_drawable_pick_up_14 = 2131232893;
    public static final int zallefen_drawable_pick_up_15 = 2131232894;
    public static final int zallefen_drawable_pick_up_16 = 2131232895;
    public static final int zallefen_drawable_pick_up_17 = 2131232896;
    public static final int zallefen_drawable_profile_ads_arrow_icon = 2131232897;
    public static final int zallefen_drawable_profile_arrow_right_icon = 2131232898;
    public static final int zallefen_drawable_profile_balance_bg = 2131232899;
    public static final int zallefen_drawable_profile_balance_view = 2131232900;
    public static final int zallefen_drawable_profile_btm_bg = 2131232901;
    public static final int zallefen_drawable_profile_call_icon = 2131232902;
    public static final int zallefen_drawable_profile_camera_icon = 2131232903;
    public static final int zallefen_drawable_profile_closed_icon = 2131232904;
    public static final int zallefen_drawable_profile_coins_icon = 2131232905;
    public static final int zallefen_drawable_profile_defalut_bg = 2131232906;
    public static final int zallefen_drawable_profile_earning_icon = 2131232907;
    public static final int zallefen_drawable_profile_edit_icon = 2131232908;
    public static final int zallefen_drawable_profile_follow_add_icon = 2131232909;
    public static final int zallefen_drawable_profile_fragment_background = 2131232910;
    public static final int zallefen_drawable_profile_fragment_balance_bg = 2131232911;
    public static final int zallefen_drawable_profile_fragment_vip_bg = 2131232912;
    public static final int zallefen_drawable_profile_getmembers_icon = 2131232913;
    public static final int zallefen_drawable_profile_icon = 2131232914;
    /**
     * The back, more and share icons each come as a _b field followed by a _w field one above it:
     * back at 2131232915 and 2131232916, more at 2131232917 and 2131232918, share at 2131232919
     * and 2131232920.
     */
    public static final int zallefen_drawable_profile_icon_back_b = 2131232915;
    public static final int zallefen_drawable_profile_icon_back_w = 2131232916;
    public static final int zallefen_drawable_profile_icon_more_b = 2131232917;
    public static final int zallefen_drawable_profile_icon_more_w = 2131232918;
    public static final int zallefen_drawable_profile_icon_share_b = 2131232919;
    public static final int zallefen_drawable_profile_icon_share_w = 2131232920;
    public static final int zallefen_drawable_profile_like_bg = 2131232921;
    public static final int zallefen_drawable_profile_like_icon = 2131232922;
    public static final int zallefen_drawable_profile_likeme_icon = 2131232923;
    public static final int zallefen_drawable_profile_msg_icon = 2131232924;
    public static final int zallefen_drawable_profile_photo_wall_lock_icon = 2131232925;
    public static final int zallefen_drawable_profile_play_icon = 2131232926;
    public static final int zallefen_drawable_profile_selected = 2131232927;
    /**
     * profile_setting_icon (2131232928) and profile_settting_icon (2131232929) differ by one
     * letter in name and by one in value. Each must be referenced by its exact spelling.
     */
    public static final int zallefen_drawable_profile_setting_icon = 2131232928;
    public static final int zallefen_drawable_profile_settting_icon = 2131232929;
    public static final int zallefen_drawable_profile_star_empty_icon = 2131232930;
    public static final int zallefen_drawable_profile_star_icon = 2131232931;
    public static final int zallefen_drawable_profile_vip_exp_background = 2131232932;
    public static final int zallefen_drawable_profile_vip_icon = 2131232933;
    public static final int zallefen_drawable_profile_vip_logo = 2131232934;
    public static final int zallefen_drawable_profile_vip_view = 2131232935;
    /**
     * profilefragment_vip_icon (2131232936) comes after every profile_ field because, after
     * "profile", the next character is '_' (95) in those names and 'f' (102) here. It is therefore
     * far from profile_fragment_vip_bg at 2131232912.
     */
    public static final int zallefen_drawable_profilefragment_vip_icon = 2131232936;
    public static final int zallefen_drawable_prompt_first_plus_icon = 2131232937;
    public static final int zallefen_drawable_prompt_recharge_bg = 2131232938;
    public static final int zallefen_drawable_prompt_recharge_title_icon = 2131232939;
    public static final int zallefen_drawable_rate_bg = 2131232940;
    /**
     * rate_star_normal and rate_star_seleted take 2131232941 and 2131232942, and the second uses
     * the "seleted" spelling as declared.
     */
    public static final int zallefen_drawable_rate_star_normal = 2131232941;
    public static final int zallefen_drawable_rate_star_seleted = 2131232942;
    public static final int zallefen_drawable_recharge_common_icon = 2131232943;
    public static final int zallefen_drawable_recharge_first_icon = 2131232944;
    public static final int zallefen_drawable_recharge_round_icon = 2131232945;
    public static final int zallefen_drawable_recoder_voice_icon = 2131232946;
    public static final int zallefen_drawable_red_tips = 2131232947;
    public static final int zallefen_drawable_search_icon = 2131232948;
    /**
     * select_photo_down precedes select_photo_up (2131232949, 2131232950), and text_indicator_down
     * precedes text_indicator_up (2131232960, 2131232961), both because 'd' sorts before 'u'.
     */
    public static final int zallefen_drawable_select_photo_down = 2131232949;
    public static final int zallefen_drawable_select_photo_up = 2131232950;
    public static final int zallefen_drawable_send_msg_normal_icon = 2131232951;
    public static final int zallefen_drawable_send_msg_seleted_icon = 2131232952;
    public static final int zallefen_drawable_shadow_background = 2131232953;
    public static final int zallefen_drawable_share_link_default_icon = 2131232954;
    public static final int zallefen_drawable_splash_bg = 2131232955;
    public static final int zallefen_drawable_super_vip_bg = 2131232956;
    public static final int zallefen_drawable_super_vip_dialog_bg = 2131232957;
    public static final int zallefen_drawable_super_vip_icon = 2131232958;
    public static final int zallefen_drawable_take_it_bg = 2131232959;
    public static final int zallefen_drawable_text_indicator_down = 2131232960;
    public static final int zallefen_drawable_text_indicator_up = 2131232961;
    public static final int zallefen_drawable_toolbar_back_icon = 2131232962;
    public static final int zallefen_drawable_toolbar_vip_icon = 2131232963;
    public static final int zallefen_drawable_user_login_bg = 2131232964;
    public static final int zallefen_drawable_user_vip_icon = 2131232965;
    public static final int zallefen_drawable_video_closed_icon = 2131232966;
    public static final int zallefen_drawable_video_pause_icon = 2131232967;
    /**
     * video_play (2131232968) precedes video_play_icon (2131232969) because it begins that name.
     * video_pause_icon at 2131232967 comes before both because 'a' sorts before 'l'.
     */
    public static final int zallefen_drawable_video_play = 2131232968;
    public static final int zallefen_drawable_video_play_icon = 2131232969;
    public static final int zallefen_drawable_videochat_tap_normal_icon = 2131232970;
    public static final int zallefen_drawable_videochat_tap_selected_icon = 2131232971;
    public static final int zallefen_drawable_vip_bg_anchor = 2131232972;
    public static final int zallefen_drawable_vip_confirm_bg = 2131232973;
    public static final int zallefen_drawable_vip_discount_bg = 2131232974;
    /**
     * vip_dot_normal (2131232975) and vip_dot_white_seleted (2131232976) are adjacent, and the
     * lifetime pair that follows also sits one apart, at 2131232977 and 2131232978.
     */
    public static final int zallefen_drawable_vip_dot_normal = 2131232975;
    public static final int zallefen_drawable_vip_dot_white_seleted = 2131232976;
    public static final int zallefen_drawable_vip_lifetime_bg = 2131232977;
    public static final int zallefen_drawable_vip_lifetime_selected_bg = 2131232978;
    public static final int zallefen_drawable_vip_open_more = 2131232979;
    /**
     * who_lkes_meN equals 2131232979 + N for N from 1 to 4, spelled "lkes" as declared, so me3 is
     * 2131232982.
     */
    public static final int zallefen_drawable_who_lkes_me1 = 2131232980;
    public static final int zallefen_drawable_who_lkes_me2 = 2131232981;
    public static final int zallefen_drawable_who_lkes_me3 = 2131232982;
    /**
     * This is the last zallefen_drawable_ field. Its run holds 446 fields without a gap,
     * 2131232538 to 2131232983, entry indexes 1818 to 2263.
     */
    public static final int zallefen_drawable_who_lkes_me4 = 2131232983;
    /**
     * The _other variants alternate with the plain ones, so play_1 and play_2 are 2 apart
     * (2131232984, 2131232986). play_3 has four variants, 2131232988 to 2131232991, placed before
     * zallefen_svg_icon_beauty.
     */
    public static final int zallefen_svg_chat_voice_play_1 = 2131232984;
    public static final int zallefen_svg_chat_voice_play_1_other = 2131232985;
    public static final int zallefen_svg_chat_voice_play_2 = 2131232986;
    public static final int zallefen_svg_chat_voice_play_2_other = 2131232987;
    public static final int zallefen_svg_chat_voice_play_3 = 2131232988;
    public static final int zallefen_svg_chat_voice_play_3_normal = 2131232989;
    public static final int zallefen_svg_chat_voice_play_3_other = 2131232990;
    public static final int zallefen_svg_chat_voice_play_3_other_normal = 2131232991;
    /**
     * The svg_ fields as a whole span twenty-one values, 2131232984 to 2131233004, with no gap.
     */
    public static final int zallefen_svg_icon_beauty = 2131232992;
    public static final int zallefen_svg_icon_chat_default_image = 2131232993;
    public static final int zallefen_svg_icon_chat_send_error = 2131232994;
    public static final int zallefen_svg_icon_phone_hang_up = 2131232995;
    public static final int zallefen_svg_icon_switch_camera = 2131232996;
    public static final int zallefen_svg_icon_video_camera = 2131232997;
    /**
     * voice_1a sorts before voice_vol1 because '1' precedes 'v', so the vol fields start one
     * later: volN is 2131232998 + N for N from 1 to 5, giving 2131233003 for vol5.
     */
    public static final int zallefen_svg_icon_voice_1a = 2131232998;
    public static final int zallefen_svg_icon_voice_vol1 = 2131232999;
    public static final int zallefen_svg_icon_voice_vol2 = 2131233000;
    public static final int zallefen_svg_icon_voice_vol3 = 2131233001;
    public static final int zallefen_svg_icon_voice_vol4 = 2131233002;
    public static final int zallefen_svg_icon_voice_vol5 = 2131233003;
    /**
     * popup_bottom_arrow at 2131233004 is the last field with a zallefen_ prefix.
     */
    public static final int zallefen_svg_popup_bottom_arrow = 2131233004;
    /**
     * The jz_ fields follow the zallefen_svg_ fields although 'j' sorts before 'z', so across
     * prefixes the field order tracks value order, not the plain order of full names. The 45 jz_
     * fields fill 2131233005 to 2131233049 without a gap.
     */
    public static final int jz_add_volume = 2131233005;
    /**
     * Each normal field comes just before its pressed field: back at 2131233006 and 2131233007,
     * back_tiny at 2131233008 and 2131233009. Both normal values are even and both pressed values
     * are odd.
     */
    public static final int jz_back_normal = 2131233006;
    public static final int jz_back_pressed = 2131233007;
    public static final int jz_back_tiny_normal = 2131233008;
    public static final int jz_back_tiny_pressed = 2131233009;
    public static final int jz_backward_icon = 2131233010;
    /**
     * Battery levels sort as text, so 10, 100, 30, 50, 70 and 90 hold 2131233011 to 2131233016.
     * battery_level_100 therefore sits between 10 and 30, and a level number cannot be turned into
     * a field value by adding it to a base.
     */
    public static final int jz_battery_level_10 = 2131233011;
    public static final int jz_battery_level_100 = 2131233012;
    public static final int jz_battery_level_30 = 2131233013;
    public static final int jz_battery_level_50 = 2131233014;
    public static final int jz_battery_level_70 = 2131233015;
    public static final int jz_battery_level_90 = 2131233016;
    public static final int jz_bottom_bg = 2131233017;
    public static final int jz_bottom_progress = 2131233018;
    public static final int jz_bottom_seek_progress = 2131233019;
    public static final int jz_bottom_seek_thumb = 2131233020;
    public static final int jz_brightness_video = 2131233021;
    public static final int jz_clarity_popwindow_bg = 2131233022;
    /**
     * Six click_ selectors fill 2131233023 to 2131233028 in alphabetical order: back, back_tiny,
     * pause, play, replay, share.
     */
    public static final int jz_click_back_selector = 2131233023;
    public static final int jz_click_back_tiny_selector = 2131233024;
    public static final int jz_click_pause_selector = 2131233025;
    public static final int jz_click_play_selector = 2131233026;
    public static final int jz_click_replay_selector = 2131233027;
    public static final int jz_click_share_selector = 2131233028;
    public static final int jz_close_volume = 2131233029;
    public static final int jz_dialog_progress = 2131233030;
    public static final int jz_dialog_progress_bg = 2131233031;
    public static final int jz_enlarge = 2131233032;
    public static final int jz_forward_icon = 2131233033;
    public static final int jz_loading = 2131233034;
    public static final int jz_loading_bg = 2131233035;
    /**
     * pause, play, restart, seek_thumb and share each give a normal field with a pressed field one
     * above it, from 2131233036 to 2131233045. In this block every normal value is even and every
     * pressed value is odd.
     */
    public static final int jz_pause_normal = 2131233036;
    public static final int jz_pause_pressed = 2131233037;
    public static final int jz_play_normal = 2131233038;
    public static final int jz_play_pressed = 2131233039;
    public static final int jz_restart_normal = 2131233040;
    public static final int jz_restart_pressed = 2131233041;
    public static final int jz_seek_thumb_normal = 2131233042;
    public static final int jz_seek_thumb_pressed = 2131233043;
    public static final int jz_share_normal = 2131233044;
    public static final int jz_share_pressed = 2131233045;
    public static final int jz_shrink = 2131233046;
    public static final int jz_title_bg = 2131233047;
    public static final int jz_volume_icon = 2131233048;
    public static final int jz_volume_progress_bg = 2131233049;
    /**
     * No field holds 2131233050, which lies between jz_volume_progress_bg and this field. The ten
     * material_ fields then take 2131233051 to 2131233060.
     */
    public static final int material_cursor_drawable = 2131233051;
    public static final int material_ic_calendar_black_24dp = 2131233052;
    public static final int material_ic_clear_black_24dp = 2131233053;
    public static final int material_ic_edit_black_24dp = 2131233054;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233055;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233056;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233057;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233058;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131233059;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131233060;
    /**
     * The 155 values from 2131233061 through 2131233215 have no field here. The mtrl_ fields
     * resume at 2131233216, and the ten of them run to 2131233225, with the dark popupmenu
     * background directly after the plain one.
     */
    public static final int mtrl_dialog_background = 2131233216;
    public static final int mtrl_dropdown_arrow = 2131233217;
    public static final int mtrl_ic_arrow_drop_down = 2131233218;
    public static final int mtrl_ic_arrow_drop_up = 2131233219;
    public static final int mtrl_ic_cancel = 2131233220;
    public static final int mtrl_ic_error = 2131233221;
    public static final int mtrl_navigation_bar_item_background = 2131233222;
    public static final int mtrl_popupmenu_background = 2131233223;
    public static final int mtrl_popupmenu_background_dark = 2131233224;
    public static final int mtrl_tabs_default_indicator = 2131233225;
    /**
     * navigation_empty_icon at 2131233226 sits between the mtrl_ and notification_ fields with no
     * gap on either side.
     */
    public static final int navigation_empty_icon = 2131233226;
    /**
     * The eleven notification_ fields take 2131233227 to 2131233237. bg_low (2131233229) is
     * followed by its normal and pressed forms, and bg_normal (2131233232) by its pressed form.
     */
    public static final int notification_action_background = 2131233227;
    public static final int notification_bg = 2131233228;
    public static final int notification_bg_low = 2131233229;
    public static final int notification_bg_low_normal = 2131233230;
    public static final int notification_bg_low_pressed = 2131233231;
    public static final int notification_bg_normal = 2131233232;
    public static final int notification_bg_normal_pressed = 2131233233;
    public static final int notification_icon_background = 2131233234;
    public static final int notification_template_icon_bg = 2131233235;
    public static final int notification_template_icon_low_bg = 2131233236;
    public static final int notification_tile_bg = 2131233237;
    public static final int notify_panel_notification_icon_bg = 2131233238;
    public static final int notify_tips_bg = 2131233239;
    /**
     * From here values step by two in places, because 2131233240, 2131233242, 2131233244 and
     * 2131233246 have no field. retry_bg, shadow_left, test_custom_background and
     * tooltip_frame_dark are each two above the field before them.
     */
    public static final int retry_bg = 2131233241;
    public static final int shadow_left = 2131233243;
    public static final int test_custom_background = 2131233245;
    public static final int tooltip_frame_dark = 2131233247;
    /**
     * tooltip_frame_dark and tooltip_frame_light are adjacent, at 2131233247 and 2131233248.
     */
    public static final int tooltip_frame_light = 2131233248;
    /**
     * The 149 values from 2131233249 through 2131233397 have no field. The three x_et_svg_ fields
     * then hold the highest values in the class, 2131233398 to 2131233400, entry indexes 2678 to
     * 2680.
     */
    public static final int x_et_svg_ic_clear_24dp = 2131233398;
    public static final int x_et_svg_ic_hide_password_24dp = 2131233399;
    public static final int x_et_svg_ic_show_password_24dp = 2131233400;

    /**
     * The only constructor is private and empty, so no code outside this class can create an
     * instance. That matches a class whose members are all static.
     */
    private R$drawable() {}
}
