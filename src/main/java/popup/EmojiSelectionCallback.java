package popup;

import com.elvalio.emoji.emoji.Emojicon;

/**
 * Handles a tap on an emoji of a keyboard page. Kind 2 is the recents page, which moves the emoji
 * to the front of its own list; any other kind is a fixed page, whose pick is added to the recents.
 */
public final class EmojiSelectionCallback {
    public final EmojiGridPage page;
    public final int kind;

    public EmojiSelectionCallback(EmojiGridPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    public void onEmojiSelected(Emojicon emojicon) {
        EmojiPopup popup = page.emojiPopup;
        if (popup == null) {
            return;
        }
        if (popup.selectListener != null) {
            popup.selectListener.onEmojiconClicked(emojicon);
        }
        if (kind == 2) {
            if (popup.recentsManager != null) {
                popup.recentsManager.push(emojicon);
            }
            if (page.adapter != null) {
                page.adapter.notifyDataSetChanged();
            }
        } else {
            popup.addRecentEmoji(emojicon);
        }
    }
}
