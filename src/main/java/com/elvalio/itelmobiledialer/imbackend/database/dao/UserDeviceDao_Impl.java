/*
 * Stores and reads rows of the user_device table through Room, each row holding a user id, a
 * device id, an identity public key, a device name and a last-verified number. The constructor
 * builds an insertion adapter, a deletion adapter, an update adapter and three reusable fixed-SQL
 * statements, all bound to the one RoomDatabase passed in. Write methods bind values into one of
 * these, or into a statement compiled for the call, and run it inside a transaction that commits
 * only if execution returns normally. Blocking readers run a RoomSQLiteQuery once and then release
 * it. LiveData readers keep their bound query and re-run it whenever Room reports a change to
 * user_device. Every reader maps columns back into UserDevice by name, turning SQL NULL into Java
 * null for the string fields.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

/**
 * All adapters and shared statements are created once in the constructor and reused by every call,
 * so no method has to prepare its fixed SQL again.
 */
public final class UserDeviceDao_Impl implements UserDeviceDao {
    /**
     * Every statement, query and transaction in this class runs on this database, and each adapter
     * and shared statement below is built with the same instance.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole UserDevice with INSERT OR REPLACE, so a row that conflicts with an existing
     * key replaces that row instead of failing; placeholders 1 to 5 follow the column order
     * written in its SQL.
     */
    private final EntityInsertionAdapter<UserDevice> __insertionAdapterOfUserDevice;

    /**
     * Finds the row to remove by the pair user_id and user_device_id, and reads only those two
     * fields from the entity passed in.
     */
    private final EntityDeletionOrUpdateAdapter<UserDevice> __deletionAdapterOfUserDevice;

    /**
     * Rewrites all five columns of the row matched by the entity's own user_id and user_device_id.
     */
    private final EntityDeletionOrUpdateAdapter<UserDevice> __updateAdapterOfUserDevice;

