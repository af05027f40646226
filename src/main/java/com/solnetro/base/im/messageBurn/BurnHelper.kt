/*
 * Schedules and displays message burning through static helpers. startBurning does nothing when
 * burning is disabled, burns at once if the scheduled time has passed, and otherwise posts burnNow
 * on burnHandler. burnNow records the burn time in burnMap and tells MessageHighlighter.
 * startBurnTimer runs a separate per-view countdown.
 */
package com.solnetro.base.im.messageBurn

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.TextView
import app.common.constants.FeatureFlags
import app.helper.formatDuration
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.chat_window.memory.MessageHighlighter
import com.elvalio.logger.Timber
import kotlin.math.max

class BurnHelper {
    companion object {
        @JvmStatic
        var count = 0
        val burnMap = hashMapOf<String, Long>()
        val burnStartedMap = hashMapOf<String, Long>()
        /**
         * Handler() binds to the Looper of the thread that first loads this companion, so delayed
         * burns run there.
         */
        val burnHandler = Handler()
        val timers = arrayListOf<CountDownTimer>()

        @JvmStatic
        fun burnNow(message: Message) {
            // Keyed by callerId, holding the adjusted time when the burn happened.
            burnMap[message.callerId] = PreferenceDataManager.getAdjustedTime()
            MessageHighlighter.burn(message.callerId)
        }

        @JvmStatic
        fun startBurnTimer(message: Message, tvBurnRemainingTime: TextView) {
            count++
            val myVal = count
            // Example: scheduled 70,000 ms after the adjusted now gives a 70-second countdown
            // ticking every 1,000 ms; myVal only tags this timer's log lines.
            var remainingTime = message.burnScheduledTimeStamp - PreferenceDataManager.getAdjustedTime()
            tvBurnRemainingTime.visibility = View.VISIBLE
            object : CountDownTimer(remainingTime, 1000L) {
                override fun onFinish() {
                    tvBurnRemainingTime.visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    Timber.a("BurnOnTick $millisUntilFinished >> $myVal")
                    tvBurnRemainingTime.text = millisUntilFinished.formatDuration()
                }

            }.start()
        }

        @JvmStatic
        fun startBurning(message: Message) {
            if (!FeatureFlags.isBurnEnabled)
                return
            val current = PreferenceDataManager.getAdjustedTime()
            if (message.burnScheduledTimeStamp < current) {
                burnNow(message)
                return
            }
            // Example delay: 400 ms left waits 1,500 ms; 10,000 ms left waits 10,000 ms.
            val r = Runnable { burnNow(message) }

            // burn at the scheduled time, but wait at least 1.5 seconds
            burnHandler.postDelayed(
                r,
                max(1_500L, message.burnScheduledTimeStamp - current)
            )
        }
    }

    interface BurnListener {
        fun showBurning()
    }

}
