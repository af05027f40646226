/*
 * Implements GroupMessageEligibleDao against a RoomDatabase, storing and reading rows of
 * `group_message_eligible_table` made of an id, a caller id kept in column `callerid`, a group id
 * and an eligible count. Statement adapters for insert, delete, update and delete-all are built
 * once in the constructor and reused on every call. Each write runs inside its own transaction.
 * Each read acquires a pooled RoomSQLiteQuery, binds its arguments by position, queries through
 * DBUtil.query, and always closes the cursor and releases the query in finally.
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
public final class GroupMessageEligibleDao_BackUpDatabase_Impl implements GroupMessageEligibleDao {
  // Database that runs all statements and transactions of this DAO; the adapters below are created
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMessageEligible> __insertionAdapterOfGroupMessageEligible;

  private final EntityDeletionOrUpdateAdapter<GroupMessageEligible> __deletionAdapterOfGroupMessageEligible;

  private final EntityDeletionOrUpdateAdapter<GroupMessageEligible> __updateAdapterOfGroupMessageEligible;

  // Shared compiled DELETE statement, taken with acquire and given back with release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroupMessageEligibles;

  public GroupMessageEligibleDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMessageEligible = new EntityInsertionAdapter<GroupMessageEligible>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that would break a uniqueness constraint and writes the new
        // one, so inserting a duplicate key replaces the row instead of failing. Field callId maps
        // to column `callerid`.
        return "INSERT OR REPLACE INTO `group_message_eligible_table` (`_id`,`callerid`,`groupid`,`eligibleCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEligible value) {
        // Bind positions 1 to 4 match the column list; null string fields are bound as SQL NULL
        // through bindNull.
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
        // The row is chosen by `_id` alone; the object's other fields have no effect.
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
        // OR ABORT throws on a constraint violation; update then never reaches
        // setTransactionSuccessful, so the change is rolled back.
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
        // Placeholder 5 belongs to the WHERE clause, so `_id` is bound as both new value and
        // lookup key; if no row has that `_id`, nothing changes and update returns 0.
        stmt.bindLong(5, value._id);
      }
    };
    this.__preparedStmtOfDeleteAllGroupMessageEligibles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Written in upper case, but SQLite matches table names case-insensitively, so this is the
        // same table.
        final String _query = "DELETE FROM GROUP_MESSAGE_ELIGIBLE_TABLE";
        return _query;
      }
    };
  }

  // No converter has to be supplied: RoomBoolIntConverter is used only through a static call.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupMessageEligible eligible) {
    // Room check that rejects this blocking call when made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the row id of the written row, also when OR REPLACE replaced an existing one.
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
      // One id per element in input order; an empty list gives an empty list. The single
      // transaction means one failing element undoes every insert in the call.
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
      // The count of deleted rows: 1 when the `_id` was present, 0 when it was not.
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
    // Acquired before the transaction begins and released after it ends in finally, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroupMessageEligibles.acquire();
    __db.beginTransaction();
    try {
      // Number of rows deleted, for example 5 for a five-row table, or 0 for an empty one.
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
      // Indexes are resolved once by column name before iterating, and an absent column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfEligibleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleCount");
      // Capacity comes from the cursor's row count; no rows gives an empty list, never null.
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
    // COUNT(*) returns a single row with the match count. In SQL `col = NULL` is never true, so
    // passing null for grpId or callId yields 0.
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
      // The else branch handles a cursor without rows. Otherwise the integer count, for example 1
      // for a single exact match, goes through RoomBoolIntConverter.toBoolean to give the result.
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
    // Selects only eligibleCount for the given caller id; a null callId finds no rows, since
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
      // With several rows for the same caller id, only the first returned row counts, and no ORDER
      // BY is given. With no match, 0 is returned, so an unknown id yields 0 rather than an error.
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
