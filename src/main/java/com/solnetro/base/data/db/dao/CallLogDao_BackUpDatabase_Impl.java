/*
 * Implements CallLogDao over the `log` table through Room. Writes go through three entity adapters
 * and a set of reusable SQL statements built once in the constructor; reads run SQL and copy each
 * cursor row field by field into CallLog or list-item objects. Most "delete" operations only set
 * is_deleted to 1, and most reads filter on is_deleted = 0, while clearTable, deleteAllCallLogs,
 * deleteCallLogByConsecutiveId and delete(CallLog) remove rows outright. Reads come in four
 * shapes: blocking lists or single rows, LiveData that re-queries when listed tables change, paged
 * DataSource factories and PagingSources that page the query themselves, and one raw Cursor. Every
 * write runs in its own transaction, and shared statements are released in finally blocks so they
 * can be reused.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.paging.LimitOffsetPagingSource;

import com.solnetro.base.data.db.entities.call.DashboardCallShortCutItem;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogList;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;
import com.solnetro.base.data.db.entities.callLog.TestQueryItemCallLogList;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Every table access goes through __db; the adapters and shared statements below are created once
 * per instance and reused across calls, so the class keeps no per-call state of its own.
 */
public final class CallLogDao_BackUpDatabase_Impl implements CallLogDao {
  /**
   * Database handle used for transactions, queries and invalidation tracking; every adapter and
   * shared statement is bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full CallLog row with INSERT OR REPLACE, so a row that conflicts with a uniqueness
   * constraint replaces the existing one instead of failing.
   */
  private final EntityInsertionAdapter<CallLog> __insertionAdapterOfCallLog;
  /**
   * Deletes by _id alone; the other CallLog fields play no part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<CallLog> __deletionAdapterOfCallLog;
  /**
   * Rewrites every column of the row matching the entity's _id, aborting on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<CallLog> __updateAdapterOfCallLog;

  /**
   * Reusable statements: each is compiled from its createQuery text when acquired and must be
   * handed back with release() so later calls reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogTypeAndDuration;

  /**
   * Writes rate, type and duration for a callId in a single statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogTypeCostAndDuration;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogCost;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCallID;

  /**
   * Flags by the raw number column, not by processed_number.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Flags only rows whose type is 2, the same type value tested by getMissedCall and the
   * missed-call count deletion.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMissedCAlls;

  /**
   * Physically removes every row, unlike deleteAll which only flags them.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordingByRecordingFile;

  private final SharedSQLiteStatement __preparedStmtOfReplaceRecordingFile;

  /**
   * Moves every row from one consecutive_id to another; see bulkUpdateConsecutiveId for the
   * parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfBulkUpdateConsecutiveId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCallLogByConsecutiveId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCallCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMissedCallByCallCount;

  private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByCallLogId;

  private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId;

  private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId;

  /**
   * Physical counterpart to the deleteAll flagging statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCallLogs;

  /**
   * Builds every adapter and shared statement up front against the given database; none of them
   * touches the database until first used.
   */
  public CallLogDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallLog = new EntityInsertionAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so a CallLog whose _id is still 0 is written
        // with a NULL key, while an _id such as 17 is written as given and replaces any row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `log` (`_id`,`callId`,`number`,`type`,`call_type`,`call_rate`,`is_video_call`,`date`,`duration`,`processed_number`,`record_file_path`,`groupid`,`is_deleted`,`consecutive_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        // Placeholder order must match the column list in createQuery: 1 is _id, then callId,
        // number, type and so on up to consecutive_id at 14.
        stmt.bindLong(1, value._id);
        if (value.callId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callId);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        // callLogType goes to the `type` column and callType to `call_type`; the names cross over,
        // so every query filtering on type is testing callLogType.
        stmt.bindLong(4, value.callLogType);
        stmt.bindLong(5, value.callType);
        stmt.bindDouble(6, value.callRate);
        // The boolean is stored as an integer through RoomBoolIntConverter and read back with
        // toBoolean in every mapper below.
        stmt.bindLong(7, RoomBoolIntConverter.toInt(value.isVideoCall));
        final Long _tmp_1;
        // When the converter yields null for the date, the column receives SQL NULL rather than 0.
        _tmp_1 = RoomDateTypeConverter.toLong(value.date);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.duration);
        if (value.processedNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.processedNumber);
        }
        if (value.recorderFilePath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recorderFilePath);
        }
        if (value.groupId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.groupId);
        }
        // isDeleted is stored as a plain integer; the soft-delete statements set it to 1 and most
        // reads keep only rows where it is 0.
        stmt.bindLong(13, value.isDeleted);
        stmt.bindLong(14, value.consecutiveId);
      }
    };
    this.__deletionAdapterOfCallLog = new EntityDeletionOrUpdateAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a CallLog holding stale field values still deletes the right
        // row.
        return "DELETE FROM `log` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfCallLog = new EntityDeletionOrUpdateAdapter<CallLog>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation roll back this statement and surface as an
        // exception instead of replacing or ignoring.
        return "UPDATE OR ABORT `log` SET `_id` = ?,`callId` = ?,`number` = ?,`type` = ?,`call_type` = ?,`call_rate` = ?,`is_video_call` = ?,`date` = ?,`duration` = ?,`processed_number` = ?,`record_file_path` = ?,`groupid` = ?,`is_deleted` = ?,`consecutive_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLog value) {
        // The entity's _id fills both the SET clause here and the WHERE clause at placeholder 15,
        // so an update never changes a row's key.
        stmt.bindLong(1, value._id);
        if (value.callId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callId);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        stmt.bindLong(4, value.callLogType);
        stmt.bindLong(5, value.callType);
        stmt.bindDouble(6, value.callRate);
        stmt.bindLong(7, RoomBoolIntConverter.toInt(value.isVideoCall));
        final Long _tmp_1;
        _tmp_1 = RoomDateTypeConverter.toLong(value.date);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.duration);
        if (value.processedNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.processedNumber);
        }
        if (value.recorderFilePath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recorderFilePath);
        }
        if (value.groupId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.groupId);
        }
        stmt.bindLong(13, value.isDeleted);
        stmt.bindLong(14, value.consecutiveId);
        // Placeholder 15 selects the row; a CallLog whose _id matches no row updates nothing and
        // handle() reports 0.
        stmt.bindLong(15, value._id);
      }
    };
    this.__preparedStmtOfUpdateCallLogTypeAndDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by callId rather than _id, so every row sharing the callId is updated.
        final String _query = "UPDATE LOG SET type=?, duration=? WHERE callId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCallLogTypeCostAndDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOG SET call_rate=?, type=?, duration=? WHERE callId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCallLogCost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOG SET call_rate=? WHERE callId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCallID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the row stays in the table with is_deleted=1 and drops out of reads that
        // filter on is_deleted = 0.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: flags every row, including rows already flagged.
        final String _query = "UPDATE LOG SET is_deleted=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMissedCAlls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOG SET is_deleted=1 where type=2";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1=1 matches every row, so this empties the table just as deleteAllCallLogs does,
        // but the caller gets no count back.
        final String _query = "DELETE FROM LOG WHERE 1=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordingByRecordingFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only clears the path column; the call row itself stays and still appears in every other
        // query.
        final String _query = "UPDATE LOG SET record_file_path=NULL WHERE record_file_path=?";
        return _query;
      }
    };
    this.__preparedStmtOfReplaceRecordingFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new path and 2 the old one; every row pointing at the old file is
        // repointed.
        final String _query = "UPDATE LOG SET record_file_path=? WHERE record_file_path=?";
        return _query;
      }
    };
    this.__preparedStmtOfBulkUpdateConsecutiveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new id and 2 the old one, following the SET-then-WHERE order of the
        // text.
        final String _query = "UPDATE log SET consecutive_id = ? WHERE consecutive_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCallLogByConsecutiveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Physical delete of a whole consecutive group, flagged or not.
        final String _query = "DELETE FROM log where consecutive_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCallCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner SELECT picks the callIds of the newest n unflagged rows dated at or before the
        // cutoff, and the outer UPDATE flags every row sharing one of those callIds, which can
        // include rows dated after the cutoff.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId IN (SELECT callId FROM log WHERE date<=? AND is_deleted = 0 ORDER BY date DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMissedCallByCallCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the statement above, but the inner selection keeps only type 2 rows; the outer
        // match by callId is not limited by type.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId IN (SELECT callId FROM log WHERE date<=? AND is_deleted = 0 AND type=2 ORDER BY date DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsDeletedByCallLogId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the DeleteByCallID statement, kept as a separate shared statement.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If callId matches several rows with different consecutive_id values, the scalar subquery
        // uses only the first row it finds; if it matches none, the comparison with NULL is never
        // true and nothing changes.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE consecutive_id = (SELECT consecutive_id from LOG WHERE callId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type filter applies to the rows being flagged, not to the subquery that looks up
        // consecutive_id from callId.
        final String _query = "UPDATE LOG SET is_deleted=1 WHERE type=? AND consecutive_id = (SELECT consecutive_id from LOG WHERE callId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCallLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Physical delete with no WHERE; executeUpdateDelete reports how many rows it removed.
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
  }

  /**
   * Maps one cursor row to TestQueryItemCallLogList by column name, for caller-built queries whose
   * column set is not fixed here.
   */
  private TestQueryItemCallLogList __entityCursorConverter_comReveBaseDataDbEntitiesCallLogTestQueryItemCallLogList(
      Cursor cursor) {
    final TestQueryItemCallLogList _entity;
    // getColumnIndex returns -1 for a missing column instead of throwing, unlike the
    // getColumnIndexOrThrow calls used by the fixed queries.
    final int _cursorIndexOfCallId = CursorUtil.getColumnIndex(cursor, "callId");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(cursor, "count");
    _entity = new TestQueryItemCallLogList();
    // A missing column leaves its field at the constructor default: a query selecting only number
    // still maps, with callId and count untouched.
    if (_cursorIndexOfCallId != -1) {
      if (cursor.isNull(_cursorIndexOfCallId)) {
        _entity.callId = null;
      } else {
        _entity.callId = cursor.getString(_cursorIndexOfCallId);
      }
    }
    if (_cursorIndexOfNumber != -1) {
      if (cursor.isNull(_cursorIndexOfNumber)) {
        _entity.number = null;
      } else {
        _entity.number = cursor.getString(_cursorIndexOfNumber);
      }
    }
    if (_cursorIndexOfCount != -1) {
      if (cursor.isNull(_cursorIndexOfCount)) {
        _entity.count = null;
      } else {
        // count is read as text, so a numeric count such as 3 arrives as the string "3".
        _entity.count = cursor.getString(_cursorIndexOfCount);
      }
    }
    return _entity;
  }

  /**
   * Soft-deletes every row with the given callId; a null callId binds NULL, and since callId =
   * NULL is never true, no row changes.
   */
  @Override
  public void DeleteByCallID(final String CallID) {
    // Blocking writes first assert they are not running inside a suspending transaction before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must reach release in the finally block
    // below, or later calls compile a fresh one instead of reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCallID.acquire();
    if (CallID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, CallID);
    }
    // Each write runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when marked successful, and the statement is released in the
      // same finally, so it is returned on both success and failure.
      __db.endTransaction();
      __preparedStmtOfDeleteByCallID.release(_stmt);
    }
  }

  @Override
  public void bulkUpdateConsecutiveId(final long oldId, final long newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBulkUpdateConsecutiveId.acquire();
    _stmt.bindLong(1, newId);
    _stmt.bindLong(2, oldId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBulkUpdateConsecutiveId.release(_stmt);
    }
  }

  @Override
  public int callLogCountOverSpecificDuration(final long duration) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT count(*) AS cnt FROM LOG WHERE duration > ? and type = 0 AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, duration);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path, including when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteAllCallLogs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCallLogs.acquire();
    __db.beginTransaction();
    try {
      // The count is captured inside the transaction and returned after the finally block has
      // committed it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCallLogs.release(_stmt);
    }
  }

  @Override
  public void deleteAllMissedCAlls() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMissedCAlls.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMissedCAlls.release(_stmt);
    }
  }

  @Override
  public void deleteByCallCount(final long date, final int n) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCallCount.acquire();
    int _argIndex = 1;
    // date is compared as a raw long against the stored date column, so it must use the same
    // encoding RoomDateTypeConverter writes.
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, n);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCallCount.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByNumber(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
    if (number == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, number);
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
  public void deleteCallLogByConsecutiveId(final long consecutiveId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCallLogByConsecutiveId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, consecutiveId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCallLogByConsecutiveId.release(_stmt);
    }
  }

  @Override
  public void deleteMissedCallByCallCount(final long date, final int n) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMissedCallByCallCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, n);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMissedCallByCallCount.release(_stmt);
    }
  }

  @Override
  public void deleteRecordingByRecordingFile(final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordingByRecordingFile.acquire();
    if (filePath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, filePath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordingByRecordingFile.release(_stmt);
    }
  }

  @Override
  public List<CallLog> getAll() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved once per query by name and throw if a column is missing, so
      // renaming a table column breaks every mapper that names it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        // _id is read back as int even though the insert binds it as long.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _item.callType = _cursor.getInt(_cursorIndexOfCallType);
        _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        // A NULL date is passed on as a null Long, and RoomDateTypeConverter decides what
        // CallLog.date becomes.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        // consecutive_id is the key the grouped queries group by and the consecutive-id updates
        // and deletes match on.
        _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallLog> getAllByNumber(final String number) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE number=? AND is_deleted = 0";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _item.callType = _cursor.getInt(_cursorIndexOfCallType);
        _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CallLog>> getAllLive() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE is_deleted = 0 order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers an observer on `log`; any committed change to that table invalidates the LiveData
    // and runs call() again while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        // Each re-run reuses the same bound statement; only the cursor is opened and closed per
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_cursorIndexOfCallId);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
            _item.callType = _cursor.getInt(_cursorIndexOfCallType);
            _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the LiveData and is released only when the callable is
      // finalized, since every re-run needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, CallLog> getAllLiveByFilter(final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// The LEFT JOIN keeps logs with no contact, and a log matching two contacts comes back once per
