/*
 * EventData describing an incoming call notification: the number, HeadsUp, video and group flags,
 * and the Intent for the call window. No parameter has a default, so every field is required.
 */
package com.solnetro.base.apputil.eventlistener

import android.content.Intent
import com.solnetro.base.apputil.dialer.EventData

class ShowIncomingCallNotificationLowPriority  @JvmOverloads constructor(val number: String,
                                                                                  val HeadsUp:Boolean, val isVideoCall:Boolean,
                                                                                  val isGroupCall:Boolean,
                                                                                  val callWindowIntent: Intent) : EventData() {}
