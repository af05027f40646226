/*
 * Stores the picked hour and minute on the fragment and publishes them as separate display
 * strings. The hour goes to `viewModel.dateTo` and the minute to `viewModel.timeFrom`, each padded
 * in the same way the fragment does when it loads an item.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.res.StringRes
import com.elvalio.logger.Timber

class TimeSetListener(private val fragment: ScheduleRoamingFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

        fragment.hour = hourOfDay
        fragment.minute = minute

        // The raw text is left unpadded, so 9:05 is stored as "9:5"; only the posted display
        // values are padded.
        fragment.timeText = "$hourOfDay:$minute"
        Timber.a("valueSchedulingTime = ${fragment.timeText}")

        // A value of 0 maps to the _00 resource, 1–9 get the _0 resource prefixed, and 10 or more
        // are posted as plain digits.
        if (hourOfDay == 0) {
            fragment.viewModel.dateTo.postValue(fragment.getString(StringRes._00))
        } else if (hourOfDay in 1 until 10) {
            fragment.viewModel.dateTo.postValue(fragment.getString(StringRes._0) + fragment.hour)
        } else {
            fragment.viewModel.dateTo.postValue("" + fragment.hour)
        }
        if (minute == 0) {
            fragment.viewModel.timeFrom.postValue(fragment.getString(StringRes._00))
        } else if (minute in 1 until 10) {
            fragment.viewModel.timeFrom.postValue(fragment.getString(StringRes._0) + fragment.minute)

        } else {
            fragment.viewModel.timeFrom.postValue("" + fragment.minute)

        }

    }

}
