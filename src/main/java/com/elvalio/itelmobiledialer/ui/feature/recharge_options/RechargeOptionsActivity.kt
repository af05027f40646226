/*
 * Sets activity_account_recharge as the content view through data binding, then asks ChatUtils to
 * set up the toolbar with the recharge string as its title.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

import app.res.LayoutRes
import app.res.StringRes
import app.databinding.SimpleViewBinding

class RechargeOptionsActivity : BaseDialerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: SimpleViewBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_account_recharge)
        ChatUtils.setupToolbar(this, getString(StringRes.recharge), true)
    }
}
