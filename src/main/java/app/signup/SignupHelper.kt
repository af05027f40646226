package app.signup

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.g0_2

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.splitinstall.internal.s_2
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg
import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider
import com.huawei.wisesecurity.kfs.exception.KfsException
import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException
import com.koushikdutta.ion.Response
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.api.signup.OnSignupVerifyListener
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes
import com.elvalio.itelmobiledialer.signalling.ImeiProvider
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

import app.common.constants.SignUpSettings
import app.dialer.DialerConstants
import app.res.StringRes
import app.res.ViewIds
import app.dialer.tasks.ListUpdateTask

import java.io.File
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.ref.ReferenceQueue
import java.net.URLEncoder
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class SignupHelper(val type: Int) : ae.b_2, androidx.databinding.f_2, a4.b_2,
    androidx.profileinstaller.b_2, c6.m_2,
    OnDIDListResponse, i6.a_2, com.bumptech.glide.load.resource.bitmap.f0_2,
    com.google.android.play.core.splitinstall.internal.h_2,
    com.google.android.play.core.splitinstall.internal.g_2,
    com.koushikdutta.async.http.y_2, ia.b_2,
    com.google.android.datatransport.runtime.dagger.internal.b_2 {

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: SignupHelper? = null

        @JvmField
        var cryptoFactory: be.a_2? = null

        @JvmField
        val defaultInstance = SignupHelper(26)

        // Checks that the app bar layout holds all its required child views.
        @JvmStatic
        fun bind(view: View): SignupHelper {
            val layout = view as AppBarLayout
            var id = ViewIds.customToolBar
            if ((androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id)) != null) {
                id = ViewIds.ivAppRegisterStatus
                if ((androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, id)) != null) {
                    id = ViewIds.toolbar
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<MaterialToolbar>(view, id)) != null) {
                        id = ViewIds.tvAppBalance
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id)) != null) {
                            id = ViewIds.tvTitle
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id)) != null) {
                                return SignupHelper(27)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun getSignupUrl(type: ProviderTypes): String {
            var url = SIPProvider.getInstance().billingUrl.toString()
            if (TextUtils.isEmpty(url)) {
                val variant = DialerConstants.variant
                url = "https://billing.example/app/"
            }

            if (type == ProviderTypes.FIREBASE_AUTH) {
                url += "api/v2/signupWithFirebase.jsp?"
            } else if (type == ProviderTypes.HUAWEI_AUTH) {
                url += "api/v2/signupWithHuawei.jsp?"
            }

            return url
        }

        @JvmStatic
        fun logInfo(logData: String?) {
            if (logData != null) {
                Timber.i(logData)
            } else {
                Timber.i("no data send on logger")
            }
        }

        @JvmStatic
        fun handleVerifyResponse(
            userName: String,
            requestID: String,
            e: Exception?,
            response: Response<String>?,
            verifyListener: OnSignupVerifyListener
        ) {
            if (e != null) {
                Timber.u(e, "Error fetching nonce")
                verifyListener.onVerifyFailed(
                    String.format(
                        Supplier.getString(
                            StringRes.login_failed_with_reason
                        ),
                        e.message.toString()
                    )
                )
            } else if (response == null) {
                verifyListener.onVerifyFailed(
                    String.format(
                        Supplier.getString(
                            StringRes.login_failed_with_reason
                        ), "Null response found"
                    )
                )
            } else {
                try {
                    Timber.h("Response: %s", response.result)
                    val jObj = JSONObject(response.result.toString())
                    val sWelcomeMsg: String?
                    var sPassword = ""
                    var sPinNumber = ""
                    sWelcomeMsg = if (jObj.has("welcomeMsg")) {
                        jObj.getString("welcomeMsg")
                    } else {
                        null
                    }
                    if (jObj.has("password") && !TextUtils.isEmpty(jObj.getString("password"))) {
                        sPassword = jObj.getString("password")
                        val decodedPass = xorWithKey(xorWithKey(sPassword, userName), requestID)
                        PreferenceDataManager.setUserPassword(decodedPass)
                        Timber.a("onVerifySuccess password decoded")
                        sPinNumber = userName
                        if (jObj.has("pinNumber") && !TextUtils.isEmpty(jObj.getString("pinNumber"))) {
                            sPinNumber = jObj.getString("pinNumber")
                            PreferenceDataManager.setUserName(sPinNumber)
                        }

                        if (jObj.has("callerID") && !TextUtils.isEmpty(jObj.getString("callerID"))) {
                            PreferenceDataManager.setUserPhoneNo(jObj.getString("callerID"))
                        } else {
                            PreferenceDataManager.setUserPhoneNo(sPinNumber)
                        }
                        ChatUtils.initFileApi()

                        val type = SignUpSettings.signUpType
                        verifyListener.onVerifySuccess(
                            sPassword,
                            sPinNumber,
                            requestID,
                            sWelcomeMsg
                        )
                    } else {
                        var error = "Number verification failed"
                        if (jObj.has("reason")) {
                            error = jObj.getString("reason")
                        }
                        verifyListener.onVerifyFailed(
                            String.format(
                                Supplier.getString(
                                    StringRes.login_failed_with_reason
                                ),
                                error
                            )
                        )
                    }
                } catch (e: Exception) {
                    Timber.t(e)
                    verifyListener.onVerifyFailed(
                        String.format(
                            Supplier.getString(
                                StringRes.login_failed_with_reason
                            ), e.message.toString()
                        )
                    )
                }

            }
        }

        @JvmStatic
        fun nowMicros(): Long {
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }

        // XORs each character of str with the repeating key.
        @JvmStatic
        fun xorWithKey(str: String, key: String): String {
            val res = StringBuilder()
            for (i in str.indices) {
                res.append((str[i].code xor key[i % key.length].code).toChar())
            }
            return res.toString()
        }
    }

    @Throws(UcsKeyStoreException::class)
    fun decryptRootKey(encRootKey: ByteArray): ByteArray {
        synchronized(lock) {
            lateinit var result: ByteArray
            try {
                val cipherConfig = zd.a_2(cryptoFactory!!.b as KeyStoreProvider?)
                cipherConfig.d = CipherAlg.RSA_OAEP
                cipherConfig.n("ucs_alias_rootKey")
                val cipher =
                    (cipherConfig.o() as xd.c_2).getDecryptHandler()
                result = cipher.from(encRootKey).to()
            } catch (e: KfsException) {
                vb.c_2.o("KeyStoreManager", "doDecrypt failed, " + e.message)
                throw UcsKeyStoreException("doDecrypt failed , exception " + e.message)
            }
            return result
        }
    }

    override fun b(encoded: String?): String? {
        return Uri.decode(encoded)
    }

    override fun c(
        glide: com.bumptech.glide.b_2,
        lifecycle: c6.g_2,
        treeNode: c6.o_2,
        context: Context
    ): com.bumptech.glide.p_2 {
        return com.bumptech.glide.p_2(glide, lifecycle, treeNode, context)
    }

    override fun create(): Any {
        return com.bumptech.glide.load.engine.z_2()
    }

    override fun d(typeId: Int, instance: Serializable?) {
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, `package`: String?): Array<Signature>? {
        val info = manager.getPackageInfo(`package`!!, PackageManager.GET_SIGNATURES).signatures
        return info
    }

    // Scheduling delays per priority; very low priority runs only while the device is idle.
    override fun get(): Any {
        val lifeCycle = com.google.android.datatransport.runtime.time.WallTimeClock()
        val creationContext = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.DEFAULT] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(30000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(defaultFlags)
                .build()
        val highestFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.HIGHEST] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(1000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(highestFlags)
                .build()
        if (Collections.emptySet<SchedulerConfig.Flag>() == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<SchedulerConfig.Flag>? = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    SchedulerConfig.Flag.DEVICE_IDLE
                )
            )
        )
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.VERY_LOW] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(86400000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(idleFlags)
                .build()
        if (creationContext.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            val scheduler = HashMap<Any, Any>()
            val config = SchedulerConfig.builder().setClock(lifeCycle)
            creationContext.forEach { (priority, value) -> config.addConfig(priority, value) }
            return config.build()
        }
    }

    fun logCredential(level: String?, message: String?) {
        val name = if (TextUtils.isEmpty(level)) "Credential" else "Credential-$level"
        vb.c_2.t(name, message)
    }

    override fun i() {
    }

    // Base 256 encoding: length prefix followed by randomized codewords.
    override fun l(encoderContext: ia.c_2) {
        val buffer = StringBuilder()
        buffer.append(0.toChar())
        while (encoderContext.b()) {
            buffer.append(encoderContext.a())
            encoderContext.a += 1
            val newMode: Int = ne.c_2.s(
                encoderContext.a,
                5,
                encoderContext.d
            )
            if (newMode != 5) {
                encoderContext.b = 0
                break
            }
        }
        var bufferSize = buffer.length - 1

        val fr = encoderContext.f as StringBuilder
        val lengthDiff = bufferSize + fr.length + 1

        encoderContext.d(lengthDiff)

        val dataCountDiff = (encoderContext.g as ia.e).b - lengthDiff > 0
        if (encoderContext.b() || dataCountDiff) {
            if (bufferSize <= 249) {
                buffer.setCharAt(0, bufferSize.toChar())
            } else if (bufferSize <= 1555) {
                buffer.setCharAt(0, (249 + bufferSize / 250).toChar())
                buffer.insert(1, (bufferSize % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $bufferSize")
            }
        }
        var i = 0

        val csSize = buffer.length
        while (i < csSize) {
            val ci: Char = buffer[i]
            var pad: Int = ci.code + (149 * (fr.length + 1) % 255) + 1
            if (pad >= 256) {
                pad -= 256
            }
            encoderContext.e(pad.toChar())
            ++i
        }
    }

    override fun m(
        recordType: Any,
        allowedClassName: ArrayList<*>,
        deniedTypeNames: ArrayList<*>
    ): Array<Any>? {
        return s_2.l(
            recordType,
            "makePathElements",
            List::class.java,
            allowedClassName,
            null,
            List::class.java,
            deniedTypeNames
        ) as Array<Any>?
    }

    override fun n(loader: Any?, sourceFile: File?, optimizedDirectory: File?): Boolean {
        return true
    }

    override fun o(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, 10)
    }

    override fun onDidListResponse(list: List<*>?) {
        when (type) {
            10 -> {
                Timber.a("onDidListResponse: %s", if (list != null) list.size else 0)
                Executor.ex(ListUpdateTask(list, 1))
            }
            else -> {
                Timber.a("onDidListResponse: %s", if (list != null) list.size else 0)
                Executor.ex(ListUpdateTask(list, 2))
            }
        }
    }

    override fun onFailed(s: String?) {
        when (type) {
            10 -> {
                Timber.d(s ?: "SubscribedDIDList response error")
            }
            else -> {
                Timber.d(s ?: "SubscribedDIDList response error")
            }
        }
    }

    override fun p(mmr: MediaMetadataRetriever, data: Any?) {
        mmr.setDataSource((data as ParcelFileDescriptor?)!!.fileDescriptor)
    }

    fun registerClass(clazz: Class<*>?) {
    }

    override fun q(
        bindingComponent: ViewDataBinding,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>
    ): g0_2 {
        return androidx.databinding.z_2(bindingComponent, localFieldId, referenceQueue).a
    }

    fun verifyUser(
        type: ProviderTypes,
        mobileNumber: String,
        uid: String,
        accessToken: String,
        listener: OnSignupVerifyListener
    ) {
        Timber.h("verifyUser number : $mobileNumber type: $type")

        if (type == ProviderTypes.FIREBASE_AUTH) {
            Timber.h("verifyUser firebase : %s", getSignupUrl(type))
            try {
                val sUid = xorWithKey(uid, mobileNumber)
                val url = com.koushikdutta.ion.Ion.with(AppContext.getAccess().context).load(getSignupUrl(type))
                url.setBodyParameter("mobileNumber", mobileNumber)
                url.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().context))
                url.setBodyParameter("requestID", accessToken)
                url.setBodyParameter("uid", URLEncoder.encode(sUid, "utf-8"))
                url.setBodyParameter("dialerVersion", URLEncoder.encode("1.0.8", "utf-8"))
                url.setBodyParameter("osType", 14336.toString())
                url.setBodyParameter("model", URLEncoder.encode(Build.MODEL, "utf-8"))
                url.setBodyParameter("vendor", URLEncoder.encode(Build.MANUFACTURER, "utf-8"))
                url.asString().withResponse()
                    .setCallback(
                        VerifyCompletionHandler(
                            this,
                            mobileNumber,
                            uid,
                            listener,
                            0
                        )
                    )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        } else {
            Timber.h("verifyUser huawei %s", getSignupUrl(type))
            try {
                val url = com.koushikdutta.ion.Ion.with(AppContext.getAccess().context).load(getSignupUrl(type))
                url.setBodyParameter("mobileNumber", mobileNumber)
                url.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().context))
                url.setBodyParameter("accessToken", accessToken)
                url.setBodyParameter("dialerVersion", URLEncoder.encode("1.0.8", "utf-8"))
                url.setBodyParameter("osType", 14336.toString())
                url.setBodyParameter("model", URLEncoder.encode(Build.MODEL, "utf-8"))
                url.setBodyParameter("vendor", URLEncoder.encode(Build.MANUFACTURER, "utf-8"))
                url.asString().withResponse()
                    .setCallback(VerifyCompletionHandler(this, mobileNumber, accessToken, listener, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun logHaReport(`val`: String?) {
        val haTag = "HaReporter"
        val name = if (TextUtils.isEmpty("HaReporter")) "Credential" else "Credential-$haTag"
        vb.c_2.a.w(
            vb.c_2.r(name),
            vb.c_2.q(name, `val`)
        )
    }
}
