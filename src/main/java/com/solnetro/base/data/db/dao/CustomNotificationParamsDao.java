package com.solnetro.base.data.db.dao;

import androidx.lifecycle.LiveData;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import java.util.List;

/** The queries on CustomNotificationParam rows that both databases run. */
public interface CustomNotificationParamsDao extends BaseDao<CustomNotificationParam> {
    int deleteAllCustomNotificationParams();

    boolean isCustomNotificationExists(String target);

    boolean isCustomNotificationEnable(String target);

    List<CustomNotificationParam> getAll();

    CustomNotificationParam getCustomNotificationParam(String target);

    LiveData<List<CustomNotificationParam>> getNotificationLiveDataAll();
}
