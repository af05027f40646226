/*
 * Provides a leading-margin span of zero width. Its drawing step acts only when layout and paint
 * are both given, the text starts on the layout's last line and that line has ellipsized
 * characters.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.devicepermission.LayoutUtils
import style.AppTheme

/**
 * LeadingMarginSpan with no margin of its own. On an ellipsized last line it
 * shifts the canvas by the padding the layout reports for that line.
 */
internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout != null && paint != null) {
            val line = layout.getLineForOffset(start)
            if (line == layout.lineCount - 1) {
                val textStyle =
                    AppTheme.defaultTextStyle
                val ellipsisCount = layout.getEllipsisCount(line)
                if (ellipsisCount > 0) {
                    // The shift is LayoutUtils' line start plus its ellipsis width for the line. A
                    // zero sum leaves the canvas as it is, and a null canvas throws at !! once
                    // that check passes.
                    val padding =
                        LayoutUtils.getLineStart(layout, line, paint) + LayoutUtils.getEllipsisWidth(layout, line, paint)
                    if (padding != 0f) {
                        canvas!!.translate(
                            padding,
                            0f,
                        )
                    }
                }
            }
        }
    }
}
