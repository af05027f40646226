// The first commit's branches of TaggedDelegate that are copies of libraries' private internals, moved
// here unchanged from app/delegate/TaggedDelegate.kt: AppCompat's menu callback and decor-view insets
// listener (ToolbarActionBar, Toolbar, AppCompatDelegateImpl), Material's AppBarLayout insets listener and
// text-appearance font callback, Glide's DefaultImageHeaderParser ByteBufferReader (kind 18), AndroidAsync's
// completed and data callbacks, CameraX's encoder input-buffer future callback, zxing-android-embedded's
// CameraInstance preview failure, ViewPager2's accessibility page-left action, Play core's internal
// provider, and androidx.core's GestureDetectorCompat constructor (kind 13). Nothing in the app constructs
// these kinds. This file can't compile: the interfaces and classes it names exist only under shrunk names
// that no served library holds, and it reads private or package-private members (Toolbar, AppBarLayout,
// AppCompatDelegateImpl, Glide's private Reader and its EndOfFileException) that the served libraries don't
// open. The build leaves it out for good (build/left-out.txt).
package app.delegate

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.GestureDetector
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.n0_2
import androidx.appcompat.app.z0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a4_2
import androidx.camera.camera2.internal.g1_2
import androidx.camera.core.l1_2
import androidx.core.util.g_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.v_2
import androidx.fragment.app.s0_2
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bumptech.glide.load.resource.bitmap.k_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.splitinstall.internal.q_2
import com.koushikdutta.async.b0_2
import com.koushikdutta.async.http.d0_2
import com.koushikdutta.async.p_2
import com.koushikdutta.async.y_2
import com.elvalio.itelmobiledialer.util.TaggedCallback
import d0.i_2
import j.j_2
import j.l_2
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import app.signup.h_2
import z2.a0_2
import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat

