/*
 * Hosts the roaming-schedule form and holds its state in public fields. DateSetListener,
 * TimeSetListener and CalendarEventSaver read and write these fields directly. onCreateView
 * creates the activity-scoped ViewModel and the ResetClickHandler before onViewCreated uses them.
 * onViewCreated then either loads an existing item for editing, using the ROAMING_ID argument, or
 * calls reset when there are no arguments. The `editing` flag set here decides later whether a
 * save updates or inserts.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.SchedulingRoamingBinding
import app.helper.DialerUtils
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.apputil.view.fragmentEnterExit
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleRoamingFragment : BaseFragment() {

    /**
     * It is obtained from `requireActivity()`, so fragments in the same activity share one
     * instance.
     */
    lateinit var viewModel: ScheduleRoamingViewModel
    lateinit var listener: ResetClickHandler
    var year : Int = 0
    /**
     * The month is zero-based, as DatePicker delivers it; 1 is added only when building
     * `dateText`.
     */
    var month : Int = 0
    var day : Int = 0
    var hour : Int = 0
    var minute : Int = 0


    var dateText: String? = null
    var timeText: String? = null
    /**
     * This becomes true only after the load coroutine reaches its Main block. A save before then
     * takes the insert path.
     */
    var editing :Boolean = false
    var scheduleItem : ScheduleRoamingItem? = null

    /**
     * `eventUri` and `updatedRows` hold the results of the last calendar insert or update, written
     * and checked by CalendarEventSaver.
     */
    var eventUri: Uri? = null
    var updatedRows = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentEnterExit(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(requireActivity())[ScheduleRoamingViewModel::class.java]
        listener = ResetClickHandler (this)
        val binding: SchedulingRoamingBinding = DataBindingUtil.inflate(
                inflater,
                LayoutRes.fragment_schedule_roaming,
                container,
                false
        )
        binding.callback = listener
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `timeTo` field carries the screen title here and is replaced with the edit title
        // when an item is loaded.
        viewModel.timeTo.postValue(getString(StringRes.title_schedule_roaming))

        // With arguments but a ROAMING_ID of 0, which `getLong` returns when the key is absent,
        // neither the load nor the reset runs.
        arguments?.let {
            val columnID : Long = it.getLong("ROAMING_ID")
            Timber.a("columnID = $columnID")
            if(columnID != 0L){
                // The database read runs on IO; the view-model updates and `getString` calls
                // happen after switching to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    scheduleItem = viewModel.scheduleRoamingItemRepo.getParticularItem(columnID)
                    withContext(Dispatchers.Main){
                        Timber.a("editScheduled task started")
                        viewModel.timeTo.postValue(getString(StringRes.title_edit_schedule_roaming))

                        if (scheduleItem != null) {
                            // Each field is copied from the stored item so that a later save
                            // without re-picking keeps the original date and time.
                            this@ScheduleRoamingFragment.year = scheduleItem?.year!!
                            this@ScheduleRoamingFragment.month = scheduleItem?.month!!
                            this@ScheduleRoamingFragment.day = scheduleItem?.day!!
                            this@ScheduleRoamingFragment.hour = scheduleItem?.hour!!
                            this@ScheduleRoamingFragment.minute = scheduleItem?.minute!!

                            // This builds the same "year-(month+1)-day" text as DateSetListener
                            // before reformatting it.
                            dateText = this@ScheduleRoamingFragment.year
                                    .toString() + "-" + (this@ScheduleRoamingFragment.month + 1) + "-" + this@ScheduleRoamingFragment.day
                            dateText = DialerUtils.reformatDate(dateText)
                            timeText = "$hour:$minute"
                            viewModel.dateFrom.postValue(dateText)

                            // The hour is posted to `dateTo` and the minute to `timeFrom`, the
                            // same fields TimeSetListener writes. Values 1–9 are prefixed with the
                            // _0 resource, so an hour of 7 gives _0 + "7", while 0 uses _00 and 14
                            // gives "14".
                            if (hour == 0) {
                                viewModel.dateTo.postValue(getString(StringRes._00))
                            } else if (hour in 1 until 10) {
                                viewModel.dateTo.postValue(getString(StringRes._0) + hour)
                            } else {
                                viewModel.dateTo.postValue("" + hour)
                            }
                            if (minute == 0) {
                                viewModel.timeFrom.postValue(getString(StringRes._00))
                            } else if (minute in 1 until 10) {
                                viewModel.timeFrom.postValue(getString(StringRes._0) + minute)
                            } else {
                                viewModel.timeFrom.postValue("" + minute)
                            }

                        } else {
                            Timber.s("scheduleRoamingItem is null")
                        }
                        // This is set even when the item could not be loaded, so a later save
                        // still takes the update path.
                        editing = true
                    }
                }
            }


        } ?: run {
            // With no arguments at all, the form is cleared through the handler that was created
            // in onCreateView.
            listener.reset()
        }


    }
}
