package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

/**
 * Progress of a chat backup to Drive: whether it failed or completed, and the percent done.
 */
class DriveChatBackupProgressData(val isFailed: Boolean, val completed: Boolean, val progress: Int) : EventData()
