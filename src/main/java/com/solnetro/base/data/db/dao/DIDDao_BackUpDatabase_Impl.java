/*
 * Stores DIDV3 records in the did_table SQLite table through Room and reads them back, either as
 * one-time lists, single rows and a raw Cursor, or as LiveData that re-runs its query when
 * did_table changes. Every write method follows one pattern: it acquires an adapter or a shared
 * statement built once in the constructor, begins a transaction, executes, marks the transaction
 * successful and ends it in a finally block, so an exception skips the success mark and the change
 * is rolled back. Each read maps cursor rows to new DIDV3 objects column by column. The type
 * column passes through the private enum helpers, and isAutoRenew and needVerification pass
 * through RoomBoolIntConverter. The strings written by __DIDType_enumToString must be ones
 * __DIDType_stringToEnum accepts, or every later read of that row throws.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.model.did.DIDV3.DIDType;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DIDDao implementation bound to a single RoomDatabase. It keeps one insertion adapter, two
 * delete/update adapters and five SharedSQLiteStatement objects as final fields, so all of its
 * write SQL is defined once per instance and reused on every call.
 */
public final class DIDDao_BackUpDatabase_Impl implements DIDDao {
  /**
   * Database every query, transaction and LiveData invalidation goes through; the adapters and
   * shared statements below are all built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DIDV3 rows with INSERT OR REPLACE. It is used by both insert and insertAll, so a
   * row that conflicts on a key is replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<DIDV3> __insertionAdapterOfDIDV3;

  /**
   * Deletes one row per entity, matched only by its did_id; no other field of the passed DIDV3 is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter<DIDV3> __deletionAdapterOfDIDV3;

  /**
   * Rewrites every column of the row whose did_id equals the entity's did_id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<DIDV3> __updateAdapterOfDIDV3;

  /**
   * One shared DELETE-everything statement, used by both deleteAll and deleteAllDIDs. Those two
   * methods differ only in whether the affected-row count is returned.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Statement for deleteById; its single placeholder is compared with did_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Statement for the two-argument boolean updateById; it changes only isAutoRenew.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Statement for the two-string updateById; it changes only forwardedNumber.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById_1;

  /**
   * Statement for the eight-argument updateById; it sets seven status and expiry columns of one
   * row in a single UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById_2;

  /**
   * Only stores the database and creates the adapter and statement objects. Each one supplies its
   * SQL through createQuery, and the bind methods must keep their placeholder positions in step
   * with those SQL strings.
   */
  public DIDDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDIDV3 = new EntityInsertionAdapter<DIDV3>(__db) {
      // Column list and bind positions are coupled: position 1 is verificationStatus, position 14
      // is type and position 25 is socialMediaFlag. Reordering, adding or removing a column here
      // means changing every bindX call in bind below to match.
      @Override
      public String createQuery() {
        // 25 columns and 25 placeholders; OR REPLACE makes a constraint conflict replace the
        // existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `did_table` (`verificationStatus`,`did_id`,`didOwner`,`didNumber`,`didPrefix`,`expiredDate`,`orderDateTimestamp`,`rate`,`setupCost`,`forwardedNumber`,`expireAfterInSec`,`expireTimestamp`,`didServiceType`,`type`,`monthlyRate`,`quarterlyRate`,`yearlyRate`,`rejectReason`,`isAutoRenew`,`needVerification`,`restrictionMsg`,`countryName`,`countryISO2`,`unSubscribed`,`socialMediaFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 25 in the same order as the column list. Reference-typed getters
      // are null-checked and written as SQL NULL, while numeric primitives are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        // Each nullable String or Integer field takes this shape: null becomes bindNull, and any
        // other value is bound with the matching type. did_id and didOwner are bound as longs and
        // the text fields as strings.
        if (value.getVerificationStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationStatus());
        }
        if (value.getDidID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDidID());
        }
        if (value.getDidOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDidOwner());
        }
        if (value.getDidNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDidNumber());
        }
        if (value.getDidPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDidPrefix());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpireDate());
        }
        // orderDateTimestamp, the three rate fields, setupCost, the expiry pair, unSubscribed and
        // socialMediaFlag are bound without a null check. These getters are used as primitives
        // here, and the read paths likewise read those columns without isNull.
        stmt.bindLong(7, value.getOrderDateTimestamp());
        stmt.bindDouble(8, value.getRate());
        stmt.bindDouble(9, value.getSetupCost());
        if (value.getForwardedNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForwardedNumber());
        }
        stmt.bindLong(11, value.getExpireAfterInSec());
        stmt.bindLong(12, value.getExpireTimestamp());
        if (value.getDidServiceType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDidServiceType());
        }
        // type is stored as text: a non-null DIDType goes through __DIDType_enumToString, so
        // DIDType.Yearly is written as "Yearly", and a null type is written as SQL NULL.
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          final String _tmp = __DIDType_enumToString(value.getType());
          stmt.bindString(14, _tmp);
        }
        stmt.bindDouble(15, value.getMonthlyRate());
        stmt.bindDouble(16, value.getQuarterlyRate());
        stmt.bindDouble(17, value.getYearlyRate());
        if (value.getRejectReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRejectReason());
        }
        // Booleans are stored as integers through RoomBoolIntConverter.toInt. The read paths
        // reverse this with toBoolean on the same two columns, so the two must stay consistent.
        final int _tmp_1 = RoomBoolIntConverter.toInt(value.isAutoRenew());
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2 = RoomBoolIntConverter.toInt(value.getNeedVerification());
        stmt.bindLong(20, _tmp_2);
        if (value.getRestrictionMsg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictionMsg());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountryName());
        }
        if (value.getCountryISO2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryISO2());
        }
        // Last bound position; its number must equal the placeholder count in createQuery, which
        // is 25.
        stmt.bindLong(24, value.getUnSubscribed());
        stmt.bindLong(25, value.getSocialMediaFlag());
      }
    };
    this.__deletionAdapterOfDIDV3 = new EntityDeletionOrUpdateAdapter<DIDV3>(__db) {
      // Key-only delete: one placeholder compared with did_id.
      @Override
      public String createQuery() {
        return "DELETE FROM `did_table` WHERE `did_id` = ?";
      }

      // A DIDV3 with a null did_id binds NULL, and "did_id = NULL" is never true in SQL, so
      // deleting such an entity removes 0 rows.
      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        if (value.getDidID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDidID());
        }
      }
    };
    this.__updateAdapterOfDIDV3 = new EntityDeletionOrUpdateAdapter<DIDV3>(__db) {
      // Same 25 columns as the insert, plus a 26th placeholder in the WHERE clause. OR ABORT means
      // a constraint violation aborts the statement with an exception, which then rolls back the
      // surrounding transaction in update.
      @Override
      public String createQuery() {
        // did_id appears both in SET and in WHERE, and both are bound from the same getDidID
        // value, so the matched row keeps its key.
        return "UPDATE OR ABORT `did_table` SET `verificationStatus` = ?,`did_id` = ?,`didOwner` = ?,`didNumber` = ?,`didPrefix` = ?,`expiredDate` = ?,`orderDateTimestamp` = ?,`rate` = ?,`setupCost` = ?,`forwardedNumber` = ?,`expireAfterInSec` = ?,`expireTimestamp` = ?,`didServiceType` = ?,`type` = ?,`monthlyRate` = ?,`quarterlyRate` = ?,`yearlyRate` = ?,`rejectReason` = ?,`isAutoRenew` = ?,`needVerification` = ?,`restrictionMsg` = ?,`countryName` = ?,`countryISO2` = ?,`unSubscribed` = ?,`socialMediaFlag` = ? WHERE `did_id` = ?";
      }

      // Positions 1 to 25 repeat the insertion adapter's binding exactly; only the final WHERE
      // binding differs.
      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        if (value.getVerificationStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationStatus());
        }
        if (value.getDidID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDidID());
        }
        if (value.getDidOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDidOwner());
        }
        if (value.getDidNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDidNumber());
        }
        if (value.getDidPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDidPrefix());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpireDate());
        }
        stmt.bindLong(7, value.getOrderDateTimestamp());
        stmt.bindDouble(8, value.getRate());
        stmt.bindDouble(9, value.getSetupCost());
        if (value.getForwardedNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForwardedNumber());
        }
        stmt.bindLong(11, value.getExpireAfterInSec());
        stmt.bindLong(12, value.getExpireTimestamp());
        if (value.getDidServiceType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDidServiceType());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          final String _tmp = __DIDType_enumToString(value.getType());
          stmt.bindString(14, _tmp);
        }
        stmt.bindDouble(15, value.getMonthlyRate());
        stmt.bindDouble(16, value.getQuarterlyRate());
        stmt.bindDouble(17, value.getYearlyRate());
        if (value.getRejectReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRejectReason());
        }
        final int _tmp_1 = RoomBoolIntConverter.toInt(value.isAutoRenew());
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2 = RoomBoolIntConverter.toInt(value.getNeedVerification());
        stmt.bindLong(20, _tmp_2);
        if (value.getRestrictionMsg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictionMsg());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountryName());
        }
        if (value.getCountryISO2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryISO2());
        }
        stmt.bindLong(24, value.getUnSubscribed());
        stmt.bindLong(25, value.getSocialMediaFlag());
        // Placeholder 26 selects the row to update. For an entity with did_id 42, positions 2 and
        // 26 both receive 42; a null did_id matches no row, and update then returns 0.
        if (value.getDidID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getDidID());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      // Deletes every row of did_table with no WHERE clause.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM did_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value bound here is compared with did_id, and deleteById supplies that value as a
        // String.
        final String _query = "DELETE FROM did_table WHERE did_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new isAutoRenew integer and placeholder 2 is compared with did_id.
        final String _query = "UPDATE did_table SET isAutoRenew=? WHERE did_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new forwardedNumber and placeholder 2 is compared with did_id; no
        // other column changes.
        final String _query = "UPDATE did_table SET forwardedNumber=? WHERE did_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the SET order (verificationStatus, expireAfterInSec,
        // expireTimestamp, expiredDate, didServiceType, isAutoRenew, unSubscribed), and
        // placeholder 8 is the did_id match. The eight-argument updateById binds in exactly this
        // order.
        final String _query = "UPDATE did_table SET verificationStatus=?, expireAfterInSec=?, expireTimestamp=?, expiredDate=?, didServiceType=?, isAutoRenew=?, unSubscribed=? WHERE did_id = ?";
        return _query;
      }
    };
  }

  /**
   * Maps a DIDType to the text stored in the type column. Each case returns the constant's own
   * name spelled exactly as declared, and a null type returns null so that callers can store SQL
   * NULL.
   */
  private String __DIDType_enumToString(DIDType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case Monthly:
        return "Monthly";
        case Quaterly:
        return "Quaterly";
        case HalfYearly:
        return "HalfYearly";
        case Yearly:
        return "Yearly";
        default:
        // Reached by a DIDType constant without a case here, for example one added to the enum
        // later; writing such a value throws before anything is stored.
        throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverse of __DIDType_enumToString, used by every read path. The Java string switch is exact
   * and case-sensitive, so "Yearly" maps to DIDType.Yearly while "yearly" or " Yearly" falls into
   * default and throws.
   */
  private DIDType __DIDType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "Monthly":
        return DIDType.Monthly;
        case "Quaterly":
        return DIDType.Quaterly;
        case "HalfYearly":
        return DIDType.HalfYearly;
        case "Yearly":
        return DIDType.Yearly;
        default:
        // A single row whose type text is not one of the four accepted names makes the whole read
        // throw. In getAll this loses the entire list, not just that row.
        throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Returns an empty list: this DAO needs no converter instances passed in, because
   * RoomBoolIntConverter is called only through static methods here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Clears did_table. The shared statement is acquired before the transaction and released in
   * finally after endTransaction, so it returns to the pool even if the delete throws.
   */
  @Override
  public void deleteAll() {
    // Guard that runs before any statement is acquired, so nothing needs releasing if the check
    // throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Result count is discarded here; deleteAllDIDs runs the same statement and returns the
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction in the same finally block. Without it, the next caller of
      // deleteAll or deleteAllDIDs could not reuse the shared statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same delete-everything statement and transaction handling as deleteAll. It returns
   * executeUpdateDelete's count, for example 4 when the table held 4 rows and 0 when it was
   * already empty.
   */
  @Override
  public int deleteAllDIDs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // The success mark comes after the count is captured and before the return, so the finally
      // block commits rather than rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes every row whose didNumber is not among ExcludeNumbers, in one transaction.
   */
  @Override
  public void deleteAllExceptInList(List<String> ExcludeNumbers) {
    // Builds the statement with one placeholder per excluded number
    final String _sql = a_2.o(ExcludeNumbers, a_2.p(__db, "DELETE FROM did_table WHERE didNumber NOT IN ("), ")");
    // The SQL text depends on the list size, so a fresh statement is compiled on every call
    // instead of using a SharedSQLiteStatement field.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are bound from position 1 in list order, one per element, to match the
    // placeholders placed in the SQL text above.
    int _argIndex = 1;
    for (String _item : ExcludeNumbers) {
      // A null element is bound as NULL. Under SQL rules, "x NOT IN (..., NULL)" is never true, so
      // a single null in the list causes no row to be deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction is opened only after all bindings succeed; a binding error leaves nothing to
    // roll back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose did_id equals id. id is bound as text, and a null id binds NULL, which
   * matches no row, so nothing is deleted.
   */
  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    // The statement is acquired and bound before the transaction, and released in finally after it
    // ends, whether the delete succeeds or throws.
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
   * Returns every row of did_table as a new list of DIDV3, built on the calling thread. The list
   * is empty, not null, when the table has no rows.
   */
  @Override
  public List<DIDV3> getAll() {
    final String _sql = "SELECT * from did_table";
    // Zero bound arguments; the RoomSQLiteQuery is taken from a pool and given back by release in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately on the calling thread and returns an open cursor that the finally
    // block must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop, so the code does not depend
      // on the column order that SELECT * returns. A missing column throws before any row is read.
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfDidID = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
      final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
      final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
      final int _cursorIndexOfDidPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
      final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfSetupCost = CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
      final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
      final int _cursorIndexOfExpireAfterInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMonthlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
      final int _cursorIndexOfQuarterlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
      final int _cursorIndexOfYearlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
      final int _cursorIndexOfNeedVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
      final int _cursorIndexOfRestrictionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryISO = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
      final int _cursorIndexOfUnSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
      final int _cursorIndexOfSocialMediaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
      // Pre-sized to the cursor's row count so the list does not grow while rows are added.
      final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
      // One new DIDV3 per row; each field is read from its column and set before the item is
      // added.
      while (_cursor.moveToNext()) {
        final DIDV3 _item;
        _item = new DIDV3();
        final String _tmpVerificationStatus;
        // Columns whose Java field is a reference type are tested with isNull so that SQL NULL
        // becomes a Java null rather than an empty string or 0.
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _tmpVerificationStatus = null;
        } else {
          _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
        }
        _item.setVerificationStatus(_tmpVerificationStatus);
        // did_id and didOwner are read as int and boxed into Integer; a NULL column gives a null
        // Integer.
        final Integer _tmpDidID;
        if (_cursor.isNull(_cursorIndexOfDidID)) {
          _tmpDidID = null;
        } else {
          _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
        }
        _item.setDidID(_tmpDidID);
        final Integer _tmpDidOwner;
        if (_cursor.isNull(_cursorIndexOfDidOwner)) {
          _tmpDidOwner = null;
        } else {
          _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
        }
        _item.setDidOwner(_tmpDidOwner);
        final String _tmpDidNumber;
        if (_cursor.isNull(_cursorIndexOfDidNumber)) {
          _tmpDidNumber = null;
        } else {
          _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
        }
        _item.setDidNumber(_tmpDidNumber);
        final String _tmpDidPrefix;
        if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
          _tmpDidPrefix = null;
        } else {
          _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
        }
        _item.setDidPrefix(_tmpDidPrefix);
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        _item.setExpireDate(_tmpExpireDate);
        final long _tmpOrderDateTimestamp;
        // Columns behind primitive fields are read with no isNull check, matching the insert side,
        // which always binds a value for them.
        _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
        _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpSetupCost;
        _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
        _item.setSetupCost(_tmpSetupCost);
        final String _tmpForwardedNumber;
        if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
          _tmpForwardedNumber = null;
        } else {
          _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
        }
        _item.setForwardedNumber(_tmpForwardedNumber);
        final long _tmpExpireAfterInSec;
        _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
        _item.setExpireAfterInSec(_tmpExpireAfterInSec);
        final long _tmpExpireTimestamp;
        _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.setExpireTimestamp(_tmpExpireTimestamp);
        final String _tmpDidServiceType;
        if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
          _tmpDidServiceType = null;
        } else {
          _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
        }
        _item.setDidServiceType(_tmpDidServiceType);
        final DIDType _tmpType;
        final String _tmp;
        // type is read without an isNull check; the string is handed straight to
        // __DIDType_stringToEnum, which maps null to a null type and throws on any unknown text.
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __DIDType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final double _tmpMonthlyRate;
        _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
        _item.setMonthlyRate(_tmpMonthlyRate);
        final double _tmpQuarterlyRate;
        _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
        _item.setQuarterlyRate(_tmpQuarterlyRate);
        final double _tmpYearlyRate;
        _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
        _item.setYearlyRate(_tmpYearlyRate);
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        _item.setRejectReason(_tmpRejectReason);
        final boolean _tmpIsAutoRenew;
        final int _tmp_1;
        // The stored integer is turned back into a boolean by RoomBoolIntConverter.toBoolean, the
        // inverse of the toInt used when binding.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenew);
        _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item.setAutoRenew(_tmpIsAutoRenew);
        final boolean _tmpNeedVerification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVerification);
        _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_2);
        _item.setNeedVerification(_tmpNeedVerification);
        final String _tmpRestrictionMsg;
        if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
          _tmpRestrictionMsg = null;
        } else {
          _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
        }
        _item.setRestrictionMsg(_tmpRestrictionMsg);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpCountryISO2;
        if (_cursor.isNull(_cursorIndexOfCountryISO)) {
          _tmpCountryISO2 = null;
        } else {
          _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
        }
        _item.setCountryISO2(_tmpCountryISO2);
        final int _tmpUnSubscribed;
        _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
        _item.setUnSubscribed(_tmpUnSubscribed);
        final int _tmpSocialMediaFlag;
        _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
        _item.setSocialMediaFlag(_tmpSocialMediaFlag);
        // The item is added only after all 25 fields are set, so a conversion exception midway
        // leaves no half-filled object in the list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run in finally, whether mapping finishes
      // or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of all rows whose verificationStatus is exactly the text 'Active'. The comparison is
   * case-sensitive, and rows with NULL status never match.
   */
  @Override
  public LiveData<List<DIDV3>> getAllActive() {
    // The filter value is literal SQL text, so the query takes no arguments.
    final String _sql = "SELECT * from did_table where verificationStatus = 'Active'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches did_table and re-runs call whenever that table changes
    // while the LiveData is observed. The query runs off the caller's thread, not at the moment
    // this method returns.
    return __db.getInvalidationTracker().createLiveData(new String[] {
      "did_table"}, new Callable<List<DIDV3>>() {
      @Override
      public List<DIDV3> call() throws Exception {
        // The same RoomSQLiteQuery is reused on every re-run, so call closes only the cursor and
        // must not release the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Same by-name index lookup and row mapping as getAll, repeated on each re-run because
          // each run opens a new cursor.
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DIDV3 _item;
            _item = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _item.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _item.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _item.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _item.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _item.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _item.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _item.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _item.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _item.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _item.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _item.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __DIDType_stringToEnum(_tmp);
            _item.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _item.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _item.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _item.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _item.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp_1);
            _item.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_2);
            _item.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _item.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _item.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _item.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _item.setSocialMediaFlag(_tmpSocialMediaFlag);
            _result.add(_item);
          }
          // Each run returns a new list; a change to did_table produces a new list rather than an
          // update to the previous one.
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared query stays alive for later runs.
          _cursor.close();
        }
      }

      // The pooled query is given back only when this Callable is finalized, because it must
      // outlive every re-run of call.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of every row in did_table, re-queried whenever the table changes. It maps rows the
   * same way as getAll and getAllActive but applies no filter.
   */
  @Override
  public LiveData<List<DIDV3>> getAllLive() {
    final String _sql = "SELECT * from did_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registered only on did_table, so changes to other tables do not trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {
      "did_table"}, new Callable<List<DIDV3>>() {
      @Override
      public List<DIDV3> call() throws Exception {
        // Each run opens a new cursor from the one long-lived RoomSQLiteQuery acquired above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DIDV3 _item;
            _item = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _item.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _item.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _item.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _item.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _item.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _item.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _item.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _item.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _item.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _item.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _item.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __DIDType_stringToEnum(_tmp);
            _item.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _item.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _item.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _item.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _item.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp_1);
            _item.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_2);
            _item.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _item.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _item.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _item.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _item.setSocialMediaFlag(_tmpSocialMediaFlag);
            _result.add(_item);
          }
          // Returns an empty list, not null, when the table is empty.
          return _result;
        } finally {
          // Closes the cursor of this run only; the query is released in finalize below.
          _cursor.close();
        }
      }

      // Releases the query once the Callable itself is collected, since call may run any number of
      // times before that.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one row by did_id on the calling thread. It returns null when no row matches, and a null
   * id binds NULL, which never matches, so getById(null) always returns null.
   */
  @Override
  public DIDV3 getById(Integer id) {
    final String _sql = "SELECT * FROM did_table WHERE did_id=?";
    // One bound argument, the did_id value; the query object comes from the pool and is released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfDidID = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
      final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
      final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
      final int _cursorIndexOfDidPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
      final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfSetupCost = CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
      final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
      final int _cursorIndexOfExpireAfterInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMonthlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
      final int _cursorIndexOfQuarterlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
      final int _cursorIndexOfYearlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
      final int _cursorIndexOfNeedVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
      final int _cursorIndexOfRestrictionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryISO = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
      final int _cursorIndexOfUnSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
      final int _cursorIndexOfSocialMediaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
      final DIDV3 _result;
      // Only the first row is mapped; any further rows from the cursor would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new DIDV3();
        final String _tmpVerificationStatus;
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _tmpVerificationStatus = null;
        } else {
          _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
        }
        _result.setVerificationStatus(_tmpVerificationStatus);
        final Integer _tmpDidID;
        if (_cursor.isNull(_cursorIndexOfDidID)) {
          _tmpDidID = null;
        } else {
          _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
        }
        _result.setDidID(_tmpDidID);
        final Integer _tmpDidOwner;
        if (_cursor.isNull(_cursorIndexOfDidOwner)) {
          _tmpDidOwner = null;
        } else {
          _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
        }
        _result.setDidOwner(_tmpDidOwner);
        final String _tmpDidNumber;
        if (_cursor.isNull(_cursorIndexOfDidNumber)) {
          _tmpDidNumber = null;
        } else {
          _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
        }
        _result.setDidNumber(_tmpDidNumber);
        final String _tmpDidPrefix;
        if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
          _tmpDidPrefix = null;
        } else {
          _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
        }
        _result.setDidPrefix(_tmpDidPrefix);
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        _result.setExpireDate(_tmpExpireDate);
        final long _tmpOrderDateTimestamp;
        _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
        _result.setOrderDateTimestamp(_tmpOrderDateTimestamp);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpSetupCost;
        _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
        _result.setSetupCost(_tmpSetupCost);
        final String _tmpForwardedNumber;
        if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
          _tmpForwardedNumber = null;
        } else {
          _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
        }
        _result.setForwardedNumber(_tmpForwardedNumber);
        final long _tmpExpireAfterInSec;
        _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
        _result.setExpireAfterInSec(_tmpExpireAfterInSec);
        final long _tmpExpireTimestamp;
        _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _result.setExpireTimestamp(_tmpExpireTimestamp);
        final String _tmpDidServiceType;
        if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
          _tmpDidServiceType = null;
        } else {
          _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
        }
        _result.setDidServiceType(_tmpDidServiceType);
        final DIDType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __DIDType_stringToEnum(_tmp);
        _result.setType(_tmpType);
        final double _tmpMonthlyRate;
        _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
        _result.setMonthlyRate(_tmpMonthlyRate);
        final double _tmpQuarterlyRate;
        _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
        _result.setQuarterlyRate(_tmpQuarterlyRate);
        final double _tmpYearlyRate;
        _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
        _result.setYearlyRate(_tmpYearlyRate);
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        _result.setRejectReason(_tmpRejectReason);
        final boolean _tmpIsAutoRenew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenew);
        _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp_1);
        _result.setAutoRenew(_tmpIsAutoRenew);
        final boolean _tmpNeedVerification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVerification);
        _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.setNeedVerification(_tmpNeedVerification);
        final String _tmpRestrictionMsg;
        if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
          _tmpRestrictionMsg = null;
        } else {
          _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
        }
        _result.setRestrictionMsg(_tmpRestrictionMsg);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final String _tmpCountryISO2;
        if (_cursor.isNull(_cursorIndexOfCountryISO)) {
          _tmpCountryISO2 = null;
        } else {
          _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
        }
        _result.setCountryISO2(_tmpCountryISO2);
        final int _tmpUnSubscribed;
        _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
        _result.setUnSubscribed(_tmpUnSubscribed);
        final int _tmpSocialMediaFlag;
        _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
        _result.setSocialMediaFlag(_tmpSocialMediaFlag);
      } else {
        // No matching row: null is returned instead of an empty DIDV3, so callers must null-check.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of one row by did_id. The id is bound once, here, so the LiveData keeps following
   * that id; it emits null while no such row exists and emits again after any change to did_table.
   */
  @Override
  public LiveData<DIDV3> getLiveDidById(Integer id) {
    final String _sql = "SELECT * FROM did_table WHERE did_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    // Re-runs on any change to did_table, including changes to other rows, so observers can
    // receive a new object equal to the previous one.
    return __db.getInvalidationTracker().createLiveData(new String[] {
      "did_table"}, new Callable<DIDV3>() {
      @Override
      public DIDV3 call() throws Exception {
        // The bound id stays in the reused query, so each re-run looks up the same did_id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          final DIDV3 _result;
          // Only the first matching row is mapped, as in getById.
          if (_cursor.moveToFirst()) {
            _result = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _result.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _result.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _result.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _result.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _result.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _result.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _result.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _result.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _result.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _result.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _result.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _result.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _result.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __DIDType_stringToEnum(_tmp);
            _result.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _result.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _result.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _result.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _result.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp_1);
            _result.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_2);
            _result.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _result.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _result.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _result.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _result.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _result.setSocialMediaFlag(_tmpSocialMediaFlag);
          } else {
            // Emitted to observers when the row is absent, for example after deleteById or
            // deleteAll removes it.
            _result = null;
          }
          return _result;
        } finally {
          // Closes only this run's cursor; the query stays bound for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the pooled query back once the Callable is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Returns an open Cursor over every did_table row in table column order. The caller owns the
   * cursor and must close it; this method performs no mapping to DIDV3.
   */
  @Override
  public Cursor getUserDIDsCursor() {
    final String _sql = "SELECT * from did_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the list readers, this query runs without the suspending-transaction guard and
    // without DBUtil.query.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Inserts or replaces the whole list in one transaction and returns one row id per element, in
   * list order. Three entities give three ids, and if any insert throws, none of the list is kept.
   */
  @Override
  public List<Long> insertAll(List<DIDV3> dids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, an element whose key already exists replaces the stored row instead of
      // failing, so repeated entities in one list leave only the last one stored.
      final List<Long> _result = __insertionAdapterOfDIDV3.insertAndReturnIdsList(dids);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets isAutoRenew on the row whose did_id equals the didNumber argument, which is bound as text
   * at placeholder 2.
   */
  @Override
  public void updateById(String didNumber, boolean isAutoRenew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    // The boolean is converted with the same RoomBoolIntConverter.toInt used by the insert and
    // update adapters, so reads through toBoolean give the value back.
    final int _tmp = RoomBoolIntConverter.toInt(isAutoRenew);
    _stmt.bindLong(_argIndex, _tmp);
    // Placeholder 2 is the WHERE match; a null didNumber binds NULL and updates no row.
    _argIndex = 2;
    if (didNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didNumber);
    }
    // Binding happens before the transaction begins; the statement is released after the
    // transaction ends.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }

  /**
   * Deletes the row with the entity's did_id and returns the number of rows removed: 1 when it
   * existed, 0 when it did not or when did_id is null.
   */
  @Override
  public int delete(DIDV3 didV3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the deletion adapter's bind and runs its DELETE, inside
      // the transaction opened above.
      final int _total = __deletionAdapterOfDIDV3.handle(didV3);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one entity and returns the new row id, in a single-statement transaction.
   */
  @Override
  public long insert(DIDV3 didV3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the row id of the row just written; on a key conflict the old row is
      // replaced, not kept.
      final long _result = __insertionAdapterOfDIDV3.insertAndReturnId(didV3);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites all 25 columns of the row matched by the entity's did_id and returns the number of
   * rows changed: 0 when no row has that id.
   */
  @Override
  public int update(DIDV3 didV3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT statement. A constraint violation throws out of handle, so the
      // success mark is skipped and the transaction rolls back.
      final int _total = __updateAdapterOfDIDV3.handle(didV3);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets forwardedNumber on the row whose did_id equals the didNumber argument. Passing a null
   * forwardedNumber stores NULL, so the field reads back as null.
   */
  @Override
  public void updateById(String didNumber, String forwardedNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById_1.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new value, matching the SET clause order in the shared statement.
    if (forwardedNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, forwardedNumber);
    }
    // Placeholder 2 is the WHERE match; a null didNumber binds NULL and updates nothing.
    _argIndex = 2;
    if (didNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById_1.release(_stmt);
    }
  }

  /**
   * Updates seven columns of the row whose did_id equals didId in a single UPDATE. Any null
   * argument writes SQL NULL into its column instead of leaving the column unchanged, so callers
   * must pass every current value they want kept.
   */
  @Override
  public void updateById(Integer didId, String verificationStatus, Long expireAfterInSec,
      Long expireTimestamp, String expiredDate, String didServiceType, Integer isAutoRenew,
      Integer unSubscribed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById_2.acquire();
    // Arguments are bound in SET order, not in the order of the method's parameters: didId is a
    // parameter first but is bound last, at placeholder 8.
    int _argIndex = 1;
    if (verificationStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, verificationStatus);
    }
    _argIndex = 2;
    // The Long expiry values are unboxed into bindLong only after the null check, so a null Long
    // never reaches bindLong.
    if (expireAfterInSec == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expireAfterInSec);
    }
    _argIndex = 3;
    if (expireTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expireTimestamp);
    }
    _argIndex = 4;
    if (expiredDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expiredDate);
    }
    _argIndex = 5;
    if (didServiceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didServiceType);
    }
    _argIndex = 6;
    // isAutoRenew is bound as the raw Integer, not through RoomBoolIntConverter. A caller must
    // pass the same integer encoding that RoomBoolIntConverter.toInt produces, or later reads
    // through toBoolean may return a different boolean.
    if (isAutoRenew == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, isAutoRenew);
    }
    _argIndex = 7;
    if (unSubscribed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, unSubscribed);
    }
    // Placeholder 8 is the WHERE match; a null didId binds NULL, the UPDATE matches no row and the
    // call changes nothing.
    _argIndex = 8;
    if (didId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, didId);
    }
    // All eight values are bound before the transaction opens, and the shared statement is
    // released in finally once the transaction ends.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById_2.release(_stmt);
    }
  }
}
