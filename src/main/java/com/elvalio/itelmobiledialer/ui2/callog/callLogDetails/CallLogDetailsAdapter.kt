/*
 * Binds paged call-log detail rows and wires each row's icons to recording actions. The diff
 * callback lets PagingDataAdapter match items across pages. onCreateViewHolder inflates the
 * data-bound layout, keeps its binding on the holder and records the parent context.
 * onBindViewHolder then reads that binding back to fill the row and attach click listeners. Those
 * listeners either go through handleRecordingAction with a numeric action or open the delete
 * dialog built in deleteCallRecording.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.AppUtil
import com.elvalio.itelmobiledialer.contact.picker.MultiTypeDiffCallback
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import app.databinding.CallLogDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.AttrIds
import app.res.LayoutRes
import app.res.StringRes

class CallLogDetailsAdapter() :
        PagingDataAdapter<CallLogDetailsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Only set in onCreateViewHolder, yet onBindViewHolder and deleteCallRecording read it, so
     * they depend on at least one holder having been created first.
     */
    var context: Context? = null

    companion object {
        /**
         * PagingDataAdapter needs an ItemCallback typed to CallLogDetailsItem; the cast is
         * unchecked, so it cannot fail here even if the callback handles other types.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = MultiTypeDiffCallback(2) as DiffUtil.ItemCallback<CallLogDetailsItem>
    }

    /**
     * Only the positive button does any work. DeleteConfirmListener gets the holder and this
     * adapter so it can refresh the same row after deleting.
     */
    fun deleteCallRecording(holder: CallLogDetailsViewHolder,item: CallLogDetailsItem) {
        val builder = DialogFactory.getDialogBuilder(context)
        builder.setMessage(StringRes.are_your_sure_delete_call_log)
        builder.setPositiveButton(
                StringRes.yes,
                DeleteConfirmListener(holder,this,item)
        )
        builder.setNegativeButton(StringRes.no_button, DialogClickListener(9))
        builder.show()
    }

    /**
     * Runs the overload that takes the action first inside a main-dispatcher coroutine, so click
     * listeners can trigger it without being coroutines themselves.
     */
    fun handleRecordingAction(holder: CallLogDetailsViewHolder,action: Int) {
        val context = Dispatchers.Main
        CoroutineScope(context).launch {
           this@CallLogDetailsAdapter.handleRecordingAction(action, holder)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CallLogDetailsViewHolder).binding
        // Reads the item by the holder's current absolute position rather than the position
        // argument; a null item only clears the binding variable and skips the rest.
        val item = getItem(holder.absoluteAdapterPosition)
        binding.callLogDetail = item
        if (item != null) {
            var callType = item.callLogType
            binding.tvCallTime.apply {
                // For example, callLogType 2 shows the missed-call text in the theme's error
                // colour. Any other value shows durationText in the on-surface colour.
                when (callType) {
                    2 -> {
                        text = Supplier.getString(StringRes.missed_call)
                        setTextColor(AppUtil.getAttributeColor(this@CallLogDetailsAdapter.context!!,AttrIds.colorError))
                    }
                    else -> {
                        text = item.durationText
                        setTextColor(AppUtil.getAttributeColor(this@CallLogDetailsAdapter.context!!,AttrIds.colorOnSurface))
                    }
                }
            }
            // Reset on every bind so a recycled row never keeps a visible progress bar.
            binding.progressBar.visibility = View.GONE
            val context = Dispatchers.Main
            CoroutineScope(context).launch {
                setAudioFileDuration(binding.tvDuration, item.filePath)
            }
            binding.ivShare.setOnClickListener {
                handleRecordingAction(holder, 3)

            }

            // Handle play
            binding.ivPlay.setOnClickListener {
                handleRecordingAction(holder, 2)
            }

            binding.ivProfile.setOnClickListener {
                handleRecordingAction(holder, 1)
            }
            binding.ivCallType.setOnClickListener {
                deleteCallRecording(holder,item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding: CallLogDetailsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                LayoutRes.call_log_detail_individual,
                parent,
                false
        )
        // Stored on the holder because onBindViewHolder casts the holder and reads this binding
        // back.
        val viewHolder = CallLogDetailsViewHolder(binding.root)
        viewHolder.binding = binding

        return viewHolder
    }
}
