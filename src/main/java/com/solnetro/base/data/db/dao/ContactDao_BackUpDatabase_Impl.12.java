/*
 * Answers contact queries against a Room database: filtered, paged contact lists with a per-letter
 * header flag and presence state, a live list of matching processed numbers, single-value lookups
 * of a processed number or blocked flag, a join that finds contacts missing a profile hash, and a
 * batch insert. Each query builds its SQL, acquires a RoomSQLiteQuery, binds arguments in
 * placeholder order and maps cursor rows to result objects. Paged and live queries keep the bound
 * statement and hand it to Room's data source, paging source or invalidation tracker, which rerun
 * it when the named tables change. One-shot queries run at once and release the statement in a
 * finally block.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.paging.LimitOffsetPagingSource;

import app.privacy.PrivacyUtils;
import app.privacy2.AppUtils;

import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNumberPicture;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  // Database every query and the insert run against; the paged and live queries also pass it to
  // Room so table changes can trigger a reload.
  private final RoomDatabase __db;

  // Room adapter that turns Contact objects into insert statements; used only by insertAll, which
  // wraps it in a transaction.
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  // Builds a paged list of contacts that are not blocked and have a subscriber row, matching
  // number against name, number or phone number. The statement is bound once here and shared by
  // every data source the factory creates.
  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getNotBlockedLivePagedFiltered(
      final String number, final List<String> publicKeys) {
    // The subquery computes value as the upper-cased name, or number when name is null, and header
    // as its first letter. For a contact named "bob", value is "BOB" and header is "B". The outer
    // CASE yields is_header 1 when the row's processed_number appears in the grouped subquery
    // result.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
    // _inputSize is used below as the number of bind slots in each key list, so every later fixed
    // position is shifted by it.
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and c1.phoneNumber not in (");
    // The main query drops contacts whose phoneNumber or processed_number is in block, keeps only
    // phone numbers present in subscriber, and counts block rows for isBlocked.
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(publicKeys, _stringBuilder,
        ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.phoneNumber=s.number where phoneNumber not in (SELECT number from block)  and processed_number not in (SELECT number from block)  and phoneNumber in (SELECT number from subscriber) and (c.name like ",
        "?", " OR c.number like ");
    _stringBuilder.append("?").append(" OR phoneNumber like ").append("?").append(")  and phoneNumber not in (");
    // Grouping by phoneNumber yields one row per phone number; the ORDER BY puts rows with a null
    // or empty name last, then sorts by name ignoring case.
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ") group by phoneNumber ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The three leading LIKE slots plus the three in the main query make the 6 fixed slots. With
    // _inputSize and _inputSize_1 both 2, _offset is 8 and _argCount is 2 + 8 + 2 = 12.
    final int _offset = _inputSize + 6;
    final int _argCount = _inputSize_1 + _offset + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions follow the placeholder order of the built query
    int _argIndex = 1;
    // number is bound verbatim as a LIKE pattern, so the caller supplies any % wildcards. A null
    // number binds SQL NULL, and LIKE NULL matches no row.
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
    // Keys fill the slots right after the three leading LIKE slots. With two keys they take
    // positions 4 and 5, and the next loop takes 6 and 7.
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
    // Positions after the two key lists in the subquery. With _inputSize 2 these three binds land
    // at 8, 9 and 10, the three LIKE slots of the main query.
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
    // Last key list starts after those three slots; with _inputSize 2 it takes 11 and 12, the
    // twelfth and final slot.
    _argIndex = _inputSize + 7 + _inputSize;
    for (String _item_2 : publicKeys) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // Each create() returns a new data source over the same bound statement, so a refresh reuses
    // the bindings made above.
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        // The table names register the source with Room's invalidation tracker; a write to
        // contacts, block or subscriber invalidates the source and the factory builds a new one.
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","block","subscriber") {
          @Override
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
            // Column indices are resolved by name once per page rather than per row; c.* supplies
            // the contact columns, and presencestate and is_header come from the select list.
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
            final int _cursorIndexOfPresencestate = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfIsHeader = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_header");
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            // Each cursor row becomes one QueryContactListItem; string columns keep SQL NULL as
            // Java null.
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
              // Integer flag columns are turned into booleans through RoomBoolIntConverter, which
              // applies the same conversion to isDeleted, isSignedUp, isBlocked and isHeader.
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
              // presencestate comes from the left-joined subscriber row and is stored as
              // onlineStatus.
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

  // Paging 3 form of the filtered list, with a different query. It filters on the contact's own
  // isBlocked column instead of the block table, joins subscriber on processed_number and keeps
  // only rows with isSignedUp = 0.
  @Override
  public PagingSource<Integer, QueryContactListItem> getNotBlockedLivePagedFilteredFlow(
      final String number, final List<String> publicKeys) {
    // The header subquery also requires c1.isBlocked = 0 and wraps its LIKE tests in parentheses;
    // value and header are derived as in the paged-list query.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.isBlocked=0 and (c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and c1.phoneNumber not in (");
    final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(publicKeys, _stringBuilder,
        "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where isBlocked=0  and (c.name like ",
        "?", " OR c.number like ");
    // The main query matches number against name, number or processed_number, then excludes
    // processed numbers and phone numbers found in the key lists.
    _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
    final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder, ")  and phoneNumber not in (");
    // Grouping by processed_number gives one row per processed number; the ordering puts nameless
    // rows last, then sorts by name ignoring case.
    final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _offset = _inputSize + 6;
    // _argCount must cover every slot bound below: six fixed LIKE slots plus four key lists.
    final int _argCount = android.support.v4.media.a_2.B(_offset, _inputSize_1, _inputSize_2, _inputSize_3);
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
    // With _inputSize 2 these three binds land at 8, 9 and 10, the main query's LIKE slots, after
    // keys at 4 to 7.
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
    // Start of the two trailing key lists; with _inputSize 2 they occupy 11 and 12, then 13 and
    // 14.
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
    // The paging source reloads when contacts or subscriber change; block is not listed because
    // this query does not read it.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts","subscriber") {
      @Override
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        // Row mapping matches the paged-list query column for column, so a schema change must be
        // applied to both.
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
        final int _cursorIndexOfPresencestate = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_header");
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

  // Emits the processed numbers of matching, unblocked subscriber contacts, re-queried whenever
  // contacts, block or subscriber change.
  @Override
  public LiveData<List<String>> getNotBlockedStableIdsFiltered(final String number,
      final List<String> publicKeys) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number not in (SELECT number from block)  and processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(publicKeys, _stringBuilder,
        ")  group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Three LIKE slots plus one slot per key; the key loop below fills positions 4 onward.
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
    // Room reruns the Callable on each invalidation of the listed tables, so the statement must
    // stay bound and is not released inside call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts","block","subscriber"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // Only the cursor is closed after each run; the statement it read from is kept for the
        // next run.
        final Cursor cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(cursor.getCount());
          while(cursor.moveToNext()) {
            final String _item_1;
            // A row with a null processed_number adds a null entry rather than being skipped.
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

      // The statement is released only when the Callable is garbage collected, since every
      // recomputation reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the processed_number of the first contact whose phoneNumber, processed_number or
  // number equals newNumber. The query has no ORDER BY, so with several matches it does not define
  // which one is first.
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
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final String _result;
      // Null is returned both when no row matches and when the matched row's processed_number is
      // null; callers cannot tell these apart.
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
      // The cursor is closed before the statement is released, and both happen even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Exact match on phoneNumber only; returns the first row's processed_number, or null when
  // nothing matches or the column is null.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists contacts without a profileHash whose subscriber row has an image hash, pairing each
  // processed number with that hash.
  @Override
  public List<ContactNumberPicture> getSubscriberImageHash() {
    // A contact joins a subscriber row when its processed_number equals either the subscriber
    // number or callerid; a contact matching several subscriber rows appears once per row.
    final String _sql = "SELECT c.processed_number, s.subscriberimagehash FROM contacts c  join subscriber s on  c.processed_number=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number WHERE s.subscriberimagehash IS NOT NULL AND c.profileHash IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      // Column positions 0 and 1 follow the select list order, so reordering the SELECT requires
      // changing these indices.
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

  // Inserts every contact in one transaction and returns the new row ids in the same order as
  // contactList.
  @Override
  public List<Long> insertAll(final List<Contact> contactList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // whole batch back, so no partial list is written.
      final List<Long> _result = __insertionAdapterOfContact.insertAndReturnIdsList(contactList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the isBlocked flag of the first contact whose processed_number or phoneNumber equals
  // number.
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
    final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
    try {
      final boolean _result;
      // Only the first matching row is read; with no ORDER BY, duplicates with different flags
      // give whichever row the database returns first.
      if(_cursor.moveToFirst()) {
        _result = RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
      } else {
        // An unknown number counts as not blocked.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
