/*
 * Implements the app's Room database at schema version 22: it creates, drops, validates and clears
 * 32 SQLite tables and hands out one cached DAO object per DAO type. When Room first asks for a
 * connection, the RoomOpenHelper built in createOpenHelper runs createAllTables for a new file or
 * migrations for an older one. It then checks every table with onValidateSchema, and onOpen stores
 * the connection and prepares the invalidation tracker. The same 32 table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table added or renamed in one of these has to change in all five. DAO getters keep their
 * objects in volatile fields and use the database instance as one shared lock, so each DAO is
 * built at most once per database instance.
 */
package com.solnetro.base.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.solnetro.base.data.db.dao.BlockDao
import com.solnetro.base.data.db.dao.BlockDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.BurnMessageInfoDao
import com.solnetro.base.data.db.dao.BurnMessageInfoDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.BurnTimerDao
import com.solnetro.base.data.db.dao.BurnTimerDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.CallLogDao
import com.solnetro.base.data.db.dao.CallLogDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ContactDao
import com.solnetro.base.data.db.dao.ContactDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.DIDDao
import com.solnetro.base.data.db.dao.DIDDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.GoogleInAppPurchaseDao
import com.solnetro.base.data.db.dao.GoogleInAppPurchaseDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.GroupDao
import com.solnetro.base.data.db.dao.GroupDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.GroupMessageEligibleDao
import com.solnetro.base.data.db.dao.GroupMessageEligibleDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.HiddenMessageDao
import com.solnetro.base.data.db.dao.HiddenMessageDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ImTimePairDao
import com.solnetro.base.data.db.dao.ImTimePairDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.LocationRequestDao
import com.solnetro.base.data.db.dao.LocationRequestDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.MessageDao
import com.solnetro.base.data.db.dao.MessageDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.MessageHistoryTimeDao
import com.solnetro.base.data.db.dao.MessageHistoryTimeDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.MessageNotificationStatusDao
import com.solnetro.base.data.db.dao.MessageNotificationStatusDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.MessageStatusDao
import com.solnetro.base.data.db.dao.MessageStatusDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.PersistentDao
import com.solnetro.base.data.db.dao.PersistentDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.RateDao
import com.solnetro.base.data.db.dao.RateDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ReactionDao
import com.solnetro.base.data.db.dao.ReactionDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.RechargeDao
import com.solnetro.base.data.db.dao.RechargeDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.RetryDao
import com.solnetro.base.data.db.dao.RetryDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ScheduleRoamingItemDao
import com.solnetro.base.data.db.dao.ScheduleRoamingItemDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ShortcutEntityDao
import com.solnetro.base.data.db.dao.ShortcutEntityDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.SubscribedPackageDao
import com.solnetro.base.data.db.dao.SubscribedPackageDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberDao
import com.solnetro.base.data.db.dao.SubscriberDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberLookUpDao
import com.solnetro.base.data.db.dao.SubscriberLookUpDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberSenderEntityDao
import com.solnetro.base.data.db.dao.SubscriberSenderEntityDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.TopUpLogDao
import com.solnetro.base.data.db.dao.TopUpLogDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.VoiceMailDao
import com.solnetro.base.data.db.dao.VoiceMailDao_AppDatabase_Impl
import com.solnetro.base.data.db.newsfeed.NewsfeedDao
import com.solnetro.base.data.db.newsfeed.NewsfeedDao_AppDatabase_Impl

import java.util.Arrays

