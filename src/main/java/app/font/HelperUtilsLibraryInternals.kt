// The first commit's functions of HelperUtils that are copies of libraries' private internals,
// moved here unchanged: Compose Foundation's text undo recording (sendTextChange, which reads the
// obfuscated text field buffer, change list and TextRange helpers) and kotlinx.coroutines'
// undispatched start of a scope (invokeAndComplete, which reads the library's internal scope
// coroutine and completion states). They can't compile against the served libraries, which keep
// these members internal, and nothing in the app calls them. The build leaves this file out for
// good.
package app.font

import androidx.compose.foundation.text.input.f_2
import androidx.compose.foundation.text.input.internal.l_2
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.j0_2
import androidx.work.impl.model.e
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.t_2
import app.transfer.DIDForwardCallback
import textedit.TextEditOperation

object HelperUtilsLibraryInternals {

/**
 * Reports a text change to the callback.
 *
 * If `changes` holds more than one change, the whole old and new texts are reported.
 * If it holds exactly one change, the changed ranges are reported unless both ranges are collapsed.
 * If `changes` contains no items, no callback is invoked.
 */
fun sendTextChange(
    callback: DIDForwardCallback,
    oldValue: f_2,
    newValue: f_2,
    changes: e,
    notifyFontSwitch: Boolean
) {
    val vector = changes.b as MutableVector<*>
    val size = vector.size
    // Several changes become one operation at pos 0 with quickCommit false, whatever
    // notifyFontSwitch is.
    if (size > 1) {
        callback.add(
            TextEditOperation(
                pos = 0,
                doc = oldValue.a.toString(),
                oldDoc = newValue.a.toString(),
                oldCursorPosition = oldValue.b,
                cursorPosition = newValue.b,
                quickCommit = false
            )
        )
    } else if (size == 1) {
        val change = vector[0] as l_2
        val originalRange = d0_2.b(change.c, change.d)
        val replacedRange = ((changes.b as MutableVector<*>)[0] as l_2).let {
            d0_2.b(it.a, it.b)
        }

        if (!j0_2.c(originalRange) || !j0_2.c(replacedRange)) {
            // Only this single-change path passes notifyFontSwitch on as quickCommit.
            callback.add(
                TextEditOperation(
                    pos = j0_2.f(originalRange),
                    doc = d0_2.m(originalRange, oldValue),
                    oldDoc = d0_2.m(replacedRange, newValue),
                    oldCursorPosition = oldValue.b,
                    cursorPosition = newValue.b,
                    quickCommit = notifyFontSwitch
                )
            )
        }
    }

}

/**
 * Runs `block` with `receiver` and `scope`, then completes `scope` with its result.
 *
 * Returns COROUTINE_SUSPENDED when the block suspends or the scope is still waiting for children;
 * rethrows the failure when the scope completed exceptionally.
 */
fun invokeAndComplete(scope: q_2, receiver: q_2, block: Function2<Any?, Any?, Any?>): Any? {
    val result: Any? = try {
        block.invoke(receiver, scope)
    } catch (e: Throwable) {
        // A throw from block is wrapped in t_2, so it goes through scope.Z like a result instead
        // of escaping.
        t_2(e, false)
    }
    // A suspension is returned before scope.Z, so the scope is not completed at that point.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = scope.Z(result)
    if (state === kotlinx.coroutines.d0_2.e_2) {
        return COROUTINE_SUSPENDED
    }
    // This rethrows the stored throwable, including one captured at the catch above.
    if (state is t_2) {
        throw state.a
    }
    return kotlinx.coroutines.d0_2.J(state)
}
}
