package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

/**
 * The server's answer to a request to change the account's number: whether it succeeded.
 */
class NumberChangeResponseEventData(val isSucceed: Boolean) : EventData()
