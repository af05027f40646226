/*
 * Stores and reads LocationRequest rows in location_request_table through the Room database given
 * to the constructor. The constructor pairs fixed SQL with bind methods in three adapters (insert,
 * delete, update) and adds a shared statement that empties the table. Write methods run their
 * adapter or statement inside a transaction and return row ids or affected-row counts. Read
 * methods take a pooled query, walk the cursor and close and release both in finally. Deletes and
 * updates find rows by the number column, not by _id.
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

public final class LocationRequestDao_AppDatabase_Impl implements LocationRequestDao {
    /**
     * Every statement and transaction here runs against this database, and the adapters are built
     * on the same instance.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocationRequest> __insertionAdapterOfLocationRequest;

    private final EntityDeletionOrUpdateAdapter<LocationRequest> __deletionAdapterOfLocationRequest;

    private final EntityDeletionOrUpdateAdapter<LocationRequest> __updateAdapterOfLocationRequest;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocationRequests;

    public LocationRequestDao_AppDatabase_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE removes a row that collides on a unique or primary key and writes the
        // new one, instead of failing.
        this.__insertionAdapterOfLocationRequest = new EntityInsertionAdapter<LocationRequest>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `location_request_table` (`_id`,`number`,`location_request_expire_time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement __sqlite_statement,
                    final LocationRequest location_request) {
                // Parameters are bound by position and must follow the column order in the SQL: 1
                // is _id, 2 number, 3 expire time.
                __sqlite_statement.bindLong(1, location_request._id);
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(2);
                } else {
                    __sqlite_statement.bindString(2, location_request.number);
                }
                // The expire time goes through the static converter to a Long, and a null result
                // is stored as SQL NULL.
                final Long _tmp = RoomDateTypeConverter.toLong(location_request.locationRequestExpireTime);
                if (_tmp == null) {
                    __sqlite_statement.bindNull(3);
                } else {
                    __sqlite_statement.bindLong(3, _tmp);
                }
            }
        };
        // Rows are matched by number, so every row with the entity's number is deleted, whatever
        // its _id.
        this.__deletionAdapterOfLocationRequest = new EntityDeletionOrUpdateAdapter<LocationRequest>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `location_request_table` WHERE `number` = ?";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement __sqlite_statement,
                    final LocationRequest location_request) {
                // A null number binds NULL, and NULL = NULL is never true in SQL, so such an
                // entity matches no row and the delete affects 0 rows.
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(1);
                } else {
                    __sqlite_statement.bindString(1, location_request.number);
                }
            }
        };
        // OR ABORT makes a constraint conflict stop the statement and throw, rather than replacing
        // rows.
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
                // The WHERE key is bound from the same number field as parameter 2, so an update
                // rewrites _id and expire time but leaves number as it was.
                if (location_request.number == null) {
                    __sqlite_statement.bindNull(4);
                } else {
                    __sqlite_statement.bindString(4, location_request.number);
                }
            }
        };
        // SQLite matches table names case-insensitively, so this upper-case name is the same table
        // the other statements use.
        this.__preparedStmtOfDeleteAllLocationRequests = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LOCATION_REQUEST_TABLE";
                return _query;
            }
        };
    }

    /**
     * The only converter is called through static methods, so no converter instance has to be
     * supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<LocationRequest> getAll() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final String _sql = "SELECT * FROM location_request_table";
        // The query comes from a pool keyed on its argument count (0 here) and goes back to it
        // through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfLocationRequestExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "location_request_expire_time");
            // The list is presized to the row count, and an empty table yields an empty list
            // rather than null.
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
                // The stored long, or null for a NULL column, becomes the entity's date through
                // the converter used when binding.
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
        // One slot holds the number, and a null mobileNo binds NULL, which the = test never
        // matches, so the result is 0.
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
            // Only the first matching row is read, and with no ORDER BY, which row comes first is
            // not fixed when several share the number.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // A number with no row gives 0, the same as a stored expire time of 0.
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
        // This throws if called while a coroutine-based Room transaction is active, since this
        // blocking call must not join it.
        __db.assertNotSuspendingTransaction();
        // All rows share one transaction, so if any insert throws, endTransaction runs without the
        // success flag and the whole batch is rolled back.
        __db.beginTransaction();
        try {
            // The returned ids are in input order, one per entity.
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
        // The shared statement is acquired before the transaction opens and released only after it
        // ends.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocationRequests.acquire();
        __db.beginTransaction();
        try {
            // The result is the number of rows removed, 0 for an empty table.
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
            // handle returns the rows removed, which can exceed 1 when several rows share the
            // number.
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
            // The result is the rowid of the written row, and with OR REPLACE a conflicting old
            // row is removed first.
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
            // A count of 0 means no row carried this number.
            _total += __updateAdapterOfLocationRequest.handle(locationRequest);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
