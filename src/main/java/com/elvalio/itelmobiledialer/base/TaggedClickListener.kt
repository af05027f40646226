/*
 * Routes clicks from many unrelated views through one View.OnClickListener, where the integer kind
 * picks the handler and target and payload are cast to the types that branch expects. Callers
 * build one instance per view with the kind and its two arguments, and the three fields never
 * change after construction. On a click, onClick dispatches by kind. Each branch then calls a
 * helper on the target, opens a screen, hands work to Executor.ex, or forwards the click. A kind
 * whose argument types do not match fails with ClassCastException only when the view is clicked,
 * and any kind outside 0 to 11 falls through to the forwarding branch.
 */
package com.elvalio.itelmobiledialer.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.FourSlotCallback
import androidx.core.os.bundleOf
import com.solnetro.base.apputil.chat.media.AudioMessage
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper2
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ChatStorageAdapter
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity
import com.elvalio.itelmobiledialer.ui.feature.billpay.BillPayActivity
import com.elvalio.itelmobiledialer.ui.feature.did.add.AvailAbleDidAdapter
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.itelmobiledialer.ui.feature.did.info.DIDInfoActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidListAdapter
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DIDNumberSettingsActivity
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageHomeActivity
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeOptionsActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingViewHolder
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduledRoamingListFragment
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivity
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemViewHolder
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.databinding.AudioMessageData
import app.databinding.UpdateDialogBinding
import app.picker.NetworkDialogUtils
import app.res.StringRes
import app.res.ViewIds
import org.apache.commons.compress.archivers.sevenz.a_2
import widget.ClickForwarder
import java.util.Locale
import kotlin.system.exitProcess
import androidx.navigation.fragment.NavHostFragment

/**
 * Shared click listener; [kind] selects the handler, [target] and [payload] are its arguments.
 */
class TaggedClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Every branch uses unchecked `as` casts, so target and payload must be exactly the types the
     * chosen kind expects. Kind 2 is the only branch that accepts a null target.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 passes the activity and its update-dialog binding to the static handler,
            // which does all of the work.
            0 -> BaseDialerActivity.handleDontAskAgain(
                target as BaseDialerActivity,
                payload as UpdateDialogBinding
            )

            1 -> (target as DialpadFragment).run {
                // Appends the text shown on the tapped TextView to the dialpad's number view.
                // numberView must already be set, because `!!` throws NullPointerException if it
                // is null.
                numberView!!.insertText((payload as TextView).text.toString())
                // Focus goes back to the number field after the insert, so further input goes
                // there.
                numberView!!.requestFocus()
            }

            2 -> {
                val adapter = payload as ChatStorageAdapter
                // The nullable cast turns a click with a null target into a no-op instead of a
                // crash.
                val item = target as QueryItemChatList?
                if (item != null) {
                    adapter.onItemClick(item)
                }
            }

            3 -> (target as SignUpActivity).run {
                // The safe call leaves a null provider alone, but the flag reset and the
                // preference write below still run.
                provider?.dismiss()
                // Clearing the flag lets the update dialog be shown again later.
                updateDialogShown = false
                val dontAskAgainCheckBox = (payload as UpdateDialogBinding).dontAskAgainCheckBox
                // Stores the inverse of the checkbox. A checked "don't ask again" saves false
                // under "shownewversion", and an unchecked box saves true.
                PreferenceDataManager.quickPut("shownewversion", !dontAskAgainCheckBox.isChecked)
            }

            // Kind 4 hands the adapter and the tapped DIDV3 to the adapter's static
            // restriction-message helper.
            4 -> AvailAbleDidAdapter.showRestrictionMessage(target as AvailAbleDidAdapter, payload as DIDV3)

            5 -> (target as DidListAdapter).fragment.run {
                // Kind 5 chooses a screen from the DID's verification status. Every comparison
                // ignores case, so "ACTIVE" and "active" both match the first arm.
                val item = payload as DIDV3
                val verificationStatus: String = item.verificationStatus
                when {
                    verificationStatus.equals("Active", ignoreCase = true) -> startActivity(
                        Intent(requireActivity(), DIDNumberSettingsActivity::class.java).apply {
                            // The DID travels to the settings screen as a Serializable extra under
                            // the key "did".
                            putExtras(Bundle().apply { putSerializable("did", item) })
                        }
                    )

                    verificationStatus.equals("Expired", ignoreCase = true) -> startActivity(
                        Intent(requireActivity(), DIDInfoActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putSerializable("did", item)
                                    // An expired number opens the info screen with the RENEW_DID
                                    // purchase type alongside the same "did" extra.
                                    putSerializable("purchaseType", DIDApiV3.PURCHASE_TYPE.RENEW_DID)
                                }
                            )
                        }
                    )

                    // Pending, Waiting for Approval and Rejected all take the same path, shown in
                    // the next arm.
                    verificationStatus.equals(
                        "Pending",
                        ignoreCase = true
                    ) || verificationStatus.equals(
                        "Waiting for Approval",
                        ignoreCase = true
                    ) || verificationStatus.equals(
                        "Rejected",
                        ignoreCase = true
                    ) -> {
                        // The progress indicator is shown before the task is handed to
                        // Executor.ex, so it is already visible while the upload work runs.
                        showProgress(getString(StringRes.loading))
                        Timber.Forest.d("didFileUpload")
                        // The runnable receives the DID item and the fragment's viewModel, which
                        // is the only link between this click and the work that follows.
                        Executor.ex(TaskRunnable(16, item, viewModel))
                    }

                    else -> Timber.e("Invalid verification status found, verificationStatus: %s", verificationStatus)
                }
            }

            6 -> {
                val holder = target as ScheduleRoamingViewHolder
                val id = (payload as ScheduleRoamingItem).id
                // The fragment comes from casting holder.adapter.httpClient.b, and that value must
                // be a ScheduledRoamingListFragment or the click throws.
                val fragment = holder.adapter.httpClient.b as ScheduledRoamingListFragment
                // The roaming item's id goes to the destination under the key "ROAMING_ID".
                NavHostFragment.findNavController(fragment).navigate(ViewIds.toScheduleRoamingFragment, bundleOf("ROAMING_ID" to id))
            }

            7 -> {
                val holder = target as MoreItemViewHolder
                val item = payload as MoreItem
                with(holder.clickListener) {
                    // With no navigator bound, `return` leaves onClick entirely, so the click does
                    // nothing.
                    val navigator = binding.navigator ?: return
                    // Each More-page option maps to one screen or action. Any type not listed
                    // below falls to the else arm and opens About.
                    when (item.type) {
                        MorePageOptions.MyAccount -> navigator.launchActivity(MyAccountActivity::class.java)
                        MorePageOptions.Voicemail -> navigator.launchActivity(VoiceMailActivity::class.java)
                        MorePageOptions.Invite -> navigator.launchActivity(InviteFriendActivity::class.java)
                        MorePageOptions.Referral -> navigator.launchActivity(ReferralActivity::class.java)
                        // Sign-out only shows a confirmation. The logout itself is left to
                        // LogoutHelper2.
                        MorePageOptions.SignOut -> LogoutHelper2.showLogoutConfirmation(navigator.moreFragment.requireActivity())
                        MorePageOptions.Settings -> navigator.launchActivity(SettingsActivity::class.java)
                        MorePageOptions.CallerId -> navigator.moreFragment.startSpecificActivity(
                            CallerIDSelectionActivity::class.java
                        )
                        MorePageOptions.DID -> navigator.moreFragment.startSpecificActivity(DIDNumbersActivity::class.java)
                        MorePageOptions.Recharge -> navigator.launchActivity(RechargeOptionsActivity::class.java)
                        MorePageOptions.RechargeReport -> navigator.launchActivity(RechargeReportActivity::class.java)
                        // The Packages entry opens PackageActivity when a_2.b is true and
                        // PackageHomeActivity otherwise.
                        MorePageOptions.Packages -> if (a_2.b) navigator.launchActivity(PackageActivity::class.java) else navigator.launchActivity(PackageHomeActivity::class.java)
                        MorePageOptions.Rates -> navigator.launchActivity(RatesActivity::class.java)
                        MorePageOptions.Support -> navigator.launchActivity(HelpActivity::class.java)
                        MorePageOptions.SupportCall -> navigator.moreFragment.run {
                            // Extension may be "hours;number" or just "number"
                            val supportHour = SIPProvider.getConfiguration().SUPPORT_EXTENSION.toString().split(";")
                            val supportNo = when {
                                // The trim predicate `it <= ' '` strips spaces and any control
                                // characters from both ends, not only blanks.
                                supportHour.size == 2 -> supportHour[1].trim { it <= ' ' }
                                (supportHour.size == 1) -> supportHour[0].trim { it <= ' ' }
                                else -> {
                                    // Two or more semicolons, as in "a;b;c", give three or more
                                    // parts. That case shows the no-support-number toast instead
                                    // of dialling.
                                    toastLong(requireActivity().getString(StringRes.no_support_no_found))
                                    // This `return` sits inside an inline run, so it exits onClick
                                    // itself and skips the call below.
                                    return
                                }
                            }
                            IntentFactory.sendStartCall(activity, supportNo)
                        }
                        MorePageOptions.SupportMail -> navigator.moreFragment.run {
                            toastShort(requireActivity().getString(StringRes.rerouting_to_email_composition))
                            val recipient = getString(StringRes.supportEmailAddress)
                            // The subject format receives, in order, the user's full name, the app
                            // name and the user name.
                            val subject = String.format(
                                Locale.getDefault(),
                                getString(StringRes.mail_support_subject),
                                PreferenceDataManager.getFullName(),
                                getString(StringRes.app_name),
                                PreferenceDataManager.getUserName()
                            )
                            // The body format takes the same three values plus a literal version
                            // string as a fourth argument.
                            val text = String.format(
                                Locale.getDefault(),
                                getString(StringRes.email_support_composition),
                                PreferenceDataManager.getFullName(),
                                getString(StringRes.app_name),
                                PreferenceDataManager.getUserName(),
                                "1.0.8"
                            )
                            // EXTRA_EMAIL expects a String array, so the single recipient is
                            // wrapped in one.
                            val email = arrayOf(recipient)

                            // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
                            // The address itself is left empty here and supplied through the
                            // extras.
                            val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)).apply {
                                putExtra(Intent.EXTRA_SUBJECT, subject)
                                putExtra(Intent.EXTRA_TEXT, text)
                                putExtra(Intent.EXTRA_EMAIL, email)
                            }
                            startActivity(mailIntent)
                        }
                        // Rate-us opens the store listing with ACTION_VIEW, so whatever app
                        // handles that URL takes over.
                        MorePageOptions.RateUs -> navigator.moreFragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.dialer")
                            )
                        )
                        // The IVR extension from the SIP configuration is dialled as a free audio
                        // call from the More fragment's activity.
                        MorePageOptions.BalanceIVR -> CallLauncher.makeFreeAudioCall(
                            navigator.moreFragment.activity,
                            SIPProvider.getConfiguration().IVR_EXTENSION.toString()
                        )
                        MorePageOptions.NidVerification -> navigator.moreFragment.run {
                            // The NID verification link is a format string with the user name
                            // filled in.
                            val link = String.format(
                                Locale.getDefault(),
                                getString(StringRes.appNidVerificaionLink),
                                PreferenceDataManager.getUserName()
                            )
                            startWebViewActivity(WebViewActivity::class.java, link, null, getString(StringRes.nid_verification), false)
                        }
                        MorePageOptions.Faq -> navigator.moreFragment.run {
                            startWebViewActivity(WebViewActivity::class.java, requireActivity().getString(StringRes.faqLink), null, requireActivity().getString(StringRes.help_faq), false)
                        }
                        MorePageOptions.About -> navigator.launchActivity(AboutActivity::class.java)
                        MorePageOptions.BalanceTransfer -> navigator.launchActivity(BalanceTransferActivity::class.java)
                        // Share-log hands a SwitchRunnable built from the navigator to Executor.ex
                        // instead of doing the work here.
                        MorePageOptions.ShareLog -> Executor.ex(SwitchRunnable(navigator, 13))
                        // This screen is named only by a fully qualified class-name string, so
                        // there is no compile-time reference to it.
                        MorePageOptions.NewsFeed -> navigator.moreFragment.startSpecificActivity("com.solnetro.base.newsfeed.NewsfeedActivityNew")
                        MorePageOptions.BillPay -> navigator.moreFragment.startSpecificActivity(BillPayActivity::class.java)
                        // Earn-credit and video-stream screens are also reached by class name,
                        // through an explicit Intent built with setClassName.
                        MorePageOptions.EarnCredit -> navigator.moreFragment.startSpecificActivity(
                            Intent().setClassName(
                                navigator.moreFragment.requireActivity(),
                                "com.solnetro.base.videoadvertisement.EarnCreditActivity"
                            )
                        )
                        MorePageOptions.VideoStream -> navigator.moreFragment.startSpecificActivity(
                            Intent().setClassName(
                                navigator.moreFragment.requireActivity(),
                                "com.solnetro.base.videostream.VideoStreamingActivity"
                            )
                        )
                        MorePageOptions.PrivacyOptions -> navigator.moreFragment.run {
                            startWebViewActivity(WebViewActivity::class.java, getString(StringRes.privacyPolicyLink), null, getString(StringRes.privacy_policy), false)
                        }

                        MorePageOptions.TermsAndConditions -> navigator.moreFragment.run {
                            startWebViewActivity(WebViewActivity::class.java, getString(StringRes.termsAndConditionLink), null, getString(StringRes.term_and_conditions), false)
                        }

                        else -> navigator.launchActivity(AboutActivity::class.java)

                    }
                }
            }

            8 -> (target as VoiceMailModel).run {
                // Kind 8 builds an AudioMessage from the voicemail's id and local file path plus
                // the row's play button, seek bar and duration view. It then passes that message
                // to the shared ChatMediaPlayer instance.
                val item = payload as AudioMessageData
                ChatMediaPlayer.getInstance().handleAudioClick(
                    AudioMessage(
                        voiceMailID,
                        localFilePath,
                        item.playButton,
                        item.seekBar,
                        item.durationView
                    )
                )
            }

            // Tells the splash screen to exit, then terminates the process
            9 -> (target as ShowingPermissionDetailsActivity).run {
                (payload as Dialog).dismiss()
                // The broadcast uses the action "splash_intent" with an "exit" extra. setPackage
                // restricts delivery to receivers in this app's own package.
                val intent = Intent("splash_intent").apply {
                    putExtra("exit", "")
                    setPackage(packageName)
                }
                // The broadcast goes out first, because nothing after exitProcess runs.
                sendBroadcast(intent)
                // finishAffinity closes this task's activities before exitProcess(0) ends the
                // process.
                finishAffinity()
                exitProcess(0)
            }

            // Kind 10 opens a date picker on the given activity and reports the chosen date
            // through the FourSlotCallback.
            10 -> NetworkDialogUtils.showDatePicker(
                target as AppCompatActivity,
                payload as FourSlotCallback
            )

            // Kind 11 does the same for time, reporting through a CallbackDispatcher.
            11 -> NetworkDialogUtils.showTimePicker(
                target as AppCompatActivity,
                payload as CallbackDispatcher
            )

            else -> (target as ClickForwarder).run {
                (payload as View.OnClickListener).onClick(view)
                // The wrapped listener handles the click first, and only then does the
                // ClickForwarder target get dispatchEvent(1).
                dispatchEvent(1)
            }
        }
    }
}