class TaggedDelegateLibraryInternals(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : q_2, vf.a_2, OnApplyWindowInsetsListener, j_2, y.c_2<Any?>, a0_2, af.c_2, k_2, l8.a_2, af.a_2 {

    /**
     * order() changes the caller's buffer too, so after this the caller's buffer also reads
     * big-endian; d() depends on that order.
     */
    constructor(buffer: ByteBuffer) : this(buffer.order(ByteOrder.BIG_ENDIAN), 18)

    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(TaggedCallback(context, listener), 13)

    override fun a(): Boolean {
        return false
    }

    override fun d(): Int {
        // Reads two unsigned bytes as a big-endian value; the left call runs first, so bytes 0x12
        // then 0x34 give 0x1234 (4660). If only one byte remains, that byte is consumed before
        // EndOfFileException is thrown.
        return u().toInt() shl 8 or u().toInt()
    }

    /**
     * A null error is replaced with an IOException, so b0_2.e always receives a non-null
     * exception.
     */
    override fun e(error: Exception?) {
        (target as b0_2).e(error ?: IOException("sink was closed before emitter ended"))
    }

    override fun f(menu: l_2) {
        when (kind) {
            // The panel is closed when q() is true; otherwise onMenuOpened runs only if
            // onPreparePanel accepts the menu.
            4 -> (target as z0_2).let {
                val q = it.a.a.q()
                val window = it.b
                if (q) {
                    window.onPanelClosed(108, menu)
                } else if (window.onPreparePanel(0, null, menu)) {
                    window.onMenuOpened(108, menu)
                }
            }

            else -> (target as Toolbar).let {
                val presenter = it.a.t
                // Menu hosts are told only when there is no presenter or m() is false, while I1 is
                // always told.
                if (presenter == null || !presenter.m()) {
                    for (v2 in it.N.b as CopyOnWriteArrayList<v_2>) {
                        val s0 = v2 as s0_2
                        s0.a.s(menu)
                    }
                }
                it.I1?.f(menu)
            }
        }
    }

    override fun g(q: com.koushikdutta.async.q_2, p: p_2) {
        when (kind) {

            26 -> {
                (target as d0_2).let {
                    val bytes = ByteArray(4)
                    it.j = bytes
                    p.d(0, 4, bytes)
                    it.b = 4
                    it.h()
                }

            }

            17 -> {
                p.e(target as p_2)
            }
            else -> {
                (target as g1_2).let { g1 ->
                    val e = g1.e_2 as com.koushikdutta.async.http.filter.e
                    // Only when g1.b is set is each drained buffer fed to e.k. arrayOffset is
                    // added because position is relative to the buffer, not to its backing array.
                    if (g1.b) {
                        while (p.a.size > 0) {
                            val bb = p.o()
                            e.k.update(
                                bb.array(),
                                bb.arrayOffset() + bb.position(),
                                bb.remaining()
                            )
                            p_2.m(bb)
                        }
                    }
                    p.n()
                    if (g1.b) {
                        val k = com.koushikdutta.async.http.k_2(g1, 2)
                        (g1.d as y_2).a(2, k)
                    } else {
                        e.j = false
                        e.l(g1.c as com.koushikdutta.async.q_2)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            3 -> {
                val originalTop = insets.getSystemWindowInsetTop()
                val n0Tmp = target as n0_2
                var newTop = insets.getSystemWindowInsetTop()
                var showStatusGuard = false
                val contentView = n0Tmp.v
                if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val mlp = n0Tmp.v.layoutParams as ViewGroup.MarginLayoutParams
                    var mlpChanged = false
                    if (n0Tmp.v.isShown) {
                        // The two rects are created once and reused on every later inset dispatch.
                        if (n0Tmp.T1 == null) {
                            n0Tmp.T1 = Rect()
                            n0Tmp.U1 = Rect()
                        }
                        val newRect = n0Tmp.T1
                        val currentRect = n0Tmp.U1
                        newRect.set(
                            insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                        val computeFitSystemWindows = a4_2.a
                        // If the reflective method is absent or fails, newRect keeps the raw
                        // system window insets.
                        if (computeFitSystemWindows != null) {
                            try {
                                computeFitSystemWindows.invoke(n0Tmp.A, newRect, currentRect)
                            } catch (e: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                            }
                        }
                        val topInset = newRect.top
                        val leftInset = newRect.left
                        val rightInset = newRect.right
                        val rootInsets = ViewCompat.getRootWindowInsets(n0Tmp.A)
                        val leftInset2 = if (rootInsets != null) rootInsets.getSystemWindowInsetLeft() else 0
                        val rightInset2 = if (rootInsets != null) rootInsets.getSystemWindowInsetRight() else 0
                        // Margins are written only when they differ, and layoutParams is
                        // reassigned only when something changed, so repeated dispatches with
                        // equal insets do not re-layout.
                        if (mlp.topMargin != topInset || mlp.leftMargin != leftInset || mlp.rightMargin != rightInset) {
                            mlp.topMargin = topInset
                            mlp.leftMargin = leftInset
                            mlp.rightMargin = rightInset
                            mlpChanged = true
                        }

                        val context = n0Tmp.k
                        // The guard view is created once, when a positive top inset first appears.
                        // Later dispatches only resize it to the top margin and the root's side
                        // insets.
                        if (topInset > 0 && n0Tmp.H == null) {
                            n0Tmp.H = View(context).also { guard ->
                                guard.visibility = View.GONE
                            }
                            val lp =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    mlp.topMargin,
                                    Gravity.LEFT or Gravity.TOP
                                )
                            lp.leftMargin = leftInset2
                            lp.rightMargin = rightInset2
                            n0Tmp.A.addView(n0Tmp.H, -1, lp)
                        } else if (n0Tmp.H != null) {
                            val lp =
                                n0Tmp.H.layoutParams as ViewGroup.MarginLayoutParams
                            val needsUpdate =
                                lp.height != mlp.topMargin || lp.leftMargin != leftInset2 || lp.rightMargin != rightInset2

                            if (needsUpdate) {
                                lp.height = mlp.topMargin
                                lp.leftMargin = leftInset2
                                lp.rightMargin = rightInset2
                                n0Tmp.H.layoutParams = lp
                            }
                        }

                        val statusGuard = n0Tmp.H
                        showStatusGuard = statusGuard != null
                        // The colour is chosen only when the guard is about to become visible, not
                        // on every dispatch.
                        if (showStatusGuard && statusGuard.visibility != View.VISIBLE) {
                            val lightStatusBar = (ViewCompat.getWindowSystemUiVisibility(n0Tmp.H) and 0x2000) != 0
                            val color =
                                if (lightStatusBar) androidx.core.content.ContextCompat.getColor(
                                    context,
                                    d.c_2.abc_decor_view_status_guard_light
                                ) else androidx.core.content.ContextCompat.getColor(
                                    context, d.c_2.abc_decor_view_status_guard
                                )
                            n0Tmp.H.setBackgroundColor(color)
                        }
                        // When P is false and the guard is shown, the top inset is consumed so
                        // children do not pad for it again.
                        if (!n0Tmp.P && showStatusGuard) {
                            newTop = 0
                        }

                    } else if (mlp.topMargin != 0) {
                        mlp.topMargin = 0
                        mlpChanged = true
                    }
                    if (mlpChanged) {
                        n0Tmp.v.layoutParams = mlp
                    }
                }
                // With no content view, showStatusGuard stays false and any existing guard is
                // hidden.
                n0Tmp.H?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                // A new insets object is made only if the top value changed; otherwise the
                // original is passed on.
                ViewCompat.onApplyWindowInsets(view, if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) else insets)
            }

            else -> {
                (target as AppBarLayout).let { appBarLayout ->
                    val returnInsets = if (ViewCompat.getFitsSystemWindows(appBarLayout)) insets else null
                    // Acts only when the kept insets differ from the stored ones. Drawing is
                    // enabled only while v is set and the top inset is positive, and the insets
                    // are returned unchanged.
                    if (!androidx.core.util.ObjectsCompat.equals(appBarLayout.g, returnInsets)
                    ) {
                        appBarLayout.g = returnInsets
                        appBarLayout.setWillNotDraw(
                            !(appBarLayout.v != null && appBarLayout.getTopInset() > 0)
                        )
                        appBarLayout.requestLayout()
                    }
                    insets
                }
            }
        }
    }

    override fun m(typeface: Typeface?) {
        with(target as com.google.android.material.internal.c_2) {
            // i(false) runs only when o accepts the typeface.
            if (o(typeface)) {
                i(false)
            }
        }
    }

    override fun n(i: Int, bs: ByteArray): Int {
        (target as ByteBuffer).run {
            // Copies at most i bytes into the start of bs. Returns -1 when nothing is copied,
            // which also happens when i is 0 and data remains.
            val i2: Int = Math.min(i, remaining())
            if (i2 == 0) {
                return -1
            }
            get(bs, 0, i2)
            return i2
        }
    }

    override fun onFailure(throwable: Throwable) {
        when (kind) {
            // For kind 7 a failure is ignored, while success runs the target.
            7 -> {

            }

            else -> (target as androidx.camera.video.internal.encoder.b0_2).b(
                0,
                "Unable to acquire InputBuffer.",
                throwable
            )
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> (target as i_2).run()
            else -> (result as androidx.camera.video.internal.encoder.c0_2).also { inputBuffer ->
                (target as androidx.camera.video.internal.encoder.b0_2).let { encoder ->
                    val presentationTimeUs: Long = h_2.s()
                    // The submitted-or-cancelled state is checked both before and after the
                    // timestamp is set, and either check throws.
                    if (inputBuffer.f.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    // g_2.b is given the check that the timestamp is not negative.
                    Preconditions.checkArgument(presentationTimeUs >= 0)
                    inputBuffer.g = presentationTimeUs
                    if (inputBuffer.f.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    inputBuffer.h = true
                    inputBuffer.b()
                    y.i_2.a(y.i_2.f(inputBuffer.d), TaggedCallback(this, 10), encoder.h)
                }
            }

        }
    }

    override fun skip(l: Long): Long {
        (target as ByteBuffer).run {
            // Clamped to what remains, so with 10 bytes left a request to skip 100 moves 10 and
            // returns 10.
            val count = Math.min(remaining().toLong(), l).toInt()
            (this as Buffer).position(position() + count)
            return count.toLong()
        }
    }

    override fun u(): Short {
        (target as ByteBuffer).run {
            if (remaining() < 1) {
                throw EndOfFileException()
            }
            // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 reads as 255,
            // never a negative short.
            return (get().toInt() and 0xff).toShort()
        }
    }

    fun notifyError(x: Exception, d: com.koushikdutta.async.d_2) {
        (target as l1_2).a(x, d)
    }

    fun reportPreviewFailed() {
        synchronized((target as com.journeyapps.barcodescanner.m_2).h) {
            (target as com.journeyapps.barcodescanner.m_2).run {
                // Failure is posted only while g is set, and it is read under lock h.
                if (g) {
                    c.obtainMessage(com.google.zxing.client.android.R.id.zxing_preview_failed).sendToTarget()
                }
            }
        }
    }

    override fun zza_4(): Any {
        val context = ((target as a9.e).b as a9.d_2).a
        // The a9.j_2 is built from the context and that context's own package name.
        return a9.j_2(
            context,
            context.packageName
        )
    }

    override fun q(
        menu: l_2,
        menuItem: MenuItem
    ): Boolean {
        return when (kind) {
            // Every kind returns false, so no item is reported as handled here.
            4 -> false
            else -> {
                (target as Toolbar).I1
                false
            }
        }
    }

    override fun r(view: View): Boolean {
        val previousItem = (view as ViewPager2).currentItem - 1
        val pager = (target as androidx.work.impl.model.i_2).e as ViewPager2
        // The pager moves to the item before the given view's current item only when r is set;
        // true is returned either way.
        if (pager.r) {
            pager.d(previousItem)
        }
        return true
    }
}
