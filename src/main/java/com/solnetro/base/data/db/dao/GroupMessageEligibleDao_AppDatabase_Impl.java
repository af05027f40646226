/*
 * Implements GroupMessageEligibleDao on a RoomDatabase for rows of `group_message_eligible_table`,
 * each holding an id, a caller id stored in column `callerid`, a group id and an eligible count.
 * The constructor builds the insert, delete, update and delete-all statements once and keeps them
 * for reuse. Each write method runs its statement inside its own transaction. Each read method
 * acquires a pooled RoomSQLiteQuery, binds arguments by position, runs it through DBUtil.query,
 * and closes the cursor and releases the query in a finally block.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.GroupMessageEligible;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMessageEligibleDao_AppDatabase_Impl implements GroupMessageEligibleDao {
  // Database that runs every statement and transaction below; the adapters built in the
  // constructor share it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMessageEligible> __insertionAdapterOfGroupMessageEligible;

  private final EntityDeletionOrUpdateAdapter<GroupMessageEligible> __deletionAdapterOfGroupMessageEligible;

  private final EntityDeletionOrUpdateAdapter<GroupMessageEligible> __updateAdapterOfGroupMessageEligible;

  // Compiled delete-all statement, handed out and taken back through acquire and release on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroupMessageEligibles;

  public GroupMessageEligibleDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMessageEligible = new EntityInsertionAdapter<GroupMessageEligible>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint is removed and the new one is
        // written, so a duplicate key replaces the row instead of failing. The Java field callId
        // is stored in column `callerid`.
        return "INSERT OR REPLACE INTO `group_message_eligible_table` (`_id`,`callerid`,`groupid`,`eligibleCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEligible value) {
        // Positions 1 to 4 follow the column list above; null strings go through bindNull so the
        // column holds SQL NULL.
        stmt.bindLong(1, value._id);
        if (value.callId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callId);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        stmt.bindLong(4, value.eligibleCount);
      }
    };
    this.__deletionAdapterOfGroupMessageEligible = new EntityDeletionOrUpdateAdapter<GroupMessageEligible>(__db) {
      @Override
      public String createQuery() {
        // Only `_id` picks the row to delete; the other fields of the passed object play no part.
        return "DELETE FROM `group_message_eligible_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEligible value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfGroupMessageEligible = new EntityDeletionOrUpdateAdapter<GroupMessageEligible>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; update then skips setTransactionSuccessful,
        // so its transaction rolls back.
        return "UPDATE OR ABORT `group_message_eligible_table` SET `_id` = ?,`callerid` = ?,`groupid` = ?,`eligibleCount` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEligible value) {
        stmt.bindLong(1, value._id);
        if (value.callId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callId);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        stmt.bindLong(4, value.eligibleCount);
        // The fifth placeholder is the WHERE key, so `_id` is bound twice, once as the new value
        // and once to find the row; an `_id` with no row matches nothing and update returns 0.
        stmt.bindLong(5, value._id);
      }
    };
    this.__preparedStmtOfDeleteAllGroupMessageEligibles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats table names case-insensitively, so this upper-case name reaches the same
        // table as the other statements.
        final String _query = "DELETE FROM GROUP_MESSAGE_ELIGIBLE_TABLE";
        return _query;
      }
    };
  }

  // Returns no converters, because RoomBoolIntConverter is only called as a static method below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupMessageEligible eligible) {
    // Room's guard against running this blocking call from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, including when OR REPLACE replaced an earlier one.
      long _result = __insertionAdapterOfGroupMessageEligible.insertAndReturnId(eligible);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<GroupMessageEligible> eligible) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, and an empty list gives an empty result. All items share one
      // transaction, so a failure on any of them rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfGroupMessageEligible.insertAndReturnIdsList((Collection<GroupMessageEligible>) eligible);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupMessageEligible eligible) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE removed: 1 if the `_id` existed, otherwise 0.
      int _total = __deletionAdapterOfGroupMessageEligible.handle(eligible);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupMessageEligible eligible) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroupMessageEligible.handle(eligible);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllGroupMessageEligibles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroupMessageEligibles.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 3 for a table of three rows, or 0 when it
      // was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroupMessageEligibles.release(_stmt);
    }
  }

  @Override
  public List<GroupMessageEligible> getAll() {
    TreeMap _pool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * from group_message_eligible_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfEligibleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleCount");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<GroupMessageEligible> _result = new ArrayList<GroupMessageEligible>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageEligible _item;
        _item = new GroupMessageEligible();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _item.callId = null;
        } else {
          _item.callId = _cursor.getString(_cursorIndexOfCallId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.eligibleCount = _cursor.getInt(_cursorIndexOfEligibleCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean checkIfDataExists(final String grpId, final String callId, final int eligibleCount) {
    TreeMap _pool = RoomSQLiteQuery.queryPool;
    // COUNT(*) yields one row holding the number of matches. In SQL `col = NULL` is never true, so
    // a null grpId or callId gives a count of 0.
    final String _sql = "SELECT COUNT(*) FROM GROUP_MESSAGE_ELIGIBLE_TABLE WHERE groupid=? AND callerid=? AND eligibleCount=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (grpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, grpId);
    }
    _argIndex = 2;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, eligibleCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // The else branch covers a cursor with no rows. Otherwise the count, for example 2 when two
      // rows match, is passed to RoomBoolIntConverter.toBoolean to give the result.
      if(_cursor.moveToFirst()) {
        final int _tmp;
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

  @Override
  public int eligiblePersonCountByCallId(final String callId) {
    TreeMap _pool = RoomSQLiteQuery.queryPool;
    // Reads only the count column for this caller id; a null callId matches nothing, because
    // `callerid = NULL` is never true.
    final String _sql = "SELECT eligibleCount FROM GROUP_MESSAGE_ELIGIBLE_TABLE WHERE callerid=?";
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
      // When several rows share the caller id, only the first one returned is used, and the query
      // has no ORDER BY. No match returns 0: an unknown id gives 0, not an error.
      if(_cursor.moveToFirst()) {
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
}
