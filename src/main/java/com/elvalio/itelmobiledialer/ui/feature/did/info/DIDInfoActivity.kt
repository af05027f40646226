/*
 * Shows the details of a DID passed in the intent and confirms its purchase for a chosen plan.
 * onCreate reads the "did" extra, derives display values from it and posts them to
 * DidInfoViewModel, which the layout binds together with a DidInfoHolder. Those values are the
 * flag, formatted number, status, expiry, service colours and icons, and which plans are enabled.
 * The rates copied into fields are later read by confirmPurchase, which opens an HTML confirmation
 * whose OK button goes to BuyDidClickListener. DidInfoObserver instances, told apart by codes 0 to
 * 3, watch the three plan flags and the purchase result.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.did.api.DIDApiV3.PURCHASE_TYPE
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.country.CountryData
import app.databinding.DidInfoBindingBase
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener as CancelClickListener
import java.util.Locale
import app.res.LayoutRes
import app.res.StringRes
import androidx.core.text.HtmlCompat

open class DIDInfoActivity : BaseDialerActivity() {
    var binding: DidInfoBindingBase? = null
    lateinit var viewModel: DidInfoViewModel
    var didInfo: DIDV3? = null
    lateinit var currentIntent: Intent
    var setupCost: Double? = null
    var yearlyRate: Double? = null
    var quarterlyRate: Double? = null
    var monthlyRate: Double? = null
    var purchaseType = PURCHASE_TYPE.BUY_DID

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<DidInfoBindingBase>(this, LayoutRes.activity_didinfo)
        setInsets(binding!!.scrollContent)

        ChatUtils.setupToolbar(this, getString(StringRes.buy_number_did), true)

        viewModel = ViewModelProvider(this)[DidInfoViewModel::class.java]
        binding?.setViewModel(viewModel)

        val holder = DidInfoHolder(this)
        binding?.setDidInfo(holder)
        binding?.lifecycleOwner = this

        currentIntent = intent

        // Null when the extra is missing; then nothing about the DID is posted and the view model
        // keeps its placeholder values.
        didInfo = currentIntent.getSerializableExtra("did") as DIDV3?


        if (didInfo != null) {
            // When the ISO code has no matching country, -1 is posted as the flag id.
            val country = CountryData.byIsoCode.get(didInfo!!.countryISO2) as Country?
            viewModel.flagId.postValue(country?.flagDrawableId ?: -1)
            viewModel.needVerification.postValue(didInfo!!.needVerification)
            Timber.d("getDidNumber: %s, getDidPrefix: %s", didInfo!!.didNumber, didInfo!!.didPrefix)

            var didNumber: String = didInfo!!.didNumber
            // Concatenation with an empty string turns the prefix into a String whatever its
            // declared type.
            val didPrefix = "" + didInfo!!.didPrefix
            // Fall back to the prefix when no number is set
            if (TextUtils.isEmpty(didNumber)) {
                didNumber = didPrefix
            }
            // Guarantees a leading plus before formatting: 441234 becomes +441234, while +441234
            // is left as it is.
            val number = if (!didNumber.startsWith("+")) "+$didNumber" else didNumber
            val formatted = DIDNumberHelper.formatSocialNumber(number)
            viewModel.formattedNumber.postValue(formatted)
            viewModel.statusText.postValue(didInfo!!.verificationStatus)
            // Only the exact, case-sensitive text "Expired" marks the number as expired.
            viewModel.isExpired.postValue(didInfo!!.verificationStatus.equals("Expired"))
            viewModel.statusColor.postValue(DIDNumberHelper.getStatusColor(didInfo!!.verificationStatus))
            val expiryText = DIDNumberHelper.getExpiryText(
                didInfo!!.expireTimestamp,
                didInfo!!.expireAfterInSec
            )

            // Splits on colons and drops trailing empty pieces. A text like "D:T" gives date D and
            // time T, while text with no colon gives one piece. In that case the raw expireDate is
            // shown as the time and the date keeps its "Expiry Date" placeholder.
            val split = expiryText.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            if (split.size > 1) {
                viewModel.expiryDate.postValue(split[0])
                viewModel.expiryTime.postValue(split[1])
            } else {
                viewModel.expiryTime.postValue(didInfo!!.expireDate)
            }
            val style = DIDNumberHelper.getServiceStyle(didInfo!!.didServiceType)
            viewModel.callColor.postValue(style.callColor)
            viewModel.smsColor.postValue(style.smsColor)
            viewModel.callDrawable.postValue(style.callDrawable)
            viewModel.smsDrawable.postValue(style.smsDrawable)

            monthlyRate = didInfo!!.monthlyRate
            quarterlyRate = didInfo!!.quarterlyRate
            yearlyRate = didInfo!!.yearlyRate
            setupCost = didInfo!!.setupCost

            // A plan is enabled only when its rate is present and above zero, so a null or 0.0
            // rate disables it.
            viewModel.monthlyEnabled.postValue((monthlyRate != null) && (monthlyRate!! > 0))
            viewModel.quarterlyEnabled.postValue(quarterlyRate != null && quarterlyRate!! > 0)
            viewModel.yearlyEnabled.postValue(yearlyRate != null && yearlyRate!! > 0)

            // These observers are registered after the values are posted; LiveData still delivers
            // the latest value to each of them once the activity is started.
            viewModel.monthlyEnabled.observe(this, DidInfoObserver(this, 1))
            viewModel.quarterlyEnabled.observe(this, DidInfoObserver(this, 2))
            viewModel.yearlyEnabled.observe(this, DidInfoObserver(this, 3))
        }

        // Without a purchaseType extra the type stays BUY_DID.
        if (currentIntent.hasExtra("purchaseType")) {
            purchaseType =
                currentIntent.getSerializableExtra("purchaseType") as PURCHASE_TYPE
            Timber.d("getIntent purchaseType: %s", purchaseType)
        }
        viewModel.isBuyDid.postValue(purchaseType == PURCHASE_TYPE.BUY_DID)

        viewModel.buyDidResponse().observe(this, DidInfoObserver(this, 0))
    }

    fun confirmPurchase(planId: Int, cost: Double) {
        // Only a new purchase adds the one-time setup cost taken from the DID in onCreate. A plan
        // costing 5.0 with a setup cost of 2.0 asks for 7.0 when buying and 5.0 for any other
        // purchase type.
        val amount = if (purchaseType == PURCHASE_TYPE.BUY_DID) cost + setupCost!! else cost
        // The localized template receives the purchase type's text, the amount and the currency,
        // in that order.
        val message = (String.format(
            Locale.getDefault(),
            getString(StringRes.buy_did_msg),
            purchaseType.type,
            amount,
            Util.getCurrency()
        )
            )

        // For a new purchase of a number that needs verification, the restriction message is
        // appended under a bold heading. Its CRLF breaks become br tags so they survive the HTML
        // parsing below.
        val msg = if ((purchaseType == PURCHASE_TYPE.BUY_DID)
            && didInfo!!.needVerification
        ) {
            "$message<br><br><b>Address Verification Required:</b> ${("" + didInfo!!.restrictionMsg).replace("\r\n", "<br>")
            }"
        } else {
            message
        }

        // Flag 0 is the legacy HTML mode, which renders the br and b tags in the message.
        getDialogBuilder()
            .setTitle(StringRes.are_you_sure)
            .setMessage(HtmlCompat.fromHtml(msg, 0))
            .setPositiveButton(StringRes.ok_button, BuyDidClickListener(this, planId))
            .setNegativeButton(StringRes.button_cancel, CancelClickListener(1))
            .create()
            .show()
    }

    final override fun onDestroy() {
        if (binding != null) binding = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
