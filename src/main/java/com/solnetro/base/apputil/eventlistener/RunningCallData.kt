/*
 * EventData with a number or group ID, its status text and a group-call flag.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class RunningCallData  constructor(val NumberOrGroupId:String, val status:String, val isGroupCall:Boolean) : EventData() {

}
