package packets

import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray

/** Sends packets to the switch over the SIP provider's socket. */
object PacketSender {

    /** Sends the 20-byte dummy packet that keeps the socket's path open. */
    @JvmStatic
    fun sendDummy() {
        SIPProvider.getInstance()?.sendMessage(ByteArray("12365478998745463313"))
    }
}
