package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

/**
 * Event payload carrying one flag, such as whether the call to end is a conference.
 */
class BooleanEventData(val value: Boolean) : EventData()