// contact, so the same log row can repeat. The filter is a LIKE pattern, so the caller supplies
// any wildcards, such as %555%.
final String _sql = "SELECT L1.* FROM log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (L1.number LIKE ? OR L1.processed_number LIKE ? OR C1.processed_number LIKE ? OR C1.phoneNumber LIKE ? OR C1.name LIKE ?) AND is_deleted = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same filter fills all five placeholders; a null filter makes every LIKE yield NULL, so
    // nothing matches.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 5;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Each create() builds a new data source over the same bound statement; the paging library
    // calls it again after an invalidation.
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        // The listed tables are those whose changes invalidate the source; contacts is included
        // because the join reads it.
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log","contacts") {
          @Override
          public List<CallLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
            final List<CallLog> _res = new ArrayList<CallLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              _item._id = cursor.getInt(_cursorIndexOfId);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getInt(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _item.recorderFilePath = null;
              } else {
                _item.recorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.isDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.consecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<CallLog>> getAllLiveByNumber(final String number) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE number=? AND is_deleted = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_cursorIndexOfCallId);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
            _item.callType = _cursor.getInt(_cursorIndexOfCallType);
            _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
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
  public DataSource.Factory<Integer, CallLog> getAllLiveByNumberForContactsPage(final String number,
      final String number2) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// The inner LIMIT 5 caps the whole result, so paging never yields more than five rows whatever the
