// The first commit's branches of y0_2 that are copies of libraries' private internals, moved here
// unchanged: AppCompat's toolbar action bar menu callback (onMenuClosed, onMenuOpened, with the
// Compose text selection interface b_2 that nothing here overrides), CameraX's request monitor
// (wrapCaptureCallback, combineFutures), the Huawei HMS SDK's analytics switch check
// (shouldReportBi, with notifyStatus beside it, whose task no file holds and which nothing calls),
// AndroidX's text direction heuristics (isRtlText and its constructor), ZXing Android Embedded's
// beep manager (playBeep), Material's BottomSheetBehavior insets listener (v) and ML Kit face
// detection options (zza and its constructor). They can't compile: they read obfuscated classes and
// members that the served libraries don't open (ML Kit face detection isn't served at all), and
// nothing in the app calls them. The build leaves this file out for good.
package androidx.appcompat.app

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.p_2
import java.util.concurrent.Future
import androidx.core.view.WindowInsetsCompat
import beep.BeepCompletionListener
import beep.BeepErrorListener
import beep.RawResources
import com.google.android.gms.internal.mlkit_vision_face.zzis
import com.google.android.gms.internal.mlkit_vision_face.zziv
import com.google.android.gms.internal.mlkit_vision_face.zzjk
import com.google.android.gms.internal.mlkit_vision_face.zzky
import com.google.android.gms.internal.mlkit_vision_face.zzld
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elvalio.itelmobiledialer.util.StatusTask
import common.ExecutorProvider
import function.FunctionAdapter
import futures.DoneFuture
import futures.FutureUtils
import app.signup.SignupHelper
import menu.MenuPanelCallback
import menu.PanelMenu
import system.PropertyReader
import tasks.SwitchTask
import textdirection.DirectionAlgorithm
import java.util.Arrays
import java.util.Locale

