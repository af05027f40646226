/*
 * Declares data access for stored user devices on top of BaseDao<UserDevice>. It adds lookups by
 * identity key, user and device id, username renames, device cleanup and last-verified
 * bookkeeping, and some reads return LiveData so callers can observe changes.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;

import java.util.ArrayList;
import java.util.List;

public interface UserDeviceDao extends BaseDao<UserDevice>{

    int getUserDeviceIdByIdk(String identity_key);

    void deleteDeviceInfoExceptList( String new_username, ArrayList<Integer> devicesToChange );

    String getuserOfThisDevice(long d1);

    void updateUsername(String new_username, String old_username);

    void setLastVerifiedInfo( int id, long last_verified_time );

    /**
     * Unlike setLastVerifiedInfo, this read returns LiveData, so the value reaches callers through
     * observers rather than as a direct return.
     */
    LiveData<Long> getLastVerifiedInfo(int id);

    List<UserDevice> getDeviceInfo(String userId);

    LiveData<List<UserDevice>> getDeviceInfoLive(String userId, int deviceId);

    UserDevice getDeviceInfoFromDeviceId(String userId, int deviceId);

    void deleteDeviceInfo(int id);

    String getIdentityKey(String userId, int device_id);

    LiveData<List<UserDevice>> getLiveDeviceInfo(String userId);

    LiveData<List<UserDevice>> getAll();
}
