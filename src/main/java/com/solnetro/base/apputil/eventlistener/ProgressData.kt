/*
 * EventData pairing a caller ID with its progress, kept as text.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class ProgressData  constructor(val callerID:String, val progress:String) :
    EventData() {

}
