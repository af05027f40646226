/*
 * Hosts the recharge report screen. It refuses to open without a network connection, sets up the
 * titled toolbar and adds a RechargeReportFragment to its holder, which does the loading and the
 * menu handling.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.R
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.setupToolbar
import app.databinding.FrameHolderBinding
import app.helper.DialerUtils

class RechargeReportActivity : BaseDialerActivity()
{

    private lateinit var binding: FrameHolderBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The activity finishes and returns before inflating anything, so no fragment is added and
        // no request is sent.
        if (!DialerUtils.isNetworkAvailable(this))
        {
            toastShort(getString(R.string.you_need_internet_connection_to_see_this_report))
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_report)
        val title: String = getString(R.string.account_recharge_report)
        setupToolbar(title, true)
        setInsets(binding.holder, false)
        supportFragmentManager.commit {
            add(R.id.rechargeReportHolder, RechargeReportFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Every item returns false, so the framework passes the selection on to the fragment's own
        // handler.
        return when (item.itemId)
        {
            else ->
            {
                false
            }
        }
    }
}
