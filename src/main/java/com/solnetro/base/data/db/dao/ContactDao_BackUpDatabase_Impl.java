package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.ContactNumberPicture;

/**
 * Data access for the contacts table. Every write statement is built once in the constructor and
 * reused through acquire and release.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  private final SharedSQLiteStatement __preparedStmtOfReplaceModifiedContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByLookUpKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByProcessedNumber;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavoriteListByLookUpKey;

  private final SharedSQLiteStatement __preparedStmtOfAddToFavoriteByLookUpKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhoneNumber;

  private final SharedSQLiteStatement __preparedStmtOfAddToFavoriteByProcessedNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfilePicture;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavoriteListByProcessedNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFav;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavUsingContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNameWithRandomName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleBlockedStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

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
      public void bind(SupportSQLiteStatement stmt, Contact value) {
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
      public void bind(SupportSQLiteStatement stmt, Contact value) {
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
      public void bind(SupportSQLiteStatement stmt, Contact value) {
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
    this.__preparedStmtOfReplaceModifiedContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite identifiers are case-insensitive, so CONTACTS here and contacts elsewhere name
        // the same table. Rows are matched by contact_id, so the statement takes eight arguments:
        // seven new values, then the contact_id to match.
        final String _query = "UPDATE CONTACTS SET name=?,number=?,lookup_key=?,contact_id=?,photo_uri=?,processed_number=?,is_favourite=? WHERE contact_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByLookUpKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByProcessedNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFavoriteListByLookUpKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=0 WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfAddToFavoriteByLookUpKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=1 WHERE lookup_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhoneNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET phoneNumber=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfAddToFavoriteByProcessedNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=1 WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfilePicture = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET profilePicture=?, profileHash=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFavoriteListByProcessedNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=0 WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=? WHERE processed_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavUsingContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CONTACTS SET is_favourite=? WHERE contact_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTACTS";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameWithRandomName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET name = ? WHERE processed_number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleBlockedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two match arguments are taken, and a row is updated if either column equals its
        // argument. One call can change several rows.
        final String _query = "UPDATE contacts SET isBlocked = ? WHERE processed_number = ? OR phoneNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddToFavoriteByLookUpKey.acquire();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddToFavoriteByProcessedNumber.acquire();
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
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM CONTACTS WHERE phoneNumber IN (");
    // numbers must not be null, or reading its length throws. The placeholder count equals the
    // array length: three numbers give "IN (?,?,?)", argCount 3 and bind indices 1 to 3.
    final int _inputSize = numbers.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY returns one row per distinct phoneNumber. When several rows share a number, SQLite
    // does not specify which of them supplies the other columns.
    _stringBuilder.append(") GROUP BY phoneNumber");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws here
      // instead of producing partly filled Contacts.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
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


    /**
     * Returns at most one contact per distinct processed_number in strArr. SQLite fills the other
     * columns of each grouped row from one of the matching rows, and which row it uses is not
     * defined here. An empty array gives "IN ()", which SQLite accepts and which matches nothing,
     * so the result is an empty list.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> byProcessedNumbers(String[] strArr) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        StringBuilder s = new StringBuilder("SELECT * FROM CONTACTS WHERE processed_number IN (");
        int length = strArr.length;
        // One "?" is appended per array element. Example: three numbers give "IN (?,?,?)", bound
        // at indexes 1 to 3.
        StringUtil.appendPlaceholders(s, length);
        s.append(") GROUP BY processed_number");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s.toString(), length);
        int i = 1;
        for (String str : strArr) {
            // A null element is bound as SQL NULL. NULL never equals anything inside IN, so that
            // element matches no row. It still uses up its placeholder, which keeps later indexes
            // aligned.
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        // Room check that this blocking call is not being made from inside a suspending
        // transaction on the current thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            // Columns are looked up by name once, before the loop. The lookup throws if the table
            // no longer has a column, so a schema change fails fast instead of reading the wrong
            // index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            // getCount() only sizes the list up front. Rows are still added one per moveToNext().
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                // Flag columns are read as ints with no NULL branch. RoomBoolIntConverter turns
                // them into the boolean fields.
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                // isSignedUp stays a raw int. The delete that keeps signed-up rows tests it
                // against 0.
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            acquire.release();
        }
    }


    /**
     * Removes every row and discards the count.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call, endTransaction() rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }


    /**
     * Same as deleteAll(), but returns the number of rows executeUpdateDelete() reports as
     * deleted.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final int deleteAllContacts() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllContacts.acquire();
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllContacts.release(acquire);
        }
    }


    /**
     * Deletes every row whose contact_id is in the list. A null element is bound as NULL and
     * removes nothing. The statement is compiled on each call because its placeholder count
     * depends on the list size.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByContactIdList(List<String> contactIds) {
        String sql = a_2.o(contactIds, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE contact_id IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        // Bind indexes start at 1 and follow list order.
        int i = 1;
        for (String contactId : contactIds) {
            if (contactId == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, contactId);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    /**
     * Like deleteContactByContactIdList(), but rows with isSignedUp other than 0 are kept even
     * when their contact_id is listed.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByContactIdListWithoutEmergencyContact(List<String> contactIds) {
        String sql = a_2.o(contactIds, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE isSignedUp = 0 AND contact_id IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        for (String contactId : contactIds) {
            if (contactId == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, contactId);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    /**
     * Removes rows whose lookup key equals lookupKey. A null lookupKey is bound as NULL, which
     * equals nothing, so no row is deleted.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByLookUpKey(String lookupKey) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteContactByLookUpKey.acquire();
        if (lookupKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, lookupKey);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after the transaction ends, so it is not handed to
            // another caller while still running.
            this.__preparedStmtOfDeleteContactByLookUpKey.release(acquire);
        }
    }


    /**
     * Removes rows whose processed_number equals processedNumber. A null processedNumber deletes
     * nothing, for the same reason as the lookup-key delete.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByProcessedNumber(String processedNumber) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteContactByProcessedNumber.acquire();
        if (processedNumber == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, processedNumber);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContactByProcessedNumber.release(acquire);
        }
    }


    /**
     * Deletes rows whose processed_number is in the list. Null elements match nothing.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteOldContactByProcessedNumberList(List<String> processedNumbers) {
        String sql = a_2.o(processedNumbers, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE processed_number IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        for (String processedNumber : processedNumbers) {
            if (processedNumber == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, processedNumber);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    /**
     * Keeps only rows whose processed_number is in the list and deletes the rest. If the list
     * holds a null, NOT IN yields NULL for every row and nothing is deleted. Rows whose own
     * processed_number is NULL are never deleted by this statement either.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteOtherContacts(List<String> keptProcessedNumbers) {
        String sql = a_2.o(keptProcessedNumbers, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE processed_number NOT IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        for (String processedNumber : keptProcessedNumbers) {
            if (processedNumber == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, processedNumber);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    /**
     * Returns a live Cursor that the caller owns and must close. searchPattern is used as the LIKE
     * pattern as-is, so the caller supplies any '%' or '_' wildcards. Example: "%ab%" matches the name
     * "Abby", because SQLite LIKE ignores ASCII case, while "ab" matches only a name or number
     * equal to "ab".
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final Cursor favoriteCursor(String searchPattern) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Yields one row per contact_id. Favourites with a null or empty name sort after all named
        // ones, and the named ones sort by name ignoring case.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS WHERE is_favourite=1 AND (name like  ?  OR processed_number like ?) GROUP BY contact_id ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC", 2);
        if (searchPattern == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchPattern);
        }
        // The same search term fills both placeholders, so name and processed_number are matched
        // against one pattern.
        if (searchPattern == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, searchPattern);
        }
        return this.__db.query(acquire);
    }


    /**
     * One contact per processed_number, including a single row for all rows whose processed_number
     * is NULL. There is no ORDER BY, so the order of the list is not fixed.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> getAll() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM contacts group by processed_number", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            acquire.release();
        }
    }


    /**
     * contact_id values without repeats. Rows with a NULL contact_id add one null entry to the
     * list.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<String> getAllAppContactId() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT contact_id FROM CONTACTS", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            ArrayList<String> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                // The query selects one column, so it is read at index 0.
                arrayList.add(copyWindowedCursor.isNull(0) ? null : copyWindowedCursor.getString(0));
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            acquire.release();
        }
    }


    /**
     * The three leading placeholders all take searchPattern as a LIKE pattern. The list fills the
     * placeholders after them in the NOT IN clause, starting at index 4.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final LiveData<List<String>> getAllContactNameFiltered(String searchPattern, List<String> excludedNumbers) {
        StringBuilder s = new StringBuilder("SELECT name FROM contacts where (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        int excludedCount = a_2.c(excludedNumbers, s, ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        // The total argument count is the three search-term slots plus whatever follows them.
        int argCount = excludedCount + 3;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(s.toString(), argCount);
        if (searchPattern == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchPattern);
        }
        if (searchPattern == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, searchPattern);
        }
        if (searchPattern == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, searchPattern);
        }
        // List elements start after the three search-term bindings. Example: a two-element list
        // binds at indexes 4 and 5.
        int argIndex = 4;
        for (String number : excludedNumbers) {
            if (number == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, number);
            }
            argIndex++;
        }
        // The LiveData re-runs call() whenever the contacts table is invalidated. Because the same
        // bound query runs each time, call() does not release it.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
            @Override // java.util.concurrent.Callable
            public final List<String> call() throws Exception {
                // This runs on Room's query executor rather than the caller's thread, which is why
                // there is no assertNotSuspendingTransaction() here.
                Cursor copyWindowedCursor = DBUtil.query(__db, statement, false);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
                    while (copyWindowedCursor.moveToNext()) {
                        arrayList.add(copyWindowedCursor.isNull(0) ? null : copyWindowedCursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    copyWindowedCursor.close();
                }
            }

            // The query is held by the LiveData and released once this callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }


    /**
     * One contact per processed_number, sorted by name ignoring case. Unlike favoriteCursor(),
     * empty names are not pushed to the end, and NULL names sort first because SQLite orders NULL
     * lowest in ascending order.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> getAllContacts() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            // As in the other readers, the cursor is closed and the query released even if mapping
            // a row throws.
            copyWindowedCursor.close();
            acquire.release();
        }
    }


  @Override
  public List<Contact> getAllContactsByLookUpKey(String lookupKey) {
    // A null lookupKey binds NULL, and lookup_key = NULL never matches, so the result is an empty
    // list rather than an error.
    final String _sql = "SELECT * FROM CONTACTS WHERE lookup_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lookupKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lookupKey);
    }
    // The query runs synchronously on the calling thread, and this check throws if it is called
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are resolved by name once before the loop, so the column order of SELECT * does
      // not matter.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      // The list is presized from getCount. An empty match yields an empty list, never null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item.lookupKey = null;
        } else {
          _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contactId = null;
        } else {
          _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item.photoUri = null;
        } else {
          _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        // is_favourite, isDeleted and isBlocked are read with getInt, so a NULL stored value
        // arrives as 0 before conversion.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item.publicKey = null;
        } else {
          _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item.seed = null;
        } else {
          _item.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item.designation = null;
        } else {
          _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item.officeName = null;
        } else {
          _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
        // isSignedUp stays a raw int here. The queries in this class compare it against 0 and 1.
        _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item.profilePicture = null;
        } else {
          _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item.profileHash = null;
        } else {
          _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item.sortOrder = null;
        } else {
          _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit, including when mapping
      // throws, so the statement cannot be reused after the call.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public Cursor getAllContactsCursor() {
    // GROUP BY keeps one row per processed_number. The other columns come from an arbitrary row of
    // the group, and all rows with a NULL processed_number form a single group.
    final String _sql = "SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The caller owns the returned cursor and must close it.
    return __db.query(_statement);
  }


  @Override
  public LiveData<List<Contact>> getAllContactsLive() {
    final String _sql = "SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again whenever CONTACTS is invalidated, so the statement must outlive a
    // single call. It is released in finalize, never in the finally block.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(
            __db, _statement, false);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _item.lookupKey = null;
            } else {
              _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _item.contactId = null;
            } else {
              _item.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _item.photoUri = null;
            } else {
              _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _item.publicKey = null;
            } else {
              _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _item.seed = null;
            } else {
              _item.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _item.officeName = null;
            } else {
              _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
            _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _item.profilePicture = null;
            } else {
              _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _item.profileHash = null;
            } else {
              _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.sortOrder = null;
            } else {
              _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound for the next
          // invalidation.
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
  public List<String> getAllEmergencyContactsProcessedNumber() {
    // This returns the processed_number of every contact with isSignedUp = 1. Duplicates and nulls
    // are kept, since there is no GROUP BY and no NOT NULL filter.
    final String _sql = "SELECT processed_number FROM contacts WHERE isSignedUp = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The single selected column is read by position 0 rather than by name.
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
      _statement.release();
    }
  }


  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getAllLivePagedFiltered(final String name,
      final List<String> removeExclusions) {
    // The SQL is built in pieces because the exclusion list appears four times, with one
    // placeholder per element. The order of the placeholders in the text fixes the order of the
    // bindings below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    // Three name placeholders come before this list inside the is_header subquery, so its bindings
    // start at index 4.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(removeExclusions, _stringBuilder,
        ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(removeExclusions, _stringBuilder,
        ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked FROM contacts c left join subscriber s on  c.processed_number=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number where (c.name like ",
        "?", " OR c.number like ");
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    // removeExclusions must not be null, because it is sized and iterated several times below.
    final int _inputSize_2 = removeExclusions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = removeExclusions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // Only rows with isSignedUp = 0 are listed. GROUP BY processed_number folds the duplicate rows
    // that the OR join onto subscriber can produce into one row per number. Contacts with a null
    // or empty name sort after all named ones, and names sort without regard to case.
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Seven single arguments plus four copies of the exclusion list
    final int _argCount = android.support.v4.media.SharedTextHelpers.B(7 + _inputSize, _inputSize_1, _inputSize_2, _inputSize_3);
    // With two exclusions the slots are: 1-3 name, 4-5 and 6-7 lists, 8-11 name, 12-13 and 14-15
    // lists. That is 15 arguments, which is 7 + 4 * 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // name is bound unchanged into every LIKE, so the caller supplies any % wildcards. A null name
    // binds NULL, every LIKE then yields NULL, and the query returns no rows.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    for (String _item : removeExclusions) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Offsets are computed from the placeholder counts, while the loops walk removeExclusions
    // itself. Each count must equal removeExclusions.size(), or the slots overlap or leave gaps.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : removeExclusions) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The four name slots of the outer WHERE follow both subquery lists.
    _argIndex = 4 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 5 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 6 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 7 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The last two copies of the list fill the outer processed_number and phoneNumber NOT IN
    // clauses.
    _argIndex = 8 + _inputSize + _inputSize_1;
    for (String _item_2 : removeExclusions) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 8 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : removeExclusions) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // The source is tied to contacts, block and subscriber because the SQL reads all three, so
        // a change to any of them invalidates loaded pages.
        return new LimitOffsetDataSource<QueryContactListItem>(
            __db,
            _statement, false, true, "contacts", "block", "subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            // presencestate comes from the LEFT JOIN, so it is NULL when no subscriber row
            // matched. getInt then returns 0, and onlineStatus reads 0.
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
            // is_header is 1 when the contact's processed_number is one the subquery keeps. The
            // subquery groups its matches by the first letter of upper(ifnull(name, number)) and
            // keeps the groups where value equals the group minimum.
            final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryContactListItem _item;
              _item = new QueryContactListItem();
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
              if (cursor.isNull(_cursorIndexOfLookupKey)) {
                _item.lookupKey = null;
              } else {
                _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
              }
              if (cursor.isNull(_cursorIndexOfContactId)) {
                _item.contactId = null;
              } else {
                _item.contactId = cursor.getString(_cursorIndexOfContactId);
              }
              if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                _item.photoUri = null;
              } else {
                _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
              }
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
              _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
              if (cursor.isNull(_cursorIndexOfPublicKey)) {
                _item.publicKey = null;
              } else {
                _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
              }
              if (cursor.isNull(_cursorIndexOfSeed)) {
                _item.seed = null;
              } else {
                _item.seed = cursor.getString(_cursorIndexOfSeed);
              }
              if (cursor.isNull(_cursorIndexOfDesignation)) {
                _item.designation = null;
              } else {
                _item.designation = cursor.getString(_cursorIndexOfDesignation);
              }
              if (cursor.isNull(_cursorIndexOfOfficeName)) {
                _item.officeName = null;
              } else {
                _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
              }
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
              // Contact keeps isSignedUp as a raw int, but this item converts it to a boolean.
              _item.isSignedUp = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsSignedUp));
              if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                _item.profilePicture = null;
              } else {
                _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item.profileHash = null;
              } else {
                _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _item.email = null;
              } else {
                _item.email = cursor.getString(_cursorIndexOfEmail);
              }
              if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _item.phoneNumber = null;
              } else {
                _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
              }
              if (cursor.isNull(_cursorIndexOfSortOrder)) {
                _item.sortOrder = null;
              } else {
                _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
              }
              final int _tmp_2;
              // isBlocked here is count(*) over block for the number rather than a stored column,
              // so it can exceed 1 before conversion.
              _tmp_2 = cursor.getInt(_cursorIndexOfIsBlocked);
              _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                _item.subscribeNumber = null;
              } else {
                _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
              }
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsHeader);
              _item.isHeader = RoomBoolIntConverter.toBoolean(_tmp_3);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }


    /**
     * Paged contact search for contacts with isSignedUp = 0, excluding excludeNumbers by both
     * processed_number and phoneNumber. excludeNumbers must be non-null, because its size is read
     * and it is iterated four times.
     */
    @Override
    public PagingSource<Integer, QueryContactListItem> getAllLivePagedFilteredFlow(String keyword, List<String> excludeNumbers) {
        // is_header is 1 for the first contact of each first-letter group, taken by
        // upper(ifnull(name, number)). For example, "alice" and "Adam" both fall in group "A" with
        // values "ALICE" and "ADAM", so only Adam's row gets is_header = 1.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,(select presencestate from subscriber where number = c.processed_number or callerid = c.processed_number) as presencestate,(select number from subscriber where number = c.processed_number or callerid = c.processed_number) as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
        // The returned size sets where every later bind index starts, so it must equal the number
        // of placeholders written for this list.
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeNumbers, _stringBuilder, ")  and c1.phoneNumber not in (");
        final int _excludePhoneNumberParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.d(excludeNumbers, _stringBuilder,
                ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header FROM contacts c where (c.name like ",
                "?", " OR c.number like ");
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(" or email like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ) and processed_number not in (");
        // The outer query's two exclusion lists take their placeholder counts straight from
        // excludeNumbers. The bind loops below assume all four lists have exactly one slot per
        // element.
        final int _filtersParamsSize0 = excludeNumbers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _filtersParamsSize0);
        _stringBuilder.append(") and phoneNumber not in (");
        final int _excludePhoneNumberParamsSize0 = excludeNumbers.size();
        StringUtil.appendPlaceholders(_stringBuilder, _excludePhoneNumberParamsSize0);
        // Contacts whose name is null or empty sort after all named ones, and named ones sort
        // case-insensitively. Grouping by processed_number keeps one row per number.
        _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Seven keyword slots plus four lists. With two excluded numbers the query has 7 + 4 * 2 =
        // 15 placeholders.
        final int _argCountBase = _filtersParamsSize + 7;
        final int _argCount = android.support.v4.media.SharedTextHelpers.B(_argCountBase, _excludePhoneNumberParamsSize, _filtersParamsSize0, _excludePhoneNumberParamsSize0);
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind order: three keyword filters, two exclusion lists, four keyword filters, two exclusion lists.
        int _argIndex = 1;
        // A null keyword is bound as NULL, and LIKE against NULL is never true, so that term
        // matches nothing. The keyword is bound as given, so a substring search needs its own %
        // wildcards.
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        // Slots 4 to 3 + n hold the first list. With two numbers that is 4 and 5.
        _argIndex = 4;
        for (String _item : excludeNumbers) {
            // A null element is bound as NULL. A NULL inside NOT IN makes the test never true, so
            // one null entry removes every row from the result.
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The second list starts right after the first. With two numbers it takes slots 6 and 7.
        _argIndex = 4 + _filtersParamsSize;
        for (String _item_1 : excludeNumbers) {
            if (_item_1 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The second keyword block starts after both inner lists. With two numbers its four slots
        // are 8 to 11.
        _argIndex = 4 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 5 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 6 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        // _argCountBase + n equals 7 + 2n, the fourth slot of the second keyword block. With two
        // numbers that is 11.
        _argIndex = _argCountBase + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        // The outer lists follow the second keyword block. With two numbers they take slots 12 and
        // 13, then 14 and 15.
        _argIndex = 8 + _filtersParamsSize + _filtersParamsSize;
        for (String _item_2 : excludeNumbers) {
            if (_item_2 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 8 + _filtersParamsSize + _filtersParamsSize + _filtersParamsSize;
        for (String _item_3 : excludeNumbers) {
            if (_item_3 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // The paging source adds its own limit and offset to this query. It is invalidated when
        // either named table changes, so both tables read by the query are listed.
        return new LimitOffsetPagingSource<QueryContactListItem>(_rawQuery, __db, "subscriber", "contacts") {
            @Override
            public List<QueryContactListItem> convertRows(Cursor cursor) {
                // Column indices are looked up once per page, before the row loop, not once per
                // row.
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
                final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
                final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
                final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
                final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
                final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
                final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
                final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
                final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
                final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
                // presencestate comes from a subquery and is NULL when no subscriber row matches.
                // It is read with getInt, without the isNull check used for the string columns.
                final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
                final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
                final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
                final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final QueryContactListItem _item_4;
                    _item_4 = new QueryContactListItem();
                    final String _tmpNumber;
                    if (cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(_cursorIndexOfNumber);
                    }
                    _item_4.number = _tmpNumber;
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    _item_4.name = _tmpName;
                    final String _tmpLookupKey;
                    if (cursor.isNull(_cursorIndexOfLookupKey)) {
                        _tmpLookupKey = null;
                    } else {
                        _tmpLookupKey = cursor.getString(_cursorIndexOfLookupKey);
                    }
                    _item_4.lookupKey = _tmpLookupKey;
                    final String _tmpContactId;
                    if (cursor.isNull(_cursorIndexOfContactId)) {
                        _tmpContactId = null;
                    } else {
                        _tmpContactId = cursor.getString(_cursorIndexOfContactId);
                    }
                    _item_4.contactId = _tmpContactId;
                    final String _tmpPhotoUri;
                    if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                        _tmpPhotoUri = null;
                    } else {
                        _tmpPhotoUri = cursor.getString(_cursorIndexOfPhotoUri);
                    }
                    _item_4.photoUri = _tmpPhotoUri;
                    final String _tmpProcessedNumber;
                    if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                        _tmpProcessedNumber = null;
                    } else {
                        _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
                    }
                    _item_4.processedNumber = _tmpProcessedNumber;
                    final boolean _tmpIsFavorite;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = RoomBoolIntConverter.toBoolean(_tmp);
                    _item_4.isFavorite = _tmpIsFavorite;
                    final String _tmpPublicKey;
                    if (cursor.isNull(_cursorIndexOfPublicKey)) {
                        _tmpPublicKey = null;
                    } else {
                        _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
                    }
                    _item_4.publicKey = _tmpPublicKey;
                    final String _tmpSeed;
                    if (cursor.isNull(_cursorIndexOfSeed)) {
                        _tmpSeed = null;
                    } else {
                        _tmpSeed = cursor.getString(_cursorIndexOfSeed);
                    }
                    _item_4.seed = _tmpSeed;
                    final String _tmpDesignation;
                    if (cursor.isNull(_cursorIndexOfDesignation)) {
                        _tmpDesignation = null;
                    } else {
                        _tmpDesignation = cursor.getString(_cursorIndexOfDesignation);
                    }
                    _item_4.designation = _tmpDesignation;
                    final String _tmpOfficeName;
                    if (cursor.isNull(_cursorIndexOfOfficeName)) {
                        _tmpOfficeName = null;
                    } else {
                        _tmpOfficeName = cursor.getString(_cursorIndexOfOfficeName);
                    }
                    _item_4.officeName = _tmpOfficeName;
                    final boolean _tmpIsDeleted;
                    final int _tmp1;
                    _tmp1 = cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = RoomBoolIntConverter.toBoolean(_tmp1);
                    _item_4.isDeleted = _tmpIsDeleted;
                    final boolean _tmpIsSignedUp;
                    final int _tmp2;
                    _tmp2 = cursor.getInt(_cursorIndexOfIsSignedUp);
                    // Every row here has isSignedUp = 0, because of the WHERE clause.
                    _tmpIsSignedUp = RoomBoolIntConverter.toBoolean(_tmp2);
                    _item_4.isSignedUp = _tmpIsSignedUp;
                    final String _tmpProfilePicture;
                    if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                        _tmpProfilePicture = null;
                    } else {
                        _tmpProfilePicture = cursor.getString(_cursorIndexOfProfilePicture);
                    }
                    _item_4.profilePicture = _tmpProfilePicture;
                    final String _tmpProfileHash;
                    if (cursor.isNull(_cursorIndexOfProfileHash)) {
                        _tmpProfileHash = null;
                    } else {
                        _tmpProfileHash = cursor.getString(_cursorIndexOfProfileHash);
                    }
                    _item_4.profileHash = _tmpProfileHash;
                    final String _tmpEmail;
                    if (cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                    }
                    _item_4.email = _tmpEmail;
                    final String _tmpPhoneNumber;
                    if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    _item_4.phoneNumber = _tmpPhoneNumber;
                    final String _tmpSortOrder;
                    if (cursor.isNull(_cursorIndexOfSortOrder)) {
                        _tmpSortOrder = null;
                    } else {
                        _tmpSortOrder = cursor.getString(_cursorIndexOfSortOrder);
                    }
                    _item_4.sortOrder = _tmpSortOrder;
                    final boolean _tmpIsBlocked;
                    final int _tmp3;
                    _tmp3 = cursor.getInt(_cursorIndexOfIsBlocked);
                    _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp3);
                    _item_4.isBlocked = _tmpIsBlocked;
                    final int _tmpOnlineStatus;
                    _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
                    _item_4.onlineStatus = _tmpOnlineStatus;
                    final String _tmpSubscribeNumber;
                    if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                        _tmpSubscribeNumber = null;
                    } else {
                        _tmpSubscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
                    }
                    _item_4.subscribeNumber = _tmpSubscribeNumber;
                    final boolean _tmpIsHeader;
                    final int _tmp4;
                    // Only header rows carry 1. The list relies on the ORDER BY above to place
                    // each one first in its letter group.
                    _tmp4 = cursor.getInt(_cursorIndexOfIsHeader);
                    _tmpIsHeader = RoomBoolIntConverter.toBoolean(_tmp4);
                    _item_4.isHeader = _tmpIsHeader;
                    _result.add(_item_4);
                }
                return _result;
            }
        };
    }


    @Override
    public LiveData<List<String>> getAllStableIdsFiltered(String keyword, List<String> nodeIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(nodeIds, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Three keyword slots come first, so the list occupies slots 4 to 3 + n. With two ids the
        // query has 5 placeholders.
        final int _argCount = 3 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        for (String _item : nodeIds) {
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The callable re-runs whenever contacts changes. The same bound query is reused on every
        // run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
            @Override
            public void finalize() {
                _rawQuery.release();
            }

            @Override
            public List<String> call() throws Exception {
                // Only the cursor is closed per run. Releasing the query here would break the next
                // re-run.
                final Cursor _cursor = DBUtil.query(__db, _rawQuery, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item_1;
                        if (_cursor.isNull(0)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(0);
                        }
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }


    @Override
    public List<String> getAllSupportContactsProcessedNumber() {
        final String _sql = "SELECT processed_number FROM contacts WHERE isSignedUp = 3";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 0);
        // This runs the query synchronously, so it must not be called inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _rawQuery, false);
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
            // A one-shot query, so it is released together with the cursor.
            _rawQuery.release();
        }
    }


    @Override
    public LiveData<List<String>> getAppContactNameFiltered(String keyword, List<String> nodeIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(nodeIds, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 3 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        for (String _item : nodeIds) {
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Both tables are observed because the subquery reads subscriber. A change to either
        // re-runs the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts", "subscriber"}, new Callable<List<String>>() {
            @Override
            public void finalize() {
                _rawQuery.release();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _rawQuery, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item_1;
                        if (_cursor.isNull(0)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(0);
                        }
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }


    @Override
    public Cursor getAppContactsCursor(String query) {
        // The join here is on phoneNumber, and phoneNumber is returned under the alias
        // processed_number. Readers must not assume the column holds the contacts table's
        // processed_number. Requiring a non-null name and lookup_key drops subscribers with no
        // matching contact, despite the left join.
        final String _sql = "SELECT CONTACTS.name AS name,CONTACTS.phoneNumber AS processed_number,CONTACTS.lookup_key AS lookup_key,CONTACTS.photo_uri AS photo_uri FROM SUBSCRIBER LEFT JOIN CONTACTS ON SUBSCRIBER.number = CONTACTS.phoneNumber WHERE (CONTACTS.name LIKE ?" + " OR CONTACTS.phoneNumber LIKE ?) AND CONTACTS.name IS NOT NULL AND CONTACTS.lookup_key IS NOT NULL GROUP BY SUBSCRIBER.number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // Grouping by SUBSCRIBER.number gives at most one row per subscriber.
        return __db.query(_statement);
    }


    @Override
    public Cursor getAppContactsCursorExcludingSome(String query, String[] nodeIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT CONTACTS.name AS name,CONTACTS.processed_number AS processed_number,CONTACTS.lookup_key AS lookup_key,CONTACTS.photo_uri AS photo_uri FROM SUBSCRIBER LEFT JOIN CONTACTS ON SUBSCRIBER.number = CONTACTS.processed_number WHERE (CONTACTS.name LIKE ? OR CONTACTS.number LIKE ?) AND CONTACTS.name IS NOT NULL AND CONTACTS.lookup_key IS NOT NULL AND processed_number NOT IN (");
        final int _filtersParamsSize = nodeIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _filtersParamsSize);
        _stringBuilder.append(")GROUP BY SUBSCRIBER.number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // With two ids the query has 2 + 2 = 4 placeholders. The ids take slots 3 and 4.
        final int _argCount = 2 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        // A null id is bound as NULL, which makes the NOT IN test never true for any row.
        for (String _item : nodeIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.query(_statement);
    }


  /**
   * Paged list of contacts that have a subscriber row, match the pattern and have isSignedUp = 0.
   * It also carries each row's presence state, whether it starts an alphabetical section
   * (is_header) and whether its number is in block.
   */
  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getAppLivePagedFiltered(String query,
      List<String> processedNumbers) {
    // The CASE sets is_header to 1 for one contact per first letter of upper(ifnull(name,
    // number)): the one whose full upper-cased value sorts lowest. For example, with "adam",
    // "Alice" and "Bob", ADAM < ALICE, so adam heads A and Bob heads B. This subquery has its own
    // three pattern binds, separate from the outer four.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*, s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.phoneNumber in (SELECT number from subscriber) AND (c1.processed_number in (SELECT callerid from subscriber) OR c1.processed_number in (SELECT number from subscriber))            and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    final int _inputSize = processedNumbers.size();
    // Appends one comma-separated '?' per list element. With an empty list the clause reads "not
    // in ()", which SQLite accepts and which excludes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  and c1.phoneNumber not in (");
    final int _inputSize_1 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The join can match one contact to several subscriber rows through the three OR'd conditions.
    // The later "group by processed_number" collapses them back to one row per processed_number.
    _stringBuilder.append("))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked FROM contacts c inner join subscriber s on c.phoneNumber=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number  where (c.name like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR c.number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR processed_number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    final int _inputSize_2 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // Contacts with a null or empty name sort after all named ones. Named contacts sort by name,
    // ignoring ASCII case.
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // There are 3 pattern binds in the subquery and 4 in the outer query, and the list is used
    // four times. For example, two numbers give 7 + 4*2 = 15 arguments. Each list element adds
    // four bound variables, so SQLite's per-statement variable cap limits the list length. Under a
    // cap of 999, at most 248 elements fit.
    final int _argCount = 0 + 7 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The pattern is bound as given, with no wildcards added. Callers must include '%' themselves
    // for a substring match. A null pattern is bound as NULL, and "like NULL" is never true, so
    // only the exclusion clauses remain in force for those terms.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Indices 4 .. 3+n fill the subquery's processed_number list, then 4+n .. 3+2n fill its
    // phoneNumber list. A null element makes "not in" yield NULL for every value it does not
    // equal, so no row passes that clause.
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize;
    for (String _item_1 : processedNumbers) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    // For n = 2 the outer four pattern binds land on 8..11, right after the two subquery lists.
    // Then come the outer processed_number list at 12..13 and the phoneNumber list at 14..15.
    _argIndex_1 = 4 + _inputSize + _inputSize_1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 2;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1;
    for (String _item_2 : processedNumbers) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_2);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1 + _inputSize_2;
    for (String _item_3 : processedNumbers) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_3);
      }
      _argIndex_1++;
    }
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // block is observed along with contacts and subscriber because isBlocked is computed from
        // it. Without it, a block change would not refresh the loaded pages.
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","subscriber","block") {
          @Override
          @SuppressWarnings("deprecation")
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
            // Columns are looked up by name once per page. getColumnIndexOrThrow throws if a name
            // is missing, so the aliases subscriber_number, is_header, isBlocked and the
            // presencestate column must stay spelled this way in the SELECT.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
            final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
            // Capacity is the cursor's row count. A paged cursor holds one page, so this is the
            // page size rather than the whole result.
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryContactListItem _item;
              _item = new QueryContactListItem();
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
              if (cursor.isNull(_cursorIndexOfLookupKey)) {
                _item.lookupKey = null;
              } else {
                _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
              }
              if (cursor.isNull(_cursorIndexOfContactId)) {
                _item.contactId = null;
              } else {
                _item.contactId = cursor.getString(_cursorIndexOfContactId);
              }
              if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                _item.photoUri = null;
              } else {
                _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
              }
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              // Boolean columns are stored as integers and pass through RoomBoolIntConverter
              // rather than a null check. Only the text columns distinguish null.
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
              _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
              if (cursor.isNull(_cursorIndexOfPublicKey)) {
                _item.publicKey = null;
              } else {
                _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
              }
              if (cursor.isNull(_cursorIndexOfSeed)) {
                _item.seed = null;
              } else {
                _item.seed = cursor.getString(_cursorIndexOfSeed);
              }
              if (cursor.isNull(_cursorIndexOfDesignation)) {
                _item.designation = null;
              } else {
                _item.designation = cursor.getString(_cursorIndexOfDesignation);
              }
              if (cursor.isNull(_cursorIndexOfOfficeName)) {
                _item.officeName = null;
              } else {
                _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
              }
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsSignedUp);
              _item.isSignedUp = RoomBoolIntConverter.toBoolean(_tmp_2);
              if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                _item.profilePicture = null;
              } else {
                _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item.profileHash = null;
              } else {
                _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _item.email = null;
              } else {
                _item.email = cursor.getString(_cursorIndexOfEmail);
              }
              if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _item.phoneNumber = null;
              } else {
                _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
              }
              if (cursor.isNull(_cursorIndexOfSortOrder)) {
                _item.sortOrder = null;
              } else {
                _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
              }
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsBlocked);
              _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_3);
              // presencestate is read straight into an int with no null check, unlike the string
              // columns.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                _item.subscribeNumber = null;
              } else {
                _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
              }
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsHeader);
              _item.isHeader = RoomBoolIntConverter.toBoolean(_tmp_4);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }


  /**
   * Same filter, binds and ordering as the factory above, returned as a PagingSource. This SELECT
   * has no computed isBlocked column. The source is invalidated only by contacts and subscriber
   * changes.
   */
  @Override
  public PagingSource<Integer, QueryContactListItem> getAppLivePagedFilteredFlow(String query,
      List<String> processedNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*, s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.phoneNumber in (SELECT number from subscriber) AND (c1.processed_number in (SELECT callerid from subscriber) OR c1.processed_number in (SELECT number from subscriber))            and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  and c1.phoneNumber not in (");
    final int _inputSize_1 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The SQL text differs from the factory version only at this fragment, so the '?' positions
    // and the bind indices below are identical to it.
    _stringBuilder.append("))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header FROM contacts c inner join subscriber s on c.phoneNumber=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number  where (c.name like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR c.number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR processed_number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    final int _inputSize_2 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // For n list elements, argument count is 7 + 4n, as above. For example, an empty list gives 7.
    final int _argCount = 0 + 7 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize;
    for (String _item_1 : processedNumbers) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 2;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1;
    for (String _item_2 : processedNumbers) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_2);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1 + _inputSize_2;
    for (String _item_3 : processedNumbers) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_3);
      }
      _argIndex_1++;
    }
    // Only contacts and subscriber are observed here. A change in block alone does not invalidate
    // this source.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts","subscriber") {
      @Override
      @SuppressWarnings("deprecation")
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while(cursor.moveToNext()) {
          final QueryContactListItem _item;
          _item = new QueryContactListItem();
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
          if (cursor.isNull(_cursorIndexOfLookupKey)) {
            _item.lookupKey = null;
          } else {
            _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
          }
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _item.contactId = null;
          } else {
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
          }
          if (cursor.isNull(_cursorIndexOfPhotoUri)) {
            _item.photoUri = null;
          } else {
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
          }
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
          _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _item.publicKey = null;
          } else {
            _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          if (cursor.isNull(_cursorIndexOfSeed)) {
            _item.seed = null;
          } else {
            _item.seed = cursor.getString(_cursorIndexOfSeed);
          }
          if (cursor.isNull(_cursorIndexOfDesignation)) {
            _item.designation = null;
          } else {
            _item.designation = cursor.getString(_cursorIndexOfDesignation);
          }
          if (cursor.isNull(_cursorIndexOfOfficeName)) {
            _item.officeName = null;
          } else {
            _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
          }
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
          _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsSignedUp);
          _item.isSignedUp = RoomBoolIntConverter.toBoolean(_tmp_2);
          if (cursor.isNull(_cursorIndexOfProfilePicture)) {
            _item.profilePicture = null;
          } else {
            _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = cursor.getString(_cursorIndexOfEmail);
          }
          if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
          }
          if (cursor.isNull(_cursorIndexOfSortOrder)) {
            _item.sortOrder = null;
          } else {
            _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
          }
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsBlocked);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_3);
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
            _item.subscribeNumber = null;
          } else {
            _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
          }
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsHeader);
          _item.isHeader = RoomBoolIntConverter.toBoolean(_tmp_4);
          _result.add(_item);
        }
        return _result;
      }
    };
  }


  /**
   * processed_number of contacts whose number appears in subscriber and that match the pattern,
   * minus the excluded list, one per processed_number. There is no isSignedUp filter and no email
   * match. The name ordering matches the paged queries' ORDER BY.
   */
  @Override
  public LiveData<List<String>> getAppStableIdsFiltered(String query, List<String> processedNumbers) {
    // Here the list is used once, so the arguments are the three pattern binds then the list from
    // index 4. For example, three numbers give 3 + 3 = 6.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Same rule as the paged queries: a null element in the list filters out every row.
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    // The query reruns each time contacts or subscriber change while the LiveData is active. Every
    // rerun reuses this one statement with the arguments bound above, so a new pattern or list
    // needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts",
        "subscriber"}, new Callable<List<String>>() {
      // The statement is released only when this Callable is finalized, so it stays held for as
      // long as the LiveData holds the Callable.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        // The cursor is closed in the finally block even if reading a row throws, so a failed
        // rerun does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item ;
            // Nulls are kept as list entries rather than skipped, so the list size always equals
            // the row count.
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
    });
  }


  /**
   * Names of contacts whose processed_number is in block and that match the pattern, one per
   * processed_number, minus the excluded list. Observes contacts and block only.
   */
  @Override
  public LiveData<List<String>> getBlockedContactNameFiltered(String query,
      List<String> processedNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number in (SELECT number from block)and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Same layout as getAppStableIdsFiltered: three pattern binds at 1..3, then the list from
    // index 4.
    final int _argCount = 0 + 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts",
        "block"}, new Callable<List<String>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item ;
            // A contact with no name yields a null entry. Null and empty names sort at the end of
            // the list.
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
    });
  }


    /**
     * Builds a paged list of contacts tied to the block table, matched against sequence, with the
     * numbers in listToEvaluate left out. There is one row per phoneNumber. Presence comes from
     * subscriber, and isBlocked is a count of block rows with the same number.
     */
    @Override
    public DataSource.Factory<Integer, QueryContactListItem> getBlockedLivePagedFiltered(String sequence,
            List<String> listToEvaluate) {
        // The is_header CASE gives 1 to a contact whose processed_number belongs to the row with
        // the smallest upper-cased name within its first-letter group. The number stands in when
        // the name is null. The result is a header flag for one row per initial letter.
        StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.phoneNumber in (SELECT number from block) or c1.processed_number in (SELECT number from block)) and           ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and c1.phoneNumber not in (");
        final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(listToEvaluate, _stringBuilder,
                "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.phoneNumber=s.number where (phoneNumber in (SELECT number from block) or processed_number in (SELECT number from block))and (c.name like ",
                "?", " OR c.number like ");
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(")  and processed_number not in (");
        final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and phoneNumber not in (");
        final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") group by phoneNumber ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // The placeholders run in this order: three for sequence, the list twice, three more for
        // sequence, then the list twice again. The bindings below therefore fill 6 + 4n slots for
        // a list of n items. With n = 2 the layout is 1–3 sequence, 4–5 list, 6–7 list, 8–10
        // sequence, 11–12 list and 13–14 list, 14 in all.
        final int _argCount = android.support.v4.media.SharedTextHelpers.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null sequence is bound as SQL NULL rather than skipped, so every later index stays in
        // place. A LIKE against NULL is never true.
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            // No wildcards are added around sequence, so the caller's value is the whole LIKE
            // pattern.
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        // listToEvaluate must not be null, since iterating it here would throw. Null items inside
        // it are bound as SQL NULL.
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        for (String _item_1 : listToEvaluate) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // Binding resumes after the two list blocks, and the offset takes each block to span
        // _inputSize slots. With an empty list this lands on 4, so the second group of three
        // sequence slots follows the first group directly.
        _argIndex = 4 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 5 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 6 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        // The last two list blocks start at 7 + 2n and 7 + 3n. All four list blocks bind the same
        // values from listToEvaluate.
        _argIndex = 7 + _inputSize + _inputSize;
        for (String _item_2 : listToEvaluate) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : listToEvaluate) {
            if (_item_3 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // The statement is bound once, above, and shared by every DataSource this factory creates.
        // Each page re-runs the query with the same arguments.
        return new DataSource.Factory<Integer, QueryContactListItem>() {
            @Override
            public LimitOffsetDataSource<QueryContactListItem> create() {
                // Listing contacts, block and subscriber means a change to any of them invalidates
                // the source. The two booleans run the query without a wrapping transaction and
                // register the table observer right away.
                return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement,false,true,"contacts","block","subscriber") {
                    @Override
                    public List<QueryContactListItem> convertRows(Cursor _cursor) {
                        final int _cursorIndexOfNumber = a_2.d(_cursor, "number");
                        final int _cursorIndexOfName = a_2.d(_cursor, "name");
                        final int _cursorIndexOfLookupKey = a_2.d(_cursor, "lookup_key");
                        final int _cursorIndexOfContactId = a_2.d(_cursor, "contact_id");
                        final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo_uri");
                        final int _cursorIndexOfProcessedNumber = a_2.d(_cursor, "processed_number");
                        final int _cursorIndexOfIsFavorite = a_2.d(_cursor, "is_favourite");
                        final int _cursorIndexOfPublicKey = a_2.d(_cursor, "publicKey");
                        final int _cursorIndexOfSeed = a_2.d(_cursor, "seed");
                        final int _cursorIndexOfDesignation = a_2.d(_cursor, "designation");
                        final int _cursorIndexOfOfficeName = a_2.d(_cursor, "officeName");
                        final int _cursorIndexOfIsDeleted = a_2.d(_cursor, "isDeleted");
                        final int _cursorIndexOfIsSignedUp = a_2.d(_cursor, "isSignedUp");
                        final int _cursorIndexOfProfilePicture = a_2.d(_cursor, "profilePicture");
                        final int _cursorIndexOfProfileHash = a_2.d(_cursor, "profileHash");
                        final int _cursorIndexOfEmailId = a_2.d(_cursor, "email");
                        final int _cursorIndexOfPhoneNumber = a_2.d(_cursor, "phoneNumber");
                        final int _cursorIndexOfSortOrder = a_2.d(_cursor, "sortOrder");
                        final int _cursorIndexOfIsBlock = a_2.d(_cursor, "isBlocked");
                        final int _cursorIndexOfOnlineStatus = a_2.d(_cursor, "presencestate");
                        final int _cursorIndexOfIsHeader = a_2.d(_cursor, "is_header");
                        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final QueryContactListItem _item;
                            _item = new QueryContactListItem();
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _item.number = null;
                            } else {
                                _item.number = _cursor.getString(_cursorIndexOfNumber);
                            }
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _item.name = null;
                            } else {
                                _item.name = _cursor.getString(_cursorIndexOfName);
                            }
                            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                                _item.lookupKey = null;
                            } else {
                                _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                            }
                            if (_cursor.isNull(_cursorIndexOfContactId)) {
                                _item.contactId = null;
                            } else {
                                _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                            }
                            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                                _item.photoUri = null;
                            } else {
                                _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                            }
                            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                                _item.processedNumber = null;
                            } else {
                                _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                            }
                            final boolean _tmp;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            // Flag columns are stored as integers and turned into booleans through
                            // RoomBoolIntConverter.
                            _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
                            _item.isFavorite = _tmp;
                            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                                _item.publicKey = null;
                            } else {
                                _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                            }
                            if (_cursor.isNull(_cursorIndexOfSeed)) {
                                _item.seed = null;
                            } else {
                                _item.seed = _cursor.getString(_cursorIndexOfSeed);
                            }
                            if (_cursor.isNull(_cursorIndexOfDesignation)) {
                                _item.designation = null;
                            } else {
                                _item.designation = _cursor.getString(_cursorIndexOfDesignation);
                            }
                            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                                _item.officeName = null;
                            } else {
                                _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                            }
                            final boolean _tmp_2;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
                            _item.isDeleted = _tmp_2;
                            final boolean _tmp_4;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSignedUp);
                            _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
                            _item.isSignedUp = _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                                _item.profilePicture = null;
                            } else {
                                _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                            }
                            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                                _item.profileHash = null;
                            } else {
                                _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                            }
                            if (_cursor.isNull(_cursorIndexOfEmailId)) {
                                _item.email = null;
                            } else {
                                _item.email = _cursor.getString(_cursorIndexOfEmailId);
                            }
                            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                                _item.phoneNumber = null;
                            } else {
                                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                            }
                            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                                _item.sortOrder = null;
                            } else {
                                _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                            }
                            final boolean _tmp_6;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlock);
                            _tmp_6 = RoomBoolIntConverter.toBoolean(_tmp_7);
                            _item.isBlocked = _tmp_6;
                            _item.onlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
                            final boolean _tmp_8;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsHeader);
                            _tmp_8 = RoomBoolIntConverter.toBoolean(_tmp_9);
                            _item.isHeader = _tmp_8;
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }


    /**
     * Same shape as getBlockedLivePagedFiltered, but it filters on contacts.isBlocked=1 and
     * isSignedUp = 0. It joins subscriber by processed_number, groups by processed_number and
     * returns a PagingSource.
     */
    @Override
    public PagingSource<Integer, QueryContactListItem> getBlockedLivePagedFilteredFlow(String sequence,
            List<String> listToEvaluate) {
        StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.isBlocked=1 and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and c1.phoneNumber not in (");
        final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(listToEvaluate, _stringBuilder,
                "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where isBlocked=1  and (c.name like ",
                "?", " OR c.number like ");
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
        final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and phoneNumber not in (");
        final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Same 6 + 4n argument layout as the DataSource variant. With n = 3 that is 18 arguments.
        final int _argCount = android.support.v4.media.SharedTextHelpers.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        for (String _item_1 : listToEvaluate) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 5 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 6 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 7 + _inputSize + _inputSize;
        for (String _item_2 : listToEvaluate) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : listToEvaluate) {
            if (_item_3 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // Only contacts and subscriber are observed. This query never reads the block table, so a
        // change to block alone does not invalidate it.
        return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts", "subscriber") {
            @Override
            public List<QueryContactListItem> convertRows(Cursor _cursor) {
                final int _cursorIndexOfNumber = a_2.d(_cursor, "number");
                final int _cursorIndexOfName = a_2.d(_cursor, "name");
                final int _cursorIndexOfLookupKey = a_2.d(_cursor, "lookup_key");
                final int _cursorIndexOfContactId = a_2.d(_cursor, "contact_id");
                final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo_uri");
                final int _cursorIndexOfProcessedNumber = a_2.d(_cursor, "processed_number");
                final int _cursorIndexOfIsFavorite = a_2.d(_cursor, "is_favourite");
                final int _cursorIndexOfPublicKey = a_2.d(_cursor, "publicKey");
                final int _cursorIndexOfSeed = a_2.d(_cursor, "seed");
                final int _cursorIndexOfDesignation = a_2.d(_cursor, "designation");
                final int _cursorIndexOfOfficeName = a_2.d(_cursor, "officeName");
                final int _cursorIndexOfIsDeleted = a_2.d(_cursor, "isDeleted");
                final int _cursorIndexOfIsSignedUp = a_2.d(_cursor, "isSignedUp");
                final int _cursorIndexOfProfilePicture = a_2.d(_cursor, "profilePicture");
                final int _cursorIndexOfProfileHash = a_2.d(_cursor, "profileHash");
                final int _cursorIndexOfEmailId = a_2.d(_cursor, "email");
                final int _cursorIndexOfPhoneNumber = a_2.d(_cursor, "phoneNumber");
                final int _cursorIndexOfSortOrder = a_2.d(_cursor, "sortOrder");
                final int _cursorIndexOfIsBlock = a_2.d(_cursor, "isBlocked");
                final int _cursorIndexOfOnlineStatus = a_2.d(_cursor, "presencestate");
                final int _cursorIndexOfIsHeader = a_2.d(_cursor, "is_header");
                final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final QueryContactListItem _item;
                    _item = new QueryContactListItem();
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _item.number = null;
                    } else {
                        _item.number = _cursor.getString(_cursorIndexOfNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _item.name = null;
                    } else {
                        _item.name = _cursor.getString(_cursorIndexOfName);
                    }
                    if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                        _item.lookupKey = null;
                    } else {
                        _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                    }
                    if (_cursor.isNull(_cursorIndexOfContactId)) {
                        _item.contactId = null;
                    } else {
                        _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                    }
                    if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                        _item.photoUri = null;
                    } else {
                        _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                    }
                    if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                        _item.processedNumber = null;
                    } else {
                        _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                    }
                    final boolean _tmp;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
                    _item.isFavorite = _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                        _item.publicKey = null;
                    } else {
                        _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                    }
                    if (_cursor.isNull(_cursorIndexOfSeed)) {
                        _item.seed = null;
                    } else {
                        _item.seed = _cursor.getString(_cursorIndexOfSeed);
                    }
                    if (_cursor.isNull(_cursorIndexOfDesignation)) {
                        _item.designation = null;
                    } else {
                        _item.designation = _cursor.getString(_cursorIndexOfDesignation);
                    }
                    if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                        _item.officeName = null;
                    } else {
                        _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                    }
                    final boolean _tmp_2;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
                    _item.isDeleted = _tmp_2;
                    final boolean _tmp_4;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsSignedUp);
                    _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
                    _item.isSignedUp = _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                        _item.profilePicture = null;
                    } else {
                        _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                    }
                    if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                        _item.profileHash = null;
                    } else {
                        _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfEmailId)) {
                        _item.email = null;
                    } else {
                        _item.email = _cursor.getString(_cursorIndexOfEmailId);
                    }
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _item.phoneNumber = null;
                    } else {
                        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                        _item.sortOrder = null;
                    } else {
                        _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                    }
                    final boolean _tmp_6;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlock);
                    _tmp_6 = RoomBoolIntConverter.toBoolean(_tmp_7);
                    _item.isBlocked = _tmp_6;
                    _item.onlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
                    final boolean _tmp_8;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfIsHeader);
                    _tmp_8 = RoomBoolIntConverter.toBoolean(_tmp_9);
                    _item.isHeader = _tmp_8;
                    _result.add(_item);
                }
                return _result;
            }
        };
    }


    /**
     * Returns only processed_number for contacts whose processed_number is in block and matches
     * sequence, with listToEvaluate excluded. Rows follow the same name order as the paged
     * queries: null or empty names last, the rest by name ignoring case.
     */
    @Override
    public LiveData<List<String>> getBlockedStableIdsFiltered(String sequence, List<String> listToEvaluate) {
        StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number in (SELECT number from block)and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Three sequence slots come first, then one slot per list item. With n = 2, sequence fills
        // 1–3 and the list fills 4–5, five arguments in all. An empty list leaves exactly three.
        final int _argCount = _inputSize + 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The LiveData re-runs call() whenever contacts or block change, reusing the same bound
        // statement.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts","block"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // The cursor is closed in finally, so an exception while reading rows does not
                // leave it open.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmp;
                        // A NULL processed_number is kept as a null entry in the list rather than
                        // dropped.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result.add(_tmp);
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
   * Observable lookup by contact_id. It emits a new list each time the contacts table changes, and
   * an empty list when nothing matches.
   */
  @Override
  public LiveData<List<Contact>> getByContactId(String id) {
    final String _sql = "SELECT * FROM contacts where contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and "contact_id = NULL" is never true, so a null id gives an empty
    // list, not the rows whose contact_id is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only the contacts table is observed. A write to any other table will not refresh this
    // LiveData, even if it matters to the caller.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<Contact>>() {
      // The same bound statement is reused on every rerun of call(), so it is released only when
      // this callable is collected. Releasing it after the first run would break later refreshes.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Contact> call() throws Exception {
        // This runs on Room's query executor each time the tracker fires, so every refresh reads a
        // fresh cursor with the same bound argument.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up by name once per run. A missing column throws here, so
          // renaming a column in the entity without updating these strings fails at query time.
          final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
          // The list is presized from the row count. A cursor with no rows gives an empty list,
          // never null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            // Nullable text columns are checked with isNull first, so SQL NULL stays a Java null.
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _item.lookupKey = null;
            } else {
              _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _item.contactId = null;
            } else {
              _item.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _item.photoUri = null;
            } else {
              _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            final int _tmpIsFavorite;
            // Boolean columns are stored as integers and turned into booleans by the converter. No
            // isNull check is made here.
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _item.publicKey = null;
            } else {
              _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _item.seed = null;
            } else {
              _item.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _item.officeName = null;
            } else {
              _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
            // isSignedUp is kept as a raw int on Contact, with no boolean conversion.
            _item.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _item.profilePicture = null;
            } else {
              _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _item.profileHash = null;
            } else {
              _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.sortOrder = null;
            } else {
              _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final int _tmpIsBlocked;
            _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays open for the next refresh.
          _cursor.close();
        }
      }
    });
  }


  /**
   * Blocking lookup by phoneNumber. It returns the first matching row, or null when none matches.
   */
  @Override
  public Contact getByPhoneNumber(String newFlatNum) {
    final String _sql = "SELECT * FROM contacts where phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument matches no row, because "phoneNumber = NULL" is never true, so the method
    // then returns null.
    if (newFlatNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newFlatNum);
    }
    // A blocking query may not run inside a suspending transaction, and Room throws here if it
    // does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      final Contact _result;
      // Only the first row is read. The SQL has no ORDER BY, so when several rows share a
      // phoneNumber, which one comes back depends on SQLite's row order.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _result.lookupKey = null;
        } else {
          _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _result.contactId = null;
        } else {
          _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _result.photoUri = null;
        } else {
          _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _result.publicKey = null;
        } else {
          _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _result.seed = null;
        } else {
          _result.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _result.designation = null;
        } else {
          _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _result.officeName = null;
        } else {
          _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _result.profilePicture = null;
        } else {
          _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _result.profileHash = null;
        } else {
          _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _result.sortOrder = null;
        } else {
          _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
      } else {
        // The null result covers both "no row matched" and a null argument.
        _result = null;
      }
      return _result;
    } finally {
      // This is a one-shot query, so the cursor and the statement are both released here, even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Observable single-contact lookup by processed_number. It emits null while no row matches and
   * re-emits on every change to contacts.
   */
  @Override
  public LiveData<Contact> getContactByProcessedNumber(String processedNumber) {
    final String _sql = "SELECT * FROM contacts where processed_number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<Contact>() {
      @Override
      public void finalize() {
        // The statement is tied to the callable's lifetime, as in getByContactId, because every
        // refresh reuses it.
        _statement.release();
      }

      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
          final Contact _result;
          // When several rows share the processed_number, only the first one in SQLite's order is
          // emitted.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _result.number = null;
            } else {
              _result.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _result.lookupKey = null;
            } else {
              _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _result.contactId = null;
            } else {
              _result.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _result.photoUri = null;
            } else {
              _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _result.processedNumber = null;
            } else {
              _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _result.publicKey = null;
            } else {
              _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _result.seed = null;
            } else {
              _result.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _result.designation = null;
            } else {
              _result.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _result.officeName = null;
            } else {
              _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
            _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _result.profilePicture = null;
            } else {
              _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _result.profileHash = null;
            } else {
              _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.phoneNumber = null;
            } else {
              _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _result.sortOrder = null;
            } else {
              _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final int _tmpIsBlocked;
            _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement has to outlive this run.
          _cursor.close();
        }
      }
    });
  }


  /**
   * Despite its name, this matches on any of three columns. The one value is bound to all three
   * placeholders, so "123" matches a row whose number is "123" even if its processed_number is
   * different.
   */
  @Override
  public Contact getByProcessedNumber(String processedNumber) {
    final String _sql = "SELECT * FROM contacts where processed_number=? or phoneNumber=? or number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null value binds NULL to every placeholder, and no "= NULL" test is ever true, so the
    // result is then null.
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    // Each placeholder needs its own binding. Indices 1 to 3 follow the order of the columns in
    // the SQL.
    _argIndex = 2;
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    _argIndex = 3;
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    // This is a blocking call, so it may not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      final Contact _result;
      // The first row that matches any of the three columns wins. The query has no ORDER BY, so
      // when several rows match, which one is chosen is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _result.lookupKey = null;
        } else {
          _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _result.contactId = null;
        } else {
          _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _result.photoUri = null;
        } else {
          _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _result.publicKey = null;
        } else {
          _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _result.seed = null;
        } else {
          _result.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _result.designation = null;
        } else {
          _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _result.officeName = null;
        } else {
          _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _result.profilePicture = null;
        } else {
          _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _result.profileHash = null;
        } else {
          _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _result.sortOrder = null;
        } else {
          _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Fetches the contacts whose processed_number is in flatNum, one row per processed_number. Rows
   * with a real name come first, sorted case-insensitively by name.
   */
  @Override
  public List<Contact> getContactByFlatNumber(List<String> flatNum) {
    // The SQL is assembled at run time because the IN list grows with the size of the input.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT distinct * from contacts where processed_number IN(");
    // appends one placeholder per element and the rest of the query, returns the argument count
    final int _argCount = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNum, _stringBuilder,
        ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    // With three values, the IN list gets three placeholders and _argCount is 3, so the
    // statement's argument count matches the number of bindings made below.
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1. Binding in list order keeps each value on the placeholder
    // made for it, so flatNum must not change between building the SQL and this loop.
    int _argIndex = 1;
    for (String _item : flatNum) {
      // A null element binds NULL, which the IN test never matches, so that element adds a
      // placeholder but no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This is a blocking call, so it may not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      // Duplicate values in flatNum, or several rows with the same processed_number, still give
      // one result per processed_number because of the GROUP BY. SQLite picks which row's other
      // columns fill that result.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      // Rows arrive already sorted. For names "bob", null, "Alice" and "", the order is Alice,
      // bob, then the null and empty names in no fixed order between them.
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
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        _item_1.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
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
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        _item_1.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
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
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item_1.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and statement are released here, whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }


    /**
     * Counts only rows with isSignedUp = 0, not the whole table. An empty match still yields one
     * row holding 0, and the default of 0 covers a cursor with no rows.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public int getContactTableSize() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CONTACTS where isSignedUp = 0", 0);
        // Room's guard against running this blocking query inside a suspending transaction. Keep
        // it before the query so misuse fails before any database work.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * The same value is bound to all three placeholders so it can match number, processed_number
     * or phoneNumber. The bind count must equal the 3 given when the statement is created.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByNumber(String phoneNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            // Stays null when no row matches and when the matched contact_id is NULL, so callers
            // cannot tell these two apart.
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Has no LIMIT, so several rows can match, but only the first is read. SQLite gives no fixed
     * order between them.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByNumber(String phoneNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where phoneNumber=? or processed_number=? or number=?", 3);
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * A lookup on processed_number alone. With several matches, the first row returned wins.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByProcessedNumber(String number) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where processed_number=?", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * A lookup on the number column alone. With several matches, the first row returned wins.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByNumberCol(String number) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where number=?", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Matches processed_number only, so a raw or formatted number passed here finds nothing unless
     * it equals the processed form.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByFlatNumber(String flatNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id from contacts where processed_number=? LIMIT 1", 1);
        if (flatNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, flatNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Same three-column match as getContactIdByNumber, with the columns in a different order and
     * no LIMIT. Only the first returned row is used.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByPhoneNumber(String phoneNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id from contacts where number=? or phoneNumber=? or processed_number=?", 3);
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Despite the name, the list is matched against phoneNumber, not processed_number. Returns at
     * most one Contact per phoneNumber. Rows with a NULL or empty name go last, and the rest are
     * sorted by name ignoring case, e.g. "bob", "", "Alice" gives Alice, bob, then the unnamed
     * one.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public List<Contact> getContactPhoneNumbersByFlatNumber(List<String> flatNumbers) {
        StringBuilder stringBuilder = new StringBuilder("SELECT distinct * from contacts where phoneNumber IN(");
        // appends one placeholder per item plus the closing part, returns the argument count
        int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNumbers, stringBuilder,
                ") group by phoneNumber ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        String sql = stringBuilder.toString();
        // The statement's argument count must equal the placeholders appended above, or the
        // binding loop below goes out of range.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, _inputSize);
        // SQLite parameters are 1-based. This loop must visit the list in the same order the
        // placeholders were appended. An empty list produces "IN()", which SQLite accepts and
        // which matches no rows.
        int _argIndex = 1;
        for (String _item : flatNumbers) {
            // A null element binds NULL, which never matches inside IN, so it only takes up a
            // slot.
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * is not relied on.
            // Every listed column must exist in the contacts table.
            int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
            // Sized from the row count so the list does not regrow while filling.
            List<Contact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Contact _item2 = new Contact();
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item2.number = null;
                } else {
                    _item2.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item2.name = null;
                } else {
                    _item2.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item2.lookupKey = null;
                } else {
                    _item2.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item2.contactId = null;
                } else {
                    _item2.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item2.photoUri = null;
                } else {
                    _item2.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item2.processedNumber = null;
                } else {
                    _item2.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                // Read without an isNull check. A NULL here is read as 0 by SQLite cursors before
                // conversion.
                boolean isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
                _item2.isFavorite = isFavorite;
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item2.publicKey = null;
                } else {
                    _item2.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item2.seed = null;
                } else {
                    _item2.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item2.designation = null;
                } else {
                    _item2.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item2.officeName = null;
                } else {
                    _item2.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                _item2.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
                // Kept as the raw int, unlike the boolean flags around it, so values other than 0
                // and 1 survive. getContactTableSize relies on the value 0.
                _item2.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item2.profilePicture = null;
                } else {
                    _item2.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item2.profileHash = null;
                } else {
                    _item2.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item2.email = null;
                } else {
                    _item2.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item2.phoneNumber = null;
                } else {
                    _item2.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item2.sortOrder = null;
                } else {
                    _item2.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                _item2.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Matches the list against processed_number and returns every matching row, with no grouping
     * or ordering. Duplicate inputs do not duplicate rows, since IN is a set test.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public List<Contact> getContactsByFlatNumber(List<String> flatNumbers) {
        StringBuilder stringBuilder = new StringBuilder("SELECT * from contacts where processed_number IN (");
        // appends one placeholder per item plus the closing part, returns the argument count
        int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNumbers, stringBuilder, ")");
        String sql = stringBuilder.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, _inputSize);
        // 1-based and in list order, matching the placeholders appended above.
        int _argIndex = 1;
        for (String _item : flatNumbers) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
            // Field mapping is identical to getContactPhoneNumbersByFlatNumber. A column added to
            // Contact must be handled in both.
            List<Contact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Contact _item2 = new Contact();
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item2.number = null;
                } else {
                    _item2.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item2.name = null;
                } else {
                    _item2.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item2.lookupKey = null;
                } else {
                    _item2.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item2.contactId = null;
                } else {
                    _item2.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item2.photoUri = null;
                } else {
                    _item2.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item2.processedNumber = null;
                } else {
                    _item2.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                boolean isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
                _item2.isFavorite = isFavorite;
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item2.publicKey = null;
                } else {
                    _item2.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item2.seed = null;
                } else {
                    _item2.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item2.designation = null;
                } else {
                    _item2.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item2.officeName = null;
                } else {
                    _item2.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                _item2.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
                _item2.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item2.profilePicture = null;
                } else {
                    _item2.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item2.profileHash = null;
                } else {
                    _item2.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item2.email = null;
                } else {
                    _item2.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item2.phoneNumber = null;
                } else {
                    _item2.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item2.sortOrder = null;
                } else {
                    _item2.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                _item2.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * Checks phoneNumber and processed_number only, not the number column. LIMIT 1 returns an
     * arbitrary first match, and a contact with a NULL name reads the same as no contact.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactNameByPhoneNumberOrProcessNumber(String number) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE phoneNumber=? OR processed_number=? LIMIT 1", 2);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (number == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    /**
     * The five placeholders are, in order, two for the subscriber count subquery (number,
     * callerid) and three for the contacts WHERE clause (processed_number, phoneNumber, number).
     * All take the same value. contactPhoto prefers profilePicture and falls back to photo_uri.
     */
    @Override // com.solnetro.base.data.db.dao.ContactDao
    public LiveData<ContactDetailsItem> getContactDetailsByNumber(String number) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT c.name, c.isBlocked, c.number as contactNumber, COALESCE(c.profilePicture, c.photo_uri) as contactPhoto, c.processed_number as processedNumber, c.phoneNumber, s.presencestate, s.presencenote, s.last_online_time, c.is_favourite as isfavourite , (select count(*) from subscriber where number=? or callerid=?) as isSubscriber FROM contacts c LEFT JOIN subscriber s ON c.processed_number = s.number OR c.phoneNumber = s.callerid OR c.phoneNumber = s.number WHERE c.processed_number=? OR c.phoneNumber=? OR c.number=?", 5);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (number == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, number);
        }
        if (number == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, number);
        }
        if (number == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, number);
        }
        if (number == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, number);
        }
        // The callable re-runs whenever the subscriber or contacts table changes, so the statement
        // must outlive each query and is not released in call().
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"subscriber", "contacts"}, new Callable<ContactDetailsItem>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public ContactDetailsItem call() throws Exception {
                // The LEFT JOIN can return several rows for one contact (one per matching
                // subscriber), but only the first becomes the result.
                Cursor _cursor = DBUtil.query(ContactDao_BackUpDatabase_Impl.this.__db, statement, false);
                try {
                    // Stays null when no contact matches, and observers then receive null.
                    ContactDetailsItem _result = null;
                    if (_cursor.moveToFirst()) {
                        ContactDetailsItem _tmpResult = new ContactDetailsItem();
                        // Indices 0 to 10 follow the SELECT list order, so reordering or adding
                        // columns in the query must shift these indices too.
                        if (_cursor.isNull(0)) {
                            _tmpResult.name = null;
                        } else {
                            _tmpResult.name = _cursor.getString(0);
                        }
                        boolean isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(1));
                        _tmpResult.isBlocked = isBlocked;
                        if (_cursor.isNull(2)) {
                            _tmpResult.contactNumber = null;
                        } else {
                            _tmpResult.contactNumber = _cursor.getString(2);
                        }
                        if (_cursor.isNull(3)) {
                            _tmpResult.contactPhoto = null;
                        } else {
                            _tmpResult.contactPhoto = _cursor.getString(3);
                        }
                        if (_cursor.isNull(4)) {
                            _tmpResult.processedNumber = null;
                        } else {
                            _tmpResult.processedNumber = _cursor.getString(4);
                        }
                        if (_cursor.isNull(5)) {
                            _tmpResult.phoneNumber = null;
                        } else {
                            _tmpResult.phoneNumber = _cursor.getString(5);
                        }
                        // Read without an isNull check. When the LEFT JOIN finds no subscriber,
                        // SQLite cursors read the NULL as 0.
                        _tmpResult.presencestate = _cursor.getInt(6);
                        if (_cursor.isNull(7)) {
                            _tmpResult.presencenote = null;
                        } else {
                            _tmpResult.presencenote = _cursor.getString(7);
                        }
                        // Same as presencestate: a missing subscriber row reads as 0.
                        _tmpResult.last_online_time = _cursor.getLong(8);
                        boolean isfavourite = RoomBoolIntConverter.toBoolean(_cursor.getInt(9));
                        _tmpResult.isfavourite = isfavourite;
                        // The subquery returns a count, so any count above zero is converted here.
                        // For example, a count of 2 for two subscriber rows still yields one flag.
                        boolean isSubscriber = RoomBoolIntConverter.toBoolean(_cursor.getInt(10));
                        _tmpResult.isSubscriber = isSubscriber;
                        _result = _tmpResult;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed, and the statement stays bound for the next
                    // re-run.
                    _cursor.close();
                }
            }
        });
    }


  @Override
  public List<Contact> getContactsByNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where processed_number in(");
    // A null array throws NullPointerException here, before any SQL is built.
    final int _inputSize = nums.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or phoneNumber in(");
    final int _inputSize_1 = nums.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Rows sharing the same processed_number and phoneNumber pair come back once. SQLite takes the
    // remaining columns of that result from one row of the group, so which name or flags appear
    // for duplicates is not fixed. NOCASE folds only ASCII letters, so names in other scripts sort
    // by their raw characters.
    _stringBuilder.append(") group by processed_number, phoneNumber order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // Each input value is bound twice, once per IN list, so the statement takes twice nums.length
    // arguments. With three numbers, positions 1 to 3 fill the processed_number list and positions
    // 4 to 6 fill the phoneNumber list. Large arrays reach SQLite's limit on bound parameters
    // twice as fast as in the single-list queries.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based and must follow the order in which the placeholders were appended
    // to the SQL.
    int _argIndex = 1;
    for (String _item : nums) {
      // A null entry is bound as SQL NULL. NULL never equals anything inside IN, so a null entry
      // matches no row, not even rows whose column is NULL.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same values are bound a second time for the phoneNumber list
    _argIndex = 1 + _inputSize;
    for (String _item_1 : nums) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Room's check that this blocking read is not made from inside a suspending transaction. It
    // must come before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Column positions are resolved once by name before the loop, so each row is then read by
      // index. The names must match the contacts table exactly. For example, "is_favourite" keeps
      // that spelling even though the field is isFavorite.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      // The row count only sizes the list. A query with no matches yields an empty list, never
      // null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item_2;
        _item_2 = new Contact();
        // Each nullable text column is checked first so that a SQL NULL stays a Java null in the
        // entity.
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item_2.number = null;
        } else {
          _item_2.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_2.name = null;
        } else {
          _item_2.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item_2.lookupKey = null;
        } else {
          _item_2.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item_2.contactId = null;
        } else {
          _item_2.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item_2.photoUri = null;
        } else {
          _item_2.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item_2.processedNumber = null;
        } else {
          _item_2.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final boolean _tmp;
        final int _tmp_1;
        // Stored as an integer and turned into a boolean by RoomBoolIntConverter. There is no null
        // check, so a NULL column goes through whatever getInt returns for it.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item_2.isFavorite = _tmp;
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item_2.publicKey = null;
        } else {
          _item_2.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item_2.seed = null;
        } else {
          _item_2.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item_2.designation = null;
        } else {
          _item_2.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item_2.officeName = null;
        } else {
          _item_2.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
        _item_2.isDeleted = _tmp_2;
        // isSignedUp is copied as a raw int without the boolean converter, so it keeps any stored
        // value, not only 0 or 1.
        _item_2.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item_2.profilePicture = null;
        } else {
          _item_2.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item_2.profileHash = null;
        } else {
          _item_2.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_2.email = null;
        } else {
          _item_2.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item_2.phoneNumber = null;
        } else {
          _item_2.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item_2.sortOrder = null;
        } else {
          _item_2.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
        _item_2.isBlocked = _tmp_4;
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }


  @Override
  public List<Contact> getContactsByPhoneNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where phoneNumber in(");
    final int _inputSize = nums.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Grouping by phoneNumber alone merges rows that share a phone number even when their
    // processed_number differs. Only one of those rows' values is returned.
    _stringBuilder.append(") group by phoneNumber order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // One argument per element of nums, with no upper bound here. A very large array can exceed
    // SQLite's limit on bound parameters, and the statement then fails.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : nums) {
      // A null entry is bound as NULL and matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final boolean _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item_1.isFavorite = _tmp;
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
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
        _item_1.isDeleted = _tmp_2;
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
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
        _item_1.isBlocked = _tmp_4;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }


  @Override
  public List<Contact> getContactsByProcessedNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where processed_number in(");
    final int _inputSize = nums.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Grouping by processed_number alone merges rows that share it even when their phoneNumber
    // differs. Only one of those rows' values is returned.
    _stringBuilder.append(")  group by processed_number order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // One argument per element of nums. An empty array adds no arguments, and a null array throws
    // at nums.length above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : nums) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final boolean _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item_1.isFavorite = _tmp;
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
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
        _item_1.isDeleted = _tmp_2;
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
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
        _item_1.isBlocked = _tmp_4;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }


  @Override
  public List<Contact> getContactsBytId(final String t_id) {
    // There is no grouping or ORDER BY, so several rows with the same contact_id all come back, in
    // unspecified order.
    final String _sql = "SELECT * FROM contacts where contact_id=?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null t_id is bound as NULL. contact_id = NULL is never true, so the result is then an
    // empty list.
    if (t_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, t_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      // Same column mapping as the other queries. Keep all four in step when the contacts table
      // changes.
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item.lookupKey = null;
        } else {
          _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contactId = null;
        } else {
          _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item.photoUri = null;
        } else {
          _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final boolean _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item.isFavorite = _tmp;
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item.publicKey = null;
        } else {
          _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item.seed = null;
        } else {
          _item.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item.designation = null;
        } else {
          _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item.officeName = null;
        } else {
          _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
        _item.isDeleted = _tmp_2;
        _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item.profilePicture = null;
        } else {
          _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item.profileHash = null;
        } else {
          _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item.sortOrder = null;
        } else {
          _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final boolean _tmp_4;
        final int _tmp_5;
        // isBlocked, like isFavorite and isDeleted, is stored as an integer and converted by
        // RoomBoolIntConverter.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
        _item.isBlocked = _tmp_4;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }


  @Override
  public     List<Contact> getContactsBytIdList(List<String> contacts) {
    // Only rows with isSignedUp = 0 are selected. There is one placeholder per list entry, and a
    // null entry is bound as NULL, which no contact_id matches.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM contacts WHERE isSignedUp = 0 AND contact_id IN (");
    // appends the list's placeholders and the suffix, returns the number of placeholders
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(contacts, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Values bind in the list's iteration order, starting at index 1.
    int _argIndex = 1;
    for (String str : contacts) {
      if (str == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, str);
      }
      _argIndex++;
    }
    // Room throws if this blocking query runs on a thread that holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      // The list is presized to the row count, so it does not grow while rows are added.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item.lookupKey = null;
        } else {
          _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contactId = null;
        } else {
          _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item.photoUri = null;
        } else {
          _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        // Flag columns go through RoomBoolIntConverter and are read without a NULL check, unlike
        // the string columns.
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item.publicKey = null;
        } else {
          _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item.seed = null;
        } else {
          _item.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item.designation = null;
        } else {
          _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item.officeName = null;
        } else {
          _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        _item.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
        // isSignedUp stays the int stored in the column.
        _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item.profilePicture = null;
        } else {
          _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item.profileHash = null;
        } else {
          _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item.sortOrder = null;
        } else {
          _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        _item.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public LiveData<List<DirectorySearchContact>> getEmergencyContacts(String search) {
    // Only signed-up contacts match. The same pattern is bound to all three LIKE placeholders, so
    // the caller supplies any wildcards. A null search matches nothing.
    final String _sql = "SELECT email, processed_number as processedNumber, officeName, number as phoneNumber, isDeleted, name, designation, isSignedUp, photo_uri as photoUri FROM contacts WHERE isSignedUp = 1 AND (name like ? OR number like ? OR processed_number like ?)";
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<DirectorySearchContact>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectorySearchContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<DirectorySearchContact> _result = new ArrayList<DirectorySearchContact>(_cursor.getCount());
          // Columns are read by position, matching the SELECT list order 0 to 8. Reordering or
          // adding columns there means updating these indices.
          while(_cursor.moveToNext()) {
            final DirectorySearchContact _item;
            _item = new DirectorySearchContact();
            if (_cursor.isNull(0)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.officeName = null;
            } else {
              _item.officeName = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(3);
            }
            // isDeleted and isSignedUp are read as strings here, not converted to booleans.
            if (_cursor.isNull(4)) {
              _item.isDeleted = null;
            } else {
              _item.isDeleted = _cursor.getString(4);
            }
            if (_cursor.isNull(5)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(5);
            }
            if (_cursor.isNull(6)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(6);
            }
            if (_cursor.isNull(7)) {
              _item.isSignedUp = null;
            } else {
              _item.isSignedUp = _cursor.getString(7);
            }
            if (_cursor.isNull(8)) {
              _item.photoUri = null;
            } else {
              _item.photoUri = _cursor.getString(8);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays bound for the next run.
          _cursor.close();
        }
      }
    });
  }


  @Override
  public LiveData<List<Contact>> getFavContactLiveData() {
    // GROUP BY contact_id keeps one row per contact id. Since there is no aggregate, SQLite takes
    // the other columns from an arbitrary row of each group. NOCASE folds only ASCII letters.
    final String _sql = "SELECT * FROM CONTACTS WHERE is_favourite=1 GROUP BY contact_id order by name collate NOCASE asc";
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    // There are no arguments, so the pooled statement is acquired with zero placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, new Callable<List<Contact>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      // This runs again on every invalidation of CONTACTS and maps each row the same way as the
      // id-list query.
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _item.lookupKey = null;
            } else {
              _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _item.contactId = null;
            } else {
              _item.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _item.photoUri = null;
            } else {
              _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _item.publicKey = null;
            } else {
              _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _item.seed = null;
            } else {
              _item.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _item.officeName = null;
            } else {
              _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            _item.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
            _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _item.profilePicture = null;
            } else {
              _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _item.profileHash = null;
            } else {
              _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.sortOrder = null;
            } else {
              _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            _item.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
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
  public LiveData<List<String>> getFavoriteContactNameFiltered(String searchText,
      List<String> notInLs) {
    // The three LIKE placeholders all get searchText unchanged, so any % wildcards come from the
    // caller. A null searchText makes each LIKE NULL, and no rows match.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where is_favourite=1  and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    // Rows with a null or empty name sort after named ones, then by name ignoring ASCII case. Only
    // one name is returned per processed_number.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(notInLs, _stringBuilder,
        ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The three search placeholders come before the list. With two excluded numbers the count is
    // 5, and the list binds at indices 4 and 5.
    final int _argCount = _inputSize + 3;
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    // A null entry makes the NOT IN test NULL for every row, so the result is empty.
    for (String _item : notInLs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is released only when this callable is collected, because LiveData re-runs
    // call() each time the contacts table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
          // Only the cursor is closed; the bound statement is reused on the next run.
          _cursor.close();
        }
      }
    });
  }


  @Override
  public DataSource.Factory getFavoriteLivePagedFiltered(final String searchText,
      final List<String> excludeFavList) {
    // The inner subquery groups favourites by the first letter of the upper-cased name, or of the
    // number when the name is null. Within each letter it picks the row with the smallest such
    // value, and contacts whose processed_number matches one of those rows get is_header = 1.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.is_favourite=1 and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    // The same excludeFavList feeds all four exclusion lists, so each of the four size values
    // equals its length.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder, ")  and c1.phoneNumber not in (");
    // Besides closing the subquery, this appends the outer name LIKE placeholder, which is bound
    // at index 4 + 2n.
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(excludeFavList, _stringBuilder,
        "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.processed_number=s.number where is_favourite=1  and (c.name like ",
        "?", " OR c.number like ");
    // This adds the outer number and processed_number LIKE placeholders and opens the outer
    // processed_number exclusion list.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder, ")  and phoneNumber not in (");
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder,
        ")   group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // For a list of n entries the statement has 4n + 6 placeholders. In order: three search
    // patterns, the list twice, three search patterns again, then the list twice more. With n = 2
    // that is 14, and the last binding lands on index 14.
    final int _argCount = android.support.v4.media.SharedTextHelpers.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    for (String _item : excludeFavList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each block starts right after the previous one. These offsets must follow the placeholder
    // order of the built SQL, or values shift onto the wrong placeholders.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : excludeFavList) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // This is the second trio of search patterns, for the outer WHERE; with n = 2 they sit at
    // indices 8, 9 and 10.
    _argIndex = 4 + _inputSize + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5 + _inputSize + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6 + _inputSize + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The last two copies of the list serve the outer processed_number and phoneNumber exclusions;
    // with n = 2 they take indices 11-12 and 13-14.
    _argIndex = 7 + _inputSize + _inputSize;
    for (String _item_2 : excludeFavList) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 7 + _inputSize + _inputSize + _inputSize;
    for (String _item_3 : excludeFavList) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // The query reads contacts, block and subscriber, so a write to any of them invalidates
        // the paged source. Every data source this factory creates shares the one bound statement,
        // and nothing here releases it.
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","block","subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            // presencestate comes from a left join, so a contact with no subscriber row has NULL
            // there. is_header is computed by the query, not stored.
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryContactListItem _item;
              _item = new QueryContactListItem();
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
              if (cursor.isNull(_cursorIndexOfLookupKey)) {
                _item.lookupKey = null;
              } else {
                _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
              }
              if (cursor.isNull(_cursorIndexOfContactId)) {
                _item.contactId = null;
              } else {
                _item.contactId = cursor.getString(_cursorIndexOfContactId);
              }
              if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                _item.photoUri = null;
              } else {
                _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
              }
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              _item.isFavorite = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsFavorite));
              if (cursor.isNull(_cursorIndexOfPublicKey)) {
                _item.publicKey = null;
              } else {
                _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
              }
              if (cursor.isNull(_cursorIndexOfSeed)) {
                _item.seed = null;
              } else {
                _item.seed = cursor.getString(_cursorIndexOfSeed);
              }
              if (cursor.isNull(_cursorIndexOfDesignation)) {
                _item.designation = null;
              } else {
                _item.designation = cursor.getString(_cursorIndexOfDesignation);
              }
              if (cursor.isNull(_cursorIndexOfOfficeName)) {
                _item.officeName = null;
              } else {
                _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
              }
              _item.isDeleted = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsDeleted));
              // Here isSignedUp becomes a boolean, while the Contact queries keep it as the raw
              // int.
              _item.isSignedUp = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsSignedUp));
              if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                _item.profilePicture = null;
              } else {
                _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item.profileHash = null;
              } else {
                _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _item.email = null;
              } else {
                _item.email = cursor.getString(_cursorIndexOfEmail);
              }
              if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _item.phoneNumber = null;
              } else {
                _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
              }
              if (cursor.isNull(_cursorIndexOfSortOrder)) {
                _item.sortOrder = null;
              } else {
                _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
              }
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              // presencestate is kept as its raw int.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              _item.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }


  @Override
  public PagingSource<Integer, QueryContactListItem> getFavoriteLivePagedFilteredFlow(
      final String filterText, final List<String> hiddenNumberList) {
    // The CASE subquery marks a row as a section header when it has the smallest upper-cased name
    // among favourites that share its first character; the number is used when the name is null.
    // The outer query keeps favourites with isSignedUp = 0, one row per processed_number, with
    // nameless contacts sorted last.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.is_favourite=1 and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    // Each helper appends one placeholder per hidden number, then the following SQL fragments,
    // and returns the number of placeholders appended.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder, ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(hiddenNumberList,
        _stringBuilder,
        "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where is_favourite=1  and (c.name like ",
        "?", " OR c.number like ");
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder, ")  and phoneNumber not in (");
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _inputSizeWithFilters = _inputSize + 6;
    final int _argCount = android.support.v4.media.SharedTextHelpers.B(_inputSizeWithFilters, _inputSize_1,
        _inputSize_2, _inputSize_3);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // filterText goes straight into LIKE, so the caller must supply any % or _ wildcards. Without
    // them, LIKE is a whole-value match that ignores ASCII case. A null filterText makes each LIKE
    // yield NULL, so no row passes the filter.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Placeholders appear in this order in the SQL: three filter values in the header subquery,
    // the hidden list twice, three filter values in the outer WHERE, then the hidden list twice
    // more. Every offset below is computed from _inputSize alone, so it must equal
    // hiddenNumberList.size(). Each loop binds one value per element, and a different count would
    // make the ranges overlap or leave gaps.
    _argIndex = 1 + 3;
    for (String _item : hiddenNumberList) {
      // A null entry is bound as SQL NULL. Because x NOT IN a list that contains NULL is never
      // true, a single null in hiddenNumberList filters out every row that clause applies to.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + 3 + _inputSize;
    for (String _item_1 : hiddenNumberList) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Worked example with two hidden numbers: slots 1-3 are the filter, 4-5 and 6-7 the hidden
    // numbers, and 8, 9 and 10 the filter again. Slots 11-12 and 13-14 are the last two copies of
    // the list.
    _argIndex = 1 + 3 + _inputSize + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Equals 5 + 2 * _inputSize, the slot right after the previous one. The three outer filter
    // offsets are written differently but are consecutive.
    _argIndex = _inputSize + 5 + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // _inputSizeWithFilters is _inputSize + 6, so this is 6 + 2 * _inputSize, the last outer
    // filter slot.
    _argIndex = _inputSizeWithFilters + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Third copy of the hidden list, starting right after the last filter slot at 7 + 2 *
    // _inputSize.
    _argIndex = _inputSize + 7 + _inputSize;
    for (String _item_2 : hiddenNumberList) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // Fourth copy, starting at 7 + 3 * _inputSize.
    _argIndex = _inputSize + 7 + _inputSize + _inputSize;
    for (String _item_3 : hiddenNumberList) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // Room's paging source runs this statement with its own LIMIT and OFFSET for each page. It
    // invalidates the data when contacts or subscriber change, so every table the query reads must
    // stay in this list.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts", "subscriber") {
      @Override
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        // Columns are looked up by name because SELECT c.* leaves their positions to the contacts
        // table layout.
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        // presencestate comes from the left-joined subscriber row, so it is SQL NULL for contacts
        // that have no subscriber entry. Unlike the text columns, it is read without an isNull
        // check.
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        // The cursor holds one page, so this list is sized to that page, not to the whole table.
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryContactListItem _item_4;
          _item_4 = new QueryContactListItem();
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item_4.number = null;
          } else {
            _item_4.number = cursor.getString(_cursorIndexOfNumber);
          }
          if (cursor.isNull(_cursorIndexOfName)) {
            _item_4.name = null;
          } else {
            _item_4.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfLookupKey)) {
            _item_4.lookupKey = null;
          } else {
            _item_4.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
          }
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _item_4.contactId = null;
          } else {
            _item_4.contactId = cursor.getString(_cursorIndexOfContactId);
          }
          if (cursor.isNull(_cursorIndexOfPhotoUri)) {
            _item_4.photoUri = null;
          } else {
            _item_4.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
          }
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item_4.processedNumber = null;
          } else {
            _item_4.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          // Flag columns go through RoomBoolIntConverter, while text columns keep SQL NULL as Java
          // null.
          _item_4.isFavorite = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfFavorite));
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _item_4.publicKey = null;
          } else {
            _item_4.publicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          if (cursor.isNull(_cursorIndexOfSeed)) {
            _item_4.seed = null;
          } else {
            _item_4.seed = cursor.getString(_cursorIndexOfSeed);
          }
          if (cursor.isNull(_cursorIndexOfDesignation)) {
            _item_4.designation = null;
          } else {
            _item_4.designation = cursor.getString(_cursorIndexOfDesignation);
          }
          if (cursor.isNull(_cursorIndexOfOfficeName)) {
            _item_4.officeName = null;
          } else {
            _item_4.officeName = cursor.getString(_cursorIndexOfOfficeName);
          }
          _item_4.isDeleted = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfDeleted));
          _item_4.isSignedUp = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfSignedUp));
          if (cursor.isNull(_cursorIndexOfProfilePicture)) {
            _item_4.profilePicture = null;
          } else {
            _item_4.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item_4.profileHash = null;
          } else {
            _item_4.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _item_4.email = null;
          } else {
            _item_4.email = cursor.getString(_cursorIndexOfEmail);
          }
          if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _item_4.phoneNumber = null;
          } else {
            _item_4.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
          }
          if (cursor.isNull(_cursorIndexOfSortOrder)) {
            _item_4.sortOrder = null;
          } else {
            _item_4.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
          }
          _item_4.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfBlocked));
          _item_4.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          _item_4.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
          _result.add(_item_4);
        }
        return _result;
      }
    };
  }


  @Override
  public LiveData<List<String>> getFavoriteStableIdsFiltered(final String filterText,
      final List<String> hiddenNumberList) {
    // Uses the same LIKE filter and name ordering as the favourites paging query, but without the
    // isSignedUp filter or header logic. It returns one processed_number per contact_id.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT processed_number FROM contacts  where is_favourite=1  and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ") group by contact_id ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Three filter slots, then one slot per hidden number. For example, two hidden numbers give
    // slots 1-3 and 4-5, five arguments in total.
    final int _argCount = 3 + _inputSize + 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 1 + 3;
    for (String _item : hiddenNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same statement is re-run every time contacts changes. That is why it is released in
    // finalize rather than after call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release only once the callable is collected, since LiveData may call call() again after
      // any later change to contacts.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  public LiveData<List<Contact>> getLiveContactRawDevTools() {
    // Reads every column of every row with no filter, and re-emits on any change to contacts.
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _item.lookupKey = null;
            } else {
              _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _item.contactId = null;
            } else {
              _item.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _item.photoUri = null;
            } else {
              _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _item.processedNumber = null;
            } else {
              _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfFavorite));
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _item.publicKey = null;
            } else {
              _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _item.seed = null;
            } else {
              _item.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _item.officeName = null;
            } else {
              _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            _item.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfDeleted));
            // Contact keeps isSignedUp as the raw integer, unlike the boolean in
            // QueryContactListItem.
            _item.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _item.profilePicture = null;
            } else {
              _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _item.profileHash = null;
            } else {
              _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.sortOrder = null;
            } else {
              _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            _item.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfBlocked));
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
  public LiveData<String> getLiveProfileImage(final String receiverContact) {
    // profilePicture takes priority over photo_uri when both are set. The value may match any of
    // three columns, and only the first returned row is used, with no ORDER BY deciding which one.
    final String _sql = "SELECT COALESCE(profilePicture, photo_uri) as contactPhoto FROM contacts WHERE processed_number=? OR phoneNumber=? OR number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null receiverContact binds NULL, and = NULL matches nothing, so the LiveData emits null.
    if (receiverContact == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverContact);
    }
    _argIndex = 2;
    if (receiverContact == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverContact);
    }
    _argIndex = 3;
    if (receiverContact == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverContact);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          // No matching row and a matching row with both picture columns null both give null.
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  public String getNameByNumber(final String number) {
    // The outer SELECT has no FROM, so it always yields one row. It holds the first matching name,
    // or the input number itself when no contact matches or the name is null. A null number gives
    // null. When several contacts match, which name wins is unspecified.
    final String _sql = "SELECT COALESCE((SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1), ?) AS name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 3;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 4;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // This is a blocking query on the calling thread, and Room rejects it from inside a suspending
    // transaction.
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
      // The statement is used only once, so both the cursor and the statement are freed here, even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public String getNameByPhoneNumber(final String phoneNumber) {
    // Matches phoneNumber only. If several rows share it, which name comes back is unspecified.
    // The result is null for no match, a null name, or a null phoneNumber.
    final String _sql = "SELECT name FROM CONTACTS WHERE phoneNumber=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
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


  @Override
  public LiveData<List<ContactNameNumber>> getNameNumberPair() {
    // Columns are read by position 0-4 in SELECT order, so reordering or adding columns means
    // updating the indices below. Note that processed_number, not number, is what goes into
    // setNumber.
    final String _sql = "SELECT name,processed_number,phoneNumber,photo_uri,profilePicture from contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<ContactNameNumber>>() {
      @Override
      public List<ContactNameNumber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ContactNameNumber> _result = new ArrayList<ContactNameNumber>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactNameNumber _item;
            _item = new ContactNameNumber();
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            _item.setName(_tmpName);
            final String _tmpNumber;
            if (_cursor.isNull(1)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(1);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(2)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(2);
            }
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpPhoto_uri;
            if (_cursor.isNull(3)) {
              _tmpPhoto_uri = null;
            } else {
              _tmpPhoto_uri = _cursor.getString(3);
            }
            _item.setPhoto_uri(_tmpPhoto_uri);
            final String _tmpProfilePicture;
            if (_cursor.isNull(4)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(4);
            }
            _item.setProfilePicture(_tmpProfilePicture);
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
  public LiveData<List<String>> getNotBlockedContactNameFiltered(final String filterText,
      final List<String> hiddenNumberList) {
    // Keeps subscribers that are not in block, one name per processed_number, with nameless rows
    // last. The same filterText and hidden-number rules apply as in the favourites queries.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number not in (SELECT number from block)  and processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ")  group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize + 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // Hidden numbers start at slot 4, right after the three filter slots.
    _argIndex = 4;
    for (String _item : hiddenNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches block and subscriber as well as contacts, because a change in either table can add
    // or drop names.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts",
        "block",
        "subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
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


  // Builds a paged, filtered list of contacts whose phoneNumber is a subscriber and neither
  // phoneNumber nor processed_number is in block. Entries of publicKeys are excluded three times:
  // twice inside the is_header subquery and once in the outer filter.
  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getNotBlockedLivePagedFiltered(
      final String number, final List<String> publicKeys) {
    // The is_header subquery groups contacts by the first letter of upper(ifnull(name, number)).
    // It marks the one whose full uppercased value is smallest in its group. For example, "adam",
    // "Alice" and "bob" give ADAM, ALICE and BOB, so adam and bob are headers and Alice is not.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(publicKeys, _stringBuilder,
        ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.phoneNumber=s.number where phoneNumber not in (SELECT number from block)  and processed_number not in (SELECT number from block)  and phoneNumber in (SELECT number from subscriber) and (c.name like ",
        "?", " OR c.number like ");
    _stringBuilder.append("?").append(" OR phoneNumber like ").append("?").append(")  and phoneNumber not in (");
    // Rows with a null or empty name sort after every named row. Named rows sort
    // case-insensitively by name.
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ") group by phoneNumber ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The bind layout is: number at 1..3, the first key block, the second key block, number at
    // three more slots, then the last key block. _offset is the first slot after the two key
    // blocks. With two keys that is 1..3, 4..5, 6..7, 8..10 and 11..12, so _offset = 8.
    final int _offset = _inputSize + 6;
    // This count must equal the highest bind index. With two keys the sizes are 2, 8 and 2, giving
    // 12.
    final int _argCount = _inputSize_1 + _offset + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions follow the placeholder order of the built query
    int _argIndex = 1;
    // A null number is bound as SQL NULL. Under SQLite a LIKE against NULL is never true, so those
    // LIKE terms then match no row.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 3;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 4;
    for (String _item : publicKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The second block starts right after the first. Every offset below assumes each key block has
    // exactly one slot per entry of publicKeys, in list order.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : publicKeys) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // These three slots fill the name, number and phoneNumber LIKE terms of the outer WHERE.
    // Reordering the query text means moving these indexes with it.
    _argIndex = 4 + _inputSize + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = _inputSize + 5 + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = _offset + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // The last key block follows the three number slots, so with two keys it is 4 + 2 + 2 + 3 =
    // 11.
    _argIndex = _inputSize + 7 + _inputSize;
    for (String _item_2 : publicKeys) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // The data source is re-queried when any of these tables changes. block is listed because
        // the query reads it both in the filter and in the isBlocked count.
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","block","subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfPresencestate = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryContactListItem _item_3;
              _item_3 = new QueryContactListItem();
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item_3.number = null;
              } else {
                _item_3.number = cursor.getString(_cursorIndexOfNumber);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item_3.name = null;
              } else {
                _item_3.name = cursor.getString(_cursorIndexOfName);
              }
              if (cursor.isNull(_cursorIndexOfLookupKey)) {
                _item_3.lookupKey = null;
              } else {
                _item_3.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
              }
              if (cursor.isNull(_cursorIndexOfContactId)) {
                _item_3.contactId = null;
              } else {
                _item_3.contactId = cursor.getString(_cursorIndexOfContactId);
              }
              if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                _item_3.photoUri = null;
              } else {
                _item_3.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
              }
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item_3.processedNumber = null;
              } else {
                _item_3.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              // Boolean columns are read as integers and converted, with no null check, unlike the
              // string columns above.
              _item_3.isFavorite = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsFavorite));
              if (cursor.isNull(_cursorIndexOfPublicKey)) {
                _item_3.publicKey = null;
              } else {
                _item_3.publicKey = cursor.getString(_cursorIndexOfPublicKey);
              }
              if (cursor.isNull(_cursorIndexOfSeed)) {
                _item_3.seed = null;
              } else {
                _item_3.seed = cursor.getString(_cursorIndexOfSeed);
              }
              if (cursor.isNull(_cursorIndexOfDesignation)) {
                _item_3.designation = null;
              } else {
                _item_3.designation = cursor.getString(_cursorIndexOfDesignation);
              }
              if (cursor.isNull(_cursorIndexOfOfficeName)) {
                _item_3.officeName = null;
              } else {
                _item_3.officeName = cursor.getString(_cursorIndexOfOfficeName);
              }
              _item_3.isDeleted = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsDeleted));
              _item_3.isSignedUp = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsSignedUp));
              if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                _item_3.profilePicture = null;
              } else {
                _item_3.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item_3.profileHash = null;
              } else {
                _item_3.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _item_3.email = null;
              } else {
                _item_3.email = cursor.getString(_cursorIndexOfEmail);
              }
              if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _item_3.phoneNumber = null;
              } else {
                _item_3.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
              }
              if (cursor.isNull(_cursorIndexOfSortOrder)) {
                _item_3.sortOrder = null;
              } else {
                _item_3.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
              }
              _item_3.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              // presencestate comes from a left join on subscriber, and it is read with getInt
              // without a null check.
              _item_3.onlineStatus = cursor.getInt(_cursorIndexOfPresencestate);
              _item_3.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
              _result.add(_item_3);
            }
            return _result;
          }
        };
      }
    };
  }


  // PagingSource form of the filtered list. Blocking is decided by the contacts.isBlocked column
  // instead of the block table, and only contacts with isSignedUp = 0 are returned. publicKeys are
  // excluded four times: twice in the is_header subquery and twice in the outer filter.
  @Override
  public PagingSource<Integer, QueryContactListItem> getNotBlockedLivePagedFilteredFlow(
      final String number, final List<String> publicKeys) {
    // Here the header subquery also skips rows whose isBlocked is nonzero, so blocked contacts
    // never become a section header.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.isBlocked=0 and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(publicKeys, _stringBuilder,
        "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where isBlocked=0  and (c.name like ",
        "?", " OR c.number like ");
    // The outer search terms here are name, number and processed_number, and the join uses
    // processed_number. This differs from the DataSource variant, which uses phoneNumber.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and phoneNumber not in (");
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // With two keys the layout is 1..3 number, 4..5 and 6..7 keys, 8..10 number, 11..12 and 13..14
    // keys. The statement therefore needs 14 slots.
    final int _offset = _inputSize + 6;
    final int _argCount = android.support.v4.media.SharedTextHelpers.B(_offset, _inputSize_1, _inputSize_2, _inputSize_3);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions follow the placeholder order of the built query
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 3;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 4;
    for (String _item : publicKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 4 + _inputSize;
    for (String _item_1 : publicKeys) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 4 + _inputSize + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = _inputSize + 5 + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = _offset + _inputSize;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // _listStart marks the first of the two trailing key blocks. The second block begins
    // _inputSize slots later.
    final int _listStart = _inputSize + 7 + _inputSize;
    _argIndex = _listStart;
    for (String _item_2 : publicKeys) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = _listStart + _inputSize;
    for (String _item_3 : publicKeys) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // Only contacts and subscriber trigger invalidation, because this query never reads block.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts","subscriber") {
      @Override
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final int _cursorIndexOfPresencestate = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while(cursor.moveToNext()) {
          final QueryContactListItem _item_4;
          _item_4 = new QueryContactListItem();
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item_4.number = null;
          } else {
            _item_4.number = cursor.getString(_cursorIndexOfNumber);
          }
          if (cursor.isNull(_cursorIndexOfName)) {
            _item_4.name = null;
          } else {
            _item_4.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfLookupKey)) {
            _item_4.lookupKey = null;
          } else {
            _item_4.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
          }
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _item_4.contactId = null;
          } else {
            _item_4.contactId = cursor.getString(_cursorIndexOfContactId);
          }
          if (cursor.isNull(_cursorIndexOfPhotoUri)) {
            _item_4.photoUri = null;
          } else {
            _item_4.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
          }
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item_4.processedNumber = null;
          } else {
            _item_4.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          _item_4.isFavorite = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsFavorite));
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _item_4.publicKey = null;
          } else {
            _item_4.publicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          if (cursor.isNull(_cursorIndexOfSeed)) {
            _item_4.seed = null;
          } else {
            _item_4.seed = cursor.getString(_cursorIndexOfSeed);
          }
          if (cursor.isNull(_cursorIndexOfDesignation)) {
            _item_4.designation = null;
          } else {
            _item_4.designation = cursor.getString(_cursorIndexOfDesignation);
          }
          if (cursor.isNull(_cursorIndexOfOfficeName)) {
            _item_4.officeName = null;
          } else {
            _item_4.officeName = cursor.getString(_cursorIndexOfOfficeName);
          }
          _item_4.isDeleted = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsDeleted));
          _item_4.isSignedUp = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsSignedUp));
          if (cursor.isNull(_cursorIndexOfProfilePicture)) {
            _item_4.profilePicture = null;
          } else {
            _item_4.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item_4.profileHash = null;
          } else {
            _item_4.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _item_4.email = null;
          } else {
            _item_4.email = cursor.getString(_cursorIndexOfEmail);
          }
          if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _item_4.phoneNumber = null;
          } else {
            _item_4.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
          }
          if (cursor.isNull(_cursorIndexOfSortOrder)) {
            _item_4.sortOrder = null;
          } else {
            _item_4.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
          }
          _item_4.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
          _item_4.onlineStatus = cursor.getInt(_cursorIndexOfPresencestate);
          _item_4.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
          _result.add(_item_4);
        }
        return _result;
      }
    };
  }


  // Returns just the processed_number of each matching subscriber contact that is not blocked, in
  // the same name order as the paged list. The filter is name, number or processed_number LIKE
  // number, with publicKeys excluded once.
  @Override
  public LiveData<List<String>> getNotBlockedStableIdsFiltered(final String number,
      final List<String> publicKeys) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number not in (SELECT number from block)  and processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ")  group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Three slots for number plus one per key. With two keys that is 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 3);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 3;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 4;
    for (String _item : publicKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The callable re-runs each time contacts, block or subscriber changes. Each run closes its
    // own cursor, but the statement is shared across runs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts","block","subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _item_1;
            if (cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // The statement is released only when this callable is collected, because every re-query of
      // the LiveData binds through it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


  // Looks up a contact by any of three columns. Only the first returned row is used, and with no
  // ORDER BY, which of several matches that is is not fixed.
  @Override
  public String getProcessedNumberByNumber(final String newNumber) {
    final String _sql = "SELECT processed_number from contacts where phoneNumber=? or processed_number=? or number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (newNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newNumber);
    }
    _argIndex = 2;
    if (newNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newNumber);
    }
    _argIndex = 3;
    if (newNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newNumber);
    }
    // Room's guard against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No match and a NULL processed_number both give null, so callers cannot tell them apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Same rule as above for a match on phoneNumber alone: the first row wins, and no row or NULL
  // gives null.
  @Override
  public String getProcessedNumberByPhoneNumber(final String phoneNumber) {
    final String _sql = "SELECT processed_number from contacts where phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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


  // Lists contacts that still lack a profileHash but whose subscriber row carries an image hash. A
  // contact can appear once per subscriber row it joins.
  @Override
  public List<ContactNumberPicture> getSubscriberImageHash() {
    // A subscriber row matches on either its number or its callerid.
    final String _sql = "SELECT c.processed_number, s.subscriberimagehash FROM contacts c  join subscriber s on  c.processed_number=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number WHERE s.subscriberimagehash IS NOT NULL AND c.profileHash IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<ContactNumberPicture> _result = new ArrayList<ContactNumberPicture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactNumberPicture _item;
        _item = new ContactNumberPicture();
        final String _tmpProcessed_number;
        if (_cursor.isNull(0)) {
          _tmpProcessed_number = null;
        } else {
          _tmpProcessed_number = _cursor.getString(0);
        }
        _item.setProcessed_number(_tmpProcessed_number);
        final String _tmpSubscriberimagehash;
        if (_cursor.isNull(1)) {
          _tmpSubscriberimagehash = null;
        } else {
          _tmpSubscriberimagehash = _cursor.getString(1);
        }
        _item.setSubscriberimagehash(_tmpSubscriberimagehash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row. Returned ids follow the order of contactList.
  @Override
  public List<Long> insertAll(final List<Contact> contactList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflict handling on duplicate keys is whatever the insertion adapter was built with.
      final List<Long> _result = __insertionAdapterOfContact.insertAndReturnIdsList(contactList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }


  // Reads isBlocked from the first contact whose processed_number or phoneNumber equals number. A
  // number with no contact row reports false.
  @Override
  public boolean isBlockedContact(final String number) {
    final String _sql = "select isBlocked from contacts WHERE processed_number = ? OR phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // With several matching rows, only the first row's flag counts.
      if(_cursor.moveToFirst()) {
        _result = RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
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
  public LiveData<Boolean> isBlockedContactLive(final String processed_number) {
    // The one argument is matched against both processed_number and phoneNumber, so either stored
    // form of a number finds the row.
    final String _sql = "select isBlocked from contacts WHERE processed_number = ? OR phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and "= NULL" never matches. The LiveData then emits null.
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    _argIndex = 2;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    // The query re-runs whenever the contacts table is invalidated, so the value follows later
    // blocking and favorite writes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<Boolean>() {
      // The statement outlives any single call(), because the query can re-run many times. It is
      // only released when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        Boolean _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Only the first matching row counts. The value is null when no row matches or isBlocked
          // is NULL, and any nonzero value means true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            if (_tmp_1 != null) {
              _result = _tmp_1 != 0;
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }


  @Override
  public boolean isContact(final String processed_number) {
    // COUNT(*) always yields one row. A number stored in either column counts as a contact.
    final String _sql = "SELECT COUNT(*) FROM CONTACTS WHERE processed_number=? OR phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    _argIndex = 2;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    // This blocking read must not be made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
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
  public List<String> isContactExists() {
    // Returns every row's processed_number, NULLs included. There is no ORDER BY, so the order is
    // not fixed, and the list is empty when the table is empty.
    final String _sql = "SELECT processed_number FROM CONTACTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
      _statement.release();
    }
  }


  @Override
  public boolean isContactExistsByContactId(final String contactId) {
    // Matches contact_id only. A null id binds NULL and always counts zero.
    final String _sql = "SELECT COUNT(*) FROM CONTACTS WHERE contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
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
  public boolean isContactExistsByProcessedNumber(final String number) {
    // Unlike isContact, this ignores phoneNumber.
    final String _sql = "SELECT COUNT(*) FROM CONTACTS WHERE processed_number=?";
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
      final boolean _result;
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
  public String lookUpKeyByprocessed_number(final String processed_number) {
    // With LIMIT 1 and no ORDER BY, the row picked among several matches is not fixed. Null comes
    // back both for no match and for a NULL lookup_key, and callers cannot tell the two apart.
    final String _sql = "SELECT lookup_key FROM CONTACTS WHERE processed_number=? OR phoneNumber=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    _argIndex = 2;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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


  @Override
  public void removeFromFavoriteListByLookUpKey(final String lookup_key) {
    __db.assertNotSuspendingTransaction();
    // The statement's SQL is set where it is prepared. This method only binds placeholder 1 to the
    // key.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavoriteListByLookUpKey.acquire();
    int _argIndex = 1;
    if (lookup_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookup_key);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back. The statement is released either way.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromFavoriteListByLookUpKey.release(_stmt);
    }
  }


  @Override
  public void removeFromFavoriteListByProcessedNumber(final String processed_number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavoriteListByProcessedNumber.acquire();
    int _argIndex = 1;
    if (processed_number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, processed_number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromFavoriteListByProcessedNumber.release(_stmt);
    }
  }


  @Override
  public void replaceModifiedContact(final String phoneNumber, final String name,
      final String lookUpKey, final String contactId, final String photoUri,
      final String processedNumber, final int isFavorite) {
    __db.assertNotSuspendingTransaction();
    // Binding order must follow the shared statement's placeholders. Positions 1 to 6 are
    // phoneNumber, name, lookUpKey, contactId, photoUri and processedNumber. Position 7 is the
    // favorite flag and position 8 is contactId again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReplaceModifiedContact.acquire();
    int _argIndex = 1;
    if (phoneNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (lookUpKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookUpKey);
    }
    _argIndex = 4;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    _argIndex = 5;
    if (photoUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photoUri);
    }
    _argIndex = 6;
    if (processedNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, processedNumber);
    }
    _argIndex = 7;
    // The flag goes in as an integer, so callers pass 0 or 1.
    _stmt.bindLong(_argIndex, isFavorite);
    _argIndex = 8;
    // contactId is bound a second time at position 8. Reordering the parameters must keep both
    // positions in step.
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReplaceModifiedContact.release(_stmt);
    }
  }


  @Override
  public List<Contact> searchAllFavoriteContact(final String searchTerm) {
    // searchTerm is bound as-is, so callers add their own % wildcards. Without them LIKE matches
    // whole values only, case-insensitively for ASCII. GROUP BY contact_id gives one row per
    // contact, and SQLite takes the other columns from one row of the group. Names that are NULL
    // or '' sort last. For example, "bob", NULL, "Alice" and "" order as Alice, bob, then the two
    // blanks.
    final String _sql = "SELECT * FROM CONTACTS WHERE is_favourite=1 AND (name like  ?  OR processed_number like ?) GROUP BY contact_id ORDER BY  (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null term binds NULL, and LIKE NULL never matches, so the result is empty.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop. A missing column fails here
      // rather than partway through the rows.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item.lookupKey = null;
        } else {
          _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contactId = null;
        } else {
          _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item.photoUri = null;
        } else {
          _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        // The boolean columns are read as ints and passed through RoomBoolIntConverter. isSignedUp
        // below keeps its raw int.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item.publicKey = null;
        } else {
          _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item.seed = null;
        } else {
          _item.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item.designation = null;
        } else {
          _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item.officeName = null;
        } else {
          _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item.profilePicture = null;
        } else {
          _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item.profileHash = null;
        } else {
          _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item.sortOrder = null;
        } else {
          _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public Cursor searchAllGroupedContact(final String name) {
    // This is the same grouping and ordering as searchAllFavoriteContact without the favorite
    // filter, returned as an open cursor. The caller owns it and must close it.
    final String _sql = "SELECT * FROM CONTACTS WHERE name like  ?  OR processed_number like ? GROUP BY contact_id ORDER BY  (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }


  @Override
  public List<Contact> searchContact(final String processed_number, final String query) {
    // Rows whose processed_number equals the first argument are left out. Because "<> ?" is never
    // true against NULL, a null first argument returns nothing. Rows with a NULL processed_number
    // are always dropped too. Grouping by processed_number keeps one row per number, not per
    // contact.
    final String _sql = "SELECT * FROM CONTACTS WHERE processed_number <> ? AND ( name like ? OR processed_number like ? OR number like ? )GROUP BY processed_number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    _argIndex = 2;
    // The same query string fills the name, processed_number and number patterns.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item.lookupKey = null;
        } else {
          _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contactId = null;
        } else {
          _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item.photoUri = null;
        } else {
          _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item.publicKey = null;
        } else {
          _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item.seed = null;
        } else {
          _item.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item.designation = null;
        } else {
          _item.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item.officeName = null;
        } else {
          _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item.profilePicture = null;
        } else {
          _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item.profileHash = null;
        } else {
          _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item.sortOrder = null;
        } else {
          _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public Cursor searchContactCursor(final String processed_number, final String query) {
    // This is the cursor form of searchContact, with the same filter and order. The caller must
    // close the returned cursor.
    final String _sql = "SELECT * FROM CONTACTS WHERE processed_number <> ? AND ( name like ? OR processed_number like ? OR number like ? )GROUP BY processed_number ORDER BY  (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (processed_number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processed_number);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }


  @Override
  public Cursor searchFavoriteContacts(final String searchTerm) {
    // There is no GROUP BY, so one contact can appear more than once. Blank names get no special
    // rule. SQLite sorts NULL before any text in ASC order, so NULL names come first here.
    final String _sql = "SELECT * FROM CONTACTS WHERE is_favourite=1 AND (name LIKE ? OR processed_number LIKE ?)ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }


  @Override
  public void updateAllContactBlockedStatus(final List<String> blockedNumbers) {
    // There is no WHERE, so every row is rewritten. A row becomes 1 if its processed_number or
    // phoneNumber is in the list and 0 otherwise, which replaces the whole blocked set at once.
    // For ["a","b"] there are four placeholders, and "a","b" are bound twice.
    final StringBuilder _stringBuilder = com.google.android.gms.internal.mlkit_vision_face.a_2.p(__db,
        "UPDATE contacts SET isBlocked = CASE WHEN processed_number IN (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(blockedNumbers, _stringBuilder,
        ") OR phoneNumber IN (");
    final String _sql = com.google.android.gms.internal.mlkit_vision_face.a_2.o(blockedNumbers, _stringBuilder,
        ") THEN 1 ELSE 0 END");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Null entries bind NULL, which IN never matches. Duplicate entries do no harm.
    for (String _item : blockedNumbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // the second IN list starts right after the first one's placeholders
    _argIndex = 1 + _inputSize;
    for (String _item_1 : blockedNumbers) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The statement is compiled per call, because the placeholder count depends on the list size.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void updateBlockedStatus(final List<String> numbers) {
    // This only sets isBlocked to 1 for matches. It never clears other rows, unlike
    // updateAllContactBlockedStatus.
    final StringBuilder _stringBuilder = com.google.android.gms.internal.mlkit_vision_face.a_2.p(__db,
        "UPDATE contacts SET isBlocked = 1 WHERE processed_number IN (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(numbers, _stringBuilder,
        ") OR phoneNumber IN (");
    final String _sql = com.google.android.gms.internal.mlkit_vision_face.a_2.o(numbers, _stringBuilder, ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : numbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // the second IN list starts right after the first one's placeholders
    _argIndex = 1 + _inputSize;
    for (String _item_1 : numbers) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void updateFav(final String processed_number, final int isFavourite) {
    __db.assertNotSuspendingTransaction();
    // Placeholder 1 takes the flag and placeholder 2 takes the number, so swapping them would
    // match against the wrong value. Only processed_number is bound, not phoneNumber.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFav.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isFavourite);
    _argIndex = 2;
    if (processed_number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, processed_number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFav.release(_stmt);
    }
  }


    @Override
    public void updateFavUsingContactId(final String contactId, final int status) {
        // This fails fast if called from inside a coroutine-based Room transaction, where a
        // blocking write on this thread could deadlock.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavUsingContactId.acquire();
        int _argIndex = 1;
        // The bind order follows the placeholders in the shared SQL: status is first and contactId
        // is second, whatever the parameter order.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (contactId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactId);
        }
        // The transaction starts only after binding, so a binding failure never leaves a
        // transaction open.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction comes before release, so the statement returns to the pool only after
            // the write has committed or rolled back.
            __db.endTransaction();
            __preparedStmtOfUpdateFavUsingContactId.release(_stmt);
        }
    }


    @Override
    public void updateNameWithRandomName(final String randomName, final String processedNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameWithRandomName.acquire();
        int _argIndex = 1;
        if (randomName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, randomName);
        }
        _argIndex = 2;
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
            __preparedStmtOfUpdateNameWithRandomName.release(_stmt);
        }
    }


    @Override
    public void updatePhoneNumber(final String phoneNumber, final String processedNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhoneNumber.acquire();
        int _argIndex = 1;
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 2;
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
            __preparedStmtOfUpdatePhoneNumber.release(_stmt);
        }
    }


    @Override
    public void updateProfilePicture(final String contactId, final String profilePicture,
            final String profileHash) {
        __db.assertNotSuspendingTransaction();
        // Placeholders are bound as picture, hash, then contactId. This order follows the SQL, not
        // the method signature, so reordering the parameters must not reorder the binds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePicture.acquire();
        int _argIndex = 1;
        if (profilePicture == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profilePicture);
        }
        _argIndex = 2;
        if (profileHash == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileHash);
        }
        _argIndex = 3;
        if (contactId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProfilePicture.release(_stmt);
        }
    }


    @Override
    public void updateSingleBlockedStatus(final String processedNumber, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleBlockedStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        // The same processedNumber fills both placeholder 2 and placeholder 3. The shared SQL must
        // therefore have exactly three placeholders, with status first.
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        _argIndex = 3;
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
            __preparedStmtOfUpdateSingleBlockedStatus.release(_stmt);
        }
    }


    @Override
    public void updateUnBlockedStatus(final List<String> values) {
        // The same values are bound twice: once for processed_number, once for phoneNumber
        final StringBuilder _stringBuilder = a_2.p(__db,
                "UPDATE contacts SET isBlocked = 0 WHERE processed_number IN (");
        // _inputSize is the offset for the second IN list. It must equal the number of
        // placeholders in the first list, which the first loop fills with values.size() entries.
        final int _inputSize = a_2.c(values, _stringBuilder, ") OR phoneNumber IN (");
        final String _sql = a_2.o(values, _stringBuilder, ")");
        // The SQL text depends on the list length, so it is compiled for each call instead of
        // coming from a shared, pooled statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : values) {
            // A null item binds as NULL. Inside IN, NULL never matches, so that item blocks and
            // unblocks nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // For example, with three values the first loop fills indexes 1 to 3 and this loop fills 4
        // to 6.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : values) {
            if (_item_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public int delete(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, so a contact with no matching row gives 0
            // rather than an error.
            _total += __deletionAdapterOfContact.handle(contact);
            __db.setTransactionSuccessful();
            // The return inside try still passes through finally, so the transaction is ended
            // before the count reaches the caller.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public long insert(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned id is the new row id from SQLite.
            long _result = __insertionAdapterOfContact.insertAndReturnId(contact);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public int update(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The return value is the number of rows changed, so 0 means no stored row matched
            // this contact's key.
            _total += __updateAdapterOfContact.handle(contact);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public List<Contact> getContactsBytId(final String contactId, final String phoneNo) {
        final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Both columns are compared with =. If contactId or phoneNo is null, the comparison is
        // never true in SQL, so the result is an empty list.
        final String _sql = "SELECT * FROM contacts where contact_id=? AND processed_number=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }
        _argIndex = 2;
        if (phoneNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, phoneNo);
        }
        // The check runs after binding but before the query touches the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name before the loop, so changes to the
            // column order in the table do not affect mapping.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
            // The list is presized to the row count, so rows are appended without the list
            // growing.
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Contact _item;
                _item = new Contact();
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item.number = null;
                } else {
                    _item.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item.lookupKey = null;
                } else {
                    _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item.contactId = null;
                } else {
                    _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item.photoUri = null;
                } else {
                    _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item.processedNumber = null;
                } else {
                    _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                final int _tmp;
                // Boolean columns are stored as integers and are read without a null check, unlike
                // the text columns, which keep null as null.
                _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item.publicKey = null;
                } else {
                    _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item.seed = null;
                } else {
                    _item.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item.designation = null;
                } else {
                    _item.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item.officeName = null;
                } else {
                    _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
                // isSignedUp is kept as the raw integer, not converted to a boolean, so values
                // other than 0 and 1 pass through unchanged.
                _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item.profilePicture = null;
                } else {
                    _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item.profileHash = null;
                } else {
                    _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item.sortOrder = null;
                } else {
                    _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
                _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

}
