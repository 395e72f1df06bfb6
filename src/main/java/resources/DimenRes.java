/*
 * Defines integer constants, one per size-related name, that other code passes around as lookup
 * keys. It holds no state and has no methods; the only behaviour is class initialization. Most
 * constants get their value where they are declared. The rest are blank finals that the static
 * block assigns once when the class initializes. Within each group, the values follow the
 * alphabetical order of the names rather than the order of declaration.
 */
package resources;

public final class DimenRes {
	
	/**
	 * A static final int with a constant initializer is a compile-time constant, so javac copies
	 * its value into every class that uses it. If a value here changes, the callers must be
	 * recompiled or they keep the old number.
	 */
	public static final int abc_action_bar_default_height_material = 2131165850;
	public static final int abc_action_bar_default_padding_end_material = 2131165851;
	public static final int abc_action_bar_default_padding_start_material = 2131165852;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165854;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165855;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165856;
	/**
	 * The values sort by name, not by position in the file: content_inset_material is 2131165848
	 * and content_inset_with_nav is 2131165849, both below default_height_material at 2131165850,
	 * which is declared first.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165848;
	public static final int abc_action_bar_content_inset_with_nav = 2131165849;
	public static final int abc_action_bar_elevation_material = 2131165853;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165860;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165859;
	public static final int abc_action_button_min_height_material = 2131165861;
	public static final int abc_action_button_min_width_material = 2131165862;
	public static final int abc_action_button_min_width_overflow_material = 2131165863;
	/**
	 * This blank final has no initializer, so it is not a constant variable. Other classes read it
	 * at run time after this class initializes, and it cannot serve as a switch case label or an
	 * annotation value. The static block must assign it exactly once or compilation fails.
	 */
	public static final int abc_config_prefDialogWidth;
	public static final int abc_text_size_large_material = 2131165920;
	public static final int abc_text_size_small_material = 2131165924;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165926;
	public static final int abc_text_size_title_material_toolbar = 2131165928;
	public static final int abc_alert_dialog_button_bar_height = 2131165864;
	public static final int abc_alert_dialog_button_dimen = 2131165865;
	public static final int abc_button_inset_horizontal_material = 2131165866;
	public static final int abc_button_inset_vertical_material = 2131165867;
	public static final int abc_button_padding_horizontal_material = 2131165868;
	public static final int abc_button_padding_vertical_material = 2131165869;
	public static final int abc_dialog_padding_material = 2131165884;
	public static final int abc_dialog_title_divider_material = 2131165886;
	/**
	 * This is declared before its dark counterpart but has the higher value, 2131165888 against
	 * 2131165887, because "dark" sorts before "light".
	 */
	public static final int abc_disabled_alpha_material_light = 2131165888;
	public static final int abc_disabled_alpha_material_dark = 2131165887;
	public static final int abc_dialog_corner_radius_material = 2131165875;
	public static final int abc_dialog_fixed_height_major = 2131165876;
	public static final int abc_dialog_fixed_height_minor = 2131165877;
	public static final int abc_dialog_fixed_width_minor = 2131165879;
	public static final int abc_dialog_fixed_width_major = 2131165878;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165880;
	public static final int abc_dialog_list_padding_top_no_title = 2131165881;
	public static final int abc_dialog_min_width_major = 2131165882;
	public static final int abc_dialog_min_width_minor = 2131165883;
	public static final int abc_dialog_padding_top_material = 2131165885;
	/**
	 * These four blank finals and the two search view sizes below get their values only in the
	 * static block, so each must keep exactly one assignment there.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_panel_menu_list_width = 2131165900;
	public static final int abc_search_view_preferred_width;
	public static final int abc_search_view_preferred_height;
	public static final int abc_edit_text_inset_bottom_material = 2131165892;
	public static final int abc_edit_text_inset_horizontal_material = 2131165893;
	public static final int abc_edit_text_inset_top_material = 2131165894;
	public static final int abc_floating_window_z = 2131165895;
	public static final int abc_list_item_padding_horizontal_material = 2131165899;
	public static final int abc_list_item_height_large_material = 2131165896;
	public static final int abc_list_item_height_material = 2131165897;
	public static final int abc_list_item_height_small_material = 2131165898;
	public static final int abc_control_inset_material = 2131165873;
	public static final int abc_control_padding_material = 2131165874;
	public static final int abc_control_corner_material = 2131165872;
	/**
	 * This is assigned inline while its left and icon-width siblings are blank finals, yet the
	 * three still run in name order: icon_width 2131165889, text_padding_left 2131165890,
	 * text_padding_right 2131165891.
	 */
	public static final int abc_dropdownitem_text_padding_right = 2131165891;
	public static final int abc_text_size_body_2_material = 2131165912;
	public static final int abc_text_size_body_1_material = 2131165911;
	public static final int abc_text_size_caption_material = 2131165914;
	public static final int abc_text_size_button_material = 2131165913;
	public static final int abc_text_size_display_1_material = 2131165915;
	public static final int abc_text_size_display_2_material = 2131165916;
	public static final int abc_text_size_display_3_material = 2131165917;
	public static final int abc_text_size_display_4_material = 2131165918;
	public static final int abc_text_size_headline_material = 2131165919;
	public static final int abc_text_size_medium_material = 2131165921;
	public static final int abc_text_size_menu_header_material = 2131165922;
	public static final int abc_text_size_menu_material = 2131165923;
	public static final int abc_text_size_subhead_material = 2131165925;
	public static final int abc_text_size_title_material = 2131165927;
	public static final int abc_progress_bar_height_material = 2131165901;
	public static final int abc_select_dialog_padding_start_material = 2131165906;
	/**
	 * The static block gives these 2131165909, 2131165908 and 2131165907, counting down in
	 * declaration order, because big sorts before medium and medium before small.
	 */
	public static final int abc_star_small;
	public static final int abc_star_medium;
	public static final int abc_star_big;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_seekbar_track_progress_height_material = 2131165905;
	public static final int abc_seekbar_track_background_height_material = 2131165904;
	public static final int abc_switch_padding = 2131165910;
	/**
	 * The compat constants use 2131166012 to 2131166018, well above the abc values, and again run
	 * in name order, so inset_horizontal is the lowest even though it is declared last.
	 */
	public static final int compat_control_corner_material = 2131166016;
	public static final int compat_button_padding_vertical_material = 2131166015;
	public static final int compat_button_padding_horizontal_material = 2131166014;
	public static final int compat_button_inset_vertical_material = 2131166013;
	public static final int compat_button_inset_horizontal_material = 2131166012;
	public static final int compat_notification_large_icon_max_height = 2131166017;
	public static final int compat_notification_large_icon_max_width = 2131166018;
	/**
	 * The notification values lie between 2131166499 and 2131166513, and action_icon_size is the
	 * lowest of them despite being declared near the end of the group.
	 */
	public static final int notification_action_text_size = 2131166500;
	public static final int notification_content_margin_start = 2131166502;
	public static final int notification_large_icon_height = 2131166503;
	public static final int notification_large_icon_width = 2131166504;
	public static final int notification_subtext_size = 2131166511;
	public static final int notification_main_column_padding_top = 2131166505;
	public static final int notification_small_icon_background_padding = 2131166509;
	public static final int notification_small_icon_size_as_large = 2131166510;
	public static final int notification_media_narrow_margin = 2131166506;
	public static final int notification_right_icon_size = 2131166507;
	public static final int notification_right_side_padding_top = 2131166508;
	public static final int notification_action_icon_size = 2131166499;
	public static final int notification_big_circle_margin = 2131166501;
	public static final int notification_top_pad = 2131166512;
	public static final int notification_top_pad_large_text = 2131166513;
	/**
	 * Pressed hint alphas sort after the plain hint alphas, which is why 2131166222 and 2131166223
	 * exceed 2131166220 and 2131166221.
	 */
	public static final int hint_pressed_alpha_material_dark = 2131166222;
	public static final int hint_pressed_alpha_material_light = 2131166223;
	public static final int hint_alpha_material_dark = 2131166220;
	public static final int hint_alpha_material_light = 2131166221;
	public static final int highlight_alpha_material_colored = 2131166217;
	public static final int highlight_alpha_material_dark = 2131166218;
	public static final int highlight_alpha_material_light = 2131166219;
	public static final int disabled_alpha_material_light = 2131166184;
	public static final int disabled_alpha_material_dark = 2131166183;
	/**
	 * The tooltip group mixes four inline constants with four blank finals. Together they take
	 * every value from 2131166711 to 2131166718 in name order.
	 */
	public static final int tooltip_margin = 2131166713;
	public static final int tooltip_corner_radius = 2131166711;
	public static final int tooltip_horizontal_padding = 2131166712;
	public static final int tooltip_vertical_padding = 2131166716;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;

	static {
		// The static initializer runs once, on first active use of the class. No assignment reads
		// another field, so the order of these lines does not affect the results.
		abc_action_bar_stacked_max_height = 2131165857;
		abc_action_bar_stacked_tab_max_width = 2131165858;
		abc_cascading_menus_min_smallest_width = 2131165870;
		abc_config_prefDialogWidth = 2131165871;
		abc_dropdownitem_icon_width = 2131165889;
		abc_dropdownitem_text_padding_left = 2131165890;
		abc_search_view_preferred_height = 2131165902;
		abc_search_view_preferred_width = 2131165903;
		abc_star_big = 2131165907;
		abc_star_medium = 2131165908;
		abc_star_small = 2131165909;
		tooltip_precise_anchor_extra_offset = 2131166714;
		tooltip_precise_anchor_threshold = 2131166715;
		tooltip_y_offset_non_touch = 2131166717;
		tooltip_y_offset_touch = 2131166718;
	}
}
