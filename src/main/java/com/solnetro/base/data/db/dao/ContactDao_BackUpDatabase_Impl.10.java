/*
 * Reads contact rows from a Room database and maps them into Contact, DirectorySearchContact,
 * plain name strings and paged QueryContactListItem objects. Each query builds its SQL and
 * acquires a pooled RoomSQLiteQuery sized to its placeholder count. It then binds arguments
 * strictly in placeholder order, starting at index 1. The one-shot list query runs at once and
 * releases its statement in a finally block. The LiveData and paging queries instead hand the
 * bound statement to Room, which reruns it when the observed tables change, so that statement
 * stays alive until the wrapper that holds it is finalized. All of them share the single
 * RoomDatabase passed to the constructor.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.privacy.PrivacyUtils;
import app.privacy2.AppUtils;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * ContactDao backed by the RoomDatabase given at construction; apart from that reference the class
 * keeps no state, so one instance can serve all callers, and each method acquires its own
 * statement per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  // Database used by every query here, and captured by the Callable and DataSource objects
  // returned from the observable methods, so it must outlive any LiveData or paging source handed
  // out.
  private final RoomDatabase __db;

  // Only stores the database reference; no query runs until a DAO method is called.
  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns a fresh list of contacts whose contact_id is in the given list and whose isSignedUp is
  // 0; the SQL sets no ORDER BY, so row order is whatever SQLite returns, and an id with no
  // matching row simply adds nothing.
  @Override
  public     List<Contact> getContactsBytIdList(List<String> contacts) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM contacts WHERE isSignedUp = 0 AND contact_id IN (");
    // appends the list's placeholders and the suffix, returns the number of placeholders
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(contacts, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    // The statement is sized with the placeholder count returned above, so each list entry has its
    // own slot; for example ["7", "9"] gives two slots, bound at indexes 1 and 2 by the loop
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Bind indexes are 1-based, as in SQLite. A null entry binds NULL, and since IN never matches
    // NULL such an entry contributes no rows rather than failing.
    int _argIndex = 1;
    for (String str : contacts) {
      if (str == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, str);
      }
      _argIndex++;
    }
    // Room's guard that a blocking read is not made from inside a suspending transaction; it runs
    // before the query so the check happens first.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Columns are resolved by name once, before the loop, because SELECT * leaves the column
      // order to the table definition; the loop then reads each row by these cached positions.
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
      // The result list is presized with the cursor's row count, so it holds exactly one Contact
      // per returned row.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        // Each nullable text column is checked with isNull first, so a SQL NULL stays null on the
        // Contact and is kept distinct from an empty string.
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
        // is_favourite is read with getInt and passed through RoomBoolIntConverter without a null
        // check, so this column is treated as always holding a number.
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
        // isSignedUp is kept as the raw int on Contact, unlike the paged query further down, which
        // converts the same column to a boolean.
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

  // Returns LiveData of signed-up contacts (isSignedUp = 1) whose name, number or processed_number
  // matches the search pattern, projected into DirectorySearchContact through the column aliases
  // in the SELECT.
  @Override
  public LiveData<List<DirectorySearchContact>> getEmergencyContacts(String search) {
    // The aliases rename columns to the DirectorySearchContact field names, and the mapping below
    // reads by position 0 to 8, so the order of this SELECT list is the mapping; reordering it
    // would shift every field.
    final String _sql = "SELECT email, processed_number as processedNumber, officeName, number as phoneNumber, isDeleted, name, designation, isSignedUp, photo_uri as photoUri FROM contacts WHERE isSignedUp = 1 AND (name like ? OR number like ? OR processed_number like ?)";
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    // The same search value fills all three placeholders and goes to LIKE unchanged, so the caller
    // supplies any wildcards. For example, "ann" matches only a value equal to "ann" (ignoring
    // ASCII case), while "%ann%" matches any value containing it. A null search binds NULL, and
    // LIKE NULL is never true, so no rows come back.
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
    // Room's invalidation tracker watches the contacts table and calls call() again after a change
    // while the LiveData is observed, so one bound statement serves every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<DirectorySearchContact>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectorySearchContact> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          final List<DirectorySearchContact> _result = new ArrayList<DirectorySearchContact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectorySearchContact _item;
            _item = new DirectorySearchContact();
            // Positional reads work here because the explicit SELECT list fixes the column order;
            // index 0 is email and index 8 is photoUri.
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
            // isDeleted and isSignedUp are read with getString, so DirectorySearchContact receives
            // an integer flag as its text form; for example 1 becomes "1".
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
          // Only the cursor is closed here; the statement is kept for the next invalidation-driven
          // run.
          _cursor.close();
        }
      }
    });
  }

  // Returns LiveData of favourite contacts (is_favourite = 1), one row per contact_id, sorted by
  // name case-insensitively, mapped into full Contact objects.
  @Override
  public LiveData<List<Contact>> getFavContactLiveData() {
    // GROUP BY contact_id collapses rows that share a contact_id. SQLite takes the other columns
    // of a group from one of its rows, so which duplicate's number or photo appears is not fixed
    // by this SQL.
    final String _sql = "SELECT * FROM CONTACTS WHERE is_favourite=1 GROUP BY contact_id order by name collate NOCASE asc";
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    // The query has no placeholders, so the statement is acquired with zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table is named "CONTACTS" here, while the other queries use "contacts"; SQLite treats
    // table names case-insensitively.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, new Callable<List<Contact>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          // Same name-to-position lookup and per-field mapping as getContactsBytIdList, repeated
          // inside call() so it runs on every rerun.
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
            // As in the one-shot query, isSignedUp stays a raw int on Contact.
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
          // The statement is left bound for later reruns and is released by finalize above.
          _cursor.close();
        }
      }
    });
  }

  // Returns LiveData of favourite contact names that match the search in name, number or
  // processed_number, excluding any processed_number in notInLs, with one name per
  // processed_number.
  @Override
  public LiveData<List<String>> getFavoriteContactNameFiltered(String searchText,
      List<String> notInLs) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where is_favourite=1  and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    // The suffix groups rows by processed_number and sorts rows whose name is null or empty after
    // all named rows, with names case-insensitive otherwise; for example "", "bob", "Amy" come out
    // as "Amy", "bob", "".
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(notInLs, _stringBuilder,
        ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Three search slots come first, then one slot per exclusion entry; for example two entries in
    // notInLs give 5 arguments.
    final int _argCount = _inputSize + 3;
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // searchText fills placeholders 1 to 3, in the order name, number, processed_number; a null
    // search matches nothing, because LIKE NULL is never true.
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
    // Exclusions start right after the three search slots; for example ["+1", "+2"] are bound at
    // indexes 4 and 5.
    _argIndex = 4;
    for (String _item : notInLs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Reruns on changes to the contacts table; the statement lives until the Callable's finalize
    // releases it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A row can match on number or processed_number while its name is NULL, so the
            // returned list may contain null entries.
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

  // Builds a paged source of favourite contacts that match the search and are not excluded, each
  // with presence state from subscriber, a blocked flag counted from block, and an is_header flag
  // that marks the first contact of each initial letter.
  @Override
  public DataSource.Factory getFavoriteLivePagedFiltered(final String searchText,
      final List<String> excludeFavList) {
    // The inner subquery filters favourites exactly as the outer query does. It computes value =
    // upper(name, or number when name is NULL) and header = the first letter of value, then keeps,
    // per header, the row whose value is the group minimum. Example: adam, Alice, Bob and an
    // unnamed contact with number 555 give ADAM, ALICE, BOB, 555; the rows for adam, Bob and 555
    // get is_header = 1, and Alice gets 0.
    final StringBuilder _stringBuilder = new StringBuilder(" SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.is_favourite=1 and (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder, ")  and c1.phoneNumber not in (");
    // The remaining SQL adds isBlocked as the count of block rows for the contact's
    // processed_number and left-joins subscriber for presencestate. It then repeats the search and
    // both exclusions on the outer rows, so headers are picked from the same set of rows that is
    // listed.
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(excludeFavList, _stringBuilder,
        ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.processed_number=s.number where is_favourite=1  and (c.name like ",
        "?", " OR c.number like ");
    // Completes the outer search clause with the processed_number LIKE slot and opens the outer
    // processed_number exclusion list.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder, ")  and phoneNumber not in (");
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeFavList, _stringBuilder,
        ")   group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The bindings below fill 6 + 4n slots for an exclusion list of n entries: three search slots
    // and two exclusion lists for the inner query, then the same again for the outer query. For
    // example, n = 2 gives 14.
    final int _argCount = android.support.v4.media.a_2.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
    final TreeMap<Integer, RoomSQLiteQuery> _statementsz = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Slots 1 to 3 are the inner query's name, number and processed_number LIKE patterns; the same
    // searchText fills all three.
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
    // First copy of the exclusion list, at slots 4 to 3 + n, for the inner processed_number NOT
    // IN.
    _argIndex = 4;
    for (String _item : excludeFavList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Second copy, at slots 4 + n to 3 + 2n, for the inner phoneNumber NOT IN, so an entry
    // excludes a contact that matches on either column.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : excludeFavList) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The outer search patterns sit at 4 + 2n, 5 + 2n and 6 + 2n; for example, with n = 2 they are
    // slots 8, 9 and 10.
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
    // Outer processed_number exclusions start at 7 + 2n; with n = 2 they occupy slots 11 and 12.
    _argIndex = 7 + _inputSize + _inputSize;
    for (String _item_2 : excludeFavList) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // Outer phoneNumber exclusions start at 7 + 3n, ending at the last slot 6 + 4n; with n = 2
    // these are slots 13 and 14.
    _argIndex = 7 + _inputSize + _inputSize + _inputSize;
    for (String _item_3 : excludeFavList) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // Each create() call returns a new LimitOffsetDataSource over the same bound statement, so the
    // arguments are bound once here and reused by every source the paging library creates after an
    // invalidation.
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // Lists contacts, block and subscriber as observed tables, since the query reads all
        // three; a change to any of them invalidates the current source, so blocked flags and
        // presence states get refreshed.
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","block","subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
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
            // presencestate comes from the left-joined subscriber row and is_header from the CASE
            // expression; both are looked up by name like the contacts columns.
            final int _cursorIndexOfOnlineStatus = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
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
              // Unlike Contact, this item converts isSignedUp to a boolean through
              // RoomBoolIntConverter.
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
              // isBlocked here is the block-table count from the query, not a stored contacts
              // column, passed through RoomBoolIntConverter.
              _item.isBlocked = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsBlocked));
              // presencestate is stored as a raw int, without an isNull check, even though it
              // comes from a left join.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              // is_header is the CASE result, 1 or 0, converted to a boolean for the item.
              _item.isHeader = RoomBoolIntConverter.toBoolean(cursor.getInt(_cursorIndexOfIsHeader));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

}
