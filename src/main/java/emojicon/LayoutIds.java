/*
 * Holds seven layout resource ids as non-final static ints, assigned in a static initializer with
 * values ascending in the same order as the alphabetically sorted names.
 */
package emojicon;

public abstract class LayoutIds {
    public static int emojicon_grid;
    public static int emojicon_item;
    public static int emojicons;
    public static int input_method_extract_view;
    public static int static_sticker;
    public static int tenor_item;
    public static int tenor_search_view;

    static {
        emojicon_grid = 0x7d08002e;
        emojicon_item = 0x7d08002f;
        emojicons = 0x7d080030;
        input_method_extract_view = 0x7d080046;
        static_sticker = 0x7d08005c;
        tenor_item = 0x7d080063;
        tenor_search_view = 0x7d080065;
    }
}