class y0_2LibraryInternals : MenuPanelCallback, androidx.compose.foundation.text.input.internal.selection.b_2,
    com.google.android.material.internal.i0_2, zzky {
    @JvmField
    var target: Any? = null

    @JvmField
    var flag = false

    fun getFlag(): Boolean {
        return this.flag
    }

    constructor(flag: Boolean, target: zzis?) {
        this.flag = flag
        this.target = target
    }

    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) : this(algorithm as Any?) {
        this.flag = flag
    }

    override fun onMenuClosed(menu: PanelMenu, allMenusAreClosing: Boolean) {
        // flag guards against re-entry: a close that arrives while this one is still running
        // returns at once, and flag is cleared only after onPanelClosed returns.
        if (flag) return

        flag = true
        val callback = target as z0_2
        val menuView = callback.a.a.a
        if (menuView != null) {
            val presenter = menuView.t
            if (presenter != null) {
                presenter.l()
                val popup = presenter.u
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss()
                }
            }
        }
        callback.b.onPanelClosed(108, menu)
        flag = false
    }

    override fun onMenuOpened(menu: PanelMenu): Boolean {
        (target as z0_2).b.onMenuOpened(108, menu)
        return true
    }

    fun wrapCaptureCallback(callback: CameraCaptureSession.CaptureCallback?): CameraCaptureSession.CaptureCallback? {
        // With flag false the callback is returned unchanged; with flag true, target must be the
        // list from the flag-only constructor, which collects one completer per wrapped callback.
        if (this.flag) {
            val requestListener = p_2(3)
            @Suppress("UNCHECKED_CAST")
            val completionListeners = target as MutableList<Any?>
            val completer = requestListener.b as Future<*>
            completionListeners.add(completer)
            Log.d(
                "RequestMonitor",
                "RequestListener $requestListener monitoring $this"
            )
            // With the direct executor the listener runs on whichever thread completes the
            // completer.
            completer.addListener(
                SwitchTask(this, 2, requestListener, completer),
                ExecutorProvider.directExecutor()
            )
            // The returned callback forwards to both the monitoring listener and the caller's
            // callback.
            val asList = Arrays.asList<CameraCaptureSession.CaptureCallback?>(requestListener, callback)
            return androidx.camera.camera2.internal.Camera2CaptureCallbacks.createComboCallback(*asList.toTypedArray())
        }
        return callback
    }

    fun combineFutures(): com.google.common.util.concurrent.ListenableFuture<*> {
        val futures = target as List<*>
        // An empty list yields an already completed future instead of combining nothing.
        if (futures.isEmpty()) return DoneFuture.empty
        // Copying the list means later changes to target do not change which futures are combined.
        val combine = FutureUtils.all(ArrayList(futures))
        val mapper = androidx.camera.camera2.internal.n0_2(11)
        val executor = ExecutorProvider.directExecutor()
        return FutureUtils.wrap(
            FutureUtils.transform(
                combine,
                FunctionAdapter(mapper),
                (executor)
            )
        )
    }

    fun shouldReportBi(context: Context?): Boolean {
        val logger = target as SignupHelper
        if (!flag) {
            logger.logCredential("BIChecker", "oobe check is off, report is on")
            return false
        }
        // Only Huawei devices with the check enabled go further; both earlier exits return false,
        // and a null context returns true.
        if (!Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) {
            logger.logCredential("BIChecker", "not huawei device, report is on")
            return false
        }
        if (context == null) {
            return true
        }
        var isChinaROM: Boolean
        // Region comes from the region property first, then from whether the locale property
        // contains "cn", and last from the default locale's country.
        val region = PropertyReader.get("ro.product.locale.region")
        if (TextUtils.isEmpty(region)) {
            val locale = PropertyReader.get("ro.product.locale")
            isChinaROM = if (!TextUtils.isEmpty(locale)) {
                locale!!.lowercase(Locale.US).contains("cn")
            } else {
                val country = Locale.getDefault().country
                !TextUtils.isEmpty(country) && "cn".equals(country, ignoreCase = true)
            }
        } else {
            isChinaROM = "cn".equals(region, ignoreCase = true)
        }
        if (!isChinaROM) {
            logger.logCredential("BIChecker", "not ChinaROM")
        } else return hwAnalyticsState == 0
        return try {
            hwAnalyticsState =
                Settings.Secure.getInt(context.contentResolver, "hw_app_analytics_state")
            logger.logCredential(
                "BIChecker",
                "hw_app_analytics_state value is $hwAnalyticsState"
            )
            // Any value other than 1 returns true, and a missing setting returns true as well.
            hwAnalyticsState != 1
        } catch (e: Settings.SettingNotFoundException) {
            logger.logCredential("BIChecker", "Get OOBE failed")
            true
        }
    }

    /** Judge if a piece of text is RTL text.  */
    fun isRtlText(end: Int, charSequence: CharSequence?): Boolean {
        // Throws when the text is null, end is negative, or end is past the text length.
        if (charSequence != null && end >= 0 && charSequence.length - end >= 0) {
            if (target as DirectionAlgorithm? == null) {
                return getFlag()
            } else {
                // 2 means no strong character seen yet, 1 left-to-right, 0 right-to-left; the scan
                // stops at the first strong or embedding/override character among the first end
                // characters.
                var direction = 2

                var index = 0
                while (direction == 2 && index < end) {
                    // For example, "12 abc" with end 6 skips the weak digits and space, hits 'a',
                    // and returns false.
                    when (Character.getDirectionality(charSequence[index]).toInt()) {
                        0 -> direction = 1
                        1, 2 -> direction = 0
                        16, 17 -> direction = 0
                        14, 15 -> direction = 1
                        else -> {}
                    }
                    ++index
                }

                return if (direction == 0) {
                    true
                } else if (direction != 1) getFlag() else false
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    fun playBeep() {
        val player = MediaPlayer()
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        player.setOnCompletionListener(BeepCompletionListener())
        player.setOnErrorListener(BeepErrorListener())
        try {
            val file = (target as Context).resources.openRawResourceFd(RawResources.zxing_beep)
            // The descriptor is closed after it is handed to the player, whether or not
            // setDataSource succeeds.
            try {
                player.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            } finally {
                file.close()
            }

            // Playback runs at a tenth of full volume on both channels.
            val volume = 0.1f
            player.setVolume(volume, volume)
            player.prepare()
            player.start()
        } catch (ioe: IOException) {
            Log.w("y0", ioe)
            // On an I/O failure the player is reset and released so it does not hold native
            // resources.
            player.reset()
            player.release()
        }
    }

    @Synchronized
    fun notifyStatus(status: Int, key: String?, done: Boolean) {
        Executor.ex(StatusTask(this, done, key, status))
    }

    override fun v(view: View, insets: WindowInsetsCompat, padding: com.google.android.material.internal.j0_2): WindowInsetsCompat {
        val behavior = target as BottomSheetBehavior<*>
        var layoutChanged = false
        val impl = insets.a
        val systemInsets = impl.f(7)
        val gestureInsets = impl.f(32)
        behavior.w = systemInsets.top
        val isRtl: Boolean = com.google.android.material.internal.k0_2.g(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.o) {
            behavior.v = insets.getSystemWindowInsetBottom()
            paddingBottom = behavior.v + padding.d
        }
        if (behavior.p) {
            // In RTL layouts padding.c and padding.a trade places, so the relative start and end
            // padding land on the correct physical side.
            if (isRtl) paddingLeft =
                padding.c + systemInsets.left else paddingLeft = padding.a + systemInsets.left
        }
        if (behavior.q) {
            if (isRtl) paddingRight =
                padding.a + systemInsets.right else paddingRight = padding.c + systemInsets.right
        }
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams?
        if (behavior.s) {
            // The !! assumes the view has MarginLayoutParams whenever one of these margin flags is
            // set.
            if (marginLayoutParams!!.leftMargin != systemInsets.left) {
                marginLayoutParams.leftMargin = systemInsets.left
                layoutChanged = true
            }
        }
        if (behavior.t) {
            if (marginLayoutParams!!.rightMargin != systemInsets.right) {
                marginLayoutParams.rightMargin = systemInsets.right
                layoutChanged = true
            }
        }
        if (behavior.u) {
            if (marginLayoutParams!!.topMargin != systemInsets.top) {
                marginLayoutParams.topMargin = systemInsets.top
                layoutChanged = true
            }
        }
        // Layout params are reassigned only when a margin actually changed, which avoids an extra
        // layout pass.
        if (layoutChanged) {
            view.layoutParams = marginLayoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        if (flag) {
            behavior.m = gestureInsets.bottom
        }
        // The behavior is refreshed whenever the bottom inset or the gesture inset was applied.
        if (behavior.o || flag) {
            behavior.S()
        }
        return insets
    }

    override fun zza(): zzld {
        val builder = zziv()
        builder.zze(flag)
        val options = zzjk()
        options.zzb(target as zzis)
        builder.zzg(options.zzc())
        return zzld.zzd(builder)
    }
}
