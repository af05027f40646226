/*
 * Pairs attribute-id arrays with index constants. Each int[] lists attribute ids for
 * Context.obtainStyledAttributes, and each Name_attr int is that attribute's position in the array
 * and in the returned TypedArray.
 */
package emojicon;

public abstract class StyleableIds {
    public static int EmojiEditText_maxEmojiCount;
    public static int EmojiExtractTextLayout_emojiReplaceStrategy;
    /**
     * Inline initializers and the static block run in textual order. The Emojicon indices run 0 to
     * 4, one per entry of the five-element Emojicon array, so Emojicon_emojiconTextStart = 3
     * selects the fourth id, 2097348624.
     */
    public static int Emojicon_emojiconAlignment = 0x00000000;
    public static int Emojicon_emojiconSize;
    public static int Emojicon_emojiconTextLength;
    public static int Emojicon_emojiconTextStart;
    public static int Emojicon_emojiconUseSystemDefault;
    public static int[] EmojiEditText;
    public static int[] EmojiExtractTextLayout;
    public static int[] Emojicon;

    static {
        Emojicon_emojiconSize = 1;
        Emojicon_emojiconTextLength = 2;
        Emojicon_emojiconTextStart = 3;
        Emojicon_emojiconUseSystemDefault = 4;
        EmojiEditText_maxEmojiCount = 0;
        EmojiExtractTextLayout_emojiReplaceStrategy = 0;
        // The two single-entry arrays are read at index 0, which is why both of their index
        // constants are 0.
        EmojiEditText = new int[]{2097348645};
        EmojiExtractTextLayout = new int[]{2097348620};
        Emojicon = new int[]{2097348621, 2097348622, 2097348623, 2097348624, 2097348625};
    }
}
