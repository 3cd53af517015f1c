package com.mitator.mealrecognition.weight.offline;

public final class R {
  public static final class drawable {
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    public static final int abc_star_black_48dp = 0x7f080046;

    public static final int abc_star_half_black_48dp = 0x7f080047;

    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    public static final int abc_vector_test = 0x7f080055;

    public static final int alert_btn_left_pressed = 0x7f080056;

    public static final int alert_btn_right_pressed = 0x7f080057;

    public static final int alert_btn_single_pressed = 0x7f080058;

    public static final int alertdialog_left_selector = 0x7f080059;

    public static final int alertdialog_right_selector = 0x7f08005a;

    public static final int alertdialog_single_selector = 0x7f08005b;

    public static final int avd_hide_password = 0x7f08005c;

    public static final int avd_show_password = 0x7f08005d;

    public static final int background_blue_radius = 0x7f08005e;

    public static final int background_gray2_radius = 0x7f08005f;

    public static final int background_gray_radius = 0x7f080060;

    public static final int background_gray_top_radius = 0x7f080061;

    public static final int background_radius_blue = 0x7f080062;

    public static final int background_radius_oragen = 0x7f080063;

    public static final int background_top_radius = 0x7f080064;

    public static final int background_white_bottom_radius = 0x7f080065;

    public static final int bg_bottom_line_gray = 0x7f080066;

    public static final int bg_dialog_update_version = 0x7f080067;

    public static final int bg_recognize_black = 0x7f080068;

    public static final int bg_recognize_default = 0x7f080069;

    public static final int bg_recognize_empty = 0x7f08006a;

    public static final int bg_recognize_eye_protection = 0x7f08006b;

    public static final int bg_recognize_top_weight_black = 0x7f08006c;

    public static final int bg_recognize_top_weight_custom = 0x7f08006d;

    public static final int bg_recognize_top_weight_default = 0x7f08006e;

    public static final int bg_recognize_top_weight_eye_protection = 0x7f08006f;

    public static final int brvah_sample_footer_loading = 0x7f080070;

    public static final int brvah_sample_footer_loading_progress = 0x7f080071;

    public static final int btn_checkbox_checked_mtrl = 0x7f080072;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080074;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080075;

    public static final int btn_radio_off_mtrl = 0x7f080076;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080077;

    public static final int btn_radio_on_mtrl = 0x7f080078;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080079;

    public static final int button_dialog_ios_bottom_dark = 0x7f08007a;

    public static final int button_dialog_ios_bottom_light = 0x7f08007b;

    public static final int button_dialog_ios_left_dark = 0x7f08007c;

    public static final int button_dialog_ios_left_light = 0x7f08007d;

    public static final int button_dialog_ios_right_dark = 0x7f08007e;

    public static final int button_dialog_ios_right_light = 0x7f08007f;

    public static final int button_dialog_ios_top_dark = 0x7f080080;

    public static final int button_dialog_ios_top_light = 0x7f080081;

    public static final int button_menu_ios_bottom_dark = 0x7f080082;

    public static final int button_menu_ios_bottom_light = 0x7f080083;

    public static final int button_menu_ios_center_dark = 0x7f080084;

    public static final int button_menu_ios_center_light = 0x7f080085;

    public static final int button_menu_ios_dark = 0x7f080086;

    public static final int button_menu_ios_light = 0x7f080087;

    public static final int button_menu_ios_top_dark = 0x7f080088;

    public static final int button_menu_ios_top_light = 0x7f080089;

    public static final int button_menu_kongzue = 0x7f08008a;

    public static final int button_menu_kongzue_dark = 0x7f08008b;

    public static final int button_selectdialog_kongzue_blue = 0x7f08008c;

    public static final int button_selectdialog_kongzue_blue_dark = 0x7f08008d;

    public static final int button_selectdialog_kongzue_gray = 0x7f08008e;

    public static final int button_selectdialog_kongzue_gray_dark = 0x7f08008f;

    public static final int button_selectdialog_kongzue_white = 0x7f080090;

    public static final int button_selectdialog_miui_blue = 0x7f080091;

