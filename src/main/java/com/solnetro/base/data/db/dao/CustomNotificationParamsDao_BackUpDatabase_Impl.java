/*
 * Implements CustomNotificationParamsDao on a Room database, holding one row per target in the
 * custom_notification_param table. The constructor builds three entity adapters and one shared
 * statement that carry the SQL for insert-or-replace, delete-by-target, update-by-target and
 * delete-all. Each write method runs its adapter or statement inside a begin/successful/end
 * transaction, so a thrown exception rolls the write back. Read methods acquire a RoomSQLiteQuery,
 * bind the target, open a cursor through DBUtil and map columns by name into
 * CustomNotificationParam objects, turning the four flag columns into booleans with
 * RoomBoolIntConverter. The enabled-only list is also offered as LiveData that reruns its query
 * when the table changes.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class CustomNotificationParamsDao_BackUpDatabase_Impl implements CustomNotificationParamsDao {
    /**
     * Database that every adapter, statement and query in this class runs against; it also
     * supplies the transaction calls and the invalidation tracker used by the LiveData query.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row whose unique key conflicts with an
     * existing row replaces that row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCustomNotificationParam;

    /**
     * Deletes by the target column alone; no other field of the passed entity is read.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCustomNotificationParam;

    /**
     * Rewrites every column of the row found by the entity's target.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCustomNotificationParam;

    /**
     * Reusable DELETE statement without parameters; acquired and released around each
     * deleteAllCustomNotificationParams call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomNotificationParams;

    /**
     * Only stores the database and builds the SQL holders; no query runs here.
     */
    public CustomNotificationParamsDao_BackUpDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomNotificationParam = new EntityInsertionAdapter<CustomNotificationParam>(__db) {
            @Override
            public String createQuery() {
                // The column order here sets the bind indexes 1 to 10 used in bind below, so
                // changing one means changing the other.
                return "INSERT OR REPLACE INTO `custom_notification_param` (`target`,`call_ring_tone`,`call_vibration`,`popup_notification`,`message_ring_tone`,`message_vibration`,`notification_id`,`custom_notification_enable`,`group_notification_allowed`,`call_sound`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
                // Nullable strings are bound as SQL NULL rather than passed to bindString.
                if (value.target == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.target);
                }
                if (value.callRingTone == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callRingTone);
                }
                // Vibration modes are ints stored as they are, while the four boolean flags go
                // through RoomBoolIntConverter.toInt and are bound as longs.
                stmt.bindLong(3, value.callVibrationMode);
                final Integer _tmp;
                _tmp = RoomBoolIntConverter.toInt(value.popUpNotification);
                stmt.bindLong(4, _tmp);
                if (value.messageRingTone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.messageRingTone);
                }
                stmt.bindLong(6, value.messageVibrationMode);
                if (value.notificationChannelID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.notificationChannelID);
                }
                final Integer _tmp_1;
                _tmp_1 = RoomBoolIntConverter.toInt(value.isCustomNotificationEnable);
                stmt.bindLong(8, _tmp_1);
                final Integer _tmp_2;
                _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupNotificationEnabled);
                stmt.bindLong(9, _tmp_2);
                final Integer _tmp_3;
                _tmp_3 = RoomBoolIntConverter.toInt(value.isCallSoundEnable);
                stmt.bindLong(10, _tmp_3);
            }
        };
        this.__deletionAdapterOfCustomNotificationParam = new EntityDeletionOrUpdateAdapter<CustomNotificationParam>(__db) {
            @Override
            public String createQuery() {
                // Matches by target only; a null target binds NULL, and because target = NULL is
                // never true in SQL, nothing is deleted and handle returns 0.
                return "DELETE FROM `custom_notification_param` WHERE `target` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
                if (value.target == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.target);
                }
            }
        };
        this.__updateAdapterOfCustomNotificationParam = new EntityDeletionOrUpdateAdapter<CustomNotificationParam>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its changes if a constraint
                // fails. Target appears in both SET and WHERE, so the row is found by its current
                // target and keeps that same value.
                return "UPDATE OR ABORT `custom_notification_param` SET `target` = ?,`call_ring_tone` = ?,`call_vibration` = ?,`popup_notification` = ?,`message_ring_tone` = ?,`message_vibration` = ?,`notification_id` = ?,`custom_notification_enable` = ?,`group_notification_allowed` = ?,`call_sound` = ? WHERE `target` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
                if (value.target == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.target);
                }
                if (value.callRingTone == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callRingTone);
                }
                stmt.bindLong(3, value.callVibrationMode);
                final Integer _tmp;
                _tmp = RoomBoolIntConverter.toInt(value.popUpNotification);
                stmt.bindLong(4, _tmp);
                if (value.messageRingTone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.messageRingTone);
                }
                stmt.bindLong(6, value.messageVibrationMode);
                if (value.notificationChannelID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.notificationChannelID);
                }
                final Integer _tmp_1;
                _tmp_1 = RoomBoolIntConverter.toInt(value.isCustomNotificationEnable);
                stmt.bindLong(8, _tmp_1);
                final Integer _tmp_2;
                _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupNotificationEnabled);
                stmt.bindLong(9, _tmp_2);
                final Integer _tmp_3;
                _tmp_3 = RoomBoolIntConverter.toInt(value.isCallSoundEnable);
                stmt.bindLong(10, _tmp_3);
                // Index 11 fills the WHERE placeholder; with a null target no row matches and 0
                // rows are updated.
                if (value.target == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.target);
                }
            }
        };
        this.__preparedStmtOfDeleteAllCustomNotificationParams = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The upper-case name refers to the same table as custom_notification_param
                // because SQLite table names are case-insensitive.
                final String _query = "DELETE FROM CUSTOM_NOTIFICATION_PARAM";
                return _query;
            }
        };
    }

    /**
     * Returns the row id of the inserted row. The transaction is committed only if
     * setTransactionSuccessful is reached; otherwise endTransaction rolls it back.
     */
    @Override
    public long insert(CustomNotificationParam customNotificationParam) {
        // Checks the transaction state before anything is begun, so a failure here leaves no open
        // transaction behind.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
        long _result = __insertionAdapterOfCustomNotificationParam.insertAndReturnId(customNotificationParam);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All elements are written in one transaction, so if one insert throws, no element of the list
     * is kept. The ids come back one per element, in list order.
     */
    @Override
    public List<Long> insertAll(List<CustomNotificationParam> params) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
        List<Long> _result = __insertionAdapterOfCustomNotificationParam.insertAndReturnIdsList(params);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows matched the target, as counted by the adapter's handle call; a throw
     * inside handle rolls back and no count is returned.
     */
    @Override
    public int delete(CustomNotificationParam customNotificationParam) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
        _total +=__deletionAdapterOfCustomNotificationParam.handle(customNotificationParam);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were changed; 0 means no row had this target.
     */
    @Override
    public int update(CustomNotificationParam customNotificationParam) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
        _total +=__updateAdapterOfCustomNotificationParam.handle(customNotificationParam);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row and returns the number removed, for example 3 for a table holding three
     * rows, or 0 for an empty table.
     */
    @Override
    public int deleteAllCustomNotificationParams() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomNotificationParams.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllCustomNotificationParams.release(_stmt);
        }
    }

    /**
     * Reads every row into a new list; an empty table gives an empty list, not null.
     */
    @Override
    public List<CustomNotificationParam> getAll() {
        final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name before the loop, so the order of the
            // SELECT * columns does not matter, and a missing column throws instead of reading a
            // wrong index.
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
            final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
            final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
            final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
            final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
            final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
            final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
            final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
            final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
            // Capacity is set from the row count so the list does not grow while it is filled.
            final List<CustomNotificationParam> _result = new ArrayList<CustomNotificationParam>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomNotificationParam _item;
                _item = new CustomNotificationParam();
                // String columns keep NULL as null, whereas the integer and flag columns are read
                // with getInt without a null check.
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                    _item.target = null;
                } else {
                    _item.target = _cursor.getString(_cursorIndexOfTarget);
                }
                if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
                    _item.callRingTone = null;
                } else {
                    _item.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
                }
                _item.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
                final Integer _tmp;
                // Flags are stored as integers and turned back into booleans with the same
                // converter that was used when writing.
                _tmp = _cursor.getInt(_cursorIndexOfPopUpNotification);
                _item.popUpNotification = RoomBoolIntConverter.toBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
                    _item.messageRingTone = null;
                } else {
                    _item.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
                }
                _item.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
                if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
                    _item.notificationChannelID = null;
                } else {
                    _item.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
                }
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomNotificationEnable);
                _item.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_tmp_1);
                final Integer _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled);
                _item.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_tmp_2);
                final Integer _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCallSoundEnable);
                _item.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_tmp_3);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool in every case, including
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose target equals the argument, or null if none matches; passing null also
     * yields null because target = NULL matches no row.
     */
    @Override
    public CustomNotificationParam getCustomNotificationParam(String target) {
        final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (target == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, target);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
            final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
            final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
            final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
            final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
            final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
            final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
            final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
            final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
            final CustomNotificationParam _result;
            // Only the first row is read; any further rows with the same target are ignored.
            if(_cursor.moveToFirst()) {
                _result = new CustomNotificationParam();
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                    _result.target = null;
                } else {
                    _result.target = _cursor.getString(_cursorIndexOfTarget);
                }
                if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
                    _result.callRingTone = null;
                } else {
                    _result.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
                }
                _result.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
                final Integer _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopUpNotification);
                _result.popUpNotification = RoomBoolIntConverter.toBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
                    _result.messageRingTone = null;
                } else {
                    _result.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
                }
                _result.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
                if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
                    _result.notificationChannelID = null;
                } else {
                    _result.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
                }
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomNotificationEnable);
                _result.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_tmp_1);
                final Integer _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled);
                _result.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_tmp_2);
                final Integer _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCallSoundEnable);
                _result.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_tmp_3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData of the rows whose custom_notification_enable column is 1. The query is not
     * run here but each time the LiveData recomputes.
     */
    @Override
    public LiveData getNotificationLiveDataAll() {
        final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM WHERE custom_notification_enable=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching CUSTOM_NOTIFICATION_PARAM through the invalidation tracker makes each write by
        // the methods above trigger a fresh call of the Callable while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CUSTOM_NOTIFICATION_PARAM"}, new Callable<List<CustomNotificationParam>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<CustomNotificationParam> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
                    final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
                    final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
                    final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
                    final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
                    final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
                    final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
                    final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
                    final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
                    final List<CustomNotificationParam> _result = new ArrayList<CustomNotificationParam>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CustomNotificationParam _item;
                        _item = new CustomNotificationParam();
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _item.target = null;
                        } else {
                            _item.target = _cursor.getString(_cursorIndexOfTarget);
                        }
                        if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
                            _item.callRingTone = null;
                        } else {
                            _item.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
                        }
                        _item.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
                        final Integer _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfPopUpNotification);
                        _item.popUpNotification = RoomBoolIntConverter.toBoolean(_tmp);
                        if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
                            _item.messageRingTone = null;
                        } else {
                            _item.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
                        }
                        _item.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
                        if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
                            _item.notificationChannelID = null;
                        } else {
                            _item.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
                        }
                        final Integer _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomNotificationEnable);
                        _item.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_tmp_1);
                        final Integer _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled);
                        _item.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_tmp_2);
                        final Integer _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCallSoundEnable);
                        _item.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_tmp_3);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; _statement must stay usable for the next
                    // rerun.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Counts the rows with this target and passes the count to RoomBoolIntConverter.toBoolean, the
     * same converter used for the stored flags.
     */
    @Override
    public boolean isCustomNotificationExists(String target) {
        final String _sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (target == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, target);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            // COUNT(*) returns one row even when nothing matches, so the false branch only covers
            // a cursor with no rows.
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                _tmp = _cursor.getInt(0);
                _result = RoomBoolIntConverter.toBoolean(_tmp);
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like isCustomNotificationExists but counts only rows with custom_notification_enable =
     * 1, so a stored but disabled target gives a count of 0.
     */
    @Override
    public boolean isCustomNotificationEnable(String target) {
        final String _sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=? AND custom_notification_enable=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (target == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, target);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                _tmp = _cursor.getInt(0);
                _result = RoomBoolIntConverter.toBoolean(_tmp);
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: RoomBoolIntConverter is only called through static methods here, so
     * no converter instance has to be provided.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
