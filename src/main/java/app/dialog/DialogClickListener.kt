/*
 * A single dialog click listener that runs one of several actions, picked by the integer kind
 * given at construction. It casts target to the type that kind expects, so a mismatched pair
 * throws ClassCastException on the first click. Only kinds 4 and 5 read the clicked index. Kinds
 * 0, 2, 3, 6, 8, 9 and 10 dismiss the dialog themselves, kind 11 cancels it, and the remaining
 * branches leave it to the platform.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import androidx.fragment.app.FragmentActivity
import app.common.constants.StatusSettings
import app.dialer.tasks.DialogClickHandler
import app.dialogs.DialogClickListener as DialogItemClickListener
import app.permission.PermissionCallback
import app.res.StringRes
import app.res.XmlRes
import com.google.common.reflect.w_2
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.email.SendEmailActivity
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.StorageItemHolder
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ItemFilter
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ShowMediaItemsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogTabsFragment
import com.elvalio.logger.Timber
import java.io.File

/**
 * Dialog click listener that runs the action selected by [kind] on its [target].
 */
class DialogClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * The branch is chosen by kind, not by which. For example, a listener built with kind 6 sends
     * a transfer request whatever button or item was pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each branch casts this one local reference.
        val target = this.target
        when (kind) {
            0 -> {
                // Restore the default call settings, then reload the preferences.
                val fragment = target as CallSettingsFragment
                val context = AppContext.access.context
                // packageName + "_preferences" is the file Android's default shared preferences
                // use, so the fragment reads these values once the screen is rebuilt below.
                val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
                val edit = sharedPreferences.edit()
                // This one set is filled for the free-call key, cleared, then refilled for the
                // paid-call key.
                val keepAfterPurchase = HashSet<String>()
                val allCodecs = arrayOf(
                    AudioCodecs.CODEC_OPUS,
                    AudioCodecs.CODEC_G729,
                    AudioCodecs.CODEC_G711_ALAW,
                    AudioCodecs.CODEC_G711_ULAW
                )
                // The range 0..3 covers all four array indices, so the free-call set holds every
                // codec name, OPUS included.
                for (i2 in 0..3) {
                    keepAfterPurchase.add(allCodecs[i2].name)
                }
                Timber.d("KEY_AUDIO_CODECS_FOR_FREE_CALL: %s", keepAfterPurchase)
                edit.putStringSet(CallSettingsFragment.audioCodecsFreeCallKey, keepAfterPurchase)
                keepAfterPurchase.clear()
                // The paid-call set gets three names, without OPUS.
                for (codec in arrayOf(
                    AudioCodecs.CODEC_G729,
                    AudioCodecs.CODEC_G711_ALAW,
                    AudioCodecs.CODEC_G711_ULAW
                )) {
                    keepAfterPurchase.add(codec.name)
                }
                Timber.d("KEY_AUDIO_CODECS_FOR_PAID_CALL: %s", keepAfterPurchase)
                edit.putStringSet(CallSettingsFragment.audioCodecsPaidCallKey, keepAfterPurchase)
                // The sample rate is looked up from 16000 and stored as text, like the bit rate
                // below.
                Timber.d("KEY_OPUS_SAMPLE_RATE: %s", AudioSampleRate.getSampleRate(16000).value())
                edit.putString(
                    CallSettingsFragment.opusSampleRateKey,
                    AudioSampleRate.getSampleRate(16000).value().toString()
                )
                Timber.d("KEY_OPUS_BIT_RATE: %s", 32000)
                // Stored as the string "32000", not as an int.
                edit.putString(CallSettingsFragment.opusBitRateKey, 32000.toString())
                Timber.d("KEY_CARD_PAYMENT_API_TYPE: %s", ITelPaymentApiType.CybersourceCard)
                edit.putString(
                    CallSettingsFragment.cardPaymentApiTypeKey,
                    ITelPaymentApiType.CybersourceCard.name
                )
                Timber.d("KEY_AUTO_CALL_MERGE: %s", true)
                edit.putBoolean(CallSettingsFragment.callMergeKey, true)
                Timber.d("KEY_AUTO_CALL_MERGE: %s", true)
                edit.putBoolean(CallSettingsFragment.lipSyncKey, true)
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // reload below already sees the new defaults.
                edit.apply()
                // The screen is cleared first so the XML is loaded into an empty screen rather
                // than added next to the existing preferences.
                fragment.setPreferenceScreen(null)
                fragment.addPreferencesFromResource(XmlRes.config_preferences)
                fragment.setupListPreferences()
                dialog.dismiss()
            }

            2 -> {
                // Open this app's store page.
                val aboutActivity = target as AboutActivity
                // The dialog closes before the store page is launched.
                dialog.dismiss()
                // If building the market intent throws, the fallback web URL intent is used
                // instead, and it gets none of the flags.
                val intent = try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + aboutActivity.packageName)
                    )
                    // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a separate task.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    intent
                } catch (e: Exception) {
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + aboutActivity.packageName)
                    )
                }
                aboutActivity.startSpecificActivity(intent)
            }

            3 -> {
                // ShowMediaItems: delete selected files from disk, remove
                // them from StorageItemHolder, reapply the filter.
                val showMediaItemsActivity = target as ShowMediaItemsActivity
                // Safe calls skip deletion when there is no view model or selection. A missing
                // file or a failed delete is only logged, and the loop goes on to the next item.
                showMediaItemsActivity.viewModel?.selectedItems?.iterator()?.forEach { queryItemChatList ->
                    val filepath = queryItemChatList.filepath
                    val file = File(filepath)
                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            Timber.Forest.logMessage("File at $filepath deleted successfully.")
                        } else {
                            Timber.Forest.logMessage("Failed to delete file at $filepath.")
                        }
                    } else {
                        Timber.Forest.logMessage("File at $filepath does not exist.")
                    }
                }
                Timber.Forest.logMessage("checking size of filter data ${StorageItemHolder.items.size}")

                // Unlike the loop above, !! throws NullPointerException when viewModel or
                // selectedItems is null. Items leave StorageItemHolder even if deleting their file
                // failed.
                StorageItemHolder.items
                    .removeAll(showMediaItemsActivity.viewModel?.selectedItems!!)
                // The selection is not cleared, so this is still the number of items just handled.
                val size2 = showMediaItemsActivity.viewModel?.selectedItems!!.size
                Timber.Forest.logMessage("checking size of filter data $size2")
                Timber.Forest.logMessage("checking size of filter data ${StorageItemHolder.items.size}")
                val mediaItemAdapter = showMediaItemsActivity.adapterForMediaShow
                // The adapter first gets the full remaining list, then the current mediaFilter
                // narrows it again.
                mediaItemAdapter.updateData(StorageItemHolder.items)
                ItemFilter(mediaItemAdapter).filter(showMediaItemsActivity.mediaFilter)
                dialog.dismiss()
            }

            4 -> {
                // Pick a presence state; flagged states first ask for a time window.
                val obj = target as w_2
                // which indexes two parallel lists in StatusSettings. The flag picks whether a
                // duration prompt follows, and the number names the PresenceState. A null or
                // differently typed entry makes the cast throw.
                val status = StatusSettings.statusFlags.get(which) as Boolean
                val intValue = (StatusSettings.statusOptionsLive.get(which) as Number).toInt()
                if (status) {
                    val text = PresenceState.getState(intValue).getText()
                    // The order of these six labels, from half an hour to one month, is the index
                    // order the nested listener receives.
                    val arrayList = ArrayList<String>()
                    arrayList.add(Supplier.getString(StringRes.half_hour))
                    arrayList.add(Supplier.getString(StringRes.one_hour))
                    arrayList.add(Supplier.getString(StringRes.six_hour))
                    arrayList.add(Supplier.getString(StringRes.one_day))
                    arrayList.add(Supplier.getString(StringRes.one_week))
                    arrayList.add(Supplier.getString(StringRes.one_month))
                    val dialogBuilder = DialogFactory.getDialogBuilder(obj.b as FragmentActivity)
                    dialogBuilder.setTitle(Supplier.getString(StringRes.select_status_time))
                    // Picking a duration is handled by the aliased listener with code 3, obj and
                    // the state text.
                    dialogBuilder.setItems(
                        arrayList.toTypedArray(),
                        DialogItemClickListener(3, obj, text)
                    )
                    dialogBuilder.setNegativeButton(
                        Supplier.getString(StringRes.cancel),
                        DialogClickHandler(21)
                    )
                    dialogBuilder.create().show()
                } else {
                    val text2 = PresenceState.getState(intValue).getText()
                    // Unflagged states skip the second dialog and pass their text straight to obj.
                    obj.P(text2)
                }
            }

            5 -> {
                // AccountPrivacy: remember the selected index.
                val accountPrivacyActivity = target as AccountPrivacyActivity
                // Only which is stored. Nothing is saved and the dialog is not closed here.
                accountPrivacyActivity.selectedIndex = which
            }

            6 -> {
                // BalanceTransfer: send the transfer request.
                val balanceTransferFragment = target as BalanceTransferFragment
                // The dialog closes before the network request starts.
                dialog.dismiss()
                val viewModel = balanceTransferFragment.viewModel
                val balanceTransferWithOTPVerificationApi =
                    BalanceTransferWithOTPVerificationApi.getInstance()
                // A null LiveData value makes either cast throw before any request is made.
                val receiverNumber = viewModel.receiverNumber.value as String
                val amount = viewModel.amount.value as String
                // The outcome is reported to TransferRequestCallback, which holds the same
                // viewModel.
                balanceTransferWithOTPVerificationApi.makeTransferRequest(
                    receiverNumber,
                    amount,
                    TransferRequestCallback(viewModel)
                )
            }

            7 -> {
                // SplashScreen: close the activity.
                val splashScreenActivity = target as SplashScreenActivity
                splashScreenActivity.finish()
            }

            8 -> {
                // CallLogList (ui2): run the task in the background, then dismiss.
                val callLogListFragment2 = target as CallLogTabsFragment
                // dismiss runs right after the task is handed to Executor.ex; it does not wait for
                // the task to finish.
                Executor.ex(SwitchRunnable(callLogListFragment2, 17))
                dialog.dismiss()
            }

            9 -> {
                // SendEmail: dismiss and finish activity.
                val sendEmailActivity = target as SendEmailActivity
                dialog.dismiss()
                // The dialog closes before its activity finishes.
                sendEmailActivity.finish()
            }

            10 -> {
                // AudioPlayer: dismiss and finish activity.
                val audioPlayerActivity = target as AudioPlayerActivity
                dialog.dismiss()
                audioPlayerActivity.finish()
            }

            11 -> {
                // Report the permission as rejected.
                val permissionCallback = target as PermissionCallback
                permissionCallback.onPermissionRejected()
                // cancel rather than dismiss, so any cancel listener on the dialog also runs.
                dialog.cancel()
            }

            else -> {
                // Confirm the JavaScript dialog.
                val jsResult = target as JsResult
                // This branch covers kind 1 and every number not listed above, so target must be a
                // JsResult.
                jsResult.confirm()
            }
        }
    }
}
