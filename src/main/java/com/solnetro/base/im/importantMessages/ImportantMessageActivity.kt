/*
 * Shows a chat's important messages as a paged list and, once one of them is selected, opens that
 * chat's window and closes itself. onCreate reads the number, display name and group flag from the
 * launch extras, builds the adapter, sets up the toolbar, then asks ImportantChatViewModel for the
 * messages and observes them through a ChatItemPickerObserver of kind 1, whose data reaches
 * submitPagingData via forwardPagingData. Selection lives in the shared MessageSelection: the
 * activity registers itself as its listener and turns the important-message-view flag on at
 * creation and resume and off at pause and destroy.
 */
package com.solnetro.base.im.importantMessages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.lifecycle.ViewModelProvider
import app.res.StringRes
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chatList.picker.ChatItemPickerObserver
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.interfaces.MessageSelectionInteractionListener
import com.solnetro.base.im.chat_window.memory.MessageSelection
import com.solnetro.base.im.databinding.ActivityImportantMessageBinding
import com.solnetro.base.im.theWindow.ChatWindowActivity
import com.solnetro.base.im.theWindow.JetPackChatAdapter
import com.solnetro.base.im.values.MessageType
import com.elvalio.itelmobiledialer.base.BaseDialerActivity

class ImportantMessageActivity : BaseDialerActivity(), MessageSelectionInteractionListener {
    private lateinit var binding: ActivityImportantMessageBinding
    private lateinit var model: ImportantChatViewModel
    private lateinit var chatAdapter: JetPackChatAdapter
    private var phoneNumberOrGroupNumber: String? = null
    private var name: String? = null
    private var isGroup = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityImportantMessageBinding>(
            this,
            R.layout.activity_important_message
        )
        // The !! calls throw when the activity has no extras; start always supplies all three
        // keys. initView has to run before watchViewModel, since loaded data goes into the
        // chatAdapter that initView creates.
        phoneNumberOrGroupNumber = intent.extras!!.getString("CONTACT_NUMBER")
        name = intent.extras!!.getString("CONTACT_NAME")
        isGroup = intent.extras!!.getBoolean("is_group", false)
        initView()
        handleToolbar()
        watchViewModel()
    }

    override fun onPause() {
        MessageSelection.setSelectForImportantMessageView(false)
        super.onPause()
    }

    override fun onResume() {
        MessageSelection.setSelectForImportantMessageView(true)
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, yet the item still goes to the base class and its
        // result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(name)
            actionBar.setSubtitle(
                getString(
                    StringRes.important_message
                )
            )
        }
    }

    private fun initView() {
        chatAdapter = JetPackChatAdapter(false, MessageType.REGULAR, null)
        binding.chatList.adapter = chatAdapter
        // Waits until submitPagingData has hidden the progress bar and a refresh has finished, so
        // the empty state can't show before data arrives; then a list with 0 items shows
        // noImportantChat and one with 5 items hides it.
        chatAdapter.addLoadStateListener { loadStates ->
            if (binding.loadingProgress.visibility == View.GONE && loadStates.refresh is LoadState.NotLoading) {
                binding.noImportantChat.visibility =
                    if (chatAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
        MessageSelection.attachListener(this)
        MessageSelection.setSelectForImportantMessageView(true)
    }

    private fun submitPagingData(pagingData: PagingData<Message>) {
        binding.loadingProgress.visibility = View.GONE
        // Collection is tied to the activity's lifecycle and stops when the activity is destroyed.
        chatAdapter.submitData(lifecycle, pagingData)
        // After clearing, onSelectOrDeselect sees only messages chosen in the newly submitted
        // list.
        MessageSelection.getAll().clear()
    }

    private fun watchViewModel() {
            // Kept in this activity's viewModelStore, the model survives configuration changes and
            // the same instance is returned on re-creation.
            val provider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )
            val modelClass = ImportantChatViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Same key the default view model lookup uses
            model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
            model.loadImportantMessage(phoneNumberOrGroupNumber,isGroup
               )
                .observe(this, ChatItemPickerObserver(this, 1))
    }

    override fun onDestroy() {
        MessageSelection.setSelectForImportantMessageView(false)
        super.onDestroy()
    }

    override fun onSelectOrDeselect(selected: Boolean) {
        // Nothing happens while the selection is empty, such as after a deselect. Only the first
        // selected item is used, and it is cast to Message.
        if (MessageSelection.getAll().size > 0) {
            val message: Message = MessageSelection.getAll()[0] as Message
            val isEncrypted: Boolean = message.isEncrypted
            // The special-type flag is true only when messageType equals 3.
            val isSpecialType: Boolean =
                message.messageType == 3
            val ocid: String? = message.ocid
            // A group's number goes in the second argument with an empty first one; a one-to-one
            // chat is the reverse. Encryption and ocid come from the selected message, and the
            // activity then closes.
            ChatWindowActivity.start(
                this,
                if (isGroup) "" else phoneNumberOrGroupNumber,
                if (isGroup) phoneNumberOrGroupNumber else "",
                isSpecialType,
                false,
                isEncrypted,
                ocid
            )
            finish()
        }
    }

    companion object Launcher {
        /** The important messages' paging data, handed on by [ChatItemPickerObserver] kind 1. */
        @JvmStatic
        fun forwardPagingData(activity: ImportantMessageActivity, pagingData: PagingData<*>) {
            // The cast is unchecked because generic types are erased, so a wrong element type
            // would fail only when items are read as Message.
            @Suppress("UNCHECKED_CAST")
            activity.submitPagingData(pagingData as PagingData<Message>)
        }

        @JvmStatic
        fun start(activity: Activity, phoneNumberOrGroupNumber: String, name: String, isGroup: Boolean) {
            val intent = Intent()
            // The extras use the same keys that onCreate reads back.
            intent.setClassName(activity, "com.solnetro.base.im.importantMessages.ImportantMessageActivity")
            intent.putExtra("CONTACT_NUMBER", phoneNumberOrGroupNumber)
            intent.putExtra("CONTACT_NAME", name)
            intent.putExtra("is_group", isGroup)
            activity.startActivity(intent)
        }
    }
}