    public static final int button_selectdialog_miui_blue_dark = 0x7f080092;

    public static final int button_selectdialog_miui_gray = 0x7f080093;

    public static final int button_selectdialog_miui_gray_dark = 0x7f080094;

    public static final int cashiper_screan_radius = 0x7f080095;

    public static final int cashiper_screan_radius2 = 0x7f080096;

    public static final int checkbox_style_label_editor = 0x7f080097;

    public static final int chuangxiang_background_blue_radius = 0x7f080098;

    public static final int chuangxiang_background_gray_radius = 0x7f080099;

    public static final int chuangxiang_background_gray_radius2 = 0x7f08009a;

    public static final int chuangxiang_background_radius_blue = 0x7f08009b;

    public static final int chuangxiang_background_radius_blue2 = 0x7f08009c;

    public static final int chuangxiang_background_radius_oragen = 0x7f08009d;

    public static final int chuangxiang_custom_shape_recognize_item_code = 0x7f08009e;

    public static final int chuangxiang_item_divider = 0x7f08009f;

    public static final int chuangxiang_item_nophoto_divider = 0x7f0800a0;

    public static final int chuangxiang_selector_quick_func_checked_textview = 0x7f0800a1;

    public static final int chuangxiang_shape_textview_keybord_white = 0x7f0800a2;

    public static final int chuangxiang_shape_textview_radius_blue = 0x7f0800a3;

    public static final int chuangxiang_shape_textview_radius_blue2 = 0x7f0800a4;

    public static final int chuangxiang_shape_textview_radius_blue3 = 0x7f0800a5;

    public static final int custom_layerlist_keyboard_shadow_button = 0x7f0800a6;

    public static final int custom_layerlist_keyboard_shadow_button_func = 0x7f0800a7;

    public static final int custom_quick_func_checked_tv_check = 0x7f0800a8;

    public static final int custom_quick_func_checked_tv_uncheck = 0x7f0800a9;

    public static final int custom_recognize_quick_func_card = 0x7f0800aa;

    public static final int custom_recognize_tab_indicator = 0x7f0800ab;

    public static final int custom_selector_quick_func_checked_textview = 0x7f0800ac;

    public static final int custom_shape_recognize_dmall_orange_border = 0x7f0800ad;

    public static final int custom_shape_recognize_gray_border = 0x7f0800ae;

    public static final int custom_shape_recognize_item_code = 0x7f0800af;

    public static final int custom_shape_recognize_item_code2 = 0x7f0800b0;

    public static final int custom_shape_recognize_item_code_exquisite = 0x7f0800b1;

    public static final int custom_shape_recognize_item_price = 0x7f0800b2;

    public static final int custom_shape_recognize_recycler_item_background = 0x7f0800b3;

    public static final int custom_shape_recognize_white_border = 0x7f0800b4;

    public static final int customactivityoncrash_error_image = 0x7f0800b5;

    public static final int design_bottom_navigation_item_background = 0x7f0800b6;

    public static final int design_fab_background = 0x7f0800b7;

    public static final int design_ic_visibility = 0x7f0800b8;

    public static final int design_ic_visibility_off = 0x7f0800b9;

    public static final int design_password_eye = 0x7f0800ba;

    public static final int design_snackbar_background = 0x7f0800bb;

    public static final int dialog_white_radius = 0x7f0800bc;

    public static final int dialog_white_radius_presentation = 0x7f0800bd;

    public static final int diveider_item = 0x7f0800be;

    public static final int duigou_blue = 0x7f0800bf;

    public static final int editbox_dialog_bkg = 0x7f0800c0;

    public static final int editbox_dialog_bkg_ios = 0x7f0800c1;

    public static final int editbox_dialog_bkg_ios_dark = 0x7f0800c2;

    public static final int editbox_dialog_bkg_miui_dark = 0x7f0800c3;

    public static final int editbox_dialog_bkg_miui_light = 0x7f0800c4;

    public static final int edittext_bg = 0x7f0800c5;

    public static final int exquisite_recognize_quick_func_card = 0x7f0800c6;

    public static final int exquisite_shape_recognize_recycler_item_background = 0x7f0800c7;