    /**
     * Deletes by device id alone, so it removes that device's rows under every user id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceInfo;

    /**
     * Changes last_verified on every row with the given device id, whatever its user id.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetLastVerifiedInfo;

    /**
     * Moves every row that holds the old user id over to the new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

    public UserDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserDevice = new EntityInsertionAdapter<UserDevice>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_device` (`user_id`,`user_device_id`,`user_identity_public_key`,`device_name`,`last_verified`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDevice value) {
                // Placeholder 1 is user_id; a null id is bound as SQL NULL rather than skipped, so
                // the later placeholder indexes stay fixed.
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                // The device id and, below, lastVerified are bound with bindLong and no null
                // check, unlike the three string fields.
                statement.bindLong(2, value.userDeviceID);
                if (value.userIdentityPublicKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.userIdentityPublicKey);
                }
                if (value.deviceDescription == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.deviceDescription);
                }
                statement.bindLong(5, value.lastVerified);
            }
        };
        this.__deletionAdapterOfUserDevice = new EntityDeletionOrUpdateAdapter<UserDevice>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_device` WHERE `user_id` = ? AND `user_device_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDevice value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                statement.bindLong(2, value.userDeviceID);
            }
        };
        this.__updateAdapterOfUserDevice = new EntityDeletionOrUpdateAdapter<UserDevice>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user_device` SET `user_id` = ?,`user_device_id` = ?,`user_identity_public_key` = ?,`device_name` = ?,`last_verified` = ? WHERE `user_id` = ? AND `user_device_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDevice value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                statement.bindLong(2, value.userDeviceID);
                if (value.userIdentityPublicKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.userIdentityPublicKey);
                }
                if (value.deviceDescription == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.deviceDescription);
                }
                statement.bindLong(5, value.lastVerified);
                // Placeholders 6 and 7 fill the WHERE clause from the same fields as 1 and 2. For
                // example, userId "u1" with device 3 binds ("u1", 3, key, name, time, "u1", 3),
                // which matches only row (u1, 3). The key columns are set to the values they
                // already hold, so in effect only the other three columns change.
                if (value.userId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.userId);
                }
                statement.bindLong(7, value.userDeviceID);
            }
        };
        this.__preparedStmtOfDeleteDeviceInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // user_id is not part of the condition, so a device id shared by several users
                // loses all of its rows.
                final String _query = "DELETE from user_device where user_device_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetLastVerifiedInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_device SET last_verified = ? WHERE user_device_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_device SET user_id = ? WHERE user_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(UserDevice userDevice) {
        // Throws if the calling thread is inside a suspending Room transaction, and does so before
        // this method opens its own transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. With OR REPLACE, a conflicting old row
            // is removed first, so the returned id need not equal the old row's id.
            long _result = __insertionAdapterOfUserDevice.insertAndReturnId(userDevice);
            // Success is marked only after the insert returns; if the insert throws,
            // endTransaction in the finally block rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<UserDevice> userDevices) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes into one transaction, so if any insert throws, none of the rows
            // are kept. The returned ids are in the same order as the input list.
            List<Long> _result = __insertionAdapterOfUserDevice.insertAndReturnIdsList(userDevices);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(UserDevice userDevice) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns how many rows were deleted, 0 when no row has this key pair; since
            // _total starts at 0, the method returns exactly that count.
            _total +=__deletionAdapterOfUserDevice.handle(userDevice);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(UserDevice userDevice) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // UPDATE OR ABORT makes a constraint conflict throw, and the finally block then ends
            // the transaction without success, so nothing is committed. Otherwise the result is
            // the number of rows changed, 0 when no row has the entity's key pair.
            _total +=__updateAdapterOfUserDevice.handle(userDevice);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDeviceInfo(final int id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is bound before the transaction
        // opens, and the finally block releases it even when execution throws, so the next caller
        // can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so callers cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement goes back for reuse only once
            // this call's transaction is finished.
            __preparedStmtOfDeleteDeviceInfo.release(_stmt);
        }
    }

    @Override
    public void deleteDeviceInfoExceptList(final String userID, final ArrayList<Integer> deviceIds) {
        // Starts the statement text; the placeholders for the id list are appended below
        final StringBuilder _stringBuilder = a_2.p(__db, "DELETE from user_device where user_id = ? AND user_device_id NOT IN (");
        // For n ids, appendPlaceholders writes n comma-separated question marks. For example, ids
        // [4, 7] give "... NOT IN (?,?) ", with the user id at index 1 and the ids at indexes 2
        // and 3.
        final int _inputSize = deviceIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so a fresh statement is compiled for each call
        // instead of sharing one; it is closed in the finally block below.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        // Device ids take placeholders from 2 upward, one per element in list order, which matches
        // the placeholders appended above.
        _argIndex = 2;
        for (Integer _item : deviceIds) {
            // A null element binds NULL, and under SQL rules NOT IN with a NULL in its list is
            // never true, so in that case no row is deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // The Integer is unboxed and widened to a long for binding.
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Any IOException from close is swallowed here, so it never replaces the outcome of
            // the delete.
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void setLastVerifiedInfo(final int id, final long epochtime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastVerifiedInfo.acquire();
        int _argIndex = 1;
        // Binding follows the SQL: the new last_verified value (epochtime) goes in placeholder 1
        // and the device id in placeholder 2. Every user's row with that device id receives the
        // same value.
        _stmt.bindLong(_argIndex, epochtime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLastVerifiedInfo.release(_stmt);
        }
    }

    @Override
    public void updateUsername(final String newUserName, final String oldUserUserName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
        int _argIndex = 1;
        // Null names bind as NULL. Since "user_id = NULL" is never true in SQL, a null old name
        // matches no row and nothing changes.
        if (newUserName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newUserName);
        }
        _argIndex = 2;
        if (oldUserUserName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUserUserName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUsername.release(_stmt);
        }
    }

    @Override
    public LiveData<List<UserDevice>> getAll() {
        // Returns every row, newest device id first. The query has no parameters, so it is
        // acquired with an argument count of 0.
        final String _sql = "SELECT * from user_device Order by user_device_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData watches the user_device table. While the LiveData is active, Room runs
        // call() and runs it again after each write to that table, delivering a fresh list each
        // time.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_device"}, new Callable<List<UserDevice>>() {
            @Override
            public List<UserDevice> call() throws Exception {
                // Each run opens its own cursor and closes it in the finally block, but the
                // statement stays acquired so the next refresh can use it again.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name on every run, so the column order of
                    // SELECT * does not matter; a missing column makes getColumnIndexOrThrow
                    // throw.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_device_id");
                    final int _cursorIndexOfUserIdentityPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity_public_key");
                    final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfLastVerifiedWith = CursorUtil.getColumnIndexOrThrow(_cursor, "last_verified");
                    // The list is sized to the row count. An empty table gives an empty list,
                    // never null.
                    final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final UserDevice _item;
                        _item = new UserDevice();
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.userDeviceID = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfUserIdentityPublicKey)) {
                            _item.userIdentityPublicKey = null;
                        } else {
                            _item.userIdentityPublicKey = _cursor.getString(_cursorIndexOfUserIdentityPublicKey);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
                            _item.deviceDescription = null;
                        } else {
                            _item.deviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
                        }
                        _item.lastVerified = _cursor.getLong(_cursorIndexOfLastVerifiedWith);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when this callable is finalized, since every refresh
            // until then queries with it again.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<UserDevice>> getLiveDeviceInfo(final String userID) {
        // No ORDER BY is given, so row order is whatever SQLite returns. A null userID binds NULL
        // and matches no row, which yields an empty list.
        final String _sql = "SELECT * from user_device where user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_device"}, new Callable<List<UserDevice>>() {
            @Override
            public List<UserDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_device_id");
                    final int _cursorIndexOfUserIdentityPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity_public_key");
                    final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfLastVerifiedWith = CursorUtil.getColumnIndexOrThrow(_cursor, "last_verified");
                    final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final UserDevice _item;
                        _item = new UserDevice();
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.userDeviceID = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfUserIdentityPublicKey)) {
                            _item.userIdentityPublicKey = null;
                        } else {
                            _item.userIdentityPublicKey = _cursor.getString(_cursorIndexOfUserIdentityPublicKey);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
                            _item.deviceDescription = null;
                        } else {
                            _item.deviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
                        }
                        _item.lastVerified = _cursor.getLong(_cursorIndexOfLastVerifiedWith);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Long> getLastVerifiedInfo(final int id) {
        // Only last_verified is selected, so the result is read from column index 0 instead of by
        // name.
        final String _sql = "SELECT last_verified from user_device where user_device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_device"}, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Long _result;
                    // The result is null both when no row has this device id and when its
                    // last_verified is NULL. If several users share the device id, the first row
                    // returned decides, and with no ORDER BY that order is not fixed.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<UserDevice> getDeviceInfo(final String userID) {
        // Same filter as getLiveDeviceInfo but read once on the calling thread, with the newest
        // device id first.
        final String _sql = "SELECT * from user_device where user_id=? Order by user_device_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        // Binding is done before this check; the query then runs directly on the caller's thread
        // rather than through the invalidation tracker.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_device_id");
            final int _cursorIndexOfUserIdentityPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity_public_key");
            final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfLastVerifiedWith = CursorUtil.getColumnIndexOrThrow(_cursor, "last_verified");
            final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserDevice _item;
                _item = new UserDevice();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.userDeviceID = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUserIdentityPublicKey)) {
                    _item.userIdentityPublicKey = null;
                } else {
                    _item.userIdentityPublicKey = _cursor.getString(_cursorIndexOfUserIdentityPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
                    _item.deviceDescription = null;
                } else {
                    _item.deviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
                }
                _item.lastVerified = _cursor.getLong(_cursorIndexOfLastVerifiedWith);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the statement are freed here because this query is never run
            // again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getIdentityKey(final String userID, final int deviceId) {
        // Looks up the key for one exact user-and-device pair, with the user id in placeholder 1
        // and the device id in placeholder 2.
        final String _sql = "SELECT user_identity_public_key FROM user_device where user_id=? and user_device_id =? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final String _result;
            // A caller gets null both when the pair has no row and when its key column is NULL,
            // and cannot tell the two apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getUserDeviceIdByIdk(final String identityKey) {
        // Finds the device id whose stored identity key equals the given string. A null key binds
        // NULL and therefore matches no row.
        final String _sql = "SELECT user_device_id from user_device where user_identity_public_key=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (identityKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identityKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            // Takes the first matching row if several share the key. When none match it returns 0,
            // which looks the same as a stored device id of 0.
            if (_cursor.moveToFirst()) {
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

    @Override
    public String getuserOfThisDevice(final long deviceId) {
        // Maps a device id to its user_id. With no ORDER BY, the row chosen when several users
        // share the id is not fixed.
        final String _sql = "SELECT user_id from user_device where user_device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final String _result;
            // Null means either no row has this device id or its user_id is NULL.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserDevice getDeviceInfoFromDeviceId(final String userID, final int deviceId) {
        // Fetches at most one full row for the pair; null is returned when it does not exist.
        final String _sql = "SELECT * from user_device where user_id=? and user_device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are resolved before moveToFirst, so a schema mismatch throws even
            // when no row matches.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_device_id");
            final int _cursorIndexOfUserIdentityPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity_public_key");
            final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfLastVerifiedWith = CursorUtil.getColumnIndexOrThrow(_cursor, "last_verified");
            final UserDevice _result;
            if(_cursor.moveToFirst()) {
                _result = new UserDevice();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    _result.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.userDeviceID = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUserIdentityPublicKey)) {
                    _result.userIdentityPublicKey = null;
                } else {
                    _result.userIdentityPublicKey = _cursor.getString(_cursorIndexOfUserIdentityPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
                    _result.deviceDescription = null;
                } else {
                    _result.deviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
                }
                _result.lastVerified = _cursor.getLong(_cursorIndexOfLastVerifiedWith);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserDevice>> getDeviceInfoLive(final String userID, final int deviceIdToLive) {
        // Lists every device of the user except the one whose id is passed, newest first.
        final String _sql = "SELECT * from user_device where user_id=? and user_device_id!=? Order by user_device_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, deviceIdToLive);
        // Re-runs on every change to user_device while observed, and the bound user id and
        // excluded device id stay fixed for the life of this LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_device"}, new Callable<List<UserDevice>>() {
            @Override
            public List<UserDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_device_id");
                    final int _cursorIndexOfUserIdentityPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity_public_key");
                    final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfLastVerifiedWith = CursorUtil.getColumnIndexOrThrow(_cursor, "last_verified");
                    final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final UserDevice _item;
                        _item = new UserDevice();
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.userDeviceID = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfUserIdentityPublicKey)) {
                            _item.userIdentityPublicKey = null;
                        } else {
                            _item.userIdentityPublicKey = _cursor.getString(_cursorIndexOfUserIdentityPublicKey);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
                            _item.deviceDescription = null;
                        } else {
                            _item.deviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
                        }
                        _item.lastVerified = _cursor.getLong(_cursorIndexOfLastVerifiedWith);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the type converters this DAO needs from Room. The list is empty because every column
     * here is bound and read as a plain string or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
