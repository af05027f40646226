/*
 * Builds the "More" screen: it inflates a data-bound layout, wires it to a shared view model and
 * keeps a dialpad broadcast receiver and a presence-status helper alive only between resume and
 * pause. When the view model's phone number changes, the country flag is looked up and pushed back
 * into the view model. In grid mode the configured option list becomes a list of tiles, keeping
 * only those whose feature flag is on; in any other mode the list view is hidden instead.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.constants.Dimens
import com.google.common.reflect.w_2
import com.koushikdutta.async.http.k_2
import com.solnetro.base.apputil.utils.CountryCodeUtil
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions
import com.elvalio.itelmobiledialer.types.MoreViewType
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.StatusCountDownTimer
import com.elvalio.logger.Timber
import app.country.CountryData
import app.databinding.MoreBindingBase
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes

/**
 * Relies on the base class calling setupViews; the lifecycle overrides here keep registration and
 * teardown balanced between onResume and onPause.
 */
class MoreFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws an
     * uninitialized-property error.
     */
    lateinit var binding: MoreBindingBase
    /**
     * The delegate scopes the view model to this fragment, so the same instance survives
     * configuration changes and is created on first access.
     */
    private val viewModelDelegate = viewModels<MoreViewModel>()
    val viewModel: MoreViewModel
        get() = viewModelDelegate.value

    /**
     * Recreated on every onResume and read in onPause, so onPause must never run before the first
     * onResume.
     */
    lateinit var presenceStatusHelper: w_2
    /**
     * Registered in onResume and unregistered in onPause; Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered, so the two calls must stay paired.
     */
    private val dialpadReceiver = TaggedBroadcastReceiver(this, 16)

    companion object {
        // Reset to null in onDestroy so the static field does not keep a destroyed fragment
        // reachable.
        @JvmField var instance: MoreFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_more, container, false)
        binding.viewModel = viewModel
        binding.adapter = MoreFragmentNavigator(this)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model's values change.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(dialpadReceiver)
        // The helper's d field may hold a running countdown timer; the nullable cast lets the null
        // case skip the cancel.
        val timer = presenceStatusHelper.d as StatusCountDownTimer?
        if (timer != null) {
            timer.cancel()
            // Clearing d after cancelling stops the timer from firing while paused and from being
            // cancelled twice.
            presenceStatusHelper.d = null
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // A new helper replaces the old one on each resume, and any timer attached to the previous
        // one was already cancelled in onPause.
        presenceStatusHelper = w_2(activity, k_2(this, 11))
        // Refreshes the view model each time the screen becomes visible, which can re-trigger the
        // phoneNumber observer below.
        viewModel.updateValues()

        val intentFilter = IntentFilter("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dialpadReceiver, intentFilter)
    }

    override fun setupViews() {
        // Runs on every phoneNumber change while this fragment is at least started.
        viewModel.phoneNumber.observe(this) {
            val phoneNumber = it.toString()
            // Flag of the country whose dialing code matches the number, -1 if none
            var flagDrawableId = -1
            // Invalid numbers skip the lookup entirely, leaving the flag id at -1.
            if (DataUtil.isValidPhoneNumber(phoneNumber)) {
                // Any exception from the country-code lookup is swallowed, so a failed lookup
                // behaves like no match.
                try {
                    val userCountryCode = CountryCodeUtil.getUserCountryCode(phoneNumber)
                    // The first country in CountryData.countries with a matching dialing code
                    // wins; if two countries share a code such as "1", the later one is never
                    // chosen.
                    for (country in CountryData.countries) {
                        if (country.dialingCode == userCountryCode) {
                            flagDrawableId = country.flagDrawableId
                            break
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // With no match, countryFlag is left unchanged, so it keeps showing the previous flag.
            if (flagDrawableId != -1) {
                viewModel.countryFlag.value = ContextCompat.getDrawable(requireContext(), flagDrawableId)
            }
        }
        Timber.d("MoreFragmentBasic ${Dimens.options}")

            // Only the grid layout builds tiles; any other view type falls through to hiding the
            // list view.
            if (Dimens.viewType == MoreViewType.GRID) {
                // mapTo an ArrayList gives a mutable list, which the removeIf call below needs.
                val data = Dimens.options.mapTo(ArrayList()) { item ->
                    when (item) {
                        // Each tile pairs an option with its enabled flag, label and icon. Options
                        // given a literal false are always removed later, so only Invite,
                        // Referral, Settings, Recharge, Packages, Rates, Support, About and
                        // BalanceTransfer can appear, and then only when their Dimens flag is
                        // true.
                        MorePageOptions.MyAccount -> MoreItem(item, false,
                            StringRes.my_account, DrawableIds.ic_more_my_account)
                        MorePageOptions.Voicemail -> MoreItem(item, false,
                            StringRes.voice_mail, DrawableIds.ic_voice_mail_more)
                        MorePageOptions.Invite -> MoreItem(item, Dimens.inviteEnabled,
                            StringRes.menu_invite, DrawableIds.ic_invite)
                        MorePageOptions.Referral -> MoreItem(item, Dimens.referralEnabled,
                            StringRes.referral, DrawableIds.ic_more_referral)
                        MorePageOptions.SignOut -> MoreItem(item, false,
                            StringRes.sign_out, DrawableIds.ic_logout)
                        MorePageOptions.Settings -> MoreItem(item, Dimens.settingsEnabled,
                            StringRes.settings, DrawableIds.ic_more_settings)
                        MorePageOptions.CallerId -> MoreItem(item, false,
                            StringRes.caller_id, DrawableIds.ic_callerid)
                        MorePageOptions.DID -> MoreItem(item, false,
                            StringRes.did, DrawableIds.ic_did)
                        MorePageOptions.Recharge -> MoreItem(item, Dimens.rechargeEnabled,
                            StringRes.recharge, DrawableIds.ic_more_recharge)
                        MorePageOptions.RechargeReport -> MoreItem(item, false,
                            StringRes.recharge_report, DrawableIds.ic_report_icon)
                        MorePageOptions.Packages -> MoreItem(item, Dimens.packagesEnabled,
                            StringRes.packages, DrawableIds.ic_more_package)
                        MorePageOptions.Rates -> MoreItem(item, Dimens.ratesEnabled,
                            StringRes.rates, DrawableIds.ic_rates)
                        MorePageOptions.Support -> MoreItem(item, Dimens.supportEnabled,
                            StringRes.menu_support, DrawableIds.ic_help_more)
                        MorePageOptions.SupportCall -> MoreItem(item, false,
                            StringRes.support_call, DrawableIds.ic_help_more)
                        MorePageOptions.SupportMail -> MoreItem(item, false,
                            StringRes.support_email, DrawableIds.ic_help_email_us)
                        MorePageOptions.RateUs -> MoreItem(item, false,
                            StringRes.rate_us, DrawableIds.ic_rate_us)
                        MorePageOptions.BalanceIVR -> MoreItem(item, false,
                            StringRes.balance_ivr, DrawableIds.ic_balance_ivr_more)
                        MorePageOptions.NidVerification -> MoreItem(item, false,
                            StringRes.nid_verification, DrawableIds.ic_nid)
                        MorePageOptions.Faq -> MoreItem(item, false,
                            StringRes.faq, DrawableIds.ic_help_faq_icon)
                        MorePageOptions.About -> MoreItem(item, Dimens.aboutEnabled,
                            StringRes.about, DrawableIds.ic_more_about)
                        MorePageOptions.Balance -> MoreItem(item, false,
                            StringRes.balance, DrawableIds.ic_more_balance_transfer)
                        MorePageOptions.BalanceTransfer -> MoreItem(item,
                            Dimens.balanceTransferEnabled, StringRes.balanceTransfer,
                            DrawableIds.ic_more_balance_transfer)
                        MorePageOptions.ShareLog -> MoreItem(item, false,
                            StringRes.share_logs, DrawableIds.ic_share)
                        MorePageOptions.NewsFeed -> MoreItem(item, false,
                            StringRes.news_feed, DrawableIds.ic_more_news_feed)
                        MorePageOptions.BillPay -> MoreItem(item, false,
                            StringRes.bill_pay, DrawableIds.ic_bill_pay_more)
                        MorePageOptions.EarnCredit -> MoreItem(item, false,
                            StringRes.earn_credit, DrawableIds.ic_more_earn_credit)
                        MorePageOptions.VideoStream -> MoreItem(item, false,
                            StringRes.video_streaming, DrawableIds.ic_more_video_streaming)
                        MorePageOptions.PrivacyOptions -> MoreItem(item, false,
                            StringRes.privacy_policy, DrawableIds.ic_help_privacy_icon)
                        MorePageOptions.TermsAndConditions -> MoreItem(item, false,
                            StringRes.help_terms, DrawableIds.ic_help_terms_icon)
                        else -> MoreItem(item, false, StringRes.about,
                            DrawableIds.ic_more_about)
                    }
                }

                    // Hidden items are not shown in the grid
                    data.removeIf { it.enabled == false }

                // The adapter receives the already filtered list, so its positions match only the
                // visible tiles.
                binding.actions = MoreItemAdapter(data, this)

            } else {
                // Setting false here is the only effect of the non-grid branch; no tile adapter is
                // assigned.
                viewModel.listViewVisibility.value = false
            }
        }

}
