/*
 * The first commit's branches of TaggedHolder that are copies of libraries' private internals, moved here
 * unchanged: Play Core's split-install component, its provider and its local-testing error parser (kind 24,
 * zza_4, reportSplitInstallErrors); CameraX's CameraDeviceCompat (kind 7) and its image-closing future
 * callback (onSuccess, onFailure); Compose's font-layout and spring-animation internals (kinds 14 and 10,
 * get); Glide's video-frame cache key updater (kind 21, updateDigest) and its engine-job pool factory
 * (create); AndroidX Core's ContentInfoCompat Compat31Impl (kind 15, k, m, i, getFlags, and its toString
 * arm); AppCompat's panel menu presenter callback (onMenuClosed, onSubMenuOpened); Huawei location's router
 * callback (executeResponse, sendEmptyLocationResult); and AndroidAsync's completion callback (onError).
 * They can't compile: they implement and read those libraries' private interfaces and members (under shrunk
 * or renamed names: q_2, h_2, g_2, Animations, n0_2, o0_2, k_2, ...) that the served libraries don't open,
 * and nothing in the app constructs these kinds. The build leaves this file out (build/left-out.txt).
 */
package app.util4

import android.content.ClipData
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.view.ContentInfo
import androidx.appcompat.app.m0_2
import androidx.appcompat.app.n0_2
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.h_2
import androidx.work.impl.model.t_2
import androidx.work.impl.model.w_2
import async.CompletionCallback
import cache.KeyDigestUpdater
import com.bumptech.glide.load.engine.k_2
import com.bumptech.glide.load.engine.o_2
import com.google.android.material.internal.g_2
import com.google.android.play.core.splitinstall.internal.q_2
import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestLocationUpdatesTaskCall
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.koushikdutta.async.u
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import com.elvalio.itelmobiledialer.util.IndexedDelegate
import core.SourceBinding
import core.SourceModule
import core.TaggedDelegate
import core.TaggedFactory
import app.notification.Memoizer
import futures.ResultCallback
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import location.RouterCallback
import menu.MenuCloseListener
import menu.MenuModel
import org.xmlpull.v1.XmlPullParserException
import pool.ObjectFactory
import session.SessionInfoProvider
import wiring.LinkedProvider
import xmlconfig.XmlConfigParser
import xmlconfig.XmlSectionHandler

