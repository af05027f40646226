/*
 * Opens a Room database file named "backup-elvaLioApp.db" as one shared instance and copies the
 * rows of fourteen of its tables into an AppDatabase. Room generates the body of every abstract
 * DAO accessor. getInstance builds that generated class once under a lock. copyDataFromBackupDb
 * gets the instance and starts copyAllTables on a background coroutine. copyAllTables reads each
 * table with getAll and hands the list to the same-named DAO's insertAll on the destination.
 */
package com.solnetro.base.data.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.solnetro.base.data.db.dao.BlockDao
import com.solnetro.base.data.db.dao.BurnMessageInfoDao
import com.solnetro.base.data.db.dao.BurnTimerDao
import com.solnetro.base.data.db.dao.CallLogDao
import com.solnetro.base.data.db.dao.ContactDao
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao
import com.solnetro.base.data.db.dao.DIDDao
import com.solnetro.base.data.db.dao.GoogleInAppPurchaseDao
import com.solnetro.base.data.db.dao.GroupDao
import com.solnetro.base.data.db.dao.GroupMessageEligibleDao
import com.solnetro.base.data.db.dao.HiddenMessageDao
import com.solnetro.base.data.db.dao.ImTimePairDao
import com.solnetro.base.data.db.dao.LocationRequestDao
import com.solnetro.base.data.db.dao.MessageDao
import com.solnetro.base.data.db.dao.MessageHistoryTimeDao
import com.solnetro.base.data.db.dao.MessageNotificationStatusDao
import com.solnetro.base.data.db.dao.MessageStatusDao
import com.solnetro.base.data.db.dao.PersistentDao
import com.solnetro.base.data.db.dao.RateDao
import com.solnetro.base.data.db.dao.ReactionDao
import com.solnetro.base.data.db.dao.RechargeDao
import com.solnetro.base.data.db.dao.RetryDao
import com.solnetro.base.data.db.dao.ScheduleRoamingItemDao
import com.solnetro.base.data.db.dao.ShortcutEntityDao
import com.solnetro.base.data.db.dao.SubscribedPackageDao
import com.solnetro.base.data.db.dao.SubscriberDao
import com.solnetro.base.data.db.dao.SubscriberLookUpDao
import com.solnetro.base.data.db.dao.SubscriberSenderEntityDao
import com.solnetro.base.data.db.dao.TopUpLogDao
import com.solnetro.base.data.db.dao.VoiceMailDao
import com.solnetro.base.data.db.newsfeed.NewsfeedDao
import com.elvalio.logger.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Of the thirty-one DAO accessors declared here, copyAllTables reads through only fourteen, so
 * rows behind the rest stay in the backup file.
 */
abstract class BackUpDatabase : RoomDatabase() {
    abstract fun scheduleRoamingItemDao(): ScheduleRoamingItemDao
    abstract fun messageDao(): MessageDao
    abstract fun burnMessageInfoDao(): BurnMessageInfoDao
    abstract fun burnTimerDao(): BurnTimerDao
    abstract fun contactDao(): ContactDao
    abstract fun didDao(): DIDDao
    abstract fun callLogDao(): CallLogDao
    abstract fun voiceMailDao(): VoiceMailDao
    abstract fun subscriberSenderEntityDao(): SubscriberSenderEntityDao
    abstract fun subscriberDao(): SubscriberDao
    abstract fun customNotificationParamsDao(): CustomNotificationParamsDao
    abstract fun blockDao(): BlockDao
    abstract fun messageNotificationStatusDao(): MessageNotificationStatusDao
    abstract fun messageStatusDao(): MessageStatusDao
    abstract fun subscriberLookUpDao(): SubscriberLookUpDao
    abstract fun reactionDao(): ReactionDao
    abstract fun retryDao(): RetryDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMessageEligibleDao(): GroupMessageEligibleDao
    abstract fun messageHistoryTimeDao(): MessageHistoryTimeDao
    abstract fun rechargeDao(): RechargeDao
    abstract fun hiddenMessageDao(): HiddenMessageDao
    abstract fun topUpLogDao(): TopUpLogDao
    abstract fun newsfeedDao(): NewsfeedDao
    abstract fun googleInAppPurchaseDao(): GoogleInAppPurchaseDao
    abstract fun locationRequestDao(): LocationRequestDao
    abstract fun imTimePairDao(): ImTimePairDao
    abstract fun shortcutEntityDao(): ShortcutEntityDao
    abstract fun persistentDao(): PersistentDao
    abstract fun subscribedPackageDao(): SubscribedPackageDao
    abstract fun rateDao(): RateDao

