/*
 * Runs one of three small jobs, chosen by the mode each constructor fixes, with the other
 * arguments kept in the shared code, flag, primary and secondary fields that run() casts back by
 * mode. One job asks a WorkManager Processor to stop the work tied to a token and logs the result.
 * Another writes a SIP UPDATE typing notice into a byte builder and hands it to DialerService's
 * sipProvider, throttled through that provider's lastTypingUpdateTime and numbered with its
 * updateCSeq. The third asks BottomAppBar for an action menu translation and applies it.
 */
package app.dialer.tasks

import androidx.appcompat.widget.ActionMenuView
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import com.google.android.material.bottomappbar.BottomAppBar
import com.solnetro.base.apputil.utils.number.NumberUtil
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray

class DispatchRunnable : Runnable
{
    // 0: typing notification, 1: action menu placement, 2: stopping work.
    val mode: Int
    // Its use depends on mode: the e2e value in the typing header, the int argument to the bar's
    // method, or the int passed with the token to the stop call.
    val code: Int
    val flag: Boolean
    // The bar constructor stores the menu view here and the bar in secondary, so run() casts them
    // in that swapped order.
    val primary: Any?
    val secondary: Any?

    constructor(code: Int, from: String?, to: String?, flag: Boolean)
    {
        mode = 0
        this.code = code
        this.flag = flag
        this.primary = from
        this.secondary = to
    }

    constructor(bar: BottomAppBar?, menuView: ActionMenuView?, code: Int, flag: Boolean)
    {
        mode = 1
        this.code = code
        this.flag = flag
        this.primary = menuView
        this.secondary = bar
    }

    constructor(processor: Processor, token: StartStopToken, flag: Boolean, code: Int)
    {
        this.mode = 2
        this.code = code
        this.flag = flag
        this.primary = processor
        secondary = token
    }

    override fun run()
    {
        if (mode == 2)
        {
            // With flag set, the work is stopped even while it runs in the foreground. Otherwise a
            // foreground run is left alone, and only a token that started this work stops it.
            val processor = this.primary as Processor
            val token = this.secondary as StartStopToken
            val stopped = if (flag) processor.stopForegroundWork(token, code) else processor.stopWork(token, code)
            Logger.get().debug(Logger.tagWithPrefix("StopWorkRunnable"),
                    "StopWorkRunnable for " + token.id.workSpecId + "; Processor.stopWork = " + stopped)
        }
        else if (mode == 0)
        {
            // Without a provider nothing is built, and the throttle time stays unchanged.
            val dialerServ = DialerService.sipProvider

            if (dialerServ != null)
            {
                val changedFrom = this.primary as String?
                val changedTo = this.secondary as String?
                val callId = changedTo + System.currentTimeMillis() + NumberUtil.random()
                val c = this.flag
                val b = code
                val now = System.currentTimeMillis()

                // Send UPDATE message at most every 950ms.
                if (now - dialerServ.lastTypingUpdateTime >= 950L)
                {
                    // The stamp is set even when sending is disabled below, so the window restarts
                    // either way; with a last stamp of 1000, a call at 1900 is dropped (900 ms)
                    // and one at 1950 goes through.
                    dialerServ.lastTypingUpdateTime = now
                    // The counter is incremented before the CSeq header is written, so each built
                    // notice carries a fresh number.
                    dialerServ.updateCSeq++

                    val rawSipMsg = ByteArray(1500)
                    rawSipMsg.append("UPDATE sip:").append(changedTo).append("@")
                    // The SIPProvider helpers write into the same buffer between appends, so their
                    // calls must stay in this order.
                    SIPProvider.appendDomain(rawSipMsg)
                    rawSipMsg.append(" SIP/2.0\r\n")
                    rawSipMsg.append("Via: SIP/2.0/UDP ").append(dialerServ.localIp).append(':')
                            .append(dialerServ.localPort).append(";rport;branch=")
                            .append("andrd-d4bKWMS21584")
                    SIPProvider.appendIdSuffix(rawSipMsg)
                    rawSipMsg.append("\r\n")
                    rawSipMsg.append("From: ").append("<sip:").append(changedFrom).append("@")
                    SIPProvider.appendDomain(rawSipMsg)
                    rawSipMsg.append(">;tag=111")
                    SIPProvider.appendIdSuffix(rawSipMsg)
                    rawSipMsg.append("\r\n")
                    rawSipMsg.append("To: <sip:").append(changedTo).append("@")
                    SIPProvider.appendDomain(rawSipMsg)
                    rawSipMsg.append(">\r\n")
                    rawSipMsg.append("Call-ID: ").append(callId).append("\r\n")
                    rawSipMsg.append("CSeq: ").append(dialerServ.updateCSeq).append(" UPDATE\r\n")
                    rawSipMsg.append("Timestamp: ").append(now).append("\r\n")
                    rawSipMsg.append("Contact: ").append("<sip:").append(changedFrom).append("@")
                            .append(dialerServ.localIp).append(':').append(dialerServ.localPort)
                            .append(">;expires=60\r\n")
                    rawSipMsg.append("Max-Forwards: 70\r\n")
                    dialerServ.appendCommonHeaders(rawSipMsg)
                    rawSipMsg.append("Event: ").append("IM").append("\r\n")
                    rawSipMsg.append("X-Status: typing\r\n")
                    rawSipMsg.append("X-iTelInfo: e2e=").append(b).append("\r\n")

                    // A set flag adds an X-GroupID header that repeats the recipient.
                    if (c)
                        rawSipMsg.append("X-GroupID: ").append(changedTo).append("\r\n")

                    // A zero length and a blank line end the message with no body.
                    rawSipMsg.append("Content-Length: 0\r\n\r\n")

                    if (SIPProvider.sendEnabled)
                        dialerServ.sendMessage(rawSipMsg)
                }
            }
        }
        else if (mode == 1)
        {
            val timerValue = code
            val leftOrRight = flag
            val barDisp = this.secondary as BottomAppBar
            val buttonDisp = this.primary as ActionMenuView
            // The bar's method is protected: it is reached through reflection.
            val animValue = BottomAppBar::class.java.getDeclaredMethod("getActionMenuViewTranslationX",
                ActionMenuView::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(barDisp, buttonDisp, timerValue, leftOrRight) as Int
            // The int result is applied as the menu view's horizontal translation.
            buttonDisp.setTranslationX(animValue.toFloat())
        }
    }
}
