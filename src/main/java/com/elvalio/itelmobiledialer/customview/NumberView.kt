package com.elvalio.itelmobiledialer.customview

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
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

    /** Runs [pendingCallback]; the owner removes it when the view goes away. */
    val callbackHandler = Handler(Looper.getMainLooper())

    /** Hides a soft keyboard that another field left open, once this field has the focus. */
    val pendingCallback = Runnable {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    init {
        showSoftInputOnFocus = false
        inputType = InputType.TYPE_CLASS_PHONE
        isCursorVisible = true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) callbackHandler.post(pendingCallback)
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
