package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;
import com.solnetro.base.data.mime.MimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MessageDao over the messages table of either database, in the form of Room's generated code.
 * Rows are keyed by callerid; the MIME type is stored as the enum constant's name.
 */
public final class MessageDao_AppDatabase_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  public MessageDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`_id`,`groupid`,`filepath`,`messagetype`,`deliverystatus`,`notification`,`received`,`editcount`,`futuresendtime`,`send_original_timestamp`,`seentime`,`query_id`,`mime_type`,`is_decrypted`,`is_encrypted`,`ocid`,`qcid`,`quote_preview_content`,`quote_from_user`,`quote_file_path`,`is_emo_only`,`long_message`,`is_im_ready_for_view`,`burn_timer_millis`,`burn__scheduled_timestamp`,`callerid`,`number`,`date`,`messagecontent`,`display_time`,`link_preview_info`,`test`,`is_confined`,`importance_status`,`broadcast_message_id`,`is_broadcast_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.id);
        if (value.groupId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupId);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        stmt.bindLong(4, value.messageType);
        stmt.bindLong(5, value.deliveryStatus);
        stmt.bindLong(6, value.notification);
        if (value.received == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.received);
        }
        stmt.bindLong(8, value.editCount);
        stmt.bindLong(9, value.futureSendTime);
        stmt.bindLong(10, value.sendOriginalTimestamp);
        stmt.bindLong(11, value.seenTime);
        if (value.queryId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.queryId);
        }
        if (value.mimeType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mimeType.name());
        }
        final Integer _tmp_14 = RoomBoolIntConverter.toInt(value.isDecrypted);
        stmt.bindLong(14, _tmp_14);
        final Integer _tmp_15 = RoomBoolIntConverter.toInt(value.isEncrypted);
        stmt.bindLong(15, _tmp_15);
        if (value.ocid == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ocid);
        }
        if (value.qcid == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.qcid);
        }
        if (value.quotePreview == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.quotePreview);
        }
        if (value.quoteFromUser == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.quoteFromUser);
        }
        if (value.quoteFilePath == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.quoteFilePath);
        }
        final Integer _tmp_21 = RoomBoolIntConverter.toInt(value.isEmoOnly);
        stmt.bindLong(21, _tmp_21);
        if (value.longMessage == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.longMessage);
        }
        final Integer _tmp_23 = RoomBoolIntConverter.toInt(value.isReadyToView);
        stmt.bindLong(23, _tmp_23);
        stmt.bindLong(24, value.burnTimerMillis);
        stmt.bindLong(25, value.burnScheduledTimeStamp);
        if (value.callerId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.number);
        }
        final Long _tmp_28 = RoomDateTypeConverter.toLong(value.date);
        if (_tmp_28 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_28);
        }
        if (value.content == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.content);
        }
        stmt.bindLong(30, value.displayTime);
        if (value.linkPreviewInfo == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.linkPreviewInfo);
        }
        stmt.bindLong(32, value.test);
        final Integer _tmp_33 = RoomBoolIntConverter.toInt(value.isConfined);
        stmt.bindLong(33, _tmp_33);
        stmt.bindLong(34, value.importanceStatus);
        if (value.broadCastMessageId == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.broadCastMessageId);
        }
        final Integer _tmp_36 = RoomBoolIntConverter.toInt(value.isBroadcastMessage);
        stmt.bindLong(36, _tmp_36);
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `messages` WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.callerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.callerId);
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `messages` SET `_id` = ?,`groupid` = ?,`filepath` = ?,`messagetype` = ?,`deliverystatus` = ?,`notification` = ?,`received` = ?,`editcount` = ?,`futuresendtime` = ?,`send_original_timestamp` = ?,`seentime` = ?,`query_id` = ?,`mime_type` = ?,`is_decrypted` = ?,`is_encrypted` = ?,`ocid` = ?,`qcid` = ?,`quote_preview_content` = ?,`quote_from_user` = ?,`quote_file_path` = ?,`is_emo_only` = ?,`long_message` = ?,`is_im_ready_for_view` = ?,`burn_timer_millis` = ?,`burn__scheduled_timestamp` = ?,`callerid` = ?,`number` = ?,`date` = ?,`messagecontent` = ?,`display_time` = ?,`link_preview_info` = ?,`test` = ?,`is_confined` = ?,`importance_status` = ?,`broadcast_message_id` = ?,`is_broadcast_message` = ? WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.id);
        if (value.groupId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupId);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        stmt.bindLong(4, value.messageType);
        stmt.bindLong(5, value.deliveryStatus);
        stmt.bindLong(6, value.notification);
        if (value.received == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.received);
        }
        stmt.bindLong(8, value.editCount);
        stmt.bindLong(9, value.futureSendTime);
        stmt.bindLong(10, value.sendOriginalTimestamp);
        stmt.bindLong(11, value.seenTime);
        if (value.queryId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.queryId);
        }
        if (value.mimeType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mimeType.name());
        }
        final Integer _tmp_14 = RoomBoolIntConverter.toInt(value.isDecrypted);
        stmt.bindLong(14, _tmp_14);
        final Integer _tmp_15 = RoomBoolIntConverter.toInt(value.isEncrypted);
        stmt.bindLong(15, _tmp_15);
        if (value.ocid == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ocid);
        }
        if (value.qcid == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.qcid);
        }
        if (value.quotePreview == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.quotePreview);
        }
        if (value.quoteFromUser == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.quoteFromUser);
        }
        if (value.quoteFilePath == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.quoteFilePath);
        }
        final Integer _tmp_21 = RoomBoolIntConverter.toInt(value.isEmoOnly);
        stmt.bindLong(21, _tmp_21);
        if (value.longMessage == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.longMessage);
        }
        final Integer _tmp_23 = RoomBoolIntConverter.toInt(value.isReadyToView);
        stmt.bindLong(23, _tmp_23);
        stmt.bindLong(24, value.burnTimerMillis);
        stmt.bindLong(25, value.burnScheduledTimeStamp);
        if (value.callerId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.number);
        }
        final Long _tmp_28 = RoomDateTypeConverter.toLong(value.date);
        if (_tmp_28 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_28);
        }
        if (value.content == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.content);
        }
        stmt.bindLong(30, value.displayTime);
        if (value.linkPreviewInfo == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.linkPreviewInfo);
        }
        stmt.bindLong(32, value.test);
        final Integer _tmp_33 = RoomBoolIntConverter.toInt(value.isConfined);
        stmt.bindLong(33, _tmp_33);
        stmt.bindLong(34, value.importanceStatus);
        if (value.broadCastMessageId == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.broadCastMessageId);
        }
        final Integer _tmp_36 = RoomBoolIntConverter.toInt(value.isBroadcastMessage);
        stmt.bindLong(36, _tmp_36);
        if (value.callerId == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.callerId);
        }
      }
    };
  }

  @Override
  public long insert(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Message> getAll() {
    final String _sql = "SELECT * FROM messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messagetype");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverystatus");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editcount");
      final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "futuresendtime");
      final int _cursorIndexOfSendOriginalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "send_original_timestamp");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seentime");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "query_id");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_decrypted");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
      final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
      final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(_cursor, "qcid");
      final int _cursorIndexOfQuotePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_preview_content");
      final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_from_user");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_file_path");
      final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_emo_only");
      final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "long_message");
      final int _cursorIndexOfIsReadyToView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_im_ready_for_view");
      final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_millis");
      final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "burn__scheduled_timestamp");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messagecontent");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
      final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_preview_info");
      final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
      final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_confined");
      final int _cursorIndexOfImportanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importance_status");
      final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_message_id");
      final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_message");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item = new Message();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        _item.notification = _cursor.getInt(_cursorIndexOfNotification);
        if (_cursor.isNull(_cursorIndexOfReceived)) {
          _item.received = null;
        } else {
          _item.received = _cursor.getInt(_cursorIndexOfReceived);
        }
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        _item.futureSendTime = _cursor.getLong(_cursorIndexOfFutureSendTime);
        _item.sendOriginalTimestamp = _cursor.getLong(_cursorIndexOfSendOriginalTimestamp);
        _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _item.queryId = null;
        } else {
          _item.queryId = _cursor.getString(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = MimeType.valueOf(_cursor.getString(_cursorIndexOfMimeType));
        }
        _item.isDecrypted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDecrypted));
        _item.isEncrypted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsEncrypted));
        if (_cursor.isNull(_cursorIndexOfOcid)) {
          _item.ocid = null;
        } else {
          _item.ocid = _cursor.getString(_cursorIndexOfOcid);
        }
        if (_cursor.isNull(_cursorIndexOfQcid)) {
          _item.qcid = null;
        } else {
          _item.qcid = _cursor.getString(_cursorIndexOfQcid);
        }
        if (_cursor.isNull(_cursorIndexOfQuotePreview)) {
          _item.quotePreview = null;
        } else {
          _item.quotePreview = _cursor.getString(_cursorIndexOfQuotePreview);
        }
        if (_cursor.isNull(_cursorIndexOfQuoteFromUser)) {
          _item.quoteFromUser = null;
        } else {
          _item.quoteFromUser = _cursor.getString(_cursorIndexOfQuoteFromUser);
        }
        if (_cursor.isNull(_cursorIndexOfQuoteFilePath)) {
          _item.quoteFilePath = null;
        } else {
          _item.quoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
        }
        _item.isEmoOnly = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsEmoOnly));
        if (_cursor.isNull(_cursorIndexOfLongMessage)) {
          _item.longMessage = null;
        } else {
          _item.longMessage = _cursor.getString(_cursorIndexOfLongMessage);
        }
        _item.isReadyToView = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsReadyToView));
        _item.burnTimerMillis = _cursor.getLong(_cursorIndexOfBurnTimerMillis);
        _item.burnScheduledTimeStamp = _cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item.callerId = null;
        } else {
          _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        final Long _tmpdate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpdate = null;
        } else {
          _tmpdate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = RoomDateTypeConverter.toDate(_tmpdate);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.displayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        if (_cursor.isNull(_cursorIndexOfLinkPreviewInfo)) {
          _item.linkPreviewInfo = null;
        } else {
          _item.linkPreviewInfo = _cursor.getString(_cursorIndexOfLinkPreviewInfo);
        }
        _item.test = _cursor.getInt(_cursorIndexOfTest);
        _item.isConfined = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsConfined));
        _item.importanceStatus = _cursor.getInt(_cursorIndexOfImportanceStatus);
        if (_cursor.isNull(_cursorIndexOfBroadCastMessageId)) {
          _item.broadCastMessageId = null;
        } else {
          _item.broadCastMessageId = _cursor.getString(_cursorIndexOfBroadCastMessageId);
        }
        _item.isBroadcastMessage = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBroadcastMessage));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
