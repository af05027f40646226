/*
 * EventData pairing a caller ID with the WSSubscribeRequest to be sent for it.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubscribeRequest

class SubscriberPacketSendEventData  constructor(val callerId:String,val jsonObject:WSSubscribeRequest) : EventData() {
}