    public static final int file_icon = 0x7f0800c8;

    public static final int flex_item_bg = 0x7f0800c9;

    public static final int gray_circle = 0x7f0800ca;

    public static final int guanbianniuhuise2 = 0x7f0800cb;

    public static final int ic_back = 0x7f0800cc;

    public static final int ic_calendar_black_24dp = 0x7f0800cd;

    public static final int ic_clear_black_24dp = 0x7f0800ce;

    public static final int ic_edit_black_24dp = 0x7f0800cf;

    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0800d0;

    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0800d1;

    public static final int ic_launcher_background = 0x7f0800d2;

    public static final int ic_launcher_foreground = 0x7f0800d3;

    public static final int ic_loading = 0x7f0800d4;

    public static final int ic_menu_arrow_down_black_24dp = 0x7f0800d5;

    public static final int ic_menu_arrow_up_black_24dp = 0x7f0800d6;

    public static final int ic_mtrl_checked_circle = 0x7f0800d7;

    public static final int ic_mtrl_chip_checked_black = 0x7f0800d8;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0800d9;

    public static final int ic_mtrl_chip_close_circle = 0x7f0800da;

    public static final int icon_close_white = 0x7f0800db;

    public static final int icon_custom_recog_more_func_arrow = 0x7f0800dc;

    public static final int icon_custom_recog_more_func_feedback = 0x7f0800dd;

    public static final int icon_custom_recog_more_func_info = 0x7f0800de;

    public static final int icon_custom_recog_more_func_re = 0x7f0800df;

    public static final int icon_custom_recog_more_func_remote = 0x7f0800e0;

    public static final int icon_custom_recog_more_func_setting = 0x7f0800e1;

    public static final int icon_custom_recog_more_func_shutdown_red = 0x7f0800e2;

    public static final int icon_custom_recog_more_func_trans = 0x7f0800e3;

    public static final int icon_custom_recog_more_func_update = 0x7f0800e4;

    public static final int icon_keyboard_backspace = 0x7f0800e5;

    public static final int icon_label_editor_check_box_checked = 0x7f0800e6;

    public static final int icon_label_editor_check_box_unchecked = 0x7f0800e7;

    public static final int icon_learn_pic_delete = 0x7f0800e8;

    public static final int icon_left_arrow = 0x7f0800e9;

    public static final int icon_radio_btn_check_white = 0x7f0800ea;

    public static final int icon_radio_btn_uncheck_white = 0x7f0800eb;

    public static final int icon_recog_expand = 0x7f0800ec;

    public static final int icon_recog_keyboard_delete = 0x7f0800ed;

    public static final int icon_recog_more = 0x7f0800ee;

    public static final int icon_recog_next_disable = 0x7f0800ef;

    public static final int icon_recog_next_enable = 0x7f0800f0;

    public static final int icon_recog_pre_disable = 0x7f0800f1;

    public static final int icon_recog_pre_enable = 0x7f0800f2;

    public static final int icon_recog_quick_func_checked = 0x7f0800f3;

    public static final int icon_recog_quick_func_unchecked = 0x7f0800f4;

    public static final int icon_recog_re_recognize = 0x7f0800f5;

    public static final int icon_recog_shrink = 0x7f0800f6;

    public static final int icon_recog_shrink_disable = 0x7f0800f7;

    public static final int icon_recog_status_wifi = 0x7f0800f8;

    public static final int icon_recog_status_wifi2 = 0x7f0800f9;

    public static final int icon_recog_tips_warn = 0x7f0800fa;

    public static final int icon_search_delete = 0x7f0800fb;

    public static final int icon_search_gray = 0x7f0800fc;

    public static final int icon_search_gray_port = 0x7f0800fd;

    public static final int icon_wifi_connect = 0x7f0800fe;

    public static final int icon_wifi_error = 0x7f0800ff;

    public static final int image_bg_radius = 0x7f080100;

    public static final int img_notification_ios = 0x7f080101;

    public static final int intelligent_detection_bg = 0x7f080102;

    public static final int ios_edit_box_bkg = 0x7f080103;

