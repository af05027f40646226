/*
 * Binds poll options into rows of a chat poll bubble, each showing the option name, a
 * vote-percentage bar and a vote icon. The icon's image follows the item's castable and casted
 * flags, and a click on it either casts a vote for the item's voteIndex or, if the item can be
 * undone, sends an undo. Both actions build a JsonPollVoteMessage with the current user name and
 * time, turn it into JSON, and hand it to ChatController for the item's ocid.
 */
package com.solnetro.base.im.pollMessage;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;

import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonPollVoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.PollVoteOptionSingleItemViewBinding;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.util.ChatController;

import java.util.List;

import org.json.JSONException;

public class PollBubbleOptionAdapter extends RecyclerView.Adapter<PollBubbleOptionAdapter.PollBubbleOptionViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show up only after the adapter is
     * notified.
     */
    List<PollBubbleOptionItem> itemList;

    public PollBubbleOptionAdapter(List<PollBubbleOptionItem> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public PollBubbleOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        PollVoteOptionSingleItemViewBinding binding = (PollVoteOptionSingleItemViewBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.poll_vote_option_single_item_view, parent, false);
        return new PollBubbleOptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PollBubbleOptionViewHolder holder, int position) {
        PollBubbleOptionItem pollVoteOptionItem = itemList.get(position);
        // A recycled holder keeps the listener of the option it showed before.
        holder.binding.castVote.setOnClickListener(null);
        // A null entry leaves the row with no click listener and only asks the binding to
        // re-evaluate its expressions.
        if (pollVoteOptionItem == null) {
            holder.binding.invalidateAll();
            return;
        }

        holder.binding.option.setText(pollVoteOptionItem.optionName);
        // Scales with the chat text size setting: for example, a setting of 2 gives 10 + 2 × 3 =
        // 16 sp.
        holder.binding.option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + (ChatProperties.getTextSize() * 3));


        // Icon choice: castable and not yet cast shows an empty circle, cast shows a check mark,
        // and anything else shows a disabled circle.
        if (pollVoteOptionItem.isCastable() && !pollVoteOptionItem.isCasted) {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(R.drawable.ic_blank_circle);
        } else if (pollVoteOptionItem.isCasted) {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(DrawableIds.ic_check_selected);
        } else {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(R.drawable.ic_blank_circle_disable);
        }

        // The percentage is used directly as the bar's progress.
        holder.binding.progress.setProgress(pollVoteOptionItem.votePct);

        if (pollVoteOptionItem.isCastable()) {
            holder.binding.castVote.setOnClickListener(v -> {
                castVote(pollVoteOptionItem);
            });
        }
        // Set after the cast listener, so an item that is both castable and undoable gets the undo
        // action on click.
        if (pollVoteOptionItem.isUndoAble()) {
            holder.binding.castVote.setOnClickListener(v -> {
                undoVote(pollVoteOptionItem);
            });

        }
    }

    /**
     * Sends a vote for this option; if building the JSON throws, the error is printed and nothing
     * is sent.
     */
    private void castVote(PollBubbleOptionItem pollVoteOptionItem) {

        try {
            JsonPollVoteMessage jsonPollVoteMessage = new JsonPollVoteMessage();
            jsonPollVoteMessage.setSender(PreferenceDataManager.getUserName());
            jsonPollVoteMessage.setCastingTime(System.currentTimeMillis());
            jsonPollVoteMessage.setVoteIndex(pollVoteOptionItem.voteIndex);
            String voteMessage = JsonMessageBuilder.getJsonPollVote(jsonPollVoteMessage);
            // The vote travels as a chat message to the poll's ocid, through
            // ChatController.sendVideo.
            ChatController.getInstance().sendVideo(voteMessage, pollVoteOptionItem.ocid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An undo is sent like a vote but with index -1 instead of the option's voteIndex.
     */
    private void undoVote(PollBubbleOptionItem pollVoteOptionItem) {
        try {
            JsonPollVoteMessage jsonPollVoteMessage = new JsonPollVoteMessage();
            jsonPollVoteMessage.setSender(PreferenceDataManager.getUserName());
            jsonPollVoteMessage.setCastingTime(System.currentTimeMillis());
            jsonPollVoteMessage.setVoteIndex(-1);
            String voteMessage = JsonMessageBuilder.getJsonPollVote(jsonPollVoteMessage);
            ChatController.getInstance().sendVideo(voteMessage, pollVoteOptionItem.ocid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public class PollBubbleOptionViewHolder extends RecyclerView.ViewHolder {
        PollVoteOptionSingleItemViewBinding binding;

        public PollBubbleOptionViewHolder(PollVoteOptionSingleItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
