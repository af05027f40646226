/*
 * Pairs each int[] of attribute values with a set of index fields. An index field's name is the
 * array name, an underscore and an attribute name, and its value is a position in that array. Code
 * reads an attribute value as Array[Array_attr]. Both kinds of field are public, static and not
 * final, so an index stays correct only while its array keeps its length and element order. In
 * every group the indices run from 0 up to the array length minus 1, with none skipped.
 */
package app.res;

public abstract class StyleableRes {
    /**
     * Each group's indices restart at 0. Equal values such as BoxItemView_box_corner_radius and
     * EmptyView_emptyDesc, both 0, are positions in different arrays. Use each index only with the
     * array named in its prefix.
     */
    public static int BoxItemView_box_corner_radius = 0x00000000;
    public static int BoxItemView_box_icon_tint = 0x00000001;
    public static int BoxItemView_box_image = 0x00000002;
    public static int BoxItemView_box_text = 0x00000003;
    public static int BoxItemView_box_text_color = 0x00000004;
    public static int BoxItemView_box_use_tint = 0x00000005;
    public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x00000000;
    public static int ButtonBarContainerTheme_metaButtonBarStyle = 0x00000001;
    public static int CustomProgressBar_appUsedSpace = 0x00000000;
    public static int CustomProgressBar_otherAppsSpace = 0x00000001;
    public static int EditCodeView_codeHiddenMask = 0x00000000;
    public static int EditCodeView_codeHiddenMode = 0x00000001;
    public static int EditCodeView_codeLength = 0x00000002;
    public static int EditCodeView_fontTypeStyle = 0x00000003;
    public static int EditCodeView_textColor = 0x00000004;
    public static int EditCodeView_textSize = 0x00000005;
    public static int EditCodeView_underlineBaseColor = 0x00000006;
    public static int EditCodeView_underlineCursorColor = 0x00000007;
    public static int EditCodeView_underlineCursorEnabled = 0x00000008;
    public static int EditCodeView_underlineFilledColor = 0x00000009;
    public static int EditCodeView_underlineReductionScale = 0x0000000a;
    public static int EditCodeView_underlineSelectedColor = 0x0000000b;
    public static int EditCodeView_underlineStroke = 0x0000000c;
    public static int EmptyView_emptyDesc = 0x00000000;
    public static int EmptyView_emptyImage = 0x00000001;
    public static int EmptyView_emptyTitle = 0x00000002;
    public static int HeaderView_subTitle = 0x00000000;
    public static int HeaderView_title = 0x00000001;
    public static int ItemView_itemArrowIcon = 0x00000000;
    public static int ItemView_itemHrVisibility = 0x00000001;
    public static int ItemView_itemIcon = 0x00000002;
    public static int ItemView_itemNextTitle = 0x00000003;
    public static int ItemView_itemTitle = 0x00000004;
    public static int ParallaxScrollView_zoomRatio = 0x00000000;
    public static int RoundWaveView_bottomColor = 0x00000000;
    public static int RoundWaveView_pointCount = 0x00000001;
    public static int RoundWaveView_topColor = 0x00000002;
    public static int RoundWaveView_useAnimation = 0x00000003;
    public static int SettingsItemView_hideTint = 0x00000000;
    public static int SettingsItemView_settingsItemIcon = 0x00000001;
    public static int SettingsItemView_settingsItemTitle = 0x00000002;
    /**
     * The arrays are declared after all the index fields, and initializers run in that textual
     * order. Nothing above reads an array, so the order has no effect on any value. Within each
     * array the elements ascend, here from 2130968725 to 2130968730: six values for the six
     * BoxItemView_ indices.
     */
    public static int[] BoxItemView = new int[]{2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730};
    public static int[] ButtonBarContainerTheme = new int[]{2130969537, 2130969538};
    public static int[] CustomProgressBar = new int[]{2130968640, 2130969624};
    /**
     * Worked lookup: EditCodeView[EditCodeView_codeLength] is EditCodeView[2], which is
     * 2130968891. EditCodeView[EditCodeView_underlineStroke] is EditCodeView[12], the last of 13
     * elements, which is 2130970073. An index of 13 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] EditCodeView = new int[]{2130968889, 2130968890, 2130968891, 2130969247, 2130969958, 2130969976, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073};
    public static int[] EmptyView = new int[]{2130969132, 2130969133, 2130969134};
    public static int[] HeaderView = new int[]{2130969855, 2130970008};
    public static int[] ItemView = new int[]{2130969319, 2130969324, 2130969325, 2130969331, 2130969351};
    /**
     * A one-element array, so ParallaxScrollView_zoomRatio, which is 0, is its only valid index.
     */
    public static int[] ParallaxScrollView = new int[]{2130970119};
    public static int[] RoundWaveView = new int[]{2130968708, 2130969669, 2130970032, 2130970077};
    public static int[] SettingsItemView = new int[]{2130969273, 2130969751, 2130969752};
}