// page size.
final String _sql = "SELECT * FROM log WHERE (processed_number=? OR processed_number=?) AND is_deleted = 0 ORDER BY date DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number2);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        // Only `log` invalidates this source because the query reads no other table.
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          public List<CallLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
            final List<CallLog> _res = new ArrayList<CallLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              _item._id = cursor.getInt(_cursorIndexOfId);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getInt(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _item.recorderFilePath = null;
              } else {
                _item.recorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.isDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.consecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CallLog> getAllLivePaged() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE is_deleted = 0 order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          public List<CallLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
            final List<CallLog> _res = new ArrayList<CallLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              _item._id = cursor.getInt(_cursorIndexOfId);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getInt(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _item.recorderFilePath = null;
              } else {
                _item.recorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.isDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.consecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, QueryItemCallLogList> getAllLivePagedFiltered(
      final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// number here is c.number from contacts, so it is NULL for a log with no matching contact.
// isBlocked counts block rows matching processed_number, and onlineStatus is the constant 0. GROUP
// BY callId collapses rows sharing a callId, including repeats produced by the contacts join.
final String _sql = "SELECT callId, c.number as number, l.processed_number as processedNumber, c.name as name,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)where l.is_deleted = 0 AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogList>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogList> create() {
        // Invalidated by block, log or contacts, the three tables the query reads.
        return new LimitOffsetDataSource<QueryItemCallLogList>(__db, _statement, false, true, "block","log","contacts") {
          @Override
          public List<QueryItemCallLogList> convertRows(Cursor cursor) {
            // Indexes are fixed positions in the select list: 0 callId, 1 number, 3 name and so
            // on, with 2 (processedNumber) never read. Reordering the SELECT means renumbering
            // these by hand.
            final int _cursorIndexOfCallId = 0;
            final int _cursorIndexOfNumber = 1;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfIsBlocked = 4;
            final int _cursorIndexOfCallLogType = 5;
            final int _cursorIndexOfCallDate = 6;
            final int _cursorIndexOfDuration = 7;
            final int _cursorIndexOfCallType = 8;
            final int _cursorIndexOfRecordFilePath = 9;
            final int _cursorIndexOfCallRate = 10;
            final int _cursorIndexOfIsVideoCall = 11;
            final int _cursorIndexOfGroupId = 12;
            final int _cursorIndexOfOnlineStatus = 13;
            final List<QueryItemCallLogList> _res = new ArrayList<QueryItemCallLogList>(cursor.getCount());
            while (cursor.moveToNext()) {
              final QueryItemCallLogList _item;
              _item = new QueryItemCallLogList();
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              // The block-table count becomes a boolean through RoomBoolIntConverter.
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfCallDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfCallDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              // duration is read as long here, while the CallLog mappers read it as int.
              _item.duration = cursor.getLong(_cursorIndexOfDuration);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _item.recordFilePath = null;
              } else {
                _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              // call_rate is read as a float here, so it carries less precision than the double
              // the insert stores.
              _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              // Always 0, since onlineStatus is a constant in the SELECT.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(
      final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// With a single MAX aggregate, SQLite takes the bare L1.* columns from the row holding MAX(date),
// so each item shows its group's newest call. COUNT(*) counts joined rows, so a log row matching
// two contacts adds 2. name falls back to the log's number when no contact joins.
final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogListAsGroup>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogListAsGroup> create() {
        // Only log and contacts invalidate this source; this query does not read the block table.
        return new LimitOffsetDataSource<QueryItemCallLogListAsGroup>(__db, _statement, false, true, "log","contacts") {
          @Override
          public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            // count is the group size from COUNT(*); maxdate is selected but not mapped.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // profilePath prefers profilePicture and falls back to photo_uri; both NULL gives
            // null.
            final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(cursor, "profilePath");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
            while (cursor.moveToNext()) {
              final QueryItemCallLogListAsGroup _item;
              _item = new QueryItemCallLogListAsGroup();
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getLong(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _item.recordFilePath = null;
              } else {
                _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.count = cursor.getInt(_cursorIndexOfCount);
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              if (cursor.isNull(_cursorIndexOfProfilePath)) {
                _item.profilePath = null;
              } else {
                _item.profilePath = cursor.getString(_cursorIndexOfProfilePath);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item.profileHash = null;
              } else {
                _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              // isBlocked comes straight from the contact's column here, not from the block table;
              // with no contact it is NULL, which getInt reads as 0.
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<TestQueryItemCallLogList>> getAllLivePagedFilteredData(final SupportSQLiteQuery query) {
    // Invalidation is keyed to the table name TestQueryItemCallLogList, so the LiveData re-runs
    // only when that name is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TestQueryItemCallLogList"}, new Callable<List<TestQueryItemCallLogList>>() {
      @Override
      public List<TestQueryItemCallLogList> call() throws Exception {
        // The query object belongs to the caller, so nothing is released in a finalize method
        // here.
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          final List<TestQueryItemCallLogList> _result = new ArrayList<TestQueryItemCallLogList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TestQueryItemCallLogList _item;
            // Each row goes through the name-based helper, so a column absent from the caller's
            // query leaves that field unset instead of throwing.
            _item = __entityCursorConverter_comReveBaseDataDbEntitiesCallLogTestQueryItemCallLogList(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<String>> getAllStableIdsFiltered(final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// The outer select keeps only stableId; the inner extra columns and the subscriber join do not
// filter anything, and GROUP BY callId still yields one id when a log matches several contacts or
// subscribers.
final String _sql = "select stableId from(SELECT callId as stableId,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,s.presencestate as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)left join subscriber s on (l.processed_number=s.number)where l.is_deleted = 0 AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Invalidated by any of the four tables the query reads, subscriber included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"block","log","contacts","subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A NULL callId is kept as a null entry; GROUP BY puts all NULL callIds in one group,
            // so there is at most one.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public LiveData<List<String>> getAllStableIdsFilteredWithType(final String filter, final int callType) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "select stableId from(SELECT callId as stableId,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,s.presencestate as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)left join subscriber s on (l.processed_number=s.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // type=? comes before the LIKE placeholders in the SQL, so callType binds at 1 and the filter
    // at 2 to 4.
    _statement.bindLong(_argIndex, callType);
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"block","log","contacts","subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public LiveData<List<CallLog>> getAllWithRecords() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE record_file_path IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_cursorIndexOfCallId);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
            _item.callType = _cursor.getInt(_cursorIndexOfCallType);
            _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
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
  public DataSource.Factory<Integer, CallLog> getCallLogByGroupId(final String group) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE groupid=? AND is_deleted = 0 ORDER BY date DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          public List<CallLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
            final List<CallLog> _res = new ArrayList<CallLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              _item._id = cursor.getInt(_cursorIndexOfId);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getInt(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _item.recorderFilePath = null;
              } else {
                _item.recorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.isDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.consecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public List<CallLog> getCallLogByNumber(final String number) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// Orders by _id rather than date, so the order follows the key values, not call time.
final String _sql = "SELECT * FROM LOG WHERE number=? AND is_deleted = 0 ORDER BY _id DESC";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _item.callType = _cursor.getInt(_cursorIndexOfCallType);
        _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DashboardCallShortCutItem>> getFrequentCaller() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// Ties in count have no defined order, and rows with a NULL number group together as one entry.
final String _sql = "SELECT number AS number,COUNT(*) AS count FROM LOG WHERE is_deleted = 0 GROUP BY number ORDER BY COUNT(*) DESC LIMIT 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LOG"}, new Callable<List<DashboardCallShortCutItem>>() {
      @Override
      public List<DashboardCallShortCutItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<DashboardCallShortCutItem> _result = new ArrayList<DashboardCallShortCutItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DashboardCallShortCutItem _item;
            _item = new DashboardCallShortCutItem();
            if (_cursor.isNull(0)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(0);
            }
            // Columns are read by position: 0 is number, 1 the count.
            _item.count = _cursor.getInt(1);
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
  public CallLog getLastCallLog() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      if(_cursor.moveToFirst()) {
        _result = new CallLog();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _result.callType = _cursor.getInt(_cursorIndexOfCallType);
        _result.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
      } else {
        // An empty table gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallLog> getMissedCall() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM LOG WHERE is_deleted = 0 AND type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _item.callType = _cursor.getInt(_cursorIndexOfCallType);
        _item.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, QueryItemCallLogList> getMissedCallLivePagedFiltered(
      final String filter, final int callType) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT callId, c.number as number, l.processed_number as processedNumber, c.name as name,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)where  l.is_deleted = 0 AND type=? and (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, callType);
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogList>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogList> create() {
        return new LimitOffsetDataSource<QueryItemCallLogList>(__db, _statement, false, true, "block","log","contacts") {
          @Override
          public List<QueryItemCallLogList> convertRows(Cursor cursor) {
            final int _cursorIndexOfCallId = 0;
            final int _cursorIndexOfNumber = 1;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfIsBlocked = 4;
            final int _cursorIndexOfCallLogType = 5;
            final int _cursorIndexOfCallDate = 6;
            final int _cursorIndexOfDuration = 7;
            final int _cursorIndexOfCallType = 8;
            final int _cursorIndexOfRecordFilePath = 9;
            final int _cursorIndexOfCallRate = 10;
            final int _cursorIndexOfIsVideoCall = 11;
            final int _cursorIndexOfGroupId = 12;
            final int _cursorIndexOfOnlineStatus = 13;
            final List<QueryItemCallLogList> _res = new ArrayList<QueryItemCallLogList>(cursor.getCount());
            while (cursor.moveToNext()) {
              final QueryItemCallLogList _item;
              _item = new QueryItemCallLogList();
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfCallDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfCallDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getLong(_cursorIndexOfDuration);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _item.recordFilePath = null;
              } else {
                _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public Cursor getMostCalledLogs(final int limit) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// _id is a bare column in an aggregate without MIN or MAX, so SQLite takes it from an arbitrary
// row of each number's group. A negative limit removes the cap.
final String _sql = "SELECT  _id,  number, count(number) AS cnt FROM LOG WHERE is_deleted = 0 GROUP BY number ORDER BY cnt DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Runs on the calling thread and returns the cursor unmapped.
    return __db.query(_statement);
  }

  @Override
  public CallLog getOneLogAfterThisTime(final long time) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log  WHERE date > ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      if(_cursor.moveToFirst()) {
        _result = new CallLog();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _result.callType = _cursor.getInt(_cursorIndexOfCallType);
        _result.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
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
  public CallLog getOneLogBeforeThisTime(final long time) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log  WHERE date < ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      if(_cursor.moveToFirst()) {
        _result = new CallLog();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_cursorIndexOfCallLogType);
        _result.callType = _cursor.getInt(_cursorIndexOfCallType);
        _result.callRate = _cursor.getDouble(_cursorIndexOfCallRate);
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsVideoCall));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecorderFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_cursorIndexOfRecorderFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.consecutiveId = _cursor.getLong(_cursorIndexOfConsecutiveId);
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
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(
      final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// 0 as maxdate and 0 as count keep the column set identical to the grouped query so the same
// mapper applies; count is therefore always 0 for these items.
final String _sql = "SELECT L1.*, 0 as maxdate, 0 as count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The PagingSource becomes invalid when log or contacts change; the Pager must then call this
    // method again for a fresh one.
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log","contacts") {
      @Override
      public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(cursor, "profilePath");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryItemCallLogListAsGroup _item;
          _item = new QueryItemCallLogListAsGroup();
          if (cursor.isNull(_cursorIndexOfCallId)) {
            _item.callId = null;
          } else {
            _item.callId = cursor.getString(_cursorIndexOfCallId);
          }
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item.number = null;
          } else {
            _item.number = cursor.getString(_cursorIndexOfNumber);
          }
          _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
          _item.callType = cursor.getInt(_cursorIndexOfCallType);
          _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
          _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfDate);
          }
          _item.date = RoomDateTypeConverter.toDate(_tmp_1);
          _item.duration = cursor.getLong(_cursorIndexOfDuration);
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
            _item.recordFilePath = null;
          } else {
            _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
          }
          if (cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = cursor.getString(_cursorIndexOfGroupId);
          }
          _item.count = cursor.getInt(_cursorIndexOfCount);
          if (cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfProfilePath)) {
            _item.profilePath = null;
          } else {
            _item.profilePath = cursor.getString(_cursorIndexOfProfilePath);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
          _res.add(_item);
        }
        return _res;
      }
    };
  }

  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(
      final String filter) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log","contacts") {
      @Override
      public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(cursor, "profilePath");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryItemCallLogListAsGroup _item;
          _item = new QueryItemCallLogListAsGroup();
          if (cursor.isNull(_cursorIndexOfCallId)) {
            _item.callId = null;
          } else {
            _item.callId = cursor.getString(_cursorIndexOfCallId);
          }
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item.number = null;
          } else {
            _item.number = cursor.getString(_cursorIndexOfNumber);
          }
          _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
          _item.callType = cursor.getInt(_cursorIndexOfCallType);
          _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
          _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfDate);
          }
          _item.date = RoomDateTypeConverter.toDate(_tmp_1);
          _item.duration = cursor.getLong(_cursorIndexOfDuration);
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
            _item.recordFilePath = null;
          } else {
            _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
          }
          if (cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = cursor.getString(_cursorIndexOfGroupId);
          }
          _item.count = cursor.getInt(_cursorIndexOfCount);
          if (cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfProfilePath)) {
            _item.profilePath = null;
          } else {
            _item.profilePath = cursor.getString(_cursorIndexOfProfilePath);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
          _res.add(_item);
        }
        return _res;
      }
    };
  }

  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(
      final String filter, final int callType) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT L1.*, 0 as maxdate, 0 as count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0 AND type=?  ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    // Here type=? follows the LIKE placeholders, so callType binds last at 4, unlike the
    // DataSource variants.
    _statement.bindLong(_argIndex, callType);
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log","contacts") {
      @Override
      public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(cursor, "profilePath");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryItemCallLogListAsGroup _item;
          _item = new QueryItemCallLogListAsGroup();
          if (cursor.isNull(_cursorIndexOfCallId)) {
            _item.callId = null;
          } else {
            _item.callId = cursor.getString(_cursorIndexOfCallId);
          }
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item.number = null;
          } else {
            _item.number = cursor.getString(_cursorIndexOfNumber);
          }
          _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
          _item.callType = cursor.getInt(_cursorIndexOfCallType);
          _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
          _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfDate);
          }
          _item.date = RoomDateTypeConverter.toDate(_tmp_1);
          _item.duration = cursor.getLong(_cursorIndexOfDuration);
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
            _item.recordFilePath = null;
          } else {
            _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
          }
          if (cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = cursor.getString(_cursorIndexOfGroupId);
          }
          _item.count = cursor.getInt(_cursorIndexOfCount);
          if (cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfProfilePath)) {
            _item.profilePath = null;
          } else {
            _item.profilePath = cursor.getString(_cursorIndexOfProfilePath);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
          _res.add(_item);
        }
        return _res;
      }
    };
  }

  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(
      final String filter, final int callType) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0 AND type=?  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    // callType binds last, at 4, matching its place after the LIKE placeholders.
    _statement.bindLong(_argIndex, callType);
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log","contacts") {
      @Override
      public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(cursor, "profilePath");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryItemCallLogListAsGroup _item;
          _item = new QueryItemCallLogListAsGroup();
          if (cursor.isNull(_cursorIndexOfCallId)) {
            _item.callId = null;
          } else {
            _item.callId = cursor.getString(_cursorIndexOfCallId);
          }
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item.number = null;
          } else {
            _item.number = cursor.getString(_cursorIndexOfNumber);
          }
          _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
          _item.callType = cursor.getInt(_cursorIndexOfCallType);
          _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
          _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfDate);
          }
          _item.date = RoomDateTypeConverter.toDate(_tmp_1);
          _item.duration = cursor.getLong(_cursorIndexOfDuration);
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
            _item.recordFilePath = null;
          } else {
            _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
          }
          if (cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = cursor.getString(_cursorIndexOfGroupId);
          }
          _item.count = cursor.getInt(_cursorIndexOfCount);
          if (cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfProfilePath)) {
            _item.profilePath = null;
          } else {
            _item.profilePath = cursor.getString(_cursorIndexOfProfilePath);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
          _res.add(_item);
        }
        return _res;
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CallLog> getAllLiveByNumber(final String number,
      final String number2) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT * FROM log WHERE (processed_number=? OR processed_number=?) AND is_deleted = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number2);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          public List<CallLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfRecorderFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int _cursorIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
            final List<CallLog> _res = new ArrayList<CallLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              _item._id = cursor.getInt(_cursorIndexOfId);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              _item.callRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getInt(_cursorIndexOfDuration);
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _item.recorderFilePath = null;
              } else {
                _item.recorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.isDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.consecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(
      final String filter, final int callType) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// For each row a, seq is processedNumber-k, where k counts later rows b with a different number;
// rows in one unbroken run share k. Worked example, newest first: X at t5, X at t4, Y at t3, X at
// t2 give X-0, X-0, Y-2 and X-1, so the outer GROUP BY seq yields three items with counts 2, 1 and
// 1. A NULL processedNumber makes seq NULL, and all such rows fall into one group.
final String _sql = "SELECT COUNT(*) count, MAX(date) maxdate, *  from (SELECT a.callId, a.number, a.processedNumber, a.name, a.isBlocked, a.type, a.date, a.duration, a.call_type, a.record_file_path, a.call_rate, a.is_video_call, a.groupid, a.onlineStatus, a.processedNumber || '-' || COUNT(b.date) seq from (SELECT callId, l.number as number, l.processed_number as processedNumber, COALESCE(c.name, l.number) as name, date,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, duration, call_type, record_file_path, call_rate, is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number OR l.processed_number=c.phoneNumber OR l.processed_number=c.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) order by date desc) as a  left join (SELECT callId, l.number as number, l.processed_number as processedNumber, COALESCE(c.name, l.number) as name, date FROM log l left join contacts c on (l.processed_number=c.processed_number OR l.processed_number=c.phoneNumber OR l.processed_number=c.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) order by date desc) as b  ON a.date < b.date AND a.processedNumber <> b.processedNumber  group by a.date, a.processedNumber)  group by seq order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // The type and filter appear twice, once for subquery a and once for b, so placeholders 1 and
    // 5 take callType, and 2 to 4 and 6 to 8 take the filter.
    _statement.bindLong(_argIndex, callType);
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, callType);
    _argIndex = 6;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 7;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 8;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogListAsGroup>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogListAsGroup> create() {
        // block is listed because the isBlocked subquery reads it, so a change to blocking
        // refreshes the list.
        return new LimitOffsetDataSource<QueryItemCallLogListAsGroup>(__db, _statement, false, true, "block","log","contacts") {
          @Override
          public List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
            // count is the run length from the outer COUNT(*); maxdate is selected but not mapped,
            // and date comes from the run's newest row because SQLite takes bare columns from the
            // row holding MAX(date).
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
            final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
            final int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
            final List<QueryItemCallLogListAsGroup> _res = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
            while (cursor.moveToNext()) {
              final QueryItemCallLogListAsGroup _item;
              _item = new QueryItemCallLogListAsGroup();
              _item.count = cursor.getInt(_cursorIndexOfCount);
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _item.callId = null;
              } else {
                _item.callId = cursor.getString(_cursorIndexOfCallId);
              }
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              _item.callLogType = cursor.getInt(_cursorIndexOfCallLogType);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              _item.date = RoomDateTypeConverter.toDate(_tmp_1);
              _item.duration = cursor.getLong(_cursorIndexOfDuration);
              _item.callType = cursor.getInt(_cursorIndexOfCallType);
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _item.recordFilePath = null;
              } else {
                _item.recordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _item.groupId = null;
              } else {
                _item.groupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public void replaceRecordingFile(final String newPath, final String oldPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReplaceRecordingFile.acquire();
    if (newPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newPath);
    }
    if (oldPath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReplaceRecordingFile.release(_stmt);
    }
  }

  @Override
  public void setAsDeletedByCallLogId(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByCallLogId.acquire();
    if (number == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAsDeletedByCallLogId.release(_stmt);
    }
  }

  @Override
  public void setAsDeletedByCallLogIdForConsecutiveId(final String callId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId.acquire();
    if (callId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId.release(_stmt);
    }
  }

  @Override
  public void setAsDeletedByMissedCallLogIdForConsecutiveId(final String callId,
      final int callType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId.acquire();
    int _argIndex = 1;
    // callType binds first because type=? comes before the subquery's callId placeholder.
    _stmt.bindLong(_argIndex, callType);
    _argIndex = 2;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId.release(_stmt);
    }
  }

  @Override
  public void updateCallLogCost(final String callId, final double cost) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogCost.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, cost);
    _argIndex = 2;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCallLogCost.release(_stmt);
    }
  }

  @Override
  public void updateCallLogTypeAndDuration(final String callId, final int callLogType,
      final long duration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogTypeAndDuration.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, callLogType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 3;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCallLogTypeAndDuration.release(_stmt);
    }
  }

  @Override
  public void updateCallLogTypeCostAndDuration(final String callId, final int callLogType,
      final long duration, final double cost) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogTypeCostAndDuration.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL text: call_rate, type, duration, then callId at 4, even though
    // cost is the last method argument.
    _stmt.bindDouble(_argIndex, cost);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, callLogType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 4;
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCallLogTypeCostAndDuration.release(_stmt);
    }
  }

  @Override
  public int delete(final CallLog callLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __deletionAdapterOfCallLog.handle(callLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CallLog callLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCallLog.insertAndReturnId(callLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<CallLog> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCallLog.insertAndReturnIdsList(dataList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int isCallIDPresentInAllCallList(final String callId) {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
// Worked example: argument abc-123 matches callIds abc and abc-123 but not abc-1234. LIKE ignores
// ASCII case, and % or _ inside a stored callId act as wildcards. A null argument counts 0, and a
// row with a NULL callId is never counted.
final String _sql = "SELECT count(*) FROM LOG WHERE ? like callId||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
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
  public int update(final CallLog callLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfCallLog.handle(callLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String lastDialerNumber() {
    final TreeMap _i = RoomSQLiteQuery.queryPool;
final String _sql = "SELECT number FROM LOG WHERE is_deleted = 0 AND groupid ISNULL ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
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

  /**
   * No type converter instances need to be supplied to the database for this DAO; the converters
   * used here are called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  }
