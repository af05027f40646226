/*
 * Handles the user actions of the group details screen for a GroupDetailsActivity. It opens other
 * screens by intent, asks for confirmation in dialogs, and switches the group-name edit controls
 * by posting to the activity's view model LiveData. Membership changes, admin changes, renames and
 * leaving are not applied here. Each is sent as a GroupMemberUpdateEvent or GroupNameChangeEvent
 * through DialerEventHook, and the affected row or label is then shown as updating. Removing a
 * member takes three steps: the per-member options dialog, then the private remove confirmation,
 * then a Ref.BooleanRef that tells the dismiss listener whether a request was sent.
 */
package com.solnetro.base.im.group

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import com.solnetro.base.im.broadCastChat.ViewClickListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import app.common.constants.CallSettings
import app.common.constants.FeatureFlags
import app.event.GroupMemberUpdateEvent
import app.event.GroupNameChangeEvent
import app.res.StringRes
import app.transfer.RootKeyUpdater

import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.utils.image.ImagePickerType
import com.solnetro.base.apputil.values.Constants
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.ChatDialogs
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberOptionDialogBinding
import com.solnetro.base.util.Toaster
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.call.CallSessionHolder
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import channels.ChannelUtil

import java.util.ArrayList
import java.util.Locale

/**
 * Holds only the activity reference; every method reads or writes state on that activity, its
 * binding, its adapters or its viewModel.
 */
