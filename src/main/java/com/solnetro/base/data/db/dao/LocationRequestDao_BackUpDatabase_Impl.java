/*
 * Reads and writes LocationRequest rows in location_request_table of the Room database passed in,
 * with the same SQL and bindings as the AppDatabase DAO. The constructor builds insert, delete and
 * update adapters, each a fixed statement with a bind method, and a shared statement that clears
 * the table. Each write opens a transaction, runs one adapter or statement, marks success, and
 * ends the transaction in finally. Reads borrow a pooled query and a cursor and give both back in
 * finally. Delete and update match rows on number, not on _id.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.LocationRequest;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

public final class LocationRequestDao_BackUpDatabase_Impl implements LocationRequestDao {
    /**
     * The adapters and every transaction below use this one database instance.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocationRequest> __insertionAdapterOfLocationRequest;

    private final EntityDeletionOrUpdateAdapter<LocationRequest> __deletionAdapterOfLocationRequest;

    private final EntityDeletionOrUpdateAdapter<LocationRequest> __updateAdapterOfLocationRequest;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocationRequests;

    public LocationRequestDao_BackUpDatabase_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // On a key collision, OR REPLACE deletes the existing row and inserts this one, so an
        // insert does not fail on duplicates.
        this.__insertionAdapterOfLocationRequest = new EntityInsertionAdapter<LocationRequest>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `location_request_table` (`_id`,`number`,`location_request_expire_time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement __sqlite_statement,
                    final LocationRequest location_request) {
                // Bind order must match the column list: _id at 1, number at 2, expire time at 3.
                __sqlite_statement.bindLong(1, location_request._id);
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(2);
                } else {
                    __sqlite_statement.bindString(2, location_request.number);
                }
                // The date is converted to a Long by a static call, and null becomes SQL NULL.
                final Long _tmp = RoomDateTypeConverter.toLong(location_request.locationRequestExpireTime);
                if (_tmp == null) {
                    __sqlite_statement.bindNull(3);
                } else {
                    __sqlite_statement.bindLong(3, _tmp);
                }
            }
        };
        // Deletion is keyed on number, so all rows sharing the entity's number go, regardless of
        // _id.
        this.__deletionAdapterOfLocationRequest = new EntityDeletionOrUpdateAdapter<LocationRequest>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `location_request_table` WHERE `number` = ?";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement __sqlite_statement,
                    final LocationRequest location_request) {
                // A null number binds NULL, which never compares equal in SQL, so nothing is
                // deleted and the count is 0.
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(1);
                } else {
                    __sqlite_statement.bindString(1, location_request.number);
                }
            }
        };
        // With OR ABORT a constraint violation aborts this UPDATE and throws, leaving other rows
        // untouched.
        this.__updateAdapterOfLocationRequest = new EntityDeletionOrUpdateAdapter<LocationRequest>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `location_request_table` SET `_id` = ?,`number` = ?,`location_request_expire_time` = ? WHERE `number` = ?";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement __sqlite_statement,
                    final LocationRequest location_request) {
                __sqlite_statement.bindLong(1, location_request._id);
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(2);
                } else {
                    __sqlite_statement.bindString(2, location_request.number);
                }
                final Long _tmp = RoomDateTypeConverter.toLong(location_request.locationRequestExpireTime);
                if (_tmp == null) {
                    __sqlite_statement.bindNull(3);
                } else {
                    __sqlite_statement.bindLong(3, _tmp);
                }
                // Parameter 4, the WHERE key, repeats the number bound at 2, so number itself
                // never changes through an update, only _id and expire time.
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(4);
                } else {
                    __sqlite_statement.bindString(4, location_request.number);
                }
            }
        };
        // Upper-case table name works because SQLite table names are case-insensitive.
        this.__preparedStmtOfDeleteAllLocationRequests = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LOCATION_REQUEST_TABLE";
                return _query;
            }
        };
    }

    /**
     * No converter instance is needed, because the date converter is used only through static
     * methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<LocationRequest> getAll() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final String _sql = "SELECT * FROM location_request_table";
        // A pooled query with 0 arguments is borrowed here and handed back by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each column index is resolved once by name, and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfLocationRequestExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "location_request_expire_time");
            // Capacity comes from the cursor count, and no rows give an empty list.
            final List<LocationRequest> _result = new ArrayList<LocationRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationRequest _item;
                _item = new LocationRequest();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _item.number = _tmpNumber;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfLocationRequestExpireTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLocationRequestExpireTime);
                }
                // The converter turns the stored long, or null, back into the date it produced
                // when binding.
                _item.locationRequestExpireTime = RoomDateTypeConverter.toDate(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long expireTime(final String mobileNo) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final String _sql = "SELECT location_request_expire_time FROM LOCATION_REQUEST_TABLE WHERE number=?";
        // The single argument is the number, and a null mobileNo binds NULL, matches nothing and
        // returns 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mobileNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobileNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final long _result;
            // Only the first row is used, and the query has no ORDER BY, so with duplicate numbers
            // which row that is is not defined.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // A missing number returns 0, indistinguishable from a stored 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> insertAll(final List<LocationRequest> locationRequests) {
        // Fails fast if a coroutine-based Room transaction is open, since this blocking call must
        // not join it.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the batch, so a failure on any row skips setTransactionSuccessful
        // and rolls every insert back.
        __db.beginTransaction();
        try {
            // One id per entity, in the order given.
            List<Long> _result = __insertionAdapterOfLocationRequest.insertAndReturnIdsList(locationRequests);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllLocationRequests() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released after endTransaction, so the compiled
        // statement can be reused by the next call.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocationRequests.acquire();
        __db.beginTransaction();
        try {
            // Counts deleted rows, 0 if the table was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllLocationRequests.release(_stmt);
        }
    }

    @Override
    public int delete(final LocationRequest locationRequest) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // The count can be above 1 if several rows share this number.
            _total += __deletionAdapterOfLocationRequest.handle(locationRequest);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final LocationRequest locationRequest) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rowid of the new row, and any conflicting row has already been removed by OR
            // REPLACE.
            long _result = __insertionAdapterOfLocationRequest.insertAndReturnId(locationRequest);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final LocationRequest locationRequest) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // 0 means no row had this number, so nothing changed.
            _total += __updateAdapterOfLocationRequest.handle(locationRequest);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