    public static final int layout_background_bottom_left_right_radius_white = 0x7f080104;

    public static final int layout_background_top_left_right_radius_white = 0x7f080105;

    public static final int line_bottom_bg = 0x7f080106;

    public static final int linerlayout_water_selector = 0x7f080107;

    public static final int ll_divider_bg = 0x7f080108;

    public static final int lltelligent_detection_bg_radius = 0x7f080109;

    public static final int md_btn_selected = 0x7f08010a;

    public static final int md_btn_selected_dark = 0x7f08010b;

    public static final int md_btn_selector = 0x7f08010c;

    public static final int md_btn_selector_dark = 0x7f08010d;

    public static final int md_btn_selector_ripple = 0x7f08010e;

    public static final int md_btn_selector_ripple_dark = 0x7f08010f;

    public static final int md_btn_shape = 0x7f080110;

    public static final int md_item_selected = 0x7f080111;

    public static final int md_item_selected_dark = 0x7f080112;

    public static final int md_nav_back = 0x7f080113;

    public static final int md_selector = 0x7f080114;

    public static final int md_selector_dark = 0x7f080115;

    public static final int md_transparent = 0x7f080116;

    public static final int mtrl_dialog_background = 0x7f080117;

    public static final int mtrl_dropdown_arrow = 0x7f080118;

    public static final int mtrl_ic_arrow_drop_down = 0x7f080119;

    public static final int mtrl_ic_arrow_drop_up = 0x7f08011a;

    public static final int mtrl_ic_cancel = 0x7f08011b;

    public static final int mtrl_ic_error = 0x7f08011c;

    public static final int mtrl_popupmenu_background = 0x7f08011d;

    public static final int mtrl_popupmenu_background_dark = 0x7f08011e;

    public static final int mtrl_tabs_default_indicator = 0x7f08011f;

    public static final int navigation_empty_icon = 0x7f080120;

    public static final int notification_action_background = 0x7f080121;

    public static final int notification_bg = 0x7f080122;

    public static final int notification_bg_low = 0x7f080123;

    public static final int notification_bg_low_normal = 0x7f080124;

    public static final int notification_bg_low_pressed = 0x7f080125;

    public static final int notification_bg_normal = 0x7f080126;

    public static final int notification_bg_normal_pressed = 0x7f080127;

    public static final int notification_icon_background = 0x7f080128;

    public static final int notification_template_icon_bg = 0x7f080129;

    public static final int notification_template_icon_low_bg = 0x7f08012a;

    public static final int notification_tile_bg = 0x7f08012b;

    public static final int notify_panel_notification_icon_bg = 0x7f08012c;

    public static final int permissionx_default_dialog_bg = 0x7f08012d;

    public static final int permissionx_ic_alert = 0x7f08012e;

    public static final int permissionx_ic_install = 0x7f08012f;

    public static final int permissionx_ic_location = 0x7f080130;

    public static final int permissionx_ic_setting = 0x7f080131;

    public static final int permissionx_ic_storage = 0x7f080132;

    public static final int pic_barcode_error = 0x7f080133;

    public static final int pic_label_error = 0x7f080134;

    public static final int pic_logo_big = 0x7f080135;

    public static final int pic_recog_default_product_pic = 0x7f080136;

    public static final int pic_screen_saver = 0x7f080137;

    public static final int pic_spinner_arrow_down = 0x7f080138;

    public static final int pic_spinner_arrow_down_black = 0x7f080139;

    public static final int pop_radius_gray = 0x7f08013a;

    public static final int presentation_background_radius = 0x7f08013b;

    public static final int print_logo = 0x7f08013c;

    public static final int print_weight_barcode_bg = 0x7f08013d;

    public static final int print_weight_barcode_bg2 = 0x7f08013e;

    public static final int print_weight_barcode_bg3 = 0x7f08013f;

    public static final int print_weight_barcode_bg4 = 0x7f080140;

    public static final int printer_lable_radius = 0x7f080141;

    public static final int product_search_recycleview_item_image_bg = 0x7f080142;

    public static final int products_order_checked_item_bg = 0x7f080143;

