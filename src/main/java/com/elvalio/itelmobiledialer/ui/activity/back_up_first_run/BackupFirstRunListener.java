/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

public interface BackupFirstRunListener {}
