/*
 * Holds another abstract table of named int fields read statically, with names in ASCII order and
 * values rising from 2131165184 to 2131166204. Names that would start with a digit carry a leading
 * underscore, which a Java identifier needs. The underscore sorts before lowercase letters, which
 * is why those four come first.
 */
package app.res;

public abstract class DimenIds {
    /**
     * The digits in a name are not its value: _10dp holds 2131165184, and no field here stores the
     * number its name shows.
     */
    public static int _10dp = 2131165184;
    public static int _12sp = 2131165185;
    public static int _150dp = 2131165186;
    public static int _32sp = 2131165191;
    public static int aboutLogoMaxHeight = 2131165275;
    public static int accountItemTitleSize = 2131165276;
    public static int accountItemValueSize = 2131165277;
    public static int activity_horizontal_margin = 2131165279;
    public static int activity_vertical_margin = 2131165280;
    public static int alphabetRecyclerViewRadius = 2131165281;
    public static int alphabetRecyclerViewWidth = 2131165282;
    public static int alphabetScrollHeight = 2131165283;
    public static int alphabetScrollWidth = 2131165284;
    public static int appButtonRadius = 2131165287;
    public static int badgeTextContainerSize = 2131165289;
    public static int badgeTextSize = 2131165290;
    public static int balance_text_size = 2131165291;
    public static int brandPaddingTop = 2131165292;
    public static int confidePreviewText = 2131165316;
    public static int contactImageSize = 2131165318;
    public static int dashboardToolbarElevation = 2131165322;
    public static int dashboardToolbarMarginEnd = 2131165323;
    public static int dashboardToolbarPaddingStart = 2131165324;
    public static int dividerMargin = 2131165376;
    public static int fab_margin = 2131165377;
    public static int fourteenSpText = 2131165391;
    public static int horizontalLineHeight = 2131165402;
    public static int largeText = 2131165409;
    public static int large_profile_photo = 2131165410;
    public static int lineSpacingExtra = 2131165411;
    /**
     * Values jump from 2131165411 to 2131165896 here, then to 2131166094 at normalText, so
     * neighbouring fields can be far apart.
     */
    public static int more_page_item_elevation = 2131165896;
    public static int normalText = 2131166094;
    public static int preLargeText = 2131166110;
    public static int rippleMarginBottom = 2131166119;
    public static int rippleMarginBottomMoreItem = 2131166120;
    public static int rippleMarginEnd = 2131166121;
    public static int rippleMarginEndMoreItem = 2131166122;
    public static int rippleMarginStart = 2131166123;
    public static int rippleMarginStartMoreItem = 2131166124;
    public static int rippleMarginTop = 2131166125;
    public static int rippleMarginTopMoreItem = 2131166126;
    public static int rippleRadius = 2131166127;
    public static int rippleRadiusMoreItem = 2131166128;
    public static int section_header_text_size = 2131166129;
    public static int smallText = 2131166135;
    public static int smalleText = 2131166136;
    /**
     * The standard_ fields sort by text, not by number: standard_12 (2131166146) comes before
     * standard_128 (2131166147), which comes before standard_14 (2131166148), and standard_2
     * follows standard_16. A lookup by size must therefore go by name, not by position.
     */
    public static int standard_1 = 2131166144;
    public static int standard_10 = 2131166145;
    public static int standard_12 = 2131166146;
    public static int standard_128 = 2131166147;
    public static int standard_14 = 2131166148;
    public static int standard_16 = 2131166149;
    public static int standard_2 = 2131166150;
    public static int standard_20 = 2131166151;
    public static int standard_24 = 2131166152;
    /**
     * Values skip one number before standard_32, standard_48, standard_56, standard_64 and
     * standard_96, so neighbouring standard_ fields are not always one apart.
     */
    public static int standard_32 = 2131166154;
    public static int standard_36 = 2131166155;
    public static int standard_4 = 2131166156;
    public static int standard_48 = 2131166158;
    public static int standard_56 = 2131166160;
    public static int standard_6 = 2131166161;
    public static int standard_64 = 2131166163;
    public static int standard_72 = 2131166164;
    public static int standard_8 = 2131166165;
    public static int standard_80 = 2131166166;
    public static int standard_96 = 2131166168;
    public static int tabIndicatorHeight = 2131166174;
    public static int toolBarSubTitleTextSize = 2131166180;
    public static int toolBarTitleTextSize = 2131166182;
    public static int unitDp = 2131166194;
    public static int xLargeText = 2131166201;
    public static int xMedText = 2131166202;
    public static int xxLargeText = 2131166203;
    /**
     * zero is the last and largest entry, holding 2131166204 rather than 0, so comparing it with a
     * literal zero gives false.
     */
    public static int zero = 2131166204;
}
