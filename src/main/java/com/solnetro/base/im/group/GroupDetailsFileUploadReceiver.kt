/*
 * Listens for two broadcast actions that carry group image upload progress or the upload result,
 * and applies them to a GroupDetailsActivity. A PROGRESS extra is parsed into a percentage and
 * pushed to the view model. A GROUP_CHAT_GROUP_IMAGE_PATH extra either rolls back to the failure
 * state on FAILED or sends the group name change request through DialerEventHook. Unlike the
 * dialer listener's helpers, these write status text straight to the activity's binding view
 * rather than posting it to the view model. register installs the receiver with both actions, and
 * unRegister detaches it from the activity.
 */
package com.solnetro.base.im.group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BaseBundle

import app.event.GroupNameChangeEvent
import app.res.StringRes
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.data.db.Gui
import com.solnetro.base.util.Toaster
import com.elvalio.logger.Timber

class GroupDetailsFileUploadReceiver(private val activity: GroupDetailsActivity) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents without extras, or with neither key, are ignored. When both keys are present,
        // only PROGRESS is handled.
        val bundle: BaseBundle? = intent?.extras
        var percent: String?
        if (bundle != null) {
            if (bundle.containsKey("PROGRESS")) {
                percent = bundle.getString("PROGRESS")
                // A null PROGRESS value counts as 0. An empty string, or text whose part before
                // the last character is not a whole number, throws and shows the raw text instead.
                try {
                    // The progress text ends with a one-character suffix after the number
                    val percentInt: Int = if (percent != null) percent
                        .substring(0, percent.length - 1).toInt() else 0
                    Gui.get().run(Runnable { updateImageUploadProgress(activity, percentInt) })

                } catch (e: Exception) {
                    activity.viewModel.groupImageUploadingProgressIsIndeterminate.postValue(true)
                    activity.binding.tvGroupImageUploadingStatus.setText(percent)
                }
            } else if (bundle.containsKey("GROUP_CHAT_GROUP_IMAGE_PATH")) {
                percent = bundle.getString("GROUP_CHAT_GROUP_IMAGE_PATH")
                // Any other non-null path counts as success, and a null path does nothing.
                if ("FAILED" == percent) {
                    Toaster.toast(activity.getString(StringRes.somethingWentWrong))
                    Gui.get().run(Runnable { onImageUploadFailed(activity) })
                } else if (percent != null) {
                    DialerEventHook.getInstance().dispatchEvent(
                        DialerEvent.GroupNameChangeRequest,
                        GroupNameChangeEvent(
                            activity.groupId,
                            activity.groupDisplayName,
                            activity.isEncryptedGroup
                        )
                    )
                }
            }
        }
    }

    fun register() {
        Timber.Forest.a("GroupDetailsFileUploadReceiver register called...")
        var intentFilter = IntentFilter()
        intentFilter.addAction("com.elvalio.itelmobiledialer.messageintent")
        intentFilter.addAction("com.elvalio.itelmobiledialer.progressintent")


        intentFilter?.let {
            // Both actions reach this one receiver, which tells them apart by their extras rather
            // than by action.
            SimpleBroadcaster.registerReceiver(activity, this, it)
        }
    }

    fun unRegister() {
        Timber.Forest.a("GroupDetailsFileUploadReceiver unregister called...")
        activity.unregisterReceiver(this)
    }

    companion object {
        @JvmStatic
        fun updateImageUploadProgress(activity: GroupDetailsActivity, percentInt: Int) {
            // Follows the same progress rules as GroupDetailsDialerListener, but sets the finished
            // text directly on the binding view.
            activity.viewModel.groupImageUploadingProgressProgress.postValue(percentInt)
            if (percentInt == 100) {
                activity.viewModel.groupImageUploadingProgressIsIndeterminate.postValue(true)
                activity.binding.tvGroupImageUploadingStatus
                    .setText(activity.getString(StringRes.uploadFinishAndVerify))
            }
        }

        @JvmStatic
        fun onImageUploadFailed(activity: GroupDetailsActivity) {
            // Sets the failure text directly on the binding view and clears the upload path before
            // setGroupImage runs.
            activity.viewModel.groupImageUploadingProgressVisibility.postValue(false)
            activity.binding.tvGroupImageUploadingStatus
                .setText(activity.getString(StringRes.failed_to_change_group_image))
            activity.lastUploadingImagePath = null
            activity.setGroupImage()
        }
    }
}
