package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's nature page: Unicode's plants, animals and weather. */
public abstract class NatureEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F300, 0x1F320, 0x1F330, 0x1F344, 0x1F400, 0x1F43E);
}
