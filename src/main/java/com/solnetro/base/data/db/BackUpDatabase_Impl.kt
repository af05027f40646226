/*
 * Defines the SQLite schema of a Room database at schema version 22 and supplies what Room needs
 * to open, check, observe and empty it. createOpenHelper wraps a RoomOpenHelper delegate:
 * createAllTables builds 32 tables and their indexes, dropAllTables removes them, onValidateSchema
 * compares each table with its expected shape, and onOpen hands the live connection to the
 * invalidation tracker and then to the registered callbacks. createInvalidationTracker and
 * clearAllTables name the same 32 tables again, so any table change must be made consistently in
 * all of these places. DAO objects are built lazily on first request, each given this database
 * instance.
 */
package com.solnetro.base.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.solnetro.base.data.db.dao.BlockDao
import com.solnetro.base.data.db.dao.BlockDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.BurnMessageInfoDao
import com.solnetro.base.data.db.dao.BurnMessageInfoDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.BurnTimerDao
import com.solnetro.base.data.db.dao.BurnTimerDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.CallLogDao
import com.solnetro.base.data.db.dao.CallLogDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.ContactDao
import com.solnetro.base.data.db.dao.ContactDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.DIDDao
import com.solnetro.base.data.db.dao.DIDDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.GoogleInAppPurchaseDao
import com.solnetro.base.data.db.dao.GoogleInAppPurchaseDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.GroupDao
import com.solnetro.base.data.db.dao.GroupDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.GroupMessageEligibleDao
import com.solnetro.base.data.db.dao.GroupMessageEligibleDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.HiddenMessageDao
import com.solnetro.base.data.db.dao.HiddenMessageDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ImTimePairDao
import com.solnetro.base.data.db.dao.ImTimePairDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.LocationRequestDao
import com.solnetro.base.data.db.dao.LocationRequestDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.MessageDao
import com.solnetro.base.data.db.dao.MessageDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.MessageHistoryTimeDao
import com.solnetro.base.data.db.dao.MessageHistoryTimeDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.MessageNotificationStatusDao
import com.solnetro.base.data.db.dao.MessageNotificationStatusDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.MessageStatusDao
import com.solnetro.base.data.db.dao.MessageStatusDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.PersistentDao
import com.solnetro.base.data.db.dao.PersistentDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.RateDao
import com.solnetro.base.data.db.dao.RateDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.ReactionDao
import com.solnetro.base.data.db.dao.ReactionDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.RechargeDao
import com.solnetro.base.data.db.dao.RechargeDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.RetryDao
import com.solnetro.base.data.db.dao.RetryDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.ScheduleRoamingItemDao
import com.solnetro.base.data.db.dao.ScheduleRoamingItemDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.ShortcutEntityDao
import com.solnetro.base.data.db.dao.ShortcutEntityDao_AppDatabase_Impl
import com.solnetro.base.data.db.dao.SubscribedPackageDao
import com.solnetro.base.data.db.dao.SubscribedPackageDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberDao
import com.solnetro.base.data.db.dao.SubscriberDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberLookUpDao
import com.solnetro.base.data.db.dao.SubscriberLookUpDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.SubscriberSenderEntityDao
import com.solnetro.base.data.db.dao.SubscriberSenderEntityDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.TopUpLogDao
import com.solnetro.base.data.db.dao.TopUpLogDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.dao.VoiceMailDao
import com.solnetro.base.data.db.dao.VoiceMailDao_BackUpDatabase_Impl
import com.solnetro.base.data.db.newsfeed.NewsfeedDao
import com.solnetro.base.data.db.newsfeed.NewsfeedDao_AppDatabase_Impl

import java.util.HashMap
import java.util.HashSet

/**
 * Concrete RoomDatabase behind the abstract BackUpDatabase. It holds one lazily built DAO per
 * accessor and overrides the RoomDatabase hooks for opening, invalidation tracking, clearing, type
 * converters and auto-migrations. The constructor opens no connection; the file is reached only
 * through the helper that createOpenHelper returns.
 */
@Suppress("UNCHECKED_CAST")
class BackUpDatabase_Impl : BackUpDatabase() {
  /**
   * Each DAO field uses Kotlin's default lazy mode, which is synchronized. The DAO is therefore
   * built once, on its first accessor call; concurrent first calls receive the same instance, and
   * every later call returns the cached object. The constructor receives this database instance.
   * All the DAO fields below follow this pattern.
   */
  private val _callLogDao: Lazy<CallLogDao> = lazy {
      CallLogDao_BackUpDatabase_Impl(this)
  }

  private val _subscriberDao: Lazy<SubscriberDao> = lazy {
      SubscriberDao_BackUpDatabase_Impl(this)
  }

  private val _subscriberLookUpDao: Lazy<SubscriberLookUpDao> = lazy {
      SubscriberLookUpDao_BackUpDatabase_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
      MessageDao_AppDatabase_Impl(this)
  }

  private val _messageNotificationStatusDao: Lazy<MessageNotificationStatusDao> = lazy {
      MessageNotificationStatusDao_BackUpDatabase_Impl(this)
  }

  private val _groupDao: Lazy<GroupDao> = lazy {
      GroupDao_BackUpDatabase_Impl(this)
  }

  private val _groupMessageEligibleDao: Lazy<GroupMessageEligibleDao> = lazy {
      GroupMessageEligibleDao_BackUpDatabase_Impl(this)
  }

  private val _imTimePairDao: Lazy<ImTimePairDao> = lazy {
      ImTimePairDao_BackUpDatabase_Impl(this)
  }

  private val _contactDao: Lazy<ContactDao> = lazy {
      ContactDao_BackUpDatabase_Impl(this)
  }

  private val _blockDao: Lazy<BlockDao> = lazy {
      BlockDao_BackUpDatabase_Impl(this)
  }

  private val _messageStatusDao: Lazy<MessageStatusDao> = lazy {
      MessageStatusDao_BackUpDatabase_Impl(this)
  }

  private val _reactionDao: Lazy<ReactionDao> = lazy {
      ReactionDao_BackUpDatabase_Impl(this)
  }

  private val _locationRequestDao: Lazy<LocationRequestDao> = lazy {
      LocationRequestDao_BackUpDatabase_Impl(this)
  }

  private val _dIDDao: Lazy<DIDDao> = lazy {
      DIDDao_BackUpDatabase_Impl(this)
  }

  private val _voiceMailDao: Lazy<VoiceMailDao> = lazy {
      VoiceMailDao_BackUpDatabase_Impl(this)
  }

  private val _scheduleRoamingItemDao: Lazy<ScheduleRoamingItemDao> = lazy {
      ScheduleRoamingItemDao_AppDatabase_Impl(this)
  }

  private val _customNotificationParamsDao: Lazy<CustomNotificationParamsDao> = lazy {
      CustomNotificationParamsDao_BackUpDatabase_Impl(this)
  }

  private val _googleInAppPurchaseDao: Lazy<GoogleInAppPurchaseDao> = lazy {
      GoogleInAppPurchaseDao_BackUpDatabase_Impl(this)
  }

  private val _shortcutEntityDao: Lazy<ShortcutEntityDao> = lazy {
      ShortcutEntityDao_AppDatabase_Impl(this)
  }

  private val _subscriberSenderEntityDao: Lazy<SubscriberSenderEntityDao> = lazy {
      SubscriberSenderEntityDao_BackUpDatabase_Impl(this)
  }

  private val _hiddenMessageDao: Lazy<HiddenMessageDao> = lazy {
      HiddenMessageDao_AppDatabase_Impl(this)
  }

  private val _persistentDao: Lazy<PersistentDao> = lazy {
      PersistentDao_BackUpDatabase_Impl(this)
  }

  private val _topUpLogDao: Lazy<TopUpLogDao> = lazy {
      TopUpLogDao_BackUpDatabase_Impl(this)
  }

  private val _rechargeDao: Lazy<RechargeDao> = lazy {
      RechargeDao_BackUpDatabase_Impl(this)
  }

  private val _rateDao: Lazy<RateDao> = lazy {
      RateDao_BackUpDatabase_Impl(this)
  }

  private val _messageHistoryTimeDao: Lazy<MessageHistoryTimeDao> = lazy {
      MessageHistoryTimeDao_BackUpDatabase_Impl(this)
  }

  private val _subscribedPackageDao: Lazy<SubscribedPackageDao> = lazy {
      SubscribedPackageDao_BackUpDatabase_Impl(this)
  }

  private val _burnMessageInfoDao: Lazy<BurnMessageInfoDao> = lazy {
      BurnMessageInfoDao_BackUpDatabase_Impl(this)
  }

  private val _burnTimerDao: Lazy<BurnTimerDao> = lazy {
      BurnTimerDao_BackUpDatabase_Impl(this)
  }

  private val _retryDao: Lazy<RetryDao> = lazy {
      RetryDao_BackUpDatabase_Impl(this)
  }

  private val _newsfeedDao: Lazy<NewsfeedDao> = lazy {
      NewsfeedDao_AppDatabase_Impl(this)
  }

