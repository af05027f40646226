package com.solnetro.base.apputil.utils.image

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import com.elvalio.logger.Timber

/** Camera frames as bitmaps. */
object BitmapUtils {

    /** The frame as a bitmap turned upright, or null when it cannot be converted. */
    @JvmStatic
    fun getBitmap(image: ImageProxy): Bitmap? {
        return try {
            val bitmap = image.toBitmap()
            val rotation = image.imageInfo.rotationDegrees
            if (rotation == 0) bitmap
            else {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            Timber.e(e, "getBitmap: frame not converted")
            null
        }
    }
}
