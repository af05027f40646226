/*
 * Routes callbacks from several listener interfaces (DID list and unsubscribe replies, profile
 * picture upload, permission results, search text) and a Reed-Solomon decode step through one
 * object whose behaviour is chosen by the integer type and whose state lives in target. Each
 * callback casts target to the class it expects, so target must be set to the matching object
 * before the callback fires, or the cast throws. Where one callback serves two uses, the type
 * value picks the branch: 5 for permission callbacks, 0 for onFailed.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.ScanResult
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.koushikdutta.async.http.k_2
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.ui.activity.QrScan.QrGeneratorActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.SubscribedDIDList
import com.elvalio.logger.Timber

import app.permission.PermissionCallback as PermissionListener
import app.permission.PhonePermission as PermissionManager
import app.qrcode.ScanQrCodeFragment as QrScannerFragment

import java.lang.reflect.InvocationTargetException
import java.util.Locale


/**
 * One instance serves just one use, fixed by type and target when it is constructed.
 */
class SettingsCallbackHandler : OnDIDUnsubscribedResponse, ProfilePictureUploadListener, SearchView.OnQueryTextListener,
    OnDIDListResponse, PermissionListener {

    /**
     * Picks the branch inside shared callbacks and, in the single-argument constructor, the kind
     * of target that gets built.
     */
    @JvmField
    val type: Int

    /**
     * Public and mutable, so a caller may assign or swap it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * The boolean is ignored and target stays null.
     */
    constructor(type: Int, unused: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Only types 15 and 19 get a special target; every other type gets the ReedSolomonDecoder
     * that decodeReedSolomon needs.
     */
    constructor(type: Int) {
        this.type = type
        // For type 19, target may be null when DeviceQuirks returns no quirk.
        target = when (type) {
            15 -> LinkedHashSet<Any?>()
            19 -> DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            else -> ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64)
        }
    }

    /**
     * Corrects bytes in place: the range is copied to ints, fixed by the decoder held in target,
     * then copied back.
     */
    @Throws(ChecksumException::class)
    fun decodeReedSolomon(
        bytes: ByteArray,
        dataOffset: Int,
        dataLength: Int,
        ecBytes: Int,
        mode: Int
    ) {
        // For example, with dataLength 10 and ecBytes 10, size is 20.
        val size = dataLength + ecBytes
        val reedSolomonDecoder: ReedSolomonDecoder = target as ReedSolomonDecoder
        // mode 0 uses every byte, otherwise only every second byte starting at index mode - 1
        val ints = IntArray(size / if (mode == 0) 1 else 2)
        // With mode 1 and size 20, the even indices 0, 2, …, 18 fill ints[0..9]. With mode 2, the
        // odd indices fill them.
        for (i in 0 until size) {
            if (mode == 0 || i % 2 == mode - 1) {
                ints[i / (if (mode == 0) 1 else 2)] = bytes[i + dataOffset].toInt() and 0xFF
            }
        }
        // The error-correction count is halved to match, so the decoder gets 5 with mode 1 and
        // ecBytes 10.
        try {
            reedSolomonDecoder.decode(ints, ecBytes / (if (mode == 0) 1 else 2))
        } catch (ignored: ReedSolomonException) {
            // Decoder failures are reported as the checksum exception that the method declares.
            throw ChecksumException.getChecksumInstance()
        }
        // Only the data part is written back; the corrected error-correction bytes stay in ints.
        for (i in 0 until dataLength) {
            if (mode == 0 || i % 2 == mode - 1) {
                bytes[i + dataOffset] = ints[i / (if (mode == 0) 1 else 2)].toByte()
            }
        }
    }

    /**
     * Expects target to be a RoamingDIdViewModel.
     */
    override fun onDidListResponse(didV3List: List<DIDV3?>?) {
        Timber.Forest.a("enableRoaming:2 ${didV3List?.size}")
        val viewModel = target as RoamingDIdViewModel
        if (!didV3List.isNullOrEmpty()) {
            for (didV3 in didV3List) {
                val expireAfterInSec = didV3?.expireAfterInSec
                // Expiries of 1200 and 7200 seconds post the second DID, because only values over
                // 3600 seconds count.
                if (expireAfterInSec!! > 3600L) {
                    viewModel.roamingDid.value.postValue(
                        SubscribedDIDList(didV3, true)
                    )
                    // Returning here skips the state reset, so only the first matching DID is
                    // posted.
                    return
                }
            }
            // Reached when no DID passes the 3600-second test, and handled the same way as an
            // empty or null list.
            viewModel.updateState(RoamingDIdViewModel.defaultState())
        } else {
            viewModel.updateState(RoamingDIdViewModel.defaultState())
        }
    }

    /**
     * Type 5 expects a holder whose b is an Activity; any other type expects the QR scanner
     * fragment.
     */
    override fun onPermissionGranted() {
        when (type) {
            // The first grant leads to a second permission request, whose listener is built from
            // this handler and the value 12.
            5 -> {
                val holder = target as androidx.work.impl.model.TaggedPairCallback
                val permissionManager = PermissionManager.getInstance(holder.b as Activity)
                permissionManager.requestPermission(holder.b as Activity, k_2(this, 12))
            }

            else -> {
                // Hides view d and shows views e and c of the fragment's binding.
                val fragment = target as QrScannerFragment
                (fragment.binding!!.d as LinearLayout).visibility = View.GONE
                (fragment.binding!!.e as TextView).visibility = View.VISIBLE
                (fragment.binding!!.c as DecoratedBarcodeView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The type-to-target rule is the same as in onPermissionGranted.
     */
    override fun onPermissionRejected() {
        when (type) {
            5 -> {
                val activity = (target as androidx.work.impl.model.TaggedPairCallback).b as Activity
                com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(
                    activity,
                    R.string.call_permission_denied,
                    activity,
                    1
                )
            }

            else -> {
                val activity = (target as QrScannerFragment).activity
                // Inside a QrGeneratorActivity the pager moves back to page 0; any other host
                // activity is left unchanged.
                val qrGeneratorActivity = if (activity is QrGeneratorActivity) activity else null
                if (qrGeneratorActivity != null) {
                    (qrGeneratorActivity.binding.viewPager as ViewPager2).setCurrentItem(0)
                }
            }
        }
    }

    /**
     * Type 0 expects a DIDNumberSettingsViewModel; any other type expects a RoamingDIdViewModel.
     */
    override fun onFailed(errorMessage: String?) {
        when (type) {

            // Posting false pairs with the true that onUnsubscribeSuccess posts, so observers get
            // the outcome on one LiveData.
            0 -> {
                Timber.Forest.d(errorMessage ?: "unsubscribeDIDRequest onFailed")
                (target as DIDNumberSettingsViewModel).cancelDidResponse.postValue(false)
            }

            else -> {
                // A null, unsubscribed entry is posted before the state is reset to its default.
                val viewModel = target as RoamingDIdViewModel
                viewModel.roamingDid.value.postValue(
                    SubscribedDIDList(null, false)
                )
                viewModel.updateState(RoamingDIdViewModel.defaultState())
            }
        }

    }

    /**
     * Runs after the front picture succeeds and starts the back-picture upload; its listener is
     * built from the view model and the value 8.
     */
    override fun onProfilePictureUploaded() {
        Timber.Forest.a("uploadFrontNIDRequest for Front NID")
        val viewModel = target as ProfileViewModel
        Timber.Forest.a("uploadBackNIDRequest")
        ProfileApi.uploadNidBackPicture(
            Uri.fromFile(
                ProfilePicUploadDownloadHelper.getNIDBackPictureFile(
                    null
                )
            ).path,
            k_2(viewModel, 8)
        )
    }

    /**
     * Expects target to be a DIDNumberSettingsViewModel.
     */
    override fun onUnsubscribeSuccess(successMessage: String?) {
        Timber.Forest.a("unsubscribeDIDRequest onUnsubscribeSuccess: $successMessage")
        (target as DIDNumberSettingsViewModel).cancelDidResponse.postValue(true)
    }

    /**
     * Posts false on the same LiveData that the front NID upload uses.
     */
    override fun onFailure(e: Exception) {
        Timber.Forest.d("uploadFrontNIDRequest onFailure e %s", e.toString())
        (target as ProfileViewModel).uploadFrontNidResponse.postValue(false)
    }

    /**
     * Returning false leaves submission to the SearchView's default handling; filtering happens
     * only as the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Rebuilds the filtered list on each keystroke from the fragment's full countries list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val countryCopy: ArrayList<Country> = ArrayList()
        Timber.Forest.a("onQueryTextChange: %s", newText)
        val fragment = target as RatesFragment
        // Name and ISO code match case-insensitively anywhere in the string, while the dialing
        // code must start with the text. So "88" matches a code that starts with 88, and empty
        // text matches every country.
        fragment.countries.forEach {
            if ((it.name.lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault()))
                        or it.isoCode.lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault())))
                or it.dialingCode.startsWith(newText)
            ) countryCopy.add(it)
        }
        val adapter = fragment.adapter
        // With no adapter yet, the filtered list is dropped.
        if (adapter != null) {
            adapter.countries = countryCopy
            adapter.notifyDataSetChanged()
        }

        // Returning true marks the text change as handled here.
        return true
    }

}
