package com.solnetro.base.im.chatReaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.ChatReactionViewSingleItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of reactions with their counts.
 */
public class ChatReactionViewAdapter extends RecyclerView.Adapter<ChatReactionViewAdapter.ViewHolder> {

    /**
     * Binds each item in the list to a view.
     *
     * @param holder   The ViewHolder which should be updated to represent
     *                 the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ReactionView userBlockInfo = reactions.get(position);
        // The constructor already drops zero counts; these branches only invalidate the binding
        // without setting image or count.
        if (userBlockInfo == null) {
            holder.binding.invalidateAll();
        } else if (userBlockInfo.count == 0) {
            holder.binding.invalidateAll();
        } else {
            holder.binding.ivReaction.setImageResource(userBlockInfo.getDrawableId());
            // Appending to "" turns the int into its decimal text; setText(int) would instead read
            // it as a string resource id.
            holder.binding.tvCount.setText(userBlockInfo.getCount()+"");
        }
    }

    // Return the size of arraylist
    @Override
    public int getItemCount() {
        return reactions.size();
    }

    // Hold a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {

        ChatReactionViewSingleItemBinding binding;

        public ViewHolder(ChatReactionViewSingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Built once in the constructor, so later changes to the caller's list are not reflected here.
     */
    private final List<ReactionView> reactions = new ArrayList<>();

    public ChatReactionViewAdapter(List<ReactionView> userBlockLists) {
        // Entries with a count of 0 are left out; a null entry throws here because getCount is
        // called on it.
        for (ReactionView reactionView : userBlockLists)
        {
            if (reactionView.getCount() != 0){
                this.reactions.add(reactionView);
            }
        }
    }


    // return the ViewHolder
    @Override
    public ChatReactionViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        ChatReactionViewSingleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_reaction_view_single_item, parent, false);
        ViewHolder vh = new ViewHolder(binding); // pass the binding to the View Holder
        return vh;
    }
}
