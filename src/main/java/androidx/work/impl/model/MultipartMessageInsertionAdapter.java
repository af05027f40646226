package androidx.work.impl.model;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.MultipartMessageEntity;

/**
 * Room's insertion adapter for MessageStore's rows of MULTIPARTMESSAGES (MessageDao2's
 * insertionAdapter): a part with the same callerid replaces the one stored.
 */
public final class MultipartMessageInsertionAdapter extends EntityInsertionAdapter<MultipartMessageEntity> {

    public MultipartMessageInsertionAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `MULTIPARTMESSAGES` (`_id`,`callerid`,`calleridlocal`,`number`,`groupid`,"
                + "`date`,`multipart_number`,`is_decrypted`,`total_parts`,`is_outgoing`,`messagecontent`,`from_tag`)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, MultipartMessageEntity entity) {
        // the table is keyed by callerid; _id is not read
        statement.bindLong(1, 0);
        bindText(statement, 2, entity.sender);
        bindText(statement, 3, entity.callerId);
        bindText(statement, 4, entity.contact);
        bindText(statement, 5, entity.destination);
        statement.bindLong(6, entity.date == null ? 0 : entity.date.getTime());
        statement.bindLong(7, entity.status);
        statement.bindLong(8, entity.isRead ? 1 : 0);
        statement.bindLong(9, entity.retryCount);
        statement.bindLong(10, entity.isIncoming ? 1 : 0);
        bindText(statement, 11, entity.body);
        bindText(statement, 12, entity.contentType);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