class TaggedHolderLibraryInternals : q_2, SessionInfoProvider, MenuCloseListener, ResultCallback, Animations, h_2,
    XmlSectionHandler, ObjectFactory, KeyDigestUpdater, g_2, RouterCallback, CompletionCallback {

    @JvmField
    val value: Any?
    @JvmField
    val kind: Int

    /**
     * Kind 24. Each provider is built from the ones before it, so this order must be kept.
     * Memoizing each one means every dependency is created once and then shared.
     */
    constructor(module: SourceModule) {
        this.kind = 24
        val moduleProvider = org.bouncycastle.jcajce.util.a_2(module, 19)
        val firstProvider = Memoizer.memoize(TaggedDelegate(moduleProvider, 20))
        val linkedProvider = Memoizer.memoize(LinkedProvider(moduleProvider, 8, firstProvider, false))
        val delegateProvider = Memoizer.memoize(IndexedDelegate(moduleProvider, 24))
        val combinedProvider = Memoizer.memoize(w_2(22, linkedProvider, delegateProvider, moduleProvider, false))
        this.value = Memoizer.memoize(TaggedFactory(combinedProvider, 25))
    }

    override fun zza_4(): Any {
        return SourceBinding.of((value as SourceModule).source)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    constructor(cameraDevice: CameraDevice, handler: Handler) {
        this.kind = 7
        this.value =
            when (Build.VERSION.SDK_INT) {
                in 28..Int.MAX_VALUE -> androidx.camera.camera2.internal.compat.l_2(
                    Objects.requireNonNull(cameraDevice), null
                )

                else -> androidx.camera.camera2.internal.compat.k_2(
                    cameraDevice,
                    IndexedDelegate(handler, 8)
                )
            }
    }

    constructor(
        font: androidx.compose.ui.text.font.j_2,
        layout: l0_2,
        layoutDirection: LayoutDirection,
    ) {
        this.kind = 14
        this.value = TaggedDelegate(11)
    }

    /**
     * Kind 21. Four bytes hold exactly one Int, which is the only thing updateDigest writes.
     */
    constructor() {
        this.kind = 21
        this.value = ByteBuffer.allocate(4)
    }

    /**
     * Kind 15. toString and the ContentInfo accessors depend on this kind.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 15
        value = contentInfo
    }

    override fun k(): ContentInfo {
        return value as ContentInfo
    }

    constructor(f: Float, f2: Float) {
        this.kind = 10
        this.value = FloatSpringSpec(f, f2, 0.01f)
    }

    /**
     * The index is ignored, so every index returns the same object.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return value as FloatSpringSpec
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun reportSplitInstallErrors() {
        (value as XmlConfigParser).readSection(
            "split-install-errors",
            TaggedDelegate(value as XmlConfigParser, 16)
        )
    }

    override fun create(): Any {
        var holder: o0_2 = value as o0_2
        return k_2(holder.c as o_2, holder.d as BackupCallback)
    }

    override fun updateDigest(
        id: ByteArray,
        data: Any?,
        messageDigest: MessageDigest
    ) {
        // A null data value adds nothing to the digest, not even the id.
        val pageSize = data as Int?
        if (pageSize != null) {
            messageDigest.update(id)
            // The 4-byte buffer is shared by every call. The lock keeps one caller's position
            // reset and putInt from overlapping another's.
            synchronized(value as ByteBuffer) {
                ((value as ByteBuffer) as Buffer).position(0)
                // ByteBuffer is big-endian by default, so 256 adds the bytes 00 00 01 00.
                messageDigest.update(
                    (value as ByteBuffer)
                        .putInt(pageSize).array()
                )
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        // When a submenu closes, the panel that owns its root menu is the one acted on.
        var root: MenuModel = menu.rootMenu()
        var isSubMenu = root !== menu
        var target = if (isSubMenu) root else menu
        var delegate = value as n0_2
        var panels = delegate.Z
        // A null panel list gives size 0, so no panel is found and nothing happens.
        var size = panels?.size ?: 0

        var panel: m0_2? = panels?.let { candidates ->
            (0 until size).map { i ->
                val candidate = candidates[i]
                // The first panel whose menu is the target wins.
                if (candidate != null && candidate.h === target)
                    candidate
                else
                    null
            }.filterNotNull().firstOrNull()
        }

        if (panel != null)
            if (isSubMenu) {
                // For a submenu, r runs before t, and t is always passed true.
                delegate.r(panel.a, panel, root)
                delegate.t(panel, true)
            } else {
                delegate.t(panel, allMenusAreClosing)
            }
    }

    override fun onSubMenuOpened(subMenu: MenuModel): Boolean {
        // Only root menus notify the window callback. The result is always true.
        if (subMenu === subMenu.rootMenu()) {
            val delegate = (value as n0_2)

            if (delegate.M) {
                // Tell the window callback that the action bar menu (feature 108) opened
                val cb = delegate.l.callback
                if (cb != null && !delegate.H1) {
                    cb.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun executeResponse(response: RouterResponse) {
        (value as RequestLocationUpdatesTaskCall).doExecute(response)
    }

    override fun sendEmptyLocationResult() {
        // An empty location response is serialized and reported with status 0 and "success".
        val rlur = RequestLocationUpdatesResponse()
        val str = Gson().toJson(rlur)
        val statusInfo = StatusInfo(0, 0, "success")
        val routerResponse = RouterResponse(str, statusInfo)
        (value as RequestLocationUpdatesTaskCall).onComplete(routerResponse)
    }

    override fun onSuccess(result: Any?) {

    }

    override fun onFailure(exception: Throwable) {
        (value as androidx.camera.core.o0_2).close()
    }

    override fun m(): Int {
        return (value as ContentInfo).source
    }

    override fun i(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun onError(error: Exception) {
        // Kind 28 sends the error to u; every other kind sends it to the http b_2 value.
        when (kind) {
            28 -> (value as u).k(error)
            else -> (value as com.koushikdutta.async.http.b_2).m(error)
        }
    }

    override fun toString() =
        when (kind) {
            // Only kind 15 has its own text; other kinds use Object.toString.
            15 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
}
