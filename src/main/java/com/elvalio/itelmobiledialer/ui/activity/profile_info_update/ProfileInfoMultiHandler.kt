/*
 * Implements several unrelated callback interfaces in one class, and the object held in target
 * decides which screen or view model receives each callback, while the integer kind chooses the
 * branch in the two API-response methods. The callbacks cast target to the type their role
 * expects: ProfileInfoUpdateActivity for image picks, DashboardActivity for search text,
 * DidInfoViewModel, BalanceTransferViewModel or PackageViewModel for API results,
 * RoamingDetailsFragment for forwarding, SplashScreenActivity for the splash check and
 * PrepareDialerViewModel for sync time, so a target of the wrong type fails at the cast.
 * View-model results go out with postValue, so they may arrive on any thread. The companion adds a
 * character shift keyed on the stored user name and a broadcaster for two backup-status events.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import app.event.EventSnapshot

import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData
import com.solnetro.base.apputil.utils.GsonSingleton
import com.solnetro.base.apputil.utils.image.ImagePickerListener
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse
import com.solnetro.base.data.api.roaming.PackageItem
import com.solnetro.base.data.api.roaming.PackageResponseData
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferResponse
import com.elvalio.itelmobiledialer.ui.feature.did.info.BuyDidResult
import com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import com.elvalio.logger.Timber

import java.util.ArrayList

import res.R

import search.SearchListener
import app.search.SearchState

/**
 * Multi-purpose handler; [kind] selects which of the implemented roles an instance plays
 * and what [target] holds.
 */
