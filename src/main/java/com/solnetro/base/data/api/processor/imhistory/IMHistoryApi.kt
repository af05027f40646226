/*
 * Fetches instant-message history for a user or group up to a given time, choosing the transport
 * from the DialerSettings.imHistoryFetcher setting. fetchIMHistory dispatches either to an HTTP
 * request through BillingApi or to an IMHistoryApiWebSocket instance, and either way the caller's
 * ApiResponseCallback is handed the response.
 */
package com.solnetro.base.data.api.processor.imhistory

import callback.ApiResponseCallback
import com.solnetro.base.data.api.processor.websocketBasedHistoryFetch.IMHistoryApiWebSocket
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings

object IMHistoryApi {

    private fun fetchIMHistoryByHttpApi(username: String, toTime: Long, toUser: String, groupID: String, callback: ApiResponseCallback) {
        val apiPath = "api/v2/IMHistory.jsp"
        val apiParameters = HashMap<String, String>()
        apiParameters["toTime"] = toTime.toString()
        // The current time is the device clock plus the stored time adjustment, e.g. a local
        // 1000000 ms with an adjustment of 500 sends 1000500.
        apiParameters["currentTime"] = (System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment()).toString()
        apiParameters["toUser"] = toUser
        apiParameters["groupID"] = groupID
        // The stored user name, not the username argument, fills both the user and username
        // parameters and headers.
        apiParameters["user"] = PreferenceDataManager.getUserName()
        apiParameters["username"] = PreferenceDataManager.getUserName()
        val headers = HashMap<String, String>()
        headers["user"] = PreferenceDataManager.getUserName()
        headers["username"] = PreferenceDataManager.getUserName()
        headers["password"] = PreferenceDataManager.getUserPassword()

        Timber.i("IMHistoryFetch Param : toUser: $toUser toGroup: $groupID toTime:$toTime")
        BillingApi.getInstance().executeAsyncWithDefaults(apiPath, apiParameters, headers, callback, false)
    }

    private fun fetchIMHistoryByWebSocket(username: String, toTime: Long, toUser: String, groupID: String, callback: ApiResponseCallback) {
        // Each call builds a new socket fetcher, passing toTime, groupID and toUser to its
        // constructor in that order.
        val imHistoryApiWebSocket = IMHistoryApiWebSocket(toTime, groupID, toUser, callback)
        imHistoryApiWebSocket.fetchIMHistory()
    }

    fun fetchIMHistory(username: String, toTime: Long, toUser: String, groupID: String, apiResponseListener: ApiResponseCallback) {
        when (DialerSettings.imHistoryFetcher) {
            IMHistoryFetcherType.HTTP_API -> fetchIMHistoryByHttpApi(username, toTime, toUser, groupID, apiResponseListener)
            IMHistoryFetcherType.WEB_SOCKET -> fetchIMHistoryByWebSocket(username, toTime, toUser, groupID, apiResponseListener)
            else -> {}
        }
    }

}
