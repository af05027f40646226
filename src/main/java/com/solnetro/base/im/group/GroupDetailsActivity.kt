/*
 * Shows the details screen for one group chat: its name, image, members, mute switch, shared media
 * and call logs, for the group id given in the launching intent. onCreate creates the view model,
 * adapters and data binding, reads the id (finishing if it is absent), then starts coroutines that
 * collect the group record, shared media and paged call logs. Each group emission goes first
 * through processGroupMemberData, which works out membership and admin flags from
 * semicolon-separated fields, and then through updateGui, which posts text and visibility values
 * to view-model LiveData that the layout binds to. The dialer listener, upload receiver and mute
 * broadcast receiver set up in onCreate and onResume are released in onDestroy.
 */
package com.solnetro.base.im.group

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.Message
import com.solnetro.base.im.ChatListAdapter
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.GroupDetailsLayoutAlaapKtBinding
import com.solnetro.base.im.util.ImViewSetup
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter
import com.elvalio.logger.Timber
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.constants.FeatureFlags
import app.res.StringRes
import app.res.DrawableIds

/**
 * Most state here is filled from the latest group emission, so lateinit fields such as group are
 * readable only after the first collection in watchViewModel.
 */
class GroupDetailsActivity : BaseDialerActivity() {
    lateinit var viewModel: GroupDetailsViewModel
    lateinit var listener: GroupDetailsViewListener
    lateinit var binding: GroupDetailsLayoutAlaapKtBinding
    lateinit var groupMemberAdapter: GroupMemberListAdapter
    lateinit var sharedMediaAdapter: SharedMediaAdapter
    /**
     * Replaced on every emission before processGroupMemberData and updateGui run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var group: Group
    /**
     * Assigned in onCreate after the intent check and before any watcher or dispatch that reads it
     * is started.
     */
    lateinit var groupId: String
    private lateinit var dialerListener: GroupDetailsDialerListener
    /**
     * Can be set twice: first from the intent extra, then from viewModel.checkIfEncrypted. The
     * later result wins, and a true result from either one shows the e2e indicator.
     */
    var isEncryptedGroup = false

    var imagePickerWithCrop: ImagePickerWithCrop? = null
    var progressDialog: ProgressDialog? = null
    private lateinit var fileUploadStatusReceiver: GroupDetailsFileUploadReceiver
    var lastUploadingImagePath: String? = null
    /**
     * Member numbers parsed from group.number; reassigned on every group emission and used for the
     * member count text.
     */
    var memberNumberList: List<String> = ArrayList()
    private var groupAdminList: List<String> = ArrayList()
    var isUserGroupMember = false
    var isUserAdmin = false
    var groupDisplayName = ""
    var sharedMediaMessageList: List<Message> = ArrayList()
    val groupImageChangePicker = 101
    /**
     * End index passed to subList in shortenListToShowFew.
     */
    private val maxMediaSizeShown = 11
    private val profileUri: String
        get() {
            // The image field may hold the literal text "null", so that text is treated the same
            // as null or empty and gives "". Otherwise a name such as "g.jpg" resolves to its
            // absolute path inside the group image folder.
            if (groupImagePath == null ||
                groupImagePath == "null" ||
                groupImagePath == ""
            )
                return ""

            val imagePath = File(
                ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(),
                groupImagePath!!
            ).absolutePath
            return imagePath
        }
    private var groupImagePath: String? = null

    /**
     * On each matching broadcast it rereads the mute status for groupId, so the switch follows
     * changes made outside this screen.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.notificationIsChecked.postValue(
                viewModel.getNotificationMuteStatus(groupId)
            )
        }
    }

    /**
     * Called on every group emission through setGroupNameAndImage, so the click listener is
     * replaced each time. The status is reread after the toggle so the switch shows the stored
     * value.
     */
    private fun handleMuteNotification() {
        viewModel.notificationIsChecked.postValue(viewModel.getNotificationMuteStatus(groupId))
        binding.sNotification.setOnClickListener {

            ChatListAdapter.handleMuteOrUnMuteChat(
                this@GroupDetailsActivity,
                groupId,
                binding.sNotification,
                null,
                0
            )
            viewModel.notificationIsChecked.postValue(viewModel.getNotificationMuteStatus(groupId))
        }
    }

