package com.solnetro.base.data.db.repo;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;

import app.calllog.MessageEntry;

import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.other.MissedCallCounter;
import com.solnetro.base.data.db.dao.CallLogDao;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.mime.MimeType;

import java.util.List;

/** Singleton over the call log DAO. A deleted log row is only marked is_deleted. */
public class CallLogRepo {

    /** The call log type of a missed call. */
    private static final int TYPE_MISSED = 2;

    /** Durations are stored in milliseconds. */
    private static final long RATE_APP_CALL_MILLIS = 60_000L;
    private static final int RATE_APP_CALLS = 3;

    private static final CallLogRepo ourInstance = new CallLogRepo();

    public static CallLogRepo get() {
        return ourInstance;
    }

    private CallLogRepo() {
    }

    private static CallLogDao dao() {
        return AppDatabase.get().callLogDao();
    }

    public void createCallLog(CallLogEntry entry) {
        createCallLog(entry, true);
    }

    /**
     * Stores the call; a missed call also gets its entry in the chat with the caller when
     * withMissedCallMessage is set.
     */
    public void createCallLog(CallLogEntry entry, boolean withMissedCallMessage) {
        dao().insert(getCallLog(entry));
        if (entry.type == TYPE_MISSED) {
            // a missed call counts on the badges (the dashboard's tab, the app icon) until the log is seen
            MissedCallCounter.increaseCount();
            MissedCallCounter.sendSignalToDashBoard();
        }
        if (withMissedCallMessage && entry.type == TYPE_MISSED) {
            AppDatabase.get().messageDao().insert(Message.createFromMessageEntry(getMessageEntryForCallByCallLog(entry)));
        }
    }

    /**
     * The row of the call. A call next in time to one of the same number joins that call's run
     * (consecutive_id, which the grouped call log groups by); else it starts a run of its own.
     */
    public CallLog getCallLog(CallLogEntry entry) {
        CallLog callLog = CallLog.createFromCallLogEntry(entry);
        CallLog before = dao().getOneLogBeforeThisTime(entry.time);
        callLog.consecutiveId = before != null && before.number.equals(callLog.number) ? before.consecutiveId : entry.time;
        CallLog after = dao().getOneLogAfterThisTime(entry.time);
        if (after != null && after.number.equals(callLog.number)) {
            dao().bulkUpdateConsecutiveId(after.consecutiveId, callLog.consecutiveId);
        }
        return callLog;
    }

    /** The chat entry that shows the call in the conversation with its number (or group). */
    public MessageEntry getMessageEntryForCallByCallLog(CallLogEntry entry) {
        MessageEntry message = new MessageEntry();
        message.callerId = entry.callID;
        message.number = entry.number;
        message.groupId = entry.groupId;
        message.isGroup = entry.groupId != null && !entry.groupId.isEmpty();
        // ChatListItem labels the call an audio call when the content inside the marker holds "audio"
        message.content = com.solnetro.base.apputil.values.Constants.Call.CALL_MESSAGE_PREFIX + (entry.isVideoCall ? "video" : "audio")
                + com.solnetro.base.apputil.values.Constants.Call.CALL_MESSAGE_SUFFIX;
        message.type = entry.type;
        message.time = entry.time;
        message.recvTime = entry.time;
        message.mimeType = (message.isGroup ? MimeType.Group_Call : MimeType.Call).name();
        return message;
    }

    public void insertAll(List<CallLog> callLogs) {
        dao().insertAll(callLogs);
    }

    public boolean isCallIDPresentInAllCallList(String callId) {
        return dao().isCallIDPresentInAllCallList(callId) > 0;
    }

    public void updateCallLogCost(String callId, double callRate) {
        dao().updateCallLogCost(callId, callRate);
    }

    public void updateCallLogTypeCostAndDuration(String callId, int callLogType, long duration, double callRate) {
        dao().updateCallLogTypeCostAndDuration(callId, callLogType, duration, callRate);
    }

    public String lastDialerNumber() {
        return dao().lastDialerNumber();
    }

    public DataSource.Factory<Integer, CallLog> getCallLogByGroupId(String groupId) {
        return dao().getCallLogByGroupId(groupId);
    }

    public DataSource.Factory<Integer, CallLog> getAllLiveByFilter(String filterText) {
        return dao().getAllLiveByFilter(filterText);
    }

    public void deleteById(int id) {
        dao().deleteById(id);
    }

    public void setAsDeletedByCallLogId(String callId) {
        dao().setAsDeletedByCallLogId(callId);
    }

    /** Forgets the recording stored at this path. */
    public void deleteRecordingByCallLogId(String recordingPath) {
        dao().deleteRecordingByRecordingFile(recordingPath);
    }

    public void deleteRecording(CallLogDetailsItem item) {
        AppDatabase.get().getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE LOG SET record_file_path=NULL WHERE callId=?", new Object[]{item.callId});
    }

    public void clearRecordingPath(CallLogDetailsItem item) {
        dao().deleteRecordingByRecordingFile(item.recorderFilePath);
    }

    public void replaceRecordingFile(String newPath, String oldPath) {
        dao().replaceRecordingFile(newPath, oldPath);
    }

    public void clearTable() {
        dao().clearTable();
    }

    public List<CallLog> getAll() {
        return dao().getAll();
    }

    public DataSource.Factory<Integer, CallLog> getAllLiveByNumberForContactsPage(String number, String processedNumber) {
        return dao().getAllLiveByNumberForContactsPage(number, processedNumber);
    }

    /** The call log page for the filter text: all calls or only missed ones, each call or grouped by number. */
    public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedCallLog(String filter, boolean isMissedCall, boolean shouldGroupCalls) {
        String pattern = "%" + (filter == null ? "" : filter) + "%";
        if (isMissedCall) {
            return shouldGroupCalls
                    ? dao().getPagedAllLivePagedFilteredAsGroup(pattern, TYPE_MISSED)
                    : dao().getPagedAllLivePagedFiltered(pattern, TYPE_MISSED);
        }
        return shouldGroupCalls
                ? dao().getPagedAllLivePagedFilteredAsGroup(pattern)
                : dao().getPagedAllLivePagedFiltered(pattern);
    }

    public void setAsDeletedByCallLogIdForConsecutiveId(String callId) {
        dao().setAsDeletedByCallLogIdForConsecutiveId(callId);
    }

    public void setAsDeletedByMissedCallLogIdForConsecutiveId(String callId) {
        dao().setAsDeletedByMissedCallLogIdForConsecutiveId(callId, TYPE_MISSED);
    }

    /** The app asks for a rating once the user has made three outgoing calls of over a minute. */
    public boolean shouldShowRateAppDialog() {
        return dao().callLogCountOverSpecificDuration(RATE_APP_CALL_MILLIS) >= RATE_APP_CALLS;
    }
}
