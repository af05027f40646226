/*
 * Hosts the dial pad screen: it inflates the dial pad layout through data binding, sets up a
 * toolbar titled with the dial pad string and showing the balance, then applies insets to the
 * fragment container.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.FragmentContainerBinding
import app.res.R

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class DialPadActivity : BaseDialerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide the fragmentContainer view that setInsets uses below.
        val binding = DataBindingUtil.setContentView<FragmentContainerBinding>(
            this,
            R.layout.dial_pad_layout
        )
        val title = getString(R.string.dialPad)
        ChatUtils.setupToolbarWithBalance(this, title, true, true)
        setInsets(binding.fragmentContainer, false)
    }
}
