/*
 * Stores VoiceMail rows in the voice_mail table of a Room database and reads them back. The
 * constructor builds the insert, update and delete adapters and two shared delete statements once.
 * Each write method then runs one of them inside its own transaction and returns the new row id or
 * the affected row count. The read methods run a SELECT, map each cursor row to a VoiceMail by
 * column name, and close the cursor and release the query in a finally block. getAllVoiceMail
 * instead returns a paging factory whose data sources load the same ordered query one page at a
 * time.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import com.solnetro.base.data.db.entities.VoiceMail;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Implements VoiceMailDao against the database passed to the constructor. Every method shares the
 * single handle in db, and the prepared adapters and statements are reused across calls rather
 * than rebuilt.
 */
public final class VoiceMailDao_BackUpDatabase_Impl implements VoiceMailDao {
    /**
     * Database handle used by every method. The static getDatabase also reads it so the anonymous
     * paging data source can reach it.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<VoiceMail> insertionAdapterOfVoiceMail;
    private final EntityDeletionOrUpdateAdapter<VoiceMail> deletionAdapterOfVoiceMail;
    private final EntityDeletionOrUpdateAdapter<VoiceMail> updateAdapterOfVoiceMail;
    /**
     * Backs both deleteAllVoiceMails and deleteAll. Each caller must acquire it and release it in
     * a finally block, or the shared compiled statement is not handed back for reuse.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Compiled once; deleteById rebinds its single placeholder on every call before executing.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    public VoiceMailDao_BackUpDatabase_Impl(RoomDatabase database) {
        super();
        this.db = database;
        // Writes one VoiceMail per execution. The same adapter serves insert and insertAll.
        this.insertionAdapterOfVoiceMail = new EntityInsertionAdapter<VoiceMail>(database) {
            public String createQuery() {
                // OR REPLACE means a row that hits a uniqueness conflict replaces the existing row
                // instead of failing. The eight placeholders are positional, so any change to this
                // column list must be matched by the bind indexes below.
                return "INSERT OR REPLACE INTO `voice_mail` (`FileURL`,`Receiver`,`ReadTimeStamp`,`status`,`voiceMailID`,`Sender`,`ReceivedTimeStamp`,`FileName`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Binds fields in the column order of the statement above: FileURL=1, Receiver=2,
            // ReadTimeStamp=3, status=4, voiceMailID=5, Sender=6, ReceivedTimeStamp=7, FileName=8.
            // Each null field is bound as SQL NULL rather than passed to bindString. The first
            // five are read as public fields and the last three through getters.
            @Override
            public void bind(SupportSQLiteStatement statement, VoiceMail mail) {
                if (mail.FileURL == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mail.FileURL);
                }

                if (mail.Receiver == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mail.Receiver);
                }

                if (mail.ReadTimeStamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mail.ReadTimeStamp);
                }

                if (mail.status == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mail.status);
                }

                if (mail.voiceMailID == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mail.voiceMailID);
                }

                if (mail.getSender() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, mail.getSender());
                }

                if (mail.getReceivedTimeStamp() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, mail.getReceivedTimeStamp());
                }

                if (mail.getFileName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, mail.getFileName());
                }

            }
        };
        // Deletes the row whose voiceMailID equals the entity's voiceMailID; no other field is
        // consulted.
        this.deletionAdapterOfVoiceMail = new EntityDeletionOrUpdateAdapter<VoiceMail>(database) {
            public String createQuery() {
                // A null voiceMailID is bound as NULL, and `= NULL` is never true in SQL. Such an
                // entity therefore deletes nothing, and handle reports 0.
                return "DELETE FROM `voice_mail` WHERE `voiceMailID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VoiceMail mail) {
                if (mail.voiceMailID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mail.voiceMailID);
                }

            }
        };
        // Rewrites every column of the row matched by voiceMailID.
        this.updateAdapterOfVoiceMail = new EntityDeletionOrUpdateAdapter<VoiceMail>(database) {
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement, undo its own change
                // and raise an error. Placeholder 9 is the WHERE key, bound separately from the
                // SET values 1 to 8.
                return "UPDATE OR ABORT `voice_mail` SET `FileURL` = ?,`Receiver` = ?,`ReadTimeStamp` = ?,`status` = ?,`voiceMailID` = ?,`Sender` = ?,`ReceivedTimeStamp` = ?,`FileName` = ? WHERE `voiceMailID` = ?";
            }

            // Binds the same eight SET values in the same order as the insertion adapter, then
            // binds the key again as parameter 9.
            public void bind(SupportSQLiteStatement statement, VoiceMail mail) {
                if (mail.FileURL == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mail.FileURL);
                }

                if (mail.Receiver == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mail.Receiver);
                }

                if (mail.ReadTimeStamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mail.ReadTimeStamp);
                }

                if (mail.status == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mail.status);
                }

                if (mail.voiceMailID == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mail.voiceMailID);
                }

                if (mail.getSender() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, mail.getSender());
                }

                if (mail.getReceivedTimeStamp() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, mail.getReceivedTimeStamp());
                }

                if (mail.getFileName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, mail.getFileName());
                }

                // Parameter 9 repeats voiceMailID, so the SET value for voiceMailID always equals
                // the key and the row keeps its id. A null id matches no row, for the same reason
                // as in the deletion adapter.
                if (mail.voiceMailID == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, mail.voiceMailID);
                }

            }
        };
        // Statement with no parameters that clears the whole table; it is shared, not rebuilt per
        // call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                String query = "DELETE FROM voice_mail";
                return query;
            }
        };
        // Single-parameter delete used by deleteById; the parameter is bound on each call after
        // acquire.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                String query = "DELETE FROM voice_mail WHERE voiceMailID=?";
                return query;
            }
        };
    }

    /**
     * Empty because this class needs no injected type converter instances. isVoiceMailExist calls
     * RoomBoolIntConverter statically instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the SQLite row id of the written row, taken from insertAndReturnId.
     */
    public long insert(VoiceMail mail) {
        // Room throws here if the caller is inside a coroutine-based transaction, where this
        // blocking call must not run.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        long id;
        try {
            id = this.insertionAdapterOfVoiceMail.insertAndReturnId(mail);
            // Marked successful only after the insert returns. If it throws, endTransaction in the
            // finally block rolls the write back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return id;
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any element rolls back the
     * elements already written. The returned ids follow the order of the input list.
     */
    public List<Long> insertAll(List<VoiceMail> mails) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        List<Long> ids;
        try {
            ids = this.insertionAdapterOfVoiceMail.insertAndReturnIdsList(mails);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return ids;
    }

    /**
     * Returns how many rows the UPDATE matched, which is 0 when no row has the entity's
     * voiceMailID.
     */
    public int update(VoiceMail mail) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        int count;
        try {
            count = this.updateAdapterOfVoiceMail.handle(mail);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return count;
    }

    /**
     * Returns the number of rows removed, 0 when the id matched nothing or was null.
     */
    public int delete(VoiceMail mail) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        int count;
        try {
            count = this.deletionAdapterOfVoiceMail.handle(mail);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return count;
    }

    /**
     * Returns the number of rows removed; for example, a table holding 3 voicemails yields 3 and
     * leaves it empty.
     */
    public int deleteAllVoiceMails() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after endTransaction in the finally block,
        // so the shared statement returns to the pool even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.db.beginTransaction();

        int count;
        try {
            count = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }

        return count;
    }

    /**
     * Runs the same shared statement as deleteAllVoiceMails but discards the row count.
     */
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    /**
     * Removes at most the rows whose voiceMailID equals id and reports nothing back.
     */
    public void deleteById(String id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        // A null id is bound as NULL. Because `voiceMailID=NULL` never matches, a null argument
        // deletes nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }

        this.db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByIdStatement.release(statement);
        }

    }

