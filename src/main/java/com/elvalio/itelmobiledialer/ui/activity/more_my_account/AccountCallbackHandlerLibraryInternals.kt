// The first commit's branches of AccountCallbackHandler that are copies of libraries' private internals, moved
// here unchanged from AccountCallbackHandler.kt: Material's ExtendedFloatingActionButton size and
// SwipeDismissBehavior's dismiss accessibility action, Huawei's location kit (NLP cache request, Wi-Fi scan
// callback, activity-recognition status reports, task completion, geo-position config), Bouncy Castle's
// ML-DSA (Dilithium) polynomial vectors (kind 17: NTT, power2Round, reduce, normalize, toString), Glide's
// model cache and a Kotlin lambda holder (the constructors of kinds 23, 24, 28 and 15). Nothing in the app
// constructs these kinds. This file can't compile: the interfaces and classes it names exist only under
// shrunk names that no served library holds (Huawei's location kit isn't served at all), and it reads
// package-private members (ExtendedFloatingActionButton.collapsedPadding, SwipeDismissBehavior's fields)
// that the served libraries don't open. The build leaves it out for good (build/left-out.txt).
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.text.TextUtils
import android.view.ViewGroup
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.location.activity.RiemannSoftArService
import com.huawei.location.base.activity.callback.ARCallback
import d0.p_2
import java.util.ArrayDeque
import kotlin.jvm.internal.Lambda
import z2.a0_2

class AccountCallbackHandlerLibraryInternals(
    var target: Any?,
    val kind: Int
) : ye.b_2, dl.j_2, f8.f_2, fb.b_2, ARCallback, org.bouncycastle.crypto.c_2, pc.a_2, a0_2 {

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

    constructor(produceNewData: fm.k_2) : this(produceNewData as Lambda<*>, 15)

    /**
     * Kind 17 holds params.b polynomials, each built from the same params.
     */
    constructor(params: lq.a_2) : this(Array(params.b) { p_2(params) }, 17)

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
        else -> super.toString()
    }
}
