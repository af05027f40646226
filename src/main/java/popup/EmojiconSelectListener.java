package popup;

import com.elvalio.emoji.emoji.Emojicon;

/** Told which emoji the user picked on the emoji keyboard. */
public interface EmojiconSelectListener {
    void onEmojiconClicked(Emojicon emojicon);
}
