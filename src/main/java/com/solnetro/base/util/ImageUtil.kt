package com.solnetro.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.arch.AppContext
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import kotlin.math.abs
import kotlin.math.min

/**
 * Loads profile, group and flag pictures into image views. A picture that is missing or fails to
 * load is replaced by the given default, or by a round image of the name's initials.
 */
object ImageUtil {

    private const val TEXT_IMAGE_SIZE = 128

    /** The picture at path (a String, Uri or File), or the initials of name when it fails. */
    @JvmStatic
    fun setImageButTextImageOnException(path: Any?, imageView: ImageView, name: String?) =
        setImageButTextImageOnException(path, imageView, name, true)

    @JvmStatic
    fun setImageButTextImageOnException(path: Any?, imageView: ImageView, name: String?, circular: Boolean?) =
        load(imageView, path, textDrawable(imageView.context, name), circular ?: true, null)

    @JvmStatic
    fun setImageButTextImageOnException(context: Context, path: Any?, imageView: ImageView, name: String?) =
        setImageButTextImageOnException(path, imageView, name, true)

    /** As setImageButTextImageOnException; a changed hash makes the picture load again. */
    @JvmStatic
    fun setImageButTextImageOnExceptionWithHash(path: Any?, imageView: ImageView, name: String?, hash: Any?) =
        load(imageView, path, textDrawable(imageView.context, name), true, hash)

    @JvmStatic
    fun setFormattedImage(path: Any?, imageView: ImageView, name: String?, hash: Any?, circular: Boolean) =
        load(imageView, path, textDrawable(imageView.context, name), circular, hash)

    /** The picture at path, or the default drawable when it fails. */
    @JvmStatic
    fun setImageButDefaultOnException(imageView: ImageView, path: Any?, defaultDrawable: Drawable?) =
        load(imageView, path, defaultDrawable, true, null)

    @JvmStatic
    fun setImageButDefaultOnException(context: Context, path: Any?, imageView: ImageView, defaultResId: Int) =
        load(imageView, path, ContextCompat.getDrawable(context, defaultResId), true, null)

    @JvmStatic
    fun setImageButDefaultOnException(path: Any?, imageView: ImageView, defaultResId: Int, circular: Boolean) =
        load(imageView, path, ContextCompat.getDrawable(imageView.context, defaultResId), circular, null)

    private fun load(imageView: ImageView, path: Any?, fallback: Drawable?, circular: Boolean, hash: Any?) {
        val source = if (path is String && path.isBlank()) null else path
        if (source == null) {
            imageView.setImageDrawable(fallback)
            return
        }
        try {
            var request: RequestBuilder<Drawable> = Glide.with(imageView).load(source)
            if (circular) request = request.circleCrop()
            if (hash != null) request = request.signature(ObjectKey(hash))
            request.placeholder(fallback).error(fallback).into(imageView)
        } catch (e: IllegalArgumentException) {
            // Glide refuses a view whose activity is already destroyed
            Timber.w("ImageUtil load skipped: %s", e.message)
            imageView.setImageDrawable(fallback)
        }
    }

    private fun textDrawable(context: Context, name: String?): Drawable =
        BitmapDrawable(context.resources, TextImage.getTextImageBitmap(name, TEXT_IMAGE_SIZE))

    /** The bitmap cut to a circle, as large as its shorter side. */
    @JvmStatic
    fun getCircularImage(bitmap: Bitmap): Bitmap {
        val size = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val left = (bitmap.width - size) / 2
        val top = (bitmap.height - size) / 2
        canvas.drawBitmap(bitmap, Rect(left, top, left + size, top + size), Rect(0, 0, size, size), paint)
        return output
    }

    /** A vector (or any) drawable resource drawn into a bitmap of its own size. */
    @JvmStatic
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else TEXT_IMAGE_SIZE
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else TEXT_IMAGE_SIZE
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Opens the cropper on the national ID picture with the given title. The cropped picture comes
     * back to the activity under request code 203. Returns false when the cropper cannot start.
     */
    @JvmStatic
    fun performCropForNid(activity: Activity, uri: Uri, title: String?): Boolean =
        try {
            val options = CropImageOptions()
            options.activityTitle = title ?: ""
            options.validate()
            val intent = Intent()
            intent.setClass(activity, CropImageActivity::class.java)
            intent.putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri)
            intent.putExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
            activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            true
        } catch (e: Exception) {
            Timber.e(e, "performCropForNid")
            false
        }

    /** Round pictures of a name's initials, for contacts and groups without a picture. */
    object TextImage {

        private val COLORS = intArrayOf(
            0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(),
            0xFFFB8C00.toInt(), 0xFF00897B.toInt(), 0xFF3949AB.toInt(), 0xFF6D4C41.toInt()
        )

        /** Initials on a colour picked from the name, so one name always gets the same colour. */
        @JvmStatic
        fun getTextImageBitmap(text: String?, size: Int): Bitmap {
            val initials = initialsOf(text)
            val color = COLORS[abs(initials.hashCode() % COLORS.size)]
            return draw(initials, size, color)
        }

        /** Initials on the app's accent colour. */
        @JvmStatic
        fun getTextImageBitmapWithAccentBg(text: String?, size: Int): Bitmap {
            val accent = try {
                ContextCompat.getColor(AppContext.getAccess().getContext(), ColorIds.accent)
            } catch (e: RuntimeException) {
                COLORS[0]
            }
            return draw(initialsOf(text), size, accent)
        }

        private fun initialsOf(text: String?): String {
            val words = text?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
            if (words.isEmpty()) return "#"
            val first = words[0]
            if (!first[0].isLetter()) return "#"
            val second = words.getOrNull(1)?.firstOrNull { it.isLetter() }
            return (first[0].toString() + (second?.toString() ?: "")).uppercase()
        }

        private fun draw(initials: String, size: Int, background: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = background
            canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
            paint.color = Color.WHITE
            paint.textSize = size * 0.4f
            paint.textAlign = Paint.Align.CENTER
            val y = size / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(initials, size / 2f, y, paint)
            return bitmap
        }
    }
}
