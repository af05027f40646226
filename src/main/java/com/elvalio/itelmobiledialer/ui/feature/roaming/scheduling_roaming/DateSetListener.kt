/*
 * Stores the picked date on the fragment and publishes a formatted text of it through
 * `viewModel.dateFrom`.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helper.DialerUtils

class DateSetListener(private val fragment: ScheduleRoamingFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        fragment.year = year
        fragment.month = month
        fragment.day = day
        // DatePicker months are zero-based, so month 0, day 7 gives "<year>-1-7". The fragment
        // itself keeps the zero-based month.
        fragment.dateText = "$year-${(month + 1)}-$day"
        fragment.dateText = DialerUtils.reformatDate(fragment.dateText)
        fragment.viewModel.dateFrom.postValue(fragment.dateText)
    }
}
