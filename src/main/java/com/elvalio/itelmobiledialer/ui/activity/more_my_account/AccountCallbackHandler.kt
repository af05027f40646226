/*
 * Lets one object serve many callback interfaces by keeping an untyped target and an integer kind,
 * then casting target to whatever type each callback needs. City-list, unsubscribe,
 * profile-upload, OTP and timeout callbacks post their results into LiveData on a view model. The
 * permission callbacks either start the camera provider or place a paid call, and encode copies an
 * InputStream into a file using a pooled buffer. The kind given at construction must match the
 * target's type: onFailed, both permission callbacks and toString branch on kind, and every other
 * method casts target without checking it.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.camera.camera2.internal.DispatchRunnable
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData

import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse
import com.solnetro.base.data.api.did.api.models.City
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import app.auth.CodeSentListener
import app.auth.ErrorResult
import app.auth.SuccessResult
import com.elvalio.itelmobiledialer.ui.activity.sign_up.OtpRequest
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.add.CityListResult
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.itelmobiledialer.util.GroupCallJoiner
import com.elvalio.itelmobiledialer.util.CallSessionUtil
import com.elvalio.logger.Timber

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Hashtable

import app.res.StringRes

class AccountCallbackHandler : PublishTimeoutListener, CodeSentListener, OnCityListResponse,
    ProfilePictureUploadListener, OnDIDUnsubscribedResponse,
    com.bumptech.glide.load.Encoder<Any>, app.permission.PermissionCallback {

    /**
     * Only onFailed, onPermissionGranted, onPermissionRejected and toString read kind; every other
     * method ignores it and relies on target's type alone.
     */
    val kind: Int
    /**
     * Public and mutable, so assigning a different object changes what every later callback casts
     * and acts on.
     */
    @JvmField var target: Any?

    constructor(
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    /**
     * flag is never read and target starts as null, so target must be assigned through the field
     * before any method that casts it is called.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    constructor(config: Quirks) : this(config.get(CaptureSessionOnClosedNotCalledQuirk::class.java), 26)

    /**
     * Copies all quirks into a new list and wraps it read-only, so later changes to config do not
     * reach target; kind 12 makes toString print this list.
     */
    constructor(config: Quirks, marker: Byte) : this(Collections.unmodifiableList(ArrayList(config.getAll(Quirk::class.java))), 12)

    override fun onCityListResponse(cities: List<*>?) {
        // A null list is logged as 0 cities through the elvis fallback.
        Timber.info("onCityListResponse: ${cities?.size ?: 0} cities")
        ((target as AddDidViewModel).cityListResult.value as MutableLiveData<Any?>).postValue(CityListResult(cities as List<City>?, null))
    }

    /**
     * With kind 2, the message becomes the error of a CityListResult, for example
     * CityListResult(null, "timeout"). Any other kind treats the failure as a failed unsubscribe
     * and posts false.
     */
    override fun onFailed(msg: String?) {
        when (kind) {
            2 -> ((target as AddDidViewModel).cityListResult.value as MutableLiveData<Any?>).postValue(CityListResult(null, msg))
            else -> ((target as RoamingDIdViewModel).unsubscribeResult.value as MutableLiveData<Any?>).postValue(false)
        }
    }

    /**
     * The posted message falls back to "Unknown Error" when the exception has no message, while
     * the log line uses localizedMessage.
     */
    override fun onFailure(exception: Exception) {
        Timber.d("uploadProfilePicToServer failed for %s", exception.localizedMessage)
        (target as ProfileViewModel).uploadProfilePictureResponse.postValue(Pair(false, exception.message ?: "Unknown Error"))
    }

    override fun onProfilePictureUploaded() {
        Timber.info("uploadProfilePicToServer success")
        (target as ProfileViewModel).uploadProfilePictureResponse.postValue(Pair(true, ""))
    }

    override fun onPermissionGranted() {
        when (kind) {
            // The future is stored on the activity before the listener is added, so the activity
            // holds it by the time the listener runs on the main executor.
            3 -> (target as NidCaptureXActivity).let {
                ProcessCameraProvider.getInstance(it)
                    .also { future -> it.cameraProviderFuture = future }
                    .addListener(SwitchRunnable(it, 9), androidx.core.content.ContextCompat.getMainExecutor(it))
            }
            else -> {
                val call = target as androidx.work.impl.model.ReferencePair
                val activity = call.b as Activity
                val phoneNumber = call.c as String
                Timber.d(
                    "makePaidAudioCallWithPermission phoneNumber %s",
                    phoneNumber
                )
                // The call type is set before the paid call is sent, so the session is tagged as paid when the
                // call starts.
                GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.PAID_CALL
                IntentFactory.sendStartPaidCall(activity, phoneNumber)
            }
        }
    }

    override fun onPermissionRejected() {
        when (kind) {
            // Without camera permission the capture screen cannot work, so the user is told why
            // and the activity is closed.
            3 -> (target as NidCaptureXActivity).let {
                it.toastLong(it.getString(StringRes.permissions_not_granted_by_the_user))
                it.finish()
            }
            else -> ((target as androidx.work.impl.model.ReferencePair).b as Activity).let {
                com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(it, StringRes.call_permission_denied, it, 1)
            }
        }
    }

    override fun onCodeSent() {
        Timber.info("onCodeSent")
        (target as SignUpViewModel).run {
            // setValue updates observers synchronously and, as LiveData requires, must be called
            // on the main thread.
            otpRequestResponse.setValue(OtpRequest(true, null, null))
        }
    }

    /**
     * Delegates to MyAccountActivity's view model, so target must be that activity.
     */
    override fun onTimeout() {
        (target as MyAccountActivity).viewModel.handleTimeout()
    }

    override fun onUnsubscribeSuccess(destinationDid: String?) {
        (target as RoamingDIdViewModel).run {
            (unsubscribeResult.value as MutableLiveData<Any?>).postValue(true)
            // Reloads the DID list with the default filter after success, so observers see the
            // list without the removed number.
            fetchDids(RoamingDIdViewModel.defaultFilter())
        }
    }

    override fun onVerificationCompleted(credential: SuccessResult) {
        Timber.info("onVerificationCompleted")
        (target as SignUpViewModel).run {
            // The OTP result is delivered immediately through setValue, while hiding the progress
            // indicator is queued through postValue.
            otpRequestResponse.setValue(OtpRequest(false, credential, null))
            progressVisibility.postValue(View.GONE)
        }
    }

    override fun onVerificationFailed(e: ErrorResult) {
        Timber.d("onVerificationFailed ${e.exception}")
        (target as SignUpViewModel).run {
            otpRequestResponse.setValue(OtpRequest(false, null, e))
            // Clears the entered code after a failed verification so the user can type it again.
            otpText.postValue("")
        }
    }

    override fun encode(data: Any, file: File, options: com.bumptech.glide.load.Options): Boolean = with(
        target as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
    ) {
        // Borrows a 65536-byte buffer from the pool; a 150000-byte stream is copied in reads of
        // 65536, 65536 and 18928 bytes before read returns -1.
        val byteArray = get(65536, ByteArray::class.java) as ByteArray
        var result = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            val data = data as InputStream?
            var read: Int
            while (data!!.read(byteArray).also { read = it } != -1) {
                os.write(byteArray, 0, read)
            }
            os.close()
            // Only reached when every write and the close succeed, so the method returns true only
            // for a complete copy.
            result = true
        } catch (e: IOException) {
            // An IOException is logged only when DEBUG logging is enabled for the StreamEncoder
            // tag, and the method then returns false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the stream again in case an exception skipped the first close; closing a
            // FileOutputStream twice has no effect.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on every path, including a NullPointerException
            // from a null stream, which still propagates.
            put(byteArray)
        }
        result
    }

    override fun toString() = when (kind) {
        // For a list [x, y] this gives "TestNetworkConfig{, networkMappings=[x, y],
        // testBillingURL=}"; other kinds use Object's default text.
        12 -> "TestNetworkConfig{, networkMappings=${target as List<*>}, testBillingURL=}"
        else -> super.toString()
    }

    fun appendChar(c: Char) {
        (target as StringBuilder).append(c)
    }

    /**
     * Returns the text collected so far and empties the builder, so appending 'a' and 'b' yields
     * "ab" and the next call starts fresh.
     */
    fun flushBuilder(): String {
        val result = (target as StringBuilder).toString()
        (target as StringBuilder).setLength(0)
        return result
    }

    /**
     * Hashtable throws NullPointerException for a null key or value, so neither t nor id may be
     * null.
     */
    fun put2(t: String?, id: Any?) {
        (target as Hashtable<String?, Any?>).put(t, id)
    }

    fun showMessage(msg: String?, isSuccess: Boolean) {
        (target as MpesaRechargeActivity).apply {
            // runOnUiThread lets this be called from any thread, because the runnable is executed
            // on the activity's UI thread.
            runOnUiThread(DispatchRunnable(this, isSuccess, msg, 6))
        }
    }
}
