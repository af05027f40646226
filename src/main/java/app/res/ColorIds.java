/*
 * Holds the largest of these named int tables: public static int fields on an abstract class, read
 * statically. Names follow ASCII order and values strictly rise with them, from 2131099673 at
 * accent to 2131100606 at the last entry, with gaps. The names carry no value, so a name like
 * transparent or white says nothing about the number stored.
 */
package app.res;

public abstract class ColorIds {
    /**
     * Because these fields are not final, code in other classes reads them at run time rather than
     * having a constant copied in, and any reassignment is seen by all later readers.
     */
    public static int accent = 2131099673;
    public static int accentBlue = 2131099674;
    public static int accentBounty = 2131099675;
    public static int accountItemTitleColor = 2131099678;
    public static int accountItemValueColor = 2131099679;
    public static int adda_red = 2131099680;
    public static int appBlack = 2131099683;
    public static int appBlue = 2131099684;
    public static int appGray = 2131099685;
    public static int appGreen = 2131099686;
    public static int appLightGray = 2131099687;
    public static int appOrange = 2131099688;
    public static int appPink = 2131099689;
    public static int appPrimaryColor = 2131099690;
    public static int appRed = 2131099691;
    public static int appTheme = 2131099692;
    public static int appWhite = 2131099693;
    /**
     * app_used sorts after appWhite because in ASCII an uppercase letter comes before the
     * underscore.
     */
    public static int app_used = 2131099694;
    public static int background = 2131099695;
    public static int backgroundFloating = 2131099696;
    public static int backgroundNight = 2131099697;
    public static int background_red = 2131099702;
    public static int background_yellow = 2131099703;
    public static int black = 2131099705;
    public static int black_primary_text_color = 2131099706;
    public static int black_secondary_text_color = 2131099707;
    public static int black_transparent_60 = 2131099708;
    public static int brandGray = 2131099709;
    public static int brandPositive = 2131099710;
    public static int buttonNormal = 2131099721;
    /**
     * These entries share names with AttrIds fields but not values: colorNavigationBg is
     * 2131099730 here and 2130968913 there. colorNavigationItemColor has no exact counterpart
     * there, where the nearest name is colorNavigationItemIconColor.
     */
    public static int colorNavigationBg = 2131099730;
    public static int colorNavigationHeaderBg = 2131099731;
    public static int colorNavigationItemColor = 2131099732;
    public static int colorNavigationItemTextColor = 2131099733;
    public static int colorOnReceivedChatBubble = 2131099734;
    public static int colorOnSendChatBubble = 2131099735;
    public static int colorTabLayoutBg = 2131099736;
    public static int color_keypad_number_text = 2131099737;
    public static int color_primary_dark = 2131099738;
    public static int color_primary_darker = 2131099739;
    public static int color_primary_light = 2131099740;
    public static int color_primary_light_text = 2131099741;
    public static int color_primary_window_background = 2131099742;
    public static int color_white = 2131099743;
    public static int controlActivated = 2131099755;
    public static int controlHighlight = 2131099756;
    public static int controlNormal = 2131099757;
    /**
     * darkGray (2131099758) and dark_gray (2131099760) are separate fields with different values;
     * the camel-case form sorts first because 'G' comes before '_', and darkerGray follows both
     * because '_' comes before 'e'.
     */
    public static int darkGray = 2131099758;
    public static int darkTint = 2131099759;
    public static int dark_gray = 2131099760;
    public static int darkerGray = 2131099761;
    public static int dialogLeftButtonColor = 2131099802;
    public static int disable_transparent = 2131099807;
    public static int dividerColor = 2131099808;
    public static int error = 2131099813;
    public static int free_space = 2131099818;
    public static int gray = 2131099819;
    public static int green = 2131099820;
    public static int grey_background_color = 2131099821;
    public static int highlightingColor = 2131099824;
    public static int ic_launcher_background = 2131099825;
    public static int ic_universal_launcher_background = 2131099826;
    /**
     * lightGray, light_gray, lighterGray and lightestGray are four distinct fields whose values
     * rise from 2131099827 to 2131099830 in name order; lighterGray comes before lightestGray
     * because 'r' sorts before 's'.
     */
    public static int lightGray = 2131099827;
    public static int light_gray = 2131099828;
    public static int lighterGray = 2131099829;
    public static int lightestGray = 2131099830;
    public static int login_hint = 2131099831;
    /**
     * The values jump here from 2131099831 to 2131100264, and again to 2131100527 at the next
     * field, so consecutive fields need not hold consecutive numbers.
     */
    public static int material_background_selector = 2131100264;
    public static int nidColorCapture = 2131100527;
    public static int nidColorOnCapture = 2131100528;
    public static int onBackground = 2131100532;
    public static int onError = 2131100533;
    public static int onPrimary = 2131100534;
    public static int onPrimaryInverted = 2131100535;
    public static int onSecondary = 2131100536;
    public static int onSurface = 2131100537;
    public static int orange = 2131100538;
    public static int other_apps = 2131100539;
    public static int primary = 2131100544;
    public static int primaryDark = 2131100545;
    public static int primaryVariant = 2131100546;
    public static int red = 2131100555;
    public static int registration_text_color = 2131100556;
    public static int registration_text_color_next = 2131100557;
    public static int revechatsdk_colorPrimary = 2131100558;
    public static int revechatsdk_colorPrimaryDark = 2131100559;
    public static int secondary = 2131100562;
    public static int secondaryDim = 2131100563;
    public static int secondaryVariant = 2131100564;
    public static int selectable_text_color = 2131100569;
    public static int selected_green = 2131100570;
    public static int surface = 2131100571;
    public static int tab_text_color = 2131100578;
    public static int textDrawableEndColor = 2131100581;
    public static int textDrawableStartColor = 2131100582;
    public static int textDrawableTextColor = 2131100583;
    /**
     * textGray, text_grey and textinput_outline sort in that order, uppercase before underscore
     * before lowercase, and their values rise from 2131100584 to 2131100586, so picking by exact
     * spelling matters.
     */
    public static int textGray = 2131100584;
    public static int text_grey = 2131100585;
    public static int textinput_outline = 2131100586;
    public static int thatAshBackground = 2131100587;
    public static int translucentBlackBackground = 2131100591;
    public static int translucentWhiteBackground = 2131100592;
    public static int translucent_black = 2131100593;
    /**
     * The name gives no number: transparent holds 2131100594, a value in the same rising run as
     * its neighbours, as does white below.
     */
    public static int transparent = 2131100594;
    public static int white = 2131100601;
    public static int zipt_color_blue = 2131100604;
    public static int zipt_signup_number_blue = 2131100605;
    public static int zipt_text_message_dark_grey = 2131100606;
}
