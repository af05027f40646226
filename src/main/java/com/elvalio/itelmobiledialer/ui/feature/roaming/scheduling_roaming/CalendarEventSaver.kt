/*
 * Writes a one-hour calendar event at the time held in `calendar`, then saves the matching
 * ScheduleRoamingItem to app storage. It reads and writes the fragment's fields directly:
 * `editing` chooses between updating the event at `scheduleItem.uri` and inserting a new one,
 * `updatedRows` or `eventUri` hold the outcome, and the picked date fields are copied into the
 * item. The repository write runs on the IO dispatcher, and the result is handled on Main. If the
 * calendar write fails, the method shows a dialog and stops before anything is stored.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import androidx.lifecycle.lifecycleScope
import app.dialer.tasks.DialogClickHandler as DialogButtonListener
import app.res.StringRes
import app.res.ViewIds
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import com.elvalio.logger.Timber
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.navigation.fragment.NavHostFragment

class CalendarEventSaver(
    private val fragment: ScheduleRoamingFragment,
    private val calendar: Calendar
) {
    /**
     * When `success` is false, no calendar or storage work is done; `enabled` is posted false and
     * the give_permission alert is shown instead.
     */
    fun saveToCalendar(success: Boolean) {
        if (success) {
            Timber.a("setCalendarEventDirectly")
            val calEvent = ContentValues()
            calEvent.put(CalendarContract.Events.TITLE, fragment.getString(StringRes.roaming_time))
            calEvent.put(CalendarContract.Events.DESCRIPTION, fragment.getString(StringRes.roaming_description))
            // The end time is made by adding an hour, reading it, then subtracting the hour again.
            // For example, 14:30 gives DTEND 15:30 and DTSTART 14:30, and 23:30 rolls over to
            // 00:30 the next day. The subtraction matters because `calendar.timeInMillis` is read
            // again later as the start time and as the item's millisecond.
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calEvent.put(CalendarContract.Events.DTEND, calendar.timeInMillis)
            calendar.add(Calendar.HOUR_OF_DAY, -1)
            calEvent.put(CalendarContract.Events.DTSTART, calendar.timeInMillis)
            calEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // The event always goes to the calendar with ID 1 and has an alarm flag set.
            calEvent.put(CalendarContract.Events.CALENDAR_ID, 1)
            calEvent.put(CalendarContract.Events.HAS_ALARM, 1)
            val cr = fragment.requireActivity().contentResolver
            // An update targets the URI string stored on the existing schedule item; an insert
            // lets the provider return the new event's URI.
            if (fragment.editing) {
                fragment.updatedRows = cr.update(
                    Uri.parse(fragment.scheduleItem?.uri),
                    calEvent,
                    null,
                    null
                )
            } else {
                fragment.eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, calEvent)
            }
            // `&&` binds tighter than `||`, so this is (editing with zero rows updated) or
            // (inserting with no URI returned).
            if (fragment.editing && fragment.updatedRows == 0 || !fragment.editing && fragment.eventUri == null) { // issue insert or update event
                val activity = fragment.activity
                val message = fragment.getString(StringRes.schedule_save_issue_calender)
                // Errors while building or showing the dialog are only printed; the return below
                // still runs.
                try {
                    val dialogBuilder = DialogFactory.getDialogBuilder(activity)
                    dialogBuilder.setTitle("")
                    dialogBuilder.setMessage(message)
                    dialogBuilder.setPositiveButton("OK", DialogButtonListener(2))
                    dialogBuilder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning here means no item is written to the repository when the calendar
                // write fails.
                return
            }
            Timber.a("onClickSubmitted -> " + fragment.editing)
            // A new item takes the start time and the URI of the inserted event. When editing, the
            // existing item is changed in place from the fragment's picked fields.
            if (!fragment.editing) {   // new scheduling Roaming
                fragment.scheduleItem = ScheduleRoamingItem(calendar.timeInMillis).apply {
                    uri = fragment.eventUri.toString()
                }
            } else { // editing scheduling roaming
                fragment.scheduleItem?.apply {
                    day = fragment.day
                    hour = fragment.hour
                    millisecond = calendar.timeInMillis
                    minute = fragment.minute
                    month = fragment.month
                    year = fragment.year
                }
            }
            // The repository insert runs off the main thread; a row value above zero is treated as
            // success.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val row = fragment.viewModel.scheduleRoamingItemRepo.insert(fragment.scheduleItem)
                withContext(Dispatchers.Main) {
                    try {
                        // `enabled` is posted false on both the success and the failure outcome.
                        fragment.viewModel.enabled.postValue(false)
                        if (row > 0) {
                            NavHostFragment.findNavController(fragment).navigate(ViewIds.toScheduledRoamingListFragment, null)
                        } else {
                            fragment.alert(
                                fragment.getString(StringRes.error),
                                fragment.getString(StringRes.roaming_issues_to_save_events_in_app_storage)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            fragment.viewModel.enabled.postValue(false)
            fragment.alert(
                fragment.getString(StringRes.give_permission),
                fragment.getString(StringRes.dialog_permission_title_calendar_app)
            )
        }
    }
}
