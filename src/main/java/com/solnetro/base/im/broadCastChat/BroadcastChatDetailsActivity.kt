/*
 * Shows one broadcast list's header name, recipients and creation date, and lets the user rename
 * it, edit or remove recipients and delete the conversation. onCreate reads GROUP_ID, asks for
 * fresh group info through DialerEventHook and observes the group's LiveData from
 * GroupDetailsViewModel. Each non-null group splits the stored name, resets the header through
 * updateView, rebuilds the member rows through processGroupMemberData and loads the creation date
 * on Executor. User actions only dispatch request events, and their results come back as new
 * LiveData data or as a GroupUpdateData event handled in performOnEvent. The companion handlers
 * take the activity explicitly and share its fields: groupId, groupDisplayName, groupNameEndPart,
 * isEncrypted, memberNumberList and groupMemberList.
 */
package com.solnetro.base.im.broadCastChat

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData
import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.im.databinding.ActivityBroadCastChatDetailsLayoutBinding
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberOptionDialogBinding
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberSingleItemKtBinding
import com.solnetro.base.im.group.AdapterGroupMemberItem
import com.solnetro.base.im.group.GroupDetailsViewModel
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import app.event.GroupMemberUpdateEvent
import app.event.GroupNameChangeEvent
import app.res.StringRes
import java.text.SimpleDateFormat

/**
 * Registers itself with DialerEventHook in onCreate and removes itself in onDestroy, so it
 * receives dialer events only while it exists.
 */
class BroadcastChatDetailsActivity : BaseDialerActivity(), DialerListener {
    lateinit var binding: ActivityBroadCastChatDetailsLayoutBinding
    lateinit var adapter: MemberAdapter
    /**
     * Set in onCreate before anything else reads it. If the extra is missing, the activity
     * finishes before any use.
     */
    lateinit var groupId: String
    /**
     * Only assigned when the LiveData emits a non-null group, so processGroupMemberData must not
     * run before the first emission.
     */
    lateinit var group: Group
    /**
     * Backing list of MemberAdapter. It is cleared and refilled in place, so the adapter keeps
     * reading the same instance. It never contains the current user's own number.
     */
    private var groupMemberList = ArrayList<AdapterGroupMemberItem>()
    /**
     * Raw numbers from group.number, including the user's own. editRecipients uses it to preselect
     * contacts, and onRecipientsPicked diffs against it.
     */
    private var memberNumberList: List<String> = ArrayList()
    /**
     * The part of the stored name before the separator. The text watcher compares edits against it
     * to decide whether confirm is enabled.
     */
    var groupDisplayName = ""
    /**
     * Suffix kept after the separator and appended again on rename. If the stored name has no
     * separator, this keeps its previous value, initially "multicast=1".
     */
    var groupNameEndPart = "multicast=1"
    /**
     * Written by loadEncryptionFlag on a background thread. It is read when a rename or member
     * update event is built, and stays false if the lookup throws.
     */
    var isEncrypted = false

    init {
        val historyFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        val encryptionEnabled = FeatureFlags.encryptionEnabled
        isEncrypted = false
    }

