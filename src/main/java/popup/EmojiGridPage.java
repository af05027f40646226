package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.elvalio.emoji.emoji.Emojicon;

import java.util.Arrays;

import emojicon.LayoutIds;
import emojicon.ViewIds;

/** One page of the emoji keyboard: a grid of emoji. */
public class EmojiGridPage {
    public final View rootView;
    public final EmojiPopup emojiPopup;
    public EmojiArrayAdapter adapter;

    /**
     * Builds the grid of data. recents is where picks are remembered and emojiPopup the pop-up the
     * page belongs to; with no data the grid is left without an adapter for its owner to set.
     */
    public EmojiGridPage(Context context, Emojicon[] data, EmojiPopup recents, EmojiPopup emojiPopup, boolean useSystemDefault) {
        this.emojiPopup = emojiPopup;
        rootView = LayoutInflater.from(context).inflate(LayoutIds.emojicon_grid, null, false);
        if (data != null) {
            adapter = new EmojiArrayAdapter(context, LayoutIds.emojicon_item, Arrays.asList(data));
            adapter.useSystemDefault = useSystemDefault;
            adapter.clickCallback = new EmojiSelectionCallback(this, 0);
            ((GridView) rootView.findViewById(ViewIds.Emoji_GridView)).setAdapter(adapter);
        }
    }
}
