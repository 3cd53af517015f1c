/*
 * Holds the integer ids that layouts assign to views and that code passes to View.findViewById or
 * Activity.findViewById to reach them. Each field is a public static final int set from a literal,
 * so javac inlines the value into every class that reads it, and the class has no state or
 * behavior beyond these constants. A findViewById call with one of these ids searches the current
 * view hierarchy and returns null when no view there carries it, so callers must use an id the
 * inflated layout actually assigns. All ids here differ from one another and from the drawable ids
 * above, but they are not contiguous and, in one place, not in ascending order of declaration.
 */
package com.mitator.dialoglibrary;

/**
 * Final, with a private constructor, it acts only as a namespace; since every entry is a
 * compile-time constant, entries can appear as case labels when one click handler switches on
 * View.getId().
 */
public final class R$id {
    /**
     * The four uppercase names come first because declaration follows character-code order, where
     * capitals sort before lowercase letters; their values still ascend: 2131361793, 2131361794,
     * 2131361805, 2131361806.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361805;
    public static final int TOP_START = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361808;
    /**
     * The numbered accessibility ids are declared in text order (0, 1, 10, 11 through 19, then 2,
     * 20 and so on), and their values follow that order, so an id cannot be computed from its
     * number: accessibility_custom_action_10 is 2131361811, only two above
     * accessibility_custom_action_0 at 2131361809, while accessibility_custom_action_2 is
     * 2131361821, twelve above it.
     */
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    /**
     * Text ordering resumes at 2 here, with 2131361821, one above accessibility_custom_action_19
     * at 2131361820.
     */
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    public static final int action_bar = 2131361842;
    public static final int action_bar_activity_content = 2131361843;
    public static final int action_bar_container = 2131361844;
    public static final int action_bar_root = 2131361845;
    public static final int action_bar_spinner = 2131361846;
    public static final int action_bar_subtitle = 2131361847;
    public static final int action_bar_title = 2131361848;
    public static final int action_container = 2131361849;
    public static final int action_context_bar = 2131361850;
    public static final int action_divider = 2131361851;
    public static final int action_image = 2131361852;
    public static final int action_menu_divider = 2131361853;
    public static final int action_menu_presenter = 2131361854;
    public static final int action_mode_bar = 2131361855;
    public static final int action_mode_bar_stub = 2131361856;
    public static final int action_mode_close_button = 2131361857;
    public static final int action_text = 2131361858;
    /**
     * From action_text at 2131361858 the value skips to 2131361886 here, a gap of 28, so ids in
     * this table cannot be walked by adding one.
     */
    public static final int actions = 2131361886;
    public static final int activity_chooser_view_content = 2131361887;
    public static final int add = 2131361888;
    public static final int alertTitle = 2131361889;
    /**
     * A wider jump: alertTitle is 2131361889 and this entry is 2131362052, 163 apart.
     */
    public static final int async = 2131362052;
    public static final int auto = 2131362054;
    public static final int barrier = 2131362056;
    public static final int baseline = 2131362058;
    public static final int blocking = 2131362062;
    public static final int bottom = 2131362064;
    public static final int buttonPanel = 2131362101;
    /**
     * cancel_button and confirm_button are separate ids, 2131362104 and 2131362260; a handler that
     * switches on View.getId() must match each against its own constant, and a view whose layout
     * assigns neither matches no case.
     */
    public static final int cancel_button = 2131362104;
    public static final int center = 2131362106;
    public static final int checkbox = 2131362210;
    public static final int checked = 2131362212;
    public static final int chip = 2131362214;
    public static final int chip_group = 2131362215;
    public static final int chronometer = 2131362216;
    public static final int clear_text = 2131362237;
    public static final int confirm_button = 2131362260;
    public static final int container = 2131362261;
    public static final int content = 2131362262;
    public static final int contentPanel = 2131362263;
    public static final int coordinator = 2131362264;
    public static final int custom = 2131362276;
    public static final int customPanel = 2131362277;
    public static final int cut = 2131362281;
    public static final int date_picker_actions = 2131362284;
    public static final int decor_content_parent = 2131362288;
    public static final int default_activity_button = 2131362289;
    public static final int design_bottom_sheet = 2131362290;
    public static final int design_menu_item_action_area = 2131362291;
    public static final int design_menu_item_action_area_stub = 2131362292;
    public static final int design_menu_item_text = 2131362293;
    public static final int design_navigation_view = 2131362294;
    public static final int dialog_button = 2131362304;
    public static final int dropdown_menu = 2131362311;
    public static final int edit_query = 2131362326;
    public static final int end = 2131362327;
    /**
     * The et_ ids follow name order, not the order one, two, three, four: et_four is 2131362337,
     * et_one 2131362339, et_three 2131362344 and et_two 2131362345, so code that handles these
     * fields must list each one rather than derive one from another.
     */
    public static final int et_account = 2131362335;
    public static final int et_confirm_password = 2131362336;
    public static final int et_four = 2131362337;
    public static final int et_one = 2131362339;
    public static final int et_password = 2131362340;
    public static final int et_three = 2131362344;
    public static final int et_two = 2131362345;
    public static final int expand_activities_button = 2131362347;
    public static final int expanded_menu = 2131362348;
    public static final int fade = 2131362349;
    public static final int fill = 2131362352;
    public static final int filled = 2131362358;
    public static final int fixed = 2131362366;
    public static final int forever = 2131362374;
    public static final int fragment_container_view_tag = 2131362377;
    public static final int ghost_view = 2131362381;
    public static final int ghost_view_holder = 2131362382;
    public static final int gone = 2131362384;
    public static final int group_divider = 2131362386;
    public static final int home = 2131362389;
    public static final int icon = 2131362392;
    public static final int icon_group = 2131362393;
    public static final int image = 2131362477;
    public static final int imageView = 2131362479;
    public static final int img = 2131362482;
    public static final int img_line = 2131362514;
    public static final int info = 2131362569;
    public static final int invisible = 2131362570;
    public static final int italic = 2131362605;
    public static final int item_touch_helper_previous_elevation = 2131362606;
    /**
     * These two sort after item_touch_helper_previous_elevation but before labeled because a
     * capital L falls below every lowercase letter; the values agree, with 2131362623 and
     * 2131362624 just under labeled at 2131362626.
     */
    public static final int lLayout_bg = 2131362623;
    public static final int lLayout_content = 2131362624;
    public static final int labeled = 2131362626;
    public static final int left = 2131362636;
    public static final int line1 = 2131362639;
    public static final int line3 = 2131362640;
    public static final int listMode = 2131362641;
    public static final int list_item = 2131362642;
    public static final int ll1 = 2131362697;
    public static final int ll2 = 2131362698;
    public static final int ll_item = 2131362772;
    public static final int ll_msg = 2131362783;
    public static final int masked = 2131362902;
    public static final int message = 2131362936;
    public static final int middle = 2131362938;
    public static final int mini = 2131362947;
    public static final int month_grid = 2131362949;
    public static final int month_navigation_bar = 2131362950;
    public static final int month_navigation_fragment_toggle = 2131362951;
    public static final int month_navigation_next = 2131362952;
    public static final int month_navigation_previous = 2131362953;
    public static final int month_title = 2131362954;
    /**
     * The mtrl_calendar and mtrl_picker entries from here through mtrl_picker_title_text take
     * twenty consecutive values, 2131362955 through 2131362974, with no gap.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362955;
    public static final int mtrl_calendar_days_of_week = 2131362956;
    public static final int mtrl_calendar_frame = 2131362957;
    public static final int mtrl_calendar_main_pane = 2131362958;
    public static final int mtrl_calendar_months = 2131362959;
    public static final int mtrl_calendar_selection_frame = 2131362960;
    public static final int mtrl_calendar_text_input_frame = 2131362961;
    public static final int mtrl_calendar_year_selector_frame = 2131362962;
    public static final int mtrl_card_checked_layer_id = 2131362963;
    public static final int mtrl_child_content_container = 2131362964;
    public static final int mtrl_internal_children_alpha_tag = 2131362965;
    public static final int mtrl_picker_fullscreen = 2131362966;
    public static final int mtrl_picker_header = 2131362967;
    public static final int mtrl_picker_header_selection_text = 2131362968;
    public static final int mtrl_picker_header_title_and_selection = 2131362969;
    public static final int mtrl_picker_header_toggle = 2131362970;
    public static final int mtrl_picker_text_input_date = 2131362971;
    public static final int mtrl_picker_text_input_range_end = 2131362972;
    public static final int mtrl_picker_text_input_range_start = 2131362973;
    public static final int mtrl_picker_title_text = 2131362974;
    public static final int multiply = 2131362975;
    /**
     * Its value, 2131362896, is lower than multiply at 2131362975 above it and lower even than
     * masked at 2131362902, which fits the character-code place of mR before ma; so code must not
     * assume that a later declaration here has a larger id, for example when sorting or searching
     * the fields by declaration index.
     */
    public static final int mRecycleView = 2131362896;
    public static final int navigation_header_container = 2131362977;
    public static final int none = 2131362983;
    public static final int normal = 2131362984;
    public static final int notification_background = 2131362985;
    public static final int notification_main_column = 2131362986;
    public static final int notification_main_column_container = 2131362987;
    public static final int off = 2131362989;
    public static final int on = 2131362990;
    public static final int outline = 2131362995;
    public static final int packed = 2131362996;
    public static final int parallax = 2131362997;
    public static final int parent = 2131362998;
    public static final int parentPanel = 2131362999;
    public static final int parent_matrix = 2131363000;
    public static final int password_toggle = 2131363001;
    public static final int percent = 2131363003;
    public static final int pin = 2131363011;
    public static final int processBar = 2131363052;
    public static final int progress_circular = 2131363058;
    public static final int progress_horizontal = 2131363059;
    public static final int radio = 2131363061;
    public static final int right = 2131363071;
    public static final int right_icon = 2131363072;
    public static final int right_side = 2131363073;
    public static final int rounded = 2131363081;
    /**
     * This entry falls between rounded and save_non_transition_alpha for the same capital-letter
     * reason as lLayout_bg, with 2131363085 between 2131363081 and 2131363086.
     */
    public static final int sLayout_content = 2131363085;
    public static final int save_non_transition_alpha = 2131363086;
    public static final int save_overlay_view = 2131363087;
    public static final int scale = 2131363088;
    public static final int screen = 2131363089;
    public static final int scrollIndicatorDown = 2131363091;
    public static final int scrollIndicatorUp = 2131363092;
    public static final int scrollView = 2131363093;
    public static final int scrollable = 2131363094;
    public static final int search_badge = 2131363095;
    public static final int search_bar = 2131363096;
    public static final int search_button = 2131363097;
    public static final int search_close_btn = 2131363098;
    public static final int search_edit_frame = 2131363099;
    public static final int search_go_btn = 2131363100;
    public static final int search_mag_icon = 2131363101;
    public static final int search_plate = 2131363102;
    public static final int search_src_text = 2131363103;
    public static final int search_voice_btn = 2131363104;
    public static final int select_dialog_listview = 2131363105;
    public static final int selected = 2131363107;
    public static final int shortcut = 2131363110;
    public static final int slide = 2131363115;
    public static final int snackbar_action = 2131363117;
    public static final int snackbar_text = 2131363118;
    public static final int spacer = 2131363124;
    public static final int special_effects_controller_view_tag = 2131363125;
    public static final int split_action_bar = 2131363143;
    public static final int spread = 2131363147;
    public static final int spread_inside = 2131363148;
    public static final int src_atop = 2131363149;
    public static final int src_in = 2131363150;
    public static final int src_over = 2131363151;
    public static final int standard = 2131363152;
    public static final int start = 2131363153;
    public static final int stretch = 2131363155;
    public static final int submenuarrow = 2131363156;
    public static final int submit_area = 2131363157;
    public static final int tabMode = 2131363161;
    public static final int tag_accessibility_actions = 2131363162;
    public static final int tag_accessibility_clickable_spans = 2131363163;
    public static final int tag_accessibility_heading = 2131363164;
    public static final int tag_accessibility_pane_title = 2131363165;
    public static final int tag_on_apply_window_listener = 2131363166;
    public static final int tag_on_receive_content_listener = 2131363167;
    public static final int tag_on_receive_content_mime_types = 2131363168;
    public static final int tag_screen_reader_focusable = 2131363169;
    public static final int tag_state_description = 2131363170;
    public static final int tag_transition_group = 2131363171;
    public static final int tag_unhandled_key_event_manager = 2131363172;
    public static final int tag_unhandled_key_listeners = 2131363173;
    public static final int tag_window_insets_animation_callback = 2131363174;
    public static final int test_checkbox_android_button_tint = 2131363175;
    public static final int test_checkbox_app_button_tint = 2131363176;
    public static final int text = 2131363177;
    public static final int text2 = 2131363178;
    public static final int textSpacerNoButtons = 2131363180;
    public static final int textSpacerNoTitle = 2131363181;
    public static final int text_input_end_icon = 2131363185;
    public static final int text_input_start_icon = 2131363186;
    public static final int textinput_counter = 2131363187;
    public static final int textinput_error = 2131363188;
    public static final int textinput_helper_text = 2131363189;
    public static final int time = 2131363190;
    public static final int title = 2131363191;
    public static final int titleDividerNoCustom = 2131363192;
    public static final int title_template = 2131363194;
    public static final int top = 2131363197;
    public static final int topPanel = 2131363198;
    public static final int touch_outside = 2131363199;
    public static final int transition_current_scene = 2131363200;
    public static final int transition_layout_save = 2131363201;
    public static final int transition_position = 2131363202;
    public static final int transition_scene_layoutid_cache = 2131363203;
    public static final int transition_transform = 2131363204;
    /**
     * tv1 and tv2, at 2131363205 and 2131363206, are followed by tv_neg at 2131363291, 85 higher;
     * digits sort before the underscore, which is why the numbered names come first.
     */
    public static final int tv1 = 2131363205;
    public static final int tv2 = 2131363206;
    /**
     * tv_neg and tv_pos are distinct ids; findViewById with either returns null unless the current
     * layout gives some view exactly that id, so a layout that lacks one leaves the caller with a
     * null reference to check.
     */
    public static final int tv_neg = 2131363291;
    public static final int tv_pos = 2131363298;
    /**
     * The txt_ ids span 2131363376 to 2131363386 with one gap, between txt_cancel at 2131363376
     * and txt_msg at 2131363383; the rest are consecutive.
     */
    public static final int txt_cancel = 2131363376;
    public static final int txt_msg = 2131363383;
    public static final int txt_msg2 = 2131363384;
    public static final int txt_tips = 2131363385;
    public static final int txt_title = 2131363386;
    public static final int unchecked = 2131363388;
    public static final int uniform = 2131363396;
    public static final int unlabeled = 2131363397;
    public static final int up = 2131363398;
    public static final int view_offset_helper = 2131363410;
    public static final int view_tree_lifecycle_owner = 2131363438;
    public static final int view_tree_saved_state_registry_owner = 2131363439;
    public static final int view_tree_view_model_store_owner = 2131363440;
    public static final int visible = 2131363443;
    public static final int visible_removing_fragment_view_tag = 2131363444;
    /**
     * wrap, at 2131363449, and wrap_content, at 2131363450, are the two highest values in this
     * table; since javac inlines them, a changed value here reaches callers only after they are
     * recompiled.
     */
    public static final int wrap = 2131363449;
    public static final int wrap_content = 2131363450;

    /**
     * Private and empty, so no instance can be created from outside; the constants are static and
     * need no instance.
     */
    private R$id() {
    }
}
