package com.elvalio.itelmobiledialer.ui.activity.settings_chats

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.koushikdutta.async.http.k_2
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.ChatSettingsBinding
import app.res.LayoutRes
import app.res.StringRes
import androidx.activity.result.contract.ActivityResultContracts

class ChatSettingsActivity : BaseDialerActivity(), ChatSettingsListener {

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity reaches STARTED; reading this lateinit before onCreate throws.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<*>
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
        binding?.chatSettings = this

        // Observe LiveData from the ViewModel
        viewModel?.isClearAllSingleChat?.observe(this, ChatClearObserver(this, 0))
        viewModel?.isClearAllGroupChat?.observe(this, ChatClearObserver(this, 1))
        viewModel?.deletedSingleChatRows?.observe(this, ChatClearObserver(this, 2))

        // Initialize activityResultLauncher
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), k_2(this, 5))
    }

}
