package popup;

import android.view.View;

/** Opens the page of a tapped tab of the emoji keyboard. */
public final class TabClickListener implements View.OnClickListener {
    public final EmojiPopup emojiPopup;
    public final int index;

    public TabClickListener(EmojiPopup emojiPopup, int index) {
        this.emojiPopup = emojiPopup;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        emojiPopup.emojisPager.setCurrentItem(index);
    }
}
