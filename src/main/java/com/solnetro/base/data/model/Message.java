/*
 * Maps one stored message row onto a plain model. Database column names such as "date",
 * "deliverystatus", "callerid" and "number" become model field names. Two columns are converted on
 * the way: the MIME type name becomes a MimeType, and the edit count becomes a flag.
 */
package com.solnetro.base.data.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;

public class Message {

     public String phoneNumber;
     public String content;
     public String filePath;
     public long time;
     /**
      * Raw integers copied from the deliverystatus and messagetype columns, with no conversion.
      */
     public int status, type;
     public String groupId;
     public String callId;
     public MimeType mimeType;
     public boolean isEdited;

     public String ocid;
     public String qcid;
     public String quoteFromUser;
     public String quoteData;
     public String quoteFilePath;
     public String longMessage;


     /**
      * The lint suppression covers getColumnIndex possibly returning -1. Columns are read by name
      * from the row the cursor is currently on, so the caller must position the cursor first.
      */
     @SuppressLint("Range")
     public Message(Cursor cursor) {
          this.content = cursor.getString(cursor.getColumnIndex("content"));
          this.filePath = cursor.getString(cursor.getColumnIndex("filepath"));
          this.time = cursor.getLong(cursor.getColumnIndex("date"));
          this.status = cursor.getInt(cursor.getColumnIndex("deliverystatus"));
          this.type = cursor.getInt(cursor.getColumnIndex("messagetype"));
          this.groupId = cursor.getString(cursor.getColumnIndex("groupid"));
          this.callId = cursor.getString(cursor.getColumnIndex("callerid"));
          // Conversion from the stored name is left to MimeTypeUtil.
          this.mimeType = MimeTypeUtil.getMimeTypeByName(cursor.getString(cursor.getColumnIndex("mime_type")));
          // An edit count of 0 gives false, and 3 gives true.
          this.isEdited = cursor.getInt(cursor.getColumnIndex("editcount")) > 0;
          this.phoneNumber = cursor.getString(cursor.getColumnIndex("number"));

          this.ocid = cursor.getString(cursor.getColumnIndex("ocid"));
          this.qcid = cursor.getString(cursor.getColumnIndex("qcid"));
          this.quoteFromUser = cursor.getString(cursor.getColumnIndex("quote_from_user"));

          // The quote preview column fills quoteData.
          this.quoteData = cursor.getString(cursor.getColumnIndex("quote_preview_content"));
          this.quoteFilePath = cursor.getString(cursor.getColumnIndex("quote_file_path"));
          this.longMessage = cursor.getString(cursor.getColumnIndex("long_message"));
     }

     @Override
     public String toString() {
          return "model.Message{" +
               "phoneNumber=" + phoneNumber + "\n" +
               ", content=" + content + "\n" +
               ", filePath=" + filePath + "\n" +
               ", time=" + time + "\n" +
               ", status=" + status + "\n" +
               ", type=" + type + "\n" +
               ", groupId=" + groupId + "\n" +
               ", callId=" + callId + "\n" +
               ", mimeType=" + mimeType + "\n" +
               ", isEdited=" + isEdited + "\n" +
               ", ocid=" + ocid + "\n" +
               ", qcid=" + qcid + "\n" +
               ", quoteFromUser=" + quoteFromUser + "\n" +
               ", quoteData=" + quoteData + "\n" +
               ", quoteFilePath=" + quoteFilePath + "\n" +
               '}';
     }
}
