package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import com.solnetro.base.data.db.entities.burn.BurnMessageInfo;
import java.util.List;

/** The queries on BurnMessageInfo rows that both databases run. */
public interface BurnMessageInfoDao extends BaseDao<BurnMessageInfo> {
    void deleteBurnMessageEntryByCallerId(String callerId);

    void deleteBurnMessageEntryByNumber(String number);

    List<BurnMessageInfo> getAll();

    Cursor getAllBurnMessageInfoCursor();

    boolean isBurnTimeEntryAvailable(String number);

    int getBurnTimerIndex(String number);
}
