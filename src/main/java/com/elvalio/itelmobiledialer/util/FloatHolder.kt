package com.elvalio.itelmobiledialer.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.solnetro.base.apputil.utils.Pair

/**
 * Logs the app's analytics events (a call placed, a recharge, a transfer) to Firebase Analytics,
 * each with its named parameters.
 */
class FloatHolder private constructor(context: Context) {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    fun logEvent(name: String, vararg params: Pair<String, *>) {
        val bundle = Bundle()
        for (param in params) {
            bundle.putString(param.first, param.second?.toString())
        }
        analytics.logEvent(name, bundle)
    }

    companion object {
        @Volatile
        private var instance: FloatHolder? = null

        @JvmStatic
        fun getInstance(context: Context): FloatHolder =
            instance ?: synchronized(this) {
                instance ?: FloatHolder(context).also { instance = it }
            }
    }
}
