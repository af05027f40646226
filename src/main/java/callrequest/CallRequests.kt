package callrequest

import android.content.Context
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.call.CallConstants

/**
 * Builds a call request (SwitchTaskRunnable kind 0 starts a conference with the group id as the
 * number). callType is the video status: 0 audio, 1 video.
 */
object CallRequests {

    @JvmStatic
    fun newRequest() = CallRequest()
}

class CallRequest {
    var context: Context? = null
    var number: String? = null
    var callType = 0
    var isConference = false

    fun build() = this

    /** A conference joins the group call of number; any other request calls number for free. */
    fun start() {
        if (isConference) {
            CallSession.getInstance().startGroupCall(context!!, number!!, false, callType)
        } else {
            DialerService.startCall(
                DialerService.instance, number,
                if (callType == 1) CallConstants.CallTypes.CALLTYPE_VIDEO else CallConstants.CallTypes.CALLTYPE_AUDIO,
                CallConstants.CallPaymentTypes.FREE_CALL
            )
        }
    }
}
