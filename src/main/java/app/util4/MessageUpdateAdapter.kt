/*
 * Writes an SDKMessageEntry back over its existing row in the messages table through Room's update
 * adapter. createQuery yields an UPDATE that sets all 39 columns. bind fills those same 39 slots
 * in the same order as the insert adapter, then a 40th slot holding callID for the WHERE clause.
 * Values are encoded as on insert: NULL for absent text, 1 or 0 for booleans, and names for
 * message type and status. OR ABORT makes a constraint clash cancel this statement instead of
 * replacing other rows.
 */
package app.util4

import androidx.room.EntityDeletionOrUpdateAdapter
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl
import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageType
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The Any type parameter lets any object reach bind, which narrows it with a cast.
 */
class MessageUpdateAdapter(val dao: CallRecordDao, database: SDKDatabase_Impl) : EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun bind(statement: SupportSQLiteStatement, o: Any) {
        // A non-SDKMessageEntry argument fails here with ClassCastException before any value is
        // bound.
        val meassage = o as SDKMessageEntry
        // callID is both set at index 1 and matched at index 40 with the same value, so the row is
        // found by the entry's own callID and keeps it. Changing the key of an existing row is not
        // possible through this adapter.
        if (meassage.callID == null) statement.bindNull(1) else statement.bindString(1, meassage.callID)
        if (meassage.fromUser == null) statement.bindNull(2) else statement.bindString(2, meassage.fromUser)
        if (meassage.user == null) statement.bindNull(3) else statement.bindString(3, meassage.user)
        if (meassage.branch == null) statement.bindNull(4) else statement.bindString(4, meassage.branch)
        if (meassage.fromTag == null) statement.bindNull(5) else statement.bindString(5, meassage.fromTag)
        if (meassage.toTag == null) statement.bindNull(6) else statement.bindString(6, meassage.toTag)
        if (meassage.msgContent == null) statement.bindNull(7) else statement.bindString(7, meassage.msgContent)
        if (meassage.groupId == null) statement.bindNull(8) else statement.bindString(8, meassage.groupId)
        if (meassage.groupName == null) statement.bindNull(9) else statement.bindString(9, meassage.groupName)
        if (meassage.groupType == null) statement.bindNull(10) else statement.bindString(10, meassage.groupType)
        if (meassage.filePath == null) statement.bindNull(11) else statement.bindString(11, meassage.filePath)
        if (meassage.groupMembers == null) statement.bindNull(12) else statement.bindString(12, meassage.groupMembers)
        statement.bindLong(13, meassage.timeStamp.toLong())
        statement.bindLong(14, meassage.sendInFutureTimeStamp.toLong())
        statement.bindLong(15, meassage.oldTimeStamp.toLong())
        statement.bindLong(16, meassage.editCount.toLong())
        statement.bindLong(17, meassage.e2E.toLong())
        statement.bindLong(18, meassage.sequenceNumber.toLong())
        // Booleans map to 1 and 0: an entry with isSuccessful false writes 0 to the successful
        // column.
        statement.bindLong(19, if (meassage.isSuccessful) 1L else 0L)
        val converters = dao.converters
        // Type and status are written as the strings from getNameFromType and getNameFromStatus,
        // the same form the insert adapter stores.
        val type: String = MessageType.getNameFromType(meassage.msgType)
        statement.bindString(20, type)
        val status: String = MessageStatus.getNameFromStatus(meassage.msgStatus)
        statement.bindString(21, status)
        statement.bindLong(22, if (meassage.isMultiPart) 1L else 0L)
        if (meassage.multiPartNumber == null) statement.bindNull(23) else statement.bindString(23, meassage.multiPartNumber)
        statement.bindLong(24, if (meassage.isDecrypted) 1L else 0L)
        if (meassage.ocid == null) statement.bindNull(25) else statement.bindString(25, meassage.ocid)
        if (meassage.orgmessage == null) statement.bindNull(26) else statement.bindString(26, meassage.orgmessage)
        if (meassage.qcid == null) statement.bindNull(27) else statement.bindString(27, meassage.qcid)
        if (meassage.qMIMEType == null) statement.bindNull(28) else statement.bindString(28, meassage.qMIMEType)
        if (meassage.msgOriginator == null) statement.bindNull(29) else statement.bindString(29, meassage.msgOriginator)
        // Fields that are already Long are passed through as they are, while the rest are widened
        // with toLong.
        statement.bindLong(30, meassage.lastSentTime)
        statement.bindLong(31, meassage.multicast.toLong())
        statement.bindLong(32, meassage.broadCastID)
        statement.bindLong(33, if (meassage.isConfideChat) 1L else 0L)
        if (meassage.confideFileName == null) statement.bindNull(34) else statement.bindString(34, meassage.confideFileName)
        statement.bindLong(35, meassage.sendOriginalTimestampFlag.toLong())
        statement.bindLong(36, meassage.retransmissionCount.toLong())
        statement.bindLong(37, meassage.burnTimerMillis.toLong())
        statement.bindLong(38, meassage.fullMessageAvailable.toLong())
        // After the 39 SET values comes index 40. When callID is absent it is bound as NULL, and
        // because SQL's = NULL is never true, no row matches and nothing is updated.
        statement.bindLong(39, if (meassage.isMultipartLong) 1L else 0L)
        // key for the WHERE clause
        if (meassage.callID == null) statement.bindNull(40) else statement.bindString(40, meassage.callID)
    }

    /**
     * There are 40 placeholders: the first 39 follow the insert column list and the last is the
     * WHERE key. This string and bind must therefore change together.
     */
    override fun createQuery(): String {
        return "UPDATE OR ABORT `messages` SET `callID` = ?,`fromUser` = ?,`user` = ?,`branch` = ?,`fromTag` = ?,`toTag` = ?,`msgContent` = ?,`groupId` = ?,`groupName` = ?,`groupType` = ?,`filePath` = ?,`groupMembers` = ?,`timeStamp` = ?,`sendInFutureTimeStamp` = ?,`oldTimeStamp` = ?,`editCount` = ?,`e2E` = ?,`sequenceNumber` = ?,`successful` = ?,`msgType` = ?,`msgStatus` = ?,`multiPart` = ?,`multiPartNumber` = ?,`decrypted` = ?,`ocid` = ?,`orgmessage` = ?,`qcid` = ?,`qMIMEType` = ?,`msgOriginator` = ?,`lastSentTime` = ?,`multicast` = ?,`broadCastID` = ?,`confideChat` = ?,`confideFileName` = ?,`sendOriginalTimestampFlag` = ?,`retransmissionCount` = ?,`burnTimerMillis` = ?,`fullMessageAvailable` = ?,`isMultipartLong` = ? WHERE `callID` = ?"
    }
}
