/*
 * Reads the last dialed number from the call log and, if it is non-null and non-empty, hands a
 * DialpadLookupTask for it to Gui; mode 0 passes lookup code 1 and any other mode passes 2.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.CallLogRepo

class LastDialerNumberTask(private val owner: DialpadNumberWatcher, private val fragment: DialpadFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val num = CallLogRepo.get().lastDialerNumber()
                if (num != null && num.isNotEmpty())
                    Gui.get().run(DialpadLookupTask(fragment, num, 1))
            }
            else -> {
                val num = CallLogRepo.get().lastDialerNumber()
                if (num != null && num.isNotEmpty())
                    Gui.get().run(DialpadLookupTask(fragment, num, 2))
            }
        }
    }

}
