package com.android.yunhu.health.lib.res;

/**
 * class represents generated constants for referencing application's resources. It allows to have
 * direct and compile-time verifiable access to all of them as constants.
 */
public final class R {

  private R() {

  }

  public static final class color {
    public static final int color_000000 = 0x7f060060;

    public static final int color_00000000 = 0x7f060061;

    public static final int color_151515 = 0x7f060063;

    public static final int color_333333 = 0x7f060065;

    public static final int color_666666 = 0x7f060068;

    public static final int color_7C5CF2 = 0x7f06006a;

    public static final int color_7D5CF3 = 0x7f06006b;

    public static final int color_808080 = 0x7f06006d;

    public static final int color_888888 = 0x7f06006f;

    public static final int color_979797 = 0x7f060071;

    public static final int color_999999 = 0x7f060072;

    public static final int color_A5AEF = 0x7f060073;

    public static final int color_CCCCCC = 0x7f060076;

    public static final int color_DDDDDD = 0x7f060078;

    public static final int color_E6E6E6 = 0x7f06007b;

    public static final int color_EB4923 = 0x7f06007d;

    public static final int color_F5F5F5 = 0x7f060081;

    public static final int color_F7F7F7 = 0x7f060084;

    public static final int color_F9F9F9 = 0x7f060085;

    public static final int color_FF0000 = 0x7f060087;

    public static final int color_FF2E47 = 0x7f060088;

    public static final int color_FF8540 = 0x7f060089;

    public static final int color_FFFFFF = 0x7f06008a;

    public static final int color_main = 0x7f060094;

    public static final int common_view_line_color = 0x7f060097;

    public static final int font_color = 0x7f060104;

    public static final int text_light = 0x7f060177;

    public static final int text_light_dark = 0x7f060178;

    public static final int text_orange = 0x7f060179;

    private color() {

    }
  }

  public static final class dimen {
    public static final int action_bar_height = 0x7f07004f;

    public static final int common_border_size = 0x7f0700e0;

    public static final int common_divider_height = 0x7f0700e1;

    public static final int common_divider_width = 0x7f0700e2;

    public static final int common_header_bar_height = 0x7f0700e3;

    public static final int common_icon_height = 0x7f0700e4;

    public static final int common_icon_width = 0x7f0700e5;

    public static final int common_line_height = 0x7f0700e6;

    public static final int common_margin = 0x7f0700e7;

    public static final int common_margin_middle = 0x7f0700e8;

    public static final int common_margin_small = 0x7f0700e9;

    public static final int common_padding = 0x7f0700ea;

    public static final int common_padding_middle = 0x7f0700eb;

    public static final int common_padding_small = 0x7f0700ec;

    public static final int common_radius = 0x7f0700ed;

    public static final int dp_100 = 0x7f070125;

    public static final int dp_12 = 0x7f070126;

    public static final int dp_120 = 0x7f070127;

    public static final int dp_15 = 0x7f070128;

    public static final int dp_150 = 0x7f070129;

    public static final int dp_16 = 0x7f07012a;

    public static final int dp_170 = 0x7f07012b;

    public static final int dp_2 = 0x7f07012c;

    public static final int dp_20 = 0x7f07012d;

    public static final int dp_200 = 0x7f07012e;

    public static final int dp_24 = 0x7f07012f;

    public static final int dp_250 = 0x7f070130;

    public static final int dp_30 = 0x7f070131;

    public static final int dp_300 = 0x7f070132;

    public static final int dp_5 = 0x7f070135;

    public static final int dp_50 = 0x7f070136;

    public static final int dp_6 = 0x7f070137;

    public static final int dp_60 = 0x7f070138;

    public static final int dp_8 = 0x7f070139;

    public static final int dp_80 = 0x7f07013a;

    public static final int msg_icon_height = 0x7f07018e;

    public static final int msg_icon_width = 0x7f07018f;

    public static final int news_height = 0x7f0701c0;

    public static final int sp_10 = 0x7f0701f9;

    public static final int sp_12 = 0x7f0701fa;

    public static final int sp_14 = 0x7f0701fb;

    public static final int sp_16 = 0x7f0701fc;

    public static final int sp_18 = 0x7f0701fd;

    public static final int sp_20 = 0x7f0701fe;

    public static final int sp_22 = 0x7f0701ff;

    public static final int sp_24 = 0x7f070200;

    public static final int sp_9 = 0x7f070201;

    public static final int status_action_bar_height = 0x7f070202;

    public static final int status_bar_height = 0x7f070203;

    public static final int text_big_size = 0x7f070210;

    public static final int text_large_size = 0x7f070211;

    public static final int text_largex_size = 0x7f070212;

    public static final int text_middle_size = 0x7f070213;

    public static final int text_small_size = 0x7f070214;

    private dimen() {

    }
  }

  public static final class drawable {
    public static final int icon_check = 0x7f0801ae;

    public static final int icon_doctor_man_default = 0x7f0801bb;

    public static final int icon_doctor_woman_default = 0x7f0801bc;

    public static final int icon_down = 0x7f0801bd;

    public static final int icon_home = 0x7f0801cf;

    public static final int icon_mine = 0x7f0801f9;

    public static final int icon_none_medical_record = 0x7f0801ff;

    public static final int icon_none_patient = 0x7f080201;

    public static final int icon_none_report = 0x7f080202;

    public static final int icon_placeholder_circle = 0x7f08020f;

    public static final int icon_placeholder_gray = 0x7f080210;

    public static final int icon_placeholder_white = 0x7f080211;

    public static final int icon_report = 0x7f080214;

    public static final int icon_search_clinic_default = 0x7f080216;

    public static final int icon_search_none = 0x7f080217;

    public static final int icon_shopping_cart = 0x7f080225;

    public static final int icon_tab_close = 0x7f080228;

    public static final int icon_tab_message = 0x7f08022a;

    public static final int icon_up = 0x7f080231;

    public static final int launch_bg = 0x7f08023d;

    public static final int launch_bg_bottom_text = 0x7f08023e;

    public static final int launch_bg_color = 0x7f08023f;

    public static final int launch_bg_logo = 0x7f080240;

    public static final int launch_bg_slogon = 0x7f080241;

    public static final int launch_bg_text = 0x7f080242;

    public static final int launch_bg_texture = 0x7f080243;

    public static final int menu_arrow_bg = 0x7f080249;

    public static final int shape_cursor = 0x7f08027c;

    public static final int shape_grayborder_2 = 0x7f080283;

    public static final int shape_main_color_2 = 0x7f080285;

    public static final int shape_message_badge = 0x7f080286;

    public static final int shape_white_10 = 0x7f080291;

    public static final int splash = 0x7f080296;

    private drawable() {

    }
  }

  public static final class id {
    public static final int ivEmpty = 0x7f0901d1;

    public static final int tvEmpty = 0x7f09039a;

    private id() {

    }
  }

  public static final class layout {
    public static final int include_line = 0x7f0c00d1;

    public static final int view_empty_data = 0x7f0c0159;

    private layout() {

    }
  }

  public static final class string {
    public static final int discover = 0x7f11018b;

    public static final int home = 0x7f11031e;

    public static final int profile = 0x7f11047c;

    public static final int shop = 0x7f110591;

    private string() {

    }
  }

  public static final class anim {
    public static final int fade_in = 0x7f01002a;

    public static final int fade_out = 0x7f01002b;

    private anim() {

    }
  }
}
