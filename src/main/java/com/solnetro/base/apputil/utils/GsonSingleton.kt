package com.solnetro.base.apputil.utils

import com.elvalio.logger.Timber
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/** The one Gson the app reads server replies with. */
class GsonSingleton private constructor() {

    private val gson = Gson()

    /** The JSON text as an object of the class, or null when it is empty or not valid JSON. */
    fun <T> getObject(json: String?, type: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "GsonSingleton: not a %s", type.simpleName)
            null
        }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { GsonSingleton() }

        @JvmStatic
        fun getInstance(): GsonSingleton = instance
    }
}
