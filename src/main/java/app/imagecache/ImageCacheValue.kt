/*
 * Pairs a bitmap with string extras as a value type, equal only when both the bitmap and the
 * extras are equal.
 */
package app.imagecache

import android.graphics.Bitmap

class ImageCacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ImageCacheValue &&
            bitmap == other.bitmap &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, consistent with equals.
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
