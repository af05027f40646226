/*
 * Stores call records in the `log` table and reads them back as CallLog objects, one-shot lists,
 * LiveData streams and paged sources for the rest of the app. Writes share one database handle.
 * Entity adapters insert, update or delete whole CallLog rows, and reusable prepared statements
 * change single columns; every write runs in its own transaction, which commits only if the
 * statement returns without throwing. Most methods named delete only set is_deleted to 1, and most
 * reads skip such rows. clearTable, deleteAllCallLogs, deleteCallLogByConsecutiveId and
 * delete(CallLog) remove rows outright. Reads either fill CallLog objects column by column or
 * build joined list items from log, contacts, block and subscriber, and the grouped list queries
 * merge rows that share a consecutive_id or, in one variant, an unbroken run of calls from the
 * same number.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.call.DashboardCallShortCutItem;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogList;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;
import com.solnetro.base.data.db.entities.callLog.TestQueryItemCallLogList;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CallLogDao over one RoomDatabase. The instance keeps no row data of its own, only the
 * adapters and shared statements built in the constructor, so one instance serves every call for
 * the life of the database.
 */
public final class CallLogDao_AppDatabase_Impl implements CallLogDao {
 /**
  * Database that every query, transaction and invalidation observer in this class goes through;
  * all adapters and statements below are bound to this same instance.
  */
 private final RoomDatabase __db;

 /**
  * Writes all fourteen columns of a CallLog with one INSERT OR REPLACE statement; used by both
  * insert and insertAll.
  */
 private final EntityInsertionAdapter<CallLog> __insertionAdapterOfCallLog;

 /**
  * Deletes by the _id column alone, so every other field of the CallLog passed to delete is
  * ignored.
  */
 private final EntityDeletionOrUpdateAdapter<CallLog> __deletionAdapterOfCallLog;

 /**
  * Overwrites every column of the row whose _id matches, including fields the caller left at their
  * default values, so a partly filled CallLog blanks out the stored data.
  */
 private final EntityDeletionOrUpdateAdapter<CallLog> __updateAdapterOfCallLog;

 /**
  * Each SharedSQLiteStatement below wraps one fixed SQL string and hands out a compiled statement
  * on acquire; the matching DAO method binds arguments, runs it and releases it back.
  */
 private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogTypeAndDuration;

 private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogTypeCostAndDuration;

 private final SharedSQLiteStatement __preparedStmtOfUpdateCallLogCost;

 /**
  * Marks matching rows with is_deleted=1 instead of removing them; DeleteByNumber, DeleteById,
  * DeleteAll and DeleteAllMissedCAlls below work the same way.
  */
 private final SharedSQLiteStatement __preparedStmtOfDeleteByCallID;

 private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

 private final SharedSQLiteStatement __preparedStmtOfDeleteById;

 private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

 private final SharedSQLiteStatement __preparedStmtOfDeleteAllMissedCAlls;

 /**
  * One of three statements that physically remove rows, together with DeleteCallLogByConsecutiveId
  * and DeleteAllCallLogs.
  */
 private final SharedSQLiteStatement __preparedStmtOfClearTable;

 private final SharedSQLiteStatement __preparedStmtOfDeleteRecordingByRecordingFile;

 private final SharedSQLiteStatement __preparedStmtOfReplaceRecordingFile;

 /**
  * Moves every row from one consecutive_id to another, which merges their groups in the queries
  * that GROUP BY consecutive_id.
  */
 private final SharedSQLiteStatement __preparedStmtOfBulkUpdateConsecutiveId;

 private final SharedSQLiteStatement __preparedStmtOfDeleteCallLogByConsecutiveId;

 /**
  * Marks a batch of rows chosen by date and count; see deleteByCallCount for a worked example.
  */
 private final SharedSQLiteStatement __preparedStmtOfDeleteByCallCount;

 private final SharedSQLiteStatement __preparedStmtOfDeleteMissedCallByCallCount;

 private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByCallLogId;

 /**
  * Marks a whole consecutive group, found through one callId inside it.
  */
 private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId;

 private final SharedSQLiteStatement __preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId;

 private final SharedSQLiteStatement __preparedStmtOfDeleteAllCallLogs;

