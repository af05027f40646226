/*
 * Hosts the voicemail screen. onCreate inflates a data-bound layout, binds a
 * VoiceMailActivityViewModel as the layout's view model and this activity as its handler, adds
 * VoiceMailFragment into containerOne, and then calls observeViewModel. observeViewModel resets
 * the view model's sharing and playing flags, requests the current voicemail status through a
 * CallbackDispatcher wrapping the view model, and observes two LiveData fields that show a long
 * toast whenever they hold false.
 */
package com.elvalio.itelmobiledialer.ui.feature.voice_mail

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.FunctionObserverAdapter
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.ActivityVoicemailBinding
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

class VoiceMailActivity: BaseDialerActivity(), VoiceMailCallback{

    lateinit var binding: ActivityVoicemailBinding
    var viewModel: VoiceMailActivityViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_voicemail)

        setInsets(binding.linearLayout, false, true, true, true)


        ChatUtils.setupToolbar(this, getString(StringRes.voicemail_title), true)

        viewModel = ViewModelProvider(this)[VoiceMailActivityViewModel::class.java]
        binding.viewModel = viewModel
        binding.handler = this
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = this

        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // there is no saved state avoids a second VoiceMailFragment stacked in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(ViewIds.containerOne, VoiceMailFragment(), null
            ).commit()

        observeViewModel()

    }

    override fun observeViewModel(){
        // viewModel is assigned in onCreate before this call, so the block runs there; if it were
        // still null, nothing would happen.
        viewModel?.let { vm ->

            vm.isSharing.value = vm.voicemailToEmailEnabled
            vm.isPlaying.value = false
            VoiceMailApi.getInstance().getCurrentVoiceMailStatus(CallbackDispatcher(vm, 4))

            val voiceMailStatusObserver = FunctionObserverAdapter({ isEnabled: Boolean? ->
                if (isEnabled != null && !isEnabled){
                    toastLong(StringRes.failed_to_get_voicemail_status)
                }
            })
            // The observer is tied to this activity's lifecycle, so it stops receiving values once
            // the activity is destroyed.
            vm.voicemails.observe(this , voiceMailStatusObserver)

            vm.selectedVoicemail.observe(
                this,
                FunctionObserverAdapter({ isEnabled: Boolean? ->
                    if (isEnabled != null && !isEnabled) {
                        toastLong(StringRes.sorry_status_changed_failed)
                    }
                })
            )

        }
    }

}
