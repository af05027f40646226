/*
 * Binds the roaming schedule layout to a ScheduleRoamingViewModel and a ResetClickHandler, and
 * turns its clicks into a date picker, a time picker, a reset and a calendar save. Five LiveData
 * fields of the view model report changes through onFieldChange, which sets their dirty bits, and
 * the two setters add bits for the callback and the view model. executeBindings consumes those
 * bits to re-register and reread only the affected LiveData and to set the matching texts and the
 * progress bar. All four click listeners lead to _internalCallbackOnClick, which picks its action
 * by source id and works through the callback's fragment. The click handlers seed that fragment's
 * year, month, day, hour and minute fields, and the submit step reads them.
 */
package app.databinding

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.callback.ClickCallbackDelegate
import app.callback.OnClickListener
import app.permission.CalendarPermission
import app.permission.PermissionCallback
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.CalendarEventSaver
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.DateSetListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ResetClickHandler
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.TimeSetListener
import com.elvalio.logger.Timber
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Binds the roaming schedule layout. Dirty bits are 0x1 dateFrom, 0x2 timeFrom, 0x4 enabled, 0x8
 * dateTo, 0x10 timeTo, 0x20 callback, 0x40 viewModel and 0x80 full rebind.
 */
public class RoamingScheduleBindingImpl : SchedulingRoamingBinding,
        OnClickListener.Listener {
    /**
     * Starts at -1L, then the constructor's invalidateAll sets it to 0x80; every access to it is
     * inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val mCallback4: ClickCallbackDelegate
    @JvmField
    val mCallback2: ClickCallbackDelegate
    @JvmField
    val mCallback3: ClickCallbackDelegate
    /**
     * Each delegate carries the id that sourceId switches on in _internalCallbackOnClick: 1 for
     * container, 2 for footerContainer, 3 for firstButton and 4 for secondButton, as wired in
     * executeBindings.
     */
    @JvmField
    val mCallback1: ClickCallbackDelegate

    /**
     * Gathers 14 views: slots 0 to 9 hold tagged views, of which slots 1 to 9 go to the base
     * constructor, and slots 10 to 13 come from sViewsWithIds.
     */
    public constructor(view: View) : this(view,
            ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds))


    private constructor(vl: View, obj: Array<Any?>) : super(null, vl,
            obj[8] as Button?, obj[9] as Button?, obj[3] as LinearLayout?, obj[1] as ProgressBar?, obj[2] as TextView?, obj[4] as TextView?, obj[6] as TextView?, obj[7] as TextView?, obj[5] as LinearLayout?) {
        this.firstButton.setTag(null)
        this.secondButton.setTag(null)
        this.container.setTag(null)
        // root view
        (obj[0] as RelativeLayout?)!!.setTag(null)
        this.progressBar.setTag(null)
        this.statusText.setTag(null)
        this.subtitleText.setTag(null)
        this.detailText.setTag(null)
        this.footerText.setTag(null)
        this.footerContainer.setTag(null)
        setRootTag(vl)
        // listeners
        mCallback4 = ClickCallbackDelegate(this, 4)
        mCallback2 = ClickCallbackDelegate(this, 2)
        mCallback3 = ClickCallbackDelegate(this, 3)
        mCallback1 = ClickCallbackDelegate(this, 1)
        // Starts the first full pass; 0x80 is the only bit that attaches the click listeners.
        invalidateAll()
    }

    /**
     * Every mask in executeBindings contains 0x80, so this single bit reruns every step.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Handles variable id 36 for the callback and 47 for the view model; any other id returns
     * false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (36 == variableId) {
            setCallback(variable as ResetClickHandler?)
        } else if (47 == variableId) {
            setViewModel(variable as ScheduleRoamingViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * 0x20 is left out of every mask in executeBindings, so a new callback redraws nothing; the
     * click handler reads this.callback at click time.
     */
    public override fun setCallback(callback: ResetClickHandler?) {
        this.callback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * 0x40 is in every per-field mask, so a new view model makes all five LiveData fields
     * re-register and all five views update, while the click listeners stay as they are.
     */
    public override fun setViewModel(viewModel: ScheduleRoamingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Marks the dirty flag of the LiveData field that reported a change.
     */
    public override fun onFieldChange(ViewModelObservableField: Int, localFieldObject: Any?,
                                      fieldId: Int): Boolean {
        // Local ids 0 to 4 are dateFrom, timeFrom, enabled, dateTo and timeTo, matching the ids
        // given to updateLiveDataRegistration; only field id 0 sets a bit.
        when (ViewModelObservableField) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Copies and clears the flags under the lock, then works from the copy. Each field's mask is
     * its own bit plus 0x40 and 0x80; for dateTo that is 0xc8. After a dateTo change alone the
     * flags are 0x8, so only dateTo is reread and only subtitleText is set, and the other views
     * are left untouched.
     */
    public override fun executeBindings() {
        var viewModelDateFromGet: String? = null
        var viewModelStatusGet: String? = null
        var flags = 0L
        var viewModelEnabledGet: Boolean = false
        var viewModelTimeToGet: String? = null
        var viewModelDateToGet: String? = null
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel

        // 0xdf covers every bit except the callback's, so a change to the callback alone skips all
        // the reads.
        if (flags and 0xdfL != 0L) {

            if (flags and 0xc1L != 0L) {
                val viewModelDateFrom = viewModel?.dateFrom
                updateLiveDataRegistration(0, viewModelDateFrom)
                viewModelDateFromGet = viewModelDateFrom?.getValue() as String?
            }
            if (flags and 0xc2L != 0L) {
                // timeFrom is read into the locals named viewModelStatus and ends up in
                // statusText.
                val viewModelStatus = viewModel?.timeFrom
                updateLiveDataRegistration(1, viewModelStatus)
                viewModelStatusGet = viewModelStatus?.value as String?
            }
            if (flags and 0xc4L != 0L) {
                val viewModelEnabled = viewModel?.enabled
                updateLiveDataRegistration(2, viewModelEnabled)
                // safeUnbox turns a null value into false, so the progress bar always gets a plain
                // boolean.
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled?.getValue() as Boolean?)
            }
            if (flags and 0xc8L != 0L) {
                val viewModelDateTo = viewModel?.dateTo
                updateLiveDataRegistration(3, viewModelDateTo)
                viewModelDateToGet = viewModelDateTo?.getValue() as String?
            }
            if (flags and 0xd0L != 0L) {
                val viewModelTimeTo = viewModel?.timeTo
                updateLiveDataRegistration(4, viewModelTimeTo)
                viewModelTimeToGet = viewModelTimeTo?.getValue() as String?
            }
        }
        // Listeners are attached only on a full pass: once after construction, and again only if
        // invalidateAll runs.
        if (flags and 0x80L != 0L) {
            firstButton.setOnClickListener(this.mCallback3)
            secondButton.setOnClickListener(this.mCallback4)
            container.setOnClickListener(this.mCallback1)
            footerContainer.setOnClickListener(this.mCallback2)
        }
        if (flags and 0xc4L != 0L) {
            // enabled drives the progress bar's visibility through the binding adapter.
            ViewBindingAdapters.setVisible(this.progressBar, viewModelEnabledGet)
        }
        if (flags and 0xc2L != 0L) {
            TextBindingAdapter.setText(this.statusText, viewModelStatusGet)
        }
        if (flags and 0xc8L != 0L) {
            TextBindingAdapter.setText(this.subtitleText, viewModelDateToGet)
        }
        if (flags and 0xc1L != 0L) {
            TextBindingAdapter.setText(this.detailText, viewModelDateFromGet)
        }
        if (flags and 0xd0L != 0L) {
            TextBindingAdapter.setText(this.footerText, viewModelTimeToGet)
        }
    }

    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // localize variables for thread safety
        when (sourceId) {
            // Source 1, the container, opens a date picker.
            1 -> {
                val callback = this.callback

                if (callback != null) {
                    val fragment = callback.fragment
                    Timber.Forest.log("onClickDateOfTravel")
                    // A date with all three fields at 0 counts as unset and is replaced with
                    // today; Calendar months are zero-based, as DatePickerDialog expects.
                    if (fragment.year == 0 && fragment.month == 0 && fragment.day == 0) {
                        val calendar = Calendar.getInstance()
                        fragment.year = calendar.get(Calendar.YEAR)
                        fragment.month = calendar.get(Calendar.MONTH)
                        fragment.day = calendar.get(Calendar.DATE)
                    }

                    Timber.Forest.log("Year: " + fragment.year + " Month: " + fragment.month + " Day: " + fragment.day)
                    val dialogDate = DatePickerDialog(fragment.requireContext(),
                            DateSetListener(fragment), fragment.year, fragment.month, fragment.day)
                    // The minimum date is one second before now, so days before today cannot be
                    // picked.
                    dialogDate.datePicker.minDate = System.currentTimeMillis() - 1000
                    dialogDate.show()
                }
            }
            2 -> {
                val callback = this.callback

                if (callback != null) {
                    val fragment = callback.fragment
                    Timber.Forest.log("onClickDepartureTime")
                    // A time of 0:00 counts as unset, so a stored midnight is replaced with the
                    // current time when the dialog opens again.
                    if (fragment.hour == 0 && fragment.minute == 0) {
                        val calendar = Calendar.getInstance()
                        fragment.hour = calendar[Calendar.HOUR_OF_DAY]
                        fragment.minute = calendar[Calendar.MINUTE]
                    }
                    // The last argument opens the picker in 24-hour mode.
                    val dialog = TimePickerDialog(fragment.requireActivity(), TimeSetListener(fragment), fragment.hour, fragment.minute, true)
                    dialog.show()
                }
            }
            3 -> {
                val callback = this.callback

                if (callback != null) {
                    // Source 3, firstButton, hands the work to the callback's reset.
                    callback.reset()
                }
            }
            4 -> {
                val callback = this.callback

                if (callback != null) {
                    Timber.Forest.log("onClickSubmit")
                    // Posting true shows the progress bar once the binding sees the change; the
                    // missing-details path below posts false again.
                    callback.fragment.viewModel.enabled.postValue(true)
                    // Fields not set here, such as the seconds, keep the values that
                    // Calendar.getInstance gave for the current moment.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR, callback.fragment.year)
                    calendar.set(Calendar.MONTH, callback.fragment.month)
                    calendar.set(Calendar.DAY_OF_MONTH, callback.fragment.day)
                    calendar.set(Calendar.HOUR_OF_DAY, callback.fragment.hour)
                    calendar.set(Calendar.MINUTE, callback.fragment.minute)

                    // The details count as missing when either text is null or the time text
                    // equals the StringRes._0_0 string, compared ignoring case.
                    if (callback.fragment.dateText == null || callback.fragment.timeText == null || callback.fragment.timeText!!.equals(callback.fragment.getString(StringRes._0_0), ignoreCase = true)) {
                        callback.fragment.viewModel.enabled.postValue(false)
                        val alertTitle = callback.fragment.getString(StringRes.title_roaming_schedule)
                        val alertMessage = callback.fragment.getString(StringRes.scheduling_valid_details)
                        callback.fragment.alert(alertTitle, alertMessage)

                    } else {
                        // The save runs at once when calendar permission is already held;
                        // otherwise it waits for the permission answer and runs with true if
                        // granted and false if rejected.
                        val calendarEventSaver = CalendarEventSaver(callback.fragment, calendar)
                        Timber.Forest.log("setCalendarScheduling " + calendarEventSaver)
                        if (WeakReference(CalendarPermission(callback.fragment.requireActivity()))
                                        .get()!!.hasPermission()) {
                            calendarEventSaver.saveToCalendar(true)
                        } else {
                            WeakReference(CalendarPermission(callback.fragment.requireActivity()))
                                    .get()!!
                                    .requestPermission(callback.fragment.requireActivity(),
                                            object : PermissionCallback {
                                                override fun onPermissionGranted() = calendarEventSaver.saveToCalendar(true)
                                                override fun onPermissionRejected() = calendarEventSaver.saveToCalendar(false)
                                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers four untagged views by id into slots 10 to 13 of the mapBindings array; none of
     * them is passed to the base constructor here.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.datePickerLayout, 10)
            sViewsWithIds.put(ViewIds.datePicker, 11)
            sViewsWithIds.put(ViewIds.timePicker, 12)
            sViewsWithIds.put(ViewIds.roaming_scheduling_footer, 13)
        }
    }

}
