/*
 * Implements SubscriberLookUpDao with Room against subscriber_lookup_table, whose rows hold `_id`,
 * `number` and `lookup_key`. The constructor compiles the insert, delete-by-id and update adapters
 * and the two bulk-delete statements once, all tied to the same RoomDatabase. Each write method
 * asserts it is not inside a suspending transaction, opens a transaction, runs one adapter or
 * statement, marks success and ends the transaction in finally, so an exception rolls the write
 * back. Reads acquire a pooled RoomSQLiteQuery and release it after closing the cursor. The
 * exception is getSubscriberLookUpCursor, which hands its open cursor to the caller.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

public final class SubscriberLookUpDao_AppDatabase_Impl implements SubscriberLookUpDao {
    /**
     * Every adapter and shared statement below is built on this database, so their writes join the
     * transactions opened on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SubscriberLookUp> __insertionAdapterOfSubscriberLookUp;

    private final EntityDeletionOrUpdateAdapter<SubscriberLookUp> __deletionAdapterOfSubscriberLookUp;

    private final EntityDeletionOrUpdateAdapter<SubscriberLookUp> __updateAdapterOfSubscriberLookUp;

    /**
     * A SharedSQLiteStatement keeps one compiled statement for reuse, so each acquire() must be
     * matched by release().
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubscribers;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriberLookup;

    public SubscriberLookUpDao_AppDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscriberLookUp = new EntityInsertionAdapter<SubscriberLookUp>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an `_id` of 0 into NULL, so a new, unsaved entity can let SQLite
                // choose the key when `_id` is the integer primary key. OR REPLACE deletes any
                // conflicting row and inserts this one in its place instead of failing.
                return "INSERT OR REPLACE INTO `subscriber_lookup_table` (`_id`,`number`,`lookup_key`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                             SubscriberLookUp value) {
                // The bind indexes follow the column order in the INSERT text, so reordering
                // either one without the other stores values in the wrong columns.
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.lookUpKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.lookUpKey);
                }
            }
        };
        this.__deletionAdapterOfSubscriberLookUp = new EntityDeletionOrUpdateAdapter<SubscriberLookUp>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `subscriber_lookup_table` WHERE `_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                             SubscriberLookUp value) {
                stmt.bindLong(1, value._id);
            }
        };
        this.__updateAdapterOfSubscriberLookUp = new EntityDeletionOrUpdateAdapter<SubscriberLookUp>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. `_id` is
                // bound twice, once as the new value and once as the match key, so the key never
                // changes.
                return "UPDATE OR ABORT `subscriber_lookup_table` SET `_id` = ?,`number` = ?,`lookup_key` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                             SubscriberLookUp value) {
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.lookUpKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.lookUpKey);
                }
                // Placeholder 4 is the WHERE key. An entity whose `_id` has no row updates
                // nothing, and handle() then returns 0.
                stmt.bindLong(4, value._id);
            }
        };
        this.__preparedStmtOfDeleteAllSubscribers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE";
                return query;
            }
        };
        this.__preparedStmtOfDeleteSubscriberLookup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding null gives `number = NULL`, which is never true in SQL, so
                // deleteSubscriberLookup(null) deletes no rows.
                final String query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE WHERE number=?";
                return query;
            }
        };
    }

    @Override
    public long insert(SubscriberLookUp item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite reports for the inserted or replacing row.
            long _result = __insertionAdapterOfSubscriberLookUp.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllSubscribers() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, after
        // endTransaction, so it returns to the shared slot even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubscribers.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSubscribers.release(_stmt);
        }
    }

    @Override
    public void deleteSubscriberLookup(String number) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriberLookup.acquire();
        int _argIndex = 1;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSubscriberLookup.release(_stmt);
        }
    }

    @Override
    public List<Long> insertAll(List<SubscriberLookUp> subscriberLookUps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers every element, so a failure part way through rolls back the
            // earlier inserts too. The ids come back in the same order as the input list.
            List<Long> _result = __insertionAdapterOfSubscriberLookUp.insertAndReturnIdsList(subscriberLookUps);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(SubscriberLookUp item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle() returns the number of rows removed, 1 when the `_id` matches and 0 when it
            // does not.
            _total +=__deletionAdapterOfSubscriberLookUp.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(SubscriberLookUp item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfSubscriberLookUp.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor getSubscriberLookUpCursor() {
        final String _sql = "SELECT * FROM SUBSCRIBER_LOOKUP_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This cursor is neither closed nor copied here, and the caller must close it. The query
        // also runs outside any transaction.
        return __db.query(_statement);
    }

    @Override
    public boolean checkIfSubscriberLookExists(String lookUpKey) {
        // COUNT(*) always yields one row. A null lookUpKey compares as `lookup_key = NULL`, which
        // matches nothing, so the count is 0.
        final String _sql = "SELECT COUNT(*) FROM SUBSCRIBER_LOOKUP_TABLE WHERE lookup_key=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (lookUpKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lookUpKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                // The count, for example 2 when two rows share the key, is passed to
                // RoomBoolIntConverter.toBoolean rather than compared here.
                return RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SubscriberLookUp> getAll() {
        final String _sql = "SELECT * FROM SUBSCRIBER_LOOKUP_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws IllegalArgumentException instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            // The list is presized to the cursor's row count, so filling it does not trigger a
            // resize.
            final List<SubscriberLookUp> _result = new ArrayList<SubscriberLookUp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubscriberLookUp _item;
                _item = new SubscriberLookUp();
                // `_id` is read with getInt.
                _item._id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item.number = null;
                } else {
                    _item.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
                    _item.lookUpKey = null;
                } else {
                    _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports to Room that this DAO needs no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