  /**
   * Room calls this while initialising the database, passing the builder's configuration. It
   * assembles the schema callback, wraps it in a SupportSQLiteOpenHelper configuration and asks
   * the configured factory for a helper. The file is not opened here; the delegate methods below
   * run when a readable or writable database is first requested from the returned helper.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate argument 22 is the schema version stored in the file. Opening a file with a
    // lower version starts Room's upgrade path: it runs registered migrations or, when destructive
    // fallback is enabled, calls dropAllTables and then createAllTables; otherwise opening fails.
    // The two strings passed after the delegate are the identity hash and the legacy hash. The
    // first must equal the value createAllTables writes into room_master_table, because Room
    // compares the stored value with both on open and throws when it matches neither.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(22) {
      // Runs on a file that has no schema yet, and after a destructive drop. Every statement uses
      // IF NOT EXISTS, so running it over tables that already exist leaves those tables and their
      // rows as they are instead of failing. Each CREATE INDEX follows its own table, because an
      // index needs its table to exist. The master-table row is written last, after the whole
      // schema is in place.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The primary key is number, not _id. _id is only a NOT NULL integer, so two rows with the
        // same number conflict, while two rows may share an _id. onValidateSchema mirrors this
        // with primary-key position 1 on number and 0 on _id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`number`))")
        // _id is an AUTOINCREMENT rowid alias, so SQLite assigns increasing ids that are never
        // handed out again, even after deletes. The two DEFAULT 0 clauses matter for validation:
        // onValidateSchema expects the default text "0" for is_deleted and consecutive_id.
        // Changing either default here without changing it there makes the two descriptions
        // differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callId` TEXT NOT NULL, `number` TEXT NOT NULL, `type` INTEGER NOT NULL, `call_type` INTEGER NOT NULL, `call_rate` REAL NOT NULL, `is_video_call` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `processed_number` TEXT, `record_file_path` TEXT, `groupid` TEXT, `is_deleted` INTEGER NOT NULL DEFAULT 0, `consecutive_id` INTEGER NOT NULL DEFAULT 0)")
        // The six log indexes cover single-column lookups plus a (number, processed_number) pair.
        // Each name, unique flag and ordered column list must match a TableInfo.Index entry in
        // onValidateSchema exactly.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_number` ON `log` (`number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_callId` ON `log` (`callId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_consecutive_id` ON `log` (`consecutive_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_call_type` ON `log` (`call_type`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_number_processed_number` ON `log` (`number`, `processed_number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_log_processed_number` ON `log` (`processed_number`)")
        // processed_number is the primary key, so there is one contact row per processed number.
        // number, lookup_key, contact_id and the three flag integers are NOT NULL. name,
        // photo_uri, the key fields and the profile fields may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT NOT NULL, `contact_id` TEXT NOT NULL, `photo_uri` TEXT, `processed_number` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, `publicKey` TEXT, `seed` TEXT, `designation` TEXT, `officeName` TEXT, `isDeleted` INTEGER NOT NULL, `isSignedUp` INTEGER NOT NULL, `profilePicture` TEXT, `profileHash` TEXT, `email` TEXT, `phoneNumber` TEXT, `sortOrder` TEXT, `isBlocked` INTEGER NOT NULL, PRIMARY KEY(`processed_number`))")
        // The six contacts indexes, including the composite (number, processed_number), are all
        // non-unique; uniqueness of processed_number comes only from the primary key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_processed_number` ON `contacts` (`processed_number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_number` ON `contacts` (`number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_phoneNumber` ON `contacts` (`phoneNumber`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_lookup_key` ON `contacts` (`lookup_key`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_profilePicture` ON `contacts` (`profilePicture`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_number_processed_number` ON `contacts` (`number`, `processed_number`)")
        // did_id is declared INTEGER and named in a table-level PRIMARY KEY, so SQLite treats it
        // as a rowid alias. It is not marked NOT NULL, so inserting NULL makes SQLite choose the
        // next rowid. The expected column in onValidateSchema is likewise nullable, with
        // primary-key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `did_table` (`verificationStatus` TEXT NOT NULL, `did_id` INTEGER, `didOwner` INTEGER, `didNumber` TEXT NOT NULL, `didPrefix` TEXT, `expiredDate` TEXT NOT NULL, `orderDateTimestamp` INTEGER NOT NULL, `rate` REAL NOT NULL, `setupCost` REAL NOT NULL, `forwardedNumber` TEXT, `expireAfterInSec` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `didServiceType` TEXT NOT NULL, `type` TEXT NOT NULL, `monthlyRate` REAL NOT NULL, `quarterlyRate` REAL NOT NULL, `yearlyRate` REAL NOT NULL, `rejectReason` TEXT, `isAutoRenew` INTEGER NOT NULL, `needVerification` INTEGER NOT NULL, `restrictionMsg` TEXT, `countryName` TEXT NOT NULL, `countryISO2` TEXT NOT NULL, `unSubscribed` INTEGER NOT NULL, `socialMediaFlag` INTEGER NOT NULL, PRIMARY KEY(`did_id`))")
        // groupid is the key, so each group id has one row; _id is an ordinary NOT NULL column and
        // not unique. The key material columns and group_admins are nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`_id` INTEGER NOT NULL, `groupid` TEXT NOT NULL, `groupname` TEXT, `groupimage` TEXT, `number` TEXT NOT NULL, `creator` INTEGER NOT NULL, `member` INTEGER NOT NULL, `creatorNumber` TEXT NOT NULL, `group_type` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `group_private_key` TEXT, `is_encrypted_group` INTEGER NOT NULL, `is_broadcast_group` INTEGER NOT NULL, `group_admins` TEXT, PRIMARY KEY(`groupid`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid` ON `group_table` (`groupid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupname` ON `group_table` (`groupname`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_number` ON `group_table` (`number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_group_admins` ON `group_table` (`group_admins`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_is_encrypted_group` ON `group_table` (`is_encrypted_group`)")
        // Both composite indexes lead with groupid, so a query filtering on groupid alone, or on
        // groupid with number or with member, can use them.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid_number` ON `group_table` (`groupid`, `number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_table_groupid_member` ON `group_table` (`groupid`, `member`)")
        // Unlike block and group_table, this table is keyed on _id. _id is a NOT NULL INTEGER
        // named in PRIMARY KEY, which makes it a rowid alias without AUTOINCREMENT. New ids are
        // one above the current maximum, so with rows 1 to 5, deleting 5 lets the next insert
        // receive 5 again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_message_eligible_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `groupid` TEXT, `eligibleCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // Keyed by number, so each number holds at most one row. location_request_expire_time is
        // the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_request_table` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `location_request_expire_time` INTEGER, PRIMARY KEY(`number`))")
        // callerid is the primary key, so each message row is identified by its callerid text and
        // an insert with an existing callerid conflicts; _id is not part of the key. The table has
        // 36 columns, which is also the initial capacity of the expected-column map in
        // onValidateSchema. groupid, filepath and received may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER NOT NULL, `groupid` TEXT, `filepath` TEXT, `messagetype` INTEGER NOT NULL, `deliverystatus` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `received` INTEGER, `editcount` INTEGER NOT NULL, `futuresendtime` INTEGER NOT NULL, `send_original_timestamp` INTEGER NOT NULL, `seentime` INTEGER NOT NULL, `query_id` TEXT, `mime_type` TEXT, `is_decrypted` INTEGER NOT NULL, `is_encrypted` INTEGER NOT NULL, `ocid` TEXT, `qcid` TEXT, `quote_preview_content` TEXT, `quote_from_user` TEXT, `quote_file_path` TEXT, `is_emo_only` INTEGER NOT NULL, `long_message` TEXT, `is_im_ready_for_view` INTEGER NOT NULL, `burn_timer_millis` INTEGER NOT NULL, `burn__scheduled_timestamp` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, `display_time` INTEGER NOT NULL, `link_preview_info` TEXT, `test` INTEGER NOT NULL, `is_confined` INTEGER NOT NULL, `importance_status` INTEGER NOT NULL, `broadcast_message_id` TEXT, `is_broadcast_message` INTEGER NOT NULL, PRIMARY KEY(`callerid`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_groupid` ON `messages` (`groupid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_number` ON `messages` (`number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_mime_type` ON `messages` (`mime_type`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_date` ON `messages` (`date`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_is_im_ready_for_view` ON `messages` (`is_im_ready_for_view`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_is_encrypted` ON `messages` (`is_encrypted`)")
        // This composite index covers five columns in this order. SQLite can use it when a query
        // constrains a leading run of them, for example number alone or number with groupid, but
        // not for groupid alone. Validation compares the column list in order, so reordering the
        // columns here requires the same change in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_number_groupid_is_encrypted_is_im_ready_for_view_date` ON `messages` (`number`, `groupid`, `is_encrypted`, `is_im_ready_for_view`, `date`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_callerid` ON `messages` (`callerid`)")
        // hidden_message has an AUTOINCREMENT _id and no other key or index, so nothing prevents
        // two rows for the same number or groupid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `groupid` TEXT, `is_encrypted` INTEGER NOT NULL, `pin_code` TEXT, `is_group_chat` INTEGER NOT NULL)")
        // The text key pairId identifies each row; userId and groupId may both be NULL, while
        // fromTime and toTime are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imTimePair` (`pairId` TEXT NOT NULL, `userId` TEXT, `groupId` TEXT, `fromTime` INTEGER NOT NULL, `toTime` INTEGER NOT NULL, PRIMARY KEY(`pairId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_userId` ON `imTimePair` (`userId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_groupId` ON `imTimePair` (`groupId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime` ON `imTimePair` (`fromTime`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_toTime` ON `imTimePair` (`toTime`)")
        // The (fromTime, toTime) index sits alongside single-column indexes on both times. Each of
        // the five indexes must appear with the same name in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime_toTime` ON `imTimePair` (`fromTime`, `toTime`)")
        // Stores a text id and a nullable text value, one row per id, because id is the primary
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `persistent` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))")
        // id is a rowid alias without AUTOINCREMENT. from_date and to_date may be NULL, while
        // is_group_chat may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_history_time_table` (`id` INTEGER NOT NULL, `group_or_user` TEXT, `from_date` INTEGER, `to_date` INTEGER, `is_group_chat` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite primary key (callerid, number) lets the same callerid appear once for each
        // of several numbers, but each pair only once. Validation encodes this as primary-key
        // position 1 for callerid and 2 for number, in the order the PRIMARY KEY clause lists
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_status_table` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `number` TEXT NOT NULL, `delivery_time` INTEGER NOT NULL, `seen_time` INTEGER NOT NULL, PRIMARY KEY(`callerid`, `number`))")
        // Keyed by callerid alone, so two rows sharing a callerid cannot coexist. groupid is NOT
        // NULL here, whereas the messages table allows it to be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `multipartmessages` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `calleridlocal` TEXT, `number` TEXT NOT NULL, `groupid` TEXT NOT NULL, `date` INTEGER NOT NULL, `multipart_number` INTEGER NOT NULL, `is_decrypted` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `is_outgoing` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, PRIMARY KEY(`callerid`))")
        // call_rate is TEXT in this table, while the log table has a REAL column of the same name.
        // Each table is validated against its own declared type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rate_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT NOT NULL, `operator` TEXT NOT NULL, `call_rate` TEXT NOT NULL)")
        // Apart from the AUTOINCREMENT _id, every recharge column is NOT NULL and has no default.
        // Each insert must therefore supply amount, currency_code, transaction_id, payment_method,
        // status and refund_text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recharge_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `status` INTEGER NOT NULL, `refund_text` TEXT NOT NULL)")
        // One retry row per callerid. exact_retry_time, number and id may be NULL, but retry_time,
        // retry_count and type may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `retry` (`callerid` TEXT NOT NULL, `number` TEXT, `exact_retry_time` INTEGER, `retry_time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` TEXT, PRIMARY KEY(`callerid`))")
        // Apart from _id, every column is nullable TEXT, including the time, balance and minute
        // fields. SQLite therefore compares them as text: for example, '10' sorts before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_packages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_id` TEXT, `package_name` TEXT, `package_value` TEXT, `package_activation_time` TEXT, `package_deactivation_time` TEXT, `group_id` TEXT, `thumbnail` TEXT, `valid_till` TEXT, `subtitle` TEXT, `unused_balance` TEXT, `available_minutes` TEXT, `package_type` TEXT, `unused_minutes` TEXT)")
        // number is NOT NULL but not unique. The only key is the AUTOINCREMENT _id and all five
        // indexes are non-unique, so several rows may carry the same number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT, `presencestate` INTEGER NOT NULL, `presencenote` TEXT, `subscriberimagehash` TEXT, `last_online_time` INTEGER, `isfavourite` INTEGER NOT NULL, `buddy_public_key` TEXT, `buddy_seed` TEXT, `callerid` TEXT)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_number` ON `subscriber` (`number`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_lookup_key` ON `subscriber` (`lookup_key`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_presencestate` ON `subscriber` (`presencestate`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_callerid` ON `subscriber` (`callerid`)")
        // The (number, presencestate) index serves queries that filter on number or on number with
        // presencestate; presencestate on its own uses the single-column index above.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriber_number_presencestate` ON `subscriber` (`number`, `presencestate`)")
        // Rows are keyed by an AUTOINCREMENT _id; lookup_key is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_lookup_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `lookup_key` TEXT)")
        // This unique index rejects a second row with the same non-NULL lookup_key. SQLite treats
        // NULLs as distinct in a unique index, so any number of rows may have a NULL lookup_key.
        // onValidateSchema expects this index with its unique flag set to true.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_subscriber_lookup_table_lookup_key` ON `subscriber_lookup_table` (`lookup_key`)")
        // Every topuplog column is NOT NULL; topupid is a plain integer and not a key, so repeated
        // topupid values are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topuplog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topupid` INTEGER NOT NULL, `number` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL)")
        // Keyed by number, so a number has at most one row. callerId is nullable and not indexed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `burn_message_info` (`callerId` TEXT, `number` TEXT NOT NULL, `entry_type` INTEGER NOT NULL, `burn_entry_time` INTEGER NOT NULL, `burn_time` INTEGER NOT NULL, `burn_timer_index` INTEGER NOT NULL, `messagetype` INTEGER NOT NULL, PRIMARY KEY(`number`))")
        // One timer row per target text; both numeric columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `burn_timers` (`target` TEXT NOT NULL, `burn_timer_selection_index` INTEGER NOT NULL, `burn_time_millis` INTEGER NOT NULL, PRIMARY KEY(`target`))")
        // The two DEFAULT 1 clauses give 1 to rows inserted without group_notification_allowed or
        // call_sound. onValidateSchema expects the default text "1" for both, so these defaults
        // must stay in step with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_notification_param` (`target` TEXT NOT NULL, `call_ring_tone` TEXT, `call_vibration` INTEGER NOT NULL, `popup_notification` INTEGER NOT NULL, `message_ring_tone` TEXT, `message_vibration` INTEGER NOT NULL, `notification_id` TEXT, `custom_notification_enable` INTEGER NOT NULL, `group_notification_allowed` INTEGER NOT NULL DEFAULT 1, `call_sound` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`target`))")
        // Reactions are keyed by an AUTOINCREMENT id; ocid and sender may be NULL, so nothing here
        // links a reaction row to a messages row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocid` TEXT, `sender` TEXT, `reaction_time` INTEGER NOT NULL, `reaction_index` INTEGER NOT NULL)")
        // Column names such as FileURL and Sender keep mixed case. TableInfo keys columns by the
        // names SQLite reports, which keep the declared spelling, so changing the case here would
        // fail validation. voiceMailID is the primary key and the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_mail` (`FileURL` TEXT, `Receiver` TEXT, `ReadTimeStamp` TEXT, `status` TEXT, `voiceMailID` TEXT NOT NULL, `Sender` TEXT, `ReceivedTimeStamp` TEXT, `FileName` TEXT, PRIMARY KEY(`voiceMailID`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_mail_voiceMailID` ON `voice_mail` (`voiceMailID`)")
        // One row per number_group_id text, holding a required integer status.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_notification_status` (`number_group_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL, PRIMARY KEY(`number_group_id`))")
        // Purchases are keyed by an AUTOINCREMENT _id, and every other column is NOT NULL,
        // including retryCount.
        db.execSQL("CREATE TABLE IF NOT EXISTS `googleinapppurchase` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `token` TEXT NOT NULL, `product_id` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)")
        // shortcut_id is the key and the only required column; group_id and number may both be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut_entity` (`group_id` TEXT, `number` TEXT, `shortcut_id` TEXT NOT NULL, PRIMARY KEY(`shortcut_id`))")
        // id is AUTOINCREMENT but lacks NOT NULL, so validation expects notNull false for it, and
        // inserting NULL lets SQLite assign the next id. The date and time parts are stored as
        // separate required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_roaming_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `millisecond` INTEGER NOT NULL, `uri` TEXT)")
        // Keyed by processed_number. The three status and time integers are required; name and
        // caller_id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_sender_entity` (`processed_number` TEXT NOT NULL, `name` TEXT, `caller_id` TEXT, `is_number_in_native_db` INTEGER NOT NULL, `subscriber_sending_status` INTEGER NOT NULL, `un_subscriber_sending_status` INTEGER NOT NULL, `last_send_time` INTEGER NOT NULL, PRIMARY KEY(`processed_number`))")
        // id is a rowid alias without AUTOINCREMENT, so a row inserted with an explicit id keeps
        // it, and an insert whose id already exists conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the schema hash that Room checks on open. It is created here but
        // not dropped by dropAllTables, so after a destructive rebuild the INSERT OR REPLACE below
        // overwrites the old row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, replacing the previous hash
        // instead of adding another. This text must match the first of the two hashes passed to
        // RoomOpenHelper at the end of createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '908b3a5eccb86055121553a31a1f003f')")
      }

      // Runs in Room's destructive fallback, before createAllTables rebuilds everything. Dropping
      // a table also drops its indexes, so no DROP INDEX statements are needed, and IF EXISTS
      // keeps the drop from failing on a file that lacks some of these tables. room_master_table
      // is left in place.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `block`")
        db.execSQL("DROP TABLE IF EXISTS `log`")
        db.execSQL("DROP TABLE IF EXISTS `contacts`")
        db.execSQL("DROP TABLE IF EXISTS `did_table`")
        db.execSQL("DROP TABLE IF EXISTS `group_table`")
        db.execSQL("DROP TABLE IF EXISTS `group_message_eligible_table`")
        db.execSQL("DROP TABLE IF EXISTS `location_request_table`")
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        db.execSQL("DROP TABLE IF EXISTS `hidden_message`")
        db.execSQL("DROP TABLE IF EXISTS `imTimePair`")
        db.execSQL("DROP TABLE IF EXISTS `persistent`")
        db.execSQL("DROP TABLE IF EXISTS `message_history_time_table`")
        db.execSQL("DROP TABLE IF EXISTS `message_status_table`")
        db.execSQL("DROP TABLE IF EXISTS `multipartmessages`")
        db.execSQL("DROP TABLE IF EXISTS `rate_table`")
        db.execSQL("DROP TABLE IF EXISTS `recharge_table`")
        db.execSQL("DROP TABLE IF EXISTS `retry`")
        db.execSQL("DROP TABLE IF EXISTS `subscribed_packages`")
        db.execSQL("DROP TABLE IF EXISTS `subscriber`")
        db.execSQL("DROP TABLE IF EXISTS `subscriber_lookup_table`")
        db.execSQL("DROP TABLE IF EXISTS `topuplog`")
        db.execSQL("DROP TABLE IF EXISTS `burn_message_info`")
        db.execSQL("DROP TABLE IF EXISTS `burn_timers`")
        db.execSQL("DROP TABLE IF EXISTS `custom_notification_param`")
        db.execSQL("DROP TABLE IF EXISTS `reaction`")
        db.execSQL("DROP TABLE IF EXISTS `voice_mail`")
        db.execSQL("DROP TABLE IF EXISTS `message_notification_status`")
        db.execSQL("DROP TABLE IF EXISTS `googleinapppurchase`")
        db.execSQL("DROP TABLE IF EXISTS `shortcut_entity`")
        db.execSQL("DROP TABLE IF EXISTS `schedule_roaming_item`")
        db.execSQL("DROP TABLE IF EXISTS `subscriber_sender_entity`")
        db.execSQL("DROP TABLE IF EXISTS `newsfeed`")
        // mCallbacks holds the callbacks registered on the builder and may be null. The index loop
        // calls each callback's onDestructiveMigration in registration order, after all 32 drops,
        // so callbacks see a database without these tables.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Runs once after createAllTables on a newly created file. It only forwards to the
      // registered callbacks in registration order, so any first-run setup lives in those
      // callbacks.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // Runs before migrations. It removes Room's full-text-search content sync triggers so that
      // migrations can change tables without those triggers firing. None of the 32 tables here is
      // an FTS table, so a file built by createAllTables has no such triggers to remove.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        androidx.room.util.dropFtsSyncTriggers(db)
      }

      // Left empty: Room's own schema validation and identity update are the only work done after
      // migrations.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Runs on every open, after Room's identity check has passed.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is assigned before anything else, so that the tracker set-up and callback code
        // reached from here see the live connection.
        mDatabase = db
        // The invalidation tracker is set up on this connection before any callback's onOpen runs,
        // so it is ready before callback code can touch the tables.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Builds the expected TableInfo for each table in turn, reads the actual one from the file
      // and returns a failed result at the first mismatch, naming that table, its entity class and
      // both descriptions; later tables are not checked. Room calls this after migrations and when
      // a file lacks a master table. A failed result makes Room throw instead of opening the
      // database.
      override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // The map capacity equals the column count, two for block; every later map follows the
        // same rule.
        val _columnsBlock: HashMap<String, TableInfo.Column> = HashMap(2)
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position and
        // default value. Position 0 means the column is not part of the key, and 1 upward gives
        // its place within the key. Here _id gets 0 and number gets 1, matching PRIMARY
        // KEY(number).
        _columnsBlock.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlock.put("number", TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // block declares no foreign keys and no indexes, so both expected sets are empty. An index
        // added to the file by other means therefore makes this comparison fail.
        val _foreignKeysBlock: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBlock: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBlock: TableInfo = TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock)
        val _existingBlock: TableInfo = TableInfo.read(db, "block")
        // equals compares the table name, columns, foreign keys and indexes. The failure text
        // prints both sides, so the differing column or index can be found by comparing the
        // Expected and Found blocks.
        if (!_infoBlock.equals(_existingBlock)) {
          return ValidationResult(false,
              "block(com.solnetro.base.data.db.entities.Block).\n"
                  + " Expected:\n" + _infoBlock + "\n"
                  + " Found:\n" + _existingBlock)
        }
        // The capacity 14 matches the 14 log columns. _id takes primary-key position 1 because the
        // DDL declares it PRIMARY KEY inline.
        val _columnsLog: HashMap<String, TableInfo.Column> = HashMap(14)
        _columnsLog.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("callId", TableInfo.Column("callId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("call_type", TableInfo.Column("call_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("call_rate", TableInfo.Column("call_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("is_video_call", TableInfo.Column("is_video_call", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("processed_number", TableInfo.Column("processed_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("record_file_path", TableInfo.Column("record_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Defaults are compared as text: DEFAULT 0 in the DDL is expected here as "0". Changing
        // the DDL to DEFAULT 1 while leaving "0" here fails validation whenever it runs.
        _columnsLog.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLog.put("consecutive_id", TableInfo.Column("consecutive_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        // Index arguments are name, unique flag, column list and one sort order per column; all
        // six log indexes are non-unique and ascending.
        val _indicesLog: HashSet<TableInfo.Index> = HashSet(6)
        _indicesLog.add(TableInfo.Index("index_log_number", false, listOf("number"), listOf("ASC")))
        _indicesLog.add(TableInfo.Index("index_log_callId", false, listOf("callId"), listOf("ASC")))
        _indicesLog.add(TableInfo.Index("index_log_consecutive_id", false, listOf("consecutive_id"), listOf("ASC")))
        _indicesLog.add(TableInfo.Index("index_log_call_type", false, listOf("call_type"), listOf("ASC")))
        // In a composite index, columns and orders pair up by position: number with the first ASC,
        // processed_number with the second.
        _indicesLog.add(TableInfo.Index("index_log_number_processed_number", false, listOf("number", "processed_number"), listOf("ASC", "ASC")))
        _indicesLog.add(TableInfo.Index("index_log_processed_number", false, listOf("processed_number"), listOf("ASC")))
        val _infoLog: TableInfo = TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog)
        val _existingLog: TableInfo = TableInfo.read(db, "log")
        if (!_infoLog.equals(_existingLog)) {
          return ValidationResult(false,
              "log(com.solnetro.base.data.db.entities.callLog.CallLog).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog)
        }
        // Expected shape for contacts: 19 columns, six non-unique indexes and no foreign keys.
        val _columnsContacts: HashMap<String, TableInfo.Column> = HashMap(19)
        _columnsContacts.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("contact_id", TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("photo_uri", TableInfo.Column("photo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // processed_number alone carries primary-key position 1, matching PRIMARY
        // KEY(processed_number) in the DDL.
        _columnsContacts.put("processed_number", TableInfo.Column("processed_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_favourite", TableInfo.Column("is_favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("publicKey", TableInfo.Column("publicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("seed", TableInfo.Column("seed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("designation", TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("officeName", TableInfo.Column("officeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("isSignedUp", TableInfo.Column("isSignedUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("profilePicture", TableInfo.Column("profilePicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("profileHash", TableInfo.Column("profileHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("sortOrder", TableInfo.Column("sortOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("isBlocked", TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContacts: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesContacts: HashSet<TableInfo.Index> = HashSet(6)
        _indicesContacts.add(TableInfo.Index("index_contacts_processed_number", false, listOf("processed_number"), listOf("ASC")))
        _indicesContacts.add(TableInfo.Index("index_contacts_number", false, listOf("number"), listOf("ASC")))
        _indicesContacts.add(TableInfo.Index("index_contacts_phoneNumber", false, listOf("phoneNumber"), listOf("ASC")))
        _indicesContacts.add(TableInfo.Index("index_contacts_lookup_key", false, listOf("lookup_key"), listOf("ASC")))
        _indicesContacts.add(TableInfo.Index("index_contacts_profilePicture", false, listOf("profilePicture"), listOf("ASC")))
        _indicesContacts.add(TableInfo.Index("index_contacts_number_processed_number", false, listOf("number", "processed_number"), listOf("ASC", "ASC")))
        val _infoContacts: TableInfo = TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts)
        val _existingContacts: TableInfo = TableInfo.read(db, "contacts")
        if (!_infoContacts.equals(_existingContacts)) {
          return ValidationResult(false,
              "contacts(com.solnetro.base.data.db.entities.Contact).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts)
        }
        // Expected shape for did_table: 25 columns and no indexes, so an index created on this
        // table outside this schema would fail validation.
        val _columnsDid: HashMap<String, TableInfo.Column> = HashMap(25)
        _columnsDid.put("verificationStatus", TableInfo.Column("verificationStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // did_id is expected as nullable, with notNull false, yet with primary-key position 1.
        // This mirrors the DDL, which leaves NOT NULL off the key column.
        _columnsDid.put("did_id", TableInfo.Column("did_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("didOwner", TableInfo.Column("didOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("didNumber", TableInfo.Column("didNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("didPrefix", TableInfo.Column("didPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("expiredDate", TableInfo.Column("expiredDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("orderDateTimestamp", TableInfo.Column("orderDateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("rate", TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("setupCost", TableInfo.Column("setupCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("forwardedNumber", TableInfo.Column("forwardedNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("expireAfterInSec", TableInfo.Column("expireAfterInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("expireTimestamp", TableInfo.Column("expireTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("didServiceType", TableInfo.Column("didServiceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("monthlyRate", TableInfo.Column("monthlyRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("quarterlyRate", TableInfo.Column("quarterlyRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("yearlyRate", TableInfo.Column("yearlyRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("rejectReason", TableInfo.Column("rejectReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("isAutoRenew", TableInfo.Column("isAutoRenew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("needVerification", TableInfo.Column("needVerification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("restrictionMsg", TableInfo.Column("restrictionMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("countryName", TableInfo.Column("countryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("countryISO2", TableInfo.Column("countryISO2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("unSubscribed", TableInfo.Column("unSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDid.put("socialMediaFlag", TableInfo.Column("socialMediaFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDid: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDid: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDid: TableInfo = TableInfo("did_table", _columnsDid, _foreignKeysDid, _indicesDid)
        val _existingDid: TableInfo = TableInfo.read(db, "did_table")
        if (!_infoDid.equals(_existingDid)) {
          return ValidationResult(false,
              "did_table(com.solnetro.base.data.model.did.DIDV3).\n"
                  + " Expected:\n" + _infoDid + "\n"
                  + " Found:\n" + _existingDid)
        }
        // Expected shape for group_table: 15 columns and seven non-unique indexes.
        val _columnsGroup: HashMap<String, TableInfo.Column> = HashMap(15)
        _columnsGroup.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // groupid carries primary-key position 1; _id above has 0 because it is not part of the
        // key.
        _columnsGroup.put("groupid", TableInfo.Column("groupid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("groupname", TableInfo.Column("groupname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("groupimage", TableInfo.Column("groupimage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("creator", TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("member", TableInfo.Column("member", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("creatorNumber", TableInfo.Column("creatorNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("group_type", TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("buddy_public_key", TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("buddy_seed", TableInfo.Column("buddy_seed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("group_private_key", TableInfo.Column("group_private_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("is_encrypted_group", TableInfo.Column("is_encrypted_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("is_broadcast_group", TableInfo.Column("is_broadcast_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("group_admins", TableInfo.Column("group_admins", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroup: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGroup: HashSet<TableInfo.Index> = HashSet(7)
        _indicesGroup.add(TableInfo.Index("index_group_table_groupid", false, listOf("groupid"), listOf("ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_groupname", false, listOf("groupname"), listOf("ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_number", false, listOf("number"), listOf("ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_group_admins", false, listOf("group_admins"), listOf("ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_is_encrypted_group", false, listOf("is_encrypted_group"), listOf("ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_groupid_number", false, listOf("groupid", "number"), listOf("ASC", "ASC")))
        _indicesGroup.add(TableInfo.Index("index_group_table_groupid_member", false, listOf("groupid", "member"), listOf("ASC", "ASC")))
        val _infoGroup: TableInfo = TableInfo("group_table", _columnsGroup, _foreignKeysGroup, _indicesGroup)
        val _existingGroup: TableInfo = TableInfo.read(db, "group_table")
        if (!_infoGroup.equals(_existingGroup)) {
          return ValidationResult(false,
              "group_table(com.solnetro.base.data.db.entities.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup)
        }
        // Expected shape for group_message_eligible_table: four columns, with _id as the only key
        // column and groupid the only nullable one.
        val _columnsGroupMessageEligibleTable: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsGroupMessageEligibleTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessageEligibleTable.put("callerid", TableInfo.Column("callerid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessageEligibleTable.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessageEligibleTable.put("eligibleCount", TableInfo.Column("eligibleCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupMessageEligibleTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGroupMessageEligibleTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoGroupMessageEligibleTable: TableInfo = TableInfo("group_message_eligible_table", _columnsGroupMessageEligibleTable,
            _foreignKeysGroupMessageEligibleTable, _indicesGroupMessageEligibleTable)
        val _existingGroupMessageEligibleTable: TableInfo = TableInfo.read(db, "group_message_eligible_table")
        if (!_infoGroupMessageEligibleTable.equals(_existingGroupMessageEligibleTable)) {
          return ValidationResult(false,
              "group_message_eligible_table(com.solnetro.base.data.db.entities.GroupMessageEligible).\n"
                  + " Expected:\n" + _infoGroupMessageEligibleTable + "\n"
                  + " Found:\n" + _existingGroupMessageEligibleTable)
        }
        // Expected shape for location_request_table: number is the key and _id is a required
        // non-key column.
        val _columnsLocationRequestTable: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsLocationRequestTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocationRequestTable.put("number", TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The expiry time is the only column expected as nullable, matching the DDL, which gives
        // it no NOT NULL.
        _columnsLocationRequestTable.put("location_request_expire_time", TableInfo.Column("location_request_expire_time", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocationRequestTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocationRequestTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLocationRequestTable: TableInfo = TableInfo("location_request_table", _columnsLocationRequestTable, _foreignKeysLocationRequestTable,
            _indicesLocationRequestTable)
        val _existingLocationRequestTable: TableInfo = TableInfo.read(db, "location_request_table")
        if (!_infoLocationRequestTable.equals(_existingLocationRequestTable)) {
          return ValidationResult(false,
              "location_request_table(com.solnetro.base.data.db.entities.LocationRequest).\n"
                  + " Expected:\n" + _infoLocationRequestTable + "\n"
                  + " Found:\n" + _existingLocationRequestTable)
        }
        // Expected shape for messages: 36 columns and eight indexes, the largest table checked
        // here.
        val _columnsMessages: HashMap<String, TableInfo.Column> = HashMap(36)
        _columnsMessages.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("filepath", TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messagetype", TableInfo.Column("messagetype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("deliverystatus", TableInfo.Column("deliverystatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("notification", TableInfo.Column("notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("received", TableInfo.Column("received", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("editcount", TableInfo.Column("editcount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("futuresendtime", TableInfo.Column("futuresendtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("send_original_timestamp", TableInfo.Column("send_original_timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("seentime", TableInfo.Column("seentime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("query_id", TableInfo.Column("query_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("mime_type", TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_decrypted", TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("ocid", TableInfo.Column("ocid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("qcid", TableInfo.Column("qcid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("quote_preview_content", TableInfo.Column("quote_preview_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("quote_from_user", TableInfo.Column("quote_from_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("quote_file_path", TableInfo.Column("quote_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_emo_only", TableInfo.Column("is_emo_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("long_message", TableInfo.Column("long_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_im_ready_for_view", TableInfo.Column("is_im_ready_for_view", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("burn_timer_millis", TableInfo.Column("burn_timer_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("burn__scheduled_timestamp", TableInfo.Column("burn__scheduled_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // callerid carries primary-key position 1, so the messages key is the text callerid rather
        // than the integer _id.
        _columnsMessages.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messagecontent", TableInfo.Column("messagecontent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("display_time", TableInfo.Column("display_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("link_preview_info", TableInfo.Column("link_preview_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("test", TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_confined", TableInfo.Column("is_confined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("importance_status", TableInfo.Column("importance_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("broadcast_message_id", TableInfo.Column("broadcast_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_broadcast_message", TableInfo.Column("is_broadcast_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMessages: HashSet<TableInfo.Index> = HashSet(8)
        _indicesMessages.add(TableInfo.Index("index_messages_groupid", false, listOf("groupid"), listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_number", false, listOf("number"), listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_mime_type", false, listOf("mime_type"), listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_date", false, listOf("date"), listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_is_im_ready_for_view", false, listOf("is_im_ready_for_view"), listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_is_encrypted", false, listOf("is_encrypted"), listOf("ASC")))
        // The composite index is expected with exactly these five columns in this order, each
        // ascending. Equality depends on the order, so (groupid, number, ...) would not match.
        _indicesMessages.add(TableInfo.Index("index_messages_number_groupid_is_encrypted_is_im_ready_for_view_date", false,
            listOf("number", "groupid", "is_encrypted", "is_im_ready_for_view", "date"), listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
        // The separate index on callerid is expected as well, even though callerid is already the
        // key; removing it from the DDL alone would fail validation.
        _indicesMessages.add(TableInfo.Index("index_messages_callerid", false, listOf("callerid"), listOf("ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = TableInfo.read(db, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return ValidationResult(false,
              "messages(com.solnetro.base.data.db.entities.message.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages)
        }
        // Expected shape for hidden_message: six columns and no indexes.
        val _columnsHiddenMessage: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsHiddenMessage.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiddenMessage.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiddenMessage.put("groupid", TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiddenMessage.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiddenMessage.put("pin_code", TableInfo.Column("pin_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiddenMessage.put("is_group_chat", TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHiddenMessage: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesHiddenMessage: HashSet<TableInfo.Index> = HashSet(0)
        val _infoHiddenMessage: TableInfo = TableInfo("hidden_message", _columnsHiddenMessage, _foreignKeysHiddenMessage, _indicesHiddenMessage)
        val _existingHiddenMessage: TableInfo = TableInfo.read(db, "hidden_message")
        if (!_infoHiddenMessage.equals(_existingHiddenMessage)) {
          return ValidationResult(false,
              "hidden_message(com.solnetro.base.data.db.entities.message.HiddenMessage).\n"
                  + " Expected:\n" + _infoHiddenMessage + "\n"
                  + " Found:\n" + _existingHiddenMessage)
        }
        // Expected shape for imTimePair: the text key pairId and five non-unique indexes.
        val _columnsImTimePair: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsImTimePair.put("pairId", TableInfo.Column("pairId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImTimePair.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImTimePair.put("groupId", TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImTimePair.put("fromTime", TableInfo.Column("fromTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImTimePair.put("toTime", TableInfo.Column("toTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImTimePair: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesImTimePair: HashSet<TableInfo.Index> = HashSet(5)
        _indicesImTimePair.add(TableInfo.Index("index_imTimePair_userId", false, listOf("userId"), listOf("ASC")))
        _indicesImTimePair.add(TableInfo.Index("index_imTimePair_groupId", false, listOf("groupId"), listOf("ASC")))
        _indicesImTimePair.add(TableInfo.Index("index_imTimePair_fromTime", false, listOf("fromTime"), listOf("ASC")))
        _indicesImTimePair.add(TableInfo.Index("index_imTimePair_toTime", false, listOf("toTime"), listOf("ASC")))
        // The pair index lists fromTime before toTime, matching the DDL's column order.
        _indicesImTimePair.add(TableInfo.Index("index_imTimePair_fromTime_toTime", false, listOf("fromTime", "toTime"), listOf("ASC", "ASC")))
        val _infoImTimePair: TableInfo = TableInfo("imTimePair", _columnsImTimePair, _foreignKeysImTimePair, _indicesImTimePair)
        val _existingImTimePair: TableInfo = TableInfo.read(db, "imTimePair")
        if (!_infoImTimePair.equals(_existingImTimePair)) {
          return ValidationResult(false,
              "imTimePair(com.solnetro.base.data.db.entities.ImTimePair).\n"
                  + " Expected:\n" + _infoImTimePair + "\n"
                  + " Found:\n" + _existingImTimePair)
        }
        // Expected shape for persistent: a required text key and a nullable text value.
        val _columnsPersistent: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsPersistent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersistent.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersistent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPersistent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPersistent: TableInfo = TableInfo("persistent", _columnsPersistent, _foreignKeysPersistent, _indicesPersistent)
        val _existingPersistent: TableInfo = TableInfo.read(db, "persistent")
        if (!_infoPersistent.equals(_existingPersistent)) {
          return ValidationResult(false,
              "persistent(com.solnetro.base.data.db.entities.Persistent).\n"
                  + " Expected:\n" + _infoPersistent + "\n"
                  + " Found:\n" + _existingPersistent)
        }
        // Expected shape for message_history_time_table: an integer key with nullable
        // group_or_user, from_date and to_date.
        val _columnsMessageHistoryTimeTable: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsMessageHistoryTimeTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageHistoryTimeTable.put("group_or_user", TableInfo.Column("group_or_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageHistoryTimeTable.put("from_date", TableInfo.Column("from_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageHistoryTimeTable.put("to_date", TableInfo.Column("to_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageHistoryTimeTable.put("is_group_chat", TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageHistoryTimeTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMessageHistoryTimeTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMessageHistoryTimeTable: TableInfo = TableInfo("message_history_time_table", _columnsMessageHistoryTimeTable,
            _foreignKeysMessageHistoryTimeTable, _indicesMessageHistoryTimeTable)
        val _existingMessageHistoryTimeTable: TableInfo = TableInfo.read(db, "message_history_time_table")
        if (!_infoMessageHistoryTimeTable.equals(_existingMessageHistoryTimeTable)) {
          return ValidationResult(false,
              "message_history_time_table(com.solnetro.base.data.db.entities.message.MessageHistoryTime).\n"
                  + " Expected:\n" + _infoMessageHistoryTimeTable + "\n"
                  + " Found:\n" + _existingMessageHistoryTimeTable)
        }
        // Expected shape for message_status_table: a two-column key over callerid and number.
        val _columnsMessageStatusTable: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsMessageStatusTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageStatusTable.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 places number second in the composite key. Swapping the positions would
        // describe PRIMARY KEY(number, callerid), which is a different table.
        _columnsMessageStatusTable.put("number", TableInfo.Column("number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageStatusTable.put("delivery_time", TableInfo.Column("delivery_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageStatusTable.put("seen_time", TableInfo.Column("seen_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageStatusTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMessageStatusTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMessageStatusTable: TableInfo = TableInfo("message_status_table", _columnsMessageStatusTable, _foreignKeysMessageStatusTable,
            _indicesMessageStatusTable)
        val _existingMessageStatusTable: TableInfo = TableInfo.read(db, "message_status_table")
        if (!_infoMessageStatusTable.equals(_existingMessageStatusTable)) {
          return ValidationResult(false,
              "message_status_table(com.solnetro.base.data.db.entities.message.MessageStatus).\n"
                  + " Expected:\n" + _infoMessageStatusTable + "\n"
                  + " Found:\n" + _existingMessageStatusTable)
        }
        // Expected shape for multipartmessages: 11 columns keyed by callerid, with no indexes.
        val _columnsMultipartmessages: HashMap<String, TableInfo.Column> = HashMap(11)
        _columnsMultipartmessages.put("_id", TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("calleridlocal", TableInfo.Column("calleridlocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // groupid is expected NOT NULL here, unlike in messages, so both the DDL and this flag
        // must change together.
        _columnsMultipartmessages.put("groupid", TableInfo.Column("groupid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("multipart_number", TableInfo.Column("multipart_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("is_decrypted", TableInfo.Column("is_decrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("total_parts", TableInfo.Column("total_parts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("is_outgoing", TableInfo.Column("is_outgoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipartmessages.put("messagecontent", TableInfo.Column("messagecontent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMultipartmessages: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMultipartmessages: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMultipartmessages: TableInfo = TableInfo("multipartmessages", _columnsMultipartmessages, _foreignKeysMultipartmessages,
            _indicesMultipartmessages)
        val _existingMultipartmessages: TableInfo = TableInfo.read(db, "multipartmessages")
        if (!_infoMultipartmessages.equals(_existingMultipartmessages)) {
          return ValidationResult(false,
              "multipartmessages(com.solnetro.base.data.db.entities.message.MultiPartMessage).\n"
                  + " Expected:\n" + _infoMultipartmessages + "\n"
                  + " Found:\n" + _existingMultipartmessages)
        }
        // Expected shape for rate_table: four columns, all required.
        val _columnsRateTable: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsRateTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRateTable.put("country", TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRateTable.put("operator", TableInfo.Column("operator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // call_rate is expected with TEXT type here, independently of the REAL call_rate checked
        // for log.
        _columnsRateTable.put("call_rate", TableInfo.Column("call_rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRateTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRateTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRateTable: TableInfo = TableInfo("rate_table", _columnsRateTable, _foreignKeysRateTable, _indicesRateTable)
        val _existingRateTable: TableInfo = TableInfo.read(db, "rate_table")
        if (!_infoRateTable.equals(_existingRateTable)) {
          return ValidationResult(false,
              "rate_table(com.solnetro.base.data.db.entities.Rate).\n"
                  + " Expected:\n" + _infoRateTable + "\n"
                  + " Found:\n" + _existingRateTable)
        }
        // Expected shape for recharge_table: seven required columns keyed by _id.
        val _columnsRechargeTable: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsRechargeTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("payment_method", TableInfo.Column("payment_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRechargeTable.put("refund_text", TableInfo.Column("refund_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRechargeTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRechargeTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRechargeTable: TableInfo = TableInfo("recharge_table", _columnsRechargeTable, _foreignKeysRechargeTable, _indicesRechargeTable)
        val _existingRechargeTable: TableInfo = TableInfo.read(db, "recharge_table")
        if (!_infoRechargeTable.equals(_existingRechargeTable)) {
          return ValidationResult(false,
              "recharge_table(com.solnetro.base.data.db.entities.recharge.Recharge).\n"
                  + " Expected:\n" + _infoRechargeTable + "\n"
                  + " Found:\n" + _existingRechargeTable)
        }
        // Expected shape for retry: seven columns keyed by the text callerid.
        val _columnsRetry: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsRetry.put("callerid", TableInfo.Column("callerid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRetry.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRetry.put("exact_retry_time", TableInfo.Column("exact_retry_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRetry.put("retry_time", TableInfo.Column("retry_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRetry.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRetry.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is a nullable text column that is not part of the key, despite its name.
        _columnsRetry.put("id", TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRetry: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRetry: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRetry: TableInfo = TableInfo("retry", _columnsRetry, _foreignKeysRetry, _indicesRetry)
        val _existingRetry: TableInfo = TableInfo.read(db, "retry")
        if (!_infoRetry.equals(_existingRetry)) {
          return ValidationResult(false,
              "retry(com.solnetro.base.data.db.entities.RetryEntry).\n"
                  + " Expected:\n" + _infoRetry + "\n"
                  + " Found:\n" + _existingRetry)
        }
        // Expected shape for subscribed_packages: 14 columns, of which only _id is required.
        val _columnsSubscribedPackages: HashMap<String, TableInfo.Column> = HashMap(14)
        _columnsSubscribedPackages.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_id", TableInfo.Column("package_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_name", TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_value", TableInfo.Column("package_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_activation_time", TableInfo.Column("package_activation_time", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_deactivation_time", TableInfo.Column("package_deactivation_time", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("valid_till", TableInfo.Column("valid_till", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("unused_balance", TableInfo.Column("unused_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("available_minutes", TableInfo.Column("available_minutes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("package_type", TableInfo.Column("package_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedPackages.put("unused_minutes", TableInfo.Column("unused_minutes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscribedPackages: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscribedPackages: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSubscribedPackages: TableInfo = TableInfo("subscribed_packages", _columnsSubscribedPackages, _foreignKeysSubscribedPackages,
            _indicesSubscribedPackages)
        val _existingSubscribedPackages: TableInfo = TableInfo.read(db, "subscribed_packages")
        if (!_infoSubscribedPackages.equals(_existingSubscribedPackages)) {
          return ValidationResult(false,
              "subscribed_packages(com.solnetro.base.data.db.entities.subscribe.SubscribedPackage).\n"
                  + " Expected:\n" + _infoSubscribedPackages + "\n"
                  + " Found:\n" + _existingSubscribedPackages)
        }
        // Expected shape for subscriber: 12 columns and five non-unique indexes.
        val _columnsSubscriber: HashMap<String, TableInfo.Column> = HashMap(12)
        _columnsSubscriber.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("presencestate", TableInfo.Column("presencestate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("presencenote", TableInfo.Column("presencenote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("subscriberimagehash", TableInfo.Column("subscriberimagehash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("last_online_time", TableInfo.Column("last_online_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("isfavourite", TableInfo.Column("isfavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("buddy_public_key", TableInfo.Column("buddy_public_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("buddy_seed", TableInfo.Column("buddy_seed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriber.put("callerid", TableInfo.Column("callerid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriber: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscriber: HashSet<TableInfo.Index> = HashSet(5)
        _indicesSubscriber.add(TableInfo.Index("index_subscriber_number", false, listOf("number"), listOf("ASC")))
        _indicesSubscriber.add(TableInfo.Index("index_subscriber_lookup_key", false, listOf("lookup_key"), listOf("ASC")))
        _indicesSubscriber.add(TableInfo.Index("index_subscriber_presencestate", false, listOf("presencestate"), listOf("ASC")))
        _indicesSubscriber.add(TableInfo.Index("index_subscriber_callerid", false, listOf("callerid"), listOf("ASC")))
        // The (number, presencestate) pair index must keep number first to match the DDL.
        _indicesSubscriber.add(TableInfo.Index("index_subscriber_number_presencestate", false, listOf("number", "presencestate"), listOf("ASC", "ASC")))
        val _infoSubscriber: TableInfo = TableInfo("subscriber", _columnsSubscriber, _foreignKeysSubscriber, _indicesSubscriber)
        val _existingSubscriber: TableInfo = TableInfo.read(db, "subscriber")
        if (!_infoSubscriber.equals(_existingSubscriber)) {
          return ValidationResult(false,
              "subscriber(com.solnetro.base.data.db.entities.subscribe.Subscriber).\n"
                  + " Expected:\n" + _infoSubscriber + "\n"
                  + " Found:\n" + _existingSubscriber)
        }
        // Expected shape for subscriber_lookup_table: three columns and one index.
        val _columnsSubscriberLookupTable: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsSubscriberLookupTable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberLookupTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberLookupTable.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriberLookupTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscriberLookupTable: HashSet<TableInfo.Index> = HashSet(1)
        // The second argument, true, marks this index as unique. A file whose index on lookup_key
        // is not unique fails validation even if the name and columns match.
        _indicesSubscriberLookupTable.add(TableInfo.Index("index_subscriber_lookup_table_lookup_key", true, listOf("lookup_key"), listOf("ASC")))
        val _infoSubscriberLookupTable: TableInfo = TableInfo("subscriber_lookup_table", _columnsSubscriberLookupTable,
            _foreignKeysSubscriberLookupTable, _indicesSubscriberLookupTable)
        val _existingSubscriberLookupTable: TableInfo = TableInfo.read(db, "subscriber_lookup_table")
        if (!_infoSubscriberLookupTable.equals(_existingSubscriberLookupTable)) {
          return ValidationResult(false,
              "subscriber_lookup_table(com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp).\n"
                  + " Expected:\n" + _infoSubscriberLookupTable + "\n"
                  + " Found:\n" + _existingSubscriberLookupTable)
        }
        // Expected shape for topuplog: six required columns keyed by _id.
        val _columnsTopuplog: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsTopuplog.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopuplog.put("topupid", TableInfo.Column("topupid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopuplog.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopuplog.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopuplog.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopuplog.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopuplog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTopuplog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTopuplog: TableInfo = TableInfo("topuplog", _columnsTopuplog, _foreignKeysTopuplog, _indicesTopuplog)
        val _existingTopuplog: TableInfo = TableInfo.read(db, "topuplog")
        if (!_infoTopuplog.equals(_existingTopuplog)) {
          return ValidationResult(false,
              "topuplog(com.solnetro.base.data.db.entities.topup.TopUpLog).\n"
                  + " Expected:\n" + _infoTopuplog + "\n"
                  + " Found:\n" + _existingTopuplog)
        }
        // Expected shape for burn_message_info: seven columns, with number as the key column and
        // callerId nullable.
        val _columnsBurnMessageInfo: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsBurnMessageInfo.put("callerId", TableInfo.Column("callerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("number", TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("entry_type", TableInfo.Column("entry_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("burn_entry_time", TableInfo.Column("burn_entry_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("burn_time", TableInfo.Column("burn_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("burn_timer_index", TableInfo.Column("burn_timer_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnMessageInfo.put("messagetype", TableInfo.Column("messagetype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBurnMessageInfo: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBurnMessageInfo: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBurnMessageInfo: TableInfo = TableInfo("burn_message_info", _columnsBurnMessageInfo, _foreignKeysBurnMessageInfo,
            _indicesBurnMessageInfo)
        val _existingBurnMessageInfo: TableInfo = TableInfo.read(db, "burn_message_info")
        if (!_infoBurnMessageInfo.equals(_existingBurnMessageInfo)) {
          return ValidationResult(false,
              "burn_message_info(com.solnetro.base.data.db.entities.burn.BurnMessageInfo).\n"
                  + " Expected:\n" + _infoBurnMessageInfo + "\n"
                  + " Found:\n" + _existingBurnMessageInfo)
        }
        // Expected shape for burn_timers: three required columns keyed by target.
        val _columnsBurnTimers: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsBurnTimers.put("target", TableInfo.Column("target", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnTimers.put("burn_timer_selection_index", TableInfo.Column("burn_timer_selection_index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBurnTimers.put("burn_time_millis", TableInfo.Column("burn_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBurnTimers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBurnTimers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBurnTimers: TableInfo = TableInfo("burn_timers", _columnsBurnTimers, _foreignKeysBurnTimers, _indicesBurnTimers)
        val _existingBurnTimers: TableInfo = TableInfo.read(db, "burn_timers")
        if (!_infoBurnTimers.equals(_existingBurnTimers)) {
          return ValidationResult(false,
              "burn_timers(com.solnetro.base.data.db.entities.burn.BurnTimer).\n"
                  + " Expected:\n" + _infoBurnTimers + "\n"
                  + " Found:\n" + _existingBurnTimers)
        }
        // Expected shape for custom_notification_param: ten columns keyed by target, two of them
        // with defaults.
        val _columnsCustomNotificationParam: HashMap<String, TableInfo.Column> = HashMap(10)
        _columnsCustomNotificationParam.put("target", TableInfo.Column("target", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("call_ring_tone", TableInfo.Column("call_ring_tone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("call_vibration", TableInfo.Column("call_vibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("popup_notification", TableInfo.Column("popup_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("message_ring_tone", TableInfo.Column("message_ring_tone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("message_vibration", TableInfo.Column("message_vibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("notification_id", TableInfo.Column("notification_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("custom_notification_enable", TableInfo.Column("custom_notification_enable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default "1" must match DEFAULT 1 in the DDL for this column, and likewise for
        // call_sound on the next line.
        _columnsCustomNotificationParam.put("group_notification_allowed", TableInfo.Column("group_notification_allowed", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationParam.put("call_sound", TableInfo.Column("call_sound", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomNotificationParam: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCustomNotificationParam: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCustomNotificationParam: TableInfo = TableInfo("custom_notification_param", _columnsCustomNotificationParam,
            _foreignKeysCustomNotificationParam, _indicesCustomNotificationParam)
        val _existingCustomNotificationParam: TableInfo = TableInfo.read(db, "custom_notification_param")
        if (!_infoCustomNotificationParam.equals(_existingCustomNotificationParam)) {
          return ValidationResult(false,
              "custom_notification_param(com.solnetro.base.data.db.entities.CustomNotificationParam).\n"
                  + " Expected:\n" + _infoCustomNotificationParam + "\n"
                  + " Found:\n" + _existingCustomNotificationParam)
        }
        // Expected shape for reaction: five columns keyed by the AUTOINCREMENT id.
        val _columnsReaction: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsReaction.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaction.put("ocid", TableInfo.Column("ocid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaction.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaction.put("reaction_time", TableInfo.Column("reaction_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaction.put("reaction_index", TableInfo.Column("reaction_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReaction: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesReaction: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReaction: TableInfo = TableInfo("reaction", _columnsReaction, _foreignKeysReaction, _indicesReaction)
        val _existingReaction: TableInfo = TableInfo.read(db, "reaction")
        if (!_infoReaction.equals(_existingReaction)) {
          return ValidationResult(false,
              "reaction(com.solnetro.base.data.db.entities.Reaction).\n"
                  + " Expected:\n" + _infoReaction + "\n"
                  + " Found:\n" + _existingReaction)
        }
        // Expected shape for voice_mail: eight columns keyed by voiceMailID, with one non-unique
        // index on that key column.
        val _columnsVoiceMail: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsVoiceMail.put("FileURL", TableInfo.Column("FileURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("Receiver", TableInfo.Column("Receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("ReadTimeStamp", TableInfo.Column("ReadTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("voiceMailID", TableInfo.Column("voiceMailID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("Sender", TableInfo.Column("Sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("ReceivedTimeStamp", TableInfo.Column("ReceivedTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoiceMail.put("FileName", TableInfo.Column("FileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVoiceMail: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesVoiceMail: HashSet<TableInfo.Index> = HashSet(1)
        _indicesVoiceMail.add(TableInfo.Index("index_voice_mail_voiceMailID", false, listOf("voiceMailID"), listOf("ASC")))
        val _infoVoiceMail: TableInfo = TableInfo("voice_mail", _columnsVoiceMail, _foreignKeysVoiceMail, _indicesVoiceMail)
        val _existingVoiceMail: TableInfo = TableInfo.read(db, "voice_mail")
        if (!_infoVoiceMail.equals(_existingVoiceMail)) {
          return ValidationResult(false,
              "voice_mail(com.solnetro.base.data.db.entities.VoiceMail).\n"
                  + " Expected:\n" + _infoVoiceMail + "\n"
                  + " Found:\n" + _existingVoiceMail)
        }
        // Expected shape for message_notification_status: a text key and one required integer.
        val _columnsMessageNotificationStatus: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsMessageNotificationStatus.put("number_group_id", TableInfo.Column("number_group_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageNotificationStatus.put("notification_status", TableInfo.Column("notification_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageNotificationStatus: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMessageNotificationStatus: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMessageNotificationStatus: TableInfo = TableInfo("message_notification_status", _columnsMessageNotificationStatus,
            _foreignKeysMessageNotificationStatus, _indicesMessageNotificationStatus)
        val _existingMessageNotificationStatus: TableInfo = TableInfo.read(db, "message_notification_status")
        if (!_infoMessageNotificationStatus.equals(_existingMessageNotificationStatus)) {
          return ValidationResult(false,
              "message_notification_status(com.solnetro.base.data.db.entities.message.MessageNotificationStatus).\n"
                  + " Expected:\n" + _infoMessageNotificationStatus + "\n"
                  + " Found:\n" + _existingMessageNotificationStatus)
        }
        // Expected shape for googleinapppurchase: five required columns keyed by _id.
        val _columnsGoogleinapppurchase: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsGoogleinapppurchase.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoogleinapppurchase.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoogleinapppurchase.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoogleinapppurchase.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoogleinapppurchase.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGoogleinapppurchase: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGoogleinapppurchase: HashSet<TableInfo.Index> = HashSet(0)
        val _infoGoogleinapppurchase: TableInfo = TableInfo("googleinapppurchase", _columnsGoogleinapppurchase, _foreignKeysGoogleinapppurchase,
            _indicesGoogleinapppurchase)
        val _existingGoogleinapppurchase: TableInfo = TableInfo.read(db, "googleinapppurchase")
        if (!_infoGoogleinapppurchase.equals(_existingGoogleinapppurchase)) {
          return ValidationResult(false,
              "googleinapppurchase(com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog).\n"
                  + " Expected:\n" + _infoGoogleinapppurchase + "\n"
                  + " Found:\n" + _existingGoogleinapppurchase)
        }
        // Expected shape for shortcut_entity: three columns, with shortcut_id as the only required
        // column and the key.
        val _columnsShortcutEntity: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsShortcutEntity.put("group_id", TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutEntity.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutEntity.put("shortcut_id", TableInfo.Column("shortcut_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShortcutEntity: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShortcutEntity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoShortcutEntity: TableInfo = TableInfo("shortcut_entity", _columnsShortcutEntity, _foreignKeysShortcutEntity, _indicesShortcutEntity)
        val _existingShortcutEntity: TableInfo = TableInfo.read(db, "shortcut_entity")
        if (!_infoShortcutEntity.equals(_existingShortcutEntity)) {
          return ValidationResult(false,
              "shortcut_entity(com.solnetro.base.data.db.entities.ShortcutEntity).\n"
                  + " Expected:\n" + _infoShortcutEntity + "\n"
                  + " Found:\n" + _existingShortcutEntity)
        }
        // Expected shape for schedule_roaming_item: eight columns and no indexes.
        val _columnsScheduleRoamingItem: HashMap<String, TableInfo.Column> = HashMap(8)
        // id is expected with notNull false and key position 1, matching the DDL's AUTOINCREMENT
        // key that omits NOT NULL.
        _columnsScheduleRoamingItem.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("year", TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("month", TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("day", TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("hour", TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("minute", TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("millisecond", TableInfo.Column("millisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleRoamingItem.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduleRoamingItem: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesScheduleRoamingItem: HashSet<TableInfo.Index> = HashSet(0)
        val _infoScheduleRoamingItem: TableInfo = TableInfo("schedule_roaming_item", _columnsScheduleRoamingItem, _foreignKeysScheduleRoamingItem,
            _indicesScheduleRoamingItem)
        val _existingScheduleRoamingItem: TableInfo = TableInfo.read(db, "schedule_roaming_item")
        if (!_infoScheduleRoamingItem.equals(_existingScheduleRoamingItem)) {
          return ValidationResult(false,
              "schedule_roaming_item(com.solnetro.base.data.db.entities.ScheduleRoamingItem).\n"
                  + " Expected:\n" + _infoScheduleRoamingItem + "\n"
                  + " Found:\n" + _existingScheduleRoamingItem)
        }
        // Expected shape for subscriber_sender_entity: seven columns keyed by processed_number.
        val _columnsSubscriberSenderEntity: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsSubscriberSenderEntity.put("processed_number", TableInfo.Column("processed_number", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("caller_id", TableInfo.Column("caller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("is_number_in_native_db", TableInfo.Column("is_number_in_native_db", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("subscriber_sending_status", TableInfo.Column("subscriber_sending_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("un_subscriber_sending_status", TableInfo.Column("un_subscriber_sending_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriberSenderEntity.put("last_send_time", TableInfo.Column("last_send_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriberSenderEntity: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscriberSenderEntity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSubscriberSenderEntity: TableInfo = TableInfo("subscriber_sender_entity", _columnsSubscriberSenderEntity,
            _foreignKeysSubscriberSenderEntity, _indicesSubscriberSenderEntity)
        val _existingSubscriberSenderEntity: TableInfo = TableInfo.read(db, "subscriber_sender_entity")
        if (!_infoSubscriberSenderEntity.equals(_existingSubscriberSenderEntity)) {
          return ValidationResult(false,
              "subscriber_sender_entity(com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity).\n"
                  + " Expected:\n" + _infoSubscriberSenderEntity + "\n"
                  + " Found:\n" + _existingSubscriberSenderEntity)
        }
        // Expected shape for newsfeed: three required columns keyed by id; this is the last table
        // checked.
        val _columnsNewsfeed: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsNewsfeed.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsfeed.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsfeed.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewsfeed: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesNewsfeed: HashSet<TableInfo.Index> = HashSet(0)
        val _infoNewsfeed: TableInfo = TableInfo("newsfeed", _columnsNewsfeed, _foreignKeysNewsfeed, _indicesNewsfeed)
        val _existingNewsfeed: TableInfo = TableInfo.read(db, "newsfeed")
        if (!_infoNewsfeed.equals(_existingNewsfeed)) {
          return ValidationResult(false,
              "newsfeed(com.solnetro.base.data.db.newsfeed.Newsfeed).\n"
                  + " Expected:\n" + _infoNewsfeed + "\n"
                  + " Found:\n" + _existingNewsfeed)
        }
        // Reached only when all 32 comparisons match. The null message means there is nothing to
        // report.
        return ValidationResult(true, null)
      }
    }, "908b3a5eccb86055121553a31a1f003f", "3801f22dcd13782fc416e97446a2176b")
    // The configuration carries the builder's context and file name; with a null name,
    // SupportSQLite opens an in-memory database. The callback is the RoomOpenHelper built above,
    // so every create, upgrade, downgrade and open event passes through the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The factory comes from the Room configuration, so a custom factory supplied to the builder
    // replaces the default framework SQLite helper here without any change to this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    // The helper is returned unopened; Room keeps it and opens the file on first access.
    return _helper
  }

  /**
   * Builds the tracker that records which tables change, so observers subscribed by table name can
   * be told.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because this schema has no FTS shadow tables and no views.
    val _shadowTablesMap: HashMap<String, String> = HashMap()
    val _viewTables: HashMap<String, Set<String>> = HashMap()
    // The 32 names must match the tables created in createAllTables exactly. Room rejects an
    // observer on a table that is not in this list.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "block", "log", "contacts",
        "did_table", "group_table", "group_message_eligible_table", "location_request_table",
        "messages", "hidden_message", "imTimePair", "persistent", "message_history_time_table",
        "message_status_table", "multipartmessages", "rate_table", "recharge_table", "retry",
        "subscribed_packages", "subscriber", "subscriber_lookup_table", "topuplog",
        "burn_message_info", "burn_timers", "custom_notification_param", "reaction", "voice_mail",
        "message_notification_status", "googleinapppurchase", "shortcut_entity",
        "schedule_roaming_item", "subscriber_sender_entity", "newsfeed")
  }

  /**
   * Empties all 32 tables while keeping their schema, their indexes and the master row.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes and the VACUUM below block.
    super.assertNotMainThread()
    // Taking writableDatabase opens the file if it is not open yet, which may run the create or
    // migration steps first.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The deletes run in one transaction. If any DELETE throws, endTransaction in the finally
      // block rolls all of them back, the checkpoint and VACUUM steps still run, and the exception
      // then propagates.
      super.beginTransaction()
      // No foreign keys link these tables, so the delete order is unconstrained. DELETE does not
      // reset AUTOINCREMENT counters in sqlite_sequence: if log's last _id was 57, the first log
      // row inserted after clearing gets 58.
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
      // Marks the transaction as successful so that endTransaction commits. If an exception skips
      // this line, endTransaction rolls back instead.
      super.setTransactionSuccessful()
    } finally {
      // Placed in finally so the transaction is closed even when a delete fails.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. When a caller's outer transaction is still open
      // after the endTransaction above, the rebuild is skipped and the file keeps its free pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each accessor returns the lazily created DAO from its field, building it on the first call;
   * every DAO accessor below works the same way.
   */
  override fun callLogDao(): CallLogDao = _callLogDao.value

