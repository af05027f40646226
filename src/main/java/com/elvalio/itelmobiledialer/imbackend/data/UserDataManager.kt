/*
 * Keeps small pieces of instant-messaging sync state and a clock correction in a SharedPreferences
 * file that the companion opens once, on first use, from whatever context WebSocketManager holds
 * at that moment. Typed private get and put helpers wrap every read and write, and the reads fall
 * back to the caller's default on any exception. Clock values add or subtract an adjustment from
 * PreferenceDataManager, but only while the current user configuration has a dynamicDataHook;
 * otherwise the adjustment is zero.
 */
package com.elvalio.itelmobiledialer.imbackend.data

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration

class UserDataManager {
    companion object {
        /**
         * Stays null if WebSocketManager had no context when the companion was initialised. Reads
         * then return their defaults, while puts throw, because the !! after the null-safe edit()
         * call requires a non-null value.
         */
        var sharedPreferences: SharedPreferences? = null
        var pendingCreateSessionRequest : HashMap<String, Boolean> = hashMapOf()

        /**
         * Runs once, when the companion is first touched, so a context that becomes available
         * later does not reopen the preferences.
         */
        init {
            sharedPreferences = WebSocketManager.getContext()?.getSharedPreferences("lib_preference",
                MODE_PRIVATE)
        }
        /**
         * Returns default both when the key is missing and when the read throws, for example on a
         * null sharedPreferences or on a key stored with another type.
         */
        private fun quickGet(key: String, default: String?) : String? {
            var value = default
            try { value = sharedPreferences!!.getString(key, default) } catch (_: Exception) {}
            return value
        }
        private fun quickPut(key: String, value: String?) {
            sharedPreferences?.edit()!!.putString(key, value).apply()
        }
        private fun quickGet(key: String, default: Boolean) : Boolean {
            var value = default
            try { value = sharedPreferences!!.getBoolean(key, default) } catch (_: Exception) { }
            return value
        }
        private fun quickPut(key: String, value: Boolean) {
            sharedPreferences?.edit()!!.putBoolean(key, value).apply()
        }
        private fun quickGet(key: String, default: Long) : Long {
            var value = default
            try { value = sharedPreferences!!.getLong(key, default) } catch (_: Exception) { }
            return value
        }
        private fun quickPut(key: String, value: Long) {
            sharedPreferences?.edit()!!.putLong(key, value).apply()
        }
        /**
         * Server-corrected current time: a local clock of 1,000,000 ms with an adjustment of 250
         * gives 1,000,250.
         */
        fun getAdjustedTime() : Long {
            val currentTime: Long = System.currentTimeMillis()
            return currentTime + getTimeAdjustment()
        }

        val adjustedTime: Long
            @JvmName("adjustedTimeValue") get() = getAdjustedTime()
        val timeAdjustment: Long
            @JvmName("timeAdjustmentValue") get() = getTimeAdjustment()
        var oldestMessageThreadTime: Long
            @JvmName("oldestMessageThreadTimeValue") get() = getOldestMessageThreadTime()
            @JvmName("oldestMessageThreadTimeSet") set(value) = setOldestMessageThreadTime(value)

        /**
         * Subtracts the adjustment instead of adding it: with the same 1,000,000 ms and 250, this
         * yields 999,750.
         */
        fun getAdjustedTimeForView() : Long {
            return System.currentTimeMillis() - getTimeAdjustment()
        }

        /**
         * Zero when there is no current user configuration as well as when its hook is null,
         * because the safe call turns a missing configuration into null.
         */
        fun getTimeAdjustment(): Long {
            return if (WebSocketManager.getCurrentUserConfiguration()?.dynamicDataHook == null)
                0 else PreferenceDataManager.getTimeAdjustment()
        }

        /**
         * The caller supplies the key, so each distinct key tracks its own flag; an unknown key
         * reads as false.
         */
        fun isImHistoryFetchFinished(key: String): Boolean {
            return quickGet(key, false)
        }
        fun setImHistoryFetchFinished(key: String) {
            quickPut(key, true)
        }
        /**
         * Defaults to 0 until a time has been stored.
         */
        fun getLastIMHistoryFetchTime(): Long {
            return quickGet("lastImHistoryFetchTime", 0)
        }
        fun setLastIMHistoryFetchTime(time: Long) {
            quickPut("lastImHistoryFetchTime", time)
        }
        /**
         * With nothing stored, returns the current wall-clock time instead of 0, so the default
         * differs from call to call.
         */
        fun getOldestMessageThreadTime(): Long {
            return quickGet("oldestMessageThreadTime", System.currentTimeMillis())
        }
        fun setOldestMessageThreadTime(time: Long) {
            quickPut("oldestMessageThreadTime", time)
        }
        /**
         * One-way flag: nothing here resets it to false.
         */
        fun setOldestThreadFetched() {
            quickPut("oldestThreadFetched", true)
        }
        fun isOldestThreadFetched(): Boolean {
            return quickGet("oldestThreadFetched", false)
        }
    }
}
