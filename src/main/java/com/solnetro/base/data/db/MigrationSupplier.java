/*
 * Supplies the Room schema migrations for versions 1 through 22 as one static Migration per
 * single-version step, each running fixed SQL against the database it is given. getMigration maps
 * a start and end version to the matching field, and getAllMigrations gathers every step in
 * ascending order so an older database can be walked forward one version at a time. Some steps
 * catch and print their exceptions, so migrate returns after a failed statement, while others let
 * the exception leave migrate. The step to 21 branches on the app name reported by AppContext, and
 * the step to 18 lives in Migration17To18.
 */
package com.solnetro.base.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;

/**
 * Holds no instance state: the migrations are static finals, built once when the class initialises
 * and shared by every caller of getMigration and getAllMigrations.
 */
class MigrationSupplier {


/**
 * Creates pbx_contacts, and IF NOT EXISTS turns a rerun into a no-op. is_favourite, age and
 * isSignedUp are NOT NULL with no default, so every insert must supply them, while sortOrder falls
 * back to 'A' when it is omitted.
 */
static final Migration MIGRATION_1_2 = new Migration(/* from */ 1, /* to */ 2) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            String contactRepoQuery = "CREATE TABLE IF NOT EXISTS pbx_contacts(_id INTEGER PRIMARY KEY NOT NULL,number TEXT NOT NULL,name TEXT,lookup_key TEXT  NOT NULL,contact_id TEXT  NOT NULL,processed_number TEXT,photo_uri TEXT,is_favourite INTEGER  NOT NULL,employeeId TEXT,designation TEXT,officeName TEXT,officeAddress TEXT,dob INTEGER,age INTEGER  NOT NULL,maritalStatus TEXT,bloodGroup TEXT,nationality TEXT,lastOnline TEXT,profilePicture TEXT DEFAULT NULL,profileHash TEXT  DEFAULT NULL,email TEXT  DEFAULT NULL,sortOrder TEXT  DEFAULT 'A',isSignedUp INTEGER  NOT NULL)";
			database.execSQL(contactRepoQuery);
        } catch (Exception e) {
            // A failed CREATE is only printed, so migrate still returns normally and the upgrade
            // carries on without pbx_contacts.
            e.printStackTrace();
        }
    }
};
    /**
     * Adds a nullable groupid column to log, and existing call log rows read it as null.
     */
    static final Migration MIGRATION_2_3 = new Migration(/* from */ 2, /* to */ 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
			try {
				String query = "ALTER TABLE log ADD COLUMN groupid text default null";
				database.execSQL(query);
			} catch (Exception e) {
				// If log already has groupid the ALTER throws; the error is printed and the step
				// still returns normally.
				e.printStackTrace();
			}
        }
    };
    /**
     * Runs five statements in order inside one try, so the first one that throws skips all later
     * ones. For example, if subscriber already has callerid, then group_table, messages and the
     * two new tables are all left untouched.
     */
    static final Migration MIGRATION_3_4 = new Migration(/* from */ 3, /* to */ 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                //Migration for Broadcast
                String SUBSCRIBER_SQL_QUERY = ("ALTER TABLE subscriber ADD COLUMN callerid text not null default ''");
                // SQLite refuses to add a NOT NULL column without a default, so callerid carries
                // DEFAULT '' and every existing subscriber row gets an empty string. The broadcast
                // flags here and on the next line default existing groups and messages to 0.
                String BROADCAST_GROUP_SQL_QUERY = "ALTER TABLE group_table ADD COLUMN is_broadcast_group integer default 0";
                String BROADCAST_MESSAGE_SQL_QUERY = "ALTER TABLE messages ADD COLUMN is_broadcast_message integer default 0";
                // message_notification_status has no primary key, so nothing stops two rows for
                // the same number_group_id.
                String BROADCAST_MESSAGE_NOTIFICATION_SQL_QUERY = ("CREATE TABLE IF NOT EXISTS message_notification_status"
                        + "(number_group_id TEXT NOT NULL,"
                        + "notification_status INTEGER  NOT NULL"
                        + ")");

                // This first voice_mail keys rows by an autoincrement _id; the step to 15 drops it
                // and rebuilds it keyed by voiceMailID.
                String VOICE_MAIL_SQL_QUERY = "CREATE TABLE IF NOT EXISTS voice_mail"
                        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + "Sender TEXT ,"
                        + "voiceMailID TEXT ,"
                        + "ReceivedTimeStamp TEXT NOT NULL,"
                        + "FileName TEXT ,"
                        + "FileURL TEXT ,"
                        + "Receiver TEXT,"
                        + "ReadTimeStamp TEXT,"
                        + "status TEXT"
                        + ")";

                database.execSQL(SUBSCRIBER_SQL_QUERY);
                database.execSQL(BROADCAST_GROUP_SQL_QUERY);
                database.execSQL(BROADCAST_MESSAGE_SQL_QUERY);
                database.execSQL(BROADCAST_MESSAGE_NOTIFICATION_SQL_QUERY);
                database.execSQL(VOICE_MAIL_SQL_QUERY);

            } catch (Exception e) {
                // Printing the error keeps migrate from throwing, so it returns normally with only
                // the statements before the failure applied.
                e.printStackTrace();
            }
        }
    };
    /**
     * There is no try here: if group_table already has group_admins, the ALTER throws out of
     * migrate and the upgrade stops at this step. The new column is nullable TEXT.
     */
    static final Migration MIGRATION_4_5 = new Migration(/* from */ 4, /* to */ 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String GROUP_SQL_QUERY = "ALTER TABLE group_table add COLUMN group_admins TEXT";
            database.execSQL(GROUP_SQL_QUERY);

        }
    };
    /**
     * Fills group_admins, added by the previous step, with each row's creatorNumber, so after this
     * step a group's admin list holds its creator. The UPDATE has no WHERE, so every row is
     * overwritten, including any that already held admins.
     */
    static final Migration MIGRATION_5_6 = new Migration(/* from */ 5, /* to */ 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String GROUP_SQL_QUERY = "UPDATE group_table set group_admins=creatorNumber;";
            database.execSQL(GROUP_SQL_QUERY);

        }
    };
    /**
     * Existing custom_notification_param rows get group_notification_allowed = 1; NOT NULL needs
     * that default for the ALTER to succeed.
     */
    static final Migration MIGRATION_6_7 = new Migration(/* from */ 6, /* to */ 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String CUSTOM_NOTIFICATION_PARAM_SQL_QUERY = "ALTER TABLE custom_notification_param ADD COLUMN group_notification_allowed INTEGER NOT NULL default 1;";
            database.execSQL(CUSTOM_NOTIFICATION_PARAM_SQL_QUERY);

        }
    };
    /**
     * As in the step to 7, existing rows get call_sound = 1 through the default.
     */
    static final Migration MIGRATION_7_8 = new Migration(/* from */ 7, /* to */ 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String CUSTOM_NOTIFICATION_PARAM_SQL_QUERY = "ALTER TABLE custom_notification_param ADD COLUMN call_sound INTEGER NOT NULL default 1;";
            database.execSQL(CUSTOM_NOTIFICATION_PARAM_SQL_QUERY);

        }
    };
    /**
     * Marks every existing log row as not deleted (0); NOT NULL needs the default for the ALTER to
     * succeed.
     */
    static final Migration MIGRATION_8_9 = new Migration(/* from */ 8, /* to */ 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String LOG_SQL_QUERY = "ALTER TABLE log ADD COLUMN is_deleted INTEGER NOT NULL default 0";
            database.execSQL(LOG_SQL_QUERY);

        }
    };
    /**
     * Creates googleinapppurchase. Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid
     * and assigns one when an insert leaves it null. retryCount is added later, in the step to 22.
     */
    static final Migration MIGRATION_9_10 = new Migration(/* from */ 9, /* to */ 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                String ProductPurchaseList_Query = "CREATE TABLE IF NOT EXISTS googleinapppurchase"
                        + "(_id INTEGER PRIMARY KEY NOT NULL,"
                        + "amount TEXT NOT NULL,"
                        + "token TEXT  NOT NULL,"
                        + "product_id TEXT  NOT NULL"
                        + ")";
                database.execSQL(ProductPurchaseList_Query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Creates shortcut_entity keyed by shortcut_id, where group_id and number may both be null; an
     * existing table is left as it is.
     */
    static final Migration MIGRATION_10_11 = new Migration(/* from */ 10, /* to */ 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                String VOICE_MAIL_SQL_QUERY = "CREATE TABLE IF NOT EXISTS shortcut_entity"
                        + "(shortcut_id text PRIMARY KEY NOT NULL,"
                        + "group_id TEXT,"
                        + "number TEXT"
                        + ")";
                database.execSQL(VOICE_MAIL_SQL_QUERY);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Adds consecutive_id with 0 for existing rows; the step to 21 later replaces every remaining
     * 0 with the row's date.
     */
    static final Migration MIGRATION_11_12 = new Migration(/* from */ 11, /* to */ 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String LOG_SQL_QUERY = "ALTER TABLE log ADD COLUMN consecutive_id INTEGER NOT NULL default 0";
            database.execSQL(LOG_SQL_QUERY);

        }
    };
    /**
     * Indexes log by processed_number. IF NOT EXISTS matters because the step to 21 issues the
     * same index name again.
     */
    static final Migration MIGRATION_12_13 = new Migration(/* from */ 12, /* to */ 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String INDEX_PROCESSED_NUMBER = "CREATE INDEX IF NOT EXISTS index_log_processed_number ON log (processed_number)";
            database.execSQL(INDEX_PROCESSED_NUMBER);

        }
    };
    /**
     * Creates subscriber_sender_entity with one row per processed_number. The four INTEGER columns
     * are NOT NULL with no default, so inserts must set them.
     */
    static final Migration MIGRATION_13_14 = new Migration(/* from */ 13, /* to */ 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String NAME_SENDING_STATUS_ENTITY = "CREATE TABLE IF NOT EXISTS subscriber_sender_entity"
                    + " (processed_number TEXT NOT NULL, "
                    + "name TEXT, "
                    + "caller_id TEXT, "
                    + "is_number_in_native_db INTEGER NOT NULL, "
                    + "subscriber_sending_status INTEGER NOT NULL, "
                    + "un_subscriber_sending_status INTEGER NOT NULL, "
                    + "last_send_time INTEGER NOT NULL,"
                    + "PRIMARY KEY(processed_number))";
            database.execSQL(NAME_SENDING_STATUS_ENTITY);

        }
    };
    /**
     * Rebuilds did_table, burn_message_info and voice_mail by dropping and recreating them, so
     * none of their rows survive the step, then adds schedule_roaming_item if it is missing.
     * Nothing is caught, so any statement that throws ends migrate with the exception.
     */
    static final Migration MIGRATION_14_15 = new Migration(/* from */ 14, /* to */ 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A plain DROP TABLE throws when did_table does not exist, which stops the step before
            // anything is created.
            String LOG_SQL_QUERY_DROP_DID = "DROP TABLE did_table";
            database.execSQL(LOG_SQL_QUERY_DROP_DID);

            // The recreated did_table is keyed by did_id, and only didNumber, expiredDate and type
            // are NOT NULL.
            String SQL_QUERY_DID = ("CREATE TABLE IF NOT EXISTS did_table"
                    + " (verificationStatus TEXT, "
                    + "did_id INTEGER, "
                    + "didOwner INTEGER, "
                    + "didNumber TEXT NOT NULL, "
                    + "didPrefix TEXT, "
                    + "expiredDate TEXT NOT NULL, "
                    + "orderDateTimestamp INTEGER, "
                    + "rate REAL, "
                    + "setupCost REAL, "
                    + "forwardedNumber TEXT, "
                    + "expireAfterInSec INTEGER, "
                    + "didServiceType TEXT, "
                    + "type TEXT NOT NULL, "
                    + "monthlyRate REAL, "
                    + "quarterlyRate REAL, "
                    + "yearlyRate REAL, "
                    + "rejectReason TEXT, "
                    + "isAutoRenew INTEGER, "
                    + "needVerification INTEGER, "
                    + "restrictionMsg TEXT, "
                    + "countryName TEXT, "
                    + "PRIMARY KEY(did_id)"
                    + ")");
            database.execSQL(SQL_QUERY_DID);

            // burn_message_info follows the same drop-then-create pattern, and the new table
            // allows one row per number.
            String DROP_TABLE_BURN_MESSAGE = ("DROP TABLE burn_message_info");
            database.execSQL(DROP_TABLE_BURN_MESSAGE);

            String BURN_ENTITY_SQL_QUERY = ("CREATE TABLE IF NOT EXISTS `burn_message_info`"
                    + " (`callerId` TEXT, "
                    + "`number` TEXT NOT NULL, "
                    + "`entry_type` INTEGER NOT NULL, "
                    + "`burn_entry_time` INTEGER NOT NULL, "
                    + "`burn_time` INTEGER NOT NULL, "
                    + "`burn_timer_index` INTEGER NOT NULL, "
                    + "`messagetype` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`number`)"
                    + ")");
            database.execSQL(BURN_ENTITY_SQL_QUERY);

            // voice_mail loses its autoincrement _id and becomes keyed by voiceMailID.
            String LeaveVoiceMailDrop = ("DROP TABLE voice_mail");
            database.execSQL(LeaveVoiceMailDrop);

            String LeaveVoiceMailCreate = (
                    "CREATE TABLE IF NOT EXISTS voice_mail "
                            + "(FileURL TEXT, "
                            + "Receiver TEXT, "
                            + "ReadTimeStamp TEXT, "
                            + "status TEXT, "
                            + "voiceMailID TEXT NOT NULL, "
                            + "Sender TEXT, "
                            + "ReceivedTimeStamp TEXT, "
                            + "FileName TEXT, "
                            + "PRIMARY KEY(voiceMailID))");

            database.execSQL(LeaveVoiceMailCreate);

            // Dropping voice_mail above also removed any index on it, so the name is free when
            // this plain CREATE INDEX runs; it throws if an index of that name already exists.
            final String DROP_TABLE_VOICE_MAIL_INDEX_ON_VOICE_MAIL_NUM = (
                    "CREATE INDEX index_voice_mail_voiceMailID "
                            + "ON voice_mail (voiceMailID)");

            database.execSQL(DROP_TABLE_VOICE_MAIL_INDEX_ON_VOICE_MAIL_NUM);

            // schedule_roaming_item is only created if it is missing. id is an autoincrement key,
            // and the date and time parts are NOT NULL with no default.
            String SCHEDULE_ROAMING_ENTITY_SQL_QUERY = ("CREATE TABLE IF NOT EXISTS schedule_roaming_item"
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "year INTEGER NOT NULL, "
                    + "month INTEGER NOT NULL, "
                    + "day INTEGER NOT NULL, "
                    + "hour INTEGER NOT NULL, "
                    + "minute INTEGER NOT NULL, "
                    + "millisecond INTEGER NOT NULL, "
                    + "uri TEXT)");
            database.execSQL(SCHEDULE_ROAMING_ENTITY_SQL_QUERY);
        }
    };
    /**
     * Makes no schema change; it is present so getMigration has a step ending at 16 and the chain
     * from 15 has no gap.
     */
    static final Migration MIGRATION_15_16 = new Migration(/* from */ 15, /* to */ 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only reads the settings; the schema is unchanged
            IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
            boolean featureEnabled = FeatureFlags.enabled;
        }
    };
    /**
     * Repeats the did_table and voice_mail rebuilds from the step to 15 and creates
     * schedule_roaming_item if it is missing. Rows in did_table and voice_mail are not carried
     * over, and nothing is caught.
     */
    static final Migration MIGRATION_16_17 = new Migration(/* from */ 16, /* to */ 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rename frees the did_table name; without it, the CREATE IF NOT EXISTS below
            // would find the old table and do nothing.
            String oldDIDTable = "ALTER TABLE did_table RENAME TO temp_table";
            database.execSQL(oldDIDTable);
            final String SQL_QUERY_DID = ("CREATE TABLE IF NOT EXISTS did_table"
                    + " (verificationStatus TEXT, "
                    + "did_id INTEGER, "
                    + "didOwner INTEGER, "
                    + "didNumber TEXT NOT NULL, "
                    + "didPrefix TEXT, "
                    + "expiredDate TEXT NOT NULL, "
                    + "orderDateTimestamp INTEGER, "
                    + "rate REAL, "
                    + "setupCost REAL, "
                    + "forwardedNumber TEXT, "
                    + "expireAfterInSec INTEGER, "
                    + "didServiceType TEXT, "
                    + "type TEXT NOT NULL, "
                    + "monthlyRate REAL, "
                    + "quarterlyRate REAL, "
                    + "yearlyRate REAL, "
                    + "rejectReason TEXT, "
                    + "isAutoRenew INTEGER, "
                    + "needVerification INTEGER, "
                    + "restrictionMsg TEXT, "
                    + "countryName TEXT, "
                    + "PRIMARY KEY(did_id)"
                    + ")");
            database.execSQL(SQL_QUERY_DID);

            // temp_table is dropped with no INSERT ... SELECT before it, so the new did_table
            // starts empty.
            String oldTableDrop = "DROP TABLE temp_table";
            database.execSQL(oldTableDrop);

            // This is a plain DROP TABLE again, so a missing voice_mail makes the step throw.
            String voiceMailTbleDrop = "DROP TABLE voice_mail";
            database.execSQL(voiceMailTbleDrop);

            String voiceMailTbleCreate = ("CREATE TABLE IF NOT EXISTS voice_mail "
                    + "(FileURL TEXT, "
                    + "Receiver TEXT, "
                    + "ReadTimeStamp TEXT, "
                    + "status TEXT, "
                    + "voiceMailID TEXT NOT NULL, "
                    + "Sender TEXT, "
                    + "ReceivedTimeStamp TEXT, "
                    + "FileName TEXT, "
                    + "PRIMARY KEY(voiceMailID))");
            database.execSQL(voiceMailTbleCreate);

            // The name is free again because dropping voice_mail removed its indexes; without IF
            // NOT EXISTS, a leftover index of this name would make the step throw.
            String voiceMailIndex = "CREATE INDEX index_voice_mail_voiceMailID "
                    + "ON voice_mail (voiceMailID)";
            database.execSQL(voiceMailIndex);

            // This is a no-op when the step to 15 already created schedule_roaming_item.
            String scheduleRoamingTbleCreate = ("CREATE TABLE IF NOT EXISTS schedule_roaming_item"
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "year INTEGER NOT NULL, "
                    + "month INTEGER NOT NULL, "
                    + "day INTEGER NOT NULL, "
                    + "hour INTEGER NOT NULL, "
                    + "minute INTEGER NOT NULL, "
                    + "millisecond INTEGER NOT NULL, "
                    + "uri TEXT)");
            database.execSQL(scheduleRoamingTbleCreate);

            IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
            boolean featureEnabled = FeatureFlags.enabled;
        }
    };
    /**
     * This step is defined in its own class, Migration17To18, rather than inline.
     */
    static final Migration MIGRATION_17_18 = new Migration17To18(/* from */ 17, /* to */ 18);
    /**
     * Replaces did_table with an empty one that adds expireTimestamp, countryISO2 and unSubscribed
     * and makes most columns NOT NULL. IF EXISTS lets the drop pass when the table is missing, and
     * no rows are copied.
     */
    static final Migration MIGRATION_18_19 = new Migration(/* from */ 18, /* to */ 19) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String oldTableDrop = "DROP TABLE IF EXISTS did_table";
            database.execSQL(oldTableDrop);

            String SQL_QUERY_DID = ("CREATE TABLE IF NOT EXISTS did_table"
                    + " (verificationStatus TEXT NOT NULL, "
                    + "did_id INTEGER, "
                    + "didOwner INTEGER, "
                    + "didNumber TEXT NOT NULL, "
                    + "didPrefix TEXT, "
                    + "expiredDate TEXT NOT NULL, "
                    + "orderDateTimestamp INTEGER NOT NULL, "
                    + "rate REAL NOT NULL, "
                    + "setupCost REAL NOT NULL, "
                    + "forwardedNumber TEXT, "
                    + "expireAfterInSec INTEGER NOT NULL, "
                    + "expireTimestamp INTEGER NOT NULL, "
                    + "didServiceType TEXT NOT NULL, "
                    + "type TEXT NOT NULL, "
                    + "monthlyRate REAL NOT NULL, "
                    + "quarterlyRate REAL NOT NULL, "
                    + "yearlyRate REAL NOT NULL, "
                    + "rejectReason TEXT, "
                    + "isAutoRenew INTEGER NOT NULL, "
                    + "needVerification INTEGER NOT NULL, "
                    + "restrictionMsg TEXT, "
                    + "countryName TEXT NOT NULL, "
                    + "countryISO2 TEXT NOT NULL, "
                    + "unSubscribed INTEGER NOT NULL, "
                    + "PRIMARY KEY(did_id)"
                    + ")");
            database.execSQL(SQL_QUERY_DID);
        }
    };
    /**
     * Creates newsfeed keyed by id, with category and status both required.
     */
    static final Migration MIGRATION_19_20 = new Migration(/* from */ 19, /* to */ 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            String sql = "CREATE TABLE IF NOT EXISTS `newsfeed`"
                    + " (`id` INTEGER NOT NULL, "
                    + "`category` TEXT NOT NULL, "
                    + "`status` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`id`))";
            database.execSQL(sql);
        }
    };
    /**
     * The branch below runs only when AppContext reports the app name it compares against. It
     * rebuilds log, group_message_eligible_table, burn_message_info and voice_mail by copying
     * their rows, while everything after the branch runs for every app. Nothing outside the two
     * inner try blocks is caught, so any failure leaves migrate with the exception.
     */
    static final Migration MIGRATION_20_21 = new Migration(/* from */ 20, /* to */ 21) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {

                if (AppContext.getAccess().getName().equals("Alaap")) {
                    // log_new makes callId, number, type, call_type, call_rate, is_video_call,
                    // date and duration NOT NULL. The copy below fails with a constraint error if
                    // any old log row holds null in one of them.
                    String sql = "CREATE TABLE IF NOT EXISTS `log_new` ("
                            + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "`callId` TEXT NOT NULL, "
                            + "`number` TEXT NOT NULL, "
                            + "`type` INTEGER NOT NULL, "
                            + "`call_type` INTEGER NOT NULL, "
                            + "`call_rate` REAL NOT NULL, "
                            + "`is_video_call` INTEGER NOT NULL, "
                            + "`date` INTEGER NOT NULL, "
                            + "`duration` INTEGER NOT NULL, "
                            + "`processed_number` TEXT, "
                            + "`record_file_path` TEXT, "
                            + "`groupid` TEXT, "
                            + "`is_deleted` INTEGER NOT NULL DEFAULT 0, "
                            + "`consecutive_id` INTEGER NOT NULL DEFAULT 0)";
                    database.execSQL(sql);

                        // The copy below selects consecutive_id from log, so that column has to
                        // exist before the copy runs.
                        // The step to 12 normally added it already; then the error is printed and
                        // the copy goes ahead.
                        String sql2 = ("ALTER TABLE `log` ADD COLUMN `consecutive_id` INTEGER NOT NULL DEFAULT 0");
                    try {
                        database.execSQL(sql2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // Columns are named on both sides, so their order in the old log does not
                        // matter. Explicit _id values are kept, and SQLite moves its AUTOINCREMENT
                        // counter up to the largest copied one.
                        String sql3 = ("INSERT INTO `log_new` (`_id`, `callId`, `number`, `type`, `call_type`, `call_rate`, `is_video_call`, `date`, `duration`, `processed_number`, `record_file_path`, `groupid`, `is_deleted`, `consecutive_id`)"
                                + " SELECT `_id`, `callId`, `number`, `type`, `call_type`, `call_rate`, `is_video_call`, `date`, `duration`, `processed_number`, `record_file_path`, `groupid`, `is_deleted`, `consecutive_id` FROM `log`");
                    database.execSQL(sql3);

                        // The old log is dropped before the rename because RENAME TO fails while a
                        // table named log still exists.
                        String sql4 = ("DROP TABLE `log`");
                    database.execSQL(sql4);

                        String sql5 = ("ALTER TABLE `log_new` RENAME TO `log`");
                    database.execSQL(sql5);


                        // The step to 18 normally added it already; then the error is printed.
                        String sql6 = ("ALTER TABLE `group_table` ADD COLUMN `groupimage` TEXT");
                    try {
                        database.execSQL(sql6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // group_message_eligible_table is rebuilt by copy, drop and rename. The
                        // copy reads the old table unconditionally, so this throws if that table
                        // is missing.
                        String sql7 = ("CREATE TABLE IF NOT EXISTS `group_message_eligible_table_new` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `groupid` TEXT, `eligibleCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                    database.execSQL(sql7);

                        String sql8 = ("INSERT INTO `group_message_eligible_table_new` (`_id`, `callerid`, `groupid`, `eligibleCount`) SELECT `_id`, `callerid`, `groupid`, `eligibleCount` FROM `group_message_eligible_table`");
                    database.execSQL(sql8);

                        String sql9 = ("DROP TABLE `group_message_eligible_table`");
                    database.execSQL(sql9);

                        String sql10 = ("ALTER TABLE `group_message_eligible_table_new` RENAME TO `group_message_eligible_table`");
                    database.execSQL(sql10);

                        // burn_message_info uses the other order: rename the old table away,
                        // create the new one under the original name, copy, then drop the old one.
                        // The SELECT names callerid while the column is callerId; SQLite matches
                        // identifiers without regard to case, so the values still copy.
                        String sql11 = ("ALTER TABLE `burn_message_info` RENAME TO `burn_message_info_old`");
                    database.execSQL(sql11);

                        String sql12 = ("CREATE TABLE IF NOT EXISTS `burn_message_info` (`number` TEXT NOT NULL, `burn_time` INTEGER NOT NULL, `messagetype` INTEGER NOT NULL, `burn_entry_time` INTEGER NOT NULL, `callerId` TEXT, `burn_timer_index` INTEGER NOT NULL, `entry_type` INTEGER NOT NULL, PRIMARY KEY(`number`))");
                    database.execSQL(sql12);

                        String sql13 = ("INSERT INTO `burn_message_info` (`number`, `burn_time`, `messagetype`, `burn_entry_time`, `callerId`, `burn_timer_index`, `entry_type`) SELECT `number`, `burn_time`, `messagetype`, `burn_entry_time`, `callerid`, `burn_timer_index`, `entry_type` FROM `burn_message_info_old`");
                    database.execSQL(sql13);

                        String sql14 = ("DROP TABLE `burn_message_info_old`");
                    database.execSQL(sql14);

                        // voice_mail follows the same rename-first order. Renaming keeps
                        // index_voice_mail_voiceMailID attached to voice_mail_old under its old
                        // name.
                        String sql15 = ("ALTER TABLE `voice_mail` RENAME TO `voice_mail_old`");
                    database.execSQL(sql15);

                        String sql16 = ("CREATE TABLE IF NOT EXISTS `voice_mail` (`Sender` TEXT, `FileURL` TEXT, `ReceivedTimeStamp` TEXT, `FileName` TEXT, `Receiver` TEXT, `ReadTimeStamp` TEXT, `status` TEXT, `voiceMailID` TEXT NOT NULL, PRIMARY KEY(`voiceMailID`))");
                    database.execSQL(sql16);

                        String sql17 = ("INSERT INTO `voice_mail` (`Sender`, `FileURL`, `ReceivedTimeStamp`, `FileName`, `Receiver`, `ReadTimeStamp`, `status`, `voiceMailID`) SELECT `Sender`, `FileURL`, `ReceivedTimeStamp`, `FileName`, `Receiver`, `ReadTimeStamp`, `status`, `voiceMailID` FROM `voice_mail_old`");
                    database.execSQL(sql17);

                        String sql18 = ("DROP TABLE `voice_mail_old`");
                    database.execSQL(sql18);

                        // This runs after voice_mail_old is dropped, which removed the old index.
                        // Run earlier, IF NOT EXISTS would see that name and skip, leaving the new
                        // voice_mail unindexed.
                        String sql19 = ("CREATE INDEX IF NOT EXISTS `index_voice_mail_voiceMailID` ON `voice_mail` (`voiceMailID`)");
                    database.execSQL(sql19);

                        // googleinapppurchase and schedule_roaming_item are created only if
                        // missing, so where earlier steps made them these two statements change
                        // nothing.
                        String sql20 = ("CREATE TABLE IF NOT EXISTS `googleinapppurchase` (`_id` INTEGER NOT NULL PRIMARY KEY, `amount` TEXT NOT NULL, `token` TEXT NOT NULL, `product_id` TEXT NOT NULL)");
                    database.execSQL(sql20);

                    String sql21 = ("CREATE TABLE IF NOT EXISTS `schedule_roaming_item` (`month` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `year` INTEGER NOT NULL, `millisecond` INTEGER NOT NULL, `id` INTEGER, `day` INTEGER NOT NULL, `uri` TEXT, `minute` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                    database.execSQL(sql21);
                }

                // Every app runs the rest of the step. did_table is emptied again and recreated
                // with a socialMediaFlag column added to the step-to-19 layout.
                String sql22 = "DROP TABLE IF EXISTS did_table";
                database.execSQL(sql22);

                String sql23 = ("CREATE TABLE IF NOT EXISTS did_table (verificationStatus TEXT NOT NULL, did_id INTEGER, didOwner INTEGER, didNumber TEXT NOT NULL, didPrefix TEXT, expiredDate TEXT NOT NULL, orderDateTimestamp INTEGER NOT NULL, rate REAL NOT NULL, setupCost REAL NOT NULL, forwardedNumber TEXT, expireAfterInSec INTEGER NOT NULL, expireTimestamp INTEGER NOT NULL, didServiceType TEXT NOT NULL, type TEXT NOT NULL, monthlyRate REAL NOT NULL, quarterlyRate REAL NOT NULL, yearlyRate REAL NOT NULL, rejectReason TEXT, isAutoRenew INTEGER NOT NULL, needVerification INTEGER NOT NULL, restrictionMsg TEXT, countryName TEXT NOT NULL, countryISO2 TEXT NOT NULL, unSubscribed INTEGER NOT NULL, socialMediaFlag INTEGER NOT NULL, PRIMARY KEY(did_id))");
                database.execSQL(sql23);

                // contact_copied is keyed by processed_number and adds isBlocked, with default 0,
                // as its last column.
                String sql24 = ("CREATE TABLE IF NOT EXISTS `contact_copied` (`number` TEXT NOT NULL, `name` TEXT, `lookup_key` TEXT NOT NULL, `contact_id` TEXT NOT NULL, `photo_uri` TEXT, `processed_number` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, `publicKey` TEXT, `seed` TEXT, `designation` TEXT, `officeName` TEXT, `isDeleted` INTEGER NOT NULL, `isSignedUp` INTEGER NOT NULL, `profilePicture` TEXT, `profileHash` TEXT, `email` TEXT, `phoneNumber` TEXT, `sortOrder` TEXT, `isBlocked` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`processed_number`))");
                database.execSQL(sql24);

                // SELECT * copies by position, so contacts must hold exactly the 18 columns of
                // contact_copied before isBlocked, in the same order, or the insert fails or puts
                // values in the wrong columns. isBlocked gets the COUNT of block rows matched on
                // number = processed_number, so a contact matched twice gets 2, not 1. Two
                // contacts with the same processed_number break the primary key and make the step
                // throw.
                String sql25 = "INSERT into contact_copied SELECT * , (SELECT COUNT(*) FROM block WHERE number = processed_number) AS isBlocked FROM contacts";
                database.execSQL(sql25);

                // The drop comes before the rename so the rebuilt table can take the contacts
                // name, and the old table's indexes go with it.
                String sql26 = "DROP TABLE IF EXISTS contacts";
                database.execSQL(sql26);

                String sql27 = "ALTER TABLE contact_copied RENAME TO contacts";
                database.execSQL(sql27);

                // The rebuilt contacts has no indexes yet, so all six contact indexes are created
                // here.
                String sql28 = "CREATE INDEX IF NOT EXISTS `index_contacts_processed_number` ON `contacts` (`processed_number`)";
                database.execSQL(sql28);

                String sql29 = "CREATE INDEX IF NOT EXISTS `index_contacts_number` ON `contacts` (`number`)";
                database.execSQL(sql29);

                String sql30 = "CREATE INDEX IF NOT EXISTS `index_contacts_phoneNumber` ON `contacts` (`phoneNumber`)";
                database.execSQL(sql30);

                String sql31 = "CREATE INDEX IF NOT EXISTS `index_contacts_lookup_key` ON `contacts` (`lookup_key`)";
                database.execSQL(sql31);

                String sql32 = "CREATE INDEX IF NOT EXISTS `index_contacts_profilePicture` ON `contacts` (`profilePicture`)";
                database.execSQL(sql32);

                String sql33 = "CREATE INDEX IF NOT EXISTS `index_contacts_number_processed_number` ON `contacts` (`number`, `processed_number`)";
                database.execSQL(sql33);

                // On the branch above, the rebuilt log has no indexes, so these statements create
                // them. Otherwise index_log_processed_number from the step to 13 already exists,
                // and IF NOT EXISTS skips it.
                String sql34 = "CREATE INDEX IF NOT EXISTS `index_log_number` ON `log` (`number`)";
                database.execSQL(sql34);

                String sql35 = "CREATE INDEX IF NOT EXISTS `index_log_callId` ON `log` (`callId`)";
                database.execSQL(sql35);

                String sql36 = "CREATE INDEX IF NOT EXISTS `index_log_consecutive_id` ON `log` (`consecutive_id`)";
                database.execSQL(sql36);

                String sql37 = "CREATE INDEX IF NOT EXISTS `index_log_call_type` ON `log` (`call_type`)";
                database.execSQL(sql37);

                String sql38 = "CREATE INDEX IF NOT EXISTS `index_log_number_processed_number` ON `log` (`number`, `processed_number`)";
                database.execSQL(sql38);

                String sql39 = "CREATE INDEX IF NOT EXISTS `index_log_processed_number` ON `log` (`processed_number`)";
                database.execSQL(sql39);

                // Gives each row whose consecutive_id is still 0 its date. For example, a row with
                // date 5000 and consecutive_id 0 ends with 5000, while a row with consecutive_id 7
                // keeps 7.
                String sql40 = "UPDATE log SET consecutive_id = date WHERE consecutive_id = 0";
                database.execSQL(sql40);

                // The group_table indexes need groupid, member, number, is_encrypted_group,
                // group_admins and groupname to exist. A missing column makes CREATE INDEX throw,
                // and nothing catches it.
                String sql41 = "CREATE INDEX IF NOT EXISTS `index_group_table_groupid` ON `group_table` (`groupid`)";
                database.execSQL(sql41);

                String sql42 = "CREATE INDEX IF NOT EXISTS `index_group_table_groupid_member` ON `group_table` (`groupid`, `member`)";
                database.execSQL(sql42);

                String sql43 = "CREATE INDEX IF NOT EXISTS `index_group_table_groupid_number` ON `group_table` (`groupid`, `number`)";
                database.execSQL(sql43);

                String sql44 = "CREATE INDEX IF NOT EXISTS `index_group_table_is_encrypted_group` ON `group_table` (`is_encrypted_group`)";
                database.execSQL(sql44);

                String sql45 = "CREATE INDEX IF NOT EXISTS `index_group_table_group_admins` ON `group_table` (`group_admins`)";
                database.execSQL(sql45);

                String sql46 = "CREATE INDEX IF NOT EXISTS `index_group_table_number` ON `group_table` (`number`)";
                database.execSQL(sql46);

                String sql47 = "CREATE INDEX IF NOT EXISTS `index_group_table_groupname` ON `group_table` (`groupname`)";
                database.execSQL(sql47);

                String sql48 = "CREATE INDEX IF NOT EXISTS `index_messages_groupid` ON `messages` (`groupid`)";
                database.execSQL(sql48);

                String sql49 = "CREATE INDEX IF NOT EXISTS `index_messages_number` ON `messages` (`number`)";
                database.execSQL(sql49);

                String sql50 = "CREATE INDEX IF NOT EXISTS `index_messages_mime_type` ON `messages` (`mime_type`)";
                database.execSQL(sql50);

                String sql51 = "CREATE INDEX IF NOT EXISTS `index_messages_date` ON `messages` (`date`)";
                database.execSQL(sql51);

                String sql52 = "CREATE INDEX IF NOT EXISTS `index_messages_is_im_ready_for_view` ON `messages` (`is_im_ready_for_view`)";
                database.execSQL(sql52);

                String sql53 = "CREATE INDEX IF NOT EXISTS `index_messages_is_encrypted` ON `messages` (`is_encrypted`)";
                database.execSQL(sql53);

                // Column order matters in this composite index: SQLite can use it for filters on
                // number, or on number then groupid, and so on from the left, but not for a filter
                // on date alone.
                String sql54 = "CREATE INDEX IF NOT EXISTS `index_messages_number_groupid_is_encrypted_is_im_ready_for_view_date` ON `messages` (`number`, `groupid`, `is_encrypted`, `is_im_ready_for_view`, `date`)";
                database.execSQL(sql54);

                String sql55 = "CREATE INDEX IF NOT EXISTS `index_messages_callerid` ON `messages` (`callerid`)";
                database.execSQL(sql55);

                // Among the subscriber indexes, index_subscriber_number_presencestate can also
                // serve lookups on number alone, since number is its leftmost column.
                String sql56 = "CREATE INDEX IF NOT EXISTS `index_subscriber_number` ON `subscriber` (`number`)";
                database.execSQL(sql56);

                String sql57 = "CREATE INDEX IF NOT EXISTS `index_subscriber_lookup_key` ON `subscriber` (`lookup_key`)";
                database.execSQL(sql57);

                String sql58 = "CREATE INDEX IF NOT EXISTS `index_subscriber_presencestate` ON `subscriber` (`presencestate`)";
                database.execSQL(sql58);

                String sql59 = "CREATE INDEX IF NOT EXISTS `index_subscriber_callerid` ON `subscriber` (`callerid`)";
                database.execSQL(sql59);

                String sql60 = "CREATE INDEX IF NOT EXISTS `index_subscriber_number_presencestate` ON `subscriber` (`number`, `presencestate`)";
                database.execSQL(sql60);

                // imTimePair is keyed by pairId; fromTime and toTime are NOT NULL, while userId
                // and groupId may be null.
                String sql61 = "CREATE TABLE IF NOT EXISTS `imTimePair` (`fromTime` INTEGER NOT NULL, `pairId` TEXT NOT NULL, `userId` TEXT, `toTime` INTEGER NOT NULL, `groupId` TEXT, PRIMARY KEY(`pairId`))";
                database.execSQL(sql61);

                String sql62 = "CREATE INDEX IF NOT EXISTS `index_imTimePair_groupId` ON `imTimePair`(`groupId` ASC)";
                database.execSQL(sql62);

                String sql63 = "CREATE INDEX IF NOT EXISTS `index_imTimePair_userId` ON `imTimePair`(`userId` ASC)";
                database.execSQL(sql63);

                String sql64 = "CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime` ON `imTimePair`(`fromTime` ASC)";
                database.execSQL(sql64);

                String sql65 = "CREATE INDEX IF NOT EXISTS `index_imTimePair_toTime` ON `imTimePair`(`toTime` ASC)";
                database.execSQL(sql65);

                // The two-column index serves filters on fromTime, or on fromTime followed by
                // toTime.
                String sql66 = "CREATE INDEX IF NOT EXISTS `index_imTimePair_fromTime_toTime` ON `imTimePair`(`fromTime` ASC, `toTime` ASC)";
                database.execSQL(sql66);


        }
    };

    /**
     * Adds retryCount with 0 for existing purchase rows. If the column already exists, the ALTER
     * throws, the error is printed, and migrate still returns normally.
     */
    static final Migration MIGRATION_21_22 = new Migration(/* from */ 21, /* to */ 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                String ALTER_GOOGLE_IN_APP_PURCHASE = "ALTER TABLE googleinapppurchase ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0";
                database.execSQL(ALTER_GOOGLE_IN_APP_PURCHASE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MigrationSupplier() {
    }

    /**
     * Each pair passed here is consecutive, so getMigration never returns null. The array holds 21
     * steps in ascending order, and a database at version 5 needs the last 17 of them to reach 22.
     */
    public static Migration[] getAllMigrations() {
        Migration[] migrations = new Migration[]{
                getMigration(1, 2),
                getMigration(2, 3),
                getMigration(3, 4),
                getMigration(4, 5),
                getMigration(5, 6),
                getMigration(6, 7),
                getMigration(7, 8),
                getMigration(8, 9),
                getMigration(9, 10),
                getMigration(10, 11),
                getMigration(11, 12),
                getMigration(12, 13),
                getMigration(13, 14),
                getMigration(14, 15),
                getMigration(15, 16),
                getMigration(16, 17),
                getMigration(17, 18),
                getMigration(18, 19),
                getMigration(19, 20),
                getMigration(20, 21),
                getMigration(21, 22)
        };
        return migrations;
    }

    /**
     * Returns a field only when endVersion is exactly startVersion + 1 and the switch has a case
     * for it; the switch looks at endVersion alone. For (3, 4), case 4 gives MIGRATION_3_4, while
     * (3, 5), (22, 23) and (0, 1) all return null.
     */
    public static Migration getMigration(int startVersion, int endVersion) {
        Migration migration = null;
        if (startVersion + 1 == endVersion)
            switch (endVersion) {
                case 2:
                    migration = MIGRATION_1_2;
                    break;
                case 3:
                    migration = MIGRATION_2_3;
                    break;
                case 4:
                    migration = MIGRATION_3_4;
                    break;
                case 5:
                    migration = MIGRATION_4_5;
                    break;
                case 6:
                    migration = MIGRATION_5_6;
                    break;
                case 7:
                    migration = MIGRATION_6_7;
                    break;
                case 8:
                    migration = MIGRATION_7_8;
                    break;
                case 9:
                    migration = MIGRATION_8_9;
                    break;
                case 10:
                    migration = MIGRATION_9_10;
                    break;
                case 11:
                    migration = MIGRATION_10_11;
                    break;
                case 12:
                    migration = MIGRATION_11_12;
                    break;
                case 13:
                    migration = MIGRATION_12_13;
                    break;
                case 14:
                    migration = MIGRATION_13_14;
                    break;
                case 15:
                    migration = MIGRATION_14_15;
                    break;
                case 16:
                    migration = MIGRATION_15_16;
                    break;
                case 17:
                    migration = MIGRATION_16_17;
                    break;
                case 18:
                    migration = MIGRATION_17_18;
                    break;
                case 19:
                    migration = MIGRATION_18_19;
                    break;
                case 20:
                    migration = MIGRATION_19_20;
                    break;
                case 21:
                    migration = MIGRATION_20_21;
                    break;
                case 22:
                    migration = MIGRATION_21_22;
                    break;
            }
        // Null means no single step covers the requested pair, so callers must be ready for it.
        return migration;
    }
}
