package androidx.work.impl.model

import android.view.View
import android.widget.FrameLayout

/**
 * A holder of up to five references, [b] to [f], whose meaning [kind] gives:
 * 11: the parts of a credential request that CredentialRequester fills in (client, context,
 *     capability, backup helper);
 * 0: the views of the QR scan screen (ScanQrCodeFragment): b its root, c the barcode view, d the
 *    camera permission prompt, e the scan instruction and f the button that asks for the camera.
 */
class FiveReferenceHolder(@JvmField val kind: Int) {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null

    constructor(
        root: FrameLayout,
        barcode: View,
        giveCameraPermission: View,
        permissionView: View,
        tvScanInstruction: View,
    ) : this(0) {
        b = root
        c = barcode
        d = permissionView
        e = tvScanInstruction
        f = giveCameraPermission
    }
}
