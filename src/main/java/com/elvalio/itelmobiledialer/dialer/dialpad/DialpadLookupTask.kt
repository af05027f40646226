/*
 * A Runnable that acts on a processed number by mode. Mode 0, the default of the two-argument
 * constructor, checks the subscriber repository and passes the result to a calling dialog task
 * through Gui. Every other mode puts the number in the dial pad.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.SubscriberRepo

class DialpadLookupTask(val fragment: DialpadFragment, val processedNumber: String, val mode: Int) :
    Runnable {

    constructor(fragment: DialpadFragment, processedNumber: String) : this(fragment, processedNumber, 0)

    override fun run() {
        val processedNumber = this.processedNumber
        when (mode) {
            0 -> {
                // The lookup runs on whichever thread runs this task. Only the dialog step is
                // handed to Gui.
                val checkForSubscriber = SubscriberRepo.get().checkForSubscriber(processedNumber)
                Gui.get()
                    .run(
                        CallingDialogTask(fragment, processedNumber, checkForSubscriber, 1)
                    )
            }
            1 -> {

                fragment.setDialedNumber(processedNumber)
            }
            else -> {

                fragment.setDialedNumber(processedNumber)
            }
        }
    }
}
