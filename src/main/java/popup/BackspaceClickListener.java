package popup;

import android.view.View;

/** Hands a press of the emoji keyboard's backspace to the pop-up's backspace listener. */
public final class BackspaceClickListener implements View.OnClickListener {
    public final EmojiPopup emojiPopup;

    public BackspaceClickListener(EmojiPopup emojiPopup) {
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        if (emojiPopup.backspaceListener != null) {
            emojiPopup.backspaceListener.onEmojiconBackspaceClicked(v);
        }
    }
}
