package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's food page: Unicode's fruit, dishes and drinks. */
public abstract class FoodEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F345, 0x1F37F);
}
