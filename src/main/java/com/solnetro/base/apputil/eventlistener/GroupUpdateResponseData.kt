package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

/**
 * The server's answer to a group update: which group, and whether the update succeeded.
 */
class GroupUpdateResponseData(val groupId: String, val isSucceed: Boolean) : EventData()
