/*
 * ViewModel for one chat, fixed to a target and to group, SMS and encryption flags given at
 * construction. It builds a list of message type codes that filters most repository queries, keeps
 * three LiveData created once in the constructor, and asks the repositories again in the other
 * getters on each call. Future messages are paged through Paging and cached in the ViewModel
 * scope, and the Kotlin helper receives this instance to build the remaining message streams.
 */
package com.solnetro.base.im.theWindow.jetPack;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.PagingConfig;
import androidx.paging.Pager;
import app.common.constants.FeatureFlags;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.im.theWindow.ChatWindowKTHelper;
import com.solnetro.base.im.values.MessageType;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingConfig;

public class ChatWindowViewModel extends ViewModel {

    private final String target;
    private final boolean isGroup, isEncrypted;
    private final MessageType type;
    private final LiveData futureMessages;
    /**
     * Type codes passed to the filtered queries; only the constructor fills it.
     */
    private final List<Integer> messageType = new ArrayList<>();
    private final LiveData isBurnMessageEnabled, pendingSms;
    private boolean isSMSChat;

    public ChatWindowViewModel(MessageType type, String target, boolean isGroup, boolean isSMSChat, boolean isEncrypted) {
        Timber.d("currentThread: %s", Thread.currentThread().getName());
        this.type = type;

        this.target = target;
        this.isGroup = isGroup;
        this.isSMSChat = isSMSChat;
        this.isEncrypted = isEncrypted;

        // SMS chats get codes 3, 4, 5. Other chats get 1, 0, 2, preceded by 3, 4, 5 when
        // FeatureFlags.separateSmsChat is false, giving six codes in that case.
        if (isSMSChat) {
            messageType.add(3);
            messageType.add(4);
            messageType.add(5);
        } else {
            if (!FeatureFlags.separateSmsChat) {
                messageType.add(3);
                messageType.add(4);
                messageType.add(5);
            }

            messageType.add(1);
            messageType.add(0);
            messageType.add(2);
        }


        // These three are created once here, so their getters return the same LiveData for the
        // ViewModel's lifetime, unlike the other getters.
        futureMessages = loadFutureMessages();
        isBurnMessageEnabled = BurnTimerRepo.get().isBurnTimeAlreadyExistsForTarget(target);
        pendingSms = MessageRepo.get().getPendingSMS(target);
    }

    private LiveData loadFutureMessages() {
        // Page size 100, prefetch distance 100, no placeholders, and an initial load of 200 items.
        PagingConfig pagedListConfig = new PagingConfig(100, 100, false, 200);

        // Group and one-to-one chats use different DataSource factories for the same target.
        DataSource.Factory factory = isGroup ? MessageRepo.get().getAllRegularLivedPagedGroupFutureMessage(target) : MessageRepo.get().getAllRegularLivedPagedSingleFutureMessage(target);

        // The DataSource factory becomes a PagingSource factory and the Pager's Flow becomes
        // LiveData; cachedIn with viewModelScope keeps loaded pages shared until the ViewModel is
        // cleared.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData((Flow) new Pager(pagedListConfig, factory.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Each call asks the repository again rather than returning a stored field, so callers wanting
     * one stream should keep the returned object.
     */
    public LiveData getAllMessageContents() {
        if (isGroup)
            return MessageRepo.get().getAllRegularGroupMessageContents(target, isEncrypted, messageType);
        else
            return MessageRepo.get().getAllRegularSingleMessageContents(target, isEncrypted, messageType);
    }

    /**
     * Delegates to the Kotlin helper, passing this ViewModel as the only argument.
     */
    public LiveData getAllMessagesLiveData() {
        return ChatWindowKTHelper.getAllMessagesLiveData(this);
    }

    public Flow getAllMessagesLiveFlow() {
        return ChatWindowKTHelper.getAllMessagesFlow(this);
    }

    public LiveData getAllMimeType() {
        if (isGroup)
            return MessageRepo.get().getAllRegularGroupMessageMimeType(target, isEncrypted, messageType);
        else
            return MessageRepo.get().getAllRegularSingleMessageMimeType(target, isEncrypted, messageType);
    }

    public LiveData getAllOCID() {
        if (isGroup)
            return MessageRepo.get().getAllRegularGroupMessageOCID(target, isEncrypted, messageType);
        else
            return MessageRepo.get().getAllRegularSingleMessageOCID(target, isEncrypted, messageType);
    }

    public LiveData getFutureMessages() {
        return futureMessages;
    }

    /**
     * Unlike the filtered queries, the counter is not restricted by messageType.
     */
    public LiveData getFutureMessagesCounter() {
        return MessageRepo.get().getFutureMessageCount(target, isGroup, isEncrypted);
    }

    public LiveData getIsBurnMessageEnabled() {
        return isBurnMessageEnabled;
    }

    public LiveData getLiveSubscriberInfo() {
        return SubscriberRepo.get().getLiveSubscriberInfo(target);
    }

    public LiveData getPendingSms() {
        return pendingSms;
    }

    public LiveData getProfilePictureOfChatWindow() {
        if (isGroup)
            return GroupRepo.get().getLiveGroupImage(target);
        else
            return ContactRepo.get().getLiveProfileImage(target);
    }

    public Flow getSpecificFutureMessageFlow() {
        return ChatWindowKTHelper.getSpecificFutureMessageFlow(this, isGroup, isEncrypted, target, messageType);
    }

    public Flow getSpecificMessageFlow() {
        return ChatWindowKTHelper.getSpecificMessageFlow(this, isGroup, isEncrypted, target, messageType);
    }

    public LiveData getUnSeenMessageMap() {
        if (isGroup)
            return MessageRepo.get().getAllRegularGroupUnSeenMessageMap(target, isEncrypted, messageType);
        else
            return MessageRepo.get().getAllRegularSingleUnSeenMessageMap(target, isEncrypted, messageType);
    }

    /**
     * parameter groupId
     */
    public LiveData groupLiveData(String groupId) {
        return GroupRepo.get().getGroupLiveData(groupId);
    }

    public LiveData isNumberBlocked(String number) {
        return ContactRepo.get().isBlockedContactLive(number);
    }

    /**
     * Uses the parameter, which shadows the target field, so any number can be checked, not only
     * this chat's.
     */
    public LiveData isUserIsSubscriber(String target) {
        return SubscriberRepo.get().isSubscriberLiveData(target);
    }

    /**
     * The repository update is wrapped in a lambda handed to Executor.ex that captures timePoint;
     * this method returns nothing and reports no outcome.
     */
    public void updateAllExpiredFutureMessages(long timePoint) {
        Executor.ex(() -> {
            MessageRepo.get().updateAllExpiredFutureMessages(timePoint);
        });
    }
}
