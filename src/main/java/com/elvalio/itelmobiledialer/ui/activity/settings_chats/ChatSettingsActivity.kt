package com.elvalio.itelmobiledialer.ui.activity.settings_chats

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.ChatSettingsBinding
import app.res.LayoutRes
import app.res.StringRes
import androidx.activity.result.contract.ActivityResultContracts

class ChatSettingsActivity : BaseDialerActivity(), ChatSettingsListener {

    /**
     * Opens the file picker of the chat import (the layout's transfer dialog launches it).
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity reaches STARTED; reading this lateinit before onCreate throws.
     */
    lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private var binding: ChatSettingsBinding? = null
    var viewModel: ChatSettingsViewModel? = null // Defined as a nullable var

    companion object {
        const val ACTION_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                LayoutRes.activity_chat_settings
            ) as ChatSettingsBinding
        val toolbarTitle = getString(StringRes.chats)
        ChatUtils.setupToolbar(this, toolbarTitle, true)

        // Initialize ViewModel using the instance provider
        viewModel = ViewModelProvider(this).get(ChatSettingsViewModel::class.java)

        // Use binding with LifecycleOwner
        binding?.lifecycleOwner = this
        // Layout callbacks go to this activity as its ChatSettingsListener.
        binding?.mChatSettings = this

        // Observe LiveData from the ViewModel
        viewModel?.isClearAllSingleChat?.observe(this, ChatClearObserver(this, 0))
        viewModel?.isClearAllGroupChat?.observe(this, ChatClearObserver(this, 1))
        viewModel?.deletedSingleChatRows?.observe(this, ChatClearObserver(this, 2))

        // The picked file is copied into the temp folder and handed to the chat import, which asks
        // for its PIN; a file that can't be copied is handed on as null, which only shows a message.
        filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode != RESULT_OK || uri == null) return@registerForActivityResult
            val file = try {
                val temp = ProfilePicUploadDownloadHelper.getTempSendFile("import_" + System.currentTimeMillis())
                contentResolver.openInputStream(uri)!!.use { input -> temp.outputStream().use { input.copyTo(it) } }
                temp
            } catch (e: Exception) {
                null
            }
            ChatUtils.importChatFile(file, this)
        }
    }

}
