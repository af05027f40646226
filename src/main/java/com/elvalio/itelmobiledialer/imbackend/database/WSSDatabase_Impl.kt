/*
 * Defines the Room database class behind a set of twelve tables: local key/value data, prekeys,
 * user devices, session records, sessions, sender keys, outgoing messages and their per-session
 * transmissions, received messages, and group distribution and group message rows.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, checks and opens the
 * schema, then hands it to the configured SQLite open helper factory. The invalidation tracker
 * watches the same twelve tables, clearAllTables empties them in one transaction, and each DAO
 * accessor lazily builds one DAO instance bound to this database. Every table list here (create,
 * drop, validate, track, clear) names the same twelve tables, so a table added or renamed in one
 * place must be changed in all of them.
 */
package com.elvalio.itelmobiledialer.imbackend.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.elvalio.itelmobiledialer.imbackend.database.dao.E2EGroupDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.E2EGroupDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.GroupMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.GroupMessageDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.LocalUserDataDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.LocalUserDataDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.MessageTransmissionDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.MessageTransmissionDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.OneTimePrekeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.OneTimePrekeyDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.ReceivedMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.ReceivedMessageDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.SendMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SendMessageDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.SenderKeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SenderKeyDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionRecordDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionRecordDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.SignedPreKeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SignedPreKeyDao_Impl
import com.elvalio.itelmobiledialer.imbackend.database.dao.UserDeviceDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.UserDeviceDao_Impl

import java.util.Arrays

/**
 * Concrete database whose only state is the twelve cached DAO references; the schema itself lives
 * in the SQL strings and TableInfo checks in createOpenHelper. The suppression covers the
 * deprecated Room APIs this class overrides or calls.
 */
@Suppress("DEPRECATION")
class WSSDatabase_Impl : WSSDatabase() {
  @Volatile
  private var _localUserDataDao: LocalUserDataDao? = null

  @Volatile
  private var _signedPreKeyDao: SignedPreKeyDao? = null

  @Volatile
  private var _oneTimePrekeyDao: OneTimePrekeyDao? = null

  @Volatile
  private var _userDeviceDao: UserDeviceDao? = null

  @Volatile
  private var _sessionRecordDao: SessionRecordDao? = null

  @Volatile
  private var _sendMessageDao: SendMessageDao? = null

  @Volatile
  private var _senderKeyDao: SenderKeyDao? = null

  @Volatile
  private var _sessionDao: SessionDao? = null

  @Volatile
  private var _messageTransmissionDao: MessageTransmissionDao? = null

  @Volatile
  private var _receivedMessageDao: ReceivedMessageDao? = null

  @Volatile
  private var _e2EGroupDao: E2EGroupDao? = null

  @Volatile
  private var _groupMessageDao: GroupMessageDao? = null

