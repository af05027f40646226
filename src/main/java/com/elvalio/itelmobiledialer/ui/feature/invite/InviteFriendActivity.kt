/*
 * Shows the invite screen by inflating its layout with data binding and handing the binding a
 * presenter built on this activity and a ViewModel as UI state. It then reads the phone number and
 * e-mail address from intent extras and loads the invitation text. The presenter is created before
 * these fields are filled, so anything read while it is being built still sees empty strings.
 */
package com.elvalio.itelmobiledialer.ui.feature.invite

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.databinding.InviteFriendBinding
import com.elvalio.itelmobiledialer.R
import app.invite.InviteFriendHolder
import app.invite.InviteFriendViewModel

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class InviteFriendActivity:BaseDialerActivity() {

    var phoneNumber: String = ""
    var emailAddress: String = ""
    var invitationText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: InviteFriendBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_invite_friend)

        binding.setPresenter(InviteFriendHolder(this))
        binding.setUiState(ViewModelProvider(this).get(InviteFriendViewModel::class.java))
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views while the activity is active.
        binding.setLifecycleOwner(this)

        // getStringExtra returns null when the extra is absent, and the elvis fallback keeps both
        // fields as non-null empty strings.
        phoneNumber = intent.getStringExtra("InviteFriendActivity.invite-friend-key-phone-number") ?: ""
        emailAddress = intent.getStringExtra("InviteFriendActivity.invite-friend-key-e-mail-address") ?: ""
        invitationText = getString(R.string.invitationText)
        ChatUtils.setupToolbar(this, getString(R.string.invite_to_dialer), true)

    }

}
