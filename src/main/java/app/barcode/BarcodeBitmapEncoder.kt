package app.barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Draws a text as a barcode image, black modules on white, for the user's own QR code.
 */
object BarcodeBitmapEncoder {
    private const val SIZE_PX = 512

    @JvmStatic
    @Throws(WriterException::class)
    fun encode(content: String, format: BarcodeFormat): Bitmap =
        BarcodeEncoder().encodeBitmap(content, format, SIZE_PX, SIZE_PX)
}
