/*
 * Shows the top-up history list through PackagesAdapter, with PackagesState and PackagesActions
 * bound to the layout. Two TopUpRepo LiveData streams, all logs and pending top-up IDs, are
 * observed for the activity's lifecycle by LogObserver instances tagged 0 and 1. A status receiver
 * for TOP_UP_CHECK_STATUS is registered in onResume and removed in onPause, so it only hears
 * broadcasts while the screen is in the foreground. Going back dismisses the shared connector
 * dialog and starts a TopUpTask on a new thread.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.report

import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.db.repo.TopUpRepo
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.PackagesListBinding
import app.res.LayoutRes
import app.res.StringRes
import topuplog.LogObserver
import app.topup2.PackagesActions
import app.topup2.PackagesAdapter
import app.topup2.PackagesState
import app.topup2.TopUpTask

class TopUpLogReportActivity : BaseDialerActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: PackagesState

    lateinit var connector: Connector
    /**
     * Starts as an empty list, so reading it before any data arrives gives no entries rather than
     * null.
     */
    var logs: List<*> = emptyList<Any>()
    var logAdapter: PackagesAdapter? = null
    /**
     * Created once with the activity; onResume and onPause register and unregister it as a pair.
     */
    val statusReceiver = TaggedBroadcastReceiver(this, 20)

    override fun handleBackPressed() {
        Connector.dialog.dismiss()
        // A plain Thread is not tied to this activity, so the task keeps running after the screen
        // has finished.
        Thread(TopUpTask(this, DEFAULT_INDEX)).start()
        super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<PackagesListBinding>(
            this, LayoutRes.activity_top_up_log_reoprt
        )
        viewModel = ViewModelProvider(this)[PackagesState::class.java]
        val actions = PackagesActions(this)
        logAdapter = PackagesAdapter(this)

        binding.adapter = logAdapter
        binding.actions = actions
        binding.state = viewModel
        binding.lifecycleOwner = this
        ChatUtils.setupToolbar(
            this,
            getString(StringRes.topUpHistory),
            true
        )
        connector = Connector.getInstance(this)
        // LiveData observed with this lifecycle delivers only while the activity is started and
        // drops the observer on destroy; allLogs gets tag 0 and pendingTopUpIDs gets tag 1.
        TopUpRepo.get().allLogs.observe(this, LogObserver(this, 0))
        TopUpRepo.get().pendingTopUpIDs.observe(this, LogObserver(this, 1))
    }

    override fun onPause() {
        // Unregistering in onPause matches registering in onResume, so each visit adds and removes
        // the receiver exactly once.
        unregisterReceiver(statusReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerBroadcastReceiver(
            statusReceiver,
            IntentFilter().apply {
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS")
            }
        )
    }
}
