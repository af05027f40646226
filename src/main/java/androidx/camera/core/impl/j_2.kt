package androidx.camera.core.impl

import android.view.View
import android.widget.LinearLayout

/**
 * A holder of references, [a] to [f], whose meaning [kind] gives:
 * 0: the views of the my-QR-code screen (QrCodeFragment): a its root, b the user's picture, c the
 *    share button, d the QR image, e the user's name and f the user's number.
 */
class j_2(@JvmField val kind: Int) {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null

    constructor(
        root: LinearLayout,
        btnShareCode: View,
        ivQrCode: View,
        tvUserName: View,
        tvUserSubtitle: View,
        userIcon: View,
    ) : this(0) {
        a = root
        b = userIcon
        c = btnShareCode
        d = ivQrCode
        e = tvUserName
        f = tvUserSubtitle
    }
}
