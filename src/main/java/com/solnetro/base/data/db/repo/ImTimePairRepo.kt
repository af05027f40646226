/*
 * Records which time ranges of instant messages have already been fetched, per user or per group,
 * in the ImTimePair table. insertNewPair fills in a missing end time and looks up the stored pairs
 * of the same user or group using the new bounds. It then stretches the new pair over each match,
 * deletes those matches and inserts one merged pair. The other methods read pairs back as LiveData
 * for the chat list or for one target, or clear the table.
 */
package com.solnetro.base.data.db.repo

import androidx.lifecycle.LiveData
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.ImTimePair
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message
import com.elvalio.logger.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object ImTimePairRepo {

    private val ourInstance: ImTimePairRepo = this

    private fun getAllTimePairsForThisUser(userId: String): List<ImTimePair> {
        return AppDatabase.get().getImTimePairDao().getAllTimePairsForThisUser(userId)
    }


    private fun getMatchedGroupPairs(
        groupId: String,
        fromTimeStamp: Long,
        toTimeStamp: Long
    ): List<ImTimePair> {
        return AppDatabase.get().getImTimePairDao()
            .getMatchedGroupPairs(groupId, fromTimeStamp, toTimeStamp)
    }

    private fun getMatchedUserPairs(
        userId: String,
        fromTimeStamp: Long,
        toTimeStamp: Long
    ): List<ImTimePair> {
        return AppDatabase.get().getImTimePairDao()
            .getMatchedUserPairs(userId, fromTimeStamp, toTimeStamp)
    }

    fun deleteAllPairs() {
        AppDatabase.get().getImTimePairDao().deleteAllPairs()
    }

    /**
     * Used only by the log lines below; format prints the full date and format2 the time of day.
     */
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS a")
    val format2 = SimpleDateFormat("HH:mm:ss.SSS")
    val format3 = SimpleDateFormat("ss.SSS")

    fun insertNewPair(fromTimeStamp: Long, groupId: Long?, userId: String?, toTimeStamp: Long) {
        var myToTimeStamp = toTimeStamp
        // A non-positive end, such as 0, means the range runs up to now, taken from the adjusted
        // clock kept in PreferenceDataManager.
        if (myToTimeStamp <= 0)
            myToTimeStamp = PreferenceDataManager.getAdjustedTime()
        Timber.Forest.info("Im Fetched from ${format.format(fromTimeStamp)} to toTimeStamp ${format.format(myToTimeStamp)} diff ${(myToTimeStamp - fromTimeStamp)}}")
        // A null or negative groupId, e.g. -1, takes the per-user branch, although a non-null
        // value is still stored on the pair as text.
        val isGroup = groupId != null && groupId >= 0
        val newPair = ImTimePair()
        newPair.fromTime = Date(fromTimeStamp)
        newPair.toTime = Date(myToTimeStamp)
        // This provisional id is replaced after merging, once the final bounds are known.
        newPair.pairId = "${fromTimeStamp}_|^|_${myToTimeStamp}_$userId"

        groupId?.let {
            newPair.groupId = it.toString()
        }
        newPair.userId = userId

        // Widen the new pair over every overlapping stored pair and drop the old ones
        if (!isGroup) {
            if (userId != null) {

                getMatchedUserPairs(userId, myToTimeStamp, fromTimeStamp).forEach {
                    Timber.Forest.debug("Overlapped ${format2.format(fromTimeStamp)} to ${format2.format(myToTimeStamp)} in ${format2.format(it.fromTime)} to ${format2.format(it.toTime)}")
                    // Taking the earlier start and the later end means that, for example, stored
                    // 100–200 and new 150–300 become 100–300.
                    newPair.fromTime = it.fromTime.coerceAtMost(newPair.fromTime)
                    newPair.toTime = it.toTime.coerceAtLeast(newPair.toTime)
                    Timber.Forest.log("Deleting $it")
                    AppDatabase.get().getImTimePairDao().delete(it)
                }
            }

        } else
            groupId?.let {
                getMatchedGroupPairs(
                    it.toString(),
                    myToTimeStamp,
                    fromTimeStamp
                ).forEach { pair ->
                    Timber.Forest.debug("Overlapped ${format2.format(fromTimeStamp)} to ${format2.format(myToTimeStamp)} in ${format2.format(pair.fromTime)} to ${format2.format(pair.toTime)}")
                    newPair.fromTime = pair.fromTime.coerceAtMost(newPair.fromTime)
                    newPair.toTime = pair.toTime.coerceAtLeast(newPair.toTime)
                    Timber.Forest.log("Deleting $pair")
                    AppDatabase.get().getImTimePairDao().delete(pair)
                }
            }

        // Rebuilt from the widened bounds plus both ids, e.g. 100_|^|_300_u1_null for a user pair,
        // so the id matches the range that is stored.
        newPair.pairId =
            "${newPair.fromTime.time}_|^|_${newPair.toTime.time}_${userId}_$groupId"
        Timber.Forest.log("Inserting ${newPair}")
        AppDatabase.get().getImTimePairDao().insert(newPair)
    }

    /**
     * Delegates with the last message's time as the start of the range.
     */
    fun insertNewPair(first: Message, last: Message, groupId: Long?, userId: String?, toTimeStamp: Long) {
        insertNewPair(last.time, groupId, userId, toTimeStamp)
    }

    fun mergePairsForUser(userId: String) {
        val timePairs = getAllTimePairsForThisUser(userId)
        val tmpList = ArrayList<ImTimePair>()


        for (i in 1..timePairs.size) {
            if (i == timePairs.size)
                break



        }
    }

    fun getAllLiveTimePairsForChatList(): LiveData<List<ImTimePair>> {
        return AppDatabase.get().getImTimePairDao().getAllLiveTimePairsForChatList()
    }

    /**
     * Chooses the group or the user query by isGroup; target is passed unchanged as the id.
     */
    fun getAllLiveTimePairsForThisUser(target: String,isGroup: Boolean): LiveData<List<ImTimePair>> {
        if (isGroup)
            return AppDatabase.get().getImTimePairDao().getAllLiveTimePairsForThisGroup(target)
        else
            return AppDatabase.get().getImTimePairDao().getAllLiveTimePairsForThisUser(target)
    }

    fun get(): ImTimePairRepo {
        return ourInstance
    }

}
