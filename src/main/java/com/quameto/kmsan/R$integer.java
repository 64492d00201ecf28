/*
 * Maps six integer-resource names to Android resource IDs. Each field holds an ID, not the integer
 * itself, so callers pass it to Resources.getInteger to read the value.
 */
package com.quameto.kmsan;

public final class R$integer
{
  public static final int default_circle_indicator_orientation = 2131492864;
  public static final int default_title_indicator_footer_indicator_style = 2131492865;
  public static final int default_title_indicator_line_position = 2131492866;
  public static final int default_underline_indicator_fade_delay = 2131492867;
  public static final int default_underline_indicator_fade_length = 2131492868;
  public static final int google_play_services_version = 2131492869;
}
