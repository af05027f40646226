package popup;

import android.content.Context;

import com.elvalio.emoji.emoji.Emojicon;

/** The emoji keyboard's page of recently used emoji; its owner sets its adapter over the recents. */
public class RecentsGridPage extends EmojiGridPage {
    public RecentsGridPage(Context context, Emojicon[] data, EmojiPopup recents, EmojiPopup emojiPopup, boolean useSystemDefault) {
        super(context, data, recents, emojiPopup, useSystemDefault);
    }
}
