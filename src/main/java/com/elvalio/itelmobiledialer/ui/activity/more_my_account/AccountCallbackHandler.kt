package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.DispatchRunnable
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.location.activity.RiemannSoftArService
import com.huawei.location.base.activity.callback.ARCallback
import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import app.auth.CodeSentListener
import app.auth.ErrorResult
import app.auth.SuccessResult
import com.elvalio.itelmobiledialer.ui.activity.sign_up.OtpRequest
import com.elvalio.itelmobiledialer.contact.list.adapter.ContactAdapterTask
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

import d0.p_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Hashtable

import kotlin.jvm.internal.Lambda

import app.res.StringRes

import z2.a0_2

/**
 * One handler serves many callbacks. The kind passed at construction decides what target holds,
 * and each method casts target to its own type. Calling a method that does not match the kind
 * throws ClassCastException.
 */
class AccountCallbackHandler : PublishTimeoutListener, CodeSentListener, OnCityListResponse, ye.b_2,
    ProfilePictureUploadListener, OnDIDUnsubscribedResponse, dl.j_2, f8.f_2, fb.b_2, ARCallback,
    org.bouncycastle.crypto.c_2, pc.a_2, a0_2, com.bumptech.glide.load.Encoder<Any>, app.permission.PermissionCallback {

    val kind: Int
    var target: Any?

    constructor(
        obj: Any?,
        kind: Int,
    ) {
        this.kind = kind
        target = obj
    }

    constructor(kind: Int) : this(
        when (kind) {
            // Kind 23 gets the buffer used by appendChar and flushBuilder.
            23 -> StringBuilder(1024)
            24 -> ArrayDeque<Any>()
            28 -> u5.m_2(500L)
            else -> oa.a_2.e
        },
        kind
    )

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * The quirk looked up on config becomes the target for kind 26.
     */
    constructor(config: Quirks) : this(config.get(CaptureSessionOnClosedNotCalledQuirk::class.java), 26)

    constructor(produceNewData: fm.k_2) : this(produceNewData as Lambda<*>, 15)

    /**
     * Kind 17 holds params.b polynomials, each built from the same params.
     */
    constructor(params: lq.a_2) : this(Array(params.b) { p_2(params) }, 17)

    /**
     * Copies config.a before wrapping it, so later changes to config.a do not show through kind
     * 12.
     */
    constructor(config: Quirks, marker: Byte) : this(Collections.unmodifiableList(ArrayList(config.getAll(Quirk::class.java))), 12)

    override fun d(): String = target as String
    override fun getHeight() = (target as ExtendedFloatingActionButton).measuredHeight
    /**
     * The width is the measured width minus twice the collapsed padding, plus A and B.
     */
    override fun getWidth() = (target as ExtendedFloatingActionButton).run {
        measuredWidth - collapsedPadding * 2 + A + B
    }
    override fun x() = (target as ExtendedFloatingActionButton).A
    override fun l() = (target as ExtendedFloatingActionButton).B

    override fun c() {
        when (kind) {
            16 -> {
                // Kind 16 requests only when j is false. If j is set, nothing is sent.
                if (!((target as kc.a_2).j)) {
                    logging.Logger2.info("NLPClient", "isCacheAvailable is false, do request")
                    gc.d_2.a.j(ei.c_2(this, 8))
                }
            }
            else -> logging.Logger2.info("OnlyWifi", "wifi scan fail, code is 10000")
        }
    }

    override fun onActivityRecognition(detectedActivity: ActivityRecognitionResult) {
        detectedActivity.probableActivities.let {
            var detectedStatus: Int
            val atProvider = target as ib.b_2
            atProvider.a = it
            if (it == null) {
                logging.Logger2.error("ATProvider", "detectedActivities is null.")
                return
            }
            var bestConfidence = -1
            var probableStatus = -1
            for (index in it.indices) {
                // Entries of type 2 are skipped. The highest confidence wins, and on a tie the
                // earlier entry stays. An empty list, or one holding only type 2, yields -1.
                if (it[index].type != 2 && it[index].confidence > bestConfidence) {
                    bestConfidence = it[index].confidence
                    probableStatus = it[index].type
                }
            }
            detectedStatus = probableStatus
            ne.g_2.I(
                atProvider.b,
                "ATProvider",
                android.support.v4.media.a_2.u(detectedStatus, " GET NEW RESULT : ", " currentStatus is : ")
            )
            atProvider.c = probableStatus
            // -2 marks that nothing has been reported yet, so the first result is reported at once
            // with inOrOut 1.
            if (atProvider.b == -2) {
                atProvider.b = probableStatus
                logging.Logger2.info("ATProvider", "report \uff01  statu is : " + atProvider.b + " inOrOut is : 1")
                RiemannSoftArService.getInstance().onStatusChanged(atProvider.b, 1)
                return
            }
            if (probableStatus == atProvider.b) {
                // While a change is pending (e != 0), 10 readings that match the reported status
                // cancel it and reset all counters.
                if (atProvider.e != 0) {
                    atProvider.h++
                    if (atProvider.h >= 10) {
                        atProvider.e = 0
                        atProvider.f = 0
                        atProvider.g = 0
                        atProvider.h = 0
                    }
                }
            } else {
                atProvider.f++
                atProvider.e = 1
                // -2 or -1 means there is no candidate yet, so this reading becomes the candidate
                // d.
                if (atProvider.d == -2 || atProvider.d == -1) {
                    atProvider.d = probableStatus
                } else {
                    // The exit (inOrOut 2) fires once, on exactly the 10th mismatch. Setting b to
                    // -1 stops it from firing again.
                    if (atProvider.f == 10 && atProvider.b != -1) {
                        logging.Logger2.info("ATProvider", "report \uff01  statu is : " + atProvider.b + " inOrOut is : 2")
                        RiemannSoftArService.getInstance().onStatusChanged(atProvider.b, 2)
                        atProvider.b = -1
                    }
                    // c was set to probableStatus above. g therefore counts consecutive readings
                    // that agree with the candidate, and a different reading restarts the count at
                    // 1.
                    if (atProvider.c == atProvider.d) {
                        atProvider.g++
                    } else {
                        atProvider.d = atProvider.c
                        atProvider.g = 1
                    }
                    // After 10 agreeing readings the candidate becomes the reported status. All
                    // counters return to 0, and d goes back to -1.
                    if (atProvider.g >= 10) {
                        atProvider.e = 0
                        atProvider.f = 0
                        atProvider.h = 0
                        atProvider.g = atProvider.h
                        atProvider.b = atProvider.d
                        atProvider.d = -1
                        logging.Logger2.info("ATProvider", "report \uff01  statu is : " + atProvider.b + " inOrOut is : 1")
                        RiemannSoftArService.getInstance().onStatusChanged(atProvider.b, 1)
                        return
                    }
                }
            }
        }
    }

    override fun onCityListResponse(cities: List<*>?) {
        // A null list is logged as 0 cities but is still passed on as null.
        Timber.info("onCityListResponse: ${cities?.size ?: 0} cities")
        ((target as AddDidViewModel).cityListResult.value as MutableLiveData<Any?>).postValue(CityListResult(cities, null))
    }

    override fun onFailed(msg: String?) {
        // Kind 2 reports a city-list failure with its message. Every other kind reports an
        // unsubscribe failure.
        when (kind) {
            2 -> ((target as AddDidViewModel).cityListResult.value as MutableLiveData<Any?>).postValue(CityListResult(null, msg))
            else -> ((target as RoamingDIdViewModel).unsubscribeResult.value as MutableLiveData<Any?>).postValue(false)
        }
    }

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
            3 -> (target as NidCaptureXActivity).let {
                // The future is stored on the activity before the listener is attached, so it is
                // already set when the listener runs.
                ProcessCameraProvider.getInstance(it)
                    .also { future -> it.cameraProviderFuture = future }
                    .addListener(ContactAdapterTask(it, 9), androidx.core.content.ContextCompat.getMainExecutor(it))
            }
            else -> {
                val call = target as androidx.work.impl.model.e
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
            3 -> (target as NidCaptureXActivity).let {
                it.toastLong(it.getString(StringRes.permissions_not_granted_by_the_user))
                // Without camera permission the capture screen cannot work, so it closes.
                it.finish()
            }
            else -> ((target as androidx.work.impl.model.e).b as Activity).let {
                com.google.android.gms.internal.mlkit_vision_face.a_2.t(it, StringRes.call_permission_denied, it, 1)
            }
        }
    }

    override fun onCodeSent() {
        Timber.info("onCodeSent")
        (target as SignUpViewModel).run {
            otpRequestResponse.setValue(OtpRequest(true, null, null))
        }
    }

    override fun onTimeout() {
        (target as MyAccountActivity).viewModel.handleTimeout()
    }

    override fun onUnsubscribeSuccess(destinationDid: String?) {
        (target as RoamingDIdViewModel).run {
            (unsubscribeResult.value as MutableLiveData<Any?>).postValue(true)
            // The list is refetched with the default filter, so the removed number no longer
            // shows.
            fetchDids(RoamingDIdViewModel.defaultFilter())
        }
    }

    override fun onVerificationCompleted(credential: SuccessResult) {
        Timber.info("onVerificationCompleted")
        (target as SignUpViewModel).run {
            otpRequestResponse.setValue(OtpRequest(false, credential, null))
            progressVisibility.postValue(View.GONE)
        }
    }

    override fun onVerificationFailed(e: ErrorResult) {
        Timber.d("onVerificationFailed ${e.exception}")
        (target as SignUpViewModel).run {
            otpRequestResponse.setValue(OtpRequest(false, null, e))
            // The entered code is cleared after a failed verification.
            otpText.postValue("")
        }
    }

    override fun onComplete(result: fb.e) {
        if (result.h())
            ((target as xe.o_2).c as gb.c_2).l(result.g())
        else if (!(result as gb.c_2).c)
            ((target as xe.o_2).c as gb.c_2).k(result.f())
        else
            ((target as xe.o_2).c as gb.c_2).i()
    }

    override fun a(scanResultList: List<*>) {
        // An empty scan result leaves the cache untouched.
        if (scanResultList.isEmpty()) {
            logging.Logger2.error("OnlyWifi", "scan wifi success, scanResultList is empty")
            return
        }
        (target as oc.a_2).let {
            val pair = nc.b_2.e(scanResultList)
            val second = pair.second as List<*>
            if (second.size < 1) {
                logging.Logger2.error("OnlyWifi", "handlerWifiScanFail, filterResult is empty")
            } else if (!nc.b_2.h(second, mc.a_2.b().d)) {
                val cache = mc.a_2.b()
                cache.e = pair.first as Long
                cache.d = second
                it.f = false
                it.a.c()
            } else {
                logging.Logger2.error("OnlyWifi", "The Wi-Fi scanning result is the same as that in the cache.")
            }
        }
    }

    override fun encode(data: Any, file: File, options: com.bumptech.glide.load.Options): Boolean = with(
        target as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
    ) {
        // The 64 KiB buffer comes from the pool and is returned in finally, whether or not the
        // copy succeeds.
        val byteArray = get(65536, ByteArray::class.java) as ByteArray
        var result = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            val data = data as InputStream?
            var read: Int
            // The loop copies until read returns -1. Each write uses only the bytes just read.
            while (data!!.read(byteArray).also { read = it } != -1) {
                os.write(byteArray, 0, read)
            }
            os.close()
            // Returns true only after the whole stream is written and closed. An IOException
            // leaves it false and is logged only at DEBUG.
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    // Calling close again after a successful close has no effect on a
                    // FileOutputStream.
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            put(byteArray)
        }
        result
    }

    override fun r(child: View): Boolean {
        val stub: SwipeDismissBehavior<*> = target as SwipeDismissBehavior<*>
        val animateScale = stub.w(child)

        // Only when w accepts the child is it slid off by its full width, made invisible and
        // reported to the dismiss listener. The return value tells the caller whether that
        // happened.
        if (animateScale) {
            val isRtl = androidx.core.view.ViewCompat.getLayoutDirection(child) == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL
            val hEdge: Boolean =
                stub.e == 0 && isRtl || stub.e == 1 && !isRtl
            val offset = if (hEdge) -child.width else child.width
            child.offsetLeftAndRight(offset)
            child.alpha = 0.0f
            if (stub.b != null) {
                stub.b!!.onDismiss(child)
            }
        }
        return animateScale
    }

    override fun t(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun toString() = when (kind) {
        17 -> {
            // For two polynomials the output reads "[0 p0,\n1 p1]".
            var result = "["
            val polys = target as Array<p_2>
            polys.forEachIndexed { i, p ->
                result += "$i $p"
                if (i != polys.size - 1) {
                    result += ",\n"
                }
            }

            "$result]"
        }
        12 -> "TestNetworkConfig{, networkMappings=${target as List<*>}, testBillingURL=}"
        else -> super.toString()
    }

    fun appendChar(c: Char) {
        (target as StringBuilder).append(c)
    }

    fun flushBuilder(): String {
        // Clearing with setLength(0) keeps the capacity, so the builder can be reused for the next
        // string.
        val result = (target as StringBuilder).toString()
        (target as StringBuilder).setLength(0)
        return result
    }

    // Butterfly passes over a copy of each polynomial's coefficients, followed by a final scaling.
    fun transform() {
        (target as Array<p_2>).forEach { p ->
            val coefficients = p.b as IntArray
            val size = org.bouncycastle.util.d_2.k(0, coefficients.size)
            // w must hold at least 256 entries, or the passes below index past its end.
            val w = IntArray(size)
            System.arraycopy(coefficients, 0, w, 0, Math.min(coefficients.size, size))

            // distance runs 1, 2, 4 … 128. The number of blocks is 128 + 64 + … + 1 = 255, so m
            // steps down from 255 to 1 and table entry 0 is never read.
            var m = 256
            var k: Int
            var distance = 1
            while (distance < 256) {
                var pos = 0
                while (pos < 256) {
                    m--
                    k = lq.e.a[m] * -1
                    for (j in pos until pos + distance) {
                        val u = w[j]
                        w[j] = w[j + distance] + u
                        w[j + distance] = u - w[j + distance]
                        w[j + distance] = lq.e.a(k.toLong() * w[j + distance])
                    }

                    pos += 2 * distance
                }
                distance = distance shl 1
            }

            for (j in 0 until 256) {
                w[j] = lq.e.a(w[j] * 41978L)
            }

            p.b = w
        }
    }

    companion object {
        @JvmStatic
        fun readGeoPositionType(): Int {
            val model = vb.b_2.a.f("geo_position_type")
            logging.Logger2.info("ScanTask", "getConfig, model is $model")

            var result = 0
            // A null or empty config gives 0, and so does a value that is not a number.
            if (!TextUtils.isEmpty(model)) {
                try {
                    result = model!!.toInt()
                } catch (e: NumberFormatException) {
                    result = 0
                    logging.Logger2.error("ScanTask", "scan model parse fail, NumberFormatException")
                }
            }

            logging.Logger2.info("ScanTask", "final model is $result")
            return result
        }
    }

    // Splits each coefficient into its high part (kept here) and its low 13 bits (stored in t).
    fun power2Round(t: AccountCallbackHandler) {
        (target as Array<p_2>).forEachIndexed { j, p1 ->
            val p2 = (t.target as Array<p_2>)[j]

            for (i in 0..255) {
                val coeff = (p1.b as IntArray)[i]
                // Example: 10000 gives high (10000 + 4095) >> 13 = 1 and low 10000 - 8192 = 1808.
                // 12289 gives high 2 and low -4095, so low stays within -4095..4096.
                val high = (coeff + 4095) shr 13
                val low = coeff - (high shl 13)
                (p1.b as IntArray)[i] = high
                (p2.b as IntArray)[i] = low
            }
        }
    }

    fun put2(t: String?, id: Any?) {
        (target as Hashtable<String?, Any?>).put(t, id)
    }

    // Reduces each coefficient modulo 8380417.
    fun reduceCoefficients() {
        (target as Array<p_2>).forEach { p ->
            val array = p.b as IntArray
            for (i in 0 until 256) {
                val coeff = array[i]
                // 4194304 is 2^22, so the quotient is rounded. For example, 8380417 becomes 0,
                // while 4194303 stays unchanged.
                array[i] = coeff - ((4194304 + coeff) shr 23) * 8380417
            }
        }
    }

    fun showMessage(msg: String?, isSuccess: Boolean) {
        (target as MpesaRechargeActivity).apply {
            // The message is posted to the UI thread, since this may be called from a background
            // thread.
            runOnUiThread(DispatchRunnable(this, isSuccess, msg, 6))
        }
    }

    // Adds 8380417 to every negative coefficient.
    fun normalizeTable() {
        (target as Array<p_2>).forEach { p1 ->
            val array = p1.b as IntArray
            for (i in 0 until 256) {
                // shr 31 gives -1 for a negative value and 0 otherwise, so 0x7fe001 (= 8380417) is
                // added only to negatives. For example, -5 becomes 8380412.
                array[i] = array[i] + ((array[i] shr 31) and 0x7fe001)
            }
        }
    }
}
