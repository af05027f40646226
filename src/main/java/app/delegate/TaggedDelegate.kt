/*
 * TaggedDelegate chooses its behaviour from the integer kind and the untyped target passed at
 * construction, and each method casts target to the type it expects. The animation methods forward
 * to a wrapped spring spec. The listener methods treat target as a mutable set. The API callbacks
 * either drive a bill dialog on a DomainBillActivity (kind 2) or forward to another callback.
 * addMigrations files Room migrations into nested maps. A kind paired with the wrong target only
 * fails, with a ClassCastException, when a method casts it.
 */
package app.delegate

import android.util.Log
import android.util.SparseArray

import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec

import com.solnetro.base.apputil.arch.Supplier
import callback.ApiResponseCallback as ApiCallback
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity
import callback.ApiResponseCallback as ApiResponseListener
import com.elvalio.logger.Timber

import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap

import org.json.JSONObject

class TaggedDelegate(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : VectorizedFiniteAnimationSpec<AnimationVector>, ApiCallback {

    /**
     * Builds the target with createTarget. Kind 14 gets an empty LinkedHashMap, kind 21 gets null,
     * and every unlisted kind, including the shared instance's 0, gets a synchronized HashSet.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)
    /**
     * Kind 9 wraps a spring spec, which getDurationNanos, getEndVelocity, getValueFromNanos and
     * getVelocityFromNanos delegate to.
     */
    constructor(f: Float, f1: Float, m: AnimationVector?) : this(createInterpolation(f, f1, m), 9)
    /**
     * Stores whatever Quirks.get returns for IncorrectJpegMetadataQuirk as the target, under kind
     * 16.
     */
    constructor(w1: Quirks) : this(w1.get(IncorrectJpegMetadataQuirk::class.java), 16)

    private fun ignoreError(error: Throwable) {}

    override fun getDurationNanos(
        m: AnimationVector,
        m1: AnimationVector,
        m3: AnimationVector
    ): Long {
        // This works only when target is a VectorizedFiniteAnimationSpec, as with the spring from
        // createInterpolation; set- or map-backed kinds throw here.
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getDurationNanos(m, m1, m3)
    }

    @Synchronized
    fun addListener(listener: GPSEventListener?) {
        // Holds both this instance's monitor and the set's own lock, so the add and the logged
        // snapshot of the set are consistent with dispatchEvent and removeListener. Adding a
        // listener already present leaves the set unchanged.
        synchronized(target as MutableSet<Any?>) {
            (target as MutableSet<Any?>)
                .add(listener)
            Timber.d(
                "GPSServiceProvider addListener: %s",
                (target as MutableSet<Any?>).toString()
            )
        }
    }

    override fun getEndVelocity(
        m: AnimationVector,
        m1: AnimationVector,
        m3: AnimationVector
    ): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getEndVelocity(m, m1, m3)
    }

    override fun getValueFromNanos(
        l: Long,
        m: AnimationVector,
        m1: AnimationVector,
        m3: AnimationVector
    ): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getValueFromNanos(l, m, m1, m3)
    }

    override fun getVelocityFromNanos(
        l: Long,
        m: AnimationVector,
        m1: AnimationVector,
        m3: AnimationVector
    ): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getVelocityFromNanos(l, m, m1, m3)
    }

    override fun onFailed(s1: String?) {
        // Kind 2 treats target as the activity; every other kind forwards, so target must then
        // implement ApiResponseListener.
        when (kind) {
            2 -> (target as DomainBillActivity).let { domainBillActivity ->
                domainBillActivity.dismissProgress()
                Timber.e("onFailed response :%s", s1)
                // The failure text s1 only reaches the log; the user sees fixed title and message
                // strings.
                domainBillActivity.alert(
                    domainBillActivity.getString(app.res.StringRes.error_title),
                    domainBillActivity.getString(app.res.StringRes.bill_info_fetch_failed)
                )
            }

            else -> (target as ApiResponseListener).onFailed(s1)
        }
    }

    // Listeners that report the event as handled are removed afterwards.
    @Synchronized
    fun dispatchEvent(gpsEvent: GPSEvent) {
        synchronized(target as MutableSet<GPSEventListener>) {
            // Handled listeners are collected and removed after the loop, because removing from a
            // HashSet while iterating it throws ConcurrentModificationException. With listeners A
            // and B where only B returns true, the set afterwards holds just A, and A also
            // receives the next event.
            val handledListeners = ArrayList<GPSEventListener>()
            for (listener in target as MutableSet<GPSEventListener>) {
                if (listener.performOnGPSEvent(gpsEvent)) {
                    handledListeners.add(listener)
                }
            }
            val listeners = target as MutableSet<GPSEventListener>
            handledListeners.forEach { listeners.remove(it) }

            Timber.d(
                "GPSServiceProvider dispatchEvent: %s",
                (target as MutableSet<GPSEventListener>).toString()
            )
        }
    }

    @Synchronized
    fun removeListener(listener: GPSEventListener?) {
        // Removing a listener that is absent, or null when none was added, leaves the set
        // unchanged.
        synchronized(target as MutableSet<Any?>) {
            (target as MutableSet<Any?>)
                .remove(listener)
            Timber.d(
                "GPSServiceProvider removeListener: %s",
                (target as MutableSet<Any?>).toString()
            )
        }
    }

    override fun onSuccess(s: String?) {
        when (kind) {
            2 -> (target as DomainBillActivity).let { domainBillActivity ->
                Timber.d("onSuccess: %s", s)
                domainBillActivity.dismissProgress()
                // These start empty so that if parsing throws, errorCode stays "" and the failure
                // alert is shown instead of the dialog.
                val result = StringBuilder()
                var errorCode = ""
                var msg = ""
                try {
                    // Each field is appended only when present. For
                    // {"clientName":"X","vatAmt":"5","errorCode":"200"} the message is "Client
                    // Name: X\nIncluded VAT: 5". Without clientName, the text starts with a
                    // newline.
                    JSONObject(s).apply {
                        if (has("clientName")) {
                            result.append("Client Name: ")
                                .append(getString("clientName"))
                        }

                        if (has("clientEmail")) {
                            result.append("\nClient Email: ")
                                .append(getString("clientEmail"))
                        }

                        if (has("totalPayableAmt")) {
                            // The activity's totalPayableAmount is set whenever the field exists,
                            // even if errorCode later turns out not to be "200".
                            domainBillActivity.totalPayableAmount = getString("totalPayableAmt")
                            result.append("\nTotal Payable: ")
                                .append(domainBillActivity.totalPayableAmount)
                        }

                        if (has("vatAmt")) {
                            result.append("\nIncluded VAT: ")
                                .append(getString("vatAmt"))
                        }

                        if (has("serviceName")) {
                            result.append("\nService Name: ")
                                .append(getString("serviceName"))
                        }

                        errorCode = if (has("errorCode")) getString("errorCode") else ""
                        msg = if (has("msg")) getString("msg") else ""
                    }

                } catch (e: Exception) {
                    Timber.e("onFailed response :%s", e.message)
                    e.printStackTrace()
                }
                // Only errorCode "200" opens the bill dialog. A missing code or "500" with no msg
                // gives the failure alert with "Not payable" filled in.
                if (errorCode.equals("200", ignoreCase = true)) {

                    // run returns the dialog from create(), and apply stops touches outside it
                    // from dismissing it, so it closes only through its buttons.
                    domainBillActivity.getDialogBuilder().run {
                        setTitle(domainBillActivity.getString(app.res.StringRes.bill_info))
                        setMessage(result.toString())
                        setPositiveButton(app.res.StringRes.pay_now, ak.BillPayNowListener(domainBillActivity, 0))
                        setNegativeButton(domainBillActivity.getString(app.res.StringRes.cancel), app.dialer.tasks.DialogClickHandler(1))
                        create()
                    }
                        .apply {
                            setCanceledOnTouchOutside(false)
                        }
                        .show()

                } else {
                    domainBillActivity.alert(
                        domainBillActivity.getString(app.res.StringRes.error_title),
                        String.format(
                            Supplier.getString(app.res.StringRes.failed_to_payment),
                            if (msg.isNotEmpty()) msg else "Not payable"
                        )
                    )
                }
            }
            else -> (target as ApiResponseListener).onSuccess(s)
        }
    }


    /**
     * Needs target to be a LinkedHashMap keyed by start version, as kind 14 supplies. Each start
     * maps to a TreeMap keyed by end version. Migrations 1→2 and 1→3 give {1: {2: m12, 3: m13}},
     * and a second 1→2 logs a warning and replaces the first.
     */
    fun addMigrations(vararg migrations: androidx.room.migration.Migration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val end = migration.endVersion
            target.let {
                // The inner TreeMap is created the first time a start version appears. The outer
                // map keeps first-seen order of starts, and each inner map keeps its end versions
                // in ascending order.
                val targetMap = (it as LinkedHashMap<Int, Any>)[start] ?: TreeMap<Int, Any>().also { that ->
                    (it as LinkedHashMap<Int, Any>)[start] = that
                }
                if ((targetMap as TreeMap<Int, Any>).containsKey(end)) {
                    Log.w("ROOM", "Overriding migration " + (targetMap as TreeMap<Int, Any>)[end] + " with " + migration)
                }

                (targetMap as TreeMap<Int, Any>)[end] = migration
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var sharedInstance: TaggedDelegate? = null

        @JvmStatic
        fun getSharedInstance(): TaggedDelegate {
            if (sharedInstance == null) {
                synchronized(TaggedDelegate::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = TaggedDelegate(0)
                    }
                }
            }
            return sharedInstance!!
        }
    }
}

/**
 * Chooses a target per kind: kind 11 gets a SparseArray with initial capacity 10. The trailing run
 * { this } returns the chosen value unchanged.
 */
private fun createTarget(kind: Int) = when (kind) {
    11 -> SparseArray<Any?>(10)
    14 -> LinkedHashMap<Any, Any?>()
    21 -> null
    else -> {
        Collections.synchronizedSet(HashSet<Any?>())
    }
}.run { this }

private fun createInterpolation(f: Float, f1: Float, m: AnimationVector?): VectorizedFiniteAnimationSpec<AnimationVector> {
    // A spring with damping ratio f and stiffness f1; with m, each dimension of the vector uses
    // its own visibility threshold from m.
    return VectorizedSpringSpec(f, f1, m)
}