    public static final int products_order_item_bg = 0x7f080144;

    public static final int progress_bar_download = 0x7f080145;

    public static final int radio_button_white_check = 0x7f080146;

    public static final int radio_button_white_check_style_small = 0x7f080147;

    public static final int radio_button_white_uncheck = 0x7f080148;

    public static final int radius_blue = 0x7f080149;

    public static final int radius_bottomleft = 0x7f08014a;

    public static final int radius_bottomright = 0x7f08014b;

    public static final int radius_gray = 0x7f08014c;

    public static final int rect_bottom_dialog = 0x7f08014d;

    public static final int rect_bottom_dialog_dark = 0x7f08014e;

    public static final int rect_dark = 0x7f08014f;

    public static final int rect_dialog_ios_bottom_press_dark = 0x7f080150;

    public static final int rect_dialog_ios_bottom_press_light = 0x7f080151;

    public static final int rect_dialog_ios_top_press_dark = 0x7f080152;

    public static final int rect_dialog_ios_top_press_light = 0x7f080153;

    public static final int rect_ios_edit_box_bkg_focus = 0x7f080154;

    public static final int rect_ios_edit_box_bkg_normal = 0x7f080155;

    public static final int rect_light = 0x7f080156;

    public static final int rect_menu_bkg_ios = 0x7f080157;

    public static final int rect_menu_ios_bottom_press_dark = 0x7f080158;

    public static final int rect_menu_ios_bottom_press_light = 0x7f080159;

    public static final int rect_menu_ios_center_press = 0x7f08015a;

    public static final int rect_menu_ios_press_dark = 0x7f08015b;

    public static final int rect_menu_ios_press_light = 0x7f08015c;

    public static final int rect_menu_ios_top_press_dark = 0x7f08015d;

    public static final int rect_menu_ios_top_press_light = 0x7f08015e;

    public static final int rect_miui_button_blue_dark_normal = 0x7f08015f;

    public static final int rect_miui_button_blue_dark_press = 0x7f080160;

    public static final int rect_miui_button_blue_light_normal = 0x7f080161;

    public static final int rect_miui_button_blue_light_press = 0x7f080162;

    public static final int rect_miui_button_gray_dark_normal = 0x7f080163;

    public static final int rect_miui_button_gray_dark_press = 0x7f080164;

    public static final int rect_miui_button_gray_light_normal = 0x7f080165;

    public static final int rect_miui_button_gray_light_press = 0x7f080166;

    public static final int rect_miui_editbox_bkg_dark_focus = 0x7f080167;

    public static final int rect_miui_editbox_bkg_dark_normal = 0x7f080168;

    public static final int rect_miui_editbox_bkg_light_focus = 0x7f080169;

    public static final int rect_miui_editbox_bkg_light_normal = 0x7f08016a;

    public static final int rect_selectdialog_ios_bkg_dark = 0x7f08016b;

    public static final int rect_selectdialog_ios_bkg_light = 0x7f08016c;

    public static final int rect_selectdialog_ios_left = 0x7f08016d;

    public static final int rect_selectdialog_ios_left_press_dark = 0x7f08016e;

    public static final int rect_selectdialog_ios_left_press_light = 0x7f08016f;

    public static final int rect_selectdialog_ios_right = 0x7f080170;

    public static final int rect_selectdialog_ios_right_press_dark = 0x7f080171;

    public static final int rect_selectdialog_ios_right_press_light = 0x7f080172;

    public static final int rect_selectdialog_miui_bkg_dark = 0x7f080173;

    public static final int rect_selectdialog_miui_bkg_light = 0x7f080174;

    public static final int rect_share_material_tab = 0x7f080175;

    public static final int rect_share_material_tab_dark = 0x7f080176;

    public static final int rv_item_bg_dmall2 = 0x7f080177;

    public static final int scrollbar_vertical_track = 0x7f080178;

    public static final int scrollbar_vertical_track_dark = 0x7f080179;

    public static final int seek_bar_thumb = 0x7f08017a;

    public static final int selector_switch_label_editor = 0x7f08017b;

    public static final int setting_back = 0x7f08017c;

