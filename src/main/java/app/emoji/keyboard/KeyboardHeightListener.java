/*
 * On each global layout, treats the first root-minus-anchor height as a baseline and any growth
 * over it as the soft keyboard's height, stored in the shared EmojiKeyboard. Example: baseline 200
 * and a later difference of 950 give 750, which is saved under "keyboard_height" and removes an
 * open emoji popup.
 */
package app.emoji.keyboard;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elvalio.emoji.Helper.EmojiconRecentsManager;

/** Tracks keyboard height; removes popup when keyboard opens. */
public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EmojiKeyboard emojiKeyboard;

    public KeyboardHeightListener(EmojiKeyboard emojiKeyboard) {
        this.emojiKeyboard = emojiKeyboard;
    }

    @Override
    public final void onGlobalLayout() {
        EmojiKeyboard kb = emojiKeyboard;
        View anchor = kb.anchorView;
        int portUsableHeight = anchor.getRootView().getHeight() - anchor.getHeight();
        // baseHeight must start at -1 for the first layout to become the baseline.
        if (kb.baseHeight == -1) {
            kb.baseHeight = portUsableHeight;
        }

        kb.keyboardHeight = portUsableHeight - kb.baseHeight;
        if (kb.keyboardHeight > 200) {
            Log.d("reve.emoji.log", " Keybord height calculated : " + kb.keyboardHeight);
            EmojiconRecentsManager.getPreferences(kb.context).edit()
                    .putInt("keyboard_height", kb.keyboardHeight).apply();
        }

        // The soft keyboard has come up over an open popup, so the popup is removed to avoid
        // showing both.
        if (kb.keyboardHeight > 200 && kb.keyboardOpen) {
            Log.d("reve.emoji.log", "keyboard opening removing popup");
            kb.popupContainer.removeAllViews();
            if (kb.popup != null) {
                kb.popup.dismiss();
            }
        }
    }
}