    companion object {
        /**
         * Volatile makes a value written inside the synchronized block visible to threads doing
         * the unlocked null check in getInstance.
         */
        @Volatile
        private var INSTANCE: BackUpDatabase? = null

        fun getInstance(context: Context): BackUpDatabase {
            // After the first build, calls take this unlocked check and skip the monitor entirely.
            if (INSTANCE == null) {
                synchronized(this) {
                    // Two threads can both pass the first check. The elvis re-check under the lock
                    // lets the second keep the instance the first one built, so the builder runs
                    // only once. applicationContext keeps the shared instance from holding on to a
                    // shorter-lived Context.
                    INSTANCE = INSTANCE ?: Room
                        .databaseBuilder(
                            context.applicationContext,
                            BackUpDatabase::class.java,
                            "backup-elvaLioApp.db"
                        )
                        .build()
                }
            }
            // INSTANCE is non-null here because this call or an earlier one assigned it, and
            // nothing in this class resets it.
            return INSTANCE!!
        }

        // Copy data from BackUpDatabase to AppDatabase
        fun copyDataFromBackupDb(context: Context, destinationDb: AppDatabase) {
            Timber.d("copyDataFromBackupDb called ++")
            // This may build the Room instance on the caller's thread, but the table queries all
            // happen later inside the coroutine.
            val sourceDb = getInstance(context)

            // Each call makes a new scope and keeps no reference to the launched job. The method
            // returns before any row is copied, and two calls can run copies at the same time.
            val ioScope = CoroutineScope(Dispatchers.IO)
            ioScope.launch {
                // Room rejects queries on the main thread by default. Dispatchers.IO moves the
                // blocking getAll and insertAll calls onto a worker thread.
                copyAllTables(sourceDb, destinationDb)
            }
        }

        // Copy all tables from BackUpDatabase to AppDatabase
        private fun copyAllTables(
            backupDatabase: BackUpDatabase,
            appDatabase: AppDatabase
        ) {
            // All tables share one try block and one transaction on the destination. The first
            // exception skips every table after it and rolls back the rows already inserted.
            appDatabase.beginTransaction()
            try {
                // Each getAll is a separate query on the backup database, outside the
                // destination's transaction. The safe call makes every list a nullable type, so
                // each insertAll below receives a possibly-null list.
                val messages = backupDatabase.messageDao()?.getAll()
                // With %s, a null size is logged as the text "null", not as zero.
                Timber.d("Copied Messages: %s", messages?.size)
                appDatabase.messageDao().insertAll(messages)

                val callLogs = backupDatabase.callLogDao()?.getAll()
                Timber.d("Copied CallLogs: %s", callLogs?.size)
                appDatabase.callLogDao().insertAll(callLogs)

                val contacts = backupDatabase.contactDao()?.getAll()
                Timber.d("Copied Contacts: %s", contacts?.size)
                appDatabase.contactDao().insertAll(contacts)

                val dides = backupDatabase.didDao()?.getAll()
                Timber.d("Copied DIDV3: %s", dides?.size)
                appDatabase.didDao().insertAll(dides)
                val groups = backupDatabase.groupDao()?.getAll()
                Timber.d("Copied Groups: %s", groups?.size)
                appDatabase.groupDao().insertAll(groups)
                val subscribers = backupDatabase.subscriberDao()?.getAll()
                Timber.d("Copied Subscribers: %s", subscribers?.size)
                appDatabase.subscriberDao().insertAll(subscribers)

                val subscriberLookUps = backupDatabase.subscriberLookUpDao()?.getAll()
                Timber.d("Copied SubscriberLookUps: %s", subscriberLookUps?.size)
                appDatabase.subscriberLookUpDao().insertAll(subscriberLookUps)

                val subscriberSenderEntities =
                    backupDatabase.subscriberSenderEntityDao()?.getAll()
                Timber.d("Copied SubscriberSenderEntities: %s", subscriberSenderEntities?.size)
                appDatabase.subscriberSenderEntityDao().insertAll(subscriberSenderEntities)

                val burnMessageInfos = backupDatabase.burnMessageInfoDao()?.getAll()
                Timber.d("Copied BurnMessageInfos: %s", burnMessageInfos?.size)
                appDatabase.burnMessageInfoDao().insertAll(burnMessageInfos)

                val burnTimers = backupDatabase.burnTimerDao()?.getAll()
                Timber.d("Copied BurnTimers: %s", burnTimers?.size)
                appDatabase.burnTimerDao().insertAll(burnTimers)

                val customNotificationParams = backupDatabase.customNotificationParamsDao()?.getAll()
                Timber.d("Copied CustomNotificationParams: %s", customNotificationParams?.size)
                appDatabase.customNotificationParamsDao().insertAll(customNotificationParams)

                val voiceMails = backupDatabase.voiceMailDao()?.getAll()
                Timber.d("Copied VoiceMails: %s", voiceMails?.size)
                appDatabase.voiceMailDao().insertAll(voiceMails)

                val messageNotificationStatuses = backupDatabase.messageNotificationStatusDao()?.getAll()
                Timber.d("Copied MessageNotificationStatuses: %s", messageNotificationStatuses?.size)
                appDatabase.messageNotificationStatusDao().insertAll(messageNotificationStatuses)

                val messageStatuses = backupDatabase.messageStatusDao()?.getAll()
                Timber.d("Copied MessageStatuses: %s", messageStatuses?.size)
                appDatabase.messageStatusDao().insertAll(messageStatuses)
                // Success is marked only after all fourteen inserts return. For example, if the
                // voice-mail insert throws, this line is never reached, and none of the fourteen
                // tables gets any new rows.
                appDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                // The exception is logged at debug level and not rethrown. Because this runs
                // inside the launched coroutine, the caller of copyDataFromBackupDb is not told
                // about it.
                Timber.d("Error copying tables: ${e.message}")
            } finally {
                // Ending the transaction in finally closes it on both paths. It commits when
                // setTransactionSuccessful ran and rolls back otherwise, so the destination's
                // connection is never left inside an open transaction.
                appDatabase.endTransaction()
            }
        }
    }
}