    public static final int setting_barcode_checkbox_selected = 0x7f08017d;

    public static final int setting_barcode_checkbox_unselected = 0x7f08017e;

    public static final int setting_camera = 0x7f08017f;

    public static final int setting_error = 0x7f080180;

    public static final int setting_goback = 0x7f080181;

    public static final int setting_gridview = 0x7f080182;

    public static final int setting_left_bg = 0x7f080183;

    public static final int setting_left_checked_bg = 0x7f080184;

    public static final int setting_saixuan = 0x7f080185;

    public static final int setting_search = 0x7f080186;

    public static final int shape_auth = 0x7f080187;

    public static final int shape_background_white_label_editor = 0x7f080188;

    public static final int shape_black_border = 0x7f080189;

    public static final int shape_black_solid = 0x7f08018a;

    public static final int shape_blue_border = 0x7f08018b;

    public static final int shape_blue_button_rectangle = 0x7f08018c;

    public static final int shape_blue_button_rectangle2 = 0x7f08018d;

    public static final int shape_blue_gradient_button_rectangle = 0x7f08018e;

    public static final int shape_circle_stroke_0072f6_2dp = 0x7f08018f;

    public static final int shape_circle_stroke_ffcc37_2dp = 0x7f080190;

    public static final int shape_circle_tips_red = 0x7f080191;

    public static final int shape_corner = 0x7f080192;

    public static final int shape_corner_stork_gray = 0x7f080193;

    public static final int shape_gray = 0x7f080194;

    public static final int shape_label_editor_property_button = 0x7f080195;

    public static final int shape_main_settings_item_title_left = 0x7f080196;

    public static final int shape_search_input_bg = 0x7f080197;

    public static final int shape_settings_sync_device_outer_dotted = 0x7f080198;

    public static final int shape_spinner_setting = 0x7f080199;

    public static final int shape_switch_label_editor_checked = 0x7f08019a;

    public static final int shape_switch_label_editor_thumb = 0x7f08019b;

    public static final int shape_switch_label_editor_unchecked = 0x7f08019c;

    public static final int shape_text_view_nopadding = 0x7f08019d;

    public static final int shape_textview_checked = 0x7f08019e;

    public static final int shape_textview_editor_btn_trans = 0x7f08019f;

    public static final int shape_textview_input_pupup = 0x7f0801a0;

    public static final int shape_textview_keybord_white = 0x7f0801a1;

    public static final int shape_textview_keybord_white2 = 0x7f0801a2;

    public static final int shape_textview_keybord_white3 = 0x7f0801a3;

    public static final int shape_textview_keybord_white4 = 0x7f0801a4;

    public static final int shape_textview_unchecked = 0x7f0801a5;

    public static final int shape_view_radius_2 = 0x7f0801a6;

    public static final int shape_white_blue_style = 0x7f0801a7;

    public static final int switch_close = 0x7f0801a8;

    public static final int switch_open = 0x7f0801a9;

    public static final int test_custom_background = 0x7f0801aa;

    public static final int tooltip_frame_dark = 0x7f0801ab;

    public static final int tooltip_frame_light = 0x7f0801ac;

    public static final int trans_bg = 0x7f0801ad;

    public static final int tv_raduis = 0x7f0801ae;

    public static final int tv_raduis_buttom_bg = 0x7f0801af;

    public static final int tv_raduis_middle_bg = 0x7f0801b0;

    public static final int tv_raduis_middle_bg2 = 0x7f0801b1;

    public static final int tv_raduis_top_bg = 0x7f0801b2;

    public static final int utils_toast_bg = 0x7f0801b3;

    public static final int white_buttom_radius = 0x7f0801b4;

    public static final int white_gray_radius = 0x7f0801b5;

    public static final int white_radius = 0x7f0801b6;

    public static final int white_radius15 = 0x7f0801b7;

    public static final int zxl_flashlight_off = 0x7f0801b8;

    public static final int zxl_flashlight_on = 0x7f0801b9;

    public static final int zxl_flashlight_selector = 0x7f0801ba;

    private drawable() {
    }
  }
}
