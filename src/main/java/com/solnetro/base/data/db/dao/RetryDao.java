package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.RetryEntry;
import java.util.List;

/** The queries on RetryEntry rows that both databases run. */
public interface RetryDao extends BaseDao<RetryEntry> {
    int deleteRetryByCallerId(String callerId);

    boolean checkRetryExistsByCallerId(String callerId);

    List<RetryEntry> getAll();

    int getRetryCountByCallerId(String callerId);
}
