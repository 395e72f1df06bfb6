/*
 * Defines drawable resource identifiers as int constants, listed in name order with values that
 * rise in that same order and never repeat. Most get their value where declared. Eight are blank
 * finals that get theirs in the static initializer, which runs once when the class is first
 * initialized. Those eight fill gaps between their inline neighbours, so the whole table still
 * ascends from top to bottom, and callers compare or pass these ints by value.
 */
package app.resources;

public final class DrawableResources {
    /**
     * Values are not contiguous. From here they climb by one up to
     * abc_spinner_textfield_background_material at 0x7F080063, then abc_switch_thumb_material
     * jumps to 0x7F080066, so one constant's value cannot be found by adding one to its
     * neighbour's.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080025;
    public static final int abc_action_bar_item_background_material = 0x7F080026;
    public static final int abc_btn_borderless_material = 0x7F080027;
    public static final int abc_btn_check_material = 0x7F080028;
    public static final int abc_btn_check_material_anim = 0x7F080029;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08002A;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08002B;
    public static final int abc_btn_colored_material = 0x7F08002C;
    public static final int abc_btn_default_mtrl_shape = 0x7F08002D;
    public static final int abc_btn_radio_material = 0x7F08002E;
    public static final int abc_btn_radio_material_anim = 0x7F08002F;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080030;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080031;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080032;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080033;
    public static final int abc_cab_background_internal_bg = 0x7F080034;
    public static final int abc_cab_background_top_material = 0x7F080035;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080036;
    public static final int abc_control_background_material = 0x7F080037;
    public static final int abc_dialog_material_background = 0x7F080038;
    public static final int abc_edit_text_material = 0x7F080039;
    public static final int abc_ic_ab_back_material = 0x7F08003A;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08003B;
    public static final int abc_ic_clear_material = 0x7F08003C;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08003D;
    public static final int abc_ic_go_search_api_material = 0x7F08003E;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08003F;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080040;
    public static final int abc_ic_menu_overflow_material = 0x7F080041;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080042;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080043;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080044;
    public static final int abc_ic_search_api_material = 0x7F080045;
    public static final int abc_ic_voice_search_api_material = 0x7F080046;
    public static final int abc_item_background_holo_dark = 0x7F080047;
    public static final int abc_item_background_holo_light = 0x7F080048;
    public static final int abc_list_divider_material = 0x7F080049;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08004A;
    public static final int abc_list_focused_holo = 0x7F08004B;
    public static final int abc_list_longpressed_holo = 0x7F08004C;
    public static final int abc_list_pressed_holo_dark = 0x7F08004D;
    public static final int abc_list_pressed_holo_light = 0x7F08004E;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F08004F;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080050;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080051;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080052;
    public static final int abc_list_selector_holo_dark = 0x7F080053;
    public static final int abc_list_selector_holo_light = 0x7F080054;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080055;
    public static final int abc_popup_background_mtrl_mult = 0x7F080056;
    public static final int abc_ratingbar_indicator_material = 0x7F080057;
    public static final int abc_ratingbar_material = 0x7F080058;
    public static final int abc_ratingbar_small_material = 0x7F080059;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08005A;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08005B;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08005C;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F08005D;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F08005E;
    public static final int abc_seekbar_thumb_material = 0x7F08005F;
    public static final int abc_seekbar_tick_mark_material = 0x7F080060;
    public static final int abc_seekbar_track_material = 0x7F080061;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080062;
    public static final int abc_spinner_textfield_background_material = 0x7F080063;
    /**
     * Gap: 0x7F080064 and 0x7F080065 belong to no constant in this class.
     */
    public static final int abc_switch_thumb_material = 0x7F080066;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080067;
    public static final int abc_tab_indicator_material = 0x7F080068;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080069;
    public static final int abc_text_cursor_material = 0x7F08006A;
    /**
     * Another gap: the previous constant holds 0x7F08006A and this one 0x7F08006E, so three values
     * are skipped.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F08006E;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F08006F;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080070;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080071;
    public static final int abc_textfield_search_material = 0x7F080072;
    public static final int abc_vector_test = 0x7F080073;
    /**
     * Values jump here from 0x7F080073 to 0x7F080092, a gap of thirty numbers, while name order
     * still matches value order.
     */
    public static final int avd_hide_password = 0x7F080092;
    public static final int avd_show_password = 0x7F080093;
    /**
     * The btn_checkbox values run consecutively from 0x7F0800B7 to 0x7F0800BA, and btn_radio
     * resumes at 0x7F0800BD after skipping two.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F0800B7;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0800B8;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F0800B9;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0800BA;
    public static final int btn_radio_off_mtrl = 0x7F0800BD;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0800BE;
    public static final int btn_radio_on_mtrl = 0x7F0800BF;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0800C0;
    public static final int design_fab_background = 0x7F08013D;
    public static final int design_ic_visibility = 0x7F08013E;
    public static final int design_ic_visibility_off = 0x7F08013F;
    /**
     * Blank final: its value, 0x7F080140, is set in the static block and sits between
     * design_ic_visibility_off at 0x7F08013F and design_snackbar_background at 0x7F080141, which
     * keeps the ascending order. Because it is not a constant expression, it cannot be a switch
     * case label or an annotation element value, and callers load it from this class at run time.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7F080141;
    public static final int ic_clock_black_24dp = 0x7F0802B7;
    public static final int ic_keyboard_black_24dp = 0x7F080302;
    public static final int ic_mtrl_checked_circle = 0x7F08032F;
    public static final int ic_mtrl_chip_checked_black = 0x7F080330;
    public static final int ic_mtrl_chip_checked_circle = 0x7F080331;
    public static final int ic_mtrl_chip_close_circle = 0x7F080332;
    public static final int material_cursor_drawable = 0x7F0803DB;
    /**
     * Set to 0x7F0803DC in the static block, between material_cursor_drawable at 0x7F0803DB and
     * material_ic_clear_black_24dp at 0x7F0803DD.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7F0803DD;
    /**
     * Same pattern: 0x7F0803DE, assigned in the static block, falls between the constants around
     * it at 0x7F0803DD and 0x7F0803DF.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0803DF;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0803E0;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0803E1;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0803E2;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0803E3;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0803E4;
    public static final int mtrl_dialog_background = 0x7F0803FF;
    /**
     * This field and the next take 0x7F080400 and 0x7F080401 from the static block, completing the
     * run from mtrl_dialog_background at 0x7F0803FF to mtrl_ic_arrow_drop_up at 0x7F080402.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7F080402;
    /**
     * Assigned 0x7F080403 later, between 0x7F080402 above and mtrl_ic_error at 0x7F080404.
     * mtrl_navigation_bar_item_background below likewise takes 0x7F080405.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 0x7F080404;
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 0x7F080406;
    public static final int mtrl_popupmenu_background_dark = 0x7F080407;
    public static final int mtrl_tabs_default_indicator = 0x7F080408;
    /**
     * Assigned 0x7F08040B in the static block. The values before it stop at 0x7F080408 and the
     * next inline one starts at 0x7F080410, so this one stands alone in that range.
     */
    public static final int navigation_empty_icon;
    /**
     * The notification constants from here to notify_panel_notification_icon_bg run without gaps
     * from 0x7F080410 to 0x7F08041B, one value per field.
     */
    public static final int notification_action_background = 0x7F080410;
    public static final int notification_bg = 0x7F080411;
    public static final int notification_bg_low = 0x7F080412;
    public static final int notification_bg_low_normal = 0x7F080413;
    public static final int notification_bg_low_pressed = 0x7F080414;
    public static final int notification_bg_normal = 0x7F080415;
    public static final int notification_bg_normal_pressed = 0x7F080416;
    public static final int notification_icon_background = 0x7F080417;
    public static final int notification_template_icon_bg = 0x7F080418;
    public static final int notification_template_icon_low_bg = 0x7F080419;
    public static final int notification_tile_bg = 0x7F08041A;
    public static final int notify_panel_notification_icon_bg = 0x7F08041B;
    /**
     * After the notification run, values jump to 0x7F0804EA here and to 0x7F0804F8 for the tooltip
     * frames, so the table keeps name order but not even spacing.
     */
    public static final int test_custom_background = 0x7F0804EA;
    public static final int tooltip_frame_dark = 0x7F0804F8;
    public static final int tooltip_frame_light = 0x7F0804F9;

    static {
        // Each of the eight blank finals must be assigned exactly once in this block, or the class
        // does not compile. The block runs at class initialization, which the first read of one of
        // these fields triggers. Reading an inline constant does not trigger it, because those
        // values are compiled into the caller.
        design_password_eye = 0x7F080140;
        material_ic_calendar_black_24dp = 0x7F0803DC;
        material_ic_edit_black_24dp = 0x7F0803DE;
        mtrl_dropdown_arrow = 0x7F080400;
        mtrl_ic_arrow_drop_down = 0x7F080401;
        mtrl_ic_cancel = 0x7F080403;
        mtrl_navigation_bar_item_background = 0x7F080405;
        // The order of assignments here does not change the result, because each one sets a
        // different field and none reads another.
        navigation_empty_icon = 0x7F08040B;
    }
}
