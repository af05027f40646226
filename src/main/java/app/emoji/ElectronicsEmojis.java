package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's objects page: Unicode's computers, phones, media and office things. */
public abstract class ElectronicsEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F4BB, 0x1F4FC, 0x1F50B, 0x1F50C);
}
