package com.solnetro.base.data.db.entities.message;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the message_history_time_table table. */
@Entity(tableName = "message_history_time_table")
public class MessageHistoryTime {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "group_or_user")
    public String groupOrUser;

    @ColumnInfo(name = "from_date")
    public Date fromDate;

    @ColumnInfo(name = "to_date")
    public Date toDate;

    @ColumnInfo(name = "is_group_chat")
    public boolean isGroupChat;
}
