package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's sport page: Unicode's sport and game symbols. */
public abstract class SportEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F3BD, 0x1F3CA, 0x1F3CF, 0x1F3D3);
}
