/*
 * Implements ContactDao against the contacts table of a Room database: lookups by processed
 * number, phone number or contact id; searches that return Contact lists or raw cursors; and
 * updates to the favourite and blocked flags. Every method works through the one RoomDatabase held
 * in __db. Reads that return a value bind their arguments into a RoomSQLiteQuery, read the cursor
 * from AppUtils.copyWindowedCursor, and then close and release both in finally. Writes bind into a
 * shared or freshly compiled statement and run it inside a transaction. Cursor-returning methods
 * hand the open cursor to the caller, and isBlockedContactLive returns LiveData that reruns its
 * query while observed.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.PrivacyUtils;

import app.privacy2.AppUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  // Database behind every query and write here; it supplies transactions, the invalidation tracker
  // and statement compilation.
  private final RoomDatabase __db;

  // Compiled write statement reused across calls: it is taken with acquire and handed back with
  // release in the matching method's finally block, so it is returned even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavoriteListByProcessedNumber;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavoriteListByLookUpKey;

  // Shared statement for replaceModifiedContact, which binds eight arguments into it in a fixed
  // order.
  private final SharedSQLiteStatement __preparedStmtOfReplaceModifiedContact;

  // Shared statement for updateFav, whose first argument is the flag value and whose second is the
  // number.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFav;

  // Returns LiveData for the isBlocked flag of the first contact whose processed_number or
  // phoneNumber equals the argument. The value is null if no row matches or the column is NULL;
  // otherwise it is the column read as a boolean.
  @Override
  public LiveData<Boolean> isBlockedContactLive(final String processed_number) {
    // One argument is bound to both placeholders, so a number stored in either column matches.
    final String _sql = "select isBlocked from contacts WHERE processed_number = ? OR phoneNumber=?";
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
    // Listing "contacts" makes the invalidation tracker rerun call() whenever that table changes
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<Boolean>() {
      // The query can run many times during the LiveData's life, so the statement cannot be
      // released after one call; it is released only when this Callable is finalized by the
      // garbage collector.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        Boolean _result = null;
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          // Only the first row is read; an empty cursor leaves _result null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            // This gives three outcomes: a NULL column stays null, 0 becomes false, and any other
            // value such as 1 becomes true.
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

  // Counts contacts whose processed_number or phoneNumber equals the argument, and converts that
  // count to a boolean.
  @Override
  public boolean isContact(final String processed_number) {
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
    // Room's guard against running this blocking query inside a suspending transaction; it comes
    // before the query is run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final boolean _result;
      // COUNT(*) yields one row even when nothing matches, so the count (0 for no match) is what
      // reaches the converter; the false branch covers only a cursor with no rows.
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
      // The query object is released only after the cursor is closed, and both happen even if
      // reading throws.
      _statement.release();
    }
  }

  // Despite its name, returns every processed_number in the table rather than a yes or no.
  @Override
  public List<String> isContactExists() {
    final String _sql = "SELECT processed_number FROM CONTACTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // NULL values become null entries, and the query has no DISTINCT, so the list may hold
        // nulls and repeats.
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

  // Checks for a row by contact_id alone, converting the count through RoomBoolIntConverter.
  @Override
  public boolean isContactExistsByContactId(final String contactId) {
    final String _sql = "SELECT COUNT(*) FROM CONTACTS WHERE contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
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

  // Matches processed_number only, unlike isContact, which also checks phoneNumber.
  @Override
  public boolean isContactExistsByProcessedNumber(final String number) {
    final String _sql = "SELECT COUNT(*) FROM CONTACTS WHERE processed_number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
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

  // Returns the lookup_key of one contact matching by processed_number or phoneNumber. With
  // several matches, LIMIT 1 without ORDER BY leaves open which row is used.
  @Override
  public String lookUpKeyByprocessed_number(final String processed_number) {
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
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // The result is null both when nothing matches and when the matched lookup_key is NULL, so
        // callers cannot tell these two cases apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the shared favourite-removal statement with the lookup key as its only argument.
  @Override
  public void removeFromFavoriteListByLookUpKey(final String lookup_key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavoriteListByLookUpKey.acquire();
    int _argIndex = 1;
    if (lookup_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookup_key);
    }
    // Even this single update runs in a transaction: if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromFavoriteListByLookUpKey.release(_stmt);
    }
  }

  // Same flow as the lookup-key variant, with processed_number as the only bound argument.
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

  // Binds the seven parameters at positions 1 to 7 and contactId again at 8, so the shared
  // statement's SQL must have eight placeholders in exactly this order; reordering the parameters
  // means changing that SQL to match.
  @Override
  public void replaceModifiedContact(final String phoneNumber, final String name,
      final String lookUpKey, final String contactId, final String photoUri,
      final String processedNumber, final int isFavorite) {
    __db.assertNotSuspendingTransaction();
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
    // isFavorite is a primitive, so it has no null case and is widened to long for binding.
    _argIndex = 7;
    _stmt.bindLong(_argIndex, isFavorite);
    // contactId is bound a second time, at the last position, after the flag.
    _argIndex = 8;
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

  // Returns favourite contacts whose name or processed_number matches searchTerm with SQL LIKE.
  // Wildcards must already be in the string, for example "%ann%"; a bare "ann" matches only the
  // exact text, ignoring ASCII case.
  @Override
  public List<Contact> searchAllFavoriteContact(final String searchTerm) {
    // GROUP BY contact_id keeps one row per contact, with columns taken from one of its grouped
    // rows. The CASE puts named contacts first. Example: names "bob", "", "Alice" and NULL come
    // out as Alice, bob, then the blank and NULL rows.
    final String _sql = "SELECT * FROM CONTACTS WHERE is_favourite=1 AND (name like  ?  OR processed_number like ?) GROUP BY contact_id ORDER BY  (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Each column index is looked up by name once before the loop, so the column order of SELECT
      // * does not matter to the mapping.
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
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        // Each row gets a fresh Contact filled field by field, with SQL NULL kept as Java null for
        // the text columns.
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
        // The flag columns isFavorite, isDeleted and isBlocked have no null check and go through
        // RoomBoolIntConverter.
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
        // isSignedUp is copied as a raw int, with no boolean conversion.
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

  // Runs the same grouped, named-first search as searchAllFavoriteContact, without the favourite
  // filter, and returns the open cursor; the caller must close it.
  @Override
  public Cursor searchAllGroupedContact(final String name) {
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

  // Returns contacts whose name, processed_number or number matches query with LIKE, excluding
  // rows whose processed_number equals the first argument. If that argument is null,
  // "processed_number <> NULL" is never true in SQL, so no rows come back.
  @Override
  public List<Contact> searchContact(final String processed_number, final String query) {
    // GROUP BY processed_number gives one row per distinct processed number, so two entries
    // sharing a number appear once. The ordering then puts named rows first, sorted by name
    // ignoring case.
    final String _sql = "SELECT * FROM CONTACTS WHERE processed_number <> ? AND ( name like ? OR processed_number like ? OR number like ? )GROUP BY processed_number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The first placeholder takes the number to exclude, and the next three all take query.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Column lookup and row mapping match searchAllFavoriteContact field for field.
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

  // Runs the same query as searchContact, binding arguments in the same order, but returns the
  // open cursor unmapped; the caller must close it.
  @Override
  public Cursor searchContactCursor(final String processed_number, final String query) {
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

  // Favourite search without GROUP BY, so a contact with several rows can appear more than once.
  // It sorts by name alone, and SQLite places NULL names before all others in ascending order.
  @Override
  public Cursor searchFavoriteContacts(final String searchTerm) {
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

  // Rewrites isBlocked from a list of numbers. The CASE sets it to 1 for a row whose
  // processed_number or phoneNumber is in the list, and to 0 for any other row the statement
  // updates.
  @Override
  public void updateAllContactBlockedStatus(final List<String> blockedNumbers) {
    // The SQL text is assembled from fragments around two IN lists, whose sizes depend on
    // blockedNumbers; the bindings below must fill exactly the placeholders this produces.
    final StringBuilder _stringBuilder = com.google.android.gms.internal.mlkit_vision_face.a_2.p(__db,
        "UPDATE contacts SET isBlocked = CASE WHEN processed_number IN (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(blockedNumbers, _stringBuilder,
        ") OR phoneNumber IN (");
    final String _sql = com.google.android.gms.internal.mlkit_vision_face.a_2.o(blockedNumbers, _stringBuilder,
        ") THEN 1 ELSE 0 END");
    // The statement is compiled on each call because its placeholder count follows the list
    // length, so it cannot be a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each number is bound once for the processed_number list. Example: for ["111","222"], "111"
    // goes to position 1 and "222" to position 2; when _inputSize is 2, the second loop binds them
    // again at 3 and 4.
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
    // Changes to every affected row are committed together, or rolled back together if
    // executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isBlocked to 1 for rows whose processed_number or phoneNumber is in numbers. Unlike
  // updateAllContactBlockedStatus, it never writes 0, so numbers left out of the list keep their
  // current flag.
  @Override
  public void updateBlockedStatus(final List<String> numbers) {
    final StringBuilder _stringBuilder = com.google.android.gms.internal.mlkit_vision_face.a_2.p(__db,
        "UPDATE contacts SET isBlocked = 1 WHERE processed_number IN (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(numbers, _stringBuilder,
        ") OR phoneNumber IN (");
    final String _sql = com.google.android.gms.internal.mlkit_vision_face.a_2.o(numbers, _stringBuilder, ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Numbers are bound in list order, once for each IN list; a null entry is bound as NULL, which
    // an SQL IN list never matches.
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
    // Same commit-or-roll-back pattern as the other writes; this statement has no shared release
    // step because it is compiled per call.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the favourite flag for the contact matching processed_number, through the shared
  // statement.
  @Override
  public void updateFav(final String processed_number, final int isFavourite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFav.acquire();
    int _argIndex = 1;
    // The flag goes to the first placeholder and the number to the second; swapping them would
    // bind the number where the flag belongs.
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
}
