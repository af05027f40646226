/*
 * Holds one process-wide, mutable last-viewed ID, exposed to Java as a static field.
 */
package com.solnetro.base.im.theWindow

class ChatAdapterSpecialData {
    companion object {
        @JvmField
        var lastViewedId: String = ""
    }
}
