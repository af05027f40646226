/*
 * Persists received messages in the received_message table keyed by message_id, and looks up the
 * session a message belongs to. The constructor creates, on the shared RoomDatabase, an
 * insert-or-replace adapter and an update adapter that map the same 13 fields to columns in the
 * same order, plus a delete adapter that uses only the key. insert, insertAll, delete and update
 * each assert they are not in a suspending transaction, open a transaction, run their adapter,
 * mark success and end the transaction in finally, so any exception rolls the write back.
 * getSessionIdOfReceivedMessage borrows a pooled query, reads the first row and releases the
 * cursor and query in finally.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.elvalio.itelmobiledialer.imbackend.database.entities.ReceivedMessage;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class ReceivedMessageDao_Impl implements ReceivedMessageDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfReceivedMessage;
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReceivedMessage;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfReceivedMessage;

   public ReceivedMessageDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR REPLACE means a message received again with the same message_id overwrites the
      // whole stored row, including decrypted text and editCount, with the new object's values.
      // The column list order must match the bind indices below: message_id is slot 1 and
      // editCount is slot 13.
      this.__insertionAdapterOfReceivedMessage = new EntityInsertionAdapter<ReceivedMessage>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `received_message` (`message_id`,`session_id`,`sender`,`group_id`,`receiver`,`decrypted_message`,`encrypted_message`,`seen_sending_status`,`is_group_message`,`is_decrypted_message`,`receive_time`,`sender_device_id`,`editCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReceivedMessage value) {
            if (value.msgId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.msgId);
            }

            if (value.sessionId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.sessionId);
            }

            if (value.sender == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.sender);
            }

            if (value.groupId == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.groupId);
            }

            if (value.receiver == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.receiver);
            }

            if (value.decryptedMessage == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.decryptedMessage);
            }

            if (value.encryptedMessage == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.encryptedMessage);
            }

            // seenSendingStatus and editCount are bound without any null check, as numbers.
            stmt.bindLong(8, (long)value.seenSendingStatus);
            // Nullable Boolean fields are stored as 1 or 0, and null stays SQL NULL instead of
            // becoming false, so all three states survive a round trip. _tmp is reused for columns
            // 9 and 10 and is reassigned before each bind.
            Integer _tmp;
            if (value.isGroupMessage == null) {
               _tmp = null;
            } else {
               _tmp = value.isGroupMessage ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, (long)_tmp);
            }

            if (value.isDecryptedMessage == null) {
               _tmp = null;
            } else {
               _tmp = value.isDecryptedMessage ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, (long)_tmp);
            }

            // receiveTime is nullable and is stored as NULL when absent. SenderDeviceId, bound
            // next, has no null check.
            if (value.receiveTime == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindLong(11, value.receiveTime);
            }

            stmt.bindLong(12, value.SenderDeviceId);
            stmt.bindLong(13, (long)value.editCount);
         }
      };
      // Only message_id is bound, so any other fields of the passed object are ignored when
      // choosing the row to delete.
      this.__deletionAdapterOfReceivedMessage = new EntityDeletionOrUpdateAdapter<ReceivedMessage>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `received_message` WHERE `message_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReceivedMessage value) {
            if (value.msgId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.msgId);
            }

         }
      };
      // Binds 14 placeholders: slots 1 to 13 follow the insert layout, and slot 14 repeats msgId
      // for the WHERE clause. Because both carry the same value, an update can never change a
      // message's message_id.
      this.__updateAdapterOfReceivedMessage = new EntityDeletionOrUpdateAdapter<ReceivedMessage>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `received_message` SET `message_id` = ?,`session_id` = ?,`sender` = ?,`group_id` = ?,`receiver` = ?,`decrypted_message` = ?,`encrypted_message` = ?,`seen_sending_status` = ?,`is_group_message` = ?,`is_decrypted_message` = ?,`receive_time` = ?,`sender_device_id` = ?,`editCount` = ? WHERE `message_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReceivedMessage value) {
            if (value.msgId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.msgId);
            }

            if (value.sessionId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.sessionId);
            }

            if (value.sender == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.sender);
            }

            if (value.groupId == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.groupId);
            }

            if (value.receiver == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.receiver);
            }

            if (value.decryptedMessage == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.decryptedMessage);
            }

            if (value.encryptedMessage == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.encryptedMessage);
            }

            stmt.bindLong(8, (long)value.seenSendingStatus);
            Integer _tmp;
            if (value.isGroupMessage == null) {
               _tmp = null;
            } else {
               _tmp = value.isGroupMessage ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, (long)_tmp);
            }

            if (value.isDecryptedMessage == null) {
               _tmp = null;
            } else {
               _tmp = value.isDecryptedMessage ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, (long)_tmp);
            }

            if (value.receiveTime == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindLong(11, value.receiveTime);
            }

            stmt.bindLong(12, value.SenderDeviceId);
            stmt.bindLong(13, (long)value.editCount);
            // A null msgId makes the clause WHERE message_id = NULL, which matches no row in SQL,
            // so update then returns 0.
            if (value.msgId == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindString(14, value.msgId);
            }

         }
      };
   }

   @Override
   public long insert(ReceivedMessage receivedMessage) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long insertedId;
      try {
         // Returns the row id SQLite reports for the written row, not the message_id string.
         insertedId = this.__insertionAdapterOfReceivedMessage.insertAndReturnId(receivedMessage);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return insertedId;
   }

   @Override
   public List<Long> insertAll(List<ReceivedMessage> receivedMessage) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List insertedIds;
      try {
         // The whole list is written in one transaction: a failure on any message rolls back all
         // of them, and the ids come back in input order.
         insertedIds = this.__insertionAdapterOfReceivedMessage.insertAndReturnIdsList(receivedMessage);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return insertedIds;
   }

   @Override
   public int delete(ReceivedMessage receivedMessage) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int affectedRows;
      try {
         // handle returns the number of rows deleted, which is 0 when no row has this message_id
         // or when msgId is null.
         affectedRows = this.__deletionAdapterOfReceivedMessage.handle(receivedMessage) + 0;
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return affectedRows;
   }

   @Override
   public int update(ReceivedMessage receivedMessage) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int affectedRows;
      try {
         // Returns 0 when no row matches the message_id, and no row is inserted in that case.
         affectedRows = this.__updateAdapterOfReceivedMessage.handle(receivedMessage) + 0;
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return affectedRows;
   }

   @Override
   public String getSessionIdOfReceivedMessage(String messageId) {
      String _sql = "SELECT session_id from received_message where message_id=?";
      TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null messageId is bound as NULL, and message_id = NULL never matches, so the method then
      // returns null.
      if (messageId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, messageId);
      }

      this.__db.assertNotSuspendingTransaction();
      String _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      try {
         String _tmp;
         // Returns null both for an unknown message and for a stored NULL session_id. If several
         // rows matched, only the first would be read.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _tmp = _cursor.getString(0);
         } else {
            _tmp = null;
         }

         _result = _tmp;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns an empty list because the Boolean columns are converted to 1, 0 or NULL inline in the
    * binders.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
