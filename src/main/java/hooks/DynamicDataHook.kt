package hooks

import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadUser

/**
 * Handed to the IM backend by the dialer service when the service supplies dynamic data, such as
 * the server time adjustment; with none set, the backend applies no adjustment. The signalling
 * client reads the app's user from it (SIPProvider.AccountStore.getAccount).
 */
interface DynamicDataHook {
    fun buildDialpadUser(): DialpadUser
}
