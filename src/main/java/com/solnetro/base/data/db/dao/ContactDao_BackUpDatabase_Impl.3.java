/*
 * Reads contacts from a Room database and turns each row into a Contact or QueryContactListItem.
 * Every query follows the same path. It acquires a RoomSQLiteQuery, binds its arguments, runs it
 * against the single __db handle, and maps the cursor into objects by resolving column indexes
 * once and then copying field by field. The one-shot reads close the cursor and release the
 * statement in a finally block. The LiveData and paged queries keep their statement alive, because
 * Room reruns it whenever the observed tables change. The paged search assembles its SQL at run
 * time, because the exclusion list sets how many placeholders it needs and is written into the
 * query four times.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.PrivacyProtocol;
import app.privacy.PrivacyUtils;

import app.privacy2.AppUtils;

public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  /**
   * The database every query runs against. It is also reached from the anonymous LiveData callable
   * and the paged data sources through accessDatabase.
   */
  private final RoomDatabase __db;

  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Static accessor that lets the anonymous Callable and LimitOffsetDataSource subclasses below
   * reach the enclosing instance's __db.
   */
  private static RoomDatabase accessDatabase(ContactDao_BackUpDatabase_Impl impl) {
    return impl.__db;
  }

  @Override
  public List<Contact> getAllContactsByLookUpKey(String lookupKey) {
    // Returns every row whose lookup_key equals the argument. There is no ORDER BY or GROUP BY, so
    // rows come back in SQLite's order and contacts sharing a key each become their own Contact.
    final String _sql = "SELECT * FROM CONTACTS WHERE lookup_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and lookup_key = NULL is never true, so a null argument yields an
    // empty list rather than an error.
    if (lookupKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lookupKey);
    }
    // Room's check that this blocking read is not issued from inside a suspending transaction. It
    // must run before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop, so each row is read by index.
      // These names have to match the CONTACTS columns exactly, including the spelling
      // is_favourite.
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
      // The list is presized to the row count. No matches give an empty list, never null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        // Each text column is checked for NULL first, so a missing value becomes a Java null
        // instead of going through getString.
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
        // Flag columns are read with getInt and no null check, then turned into booleans by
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
        // isSignedUp is copied as a raw int here, unlike the converted flags around it. The same
        // column drives the isSignedUp = 1 and isSignedUp = 0 filters in the other queries.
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
      // Closing the cursor and returning the statement to Room's pool happens even if mapping
      // throws. The returned list no longer depends on the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllContactsCursor() {
    // GROUP BY processed_number collapses contacts that share a processed number into one row, and
    // the survivors are ordered by name ignoring case.
    final String _sql = "SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The open cursor is handed straight to the caller, who has to close it. This method neither
    // closes the cursor nor releases the statement.
    return __db.query(_statement);
  }

  @Override
  public LiveData<List<Contact>> getAllContactsLive() {
    // Same SQL as getAllContactsCursor, but mapped into Contact objects and observed for changes.
    final String _sql = "SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns this callable whenever the CONTACTS table changes while the
    // LiveData is active, so one statement is executed many times.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Each run opens a fresh cursor on the shared database through accessDatabase.
        final Cursor _cursor = AppUtils.copyWindowedCursor(
            ContactDao_BackUpDatabase_Impl.accessDatabase(ContactDao_BackUpDatabase_Impl.this), _statement, false);
        try {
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
          // The mapping is identical to getAllContactsByLookUpKey, so a column change has to be
          // made in both places.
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
          // Only the cursor is closed after each run. The statement stays acquired for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is finalized. Releasing it after the
        // first run would leave later reruns without their query.
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getAllEmergencyContactsProcessedNumber() {
    // Collects the processed_number of every row with isSignedUp = 1. There is no grouping, so a
    // number stored on several rows appears several times.
    final String _sql = "SELECT processed_number FROM contacts WHERE isSignedUp = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so it is read by position 0. A NULL processed_number is
        // kept in the list as a null entry.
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

  /**
   * Builds a paged, searchable list of contacts with isSignedUp = 0. It leaves out numbers in
   * removeExclusions, and each row carries presence data, a blocked count and a section-header
   * flag. The statement is bound once here and reused for every page.
   */
  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getAllLivePagedFiltered(final String name,
      final List<String> removeExclusions) {
    // The CASE subquery takes the matching, non-excluded contacts. For each it derives value as
    // the uppercased name, or the number when name is NULL, and header as the first character of
    // value; for example, a name of "maria" gives value "MARIA" and header "M". It then groups by
    // header and keeps a group where value equals the group minimum, and is_header is 1 for a
    // contact whose processed_number comes out of that grouping.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    // _inputSize and _inputSize_1 are used below as the widths of the first two exclusion blocks
    // when binding positions are computed. They have to equal the number of placeholders these
    // calls write.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(removeExclusions, _stringBuilder,
        ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(removeExclusions, _stringBuilder,
        ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked FROM contacts c left join subscriber s on  c.processed_number=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number where (c.name like ",
        "?", " OR c.number like ");
    // The outer filter tests name, number, processed_number and email against the same pattern.
    // Its four placeholders sit after both exclusion blocks of the subquery.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    // The two outer NOT IN lists take one placeholder per exclusion. A null removeExclusions
    // throws NullPointerException no later than this size() call.
    final int _inputSize_2 = removeExclusions.size();
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = removeExclusions.size();
    PrivacyProtocol.appendPlaceholders(_stringBuilder, _inputSize_3);
    // Only contacts not signed up are listed, one row per processed number. Rows with a null or
    // empty name go last, and the rest are ordered by name ignoring case.
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Seven single arguments plus four copies of the exclusion list
    final int _argCount = android.support.v4.media.a_2.B(7 + _inputSize, _inputSize_1, _inputSize_2, _inputSize_3);
    // The bindings below are made once. The same bound statement is then shared by every data
    // source the factory creates, so later changes to name or removeExclusions have no effect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // name is bound unchanged into LIKE, so the caller supplies any % or _ wildcards. A null name
    // binds NULL, and LIKE NULL is never true, so no row passes the name filters.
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
    // Placeholders are bound in the order they appear in the SQL. The order is three name slots,
    // two exclusion blocks, four name slots, then two more exclusion blocks.
    _argIndex = 4;
    for (String _item : removeExclusions) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With _inputSize and _inputSize_1 both equal to 2, the first block fills positions 4 and 5
    // and this one fills 6 and 7. The four name slots then take 8 to 11, and the last two blocks
    // take 12 to 13 and 14 to 15.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : removeExclusions) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Positions jump past both subquery blocks to the outer filter's four name slots.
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
    // Starts the first outer exclusion block, which follows the last name slot.
    _argIndex = 8 + _inputSize + _inputSize_1;
    for (String _item_2 : removeExclusions) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // The last block starts after the third one, which holds _inputSize_2 entries.
    _argIndex = 8 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : removeExclusions) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // Each create() call builds a new LimitOffsetDataSource over the same bound statement. That
    // data source pages the query with LIMIT and OFFSET and is invalidated when contacts, block or
    // subscriber change.
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        return new LimitOffsetDataSource<QueryContactListItem>(
            ContactDao_BackUpDatabase_Impl.accessDatabase(ContactDao_BackUpDatabase_Impl.this),
            _statement, false, true, "contacts", "block", "subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(cursor, "isBlocked");
            // presencestate and subscriber_number come from the left join with subscriber, so they
            // are NULL for a contact with no matching subscriber row.
            final int _cursorIndexOfOnlineStatus = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfSubscribeNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "subscriber_number");
            final int _cursorIndexOfIsHeader = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_header");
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
              // isSignedUp is converted to a boolean here, unlike the raw int copy into Contact in
              // the other mappings.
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
              // isBlocked here is not a stored flag. It is the computed count of block rows whose
              // number equals the contact's processed_number, passed through the converter.
              _tmp_2 = cursor.getInt(_cursorIndexOfIsBlocked);
              _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
              // onlineStatus is read with getInt and no null check. A contact without a subscriber
              // match therefore gets whatever getInt returns for NULL.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                _item.subscribeNumber = null;
              } else {
                _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
              }
              final int _tmp_3;
              // is_header holds the 0 or 1 produced by the CASE expression in the SQL, turned into
              // a boolean.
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
}
