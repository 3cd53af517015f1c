/*
 * Holds the integer handles for drawable resources, each a public static final int that a caller
 * passes to an Android lookup such as Resources.getDrawable or ContextCompat.getDrawable, or to a
 * setter like View.setBackgroundResource. The class has no state and does no work at run time; the
 * Android resource system maps each value to its drawable. Every field is a constant variable set
 * from a literal, so javac copies the value into each class that reads it, and a class compiled
 * against these numbers keeps them until it is itself recompiled. Values rise in declaration order
 * here but are not contiguous, so no drawable can be reached by adding an offset to another's id.
 */
package com.mitator.dialoglibrary;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside; code reads its members as R$drawable.name.
 */
public final class R$drawable {
    /**
     * As a compile-time constant, each value can serve as a case label in a switch over drawable
     * ids; 2131230727 is the lowest value in this table, and the values climb to 2131231154 on the
     * last field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Neighbouring entries often differ by exactly one, as here: abc_btn_check_material_anim is
     * 2131230731 and this one is 2131230732, but that step does not hold across the whole table.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * Order follows the names, not their use: the alert and alertdialog entries come straight
     * after the abc_ block, and the value simply continues from 2131230805 to 2131230806.
     */
    public static final int alert_btn_left_pressed = 2131230806;
    public static final int alert_btn_right_pressed = 2131230807;
    public static final int alert_btn_single_pressed = 2131230808;
    public static final int alertdialog_left_selector = 2131230809;
    public static final int alertdialog_right_selector = 2131230810;
    public static final int alertdialog_single_selector = 2131230811;
    public static final int avd_hide_password = 2131230812;
    public static final int avd_show_password = 2131230813;
    /**
     * A gap opens here: avd_show_password is 2131230813 and this entry is 2131230834, 21 apart, so
     * stepping upward from a known id by one reaches numbers not declared in this table.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230834;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230835;
    public static final int btn_checkbox_unchecked_mtrl = 2131230836;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230837;
    public static final int btn_radio_off_mtrl = 2131230838;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230839;
    public static final int btn_radio_on_mtrl = 2131230840;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230841;
    /**
     * Another gap: btn_radio_on_to_off_mtrl_animation is 2131230841 and this entry is 2131230903,
     * a step of 62.
     */
    public static final int design_fab_background = 2131230903;
    public static final int design_ic_visibility = 2131230904;
    public static final int design_ic_visibility_off = 2131230905;
    public static final int design_password_eye = 2131230906;
    public static final int design_snackbar_background = 2131230907;
    public static final int dialog_white_radius = 2131230908;
    /**
     * Callers must spell each name exactly as declared, since a Java reference to a field that
     * does not exist fails to compile rather than falling back to some other drawable.
     */
    public static final int duigou_blue = 2131230911;
    public static final int edittext_bg = 2131230917;
    public static final int ic_launcher_background = 2131230930;
    public static final int ic_mtrl_checked_circle = 2131230935;
    public static final int ic_mtrl_chip_checked_black = 2131230936;
    public static final int ic_mtrl_chip_checked_circle = 2131230937;
    public static final int ic_mtrl_chip_close_circle = 2131230938;
    /**
     * After ic_mtrl_chip_close_circle at 2131230938 the value jumps to 2131230976 here, 38 higher.
     */
    public static final int image_bg_radius = 2131230976;
    public static final int intelligent_detection_bg = 2131230978;
    public static final int layout_background_bottom_left_right_radius_white = 2131230980;
    public static final int layout_background_top_left_right_radius_white = 2131230981;
    public static final int line_bottom_bg = 2131230982;
    /**
     * A separate constant from intelligent_detection_bg despite the similar name, with its own
     * value, 2131230985 against 2131230978, so using one in place of the other selects a different
     * drawable.
     */
    public static final int lltelligent_detection_bg_radius = 2131230985;
    public static final int mtrl_dialog_background = 2131230999;
    public static final int mtrl_dropdown_arrow = 2131231000;
    public static final int mtrl_ic_arrow_drop_down = 2131231001;
    public static final int mtrl_ic_arrow_drop_up = 2131231002;
    public static final int mtrl_ic_cancel = 2131231003;
    public static final int mtrl_ic_error = 2131231004;
    public static final int mtrl_popupmenu_background = 2131231005;
    public static final int mtrl_popupmenu_background_dark = 2131231006;
    public static final int mtrl_tabs_default_indicator = 2131231007;
    public static final int navigation_empty_icon = 2131231008;
    public static final int notification_action_background = 2131231009;
    public static final int notification_bg = 2131231010;
    public static final int notification_bg_low = 2131231011;
    public static final int notification_bg_low_normal = 2131231012;
    public static final int notification_bg_low_pressed = 2131231013;
    public static final int notification_bg_normal = 2131231014;
    public static final int notification_bg_normal_pressed = 2131231015;
    public static final int notification_icon_background = 2131231016;
    public static final int notification_template_icon_bg = 2131231017;
    public static final int notification_template_icon_low_bg = 2131231018;
    public static final int notification_tile_bg = 2131231019;
    public static final int notify_panel_notification_icon_bg = 2131231020;
    public static final int products_order_checked_item_bg = 2131231043;
    public static final int products_order_item_bg = 2131231044;
    /**
     * This entry, at 2131231146, follows products_order_item_bg at 2131231044, a gap of 102 and
     * the widest step in this table.
     */
    public static final int test_custom_background = 2131231146;
    public static final int tooltip_frame_dark = 2131231147;
    public static final int tooltip_frame_light = 2131231148;
    public static final int trans_bg = 2131231149;
    /**
     * The tv_raduis group runs from 2131231150 to 2131231154 without a gap; middle_bg and
     * middle_bg2 are distinct constants with distinct values, so each names its own drawable.
     */
    public static final int tv_raduis = 2131231150;
    public static final int tv_raduis_buttom_bg = 2131231151;
    public static final int tv_raduis_middle_bg = 2131231152;
    public static final int tv_raduis_middle_bg2 = 2131231153;
    public static final int tv_raduis_top_bg = 2131231154;

    /**
     * Private and empty, so no instance of the holder can be created from outside; none is needed,
     * because every member is static.
     */
    private R$drawable() {
    }
}