class ProfileInfoMultiHandler :
    ImagePickerListener,
    OnDIDNumberForwardResponse,
    androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition,
    androidx.appcompat.widget.SearchView.OnQueryTextListener,
    app.permission.PermissionCallback,
    callback.ApiResponseCallback
{
    // Only onSuccess and onFailed branch on this value; every other callback ignores it and relies
    // on target alone.
    val kind: Int
    // Mutable so it can be assigned after construction; with the (kind, flag) constructor it stays
    // null, and any callback that casts it then fails.
    var target: Any? = null

    // Leaves target null, so an instance built this way is only usable for callbacks that never
    // read target, such as onQueryTextSubmit, unless target is set afterwards.
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun pickCancelled(pickType: Int) {
        val activity: ProfileInfoUpdateActivity = target as ProfileInfoUpdateActivity
        activity.toastShort(activity.getString(R.string.error_no_image_selected))
    }

    override fun onImagePicked(pickedImageUri: Uri?, pickType: Int) {
        // The URI is stored on the view model before the avatar is drawn, so a later save sees the
        // picked image even if drawing falls back to the default.
        val activity: ProfileInfoUpdateActivity =
            target as ProfileInfoUpdateActivity
        if (pickedImageUri != null) {

            try {
                activity.viewModel.imageUri = pickedImageUri
                // If loading the URI throws inside this helper, the avatar shows R.drawable.person
                // instead.
                ImageUtil.setImageButDefaultOnException(
                    activity,
                    pickedImageUri,
                    activity.avatarView,
                    R.drawable.person
                )
                activity.alert(
                    activity.getString(
                        R.string.error_image_cropping_not_supported
                    )
                )
            } catch (e: Exception) {
                // Any exception from storing or drawing the image is logged and reported to the
                // user as no image selected.
                e.printStackTrace()
                Timber.e(
                    "REQUEST_IMAGE_CAPTURE: %s",
                    e.message
                )
                activity.toastShort(activity.getString(R.string.error_no_image_selected))
            }
        } else {
            activity.toastShort(activity.getString(R.string.error_no_image_selected))
        }
    }

    override fun onImageRemoved(removedImageUri: Uri?) {
        val activity: ProfileInfoUpdateActivity =
            target as ProfileInfoUpdateActivity
        activity.viewModel.imageUri = removedImageUri
        // Updates binding.profileImage, the same view onImagePicked updates as avatarView.
        ImageUtil.setImageButDefaultOnException(
            activity, removedImageUri, activity.binding.profileImage, R.drawable.person
        )
    }

    override fun onPermissionGranted() {
        Timber.i("got mic permission")
        // The flag is written before the activity is replaced, so whatever starts next can already
        // read it.
        PreferenceDataManager.quickPut("GIVEN_ALL_PERMISSIONS", true)
        val holder = target as com.koushikdutta.async.http.k_2
        val openDialer =
            Intent(holder.b as ShowingPermissionDetailsActivity, PrepareDialerActivity::class.java)
        // Assigning flags replaces any existing ones; NEW_TASK with CLEAR_TASK makes
        // PrepareDialerActivity the root of a fresh task, and the following addFlags calls add to
        // that set.
        openDialer.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        openDialer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openDialer.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        (holder.b as ShowingPermissionDetailsActivity).startActivityForResult(openDialer, 0)
        (holder.b as ShowingPermissionDetailsActivity).overridePendingTransition(0, 0)
        (holder.b as ShowingPermissionDetailsActivity).finish()
    }

    override fun onPermissionRejected() {
        Timber.i("mic permission denied")
        val holder = target as com.koushikdutta.async.http.k_2
        (holder.b as ShowingPermissionDetailsActivity).showExitDialog()
    }

    // Returning false lets SearchView perform its default submit action.
    override fun onQueryTextSubmit(s: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        Timber.i("onQueryTextChange newText %s", newText)
        val dashboard = target as DashboardActivity
        // Refreshes currentSearchEvent first so the read below sees the event for the current
        // screen.
        dashboard.updateSearchEvent()
        val searchEvent: SearchEvent? = dashboard.currentSearchEvent
        if (searchEvent != null) {
            Timber.i(
                "*** searchString changed $searchEvent newText $newText",
            )

            // A null text becomes an empty query, so listeners never receive null.
            SearchState.query = newText ?: ""
            SearchState.event = searchEvent
            // Every registered listener is cast to SearchListener and searched with the same
            // stored event and query.
            for (searchListener in SearchState.listeners) {
                (searchListener as SearchListener).performSearch(
                    searchEvent,
                    SearchState.query
                )
            }
        }
        Timber.i("onCreateOptionsMenu true --")
        // Reports the change as handled even when no search event exists and nothing was searched.
        return true
    }

    override fun onSuccess(response: String?) {

        // On success, kind 2 feeds a DID purchase result, kind 1 a balance-transfer OTP result,
        // and every other kind a package list.
        when (kind) {
            2 -> {
                val dialViewModel: DidInfoViewModel = target as DidInfoViewModel
                // A null response throws at the !! before anything is posted.
                dialViewModel.buyDidResponse().postValue(BuyDidResult(response!!, true))
            }

            1->{
                Timber.a("transferWithOtp onSuccess: $response")
                val parsed = DataUtil.parseApiResponse(response!!)
                (target as BalanceTransferViewModel).onBalanceTransferOTPSubmitResponse.postValue(
                    BalanceTransferResponse(parsed.statusCode, parsed.message)
                )
            }

            else -> {
                Timber.a("availablePackagesRequest response: $response")
                // The JSON body is parsed with the shared Gson instance and its response field is
                // posted as the available-package list.
                val packagesData = GsonSingleton.getInstance()
                    .getObject(response, PackageResponseData::class.java)
                val viewModel: PackageViewModel = target as PackageViewModel
                viewModel.availablePackageItemList.postValue(
                    packagesData!!.response as ArrayList<PackageItem>
                )
                // The spinner is hidden only after the list has been posted.
                viewModel.visibleProgressBarAvailablePackages.postValue(false)
            }
        }

    }

    override fun onFailed(s: String?) {
        // On failure, kinds 2, 1 and 4 mirror the success targets; any other kind only dismisses
        // the progress of a RoamingDetailsFragment.
        when (kind) {
            2 -> {
                val dialViewModel: DidInfoViewModel = target as DidInfoViewModel
                dialViewModel.buyDidResponse().postValue(
                    BuyDidResult(
                        s ?: "Buy DID request error",
                        false
                    )
                )
            }
            1->{
                Timber.d("transferWithOtp onFailed: $s")
                // The failure body is parsed like a success body; a null body throws at the !!.
                val parsed = DataUtil.parseApiResponse(s!!)
                (target as BalanceTransferViewModel).onBalanceTransferOTPSubmitResponse.postValue(
                    BalanceTransferResponse(parsed.statusCode, parsed.message)
                )
            }

            4 -> {
                Timber.a("availablePackagesRequest error: $s")
                val viewModel: PackageViewModel = target as PackageViewModel
                // Posting an empty list clears any previously shown packages.
                viewModel.availablePackageItemList.postValue(ArrayList<PackageItem>())
                viewModel.visibleProgressBarAvailablePackages.postValue(false)
            }

            else -> {
                (target as RoamingDetailsFragment).dismissProgress()
            }
        }

    }

    override fun onForwardSuccess(s: String) {
        val roamingDetails: RoamingDetailsFragment = target as RoamingDetailsFragment

        roamingDetails.dismissProgress()

        // The DID info is changed in place; when it is null nothing is set, yet the null is still
        // persisted below.
        val didv3: DIDV3? = roamingDetails.viewModel.roamingDidInfo
        didv3?.forwardedNumber = PreferenceDataManager.getUserName()
        // Persisted after the change so the stored copy carries the user name as forwarded number
        // before the UI is refreshed.
        PreferenceDataManager.setRoamingDIDInfo(roamingDetails.viewModel.roamingDidInfo)
        roamingDetails.viewModel.changeForwardingInUi()
    }

    override fun shouldKeepOnScreen(): Boolean {
        // The splash screen keeps showing while this returns true; the flag is read from the
        // activity on every call.
        return (target as SplashScreenActivity).keepOnScreen
    }

    fun onSyncTime(syncTime: Long) {
        val syncViewModel = target as PrepareDialerViewModel
        // The sync time is saved before contactSyncLocalStatus fires, so observers already see the new
        // time.
        ContactSyncApi.getInstance().saveLastSyncTime(syncTime)
        (syncViewModel.contactSyncLocalStatus.value as MutableLiveData<Any?>).postValue(java.lang.Boolean.TRUE)
    }

    companion object {

        @JvmStatic
        fun decodeString(text: String): String {
            // Undoes encodeString only while the stored user name is the same one used to encode.
            val builder = StringBuilder()
            val userName = PreferenceDataManager.getUserName()
            var sum = 0
            // Adds the UTF-16 code of every user-name character.
            for (index in 0 until userName.length) {
                sum += userName[index].code
            }
            // Every character is shifted by a value derived from the user name.
            val shift = sum % 71
            for (index in 0 until text.length) {
                // With shift 53, the character 'v' (118) becomes 'A' (65).
                builder.append((text[index].code - shift).toChar())
            }
            // Only the length is logged, not the decoded text.
            Timber.d("decodeString length: %s", builder.length)
            return builder.toString()
        }

        @JvmStatic
        fun encodeString(text: String): String {
            val builder = StringBuilder()
            val userName = PreferenceDataManager.getUserName()
            var sum = 0
            for (index in 0 until userName.length) {
                sum += userName[index].code
            }
            // Every character is shifted by a value derived from the user name.
            val shift = sum % 71
            for (index in 0 until text.length) {
                // With shift 53, 'A' (65) becomes 'v' (118); decodeString subtracts the same shift
                // to restore it.
                builder.append((text[index].code + shift).toChar())
            }
            Timber.d("encodeString length: %s", builder.length)
            return builder.toString()
        }

        @JvmStatic
        fun notifyBackupStatus() {
            // Two events are dispatched in order: a Drive backup progress event first, then the
            // backup operation status built below.
            DialerEventHook.getInstance()
                .dispatchEvent(
                    DialerEvent.DriveBackupProgress,
                    DriveChatBackupProgressData(
                        true,
                        false,
                        0
                    )
                )
            // The backup status event's payload, as DriveTask and DriveBackupCallback build it:
            // no view refresh (ringing), Drive reachable (muted) and permitted (onHold), status 0.
            val existingBackupModel = EventSnapshot.newBuilder().apply {
                ringing = false
                muted = true
                status = 0
                onHold = true
            }.build()

            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.BackUpOperationStatus,
                existingBackupModel
            )
        }
    }
}