  /**
   * Builds the open helper that Room uses for every connection. The delegate supplies the create,
   * drop, open and validation steps; RoomOpenHelper decides when to call them by comparing the
   * stored schema version and identity hash with the values given here.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 is the schema version handed to the delegate; an existing file at a lower version goes
    // through migrations or, if allowed, through dropAllTables followed by createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      // Runs only on a fresh database file or after a destructive drop. IF NOT EXISTS keeps each
      // statement from failing if a table is already there, but it also means an existing table
      // with the wrong shape is left alone and is caught later by onValidateSchema.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Single-column text key as primary key, so writing the same key twice either conflicts or
        // replaces, depending on the DAO's insert strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_user_data` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `signed_prekey` (`signed_prekey_id` INTEGER NOT NULL, `record` TEXT, `signed_prekey_public_key` TEXT, PRIMARY KEY(`signed_prekey_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `one_time_prekey` (`pre_key_id` INTEGER NOT NULL, `record` TEXT, `publicKey` TEXT, PRIMARY KEY(`pre_key_id`))")
        // Composite primary key: one row per (user_id, user_device_id) pair, so the same user can
        // hold several device rows. last_verified is NOT NULL, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_device` (`user_id` TEXT NOT NULL, `user_device_id` INTEGER NOT NULL, `user_identity_public_key` TEXT, `device_name` TEXT, `last_verified` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `user_device_id`))")
        // Keyed by receiver and receiver device, mirroring user_device, so at most one record is
        // stored per remote device.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_record` (`receiver_id` TEXT NOT NULL, `receiver_device_id` INTEGER NOT NULL, `record` TEXT, PRIMARY KEY(`receiver_id`, `receiver_device_id`))")
        // is_session_allocated and is_sender_key are nullable INTEGER columns, while edit_count
        // must always be set; onValidateSchema expects exactly these nullability flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_entity` (`message_id` TEXT NOT NULL, `message` TEXT, `receiver` TEXT, `is_session_allocated` INTEGER, `edit_count` INTEGER NOT NULL, `is_sender_key` INTEGER, PRIMARY KEY(`message_id`))")
        // The column name registartion_id is spelled this way here and in the validation map, and
        // both must keep the same spelling or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`session_id` TEXT NOT NULL, `receiver_id` TEXT, `device_id` INTEGER NOT NULL, `has_received` INTEGER, `has_sent` INTEGER, `registartion_id` TEXT, PRIMARY KEY(`session_id`))")
        // Three-part key (distribution_id, sender_id, device_id): one record per sender device
        // within each distribution.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sender_key` (`distribution_id` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `device_id` INTEGER NOT NULL, `record` TEXT, PRIMARY KEY(`distribution_id`, `sender_id`, `device_id`))")
        // Keyed by (message_id, session_id), so one message id can have a separate transmission
        // row for each session it is sent over. Unlike message_entity, the editCount and
        // isSenderKey columns here are both NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_transmission` (`message_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `message_data` TEXT, `isPending` INTEGER, `original_destination` TEXT, `last_sent_time` INTEGER NOT NULL, `editCount` INTEGER NOT NULL, `isSenderKey` INTEGER NOT NULL, PRIMARY KEY(`message_id`, `session_id`))")
        // Keyed only by message_id, so a second received message with the same id collides with
        // the first no matter which session or sender it came from.
        db.execSQL("CREATE TABLE IF NOT EXISTS `received_message` (`message_id` TEXT NOT NULL, `session_id` TEXT, `sender` TEXT, `group_id` TEXT, `receiver` TEXT, `decrypted_message` TEXT, `encrypted_message` TEXT, `seen_sending_status` INTEGER NOT NULL, `is_group_message` INTEGER, `is_decrypted_message` INTEGER, `receive_time` INTEGER, `sender_device_id` INTEGER NOT NULL, `editCount` INTEGER NOT NULL, PRIMARY KEY(`message_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_distribution` (`group_id` TEXT NOT NULL, `is_group_ready` INTEGER, `group_version` INTEGER, `distribution_id` TEXT, PRIMARY KEY(`group_id`))")
        // group_id is nullable and not part of the key; message_id alone identifies a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_message` (`group_id` TEXT, `message_id` TEXT NOT NULL, `message` TEXT, `is_pending` INTEGER, `sent_time` INTEGER, `editCount` INTEGER NOT NULL, `multicast` INTEGER NOT NULL, PRIMARY KEY(`message_id`))")
        // Room's bookkeeping table. It stores the schema identity hash that RoomOpenHelper reads
        // on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the identity hash passed as the first string to
        // RoomOpenHelper at the end of this method; if they differ on a later open, Room treats
        // the file as a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9428015dd5fd5572d3d1638b9bd768a7')")
      }

      // Used when migration is destructive: drops every table so createAllTables can rebuild them,
      // and then tells registered callbacks. room_master_table is not dropped here;
      // createAllTables overwrites its row with INSERT OR REPLACE.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `local_user_data`")
        db.execSQL("DROP TABLE IF EXISTS `signed_prekey`")
        db.execSQL("DROP TABLE IF EXISTS `one_time_prekey`")
        db.execSQL("DROP TABLE IF EXISTS `user_device`")
        db.execSQL("DROP TABLE IF EXISTS `session_record`")
        db.execSQL("DROP TABLE IF EXISTS `message_entity`")
        db.execSQL("DROP TABLE IF EXISTS `session`")
        db.execSQL("DROP TABLE IF EXISTS `sender_key`")
        db.execSQL("DROP TABLE IF EXISTS `message_transmission`")
        db.execSQL("DROP TABLE IF EXISTS `received_message`")
        db.execSQL("DROP TABLE IF EXISTS `group_distribution`")
        db.execSQL("DROP TABLE IF EXISTS `group_message`")
        // config.callbacks may be null when no callbacks were added to the builder. The null check is
        // what lets the loop be skipped in that case.
        val _callbacks = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a newly created file and only forwards the event to
      // registered callbacks in list order; this delegate adds no work of its own.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // Every open goes through here. The invalidation tracker is set up on this connection before
      // any callback runs, so writes made by a callback's onOpen are already visible to the
      // tracker.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
        val _callbacks = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Before migrations run, drops any FTS content-sync triggers; none of the tables created
      // here are FTS tables, so with this schema the call finds nothing to remove.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty because this schema has no FTS triggers or other objects that would need
      // rebuilding after a migration.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the opened file against the expected schema one table at a time. For each table it
      // builds the expected columns, reads the real shape with TableInfo.read and compares the
      // two. It returns a failing result on the first mismatch, so later tables are not checked in
      // that pass. Column arguments are name, type, NOT NULL flag, primary-key position (0 when
      // the column is not in the key), default value and origin.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // The initial capacity equals the column count of the table (2 here). It only sizes the
        // map and has no effect on the comparison.
        val _columnsLocalUserData: HashMap<String, Column> = HashMap<String, Column>(2)
        // key: TEXT, NOT NULL, first (and only) primary-key column, which matches PRIMARY
        // KEY(`key`) in createAllTables.
        _columnsLocalUserData.put("key", Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUserData.put("value", Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are declared, so the sets are empty. A foreign key or index
        // added to the live table by hand would make equals fail.
        val _foreignKeysLocalUserData: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesLocalUserData: HashSet<Index> = HashSet<Index>(0)
        val _infoLocalUserData: TableInfo = TableInfo("local_user_data", _columnsLocalUserData,
            _foreignKeysLocalUserData, _indicesLocalUserData)
        val _existingLocalUserData: TableInfo = TableInfo.read(db, "local_user_data")
        // equals compares table name, columns, foreign keys and indices. A column added to the
        // real table without being added here, or a changed NOT NULL flag, makes this false.
        if (!_infoLocalUserData.equals(_existingLocalUserData)) {
          // The message names the table and its entity class and prints both the expected and the
          // found shapes, so a failed open shows exactly which part differs.
          return ValidationResult(false, "local_user_data(com.elvalio.itelmobiledialer.imbackend.database.entities.LocalUserData).\n"
                  + " Expected:\n" + _infoLocalUserData + "\n"
                  + " Found:\n" + _existingLocalUserData)
        }
        // signed_prekey: signed_prekey_id is the whole key (position 1); both TEXT columns allow
        // null.
        val _columnsSignedPrekey: HashMap<String, Column> = HashMap<String, Column>(3)
        _columnsSignedPrekey.put("signed_prekey_id", Column("signed_prekey_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignedPrekey.put("record", Column("record", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSignedPrekey.put("signed_prekey_public_key", Column("signed_prekey_public_key",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSignedPrekey: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesSignedPrekey: HashSet<Index> = HashSet<Index>(0)
        val _infoSignedPrekey: TableInfo = TableInfo("signed_prekey", _columnsSignedPrekey,
            _foreignKeysSignedPrekey, _indicesSignedPrekey)
        val _existingSignedPrekey: TableInfo = TableInfo.read(db, "signed_prekey")
        if (!_infoSignedPrekey.equals(_existingSignedPrekey)) {
          return ValidationResult(false, "signed_prekey(com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey).\n"
                  + " Expected:\n" + _infoSignedPrekey + "\n"
                  + " Found:\n" + _existingSignedPrekey)
        }
        // one_time_prekey follows the same shape; note the mixed naming, pre_key_id and publicKey,
        // which must match the CREATE statement exactly.
        val _columnsOneTimePrekey: HashMap<String, Column> = HashMap<String, Column>(3)
        _columnsOneTimePrekey.put("pre_key_id", Column("pre_key_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOneTimePrekey.put("record", Column("record", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOneTimePrekey.put("publicKey", Column("publicKey", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOneTimePrekey: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesOneTimePrekey: HashSet<Index> = HashSet<Index>(0)
        val _infoOneTimePrekey: TableInfo = TableInfo("one_time_prekey", _columnsOneTimePrekey,
            _foreignKeysOneTimePrekey, _indicesOneTimePrekey)
        val _existingOneTimePrekey: TableInfo = TableInfo.read(db, "one_time_prekey")
        if (!_infoOneTimePrekey.equals(_existingOneTimePrekey)) {
          return ValidationResult(false, "one_time_prekey(com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey).\n"
                  + " Expected:\n" + _infoOneTimePrekey + "\n"
                  + " Found:\n" + _existingOneTimePrekey)
        }
        // Worked example for a composite key: user_id gets position 1 and user_device_id position
        // 2, matching PRIMARY KEY(`user_id`, `user_device_id`); swapping those positions would
        // fail validation even though the columns are the same.
        val _columnsUserDevice: HashMap<String, Column> = HashMap<String, Column>(5)
        _columnsUserDevice.put("user_id", Column("user_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserDevice.put("user_device_id", Column("user_device_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserDevice.put("user_identity_public_key", Column("user_identity_public_key",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserDevice.put("device_name", Column("device_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // last_verified is NOT NULL but not in the key, so its position is 0.
        _columnsUserDevice.put("last_verified", Column("last_verified", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserDevice: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesUserDevice: HashSet<Index> = HashSet<Index>(0)
        val _infoUserDevice: TableInfo = TableInfo("user_device", _columnsUserDevice,
            _foreignKeysUserDevice, _indicesUserDevice)
        val _existingUserDevice: TableInfo = TableInfo.read(db, "user_device")
        if (!_infoUserDevice.equals(_existingUserDevice)) {
          return ValidationResult(false, "user_device(com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice).\n"
                  + " Expected:\n" + _infoUserDevice + "\n"
                  + " Found:\n" + _existingUserDevice)
        }
        val _columnsSessionRecord: HashMap<String, Column> = HashMap<String, Column>(3)
        _columnsSessionRecord.put("receiver_id", Column("receiver_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionRecord.put("receiver_device_id", Column("receiver_device_id", "INTEGER",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionRecord.put("record", Column("record", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionRecord: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesSessionRecord: HashSet<Index> = HashSet<Index>(0)
        val _infoSessionRecord: TableInfo = TableInfo("session_record", _columnsSessionRecord,
            _foreignKeysSessionRecord, _indicesSessionRecord)
        val _existingSessionRecord: TableInfo = TableInfo.read(db, "session_record")
        if (!_infoSessionRecord.equals(_existingSessionRecord)) {
          return ValidationResult(false, "session_record(com.elvalio.itelmobiledialer.imbackend.database.entities.SessionRecordEntity).\n"
                  + " Expected:\n" + _infoSessionRecord + "\n"
                  + " Found:\n" + _existingSessionRecord)
        }
        // message_entity is checked against the SendMessage entity; edit_count is the only NOT
        // NULL column outside the key.
        val _columnsMessageEntity: HashMap<String, Column> = HashMap<String, Column>(6)
        _columnsMessageEntity.put("message_id", Column("message_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("message", Column("message", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("receiver", Column("receiver", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("is_session_allocated", Column("is_session_allocated", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("edit_count", Column("edit_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("is_sender_key", Column("is_sender_key", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageEntity: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesMessageEntity: HashSet<Index> = HashSet<Index>(0)
        val _infoMessageEntity: TableInfo = TableInfo("message_entity", _columnsMessageEntity,
            _foreignKeysMessageEntity, _indicesMessageEntity)
        val _existingMessageEntity: TableInfo = TableInfo.read(db, "message_entity")
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return ValidationResult(false, "message_entity(com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity)
        }
        // device_id is NOT NULL here while receiver_id may be null, which matches the session
        // CREATE statement.
        val _columnsSession: HashMap<String, Column> = HashMap<String, Column>(6)
        _columnsSession.put("session_id", Column("session_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("receiver_id", Column("receiver_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("device_id", Column("device_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("has_received", Column("has_received", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("has_sent", Column("has_sent", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("registartion_id", Column("registartion_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSession: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesSession: HashSet<Index> = HashSet<Index>(0)
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession,
            _indicesSession)
        val _existingSession: TableInfo = TableInfo.read(db, "session")
        if (!_infoSession.equals(_existingSession)) {
          return ValidationResult(false, "session(com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession)
        }
        // Positions 1, 2 and 3 follow the order distribution_id, sender_id, device_id in the
        // sender_key primary key.
        val _columnsSenderKey: HashMap<String, Column> = HashMap<String, Column>(4)
        _columnsSenderKey.put("distribution_id", Column("distribution_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSenderKey.put("sender_id", Column("sender_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSenderKey.put("device_id", Column("device_id", "INTEGER", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSenderKey.put("record", Column("record", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSenderKey: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesSenderKey: HashSet<Index> = HashSet<Index>(0)
        val _infoSenderKey: TableInfo = TableInfo("sender_key", _columnsSenderKey,
            _foreignKeysSenderKey, _indicesSenderKey)
        val _existingSenderKey: TableInfo = TableInfo.read(db, "sender_key")
        if (!_infoSenderKey.equals(_existingSenderKey)) {
          return ValidationResult(false, "sender_key(com.elvalio.itelmobiledialer.imbackend.database.entities.SenderKey).\n"
                  + " Expected:\n" + _infoSenderKey + "\n"
                  + " Found:\n" + _existingSenderKey)
        }
        // Eight columns; message_id and session_id form the key at positions 1 and 2.
        // last_sent_time, editCount and isSenderKey are also NOT NULL.
        val _columnsMessageTransmission: HashMap<String, Column> = HashMap<String, Column>(8)
        _columnsMessageTransmission.put("message_id", Column("message_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("session_id", Column("session_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("message_data", Column("message_data", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("isPending", Column("isPending", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("original_destination", Column("original_destination",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("last_sent_time", Column("last_sent_time", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("editCount", Column("editCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTransmission.put("isSenderKey", Column("isSenderKey", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageTransmission: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesMessageTransmission: HashSet<Index> = HashSet<Index>(0)
        val _infoMessageTransmission: TableInfo = TableInfo("message_transmission",
            _columnsMessageTransmission, _foreignKeysMessageTransmission,
            _indicesMessageTransmission)
        val _existingMessageTransmission: TableInfo = TableInfo.read(db, "message_transmission")
        if (!_infoMessageTransmission.equals(_existingMessageTransmission)) {
          return ValidationResult(false, "message_transmission(com.elvalio.itelmobiledialer.imbackend.database.entities.MessageTransmission).\n"
                  + " Expected:\n" + _infoMessageTransmission + "\n"
                  + " Found:\n" + _existingMessageTransmission)
        }
        // Thirteen columns, the widest table. Only message_id is in the key; seen_sending_status,
        // sender_device_id and editCount are the NOT NULL non-key columns.
        val _columnsReceivedMessage: HashMap<String, Column> = HashMap<String, Column>(13)
        _columnsReceivedMessage.put("message_id", Column("message_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("session_id", Column("session_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("sender", Column("sender", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("group_id", Column("group_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("receiver", Column("receiver", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("decrypted_message", Column("decrypted_message", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("encrypted_message", Column("encrypted_message", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("seen_sending_status", Column("seen_sending_status", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("is_group_message", Column("is_group_message", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("is_decrypted_message", Column("is_decrypted_message", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("receive_time", Column("receive_time", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("sender_device_id", Column("sender_device_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedMessage.put("editCount", Column("editCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReceivedMessage: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesReceivedMessage: HashSet<Index> = HashSet<Index>(0)
        val _infoReceivedMessage: TableInfo = TableInfo("received_message",
            _columnsReceivedMessage, _foreignKeysReceivedMessage, _indicesReceivedMessage)
        val _existingReceivedMessage: TableInfo = TableInfo.read(db, "received_message")
        if (!_infoReceivedMessage.equals(_existingReceivedMessage)) {
          return ValidationResult(false, "received_message(com.elvalio.itelmobiledialer.imbackend.database.entities.ReceivedMessage).\n"
                  + " Expected:\n" + _infoReceivedMessage + "\n"
                  + " Found:\n" + _existingReceivedMessage)
        }
        // group_distribution: group_id is the key, and the other three columns allow null.
        val _columnsGroupDistribution: HashMap<String, Column> = HashMap<String, Column>(4)
        _columnsGroupDistribution.put("group_id", Column("group_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupDistribution.put("is_group_ready", Column("is_group_ready", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupDistribution.put("group_version", Column("group_version", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupDistribution.put("distribution_id", Column("distribution_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupDistribution: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesGroupDistribution: HashSet<Index> = HashSet<Index>(0)
        val _infoGroupDistribution: TableInfo = TableInfo("group_distribution",
            _columnsGroupDistribution, _foreignKeysGroupDistribution, _indicesGroupDistribution)
        val _existingGroupDistribution: TableInfo = TableInfo.read(db, "group_distribution")
        if (!_infoGroupDistribution.equals(_existingGroupDistribution)) {
          return ValidationResult(false, "group_distribution(com.elvalio.itelmobiledialer.imbackend.database.entities.GroupDistribution).\n"
                  + " Expected:\n" + _infoGroupDistribution + "\n"
                  + " Found:\n" + _existingGroupDistribution)
        }
        // group_id comes first in the column list but is nullable with position 0; the key is
        // message_id at position 1.
        val _columnsGroupMessage: HashMap<String, Column> = HashMap<String, Column>(7)
        _columnsGroupMessage.put("group_id", Column("group_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("message_id", Column("message_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("message", Column("message", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("is_pending", Column("is_pending", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("sent_time", Column("sent_time", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("editCount", Column("editCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupMessage.put("multicast", Column("multicast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupMessage: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesGroupMessage: HashSet<Index> = HashSet<Index>(0)
        val _infoGroupMessage: TableInfo = TableInfo("group_message", _columnsGroupMessage,
            _foreignKeysGroupMessage, _indicesGroupMessage)
        val _existingGroupMessage: TableInfo = TableInfo.read(db, "group_message")
        if (!_infoGroupMessage.equals(_existingGroupMessage)) {
          return ValidationResult(false, "group_message(com.elvalio.itelmobiledialer.imbackend.database.entities.GroupMessage).\n"
                  + " Expected:\n" + _infoGroupMessage + "\n"
                  + " Found:\n" + _existingGroupMessage)
        }
        // Reached only when all twelve tables matched, which lets the open go ahead.
        return ValidationResult(true, null)
      }
    }, "9428015dd5fd5572d3d1638b9bd768a7", "0ac39f2ba124c5da2a1207c82e2605ff")
    // Throws if the configuration carries no open helper factory. The database file name and the
    // callback built above are passed through to the factory unchanged.
    val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build())
    return _openHelper
  }

  /**
   * Registers all twelve tables for change tracking so observers are notified when they are
   * written. Both maps are empty because this schema has no FTS shadow tables and no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_user_data",
        "signed_prekey", "one_time_prekey", "user_device", "session_record", "message_entity",
        "session", "sender_key", "message_transmission", "received_message", "group_distribution",
        "group_message")
  }

  /**
   * Deletes every row from all twelve tables but keeps their schema. It refuses to run on the main
   * thread, and the deletes run in a single transaction, so a failure part way rolls back every
   * table.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Begins through the database class rather than on _db directly, so Room's own transaction
      // handling applies.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `local_user_data`")
      _db.execSQL("DELETE FROM `signed_prekey`")
      _db.execSQL("DELETE FROM `one_time_prekey`")
      _db.execSQL("DELETE FROM `user_device`")
      _db.execSQL("DELETE FROM `session_record`")
      _db.execSQL("DELETE FROM `message_entity`")
      _db.execSQL("DELETE FROM `session`")
      _db.execSQL("DELETE FROM `sender_key`")
      _db.execSQL("DELETE FROM `message_transmission`")
      _db.execSQL("DELETE FROM `received_message`")
      _db.execSQL("DELETE FROM `group_distribution`")
      _db.execSQL("DELETE FROM `group_message`")
      // Without this mark, endTransaction in the finally block rolls back all twelve deletes.
      super.setTransactionSuccessful()
    } finally {
      // Always runs, even when a delete throws: it commits if the transaction was marked
      // successful and otherwise rolls back.
      super.endTransaction()
      // A full WAL checkpoint flushes the write-ahead log into the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction; in that case the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations are defined, so an empty list is returned and the given specs are ignored.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * Returns an empty set because no auto-migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _requiredAutoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _requiredAutoMigrationSpecs
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports. Room uses
   * this to check that the needed converters were supplied to the builder; all twelve DAOs have an
   * entry.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(LocalUserDataDao::class.java, LocalUserDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SignedPreKeyDao::class.java, SignedPreKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OneTimePrekeyDao::class.java, OneTimePrekeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDeviceDao::class.java, UserDeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionRecordDao::class.java, SessionRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SendMessageDao::class.java, SendMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SenderKeyDao::class.java, SenderKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionDao::class.java, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReceivedMessageDao::class.java, ReceivedMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageTransmissionDao::class.java,
        MessageTransmissionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(E2EGroupDao::class.java, E2EGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupMessageDao::class.java, GroupMessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Double-checked lazy creation: the unlocked read returns quickly once the DAO exists; otherwise
   * the second check inside the lock makes sure two racing threads end up with the same single
   * instance. The remaining accessors repeat this exactly.
   */
  public override fun localUserDataDao(): LocalUserDataDao {
    if (_localUserDataDao != null) {
      return _localUserDataDao!!
    } else {
      synchronized(this) {
        if(_localUserDataDao == null) {
          _localUserDataDao = LocalUserDataDao_Impl(this)
        }
        return _localUserDataDao!!
      }
    }
  }