  override fun subscriberDao(): SubscriberDao = _subscriberDao.value

  override fun subscriberLookUpDao(): SubscriberLookUpDao = _subscriberLookUpDao.value

  override fun messageDao(): MessageDao = _messageDao.value

  override fun messageNotificationStatusDao(): MessageNotificationStatusDao = _messageNotificationStatusDao.value

  override fun groupDao(): GroupDao = _groupDao.value

  override fun groupMessageEligibleDao(): GroupMessageEligibleDao = _groupMessageEligibleDao.value

  override fun imTimePairDao(): ImTimePairDao = _imTimePairDao.value

  override fun contactDao(): ContactDao = _contactDao.value

  override fun blockDao(): BlockDao = _blockDao.value

  override fun messageStatusDao(): MessageStatusDao = _messageStatusDao.value

  override fun reactionDao(): ReactionDao = _reactionDao.value

  override fun locationRequestDao(): LocationRequestDao = _locationRequestDao.value

  override fun didDao(): DIDDao = _dIDDao.value

  override fun voiceMailDao(): VoiceMailDao = _voiceMailDao.value

  override fun scheduleRoamingItemDao(): ScheduleRoamingItemDao = _scheduleRoamingItemDao.value

  override fun customNotificationParamsDao(): CustomNotificationParamsDao = _customNotificationParamsDao.value

