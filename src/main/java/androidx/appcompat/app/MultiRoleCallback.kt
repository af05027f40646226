/*
 * Lets one callback object play whichever role its constructor sets up: an OkHttp callback feeding
 * a FileApiBase, a purchase-amount listener, a Handler-backed resource releaser, or a holder of
 * futures to cancel. Each role casts the shared target field to the type it needs, so calling a
 * method built for another role throws ClassCastException. The flag field means something
 * different in each role.
 */
package androidx.appcompat.app

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.bumptech.glide.load.engine.Resource
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.AmountListener
import com.elvalio.itelmobiledialer.util.SeenStatusSender
import com.elvalio.itelmobiledialer.util.TaskRunnable
import com.elvalio.logger.Timber
import app.font.FileApiBase
import utils.ResponseUtils
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.Objects

class MultiRoleCallback : okhttp3.Callback,
    AmountListener {
    companion object {
        @JvmField
        var sharedInstance: MultiRoleCallback? = null

        @JvmField
        var seenSender: SeenStatusSender? = null

        @JvmField
        var hwAnalyticsState = -1

        /**
         * Creates the shared instance on the first call, with an empty Bundle as target and flag
         * false. Later calls return that same object.
         */
        @JvmStatic
        fun getInstance(): MultiRoleCallback {
            if (sharedInstance == null) {
                val created = MultiRoleCallback()
                created.target = Bundle()
                created.flag = false
                sharedInstance = created
            }
            return sharedInstance!!
        }

        @JvmStatic
        fun sendSeen(message: Message) {
            Timber.i("trying to send Seen for %s", message.callerId)
            // A receipt is sent only when a sender is set, the message type is 1, the delivery
            // status is neither 3210 nor 7347, and the caller id is non-empty. The send then runs
            // through Executor.
            if (seenSender != null && message.messageType == 1) {
                val deliveryStatus = message.deliveryStatus
                if (deliveryStatus != 3210 && deliveryStatus != 7347) {
                    Timber.i("sending Seen for %s", message.callerId)
                    val sender = seenSender!!
                    val callerId = message.callerId
                    if (!TextUtils.isEmpty(callerId)) {
                        Executor.ex(TaskRunnable(0, sender, callerId))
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

    /**
     * Sets up the canceller role: a synchronized list that callers fill with ListenableFuture
     * entries for cancelAll.
     */
    constructor(flag: Boolean) {
        target = Collections.synchronizedList(ArrayList<Any?>())
        this.flag = flag
    }

    /**
     * The target must be the purchase activity. When flag is set, a SwitchRunnable with 3 is also
     * run through Gui after the amount is delivered.
     */
    override fun onAmountLoaded(amount: Int) {
        val activity = target as GoogleInAppPurchaseActivity
        activity.onAmountLoaded(amount)
        if (flag) {
            Gui.get().run(SwitchRunnable(activity, 3))
        }
    }

    fun getFlag(): Boolean {
        return this.flag
    }

    /**
     * use closes the response on every path. A null body delivers nothing, so neither onSuccess
     * nor onError is called.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val fileApi = target as FileApiBase
        try {
            response.use {
                val body = response.body
                if (body != null) {
                    var stringNonNull: String = body.string().trim()
                    if (FileApiHelper.verbose) {
                        Timber.tag("OKHttpRequest")
                        Timber.d(stringNonNull)
                    }
                    // Failures while post-processing or delivering the body go to logError
                    // with the raw text; failures reading the body or closing go to onError.
                    try {
                        // When flag is set, the trimmed text is passed through
                        // ResponseUtils.readFromResourceFile before it is delivered.
                        if (flag) {
                            stringNonNull = ResponseUtils.readFromResourceFile(stringNonNull)
                        }
                        Timber.tag("OKHttpRequest")
                        Timber.d("makeStringRequest okhttp Response :%s", stringNonNull.trim())
                        fileApi.onSuccess(stringNonNull.trim())
                    } catch (p5: Exception) {
                        Timber.tag("OKHttpRequest")
                        Timber.w(p5, "makeStringRequest Request successful with response = %s", stringNonNull)
                        fileApi.logError(ResponseUtils.toException(p5), stringNonNull)
                    }
                }
            }
        } catch (p5: Exception) {
            Timber.tag("OKHttpRequest")
            Timber.e(p5, "makeStringRequest String req error : ")
            fileApi.onError(ResponseUtils.toException(p5))
        }
    }

    /**
     * Network failures reach the same onError as failures reading the body.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        (target as FileApiBase).onError(ResponseUtils.toException(e))
    }

    @Synchronized
    fun releaseResource(resource: Resource<*>, secure: Boolean) {
        // A resource is posted to the Handler as message 1 while flag is true. Because this lock
        // is reentrant, a call made from inside recycle on the same thread takes that branch and
        // does not recycle recursively.
        if (flag || secure) {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            flag = true
            resource.recycle()
            flag = false
        }
    }

    fun cancelAll() {
        // Cancels from a copy of the list, so the target list stays unchanged and entries added
        // meanwhile are not cancelled. Every entry must be a non-null ListenableFuture.
        val list = LinkedList(target as List<*>)
        while (!list.isEmpty()) {
            val requestEntry = list.poll() as com.google.common.util.concurrent.ListenableFuture<*>
            Objects.requireNonNull(requestEntry)
            requestEntry.cancel(true)
        }
    }

}
