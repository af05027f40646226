package com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface StorageDataCallback {
}