  /**
   * Locks on this database object, the same monitor every DAO accessor uses, so first-time
   * creation of different DAOs is serialized.
   */
  public override fun signedPreKeyDao(): SignedPreKeyDao {
    if (_signedPreKeyDao != null) {
      return _signedPreKeyDao!!
    } else {
      synchronized(this) {
        if(_signedPreKeyDao == null) {
          _signedPreKeyDao = SignedPreKeyDao_Impl(this)
        }
        return _signedPreKeyDao!!
      }
    }
  }

  public override fun oneTimePrekeyDao(): OneTimePrekeyDao {
    if (_oneTimePrekeyDao != null) {
      return _oneTimePrekeyDao!!
    } else {
      synchronized(this) {
        if(_oneTimePrekeyDao == null) {
          _oneTimePrekeyDao = OneTimePrekeyDao_Impl(this)
        }
        return _oneTimePrekeyDao!!
      }
    }
  }

  public override fun userDeviceDao(): UserDeviceDao {
    if (_userDeviceDao != null) {
      return _userDeviceDao!!
    } else {
      synchronized(this) {
        if(_userDeviceDao == null) {
          _userDeviceDao = UserDeviceDao_Impl(this)
        }
        return _userDeviceDao!!
      }
    }
  }

  public override fun sessionRecordDao(): SessionRecordDao {
    if (_sessionRecordDao != null) {
      return _sessionRecordDao!!
    } else {
      synchronized(this) {
        if(_sessionRecordDao == null) {
          _sessionRecordDao = SessionRecordDao_Impl(this)
        }
        return _sessionRecordDao!!
      }
    }
  }

