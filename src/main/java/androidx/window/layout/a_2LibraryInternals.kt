// The first commit's branches of a_2 that are copies of libraries' private internals, moved here
// unchanged: Jetpack WindowManager's sidecar backend (kind 0), WorkManager's processor and worker
// wrapper (1, 2), Material's date picker text input (4), Firebase App Check (5, 6), Huawei Location
// Kit (7), ZXing Android Embedded's CaptureManager result (8) and AndroidAsync's websocket sends (10,
// 11). They can't compile: they read classes and members that the served libraries keep internal or
// obfuscated (App Check and Location Kit aren't served at all), and nothing in the app builds these
// kinds. The build leaves this file out for good.
package androidx.window.layout

import android.content.Context
import android.text.TextUtils
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.u
import androidx.work.impl.utils.futures.i_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.k0_2
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.zxing.ResultMetadataType
import com.huawei.hms.location.HWLocation
import com.huawei.hms.locationSdk.c0_2
import com.journeyapps.barcodescanner.b_2
import com.koushikdutta.async.http.e0_2
import com.koushikdutta.async.p_2
import com.elvalio.itelmobiledialer.util.FloatHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date

class a_2LibraryInternals(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run(): Unit {
        when (kind) {
            0 -> {
                val windowLayoutChangeCallbackWrapper = first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                windowLayoutChangeCallbackWrapper.callback.accept(second as WindowLayoutInfo)
            }
            1 -> {
                val processor = first as Processor
                val jobWorkTag5 = second as WorkGenerationalId
                // The listener list is walked only while holding the monitor of processor.k, so
                // every listener in processor.j is called inside that lock.
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<ExecutionListener>) {
                        listener.onExecuted(jobWorkTag5, false)
                    }
                }
            }
            2 -> {
                val innerRunnable = first as u
                val futureResult2 = second as i_2
                // futureResult2 is cancelled, with interruption allowed, only when
                // innerRunnable.q.a is an androidx.work.impl.utils.futures.a_2. In every other
                // case this branch does nothing.
                if (innerRunnable.q.a is androidx.work.impl.utils.futures.a_2) {
                    futureResult2.cancel(true)
                }
            }
            4 -> {
                val scrollListener: com.google.android.material.datepicker.i_2 = first as com.google.android.material.datepicker.i_2
                val textInputLayout1 = scrollListener.a
                val context=textInputLayout1.context
                val msg1=context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format)
                // Spaces in the expected pattern become non-breaking spaces, so the pattern is not
                // wrapped across lines inside the error text.
                val msg2=String.format(
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use),
                    (second as String).replace(' ', '\u00a0'))
                val msg3=context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example)


               var dateFormat1=scrollListener.c;
                // The example uses today's date from k0_2.f(), formatted with the picker's own
                // format. If scrollListener.c is null, the `!!` below throws NullPointerException.
                val today: Calendar = k0_2.f()
                val date2 = Date(today.getTimeInMillis())
                val dateString = dateFormat1!!.format(date2).replace(' ', '\u00a0')
                val result2:String=String.format(msg3,dateString)
                // The error is three lines: the invalid-format message, the pattern to use, and an
                // example built from today's date.
                var merged="$msg1\n$msg2\n$result2"

               
                textInputLayout1.error=merged
                scrollListener.a();
            }
            5 -> {
                val defaultFirebaseAppCheck2 = first as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.a(defaultFirebaseAppCheck2, second as AppCheckToken)
            }
            6 -> {
                val defaultFirebaseAppCheck = first as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.g(defaultFirebaseAppCheck, second as TaskCompletionSource<AppCheckToken>)
            }
            7 -> {
                val locationClient = first as c0_2
                c0_2.a(locationClient, second as HWLocation)
            }
            8 -> {
                val floatHolder4 = first as FloatHolder
                val captureManager = floatHolder4.target as com.journeyapps.barcodescanner.i_2
                val saveImage = captureManager.d
                val barcodeResultData4 = second as b_2
                val activity = captureManager.a
                var stringResult: String? = null
                // The frame is saved only when captureManager.d is set. Otherwise no image path is
                // added to the result.
                if (saveImage) {
                    val sourceData = barcodeResultData4.b
                    val rawImage = sourceData.a
                    val measurement27 = rawImage.b
                    val measurement28 = rawImage.c
                    val rect1 = Rect(0, 0, measurement27, measurement28)
                    // Null strides let YuvImage use its default row strides for this width.
                    val yuvImage = YuvImage(
                        rawImage.a,
                        sourceData.b,
                        measurement27,
                        measurement28,
                        null
                    )
                    val byteArrayOutputStream3 = ByteArrayOutputStream()
                    // The whole frame is compressed to JPEG at quality 90 before decoding back to
                    // a bitmap.
                    yuvImage.compressToJpeg(rect1, 90, byteArrayOutputStream3)
                    val byteArray2 = byteArrayOutputStream3.toByteArray()
                    val jpegLength = byteArray2.size
                    val jpegData = byteArray2
                    val offset2 = 0
                    val options1 = BitmapFactory.Options()
                    // inSampleSize 2 halves both dimensions, so a 1920x1080 frame decodes to
                    // 960x540, a quarter of the pixels.
                    options1.inSampleSize = 2
                    var bitmap2 = BitmapFactory.decodeByteArray(
                        jpegData,
                        offset2,
                        jpegLength,
                        options1
                    )
                    val rotation = sourceData.c
                    // Rotation is applied after downscaling. A 90-degree turn swaps the sides, so
                    // 960x540 becomes 540x960.
                    if (rotation != 0) {
                        val matrix2 = Matrix()
                        matrix2.postRotate(rotation.toFloat())
                        val width = bitmap2.width
                        val height = bitmap2.height
                        bitmap2 = Bitmap.createBitmap(
                            bitmap2,
                            0,
                            0,
                            width,
                            height,
                            matrix2,
                            false
                        )
                    }
                    try {
                        // Each saved scan gets a new uniquely named file in the cache directory.
                        // This code never deletes it.
                        val file1 = File.createTempFile(
                            "barcodeimage", ".jpg",
                                activity.getCacheDir()
                        )
                        val fileOutputStream1 = FileOutputStream(file1)
                        bitmap2.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            fileOutputStream1
                        )
                        fileOutputStream1.close()
                        stringResult = file1.absolutePath
                    } catch (ex: IOException) {
                        // A failed save still returns the scan result, just without
                        // SCAN_RESULT_IMAGE_PATH.
                        Log.w("i", "Unable to create temporary file and store bitmap! $ex")
                    }
                }
                val intent1 = Intent("com.google.zxing.client.android.SCAN")
                intent1.addFlags(524288)
                intent1.putExtra("SCAN_RESULT", barcodeResultData4.a.a)
                intent1.putExtra(
                    "SCAN_RESULT_FORMAT",
                    barcodeResultData4.a.d.toString()
                )
                val bytes2 = barcodeResultData4.a.b
                // Raw bytes are attached only when present and non-empty.
                if (bytes2 != null && bytes2.size > 0) {
                    intent1.putExtra("SCAN_RESULT_BYTES", bytes2)
                }
                val map1 = barcodeResultData4.a.e
                if (map1 != null) {
                    if (map1.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent1.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            map1[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    // Orientation, error-correction level and byte segments are each added only
                    // when the metadata map holds that key.
                    val integer2 = map1[ResultMetadataType.ORIENTATION] as Number?
                    if (integer2 != null) {
                        intent1.putExtra("SCAN_RESULT_ORIENTATION", integer2.toInt())
                    }
                    val string2 = map1[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (string2 != null) {
                        intent1.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", string2)
                    }
                    val iterable2 = map1[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray?>?
                    if (iterable2 != null) {
                        // Each segment gets its own zero-based key: two segments become
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1. A null
                        // entry still uses up an index.
                        var segmentIndex = 0
                        val iterator2 = iterable2.iterator()
                        while (iterator2.hasNext()) {
                            val bytes3 = iterator2.next()
                            intent1.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$segmentIndex", bytes3)
                            segmentIndex++
                        }
                    }
                }
                if (stringResult != null) {
                    intent1.putExtra("SCAN_RESULT_IMAGE_PATH", stringResult)
                }
                // -1 is Activity.RESULT_OK. The result is set before captureManager.a() runs.
                activity.setResult(-1, intent1)
                captureManager.a()
            }
            10 -> {
                val webSocket = first as e0_2
                val byteArray4 = second as ByteArray
                // The binary payload is passed with 2, while the text case below passes 1. The
                // bytes produced by webSocket.d are handed on to webSocket.c.
                val bytes4 = webSocket.d.e(2, byteArray4)
                webSocket.c.f(p_2(bytes4))
            }
            11 -> {
                val string5 = second as String
                val webSocket = first as e0_2
                val parser = webSocket.d
                // Text is sent as UTF-8 bytes.
                val str2 = string5.toByteArray(Charsets.UTF_8)
                val bytes6 = parser.e(1, str2)
                webSocket.c.f(p_2(bytes6))
            }
        }
    }
}
