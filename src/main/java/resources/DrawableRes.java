/*
 * Defines integer constants, one per drawable-related name, for other code to use as lookup keys.
 * The class has no methods or mutable state. Some constants are fixed at declaration, and the
 * others are blank finals set once in the static initializer. The abc-prefixed values run without
 * gaps from 2131230757 to 2131230835 in alphabetical name order. Separate blocks hold the btn,
 * notification and tooltip names.
 */
package resources;

public final class DrawableRes {
	
	/**
	 * Inline-initialized fields like this are compile-time constants that javac copies into
	 * callers. After editing a value here, any dependent class must be recompiled to see it.
	 */
	public static final int abc_ic_clear_material = 2131230780;
	public static final int abc_ic_menu_overflow_material = 2131230785;
	public static final int abc_ic_search_api_material = 2131230789;
	public static final int abc_ic_go_search_api_material = 2131230782;
	public static final int abc_vector_test = 2131230835;
	/**
	 * As a blank final, this is read from the class at run time instead of being inlined. It is
	 * therefore unusable as a switch case label, and it must be assigned exactly once in the
	 * static block below.
	 */
	public static final int abc_ic_ab_back_material;
	public static final int abc_dialog_material_background;
	public static final int abc_text_cursor_material;
	public static final int abc_ic_voice_search_api_material = 2131230790;
	/**
	 * The notification entries fill 2131231760 through 2131231771 in name order. action_background
	 * has the lowest value and notify_panel_notification_icon_bg the highest, whatever their
	 * position here.
	 */
	public static final int notification_tile_bg = 2131231770;
	public static final int notification_bg = 2131231761;
	public static final int notification_bg_low = 2131231762;
	public static final int notification_icon_background = 2131231767;
	public static final int notification_template_icon_bg = 2131231768;
	public static final int notification_template_icon_low_bg = 2131231769;
	public static final int notification_bg_low_normal = 2131231763;
	public static final int notification_bg_normal = 2131231765;
	public static final int notification_action_background = 2131231760;
	public static final int notification_bg_low_pressed = 2131231764;
	public static final int notification_bg_normal_pressed = 2131231766;
	public static final int notify_panel_notification_icon_bg = 2131231771;
	/**
	 * The dark frame comes one below the light frame, 2131231992 against 2131231993, following the
	 * names.
	 */
	public static final int tooltip_frame_dark = 2131231992;
	public static final int tooltip_frame_light = 2131231993;
	public static final int abc_spinner_mtrl_am_alpha;
	public static final int abc_cab_background_internal_bg;
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material;
	public static final int abc_textfield_search_material;
	public static final int abc_cab_background_top_material;
	/**
	 * The track entry is declared first but holds 2131230814, one above primary at 2131230813,
	 * because the values follow name order.
	 */
	public static final int abc_scrubber_track_mtrl_alpha = 2131230814;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230813;
	public static final int abc_action_bar_item_background_material = 2131230758;
	public static final int abc_control_background_material = 2131230775;
	public static final int abc_spinner_textfield_background_material;
	public static final int abc_edit_text_material;
	public static final int abc_tab_indicator_material;
	public static final int abc_cab_background_top_mtrl_alpha;
	public static final int abc_seekbar_thumb_material;
	public static final int abc_switch_track_mtrl_alpha;
	public static final int abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material;
	public static final int abc_ratingbar_small_material;
	public static final int abc_list_divider_material = 2131230793;
	/**
	 * The numeric suffixes only affect sort order: 000 gets 2131230768 and 015 gets 2131230769.
	 * The check and switch frame pairs behave the same way.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230768;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230769;
	public static final int abc_btn_radio_material;
	public static final int abc_switch_thumb_material;
	public static final int abc_btn_radio_material_anim;
	public static final int abc_btn_colored_material;
	public static final int abc_btn_borderless_material;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230762;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230763;
	public static final int abc_btn_check_material;
	public static final int abc_btn_check_material_anim;
	public static final int abc_btn_default_mtrl_shape;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230770;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230771;
	public static final int abc_item_background_holo_light = 2131230792;
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_list_pressed_holo_dark = 2131230797;
	public static final int abc_list_selector_holo_light = 2131230804;
	public static final int abc_list_focused_holo = 2131230795;
	public static final int abc_list_selector_holo_dark = 2131230803;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230812;
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230779;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230825;
	public static final int abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_ab_share_pack_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha;
	public static final int abc_list_longpressed_holo = 2131230796;
	public static final int abc_item_background_holo_dark = 2131230791;
	public static final int abc_list_pressed_holo_light = 2131230798;
	public static final int abc_list_divider_mtrl_alpha;
	public static final int abc_popup_background_mtrl_mult;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230799;
	public static final int abc_list_selector_background_transition_holo_light = 2131230800;
	public static final int abc_list_selector_disabled_holo_dark = 2131230801;
	public static final int abc_list_selector_disabled_holo_light = 2131230802;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230810;
	public static final int abc_star_black_48dp;
	public static final int abc_star_half_black_48dp;
	public static final int abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230811;
	public static final int abc_text_select_handle_left_mtrl;
	public static final int abc_text_select_handle_middle_mtrl;
	public static final int abc_text_select_handle_right_mtrl;
	/**
	 * The four checkbox constants take 2131230903 to 2131230906. The radio ones take 2131230909 to
	 * 2131230912, and this class defines nothing at 2131230907 or 2131230908.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230903;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;
	public static final int btn_checkbox_unchecked_mtrl = 2131230905;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;
	public static final int btn_radio_off_mtrl = 2131230909;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230910;
	public static final int btn_radio_on_mtrl = 2131230911;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230912;

	static {
		// The static initializer runs once, when the class is first actively used. It assigns each
		// blank final declared above exactly once. No assignment depends on another, so reordering
		// these lines changes nothing.
		abc_ab_share_pack_mtrl_alpha = 2131230757;
		abc_btn_borderless_material = 2131230759;
		abc_btn_check_material = 2131230760;
		abc_btn_check_material_anim = 2131230761;
		abc_btn_colored_material = 2131230764;
		abc_btn_default_mtrl_shape = 2131230765;
		abc_btn_radio_material = 2131230766;
		abc_btn_radio_material_anim = 2131230767;
		abc_cab_background_internal_bg = 2131230772;
		abc_cab_background_top_material = 2131230773;
		abc_cab_background_top_mtrl_alpha = 2131230774;
		abc_dialog_material_background = 2131230776;
		abc_edit_text_material = 2131230777;
		abc_ic_ab_back_material = 2131230778;
		abc_ic_commit_search_api_mtrl_alpha = 2131230781;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230783;
		abc_ic_menu_cut_mtrl_alpha = 2131230784;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230786;
		abc_ic_menu_selectall_mtrl_alpha = 2131230787;
		abc_ic_menu_share_mtrl_alpha = 2131230788;
		abc_list_divider_mtrl_alpha = 2131230794;
		abc_menu_hardkey_panel_mtrl_mult = 2131230805;
		abc_popup_background_mtrl_mult = 2131230806;
		abc_ratingbar_indicator_material = 2131230807;
		abc_ratingbar_material = 2131230808;
		abc_ratingbar_small_material = 2131230809;
		abc_seekbar_thumb_material = 2131230815;
		abc_seekbar_tick_mark_material = 2131230816;
		abc_seekbar_track_material = 2131230817;
		abc_spinner_mtrl_am_alpha = 2131230818;
		abc_spinner_textfield_background_material = 2131230819;
		abc_star_black_48dp = 2131230820;
		abc_star_half_black_48dp = 2131230821;
		abc_switch_thumb_material = 2131230822;
		abc_switch_track_mtrl_alpha = 2131230823;
		abc_tab_indicator_material = 2131230824;
		abc_text_cursor_material = 2131230826;
		abc_text_select_handle_left_mtrl = 2131230827;
		abc_text_select_handle_middle_mtrl = 2131230828;
		abc_text_select_handle_right_mtrl = 2131230829;
		abc_textfield_activated_mtrl_alpha = 2131230830;
		abc_textfield_default_mtrl_alpha = 2131230831;
		abc_textfield_search_activated_mtrl_alpha = 2131230832;
		abc_textfield_search_default_mtrl_alpha = 2131230833;
		abc_textfield_search_material = 2131230834;
	}
}
