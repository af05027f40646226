package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.camera.core.impl.utils.h_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSqliteQuery;
import androidx.room.SharedSqliteStatement;
import androidx.room.m0_2;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.privacy.PrivacyProtocol;
import app.privacy.PrivacyUtils;

import db.config.SqliteStatement;

import app.privacy2.AppUtils;

/**
 * Data access for the contacts table. Every write statement is built once in the constructor and
 * reused through acquire and release.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  private final SharedSqliteStatement __preparedStmtOfReplaceModifiedContact;

  private final SharedSqliteStatement __preparedStmtOfDeleteContactByLookUpKey;

  private final SharedSqliteStatement __preparedStmtOfDeleteContactByProcessedNumber;

  private final SharedSqliteStatement __preparedStmtOfRemoveFromFavoriteListByLookUpKey;

  private final SharedSqliteStatement __preparedStmtOfAddToFavoriteByLookUpKey;

  private final SharedSqliteStatement __preparedStmtOfUpdatePhoneNumber;

  private final SharedSqliteStatement __preparedStmtOfAddToFavoriteByProcessedNumber;

  private final SharedSqliteStatement __preparedStmtOfUpdateProfilePicture;

  private final SharedSqliteStatement __preparedStmtOfRemoveFromFavoriteListByProcessedNumber;

  private final SharedSqliteStatement __preparedStmtOfUpdateFav;

  private final SharedSqliteStatement __preparedStmtOfUpdateFavUsingContactId;

  private final SharedSqliteStatement __preparedStmtOfDeleteAll;

  private final SharedSqliteStatement __preparedStmtOfUpdateNameWithRandomName;

  private final SharedSqliteStatement __preparedStmtOfUpdateSingleBlockedStatus;

  private final SharedSqliteStatement __preparedStmtOfDeleteAllContacts;

  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key is replaced by this one
        // rather than failing the insert. Argument n is column n of this list, so a reordered
        // column list needs matching bind indices in bind().
        return "INSERT OR REPLACE INTO `contacts` (`number`,`name`,`lookup_key`,`contact_id`,`photo_uri`,`processed_number`,`is_favourite`,`publicKey`,`seed`,`designation`,`officeName`,`isDeleted`,`isSignedUp`,`profilePicture`,`profileHash`,`email`,`phoneNumber`,`sortOrder`,`isBlocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqliteStatement stmt, Contact value) {
        if (value.number == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.number);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lookupKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lookupKey);
        }
        if (value.contactId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contactId);
        }
        if (value.photoUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoUri);
        }
        if (value.processedNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.processedNumber);
        }
        final int _tmp;
        // Booleans are stored through RoomBoolIntConverter and read back with its toBoolean. The
        // two must stay inverse for values to round-trip.
        _tmp = RoomBoolIntConverter.toInt(value.isFavorite);
        stmt.bindLong(7, _tmp);
        if (value.publicKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.publicKey);
        }
        if (value.seed == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.seed);
        }
        if (value.designation == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.designation);
        }
        if (value.officeName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.officeName);
        }
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isDeleted);
        stmt.bindLong(12, _tmp_1);
        // isSignedUp is an int and is bound as is, without the boolean converter. It is read back
        // with getInt.
        stmt.bindLong(13, (long) value.isSignedUp);
        if (value.profilePicture == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.profilePicture);
        }
        if (value.profileHash == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.profileHash);
        }
        if (value.email == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.email);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.phoneNumber);
        }
        if (value.sortOrder == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sortOrder);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isBlocked);
        stmt.bindLong(19, _tmp_2);
      }
    };
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Delete matches on processed_number only. Every other field of the given Contact is
        // ignored.
        return "DELETE FROM `contacts` WHERE `processed_number` = ?";
      }

      @Override
      public void bind(SqliteStatement stmt, Contact value) {
        if (value.processedNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.processedNumber);
        }
      }
    };
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement instead of replacing
        // another row. The argument order must match the bind calls below, with the key as
        // argument 20.
        return "UPDATE OR ABORT `contacts` SET `number` = ?,`name` = ?,`lookup_key` = ?,`contact_id` = ?,`photo_uri` = ?,`processed_number` = ?,`is_favourite` = ?,`publicKey` = ?,`seed` = ?,`designation` = ?,`officeName` = ?,`isDeleted` = ?,`isSignedUp` = ?,`profilePicture` = ?,`profileHash` = ?,`email` = ?,`phoneNumber` = ?,`sortOrder` = ?,`isBlocked` = ? WHERE `processed_number` = ?";
      }

      @Override
      public void bind(SqliteStatement stmt, Contact value) {
        if (value.number == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.number);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lookupKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lookupKey);
        }
        if (value.contactId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contactId);
        }
        if (value.photoUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoUri);
        }
        if (value.processedNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.processedNumber);
        }
        final int _tmp;
        _tmp = RoomBoolIntConverter.toInt(value.isFavorite);
        stmt.bindLong(7, _tmp);
        if (value.publicKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.publicKey);
        }
        if (value.seed == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.seed);
        }
        if (value.designation == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.designation);
        }
        if (value.officeName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.officeName);
        }
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isDeleted);
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, (long) value.isSignedUp);
        if (value.profilePicture == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.profilePicture);
        }
        if (value.profileHash == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.profileHash);
        }
        if (value.email == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.email);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.phoneNumber);
        }
        if (value.sortOrder == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sortOrder);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isBlocked);
        stmt.bindLong(19, _tmp_2);
        // Argument 20 is the WHERE key, bound from the same processedNumber as argument 6. The row
        // is matched by its current processed_number, and that column is written back unchanged. A
        // null processedNumber binds NULL, and "= NULL" matches no row, so nothing is updated.
        if (value.processedNumber == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.processedNumber);
        }
      }
    };
    this.__preparedStmtOfReplaceModifiedContact = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite identifiers are case-insensitive, so CONTACTS here and contacts elsewhere name
        // the same table. Rows are matched by contact_id, so the statement takes eight arguments:
        // seven new values, then the contact_id to match.
        final String _query = "UPDATE CONTACTS SET name=?,number=?,lookup_key=?,contact_id=?,photo_uri=?,processed_number=?,is_favourite=? WHERE contact_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByLookUpKey = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByProcessedNumber = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFavoriteListByLookUpKey = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=0 WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfAddToFavoriteByLookUpKey = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=1 WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhoneNumber = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET phoneNumber=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfAddToFavoriteByProcessedNumber = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=1 WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfilePicture = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET profilePicture=?, profileHash=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFavoriteListByProcessedNumber = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=0 WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFav = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavUsingContactId = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=? WHERE contact_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameWithRandomName = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET name = ? WHERE processed_number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleBlockedStatus = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        // Two match arguments are taken, and a row is updated if either column equals its
        // argument. One call can change several rows.
        final String _query = "UPDATE contacts SET isBlocked = ? WHERE processed_number = ? OR phoneNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllContacts = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts";
        return _query;
      }
    };
  }

  /**
   * RoomBoolIntConverter is called statically, so no converter instances are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Cursor _getNonAppContactsCursor(final String filter) {
    // The filter is used as the LIKE pattern as it stands, so any wildcards must come from the
    // caller. Numbers present in SUBSCRIBER are left out. GROUP BY gives one row per
    // processed_number. Names are already non-null here, so the CASE only moves empty names after
    // the rest.
    final String _sql = "SELECT CONTACTS.name AS name,CONTACTS.processed_number AS processed_number,CONTACTS.lookup_key AS lookup_key,CONTACTS.photo_uri AS photo_uri FROM CONTACTS WHERE (CONTACTS.name LIKE ? OR CONTACTS.number LIKE ?) AND CONTACTS.name IS NOT NULL AND CONTACTS.lookup_key IS NOT NULL AND processed_number NOT IN (SELECT number FROM SUBSCRIBER) GROUP BY CONTACTS.processed_number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSqliteQuery _statement = m0_2.a(
        2, _sql);
    int _argIndex = 1;
    // The same filter fills both placeholders, name and number. A null filter makes both LIKE
    // tests NULL, so the query returns no rows.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter
      );
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter
      );
    }
    // The cursor is returned open, and the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public void addToFavoriteByLookUpKey(final String lookupKey) {
    // Blocking database access is rejected inside a suspending transaction. This check runs before
    // the statement is acquired, so a failure leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfAddToFavoriteByLookUpKey.acquire();
    int _argIndex = 1;
    if (lookupKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookupKey);
    }
    // setTransactionSuccessful is only reached if the update did not throw. Otherwise
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released after the transaction ends, also on failure, so it is
      // returned for the next caller.
      __preparedStmtOfAddToFavoriteByLookUpKey.release(_stmt);
    }
  }

  @Override
  public void addToFavoriteByProcessedNumber(final String processedNumber) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfAddToFavoriteByProcessedNumber.acquire();
    int _argIndex = 1;
    if (processedNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, processedNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddToFavoriteByProcessedNumber.release(_stmt);
    }
  }

  @Override
  public List<Contact> byPhoneNumbers(final String[] numbers) {
    final StringBuilder _stringBuilder = h_2.s("SELECT * FROM CONTACTS WHERE phoneNumber IN (");
    // numbers must not be null, or reading its length throws. The placeholder count equals the
    // array length: three numbers give "IN (?,?,?)", argCount 3 and bind indices 1 to 3.
    final int _inputSize = numbers.length;
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY returns one row per distinct phoneNumber. When several rows share a number, SQLite
    // does not specify which of them supplies the other columns.
    _stringBuilder.append(") GROUP BY phoneNumber");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSqliteQuery _statement = m0_2.a(
        _argCount, _sql);
    int _argIndex = 1;
    for (String _item : numbers) {
      // A null entry binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws here
      // instead of producing partly filled Contacts.
      final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = PrivacyUtils.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isBlocked");
      // The list is presized to the cursor's row count, so it does not grow while the rows are
      // added.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item_1;
        _item_1 = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item_1.number = null;
        } else {
          _item_1.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item_1.lookupKey = null;
        } else {
          _item_1.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item_1.contactId = null;
        } else {
          _item_1.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item_1.photoUri = null;
        } else {
          _item_1.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item_1.processedNumber = null;
        } else {
          _item_1.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item_1.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item_1.publicKey = null;
        } else {
          _item_1.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item_1.seed = null;
        } else {
          _item_1.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item_1.designation = null;
        } else {
          _item_1.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item_1.officeName = null;
        } else {
          _item_1.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item_1.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item_1.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item_1.profilePicture = null;
        } else {
          _item_1.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item_1.profileHash = null;
        } else {
          _item_1.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item_1.phoneNumber = null;
        } else {
          _item_1.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item_1.sortOrder = null;
        } else {
          _item_1.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item_1.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
