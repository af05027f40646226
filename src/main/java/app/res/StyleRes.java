/*
 * Gives each style name an int value in a non-final public static field, with no methods or other
 * state. Values rise strictly down the file from 2132148224 to 2132149494, so each is distinct.
 * Names starting with an upper-case letter come first, and lower-case names follow from
 * accountPageOptionHolderStyle on. The first read of any field runs all of these assignments in
 * textual order.
 */
package app.res;

public abstract class StyleRes {
    /**
     * Lowest value in the class. The values are not contiguous: the next field is 2132148227, not
     * 2132148225. No field's value can be worked out from another's by arithmetic.
     */
    public static int ActionModeStyle = 2132148224;
    public static int AlertDialogTheme = 2132148227;
    public static int AlertDialogThemeLight = 2132148228;
    public static int AlertDialogThemeNight = 2132148229;
    public static int AlertStyleRegistration = 2132148230;
    public static int AppAlertDialogTheme = 2132148240;
    public static int AppDialogTextAppearanceLarge = 2132148241;
    public static int AppDialogTextAppearanceMedium = 2132148242;
    public static int AppDialogTextAppearanceSmall = 2132148243;
    public static int AppEditTextStyle = 2132148244;
    public static int AppTextViewStyle = 2132148245;
    /**
     * Between AppTextViewStyle (2132148245) and BaseTheme (2132148530) the value jumps by 285,
     * with no field in between. A number in that span matches no field of this class.
     */
    public static int BaseTheme = 2132148530;
    public static int BaseTheme_CountrySelection = 2132148531;
    public static int BaseTheme_Dialog = 2132148532;
    public static int BaseTheme_NoActionBar = 2132148533;
    public static int BodyTextStyle = 2132148535;
    public static int BrandLight = 2132148536;
    public static int BrandShapeAppearanceMediumComponent = 2132148537;
    public static int BrandTextViewStyle = 2132148538;
    public static int ButtonTextStyle = 2132148539;
    public static int CallTheme = 2132148540;
    /**
     * The suffixes _10 and _50 are part of the field names, not arguments. CornerRounded_10 and
     * CornerRounded_50 are separate fields with their own values, 2132148544 and 2132148545, and
     * nothing here computes one from the other.
     */
    public static int CornerRounded_10 = 2132148544;
    public static int CornerRounded_50 = 2132148545;
    public static int CropImageTheme = 2132148546;
    public static int CustomDialogButton = 2132148547;
    public static int CustomDialogTheme = 2132148548;
    public static int DialogAnimation = 2132148550;
    public static int DialogSlideAnim = 2132148551;
    public static int ExpandedSubTitleTextAppearance = 2132148555;
    public static int ExpandedTitleTextAppearance = 2132148556;
    public static int MaterialAlertDialogTheme = 2132148579;
    public static int NegativeButtonStyle = 2132148580;
    public static int PositiveButtonStyle = 2132148595;
    public static int ProgressDialog = 2132148627;
    public static int RoundMaterialButton = 2132148628;
    public static int RunningCallIndicatorIconStyle = 2132148646;
    public static int SearchAutoCompleteTextView = 2132148647;
    public static int SearchViewStyle = 2132148648;
    public static int SplashTheme = 2132148711;
    public static int StatusThemeDialogue = 2132148712;
    public static int TextInputLayoutStyle = 2132148838;
    public static int TitleTextStyle = 2132149059;
    /**
     * Field order follows value, not strict character order. Toolbar_TitleText (2132149060) comes
     * before ToolbarStyle (2132149061) even though 'S' sorts before '_'. A search that assumes the
     * names are sorted, such as a binary search by name over these fields, does not hold for this
     * class.
     */
    public static int Toolbar_TitleText = 2132149060;
    public static int ToolbarStyle = 2132149061;
    public static int ToolbarTheme = 2132149062;
    public static int TopUpQuickAmountButton = 2132149063;
    /**
     * First lower-case name; every field from here on starts lower-case. Their values, from
     * 2132149441 up, are all above those of the upper-case names before them, the largest of which
     * is TopUpQuickAmountButton at 2132149063.
     */
    public static int accountPageOptionHolderStyle = 2132149441;
    public static int accountPreferenceMainTextViewStyle = 2132149442;
    public static int appAutoCompleteTextViewStyle = 2132149443;
    public static int appCallImIconStyle = 2132149444;
    public static int appDefaultButtonShapeAppearance = 2132149445;
    public static int appDefaultButtonStyle = 2132149446;
    public static int appDefaultEditTextStyle = 2132149447;
    public static int appDefaultEditTextTitleStyle = 2132149448;
    public static int appDefaultMaterialButtonStyle = 2132149449;
    public static int appDefaultMaterialCalendarStyle = 2132149450;
    public static int appDefaultOutlinedButtonStyle = 2132149451;
    public static int appSettingIconStyle = 2132149452;
    public static int appSettingTextStyle = 2132149453;
    public static int appTextInputDropdownStyle = 2132149454;
    public static int appTextInputLayoutTheme = 2132149455;
    public static int badgeTextStyle = 2132149456;
    public static int callWindowButtonTextStyleAgni = 2132149457;
    public static int call_item_sub_title_text = 2132149458;
    public static int call_item_title_text = 2132149459;
    public static int calllog_text_style = 2132149460;
    public static int contactDetailsPageOptionHolderStyle = 2132149461;
    public static int didInstructionContainerStyle = 2132149462;
    public static int didInstructionIconStyle = 2132149463;
    public static int didInstructionTextStyle = 2132149464;
    public static int fullThinHorizontalLIneDarker = 2132149465;
    public static int generic_text_style = 2132149466;
    public static int hr = 2132149467;
    public static int hr_light = 2132149468;
    public static int hr_registration = 2132149469;
    public static int hr_vertical = 2132149470;
    /**
     * From here to snackbar_text the values step by exactly 1, from 2132149479 to 2132149493.
     */
    public static int morePageOptionHolderStyle = 2132149479;
    public static int myAccountPageOptionHolderStyle = 2132149480;
    public static int mySwitchControllerItemStyle = 2132149481;
    public static int mySwitchControllerStyle = 2132149482;
    public static int mySwitchControllerTextStyle = 2132149483;
    public static int nidBackButtonStyle = 2132149484;
    public static int nidNavHolderStyle = 2132149485;
    public static int nidNextButtonStyle = 2132149486;
    public static int nidNextButtonStyleGreen = 2132149487;
    public static int nidPageCountStyle = 2132149488;
    public static int popupMenuStyle = 2132149489;
    public static int rechargeIconStyle = 2132149490;
    public static int snackbar_button = 2132149491;
    public static int snackbar_style = 2132149492;
    public static int snackbar_text = 2132149493;
    /**
     * Highest value in the class, 2132149494, one more than snackbar_text. The block from
     * morePageOptionHolderStyle down to here therefore holds 16 consecutive values.
     */
    public static int toolBarTextAppearance = 2132149494;
}
