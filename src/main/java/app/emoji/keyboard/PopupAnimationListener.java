/*
 * Sets the shared EmojiKeyboard's keyboardOpen flag when the popup's entry animation ends;
 * animation start and repeat events are ignored.
 */
package app.emoji.keyboard;

import android.view.animation.Animation;

/** Marks keyboard open when the popup entry animation completes. */
public final class PopupAnimationListener implements Animation.AnimationListener {

    public final EmojiKeyboard emojiKeyboard;

    public PopupAnimationListener(EmojiKeyboard emojiKeyboard) {
        this.emojiKeyboard = emojiKeyboard;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        emojiKeyboard.keyboardOpen = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
