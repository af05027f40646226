/*
 * EventData holding only the group ID whose information is requested.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class GroupInfoFetchRequestData  constructor(val groupId:String) : EventData() {

}
