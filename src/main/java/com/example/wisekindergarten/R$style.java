/*
 * Binds each style entry name to a fixed int as a public static final constant, so other code can
 * name an entry rather than write its number. The class holds only these constants and an empty
 * constructor. As literal-initialised primitive finals they are copied into reading classes at
 * compile time, so a changed value needs those readers recompiled.
 */
package com.example.wisekindergarten;

/**
 * Final, so nothing can subclass it and shadow a field; fields are read statically, as in
 * R$style.AppTheme.
 */
public final class R$style {
    public static final int AgreementDialog = 2131427335;
    public static final int AnimBottom = 2131427331;
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    /**
     * Dialog (2131427336) and dialog (2131427344) are two distinct constants, since Java names are
     * case-sensitive; a reference with the wrong case picks the other value or fails to compile.
     */
    public static final int Dialog = 2131427336;
    public static final int PopupAnimation = 2131427332;
    public static final int Text_style_big_black = 2131427342;
    public static final int Text_style_middle_grey = 2131427343;
    public static final int chat_content_date_style = 2131427337;
    public static final int chat_text_date_style = 2131427339;
    public static final int chat_text_name_style = 2131427338;
    public static final int dialog = 2131427344;
    public static final int item_text_info = 2131427340;
    public static final int scan_tip = 2131427341;
    public static final int title_style = 2131427330;
    /**
     * In the title_txt_white family the value rises as the numeric suffix falls: _17 is
     * 2131427345, _16 is 2131427346, and so on down to _9 at 2131427350.
     */
    public static final int title_txt_white_12_style = 2131427349;
    public static final int title_txt_white_14_style = 2131427348;
    public static final int title_txt_white_15_style = 2131427347;
    public static final int title_txt_white_16_style = 2131427346;
    public static final int title_txt_white_17_style = 2131427345;
    public static final int title_txt_white_9_style = 2131427350;
    public static final int txt_between_black_gray_12_style = 2131427361;
    public static final int txt_between_black_gray_14_style = 2131427360;
    public static final int txt_between_black_gray_16_style = 2131427359;
    public static final int txt_black000000_17_style = 2131427352;
    public static final int txt_black000000_30_style = 2131427351;
    public static final int txt_black1e1e1e_12_style = 2131427358;
    public static final int txt_black1e1e1e_14_style = 2131427357;
    public static final int txt_black1e1e1e_15_style = 2131427356;
    public static final int txt_black1e1e1e_16_style = 2131427355;
    public static final int txt_black1e1e1e_17_style = 2131427354;
    public static final int txt_black1e1e1e_18_style = 2131427353;
    public static final int txt_blue00c8f0_12_style = 2131427385;
    public static final int txt_blue00c8f0_14_style = 2131427380;
    public static final int txt_blue00c8f0_16_style = 2131427379;
    public static final int txt_blue02bebe_10_style = 2131427384;
    public static final int txt_blue02bebe_12_style = 2131427383;
    public static final int txt_blue02bebe_14_style = 2131427382;
    public static final int txt_blue02bebe_17_style = 2131427381;
    public static final int txt_blue2f7dff_15_style = 2131427387;
    public static final int txt_blue2f7dff_17_style = 2131427386;
    public static final int txt_gray787878_12_style = 2131427370;
    public static final int txt_gray787878_14_style = 2131427369;
    public static final int txt_gray787878_15_style = 2131427368;
    public static final int txt_gray787878_9_style = 2131427371;
    public static final int txt_gray9c9c9c_14_style = 2131427364;
    public static final int txt_gray9c9c9c_15_style = 2131427363;
    public static final int txt_gray9c9c9c_16_style = 2131427362;
    public static final int txt_grayc8c8c8_14_style = 2131427367;
    public static final int txt_grayc8c8c8_15_style = 2131427366;
    public static final int txt_grayc8c8c8_17_style = 2131427365;
    public static final int txt_grayc9c9cf_13_style = 2131427372;
    public static final int txt_orangeef6d2d_12_style = 2131427376;
    public static final int txt_orangeef6d2d_14_style = 2131427375;
    public static final int txt_orangeef6d2d_15_style = 2131427374;
    public static final int txt_orangeef6d2d_16_style = 2131427373;
    public static final int txt_orangef98d3e_10_style = 2131427378;
    public static final int txt_orangef98d3e_24_style = 2131427377;
    public static final int txt_pop_content = 2131427333;
    public static final int txt_pop_title = 2131427334;

    /**
     * The body is empty; every member is static, so creating an instance adds nothing.
     */
    public R$style() {
    }
}