    /**
     * Rebuilds the member list from scratch on each call. Example: number "a;b;", admins "b" and
     * user "b" give members [a, b] with the user counted as member and admin, and b's item shows
     * the admin badge.
     */
    fun processGroupMemberData() {
        val numberList = group.number
        // Members are separated by ";". Empty entries are dropped, so an empty string gives no
        // members.
        this.memberNumberList = numberList.split(";").filter { it.isNotEmpty() }

        val adminList = group.groupAdmins
        // Unlike the member list, empty entries are not filtered out here.
        groupAdminList = adminList.split(";")

        this.isUserGroupMember = memberNumberList.contains(PreferenceDataManager.getUserName())
        // Admin rights also need membership, so a number still listed as admin but no longer a
        // member gets no admin controls.
        this.isUserAdmin =
            groupAdminList.contains(PreferenceDataManager.getUserName()) && isUserGroupMember

        groupMemberAdapter.clearAll()

        for (bareJid in memberNumberList) {
            val isYou = PreferenceDataManager.getUserName() == bareJid

            // The user's own picture comes from preferences; every other member's picture is
            // looked up by number.
            val imageName = if (isYou) {
                PreferenceDataManager.getProfilePicturePath()
            } else {
                ProfilePictureDataProvider.getProfilePicturePath(this, bareJid)
            }
            val displayName = NameResolver.getContactNameFromNumberOrEmail(bareJid)
            val isAdmin = groupAdminList.contains(bareJid)
            // The badge visibility follows isAdmin: VISIBLE for admins and GONE otherwise.
            val visibility = if (groupAdminList.contains(bareJid)) View.VISIBLE else View.GONE

            val groupMember = AdapterGroupMemberItem(
                bareJid,
                displayName,
                isAdmin,
                imageName,
                visibility,
                isYou,
                View.GONE
            )
            groupMemberAdapter.addMember(groupMember)
        }
    }

    /**
     * Returns early, changing nothing, when the group has no name.
     */
    private fun setGroupNameAndImage() {
        if (group.groupName == null) return
        groupDisplayName = group.groupName
        // Must be set before setGroupImage runs, because profileUri reads it.
        groupImagePath = group.groupImage
        groupDisplayName = group.processedGroupName

        this.supportActionBar?.title = groupDisplayName

        viewModel.groupNameText.postValue(groupDisplayName)
        viewModel.etGroupNameText.postValue(groupDisplayName)
        viewModel.etGroupNameVisibility.postValue(false)
        // Shown here for any member; updateGui then hides it again for non-admins.
        if (isUserGroupMember)
            viewModel.ivEditGroupNameVisibility.postValue(true)

        setGroupImage()
        viewModel.ivConfirmGroupNameVisibility.postValue(false)
        viewModel.ivCancelGroupNameEditVisibility.postValue(false)
        viewModel.updatingGroupNameVisibility.postValue(false)
        viewModel.groupImageUploadingProgressVisibility.postValue(false)
        viewModel.tvGroupImageUploadingStatusVisibility.postValue(false)

        handleMuteNotification()
    }

    /**
     * Order matters: the member-only edit visibility posted by setGroupNameAndImage is overridden
     * by the admin check below, so edit name, change image and add member end up visible only for
     * an admin who is also a member. Example: a member who is not an admin gets true and then
     * false, and the LiveData keeps false.
     */
    fun updateGui() {
        setGroupNameAndImage()
        viewModel.ivEditGroupNameVisibility.postValue(isUserGroupMember)
        viewModel.changeGroupImageVisibility.postValue(isUserGroupMember)
        viewModel.addMemberToGroupVisibility.postValue(isUserGroupMember)
        // With three members this gives "3 " followed by the localized members string.
        viewModel.tvGroupMemberCountText.postValue(
            "${memberNumberList.size.toString()} ${resources.getString(StringRes.members1)}"
        )
        // Members are offered exit and non-members delete.
        if (isUserGroupMember) {
            viewModel.tvDeleteOrExitText.postValue(getString(StringRes.exitGroup))
        } else {
            viewModel.tvDeleteOrExitText.postValue(getString(StringRes.deleteGroup))

        }
        if (!isUserAdmin) {
            viewModel.ivEditGroupNameVisibility.postValue(false)
            viewModel.changeGroupImageVisibility.postValue(false)
            viewModel.addMemberToGroupVisibility.postValue(false)
        }

        viewModel.updatingMembersProgressVisibility.postValue(false)
        viewModel.tvUpdatingVisibility.postValue(false)
    }

