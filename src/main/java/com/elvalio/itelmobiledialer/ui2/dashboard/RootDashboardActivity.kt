package com.elvalio.itelmobiledialer.ui2.dashboard

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import kotlinx.coroutines.launch

abstract class RootDashboardActivity : BaseDialerActivity() {

    /** The floating action button of the dashboard; its icon and action follow the open tab. */
    lateinit var searchIcon: ImageView

    @JvmField
    val smsHistoryViewModel: Lazy<SmsHistoryDashboardViewModel> = viewModels()

    override fun observeViewModel() {
        super.observeViewModel()
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            smsHistoryViewModel.value.sMSHistoryResponse.collect(SmsHistoryCollector(this@RootDashboardActivity))
        }
    }
}