    @SuppressLint("SimpleDateFormat")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout is bound and groupId is known before the adapter, listeners
        // and observer that depend on them are set up.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_broad_cast_chat_details_layout
        )
        setInsets(binding.sv)
        val id =
            intent.getStringExtra("GROUP_ID")
        // Without a group id nothing on this screen can load, so the activity closes right away
        // and skips every later setup step.
        if (id == null) {
            finish()
            return
        } else {
            groupId = id
        }
        // The repository lookup runs off the main thread. Events that need the flag read
        // activity.isEncrypted at the moment they are sent.
        Executor.ex { loadEncryptionFlag(this) }
        Timber.a("BroadCastGroup id $groupId encrypted $isEncrypted")
        // The adapter exists before the observer is attached, so processGroupMemberData's
        // notifyDataSetChanged always has an adapter to call.
        adapter = MemberAdapter()
        binding.rvGroupMember.adapter = adapter

        handleToolBar()
        handleGroupNameEditControl()
        // The listener is added before any request is dispatched, so GroupUpdateData replies to
        // later rename and member requests reach performOnEvent.
        registerDialerListener()
        DialerEventHook.getInstance()
            .dispatchEvent(
                DialerEvent.RequestToFetchGroupInfo,
                GroupInfoFetchRequestData(groupId)
            )
        // Built on this activity's ViewModelStore, so the same GroupDetailsViewModel instance is
        // returned for this activity's store.
        val factory = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )

        val viewModel: GroupDetailsViewModel =
            factory[GroupDetailsViewModel::class.java]
        val data =
            viewModel.getGroupModelLiveData(groupId)

        // Runs on every emission while the activity is at least started. Null groups are ignored
        // and leave the current screen as it is.
        data.observe(this) { group: Group? ->
            if (group != null) {
                this.group = group
                val name = this.group.groupName
                // Example: "Family_:::*:::_multicast=1" gives display name "Family" and end part
                // "multicast=1". With "A_:::*:::_B_:::*:::_C", the display name is "A" and the end
                // part is "B_:::*:::_C", everything after the first separator.
                if (name.contains("_:::*:::_")) {
                    groupDisplayName = name.split("_:::*:::_").toTypedArray()[0]
                    groupNameEndPart = name.substringAfter("_:::*:::_")
                } else {
                    groupDisplayName = name
                }

                // Replaces the generic details title set in handleToolBar with the list's own
                // name.
                supportActionBar?.setTitle(groupDisplayName)
                // updateView runs first and hides the rename and member-update progress views. Any
                // new group data therefore ends an optimistic rename or update state.
                updateView()
                processGroupMemberData()
                // The oldest message date is read from MessageRepo on Executor. showCreationDate
                // posts the text back to the GUI thread.
                Executor.ex { showCreationDate(this) }
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the hook stops calling into this finished activity.
        DialerEventHook.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Asks for confirmation first. "Yes" goes to onDeleteConfirmed, which deletes messages and
     * closes the screen. The negative button has a null listener, so it only closes the dialog.
     */
    fun deleteBroadcastList(view: View) {
        val dialog =
            DialogFactory.getDialogBuilder(
                this
            )
        dialog.setMessage(getString(StringRes.do_you_want_to_delete_this_conversation))
        dialog.setPositiveButton(
            StringRes.yes,
            DialogInterface.OnClickListener { dialogInterface, which ->
                onDeleteConfirmed(this, dialogInterface, which)
            })
        dialog.setNegativeButton(StringRes.neverMind, null)
        dialog.create().show()
    }

    private fun handleToolBar() {
        val title = getString(StringRes.broadcast_group_details_title)
        setUpToolbar(title, true)
    }

    /**
     * Wires the three icons that switch between display mode (name text and edit icon) and edit
     * mode (text field, confirm and cancel). The watcher keeps confirm enabled only for a real
     * change.
     */
    private fun handleGroupNameEditControl() {
        val binding = this.binding
        binding.ivEditGroupName.setOnClickListener { v: View? -> onEditGroupNameClick(binding, this, v) }

        binding.ivCancelGroupNameEdit.setOnClickListener { v: View? -> onCancelGroupNameClick(binding, this, v) }

        binding.ivConfirmGroupName.setOnClickListener { v: View? -> onConfirmGroupNameClick(binding, this, v) }

        binding.etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example with display name "Family": "" or "Family" keeps confirm dimmed at 0.4
                // and disabled, while "Family2" enables it. Any non-empty text counts, including
                // text made only of spaces.
                if (s.toString().length > 0 && s.toString() != groupDisplayName) {
                    binding.ivConfirmGroupName.alpha = 1f
                    binding.ivConfirmGroupName.isEnabled = true
                } else {
                    binding.ivConfirmGroupName.alpha = 0.4f
                    binding.ivConfirmGroupName.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Needs a Toolbar with id R.id.toolbar in the content view. It sets both title and subtitle to
     * the given string and shows the up arrow only when showBackButton is true.
     */
    private fun setUpToolbar(title: String, showBackButton: Boolean): Toolbar {
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = this.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(showBackButton)
            supportActionBar.setTitle(title)
            supportActionBar.setSubtitle(title)
        }
        return toolbar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow just finishes the activity. Other items return false so default menu
            // handling can take them.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * Rebuilds the recipient rows from group.number. Example: "111;222;;333" with user name "222"
     * gives memberNumberList [111, 222, 333] and rows for 111 and 333, so the count shows
     * multiple_recipients with 2.
     */
    fun processGroupMemberData() {
        val memberListCommaSeparated = group.number
        // Members are separated by ";". Empty entries are dropped, so an empty string gives no
        // members.
        memberNumberList = memberListCommaSeparated.split(";").filter { it.isNotEmpty() }
        groupMemberList.clear()
        for (number in memberNumberList) {
            val isAdmin = false
            // The user's own entry is found by exact string equality with the stored user name.
            // Any other spelling of the same number is shown as a normal recipient.
            val isSelf = PreferenceDataManager.getUserName() == number
            if (!isSelf) {
                val profilePicturePath =
                    if (isSelf) PreferenceDataManager.getProfilePicturePath()
                    else ProfilePictureDataProvider.getProfilePicturePath(
                        this,
                        number
                    )
                // Display name and picture are resolved per number on the calling thread, here the
                // main thread of the LiveData observer.
                val name = NameResolver.getContactNameFromNumberOrEmail(number)
                // Every row is built with isAdmin false and the same two View.GONE arguments.
                // onGroupUpdateFailed and confirmMemberRemoval later change updatingVisibility on
                // these items.
                val groupMemberItem =
                    AdapterGroupMemberItem(
                        number,
                        name,
                        isAdmin,
                        profilePicturePath,
                        View.GONE,
                        isSelf,
                        View.GONE
                    )
                groupMemberList.add(groupMemberItem)
            }
        }

        // Counts only the rows shown, without the user's own number. Both 0 and 1 use the
        // single_recipient string, and the size is formatted into it.
        if (groupMemberList.size < 2) {
            var s = getString(StringRes.single_recipient)
            binding.tvGroupMemberCount.text = String.format(s, groupMemberList.size)

        } else {
            var s = getString(StringRes.multiple_recipients)
            binding.tvGroupMemberCount.text = String.format(s, groupMemberList.size)
        }

        // The whole list is replaced, so a full rebind is used instead of item-level
        // notifications.
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the header to display mode with the last confirmed display name. It hides the rename
     * progress and the member "updating" indicators, undoing any state left by
     * onConfirmGroupNameClick or onRecipientsPicked.
     */
    fun updateView() {
        val binding = this.binding

        binding.groupName.text = groupDisplayName
        binding.groupName.visibility = View.VISIBLE
        binding.etGroupName.setText(groupDisplayName)

        binding.etGroupName.visibility = View.GONE

        binding.ivEditGroupName.visibility = View.VISIBLE
        binding.ivConfirmGroupName.visibility = View.GONE
        binding.ivCancelGroupNameEdit.visibility = View.GONE
        binding.updatingGroupName.visibility = View.GONE
        binding.updatingMembersProgress.visibility = View.GONE
        binding.tvUpdating.visibility = View.GONE

        val historyFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        val encryptionEnabled = FeatureFlags.encryptionEnabled
    }

    /**
     * Handles only GroupUpdateData for this groupId and ignores every other event. The cast
     * assumes that event always carries GroupUpdateResponseData. This method always returns false.
     */
    override fun performOnEvent(event: DialerEvent, eventData: EventData?): Boolean {
        if (event == DialerEvent.GroupUpdateData) {
            val data = eventData as GroupUpdateResponseData
            if (data.groupId == groupId) {
                if (data.isSucceed) {
                    // On success it asks for fresh group info again, and the result arrives
                    // through the LiveData observer that redraws the screen.
                    DialerEventHook.getInstance()
                        .dispatchEvent(
                            DialerEvent.RequestToFetchGroupInfo,
                            GroupInfoFetchRequestData(groupId)
                        )
                } else {
                    // The failure handler changes views, so it is posted through Gui instead of
                    // running on the thread that delivered the event.
                    Gui.get()
                        .run(
                            Runnable {
                                onGroupUpdateFailed(this)
                            }
                        )
                }
            }
        }
        return false
    }

    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /**
     * Preselects current members in the picker, both as stored and in NameResolver's processed
     * form when one exists, so either form can match a contact. The list may hold both forms of
     * one number, and it includes the user's own number.
     */
    fun editRecipients(view: View) {
        val selectedContacts = ArrayList<String?>()
        selectedContacts.addAll(memberNumberList)

        for (member in memberNumberList) {
            if (NameResolver.getProcessedNumberByPhoneNumber(member) != null) {
                selectedContacts.add(NameResolver.getProcessedNumberByPhoneNumber(member))
            }
        }

        // The picker limits the selection to FeatureFlags.groupMemberLimit. Its result goes to
        // onRecipientsPicked, which works out the adds and removals.
        ContactPickerActivity.startPicker(
            this,
            ContactType.APP,
            selectedContacts,
            FeatureFlags.groupMemberLimit,
            false,
            false
        ) { users, contacts ->
            onRecipientsPicked(this, users, contacts)
        }
    }

    class MemberViewHolder(binding: GroupDetailsGroupMemberSingleItemKtBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: GroupDetailsGroupMemberSingleItemKtBinding = binding
    }

    /**
     * Inner class, so it reads the activity's groupMemberList directly. Each rebuild or
     * notifyDataSetChanged is reflected through getItemCount and onBindViewHolder.
     */
    inner class MemberAdapter : RecyclerView.Adapter<MemberViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val inflater = LayoutInflater.from(this@BroadcastChatDetailsActivity)
            val binding =
                DataBindingUtil.inflate<GroupDetailsGroupMemberSingleItemKtBinding>(
                    inflater,
                    R.layout.group_details_group_member_single_item_kt,
                    parent,
                    false
                )
            return MemberViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            // Binds the item to the layout's member variable and loads the avatar from
            // profilePicture. The member's name is passed along to ImageUtil.
            val member = groupMemberList[position]
            holder.binding.member = member
            ImageUtil.setImageButTextImageOnException(
                this@BroadcastChatDetailsActivity,
                member.profilePicture,
                holder.binding.ivPhoneContactImage,
                member.name
            )

            // Click handlers are attached only to rows not marked as the user's own. A tap on the
            // avatar opens contact details, and a tap on the row opens the options dialog.
            if (!member.isSelfMemberItem) {
                holder.binding.ivPhoneContactImage.setOnClickListener { v: View? ->
                    openMemberContactDetails(
                        this@BroadcastChatDetailsActivity,
                        member,
                        v
                    )
                }

                holder.binding.rootView.setOnClickListener { v: View? ->
                    showMemberOptionsDialog(
                        this@BroadcastChatDetailsActivity,
                        member,
                        this@MemberAdapter,
                        v
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return groupMemberList.size
        }

        /**
         * Does not remove anything locally. It only asks for confirmation. "Yes" sends the removal
         * request through confirmMemberRemoval. "Never mind" and cancel just dismiss, and "Never
         * mind" also rebinds the list.
         */
        internal fun remove(member: AdapterGroupMemberItem) {
            val dialog = DialogFactory.getDialogBuilder(this@BroadcastChatDetailsActivity)
            dialog.setTitle(getString(StringRes.removeGroupMember))
            var s = getString(StringRes.are_you_sure_to_delete_number)
            // The message is built by formatting the member's display name into the confirmation
            // string.
            dialog.setMessage(java.lang.String.format(s, member.name))

            s = getString(StringRes.yes)
            dialog.setPositiveButton(
                s,
                DialogInterface.OnClickListener { dialogInterface, which ->
                    confirmMemberRemoval(
                        member,
                        this@BroadcastChatDetailsActivity,
                        this@MemberAdapter,
                        dialogInterface,
                        which
                    )
                }
            )

            s = getString(StringRes.neverMind)
            dialog.setNegativeButton(s, DialogInterface.OnClickListener { dialogInterface, which ->
                onRemoveCancelled(this@MemberAdapter, dialogInterface, which)
            })

            dialog.setOnCancelListener { dialogInterface -> dismissRemoveDialog(dialogInterface) }

            dialog.create().show()
        }
    }

    /**
     * Handlers are static and take the activity or adapter as parameters, so every state change
     * goes through the activity's public fields and bindings.
     */
    companion object {
        @JvmStatic
        fun onEditGroupNameClick(
            binding: ActivityBroadCastChatDetailsLayoutBinding,
            activity: BroadcastChatDetailsActivity,
            v: View?
        ) {
            // Reloads the last confirmed name, dropping any unsaved edit from a previous session.
            // It then switches to edit mode and puts the cursor at the end of the text.
            binding.etGroupName.setText(activity.groupDisplayName)
            binding.groupName.visibility = View.GONE
            binding.etGroupName.visibility = View.VISIBLE
            binding.ivEditGroupName.visibility = View.GONE
            binding.ivConfirmGroupName.visibility = View.VISIBLE
            binding.ivCancelGroupNameEdit.visibility = View.VISIBLE
            binding.updatingGroupName.visibility = View.GONE
            binding.etGroupName.requestFocus()
            binding.etGroupName.setSelection(binding.etGroupName.text.length)
        }

        @JvmStatic
        fun onCancelGroupNameClick(
            binding: ActivityBroadCastChatDetailsLayoutBinding,
            activity: BroadcastChatDetailsActivity,
            v: View?
        ) {
            // Restores the confirmed name and display mode. Nothing is sent, so no request event
            // is dispatched.
            binding.etGroupName.setText(activity.groupDisplayName)
            binding.groupName.visibility = View.VISIBLE
            binding.etGroupName.visibility = View.GONE
            binding.ivEditGroupName.visibility = View.VISIBLE
            binding.ivConfirmGroupName.visibility = View.GONE
            binding.ivCancelGroupNameEdit.visibility = View.GONE
            binding.updatingGroupName.visibility = View.GONE
        }

        @JvmStatic
        fun onConfirmGroupNameClick(
            binding: ActivityBroadCastChatDetailsLayoutBinding,
            activity: BroadcastChatDetailsActivity,
            v: View?
        ) {
            // Shows the new name at once and a progress view until the next group emission
            // (updateView) or a failure (onGroupUpdateFailed) resets it. The edit icon stays
            // hidden meanwhile. Example: "Friends" with end part "multicast=1" is sent as
            // "Friends_:::*:::_multicast=1".
            val newName =
                binding.etGroupName.text.toString()
            binding.groupName.text = newName
            binding.groupName.visibility = View.VISIBLE
            binding.etGroupName.visibility = View.GONE
            binding.ivEditGroupName.visibility = View.GONE
            binding.ivConfirmGroupName.visibility = View.GONE
            binding.ivCancelGroupNameEdit.visibility = View.GONE
            binding.updatingGroupName.visibility = View.VISIBLE
            val nameWithIndex =
                newName + "_:::*:::_" + activity.groupNameEndPart
            DialerEventHook.getInstance()
                .dispatchEvent(
                    DialerEvent.GroupNameChangeRequest,
                    GroupNameChangeEvent(activity.groupId, nameWithIndex, activity.isEncrypted)
                )
        }

        @JvmStatic
        fun deleteGroupMessages(activity: BroadcastChatDetailsActivity) {
            // Runs on the Executor thread chosen by onDeleteConfirmed and removes every message
            // stored under this groupId.
            MessageRepo.get().deleteMessageByGroupId(activity.groupId)
        }

        @JvmStatic
        fun showCreationDate(activity: BroadcastChatDetailsActivity) {
            val date =
                MessageRepo.get()
                    .getOldestMessageDateForGroup(activity.groupId)
            Gui.get()
                .run({
                    val sdf = SimpleDateFormat("dd MMMM, yyyy hh:mm aa")
                    activity.binding.creationDate.text =
                        activity.getString(StringRes.created_on) + " " + sdf.format(date)
                })
        }

        @JvmStatic
        fun loadEncryptionFlag(activity: BroadcastChatDetailsActivity) {
            // Any exception from the lookup is swallowed, so isEncrypted keeps its earlier value
            // of false.
            try {
                activity.isEncrypted =
                    GroupRepo.get().checkIfEncrypted(activity.groupId)
            } catch (e: Exception) {
                // ignored
            }
        }

        @JvmStatic
        fun onGroupUpdateFailed(activity: BroadcastChatDetailsActivity) {
            for (i in activity.groupMemberList.indices) {
                val member: AdapterGroupMemberItem = activity.groupMemberList[i]
                member.updatingVisibility = View.GONE
            }

            activity.adapter.notifyDataSetChanged()
            activity.updateView()
            Toast.makeText(
                activity, StringRes.failed, Toast.LENGTH_LONG
            ).show()
        }

        @JvmStatic
        fun onDeleteConfirmed(
            activity: BroadcastChatDetailsActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            Executor.ex { deleteGroupMessages(activity) }
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitChatWindow)
            activity.finish()
            dialog.dismiss()
        }

        @JvmStatic
        fun onRecipientsPicked(
            activity: BroadcastChatDetailsActivity,
            users: List<*>?,
            contacts: List<ContactListItem?>?
        ) {
            val selectedPhoneNumbers: MutableList<String> = ArrayList()
            val listToAdd: MutableList<String> = ArrayList()
            val listToRemove: MutableList<String> = ArrayList()

            if (contacts != null) {
                for (contact in contacts) {
                    if (contact != null) {
                        selectedPhoneNumbers.add(contact.phoneNumber)
                    }
                }
            }

            for (member in activity.memberNumberList) {
                if (!selectedPhoneNumbers.contains(member) && PreferenceDataManager.getUserName() != member) {
                    listToRemove.add(member)
                }
            }

            for (selected in selectedPhoneNumbers) {
                if (!activity.memberNumberList.contains(selected)) {
                    listToAdd.add(selected)
                }
            }

            // One progress indicator covers both requests. updateView hides it again when new
            // group data or a failure arrives.
            if (listToAdd.size > 0 || listToRemove.size > 0) {
                activity.binding.updatingMembersProgress.visibility = View.VISIBLE
                activity.binding.tvUpdating.visibility = View.VISIBLE
            }

            // Additions and removals go out as two separate GroupMemberUpdateRequest events. The
            // boolean is true for add and false for remove, and additions are dispatched first.
            if (listToAdd.size > 0) {
                DialerEventHook.getInstance()
                    .dispatchEvent(
                        DialerEvent.GroupMemberUpdateRequest,
                        GroupMemberUpdateEvent(
                            activity.groupId,
                            listToAdd,
                            true,
                            activity.isEncrypted
                        )
                    )
            }

            if (listToRemove.size > 0) {
                DialerEventHook.getInstance()
                    .dispatchEvent(
                        DialerEvent.GroupMemberUpdateRequest,
                        GroupMemberUpdateEvent(
                            activity.groupId,
                            listToRemove,
                            false,
                            activity.isEncrypted
                        )
                    )
            }
        }

        @JvmStatic
        fun openMemberContactDetails(
            activity: BroadcastChatDetailsActivity,
            member: AdapterGroupMemberItem,
            itemView: View?
        ) {
            Switcher.switchToContactDetails(
                activity,
                member.phoneNumber
            )
        }

        @JvmStatic
        fun confirmMemberRemoval(
            member: AdapterGroupMemberItem,
            activity: BroadcastChatDetailsActivity,
            adapter: MemberAdapter,
            dialog: DialogInterface,
            which: Int
        ) {
            val numbers: MutableList<String> = ArrayList()
            numbers.add(member.phoneNumber)
            DialerEventHook.getInstance()
                .dispatchEvent(
                    DialerEvent.GroupMemberUpdateRequest,
                    GroupMemberUpdateEvent(
                        activity.groupId,
                        numbers,
                        false,
                        activity.isEncrypted
                    )
                )
            member.updatingVisibility = View.VISIBLE
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        @JvmStatic
        fun onRemoveCancelled(
            adapter: MemberAdapter,
            dialog: DialogInterface,
            which: Int
        ) {
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissRemoveDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }

        @JvmStatic
        fun showMemberOptionsDialog(
            activity: BroadcastChatDetailsActivity,
            member: AdapterGroupMemberItem,
            adapter: MemberAdapter,
            v: View?
        ) {
            val dialog = DialogFactory.getDialogBuilder(activity)
            val inflater = LayoutInflater.from(activity)
            val binding =
                DataBindingUtil.inflate<GroupDetailsGroupMemberOptionDialogBinding>(
                    inflater,
                    R.layout.group_details_group_member_option_dialog,
                    null,
                    false
                )
            dialog.setView(binding.root)

            val memberPhoneNumber = member.phoneNumber
            val alertDialog = dialog.create()

            binding.makeGroupAdmin.visibility = View.GONE
            binding.dismissGroupAdmin.visibility = View.GONE

            binding.removeFromGroup.text = activity.getString(StringRes.remove_from_broadcast_list)

            binding.info.setOnClickListener { view: View? ->
                openContactDetailsFromDialog(
                    activity,
                    memberPhoneNumber,
                    alertDialog,
                    view
                )
            }
            binding.audioCall.setOnClickListener { view: View? ->
                startAudioCallFromDialog(
                    activity,
                    memberPhoneNumber,
                    alertDialog,
                    view
                )
            }
            binding.videoCall.setOnClickListener { view: View? ->
                startVideoCallFromDialog(
                    activity,
                    memberPhoneNumber,
                    alertDialog,
                    view
                )
            }
            binding.sendMessage.setOnClickListener { view: View? ->
                openChatFromDialog(
                    activity,
                    memberPhoneNumber,
                    view
                )
            }
            // Goes through dismissAndRemoveMember, which closes this dialog before the removal
            // confirmation opens.
            binding.removeFromGroup.setOnClickListener { view: View? ->
                dismissAndRemoveMember(
                    alertDialog,
                    adapter,
                    member,
                    view
                )
            }

            alertDialog.show()
        }

        @JvmStatic
        fun startAudioCallFromDialog(
            activity: BroadcastChatDetailsActivity,
            number: String,
            alertDialog: AlertDialog,
            v: View?
        ) {
            // Starts a free audio call to the member's number and then closes the options dialog.
            CallLauncher.makeFreeAudioCall(activity, number)
            alertDialog.dismiss()
        }

        @JvmStatic
        fun openContactDetailsFromDialog(
            activity: BroadcastChatDetailsActivity,
            number: String,
            alertDialog: AlertDialog,
            v: View?
        ) {
            // Opens contact details for the number and then closes the options dialog.
            Switcher.switchToContactDetails(activity, number)
            alertDialog.dismiss()
        }

        @JvmStatic
        fun startVideoCallFromDialog(
            activity: BroadcastChatDetailsActivity,
            number: String,
            alertDialog: AlertDialog,
            v: View?
        ) {
            // Starts a video call to the member's number and then closes the options dialog.
            CallLauncher.makeVideoCall(activity, number)
            alertDialog.dismiss()
        }

        @JvmStatic
        fun openChatFromDialog(
            activity: BroadcastChatDetailsActivity,
            number: String,
            v: View?
        ) {
            // Opens the one-to-one chat with this number. No dialog is passed in, so the options
            // dialog is not dismissed here.
            Switcher.switchToChatWindow(activity, number, false, false, false, false)
        }

        @JvmStatic
        fun dismissAndRemoveMember(
            alertDialog: AlertDialog,
            adapter: MemberAdapter,
            member: AdapterGroupMemberItem,
            dismiss: View?
        ) {
            // The options dialog is closed first, and then MemberAdapter.remove shows its own
            // confirmation dialog.
            alertDialog.dismiss()
            adapter.remove(member)
        }
    }
}
