/*
 * Stores and queries hidden-chat records in the hidden_message table through Room. The constructor
 * builds one insertion adapter, two adapters that match by _id for delete and update, and three
 * reusable delete statements, all tied to the same RoomDatabase. Write methods run inside a
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction;
 * otherwise endTransaction rolls the work back. Read methods acquire a RoomSQLiteQuery, run it
 * through DBUtil and map the cursor by hand. Booleans go through RoomBoolIntConverter both when
 * binding and when reading.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnetro.base.data.db.entities.message.HiddenMessage;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HiddenMessageDao_AppDatabase_Impl implements HiddenMessageDao {
    /**
     * Database shared by every adapter and statement below; all transactions and queries in this
     * class go through it.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting a row whose _id already exists replaces that row
     * instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHiddenMessage;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHiddenMessage;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfHiddenMessage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllHiddenMessage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

    public HiddenMessageDao_AppDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHiddenMessage = new EntityInsertionAdapter<HiddenMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns a new rowid; for
                // example, _id 0 gets a fresh id, while _id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `hidden_message` (`_id`,`number`,`groupid`,`is_encrypted`,`pin_code`,`is_group_chat`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HiddenMessage value) {
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.groupId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.groupId);
                }
                // Boolean fields are stored as integers, using the converter's encoding.
                stmt.bindLong(4, RoomBoolIntConverter.toInt(value.isEncrypted));
                if (value.pin_code == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.pin_code);
                }
                stmt.bindLong(6, RoomBoolIntConverter.toInt(value.isGroupChat));
            }
        };
        // Deletes match only on _id, so every other field of the passed entity is ignored.
        this.__deletionAdapterOfHiddenMessage = new EntityDeletionOrUpdateAdapter<HiddenMessage>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `hidden_message` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HiddenMessage value) {
                stmt.bindLong(1, value._id);
            }
        };
        // UPDATE OR ABORT rewrites every column of the row whose _id matches; the seventh
        // parameter feeds the WHERE clause.
        this.__updateAdapterOfHiddenMessage = new EntityDeletionOrUpdateAdapter<HiddenMessage>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `hidden_message` SET `_id` = ?,`number` = ?,`groupid` = ?,`is_encrypted` = ?,`pin_code` = ?,`is_group_chat` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HiddenMessage value) {
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.groupId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.groupId);
                }
                stmt.bindLong(4, RoomBoolIntConverter.toInt(value.isEncrypted));
                if (value.pin_code == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.pin_code);
                }
                stmt.bindLong(6, RoomBoolIntConverter.toInt(value.isGroupChat));
                // Binds _id a second time for the WHERE clause; an entity whose _id has no row
                // updates nothing.
                stmt.bindLong(7, value._id);
            }
        };
        // Each SharedSQLiteStatement is compiled once and reused across calls through acquire and
        // release.
        this.__preparedStmtOfDeleteAllHiddenMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HIDDEN_MESSAGE";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows flagged as group chats are removed; a row with the same groupid but
                // is_group_chat=0 stays.
                final String _query = "DELETE FROM HIDDEN_MESSAGE WHERE groupid=? AND is_group_chat=1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // When NULL is bound, number=? matches no row, because NULL = NULL is not true in
                // SQL.
                final String _query = "DELETE FROM HIDDEN_MESSAGE WHERE number=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final HiddenMessage hiddenItems) {
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the inserted row, which is the new id when _id was 0.
            long _result = __insertionAdapterOfHiddenMessage.insertAndReturnId(hiddenItems);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<HiddenMessage> hiddenItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in under one transaction, so if any insert throws, none of them are
            // kept; the ids come back in the order of the input list.
            List<Long> _result = __insertionAdapterOfHiddenMessage.insertAndReturnIdsList(hiddenItems);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final HiddenMessage hiddenItems) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows affected: 0 when no row has that _id, 1 when one
            // does.
            _total +=__deletionAdapterOfHiddenMessage.handle(hiddenItems);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final HiddenMessage hiddenItems) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The returned count is 0 when no row has the entity's _id.
            _total +=__updateAdapterOfHiddenMessage.handle(hiddenItems);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllHiddenMessage() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it is handed back after the work has finished or been rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHiddenMessage.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllHiddenMessage.release(_stmt);
        }
    }

    @Override
    public void deleteByGroupId(final String ss) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
        // A null group id binds NULL, so the delete removes nothing.
        if (ss == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, ss);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByGroupId.release(_stmt);
        }
    }

    @Override
    public void deleteByNumber(final String ss) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
        if (ss == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, ss);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByNumber.release(_stmt);
        }
    }

    @Override
    public List<HiddenMessage> getAll() {
        final String _sql = "SELECT * FROM hidden_message";
        // Takes a pooled query with no arguments; it is returned to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
            final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_code");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_chat");
            // Pre-sized to the cursor's row count.
            final List<HiddenMessage> _result = new ArrayList<HiddenMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HiddenMessage _item;
                _item = new HiddenMessage();
                _item._id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item.number = null;
                } else {
                    _item.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                // Integer columns are turned back into booleans through the same converter used
                // for binding.
                _item.isEncrypted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsEncrypted));
                if (_cursor.isNull(_cursorIndexOfPinCode)) {
                    _item.pin_code = null;
                } else {
                    _item.pin_code = _cursor.getString(_cursorIndexOfPinCode);
                }
                _item.isGroupChat = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsGroupChat));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean checkIfHiddenChatByNumberAndEncryption(final String number, final int encryption) {
        // encryption is compared against the stored is_encrypted integer as given, so callers must
        // pass the same encoding that RoomBoolIntConverter.toInt writes.
        final String _sql = "SELECT COUNT(*) FROM HIDDEN_MESSAGE WHERE number=? AND is_encrypted=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, encryption);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                // The COUNT(*) value is passed to RoomBoolIntConverter.toBoolean, so the answer
                // for counts of 0, 1 or more follows that converter's mapping rather than a plain
                // greater-than-zero test.
                _result = RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
            } else {
                // COUNT(*) always yields one row, so this branch only covers an empty cursor.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean checkIfHiddenChatByGroupId(final String ss) {
        // Unlike deleteByGroupId, this ignores is_group_chat and counts any row with the group id.
        final String _sql = "SELECT COUNT(*) FROM HIDDEN_MESSAGE WHERE groupid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (ss == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ss);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                _result = RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int checkIfHiddenChatByNumber(final String number) {
        final String _sql = "SELECT COUNT(*) FROM HIDDEN_MESSAGE WHERE number=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Returns the raw count; for example, 2 when two rows share the number, and 0 when
                // none match or number is null.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, since this class calls RoomBoolIntConverter directly as a static
     * helper.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
