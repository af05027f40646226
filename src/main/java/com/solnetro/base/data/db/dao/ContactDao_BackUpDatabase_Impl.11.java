/*
 * Reads contact rows from a Room database and exposes them to the ContactDao interface as a paging
 * source, observable LiveData or plain values. Each method builds its SQL text, acquires a
 * RoomSQLiteQuery sized to its placeholder count and binds every placeholder in the order it
 * appears in the text. One-shot lookups then run the statement and release it at once. Observable
 * queries hand it to a PagingSource or to LiveData, which rerun it whenever the listed tables
 * change. Several queries bind a filter pattern into LIKE tests and exclude the numbers in
 * hiddenNumberList through NOT IN lists. Row mapping copies each nullable text column only when it
 * is not NULL.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.PrivacyUtils;

import app.privacy2.AppUtils;

/**
 * Every method works through the single database passed to the constructor and keeps no other
 * state, so a fresh statement is acquired on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  // Used both to run queries and to reach the invalidation tracker that drives the LiveData
  // refreshes.
  private final RoomDatabase __db;

  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Builds a paged list of favourite contacts that match filterText, are not hidden and have
  // isSignedUp = 0. Rows with a null or empty name sort last, then by name ignoring case. Each row
  // also carries its presence state and a computed is_header flag.
  @Override
  public PagingSource<Integer, QueryContactListItem> getFavoriteLivePagedFilteredFlow(
      final String filterText, final List<String> hiddenNumberList) {
    // The inner subquery marks section headers. It groups matching favourites by the first letter
    // of the upper-cased name, or of the number when the name is NULL. Under SQLite's min()
    // bare-column rule it keeps, for each letter, the entry with the smallest upper-cased value.
    // Example: favourites "anna", "Alice" and "Bob" give groups A (ALICE) and B (BOB), so Alice
    // and Bob get is_header 1 and anna gets 0.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.is_favourite=1 and ((c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    // Each helper appends one placeholder per hidden number, then the following SQL fragments,
    // and returns the number of placeholders appended.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder, ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(hiddenNumberList,
        _stringBuilder,
        "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where is_favourite=1  and (c.name like ",
        "?", " OR c.number like ");
    // These are the outer query's three LIKE placeholders, which the filter bindings at 2n+4
    // through 2n+6 fill further down.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder, ")  and phoneNumber not in (");
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // This adds the six filterText placeholders to one list's count. The offsets below use only
    // _inputSize for all four list sections, so they line up only when each section holds exactly
    // hiddenNumberList.size() placeholders.
    final int _inputSizeWithFilters = _inputSize + 6;
    final int _argCount = android.support.v4.media.a_2.B(_inputSizeWithFilters, _inputSize_1,
        _inputSize_2, _inputSize_3);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Slots 1-3 are the LIKE tests in the header subquery. A null filterText binds NULL, and LIKE
    // NULL is never true, so no row matches.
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
    // This fills the subquery's processed_number exclusion list, starting right after the three
    // filter slots. If any hidden number is null, NOT IN with a NULL element is never true, so
    // every row is excluded.
    _argIndex = 1 + 3;
    for (String _item : hiddenNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A second copy of the list, starting at n+4 where n is the list size, fills the subquery's
    // phoneNumber exclusion.
    _argIndex = 1 + 3 + _inputSize;
    for (String _item_1 : hiddenNumberList) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Slots 2n+4 through 2n+6 are the outer name, number and processed_number LIKE tests. Trace
    // with n = 2: filters take 1-3, lists take 4-5 and 6-7, filters take 8, 9 and 10, and lists
    // take 11-12 and 13-14, for 14 slots in all.
    _argIndex = 1 + 3 + _inputSize + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = _inputSize + 5 + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = _inputSizeWithFilters + _inputSize;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // The outer processed_number exclusion list starts at 2n+7.
    _argIndex = _inputSize + 7 + _inputSize;
    for (String _item_2 : hiddenNumberList) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // The outer phoneNumber exclusion list fills 3n+7 through 4n+6, the last slots.
    _argIndex = _inputSize + 7 + _inputSize + _inputSize;
    for (String _item_3 : hiddenNumberList) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // LimitOffsetPagingSource runs the statement in pages using LIMIT and OFFSET. It invalidates
    // itself when contacts or subscriber change, since both tables feed the query.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts", "subscriber") {
      @Override
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        // Column positions are resolved once per page, before the row loop, rather than once per
        // row.
        final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfFavorite = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfDeleted = PrivacyUtils.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfSignedUp = PrivacyUtils.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfBlocked = PrivacyUtils.getColumnIndexOrThrow(cursor, "isBlocked");
        final int _cursorIndexOfOnlineStatus = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_header");
        // The list is sized to the page's row count, so it never grows while rows are added.
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final QueryContactListItem _item_4;
          _item_4 = new QueryContactListItem();
          // Each nullable text column is copied only when it is not NULL; otherwise the field is
          // set to null explicitly.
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
          // presencestate comes from the LEFT JOIN and is NULL for contacts with no subscriber
          // row. It is read without an isNull check, and the Cursor contract leaves getInt on NULL
          // implementation-defined.
          _item_4.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          // is_header is the 0/1 value computed by the CASE in the SQL, not a stored column.
          _item_4.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
          _result.add(_item_4);
        }
        return _result;
      }
    };
  }

  // Returns the processed_number of each favourite that matches filterText and is not hidden, in
  // the same name order as the paged list. Grouping by contact_id means a contact stored with
  // several numbers contributes only one of them.
  @Override
  public LiveData<List<String>> getFavoriteStableIdsFiltered(final String filterText,
      final List<String> hiddenNumberList) {
    // filterText is bound unchanged into three LIKE tests, so any wildcards such as "%an%" must
    // already be in it. SQLite LIKE ignores ASCII case by default.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT processed_number FROM contacts  where is_favourite=1  and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ") group by contact_id ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // There are three filter slots plus one per hidden number; the trailing + 0 adds nothing.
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
    // Hidden numbers fill slot 4 onward in list order; for example, two numbers take slots 4 and
    // 5.
    _argIndex = 1 + 3;
    for (String _item : hiddenNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The LiveData reruns the callable whenever contacts is invalidated, reusing the same bound
    // statement on every run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The cursor is closed in finally so a failed read does not leak it. The statement is kept
        // alive for later reruns.
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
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

      // The statement is released only when the callable is finalized, because every refresh needs
      // it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every contacts row with all mapped columns. There is no filter and no ORDER BY, so
  // row order is whatever SQLite returns.
  @Override
  public LiveData<List<Contact>> getLiveContactRawDevTools() {
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = PrivacyUtils.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfBlocked = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isBlocked");
          // The mapping matches the paged query's but fills Contact, which has no presence or
          // header fields.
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
            // isSignedUp is stored here as the raw int, whereas the paged query converts it to a
            // boolean.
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

  // Observes the picture for a contact found through any of three number columns. COALESCE prefers
  // profilePicture and falls back to photo_uri.
  @Override
  public LiveData<String> getLiveProfileImage(final String receiverContact) {
    final String _sql = "SELECT COALESCE(profilePicture, photo_uri) as contactPhoto FROM contacts WHERE processed_number=? OR phoneNumber=? OR number=?";
    // The same value fills all three slots, so one input is tested against processed_number,
    // phoneNumber and number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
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
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          final String _result;
          // Only the first row is read, and the query has no ORDER BY, so with several matches the
          // winner is unspecified. No match, or both picture columns NULL, yields null.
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

  // This synchronous lookup falls back to the fourth parameter, the number itself, when no name is
  // found. Example: "12345" with no matching row returns "12345", and a match with a NULL name
  // also returns "12345". A null number binds NULL everywhere, matches nothing and returns null.
  @Override
  public String getNameByNumber(final String number) {
    final String _sql = "SELECT COALESCE((SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1), ?) AS name";
    // There are four slots: three for the number columns in the subquery and one for the fallback.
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
    // Room checks that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final String _result;
      // A SELECT with no FROM yields exactly one row, so for this query the else branch is not
      // reached.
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
      // The cursor is closed and the statement released here because the statement is used once.
      // Both steps run even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Tests only the phoneNumber column. It returns null when nothing matches, when the name is
  // NULL, or when phoneNumber is null, since = NULL is never true.
  @Override
  public String getNameByPhoneNumber(final String phoneNumber) {
    final String _sql = "SELECT name FROM CONTACTS WHERE phoneNumber=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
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

  // Observes a five-column projection of every contact and refreshes whenever contacts changes.
  @Override
  public LiveData<List<ContactNameNumber>> getNameNumberPair() {
    final String _sql = "SELECT name,processed_number,phoneNumber,photo_uri,profilePicture from contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, new Callable<List<ContactNameNumber>>() {
      @Override
      public List<ContactNameNumber> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          // Columns are read by position, so indices 0-4 must follow the SELECT list order.
          // Reordering the SQL without changing them would put values into the wrong fields.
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
            // processed_number is stored through setNumber, not the contact's number column.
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

  // Observes the names of contacts that match the filter, are not hidden, and have a
  // processed_number absent from block but present in subscriber. It returns one name per
  // processed_number, with NULL or empty names last.
  @Override
  public LiveData<List<String>> getNotBlockedContactNameFiltered(final String filterText,
      final List<String> hiddenNumberList) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number not in (SELECT number from block)  and processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(hiddenNumberList,
        _stringBuilder,
        ")  group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // There are three filter slots plus one per hidden number.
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
    // Equal to 1 + 3 in the other methods, so hidden numbers start right after the filter slots.
    _argIndex = 4;
    for (String _item : hiddenNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All three tables are observed because the result depends on block and subscriber as well as
    // contacts, so a change to any of them reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts",
        "block",
        "subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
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
          // Names can repeat or be null, because grouping is by processed_number and NULL names
          // are kept.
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
}
