/*
 * EventData pairing a caller ID with the WSUnsubscribeRequest to be sent for it, mirroring the
 * subscribe event.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSUnsubscribeRequest

class UnSubscriberPacketSendEventData  constructor(val callerId:String,val jsonObject:WSUnsubscribeRequest) : EventData(){

}
