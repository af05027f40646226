/*
 * Works out how much space the dialer's messages take and how the device's data partition splits
 * between them, other apps and free space, then publishes the results as display strings in
 * LiveData. updateDialerSize sums a length from each message's JSON into dialerSizeBytes, and
 * updateStorageProgress reads that total, so it reflects current messages only when it runs after
 * the sum. Two formatters turn byte counts into whole-number labels: formatSize divides by powers
 * of 1024 and formatSizeDecimal by powers of 1000. messages is bound to the repository's query
 * when the view model starts.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage

import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.logger.Timber
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.floor

class ManageStorageViewModel : ViewModel() {
    val gson = Gson()
    /**
     * It is assigned inside the coroutine launched in init, not where it is declared, so it must
     * not be read before that coroutine has run.
     */
    lateinit var messages: LiveData<List<QueryItemChatList>>

    // Individual LiveData for each state element
    val totalSizeOccupiedByDialer by lazy { MutableLiveData("0 MB") }
    /**
     * Each of these holders shows "0 MB" until the matching update method sets it.
     */
    val totalUSedSpaceByDialer by lazy { MutableLiveData("0 MB") }
    val totalFreeSpace by lazy { MutableLiveData("0 MB") }
    val totalUsedSpaceByOtherApps by lazy { MutableLiveData("0 MB") }

    /**
     * Holds the message byte total from the last updateDialerSize call. Until that call it is
     * zero, so updateStorageProgress counts all occupied space as other apps and shows the dialer
     * segment at its 1 GB floor.
     */
    var dialerSizeBytes = 0L

    init {
        viewModelScope.launch {
            messages = MessageRepo.get().liveAllMessagesForManageStorage
        }

    }

    fun updateDialerSize(chatListItems: ArrayList<QueryItemChatList>) {
        // Reset first so that a repeat call replaces the total instead of adding to it.
        dialerSizeBytes = 0

        // Sum from all chats
        for (chat in chatListItems) {
            val messageDataJson = chat.messagecontent
            // Each messagecontent must be JSON with a "message-data" object that holds a numeric
            // "length". Otherwise parsing or the lookups throw, and no total is published.
            val jsonObject = gson.fromJson<JsonObject>(messageDataJson, JsonObject::class.java)
            val messageDataObject = jsonObject.getAsJsonObject("message-data")
            val length = messageDataObject.get("length").asLong
            dialerSizeBytes += length
        }
        // It sets value directly, so this method has to be called on the main thread.
        totalSizeOccupiedByDialer.value = formatSize(dialerSizeBytes)
    }

    /**
     * Rounds half up to a whole number of binary units. For example, 1_572_864 bytes is 1.5 MiB;
     * the fraction 0.5 takes ceil, giving "2 MB". Below 1024 bytes the raw count is shown with a B
     * suffix.
     */
    fun formatSize(sizeInBytes: Long): String {
        return when {
            sizeInBytes >= 1_073_741_824L -> { // Use GiB (2^30)
                val gibCount = sizeInBytes / 1_073_741_824.0
                val roundedGib = if (gibCount - gibCount.toInt() >= 0.5) {
                    ceil(gibCount)
                } else {
                    floor(gibCount)
                }
                "${roundedGib.toInt()} GB"
            }
            sizeInBytes >= 1_048_576L -> { // Use MiB (2^20)
                val mibCount = sizeInBytes / 1_048_576.0
                val roundedMib = if (mibCount - mibCount.toInt() >= 0.5) {
                    ceil(mibCount)
                } else {
                    floor(mibCount)
                }
                "${roundedMib.toInt()} MB"
            }
            sizeInBytes >= 1_024L -> { // Use KiB (2^10)
                val kibCount = sizeInBytes / 1_024.0
                val roundedKib = if (kibCount - kibCount.toInt() >= 0.5) {
                    ceil(kibCount)
                } else {
                    floor(kibCount)
                }
                "${roundedKib.toInt()} KB"
            }
            else -> {
                "$sizeInBytes B"
            }
        }
    }


    fun updateStorageProgress(storageProgressBar: CustomProgressBar) {
        val dataPath = Environment.getDataDirectory()
        // StatFs reads the data partition, and its available block count is the space apps can
        // still use.
        val stat = StatFs(dataPath.absolutePath)

        // Calculate storage values in bytes
        val totalDeviceSpace = stat.blockSizeLong * stat.blockCountLong // Use Long to avoid overflow
        val freeInternalSpace = stat.blockSizeLong * stat.availableBlocksLong // Free space on device
        val takenInternalSpace = totalDeviceSpace - freeInternalSpace // Occupied space on device
        // The other-apps share is all occupied space minus the dialer's message bytes, so it also
        // includes system data.
        val usedSpaceByOtherApps = takenInternalSpace - dialerSizeBytes // Occupied space by other apps


        Timber.i("checking storage capacity $freeInternalSpace")
        Timber.i("checking storage capacity $takenInternalSpace")
        Timber.i("checking storage capacity $usedSpaceByOtherApps")
        // Update UI elements
        totalFreeSpace.value = formatSizeDecimal(freeInternalSpace)
        totalUsedSpaceByOtherApps.value = "Other Apps (${formatSizeDecimal(usedSpaceByOtherApps)})"

        totalUSedSpaceByDialer.value = "${AppContext.access.name} (${formatSize(dialerSizeBytes)})"

        // Convert bytes to whole GB
        val usedSpaceGB = (dialerSizeBytes / 1_000_000_000L).toInt()
        val otherAppsSpaceGB = (usedSpaceByOtherApps / 1_000_000_000L).toInt()
        val totalSpaceGB = (totalDeviceSpace / 1_000_000_000L).toInt()


        Timber.i("checking storage capacity $usedSpaceGB")
        Timber.i("checking storage capacity $otherAppsSpaceGB")
        Timber.i("checking storage capacity $totalSpaceGB")

        // Ensure non-zero values for visibility
        val adjustedUsedSpaceGB = if (usedSpaceGB == 0) 1 else usedSpaceGB
        val adjustedOtherAppsSpaceGB = if (otherAppsSpaceGB == 0) 1 else otherAppsSpaceGB

        // Calculate progress percentages
        if (totalSpaceGB > 0) { // Avoid division by zero


            storageProgressBar.usedSpace = adjustedUsedSpaceGB
            storageProgressBar.otherAppsSpace = adjustedOtherAppsSpaceGB

            // With 64 total, other apps at 20 gives 31.25. Adding the dialer's 1 gives 21/64,
            // about 32.8. Both values are truncated to 31 and 32, and the second one marks where
            // both segments end together.
            val otherAppsProgress = (adjustedOtherAppsSpaceGB.toFloat() / totalSpaceGB) * 100
            val totalUsedProgress = ((adjustedUsedSpaceGB + adjustedOtherAppsSpaceGB).toFloat() / totalSpaceGB) * 100


            storageProgressBar.animateProgress(otherAppsProgress.toInt(), totalUsedProgress.toInt())
        }
    }

    companion object{
        /**
         * Uses the same half-up rounding with powers of 1000; for example, 1_500_000 bytes is 1.5
         * MB and prints "2 MB". It lives in the companion so it can be called without a view
         * model.
         */
        fun formatSizeDecimal(sizeInBytes: Long): String {
            return when {
                sizeInBytes >= 1_000_000_000L -> { // Use GB (10^9)
                    val gbCount = sizeInBytes / 1_000_000_000.0
                    val roundedGb = if (gbCount - gbCount.toInt() >= 0.5) {
                        ceil(gbCount)
                    } else {
                        floor(gbCount)
                    }
                    "${roundedGb.toInt()} GB"
                }
                sizeInBytes >= 1_000_000L -> { // Use MB (10^6)
                    val mbCount = sizeInBytes / 1_000_000.0
                    val roundedMb = if (mbCount - mbCount.toInt() >= 0.5) {
                        ceil(mbCount)
                    } else {
                        floor(mbCount)
                    }
                    "${roundedMb.toInt()} MB"
                }
                sizeInBytes >= 1_000L -> { // Use KB (10^3)
                    val kbCount = sizeInBytes / 1_000.0
                    val roundedKb = if (kbCount - kbCount.toInt() >= 0.5) {
                        ceil(kbCount)
                    } else {
                        floor(kbCount)
                    }
                    "${roundedKb.toInt()} KB"
                }
                else -> {
                    "$sizeInBytes B"
                }
            }
        }
    }
}
