/*
 * Defines the Room database for the messaging entities, stored through SQLCipher, and builds it at
 * most once per process. Before building, prepareAppDatabase derives a key from the value that
 * ImeiProvider returns for the context. DatabaseMediator then moves aside any existing file that
 * this key cannot open, so Room starts a new file instead. The onOpen callback stores the raw
 * SupportSQLiteDatabase in the companion, and truncateDatabase later uses it to delete rows from
 * twelve tables.
 */
package com.elvalio.itelmobiledialer.imbackend.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.database.dao.E2EGroupDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.GroupMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.LocalUserDataDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.MessageTransmissionDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.OneTimePrekeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.ReceivedMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SendMessageDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SenderKeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SessionRecordDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.SignedPreKeyDao
import com.elvalio.itelmobiledialer.imbackend.database.dao.UserDeviceDao
import com.elvalio.itelmobiledialer.imbackend.database.entities.*
import com.elvalio.itelmobiledialer.secretKey.SecretKeyProvider
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.ImeiProvider
import com.elvalio.logger.Timber
import java.io.File
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Version 3 is reached through the registered 1→2 and 2→3 migrations. Any other missing path falls
 * back to destructive migration, which drops all data.
 */
@Database(
    entities = [
        LocalUserData::class,
        SignedPreKey::class,
        OneTimePreKey::class,
        UserDevice::class,
        SessionRecordEntity::class,
        SendMessage::class,
        SessionEntity::class,
        SenderKey::class,
        MessageTransmission::class,
        ReceivedMessage::class,
        GroupDistribution::class,
        GroupMessage::class
    ],
    version = 3
)
@TypeConverters(TypeConverter::class)
abstract class WSSDatabase : RoomDatabase() {
    abstract fun localUserDataDao(): LocalUserDataDao
    abstract fun signedPreKeyDao(): SignedPreKeyDao
    abstract fun oneTimePrekeyDao(): OneTimePrekeyDao
    abstract fun userDeviceDao(): UserDeviceDao
    abstract fun sessionRecordDao(): SessionRecordDao
    abstract fun sendMessageDao(): SendMessageDao
    abstract fun sessionDao(): SessionDao
    abstract fun senderKeyDao(): SenderKeyDao
    abstract fun messageTransmissionDao(): MessageTransmissionDao
    abstract fun receivedMessageDao(): ReceivedMessageDao
    abstract fun e2EGroupDao(): E2EGroupDao
    abstract fun groupMessageDao(): GroupMessageDao

    companion object {
        /**
         * Volatile, so the unsynchronised outer null check in prepareAppDatabase sees an instance
         * fully published by another thread.
         */
        @Volatile
        private var wssDatabase: WSSDatabase? = null
        private val isEncryptedDatabase: Boolean? = false
        const val WSS_DB_NAME = "wssdatabase.db"
        /**
         * Set only from onOpen, so it stays null until Room first opens the database, and every
         * truncateDatabase statement is skipped until then.
         */
        private var database: SupportSQLiteDatabase? = null

        @JvmStatic
        fun setDatabase(database: SupportSQLiteDatabase) {
            this.database = database
        }

        /**
         * Synchronized on the companion, while prepareAppDatabase locks WSSDatabase::class.java,
         * so the inner null check there is what limits building to one instance. Returns null when
         * nothing has been built and WebSocketManager has no context.
         */
        @JvmStatic
        @Synchronized
        fun get(): WSSDatabase? {
            if (wssDatabase == null) {
                WebSocketManager.getContext()?.let {
                    prepareAppDatabase(it)
                }
            }
            return wssDatabase
        }

        @JvmStatic
        fun prepareAppDatabase(context: Context) {
            // Double-checked locking: the outer check skips the lock once the database is built,
            // and the inner check stops a thread that waited on the lock from building a second
            // time.
            if (wssDatabase == null) {
                Timber.d("prepareAppDatabase null")
                synchronized(WSSDatabase::class.java) {
                    if (wssDatabase == null) {
                        Timber.d("prepareAppDatabase ++")
                        val sipPorovider = SIPProvider.sharedMap
                        val encryptionKey = SecretKeyProvider.generateDatabaseKey(ImeiProvider.getImei(context))

                        // Kotlin's toByteArray uses UTF-8, and the same bytes feed both the open
                        // helper and the mediator check, so both see the same key.
                        val encryptionKeyBytes = encryptionKey.toByteArray()
                        val factory = SupportOpenHelperFactory(encryptionKeyBytes)

                        // Must run before Room touches the file: an existing file that does not
                        // open with this key is backed up and deleted rather than left to fail on
                        // open. The Boolean result is ignored.
                        DatabaseMediator.handleDatabaseEncryption(context, WSS_DB_NAME, encryptionKeyBytes, true)


                        // Building does not open the file; Room opens it on first access, which is
                        // when onOpen fires.
                        wssDatabase = Room.databaseBuilder(
                            context,
                            WSSDatabase::class.java, WSS_DB_NAME
                        ).fallbackToDestructiveMigration()
                            .enableMultiInstanceInvalidation()
                            .openHelperFactory(factory).addCallback(object: RoomDatabase.Callback() {
                            // Logs when a missing migration path made Room drop and recreate the
                            // tables.
                            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                                super.onDestructiveMigration(db)
                                Timber.e("prepareAppDatabase SupportSQLiteDatabase onDestructiveMigration called")
                            }

                            override fun onOpen(db: SupportSQLiteDatabase) {
                                // Stored on every open, so truncateDatabase always works on the
                                // latest connection.
                                setDatabase(db)
                                // The size logging is wrapped so that a path or file error cannot
                                // fail the open. For example, a 3,145,728-byte file logs 3072.0 KB
                                // and 3.0 MB.
                                try {
                                    Timber.d("prepareAppDatabase DatabaseSize :" +
                                            " %s", db.path)
                                    Timber.d("prepareAppDatabase DatabaseSize :" +
                                            " %s KB", File(db.path).length() / 1024f)
                                    Timber.d("prepareAppDatabase DatabaseSize :" +
                                            " %s MB", File(db.path).length() / (1024f * 1024f))
                                }catch (e : Exception){
                                }
                                Timber.d("prepareAppDatabase SupportSQLiteDatabase onOpen called")
                            }
                        })
                            .addMigrations(WssMigrationProvider.MIGRATION_1_2)
                            .addMigrations(WssMigrationProvider.MIGRATION_2_3)
                            .build()
                        Timber.d("prepareAppDatabase --")
                    }
                }
            }
        }
    }
    /**
     * Works only through the companion's stored connection, not this instance's DAOs. Each DELETE
     * runs as its own statement with no surrounding transaction, so if one fails, the tables
     * before it are already emptied.
     */
    fun truncateDatabase() {
        Timber.d("truncateDatabase")
        database?.execSQL("DELETE FROM local_user_data")
        database?.execSQL("DELETE FROM signed_prekey")
        database?.execSQL("DELETE FROM one_time_prekey")
        database?.execSQL("DELETE FROM user_device")
        database?.execSQL("DELETE FROM session_record")
        database?.execSQL("DELETE FROM message_entity")
        database?.execSQL("DELETE FROM session")
        database?.execSQL("DELETE FROM sender_key")
        database?.execSQL("DELETE FROM message_transmission")
        database?.execSQL("DELETE FROM received_message")
        database?.execSQL("DELETE FROM group_distribution")
        database?.execSQL("DELETE FROM group_message")
    }
}
