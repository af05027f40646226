package com.solnetro.base.apputil.utils

import java.util.concurrent.ConcurrentHashMap

/** Phone numbers already put in their processed (international) form, by the number as given. */
class ProcessedNumberHashMap private constructor() {

    private val numbers = ConcurrentHashMap<String, String>()

    /** The processed form of the number, or null when it is not known yet. */
    fun getNumber(number: String): String? = numbers[number]

    companion object {
        private val instance = ProcessedNumberHashMap()

        @JvmStatic
        fun get(): ProcessedNumberHashMap = instance
    }
}
