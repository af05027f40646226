/*
 * Provides a span that reports its width and a minimum line height from getSize. heightInPixel
 * throws until getSize has run at least once. Width and height are both set to 0 there, so the
 * span adds no width, and the line keeps the height the paint's metrics give it.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Span that takes up room in the text without drawing anything.
 */
class PlaceholderSpan internal constructor() : ReplacementSpan() {
    lateinit var fontMetrics: Paint.FontMetricsInt
    private var width = 0
    private var height = 0
    private var laidOut = false

    val heightInPixel: Int
        get() {
            if (!laidOut) {
                throw IllegalStateException("PlaceholderSpan is not laid out yet.")
            }
            return height
        }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Metrics whose descent is not greater than their ascent are rejected before fm is
        // touched, although laidOut is already set to true by then.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        width = Math.ceil(0.0.toDouble()).toFloat().toInt()
        height = Math.ceil(0.0.toDouble()).toFloat().toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // This makes the ascent reach at least the span height above the baseline. With a
            // height of 0, an ascent of -20 stays as it is, and only a positive ascent drops to 0.
            if (fm.ascent > -heightInPixel) {
                fm.ascent = -heightInPixel
            }
            // top and bottom widen to cover the new ascent and descent, and are never narrowed
            // past the paint's own values.
            fm.top = Math.min(fontMetrics.top, fm.ascent)
            fm.bottom = Math.max(fontMetrics.bottom, fm.descent)
        }
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
