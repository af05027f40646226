/*
 * Builds a full-screen entrance screen. onCreate inflates a StatusBinding, gives its root to
 * ChatUtils for the fullscreen layout, and binds the activity as the layout's item. The activity
 * implements EntranceMethodHandler.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_entrance

import android.os.Bundle
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.StatusBinding
import entrance.EntranceMethodHandler

class EntranceMethodSelectionActivity : BaseWithoutCredentialActivity(), EntranceMethodHandler {

    lateinit var binding: StatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StatusBinding.inflate(layoutInflater)
        ChatUtils.setupFullscreenLayout(this, binding.root)
        binding.item = this
        // The lifecycle owner lets LiveData used in binding expressions update the views while the
        // activity is active.
        binding.lifecycleOwner = this
    }
}
