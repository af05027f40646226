package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvalio.emoji.emoji.Emojicon;

import java.util.List;

import emojicon.ViewIds;

/** Shows a page's emoji in its grid, one item layout each; a tap goes to clickCallback. */
public class EmojiArrayAdapter extends ArrayAdapter<Emojicon> {
    private final int itemLayout;
    public boolean useSystemDefault;
    public EmojiSelectionCallback clickCallback;

    public EmojiArrayAdapter(Context context, int itemLayout, List<Emojicon> data) {
        super(context, itemLayout, data);
        this.itemLayout = itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
        }
        final Emojicon emojicon = getItem(position);
        TextView icon = view.findViewById(ViewIds.emojicon_icon);
        icon.setText(emojicon == null ? "" : emojicon.c);
        view.setOnClickListener(v -> {
            if (clickCallback != null && emojicon != null) {
                clickCallback.onEmojiSelected(emojicon);
            }
        });
        return view;
    }
}
