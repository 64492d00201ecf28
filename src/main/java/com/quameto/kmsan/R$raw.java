/*
 * Gives each raw resource file an Android resource ID, which callers pass to
 * Resources.openRawResource to get an InputStream of the file's bytes. Values start at 2131034112
 * and rise by exactly one per field in declaration order, with no gaps, so every field's ID is
 * unique within the class. Only constants live here, and nothing in this class reads a file.
 */
package com.quameto.kmsan;

/**
 * Every field is a static final int set from a literal, so Java copies the number into each class
 * that reads it. Editing a value here without recompiling those classes leaves them with the old
 * ID.
 */
public final class R$raw
{
  /**
   * In the standard Android layout, 2131034112 is 0x7F050000: byte 0x7F is the app package, byte
   * 0x05 is the resource type shared by all 87 fields here, and the low 16 bits are the entry
   * index, 0 for this first one.
   */
  public static final int beep = 2131034112;
  public static final int biaozhi_grid_2_fuzhu_sign = 2131034113;
  public static final int biaozhi_grid_2_jinling_sign = 2131034114;
  public static final int biaozhi_grid_2_jinzhi_biaoxian = 2131034115;
  public static final int biaozhi_grid_2_lvyouqu_sign = 2131034116;
  public static final int biaozhi_grid_2_road_construct = 2131034117;
  public static final int biaozhi_grid_2_road_safe = 2131034118;
  public static final int biaozhi_grid_2_warning_biaoxian = 2131034119;
  public static final int biaozhi_grid_2_warning_sign = 2131034120;
  public static final int biaozhi_grid_2_zhilu_sign = 2131034121;
  public static final int biaozhi_grid_2_zhishi_biaoxian = 2131034122;
  public static final int biaozhi_grid_2_zhishi_sign = 2131034123;
  public static final int biaozhi_grid_car_fouction = 2131034124;
  public static final int biaozhi_grid_car_panel_light = 2131034125;
  public static final int biaozhi_grid_color_blind = 2131034126;
  public static final int biaozhi_grid_police_shoushi = 2131034127;
  public static final int biaozhi_grid_traffic_accident = 2131034128;
  public static final int biaozhi_list_second = 2131034129;
  public static final int biaozhi_list_top = 2131034130;
  public static final int circle_main_test = 2131034131;
  public static final int coach_mine_center_data = 2131034132;
  public static final int default_circle_home = 2131034133;
  public static final int default_discover_data = 2131034134;
  public static final int defult_driver_link = 2131034135;
  public static final int defult_tools_link = 2131034136;
  public static final int detail_comment_list_test = 2131034137;
  public static final int detail_test = 2131034138;
  public static final int drivinglist_json = 2131034139;
  public static final int exam_analysis_test = 2131034140;
  public static final int fenlei_xiaoche_keche_huoche_kemu1 = 2131034141;
  public static final int fenxi_test = 2131034142;
  public static final int hot_city = 2131034143;
  public static final int huoche2oldvideolink = 2131034144;
  public static final int huoche2videolink = 2131034145;
  public static final int huoche3videolink = 2131034146;
  public static final int huocheold3videolink = 2131034147;
  public static final int quameto_user_20151128 = 2131034148;
  public static final int keche2oldvideolink = 2131034149;
  public static final int keche2videolink = 2131034150;
  public static final int keche3oldvideolink = 2131034151;
  public static final int keche3videolink = 2131034152;
  public static final int kemu0link = 2131034153;
  public static final int kemu2link = 2131034154;
  public static final int kemu2videolink = 2131034155;
  public static final int kemu2videolink_old = 2131034156;
  public static final int kemu3link = 2131034157;
  public static final int kemu3oldvideolink = 2131034158;
  public static final int kemu3videolink = 2131034159;
  public static final int kemu3videolink_old = 2131034160;
  /**
   * light1 to light8 are contiguous, so light1 + (n - 1) equals lightN for n from 1 to 8; for
   * example light5 is 2131034161 + 4 = 2131034165.
   */
  public static final int light1 = 2131034161;
  public static final int light2 = 2131034162;
  public static final int light3 = 2131034163;
  public static final int light4 = 2131034164;
  public static final int light5 = 2131034165;
  public static final int light6 = 2131034166;
  public static final int light7 = 2131034167;
  public static final int light8 = 2131034168;
  public static final int motuo2videolink = 2131034169;
  public static final int motuo3videolink = 2131034170;
  public static final int motuovideooldlink = 2131034171;
  public static final int nabenvideolink = 2131034172;
  public static final int right = 2131034173;
  public static final int study_guide = 2131034174;
  public static final int vip_question = 2131034175;
  public static final int vip_type_question = 2131034176;
  /**
   * The voice entries run voice0, voice1, voice10 to voice18, then voice2 to voice9, so adding n
   * to voice0 does not give voiceN: voice0 + 2 is 2131034179, which is voice10, not voice2.
   */
  public static final int voice0 = 2131034177;
  public static final int voice1 = 2131034178;
  public static final int voice10 = 2131034179;
  public static final int voice11 = 2131034180;
  public static final int voice12 = 2131034181;
  public static final int voice13 = 2131034182;
  public static final int voice14 = 2131034183;
  public static final int voice15 = 2131034184;
  public static final int voice16 = 2131034185;
  public static final int voice17 = 2131034186;
  public static final int voice18 = 2131034187;
  public static final int voice2 = 2131034188;
  public static final int voice3 = 2131034189;
  public static final int voice4 = 2131034190;
  public static final int voice5 = 2131034191;
  public static final int voice6 = 2131034192;
  public static final int voice7 = 2131034193;
  public static final int voice8 = 2131034194;
  public static final int voice9 = 2131034195;
  public static final int wenda_json_test = 2131034196;
  public static final int wrong = 2131034197;
  /**
   * This last entry, 2131034198, is 86 above beep, which makes 87 consecutive IDs with entry
   * indexes 0 to 0x56.
   */
  public static final int xueche_feeling_faces = 2131034198;
}
