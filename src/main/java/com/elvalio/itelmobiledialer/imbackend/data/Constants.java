/*
 * Shared constants: message status codes, string keys for stored values, a device description and
 * a key count.
 */
package com.elvalio.itelmobiledialer.imbackend.data;

public interface Constants {
    int MESSAGE_STATUS_FAILED = -1;
    int MESSAGE_STATUS_UN_DECRYPTABLE = 2;
    int MESSAGE_STATUS_DECRYPTED = 3;
    int MESSAGE_STATUS_PENDING = 102;
    int MESSAGE_STATUS_SENT = 103;
    int MESSAGE_STATUS_SESSION_ALLOCATED = 104;
    /**
     * These strings serve as keys, so stored data is found by the value, not by the constant's
     * name.
     */
    String userName = "userName";
    String lastImHistoryFetchTime = "lastImHistoryFetchTime";
    String localIdentityKeyPair = "localIdentityKeyPair";
    String localIdentityPublickKey = "localIdentityPublicKey";
    String localIdentityPrivateKey = "localIdentityPrivateKey";
    String localSignaturekey = "localSignatureKey";
    String localRegistrationId = "localRegistrationId";
    String oldestMessageThreadTime = "oldestMessageThreadTime";
    String oldestThreadFetched = "oldestThreadFetched";
    String totalOtpkCount = "totalOtpkCount";
    /**
     * Read from the platform once, when the interface is first initialized, and joined into
     * deviceDes as "MODEL, MANUFACTURER".
     */
    String model = android.os.Build.MODEL;
    String manufacturer = android.os.Build.MANUFACTURER;
    String deviceDes = model + ", " + manufacturer;
    Integer optKeyCount = 10;
}
