/*
 * EventData naming a group, an admin list and whether those admins are added.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class GroupAdminUpdateData  constructor(  val groupId:String, val adminList: MutableList<String>, val isAdminAdded:Boolean) : EventData() {
}
