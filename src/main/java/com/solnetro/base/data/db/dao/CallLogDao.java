package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.solnetro.base.data.db.entities.call.DashboardCallShortCutItem;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogList;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;
import com.solnetro.base.data.db.entities.callLog.TestQueryItemCallLogList;
import java.util.List;

/** The queries on CallLog rows that both databases run. */
public interface CallLogDao extends BaseDao<CallLog> {
    void updateCallLogTypeAndDuration(String callID, int callLogType, long duration);

    void updateCallLogTypeCostAndDuration(String callID, int callLogType, long duration, double callRate);

    void updateCallLogCost(String callID, double callRate);

    void DeleteByCallID(String callID);

    void deleteByNumber(String number);

    void deleteById(int id);

    void deleteAll();

    void deleteAllMissedCAlls();

    void clearTable();

    void deleteRecordingByRecordingFile(String recordingFile);

    void replaceRecordingFile(String replacementOldPath, String replacementNewPath);

    void bulkUpdateConsecutiveId(long from_consecutive_id, long to_consecutive_id);

    void deleteCallLogByConsecutiveId(long id);

    void deleteByCallCount(long date, int count);

    void deleteMissedCallByCallCount(long date, int count);

    void setAsDeletedByCallLogId(String callLogId);

    void setAsDeletedByCallLogIdForConsecutiveId(String callLogId);

    void setAsDeletedByMissedCallLogIdForConsecutiveId(String callLogId, int callLogType);

    int deleteAllCallLogs();

    CallLog getLastCallLog();

    List<CallLog> getCallLogByNumber(String number);

    List<CallLog> getAll();

    List<CallLog> getAllByNumber(String number);

    int isCallIDPresentInAllCallList(String callID);

    LiveData<List<CallLog>> getAllLive();

    LiveData<List<CallLog>> getAllLiveByNumber(String number);

    CallLog getOneLogAfterThisTime(long time);

    CallLog getOneLogBeforeThisTime(long time);

    DataSource.Factory<Integer, CallLog> getAllLiveByNumber(String nummberPattern, String processedNumber);

    DataSource.Factory<Integer, CallLog> getAllLiveByNumberForContactsPage(String nummberPattern, String processedNumber);

    List<CallLog> getMissedCall();

    Cursor getMostCalledLogs(int limit);

    LiveData<List<String>> getAllStableIdsFiltered(String filterText);

    LiveData<List<String>> getAllStableIdsFilteredWithType(String filterText, int callLogType);

    LiveData<List<DashboardCallShortCutItem>> getFrequentCaller();

    String lastDialerNumber();

    LiveData<List<CallLog>> getAllWithRecords();

    int callLogCountOverSpecificDuration(long durationInsecond);

    DataSource.Factory<Integer, CallLog> getAllLiveByFilter(String filterText);

    DataSource.Factory<Integer, CallLog> getAllLivePaged();

    DataSource.Factory<Integer, QueryItemCallLogList> getAllLivePagedFiltered(String filterText);

    DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(String filterText);

    DataSource.Factory<Integer, QueryItemCallLogListAsGroup> getAllLivePagedFilteredAsGroup(String filterText, int callLogType);

    DataSource.Factory<Integer, QueryItemCallLogList> getMissedCallLivePagedFiltered(String filterText, int type);

    LiveData<List<TestQueryItemCallLogList>> getAllLivePagedFilteredData(SupportSQLiteQuery _internalQuery);

    DataSource.Factory<Integer, CallLog> getCallLogByGroupId(String groupID);

    PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(String filterText);

    PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(String filterText);

    PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFiltered(String filterText, int callLogType);

    PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedAllLivePagedFilteredAsGroup(String filterText, int callLogType);
}
