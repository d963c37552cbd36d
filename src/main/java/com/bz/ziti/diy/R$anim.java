/*
 * Maps each animation resource name in this package to the int ID Android uses to look it up, for
 * example when one is passed to AnimationUtils.loadAnimation or overridePendingTransition. The
 * class holds only constants and no state, and no call order applies. The 125 IDs run
 * consecutively from 0x7f010000 to 0x7f01007c, with the names in ascending sorted order, so each
 * ID is the first one plus the name's position in that list. These numbers must agree with the
 * compiled resource table that ships with the code; otherwise a lookup returns the wrong animation
 * or finds none.
 */
package com.bz.ziti.diy;

/**
 * Being final, the class cannot be extended, so the set of names stays fixed and no subclass can
 * add or hide a field.
 */
public final class R$anim {
  /**
   * Every field here is a compile-time constant, so Java copies its value into any class that
   * reads it when that class is compiled. Editing a number here without rebuilding those callers
   * leaves them holding the old one. In the standard Android ID layout, the top byte 0x7f marks
   * the app's own package, the next byte is the resource type shared by every entry in this class,
   * and the low 16 bits are the entry index, 0x0000 for this first name.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Entry indices follow the sorted names, not any grouping by feature. For example, back_enter
   * gets index 0x000c because exactly twelve names sort before it. Code should refer to the field
   * rather than the literal number, because the number depends only on position in this list.
   */
  public static final int back_enter = 0x7f01000c;
  public static final int back_exit = 0x7f01000d;
  public static final int bottom_dialog_enter = 0x7f01000e;
  public static final int bottom_dialog_exit = 0x7f01000f;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
  public static final int bullet_bottom_dialog_enter = 0x7f01001c;
  public static final int bullet_bottom_dialog_exit = 0x7f01001d;
  public static final int cj_pay_activity_add_in_animation = 0x7f01001e;
  public static final int cj_pay_activity_fade_in_animation = 0x7f01001f;
  public static final int cj_pay_activity_fade_out_animation = 0x7f010020;
  public static final int cj_pay_activity_remove_out_animation = 0x7f010021;
  /**
   * Names ending in interpolator share this same ID space with the animations. The int alone does
   * not say which kind of resource it points to, so a caller must choose
   * AnimationUtils.loadInterpolator or loadAnimation to match what the resource actually holds.
   */
  public static final int cj_pay_expo_easeout_interpolator = 0x7f010022;
  public static final int cj_pay_fragment_down_out_animation = 0x7f010023;
  public static final int cj_pay_fragment_up_in_animation = 0x7f010024;
  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010025;
  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010026;
  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010027;
  public static final int cj_pay_slide_right_in = 0x7f010028;
  public static final int decelerate_factor_interpolator = 0x7f010029;
  public static final int decelerate_low_factor_interpolator = 0x7f01002a;
  public static final int design_bottom_sheet_slide_in = 0x7f01002b;
  public static final int design_bottom_sheet_slide_out = 0x7f01002c;
  public static final int design_snackbar_in = 0x7f01002d;
  public static final int design_snackbar_out = 0x7f01002e;
  public static final int down_in = 0x7f01002f;
  public static final int down_out = 0x7f010030;
  public static final int ec_alpha_in = 0x7f010031;
  public static final int ec_alpha_out = 0x7f010032;
  public static final int ec_base_enter = 0x7f010033;
  public static final int ec_base_exit = 0x7f010034;
  public static final int ec_bottom_in = 0x7f010035;
  public static final int ec_bottom_out = 0x7f010036;
  public static final int ec_commerce_activity_in = 0x7f010037;
  public static final int ec_commerce_activity_out = 0x7f010038;
  public static final int ec_commerce_pre_out = 0x7f010039;
  public static final int ec_pop_bottom_in = 0x7f01003a;
  public static final int ec_pop_bottom_out = 0x7f01003b;
  public static final int ec_pop_slide_in = 0x7f01003c;
  public static final int ec_pop_slide_out = 0x7f01003d;
  public static final int ec_slide_in = 0x7f01003e;
  public static final int ec_slide_out = 0x7f01003f;
  public static final int ec_zoom_in = 0x7f010040;
  public static final int ec_zoom_out = 0x7f010041;
  /**
   * This fade_in is the package's own field and a different constant from the platform's
   * android.R.anim.fade_in, whose ID does not start with 0x7f. Importing the wrong R therefore
   * loads a different animation.
   */
  public static final int fade_in = 0x7f010042;
  public static final int fade_out = 0x7f010043;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010044;
  public static final int grow_from_bottom = 0x7f010045;
  public static final int grow_from_bottomleft_to_topright = 0x7f010046;
  public static final int grow_from_bottomright_to_topleft = 0x7f010047;
  public static final int grow_from_top = 0x7f010048;
  public static final int grow_from_topleft_to_bottomright = 0x7f010049;
  public static final int grow_from_topright_to_bottomleft = 0x7f01004a;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f01004b;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f01004c;
  public static final int mtrl_card_lowers_interpolator = 0x7f01004d;
  public static final int pop_from_bottom_anim_in = 0x7f01004e;
  public static final int pop_from_bottom_anim_out = 0x7f01004f;
  public static final int popup_in = 0x7f010050;
  public static final int popup_out = 0x7f010051;
  public static final int push_left_in = 0x7f010052;
  public static final int push_left_out = 0x7f010053;
  public static final int scale_enter = 0x7f010054;
  public static final int scale_exit = 0x7f010055;
  public static final int scale_in_center = 0x7f010056;
  public static final int scale_out_center = 0x7f010057;
  public static final int shopping_popup_fade_in = 0x7f010058;
  public static final int shopping_popup_fade_out = 0x7f010059;
  public static final int short_menu_pop_in = 0x7f01005a;
  public static final int shrink_from_bottom = 0x7f01005b;
  public static final int shrink_from_bottomleft_to_topright = 0x7f01005c;
  public static final int shrink_from_bottomright_to_topleft = 0x7f01005d;
  public static final int shrink_from_top = 0x7f01005e;
  public static final int shrink_from_topleft_to_bottomright = 0x7f01005f;
  public static final int shrink_from_topright_to_bottomleft = 0x7f010060;
  public static final int slide_in_left = 0x7f010061;
  public static final int slide_in_right = 0x7f010062;
  public static final int slide_out_left = 0x7f010063;
  public static final int slide_out_right = 0x7f010064;
  /**
   * Worked index: 0x65 is 101, and 101 names sort before slide_still, as the consecutive numbering
   * from 0x7f010000 requires.
   */
  public static final int slide_still = 0x7f010065;
  public static final int swipe_back_enter = 0x7f010066;
  public static final int swipe_back_exit = 0x7f010067;
  public static final int swipe_back_exit_still = 0x7f010068;
  public static final int translate_pop_in = 0x7f010069;
  public static final int translate_pop_out = 0x7f01006a;
  public static final int umcsdk_anim_loading = 0x7f01006b;
  public static final int yd_dialog_fade_in = 0x7f01006c;
  public static final int yd_dialog_fade_out = 0x7f01006d;
  public static final int ykfsdk_anim_chat_cycle = 0x7f01006e;
  public static final int ykfsdk_dchlib_anim_alpha_out_long_time = 0x7f01006f;
  public static final int ykfsdk_dchlib_anim_empty = 0x7f010070;
  public static final int ykfsdk_drag_fade_in_150 = 0x7f010071;
  public static final int ykfsdk_drag_fade_out_150 = 0x7f010072;
  public static final int ykfsdk_image_preview_fade_in = 0x7f010073;
  public static final int ykfsdk_image_preview_fade_out = 0x7f010074;
  public static final int ykfsdk_pickerview_dialog_scale_in = 0x7f010075;
  public static final int ykfsdk_pickerview_dialog_scale_out = 0x7f010076;
  public static final int ykfsdk_pop_dialog_in = 0x7f010077;
  public static final int ykfsdk_pop_dialog_out = 0x7f010078;
  public static final int ykfsdk_slide_in_bottom = 0x7f010079;
  public static final int ykfsdk_slide_out_bottom = 0x7f01007a;
  public static final int ykfsdk_view_bottom_dialogin = 0x7f01007b;
  /**
   * The last entry has index 0x7c, which is 124. Counting from 0, that makes it the 125th name, so
   * the whole range spans 0x7f010000 through 0x7f01007c with no gaps.
   */
  public static final int ykfsdk_view_bottom_dialogout = 0x7f01007c;

  /**
   * All members are static, so an instance would hold nothing. A private constructor leaves no
   * accessible way to create one from outside the class.
   */
  private R$anim() {}
}