    /**
     * COUNT(*) always yields exactly one row, even for an empty table, where its value is 0. That
     * count is handed to RoomBoolIntConverter.toBoolean to produce the result.
     */
    public boolean isVoiceMailExist() {
        RoomSQLiteQuery rod = RoomSQLiteQuery.acquire("SELECT COUNT(*) from voice_mail", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, rod, false);

        boolean result;
        try {
            // Guards the cursor read. The false fallback below is reached only if the query
            // returns no row at all.
            if (cursor.moveToFirst()) {
                boolean exists = RoomBoolIntConverter.toBoolean(cursor.getInt(0));
                // Returning inside try still runs the finally block, so the cursor is closed and
                // the query released on this path too.
                return exists;
            }

            result = false;
        } finally {
            cursor.close();
            rod.release();
        }

        return result;
    }

    /**
     * Loads every row into memory at once. With no ORDER BY, the list order is whatever order
     * SQLite returns.
     */
    public List<VoiceMail> getAll() {
        RoomSQLiteQuery rod = RoomSQLiteQuery.acquire("SELECT * FROM voice_mail", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, rod, false);

        Object result;
        try {
            // Column positions are resolved by name once per cursor, before the loop. A missing
            // column throws right away instead of mapping wrong data.
            int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileURL");
            int receiverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Receiver");
            int readTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReadTimeStamp");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int voiceMailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voiceMailID");
            int senderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Sender");
            int receivedTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReceivedTimeStamp");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileName");
            // Pre-sized to the row count, so adding each mapped row does not trigger regrowth.
            ArrayList mails = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                VoiceMail mail = new VoiceMail();
                // One local is reused for all eight columns. Each column overwrites it just before
                // it is assigned, and SQL NULL stays Java null.
                String value;
                if (cursor.isNull(fileUrlIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(fileUrlIndex);
                }

                mail.FileURL = value;
                if (cursor.isNull(receiverIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(receiverIndex);
                }

                mail.Receiver = value;
                if (cursor.isNull(readTimeStampIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(readTimeStampIndex);
                }

                mail.ReadTimeStamp = value;
                if (cursor.isNull(statusIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(statusIndex);
                }

                mail.status = value;
                if (cursor.isNull(voiceMailIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(voiceMailIdIndex);
                }

                mail.voiceMailID = value;
                if (cursor.isNull(senderIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(senderIndex);
                }

                // The last three columns go through setters, matching the getters the bind methods
                // use for them.
                mail.setSender(value);
                if (cursor.isNull(receivedTimeStampIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(receivedTimeStampIndex);
                }

                mail.setReceivedTimeStamp(value);
                if (cursor.isNull(fileNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(fileNameIndex);
                }

                mail.setFileName(value);
                mails.add(mail);
            }

            // Reached only after every row is mapped. An exception while mapping skips this
            // assignment, but the finally block still cleans up.
            result = mails;
        } finally {
            cursor.close();
            rod.release();
        }

        return (List)result;
    }

    /**
     * Returns a factory instead of a list. The paging library calls create() whenever it needs a
     * fresh data source, for example after the table changes.
     */
    public DataSource.Factory<Integer, VoiceMail> getAllVoiceMail() {

        // Acquired once, when the factory is built. Every data source created later reuses this
        // same query object, which is ordered by ReceivedTimeStamp descending.
        RoomSQLiteQuery rod = RoomSQLiteQuery.acquire("SELECT * from voice_mail order by ReceivedTimeStamp desc", 0);
       return new DataSource.Factory<Integer, VoiceMail>() {
            @Override
            public LimitOffsetDataSource<VoiceMail> create() {
                // The arguments are the database from getDatabase, false for not running inside a
                // transaction, true to register the table observer immediately, and voice_mail as
                // the table to watch. A change to that table invalidates the data source, and
                // paging then asks the factory for a new one.
                return new LimitOffsetDataSource<VoiceMail>(getDatabase(VoiceMailDao_BackUpDatabase_Impl.this), rod, false, true, new String[]{"voice_mail"}) {
                    @Override
                    public List<VoiceMail> convertRows(Cursor cursor) {
                        int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileURL");
                        int receiverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Receiver");
                        int readTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReadTimeStamp");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int voiceMailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voiceMailID");
                        int senderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Sender");
                        int receivedTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReceivedTimeStamp");
                        int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileName");
                        // Sized to the rows in this page only, since LimitOffsetDataSource hands
                        // over a cursor limited to one page.
                        ArrayList mails = new ArrayList(cursor.getCount());

                        while (cursor.moveToNext()) {
                            VoiceMail mail = new VoiceMail();
                            String value;
                            if (cursor.isNull(fileUrlIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(fileUrlIndex);
                            }

                            mail.FileURL = value;
                            if (cursor.isNull(receiverIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(receiverIndex);
                            }

                            mail.Receiver = value;
                            if (cursor.isNull(readTimeStampIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(readTimeStampIndex);
                            }

                            mail.ReadTimeStamp = value;
                            if (cursor.isNull(statusIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(statusIndex);
                            }

                            mail.status = value;
                            if (cursor.isNull(voiceMailIdIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(voiceMailIdIndex);
                            }

                            mail.voiceMailID = value;
                            if (cursor.isNull(senderIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(senderIndex);
                            }

                            mail.setSender(value);
                            if (cursor.isNull(receivedTimeStampIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(receivedTimeStampIndex);
                            }

                            mail.setReceivedTimeStamp(value);
                            if (cursor.isNull(fileNameIndex)) {
                                value = null;
                            } else {
                                value = cursor.getString(fileNameIndex);
                            }

                            mail.setFileName(value);
                            mails.add(mail);
                        }

                        return mails;
                    }

                };
            }
        };
    }

    /**
     * Runs the same ordered query as getAllVoiceMail but reads every row at once into a plain
     * list. The result does not update when the table changes.
     */
    @Override
    public List<VoiceMail> getStaticVoiceMails() {
        RoomSQLiteQuery rod = RoomSQLiteQuery.acquire("SELECT * from voice_mail order by ReceivedTimeStamp desc", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, rod, false);

        Object result;
        try {
            int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileURL");
            int receiverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Receiver");
            int readTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReadTimeStamp");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int voiceMailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voiceMailID");
            int senderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Sender");
            int receivedTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReceivedTimeStamp");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FileName");
            // Pre-sized to the full result count, since this query has no page limit.
            ArrayList mails = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                VoiceMail mail = new VoiceMail();
                String value;
                if (cursor.isNull(fileUrlIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(fileUrlIndex);
                }

                mail.FileURL = value;
                if (cursor.isNull(receiverIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(receiverIndex);
                }

                mail.Receiver = value;
                if (cursor.isNull(readTimeStampIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(readTimeStampIndex);
                }

                mail.ReadTimeStamp = value;
                if (cursor.isNull(statusIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(statusIndex);
                }

                mail.status = value;
                if (cursor.isNull(voiceMailIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(voiceMailIdIndex);
                }

                mail.voiceMailID = value;
                if (cursor.isNull(senderIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(senderIndex);
                }

                mail.setSender(value);
                if (cursor.isNull(receivedTimeStampIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(receivedTimeStampIndex);
                }

                mail.setReceivedTimeStamp(value);
                if (cursor.isNull(fileNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(fileNameIndex);
                }

                mail.setFileName(value);
                mails.add(mail);
            }

            result = mails;
        } finally {
            cursor.close();
            rod.release();
        }

        return (List)result;
    }

    /**
     * Static accessor that lets the anonymous LimitOffsetDataSource built in getAllVoiceMail
     * obtain this instance's database handle.
     */
    public static RoomDatabase getDatabase(VoiceMailDao_BackUpDatabase_Impl impl) {
      return impl.db;
    }
}
