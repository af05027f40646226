/*
 * EventData carrying the new and old numbers of a number change.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class NumberChangeRequestEventData  constructor(val newNumber:String, val oldNumber:String) :
    EventData() {}
