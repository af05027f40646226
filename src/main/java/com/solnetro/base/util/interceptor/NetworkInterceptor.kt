/*
 * Acts as an OkHttp interceptor that throws NoInternetConnectionException before the request
 * proceeds whenever the device lacks an active Wi-Fi or cellular network.
 */
package com.solnetro.base.util.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val applicationContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            throw NoInternetConnectionException()
        }
        val request = chain.request().newBuilder().build()
        return chain.proceed(request)
    }

    private fun isConnected(): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only Wi-Fi and cellular transports count, so a network with only an Ethernet transport
        // is treated as offline; a missing active network or missing capabilities also returns
        // false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

}
