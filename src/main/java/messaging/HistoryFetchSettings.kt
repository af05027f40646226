package messaging

import app.common.constants.DialerSettings
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType

/** How IM history is fetched: the dialer setting of the same name. */
object HistoryFetchSettings {
    @JvmStatic
    val fetcherType: IMHistoryFetcherType?
        get() = DialerSettings.imHistoryFetcher
}
