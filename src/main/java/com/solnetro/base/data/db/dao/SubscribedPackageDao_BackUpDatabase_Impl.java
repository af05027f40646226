/*
 * Stores and reads SubscribedPackage rows in the subscribed_packages table through a RoomDatabase.
 * The constructor builds three entity adapters (insert-or-replace, delete by _id, update by _id)
 * and one shared delete-all statement, all tied to the same database handle. Each write method
 * runs its adapter or statement inside a transaction on that handle, and marks it successful only
 * after the SQL has run. The read methods bind their arguments to a pooled RoomSQLiteQuery, look
 * up column indexes by name, and copy each column into a new SubscribedPackage, keeping SQL NULL
 * as Java null. Every public method first asserts that the caller is not inside a suspending
 * transaction.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.subscribe.SubscribedPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields are declared without type arguments and insertAll casts its list to a raw
 * Collection, and both produce unchecked warnings that this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscribedPackageDao_BackUpDatabase_Impl implements SubscribedPackageDao {
  // This is the single database handle that all four statements are prepared against, and every
  // begin/end transaction pair in this class runs on it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose _id already exists is replaced instead of
  // failing the insert.
  private final EntityInsertionAdapter __insertionAdapterOfSubscribedPackage;

  // Deletes by primary key alone, so the other fields of the passed object have no effect on which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubscribedPackage;

  // Rewrites every column of the row whose _id matches, and uses OR ABORT so that a constraint
  // violation fails the statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubscribedPackage;

  // Shared statement that deleteAll must acquire before use and release afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters are created once here and reused for every call, so the SQL text in their
  // createQuery methods must stay in step with their bind methods.
  public SubscribedPackageDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscribedPackage = new EntityInsertionAdapter<SubscribedPackage>(__db) {
      @Override
      public String createQuery() {
        // The column list order defines parameter positions 1 to 14 used by bind below. nullif(?,
        // 0) turns an _id of 0 into NULL, so SQLite assigns a fresh key. For example, _id 0
        // inserts a new row, while _id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `subscribed_packages` (`_id`,`package_id`,`package_name`,`package_value`,`package_activation_time`,`package_deactivation_time`,`group_id`,`thumbnail`,`valid_till`,`subtitle`,`unused_balance`,`available_minutes`,`package_type`,`unused_minutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribedPackage value) {
        // _id is bound as a long. Because of the nullif wrapper in the query, an unset value of 0
        // reaches SQLite as NULL.
        stmt.bindLong(1, value._id);
        // Each nullable string field is checked before binding, so a null field is stored as SQL
        // NULL rather than causing an error in bindString.
        if (value.packageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packageId);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.packageValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageValue);
        }
        if (value.packageActivationTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageActivationTime);
        }
        if (value.packageDeactivationTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.packageDeactivationTime);
        }
        if (value.groupId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupId);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbnail);
        }
        if (value.validTill == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.validTill);
        }
        if (value.subtitle == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.subtitle);
        }
        if (value.unusedBalance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.unusedBalance);
        }
        if (value.availableMinutes == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.availableMinutes);
        }
        if (value.packageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.packageType);
        }
        if (value.unusedMinutes == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.unusedMinutes);
        }
      }
    };
    this.__deletionAdapterOfSubscribedPackage = new EntityDeletionOrUpdateAdapter<SubscribedPackage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subscribed_packages` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribedPackage value) {
        // Only the key is bound. An _id that matches no row deletes nothing, and the caller then
        // sees a count of 0.
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfSubscribedPackage = new EntityDeletionOrUpdateAdapter<SubscribedPackage>(__db) {
      @Override
      public String createQuery() {
        // _id appears both in SET and in WHERE. Both placeholders receive the same value, so the
        // row keeps its key and only the other columns change.
        return "UPDATE OR ABORT `subscribed_packages` SET `_id` = ?,`package_id` = ?,`package_name` = ?,`package_value` = ?,`package_activation_time` = ?,`package_deactivation_time` = ?,`group_id` = ?,`thumbnail` = ?,`valid_till` = ?,`subtitle` = ?,`unused_balance` = ?,`available_minutes` = ?,`package_type` = ?,`unused_minutes` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribedPackage value) {
        // Positions 1 to 14 follow the SET list order exactly, and position 15 is reserved for the
        // WHERE clause.
        stmt.bindLong(1, value._id);
        if (value.packageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packageId);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.packageValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageValue);
        }
        if (value.packageActivationTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageActivationTime);
        }
        if (value.packageDeactivationTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.packageDeactivationTime);
        }
        if (value.groupId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupId);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbnail);
        }
        if (value.validTill == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.validTill);
        }
        if (value.subtitle == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.subtitle);
        }
        if (value.unusedBalance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.unusedBalance);
        }
        if (value.availableMinutes == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.availableMinutes);
        }
        if (value.packageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.packageType);
        }
        if (value.unusedMinutes == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.unusedMinutes);
        }
        // The trailing parameter selects the row to update. It must be the same _id as position 1,
        // or the update would move the row to a different key.
        stmt.bindLong(15, value._id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses the upper-case table name. SQLite matches table names without regard to case,
        // so it clears the same table that the other queries use.
        final String _query = "DELETE FROM SUBSCRIBED_PACKAGES";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps to a plain int or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room throws here if the current thread is inside a suspending transaction, which keeps this
    // blocking call out of coroutine transactions.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This line is reached only if executeUpdateDelete did not throw. Otherwise endTransaction
      // rolls the delete back and the table keeps its rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SubscribedPackage> getAll() {
    // The query takes no arguments, so the pooled query is acquired with an argument count of 0.
    final String _sql = "SELECT * FROM subscribed_packages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved by name once, before any row is read. A missing column makes
      // getColumnIndexOrThrow throw immediately instead of failing partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfPackageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "package_value");
      final int _cursorIndexOfPackageActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "package_activation_time");
      final int _cursorIndexOfPackageDeactivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "package_deactivation_time");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_till");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUnusedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "unused_balance");
      final int _cursorIndexOfAvailableMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_minutes");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfUnusedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "unused_minutes");
      // The list is sized from the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<SubscribedPackage> _result = new ArrayList<SubscribedPackage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscribedPackage _item;
        _item = new SubscribedPackage();
        // The key is read with getInt, so on the way out _id is handled as a 32-bit value even
        // though it is bound as a long on the way in.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        // isNull is checked before getString so that a NULL column becomes a null field. The same
        // pattern repeats for every string column below.
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageValue)) {
          _item.packageValue = null;
        } else {
          _item.packageValue = _cursor.getString(_cursorIndexOfPackageValue);
        }
        if (_cursor.isNull(_cursorIndexOfPackageActivationTime)) {
          _item.packageActivationTime = null;
        } else {
          _item.packageActivationTime = _cursor.getString(_cursorIndexOfPackageActivationTime);
        }
        if (_cursor.isNull(_cursorIndexOfPackageDeactivationTime)) {
          _item.packageDeactivationTime = null;
        } else {
          _item.packageDeactivationTime = _cursor.getString(_cursorIndexOfPackageDeactivationTime);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _item.validTill = null;
        } else {
          _item.validTill = _cursor.getString(_cursorIndexOfValidTill);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfUnusedBalance)) {
          _item.unusedBalance = null;
        } else {
          _item.unusedBalance = _cursor.getString(_cursorIndexOfUnusedBalance);
        }
        if (_cursor.isNull(_cursorIndexOfAvailableMinutes)) {
          _item.availableMinutes = null;
        } else {
          _item.availableMinutes = _cursor.getString(_cursorIndexOfAvailableMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getString(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfUnusedMinutes)) {
          _item.unusedMinutes = null;
        } else {
          _item.unusedMinutes = _cursor.getString(_cursorIndexOfUnusedMinutes);
        }
        // A new SubscribedPackage is created for each row, so the returned items share no state
        // with one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool in finally, which runs whether
      // mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SubscribedPackage getSubscribedPackageInfoByID(final String packageId) {
    // Filters on package_id without ORDER BY or LIMIT. If several rows share a package_id, the
    // first row the cursor yields is returned and the rest are ignored.
    final String _sql = "SELECT * FROM SUBSCRIBED_PACKAGES WHERE package_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packageId is bound as NULL. Because package_id = NULL is never true in SQL, that case
    // matches no rows and the method returns null.
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfPackageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "package_value");
      final int _cursorIndexOfPackageActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "package_activation_time");
      final int _cursorIndexOfPackageDeactivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "package_deactivation_time");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_till");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUnusedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "unused_balance");
      final int _cursorIndexOfAvailableMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_minutes");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfUnusedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "unused_minutes");
      final SubscribedPackage _result;
      // Only the first row is mapped. An empty result leaves _result null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new SubscribedPackage();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _result.packageId = null;
        } else {
          _result.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.packageName = null;
        } else {
          _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageValue)) {
          _result.packageValue = null;
        } else {
          _result.packageValue = _cursor.getString(_cursorIndexOfPackageValue);
        }
        if (_cursor.isNull(_cursorIndexOfPackageActivationTime)) {
          _result.packageActivationTime = null;
        } else {
          _result.packageActivationTime = _cursor.getString(_cursorIndexOfPackageActivationTime);
        }
        if (_cursor.isNull(_cursorIndexOfPackageDeactivationTime)) {
          _result.packageDeactivationTime = null;
        } else {
          _result.packageDeactivationTime = _cursor.getString(_cursorIndexOfPackageDeactivationTime);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _result.validTill = null;
        } else {
          _result.validTill = _cursor.getString(_cursorIndexOfValidTill);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _result.subtitle = null;
        } else {
          _result.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfUnusedBalance)) {
          _result.unusedBalance = null;
        } else {
          _result.unusedBalance = _cursor.getString(_cursorIndexOfUnusedBalance);
        }
        if (_cursor.isNull(_cursorIndexOfAvailableMinutes)) {
          _result.availableMinutes = null;
        } else {
          _result.availableMinutes = _cursor.getString(_cursorIndexOfAvailableMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _result.packageType = null;
        } else {
          _result.packageType = _cursor.getString(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfUnusedMinutes)) {
          _result.unusedMinutes = null;
        } else {
          _result.unusedMinutes = _cursor.getString(_cursorIndexOfUnusedMinutes);
        }
      } else {
        _result = null;
      }
      // The cursor and query are closed in the finally block below, even when this method returns
      // null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertAll(final List<SubscribedPackage> packages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted within one transaction, so if any insert throws, none of the
      // rows are kept. The returned row ids are in the same order as the input list.
      List<Long> _result = __insertionAdapterOfSubscribedPackage.insertAndReturnIdsList((java.util.Collection)packages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SubscribedPackage subscribedPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed for this object, which is 0 when no row has its
      // _id. That count is returned as is.
      _total +=__deletionAdapterOfSubscribedPackage.handle(subscribedPackage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SubscribedPackage subscribedPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row. With an _id of 0 this is the newly
      // assigned key, which the caller needs because the passed object still holds 0.
      long _result = __insertionAdapterOfSubscribedPackage.insertAndReturnId(subscribedPackage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SubscribedPackage subscribedPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the number of rows changed. It is 0 when no row has this _id, because this
      // update never inserts a missing row.
      _total +=__updateAdapterOfSubscribedPackage.handle(subscribedPackage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
