package com.solnetro.base.im.chatReaction;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonReactionMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.Message;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.ChatReactionInputSingleItemBinding;
import com.elvalio.itelmobiledialer.util.ChatController;

import java.util.List;

import org.json.JSONException;

/**
 * Reaction picker list shown inside a dialog; a tap sends the chosen reaction for the held message
 * and then dismisses that dialog.
 */
public class ChatReactionInputAdapter extends RecyclerView.Adapter<ChatReactionInputAdapter.ViewHolder>
{

    /**
     * Binds each item in the list to a view.
     *
     * @param holder   The ViewHolder which should be updated to represent
     *                 the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry only invalidates the binding; no image, selection mark or click listener is
        // set for that row.
        final ReactionInput userBlockInfo = reactions.get(position);
        if (userBlockInfo == null)
        {
            holder.binding.invalidateAll();
        }
        else
        {
            if (userBlockInfo.isSelected())
            {
                holder.binding.selected.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.binding.selected.setVisibility(View.GONE);
            }
            holder.binding.reaction.setImageResource(userBlockInfo.getDrawableId());
            // The listener captures this position's item, so rebinding the row replaces it with
            // the new item's listener.
            holder.binding.getRoot().setOnClickListener(v -> handleReactionClick(userBlockInfo, v));

        }
    }

    Message message;

    public void handleReactionClick(ReactionInput reaction, View v)
    {
        // clicking the already selected reaction clears it (-1)
        int index = reaction.isSelected() ? -1 : reaction.getReactionIndex();
        // The reaction carries the local user name and the current time in milliseconds; index -1
        // means the reaction is removed.
        JsonReactionMessage jsonReactionMessage = new JsonReactionMessage(PreferenceDataManager.getUserName(), index, System.currentTimeMillis());
        try
        {
            String messageText = JsonMessageBuilder.getJsonReaction(jsonReactionMessage);
            // message must be non-null by the time a reaction is tapped, since its ocid addresses
            // the send.
            ChatController.getInstance().sendVideo(messageText, message.ocid);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Runs whether or not building the JSON succeeded, so a failed reaction still closes the
        // picker.
        this.dialog.dismiss();
    }

    // Return the size of arraylist
    @Override
    public int getItemCount()
    {
        return reactions.size();
    }

    // Hold a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        ChatReactionInputSingleItemBinding binding;

        public ViewHolder(ChatReactionInputSingleItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    private final List<ReactionInput> reactions;
    private final Dialog dialog;

    public ChatReactionInputAdapter(List<ReactionInput> userBlockLists, Dialog dialog, Message message)
    {
        // The list is kept by reference, not copied; changes by the caller show up only after the
        // adapter is notified.
        this.reactions = userBlockLists;
        this.dialog = dialog;
        this.message = message;
    }


    // return the ViewHolder
    @Override
    public ChatReactionInputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // inflate the item Layout
        ChatReactionInputSingleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_reaction_input_single_item, parent, false);
        ViewHolder vh = new ViewHolder(binding); // pass the binding to the View Holder
        return vh;
    }
}
