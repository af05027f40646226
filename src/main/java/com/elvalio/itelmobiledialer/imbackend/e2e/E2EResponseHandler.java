/*
 * Records the devices listed in a signup response. When the status is 200, each DeviceInfo becomes
 * a UserDevice row holding the response's username, that device's id and its identity key, and all
 * rows are inserted in one batch. Any exception is logged and swallowed, including one from a null
 * device list, so callers get no sign of failure.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e;

import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeviceInfo;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

public class E2EResponseHandler {

    public static void e2eSignupResponse(WSE2ESignupResponse signupResponse) {
        try {
            // Any other status leaves the device table untouched.
            if (signupResponse.getStatus() == 200) {

                List<DeviceInfo> devices = signupResponse.getDeviceList();
                List<UserDevice> deviceEntryList = new ArrayList<>();

                for (DeviceInfo deviceInfo : devices) {
                    UserDevice deviceEntry = new UserDevice();
                    deviceEntry.userId = signupResponse.getUsername();
                    deviceEntry.userDeviceID = deviceInfo.getDeviceId();
                    deviceEntry.userIdentityPublicKey = deviceInfo.getIdentityKey();
                    deviceEntryList.add(deviceEntry);
                }

                UserDeviceRepo.get().insertAllDeviceInfo(deviceEntryList);

            }
        }catch (Exception e) {
            Timber.e(e);
        }
    }

}
