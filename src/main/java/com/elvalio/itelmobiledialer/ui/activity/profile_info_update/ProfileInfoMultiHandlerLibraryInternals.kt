// The first commit's branches of ProfileInfoMultiHandler that are copies of libraries' private internals,
// moved here unchanged from ProfileInfoMultiHandler.kt: Glide's model-loader factories and fetcher factories
// (asset, resource and content-URI loaders) and its transition factory, CoordinatorLayout's window-insets
// listener, FreeMarker's stack-trace writer for a PrintStream, jsoup's text accumulator (node visitor), and
// the constructors of kinds 9, 24, 25, 29, 17 and 18 (CameraX quirks, a Compose vector holder). Nothing in
// the app constructs these kinds. This file can't compile: the interfaces and classes it names exist only
// under shrunk names that no served library holds, and it reads private members of the served libraries
// (CoordinatorLayout's last insets and status-bar flag, TemplateException's private StackTraceWriter, jsoup's
// Tag and TextNode internals). The build leaves it out for good (build/left-out.txt).
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.ParcelFileDescriptor
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.n_2
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountMultiHandler
import freemarker.template.TemplateException
import freemarker.template.e0_2
import java.io.PrintStream
import java.util.concurrent.TimeUnit
import u5.a0_2
import u5.b0_2
import u5.p_2
import u5.q_2
import u5.v_2
import wr.o_2
import androidx.core.view.ViewCompat
import android.view.View

class ProfileInfoMultiHandlerLibraryInternals :
    vf.a_2,
    f6.e,
    e0_2,
    ye.b_2,
    OnApplyWindowInsetsListener,
    o_2,
    q_2,
    u5.a_2,
    a0_2
{
    val i: Int
    var target: Any? = null

    // Only kinds 9, 24, 25 and 29 get a dedicated target; every other kind gets he.a_2(17).
    constructor(i: Int) {
        this.i = i
        target = when (i) {
            9 -> ArrayList<Any>()
            24 -> DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            25 -> DeviceQuirks.get(ExtraCroppingQuirk::class.java)
            // r() falls through to its else branch for kind 29 and hands this
            // MyAccountMultiHandler to v5.a_2.
            29 -> MyAccountMultiHandler(28)
            else -> he.a_2(17)
        }
    }

    // This constructor always produces kind 18, whatever role the caller expects.
    constructor(count: Int, duration: Long, timeUnit: TimeUnit) {
        this.i = 18
        target = androidx.compose.ui.graphics.vector.a_2(dn.d_2.h, count, duration, timeUnit)
    }

    override fun l(assetManager: AssetManager, s: String): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.k_2(assetManager, s, 1)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Nothing changes unless the new insets differ from the stored coordinator.n.
        val coordinator: CoordinatorLayout = target as CoordinatorLayout
        if (!androidx.core.util.ObjectsCompat.equals(
                coordinator.n,
                insets
            )
        ) {
            coordinator.n = insets
            // With no positive insets.getSystemWindowInsetTop() and no background, the layout skips drawing entirely.
            coordinator.o = insets.getSystemWindowInsetTop() > 0
            coordinator.setWillNotDraw(!coordinator.o && coordinator.background == null)
            val impl: WindowInsetsCompat = insets
            if (!impl.isConsumed()) {
                val count: Int = coordinator.childCount
                for (index in 0 until count) {
                    val child: View = coordinator.getChildAt(index)
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        val lp: androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams =
                            child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                        if (lp.behavior != null && impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            coordinator.requestLayout()
        }
        // The insets are returned unchanged, so children still receive them.
        return insets
    }

    override fun r(factory: v_2): p_2 {
        // Kind 26 builds an asset loader that calls back into l(). Kind 27 wraps the factory's
        // Uri-to-ParcelFileDescriptor loader with the Resources target. Kind 28 wraps this, and
        // any other kind wraps a possibly null MyAccountMultiHandler.
        when (i) {
            26 -> {
                val assetManager: AssetManager? = target as AssetManager?
                return u5.b_2(0, assetManager, this)
            }

            27 -> {
                val loader: p_2 = factory.b(Uri::class.java, ParcelFileDescriptor::class.java)
                val resources: Resources? = target as Resources?
                return u5.b_2(resources, loader)
            }

            28 -> {
                return b0_2(this)
            }

            else -> {
                return v5.a_2(
                    (target as MyAccountMultiHandler?)
                )
            }
        }
    }

    override fun b(source: DataSource, firstResource: Boolean): f6.d_2 {
        val transition =
            (target as al.k_2).b(source, firstResource)
        // Wraps the transition from target together with this instance under kind 15.
        return wc.c_2(15, this, transition)
    }

    override fun h(message: String) {
        (target as PrintStream).print(message)
    }

    override fun j(message: String) {
        (target as PrintStream).println(message)
    }

    override fun f() {
        (target as PrintStream).println()
    }

    // TemplateException uses its own standard trace format; anything else prints the normal Java
    // trace to the same stream.
    override fun d(v: Throwable) {
        val stream = target as PrintStream
        if ( v is TemplateException) {
            v.printStandardStackTrace(stream)
        } else {
            v.printStackTrace(stream)
        }
    }

    override fun a(uri: Uri): com.bumptech.glide.load.data.e {
        return n_2(1, uri, target as ContentResolver?)
    }

    // Before an element with d.c set whose s() is a q_2, a space is added unless q_2.H(accum)
    // holds.
    override fun e(node: org.jsoup.nodes.o_2, i: Int) {

        if (node is org.jsoup.nodes.i_2) {
            if (node.d.c && node.s() is org.jsoup.nodes.q_2) {
                val accum: StringBuilder = target as StringBuilder
                if (!org.jsoup.nodes.q_2.H(accum)) {
                    accum.append(' ')
                }
            }
        }
    }

    override fun k(node: org.jsoup.nodes.o_2, i: Int) {
        val accum: StringBuilder = target as StringBuilder

        if (node is org.jsoup.nodes.q_2) {
            val textNode: org.jsoup.nodes.q_2 = node
            val text: String = textNode.E()
            // Text goes through vr.b_2.a only when i_2.U(textNode.a) is false and the node is not
            // a c_2; otherwise it is copied verbatim.
            if (!org.jsoup.nodes.i_2.U(textNode.a) && textNode !is org.jsoup.nodes.c_2) {
                vr.b_2.a(text, accum, org.jsoup.nodes.q_2.H(accum))
            } else {
                accum.append(text)
            }
        } else if (node is org.jsoup.nodes.i_2) {
            val element: org.jsoup.nodes.i_2 = node
            // The accum.length check keeps output from starting with a space; "br" counts like an
            // element with d.c set.
            if (accum.length > 0 && (element.d.c || element.d.a == "br") && !org.jsoup.nodes.q_2.H(
                    accum
                )
            ) {
                accum.append(' ')
            }
        }
    }
}