class GroupDetailsViewListenerImpl
internal constructor(val activity: GroupDetailsActivity) : GroupDetailsViewListener {

    // The target activity is named by a string rather than a class reference, so a wrong name
    // fails only when this runs; the group id travels under KEY_CHAT_BACKGROUND_PICK_FOR.
    override fun changeBackgroundImage() {
        val intent =
            Intent().setClassName(activity, "com.solnetro.base.im.chatBackground.ChatBackgroundActivity")
        intent.putExtra(
            "KEY_CHAT_BACKGROUND_PICK_FOR",
            activity.groupId
        )
        activity.startActivity(intent)
    }

    // Confirmation and deletion are left to ChatDialogs, with initialSelection and deletePermanent
    // both false.
    override fun clearChat() {
        ChatDialogs.showDeleteChatConfirmationDialogWebSocket(
            activity,
            activity.groupId,
            true,
            initialSelection = false, deletePermanent = false
        )
    }

    // A current member is asked to leave, which sends a removal of their own number. A non-member
    // can only delete the local conversation. In both dialogs the negative button has a null
    // listener, so it just closes the dialog.
    override fun exitOrDeleteGroup() {
        if (activity.isUserGroupMember) {
            activity.getDialogBuilder().setMessage(activity.getString(StringRes.areyouSureToLeaveGroup))
                .setPositiveButton(StringRes.yes) { dialogInterface, which ->
                    onExitGroupConfirmed(activity, dialogInterface, which)
                }
                .setNegativeButton(StringRes.neverMind, null)
                .create().show()
        } else {
            activity.getDialogBuilder().setMessage(activity.getString(StringRes.do_you_want_to_delete_this_conversation))
                .setPositiveButton(StringRes.yes) { dialogInterface, which ->
                    onDeleteGroupConfirmed(activity, dialogInterface, which)
                }
                .setNegativeButton(StringRes.neverMind, null)
                .create().show()
        }
    }

    // Passes the group id and display name as the notification target and flags it as a group with
    // is_target_group.
    override fun handleCustomNotification() {
        val intent = Intent(activity, NotificationSettingsActivity::class.java)
        intent.putExtra("target_key", activity.groupId)
        intent.putExtra(
            "target_name_key",
            activity.groupDisplayName
        )
        intent.putExtra("is_target_group", true)
        activity.startActivity(intent)
    }

    // Two limits are checked in order. During a running group call the count is compared with
    // CallSettings.maxGroupCallMembers using >=. After that the group cap
    // FeatureFlags.maxGroupMembers is checked with == only. If neither stops the click, the picker
    // opens and is limited to the remaining slots.
    override fun onAddMemberClick() {
        Timber.a("Group joining issue:3 ${activity.groupId}")
        if (CallSessionHolder
                .getInstance()
                .isGroupCallRunning(activity.groupId) &&
            activity.groupMemberAdapter.itemCount >= CallSettings.maxGroupCallMembers
        ) {
            Toaster.toast(String.format(
                Locale.US,
                Supplier.getString(StringRes.you_already_have_maximum_members_in_this_group),
                CallSettings.maxGroupCallMembers
            )
            )
            return
        }

        // The group cap has been reached exactly: show a long toast and do not open the picker.
        if (activity.groupMemberAdapter.itemCount == FeatureFlags.maxGroupMembers) {
            Toast.makeText(
                activity,
                String.format(
                    activity.getString(StringRes.max_group_member_alert_message),
                    FeatureFlags.maxGroupMembers
                ),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Remaining slots, for example a cap of 50 with 47 members gives 3 contacts that can be
        // picked.
        val maxContactCanBeSelected = FeatureFlags.maxGroupMembers - activity.groupMemberAdapter.itemCount

        // Current members' numbers are excluded from the picker. The callback does not look at
        // resultCode, so a null or empty pick still dispatches an event with an empty list and
        // shows the progress views.
        ContactPickerActivity.startPickerWithExceptList(
            activity, ContactType.APP, activity.memberNumberList,
            maxContactCanBeSelected,
            /* showSelectedViewVisibility = */ true,
            /* isMandatoryExit = */ false
        ) { resultCode, pickedContacts ->
            val numberList = ArrayList<String>()
            // Null entries are skipped and only processedNumber is kept from each contact.
            if (pickedContacts != null) {
                for (contact in pickedContacts) {
                    if (contact != null) {
                        numberList.add(contact.processedNumber)
                    }
                }
            }

            // The third argument is true for an add; the exit and remove paths below send false
            // with the same event type.
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.GroupMemberUpdateRequest, GroupMemberUpdateEvent(
                    activity.groupId,
                    numberList,
                    true,
                    activity.isEncryptedGroup
                )
            )

            // postValue can be called from any thread; the values reach observers later on the
            // main thread.
            activity.viewModel.updatingMembersProgressVisibility.postValue(true)
            activity.viewModel.tvUpdatingVisibility.postValue(true)
        }
    }

    // Returns to display mode, the reverse of onEditGroupNameClick. The edit text is reset to the
    // current display name, the label and edit icon are shown, and the confirm, cancel and
    // updating views are hidden.
    override fun onCancelGroupNameEditClick() {
        val viewModel = activity.viewModel

        viewModel.etGroupNameText.postValue(activity.groupDisplayName)
        viewModel.etGroupNameVisibility.postValue(false)

        viewModel.groupNameVisibility.postValue(true)
        viewModel.ivEditGroupNameVisibility.postValue(true)

        viewModel.ivConfirmGroupNameVisibility.postValue(false)
        viewModel.ivCancelGroupNameEditVisibility.postValue(false)

        viewModel.updatingGroupNameVisibility.postValue(false)
    }

    override fun onChangeGroupImageClick() {
        val imagePickerWithCrop = activity.imagePickerWithCrop
        imagePickerWithCrop?.pickImage(
            ImagePickerType.ASK_USER,
            activity.groupImageChangePicker
        )
    }

    // Reads the typed text straight from the binding. A blank or whitespace-only name is ignored
    // with no feedback. Any other name is shown and sent untrimmed, so "  Team " is sent as "
    // Team ".
    override fun onConfirmGroupNameClick() {
        val viewModel = activity.viewModel
        val groupName =
            activity.binding.etGroupName.text.toString()
        if (groupName.trim().isNotEmpty()) {
            // The label shows the new name at once, while the edit icon stays hidden and the
            // updating indicator is shown.
            viewModel.groupNameText.postValue(groupName)

            viewModel.groupNameVisibility.postValue(true)
            viewModel.ivEditGroupNameVisibility.postValue(false)

            viewModel.etGroupNameVisibility.postValue(false)

            viewModel.ivConfirmGroupNameVisibility.postValue(false)
            viewModel.ivEditGroupNameVisibility.postValue(false)

            viewModel.ivCancelGroupNameEditVisibility.postValue(false)
            viewModel.ivCancelGroupNameEditVisibility.postValue(false)

            viewModel.updatingGroupNameVisibility.postValue(true)

            // The rename request carries the encryption flag so the receiver knows which kind of
            // group it is renaming.
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.GroupNameChangeRequest,
                GroupNameChangeEvent(activity.groupId, groupName, activity.isEncryptedGroup)
            )
        }
    }

    // Switches to edit mode. The posted values arrive later, but requestFocus and setSelection act
    // on the view immediately.
    override fun onEditGroupNameClick() {
        val viewModel = activity.viewModel

        viewModel.etGroupNameText.postValue(activity.groupDisplayName)
        viewModel.etGroupNameVisibility.postValue(true)

        viewModel.groupNameVisibility.postValue(false)
        viewModel.ivEditGroupNameVisibility.postValue(false)

        viewModel.ivConfirmGroupNameVisibility.postValue(true)
        viewModel.ivCancelGroupNameEditVisibility.postValue(true)

        viewModel.ivConfirmGroupNameVisibility.postValue(true)
        viewModel.ivCancelGroupNameEditVisibility.postValue(true)

        viewModel.updatingGroupNameVisibility.postValue(false)

        val binding = activity.binding
        binding.etGroupName.requestFocus()
        // Puts the cursor after the text the field holds right now; the posted etGroupNameText has
        // not been applied yet at this point.
        binding.etGroupName.setSelection(binding.etGroupName.text.length)
    }

    // Builds the per-member options dialog from a data-binding layout. The dialog is created
    // before the listeners are attached, so each listener can dismiss it.
    override fun onGroupMemberClick(groupMember: AdapterGroupMemberItem) {
        val builder = activity.getDialogBuilder()
        val viewDataBinding: ViewDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.group_details_group_member_option_dialog,
                null,
                false
            )
        val binding = viewDataBinding as GroupDetailsGroupMemberOptionDialogBinding
        builder.setView(binding.root)
        val memberNumber = groupMember.phoneNumber
        val alertDialog = builder.create()

        // With 3 or fewer members the remove option is dimmed and disabled. With 3 members it is
        // disabled; with 4 it is enabled.
        if (activity.groupMemberAdapter.itemCount <= 3) {
            binding.removeFromGroup.alpha = 0.4f
            binding.removeFromGroup.isEnabled = false
        }

        if (!FeatureFlags.isCallEnabled) {
            binding.audioCall.visibility = View.GONE
            binding.videoCall.visibility = View.GONE
        }

        // Non-admins see no admin or remove options. For an admin exactly one of make or dismiss
        // is shown, chosen by the member's current admin state.
        if (!activity.isUserAdmin) {
            binding.makeGroupAdmin.visibility = View.GONE
            binding.dismissGroupAdmin.visibility = View.GONE
            binding.removeFromGroup.visibility = View.GONE
        } else {
            if (groupMember.isMemberAdmin) {
                binding.makeGroupAdmin.visibility = View.GONE
            } else {
                binding.dismissGroupAdmin.visibility = View.GONE
            }
        }

        // The codes 2, 0 and 1 passed to GroupDetailsDialogClickListener are paired with the info,
        // audio call and video call buttons respectively.
        binding.info.setOnClickListener(GroupDetailsDialogClickListener(activity, memberNumber, alertDialog, 2))

        binding.audioCall.setOnClickListener(GroupDetailsDialogClickListener(activity, memberNumber, alertDialog, 0))

        binding.videoCall.setOnClickListener(GroupDetailsDialogClickListener(activity, memberNumber, alertDialog, 1))

        binding.sendMessage.setOnClickListener(ViewClickListener(10, activity, memberNumber))

        binding.dismissGroupAdmin.setOnClickListener { v ->
            dismissAdminFromDialog(groupMember, activity, alertDialog, v)
        }

        binding.makeGroupAdmin.setOnClickListener { v ->
            makeAdminFromDialog(groupMember, activity, alertDialog, v)
        }

        // Passes this listener so the static helper can reach the private remove confirmation.
        binding.removeFromGroup.setOnClickListener { v ->
            removeMemberFromDialog(activity, alertDialog, this, groupMember, v)
        }

        alertDialog.show()
    }

    override fun onGroupMemberContactImageClick(phoneNumber: String) {
        Switcher.switchToContactDetails(activity, phoneNumber)
    }

    // Confirm is enabled only when the text is non-empty and differs from the current name.
    // Whitespace-only text enables the button, but onConfirmGroupNameClick then does nothing.
    override fun onGroupNameTextChanged(text: CharSequence) {
        val binding = activity.binding

        if (text.toString().isNotEmpty() && text.toString() != activity.groupDisplayName) {
            binding.ivConfirmGroupName.alpha = 1.0f
            binding.ivConfirmGroupName.isEnabled = true
        } else {
            binding.ivConfirmGroupName.alpha = 0.4f
            binding.ivConfirmGroupName.isEnabled = false
        }
    }

    override fun onShareMediaCountClick() {
        showMediaDetails()
    }

    // The steps are: show the list, show the permission placeholder, load the shortened list, then
    // hide the placeholder. Two posts to the same LiveData before the main thread runs deliver
    // only the last value, false.
    override fun requestStoragePermission() {
        activity.viewModel.rvShareMediaVisibility.postValue(true)
        activity.viewModel.noStoragePermissionViewVisibility.postValue(true)

        val sharedMediaMessageList =
            activity.shortenListToShowFew(activity.sharedMediaMessageList)
        // notifyDataSetChanged redraws every row, because the whole message list is replaced.
        activity.sharedMediaAdapter.messages = sharedMediaMessageList
        activity.sharedMediaAdapter.notifyDataSetChanged()

        activity.viewModel.noStoragePermissionViewVisibility.postValue(false)
    }

    // Opens the full call log for the group, using its id and display name.
    override fun seeFullCallHistory() {
        UserWiseFullCallLogActivity.start(
            activity,
            activity.groupDisplayName,
            activity.groupId
        )
    }

    override fun setImageButTextImageOnException(
        groupMember: AdapterGroupMemberItem,
        ivPhoneContactImage: ShapeableImageView
    ) {
        // Delegates to ImageUtil with the member's picture and name as the fallback text source.
        ImageUtil.setImageButTextImageOnException(
            groupMember.profilePicture,
            ivPhoneContactImage,
            groupMember.name,
            true
        )
    }

    // ChannelUtil.prepare runs first in every case. An empty in-memory list stops early: the
    // return leaves showMediaDetails itself, before any query is made. Otherwise the stored count
    // is read on the IO dispatcher, and a count of 0 also ends in the toast.
    override fun showMediaDetails() {
        ChannelUtil.prepare()
        with(activity) {
            if (sharedMediaMessageList.isEmpty()) {
                toastShort(StringRes.no_media_shared)
                return
            }
            // count the media messages off the main thread, then open the media screen on it
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val count = viewModel.getCountOfImsWithMediaByGroupId(groupId)
                // Switches back to the main thread for the toast and startActivity.
                withContext(Dispatchers.Main) {
                    if (count == 0) {
                        toastShort(getString(StringRes.no_media_shared))
                    } else {
                        val intent = Intent()
                            .setClassName(
                                activity,
                                "com.solnetro.base.im.mediaDetails.MediaDetailsActivity"
                            )
                        // The group id goes under CONTACT_NUMBER, and is_group marks it as a
                        // group.
                        intent.putExtra("CONTACT_NUMBER", groupId)
                        intent.putExtra("CONTACT_NAME", groupDisplayName)
                        intent.putExtra("is_group", true)

                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun showProfilePicture() {
        val activity = activity
        val title = activity.groupDisplayName
        val number = activity.groupId
        // Opens the profile picture screen for the group, flagged with isGroup.
        val intent = Intent(activity, ContactProfilePictureActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("number", number)
        intent.putExtra("isGroup", true)
        activity.startActivity(intent)
    }

    // The helpers take the activity and dialog as arguments so that button lambdas and listeners
    // can call them. The two removal callbacks lack @JvmStatic, so Java reaches them through
    // Companion.
    companion object {

        @JvmStatic
        fun onDismissDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }

        /**
         * Sends a removal (false) whose list holds the user's own number, built from
         * PreferenceDataManager.getUserName by RootKeyUpdater.toNumberList. It then closes the
         * dialog and finishes the activity without waiting for a reply.
         */
        @JvmStatic
        fun onExitGroupConfirmed(
            activity: GroupDetailsActivity,
            dialogInterface: DialogInterface,
            i: Int
        ) {
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.GroupMemberUpdateRequest, GroupMemberUpdateEvent(
                    activity.groupId,
                    RootKeyUpdater.toNumberList(PreferenceDataManager.getUserName()),
                    false,
                    activity.isEncryptedGroup
                )
            )

            dialogInterface.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onDeleteGroupConfirmed(activity: GroupDetailsActivity, dialogInterface: DialogInterface, which: Int) {
            // Deletes the stored messages for this group id through the view model before closing
            // the screen.
            activity.viewModel.deleteMessageByGroupId(activity.groupId)

            dialogInterface.dismiss()

            // result code reported to the caller after the conversation is deleted
            activity.setResult(Constants.DELETE_GROUP_RESULT_CODE)
            activity.finish()
        }

        /**
         * Granting admin reuses GroupMemberUpdateEvent, with true meaning make admin, but
         * dispatches it as SendRequestToUpdateGroupAdmin. The row is changed in place to show
         * updating and hide the admin badge, so the whole adapter is refreshed.
         */
        @JvmStatic
        fun makeAdminFromDialog(
            item: AdapterGroupMemberItem, activity: GroupDetailsActivity,
            dialog: AlertDialog, v: View
        ) {
            val numberList = ArrayList<String>()
            numberList.add(item.phoneNumber)

            val adminUpdateEvent = GroupMemberUpdateEvent(
                activity.groupId,
                numberList,
                true,
                activity.isEncryptedGroup
            )
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.SendRequestToUpdateGroupAdmin,
                adminUpdateEvent
            )

            item.updatingVisibility = View.VISIBLE
            item.adminVisibility = View.GONE

            activity.groupMemberAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        /**
         * Same as makeAdminFromDialog with false, meaning dismiss admin; the admin badge is hidden
         * here as well while the request is pending.
         */
        @JvmStatic
        fun dismissAdminFromDialog(
            item: AdapterGroupMemberItem,
            activity: GroupDetailsActivity,
            dialog: AlertDialog, v: View
        ) {
            val numberList = ArrayList<String>()
            numberList.add(item.phoneNumber)

            val adminUpdateEvent =
                GroupMemberUpdateEvent(
                    activity.groupId,
                    numberList,
                    false,
                    activity.isEncryptedGroup
                )
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.SendRequestToUpdateGroupAdmin,
                adminUpdateEvent
            )

            item.updatingVisibility = View.VISIBLE
            item.adminVisibility = View.GONE

            activity.groupMemberAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        /**
         * The options dialog is dismissed before remove shows the confirmation dialog, so the two
         * dialogs never appear at once.
         */
        @JvmStatic
        fun removeMemberFromDialog(
            activity: GroupDetailsActivity,
            dialog: AlertDialog, viewListenerImpl: GroupDetailsViewListenerImpl,
            item: AdapterGroupMemberItem, v: View
        ) {
            activity.groupMemberAdapter.notifyDataSetChanged()
            dialog.dismiss()

            viewListenerImpl.remove(item)
        }

        /**
         * Opens the member's contact details, then closes the options dialog.
         */
        @JvmStatic
        fun openContactDetailsFromDialog(
            activity: GroupDetailsActivity,
            memberNumber: String,
            dialog: AlertDialog, v: View
        ) {
            Switcher.switchToContactDetails(activity, memberNumber)
            dialog.dismiss()
        }

        /**
         * Starts a free audio call to the member, then closes the options dialog.
         */
        @JvmStatic
        fun makeFreeAudioCallFromDialog(
            activity: GroupDetailsActivity,
            memberNumber: String,
            dialog: AlertDialog, v: View
        ) {
            CallLauncher.makeFreeAudioCall(activity, memberNumber)
            dialog.dismiss()
        }

        /**
         * Starts a video call to the member, then closes the options dialog.
         */
        @JvmStatic
        fun makeVideoCallFromDialog(
            activity: GroupDetailsActivity,
            memberNumber: String,
            dialog: AlertDialog, v: View
        ) {
            CallLauncher.makeVideoCall(activity, memberNumber)
            dialog.dismiss()
        }

        /**
         * Opens a one-to-one chat with the member, passing four false flags to Switcher.
         */
        @JvmStatic
        fun openChatFromDialog(activity: GroupDetailsActivity, memberNumber: String, v: View) {
            Switcher.switchToChatWindow(activity, memberNumber, false, false, false, false)
        }

        /**
         * Clears the flag, so the dismiss listener in remove leaves the row unchanged.
         */
        fun onRemoveCancelled(
            isRequestSend: Ref.BooleanRef,
            activity: GroupDetailsActivity,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            isRequestSend.element = false
            activity.groupMemberAdapter.notifyDataSetChanged()
            dialogInterface.dismiss()
        }

        fun onRemoveMemberConfirmed(
            isRequestSend: Ref.BooleanRef,
            item: AdapterGroupMemberItem,
            activity: GroupDetailsActivity,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            // Set before the dialog is dismissed, so the dismiss listener in remove reads true.
            isRequestSend.element = true

            val numberList = ArrayList<String>()
            numberList.add(item.phoneNumber)

            // The removal request carries only this member's number, and false marks it as a
            // removal.
            DialerEventHook.getInstance()
                .dispatchEvent(
                    DialerEvent.GroupMemberUpdateRequest,
                    GroupMemberUpdateEvent(
                        activity.groupId, numberList, false,
                        activity.isEncryptedGroup
                    )
                )
            dialogInterface.dismiss()
        }
    }

    // A single Ref.BooleanRef is shared by the yes button, the no button and the dismiss listener.
    // It starts false, and only yes sets it true. The dismiss listener runs on every way the
    // dialog closes, but marks the row as updating only after yes.
    private fun remove(item: AdapterGroupMemberItem) {
        with(activity) {
            val builder = activity.getDialogBuilder()

            val isRequestSend = Ref.BooleanRef()
            builder.setTitle(getString(StringRes.removeGroupMember))
            builder.setMessage(
                String.format(
                    getString(StringRes.are_you_sure_to_delete_number),
                    item.name
                )
            )
            builder.setPositiveButton(getString(StringRes.yes)) { dialogInterface, which ->
                onRemoveMemberConfirmed(isRequestSend, item, activity, dialogInterface, which)
            }
            builder.setNegativeButton(getString(StringRes.neverMind)) { dialogInterface, which ->
                onRemoveCancelled(isRequestSend, activity, dialogInterface, which)
            }
            // Back press or a touch outside only dismisses; the flag stays at its initial false.
            builder.setOnCancelListener { dialogInterface ->
                onDismissDialog(dialogInterface)
            }

            val dialog = builder.create()

            // This lambda's dialog parameter shadows the outer dialog value and is not used.
            dialog.setOnDismissListener { dialog ->
                if (isRequestSend.element) {
                    item.updatingVisibility = View.VISIBLE
                    item.adminVisibility = View.GONE

                    groupMemberAdapter.notifyDataSetChanged()
                }
            }
            dialog.show()
        }
    }
}
