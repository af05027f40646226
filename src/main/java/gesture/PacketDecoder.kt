package gesture

import android.view.View

/**
 * A view's long-press target: GestureListener in mode 0 hands each long press on the view to
 * longClickListener, together with the view; with no listener the press is dropped.
 */
class PacketDecoder(val view: View) {
    var longClickListener: View.OnLongClickListener? = null
}
