package com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data;

/**
 * The storage and data screen's layout variable: each auto-download row calls
 * showAutoDownloadDialog with its network type ("data", "wifi" or "roaming").
 */
public interface StorageDataCallback {
    void showAutoDownloadDialog(String networkType);
}
