/*
 * Gives each style resource an Android resource ID, for code that applies a style or theme by ID,
 * such as Activity.setTheme or a Dialog constructor that takes a theme argument. The 49 values
 * start at 2131558400 and rise by one per field in declaration order, so no two fields share an
 * ID.
 */
package com.quameto.kmsan;

/**
 * Fields are literal static final int constants, so referencing classes compile the number in. A
 * changed ID reaches those classes only when they are recompiled too.
 */
public final class R$style
{
  /**
   * 2131558400 is 0x7F0D0000. Its type byte 0x0D differs from the 0x05 of the raw-file IDs, so a
   * style ID can never equal a raw-file ID, even though both classes number their entries from 0.
   */
  public static final int CustomTabPageIndicator = 2131558400;
  public static final int CustomTabPageIndicator_Text = 2131558401;
  public static final int ExerciseProgress = 2131558402;
  public static final int FooterView_TextView = 2131558403;
  public static final int MyDialog = 2131558404;
  public static final int MyTheme = 2131558405;
  public static final int ShareDialog = 2131558406;
  public static final int ShareDialogAnimation = 2131558407;
  public static final int StyledIndicators = 2131558408;
  public static final int TextAppearance_TabPageIndicator = 2131558409;
  public static final int Theme_IAPTheme = 2131558410;
  public static final int Theme_PageIndicatorDefaults = 2131558411;
  public static final int Theme_UMDefault = 2131558412;
  public static final int Theme_UMDialog = 2131558413;
  public static final int ThemeNormal = 2131558414;
  public static final int ThemeNormalLeftRignt = 2131558415;
  public static final int TransparentStyleBottom = 2131558416;
  /**
   * Widget (2131558417) and Widget_IconPageIndicator (2131558418) are separate fields with
   * adjacent IDs. Sharing a name prefix does not let code derive one ID from the other.
   */
  public static final int Widget = 2131558417;
  public static final int Widget_IconPageIndicator = 2131558418;
  public static final int Widget_TabPageIndicator = 2131558419;
  public static final int activityAnimation = 2131558420;
  public static final int activityAnimationNormall = 2131558421;
  public static final int activityAnimationNormallLeftRignt = 2131558422;
  public static final int activityTranslucent = 2131558423;
  public static final int anim_view_left = 2131558424;
  public static final int anim_view_right = 2131558425;
  public static final int circledialogAnimationStyle = 2131558426;
  public static final int cityPopupWindowStyle = 2131558427;
  public static final int commentRatingBar = 2131558428;
  public static final int commentRatingBarDisabled = 2131558429;
  public static final int dialog = 2131558430;
  public static final int dialogAnimationStyle = 2131558431;
  public static final int dialogFullscreen = 2131558432;
  public static final int dialog_choice_face = 2131558433;
  public static final int notification_progress_style = 2131558434;
  public static final int schoolListRatingBar = 2131558435;
  public static final int selectable_group = 2131558436;
  public static final int title_bar_right_textViewStyle = 2131558437;
  public static final int umeng_socialize_action_bar_item_im = 2131558438;
  public static final int umeng_socialize_action_bar_item_tv = 2131558439;
  public static final int umeng_socialize_action_bar_itemlayout = 2131558440;
  public static final int umeng_socialize_dialog_anim_fade = 2131558441;
  public static final int umeng_socialize_dialog_animations = 2131558442;
  public static final int umeng_socialize_divider = 2131558443;
  public static final int umeng_socialize_edit_padding = 2131558444;
  public static final int umeng_socialize_list_item = 2131558445;
  public static final int umeng_socialize_popup_dialog = 2131558446;
  public static final int umeng_socialize_popup_dialog_anim = 2131558447;
  /**
   * This last entry, 2131558448, is 48 above CustomTabPageIndicator, which makes 49 consecutive
   * IDs with entry indexes 0 to 0x30.
   */
  public static final int umeng_socialize_shareboard_animation = 2131558448;
}