/**
 * Room's databaseBuilder finds this subclass of AppDatabase by the _Impl suffix on its class name
 * and constructs it with no arguments. During initialisation, RoomDatabase calls createOpenHelper
 * and createInvalidationTracker and reads getRequiredTypeConverters and getAutoMigrations. The
 * only state this class adds is the set of cached DAO fields below; the open connection, the
 * callback list and the transaction methods come from the RoomDatabase superclass.
 */
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var _callLogDao: CallLogDao? = null
    /**
     * Holds the SubscriberDao built by subscriberDao(). Unlike most fields here, its value is a
     * SubscriberDao_BackUpDatabase_Impl, and getRequiredTypeConverters asks that same class for
     * its converters, so both places must name the same class if either changes.
     */
    @Volatile
    private var _subscriberDao: SubscriberDao? = null
    @Volatile
    private var _subscriberLookUpDao: SubscriberLookUpDao? = null
    @Volatile
    private var _messageDao: MessageDao? = null
    @Volatile
    private var _messageNotificationStatusDao: MessageNotificationStatusDao? = null
    @Volatile
    private var _groupDao: GroupDao? = null
    @Volatile
    private var _groupMessageEligibleDao: GroupMessageEligibleDao? = null
    @Volatile
    private var _imTimePairDao: ImTimePairDao? = null
    @Volatile
    private var _contactDao: ContactDao? = null
    @Volatile
    private var _blockDao: BlockDao? = null
    @Volatile
    private var _messageStatusDao: MessageStatusDao? = null
    @Volatile
    private var _reactionDao: ReactionDao? = null
    @Volatile
    private var _locationRequestDao: LocationRequestDao? = null
    /**
     * The field keeps the capitalisation `_dIDDao` while its getter is didDao(), so renaming one
     * does not rename the other.
     */
    @Volatile
    private var _dIDDao: DIDDao? = null
    @Volatile
    private var _voiceMailDao: VoiceMailDao? = null
    @Volatile
    private var _scheduleRoamingItemDao: ScheduleRoamingItemDao? = null
    @Volatile
    private var _customNotificationParamsDao: CustomNotificationParamsDao? = null
    @Volatile
    private var _googleInAppPurchaseDao: GoogleInAppPurchaseDao? = null
    @Volatile
    private var _shortcutEntityDao: ShortcutEntityDao? = null
    @Volatile
    private var _subscriberSenderEntityDao: SubscriberSenderEntityDao? = null
    @Volatile
    private var _hiddenMessageDao: HiddenMessageDao? = null
    @Volatile
    private var _persistentDao: PersistentDao? = null
    @Volatile
    private var _topUpLogDao: TopUpLogDao? = null
    @Volatile
    private var _rechargeDao: RechargeDao? = null
    @Volatile
    private var _rateDao: RateDao? = null
    @Volatile
    private var _messageHistoryTimeDao: MessageHistoryTimeDao? = null
    @Volatile
    private var _subscribedPackageDao: SubscribedPackageDao? = null
    @Volatile
    private var _burnMessageInfoDao: BurnMessageInfoDao? = null
    @Volatile
    private var _burnTimerDao: BurnTimerDao? = null
    @Volatile
    private var _retryDao: RetryDao? = null
    @Volatile
    private var _newsfeedDao: NewsfeedDao? = null

    /**
     * Builds the SQLite helper that Room uses for every connection. The RoomOpenHelper callback
     * wraps the schema delegate below, and the configured factory turns that callback, the context
     * and the file name into a SupportSQLiteOpenHelper. Nothing is opened here. The delegate
     * methods run later, the first time Room asks the helper for a readable or writable database,
     * and which of them run depends on whether the file is new, older than version 22, or already
     * current.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper decides which delegate methods to call. For a new file it runs
        // createAllTables, checks the result with onValidateSchema, records the identity and then
        // calls onCreate. For a stored version below 22 it runs onPreMigrate, then the builder's
        // migrations, or dropAllTables plus createAllTables when destructive fallback applies,
        // then onPostMigrate and onValidateSchema. On every open it compares the stored identity
        // with the two hash strings passed after the delegate, then calls onOpen.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config,
            object :
                RoomOpenHelper.Delegate(22) {
                // Creates the version-22 schema on an empty file. Every statement uses IF NOT
                // EXISTS, so running it over tables that already exist leaves them and their rows
                // untouched instead of failing. The types, nullability, keys, defaults and indexes
                // written here must stay in step with onValidateSchema, which rejects the file at
                // the first difference it finds.
                override fun createAllTables(connection: SupportSQLiteDatabase) {
                    // `block` keys rows by `number`, not by `_id`. `_id` is a plain NOT NULL
                    // integer with no uniqueness, so two rows may share an `_id`. Inserting a
                    // second row for the same number violates the primary key and raises a
                    // constraint conflict unless the insert names a conflict strategy.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `block` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`number`))")
                    // `log` is the only table here whose columns carry DEFAULT 0 (`is_deleted` and
                    // `consecutive_id`), so an INSERT that omits them stores 0. `_id` is
                    // AUTOINCREMENT, so SQLite never reuses an id, even after the highest row is
                    // deleted. For example, with rows 1 to 5 and row 5 deleted, the next insert
                    // gets 6, not 5.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callId` TEXT NOT NULL, `number` TEXT NOT NULL, `type` INTEGER NOT NULL, `call_type` INTEGER NOT NULL, `call_rate` REAL NOT NULL, `is_video_call` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `processed_number` TEXT, `record_file_path` TEXT, `groupid` TEXT, `is_deleted` INTEGER NOT NULL DEFAULT 0, `consecutive_id` INTEGER NOT NULL DEFAULT 0)")
                    // The six `log` indexes are all non-unique. They speed lookups by number,
                    // callId, consecutive_id, call_type and processed_number without limiting
                    // duplicates, and every insert, update or delete on `log` also has to maintain
                    // all six.
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_number` ON `log` (`number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_callId` ON `log` (`callId`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_consecutive_id` ON `log` (`consecutive_id`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_call_type` ON `log` (`call_type`)")
                    // Composite index ordered (`number`, `processed_number`). SQLite can use it
                    // for a filter on `number` alone or on both columns, but not for
                    // `processed_number` alone. That case is served by the single-column index
                    // created next.
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_number_processed_number` ON `log` (`number`, `processed_number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_processed_number` ON `log` (`processed_number`)")
                    // `contacts` has one row per `processed_number`, its primary key, while
                    // `number` is only indexed. Two rows with different `number` values but equal
                    // `processed_number` therefore collide on insert. `lookup_key` and
                    // `contact_id` are NOT NULL, so a row needs both before it can be stored. The
                    // flag columns `is_favourite`, `isDeleted`, `isSignedUp` and `isBlocked` are
                    // NOT NULL integers with no default, so every insert must supply them.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT NOT NULL, `contact_id` TEXT NOT NULL, `photo_uri` TEXT, `processed_number` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, `publicKey` TEXT, `seed` TEXT, `designation` TEXT, `officeName` TEXT, `isDeleted` INTEGER NOT NULL, `isSignedUp` INTEGER NOT NULL, `profilePicture` TEXT, `profileHash` TEXT, `email` TEXT, `phoneNumber` TEXT, `sortOrder` TEXT, `isBlocked` INTEGER NOT NULL, PRIMARY KEY(`processed_number`))")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_processed_number` ON `contacts` (`processed_number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_number` ON `contacts` (`number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_phoneNumber` ON `contacts` (`phoneNumber`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_lookup_key` ON `contacts` (`lookup_key`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_profilePicture` ON `contacts` (`profilePicture`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_number_processed_number` ON `contacts` (`number`, `processed_number`)")
                    // `did_table` declares `did_id` as INTEGER and as its only primary-key column,
                    // which in SQLite makes it an alias for the rowid. Inserting a row with a null
                    // `did_id` lets SQLite pick the next rowid instead of storing null, which is
                    // why the column is not NOT NULL here or in the validation below. Without
                    // AUTOINCREMENT, an id freed by deleting the highest row can be handed out
                    // again.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `did_table` (`verificationStatus` TEXT NOT NULL, `did_id` INTEGER, `didOwner` INTEGER, `didNumber` TEXT NOT NULL, `didPrefix` TEXT, `expiredDate` TEXT NOT NULL, `orderDateTimestamp` INTEGER NOT NULL, `rate` REAL NOT NULL, `setupCost` REAL NOT NULL, `forwardedNumber` TEXT, `expireAfterInSec` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `didServiceType` TEXT NOT NULL, `type` TEXT NOT NULL, `monthlyRate` REAL NOT NULL, `quarterlyRate` REAL NOT NULL, `yearlyRate` REAL NOT NULL, `rejectReason` TEXT, `isAutoRenew` INTEGER NOT NULL, `needVerification` INTEGER NOT NULL, `restrictionMsg` TEXT, `countryName` TEXT NOT NULL, `countryISO2` TEXT NOT NULL, `unSubscribed` INTEGER NOT NULL, `socialMediaFlag` INTEGER NOT NULL, PRIMARY KEY(`did_id`))")
                    // `group_table` holds one row per `groupid`; `_id` is stored but is not a key.
                    // Three of the seven indexes start with `groupid`, so a filter on (`groupid`,
                    // `number`) or (`groupid`, `member`) can be answered from a composite index
                    // instead of scanning the table.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`_id` INTEGER NOT NULL, `groupid` TEXT NOT NULL, `groupname` TEXT, `groupimage` TEXT, `number` TEXT NOT NULL, `creator` INTEGER NOT NULL, `member` INTEGER NOT NULL, `creatorNumber` TEXT NOT NULL, `group_type` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `group_private_key` TEXT, `is_encrypted_group` INTEGER NOT NULL, `is_broadcast_group` INTEGER NOT NULL, `group_admins` TEXT, PRIMARY KEY(`groupid`))")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid` ON `group_table` (`groupid`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupname` ON `group_table` (`groupname`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_number` ON `group_table` (`number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_group_admins` ON `group_table` (`group_admins`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_is_encrypted_group` ON `group_table` (`is_encrypted_group`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid_number` ON `group_table` (`groupid`, `number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid_member` ON `group_table` (`groupid`, `member`)")
                    // `group_message_eligible_table` uses `_id` as an INTEGER primary key without
                    // AUTOINCREMENT. The value passed in becomes the rowid, and a row written with
                    // an `_id` that already exists collides with the stored one.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `group_message_eligible_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `groupid` TEXT, `eligibleCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
                    // `location_request_table` is keyed by `number`, which allows at most one row
                    // per number. `location_request_expire_time` is the only nullable column, so a
                    // row can exist with no expiry stored.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `location_request_table` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `location_request_expire_time` INTEGER, PRIMARY KEY(`number`))")
                    // `messages` is keyed by the text column `callerid`, while `_id` is an
                    // ordinary NOT NULL integer, so a second message with the same callerid
                    // conflicts with the first. onValidateSchema matches column names exactly, so
                    // spellings such as `burn__scheduled_timestamp` (with two underscores) and
                    // `test` must stay as written here and in the validation map below.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER NOT NULL, `groupid` TEXT, `filepath` TEXT, `messagetype` INTEGER NOT NULL, `deliverystatus` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `received` INTEGER, `editcount` INTEGER NOT NULL, `futuresendtime` INTEGER NOT NULL, `send_original_timestamp` INTEGER NOT NULL, `seentime` INTEGER NOT NULL, `query_id` TEXT, `mime_type` TEXT, `is_decrypted` INTEGER NOT NULL, `is_encrypted` INTEGER NOT NULL, `ocid` TEXT, `qcid` TEXT, `quote_preview_content` TEXT, `quote_from_user` TEXT, `quote_file_path` TEXT, `is_emo_only` INTEGER NOT NULL, `long_message` TEXT, `is_im_ready_for_view` INTEGER NOT NULL, `burn_timer_millis` INTEGER NOT NULL, `burn__scheduled_timestamp` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, `display_time` INTEGER NOT NULL, `link_preview_info` TEXT, `test` INTEGER NOT NULL, `is_confined` INTEGER NOT NULL, `importance_status` INTEGER NOT NULL, `broadcast_message_id` TEXT, `is_broadcast_message` INTEGER NOT NULL, PRIMARY KEY(`callerid`))")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_groupid` ON `messages` (`groupid`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_number` ON `messages` (`number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_mime_type` ON `messages` (`mime_type`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_date` ON `messages` (`date`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_is_im_ready_for_view` ON `messages` (`is_im_ready_for_view`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_is_encrypted` ON `messages` (`is_encrypted`)")
                    // Five-column composite index in the order number, groupid, is_encrypted,
                    // is_im_ready_for_view, date. SQLite can use it only from the left. A filter
                    // of number = ? AND groupid = ? can seek on it, and adding equality on
                    // is_encrypted and is_im_ready_for_view also returns the rows already sorted
                    // by date. A filter that skips `number` cannot use this index and falls back
                    // on the single-column indexes above.
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_number_groupid_is_encrypted_is_im_ready_for_view_date` ON `messages` (`number`, `groupid`, `is_encrypted`, `is_im_ready_for_view`, `date`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_callerid` ON `messages` (`callerid`)")
                    // `hidden_message` has only an AUTOINCREMENT `_id` as its key and no unique
                    // constraint on `number`, `groupid` or `pin_code`. The table itself therefore
                    // allows several rows for the same chat.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `hidden_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `groupid` TEXT, `is_encrypted` INTEGER NOT NULL, `pin_code` TEXT, `is_group_chat` INTEGER NOT NULL)")
                    // `imTimePair` is keyed by the text `pairId`. `userId` and `groupId` are both
                    // nullable, and `fromTime` and `toTime` are NOT NULL integers indexed both
                    // singly and together. A query filtering by fromTime, or by fromTime equality
                    // plus toTime, can use the composite index, and a query on toTime alone uses
                    // its own index.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `imTimePair` (`pairId` TEXT NOT NULL, `userId` TEXT, `groupId` TEXT, `fromTime` INTEGER NOT NULL, `toTime` INTEGER NOT NULL, PRIMARY KEY(`pairId`))")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_userId` ON `imTimePair` (`userId`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_groupId` ON `imTimePair` (`groupId`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime` ON `imTimePair` (`fromTime`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_toTime` ON `imTimePair` (`toTime`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime_toTime` ON `imTimePair` (`fromTime`, `toTime`)")
                    // `persistent` maps each text `id` to one nullable `value`. A second insert
                    // for an id that already exists breaks the primary key unless the statement
                    // replaces or ignores on conflict.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `persistent` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))")
                    // `message_history_time_table` has an INTEGER `id` key without AUTOINCREMENT.
                    // `from_date` and `to_date` are nullable, so either bound of a stored row may
                    // be absent.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `message_history_time_table` (`id` INTEGER NOT NULL, `group_or_user` TEXT, `from_date` INTEGER, `to_date` INTEGER, `is_group_chat` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // `message_status_table` uses a two-column primary key (`callerid`, `number`),
                    // so the same callerid can appear once per number. For example, rows ("c1",
                    // "A") and ("c1", "B") can both exist, but a second ("c1", "A") conflicts.
                    // `_id` is not part of the key.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `message_status_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `delivery_time` INTEGER NOT NULL, `seen_time` INTEGER NOT NULL, PRIMARY KEY(`callerid`, `number`))")
                    // `multipartmessages` is keyed by `callerid` alone, so each part row needs its
                    // own callerid. `multipart_number` and `total_parts` are separate NOT NULL
                    // integers, and the table places no constraint linking one to the other.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `multipartmessages` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `calleridlocal` TEXT, `number` TEXT NOT NULL, `groupid` TEXT NOT NULL, `date` INTEGER NOT NULL, `multipart_number` INTEGER NOT NULL, `is_decrypted` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `is_outgoing` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, PRIMARY KEY(`callerid`))")
                    // `rate_table` stores `call_rate` as TEXT, unlike the REAL `call_rate` column
                    // in `log`. Comparisons or sums on it in SQL follow text rules unless the
                    // query casts the value.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `rate_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT NOT NULL, `operator` TEXT NOT NULL, `call_rate` TEXT NOT NULL)")
                    // `recharge_table` rows get AUTOINCREMENT ids. Every column except `_id` is
                    // NOT NULL, including `refund_text`, so every recharge row has to carry a
                    // non-null refund text.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `recharge_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `status` INTEGER NOT NULL, `refund_text` TEXT NOT NULL)")
                    // `retry` holds at most one row per `callerid`. `exact_retry_time` is
                    // nullable, while `retry_time`, `retry_count` and `type` are required.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `retry` (`callerid` TEXT NOT NULL, `number` TEXT, `exact_retry_time` INTEGER, `retry_time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` TEXT, PRIMARY KEY(`callerid`))")
                    // `subscribed_packages` stores every package field as nullable TEXT, including
                    // times, balances and minutes. Numeric ordering or arithmetic on those values
                    // has to convert them in code or with CAST.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_packages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_id` TEXT, `package_name` TEXT, `package_value` TEXT, `package_activation_time` TEXT, `package_deactivation_time` TEXT, `group_id` TEXT, `thumbnail` TEXT, `valid_till` TEXT, `subtitle` TEXT, `unused_balance` TEXT, `available_minutes` TEXT, `package_type` TEXT, `unused_minutes` TEXT)")
                    // `subscriber` gets an AUTOINCREMENT `_id`, and `number` is indexed but not
                    // unique, so the table itself allows two rows for the same number. The
                    // (`number`, `presencestate`) index serves filters on number with or without a
                    // presence state.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriber` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT, `presencestate` INTEGER NOT NULL, `presencenote` TEXT, `subscriberimagehash` TEXT, `last_online_time` INTEGER, `isfavourite` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `callerid` TEXT)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_number` ON `subscriber` (`number`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_lookup_key` ON `subscriber` (`lookup_key`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_presencestate` ON `subscriber` (`presencestate`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_callerid` ON `subscriber` (`callerid`)")
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_number_presencestate` ON `subscriber` (`number`, `presencestate`)")
                    // `subscriber_lookup_table` pairs numbers with an optional `lookup_key`; the
                    // next statement makes that key unique.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_lookup_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `lookup_key` TEXT)")
                    // This is a UNIQUE index on a nullable column. SQLite treats NULLs as
                    // distinct, so any number of rows may have no lookup_key, but two rows with
                    // the same non-null key conflict. The validation below expects this index with
                    // its unique flag set, so removing UNIQUE here makes validation fail.
                    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_subscriber_lookup_table_lookup_key` ON `subscriber_lookup_table` (`lookup_key`)")
                    // `topuplog` gives each entry an AUTOINCREMENT `_id` that is separate from
                    // `topupid`. `topupid` is not unique, so the same value can be logged more
                    // than once.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `topuplog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topupid` INTEGER NOT NULL, `number` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL)")
                    // `burn_message_info` is keyed by `number`, so it stores one burn record per
                    // number. `callerId` is the only nullable column and is spelled with a capital
                    // I, unlike `callerid` in the other tables.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `burn_message_info` (`callerId` TEXT, `number` TEXT NOT NULL, `entry_type` INTEGER NOT NULL, `burn_entry_time` INTEGER NOT NULL, `burn_time` INTEGER NOT NULL, `burn_timer_index` INTEGER NOT NULL, `messagetype` INTEGER NOT NULL, PRIMARY KEY(`number`))")
                    // `burn_timers` stores one timer setting per `target`. Both the selection
                    // index and the duration in milliseconds are required.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `burn_timers` (`target` TEXT NOT NULL, `burn_timer_selection_index` INTEGER NOT NULL, `burn_time_millis` INTEGER NOT NULL, PRIMARY KEY(`target`))")
                    // `custom_notification_param` is keyed by `target`.
                    // `group_notification_allowed` and `call_sound` default to 1, so a row
                    // inserted without them stores 1 in both. The other flag columns have no
                    // default and must be supplied.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_notification_param` (`target` TEXT NOT NULL, `call_ring_tone` TEXT, `call_vibration` INTEGER NOT NULL, `popup_notification` INTEGER NOT NULL, `message_ring_tone` TEXT, `message_vibration` INTEGER NOT NULL, `notification_id` TEXT, `custom_notification_enable` INTEGER NOT NULL, `group_notification_allowed` INTEGER NOT NULL DEFAULT 1, `call_sound` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`target`))")
                    // `reaction` keys rows by an AUTOINCREMENT `id`. `ocid` and `sender` are
                    // nullable and not unique, so the table accepts several reactions from one
                    // sender on one ocid.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocid` TEXT, `sender` TEXT, `reaction_time` INTEGER NOT NULL, `reaction_index` INTEGER NOT NULL)")
                    // `voice_mail` mixes capitalised column names such as `FileURL` and `Sender`
                    // with lower-case ones. The validation maps use names as case-sensitive keys,
                    // so the casing must stay as written. Every column except `voiceMailID` is
                    // nullable, including the two timestamps, which are stored as TEXT.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `voice_mail` (`FileURL` TEXT, `Receiver` TEXT, `ReadTimeStamp` TEXT, `status` TEXT, `voiceMailID` TEXT NOT NULL, `Sender` TEXT, `ReceivedTimeStamp` TEXT, `FileName` TEXT, PRIMARY KEY(`voiceMailID`))")
                    // The validation below lists this named index on `voiceMailID`, so the file
                    // passes only if it exists.
                    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_mail_voiceMailID` ON `voice_mail` (`voiceMailID`)")
                    // `message_notification_status` stores one integer status per
                    // `number_group_id` text key.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `message_notification_status` (`number_group_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL, PRIMARY KEY(`number_group_id`))")
                    // `googleinapppurchase` rows have AUTOINCREMENT ids and no unique constraint
                    // on `token` or `product_id`. `retryCount` is a required integer with no
                    // default.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `googleinapppurchase` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `token` TEXT NOT NULL, `product_id` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)")
                    // `shortcut_entity` is keyed by `shortcut_id`. `group_id` and `number` are
                    // both nullable, so the table does not require a shortcut row to name either.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `shortcut_entity` (`group_id` TEXT, `number` TEXT, `shortcut_id` TEXT NOT NULL, PRIMARY KEY(`shortcut_id`))")
                    // `schedule_roaming_item` declares `id INTEGER PRIMARY KEY AUTOINCREMENT`
                    // without NOT NULL. Inserting null for `id` makes SQLite assign the next id,
                    // and the validation expects notNull false for it. The date and time parts are
                    // stored as separate NOT NULL integers rather than as one timestamp.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `schedule_roaming_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `millisecond` INTEGER NOT NULL, `uri` TEXT)")
                    // `subscriber_sender_entity` holds one row per `processed_number`. The two
                    // sending-status integers and `last_send_time` are all required.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_sender_entity` (`processed_number` TEXT NOT NULL, `name` TEXT, `caller_id` TEXT, `is_number_in_native_db` INTEGER NOT NULL, `subscriber_sending_status` INTEGER NOT NULL, `un_subscriber_sending_status` INTEGER NOT NULL, `last_send_time` INTEGER NOT NULL, PRIMARY KEY(`processed_number`))")
                    // `newsfeed` uses the supplied INTEGER `id` as its rowid, without
                    // AUTOINCREMENT. `category` and `status` are required.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // `room_master_table` is Room's own bookkeeping table, not one of the app
                    // tables. dropAllTables, clearAllTables and the invalidation tracker all leave
                    // it out.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // Writes the schema identity into the row whose id is 42. The string written
                    // must equal the first hash passed to RoomOpenHelper below. On later opens
                    // Room reads this row and refuses to open a file whose stored identity matches
                    // neither hash.
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '908b3a5eccb86055121553a31a1f003f')")
                }

                // Drops all 32 app tables so createAllTables can rebuild them; RoomOpenHelper
                // calls this only for destructive migration, and every row is lost.
                // room_master_table is not dropped, and createAllTables overwrites its identity
                // row with INSERT OR REPLACE.
                override fun dropAllTables(connection: SupportSQLiteDatabase) {
                    connection.execSQL("DROP TABLE IF EXISTS `block`")
                    connection.execSQL("DROP TABLE IF EXISTS `log`")
                    connection.execSQL("DROP TABLE IF EXISTS `contacts`")
                    connection.execSQL("DROP TABLE IF EXISTS `did_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `group_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `group_message_eligible_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `location_request_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `messages`")
                    connection.execSQL("DROP TABLE IF EXISTS `hidden_message`")
                    connection.execSQL("DROP TABLE IF EXISTS `imTimePair`")
                    connection.execSQL("DROP TABLE IF EXISTS `persistent`")
                    connection.execSQL("DROP TABLE IF EXISTS `message_history_time_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `message_status_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `multipartmessages`")
                    connection.execSQL("DROP TABLE IF EXISTS `rate_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `recharge_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `retry`")
                    connection.execSQL("DROP TABLE IF EXISTS `subscribed_packages`")
                    connection.execSQL("DROP TABLE IF EXISTS `subscriber`")
                    connection.execSQL("DROP TABLE IF EXISTS `subscriber_lookup_table`")
                    connection.execSQL("DROP TABLE IF EXISTS `topuplog`")
                    connection.execSQL("DROP TABLE IF EXISTS `burn_message_info`")
                    connection.execSQL("DROP TABLE IF EXISTS `burn_timers`")
                    connection.execSQL("DROP TABLE IF EXISTS `custom_notification_param`")
                    connection.execSQL("DROP TABLE IF EXISTS `reaction`")
                    connection.execSQL("DROP TABLE IF EXISTS `voice_mail`")
                    connection.execSQL("DROP TABLE IF EXISTS `message_notification_status`")
                    connection.execSQL("DROP TABLE IF EXISTS `googleinapppurchase`")
                    connection.execSQL("DROP TABLE IF EXISTS `shortcut_entity`")
                    connection.execSQL("DROP TABLE IF EXISTS `schedule_roaming_item`")
                    connection.execSQL("DROP TABLE IF EXISTS `subscriber_sender_entity`")
                    connection.execSQL("DROP TABLE IF EXISTS `newsfeed`")
                    // Once the tables are gone, each callback registered on the builder receives
                    // onDestructiveMigration with the same connection, in list order. The null
                    // check skips the loop when the callback list was never set.
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!!.get(_i)
                                .onDestructiveMigration(connection)
                        }
                    }
                }

                // Runs after a new file's tables have been created and validated. It only forwards
                // onCreate to the builder's callbacks in list order, so a callback can write
                // initial rows into the fresh schema.
                override fun onCreate(connection: SupportSQLiteDatabase) {
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!!.get(_i)
                                .onCreate(connection)
                        }
                    }
                }

                // Runs on every open, after any creation or migration has finished.
                override fun onOpen(connection: SupportSQLiteDatabase) {
                    // Stores the connection in RoomDatabase before anything else, so code reached
                    // from the tracker setup or from the callbacks below finds the database
                    // already set.
                    mDatabase = connection
                    // Prepares the invalidation tracker on this connection. This has to happen
                    // before the user onOpen callbacks run, so that queries and observers started
                    // from a callback are tracked from the start.
                    internalInitInvalidationTracker(connection)
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!!.get(_i)
                                .onOpen(connection)
                        }
                    }
                }

                // Before any migration runs, this removes Room's FTS content-sync triggers from
                // the file, so a migration can alter or drop tables without those triggers firing.
                // No table in this schema is an FTS table, as the empty shadow-table map in
                // createInvalidationTracker shows.
                override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(connection)
                }

                // Nothing is needed after migrations; RoomOpenHelper calls onValidateSchema next,
                // which checks the migrated tables.
                override fun onPostMigrate(connection: SupportSQLiteDatabase) {
                }

                // Checks the 32 tables in turn. For each one it builds the expected TableInfo
                // (columns, foreign keys and indices) and compares it with TableInfo.read, which
                // inspects the actual file. The method returns at the first mismatch, so a file
                // with several wrong tables reports only the earliest in this order, starting with
                // `block`. It returns a valid result only when every table matches.
                override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // TableInfo.Column arguments are the name, declared type, notNull flag,
                    // primary-key position and default value. A key position of 0 means the column
                    // is not part of the key; 1 and up give its place in the key. Here `block`
                    // expects `_id` not-null at position 0 and `number` at position 1, matching
                    // PRIMARY KEY(`number`) in createAllTables.
                    val _columnsBlock: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsBlock.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsBlock.put("number", TableInfo.Column("number", "TEXT", true, 1, null, 1))
                    val _foreignKeysBlock: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    // No table in this schema declares foreign keys, so every foreign-key set is
                    // empty. An empty index set means the file must also have no CREATE INDEX
                    // indexes on `block`.
                    val _indicesBlock: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoBlock: TableInfo = TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock)
                    val _existingBlock: TableInfo = TableInfo.read(connection, "block")
                    // TableInfo equality compares each column's name, SQLite type affinity,
                    // not-null flag and key position, plus the foreign keys and indices. A column
                    // declared as INT in the file would still match INTEGER here, because both
                    // have integer affinity.
                    if (!_infoBlock.equals(_existingBlock)) {
                        // The failure text names the table and its entity class, then prints the
                        // expected and the found layouts. RoomOpenHelper turns an invalid result
                        // into an exception, so any mismatch stops the database from opening.
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "block(com.solnetro.base.data.db.entities.Block).\n Expected:\n" + _infoBlock + "\n Found:\n" + _existingBlock
                        )
                    }
                    // HashMap(14) is sized for the 14 columns of `log`. `_id` is the key at
                    // position 1, and `processed_number`, `record_file_path` and `groupid` are the
                    // only nullable columns.
                    val _columnsLog: MutableMap<String, TableInfo.Column> = HashMap(14)
                    _columnsLog.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsLog.put("callId", TableInfo.Column("callId", "TEXT", true, 0, null, 1))
                    _columnsLog.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsLog.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                    _columnsLog.put("call_type", TableInfo.Column("call_type", "INTEGER", true, 0, null, 1))
                    _columnsLog.put("call_rate", TableInfo.Column("call_rate", "REAL", true, 0, null, 1))
                    _columnsLog.put("is_video_call", TableInfo.Column("is_video_call", "INTEGER", true, 0, null, 1))
                    _columnsLog.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsLog.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                    _columnsLog.put("processed_number", TableInfo.Column("processed_number", "TEXT", false, 0, null, 1))
                    _columnsLog.put("record_file_path", TableInfo.Column("record_file_path", "TEXT", false, 0, null, 1))
                    _columnsLog.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, 1))
                    // Defaults are compared as text, so the file's DEFAULT 0 must read back as
                    // "0". A file whose `is_deleted` lacks this default fails validation even if
                    // every other part of the column matches.
                    _columnsLog.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", 1))
                    _columnsLog.put(
                        "consecutive_id",
                        TableInfo.Column("consecutive_id", "INTEGER", true, 0, "0", 1)
                    )
                    val _foreignKeysLog: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesLog: MutableSet<TableInfo.Index> = HashSet(6)
                    // Each Index records a name, a unique flag, its columns and a sort order per
                    // column. Room treats any two index names that begin with `index_` as
                    // matching, so for these indexes the columns, orders and unique flag are what
                    // decide equality.
                    _indicesLog.add(TableInfo.Index("index_log_number", false, Arrays.asList("number"), Arrays.asList("ASC")))
                    _indicesLog.add(TableInfo.Index("index_log_callId", false, Arrays.asList("callId"), Arrays.asList("ASC")))
                    _indicesLog.add(TableInfo.Index("index_log_consecutive_id", false, Arrays.asList("consecutive_id"), Arrays.asList("ASC")))
                    _indicesLog.add(TableInfo.Index("index_log_call_type", false, Arrays.asList("call_type"), Arrays.asList("ASC")))
                    _indicesLog.add(TableInfo.Index("index_log_number_processed_number", false, Arrays.asList("number", "processed_number"), Arrays.asList("ASC", "ASC")))
                    _indicesLog.add(TableInfo.Index("index_log_processed_number", false, Arrays.asList("processed_number"), Arrays.asList("ASC")))
                    val _infoLog: TableInfo = TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog)
                    val _existingLog: TableInfo = TableInfo.read(connection, "log")
                    if (!_infoLog.equals(_existingLog)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "log(com.solnetro.base.data.db.entities.callLog.CallLog).\n Expected:\n" + _infoLog + "\n Found:\n" + _existingLog
                        )
                    }
                    // `contacts` expects 19 columns, with `processed_number` as the single key
                    // column, and six non-unique indexes, one of which covers the key column
                    // itself.
                    val _columnsContacts: MutableMap<String, TableInfo.Column> = HashMap(19)
                    _columnsContacts.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsContacts.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", true, 0, null, 1))
                    _columnsContacts.put("contact_id", TableInfo.Column("contact_id", "TEXT", true, 0, null, 1))
                    _columnsContacts.put("photo_uri", TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("processed_number", TableInfo.Column("processed_number", "TEXT", true, 1, null, 1))
                    _columnsContacts.put("is_favourite", TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1))
                    _columnsContacts.put("publicKey", TableInfo.Column("publicKey", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("seed", TableInfo.Column("seed", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("designation", TableInfo.Column("designation", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("officeName", TableInfo.Column("officeName", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
                    _columnsContacts.put("isSignedUp", TableInfo.Column("isSignedUp", "INTEGER", true, 0, null, 1))
                    _columnsContacts.put("profilePicture", TableInfo.Column("profilePicture", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("profileHash", TableInfo.Column("profileHash", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("sortOrder", TableInfo.Column("sortOrder", "TEXT", false, 0, null, 1))
                    _columnsContacts.put("isBlocked", TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1))
                    val _foreignKeysContacts: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesContacts: MutableSet<TableInfo.Index> = HashSet(6)
                    _indicesContacts.add(TableInfo.Index("index_contacts_processed_number", false, Arrays.asList("processed_number"), Arrays.asList("ASC")))
                    _indicesContacts.add(TableInfo.Index("index_contacts_number", false, Arrays.asList("number"), Arrays.asList("ASC")))
                    _indicesContacts.add(TableInfo.Index("index_contacts_phoneNumber", false, Arrays.asList("phoneNumber"), Arrays.asList("ASC")))
                    _indicesContacts.add(TableInfo.Index("index_contacts_lookup_key", false, Arrays.asList("lookup_key"), Arrays.asList("ASC")))
                    _indicesContacts.add(TableInfo.Index("index_contacts_profilePicture", false, Arrays.asList("profilePicture"), Arrays.asList("ASC")))
                    _indicesContacts.add(TableInfo.Index("index_contacts_number_processed_number", false, Arrays.asList("number", "processed_number"), Arrays.asList("ASC", "ASC")))
                    val _infoContacts: TableInfo = TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts)
                    val _existingContacts: TableInfo = TableInfo.read(connection, "contacts")
                    if (!_infoContacts.equals(_existingContacts)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "contacts(com.solnetro.base.data.db.entities.Contact).\n Expected:\n" + _infoContacts + "\n Found:\n" + _existingContacts
                        )
                    }
                    val _columnsDidTable: MutableMap<String, TableInfo.Column> = HashMap(25)
                    _columnsDidTable.put("verificationStatus", TableInfo.Column("verificationStatus", "TEXT", true, 0, null, 1))
                    // `did_id` is expected with notNull false and key position 1, matching the
                    // nullable INTEGER primary key in createAllTables. A file that declares it NOT
                    // NULL would fail this check.
                    _columnsDidTable.put("did_id", TableInfo.Column("did_id", "INTEGER", false, 1, null, 1))
                    _columnsDidTable.put("didOwner", TableInfo.Column("didOwner", "INTEGER", false, 0, null, 1))
                    _columnsDidTable.put("didNumber", TableInfo.Column("didNumber", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("didPrefix", TableInfo.Column("didPrefix", "TEXT", false, 0, null, 1))
                    _columnsDidTable.put("expiredDate", TableInfo.Column("expiredDate", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("orderDateTimestamp", TableInfo.Column("orderDateTimestamp", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("rate", TableInfo.Column("rate", "REAL", true, 0, null, 1))
                    _columnsDidTable.put("setupCost", TableInfo.Column("setupCost", "REAL", true, 0, null, 1))
                    _columnsDidTable.put("forwardedNumber", TableInfo.Column("forwardedNumber", "TEXT", false, 0, null, 1))
                    _columnsDidTable.put("expireAfterInSec", TableInfo.Column("expireAfterInSec", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("expireTimestamp", TableInfo.Column("expireTimestamp", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("didServiceType", TableInfo.Column("didServiceType", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("monthlyRate", TableInfo.Column("monthlyRate", "REAL", true, 0, null, 1))
                    _columnsDidTable.put("quarterlyRate", TableInfo.Column("quarterlyRate", "REAL", true, 0, null, 1))
                    _columnsDidTable.put("yearlyRate", TableInfo.Column("yearlyRate", "REAL", true, 0, null, 1))
                    _columnsDidTable.put("rejectReason", TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1))
                    _columnsDidTable.put("isAutoRenew", TableInfo.Column("isAutoRenew", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("needVerification", TableInfo.Column("needVerification", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("restrictionMsg", TableInfo.Column("restrictionMsg", "TEXT", false, 0, null, 1))
                    _columnsDidTable.put("countryName", TableInfo.Column("countryName", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("countryISO2", TableInfo.Column("countryISO2", "TEXT", true, 0, null, 1))
                    _columnsDidTable.put("unSubscribed", TableInfo.Column("unSubscribed", "INTEGER", true, 0, null, 1))
                    _columnsDidTable.put("socialMediaFlag", TableInfo.Column("socialMediaFlag", "INTEGER", true, 0, null, 1))
                    val _foreignKeysDidTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesDidTable: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoDidTable: TableInfo = TableInfo("did_table", _columnsDidTable, _foreignKeysDidTable, _indicesDidTable)
                    val _existingDidTable: TableInfo = TableInfo.read(connection, "did_table")
                    if (!_infoDidTable.equals(_existingDidTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "did_table(com.solnetro.base.data.model.did.DIDV3).\n Expected:\n" + _infoDidTable + "\n Found:\n" + _existingDidTable
                        )
                    }
                    // `group_table` expects `groupid` at key position 1 and `_id` at 0. It also
                    // expects seven indexes, and both composite ones list `groupid` first.
                    val _columnsGroupTable: MutableMap<String, TableInfo.Column> = HashMap(15)
                    _columnsGroupTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("groupid", TableInfo.Column("groupid", "TEXT", true, 1, null, 1))
                    _columnsGroupTable.put("groupname", TableInfo.Column("groupname", "TEXT", false, 0, null, 1))
                    _columnsGroupTable.put("groupimage", TableInfo.Column("groupimage", "TEXT", false, 0, null, 1))
                    _columnsGroupTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsGroupTable.put("creator", TableInfo.Column("creator", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("member", TableInfo.Column("member", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("creatorNumber", TableInfo.Column("creatorNumber", "TEXT", true, 0, null, 1))
                    _columnsGroupTable.put("group_type", TableInfo.Column("group_type", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("buddy_public_key", TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, 1))
                    _columnsGroupTable.put("buddy_seed", TableInfo.Column("buddy_seed", "TEXT", false, 0, null, 1))
                    _columnsGroupTable.put("group_private_key", TableInfo.Column("group_private_key", "TEXT", false, 0, null, 1))
                    _columnsGroupTable.put("is_encrypted_group", TableInfo.Column("is_encrypted_group", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("is_broadcast_group", TableInfo.Column("is_broadcast_group", "INTEGER", true, 0, null, 1))
                    _columnsGroupTable.put("group_admins", TableInfo.Column("group_admins", "TEXT", false, 0, null, 1))
                    val _foreignKeysGroupTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesGroupTable: MutableSet<TableInfo.Index> = HashSet(7)
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_groupid", false, Arrays.asList("groupid"), Arrays.asList("ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_groupname", false, Arrays.asList("groupname"), Arrays.asList("ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_number", false, Arrays.asList("number"), Arrays.asList("ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_group_admins", false, Arrays.asList("group_admins"), Arrays.asList("ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_is_encrypted_group", false, Arrays.asList("is_encrypted_group"), Arrays.asList("ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_groupid_number", false, Arrays.asList("groupid", "number"), Arrays.asList("ASC", "ASC")))
                    _indicesGroupTable.add(TableInfo.Index("index_group_table_groupid_member", false, Arrays.asList("groupid", "member"), Arrays.asList("ASC", "ASC")))
                    val _infoGroupTable: TableInfo = TableInfo("group_table", _columnsGroupTable, _foreignKeysGroupTable, _indicesGroupTable)
                    val _existingGroupTable: TableInfo = TableInfo.read(connection, "group_table")
                    if (!_infoGroupTable.equals(_existingGroupTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "group_table(com.solnetro.base.data.db.entities.Group).\n Expected:\n" + _infoGroupTable + "\n Found:\n" + _existingGroupTable
                        )
                    }
                    // `group_message_eligible_table` expects `_id` as its key and no indexes. An
                    // index added to the file without also being listed here makes validation
                    // fail.
                    val _columnsGroupMessageEligibleTable: MutableMap<String, TableInfo.Column> =
                        HashMap(4)
                    _columnsGroupMessageEligibleTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsGroupMessageEligibleTable.put("callerid", TableInfo.Column("callerid", "TEXT", true, 0, null, 1))
                    _columnsGroupMessageEligibleTable.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, 1))
                    _columnsGroupMessageEligibleTable.put("eligibleCount", TableInfo.Column("eligibleCount", "INTEGER", true, 0, null, 1))
                    val _foreignKeysGroupMessageEligibleTable: MutableSet<TableInfo.ForeignKey> =
                        HashSet(0)
                    val _indicesGroupMessageEligibleTable: MutableSet<TableInfo.Index> =
                        HashSet(0)
                    val _infoGroupMessageEligibleTable: TableInfo = TableInfo("group_message_eligible_table", _columnsGroupMessageEligibleTable, _foreignKeysGroupMessageEligibleTable, _indicesGroupMessageEligibleTable)
                    val _existingGroupMessageEligibleTable: TableInfo = TableInfo.read(connection, "group_message_eligible_table")
                    if (!_infoGroupMessageEligibleTable.equals(_existingGroupMessageEligibleTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "group_message_eligible_table(com.solnetro.base.data.db.entities.GroupMessageEligible).\n Expected:\n" + _infoGroupMessageEligibleTable + "\n Found:\n" + _existingGroupMessageEligibleTable
                        )
                    }
                    val _columnsLocationRequestTable: MutableMap<String, TableInfo.Column> =
                        HashMap(3)
                    _columnsLocationRequestTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsLocationRequestTable.put("number", TableInfo.Column("number", "TEXT", true, 1, null, 1))
                    _columnsLocationRequestTable.put("location_request_expire_time", TableInfo.Column("location_request_expire_time", "INTEGER", false, 0, null, 1))
                    val _foreignKeysLocationRequestTable: MutableSet<TableInfo.ForeignKey> =
                        HashSet(0)
                    val _indicesLocationRequestTable: MutableSet<TableInfo.Index> =
                        HashSet(0)
                    val _infoLocationRequestTable: TableInfo = TableInfo("location_request_table", _columnsLocationRequestTable, _foreignKeysLocationRequestTable, _indicesLocationRequestTable)
                    val _existingLocationRequestTable: TableInfo = TableInfo.read(connection, "location_request_table")
                    if (!_infoLocationRequestTable.equals(_existingLocationRequestTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "location_request_table(com.solnetro.base.data.db.entities.LocationRequest).\n Expected:\n" + _infoLocationRequestTable + "\n Found:\n" + _existingLocationRequestTable
                        )
                    }
                    // `messages` is the widest table, at 36 columns, and HashMap(36) is sized for
                    // that count. Adding a column means adding it both to the CREATE statement and
                    // to this map, with the same type, nullability and default, or the file will
                    // not validate.
                    val _columnsMessages: MutableMap<String, TableInfo.Column> = HashMap(36)
                    _columnsMessages.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("filepath", TableInfo.Column("filepath", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("messagetype", TableInfo.Column("messagetype", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("deliverystatus", TableInfo.Column("deliverystatus", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("notification", TableInfo.Column("notification", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("received", TableInfo.Column("received", "INTEGER", false, 0, null, 1))
                    _columnsMessages.put("editcount", TableInfo.Column("editcount", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("futuresendtime", TableInfo.Column("futuresendtime", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("send_original_timestamp", TableInfo.Column("send_original_timestamp", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("seentime", TableInfo.Column("seentime", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("query_id", TableInfo.Column("query_id", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("mime_type", TableInfo.Column("mime_type", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("is_decrypted", TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("ocid", TableInfo.Column("ocid", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("qcid", TableInfo.Column("qcid", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("quote_preview_content", TableInfo.Column("quote_preview_content", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("quote_from_user", TableInfo.Column("quote_from_user", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("quote_file_path", TableInfo.Column("quote_file_path", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("is_emo_only", TableInfo.Column("is_emo_only", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("long_message", TableInfo.Column("long_message", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("is_im_ready_for_view", TableInfo.Column("is_im_ready_for_view", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("burn_timer_millis", TableInfo.Column("burn_timer_millis", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("burn__scheduled_timestamp", TableInfo.Column("burn__scheduled_timestamp", "INTEGER", true, 0, null, 1))
                    // `callerid` at key position 1 is the only primary-key column in `messages`;
                    // `_id` stays at position 0.
                    _columnsMessages.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, 1))
                    _columnsMessages.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("messagecontent", TableInfo.Column("messagecontent", "TEXT", true, 0, null, 1))
                    _columnsMessages.put("display_time", TableInfo.Column("display_time", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("link_preview_info", TableInfo.Column("link_preview_info", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("test", TableInfo.Column("test", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("is_confined", TableInfo.Column("is_confined", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("importance_status", TableInfo.Column("importance_status", "INTEGER", true, 0, null, 1))
                    _columnsMessages.put("broadcast_message_id", TableInfo.Column("broadcast_message_id", "TEXT", false, 0, null, 1))
                    _columnsMessages.put("is_broadcast_message", TableInfo.Column("is_broadcast_message", "INTEGER", true, 0, null, 1))
                    val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMessages: MutableSet<TableInfo.Index> = HashSet(8)
                    _indicesMessages.add(TableInfo.Index("index_messages_groupid", false, Arrays.asList("groupid"), Arrays.asList("ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_number", false, Arrays.asList("number"), Arrays.asList("ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_mime_type", false, Arrays.asList("mime_type"), Arrays.asList("ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_date", false, Arrays.asList("date"), Arrays.asList("ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_is_im_ready_for_view", false, Arrays.asList("is_im_ready_for_view"), Arrays.asList("ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_is_encrypted", false, Arrays.asList("is_encrypted"), Arrays.asList("ASC")))
                    // Column order in a composite index is part of equality. This list must read
                    // number, groupid, is_encrypted, is_im_ready_for_view, date, each ASC, exactly
                    // as the CREATE INDEX names them.
                    _indicesMessages.add(TableInfo.Index("index_messages_number_groupid_is_encrypted_is_im_ready_for_view_date", false, Arrays.asList("number", "groupid", "is_encrypted", "is_im_ready_for_view", "date"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")))
                    _indicesMessages.add(TableInfo.Index("index_messages_callerid", false, Arrays.asList("callerid"), Arrays.asList("ASC")))
                    val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                    val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
                    if (!_infoMessages.equals(_existingMessages)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "messages(com.solnetro.base.data.db.entities.message.Message).\n Expected:\n" + _infoMessages + "\n Found:\n" + _existingMessages
                        )
                    }
                    // TableInfo has no field for AUTOINCREMENT, so validation cannot tell
                    // `hidden_message`'s AUTOINCREMENT `_id` from a plain INTEGER key. Only type,
                    // nullability and key position are compared.
                    val _columnsHiddenMessage: MutableMap<String, TableInfo.Column> = HashMap(6)
                    _columnsHiddenMessage.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsHiddenMessage.put("number", TableInfo.Column("number", "TEXT", false, 0, null, 1))
                    _columnsHiddenMessage.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, 1))
                    _columnsHiddenMessage.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, 1))
                    _columnsHiddenMessage.put("pin_code", TableInfo.Column("pin_code", "TEXT", false, 0, null, 1))
                    _columnsHiddenMessage.put("is_group_chat", TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, 1))
                    val _foreignKeysHiddenMessage: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesHiddenMessage: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoHiddenMessage: TableInfo = TableInfo("hidden_message", _columnsHiddenMessage, _foreignKeysHiddenMessage, _indicesHiddenMessage)
                    val _existingHiddenMessage: TableInfo = TableInfo.read(connection, "hidden_message")
                    if (!_infoHiddenMessage.equals(_existingHiddenMessage)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "hidden_message(com.solnetro.base.data.db.entities.message.HiddenMessage).\n Expected:\n" + _infoHiddenMessage + "\n Found:\n" + _existingHiddenMessage
                        )
                    }
                    // `imTimePair` expects five indexes, and HashSet(5) matches that count. One of
                    // them is the (`fromTime`, `toTime`) composite, in that order.
                    val _columnsImTimePair: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsImTimePair.put("pairId", TableInfo.Column("pairId", "TEXT", true, 1, null, 1))
                    _columnsImTimePair.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
                    _columnsImTimePair.put("groupId", TableInfo.Column("groupId", "TEXT", false, 0, null, 1))
                    _columnsImTimePair.put("fromTime", TableInfo.Column("fromTime", "INTEGER", true, 0, null, 1))
                    _columnsImTimePair.put("toTime", TableInfo.Column("toTime", "INTEGER", true, 0, null, 1))
                    val _foreignKeysImTimePair: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesImTimePair: MutableSet<TableInfo.Index> = HashSet(5)
                    _indicesImTimePair.add(TableInfo.Index("index_imTimePair_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")))
                    _indicesImTimePair.add(TableInfo.Index("index_imTimePair_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")))
                    _indicesImTimePair.add(TableInfo.Index("index_imTimePair_fromTime", false, Arrays.asList("fromTime"), Arrays.asList("ASC")))
                    _indicesImTimePair.add(TableInfo.Index("index_imTimePair_toTime", false, Arrays.asList("toTime"), Arrays.asList("ASC")))
                    _indicesImTimePair.add(TableInfo.Index("index_imTimePair_fromTime_toTime", false, Arrays.asList("fromTime", "toTime"), Arrays.asList("ASC", "ASC")))
                    val _infoImTimePair: TableInfo = TableInfo("imTimePair", _columnsImTimePair, _foreignKeysImTimePair, _indicesImTimePair)
                    val _existingImTimePair: TableInfo = TableInfo.read(connection, "imTimePair")
                    if (!_infoImTimePair.equals(_existingImTimePair)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "imTimePair(com.solnetro.base.data.db.entities.ImTimePair).\n Expected:\n" + _infoImTimePair + "\n Found:\n" + _existingImTimePair
                        )
                    }
                    // `persistent` expects `id` as its TEXT key and `value` as nullable, with no
                    // indexes.
                    val _columnsPersistent: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsPersistent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                    _columnsPersistent.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
                    val _foreignKeysPersistent: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesPersistent: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoPersistent: TableInfo = TableInfo("persistent", _columnsPersistent, _foreignKeysPersistent, _indicesPersistent)
                    val _existingPersistent: TableInfo = TableInfo.read(connection, "persistent")
                    if (!_infoPersistent.equals(_existingPersistent)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "persistent(com.solnetro.base.data.db.entities.Persistent).\n Expected:\n" + _infoPersistent + "\n Found:\n" + _existingPersistent
                        )
                    }
                    val _columnsMessageHistoryTimeTable: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsMessageHistoryTimeTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsMessageHistoryTimeTable.put("group_or_user", TableInfo.Column("group_or_user", "TEXT", false, 0, null, 1))
                    _columnsMessageHistoryTimeTable.put("from_date", TableInfo.Column("from_date", "INTEGER", false, 0, null, 1))
                    _columnsMessageHistoryTimeTable.put("to_date", TableInfo.Column("to_date", "INTEGER", false, 0, null, 1))
                    _columnsMessageHistoryTimeTable.put("is_group_chat", TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, 1))
                    val _foreignKeysMessageHistoryTimeTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMessageHistoryTimeTable: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoMessageHistoryTimeTable: TableInfo = TableInfo("message_history_time_table", _columnsMessageHistoryTimeTable, _foreignKeysMessageHistoryTimeTable, _indicesMessageHistoryTimeTable)
                    val _existingMessageHistoryTimeTable: TableInfo = TableInfo.read(connection, "message_history_time_table")
                    if (!_infoMessageHistoryTimeTable.equals(_existingMessageHistoryTimeTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "message_history_time_table(com.solnetro.base.data.db.entities.message.MessageHistoryTime).\n Expected:\n" + _infoMessageHistoryTimeTable + "\n Found:\n" + _existingMessageHistoryTimeTable
                        )
                    }
                    // Positions 1 and 2 record the order of PRIMARY KEY(`callerid`, `number`).
                    // Swapping the columns in the CREATE statement would change the positions the
                    // file reports and fail this check.
                    val _columnsMessageStatusTable: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsMessageStatusTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsMessageStatusTable.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, 1))
                    _columnsMessageStatusTable.put("number", TableInfo.Column("number", "TEXT", true, 2, null, 1))
                    _columnsMessageStatusTable.put("delivery_time", TableInfo.Column("delivery_time", "INTEGER", true, 0, null, 1))
                    _columnsMessageStatusTable.put("seen_time", TableInfo.Column("seen_time", "INTEGER", true, 0, null, 1))
                    val _foreignKeysMessageStatusTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMessageStatusTable: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoMessageStatusTable: TableInfo = TableInfo("message_status_table", _columnsMessageStatusTable, _foreignKeysMessageStatusTable, _indicesMessageStatusTable)
                    val _existingMessageStatusTable: TableInfo = TableInfo.read(connection, "message_status_table")
                    if (!_infoMessageStatusTable.equals(_existingMessageStatusTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "message_status_table(com.solnetro.base.data.db.entities.message.MessageStatus).\n Expected:\n" + _infoMessageStatusTable + "\n Found:\n" + _existingMessageStatusTable
                        )
                    }
                    // `multipartmessages` expects eleven columns with `callerid` as the key.
                    // `calleridlocal` is its only nullable column.
                    val _columnsMultipartmessages: MutableMap<String, TableInfo.Column> = HashMap(11)
                    _columnsMultipartmessages.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, 1))
                    _columnsMultipartmessages.put("calleridlocal", TableInfo.Column("calleridlocal", "TEXT", false, 0, null, 1))
                    _columnsMultipartmessages.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsMultipartmessages.put("groupid", TableInfo.Column("groupid", "TEXT", true, 0, null, 1))
                    _columnsMultipartmessages.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("multipart_number", TableInfo.Column("multipart_number", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("is_decrypted", TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("total_parts", TableInfo.Column("total_parts", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("is_outgoing", TableInfo.Column("is_outgoing", "INTEGER", true, 0, null, 1))
                    _columnsMultipartmessages.put("messagecontent", TableInfo.Column("messagecontent", "TEXT", true, 0, null, 1))
                    val _foreignKeysMultipartmessages: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMultipartmessages: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoMultipartmessages: TableInfo = TableInfo("multipartmessages", _columnsMultipartmessages, _foreignKeysMultipartmessages, _indicesMultipartmessages)
                    val _existingMultipartmessages: TableInfo = TableInfo.read(connection, "multipartmessages")
                    if (!_infoMultipartmessages.equals(_existingMultipartmessages)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "multipartmessages(com.solnetro.base.data.db.entities.message.MultiPartMessage).\n Expected:\n" + _infoMultipartmessages + "\n Found:\n" + _existingMultipartmessages
                        )
                    }
                    // `rate_table` expects `call_rate` with TEXT affinity, so a file that stores
                    // it as REAL would not match.
                    val _columnsRateTable: MutableMap<String, TableInfo.Column> = HashMap(4)
                    _columnsRateTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsRateTable.put("country", TableInfo.Column("country", "TEXT", true, 0, null, 1))
                    _columnsRateTable.put("operator", TableInfo.Column("operator", "TEXT", true, 0, null, 1))
                    _columnsRateTable.put("call_rate", TableInfo.Column("call_rate", "TEXT", true, 0, null, 1))
                    val _foreignKeysRateTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesRateTable: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoRateTable: TableInfo = TableInfo("rate_table", _columnsRateTable, _foreignKeysRateTable, _indicesRateTable)
                    val _existingRateTable: TableInfo = TableInfo.read(connection, "rate_table")
                    if (!_infoRateTable.equals(_existingRateTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "rate_table(com.solnetro.base.data.db.entities.Rate).\n Expected:\n" + _infoRateTable + "\n Found:\n" + _existingRateTable
                        )
                    }
                    // `recharge_table` expects every one of its seven columns to be not-null.
                    val _columnsRechargeTable: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsRechargeTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsRechargeTable.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, 1))
                    _columnsRechargeTable.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, 1))
                    _columnsRechargeTable.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, 1))
                    _columnsRechargeTable.put("payment_method", TableInfo.Column("payment_method", "TEXT", true, 0, null, 1))
                    _columnsRechargeTable.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                    _columnsRechargeTable.put("refund_text", TableInfo.Column("refund_text", "TEXT", true, 0, null, 1))
                    val _foreignKeysRechargeTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesRechargeTable: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoRechargeTable: TableInfo = TableInfo("recharge_table", _columnsRechargeTable, _foreignKeysRechargeTable, _indicesRechargeTable)
                    val _existingRechargeTable: TableInfo = TableInfo.read(connection, "recharge_table")
                    if (!_infoRechargeTable.equals(_existingRechargeTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "recharge_table(com.solnetro.base.data.db.entities.recharge.Recharge).\n Expected:\n" + _infoRechargeTable + "\n Found:\n" + _existingRechargeTable
                        )
                    }
                    // `retry` expects `callerid` at key position 1, and expects `number`,
                    // `exact_retry_time` and `id` to be nullable.
                    val _columnsRetry: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsRetry.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, 1))
                    _columnsRetry.put("number", TableInfo.Column("number", "TEXT", false, 0, null, 1))
                    _columnsRetry.put("exact_retry_time", TableInfo.Column("exact_retry_time", "INTEGER", false, 0, null, 1))
                    _columnsRetry.put("retry_time", TableInfo.Column("retry_time", "INTEGER", true, 0, null, 1))
                    _columnsRetry.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1))
                    _columnsRetry.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                    _columnsRetry.put("id", TableInfo.Column("id", "TEXT", false, 0, null, 1))
                    val _foreignKeysRetry: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesRetry: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoRetry: TableInfo = TableInfo("retry", _columnsRetry, _foreignKeysRetry, _indicesRetry)
                    val _existingRetry: TableInfo = TableInfo.read(connection, "retry")
                    if (!_infoRetry.equals(_existingRetry)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "retry(com.solnetro.base.data.db.entities.RetryEntry).\n Expected:\n" + _infoRetry + "\n Found:\n" + _existingRetry
                        )
                    }
                    // All thirteen non-key columns of `subscribed_packages` are expected to be
                    // nullable TEXT.
                    val _columnsSubscribedPackages: MutableMap<String, TableInfo.Column> = HashMap(14)
                    _columnsSubscribedPackages.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsSubscribedPackages.put("package_id", TableInfo.Column("package_id", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("package_name", TableInfo.Column("package_name", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("package_value", TableInfo.Column("package_value", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("package_activation_time", TableInfo.Column("package_activation_time", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("package_deactivation_time", TableInfo.Column("package_deactivation_time", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("valid_till", TableInfo.Column("valid_till", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("unused_balance", TableInfo.Column("unused_balance", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("available_minutes", TableInfo.Column("available_minutes", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("package_type", TableInfo.Column("package_type", "TEXT", false, 0, null, 1))
                    _columnsSubscribedPackages.put("unused_minutes", TableInfo.Column("unused_minutes", "TEXT", false, 0, null, 1))
                    val _foreignKeysSubscribedPackages: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSubscribedPackages: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoSubscribedPackages: TableInfo = TableInfo("subscribed_packages", _columnsSubscribedPackages, _foreignKeysSubscribedPackages, _indicesSubscribedPackages)
                    val _existingSubscribedPackages: TableInfo = TableInfo.read(connection, "subscribed_packages")
                    if (!_infoSubscribedPackages.equals(_existingSubscribedPackages)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "subscribed_packages(com.solnetro.base.data.db.entities.subscribe.SubscribedPackage).\n Expected:\n" + _infoSubscribedPackages + "\n Found:\n" + _existingSubscribedPackages
                        )
                    }
                    // `subscriber` expects `_id` as its key, `number` and `presencestate` as
                    // not-null, and five indexes.
                    val _columnsSubscriber: MutableMap<String, TableInfo.Column> = HashMap(12)
                    _columnsSubscriber.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsSubscriber.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsSubscriber.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("presencestate", TableInfo.Column("presencestate", "INTEGER", true, 0, null, 1))
                    _columnsSubscriber.put("presencenote", TableInfo.Column("presencenote", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("subscriberimagehash", TableInfo.Column("subscriberimagehash", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("last_online_time", TableInfo.Column("last_online_time", "INTEGER", false, 0, null, 1))
                    _columnsSubscriber.put("isfavourite", TableInfo.Column("isfavourite", "INTEGER", true, 0, null, 1))
                    _columnsSubscriber.put("buddy_public_key", TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("buddy_seed", TableInfo.Column("buddy_seed", "TEXT", false, 0, null, 1))
                    _columnsSubscriber.put("callerid", TableInfo.Column("callerid", "TEXT", false, 0, null, 1))
                    val _foreignKeysSubscriber: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSubscriber: MutableSet<TableInfo.Index> = HashSet(5)
                    _indicesSubscriber.add(TableInfo.Index("index_subscriber_number", false, Arrays.asList("number"), Arrays.asList("ASC")))
                    _indicesSubscriber.add(TableInfo.Index("index_subscriber_lookup_key", false, Arrays.asList("lookup_key"), Arrays.asList("ASC")))
                    _indicesSubscriber.add(TableInfo.Index("index_subscriber_presencestate", false, Arrays.asList("presencestate"), Arrays.asList("ASC")))
                    _indicesSubscriber.add(TableInfo.Index("index_subscriber_callerid", false, Arrays.asList("callerid"), Arrays.asList("ASC")))
                    _indicesSubscriber.add(TableInfo.Index("index_subscriber_number_presencestate", false, Arrays.asList("number", "presencestate"), Arrays.asList("ASC", "ASC")))
                    val _infoSubscriber: TableInfo = TableInfo("subscriber", _columnsSubscriber, _foreignKeysSubscriber, _indicesSubscriber)
                    val _existingSubscriber: TableInfo = TableInfo.read(connection, "subscriber")
                    if (!_infoSubscriber.equals(_existingSubscriber)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "subscriber(com.solnetro.base.data.db.entities.subscribe.Subscriber).\n Expected:\n" + _infoSubscriber + "\n Found:\n" + _existingSubscriber
                        )
                    }
                    val _columnsSubscriberLookupTable: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsSubscriberLookupTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsSubscriberLookupTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsSubscriberLookupTable.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", false, 0, null, 1))
                    val _foreignKeysSubscriberLookupTable: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSubscriberLookupTable: MutableSet<TableInfo.Index> = HashSet(1)
                    // The `true` here is the unique flag, and equality compares it, so the file's
                    // index must be UNIQUE as created above.
                    _indicesSubscriberLookupTable.add(TableInfo.Index("index_subscriber_lookup_table_lookup_key", true, Arrays.asList("lookup_key"), Arrays.asList("ASC")))
                    val _infoSubscriberLookupTable: TableInfo = TableInfo("subscriber_lookup_table", _columnsSubscriberLookupTable, _foreignKeysSubscriberLookupTable, _indicesSubscriberLookupTable)
                    val _existingSubscriberLookupTable: TableInfo = TableInfo.read(connection, "subscriber_lookup_table")
                    if (!_infoSubscriberLookupTable.equals(_existingSubscriberLookupTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "subscriber_lookup_table(com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp).\n Expected:\n" + _infoSubscriberLookupTable + "\n Found:\n" + _existingSubscriberLookupTable
                        )
                    }
                    // `topuplog` expects no indexes, so lookups by topupid or number scan the
                    // whole table.
                    val _columnsTopuplog: MutableMap<String, TableInfo.Column> = HashMap(6)
                    _columnsTopuplog.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsTopuplog.put("topupid", TableInfo.Column("topupid", "INTEGER", true, 0, null, 1))
                    _columnsTopuplog.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                    _columnsTopuplog.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, 1))
                    _columnsTopuplog.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                    _columnsTopuplog.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
                    val _foreignKeysTopuplog: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesTopuplog: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoTopuplog: TableInfo = TableInfo("topuplog", _columnsTopuplog, _foreignKeysTopuplog, _indicesTopuplog)
                    val _existingTopuplog: TableInfo = TableInfo.read(connection, "topuplog")
                    if (!_infoTopuplog.equals(_existingTopuplog)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "topuplog(com.solnetro.base.data.db.entities.topup.TopUpLog).\n Expected:\n" + _infoTopuplog + "\n Found:\n" + _existingTopuplog
                        )
                    }
                    // `callerId` is checked with a capital I. A file column named `callerid` would
                    // not be found under this key.
                    val _columnsBurnMessageInfo: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsBurnMessageInfo.put("callerId", TableInfo.Column("callerId", "TEXT", false, 0, null, 1))
                    _columnsBurnMessageInfo.put("number", TableInfo.Column("number", "TEXT", true, 1, null, 1))
                    _columnsBurnMessageInfo.put("entry_type", TableInfo.Column("entry_type", "INTEGER", true, 0, null, 1))
                    _columnsBurnMessageInfo.put("burn_entry_time", TableInfo.Column("burn_entry_time", "INTEGER", true, 0, null, 1))
                    _columnsBurnMessageInfo.put("burn_time", TableInfo.Column("burn_time", "INTEGER", true, 0, null, 1))
                    _columnsBurnMessageInfo.put("burn_timer_index", TableInfo.Column("burn_timer_index", "INTEGER", true, 0, null, 1))
                    _columnsBurnMessageInfo.put("messagetype", TableInfo.Column("messagetype", "INTEGER", true, 0, null, 1))
                    val _foreignKeysBurnMessageInfo: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBurnMessageInfo: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoBurnMessageInfo: TableInfo = TableInfo("burn_message_info", _columnsBurnMessageInfo, _foreignKeysBurnMessageInfo, _indicesBurnMessageInfo)
                    val _existingBurnMessageInfo: TableInfo = TableInfo.read(connection, "burn_message_info")
                    if (!_infoBurnMessageInfo.equals(_existingBurnMessageInfo)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "burn_message_info(com.solnetro.base.data.db.entities.burn.BurnMessageInfo).\n Expected:\n" + _infoBurnMessageInfo + "\n Found:\n" + _existingBurnMessageInfo
                        )
                    }
                    // `burn_timers` expects `target` as its key and both integer columns as
                    // required.
                    val _columnsBurnTimers: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsBurnTimers.put("target", TableInfo.Column("target", "TEXT", true, 1, null, 1))
                    _columnsBurnTimers.put("burn_timer_selection_index", TableInfo.Column("burn_timer_selection_index", "INTEGER", true, 0, null, 1))
                    _columnsBurnTimers.put("burn_time_millis", TableInfo.Column("burn_time_millis", "INTEGER", true, 0, null, 1))
                    val _foreignKeysBurnTimers: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBurnTimers: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoBurnTimers: TableInfo = TableInfo("burn_timers", _columnsBurnTimers, _foreignKeysBurnTimers, _indicesBurnTimers)
                    val _existingBurnTimers: TableInfo = TableInfo.read(connection, "burn_timers")
                    if (!_infoBurnTimers.equals(_existingBurnTimers)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "burn_timers(com.solnetro.base.data.db.entities.burn.BurnTimer).\n Expected:\n" + _infoBurnTimers + "\n Found:\n" + _existingBurnTimers
                        )
                    }
                    val _columnsCustomNotificationParam: MutableMap<String, TableInfo.Column> =
                        HashMap(10)
                    _columnsCustomNotificationParam.put("target", TableInfo.Column("target", "TEXT", true, 1, null, 1))
                    _columnsCustomNotificationParam.put("call_ring_tone", TableInfo.Column("call_ring_tone", "TEXT", false, 0, null, 1))
                    _columnsCustomNotificationParam.put("call_vibration", TableInfo.Column("call_vibration", "INTEGER", true, 0, null, 1))
                    _columnsCustomNotificationParam.put("popup_notification", TableInfo.Column("popup_notification", "INTEGER", true, 0, null, 1))
                    _columnsCustomNotificationParam.put("message_ring_tone", TableInfo.Column("message_ring_tone", "TEXT", false, 0, null, 1))
                    _columnsCustomNotificationParam.put("message_vibration", TableInfo.Column("message_vibration", "INTEGER", true, 0, null, 1))
                    _columnsCustomNotificationParam.put("notification_id", TableInfo.Column("notification_id", "TEXT", false, 0, null, 1))
                    _columnsCustomNotificationParam.put("custom_notification_enable", TableInfo.Column("custom_notification_enable", "INTEGER", true, 0, null, 1))
                    // "1" here must match DEFAULT 1 in createAllTables, for both this column and
                    // `call_sound`. The other eight columns of this table are expected to have no
                    // default.
                    _columnsCustomNotificationParam.put("group_notification_allowed", TableInfo.Column("group_notification_allowed", "INTEGER", true, 0, "1", 1))
                    _columnsCustomNotificationParam.put("call_sound", TableInfo.Column("call_sound", "INTEGER", true, 0, "1", 1))
                    val _foreignKeysCustomNotificationParam: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCustomNotificationParam: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoCustomNotificationParam: TableInfo = TableInfo("custom_notification_param", _columnsCustomNotificationParam, _foreignKeysCustomNotificationParam, _indicesCustomNotificationParam)
                    val _existingCustomNotificationParam: TableInfo = TableInfo.read(connection, "custom_notification_param")
                    if (!_infoCustomNotificationParam.equals(_existingCustomNotificationParam)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "custom_notification_param(com.solnetro.base.data.db.entities.CustomNotificationParam).\n Expected:\n" + _infoCustomNotificationParam + "\n Found:\n" + _existingCustomNotificationParam
                        )
                    }
                    // `reaction` expects `id` as its key and no index on `ocid`, so finding the
                    // reactions for one ocid scans the table.
                    val _columnsReaction: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsReaction.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsReaction.put("ocid", TableInfo.Column("ocid", "TEXT", false, 0, null, 1))
                    _columnsReaction.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
                    _columnsReaction.put("reaction_time", TableInfo.Column("reaction_time", "INTEGER", true, 0, null, 1))
                    _columnsReaction.put("reaction_index", TableInfo.Column("reaction_index", "INTEGER", true, 0, null, 1))
                    val _foreignKeysReaction: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesReaction: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoReaction: TableInfo = TableInfo("reaction", _columnsReaction, _foreignKeysReaction, _indicesReaction)
                    val _existingReaction: TableInfo = TableInfo.read(connection, "reaction")
                    if (!_infoReaction.equals(_existingReaction)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "reaction(com.solnetro.base.data.db.entities.Reaction).\n Expected:\n" + _infoReaction + "\n Found:\n" + _existingReaction
                        )
                    }
                    val _columnsVoiceMail: MutableMap<String, TableInfo.Column> = HashMap(8)
                    _columnsVoiceMail.put("FileURL", TableInfo.Column("FileURL", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("Receiver", TableInfo.Column("Receiver", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("ReadTimeStamp", TableInfo.Column("ReadTimeStamp", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("voiceMailID", TableInfo.Column("voiceMailID", "TEXT", true, 1, null, 1))
                    _columnsVoiceMail.put("Sender", TableInfo.Column("Sender", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("ReceivedTimeStamp", TableInfo.Column("ReceivedTimeStamp", "TEXT", false, 0, null, 1))
                    _columnsVoiceMail.put("FileName", TableInfo.Column("FileName", "TEXT", false, 0, null, 1))
                    val _foreignKeysVoiceMail: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    // `voice_mail` expects exactly one named index, on its key column
                    // `voiceMailID`.
                    val _indicesVoiceMail: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesVoiceMail.add(TableInfo.Index("index_voice_mail_voiceMailID", false, Arrays.asList("voiceMailID"), Arrays.asList("ASC")))
                    val _infoVoiceMail: TableInfo = TableInfo("voice_mail", _columnsVoiceMail, _foreignKeysVoiceMail, _indicesVoiceMail)
                    val _existingVoiceMail: TableInfo = TableInfo.read(connection, "voice_mail")
                    if (!_infoVoiceMail.equals(_existingVoiceMail)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "voice_mail(com.solnetro.base.data.db.entities.VoiceMail).\n Expected:\n" + _infoVoiceMail + "\n Found:\n" + _existingVoiceMail
                        )
                    }
                    // `message_notification_status` expects two not-null columns: the text key and
                    // the integer status.
                    val _columnsMessageNotificationStatus: MutableMap<String, TableInfo.Column> =
                        HashMap(2)
                    _columnsMessageNotificationStatus.put("number_group_id", TableInfo.Column("number_group_id", "TEXT", true, 1, null, 1))
                    _columnsMessageNotificationStatus.put("notification_status", TableInfo.Column("notification_status", "INTEGER", true, 0, null, 1))
                    val _foreignKeysMessageNotificationStatus: MutableSet<TableInfo.ForeignKey> =
                        HashSet(0)
                    val _indicesMessageNotificationStatus: MutableSet<TableInfo.Index> =
                        HashSet(0)
                    val _infoMessageNotificationStatus: TableInfo = TableInfo("message_notification_status", _columnsMessageNotificationStatus, _foreignKeysMessageNotificationStatus, _indicesMessageNotificationStatus)
                    val _existingMessageNotificationStatus: TableInfo = TableInfo.read(connection, "message_notification_status")
                    if (!_infoMessageNotificationStatus.equals(_existingMessageNotificationStatus)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "message_notification_status(com.solnetro.base.data.db.entities.message.MessageNotificationStatus).\n Expected:\n" + _infoMessageNotificationStatus + "\n Found:\n" + _existingMessageNotificationStatus
                        )
                    }
                    // `googleinapppurchase` expects every column to be not-null and no indexes.
                    val _columnsGoogleinapppurchase: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsGoogleinapppurchase.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
                    _columnsGoogleinapppurchase.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, 1))
                    _columnsGoogleinapppurchase.put("token", TableInfo.Column("token", "TEXT", true, 0, null, 1))
                    _columnsGoogleinapppurchase.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0, null, 1))
                    _columnsGoogleinapppurchase.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
                    val _foreignKeysGoogleinapppurchase: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesGoogleinapppurchase: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoGoogleinapppurchase: TableInfo = TableInfo("googleinapppurchase", _columnsGoogleinapppurchase, _foreignKeysGoogleinapppurchase, _indicesGoogleinapppurchase)
                    val _existingGoogleinapppurchase: TableInfo = TableInfo.read(connection, "googleinapppurchase")
                    if (!_infoGoogleinapppurchase.equals(_existingGoogleinapppurchase)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "googleinapppurchase(com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog).\n Expected:\n" + _infoGoogleinapppurchase + "\n Found:\n" + _existingGoogleinapppurchase
                        )
                    }
                    // `shortcut_entity` expects `shortcut_id` at key position 1, with the other
                    // two columns nullable.
                    val _columnsShortcutEntity: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsShortcutEntity.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, 1))
                    _columnsShortcutEntity.put("number", TableInfo.Column("number", "TEXT", false, 0, null, 1))
                    _columnsShortcutEntity.put("shortcut_id", TableInfo.Column("shortcut_id", "TEXT", true, 1, null, 1))
                    val _foreignKeysShortcutEntity: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesShortcutEntity: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoShortcutEntity: TableInfo = TableInfo("shortcut_entity", _columnsShortcutEntity, _foreignKeysShortcutEntity, _indicesShortcutEntity)
                    val _existingShortcutEntity: TableInfo = TableInfo.read(connection, "shortcut_entity")
                    if (!_infoShortcutEntity.equals(_existingShortcutEntity)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "shortcut_entity(com.solnetro.base.data.db.entities.ShortcutEntity).\n Expected:\n" + _infoShortcutEntity + "\n Found:\n" + _existingShortcutEntity
                        )
                    }
                    val _columnsScheduleRoamingItem: MutableMap<String, TableInfo.Column> = HashMap(8)
                    // `id` is at key position 1 but with notNull false, matching the nullable
                    // AUTOINCREMENT key declared in createAllTables.
                    _columnsScheduleRoamingItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                    _columnsScheduleRoamingItem.put("year", TableInfo.Column("year", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("month", TableInfo.Column("month", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("day", TableInfo.Column("day", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("hour", TableInfo.Column("hour", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("minute", TableInfo.Column("minute", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("millisecond", TableInfo.Column("millisecond", "INTEGER", true, 0, null, 1))
                    _columnsScheduleRoamingItem.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, 1))
                    val _foreignKeysScheduleRoamingItem: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesScheduleRoamingItem: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoScheduleRoamingItem: TableInfo = TableInfo("schedule_roaming_item", _columnsScheduleRoamingItem, _foreignKeysScheduleRoamingItem, _indicesScheduleRoamingItem)
                    val _existingScheduleRoamingItem: TableInfo = TableInfo.read(connection, "schedule_roaming_item")
                    if (!_infoScheduleRoamingItem.equals(_existingScheduleRoamingItem)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "schedule_roaming_item(com.solnetro.base.data.db.entities.ScheduleRoamingItem).\n Expected:\n" + _infoScheduleRoamingItem + "\n Found:\n" + _existingScheduleRoamingItem
                        )
                    }
                    // `subscriber_sender_entity` expects `processed_number` as its key, with
                    // `name` and `caller_id` nullable.
                    val _columnsSubscriberSenderEntity: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsSubscriberSenderEntity.put("processed_number", TableInfo.Column("processed_number", "TEXT", true, 1, null, 1))
                    _columnsSubscriberSenderEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                    _columnsSubscriberSenderEntity.put("caller_id", TableInfo.Column("caller_id", "TEXT", false, 0, null, 1))
                    _columnsSubscriberSenderEntity.put("is_number_in_native_db", TableInfo.Column("is_number_in_native_db", "INTEGER", true, 0, null, 1))
                    _columnsSubscriberSenderEntity.put("subscriber_sending_status", TableInfo.Column("subscriber_sending_status", "INTEGER", true, 0, null, 1))
                    _columnsSubscriberSenderEntity.put("un_subscriber_sending_status", TableInfo.Column("un_subscriber_sending_status", "INTEGER", true, 0, null, 1))
                    _columnsSubscriberSenderEntity.put("last_send_time", TableInfo.Column("last_send_time", "INTEGER", true, 0, null, 1))
                    val _foreignKeysSubscriberSenderEntity: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSubscriberSenderEntity: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoSubscriberSenderEntity: TableInfo = TableInfo("subscriber_sender_entity", _columnsSubscriberSenderEntity, _foreignKeysSubscriberSenderEntity, _indicesSubscriberSenderEntity)
                    val _existingSubscriberSenderEntity: TableInfo = TableInfo.read(connection, "subscriber_sender_entity")
                    if (!_infoSubscriberSenderEntity.equals(_existingSubscriberSenderEntity)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "subscriber_sender_entity(com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity).\n Expected:\n" + _infoSubscriberSenderEntity + "\n Found:\n" + _existingSubscriberSenderEntity
                        )
                    }
                    // `newsfeed` is the last table checked. It expects `id` as its key and two
                    // required columns.
                    val _columnsNewsfeed: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsNewsfeed.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsNewsfeed.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
                    _columnsNewsfeed.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                    val _foreignKeysNewsfeed: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesNewsfeed: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoNewsfeed: TableInfo = TableInfo("newsfeed", _columnsNewsfeed, _foreignKeysNewsfeed, _indicesNewsfeed)
                    val _existingNewsfeed: TableInfo = TableInfo.read(connection, "newsfeed")
                    if (!_infoNewsfeed.equals(_existingNewsfeed)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "newsfeed(com.solnetro.base.data.db.newsfeed.Newsfeed).\n Expected:\n" + _infoNewsfeed + "\n Found:\n" + _existingNewsfeed
                        )
                    }
                    // Reached only when all 32 tables matched. RoomOpenHelper then goes on to
                    // record the identity or to open the database.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "908b3a5eccb86055121553a31a1f003f", "3801f22dcd13782fc416e97446a2176b"
        )
        // The positional arguments are the context and file name from the builder configuration,
        // the RoomOpenHelper callback above, then false for using the no-backup directory and
        // false for allowing data loss on recovery.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The factory is whichever SupportSQLiteOpenHelper.Factory the builder was given, the
        // framework one by default. It creates the helper but does not open the file.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Tells Room which tables to watch, so observable queries run again after writes. The maps of
     * FTS shadow tables and of views to their base tables are empty because the schema has
     * neither. The name list must match the tables created above, since writes to a table missing
     * from it would not trigger any refresh.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "block", "log", "contacts", "did_table", "group_table", "group_message_eligible_table", "location_request_table", "messages", "hidden_message", "imTimePair", "persistent", "message_history_time_table", "message_status_table", "multipartmessages", "rate_table", "recharge_table", "retry", "subscribed_packages", "subscriber", "subscriber_lookup_table", "topuplog", "burn_message_info", "burn_timers", "custom_notification_param", "reaction", "voice_mail", "message_notification_status", "googleinapppurchase", "shortcut_entity", "schedule_roaming_item", "subscriber_sender_entity", "newsfeed")
    }

    /**
     * Deletes every row from all 32 tables in one transaction, leaving the schema and
     * room_master_table in place. It then checkpoints the write-ahead log and compacts the file.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // The deletes and VACUUM can take a long time on a large file.
        super.assertNotMainThread()
        // Gets the writable connection from the helper built by createOpenHelper, which opens the
        // file if it is not open yet.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Uses RoomDatabase's beginTransaction rather than _db's, so the invalidation tracker
            // is synced first. After endTransaction, Room can then notify observers about the
            // cleared tables.
            super.beginTransaction()
            // Delete order does not matter because no table has foreign keys. If any statement
            // throws, setTransactionSuccessful is skipped, endTransaction rolls everything back,
            // and no table is cleared.
            _db.execSQL("DELETE FROM `block`")
            _db.execSQL("DELETE FROM `log`")
            _db.execSQL("DELETE FROM `contacts`")
            _db.execSQL("DELETE FROM `did_table`")
            _db.execSQL("DELETE FROM `group_table`")
            _db.execSQL("DELETE FROM `group_message_eligible_table`")
            _db.execSQL("DELETE FROM `location_request_table`")
            _db.execSQL("DELETE FROM `messages`")
            _db.execSQL("DELETE FROM `hidden_message`")
            _db.execSQL("DELETE FROM `imTimePair`")
            _db.execSQL("DELETE FROM `persistent`")
            _db.execSQL("DELETE FROM `message_history_time_table`")
            _db.execSQL("DELETE FROM `message_status_table`")
            _db.execSQL("DELETE FROM `multipartmessages`")
            _db.execSQL("DELETE FROM `rate_table`")
            _db.execSQL("DELETE FROM `recharge_table`")
            _db.execSQL("DELETE FROM `retry`")
            _db.execSQL("DELETE FROM `subscribed_packages`")
            _db.execSQL("DELETE FROM `subscriber`")
            _db.execSQL("DELETE FROM `subscriber_lookup_table`")
            _db.execSQL("DELETE FROM `topuplog`")
            _db.execSQL("DELETE FROM `burn_message_info`")
            _db.execSQL("DELETE FROM `burn_timers`")
            _db.execSQL("DELETE FROM `custom_notification_param`")
            _db.execSQL("DELETE FROM `reaction`")
            _db.execSQL("DELETE FROM `voice_mail`")
            _db.execSQL("DELETE FROM `message_notification_status`")
            _db.execSQL("DELETE FROM `googleinapppurchase`")
            _db.execSQL("DELETE FROM `shortcut_entity`")
            _db.execSQL("DELETE FROM `schedule_roaming_item`")
            _db.execSQL("DELETE FROM `subscriber_sender_entity`")
            _db.execSQL("DELETE FROM `newsfeed`")
            // Marks success only after all 32 deletes, so a single commit covers all of them.
            super.setTransactionSuccessful()
        } finally {
            // Runs whether the deletes succeeded or threw, so the transaction is always closed.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log back into the main file. The query
            // returns a row, so its cursor is closed at once. This also runs after a failed
            // delete, before the exception leaves the method.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM is not allowed inside a transaction. When clearAllTables is called within an
            // outer transaction, inTransaction is still true here, so compaction is skipped; the
            // deletes take effect only when that outer transaction commits.
            if (!_db.inTransaction()) {
                // Rebuilds the file to return freed pages to the file system, so the database file
                // shrinks after the deletes.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared, so an older file reaches version 22 only through
     * Migration objects given to the builder, or through destructive fallback if the builder
     * allows it. The spec map argument is not read.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing. Room
     * checks this against the converters supplied through the builder when the database is
     * initialised. The implementation class asked here must be the same class the matching getter
     * below constructs.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(CallLogDao::class.java, CallLogDao_AppDatabase_Impl.getRequiredConverters())
        // SubscriberDao, GroupDao, ContactDao and SubscribedPackageDao are paired with their
        // _BackUpDatabase_Impl classes, the same classes their getters construct.
        _typeConvertersMap.put(SubscriberDao::class.java, SubscriberDao_BackUpDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(SubscriberLookUpDao::class.java, SubscriberLookUpDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessageDao::class.java, MessageDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessageNotificationStatusDao::class.java, MessageNotificationStatusDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(GroupDao::class.java, GroupDao_BackUpDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(GroupMessageEligibleDao::class.java, GroupMessageEligibleDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(ImTimePairDao::class.java, ImTimePairDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(ContactDao::class.java, ContactDao_BackUpDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(BlockDao::class.java, BlockDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessageStatusDao::class.java, MessageStatusDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(ReactionDao::class.java, ReactionDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(LocationRequestDao::class.java, LocationRequestDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(DIDDao::class.java, DIDDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(VoiceMailDao::class.java, VoiceMailDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(ScheduleRoamingItemDao::class.java, ScheduleRoamingItemDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(CustomNotificationParamsDao::class.java, CustomNotificationParamsDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(GoogleInAppPurchaseDao::class.java, GoogleInAppPurchaseDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(ShortcutEntityDao::class.java, ShortcutEntityDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(SubscriberSenderEntityDao::class.java, SubscriberSenderEntityDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(HiddenMessageDao::class.java, HiddenMessageDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(PersistentDao::class.java, PersistentDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(TopUpLogDao::class.java, TopUpLogDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(RechargeDao::class.java, RechargeDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(RateDao::class.java, RateDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessageHistoryTimeDao::class.java, MessageHistoryTimeDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(SubscribedPackageDao::class.java, SubscribedPackageDao_BackUpDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(BurnMessageInfoDao::class.java, BurnMessageInfoDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(BurnTimerDao::class.java, BurnTimerDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(RetryDao::class.java, RetryDao_AppDatabase_Impl.getRequiredConverters())
        _typeConvertersMap.put(NewsfeedDao::class.java, NewsfeedDao_AppDatabase_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns a new empty set on each call, because no automatic migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns the cached CallLogDao or builds it. The first check reads the volatile field without
     * locking, so every call after the first costs one read. On a miss, the thread locks this
     * database and checks again, so two threads racing here build only one instance and both
     * receive it. Every getter below repeats this pattern, each with its own field but with the
     * same lock.
     */
    override fun callLogDao(): CallLogDao {
        if (_callLogDao != null) {
            return _callLogDao!!
        } else {
            // The lock is the database object itself, shared by all DAO getters. While one thread
            // is building a DAO, first-time creation of any other DAO waits, and so does any other
            // code that synchronizes on this database.
            synchronized(this) {
                if (_callLogDao == null) {
                    _callLogDao = CallLogDao_AppDatabase_Impl(this)
                }
                // By this point the field was set either by this thread or by a thread that held
                // the lock earlier, so `!!` cannot throw here.
                return _callLogDao!!
            }
        }
    }

    /**
     * Builds SubscriberDao_BackUpDatabase_Impl with this database rather than an _AppDatabase_Impl
     * class. Changing the class here also requires changing the SubscriberDao entry in
     * getRequiredTypeConverters.
     */
    override fun subscriberDao(): SubscriberDao {
        if (_subscriberDao != null) {
            return _subscriberDao!!
        } else {
            synchronized(this) {
                if (_subscriberDao == null) {
                    _subscriberDao = SubscriberDao_BackUpDatabase_Impl(this)
                }
                return _subscriberDao!!
            }
        }
    }

    override fun subscriberLookUpDao(): SubscriberLookUpDao {
        if (_subscriberLookUpDao != null) {
            return _subscriberLookUpDao!!
        } else {
            synchronized(this) {
                if (_subscriberLookUpDao == null) {
                    _subscriberLookUpDao = SubscriberLookUpDao_AppDatabase_Impl(this)
                }
                return _subscriberLookUpDao!!
            }
        }
    }

    override fun messageDao(): MessageDao {
        if (_messageDao != null) {
            return _messageDao!!
        } else {
            synchronized(this) {
                if (_messageDao == null) {
                    _messageDao = MessageDao_AppDatabase_Impl(this)
                }
                return _messageDao!!
            }
        }
    }

    override fun messageNotificationStatusDao(): MessageNotificationStatusDao {
        if (_messageNotificationStatusDao != null) {
            return _messageNotificationStatusDao!!
        } else {
            synchronized(this) {
                if (_messageNotificationStatusDao == null) {
                    _messageNotificationStatusDao = MessageNotificationStatusDao_AppDatabase_Impl(this)
                }
                return _messageNotificationStatusDao!!
            }
        }
    }

    /**
     * GroupDao is the second DAO built from a _BackUpDatabase_Impl class. Its converter entry in
     * getRequiredTypeConverters names the same class.
     */
    override fun groupDao(): GroupDao {
        if (_groupDao != null) {
            return _groupDao!!
        } else {
            synchronized(this) {
                if (_groupDao == null) {
                    _groupDao = GroupDao_BackUpDatabase_Impl(this)
                }
                return _groupDao!!
            }
        }
    }

    override fun groupMessageEligibleDao(): GroupMessageEligibleDao {
        if (_groupMessageEligibleDao != null) {
            return _groupMessageEligibleDao!!
        } else {
            synchronized(this) {
                if (_groupMessageEligibleDao == null) {
                    _groupMessageEligibleDao = GroupMessageEligibleDao_AppDatabase_Impl(this)
                }
                return _groupMessageEligibleDao!!
            }
        }
    }

    /**
     * The only DAO getter named with a get prefix. It overrides getImTimePairDao from AppDatabase,
     * so renaming it here alone breaks the override.
     */
    override fun getImTimePairDao(): ImTimePairDao {
        if (_imTimePairDao != null) {
            return _imTimePairDao!!
        } else {
            synchronized(this) {
                if (_imTimePairDao == null) {
                    _imTimePairDao = ImTimePairDao_AppDatabase_Impl(this)
                }
                return _imTimePairDao!!
            }
        }
    }

    /**
     * ContactDao is also built from ContactDao_BackUpDatabase_Impl, and it reads and writes
     * nothing in this class other than its own cached field.
     */
    override fun contactDao(): ContactDao {
        if (_contactDao != null) {
            return _contactDao!!
        } else {
            synchronized(this) {
                if (_contactDao == null) {
                    _contactDao = ContactDao_BackUpDatabase_Impl(this)
                }
                return _contactDao!!
            }
        }
    }

    override fun blockDao(): BlockDao {
        if (_blockDao != null) {
            return _blockDao!!
        } else {
            synchronized(this) {
                if (_blockDao == null) {
                    _blockDao = BlockDao_AppDatabase_Impl(this)
                }
                return _blockDao!!
            }
        }
    }

    override fun messageStatusDao(): MessageStatusDao {
        if (_messageStatusDao != null) {
            return _messageStatusDao!!
        } else {
            synchronized(this) {
                if (_messageStatusDao == null) {
                    _messageStatusDao = MessageStatusDao_AppDatabase_Impl(this)
                }
                return _messageStatusDao!!
            }
        }
    }

    override fun reactionDao(): ReactionDao {
        if (_reactionDao != null) {
            return _reactionDao!!
        } else {
            synchronized(this) {
                if (_reactionDao == null) {
                    _reactionDao = ReactionDao_AppDatabase_Impl(this)
                }
                return _reactionDao!!
            }
        }
    }

    override fun locationRequestDao(): LocationRequestDao {
        if (_locationRequestDao != null) {
            return _locationRequestDao!!
        } else {
            synchronized(this) {
                if (_locationRequestDao == null) {
                    _locationRequestDao = LocationRequestDao_AppDatabase_Impl(this)
                }
                return _locationRequestDao!!
            }
        }
    }

    /**
     * Caches into `_dIDDao` while the getter is named didDao, so searching for one name does not
     * find the other.
     */
    override fun didDao(): DIDDao {
        if (_dIDDao != null) {
            return _dIDDao!!
        } else {
            synchronized(this) {
                if (_dIDDao == null) {
                    _dIDDao = DIDDao_AppDatabase_Impl(this)
                }
                return _dIDDao!!
            }
        }
    }

    override fun voiceMailDao(): VoiceMailDao {
        if (_voiceMailDao != null) {
            return _voiceMailDao!!
        } else {
            synchronized(this) {
                if (_voiceMailDao == null) {
                    _voiceMailDao = VoiceMailDao_AppDatabase_Impl(this)
                }
                return _voiceMailDao!!
            }
        }
    }

    override fun scheduleRoamingItemDao(): ScheduleRoamingItemDao {
        if (_scheduleRoamingItemDao != null) {
            return _scheduleRoamingItemDao!!
        } else {
            synchronized(this) {
                if (_scheduleRoamingItemDao == null) {
                    _scheduleRoamingItemDao = ScheduleRoamingItemDao_AppDatabase_Impl(this)
                }
                return _scheduleRoamingItemDao!!
            }
        }
    }

    override fun customNotificationParamsDao(): CustomNotificationParamsDao {
        if (_customNotificationParamsDao != null) {
            return _customNotificationParamsDao!!
        } else {
            synchronized(this) {
                if (_customNotificationParamsDao == null) {
                    _customNotificationParamsDao = CustomNotificationParamsDao_AppDatabase_Impl(this)
                }
                return _customNotificationParamsDao!!
            }
        }
    }

    override fun googleInAppPurchaseDao(): GoogleInAppPurchaseDao {
        if (_googleInAppPurchaseDao != null) {
            return _googleInAppPurchaseDao!!
        } else {
            synchronized(this) {
                if (_googleInAppPurchaseDao == null) {
                    _googleInAppPurchaseDao = GoogleInAppPurchaseDao_AppDatabase_Impl(this)
                }
                return _googleInAppPurchaseDao!!
            }
        }
    }

    override fun shortcutEntityDao(): ShortcutEntityDao {
        if (_shortcutEntityDao != null) {
            return _shortcutEntityDao!!
        } else {
            synchronized(this) {
                if (_shortcutEntityDao == null) {
                    _shortcutEntityDao = ShortcutEntityDao_AppDatabase_Impl(this)
                }
                return _shortcutEntityDao!!
            }
        }
    }

    override fun subscriberSenderEntityDao(): SubscriberSenderEntityDao {
        if (_subscriberSenderEntityDao != null) {
            return _subscriberSenderEntityDao!!
        } else {
            synchronized(this) {
                if (_subscriberSenderEntityDao == null) {
                    _subscriberSenderEntityDao = SubscriberSenderEntityDao_AppDatabase_Impl(this)
                }
                return _subscriberSenderEntityDao!!
            }
        }
    }

    override fun hiddenMessageDao(): HiddenMessageDao {
        if (_hiddenMessageDao != null) {
            return _hiddenMessageDao!!
        } else {
            synchronized(this) {
                if (_hiddenMessageDao == null) {
                    _hiddenMessageDao = HiddenMessageDao_AppDatabase_Impl(this)
                }
                return _hiddenMessageDao!!
            }
        }
    }

    override fun persistentDao(): PersistentDao {
        if (_persistentDao != null) {
            return _persistentDao!!
        } else {
            synchronized(this) {
                if (_persistentDao == null) {
                    _persistentDao = PersistentDao_AppDatabase_Impl(this)
                }
                return _persistentDao!!
            }
        }
    }

    override fun topUpLogDao(): TopUpLogDao {
        if (_topUpLogDao != null) {
            return _topUpLogDao!!
        } else {
            synchronized(this) {
                if (_topUpLogDao == null) {
                    _topUpLogDao = TopUpLogDao_AppDatabase_Impl(this)
                }
                return _topUpLogDao!!
            }
        }
    }

    override fun rechargeDao(): RechargeDao {
        if (_rechargeDao != null) {
            return _rechargeDao!!
        } else {
            synchronized(this) {
                if (_rechargeDao == null) {
                    _rechargeDao = RechargeDao_AppDatabase_Impl(this)
                }
                return _rechargeDao!!
            }
        }
    }

    override fun rateDao(): RateDao {
        if (_rateDao != null) {
            return _rateDao!!
        } else {
            synchronized(this) {
                if (_rateDao == null) {
                    _rateDao = RateDao_AppDatabase_Impl(this)
                }
                return _rateDao!!
            }
        }
    }

    override fun messageHistoryTimeDao(): MessageHistoryTimeDao {
        if (_messageHistoryTimeDao != null) {
            return _messageHistoryTimeDao!!
        } else {
            synchronized(this) {
                if (_messageHistoryTimeDao == null) {
                    _messageHistoryTimeDao = MessageHistoryTimeDao_AppDatabase_Impl(this)
                }
                return _messageHistoryTimeDao!!
            }
        }
    }

    /**
     * Like subscriberDao, this getter builds the _BackUpDatabase_Impl class, here for
     * SubscribedPackageDao.
     */
    override fun subscribedPackageDao(): SubscribedPackageDao {
        if (_subscribedPackageDao != null) {
            return _subscribedPackageDao!!
        } else {
            synchronized(this) {
                if (_subscribedPackageDao == null) {
                    _subscribedPackageDao = SubscribedPackageDao_BackUpDatabase_Impl(this)
                }
                return _subscribedPackageDao!!
            }
        }
    }

    override fun burnMessageInfoDao(): BurnMessageInfoDao {
        if (_burnMessageInfoDao != null) {
            return _burnMessageInfoDao!!
        } else {
            synchronized(this) {
                if (_burnMessageInfoDao == null) {
                    _burnMessageInfoDao = BurnMessageInfoDao_AppDatabase_Impl(this)
                }
                return _burnMessageInfoDao!!
            }
        }
    }

    override fun burnTimerDao(): BurnTimerDao {
        if (_burnTimerDao != null) {
            return _burnTimerDao!!
        } else {
            synchronized(this) {
                if (_burnTimerDao == null) {
                    _burnTimerDao = BurnTimerDao_AppDatabase_Impl(this)
                }
                return _burnTimerDao!!
            }
        }
    }

    override fun retryDao(): RetryDao {
        if (_retryDao != null) {
            return _retryDao!!
        } else {
            synchronized(this) {
                if (_retryDao == null) {
                    _retryDao = RetryDao_AppDatabase_Impl(this)
                }
                return _retryDao!!
            }
        }
    }

    /**
     * The last DAO getter. NewsfeedDao comes from the newsfeed package rather than dao, and its
     * table `newsfeed` is the last entry in every table list in this class.
     */
    override fun newsfeedDao(): NewsfeedDao {
        if (_newsfeedDao != null) {
            return _newsfeedDao!!
        } else {
            synchronized(this) {
                if (_newsfeedDao == null) {
                    _newsfeedDao = NewsfeedDao_AppDatabase_Impl(this)
                }
                return _newsfeedDao!!
            }
        }
    }
}
