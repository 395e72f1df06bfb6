/*
 * Defines animator and motion-spec resource identifiers as int constants, and no two of them share
 * a value. Some get their value where declared and the rest in the static initializer, which runs
 * once when the class is first initialized, so every field holds a single fixed value afterwards.
 */
package app.resources;

public final class AnimatorResources {
    public static final int design_appbar_state_list_animator = 0x7F020003;
    /**
     * Blank finals like this one get their value only in the static block, so they are not
     * constant expressions. Callers read them from this class at run time, and unlike the inline
     * constants they cannot serve as switch case labels.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7F02000E;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7F02000F;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7F020010;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7F020011;
    public static final int mtrl_btn_state_list_anim = 0x7F020013;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7F020014;
    public static final int mtrl_card_state_list_anim = 0x7F020015;
    public static final int mtrl_chip_state_list_anim = 0x7F020016;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 0x7F02001B;
    public static final int mtrl_fab_hide_motion_spec = 0x7F02001C;
    public static final int mtrl_fab_show_motion_spec = 0x7F02001D;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    static {
        // Each blank final declared above must be assigned exactly once in this block, or the
        // class fails to compile.
        design_fab_hide_motion_spec = 0x7F020004;
        design_fab_show_motion_spec = 0x7F020005;
        mtrl_extended_fab_change_size_collapse_motion_spec = 0x7F020017;
        mtrl_extended_fab_change_size_expand_motion_spec = 0x7F020018;
        mtrl_extended_fab_hide_motion_spec = 0x7F020019;
        mtrl_extended_fab_show_motion_spec = 0x7F02001A;
        mtrl_fab_transformation_sheet_collapse_spec = 0x7F02001E;
        mtrl_fab_transformation_sheet_expand_spec = 0x7F02001F;
    }
}
