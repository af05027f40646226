/*
 * Applies camera zoom by writing a ratio into capture requests and completing a future once the
 * camera reports that ratio. setZoomRatio records the ratio, its target and a completer.
 * addRequestOption then puts the ratio into each request builder, and onCaptureResult completes
 * the completer when a result's request carries the target. A new setZoomRatio or resetZoom
 * cancels any pending completer with OperationCanceledException. The range and crop region come
 * straight from the camera characteristics.
 */
package androidx.camera.camera2.internal

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.Config
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Zoom implementation that applies the zoom through [CaptureRequest.CONTROL_ZOOM_RATIO].
 */
class ZoomControlImpl : ZoomControl.ZoomImpl {
    val zoomRange: Range<Float>

    /**
     * Pending future for the last setZoomRatio; null when nothing is waiting.
     */
    var completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>? = null

    var zoomRatio: Float = DEFAULT_ZOOM_RATIO

    /**
     * The ratio a capture result must match to complete the completer. resetZoom changes zoomRatio
     * but leaves this value as it was.
     */
    var targetZoomRatio: Float = DEFAULT_ZOOM_RATIO
    val cameraProperties: CameraCharacteristicsCompat
    /**
     * True only on API 34 and above, and only when the camera lists the zoom settings override.
     */
    var overrideSupported: Boolean
    constructor(
        cameraCharacteristics: CameraCharacteristicsCompat,
    ) {
        this.overrideSupported = false
        cameraProperties = cameraCharacteristics
        val multiDelegate = cameraProperties
        val key = CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
        // Read once here; the cast throws if the camera reports no CONTROL_ZOOM_RATIO_RANGE.
        zoomRange = cameraProperties.get(key) as Range<Float>

        // Checks whether the device lets the zoom setting be overridden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val key2 = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
            val settingsOverrides = multiDelegate.toCameraCharacteristics()
            val availableSettingsOverrides = settingsOverrides.get(key2) as IntArray?
            var overrideSupported = false
            var IntArray = availableSettingsOverrides
            if (IntArray != null) {
                for (i in IntArray) {
                    // The scan stops at the first CONTROL_SETTINGS_OVERRIDE_ZOOM entry; a null or
                    // empty array leaves support false.
                    if (i == CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM) {
                        overrideSupported = true
                        break
                    }
                }
            }
            this.overrideSupported = overrideSupported
        } else {
            overrideSupported = false
        }
    }

    public override fun setZoomRatio(zoomRatio: Float, newCompleter: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>) {
        this.zoomRatio = zoomRatio
        val oldCompleter = completer
        if (oldCompleter != null) {
            val exception = CameraControl.OperationCanceledException("There is a new zoomRatio being set")
            // The earlier caller's future fails before the new completer replaces it, so only the
            // latest request can complete.
            oldCompleter.setException(exception)
        }
        targetZoomRatio = this.zoomRatio
        completer = newCompleter
    }

    public override fun addRequestOption(builder: Camera2ImplConfig.Builder) {
        // The ratio is added at REQUIRED priority on every call. The override key is added only
        // when it is supported and the device runs API 34 or higher.
        builder.setCaptureRequestOptionWithPriority(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio, Config.OptionPriority.REQUIRED)
        if (!overrideSupported) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return

        builder.setCaptureRequestOptionWithPriority(
                CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM,
                Config.OptionPriority.REQUIRED,
        )
    }

    /**
     * This completes only when a result's request carries exactly the target ratio, by float
     * equality. Results without a request or the key are ignored, and a mismatch leaves the
     * completer pending until setZoomRatio or resetZoom.
     */
    public override fun onCaptureResult(totalCaptureResult: TotalCaptureResult) {
        // Inside apply, set refers to the completer, and each return exits onCaptureResult
        // entirely. With a target of 2.0, a result carrying 2.0 completes it.
        completer?.apply {
            val request = totalCaptureResult.request ?: return
            val zoomRatio = request.get(CaptureRequest.CONTROL_ZOOM_RATIO) ?: return
            if (targetZoomRatio == zoomRatio.toFloat()) {
                set(null)
                completer = null
            }
        }
    }

    public override fun getMinZoom(): Float {
        return zoomRange.lower
    }

    public override fun getMaxZoom(): Float {
        return zoomRange.upper
    }

    public override fun getCropSensorRegion(): Rect {
        // Read from the characteristics on each call; the cast throws if the sensor active array
        // size is missing.
        return cameraProperties.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    public override fun resetZoom() {
        // Only zoomRatio returns to 1.0. targetZoomRatio keeps its last value, and the completer
        // is cleared below, so nothing remains to match it.
        zoomRatio = DEFAULT_ZOOM_RATIO
        completer?.apply {
            val exception = CameraControl.OperationCanceledException("Camera is not active.")
            setException(exception)
            completer = null
        }
    }

    private companion object {
        const val DEFAULT_ZOOM_RATIO: Float = 1.0f
    }
}