  /**
   * The instance is built with this database and kept for the life of the object; no accessor ever
   * resets a cached field to null.
   */
  public override fun sendMessageDao(): SendMessageDao {
    if (_sendMessageDao != null) {
      return _sendMessageDao!!
    } else {
      synchronized(this) {
        if(_sendMessageDao == null) {
          _sendMessageDao = SendMessageDao_Impl(this)
        }
        return _sendMessageDao!!
      }
    }
  }

  public override fun senderKeyDao(): SenderKeyDao {
    if (_senderKeyDao != null) {
      return _senderKeyDao!!
    } else {
      synchronized(this) {
        if(_senderKeyDao == null) {
          _senderKeyDao = SenderKeyDao_Impl(this)
        }
        return _senderKeyDao!!
      }
    }
  }

  public override fun sessionDao(): SessionDao {
    if (_sessionDao != null) {
      return _sessionDao!!
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = SessionDao_Impl(this)
        }
        return _sessionDao!!
      }
    }
  }

  public override fun messageTransmissionDao(): MessageTransmissionDao {
    if (_messageTransmissionDao != null) {
      return _messageTransmissionDao!!
    } else {
      synchronized(this) {
        if(_messageTransmissionDao == null) {
          _messageTransmissionDao = MessageTransmissionDao_Impl(this)
        }
        return _messageTransmissionDao!!
      }
    }
  }

  public override fun receivedMessageDao(): ReceivedMessageDao {
    if (_receivedMessageDao != null) {
      return _receivedMessageDao!!
    } else {
      synchronized(this) {
        if(_receivedMessageDao == null) {
          _receivedMessageDao = ReceivedMessageDao_Impl(this)
        }
        return _receivedMessageDao!!
      }
    }
  }

  /**
   * Same lazy single-instance pattern for the E2E group DAO.
   */
  public override fun e2EGroupDao(): E2EGroupDao {
    if (_e2EGroupDao != null) {
      return _e2EGroupDao!!
    } else {
      synchronized(this) {
        if(_e2EGroupDao == null) {
          _e2EGroupDao = E2EGroupDao_Impl(this)
        }
        return _e2EGroupDao!!
      }
    }
  }

  /**
   * Last accessor; like the others it never returns null, because the field is assigned inside the
   * lock before the non-null assertion.
   */
  public override fun groupMessageDao(): GroupMessageDao {
    if (_groupMessageDao != null) {
      return _groupMessageDao!!
    } else {
      synchronized(this) {
        if(_groupMessageDao == null) {
          _groupMessageDao = GroupMessageDao_Impl(this)
        }
        return _groupMessageDao!!
      }
    }
  }
}
