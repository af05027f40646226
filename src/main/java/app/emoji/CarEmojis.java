package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's travel page: Unicode's Transport and Map Symbols. */
public abstract class CarEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F680, 0x1F6C5);
}
