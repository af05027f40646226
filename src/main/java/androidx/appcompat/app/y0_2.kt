package androidx.appcompat.app

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.p_2
import java.util.concurrent.Future
import androidx.core.view.WindowInsetsCompat
import beep.BeepCompletionListener
import beep.BeepErrorListener
import beep.RawResources
import com.bumptech.glide.load.engine.a0_2
import com.google.android.gms.internal.mlkit_vision_face.zzis
import com.google.android.gms.internal.mlkit_vision_face.zziv
import com.google.android.gms.internal.mlkit_vision_face.zzjk
import com.google.android.gms.internal.mlkit_vision_face.zzky
import com.google.android.gms.internal.mlkit_vision_face.zzld
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.itelmobiledialer.contact.list.adapter.DispatchRunnable
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseCallback
import com.elvalio.itelmobiledialer.util.SeenSender
import com.elvalio.itelmobiledialer.util.SeenTask
import com.elvalio.itelmobiledialer.util.StatusTask
import com.elvalio.logger.Timber
import common.ExecutorProvider
import common.StringRequestListener
import function.FunctionAdapter
import futures.DoneFuture
import futures.FutureUtils
import app.signup.SignupHelper
import menu.MenuPanelCallback
import menu.PanelMenu
import system.PropertyReader
import tasks.SwitchTask
import textdirection.DirectionAlgorithm
import utils.ResponseUtils
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Objects

/**
 * One object serves many callback roles; what target and flag mean depends on the constructor
 * used, and each method casts target to the type its role needs, so calling a method built for
 * another role throws ClassCastException.
 */
class y0_2 : MenuPanelCallback, androidx.compose.foundation.text.input.internal.selection.b_2, okhttp3.e,
    PurchaseCallback, com.google.android.material.internal.i0_2, zzky {
    companion object {
        @JvmField
        var sharedInstance: y0_2? = null

        @JvmField
        var seenSender: SeenSender? = null

        @JvmField
        var hwAnalyticsState = -1

        @JvmStatic
        fun getInstance(): y0_2 {
            // The first call creates the shared instance with an empty Bundle as target and flag
            // false; later calls return that same instance.
            if (sharedInstance == null) {
                val created = y0_2()
                created.target = Bundle()
                created.flag = false
                sharedInstance = created
            }
            return sharedInstance!!
        }

        @JvmStatic
        fun sendSeen(message: Message) {
            Timber.i("trying to send Seen for %s", message.callerId)
            if (seenSender != null && message.messageType == 1) {
                val deliveryStatus = message.deliveryStatus
                // Messages in either of these two delivery states get no Seen; an empty caller id
                // also sends nothing.
                if (deliveryStatus != 3210 && deliveryStatus != 7347) {
                    Timber.i("sending Seen for %s", message.callerId)
                    val sender = seenSender!!
                    val callerId = message.callerId
                    if (!TextUtils.isEmpty(callerId)) {
                        Executor.ex(SeenTask(0, sender, callerId))
                    }
                }
            }
        }
    }

    @JvmField
    var target: Any? = null

    @JvmField
    var flag = false

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    constructor(target: Any?, flag: Boolean) {
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean) {
        target = Collections.synchronizedList(ArrayList<Any?>())
        this.flag = flag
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

    override fun onPurchaseUpdate(amount: Int) {
        val activity = target as GoogleInAppPurchaseActivity
        activity.onAmountLoaded(amount)
        if (flag) {
            Gui.get().run(DispatchRunnable(activity, 3))
        }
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

    fun getFlag(): Boolean {
        return this.flag
    }

    override fun a(call: okhttp3.internal.connection.i_2, response: okhttp3.j0_2) {
        val fileApi = target as StringRequestListener
        try {
            // use closes the response on every path, including a missing body, and in that case no
            // listener method is called.
            response.use {
                val body = response.g
                if (body != null) {
                    var stringNonNull: String = body.d().trim()
                    if (FileApiHelper.verbose) {
                        Timber.tag("OKHttpRequest")
                        Timber.d(stringNonNull)
                    }
                    // Failures while post-processing or delivering the body go to onParseError
                    // with the raw text; failures reading the body or closing go to onError.
                    try {
                        if (flag) {
                            stringNonNull = ResponseUtils.readFromResourceFile(stringNonNull)
                        }
                        Timber.tag("OKHttpRequest")
                        Timber.d("makeStringRequest okhttp Response :%s", stringNonNull.trim())
                        fileApi.onSuccess(stringNonNull.trim())
                    } catch (p5: Exception) {
                        Timber.tag("OKHttpRequest")
                        Timber.w(p5, "makeStringRequest Request successful with response = %s", stringNonNull)
                        fileApi.onParseError(ResponseUtils.toException(p5), stringNonNull)
                    }
                }
            }
        } catch (p5: Exception) {
            Timber.tag("OKHttpRequest")
            Timber.e(p5, "makeStringRequest String req error : ")
            fileApi.onError(ResponseUtils.toException(p5))
        }
    }

    override fun f(call: okhttp3.internal.connection.i_2, e: IOException) {
        val exception = ResponseUtils.toException(e)
        (target as StringRequestListener).onError(exception)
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
    fun releaseResource(resource: a0_2, secure: Boolean) {
        // While a release is already running, or when secure is set, the release is posted to the
        // handler instead of running nested inside the current one.
        if (flag || secure) {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            flag = true
            resource.b()
            flag = false
        }
    }

    @Synchronized
    fun notifyStatus(status: Int, key: String?, done: Boolean) {
        Executor.ex(StatusTask(this, done, key, status))
    }

    fun cancelAll() {
        // A copy is drained, so changes to target during cancellation do not affect which entries
        // are cancelled; cancel(true) allows running work to be interrupted.
        val list = LinkedList(target as List<*>)
        while (!list.isEmpty()) {
            val requestEntry = list.poll() as com.google.common.util.concurrent.ListenableFuture<*>
            Objects.requireNonNull(requestEntry)
            requestEntry.cancel(true)
        }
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
