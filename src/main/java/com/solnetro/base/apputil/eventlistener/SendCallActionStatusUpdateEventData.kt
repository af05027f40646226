/*
 * EventData carrying a caller ID with integer mute, video and hold statuses.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class SendCallActionStatusUpdateEventData  constructor(val callerID:String, val muteStatus:Int,val videoStatus:Int,val holdStatus:Int) : EventData() {

}
