/*
 * EventData with a number or group ID, its call type text and a group-call flag.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class RunningCallNotificationData  constructor(val NumberOrGroupId:String, val callType:String, val isGroupCall:Boolean) : EventData() {

}
