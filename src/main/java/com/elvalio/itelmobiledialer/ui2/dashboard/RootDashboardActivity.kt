package com.elvalio.itelmobiledialer.ui2.dashboard

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import kotlinx.coroutines.launch

abstract class RootDashboardActivity : BaseDialerActivity() {

    private val viewModel: SmsHistoryDashboardViewModel by viewModels()

    override fun observeViewModel() {
        super.observeViewModel()
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.sMSHistoryResponse.collect(SmsHistoryCollector(this@RootDashboardActivity))
        }
    }
}
