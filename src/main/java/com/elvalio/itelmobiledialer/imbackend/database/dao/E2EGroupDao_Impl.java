package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupDistribution;

import java.util.Collections;
import java.util.List;

/** Data access for group_distribution, keyed by group_id. */
public final class E2EGroupDao_Impl implements E2EGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupDistribution> __insertionAdapterOfGroupDistribution;

  private final EntityDeletionOrUpdateAdapter<GroupDistribution> __deletionAdapterOfGroupDistribution;

  private final EntityDeletionOrUpdateAdapter<GroupDistribution> __updateAdapterOfGroupDistribution;

  public E2EGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupDistribution = new EntityInsertionAdapter<GroupDistribution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_distribution` (`group_id`,`is_group_ready`,`group_version`,`distribution_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDistribution value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfGroupDistribution = new EntityDeletionOrUpdateAdapter<GroupDistribution>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_distribution` WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDistribution value) {
        stmt.bindString(1, value.groupId);
      }
    };
    this.__updateAdapterOfGroupDistribution = new EntityDeletionOrUpdateAdapter<GroupDistribution>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group_distribution` SET `group_id` = ?,`is_group_ready` = ?,`group_version` = ?,`distribution_id` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDistribution value) {
        bindRow(stmt, value);
        stmt.bindString(5, value.groupId);
      }
    };
  }

  private static void bindRow(SupportSQLiteStatement stmt, GroupDistribution value) {
    stmt.bindString(1, value.groupId);
    if (value.isGroupReady == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.isGroupReady ? 1 : 0);
    }
    if (value.groupVersion == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.groupVersion);
    }
    if (value.distributionId == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.distributionId);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupDistribution groupDistribution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupDistribution.insertAndReturnId(groupDistribution);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<GroupDistribution> groupDistributions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGroupDistribution.insertAndReturnIdsList(groupDistributions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupDistribution groupDistribution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfGroupDistribution.handle(groupDistribution);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupDistribution groupDistribution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroupDistribution.handle(groupDistribution);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getDistributionId(final String groupId) {
    final String _sql = "SELECT distribution_id FROM group_distribution WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
