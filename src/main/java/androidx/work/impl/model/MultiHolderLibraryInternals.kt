// The first commit's members of MultiHolder that are copies of private library internals, moved
// here unchanged: AndroidX SQLite's SimpleSQLiteQuery (the query constructors and a()), WorkManager's
// database constructor, ZXing's QR code detector (the matrix constructor and the module size and
// alignment pattern estimates), AndroidX Core's WindowInsetsAnimation bounds (the bounds
// constructor and its toString arm), Glide's resource decoder registry lookup
// (findAssignableValues), Play Core's split install state and app update listener (value, b),
// CameraX's camera manager compat (openCamera2, registerCallback, unregisterCallback) and its
// video encoder and TextureView future callbacks (onFailure, onSuccess(Any?)), AndroidAsync's
// data emitter completion (e), Google Datatransport's dagger providers (get) and Huawei Location
// Kit's cell scan manager (requestCellInfo and the type 20 constructor arm). They can't compile:
// the served libraries don't open these obfuscated classes and members (Location Kit isn't
// served at all), and nothing in the app builds these types. The build leaves this file out for
// good.
package androidx.work.impl.model

import android.graphics.SurfaceTexture
import android.telephony.TelephonyManager
import android.hardware.camera2.CameraDevice
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.view.WindowInsetsAnimation
import androidx.camera.camera2.internal.b0_2
import androidx.camera.camera2.internal.compat.n_2
import androidx.camera.camera2.internal.z_2
import androidx.work.impl.WorkDatabase_Impl
import com.google.zxing.NotFoundException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs
import kotlin.math.max
import androidx.core.util.Preconditions