  override fun googleInAppPurchaseDao(): GoogleInAppPurchaseDao = _googleInAppPurchaseDao.value

  override fun shortcutEntityDao(): ShortcutEntityDao = _shortcutEntityDao.value

  override fun subscriberSenderEntityDao(): SubscriberSenderEntityDao = _subscriberSenderEntityDao.value

  override fun hiddenMessageDao(): HiddenMessageDao = _hiddenMessageDao.value

  override fun persistentDao(): PersistentDao = _persistentDao.value

  override fun topUpLogDao(): TopUpLogDao = _topUpLogDao.value

  override fun rechargeDao(): RechargeDao = _rechargeDao.value

  override fun rateDao(): RateDao = _rateDao.value

  override fun messageHistoryTimeDao(): MessageHistoryTimeDao = _messageHistoryTimeDao.value

  override fun subscribedPackageDao(): SubscribedPackageDao = _subscribedPackageDao.value

  override fun burnMessageInfoDao(): BurnMessageInfoDao = _burnMessageInfoDao.value

  override fun burnTimerDao(): BurnTimerDao = _burnTimerDao.value

  override fun retryDao(): RetryDao = _retryDao.value

  override fun newsfeedDao(): NewsfeedDao = _newsfeedDao.value

  /**
   * Maps each DAO interface to the converter classes its implementation reports it needs. Room
   * uses this map while initialising the database to check that the builder supplied every
   * required converter, and throws when one is absent.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CallLogDao::class.java, CallLogDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriberDao::class.java, SubscriberDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriberLookUpDao::class.java, SubscriberLookUpDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_AppDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageNotificationStatusDao::class.java,
        MessageNotificationStatusDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupDao::class.java, GroupDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupMessageEligibleDao::class.java,
        GroupMessageEligibleDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImTimePairDao::class.java, ImTimePairDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContactDao::class.java, ContactDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlockDao::class.java, BlockDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageStatusDao::class.java, MessageStatusDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReactionDao::class.java, ReactionDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(LocationRequestDao::class.java, LocationRequestDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(DIDDao::class.java, DIDDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(VoiceMailDao::class.java, VoiceMailDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScheduleRoamingItemDao::class.java,
        ScheduleRoamingItemDao_AppDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomNotificationParamsDao::class.java,
        CustomNotificationParamsDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(GoogleInAppPurchaseDao::class.java, GoogleInAppPurchaseDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShortcutEntityDao::class.java, ShortcutEntityDao_AppDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriberSenderEntityDao::class.java, SubscriberSenderEntityDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(HiddenMessageDao::class.java, HiddenMessageDao_AppDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(PersistentDao::class.java, PersistentDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(TopUpLogDao::class.java, TopUpLogDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(RechargeDao::class.java, RechargeDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(RateDao::class.java, RateDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageHistoryTimeDao::class.java,
        MessageHistoryTimeDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscribedPackageDao::class.java, SubscribedPackageDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(BurnMessageInfoDao::class.java, BurnMessageInfoDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(BurnTimerDao::class.java, BurnTimerDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(RetryDao::class.java, RetryDao_BackUpDatabase_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewsfeedDao::class.java, NewsfeedDao_AppDatabase_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty set means no auto-migration requires a spec class.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations. Upgrading from an older schema version therefore depends on
   * migrations registered on the builder or on destructive fallback.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }
}
