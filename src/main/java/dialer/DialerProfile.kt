package dialer

import com.elvalio.itelmobiledialer.signalling.configuration.DialerType

/** The dialer edition the app runs as, and the items that edition adds. */
object DialerProfile {
    @JvmField var items: ArrayList<Any?>? = null
    @JvmField var dialerType: DialerType? = null

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        @JvmField var items: Any? = null
        @JvmField var dialerType: Any? = null
    }
}