@Suppress("UNCHECKED_CAST")
class MultiHolderLibraryInternals : y.c_2, vf.a_2,
    com.google.android.datatransport.runtime.dagger.internal.b_2<Any>, q4.f_2, wg.a_2 {

    @JvmField
    var type = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(database: WorkDatabase_Impl) {
        this.type = 0
        this.first = database
        this.second = b_2(database, 3)
    }

    constructor(query: String, bindArgs: Array<Any?>?) {
        this.type = 21
        this.first = query
        this.second = bindArgs
    }

    /**
     * Delegates with no bind arguments and type 21.
     */
    constructor(query: String) : this(query, null)

    constructor(matrix: da.b_2) {
        this.type = 9
        this.first = matrix
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.type = 5
        this.first = r2.c_2.c(bounds.lowerBound)
        this.second = r2.c_2.c(bounds.upperBound)
    }

    override fun a(): String {
        return first as String
    }

    @Synchronized
    fun findAssignableValues(sourceClass: Class<*>, assignableClass: Class<*>): ArrayList<Class<*>> {

        val result = ArrayList<Class<*>>()
        // Results follow the key order of first. The contains check keeps each class once, at its
        // first match.
        for (key in first as ArrayList<String>) {
            val classes = (second as HashMap<String, List<e6.c_2<*, *>>>)[key]
                ?: continue
            for (classQueueValue in classes) {
                if (classQueueValue.a.isAssignableFrom(sourceClass) &&
                    assignableClass.isAssignableFrom(classQueueValue.b) &&
                    !result.contains(classQueueValue.b)
                )
                    result.add(classQueueValue.b)
            }
        }
        return result
    }

    fun value(): c9.c_2 {
        val errorCodes = second as Map<String, Int>?
            ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        val map: Map<String, Int> = Collections.unmodifiableMap(errorCodes)
            ?: throw NullPointerException("Null splitInstallErrorCodeByModule")
        // second is replaced by a read-only view. Writes to the original map still show through
        // it.
        second = map
        return c9.c_2(
            first as Int?,
            second as Map<String, Int>
        )
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(
        cameraId: String, executor: java.util.concurrent.Executor,
        callback: CameraDevice.StateCallback
    ) {
        val stateCallback = z_2(executor, callback)
        // Camera callbacks for this manager are delivered on the handler held in e.c.
        val handler = ((second as e).c) as Handler
        try {
            (first as CameraManager).openCamera(cameraId, stateCallback, handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    fun registerCallback(
        executor: java.util.concurrent.Executor,
        availabilityCallback: b0_2
    ) {
        val callbacks = second as e
        val wrappers = callbacks.b as HashMap<Any?, Any?>
        // Lookup and creation share the lock on the wrapper map. Registering the same callback
        // twice reuses one wrapper, and unregisterCallback can find it.
        val callbackWrapper = synchronized(wrappers) {
            var wrapper = wrappers[availabilityCallback] as n_2?
            if (wrapper == null) {
                wrapper = n_2(
                    executor,
                    availabilityCallback
                )
                wrappers[availabilityCallback] = wrapper
            }
            wrapper
        }
        (first as CameraManager).registerAvailabilityCallback(callbackWrapper, callbacks.c as Handler)
    }

    /**
     * A null or unregistered callback leaves callbackWrapper null, and that null is still passed
     * to unregisterAvailabilityCallback.
     */
    fun unregisterCallback(availabilityCallback: CameraManager.AvailabilityCallback?) {
        var callbackWrapper: n_2? = null
        if (availabilityCallback != null) {
            val wrappers = (second as e).b as HashMap<Any?, Any?>
            synchronized(wrappers) {
                callbackWrapper = wrappers.remove(availabilityCallback) as n_2?
            }
        }
        callbackWrapper?.let {
            synchronized(it.c) {
                it.d = true
            }
        }
        (first as CameraManager).unregisterAvailabilityCallback(callbackWrapper)
    }

    override fun onFailure(t: Throwable) {
        when (type) {
            3 -> {
                val encoderCallback = second as androidx.camera.video.internal.encoder.z_2
                // The pending entry is removed from n before the error is reported, as on the
                // success path. CodecException is reported with code 1, anything else with 0.
                encoderCallback.k.n.remove(first as androidx.camera.video.internal.encoder.i_2)
                val encoder = encoderCallback.k
                if (t is MediaCodec.CodecException) {
                    encoder.b(1, t.message, t)
                } else {
                    encoder.b(0, t.message, t)
                }
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    override fun b(result: q4.e) {
        com.google.android.play.core.appupdate.c_2.a(result, second as Array<Any?>?)
    }

    override fun e(ex: Exception?) {
        // The completion callback runs before the emitter fields are reset.
        val completedCallback = first as a9.e?
        completedCallback?.e(ex)
        val emitter = second as com.koushikdutta.async.o_2?
        if (emitter != null) {
            emitter.a = false
            emitter.e()
            emitter.b = 0
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            3 -> {
                (second as androidx.camera.video.internal.encoder.z_2).k.n
                    .remove(first as androidx.camera.video.internal.encoder.i_2)
            }
            else -> {
                Preconditions.checkState((result as androidx.camera.core.i_2).a != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.")
                hm.a_2.b("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (first as SurfaceTexture).release()
                val textureView = (second as com.journeyapps.barcodescanner.d_2).b as s0.j_2
                if (textureView.j != null) {
                    textureView.j = null
                }
            }
        }
    }

    override fun get(): Any {
        return when (type) {
            18 -> {
                val context =
                    (first as com.google.android.datatransport.runtime.dagger.internal.c_2<*>).b as Context
                val provided = (second as h7.e).get()
                h7.f_2(context, provided as h7.d_2)
            }
            else -> {
                val wallClock = p9.a_2()
                val psm = o8.f_2(20)
                val config = m7.a_2.f
                val schemaManager = (first as h7.e).get()
                m7.h_2(
                    wallClock,
                    psm,
                    config,
                    schemaManager as m7.j_2,
                    second as yl.a_2
                )
            }
        }
    }

    fun estimateModuleSize(
        topLeft: com.google.zxing.qrcode.detector.c_2,
        topRight: com.google.zxing.qrcode.detector.c_2
    ): Float {
        val startX = topLeft.a.toInt()
        val startY = topLeft.b.toInt()
        val endX = topRight.a.toInt()
        val endY = topRight.b.toInt()
        val transitionsBetween =
            estimateBlackPatternCountBothWays(
                startX,
                startY,
                endX,
                endY
            )
        val transitionsBetween1 =
            estimateBlackPatternCountBothWays(
                endX,
                endY,
                startX,
                startY
            )

        // NaN means that direction found no black-white-black run, so the other direction is used
        // alone. If both are NaN, the result is NaN.
        if (transitionsBetween.isNaN()) {
            // A finder pattern spans 7 modules, so one count divided by 7 is a module size. The
            // sum divided by 14 averages two such sizes, for example (70 + 84) / 14 = 11.
            return transitionsBetween1 / 7f
        }
        if (transitionsBetween1.isNaN()) {
            return transitionsBetween / 7f
        }
        // Take the average
        return (transitionsBetween + transitionsBetween1) / 14.0f
    }

    // Measures the run in both directions from (fromX, fromY), clipping the mirrored end point to the image.
    fun estimateBlackPatternCountBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val result = estimateBlackPatternCount(fromX, fromY, toX, toY)
        val image = first as da.b_2
        // The mirrored end point lies as far behind fromX as toX lies ahead. If it falls outside
        // the image, both coordinates shrink by the same ratio so the line keeps its direction.
        // For example, fromX 10 and toX 30 give otherToX -10, then scaleX = 10 / 20 = 0.5 and
        // otherToX 0.
        var otherToX = fromX - (toX - fromX)
        val scaleX: Float
        if (otherToX < 0) {
            scaleX = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else if (otherToX >= image.a) {
            scaleX = (image.a - 1 - fromX).toFloat() / (otherToX - fromX)
            otherToX = image.a - 1
        } else {
            scaleX = 1.0f
        }
        var otherToY = (fromY - (toY - fromY) * scaleX).toInt()
        val scaleY: Float
        if (otherToY < 0) {
            scaleY = fromY.toFloat() / (fromY - otherToY)
            otherToY = 0
        } else if (otherToY >= image.b) {
            scaleY = (image.b - 1 - fromY).toFloat() / (otherToY - fromY)
            otherToY = image.b - 1
        } else {
            scaleY = 1.0f
        }
        // X is rescaled by scaleY, so a clip on Y also shortens X along the same line.
        otherToX = ((otherToX - fromX) * scaleY + fromX).toInt()
        // The middle pixel is counted twice.
        return estimateBlackPatternCount(fromX, fromY, otherToX, otherToY) + result - 1.0f
    }

    fun estimateBlackPatternCount(
        fromX: Int, fromY: Int, toX: Int, toY: Int
    ): Float {
        // For a line steeper than 45 degrees the axes are swapped, so x is always the major axis
        // and moves one pixel per step.
        val steep = abs(toY - fromY) > abs(toX - fromX)
        val startX: Int
        val startY: Int
        val endX: Int
        val endY: Int
        if (steep) {
            startX = fromY
            startY = fromX
            endX = toY
            endY = toX
        } else {
            startX = fromX
            startY = fromY
            endX = toX
            endY = toY
        }
        val dx = abs(endX - startX)
        val dy = abs(endY - startY)
        // Starting the error at -dx/2 rounds y to the nearest pixel. For example, dx 10 and dy 4
        // start at -5, and y moves after the 2nd, 4th, 7th and 9th pixels, four steps in all.
        var error = -dx / 2
        val xstep = if (startX < endX) 1 else -1
        val ystep = if (startY < endY) 1 else -1
        // 0: first black run, 1: white run, 2: second black run
        var state = 0
        // xLimit is one past endX, so the end pixel itself is examined.
        val xLimit = endX + xstep
        var x = startX
        var y = startY
        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            // The state advances when a pixel breaks the current run. In states 0 and 2, a pixel
            // for which b is false ends a black run. In state 1, a pixel for which b is true ends
            // the white run.
            if ((state == 1) == (first as da.b_2).b(realX, realY)) {
                if (state == 2) {
                    return t9.d_2.e(x, y, startX, startY)
                }
                state++
            }
            error += dy
            if (error > 0) {
                // Stopping here keeps y from stepping past endY on the minor axis.
                if (y == endY) {
                    break
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }
        // Found black-white-black; the pixel past the end point is taken to be white.
        if (state == 2) {
            return t9.d_2.e(xLimit, endY, startX, startY)
        }
        return Float.NaN
    }

    @Throws(NotFoundException::class)
    fun findAlignmentPattern(
        overallEstModuleSize: Float,
        allowanceFactor: Float, estAlignmentX: Int, estAlignmentY: Int
    ): com.google.zxing.qrcode.detector.a_2 {
        // Look for an alignment pattern (3 modules in size) around where it should be
        val allowance = (allowanceFactor * overallEstModuleSize).toInt()
        // The search area is clipped to the image and must still be at least 3 modules wide and
        // high. For example, module size 2.5 and allowance factor 4 give an allowance of 10. With
        // estAlignmentX 5 and a wide image, left is 0 and width is 15, above the 7.5 minimum.
        val alignmentAreaLeftX = max(0, estAlignmentX - allowance)
        val image = first as da.b_2
        val alignmentAreaWidth = min(image.a - 1, estAlignmentX + allowance) - alignmentAreaLeftX
        val minAreaSize = 3.0f * overallEstModuleSize
        if (alignmentAreaWidth < minAreaSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val alignmentAreaTopY = max(0, estAlignmentY - allowance)
        val alignmentAreaHeight = min(image.b - 1, estAlignmentY + allowance) - alignmentAreaTopY
        if (alignmentAreaHeight < minAreaSize) {
            throw NotFoundException.getNotFoundInstance()
        }

        val alignmentFinder = com.google.zxing.qrcode.detector.b_2(
            first as da.b_2,
            alignmentAreaLeftX,
            alignmentAreaTopY,
            alignmentAreaWidth,
            alignmentAreaHeight,
            overallEstModuleSize,
            second as com.google.zxing.j_2?
        )
        val width = alignmentFinder.e
        val startX = alignmentFinder.c
        val maxJ = width + startX
        val height = alignmentFinder.f
        val middleI = height / 2 + alignmentFinder.d

        val stateCount = IntArray(3)
        for (iGen in 0 until height) {
            // Search from the middle row outwards
            val i = (if ((iGen and 1) == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)) + middleI
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var j = startX
            val finderImage = alignmentFinder.a
            // Skip leading white pixels
            while (j < maxJ && !finderImage.b(j, i)) {
                j++
            }
            var currentState = 0
            while (j < maxJ) {
                if (finderImage.b(j, i)) {
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        if (alignmentFinder.a(stateCount)) {
                            val confirmed = alignmentFinder.b(i, j, stateCount)
                            if (confirmed != null) {
                                return confirmed
                            }
                        }
                        // The runs did not confirm a pattern here. The trailing white run becomes
                        // the leading run and this black pixel starts a new middle run of 1, so
                        // overlapping candidates are tested without rescanning.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                j++
            }
            // A candidate whose last run reaches the edge of the area is checked once more, with
            // maxJ as its end column.
            if (alignmentFinder.a(stateCount)) {
                val confirmed = alignmentFinder.b(i, maxJ, stateCount)
                if (confirmed != null) {
                    return confirmed
                }
            }
        }

        // Nothing was confirmed twice; return the first guess, if any.
        val possibleCenters = alignmentFinder.b
        // If no candidate was confirmed, the first entry of alignmentFinder.b is returned. An
        // empty list means no pattern was seen in any row.
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return possibleCenters[0] as com.google.zxing.qrcode.detector.a_2
    }

    fun requestCellInfo(callback: oc.b_2) {
        val telephonyManager = second as TelephonyManager?
        val context = first as Context
        if (telephonyManager == null) {
            val systemService = context.getSystemService("phone")
            if (systemService !is TelephonyManager) {
                logging.Logger2.error("CellScanManager", "telephonyManager is null")
                return
            }
            second = systemService
        }
        // requestCellInfoUpdate exists only from API 29, so older releases get the cached
        // allCellInfo at once.
        if (Build.VERSION.SDK_INT < 29) {
            callback.a((second as TelephonyManager).allCellInfo)
            return
        }
        // The live update needs ACCESS_FINE_LOCATION. If the request throws, the cached list is
        // delivered instead.
        if (gc.h_2.a(context, "android.permission.ACCESS_FINE_LOCATION")) {
            try {
                (second as TelephonyManager).requestCellInfoUpdate(
                    gc.d_2.a.b as ThreadPoolExecutor,
                    oc.c_2(callback)
                )
                return
            } catch (e: Exception) {
                logging.Logger2.error("CellScanManager", "requestCellInfoUpdate exception")
            }
            callback.a((second as TelephonyManager).allCellInfo)
            return
        }
        // On API 29 and above without the permission, the callback is never invoked.
        logging.Logger2.error("CellScanManager", "do not ACCESS_FINE_LOCATION")
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            20 -> {
                val context = re.b_2.e()
                first = context
                val systemService = context.getSystemService("phone")
                // second stays null if the phone service is not a TelephonyManager.
                // requestCellInfo retries the lookup.
                if (systemService is TelephonyManager) {
                    second = systemService
                }
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            5 -> "Bounds{lower=${first as r2.c_2} upper=${second as r2.c_2}}"
            else -> super.toString()
        }
    }
}
