/*
 * Keeps one feature-permission record for the whole process, loaded from a list of endpoints with
 * a saved copy in preferences as the fallback. fetchDataFromUrls tries the URLs in order. A
 * network error, a non-200 status or a parse failure moves it on to the next index. A status-200
 * response is stored in memory, its raw JSON is saved and the data is marked fetched. Once every
 * URL has failed, getSavedData parses the stored JSON and keeps it only if the first feature entry
 * allows the last location. The query methods read only the first feature or country entry and
 * return false or null when no record is held.
 */
package com.solnetro.base.data.api

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.solnetro.base.data.db.entities.IP2CountryServiceResponseData
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings

object IP2CountryServiceApi {
    /**
     * Read by every query method; set either by a successful fetch or by an accepted saved copy.
     */
    private var iP2CountryServiceData: IP2CountryServiceResponseData? = null
    /**
     * True while a chain of URL attempts is running; cleared on success or once every URL has
     * failed.
     */
    private var isDataFetching: Boolean = false
    /**
     * Set only by a live status-200 response, never when the saved copy is adopted, so
     * isDataFetched tells the two apart.
     */
    private var dataFetched: Boolean = false

    /**
     * Tried in list order; the position in this list is the same number as the retry count.
     */
    private var urls = arrayListOf(
        "https://billing-test.example:3181/api/getFeatureList?ip=-1&osType=ANDROID",
        "https://feature-test.example:2181/api/getFeatureList?ip=-1&osType=ANDROID",
        "https://ip-feature.example:1181/api/getFeatureList?ip=-1&osType=ANDROID"
    )

    fun forceFetchData(context: Context) {
        // Only reads the fetcher type; no request is started here
        val imHistoryFetcherType: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
    }

    fun fetchData(context: Context) {

        // Only reads the fetcher type; no request is started here
        val imHistoryFetcherType: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
    }

    /**
     * retryCount is the index of the URL to try, so with three URLs the attempts use indexes 0, 1
     * and 2, and a call with 3 falls back to the saved data.
     */
    private fun fetchDataFromUrls(context: Context, retryCount: Int) {

        // An empty list also lands here, so the first call goes straight to the saved copy.
        if (retryCount >= urls.size) {
            isDataFetching = false
            getSavedData()
            return
        }

        isDataFetching = true

        val uri: String = urls[retryCount]
        Timber.d("handleIP2CountryServiceApi Request uri: %s", uri)

        Ion.with(context)
            .load(uri)
            .setHeader("Content-Type", "application/json")
            .asJsonObject()
            .setCallback { e, result ->
                if (e != null) {
                    Timber.e("handleIP2CountryServiceApi error: %s", e.message)
                    // The next attempt starts inside the callback, so attempts run one after
                    // another, never in parallel.
                    fetchDataFromUrls(context, retryCount + 1)


                } else {
                    try {
                        val responseObj = Gson().fromJson(result, IP2CountryServiceResponseData::class.java)

                        Timber.d("handleIP2CountryServiceApi onSuccess: %s",responseObj)

                        // A parsed object with any other status counts as a failure and moves on
                        // to the next URL.
                        if (responseObj != null && responseObj.status == 200) {
                            iP2CountryServiceData = responseObj
                            // The raw JSON string is stored rather than the object, so
                            // getSavedData can parse it again with Gson.
                            saveDataToSharedPreferences(result.toString())
                            dataFetched = true
                            isDataFetching = false

                            Timber.d("handleIP2CountryServiceApi onSuccess")
                        } else {
                            Timber.e("handleIP2CountryServiceApi skip")
                            fetchDataFromUrls(context, retryCount + 1)
                        }
                    } catch (error: Exception) {
                        Timber.e("handleIP2CountryServiceApi error: %s", error.message)
                        // Any exception from parsing or saving sends the chain on to the next URL.
                        fetchDataFromUrls(context, retryCount + 1)
                    }
                }
            }
    }

    /**
     * A missing saved string, a null feature list or an empty feature list throws inside the try
     * and leaves the current record unchanged.
     */
    private fun getSavedData() {

        try {
            val responseObj =
                Gson().fromJson(
                    PreferenceDataManager.getIP2CountryServiceData(), IP2CountryServiceResponseData::class.java)

            Timber.d("handleIP2CountryServiceApi savedData: %s",responseObj)

            // The saved copy is adopted only when useLastLocation is 1; dataFetched stays false
            // either way.
            if (responseObj.featureList!![0]!!.useLastLocation == 1) {
                iP2CountryServiceData = responseObj

                Timber.d("handleIP2CountryServiceApi savedData onSuccess")
            } else {
                Timber.e("handleIP2CountryServiceApi savedData skip")
            }

        } catch (error: Exception) {
            Timber.e("handleIP2CountryServiceApi savedData error: %s", error.message)
        }
    }

    private fun saveDataToSharedPreferences(s: String) {

        Timber.d("saveDataToSharedPreferences: %s", s)
        PreferenceDataManager.setIP2CountryServiceData(s)
    }


    fun isPaidCallAllowed(): Boolean {
        // Each flag is an Int compared with 1, so a null anywhere in the chain, including no
        // record at all, gives false.
        return iP2CountryServiceData?.featureList?.get(0)?.paidCall == 1
    }

    fun isSMSAllowed(): Boolean {
        return iP2CountryServiceData?.featureList?.get(0)?.sms == 1
    }

    fun canAddPaidCallUserInConfAllowed(): Boolean {
        return iP2CountryServiceData?.featureList?.get(0)?.addPaidCallUserInConf == 1
    }

    fun isDataFetched(): Boolean {
        return dataFetched
    }

    /**
     * Builds seven fields, each followed by ';'. With a null lng it returns
     * "country;city;region;;;iso;code;".
     */
    fun getXiTelLocation(lng: LatLng?): String? {

        if (iP2CountryServiceData != null) {
            val country = iP2CountryServiceData!!.countryDetails[0].countryName
            val city = iP2CountryServiceData!!.countryDetails[0].countryCity
            val region = iP2CountryServiceData!!.countryDetails[0].countryRegion
            // The elvis gives an empty field rather than the text "null" when no location is
            // passed.
            val latitude = lng?.latitude ?: ""
            val longitude = lng?.longitude ?: ""
            val ISO = iP2CountryServiceData!!.countryDetails[0].countryISO

            val countryCode = iP2CountryServiceData!!.countryDetails[0].countryCode

            //country ;city ;region ;latitude ;longitude ;iso ;countryCode ;
            return "$country;$city;$region;$latitude;$longitude;$ISO;$countryCode;"
        } else {
            return null
        }
    }

    fun hasPiP2CountryServiceData(): Boolean {
        // Also true when the record came from the saved copy rather than a live fetch.
        return iP2CountryServiceData != null
    }

}
