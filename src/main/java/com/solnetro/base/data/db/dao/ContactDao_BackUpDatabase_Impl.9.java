/*
 * Looks up rows of the contacts table and turns each one into a new Contact object. Three methods
 * match an array of numbers against processed_number, phoneNumber or both, and one matches a
 * single contact_id. Each call builds its SQL, acquires a RoomSQLiteQuery sized to its
 * placeholders, and binds the values at 1-based positions, with null elements bound as SQL NULL.
 * It then runs the query through AppUtils.copyWindowedCursor against the shared RoomDatabase and
 * copies every column into a Contact. The cursor and statement are freed in a finally block, and
 * the methods share nothing but that database, so they can be called in any order.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.privacy.PrivacyProtocol;
import app.privacy.PrivacyUtils;
import app.privacy2.AppUtils;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here only reads, and each call owns its statement and cursor from acquire until its
 * finally block, so no query state is kept on the instance between calls.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  /**
   * The only field and the only thing shared across calls: it is used for the transaction-thread
   * assertion and handed to copyWindowedCursor for every query.
   */
  private final RoomDatabase __db;

  /**
   * The database is stored as given; a null would surface only on the first query, as a
   * NullPointerException from assertNotSuspendingTransaction.
   */
  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns contacts whose processed_number or whose phoneNumber equals any value in nums, one row
   * per distinct (processed_number, phoneNumber) pair, sorted by name ignoring ASCII case. The
   * same array feeds both IN lists, so its values are bound twice. A null array throws
   * NullPointerException at nums.length before any SQL runs.
   */
  @Override
  public List<Contact> getContactsByNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where processed_number in(");
    // This count sets how many placeholders go into the first IN list. The total given to acquire
    // must equal the placeholders written, or the binding loops below will not line up with the
    // statement's slots.
    final int _inputSize = nums.length;
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or phoneNumber in(");
    final int _inputSize_1 = nums.length;
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize_1);
    // In SQLite each distinct pair yields one row, and for columns outside the group by the values
    // come from one row of that group, not a row this code picks. A row with a NULL
    // processed_number can still appear here through a matching phoneNumber. NOCASE folds only
    // ASCII letters, so "alice" sorts before "Bob".
    _stringBuilder.append(") group by processed_number, phoneNumber order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // Worked example: nums = {"a","b","c"} gives 0 + 3 + 3 = 6 arguments. Slots 1 to 3 belong to
    // the processed_number list and slots 4 to 6 to the phoneNumber list.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding positions are 1-based in RoomSQLiteQuery, so the first value goes to slot 1, not 0.
    int _argIndex = 1;
    for (String _item : nums) {
      // A null element is bound as SQL NULL. Because NULL never equals anything inside IN, such an
      // element matches no row, not rows whose column is NULL.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same values are bound a second time for the phoneNumber list
    _argIndex = 1 + _inputSize;
    // After the first loop _argIndex already equals 1 + _inputSize, so the reset just before this
    // loop leaves it unchanged. With the three-element example this pass writes slots 4, 5 and 6,
    // in the same order as the array.
    for (String _item_1 : nums) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The Room check runs before the cursor is opened, so a call from inside a suspending
    // transaction fails before the query runs. The acquired statement is not released on that
    // path, because the try block has not started yet.
    __db.assertNotSuspendingTransaction();
    // From this point the statement and the cursor must both be freed, which the finally block
    // below does whether the mapping succeeds or throws.
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _stmt, false);
    try {
      // Column positions are looked up by name once, before any row is read, and then reused for
      // every row. All four methods repeat the same 19 names, so a renamed or added column must be
      // changed in each of them.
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
      // The list is presized to the cursor's row count. With no matching rows the loop never runs
      // and an empty list is returned, never null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item_2;
        _item_2 = new Contact();
        // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
        // null explicitly rather than depending on how getString treats NULL.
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
        // The column is spelled is_favourite while the field is isFavorite. No isNull check is
        // made, so for a NULL the value depends on the cursor's getInt before
        // RoomBoolIntConverter.toBoolean turns it into the field's boolean.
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
        // isSignedUp is copied as a raw int, with no converter and no NULL check, unlike the three
        // flags that go through RoomBoolIntConverter.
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
        // isBlocked follows the same getInt-then-convert path as isFavorite and isDeleted.
        _item_2.isBlocked = _tmp_4;
        // Rows are appended in cursor order, so the list keeps the SQL ordering by name.
        _result.add(_item_2);
      }
      // Returning from inside try still runs the finally block first, so the cursor and statement
      // are freed before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. release hands the RoomSQLiteQuery
      // back to Room's pool, so _stmt must not be used after this block.
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Returns contacts whose phoneNumber equals any value in nums, one row per phoneNumber, sorted
   * by name ignoring ASCII case. Unlike getContactsByNumber the values are bound once, so the
   * argument count equals nums.length. A null array throws at nums.length.
   */
  @Override
  public List<Contact> getContactsByPhoneNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where phoneNumber in(");
    final int _inputSize = nums.length;
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize);
    // Grouping only by phoneNumber means two contacts sharing a phone number come back as one
    // Contact, whose other fields come from one of the grouped rows.
    _stringBuilder.append(") group by phoneNumber order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // Worked example: nums = {"x","y"} gives 0 + 2 = 2 arguments, filled as slot 1 = "x" and slot
    // 2 = "y".
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : nums) {
      // A null element is bound as NULL and matches nothing, since phoneNumber IN (NULL) is never
      // true.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The statement's lifetime now depends on the finally block below, which closes the cursor and
    // releases the statement on every exit.
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _stmt, false);
    try {
      // This is the same name list as in the other methods. The mapping below only reads these
      // positions and never looks up a column by name inside the loop.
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
      // The result is presized to the row count and is empty, not null, when nothing matches.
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
        // The favourite flag is read without an isNull check and converted to boolean by
        // RoomBoolIntConverter.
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
        // isSignedUp stays an int, copied straight from the cursor.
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
        // Rows are added in the order SQLite returned them, so the name ordering is kept.
        _result.add(_item_1);
      }
      // The finally block frees the cursor and statement before this list reaches the caller.
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Returns contacts whose processed_number equals any value in nums, one row per
   * processed_number, sorted by name ignoring ASCII case. Rows with a NULL processed_number can
   * never match the IN list, so none appear. A null array throws at nums.length.
   */
  @Override
  public List<Contact> getContactsByProcessedNumber(final String[] nums) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from contacts where processed_number in(");
    final int _inputSize = nums.length;
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize);
    // If several contacts share a processed_number, only one Contact is built for them, with its
    // other columns taken from one row of the group.
    _stringBuilder.append(")  group by processed_number order by name collate NOCASE asc");
    final String _sql = _stringBuilder.toString();
    // Worked example: nums = {"p"} gives one argument bound at slot 1, and an array of n values
    // gives n slots numbered 1 to n.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : nums) {
      // A null element is bound as NULL and matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Both the statement and this cursor are freed in the finally block, including when a column
    // lookup or a read throws.
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _stmt, false);
    try {
      // The names are resolved once per query, and the row loop below only uses these positions.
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
      // The list starts at the cursor's count and ends up empty when no row matches.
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
        // The flag is read with getInt and no NULL check, then mapped through
        // RoomBoolIntConverter.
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
        // The raw int is kept here, while isDeleted just above is converted to boolean.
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
        // Rows are appended in cursor order, so the result follows the name sort.
        _result.add(_item_1);
      }
      // The finally block runs before the list is handed back.
      return _result;
    } finally {
      // The cursor is closed and then the pooled statement is released, after which _stmt must not
      // be reused.
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Returns every contact row whose contact_id equals t_id. There is no group by and no order by,
   * so duplicate ids all come back, in the order SQLite yields them. The SQL is fixed, so exactly
   * one argument slot is acquired.
   */
  @Override
  public List<Contact> getContactsBytId(final String t_id) {
    final String _sql = "SELECT * FROM contacts where contact_id=?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null t_id is bound as NULL, and contact_id = NULL is never true in SQL, so a null id
    // returns an empty list rather than rows with a NULL contact_id.
    if (t_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, t_id);
    }
    __db.assertNotSuspendingTransaction();
    // The try block opened next guarantees that this cursor and the statement are freed.
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _stmt, false);
    try {
      // These are the same 19 column names as the array lookups, resolved once before the row
      // loop.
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
      // An id with no rows yields an empty list, not null.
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
        // The favourite flag is converted from its int form by RoomBoolIntConverter, with no NULL
        // check.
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
        // As in the other methods, isSignedUp keeps its integer value.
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
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
        _item.isBlocked = _tmp_4;
        // Each row becomes its own Contact, so rows sharing a contact_id give separate,
        // equal-keyed objects.
        _result.add(_item);
      }
      // The return happens only after the finally block has closed the cursor and released the
      // statement.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool, so no reference to either
      // may outlive this call.
      _cursor.close();
      _stmt.release();
    }
  }
}
