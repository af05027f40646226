/*
 * Runs the referral screen: it shows the history of referred friends and opens a share sheet for
 * the invite link. onCreate binds the layout to a ReferralViewModel, and the activity itself acts
 * as the layout's listener. It then requests the detailed report; on success the rows, the invite
 * count and the summed bonus go into the view model's LiveData, and on failure the report view is
 * hidden and a toast is shown. A separate observer on callApiForReferUrlResponse either shares the
 * invitation text with the URL or shows the error. The toolbar's info item shows the referral
 * benefit text.
 */
package com.elvalio.itelmobiledialer.ui.feature.referral

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ReferralBinding
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.referral.ReferralAPI
import com.solnetro.base.data.api.referral.ReferralAPIDetailedReportResponseListener
import com.solnetro.base.data.api.referral.ReferralDetailedReport
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import java.util.ArrayList

open class ReferralActivity : BaseDialerActivity(), ReferralCallbacks {

    companion object {
        private val NO_FLAG = 0
    }


    private lateinit var binding: ReferralBinding


    lateinit var viewModel: ReferralViewModel
    var referredFriends: ArrayList<*>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_referral)

        setInsets(binding.rootConst, false, true, true, true)
        setInsets(binding.mainLayout, false, true, true, true)

        ChatUtils.setupToolbar(this, getString(StringRes.list_of_referred_friends), true)

        viewModel = ViewModelProvider(this)[ReferralViewModel::class.java]

        binding.viewModel = viewModel
        // The layout calls back into this activity through ReferralCallbacks.
        binding.listener = this
        // Without a lifecycle owner, the LiveData bound in the layout would never update the
        // views.
        binding.lifecycleOwner = this

        viewModel.apply {
            // The report view is shown before the request returns, and it is hidden again only by
            // onFail.
            visibleViewOnCallApiForDetailedReportResponse.postValue(true)
            ReferralAPI.getInstance(Supplier.getString(StringRes.app_name), Supplier.getString(StringRes.invitationText))
                .callApiForDetailedReport(object : ReferralAPIDetailedReportResponseListener {
                    // The listener may run off the main thread, so every value is set with
                    // postValue. For example, bonuses of 1.5 and 2.25 with currency "USD" give
                    // "3.75 USD" and a count of 2. An empty list gives "0.00 USD" and 0, and the
                    // decimal separator follows the default locale.
                    override fun onSuccess(reports: ArrayList<ReferralDetailedReport>) {
                        detailedReportList = reports
                        detailedReportAdapter.postValue(ReferralHistoryAdapter(reports))
                        totalInvited.postValue(reports.size)
                        referAmount.postValue(String.format("%.2f %s", reports.sumOf { it.referrerBonusAmount }, PreferenceDataManager.getCurrency()))
                    }

                    override fun onFail() {
                        visibleViewOnCallApiForDetailedReportResponse.postValue(false)
                        // onFail may also run off the main thread, so the toast is posted to the
                        // UI thread.
                        runOnUiThread {
                            Toast.makeText(this@ReferralActivity, "Could not load referral report", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        }


        // The LiveData starts as null, and that first null is skipped. An empty or null errorMsg
        // is taken as success.
        viewModel.callApiForReferUrlResponse.observe(this) {
            it?.let { response ->
                if (response.errorMsg.isNullOrEmpty()) {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, Supplier.getString(StringRes.app_name))
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "${Supplier.getString(StringRes.invitationText)}\n${response.url}"
                        )
                    }, "Refer & Earn"))
                } else Toast.makeText(this, response.errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.info_question_mark_menu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.info_question_mark -> {
                // Only the info item is handled here, and every item still falls through to super
                // for the return value.
                alert(PreferenceDataManager.getReferralBenefit())
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
