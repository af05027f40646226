package popup;

import android.view.View;

/** Told that the emoji keyboard's backspace was pressed. */
public interface EmojiconBackspaceListener {
    void onEmojiconBackspaceClicked(View v);
}
