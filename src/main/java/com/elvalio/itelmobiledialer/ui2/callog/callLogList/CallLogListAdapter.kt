/*
 * Turns paged call-log rows into list items. getItemViewType picks an empty view for a null page
 * slot and a call-log row otherwise, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder copies each QueryItemCallLogListAsGroup into a fresh CallLogItem and derives
 * icons, button visibilities, labels and the display name from it. It then hands that item to the
 * binding and attaches click and long-click handlers that capture it. The adapter also owns the
 * shared click throttle and the activity those handlers read, so activity must be set before the
 * first bind.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.utils.TimeFormat
import com.solnetro.base.apputil.utils.date_time.TimeUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.SubscriberStatusProvider
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.list.adapter.EmptyContactViewHolder
import com.elvalio.itelmobiledialer.contact.picker.MultiTypeDiffCallback
import com.solnetro.base.apputil.eventlistener.BlockUnblockEventData as BlockStatusChangeData
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.common.constants.CallSettings
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import app.databinding.CallLogItemBinding
import app.dialer.ui.LongClickHandler as OnItemLongClickListener
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import java.text.NumberFormat

class CallLogListAdapter(diffCallback: DiffUtil.ItemCallback<QueryItemCallLogListAsGroup>, defaultViewType: Int) :
    PagingDataAdapter<QueryItemCallLogListAsGroup, RecyclerView.ViewHolder>(diffCallback),
    DialerListener {

    /**
     * Read by the delete option of LongClickHandler: 1 selects the missed-call consecutive delete,
     * and any other value deletes all consecutive entries.
     */
    var dialerMode: Int = 0
    /**
     * Read on every bind for the text colour and by every click handler to launch calls; reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity

    // this prevents further navigation if any click happened recently
    var lastClickTime: Long = 0
    /**
     * Runs action only when at least 1000 ms have passed since the last action that ran.
     * lastClickTime is set only on success, so dropped taps do not extend the wait. Example: an
     * action runs at 5000, a tap at 5999 is dropped and a tap at 6000 runs. One adapter field
     * serves every row, so the window covers the whole list.
     */
    fun runIfNotRecentlyClicked(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= 1000) {
            Timber.log("currentTime: %s", currentTime)
            lastClickTime = currentTime
            action.invoke()
        }
    }

    /**
     * A null item is a paging placeholder that has not loaded yet; it gets the EMPTY type, so
     * onCreateViewHolder builds an EmptyContactViewHolder for it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == null) CallLogViewType.EMPTY.ordinal else CallLogViewType.NORMAL.ordinal
    }

    override fun onBindViewHolder(holderGiven: RecyclerView.ViewHolder, position: Int) {
        if (holderGiven is EmptyContactViewHolder) {
            holderGiven.bindView()
        } else if (holderGiven is CallLogViewHolder) {
            val viewHolder = holderGiven
            val item = getItem(position)
            val binding = viewHolder.binding


            // A new CallLogItem is built on every bind and its defaults are reset first, so
            // nothing from the row this holder showed before carries into the new one.
            if (item != null) {
                val callLog = CallLogItem()
                callLog.name = ""
                callLog.date = ""
                callLog.headerDateVisibility = View.GONE

                callLog.freeCallVisibility = View.GONE
                callLog.videoCallVisibility = View.GONE
                callLog.paidCallVisibility = View.GONE
                callLog.unblockVisibility = View.GONE
                callLog.onlineStatusVisibility = View.GONE
                callLog.callDate = 0L
                callLog.count = 1

                callLog.callId = item.callId
                callLog.number = item.number
                callLog.groupId = item.groupId
                val date = item.date
                callLog.date = TimeUtil.getDateHeader(date)

                // The shown date, call time and call date all subtract the stored time adjustment
                // from the call timestamp before they are formatted.
                callLog.date = ChatUtils.formatMessageDate(item.date.time - PreferenceDataManager.getTimeAdjustment())
                callLog.callLogType = item.callLogType

                // These 2 are actually the draw-ables of the icons
                if (callLog.callLogType == 1) {
                    callLog.callTypeResourceId = DrawableIds.audio_incoming_flow
                } else if (callLog.callLogType == 0) {
                    callLog.callTypeResourceId = DrawableIds.audio_outgoing_paid_flow
                } else if (callLog.callLogType == 2) {
                    callLog.callTypeResourceId = DrawableIds.ic_calls_missed
                } else if (callLog.callLogType == 3) {
                    callLog.callTypeResourceId = DrawableIds.ic_calls_through
                }
                callLog.isVideoCall = item.isVideoCall

                // Video calls replace the audio icon for types 1, 0 and 2, while type 3 keeps its
                // icon. Example: a missed video call (type 2) ends with ic_calls_video_missed.
                if (callLog.isVideoCall && callLog.callLogType == 1) {
                    callLog.callTypeResourceId = DrawableIds.video_incoming_flow
                } else if (callLog.isVideoCall && callLog.callLogType == 0) {
                    callLog.callTypeResourceId = DrawableIds.video_outgoing_flow
                } else if (callLog.isVideoCall && callLog.callLogType == 2) {
                    callLog.callTypeResourceId = DrawableIds.ic_calls_video_missed
                }
                // Checked last, so it wins over both chains above: a missed video group call still
                // shows ic_calls_group.
                if (!TextUtils.isEmpty(callLog.groupId)) {
                    callLog.callTypeResourceId = DrawableIds.ic_calls_group
                }
                callLog.callType = item.callType
                if (!TextUtils.isEmpty(item.groupId)) {
                    callLog.audioVideoIndicatorResourceId = DrawableIds.ic_calls_group
                } else callLog.audioVideoIndicatorResourceId =
                    if (item.isVideoCall) DrawableIds.video_bt_flow else DrawableIds.audio_bt_flow
                callLog.callTime =
                    ChatUtils.formatDateOnly(item.date.time - PreferenceDataManager.getTimeAdjustment())
                callLog.callDate = item.date.time - PreferenceDataManager.getTimeAdjustment()
                callLog.callDuration = TimeFormat.formatDuration(item.duration)
                if (item.isBlocked) {
                    callLog.unblockVisibility = View.VISIBLE
                } else {
                    callLog.unblockVisibility = View.GONE
                }
                // Button rules in order: the Express dialer shows only paid, and a blocked row
                // shows none. callType 1 or the single-button action type shows only paid.
                // Otherwise free and video show, but an incoming or missed call (type 1 or 2) from
                // a number that is not a subscriber falls back to paid only.
                if (DialerSettings.dialerType == DialerType.Express) {
                    callLog.freeCallVisibility = View.GONE
                    callLog.videoCallVisibility = View.GONE
                    callLog.paidCallVisibility = View.VISIBLE
                } else {
                    if (item.isBlocked) {
                        callLog.freeCallVisibility = View.GONE
                        callLog.videoCallVisibility = View.GONE
                        callLog.paidCallVisibility = View.GONE
                    } else {
                        Timber.log("callLog.callType: ${item.callType}")
                        Timber.log("callLog.callLogType: ${item.callLogType}")
                        if (item.callType == 1 || CallSettings.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
                            callLog.freeCallVisibility = View.GONE
                            callLog.videoCallVisibility = View.GONE
                            callLog.paidCallVisibility = View.VISIBLE
                        } else {
                            callLog.freeCallVisibility = View.VISIBLE
                            callLog.videoCallVisibility = View.VISIBLE
                            callLog.paidCallVisibility = View.GONE
                            val callLogType = item.callLogType
                            if (callLogType == 1 || callLogType == 2) {
                                // Subscriber status is checked on processedNumber, not number.
                                if (!SubscriberStatusProvider.isSubscriber(item.processedNumber)) {
                                    callLog.freeCallVisibility = View.GONE
                                    callLog.videoCallVisibility = View.GONE
                                    callLog.paidCallVisibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                callLog.headerDateVisibility = View.GONE

                callLog.groupId = item.groupId
                if (TextUtils.isEmpty(callLog.groupId)) {
                    callLog.imageUrl = item.profilePath
                } else {
                    callLog.imageUrl = NameResolver.getGroupPhoto(item.groupId)
                }
                val recordPath = item.recordFilePath
                // A non-empty recordFilePath turns on the indicator bound to
                // onlineStatusVisibility; null and empty both hide it.
                if (recordPath != null && recordPath.length > 0) {
                    callLog.onlineStatusVisibility = View.VISIBLE
                } else {
                    callLog.onlineStatusVisibility = View.GONE
                }

                // Empty for rows without a number; set again below once the display name is built.
                callLog.originalName = callLog.name
                callLog.count = item.count
                // For a row with a number and no group, the name is the stored name if it differs
                // from the number, else the own-number label, else the number itself, with a plus
                // added when DataUtil calls for it. Group rows take item.name unchanged.
                if (callLog.number != null) {
                    if (TextUtils.isEmpty(item.groupId)) {
                        if (!TextUtils.isEmpty(item.name) && !item.name.equals(callLog.number)) {
                            callLog.name = item.name
                        } else if (NameResolver.isOwnNumber(item.processedNumber)) {
                            callLog.name = Supplier.getString(StringRes.you_)
                        } else {
                            callLog.name =
                                if (DataUtil.shouldAddPlusBeforeNumber(item.number)) "+" + item.number else item.number
                        }
                    } else {
                        callLog.name = item.name
                    }
                    callLog.originalName = callLog.name
                    // The count is appended in the default locale's number format. Example: name
                    // "Home" with count 3 becomes "Home (3)", while a count of 1 adds nothing.
                    callLog.name =
                        callLog.name + if (item.count > 1) " (" + NumberFormat.getInstance()
                            .format(item.count) + ")" else ""
                }
                Timber.trace(
                    "onBindViewHolder for: %s", callLog.toString()
                )

                // A configured special prefix found anywhere in the number (contains, not
                // startsWith) hides the video button. This runs after the rules above, so it
                // overrides them; a null number matches nothing.
                for (spPrefix in CallSettings.getSpecialPrefix()) {
                    if (callLog.number?.contains(spPrefix) == true) {
                        callLog.videoCallVisibility = View.GONE
                        break
                    }
                }



                // Assigned after every visibility field is final, so the binding sees the complete
                // item; the setter has the holder bound again (the field alone left a recycled row
                // showing its last call).
                binding.setCallLog(callLog)
                // Non-group rows, or any row when showGroupNameImage is on, fall back to a text
                // image made from item.name if loading fails. Other group rows fall back to the
                // ic_group drawable.
                if (TextUtils.isEmpty(callLog.groupId) || FeatureFlags.showGroupNameImage) {
                    ImageUtil.setImageButTextImageOnException(
                        callLog.imageUrl,
                        binding.contactPhoto,
                        item.name,
                        true
                    )
                } else {
                    ImageUtil.setImageButDefaultOnException(
                        callLog.imageUrl,
                        binding.contactPhoto,
                        DrawableIds.ic_group,
                        true
                    )
                }
                val callLogType = callLog.callLogType
                val context: Context = activity
                val numberText = binding.numberText

                // Types 2 and 5 colour the number red and every other type uses onBackground. The
                // colour is set on every bind because a recycled view keeps its last text colour.
                if (callLogType == 2 || callLogType == 5) {
                    numberText.setTextColor(context.resources.getColor(ColorIds.red))
                } else {
                    numberText.setTextColor(context.resources.getColor(ColorIds.onBackground))
                }
                // Both listeners capture this bind's callLog and are replaced on each bind, so
                // taps act on the row as it was last bound.
                binding.callListener = ItemClickListener(this, callLog)
                binding.root.setOnLongClickListener(
                    OnItemLongClickListener(
                        4,
                        this@CallLogListAdapter,
                        callLog
                    )
                )
            } else {
                Timber.d("onBindViewHolder for: null___________________")
                binding.invalidateAll()
            }
        }
    }

    /**
     * viewType is the ordinal from getItemViewType. EMPTY inflates the empty-contact layout, and
     * anything else inflates the call-log item through data binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CallLogViewType.EMPTY.ordinal) {
            val view: View? = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.empty_contact_layout, parent, false)
            return EmptyContactViewHolder(view!!)
        } else {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                LayoutRes.call_log_list_single_item_alaap, parent, false
            )
            val view: View = binding.root
            val mViewHolder = CallLogViewHolder(view)
            // Throws ClassCastException if the inflated layout's binding class is not
            // CallLogItemBinding; onBindViewHolder relies on this field being set.
            mViewHolder.binding = binding as CallLogItemBinding
            return mViewHolder
        }
    }

    /**
     * For a block status change the data is cast to BlockStatusChangeData, and a failed cast is
     * caught and logged. Every event returns false.
     */
    override fun performOnEvent(event: DialerEvent?, data: EventData?): Boolean {
        try {
            if (event == DialerEvent.BlockStatusChangeEvent) {
                data as BlockStatusChangeData
            }
        } catch (ex: Exception) {
            Timber.error(ex, "Event Error")
        }
        return false
    }

    /**
     * Adds this adapter to the DialerEventHook singleton so that performOnEvent receives dialer
     * events.
     */
    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    enum class CallLogViewType {
        NORMAL, EMPTY
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST") val pickerHelper = MultiTypeDiffCallback(3) as DiffUtil.ItemCallback<QueryItemCallLogListAsGroup>
    }
}
