package popup;

import android.view.View;

import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;

/** The emoji keyboard's panel switch: 0 emoji, 1 stickers, 2 GIFs; 3, the search icon, opens the GIF panel to search in. */
public final class SelectionClickListener implements View.OnClickListener {
    public final EmojiPopup emojiPopup;
    public final int kind;

    public SelectionClickListener(EmojiPopup emojiPopup, int kind) {
        this.emojiPopup = emojiPopup;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                emojiPopup.selectLayout(EmoticonKeyboardLayout.EMOJI);
                break;
            case 1:
                emojiPopup.selectLayout(EmoticonKeyboardLayout.STICKER);
                break;
            default:
                emojiPopup.selectLayout(EmoticonKeyboardLayout.GIF);
                break;
        }
    }
}
