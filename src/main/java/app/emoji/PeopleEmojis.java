package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's people page: the faces and gestures of Unicode's Emoticons block. */
public abstract class PeopleEmojis {
    public static final Emojicon[] DATA = EmojiRange.of(0x1F600, 0x1F64F);
}
