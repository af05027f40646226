/*
 * Shows a Material date picker where only days that have messages, plus today, can be chosen, and
 * highlights a message once the user confirms a day. The work starts on an IO coroutine. It turns
 * the repository's timestamps into formatted day strings, builds a parcelable validator over those
 * strings, builds the picker, and then switches to the main thread to show it. The validator and
 * the list-building code both subtract the same time adjustment before formatting, so a picker day
 * and a stored date match only if they format to the same string. The confirm callback turns the
 * picker's value back into local time before querying the repository.
 */
package com.solnetro.base.im.util

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.memory.MessageHighlighter
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimeZone

class MessageCalendar {
    companion object {
        @JvmStatic
        fun show(message: Message, tvDate: TextView) {
            // Repository reads run here off the main thread; only the final show step moves to
            // Dispatchers.Main.
            CoroutineScope(Dispatchers.IO).launch {
                val timeZone = TimeZone.getDefault()
                // The offset is taken at the current instant, so it includes daylight saving, and
                // the callback below reuses it. For example, UTC+6 gives 21600000.
                val offsetMillis = timeZone.getOffset(System.currentTimeMillis())
                Timber.a("Time zone: ${timeZone.id}, Offset: $offsetMillis")

                // Define valid dates
                val validDates = ArrayList<Number>().apply {
                    // getValidDates yields Number values, which are turned into Long millis just
                    // below.
                    addAll(MessageRepo.get().getValidDates ( message))
                }
                val validDatesStr = ArrayList<String>().apply {
                    for (validDate in validDates) {
                        // Subtracting getTimeAdjustment here mirrors MessageDateValidator.isValid,
                        // which applies the same subtraction and formatter to picker dates, so
                        // equal days produce equal strings.
                        val date = ChatUtils.formatMessageDate(validDate.toLong() - PreferenceDataManager.getTimeAdjustment())
                        Timber.a("Valid date: $date")
                        add(date)
                    }
                    // Also include today's date
                    val today = ChatUtils.formatMessageDate(
                        System.currentTimeMillis()
                    )
                    // Today is added so that the initial selection made below is always a
                    // selectable day, even when the conversation has no messages today.
                    add(today)
                }
                // Only dates that have messages (or today) can be picked
                val constraintsBuilder = CalendarConstraints.Builder().apply {
                    // Any day whose formatted string is not in validDatesStr is greyed out in the
                    // picker.
                    setValidator(MessageDateValidator(validDatesStr))
                }
                val materialDatePickerBuilder : MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker().apply {
                    setTitleText ( tvDate.context.getString( R.string.date_picker_title_text) )
                    setInputMode ( MaterialDatePicker.INPUT_MODE_CALENDAR )
                    setCalendarConstraints ( constraintsBuilder.build() )
                    setSelection ( System.currentTimeMillis() )
                }
                val datePicker : MaterialDatePicker<Long> = materialDatePickerBuilder.build()

                // Highlight the first message sent after the selected date
                fun dateCallBack ( timestamp: Long ) {

                    // The picker returns the start of the chosen day in UTC, so subtracting the
                    // local offset gives local midnight. For example, 86400000 with an offset of
                    // 21600000 becomes 64800000.
                    Timber.a("Selected date: ${ChatUtils.formatRelativeDateTime(timestamp - offsetMillis - PreferenceDataManager.getTimeAdjustment())}")
                    // The same offset-corrected time used in the log line is what is passed to the
                    // repository.
                    val firstMessage =  MessageRepo.get().getFirstMessageAfterThisTime(message, timestamp - offsetMillis)
                    if (firstMessage != null) {
                        Timber.a("First message after selected date: ${firstMessage.content} at ${ChatUtils.formatMessageDate(firstMessage.date.time - PreferenceDataManager.getTimeAdjustment())}")
                        // Highlighting is keyed by the message's callerId, not by the message
                        // object.
                        MessageHighlighter.highLight(firstMessage.callerId)
                    }else {
                        Timber.d("No message found on the selected date")
                    }
                }

                // The listener only fires when the user confirms; dismissing the picker leaves the
                // chat untouched.
                val datePickerCallBack  = MaterialPickerOnPositiveButtonClickListener<Long> { dateCallBack ( it ) }
                datePicker.addOnPositiveButtonClickListener ( datePickerCallBack )

                // Showing a DialogFragment needs the main thread, so it is done in its own
                // Main-scoped coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    val context = tvDate.context
                    // Only a FragmentActivity has supportFragmentManager; for any other context
                    // the picker is built but never shown.
                    if (context is FragmentActivity) {
                        datePicker.show(
                            context.supportFragmentManager,
                            "datePicker"
                        )
                    }else {
                        Timber.d("Context is not a FragmentActivity")
                    }
                }
            }
        }

    }

    /**
     * The picker saves its constraints in its state, so the dates are written to the parcel and read
     * back by CREATOR.
     */
    class MessageDateValidator(private val validDatesStr: ArrayList<String>) : CalendarConstraints.DateValidator {
        /**
         * The check is a linear search over the formatted strings, done once for each day the
         * calendar draws.
         */
        override fun isValid(date: Long): Boolean {
            Timber.a("Checking if date is valid: ${ChatUtils.formatRelativeDateTime(date - PreferenceDataManager.getTimeAdjustment())}")
            return validDatesStr.contains(ChatUtils.formatMessageDate(date - PreferenceDataManager.getTimeAdjustment()))
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The strings are written in list order, and CREATOR reads them back in that same
            // order with createStringArrayList.
            dest.writeStringList(validDatesStr)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageDateValidator> = object : Parcelable.Creator<MessageDateValidator> {
                override fun createFromParcel(`in`: Parcel): MessageDateValidator {
                    // The !! can only fail on a null list, and writeToParcel always writes the
                    // non-null validDatesStr.
                    return MessageDateValidator(`in`.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<MessageDateValidator?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
