/*
 * Reacts to dialer events about a group's profile picture upload and about group updates, for one
 * GroupDetailsActivity, by writing that activity's view model and fields. Progress events tagged
 * with the picture indicator update the upload progress. A picture response either rolls back to
 * the failure state or sends the group name change request. A group update for the same group
 * either requests fresh group info or reloads the member list. registerDialerListener adds this
 * object to the shared DialerEventHook, and removeListener takes it off again.
 */
package com.solnetro.base.im.group

import app.event.GroupNameChangeEvent
import app.res.StringRes
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.eventlistener.GroupProfilePictureResponseData
import com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData
import com.solnetro.base.apputil.eventlistener.ProgressData
import com.solnetro.base.data.db.Gui

class GroupDetailsDialerListener(val activity : GroupDetailsActivity) : DialerListener {
    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /**
     * Each branch casts eventData to the type its event carries, so a null or mismatched payload
     * throws ClassCastException out of this call. The result is false for every event.
     */
    override fun performOnEvent(dialerEvent: DialerEvent?, eventData: EventData?): Boolean {

        if(dialerEvent == DialerEvent.ProgressEvent) {

            (eventData as ProgressData).let {

                // Progress events from other callers are ignored.
                if(it.callerID.contains("GROUP_PROFILE_PICTURE_INDICATOR")) {

                    println("Group image changed  ProgressData : ${it.callerID} ${it.progress}")

                    // A parse failure, including an empty string whose substring end is -1, shows
                    // the raw progress text with an indeterminate bar.
                    try {
                        // The progress text ends with a one-character suffix after the number
                        val percentInt = it.progress.substring(0, it.progress.length - 1).toInt()
                        Gui.get().run(Runnable { updateImageUploadProgress(activity, percentInt) })
                    } catch (e: Exception) {
                        activity.viewModel.groupImageUploadingProgressIsIndeterminate.postValue(true)
                        activity.viewModel.tvGroupImageUploadingStatusText.postValue(it.progress)
                    }

                }
            }
        } else if(dialerEvent == DialerEvent.GroupProfilePictureResponse) {

            (eventData as GroupProfilePictureResponseData).let {
                println("Group image changed  groupProfilePictureResponseData : ${it.filePath} ${it.success}")

                // Only an explicit false takes the failure branch; any other value counts as
                // success.
                if (it.success == false) {

                    Gui.get().run(Runnable { onImageUploadFailed(activity) })
                } else {

                    // The name change request carries the activity's current group id, display
                    // name and encryption flag.
                    DialerEventHook.getInstance()
                        .dispatchEvent(
                            DialerEvent.GroupNameChangeRequest,
                            GroupNameChangeEvent(
                                activity.groupId,
                                activity.groupDisplayName,
                                activity.isEncryptedGroup
                            )
                        )
                }
            }

        }  else if(dialerEvent == DialerEvent.GroupUpdateData) {
            println("Group image changed  ProgressData : DialerEvent.GroupUpdateData")
            (eventData as GroupUpdateResponseData).let {
                // Updates for other groups are ignored.
                if(it.groupId == activity.groupId) {
                    if (it.isSucceed) {
                        DialerEventHook.getInstance().dispatchEvent(
                            DialerEvent.RequestToFetchGroupInfo,
                            GroupInfoFetchRequestData(activity.groupId)
                        )
                    } else {
                        // A failed update reloads the member list through the adapter instead of
                        // refetching group info.
                        activity.groupMemberAdapter.getAllMembers()
                    }
                }
            }
        }

        return false
    }

    fun removeListener() {
        DialerEventHook.getInstance().removeListener(this)
    }

    companion object {
        @JvmStatic
        fun updateImageUploadProgress(activity: GroupDetailsActivity, percentInt: Int) {
            // The percent is posted before the check, so 100 fills the bar and then switches it to
            // indeterminate with the verifying text.
            activity.viewModel.groupImageUploadingProgressProgress.postValue(percentInt)
            if (percentInt == 100) {
                activity.viewModel.groupImageUploadingProgressIsIndeterminate.postValue(true)
                activity.viewModel.tvGroupImageUploadingStatusText
                    .postValue(activity.getString(StringRes.uploadFinishAndVerify))
            }
        }

        @JvmStatic
        fun onImageUploadFailed(activity: GroupDetailsActivity) {
            // Hides the progress, shows the failure text and clears lastUploadingImagePath to null
            // before setGroupImage runs.
            activity.viewModel.groupImageUploadingProgressVisibility.postValue(false)
            activity.viewModel.tvGroupImageUploadingStatusText
                .postValue(activity.getString(StringRes.failed_to_change_group_image))
            activity.lastUploadingImagePath = null
            activity.setGroupImage()
        }
    }
}
