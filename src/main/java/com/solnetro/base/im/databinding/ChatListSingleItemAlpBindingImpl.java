/*
 * Copies a ChatListItem's public fields onto the chat list row's views and uses a two-bit dirty
 * mask to track whether a rebind is pending. The constructor maps all twenty views into a bindings
 * array and hands them to the base class in its argument order. It then clears the tags of the
 * views found by tag and calls invalidateAll so that the first pass writes every view.
 * setChatListItem and invalidateAll set bits under the instance lock and request a rebind.
 * executeBindings later takes and clears the mask under the same lock, then writes text,
 * visibility and image resources outside it.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvalio.itelmobiledialer.R;

import app.binding.text.TextBindingAdapter;

public class ChatListSingleItemAlpBindingImpl extends ChatListSingleItemAlpBinding {

    /**
     * There are no included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the eight views that no expression writes to slots 12 through 19 of the
     * bindings array. Slots 0 through 11 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivProfileImage, 12);
        sViewsWithIds.put(R.id.selected, 13);
        sViewsWithIds.put(R.id.tvNameContainer, 14);
        sViewsWithIds.put(R.id.imVerified, 15);
        sViewsWithIds.put(R.id.tvChatListTypingMessage, 16);
        sViewsWithIds.put(R.id.ivLastUserImg, 17);
        sViewsWithIds.put(R.id.tvDraft, 18);
        sViewsWithIds.put(R.id.divider, 19);
    }

    public ChatListSingleItemAlpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots, one for each view field handed to the base constructor, indices 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChatListSingleItemAlpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are tracked, which is why
        // onFieldChange returns false. Each cast index must line up with the base argument order:
        // for example, bindings[7] goes to cvGoToConferenceCall, and bindings[0], the root
        // ConstraintLayout, goes to mainContent.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag on the twelve views in slots 0 through 11, none of which appear in
        // sViewsWithIds, once they have been mapped.
        this.cvGoToConferenceCall.setTag(null);
        this.cvJoinConferenceCall.setTag(null);
        this.ivLastMessageStatus.setTag(null);
        this.ivOnlineStatus.setTag(null);
        this.ivSecretChat.setTag(null);
        this.mainContent.setTag(null);
        this.muteIndicator.setTag(null);
        this.smsSeenStatus.setTag(null);
        this.tvMessage.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvUnread.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-rebind bit, so the views are written on the first pass even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value of the mask. Bit
                // 0x2 alone is enough because executeBindings tests the mask 0x3 and rewrites
                // every view on any set bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings resets the mask
            // to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8192002 is accepted, the same id that setChatListItem passes to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false. A
        // value that is not a ChatListItem makes the cast throw ClassCastException.
        if (8192002 == variableId) {
            setChatListItem((com.elvalio.itelmobiledialer.util.ChatListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatListItem(@Nullable com.elvalio.itelmobiledialer.util.ChatListItem ChatListItem) {
        // The field is written before the lock is taken, because the lock guards only the mask.
        this.mChatListItem = ChatListItem;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit: invalidateAll followed by setChatListItem leaves
            // the mask at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules executeBindings instead of binding
        // immediately.
        notifyPropertyChanged(8192002);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change can ever call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter that runs during the
            // rest of this pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults survive when the item is null: visibilities of 0, which is View.VISIBLE,
        // resource ids of 0 and null strings.
        int chatListItemJoinCallVisibility = 0;
        java.lang.String chatListItemSmsSentStatus = null;
        int chatListItemLastMessageStatusVisibility = 0;
        java.lang.String chatListItemName = null;
        java.lang.String chatListItemUnseenMessageCount = null;
        int chatListItemCounterVisibility = 0;
        int chatListItemSecretChatIconVisibility = 0;
        int chatListItemGoToCallVisibility = 0;
        int chatListItemMuteStatusVisibility = 0;
        int chatListItemLastMessageStatus = 0;
        int chatListItemOnlineOfflineStatusIndicatorDrawableId = 0;
        int chatListItemOnlineStatusVisibility = 0;
        java.lang.String chatListItemLastMessage = null;
        com.elvalio.itelmobiledialer.util.ChatListItem chatListItem = mChatListItem;
        java.lang.String chatListItemDate = null;

        // 0x3 covers both bits, 0x1 from setChatListItem and 0x2 from invalidateAll. After the
        // constructor the mask is 0x2, and 0x2 & 0x3 = 0x2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips every read, so each view below gets the default values
                // declared above.
                if (chatListItem != null) {
                    // read chatListItem.joinCallVisibility
                    chatListItemJoinCallVisibility = chatListItem.joinCallVisibility;
                    // read chatListItem.smsSentStatus
                    chatListItemSmsSentStatus = chatListItem.smsSentStatus;
                    // read chatListItem.lastMessageStatusVisibility
                    chatListItemLastMessageStatusVisibility = chatListItem.lastMessageStatusVisibility;
                    // read chatListItem.name
                    chatListItemName = chatListItem.name;
                    // read chatListItem.unseenMessageCount
                    chatListItemUnseenMessageCount = chatListItem.unseenMessageCount;
                    // read chatListItem.counterVisibility
                    chatListItemCounterVisibility = chatListItem.counterVisibility;
                    // read chatListItem.secretChatIconVisibility
                    chatListItemSecretChatIconVisibility = chatListItem.secretChatIconVisibility;
                    // read chatListItem.goToCallVisibility
                    chatListItemGoToCallVisibility = chatListItem.goToCallVisibility;
                    // read chatListItem.muteStatusVisibility
                    chatListItemMuteStatusVisibility = chatListItem.muteStatusVisibility;
                    // read chatListItem.lastMessageStatus
                    chatListItemLastMessageStatus = chatListItem.lastMessageStatus;
                    // read chatListItem.onlineOfflineStatusIndicatorDrawableId
                    chatListItemOnlineOfflineStatusIndicatorDrawableId = chatListItem.onlineOfflineStatusIndicatorDrawableId;
                    // read chatListItem.onlineStatusVisibility
                    chatListItemOnlineStatusVisibility = chatListItem.onlineStatusVisibility;
                    // read chatListItem.lastMessage
                    chatListItemLastMessage = chatListItem.lastMessage;
                    // read chatListItem.date
                    chatListItemDate = chatListItem.date;
                }
        }
        // Uses the same mask as the read block, so the reads and writes always happen together.
        if ((dirtyFlags & 0x3L) != 0) {

            // The visibility fields go straight to setVisibility, so they must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.cvGoToConferenceCall.setVisibility(chatListItemGoToCallVisibility);
            this.cvJoinConferenceCall.setVisibility(chatListItemJoinCallVisibility);
            this.ivLastMessageStatus.setVisibility(chatListItemLastMessageStatusVisibility);
            // The status icon and the online indicator take their resource ids through two
            // different DataBindingAdapters methods.
            com.solnetro.base.im.util.DataBindingAdapters.setImageViewResource(this.ivLastMessageStatus, chatListItemLastMessageStatus);
            com.solnetro.base.im.util.DataBindingAdapters.setImageResource(this.ivOnlineStatus, chatListItemOnlineOfflineStatusIndicatorDrawableId);
            this.ivOnlineStatus.setVisibility(chatListItemOnlineStatusVisibility);
            this.ivSecretChat.setVisibility(chatListItemSecretChatIconVisibility);
            this.muteIndicator.setVisibility(chatListItemMuteStatusVisibility);
            // When the item is null, TextBindingAdapter receives null strings.
            TextBindingAdapter.setText(this.smsSeenStatus, chatListItemSmsSentStatus);
            TextBindingAdapter.setText(this.tvMessage, chatListItemLastMessage);
            TextBindingAdapter.setText(this.tvName, chatListItemName);
            TextBindingAdapter.setText(this.tvTime, chatListItemDate);
            TextBindingAdapter.setText(this.tvUnread, chatListItemUnseenMessageCount);
            // The unread counter's text and visibility come from separate fields,
            // unseenMessageCount and counterVisibility.
            this.tvUnread.setVisibility(chatListItemCounterVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatListItem
        flag 1 (0x2L): null
    flag mapping end*/
}
