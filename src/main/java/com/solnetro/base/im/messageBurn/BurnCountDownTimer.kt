/*
 * Keeps one shared countdown that refreshes the remaining burn time of several messages on screen.
 * addItem stores a message id with its burn timestamp and TextView, creating and starting the
 * singleton if none exists. Each tick recomputes every remaining time, posts the text through Gui
 * and drops expired entries. An empty map on a tick, or the timer running out, clears everything
 * and frees the singleton slot.
 */
package com.solnetro.base.im.messageBurn

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.helper.formatDuration
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class BurnCountDownTimer private constructor(
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Maps a message id to its absolute burn timestamp, on the same clock as getAdjustedTime.
     */
    val timeMap = HashMap<String, Long>()
    private val textViewMap = HashMap<String, TextView?>()

    init {
        Timber.a("Timer Start")
    }

    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        timeMap.clear()
        textViewMap.clear()
        // Clears the slot only if it still holds this timer, so an old timer finishing does not
        // drop a newer one.
        if (instance === this) instance = null
        Timber.a("Timer Finished")
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        synchronized(timeMap) {
            val timeMapKeys = arrayListOf<String>()
            // Keys are copied first so entries can be removed while looping.
            timeMapKeys.addAll(timeMap.keys)
            Timber.a("Timer times ${timeMap.keys.size}")
            if (timeMap.keys.size >= 1) {
                timeMapKeys.forEach {
                    val time = timeMap.getOrDefault(it, 0L)
                    val tv = textViewMap[it]
                    if (tv != null) {
                        // For example, a burn time of 1,005,000 against an adjusted time of
                        // 1,000,000 leaves 5,000 ms to show.
                        var remainingTime = time - PreferenceDataManager.getAdjustedTime()
                        Timber.a("Timer times in loop $it $tv $remainingTime")
                        if (tv.visibility != View.VISIBLE) {
                            // Once dropped, later ticks skip this id because its view lookup
                            // returns null.
                            textViewMap.remove(it)
                        }

                        Gui.get().run(Runnable {
                            when {
                                remainingTime > 0L -> {
                                    tv.text = remainingTime.formatDuration()
                                }
                                else -> {
                                    tv.text = ""
                                    timeMap.remove(it)
                                    textViewMap.remove(it)
                                    Timber.d("Timer times in loop $timeMapKeys")
                                }
                            }
                        })
                    }
                }
            } else {
                unInstantiate()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BurnCountDownTimer? = null

        private val isInstanceNull: Boolean
            get() = instance == null

        /**
         * The arguments only matter when no instance exists yet; otherwise the current timer is
         * returned unchanged.
         */
        fun getInstance(millisInFuture: Long, countDownInterval: Long): BurnCountDownTimer {
            return instance ?: synchronized(this) {
                instance ?: BurnCountDownTimer(millisInFuture, countDownInterval).also { instance = it }
            }
        }

        fun unInstantiate() {
            val timer = instance
            // onFinish runs before cancel so the maps are cleared, since CountDownTimer.cancel
            // does not call onFinish.
            timer?.onFinish()
            timer?.cancel()
            instance = null
        }

        fun addItem(messageId: String, burnTime: Long, textView: TextView) {
            Timber.a("Added $messageId $burnTime $textView")
            if (isInstanceNull) {
                getInstance()
                instance?.start()
            }
            instance?.let { timer ->
                timer.timeMap[messageId] = burnTime
                timer.textViewMap[messageId] = textView
                Timber.a("Timer times ${timer.timeMap.keys.size}")
            }
        }


        fun getInstance(): BurnCountDownTimer {
            return instance ?: synchronized(this) {
                // Default is 600,000 ms (ten minutes), ticking every 1,000 ms; when it runs out,
                // onFinish clears every entry.
                instance ?: BurnCountDownTimer(60 * 10 * 1000, 1000).also { instance = it }
            }
        }
    }
}
