/*
 * Holds resource ids named after views and layout options, as non-final static ints set in a
 * static initializer. Each value must match the id in the packaged resources; a lookup such as
 * findViewById with a value that matches no view in the inflated hierarchy returns null.
 */
package emojicon;

public abstract class ViewIds {
    public static int Emoji_GridView;
    public static int all;
    public static int baseline;
    public static int bottom;
    public static int container;
    public static int content;
    public static int defaultStrategy;
    public static int dummyIvPreview;
    public static int emojiLayout;
    public static int emojicon_icon;
    public static int emojis_backspace;
    public static int emojis_pager;
    public static int emojis_tab;
    public static int emojis_tab_0_recents;
    public static int emojis_tab_1_people;
    public static int emojis_tab_2_nature;
    public static int emojis_tab_3_food;
    public static int emojis_tab_4_sport;
    public static int emojis_tab_5_cars;
    public static int emojis_tab_6_elec;
    public static int emojis_tab_7_sym;
    public static int emojis_tab_8_flag;
    public static int etTenorSearch;
    public static int guideline;
    public static int iconLayout;
    public static int info;
    public static int inputExtractAccessories;
    public static int inputExtractAction;
    public static int ivBack;
    public static int ivEmojiLayoutSelectionIcon;
    public static int ivGifLayoutSelectionLayoutIcon;
    public static int ivPreview;
    public static int ivSearch;
    public static int ivSticker;
    public static int ivStickerLayoutSelectionLayoutIcon;
    public static int llEmojiStickerGifSelectionLayout;
    public static int nonExistent;
    public static int relative_layout;
    public static int rvGifList;
    public static int rvGifListSearch;
    public static int rvStickers;
    public static int searchIcon;
    public static int searchLayout;
    public static int selected;
    public static int sticker_shimmer_view_container;
    public static int text;
    public static int text2;

    static {
        // Values ascend in the same order as the fields, which are sorted case-sensitively so that
        // Emoji_GridView precedes all. Java does not require this order, but keeping it makes a
        // duplicated or misplaced value stand out.
        Emoji_GridView = 0x7d070000;
        all = 0x7d070008;
        baseline = 0x7d070012;
        bottom = 0x7d070016;
        container = 0x7d07003e;
        content = 0x7d070040;
        defaultStrategy = 0x7d070047;
        dummyIvPreview = 0x7d07004f;
        emojiLayout = 0x7d070057;
        emojicon_icon = 0x7d070058;
        // emojis_backspace, emojis_pager and emojis_tab sit at 0x7d070059 to 0x7d07005b, directly
        // before the numbered tabs. The run from emojis_backspace to emojis_tab_8_flag is
        // therefore twelve consecutive values.
        emojis_backspace = 0x7d070059;
        emojis_pager = 0x7d07005a;
        emojis_tab = 0x7d07005b;
        // The nine numbered tab ids take consecutive values 0x7d07005c through 0x7d070064, so each
        // digit suffix, 0 to 8, equals its offset from emojis_tab_0_recents.
        emojis_tab_0_recents = 0x7d07005c;
        emojis_tab_1_people = 0x7d07005d;
        emojis_tab_2_nature = 0x7d07005e;
        emojis_tab_3_food = 0x7d07005f;
        emojis_tab_4_sport = 0x7d070060;
        emojis_tab_5_cars = 0x7d070061;
        emojis_tab_6_elec = 0x7d070062;
        emojis_tab_7_sym = 0x7d070063;
        emojis_tab_8_flag = 0x7d070064;
        etTenorSearch = 0x7d07006d;
        guideline = 0x7d07008b;
        iconLayout = 0x7d07008f;
        info = 0x7d07009e;
        inputExtractAccessories = 0x7d07009f;
        inputExtractAction = 0x7d0700a0;
        ivBack = 0x7d0700a7;
        ivEmojiLayoutSelectionIcon = 0x7d0700c0;
        ivGifLayoutSelectionLayoutIcon = 0x7d0700c7;
        ivPreview = 0x7d0700e0;
        ivSearch = 0x7d0700f8;
        ivSticker = 0x7d0700fd;
        ivStickerLayoutSelectionLayoutIcon = 0x7d0700fe;
        llEmojiStickerGifSelectionLayout = 0x7d07011c;
        nonExistent = 0x7d07013e;
        relative_layout = 0x7d07015f;
        rvGifList = 0x7d07016c;
        rvGifListSearch = 0x7d07016d;
        rvStickers = 0x7d070173;
        searchIcon = 0x7d070178;
        searchLayout = 0x7d070179;
        selected = 0x7d07017d;
        sticker_shimmer_view_container = 0x7d070189;
        text = 0x7d07018d;
        text2 = 0x7d070190;
    }
}
