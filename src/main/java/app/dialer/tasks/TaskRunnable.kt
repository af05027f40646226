/*
 * Runs one of two small jobs picked by the private kind field. Kind 0 builds a SIP UPDATE request
 * carrying a WakeUp event for a number or group and sends it through the current DialerService SIP
 * provider. Kind 2 passes one lifecycle event to a LifecycleRegistry. Each public constructor
 * fixes the kind, and the flag field means "group" for kind 0 and "already dispatched" for kind 2.
 */
package app.dialer.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import app.util2.NetUtils

class TaskRunnable private constructor(
    val kind: Int,
    val target: Any?,
    var flag: Boolean,
    val payload: Any?
) : Runnable {

    constructor(number: String, names: Array<String>?, flag: Boolean) : this(0, number, flag, names)

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(2, registry, false, event)

    override fun run() {
        if (kind != 0) {
            if (kind == 2) {
                // Dispatches the lifecycle event only once
                if (!flag) {
                    (target as LifecycleRegistry).handleLifecycleEvent((payload as Lifecycle.Event))
                    // Because the flag is set after dispatch, running the job again does nothing.
                    flag = true
                }
            }
        } else {
            val provider = DialerService.sipProvider
            if (provider != null) {
                val groupId = target as String
                val additionalNumbers = payload as Array<String>?
                val isGroup = flag
                val timestamp = System.currentTimeMillis()
                // The counter is raised before the CSeq header is written, and it stays raised
                // even when canSend later stops the send.
                provider.cseqNumber++
                val buffer = ByteArray(1500)
                buffer.append("UPDATE sip:").append(groupId).append("@")
                SIPProvider.appendDomain(buffer)
                buffer.append(" SIP/2.0\r\n")
                buffer.append("Via: SIP/2.0/UDP ").append(provider.localAddress).append(':').append(provider.localPort)
                    .append(";rport;branch=").append("andrd-4bKWMS21584")
                SIPProvider.appendUniqueSuffix(buffer)
                buffer.append("\r\n")
                buffer.append("From: ").append("<sip:").append(SIPProvider.getLocalUser()).append("@")
                SIPProvider.appendDomain(buffer)
                buffer.append(">;tag=111")
                SIPProvider.appendUniqueSuffix(buffer)
                buffer.append("\r\n")
                buffer.append("To: <sip:").append(groupId)
                buffer.append("@")
                SIPProvider.appendDomain(buffer)
                buffer.append(">\r\n")
                buffer.append("Call-ID: ").append(System.currentTimeMillis().toString() + groupId + NetUtils.randomInt()).append("\r\n")
                buffer.append("CSeq: ").append(provider.cseqNumber).append(" UPDATE\r\n")
                buffer.append("Timestamp: ")
                buffer.append(timestamp)
                buffer.append("\r\n")
                buffer.append("Contact: ").append("<sip:").append(SIPProvider.getLocalUser()).append("@")
                    .append(provider.localAddress).append(':').append(provider.localPort).append(">;expires=").append(60)
                    .append("\r\n")
                buffer.append("Max-Forwards: 70\r\n")
                provider.appendExtraHeaders(buffer)
                buffer.append("Event: WakeUp\r\n")
                if (isGroup) {
                    buffer.append("X-GroupID: ").append(groupId).append("\r\n")
                }
                // Numbers are joined with semicolons, so ["111","222"] gives "111;222" once the
                // trailing separator is removed.
                if (additionalNumbers != null && additionalNumbers.size > 0) {
                    val values = ByteArray(500)
                    for (number in additionalNumbers) {
                        values.append(number).append(";")
                    }
                    // Drops the trailing separator
                    values.length--
                    buffer.append("X-iTelSwitchPlusAdditionalToList: ").append(values).append("\r\n")
                }
                buffer.append("Content-Length: 0\r\n\r\n")
                // When canSend is false, the built request is discarded without being sent.
                if (SIPProvider.canSend) {
                    provider.sendMessage(buffer)
                }
            }
        }
    }
}
