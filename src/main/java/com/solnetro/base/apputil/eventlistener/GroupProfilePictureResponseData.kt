/*
 * EventData reporting a success flag and the resulting profile picture file path.
 */
package com.solnetro.base.apputil.eventlistener

import com.solnetro.base.apputil.dialer.EventData

class GroupProfilePictureResponseData  @JvmOverloads constructor(val success:Boolean, val filePath:String) : EventData()
