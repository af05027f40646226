package com.elvalio.itelmobiledialer.ui.activity.settings_smart_reply

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SwitchesBinding
import app.res.LayoutRes
import app.res.StringRes
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import smartreply.FirstChangeListener
import smartreply.SecondChangeListener

/**
 * Smart reply settings: one switch for smart reply and one for smart reply in encrypted chats.
 * The binding writes each switch to the preferences; viewModel holds the switch states it shows.
 */
class SmartReplySettingActivity : BaseDialerActivity() {
    lateinit var viewModel: SecondChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: SwitchesBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_smart_reply_setting)
        ChatUtils.setupToolbar(this, getString(StringRes.smart_reply), true)
        viewModel = ViewModelProvider(this)[SecondChangeListener::class.java]
        binding.setFirstHandler(FirstChangeListener(this))
        binding.setSecondHandler(viewModel)
        binding.lifecycleOwner = this
    }
}