    /**
     * The progress indicator shows until the adapter first reports updated pages, then the item
     * count is posted. collectLatest drops an older paged stream when a new one arrives, and
     * collection stops below STARTED and restarts on return.
     */
    private fun watchCallLogs() {
        viewModel.showCallLogProgress.postValue(true)
        val callLogDetailsAdapter = CallLogDetailsAdapter()
        callLogDetailsAdapter.addOnPagesUpdatedListener {
            viewModel.showCallLogProgress.postValue(false)
            viewModel.callLogItemCount.postValue(callLogDetailsAdapter.itemCount)
            Timber.d("callLogDetailsAdapter.getItemCount: %s", callLogDetailsAdapter.itemCount)
        }

        binding.callLogListAdapter = callLogDetailsAdapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getLivePagedDataForContactsPage(groupId).collectLatest {
                    callLogDetailsAdapter.submitData(this@GroupDetailsActivity.lifecycle, it)

                }
            }
        }
    }

    /**
     * Collects the group while the activity is at least STARTED. Each emission replaces group and
     * rebuilds the member list and the UI.
     */
    private fun watchViewModel() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getGroupModelLiveData(groupId).asFlow().collectLatest {
                    Timber.tag("GroupDetailsIssue")
                    Timber.d("$groupId --- $it")

                    var tempGroup = it

                    // With no stored group for this id, a placeholder group with id "unknown" is
                    // created and loaded; the !! throws if the repo returns nothing for it.
                    if (tempGroup == null) {
                        GroupRepo.get().createOrUpdateGroup(
                            "unknown", "Unknown Group",
                            "", "", "",
                            "",
                            2,
                            0
                        )

                        tempGroup = GroupRepo.get().getGroupById("unknown")!!

                    }



                    group = tempGroup

                    viewModel.groupNameVisibility.postValue(true)
                    // Member processing touches the adapter and the action bar, so it runs on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        processGroupMemberData()
                        updateGui()
                    }

                }
            }
        }

        // Started once from onCreate; it has its own lifecycle-bound collection.
        watchSharedMedia()
    }

    /**
     * The binding receives the view model, listener and member adapter before the intent check, so
     * the layout exists even when the activity finishes early. groupId must be set before the
     * watchers and the fetch dispatch, because they all read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = ViewModelProvider(
            viewModelStore, this.defaultViewModelProviderFactory, this.defaultViewModelCreationExtras
        )
            .get(GroupDetailsViewModel::class.java)

        listener = GroupDetailsViewListenerImpl(this)

        groupMemberAdapter = GroupMemberListAdapter(
            object : GroupMemberListAdapter.Callback {
                override fun onItemClick(groupMember: AdapterGroupMemberItem) {
                    listener.onGroupMemberClick(groupMember)
                }

                override fun onPhoneContactImageClick(phoneNumber: String) {
                    listener.onGroupMemberContactImageClick(phoneNumber)
                }

                override fun setImageButTextImageOnException(
                    groupMember: AdapterGroupMemberItem,
                    ivPhoneContactImage: ShapeableImageView
                ) {
                    listener.setImageButTextImageOnException(groupMember, ivPhoneContactImage)
                }
            }

        )

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.group_details_layout_alaap_kt
        )
        binding.viewModel = viewModel
        binding.listener = listener
        binding.groupMemberListAdapter = groupMemberAdapter

        binding.lifecycleOwner = this

        // Without a group id the activity finishes and returns, leaving dialerListener
        // uninitialized; onDestroy checks for that.
        val tempGroupID = intent.getStringExtra("GROUP_ID") ?: run {
            finish()
            return
        }

        dialerListener = GroupDetailsDialerListener(this)
        dialerListener.registerDialerListener()

        // The extra shows the indicator right away; the coroutine below checks again through the
        // view model.
        val extras = intent.extras
        if (extras != null && extras.containsKey("is_encrypted_group")) {
            isEncryptedGroup = extras.getBoolean("is_encrypted_group")

            if (isEncryptedGroup) {
                viewModel.e2eIndicatorGroupDetailsVisibility.postValue(true)
            }
        }

        imagePickerWithCrop = ImagePickerWithCrop(
            this, GroupDetailsImagePickerListener(this),
            ProfilePicUploadDownloadHelper.getTempFileMediaDirectory()
        )


        groupId = tempGroupID
        lifecycleScope.launch {
            isEncryptedGroup = viewModel.checkIfEncrypted(tempGroupID)
            if (isEncryptedGroup) {
                withContext(Dispatchers.Main) {
                    viewModel.e2eIndicatorGroupDetailsVisibility.postValue(true)
                }
            }
        }

        // Dispatches a fetch request for this group id through the dialer event hook.
        DialerEventHook.getInstance()
            .dispatchEvent(
                DialerEvent.RequestToFetchGroupInfo,
                GroupInfoFetchRequestData(groupId)
            )

        val groupNumber = groupId

        sharedMediaAdapter = SharedMediaAdapter()

        // Starts empty until the shared media collection supplies messages.
        sharedMediaAdapter.messages = ArrayList()
        binding.rvSharedMedia.adapter = sharedMediaAdapter

        watchViewModel()
        watchCallLogs()


        ImViewSetup.setUpToolbar(this, getString(StringRes.group_info), true)

        fileUploadStatusReceiver = GroupDetailsFileUploadReceiver(this)
        fileUploadStatusReceiver.register()

        // Keep the scrolling content clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.sv
        ) { view: View?, insets: WindowInsetsCompat ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The bottom padding equals the navigation bar inset. The insets are returned
            // unconsumed so child views still receive them.
            if (view != null) {
                view.updatePadding(
                    bottom = navigationBars.bottom
                )
            }
            insets
        }

    }

    /**
     * dialerListener stands as the marker that the full setup in onCreate ran.
     */
    override fun onDestroy() {
        // Nothing was set up when onCreate finished early without a group id
        if (::dialerListener.isInitialized) {
            dialerListener.removeListener()
            fileUploadStatusReceiver.unRegister()
            unregisterReceiver(mBroadcastReceiver)
        }
        // Dropped so that a result arriving after destruction is not forwarded to the picker.
        imagePickerWithCrop = null
        super.onDestroy()
    }

    /**
     * The up arrow finishes the activity; any other item returns false as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the picker can handle its own request codes.
        imagePickerWithCrop?.processActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // Registered on each resume; onDestroy unregisters it.
        val intentFilter = IntentFilter().apply {
            addAction("web_socket_group_created")
            addAction("web_socket_group_created")

        }
        this.registerBroadcastReceiver(mBroadcastReceiver, intentFilter)
    }

    fun setGroupImage() {
        Timber.d("getProfileUri: $profileUri")

        // With the flag on, a failed load falls back to a text image from the display name; with
        // it off, to the default group drawable. An empty profileUri is passed through unchanged.
        if (FeatureFlags.SHOW_GROUP_DETAILS_STORAGE) {
            ImageUtil.setImageButTextImageOnException(
                profileUri, binding.ivGroupImage,
                groupDisplayName, true
            )
        } else {
            ImageUtil.setImageButDefaultOnException(
                profileUri, binding.ivGroupImage,
                DrawableIds.ic_group, true
            )
        }
    }

    /**
     * Determinate 0 to 100 progress that cannot be cancelled. The dialog is kept in progressDialog
     * so that other code can update and dismiss it.
     */
    fun showUploadProgressDialog() {
        progressDialog = ProgressDialog(this@GroupDetailsActivity)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.setTitle(getString(StringRes.please_wait))
        progressDialog?.setMessage(getString(StringRes.uploading))
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.max = 100
        progressDialog?.show()
    }

    /**
     * Collects while at least CREATED, so updates continue while the activity is stopped. Each
     * item becomes a Message through Message.from before the count and list are posted.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun watchSharedMedia() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getAllLiveSharedMediaByNumber(
                    true, groupId
                ).asFlow().collectLatest {
                    val rawSharedMediaMessageList = ArrayList<Message>()
                    for (item in it) {
                        val message = Message.from(item)
                        rawSharedMediaMessageList.add(message)
                        Timber.d("Items $item")

                    }
                    Timber.d("Items ${rawSharedMediaMessageList.size}")
                    sharedMediaMessageList = rawSharedMediaMessageList
                    viewModel.sharedMediaMessageListSize.postValue(sharedMediaMessageList.size)
                    // The list is shown only when at least one message exists.
                    viewModel.rvShareMediaVisibility.postValue(sharedMediaMessageList.isNotEmpty())
                    withContext(Dispatchers.Main) {
                        if (sharedMediaMessageList.isEmpty()) {
                            viewModel.noStoragePermissionViewVisibility.postValue(false)
                        } else {
                            viewModel.noStoragePermissionViewVisibility.postValue(false)
                            sharedMediaAdapter.messages = sharedMediaMessageList
                            sharedMediaAdapter.notifyDataSetChanged()
                        }
                    }

                }
            }
        }

        // Tied to the activity lifecycle. A count of 0 sets the empty flag and the text "0"; a
        // count of 7 clears the flag and gives "7".
        viewModel.sharedMediaMessageListSize.observe(this) { count: Int ->
            viewModel.tvSharedMediaCountEmpty.postValue(count == 0)
            viewModel.tvSharedMediaCountText.postValue(String.format("%d", count))
            Timber.d("GroupCount medias $count")
        }
    }

    /**
     * Returns the first 11 messages when there are at least 11. For shorter lists subList throws
     * IndexOutOfBoundsException, which is caught and the whole list returned. Example: 20 messages
     * give 11, and 5 messages give all 5. The shortened result is a subList view of the input
     * list.
     */
    fun shortenListToShowFew(sharedMediaMessageList: List<Message>): List<Message> {
        return try {
            sharedMediaMessageList.subList(0, maxMediaSizeShown)
        } catch (e: Exception) {
            sharedMediaMessageList
        }
    }
}