  /**
   * Builds every adapter and shared statement up front against the same database. The SQL strings
   * are only compiled when a statement is first acquired, so constructing this object does not
   * touch the database file.
   */
  public CallLogDao_AppDatabase_Impl(RoomDatabase __db) {
   this.__db = __db;
    this.__insertionAdapterOfCallLog = new EntityInsertionAdapter<CallLog>(__db) {
     @Override
     public String createQuery() {
       // nullif turns an _id of 0 into NULL so the database assigns a fresh key for an object that
       // was never saved. A non-zero _id that already exists makes OR REPLACE swap the stored row
       // for this one. Example: _id 0 gets a new key, while _id 12 overwrites row 12 with all
       // fourteen values.
       return "INSERT OR REPLACE INTO `log` (`_id`,`callId`,`number`,`type`,`call_type`,`call_rate`,`is_video_call`,`date`,`duration`,`processed_number`,`record_file_path`,`groupid`,`is_deleted`,`consecutive_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
     }

     @Override
     public void bind(SupportSQLiteStatement stmt, CallLog value) {
       stmt.bindLong(1, value._id);
       // Android's bindString rejects null, so each nullable string column is bound with bindNull
       // in that case.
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
       // Booleans are stored as integers through RoomBoolIntConverter and read back with its
       // toBoolean.
       stmt.bindLong(7, RoomBoolIntConverter.toInt(value.isVideoCall));
       final Long _tmp;
       // The Date becomes a Long through RoomDateTypeConverter; a null result is stored as SQL
       // NULL rather than as 0.
       _tmp = RoomDateTypeConverter.toLong(value.date);
       if (_tmp == null) {
         stmt.bindNull(8);
       } else {
         stmt.bindLong(8, _tmp);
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
       // is_deleted and consecutive_id are written exactly as given, so an insert can create an
       // already soft-deleted row or put the row into an existing consecutive group.
       stmt.bindLong(13, value.isDeleted);
       stmt.bindLong(14, value.consecutiveId);
     }
   };
    this.__deletionAdapterOfCallLog = new EntityDeletionOrUpdateAdapter<CallLog>(__db) {
     @Override
     public String createQuery() {
       // Only the _id binding counts for deletion; a CallLog whose _id is not in the table deletes
       // nothing, and handle then returns 0.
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
       // UPDATE OR ABORT undoes just this statement on a constraint error and throws. Because _id
       // is also in the SET list, bindings 1 and 15 carry the same value and the key stays
       // unchanged.
       return "UPDATE OR ABORT `log` SET `_id` = ?,`callId` = ?,`number` = ?,`type` = ?,`call_type` = ?,`call_rate` = ?,`is_video_call` = ?,`date` = ?,`duration` = ?,`processed_number` = ?,`record_file_path` = ?,`groupid` = ?,`is_deleted` = ?,`consecutive_id` = ? WHERE `_id` = ?";
     }

     @Override
     public void bind(SupportSQLiteStatement stmt, CallLog value) {
       // Positions 1 to 14 repeat the insert binding; position 15 is the WHERE key.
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
       final Long _tmp;
       _tmp = RoomDateTypeConverter.toLong(value.date);
       if (_tmp == null) {
         stmt.bindNull(8);
       } else {
         stmt.bindLong(8, _tmp);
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
       // The WHERE key is the object's own _id, so the row updated is the one the object was read
       // from or inserted as.
       stmt.bindLong(15, value._id);
     }
   };
    this.__preparedStmtOfUpdateCallLogTypeAndDuration = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Changes type and duration on every row with this callId, live or soft-deleted, and leaves
       // call_rate alone.
       final String _query = "UPDATE LOG SET type=?, duration=? WHERE callId=?";
       return _query;
     }
   };
    this.__preparedStmtOfUpdateCallLogTypeCostAndDuration = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Binding order follows the SET list: call_rate first, then type, duration and the callId
       // key last.
       final String _query = "UPDATE LOG SET call_rate=?, type=?, duration=? WHERE callId=?";
       return _query;
     }
   };
    this.__preparedStmtOfUpdateCallLogCost = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Only call_rate changes; type and duration keep their stored values.
       final String _query = "UPDATE LOG SET call_rate=? WHERE callId=?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteByCallID = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Soft delete: the row stays in the table and still shows in queries that do not filter on
       // is_deleted, such as getAll and getAllWithRecords.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId=?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Matches the raw number column only, so a row whose processed_number equals the value but
       // whose number differs is left alone.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE number=?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Keyed on the row id instead of callId, so at most one row is marked.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE _id=?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Marks every row at once; deleteAll discards the affected-row count.
       final String _query = "UPDATE LOG SET is_deleted=1";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteAllMissedCAlls = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Limited to rows with type 2, the same value getMissedCall filters on.
       final String _query = "UPDATE LOG SET is_deleted=1 where type=2";
       return _query;
     }
   };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // WHERE 1=1 matches every row, so this empties the table just like deleteAllCallLogs, but
       // clearTable does not report how many rows went.
       final String _query = "DELETE FROM LOG WHERE 1=1";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteRecordingByRecordingFile = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Clears the recording link on every row that points at this path; the statement only edits
       // the column and does not touch the file.
       final String _query = "UPDATE LOG SET record_file_path=NULL WHERE record_file_path=?";
       return _query;
     }
   };
    this.__preparedStmtOfReplaceRecordingFile = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Rewrites the path on every row holding the path bound at position 2, so several calls
       // that share one file all change together.
       final String _query = "UPDATE LOG SET record_file_path=? WHERE record_file_path=?";
       return _query;
     }
   };
    this.__preparedStmtOfBulkUpdateConsecutiveId = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // The SET value sits at position 1 and the matched id at position 2;
       // bulkUpdateConsecutiveId binds them in that order.
       final String _query = "UPDATE log SET consecutive_id = ? WHERE consecutive_id = ?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteCallLogByConsecutiveId = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Physical delete of a whole group, soft-deleted rows included.
       final String _query = "DELETE FROM log where consecutive_id=?";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteByCallCount = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // The subquery picks the callIds of up to LIMIT live rows dated at or before the bound
       // time, newest first, and the outer UPDATE marks every row that holds one of those callIds.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId IN (SELECT callId FROM log WHERE date<=? AND is_deleted = 0 ORDER BY date DESC LIMIT ?)";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteMissedCallByCallCount = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Same as the statement above, except the subquery only picks rows with type 2.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId IN (SELECT callId FROM log WHERE date<=? AND is_deleted = 0 AND type=2 ORDER BY date DESC LIMIT ?)";
       return _query;
     }
   };
    this.__preparedStmtOfSetAsDeletedByCallLogId = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Has the same SQL effect as DeleteByCallID; the two are separate statements behind
       // separate DAO methods.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE callId = ?";
       return _query;
     }
   };
    this.__preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // The scalar subquery takes the consecutive_id of one row with this callId. If no row has
       // that callId, the subquery yields NULL, and '= NULL' matches nothing, so the call changes
       // no rows.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE consecutive_id = (SELECT consecutive_id from LOG WHERE callId = ?)";
       return _query;
     }
   };
    this.__preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // The type placeholder comes first because it appears before the subquery in the SQL; only
       // rows of that type inside the group are marked, and rows of other types in the same
       // consecutive_id stay live.
       final String _query = "UPDATE LOG SET is_deleted=1 WHERE type=? AND consecutive_id = (SELECT consecutive_id from LOG WHERE callId = ?)";
       return _query;
     }
   };
    this.__preparedStmtOfDeleteAllCallLogs = new SharedSQLiteStatement(__db) {
     @Override
     public String createQuery() {
       // Unlike clearTable, the method running this statement returns the number of removed rows.
       final String _query = "DELETE FROM log";
       return _query;
     }
   };
  }

  /**
   * Inserts the whole list inside one transaction. If any insert throws, the transaction ends
   * without being marked successful and none of the rows are kept. The returned ids follow the
   * list order, and an empty list gives an empty result.
   */
  @Override
  public List<Long> insertAll(final List<CallLog> logs) {
    // Room's check that this blocking call is not made from inside a suspending transaction; the
    // same guard opens every blocking method here.
    __db.assertNotSuspendingTransaction();
    // Even a single statement runs in an explicit transaction, because ending it lets Room's
    // invalidation tracker see the write and refresh the LiveData and paged sources that watch the
    // log table.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCallLog.insertAndReturnIdsList(logs);
      // Must come after the work and before endTransaction; without it endTransaction rolls
      // everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 1 when a row with call._id existed, 0 otherwise.
   */
  @Override
  public int delete(final CallLog call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCallLog.handle(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite assigned or kept. For an _id of 0 this is the new key, which the
   * caller has to copy into the object if it keeps using it for update or delete.
   */
  @Override
  public long insert(final CallLog call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCallLog.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed; 0 means no row had call._id.
   */
  @Override
  public int update(final CallLog call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCallLog.handle(call);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the arguments before opening the transaction, then runs the shared statement. The
   * finally block ends the transaction and then releases the statement, so the statement is free
   * for the next caller even after a failure.
   */
  @Override
  public void updateCallLogTypeAndDuration(final String callID, final int callLogType,
      final long duration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogTypeAndDuration.acquire();
    _stmt.bindLong(1, callLogType);
    _stmt.bindLong(2, duration);
    // A null callID binds NULL, and callId=NULL is never true in SQL, so nothing is updated in
    // that case.
    if (callID == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, callID);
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

  /**
   * callRate is the last method parameter but the first binding, because call_rate leads the SET
   * list of the SQL.
   */
  @Override
  public void updateCallLogTypeCostAndDuration(final String callID, final int callLogType,
      final long duration, final double callRate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogTypeCostAndDuration.acquire();
    _stmt.bindDouble(1, callRate);
    _stmt.bindLong(2, callLogType);
    _stmt.bindLong(3, duration);
    if (callID == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, callID);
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

  /**
   * Updates the rate alone for every row with this callId, deleted or not.
   */
  @Override
  public void updateCallLogCost(final String callID, final double callRate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallLogCost.acquire();
    _stmt.bindDouble(1, callRate);
    if (callID == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, callID);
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

  /**
   * Soft-deletes every row carrying this callId. Observers of getAllLive and the paged sources
   * refresh because the log table changed when the transaction ended.
   */
  @Override
  public void DeleteByCallID(final String callID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCallID.acquire();
    if (callID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, callID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCallID.release(_stmt);
    }
  }

  /**
   * A null number matches nothing, since number=NULL is never true.
   */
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

  /**
   * The int id is widened to long for binding and compared against the _id column.
   */
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Soft-deletes the whole table in one statement; nothing is removed physically, so getAll still
   * returns every row afterwards.
   */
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

  /**
   * Soft-deletes every type 2 row regardless of date or number.
   */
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

  /**
   * The count from executeUpdateDelete is dropped here; deleteAllCallLogs runs the same kind of
   * delete and returns it.
   */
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

  /**
   * A null recordingFile matches nothing because record_file_path=NULL is never true, so rows
   * without a recording are never touched.
   */
  @Override
  public void deleteRecordingByRecordingFile(final String recordingFile) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordingByRecordingFile.acquire();
    if (recordingFile == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, recordingFile);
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

  /**
   * Runs as one UPDATE in its own transaction, so every matching row changes together or none
   * does.
   */
  @Override
  public void replaceRecordingFile(final String replacementOldPath, final String replacementNewPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReplaceRecordingFile.acquire();
    if (replacementOldPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, replacementOldPath);
    }
    if (replacementNewPath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, replacementNewPath);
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

  /**
   * Example: with from 7 and to 3, every row in group 7 gets consecutive_id 3, and the grouped
   * queries then show those rows as a single item with the rows already in group 3. Equal ids
   * change nothing.
   */
  @Override
  public void bulkUpdateConsecutiveId(final long from_consecutive_id, final long to_consecutive_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBulkUpdateConsecutiveId.acquire();
    // to_consecutive_id goes first because position 1 is the SET value.
    _stmt.bindLong(1, to_consecutive_id);
    _stmt.bindLong(2, from_consecutive_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBulkUpdateConsecutiveId.release(_stmt);
    }
  }

  /**
   * Removes every row of the group for good, including rows that were only soft-deleted.
   */
  @Override
  public void deleteCallLogByConsecutiveId(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCallLogByConsecutiveId.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCallLogByConsecutiveId.release(_stmt);
    }
  }

  /**
   * Example: date 5000, count 2 and live rows dated 6000, 5000, 4000 and 3000. The subquery skips
   * 6000, takes the callIds of the 5000 and 4000 rows, and those rows are marked, while 3000
   * stays. A count of 0 marks nothing, and SQLite reads a negative LIMIT as no limit. The date is
   * compared in the long form RoomDateTypeConverter stores.
   */
  @Override
  public void deleteByCallCount(final long date, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCallCount.acquire();
    // date fills the first placeholder and count the LIMIT, matching their order in the SQL.
    _stmt.bindLong(1, date);
    _stmt.bindLong(2, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCallCount.release(_stmt);
    }
  }

  /**
   * Works like deleteByCallCount, but the candidate rows are limited to type 2 inside the
   * subquery.
   */
  @Override
  public void deleteMissedCallByCallCount(final long date, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMissedCallByCallCount.acquire();
    _stmt.bindLong(1, date);
    _stmt.bindLong(2, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMissedCallByCallCount.release(_stmt);
    }
  }

  /**
   * Marks every row with this callId; a null callLogId matches no row.
   */
  @Override
  public void setAsDeletedByCallLogId(final String callLogId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByCallLogId.acquire();
    if (callLogId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, callLogId);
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

  /**
   * Example: callId 'a' sits in consecutive group 9 together with two other rows; all three rows
   * are marked, even if the other two carry different callIds.
   */
  @Override
  public void setAsDeletedByCallLogIdForConsecutiveId(final String callLogId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByCallLogIdForConsecutiveId.acquire();
    if (callLogId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, callLogId);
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

  /**
   * The callLogType argument decides which rows in the group are marked; callLogId only locates
   * the group.
   */
  @Override
  public void setAsDeletedByMissedCallLogIdForConsecutiveId(final String callLogId,
      final int callLogType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDeletedByMissedCallLogIdForConsecutiveId.acquire();
    // Bound at position 1 because type=? precedes the subquery's placeholder.
    _stmt.bindLong(1, callLogType);
    if (callLogId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, callLogId);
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

  /**
   * Returns the number of rows physically removed; 0 on an empty table.
   */
  @Override
  public int deleteAllCallLogs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCallLogs.acquire();
    __db.beginTransaction();
    try {
      int _total = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCallLogs.release(_stmt);
    }
  }

  /**
   * Returns the row with the greatest date, soft-deleted rows included, or null when the table is
   * empty. SQLite sorts NULL dates last under DESC, so such a row is picked only when no row has a
   * date.
   */
  @Override
  public CallLog getLastCallLog() {
    final String _sql = "SELECT * FROM log order by date desc limit 1";
    // The second argument is the placeholder count, 0 here; the pooled query object is returned by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if the
      // SELECT * result lacks any of them, for example after a column is renamed in the schema.
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      // moveToFirst is false on an empty result, which makes the method return null instead of an
      // empty CallLog.
      if (_cursor.moveToFirst()) {
        _result = new CallLog();
        // _id is read with getInt, while the insert adapter binds the same field with bindLong.
        _result._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_columnIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _result.callType = _cursor.getInt(_columnIndexOfCallType);
        _result.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        // The stored integer goes back through RoomBoolIntConverter, the reverse of the toInt used
        // on insert.
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        // A NULL date reaches the converter as a null Long, and whatever toDate returns for it
        // becomes the field.
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        // duration is read as an int for CallLog, while the list item readers further down read
        // the same column as a long.
        _result.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        // consecutive_id is the key that the grouped queries and bulkUpdateConsecutiveId work on.
        _result.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live rows whose raw number equals the argument, highest _id first. Returns an empty list,
   * never null, when nothing matches or number is null.
   */
  @Override
  public List<CallLog> getCallLogByNumber(final String number) {
    final String _sql = "SELECT * FROM LOG WHERE number=? AND is_deleted = 0 ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      // The list is presized from the row count so adding rows never grows it.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext also visits row 0 and ends the loop
      // after the last row.
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_columnIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _item.callType = _cursor.getInt(_columnIndexOfCallType);
        _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every row in the table, soft-deleted ones included, in no guaranteed order since the SQL has
   * no ORDER BY.
   */
  @Override
  public List<CallLog> getAll() {
    final String _sql = "SELECT * FROM log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_columnIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _item.callType = _cursor.getInt(_columnIndexOfCallType);
        _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getCallLogByNumber but without ORDER BY, so callers must not rely on the row order.
   */
  @Override
  public List<CallLog> getAllByNumber(final String number) {
    final String _sql = "SELECT * FROM log WHERE number=? AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_columnIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _item.callType = _cursor.getInt(_columnIndexOfCallType);
        _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose stored callId is a prefix of the argument, because the argument is the LIKE
   * subject and callId||'%' is the pattern. Example: stored 'abc' matches arguments 'abc' and
   * 'abc-1', but stored 'abc-1' does not match 'abc'. SQLite's default LIKE ignores ASCII case,
   * soft-deleted rows count, and a NULL callId or null argument never matches.
   */
  @Override
  public int isCallIDPresentInAllCallList(final String callID) {
    final String _sql = "SELECT count(*) FROM LOG WHERE ? like callId||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (callID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, callID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // count(*) always yields one row; the 0 fallback only covers an empty cursor.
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

  /**
   * The statement is bound once and kept for the LiveData's lifetime. Room re-runs the Callable on
   * its query executor whenever the log table is written while the LiveData is observed, and each
   * run delivers a fresh list of live rows, newest first.
   */
  @Override
  public LiveData<List<CallLog>> getAllLive() {
    final String _sql = "SELECT * FROM log WHERE is_deleted = 0 order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array decides what triggers a refresh; writes to any other table leave this list
    // as it is.
    return __db.getInvalidationTracker().createLiveData(new String[] {"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_columnIndexOfId);
            if (_cursor.isNull(_columnIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_columnIndexOfCallId);
            }
            if (_cursor.isNull(_columnIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_columnIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
            _item.callType = _cursor.getInt(_columnIndexOfCallType);
            _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
            final int _tmp;
            _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_columnIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
            if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
            }
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_columnIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for later refreshes.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the Callable is garbage collected, which can only happen
      // after the LiveData holding it is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The number is fixed when the LiveData is created; watching another number needs a new call and
   * a new LiveData.
   */
  @Override
  public LiveData<List<CallLog>> getAllLiveByNumber(final String number) {
    final String _sql = "SELECT * FROM log WHERE number=? AND is_deleted = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_columnIndexOfId);
            if (_cursor.isNull(_columnIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_columnIndexOfCallId);
            }
            if (_cursor.isNull(_columnIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_columnIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
            _item.callType = _cursor.getInt(_columnIndexOfCallType);
            _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
            final int _tmp;
            _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_columnIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
            if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
            }
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_columnIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Picks the newest row dated strictly after time, not the first one after it, because the order
   * is DESC. Example: rows at 100, 200 and 300 with time 150 give the 300 row. Soft-deleted rows
   * are included, and the result is null if no row is later.
   */
  @Override
  public CallLog getOneLogAfterThisTime(final long time) {
    final String _sql = "SELECT * FROM log  WHERE date > ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      if (_cursor.moveToFirst()) {
        _result = new CallLog();
        _result._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_columnIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _result.callType = _cursor.getInt(_columnIndexOfCallType);
        _result.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        _result.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _result.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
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
   * Newest row dated strictly before time, so rows at 100, 200 and 300 with time 250 give the 200
   * row. A row dated exactly at time is skipped by both this method and getOneLogAfterThisTime.
   */
  @Override
  public CallLog getOneLogBeforeThisTime(final long time) {
    final String _sql = "SELECT * FROM log  WHERE date < ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final CallLog _result;
      if (_cursor.moveToFirst()) {
        _result = new CallLog();
        _result._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _result.callId = null;
        } else {
          _result.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_columnIndexOfNumber);
        }
        _result.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _result.callType = _cursor.getInt(_columnIndexOfCallType);
        _result.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _result.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _result.date = RoomDateTypeConverter.toDate(_tmp_1);
        _result.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _result.recorderFilePath = null;
        } else {
          _result.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _result.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _result.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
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
   * Both arguments are compared for equality with processed_number; the raw number column is not
   * consulted. A null argument adds nothing, since processed_number=NULL is never true.
   */
  @Override
  public DataSource.Factory<Integer, CallLog> getAllLiveByNumber(final String nummberPattern,
      final String processedNumber) {
    final String _sql = "SELECT * FROM log WHERE (processed_number=? OR processed_number=?) AND is_deleted = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (nummberPattern == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nummberPattern);
    }
    if (processedNumber == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, processedNumber);
    }
    // Each create() builds a fresh data source over the same bound statement; paging asks the
    // factory again once the previous source has been invalidated by a write to log.
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        // The flags mean: do not load pages in a transaction, and register the table observer as
        // soon as the source is built. 'log' names the table whose changes invalidate it.
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          protected List<CallLog> convertRows(Cursor cursor) {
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
            // Sized for the page being loaded, not for the whole result.
            final List<CallLog> _result = new ArrayList<CallLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item._id = _tmpId;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final double _tmpCallRate;
              _tmpCallRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              // Same integer-to-boolean mapping as in the non-paged readers.
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final int _tmpDuration;
              // Read as int here to match the CallLog field.
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecorderFilePath;
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _tmpRecorderFilePath = null;
              } else {
                _tmpRecorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              _item.recorderFilePath = _tmpRecorderFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpIsDeleted;
              _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = _tmpIsDeleted;
              final long _tmpConsecutiveId;
              _tmpConsecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _item.consecutiveId = _tmpConsecutiveId;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * The inner LIMIT 5 caps the whole result. The data source pages over this SQL as a subquery, so
   * at most five rows ever load, however many pages are asked for.
   */
  @Override
  public DataSource.Factory<Integer, CallLog> getAllLiveByNumberForContactsPage(
      final String nummberPattern, final String processedNumber) {
    final String _sql = "SELECT * FROM log WHERE (processed_number=? OR processed_number=?) AND is_deleted = 0 ORDER BY date DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (nummberPattern == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nummberPattern);
    }
    if (processedNumber == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, processedNumber);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        // Shares the bound statement with every source the factory creates, so both numbers stay
        // fixed for the factory's lifetime.
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          protected List<CallLog> convertRows(Cursor cursor) {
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
            final List<CallLog> _result = new ArrayList<CallLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item._id = _tmpId;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final double _tmpCallRate;
              _tmpCallRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecorderFilePath;
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _tmpRecorderFilePath = null;
              } else {
                _tmpRecorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              _item.recorderFilePath = _tmpRecorderFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpIsDeleted;
              _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = _tmpIsDeleted;
              final long _tmpConsecutiveId;
              _tmpConsecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _item.consecutiveId = _tmpConsecutiveId;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Live rows with type 2, in no guaranteed order; returns an empty list when there are none.
   */
  @Override
  public List<CallLog> getMissedCall() {
    final String _sql = "SELECT * FROM LOG WHERE is_deleted = 0 AND type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
      final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
      final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        _item = new CallLog();
        _item._id = _cursor.getInt(_columnIndexOfId);
        if (_cursor.isNull(_columnIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_columnIndexOfCallId);
        }
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_columnIndexOfNumber);
        }
        _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
        _item.callType = _cursor.getInt(_columnIndexOfCallType);
        _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
        _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_columnIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmp_1);
        _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
        if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
          _item.recorderFilePath = null;
        } else {
          _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
        }
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_columnIndexOfGroupId);
        }
        _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
        _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the open Cursor itself; the caller owns it and has to close it. Each row is a number
   * ranked by its count of live calls as cnt, with _id taken from one row of that number's group,
   * and all rows with a NULL number form one group.
   */
  @Override
  public Cursor getMostCalledLogs(final int limit) {
    final String _sql = "SELECT  _id,  number, count(number) AS cnt FROM LOG WHERE is_deleted = 0 GROUP BY number ORDER BY cnt DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite treats a negative limit as no limit, so -1 returns every number.
    _statement.bindLong(1, limit);
    // __db.query runs the statement directly and hands back the cursor unread.
    return __db.query(_statement);
  }

  /**
   * Returns only callIds, newest first; the other columns computed in the inner SELECT are dropped
   * by the outer select. filterText is a raw LIKE pattern, so the caller adds wildcards: '%12%'
   * matches any number or contact name containing 12. A null filterText makes every LIKE yield
   * NULL, giving an empty list.
   */
  @Override
  public LiveData<List<String>> getAllStableIdsFiltered(final String filterText) {
    // GROUP BY callId collapses the extra rows a call gets when the joins match several contacts
    // or subscribers, leaving one id per call.
    final String _sql = "select stableId from(SELECT callId as stableId,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,s.presencestate as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)left join subscriber s on (l.processed_number=s.number)where l.is_deleted = 0 AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same filterText fills all three LIKE placeholders.
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    // Watches block, log, contacts and subscriber, so blocking a number or editing a contact also
    // re-runs the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"block","log","contacts","subscriber"}, new Callable<List<String>>() {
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as getAllStableIdsFiltered plus an exact type match.
   */
  @Override
  public LiveData<List<String>> getAllStableIdsFilteredWithType(final String filterText,
      final int callLogType) {
    final String _sql = "select stableId from(SELECT callId as stableId,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,s.presencestate as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)left join subscriber s on (l.processed_number=s.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // type is bound at position 1 because type=? precedes the three LIKE placeholders in the SQL.
    _statement.bindLong(1, callLogType);
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, filterText);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"block","log","contacts","subscriber"}, new Callable<List<String>>() {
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Up to eight numbers with the most live calls, most frequent first; numbers with equal counts
   * come back in no defined order.
   */
  @Override
  public LiveData<List<DashboardCallShortCutItem>> getFrequentCaller() {
    final String _sql = "SELECT number AS number,COUNT(*) AS count FROM LOG WHERE is_deleted = 0 GROUP BY number ORDER BY COUNT(*) DESC LIMIT 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"LOG"}, new Callable<List<DashboardCallShortCutItem>>() {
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
            // Column 1 is COUNT(*), which is never NULL, so it is read without a null check.
            _item.count = _cursor.getInt(1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Number of the newest live row that has no groupid; ISNULL is SQLite's postfix form of IS NULL.
   */
  @Override
  public String lastDialerNumber() {
    final String _sql = "SELECT number FROM LOG WHERE is_deleted = 0 AND groupid ISNULL ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Returns null both for an empty result and for a row whose number is NULL, so callers
        // cannot tell these apart.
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
   * Every row that still has a recording path, soft-deleted rows included, in no guaranteed order;
   * the list refreshes on any write to log.
   */
  @Override
  public LiveData<List<CallLog>> getAllWithRecords() {
    final String _sql = "SELECT * FROM log WHERE record_file_path IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"log"}, new Callable<List<CallLog>>() {
      @Override
      public List<CallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _columnIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _columnIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
          final int _columnIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
          final int _columnIndexOfIsVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video_call");
          final int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _columnIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _columnIndexOfRecordingFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_file_path");
          final int _columnIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _columnIndexOfConsecutiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_id");
          final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallLog _item;
            _item = new CallLog();
            _item._id = _cursor.getInt(_columnIndexOfId);
            if (_cursor.isNull(_columnIndexOfCallId)) {
              _item.callId = null;
            } else {
              _item.callId = _cursor.getString(_columnIndexOfCallId);
            }
            if (_cursor.isNull(_columnIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_columnIndexOfNumber);
            }
            _item.callLogType = _cursor.getInt(_columnIndexOfCallLogType);
            _item.callType = _cursor.getInt(_columnIndexOfCallType);
            _item.callRate = _cursor.getDouble(_columnIndexOfCallRate);
            final int _tmp;
            _tmp = _cursor.getInt(_columnIndexOfIsVideoCall);
            _item.isVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_columnIndexOfDate);
            }
            _item.date = RoomDateTypeConverter.toDate(_tmp_1);
            _item.duration = (int)_cursor.getInt(_columnIndexOfDuration);
            if (_cursor.isNull(_columnIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_columnIndexOfProcessedNumber);
            }
            if (_cursor.isNull(_columnIndexOfRecordingFilePath)) {
              _item.recorderFilePath = null;
            } else {
              _item.recorderFilePath = _cursor.getString(_columnIndexOfRecordingFilePath);
            }
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_columnIndexOfGroupId);
            }
            _item.isDeleted = _cursor.getInt(_columnIndexOfIsDeleted);
            _item.consecutiveId = _cursor.getLong(_columnIndexOfConsecutiveId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts live rows of type 0 whose duration is strictly greater than the argument: with 60, a
   * call lasting exactly 60 is not counted. The argument is compared in whatever unit the duration
   * column holds.
   */
  @Override
  public int callLogCountOverSpecificDuration(final long durationInsecond) {
    final String _sql = "SELECT count(*) AS cnt FROM LOG WHERE duration > ? and type = 0 AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, durationInsecond);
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

  /**
   * Matches the filter against the call's number and processed_number and against the joined
   * contact's processed_number, phoneNumber and name. The join tries four number pairings, so a
   * contact is found whether it holds the raw or the processed form of the call's number.
   */
  @Override
  public DataSource.Factory<Integer, CallLog> getAllLiveByFilter(final String filterText) {
    final String _sql = "SELECT L1.* FROM log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (L1.number LIKE ? OR L1.processed_number LIKE ? OR C1.processed_number LIKE ? OR C1.phoneNumber LIKE ? OR C1.name LIKE ?) AND is_deleted = 0 ORDER BY date DESC";
    // Five placeholders, all bound to the same filterText.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, filterText);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        // Watches contacts as well as log, so editing a contact invalidates the loaded pages.
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log", "contacts") {
          @Override
          protected List<CallLog> convertRows(Cursor cursor) {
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
            final List<CallLog> _result = new ArrayList<CallLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item._id = _tmpId;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final double _tmpCallRate;
              _tmpCallRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecorderFilePath;
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _tmpRecorderFilePath = null;
              } else {
                _tmpRecorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              _item.recorderFilePath = _tmpRecorderFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpIsDeleted;
              _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = _tmpIsDeleted;
              final long _tmpConsecutiveId;
              _tmpConsecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _item.consecutiveId = _tmpConsecutiveId;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged counterpart of getAllLive with the same SQL; pages run from the newest date down.
   */
  @Override
  public DataSource.Factory<Integer, CallLog> getAllLivePaged() {
    final String _sql = "SELECT * FROM log WHERE is_deleted = 0 order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          protected List<CallLog> convertRows(Cursor cursor) {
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
            final List<CallLog> _result = new ArrayList<CallLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item._id = _tmpId;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final double _tmpCallRate;
              _tmpCallRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecorderFilePath;
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _tmpRecorderFilePath = null;
              } else {
                _tmpRecorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              _item.recorderFilePath = _tmpRecorderFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpIsDeleted;
              _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = _tmpIsDeleted;
              final long _tmpConsecutiveId;
              _tmpConsecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _item.consecutiveId = _tmpConsecutiveId;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Builds list items with contact name and block state instead of whole CallLog rows; GROUP BY
   * callId keeps one item per call even when several contacts match its processed_number.
   */
  @Override
  public DataSource.Factory<Integer, QueryItemCallLogList> getAllLivePagedFiltered(
      final String filterText) {
    final String _sql = "SELECT callId, c.number as number, l.processed_number as processedNumber, c.name as name,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)where l.is_deleted = 0 AND (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogList>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogList> create() {
        // Lists block too, so blocking or unblocking a number refreshes the pages through the
        // isBlocked subquery.
        return new LimitOffsetDataSource<QueryItemCallLogList>(__db, _statement, false, true, "block", "log", "contacts") {
          @Override
          protected List<QueryItemCallLogList> convertRows(Cursor cursor) {
            // Column 2 (processedNumber) is not mapped
            final int _cursorIndexOfCallId = 0;
            // Indexes are fixed positions in the SELECT list instead of name lookups, so
            // reordering the SELECT columns means renumbering these constants.
            final int _cursorIndexOfNumber = 1;
            final int _cursorIndexOfName = 3;
            // isBlocked is the count of block rows whose number equals the call's
            // processed_number, handed to RoomBoolIntConverter.toBoolean.
            final int _cursorIndexOfIsBlocked = 4;
            final int _cursorIndexOfCallLogType = 5;
            final int _cursorIndexOfDate = 6;
            final int _cursorIndexOfDuration = 7;
            final int _cursorIndexOfCallType = 8;
            final int _cursorIndexOfRecordFilePath = 9;
            final int _cursorIndexOfCallRate = 10;
            final int _cursorIndexOfIsVideoCall = 11;
            final int _cursorIndexOfGroupId = 12;
            final int _cursorIndexOfOnlineStatus = 13;
            final List<QueryItemCallLogList> _result = new ArrayList<QueryItemCallLogList>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryItemCallLogList _item;
              _item = new QueryItemCallLogList();
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.name = _tmpName;
              final boolean _tmpIsBlocked;
              final int _tmp;
              // The count subquery yields 0, not NULL, when no block row matches.
              _tmp = cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isBlocked = _tmpIsBlocked;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final long _tmpDuration;
              // Read as long here, while CallLog readers use getInt for the same column.
              _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final String _tmpRecordFilePath;
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _tmpRecordFilePath = null;
              } else {
                _tmpRecordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.recordFilePath = _tmpRecordFilePath;
              final float _tmpCallRate;
              // call_rate is read with getFloat to suit this item type, unlike the getDouble used
              // for CallLog.
              _tmpCallRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp_2);
              _item.isVideoCall = _tmpIsVideoCall;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpOnlineStatus;
              // Always 0 in this query, since the SQL selects a constant for onlineStatus.
              _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _item.onlineStatus = _tmpOnlineStatus;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * GROUP BY consecutive_id folds each group into one item. With MAX(date) as the only min/max
   * aggregate, SQLite takes the bare L1.* columns from the row holding that maximum. Example:
   * group 4 with dates 100, 130 and 120 gives count 3 and the fields of the 130 row. name falls
   * back to the number when no contact matches, and profilePath prefers profilePicture over
   * photo_uri.
   */
  @Override
  public DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(
      final String filterText) {
    final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The three LIKE placeholders get the same filterText; a null filter gives an empty result.
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogListAsGroup>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogListAsGroup> create() {
        // Lists only log and contacts, so changes to the block table do not invalidate these
        // pages.
        return new LimitOffsetDataSource<QueryItemCallLogListAsGroup>(__db, _statement, false, true, "log", "contacts") {
          @Override
          protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
            // maxdate is selected but not read; date already holds that value because the bare
            // columns come from the newest row of the group.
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
            final List<QueryItemCallLogListAsGroup> _result = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryItemCallLogListAsGroup _item;
              _item = new QueryItemCallLogListAsGroup();
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final float _tmpCallRate;
              _tmpCallRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final long _tmpDuration;
              _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecordFilePath;
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _tmpRecordFilePath = null;
              } else {
                _tmpRecordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.recordFilePath = _tmpRecordFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpCount;
              _tmpCount = cursor.getInt(_cursorIndexOfCount);
              _item.count = _tmpCount;
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.name = _tmpName;
              final String _tmpProfilePath;
              if (cursor.isNull(_cursorIndexOfProfilePath)) {
                _tmpProfilePath = null;
              } else {
                _tmpProfilePath = cursor.getString(_cursorIndexOfProfilePath);
              }
              _item.profilePath = _tmpProfilePath;
              final String _tmpProfileHash;
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _tmpProfileHash = null;
              } else {
                _tmpProfileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              _item.profileHash = _tmpProfileHash;
              final int _tmpOnlineStatus;
              _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _item.onlineStatus = _tmpOnlineStatus;
              final boolean _tmpIsBlocked;
              final int _tmp_2;
              // C1.isBlocked is NULL when no contact matches, and getInt returns 0 for a NULL
              // value.
              _tmp_2 = cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
              _item.isBlocked = _tmpIsBlocked;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Worked example, newest first: X at 5, X at 4, Y at 3, X at 2. X at 5 and X at 4 have no newer
   * call from another number, so both get seq 'X-0'. Y at 3 has two newer X calls, giving 'Y-2',
   * and X at 2 has one newer Y call, giving 'X-1'. Grouping by seq yields three items: X with
   * count 2, Y with count 1 and X with count 1. Runs follow processed_number, not consecutive_id.
   */
  @Override
  public DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(
      final String filterText, final int callLogType) {
    // Groups consecutive calls with the same number: seq counts newer calls from other numbers
    final String _sql = "SELECT COUNT(*) count, MAX(date) maxdate, *  from (SELECT a.callId, a.number, a.processedNumber, a.name, a.isBlocked, a.type, a.date, a.duration, a.call_type, a.record_file_path, a.call_rate, a.is_video_call, a.groupid, a.onlineStatus, a.processedNumber || '-' || COUNT(b.date) seq from (SELECT callId, l.number as number, l.processed_number as processedNumber, COALESCE(c.name, l.number) as name, date,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, duration, call_type, record_file_path, call_rate, is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number OR l.processed_number=c.phoneNumber OR l.processed_number=c.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) order by date desc) as a  left join (SELECT callId, l.number as number, l.processed_number as processedNumber, COALESCE(c.name, l.number) as name, date FROM log l left join contacts c on (l.processed_number=c.processed_number OR l.processed_number=c.phoneNumber OR l.processed_number=c.number)where l.is_deleted = 0 AND type=? AND (l.number like ? OR l.processed_number like ? or c.name like ? ) order by date desc) as b  ON a.date < b.date AND a.processedNumber <> b.processedNumber  group by a.date, a.processedNumber)  group by seq order by date desc";
    // Eight placeholders, because subqueries a and b each repeat the type filter and the three
    // LIKE filters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Positions 1 to 4 feed subquery a and 5 to 8 subquery b with the same values, so both sides
    // see the same set of calls; binding different values would let b count newer calls that a
    // never lists.
    _statement.bindLong(1, callLogType);
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, filterText);
    }
    _statement.bindLong(5, callLogType);
    if (filterText == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, filterText);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogListAsGroup>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogListAsGroup> create() {
        return new LimitOffsetDataSource<QueryItemCallLogListAsGroup>(__db, _statement, false, true, "block", "log", "contacts") {
          @Override
          protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
            // count is the outer COUNT(*), the number of calls in the run. The other fields come
            // from the run's newest row through the bare * columns beside MAX(date).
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
            // This SQL selects no profilePath or profileHash, so those fields keep their default
            // values on every item.
            final List<QueryItemCallLogListAsGroup> _result = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryItemCallLogListAsGroup _item;
              _item = new QueryItemCallLogListAsGroup();
              final int _tmpCount;
              _tmpCount = cursor.getInt(_cursorIndexOfCount);
              _item.count = _tmpCount;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.name = _tmpName;
              final boolean _tmpIsBlocked;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isBlocked = _tmpIsBlocked;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final long _tmpDuration;
              _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final String _tmpRecordFilePath;
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _tmpRecordFilePath = null;
              } else {
                _tmpRecordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.recordFilePath = _tmpRecordFilePath;
              final float _tmpCallRate;
              _tmpCallRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp_2);
              _item.isVideoCall = _tmpIsVideoCall;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpOnlineStatus;
              _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _item.onlineStatus = _tmpOnlineStatus;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same shape as getAllLivePagedFiltered with an exact type match added; type is whatever the
   * caller passes and is bound before the three LIKE values.
   */
  @Override
  public DataSource.Factory<Integer, QueryItemCallLogList> getMissedCallLivePagedFiltered(
      final String filterText, final int type) {
    final String _sql = "SELECT callId, c.number as number, l.processed_number as processedNumber, c.name as name,(select count(*) from block b where b.number=l.processed_number) as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number)where  l.is_deleted = 0 AND type=? and (l.number like ? OR l.processed_number like ? or c.name like ? ) group by callId order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, type);
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, filterText);
    }
    return new DataSource.Factory<Integer, QueryItemCallLogList>() {
      @Override
      public LimitOffsetDataSource<QueryItemCallLogList> create() {
        return new LimitOffsetDataSource<QueryItemCallLogList>(__db, _statement, false, true, "block", "log", "contacts") {
          @Override
          protected List<QueryItemCallLogList> convertRows(Cursor cursor) {
            // Column 2 (processedNumber) is not mapped
            final int _cursorIndexOfCallId = 0;
            final int _cursorIndexOfNumber = 1;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfIsBlocked = 4;
            final int _cursorIndexOfCallLogType = 5;
            final int _cursorIndexOfDate = 6;
            final int _cursorIndexOfDuration = 7;
            final int _cursorIndexOfCallType = 8;
            final int _cursorIndexOfRecordFilePath = 9;
            final int _cursorIndexOfCallRate = 10;
            final int _cursorIndexOfIsVideoCall = 11;
            final int _cursorIndexOfGroupId = 12;
            final int _cursorIndexOfOnlineStatus = 13;
            final List<QueryItemCallLogList> _result = new ArrayList<QueryItemCallLogList>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryItemCallLogList _item;
              _item = new QueryItemCallLogList();
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.name = _tmpName;
              final boolean _tmpIsBlocked;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isBlocked = _tmpIsBlocked;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final long _tmpDuration;
              _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final String _tmpRecordFilePath;
              if (cursor.isNull(_cursorIndexOfRecordFilePath)) {
                _tmpRecordFilePath = null;
              } else {
                _tmpRecordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
              }
              _item.recordFilePath = _tmpRecordFilePath;
              final float _tmpCallRate;
              _tmpCallRate = cursor.getFloat(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp_2);
              _item.isVideoCall = _tmpIsVideoCall;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpOnlineStatus;
              _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _item.onlineStatus = _tmpOnlineStatus;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs a query the caller builds, so its SQL, arguments and columns are not known here; every
   * refresh re-runs the same SupportSQLiteQuery object, and no pooled statement is acquired, so
   * none is released.
   */
  @Override
  public LiveData<List<TestQueryItemCallLogList>> getAllLivePagedFilteredData(
      final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"TestQueryItemCallLogList"}, new Callable<List<TestQueryItemCallLogList>>() {
      @Override
      public List<TestQueryItemCallLogList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false);
        try {
          final List<TestQueryItemCallLogList> _result = new ArrayList<TestQueryItemCallLogList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is mapped by name through the converter below, so the caller's query may
            // select its columns in any order.
            final TestQueryItemCallLogList _item = __entityCursorConverter_comReveBaseDataDbEntitiesCallLogTestQueryItemCallLogList(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Uses getColumnIndex, which returns -1 for an absent column, so the caller's query may select
   * any subset of callId, number and count; missing ones leave the field at its default. count is
   * read as a string, so a numeric COUNT(*) of 3 arrives as "3".
   */
  private TestQueryItemCallLogList __entityCursorConverter_comReveBaseDataDbEntitiesCallLogTestQueryItemCallLogList(Cursor _cursor) {
    final int _tmpCallId = CursorUtil.getColumnIndex(_cursor, "callId");
    final int _tmpNumber = CursorUtil.getColumnIndex(_cursor, "number");
    final int _tmpCount = CursorUtil.getColumnIndex(_cursor, "count");
    final TestQueryItemCallLogList _item = new TestQueryItemCallLogList();
    if (_tmpCallId != -1) {
      if (_cursor.isNull(_tmpCallId)) {
        _item.callId = null;
      } else {
        _item.callId = _cursor.getString(_tmpCallId);
      }
    }
    if (_tmpNumber != -1) {
      if (_cursor.isNull(_tmpNumber)) {
        _item.number = null;
      } else {
        _item.number = _cursor.getString(_tmpNumber);
      }
    }
    if (_tmpCount != -1) {
      if (_cursor.isNull(_tmpCount)) {
        _item.count = null;
      } else {
        _item.count = _cursor.getString(_tmpCount);
      }
    }
    return _item;
  }

  /**
   * At most five of the newest live rows with this groupid. The LIMIT caps the whole paged result,
   * as in getAllLiveByNumberForContactsPage, and a null groupID matches nothing.
   */
  @Override
  public DataSource.Factory<Integer, CallLog> getCallLogByGroupId(final String groupID) {
    final String _sql = "SELECT * FROM log WHERE groupid=? AND is_deleted = 0 ORDER BY date DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupID);
    }
    return new DataSource.Factory<Integer, CallLog>() {
      @Override
      public LimitOffsetDataSource<CallLog> create() {
        return new LimitOffsetDataSource<CallLog>(__db, _statement, false, true, "log") {
          @Override
          protected List<CallLog> convertRows(Cursor cursor) {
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
            final List<CallLog> _result = new ArrayList<CallLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CallLog _item;
              _item = new CallLog();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item._id = _tmpId;
              final String _tmpCallId;
              if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId = null;
              } else {
                _tmpCallId = cursor.getString(_cursorIndexOfCallId);
              }
              _item.callId = _tmpCallId;
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.number = _tmpNumber;
              final int _tmpCallLogType;
              _tmpCallLogType = cursor.getInt(_cursorIndexOfCallLogType);
              _item.callLogType = _tmpCallLogType;
              final int _tmpCallType;
              _tmpCallType = cursor.getInt(_cursorIndexOfCallType);
              _item.callType = _tmpCallType;
              final double _tmpCallRate;
              _tmpCallRate = cursor.getDouble(_cursorIndexOfCallRate);
              _item.callRate = _tmpCallRate;
              final boolean _tmpIsVideoCall;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsVideoCall);
              _tmpIsVideoCall = RoomBoolIntConverter.toBoolean(_tmp);
              _item.isVideoCall = _tmpIsVideoCall;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmpDate;
              _tmpDate = RoomDateTypeConverter.toDate(_tmp_1);
              _item.date = _tmpDate;
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item.duration = _tmpDuration;
              final String _tmpProcessedNumber;
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _tmpProcessedNumber = null;
              } else {
                _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.processedNumber = _tmpProcessedNumber;
              final String _tmpRecorderFilePath;
              if (cursor.isNull(_cursorIndexOfRecorderFilePath)) {
                _tmpRecorderFilePath = null;
              } else {
                _tmpRecorderFilePath = cursor.getString(_cursorIndexOfRecorderFilePath);
              }
              _item.recorderFilePath = _tmpRecorderFilePath;
              final String _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
              }
              _item.groupId = _tmpGroupId;
              final int _tmpIsDeleted;
              _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = _tmpIsDeleted;
              final long _tmpConsecutiveId;
              _tmpConsecutiveId = cursor.getLong(_cursorIndexOfConsecutiveId);
              _item.consecutiveId = _tmpConsecutiveId;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * One item per call instead of per group. '0 as maxdate, 0 as count' only supply the columns
   * convertGroupRows requires, so count is 0 on every item returned here.
   */
  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(
      final String filterText) {
    final String _sql = "SELECT L1.*, 0 as maxdate, 0 as count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    // LimitOffsetPagingSource loads pages with LIMIT/OFFSET over this statement and invalidates
    // itself when log or contacts change. convertRows is delegated so all four paging sources
    // share one mapping.
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log", "contacts") {
      @Override
      protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        return convertGroupRows(cursor);
      }
    };
  }

  /**
   * Paging version of getAllLivePagedFilteredAsGroup(String) with identical SQL, so each item is
   * one consecutive group shown through its newest row.
   */
  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(
      final String filterText) {
    final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log", "contacts") {
      @Override
      protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        return convertGroupRows(cursor);
      }
    };
  }

  /**
   * Flat per-call list like getPagedAllLivePagedFiltered(String), narrowed to one type.
   */
  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(
      final String filterText, final int callLogType) {
    final String _sql = "SELECT L1.*, 0 as maxdate, 0 as count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0 AND type=?  ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    // Position 4, because type=? follows the three LIKE placeholders in this SQL;
    // getAllLivePagedFilteredAsGroup(String, int) binds its type first instead.
    _statement.bindLong(4, callLogType);
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log", "contacts") {
      @Override
      protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        return convertGroupRows(cursor);
      }
    };
  }

  /**
   * Grouped by consecutive_id like the single-argument version, narrowed to one type before
   * grouping, so count only covers rows of that type in each group.
   */
  @Override
  public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(
      final String filterText, final int callLogType) {
    final String _sql = "SELECT L1.*, MAX(date) AS maxdate, COUNT(*) AS count, COALESCE(C1.name, L1.number) AS name, COALESCE(C1.profilePicture, C1.photo_uri) AS profilePath, C1.profileHash, 0 AS onlineStatus, C1.isBlocked AS isBlocked from log L1 LEFT JOIN contacts C1 ON (L1.number = C1.processed_number OR L1.number = C1.phoneNumber OR L1.processed_number = C1.processed_number OR L1.processed_number = C1.phoneNumber) WHERE (  l1.processed_number LIKE ? OR l1.number LIKE ? OR name LIKE ? ) AND is_deleted = 0 AND type=?  GROUP BY consecutive_id ORDER BY maxdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (filterText == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, filterText);
    }
    if (filterText == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, filterText);
    }
    _statement.bindLong(4, callLogType);
    return new LimitOffsetPagingSource<QueryItemCallLogListAsGroup>(_statement, __db, "log", "contacts") {
      @Override
      protected List<QueryItemCallLogListAsGroup> convertRows(Cursor cursor) {
        return convertGroupRows(cursor);
      }
    };
  }

  // Reads the L1.* + contact columns selected by the grouped paging queries
  private static List<QueryItemCallLogListAsGroup> convertGroupRows(Cursor cursor) {
    // Every lookup uses getColumnIndexOrThrow, so each query handed to this method must select all
    // seventeen names, including count and the contact columns; the flat queries meet this with
    // constant 0 columns.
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
    // Sized to the page's row count, as in the other readers.
    final List<QueryItemCallLogListAsGroup> _result = new ArrayList<QueryItemCallLogListAsGroup>(cursor.getCount());
    while(cursor.moveToNext()) {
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
      // call_rate read as float to fit the item type.
      _item.callRate = cursor.getFloat(_cursorIndexOfCallRate);
      _item.isVideoCall = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsVideoCall));
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfDate);
      }
      // A NULL date reaches the converter as null, as in the CallLog readers.
      _item.date = RoomDateTypeConverter.toDate(_tmp_1);
      // duration is read as long for the list item.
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
      // Holds COUNT(*) in the grouped queries and the constant 0 in the flat ones.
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
      // A NULL C1.isBlocked, when no contact matched, is read by getInt as 0 before the
      // conversion.
      _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Empty because the converters in this class are called as static methods directly, so the
   * database needs no converter instance to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
