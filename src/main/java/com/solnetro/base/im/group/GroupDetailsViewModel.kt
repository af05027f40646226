/*
 * Holds the UI state for a group or one-to-one chat details screen as LiveData fields with fixed
 * starting values, and passes queries through to the message, group, call log and preference
 * singletons. The delete runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
 * view model is cleared. The shared media queries use an isGroupChat flag to pick a lookup by
 * group ID or a lookup by number. The call log list is returned as a paged Flow cached in
 * viewModelScope.
 */
package com.solnetro.base.im.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GroupDetailsViewModel : BaseViewModel() {
    /**
     * These visibility and text fields only hold their starting values here. No method in this
     * class writes to them, so the observing screen must set them.
     */
    var noStoragePermissionViewVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var tvSharedMediaCountText: MutableLiveData<String> = MutableLiveData("")
    var tvGroupMemberCountText: MutableLiveData<String> = MutableLiveData("")
    var tvDeleteOrExitText: MutableLiveData<String> = MutableLiveData("")
    var groupNameText: MutableLiveData<String> = MutableLiveData("")
    var etGroupNameText: MutableLiveData<String> = MutableLiveData("")
    var tvGroupImageUploadingStatusText: MutableLiveData<String> = MutableLiveData("")
    var groupImageUploadingProgressProgress: MutableLiveData<Int> = MutableLiveData(0)

    var tvSharedMediaCountEmpty: MutableLiveData<Boolean> = MutableLiveData(true)

    var updatingMembersProgressVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var groupImageUploadingProgressIsIndeterminate: MutableLiveData<Boolean> = MutableLiveData(false)
    var showCallLogProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    var e2eIndicatorGroupDetailsVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    var groupNameVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var ivEditGroupNameVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var changeGroupImageVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var addMemberToGroupVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var tvUpdatingVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var tvGroupImageUploadingStatusVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var groupImageUploadingProgressVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var updatingGroupNameVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    var ivCancelGroupNameEditVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    var ivConfirmGroupNameVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    var etGroupNameVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    var notificationIsChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    val rvShareMediaVisibility = MutableLiveData(true)
    @JvmField
    var sharedMediaMessageListSize: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField
    var callLogItemCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * This runs synchronously on the caller's thread, unlike deleteMessageByGroupId.
     */
    fun checkIfEncrypted(tempGroupID: String): Boolean {
        return GroupRepo.get().checkIfEncrypted(tempGroupID)
    }

    fun deleteMessageByGroupId(groupId: String) {
        // The call returns at once and gives no completion signal, so the caller cannot tell when
        // the delete has finished.
        viewModelScope.launch(Dispatchers.IO) {
            MessageRepo.get().deleteMessageByGroupId(groupId)
        }
    }

    /**
     * Despite the method name, groupId holds the group ID when isGroupChat is true and the phone
     * number when it is false.
     */
    fun getAllLiveSharedMediaByNumber(isGroupChat: Boolean, groupId: String): LiveData<List<com.solnetro.base.data.db.entities.message.Message>> {
        return if (isGroupChat) {
            MessageRepo.get().getAllLiveSharedMediaByGroupId(groupId)
        } else {
            MessageRepo.get().getAllLiveSharedMediaByNumber(groupId)
        }
    }

    /**
     * numberOrGroupID is passed on unchanged to either query, including when it is null.
     */
    fun getAllLiveSharedMediaCount(isGroupChat: Boolean, numberOrGroupID: String?): LiveData<Int> {
        return if (isGroupChat) {
            MessageRepo.get().getAllLiveSharedMediaCountForGroup(numberOrGroupID)
        } else {
            MessageRepo.get().getAllLiveSharedMediaCount(numberOrGroupID)
        }
    }

    fun getCountOfImsWithMediaByGroupId(groupId: String): Int {
        return MessageRepo.get().getCountOfImsWithMediaByGroupId(groupId)
    }

    /**
     * The cast only changes the generic type to a nullable Group. Generics are erased at runtime,
     * so no element check takes place.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGroupModelLiveData(groupId: String?): LiveData<com.solnetro.base.data.db.entities.Group?> {
        return GroupRepo.get().getGroupLiveData(groupId) as LiveData<com.solnetro.base.data.db.entities.Group?>
    }

    fun getLivePagedDataForContactsPage(groupId: String?): Flow<PagingData<CallLogDetailsItem>> {
        // Call log rows are mapped page by page into list items
        val dataSourceChatList = CallLogRepo.get().getCallLogByGroupId(groupId).mapByPage {
            // Each page's mapping empties the shared dateHeaderKeys collection before converting
            // its rows. This means header keys from earlier pages do not carry into this page.
            CallLogDetailsItem.dateHeaderKeys.clear()
            val items = mutableListOf<CallLogDetailsItem>()
            for (element in it) {
                items.add(CallLogDetailsItem.fromCallLog(element))
            }
            items
        }
        // Pages hold 10 rows, and with placeholders disabled the list holds only loaded items. The
        // factory lambda creates a fresh PagingSource each time Pager invalidates, because a used
        // source cannot be reused. Each call to this method builds a new Pager, so callers should
        // keep the returned flow.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                dataSourceChatList.asPagingSourceFactory()()
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun getNotificationMuteStatus(groupId: String): Boolean {
        // The key is the group ID with a fixed suffix, so "g1" reads "g1NOTIFICATION_MUTE_STATUS".
        // It returns false when the key has never been stored.
        return PreferenceDataManager.quickGet(groupId + "NOTIFICATION_MUTE_STATUS", false)
    }

}
