/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage;

public interface ManageStorageListener {}
