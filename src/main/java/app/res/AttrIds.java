/*
 * Keeps another abstract table of named int fields, read statically and never instantiated. Names
 * run in ASCII order, where uppercase letters come before the underscore and the underscore comes
 * before lowercase letters. Each value is larger than the one before it, with gaps. All values
 * fall between 2130968640 and 2130970119, and no other table here has a value in that range.
 */
package app.res;

public abstract class AttrIds {
    /**
     * These are plain mutable statics, so an assignment anywhere changes what every later reader
     * sees, and a switch cannot use them as case labels.
     */
    public static int appUsedSpace = 2130968640;
    public static int bottomColor = 2130968708;
    public static int box_corner_radius = 2130968725;
    public static int box_icon_tint = 2130968726;
    public static int box_image = 2130968727;
    public static int box_text = 2130968728;
    public static int box_text_color = 2130968729;
    public static int box_use_tint = 2130968730;
    public static int brandAlpha = 2130968731;
    public static int brandGray = 2130968732;
    public static int brandPositive = 2130968733;
    public static int codeHiddenMask = 2130968889;
    public static int codeHiddenMode = 2130968890;
    /**
     * The name does not give the number: codeLength holds 2130968891, not a length, and pointCount
     * and textSize below likewise hold values in the same rising run as their neighbours.
     */
    public static int codeLength = 2130968891;
    /**
     * Several names here also exist in ColorIds with different values, such as colorNavigationBg
     * holding 2130968913 here and 2131099730 there, so a bare field name must be qualified by its
     * class.
     */
    public static int colorAccent = 2130968904;
    public static int colorControlHighlight = 2130968909;
    public static int colorError = 2130968911;
    public static int colorNavigationBg = 2130968913;
    public static int colorNavigationHeaderBg = 2130968914;
    public static int colorNavigationItemIconColor = 2130968915;
    public static int colorNavigationItemTextColor = 2130968916;
    /**
     * colorOnError, colorOnPrimary and colorOnSurface here differ in name from onError, onPrimary
     * and onSurface in ColorIds, and their values differ too.
     */
    public static int colorOnError = 2130968920;
    public static int colorOnPrimary = 2130968922;
    public static int colorOnPrimaryInverted = 2130968926;
    public static int colorOnReceivedChatBubble = 2130968928;
    public static int colorOnSecondary = 2130968929;
    public static int colorOnSendChatBubble = 2130968933;
    public static int colorOnSurface = 2130968934;
    public static int colorPrimary = 2130968943;
    public static int colorSecondary = 2130968952;
    public static int colorSurface = 2130968957;
    public static int colorTabLayoutBg = 2130968968;
    public static int direction = 2130969090;
    public static int emptyDesc = 2130969132;
    public static int emptyImage = 2130969133;
    public static int emptyTitle = 2130969134;
    public static int fontTypeStyle = 2130969247;
    public static int hideTint = 2130969273;
    public static int itemArrowIcon = 2130969319;
    public static int itemHrVisibility = 2130969324;
    public static int itemIcon = 2130969325;
    public static int itemNextTitle = 2130969331;
    public static int itemTitle = 2130969351;
    public static int metaButtonBarButtonStyle = 2130969537;
    public static int metaButtonBarStyle = 2130969538;
    public static int otherAppsSpace = 2130969624;
    public static int pointCount = 2130969669;
    public static int settingsItemIcon = 2130969751;
    public static int settingsItemTitle = 2130969752;
    public static int subTitle = 2130969855;
    public static int textColor = 2130969958;
    public static int textSize = 2130969976;
    public static int title = 2130970008;
    public static int topColor = 2130970032;
    public static int underlineBaseColor = 2130970067;
    public static int underlineCursorColor = 2130970068;
    public static int underlineCursorEnabled = 2130970069;
    public static int underlineFilledColor = 2130970070;
    public static int underlineReductionScale = 2130970071;
    public static int underlineSelectedColor = 2130970072;
    public static int underlineStroke = 2130970073;
    public static int useAnimation = 2130970077;
    /**
     * zoomRatio sorts last and holds the largest value in this table, 2130970119.
     */
    public static int zoomRatio = 2130970119;
}
