/*
 * EventData bundling group creation input: name, member and admin lists, group type, image,
 * encryption and history-visibility flags.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class CreateGroupData  constructor( val groupName:String,val members: MutableList<String>,val adminList: MutableList<String>,
                                    val groupType:Int ,val groupImage:String,val isEncrypted:Boolean,
                                    val showPreviousHistory:Boolean) : EventData() {

}
