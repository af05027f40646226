/*
 * Runs phone-number signup against a billing server and turns the reply into stored credentials.
 * verifyUser posts a form request for the chosen provider to the URL from getSignupUrl. Ion hands
 * the reply through VerifyCompletionHandler to handleVerifyResponse, which parses the JSON, saves
 * password, user name and phone number in PreferenceDataManager and reports to the
 * OnSignupVerifyListener. xorWithKey transforms both the uid going out and the password coming
 * back. Instances also receive DID list replies, where the constructor's type picks the
 * ListUpdateTask mode.
 */
package app.signup

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.koushikdutta.ion.Response
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.model.did.DIDV3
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

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class SignupHelper(val type: Int) : OnDIDListResponse {

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: SignupHelper? = null

        @JvmField
        val defaultInstance = SignupHelper(26)

        // Checks that the app bar layout holds all its required child views.
        @JvmStatic
        fun bind(view: View): SignupHelper {
            // The cast throws ClassCastException if view is not an AppBarLayout, before any child
            // is looked up.
            val layout = view as AppBarLayout
            // id is set before each lookup, so when a lookup returns null id still holds that
            // view's id and the exception below names it; e.g. a missing toolbar leaves id at
            // ViewIds.toolbar and skips the last two checks.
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
            // An empty billing URL falls back to the fixed base below; a non-empty one is used as
            // is, so it must end with a slash for the appended paths to join correctly.
            var url = SIPProvider.getInstance().billingUrl.toString()
            if (TextUtils.isEmpty(url)) {
                val variant = DialerConstants.variant
                url = "https://billing.example/app/"
            }

            // Only FIREBASE_AUTH and HUAWEI_AUTH get an endpoint path ending in '?'; any other
            // provider type returns the bare base URL.
            if (type == ProviderTypes.FIREBASE_AUTH) {
                url += "api/v2/signupWithFirebase.jsp?"
            } else if (type == ProviderTypes.HUAWEI_AUTH) {
                url += "api/v2/signupWithHuawei.jsp?"
            }

            return url
        }

        @JvmStatic
        fun logInfo(logData: String?) {
            // A null message is replaced by a fixed text, so Timber always receives a non-null
            // string.
            if (logData != null) {
                Timber.i(logData)
            } else {
                Timber.i("no data send on logger")
            }
        }

        /**
         * Called from VerifyCompletionHandler when the signup request finishes. Every failure
         * reaches onVerifyFailed with its message put into the login_failed_with_reason template.
         * That covers a transport exception, a null response, a reply without a non-empty
         * password, or any exception while parsing or storing.
         */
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
                    // JSONObject throws JSONException on malformed text; that and any other
                    // exception in this block goes to the catch below.
                    val jObj = JSONObject(response.result.toString())
                    val sWelcomeMsg: String?
                    var sPassword = ""
                    var sPinNumber = ""
                    // welcomeMsg is optional and stays null when the key is absent.
                    sWelcomeMsg = if (jObj.has("welcomeMsg")) {
                        jObj.getString("welcomeMsg")
                    } else {
                        null
                    }
                    // A non-empty password is the only success marker; without it the reply's
                    // reason, or the default text, becomes the failure message.
                    if (jObj.has("password") && !TextUtils.isEmpty(jObj.getString("password"))) {
                        sPassword = jObj.getString("password")
                        // The result is XORed first with userName, then with requestID; since XOR
                        // is its own inverse, applying the same two keys again restores sPassword.
                        // Only this result is stored; the listener below gets the raw sPassword.
                        val decodedPass = xorWithKey(xorWithKey(sPassword, userName), requestID)
                        PreferenceDataManager.setUserPassword(decodedPass)
                        Timber.a("onVerifySuccess password decoded")
                        // The pin number defaults to the number being verified; the stored user
                        // name changes only when the reply carries a non-empty pinNumber.
                        sPinNumber = userName
                        if (jObj.has("pinNumber") && !TextUtils.isEmpty(jObj.getString("pinNumber"))) {
                            sPinNumber = jObj.getString("pinNumber")
                            PreferenceDataManager.setUserName(sPinNumber)
                        }

                        // The stored phone number prefers callerID and otherwise falls back to the
                        // pin number chosen above.
                        if (jObj.has("callerID") && !TextUtils.isEmpty(jObj.getString("callerID"))) {
                            PreferenceDataManager.setUserPhoneNo(jObj.getString("callerID"))
                        } else {
                            PreferenceDataManager.setUserPhoneNo(sPinNumber)
                        }
                        // Called only on success, after the preferences above are written.
                        ChatUtils.initFileApi()

                        val type = SignUpSettings.signUpType
                        // This call is inside the try, so an exception thrown by the listener is
                        // caught below and also produces onVerifyFailed.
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
            // System.nanoTime has no fixed origin, so the value is only meaningful as a difference
            // between two calls; e.g. 2,500,000 ns becomes 2,500 µs.
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }

        // XORs each character of str with the repeating key.
        @JvmStatic
        fun xorWithKey(str: String, key: String): String {
            val res = StringBuilder()
            // The result has str's length and the key index wraps with i % key.length: str "abc"
            // with key "xy" uses x, y, x. An empty str gives an empty string, while an empty key
            // with a non-empty str throws ArithmeticException from the modulo.
            for (i in str.indices) {
                // Example: 'A' (65) xor 'B' (66) = 3, a non-printing character, so results can
                // hold any UTF-16 unit.
                res.append((str[i].code xor key[i % key.length].code).toChar())
            }
            return res.toString()
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, `package`: String?): Array<Signature>? {
        // A null package name throws NullPointerException at the !!; an unknown one throws
        // NameNotFoundException to the caller.
        val info = manager.getPackageInfo(`package`!!, PackageManager.GET_SIGNATURES).signatures
        return info
    }

    /**
     * Only type 10 queues ListUpdateTask with mode 1; every other type, including 26 and 27 from
     * the companion, queues mode 2. A null list is logged as size 0 and passed on as null.
     */
    override fun onDidListResponse(list: List<DIDV3>?) {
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

    /**
     * Logs s, or a fixed message when s is null, whatever the type.
     */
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

    fun registerClass(clazz: Class<*>?) {
    }

    /**
     * Starts an asynchronous Ion request and returns at once; the result reaches listener later
     * through VerifyCompletionHandler. The handler's token argument becomes requestID in
     * handleVerifyResponse: the raw uid for FIREBASE_AUTH, the access token otherwise.
     */
    fun verifyUser(
        type: ProviderTypes,
        mobileNumber: String,
        uid: String,
        accessToken: String,
        listener: OnSignupVerifyListener
    ) {
        Timber.h("verifyUser number : $mobileNumber type: $type")

        // Every type other than FIREBASE_AUTH takes the second branch, including types for which
        // getSignupUrl adds no endpoint path.
        if (type == ProviderTypes.FIREBASE_AUTH) {
            Timber.h("verifyUser firebase : %s", getSignupUrl(type))
            try {
                // The uid is XORed with the mobile number, then URL-encoded below, since the XOR
                // result can contain non-printing characters.
                val sUid = xorWithKey(uid, mobileNumber)
                val url = com.koushikdutta.ion.Ion.with(AppContext.getAccess().context).load(getSignupUrl(type))
                url.setBodyParameter("mobileNumber", mobileNumber)
                url.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().context))
                // For Firebase the access token is sent as requestID, while the raw uid, not the
                // token, goes to the handler.
                url.setBodyParameter("requestID", accessToken)
                url.setBodyParameter("uid", URLEncoder.encode(sUid, "utf-8"))
                url.setBodyParameter("dialerVersion", URLEncoder.encode("1.0.8", "utf-8"))
                url.setBodyParameter("osType", 14336.toString())
                url.setBodyParameter("model", URLEncoder.encode(Build.MODEL, "utf-8"))
                url.setBodyParameter("vendor", URLEncoder.encode(Build.MANUFACTURER, "utf-8"))
                // Ion calls the handler when the request completes; mode 0 marks the Firebase
                // path.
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
                // URLEncoder.encode with "utf-8" declares this exception; when it is thrown here
                // the request is never sent.
                e.printStackTrace()
            }
        } else {
            Timber.h("verifyUser huawei %s", getSignupUrl(type))
            try {
                val url = com.koushikdutta.ion.Ion.with(AppContext.getAccess().context).load(getSignupUrl(type))
                url.setBodyParameter("mobileNumber", mobileNumber)
                url.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().context))
                // This branch sends the token under its own name and no uid; the same token is
                // passed to the handler as requestID.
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
}
