package com.elvalio.itelmobiledialer.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The dial pad's number field: it takes digits from the pad's keys at the cursor, and shows no
 * soft keyboard of its own.
 */
class NumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        showSoftInputOnFocus = false
        inputType = InputType.TYPE_CLASS_PHONE
        isCursorVisible = true
    }

    /** Puts the text in at the cursor, replacing any selection, and leaves the cursor after it. */
    fun insertText(insert: String) {
        val editable = text ?: return
        var start = selectionStart
        var end = selectionEnd
        if (start < 0 || end < 0) {
            start = editable.length
            end = editable.length
        }
        editable.replace(minOf(start, end), maxOf(start, end), insert)
    }
}
