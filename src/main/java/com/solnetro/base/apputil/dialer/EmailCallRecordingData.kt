/*
 * EventData carrying a call time and the URI of a recording file.
 */
package com.solnetro.base.apputil.dialer

import android.net.Uri

class EmailCallRecordingData @JvmOverloads constructor(val callTime:String, val fileUri:Uri) : EventData() {

}
