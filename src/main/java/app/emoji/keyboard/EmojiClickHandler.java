/*
 * Routes emoji popup callbacks into the EmojiKeyboard's current emojiEditText, which must already
 * be set, for example by toggleEmojiKeyboard or onFocusChange. A picked emojicon is inserted at
 * the cursor or replaces the selection, and backspace is sent as a synthetic delete key press.
 */
package app.emoji.keyboard;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.elvalio.emoji.emoji.Emojicon;

import popup.EmojiconBackspaceListener;
import popup.EmojiconDismissListener;
import popup.EmojiconSelectListener;

/** Combined click handler for emoji select, backspace, and dismiss callbacks. */
public final class EmojiClickHandler
        implements EmojiconSelectListener, EmojiconBackspaceListener, EmojiconDismissListener {

    public final EmojiKeyboard emojiKeyboard;

    public EmojiClickHandler(EmojiKeyboard emojiKeyboard) {
        this.emojiKeyboard = emojiKeyboard;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard kb = emojiKeyboard;
        if (emojicon == null) {
            return;
        }

        // With no cursor (start below 0) c is appended; otherwise min/max normalise a backwards
        // selection, so start 5 and end 2 replace range 2 to 5.
        int start = kb.emojiEditText.getSelectionStart();
        int end = kb.emojiEditText.getSelectionEnd();
        if (start < 0) {
            kb.emojiEditText.append(emojicon.c);
        } else {
            Editable text = kb.emojiEditText.getText();
            text.replace(
                    Math.min(start, end),
                    Math.max(start, end),
                    emojicon.c,
                    0,
                    emojicon.c.length());
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiKeyboard kb = emojiKeyboard;
        // Only a key-down delete event is built, flagged as coming from a soft keyboard, so the
        // edit text handles it like a delete key press.
        KeyEvent event = new KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        kb.emojiEditText.dispatchKeyEvent(event);
    }
}
