/*
 * Produces a blurred, half-size, lightly whitened copy of an image as a Glide bitmap
 * transformation. Glide calls transform, which takes a half-size ARGB_8888 bitmap from the pool
 * and passes it to blurBitmap. blurBitmap draws the source scaled down into that bitmap and paints
 * a translucent overlay over it. It then hands the bitmap to blur, which runs a RenderScript blur
 * on it in place.
 */
package com.solnetro.base.apputil.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context) : BitmapTransformation() {

    /**
     * Blurs the given bitmap in place and returns that same instance; the finally block releases
     * the RenderScript objects whether or not the blur succeeds.
     */
    @Throws(RSRuntimeException::class)
    private fun blur(context: Context, bitmap: Bitmap): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(rs, input!!.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script!!.setInput(input)
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            script.setRadius(25f)
            // The blur writes into a separate allocation of the same type, which is then copied
            // back over the input bitmap's pixels.
            script.forEach(output)
            output.copyTo(bitmap)
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
        return bitmap

    }

    /**
     * Drawing at half scale makes the whole source fit a destination half its size, e.g. a 400x300
     * source covers a 200x150 destination. A null source returns the destination untouched. If
     * blur throws RSRuntimeException, the scaled and tinted but unblurred bitmap is returned.
     */
    @Synchronized
    fun blurBitmap(context: Context, source: Bitmap?, destinationBitmap: Bitmap, overlay: Int): Bitmap {
        if (source == null) return destinationBitmap
        val canvas = Canvas(destinationBitmap)
        canvas.scale(0.5F, 0.5F)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)
        // drawColor blends over the drawn image, so an overlay alpha below 255 lets the image show
        // through.
        canvas.drawColor(overlay)
        var rsBitmap = destinationBitmap
        try {
            rsBitmap = blur(context, rsBitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
        }

        return rsBitmap
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val newWidth = (toTransform.width * 0.5f).toInt()
        val newHeight = (toTransform.height * 0.5f).toInt()
        // Sizes are truncated, e.g. 101x75 gives 50x37; outWidth and outHeight are not used.
        val rsBitmap = pool[newWidth, newHeight, Bitmap.Config.ARGB_8888]
        val bitmapResource = BitmapResource.obtain(blurBitmap(context, toTransform, rsBitmap, Color.argb(70, 255, 255, 255)), pool)
        return bitmapResource?.get()
    }


    /**
     * The key is a constant string, so every instance shares the same cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation".toByteArray())
    }
}
