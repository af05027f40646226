package androidx.work.impl.model

import com.solnetro.base.apputil.utils.DashboardUtil

/**
 * The arguments of a login by PIN details (the requests log under "PinDetailsAPIHandler"): the
 * user name in [b], the password in [c] and the login screen's callback holder in [d]. The login
 * screen builds it with kind 28; BackgroundTask (mode 1) sends the two requests.
 */
class PinLoginArgs(@JvmField val kind: Int, @JvmField val flag: Boolean) {

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    companion object e_2 {
        /** The password of the second request: the lowercase hex MD5 of nonce + user + password. */
        @JvmStatic
        fun q(nonce: String?, userName: String?, password: String?): String =
            DashboardUtil.createMD5Password(nonce, userName, password)
    }
}
