/*
 * Stores and reads ImTimePair rows in the imTimePair table of the given RoomDatabase, with five
 * columns: pairId, userId, groupId, fromTime and toTime. The constructor builds the insert,
 * delete, update and delete-all helpers once, and each write method runs one of them inside its
 * own transaction. Each read binds its arguments into a pooled query, walks the cursor and
 * rebuilds every ImTimePair field by field. Dates cross RoomDateTypeConverter in both directions
 * as a Long column value. Three reads return LiveData, which re-runs its query whenever the
 * invalidation tracker reports a change to the table.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.ImTimePair;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class ImTimePairDao_BackUpDatabase_Impl implements ImTimePairDao {
  /**
   * Database that every helper and query runs against; it also supplies the transactions and the
   * invalidation tracker used below.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper whose statement replaces a row that conflicts on a unique key instead of
   * failing.
   */
  private final EntityInsertionAdapter<ImTimePair> __insertionAdapterOfImTimePair;

  private final EntityDeletionOrUpdateAdapter<ImTimePair> __deletionAdapterOfImTimePair;

  /**
   * Update helper that matches rows by pairId, so an object whose pairId is not stored changes
   * nothing and reports 0.
   */
  private final EntityDeletionOrUpdateAdapter<ImTimePair> __updateAdapterOfImTimePair;

  /**
   * Reusable statement that empties the whole table; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPairs;

  /**
   * Builds all four statement helpers up front, so each write reuses its own helper instead of
   * creating one per call.
   */
  public ImTimePairDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the INSERT fixes the bind positions below: 1 pairId, 2 userId, 3
    // groupId, 4 fromTime, 5 toTime.
    this.__insertionAdapterOfImTimePair = new EntityInsertionAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `imTimePair` (`pairId`,`userId`,`groupId`,`fromTime`,`toTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        // Each nullable field binds SQL NULL explicitly, because the statement's bindString does
        // not accept a Java null.
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        final Long _tmp;
        // Dates are stored as the Long the converter returns, and when it returns null the column
        // gets NULL rather than 0.
        _tmp = RoomDateTypeConverter.toLong(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = RoomDateTypeConverter.toLong(value.getToTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfImTimePair = new EntityDeletionOrUpdateAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed object play no part in choosing
        // the row to remove.
        return "DELETE FROM `imTimePair` WHERE `pairId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
      }
    };
    this.__updateAdapterOfImTimePair = new EntityDeletionOrUpdateAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        // On a constraint violation, OR ABORT makes this statement throw, so update() never
        // reaches setTransactionSuccessful and its transaction rolls back.
        return "UPDATE OR ABORT `imTimePair` SET `pairId` = ?,`userId` = ?,`groupId` = ?,`fromTime` = ?,`toTime` = ? WHERE `pairId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        final Long _tmp;
        _tmp = RoomDateTypeConverter.toLong(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = RoomDateTypeConverter.toLong(value.getToTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // pairId is bound twice: position 1 writes the same value back and position 6 selects the
        // row, so update can never change a row's key.
        if (value.getPairId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPairId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPairs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this lowercase name refers to the
        // same imTimePair table.
        final String _query = " DELETE FROM imtimepair ";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllPairs() {
    // Every blocking method starts with this check, which refuses to run while a suspending
    // transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPairs.acquire();
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot learn how many pairs were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception rolls the
      // delete back; the shared statement is released for reuse in both cases.
      __db.endTransaction();
      __preparedStmtOfDeleteAllPairs.release(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(final List<ImTimePair> pairs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All pairs are inserted in one transaction, so a failure part-way keeps none of them. The
      // list holds one rowid per input pair in input order, and an empty input gives an empty
      // list.
      List<Long> _result = __insertionAdapterOfImTimePair.insertAndReturnIdsList(pairs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ImTimePair pair) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted: 1 when a row with this pairId existed, 0
      // otherwise.
      _total +=__deletionAdapterOfImTimePair.handle(pair);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ImTimePair data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; under INSERT OR REPLACE a conflicting row is removed
      // first, so this id can differ from the replaced row's id.
      long _result = __insertionAdapterOfImTimePair.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ImTimePair model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 when the pairId matched a stored row and 0 when it did not; no row is inserted
      // in the 0 case.
      _total +=__updateAdapterOfImTimePair.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImTimePair> getMatchedGroupPairs(final String groupId, final long fromTime,
      final long toTime) {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    // A row is kept when its stored span encloses the requested one, because parameter 2 receives
    // toTime and parameter 3 receives fromTime. Example: stored 10..30 with query 15..20 gives 30
    // >= 20 and 10 <= 15, so it matches. Stored 10..20 with query 15..30 fails 20 >= 30. Equal
    // endpoints still match.
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? AND ( toTime >= ? AND fromTime <= ?)  ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null groupId binds NULL, and groupId = NULL is never true in SQL, so the result is then an
    // empty list.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, toTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per query, and a missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      // The list is sized to the row count so it does not have to grow while it fills.
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        // Each column is checked for NULL first, so a missing value comes back as null rather than
        // an empty string or 0.
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        // A NULL time passes null to the converter, and the Date it returns is set as it is.
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping throws; the statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImTimePair> getMatchedUserPairs(final String userId, final long fromTime,
      final long toTime) {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    // Uses the same enclosing-span test as getMatchedGroupPairs, but only on rows with no group,
    // meaning groupId is NULL, '-1', empty or the text 'null'. A row with groupId 'g1' is left out
    // even when the user and the times match.
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND ( toTime >= ? AND fromTime <= ?) AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, toTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImTimePair> getAllTimePairsForThisUser(final String userId) {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    // Lists every row without a group for this user, earliest fromTime first; in ascending order
    // SQLite puts NULL fromTime values ahead of all others.
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live form of getAllTimePairsForThisUser; the user is bound once here, so the LiveData keeps
   * following that same user.
   */
  @Override
  public LiveData<List<ImTimePair>> getAllLiveTimePairsForThisUser(final String userId) {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The LiveData observes the imtimepair table and re-runs call() after each change to it;
    // nothing is queried at this point.
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        // The bound statement is reused on every run, so it is not released here; only the cursor
        // is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to the pool only when this Callable is garbage-collected, because
      // every refresh needs it until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ImTimePair>> getAllLiveTimePairsForThisGroup(final String id) {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    // Unlike the per-user queries, this one has no time window and no group filter: it returns
    // every row of the group in fromTime order.
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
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
  public List<ImTimePair> getAllTimePairsForThisGroup(final String groupId) {
    // Blocking counterpart of getAllLiveTimePairsForThisGroup that returns a single snapshot; a
    // null groupId yields an empty list.
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ImTimePair>> getAllLiveTimePairsForChatList() {
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    // Keeps rows tied to neither a user nor a group, where each id is NULL, '-1' or empty. Unlike
    // the per-user queries, the text 'null' is not accepted here, so such rows are left out.
    final String _sql = "SELECT * FROM imtimepair WHERE (groupId IS NULL OR groupId == '-1' OR groupId == '') "
        + " AND (userId IS NULL OR userId == '-1' OR userId == '')  "
        + " ORDER BY fromTime";
    // The query takes no parameters, so nothing is bound before the LiveData is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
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
   * Returns an empty list because RoomDateTypeConverter is only called through static methods, so
   * no converter instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
