/*
 * Binds one call-log row: the row's texts, icon visibilities and call-type image come from a
 * CallLogItem, and taps go to an ItemClickListener. setCallLog and setCallListener each set one
 * dirty bit and request a rebind, and invalidateAll sets a third bit. executeBindings redraws the
 * row data when callLog or full-rebind bits are set and attaches the eight click delegates only on
 * a full rebind. Clicks come back through _internalCallbackOnClick with ids 1 to 8 and read both
 * fields at click time.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.blocking2.BlockDialogHelper
import callback.ClickCallbackDelegate
import callback.OnClickListener2
import com.google.android.material.imageview.ShapeableImageView
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogItem
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.ItemClickListener
import app.signal.ChatLauncher
import app.binding.text.TextBindingAdapter

/**
 * Base layout id 0 and no observable fields, so only the two setters and invalidateAll ever mark
 * this binding dirty.
 */
class CallLogItemBinding private constructor(root: View, bindings: Array<Any?>) : ViewDataBinding(null, root, 0), OnClickListener2 {
    @JvmField
    var callLog: CallLogItem? = null
    @JvmField
    var callListener: ItemClickListener? = null
    val avatarImage: ImageView = bindings[3] as ImageView
    val contactPhoto: ShapeableImageView = bindings[2] as ShapeableImageView
    val callTimeText: TextView = bindings[4] as TextView
    val blockText: TextView = bindings[9] as TextView
    /**
     * Starts at -1, so the first pass both fills the row and attaches listeners. Guarded by
     * synchronized(this).
     */
    var dirtyFlags = -1L
    val rootRow: LinearLayout
    val nameText: TextView
    val callIcon: ImageView
    val messageIcon: ImageView
    val videoIcon: ImageView
    val infoIcon: ImageView
    val deleteIcon: ImageView
    val shareIcon: ImageView
    val callTypeIcon: ImageView
    val numberText: TextView
    val dateText: TextView
    /**
     * Ids: open 1, message 2, dial 3, video 4, sms 5, videoCall 6, delete 7, share 8.
     */
    val deleteListener: ClickCallbackDelegate
    val smsListener: ClickCallbackDelegate
    val dialListener: ClickCallbackDelegate
    val openListener: ClickCallbackDelegate
    val shareListener: ClickCallbackDelegate
    val videoCallListener: ClickCallbackDelegate
    val infoListener: ClickCallbackDelegate
    val messageListener: ClickCallbackDelegate

    init {
        avatarImage.setTag(null)
        contactPhoto.setTag(null)
        rootRow = bindings[0] as LinearLayout
        rootRow.setTag(null)
        nameText = bindings[1] as TextView
        nameText.setTag(null)
        callIcon = bindings[10] as ImageView
        callIcon.setTag(null)
        messageIcon = bindings[11] as ImageView
        messageIcon.setTag(null)
        videoIcon = bindings[12] as ImageView
        videoIcon.setTag(null)
        infoIcon = bindings[13] as ImageView
        infoIcon.setTag(null)
        deleteIcon = bindings[14] as ImageView
        deleteIcon.setTag(null)
        shareIcon = bindings[5] as ImageView
        shareIcon.setTag(null)
        callTypeIcon = bindings[6] as ImageView
        callTypeIcon.setTag(null)
        numberText = bindings[7] as TextView
        numberText.setTag(null)
        dateText = bindings[8] as TextView
        dateText.setTag(null)
        callTimeText.setTag(null)
        blockText.setTag(null)
        setRootTag(root)
        deleteListener = ClickCallbackDelegate(this, 7)
        smsListener = ClickCallbackDelegate(this, 5)
        dialListener = ClickCallbackDelegate(this, 3)
        openListener = ClickCallbackDelegate(this, 1)
        shareListener = ClickCallbackDelegate(this, 8)
        videoCallListener = ClickCallbackDelegate(this, 6)
        infoListener = ClickCallbackDelegate(this, 4)
        messageListener = ClickCallbackDelegate(this, 2)
        // Replaces the -1 start value with the full-rebind bit 4 and schedules the first pass.
        invalidateAll()
    }

    /**
     * 15 views from the layout at indices 0 to 14. There is no id map, so every view comes from
     * binding tags.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 15, null, null))

    /**
     * Case 1 needs only callListener. Cases 2 to 8 also need callLog and do nothing if either is
     * null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val listener = callListener
                if (listener != null) {
                    listener.openCallDetails()
                }
            }
            2 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    listener.openCallDetails()
                }
            }
            3 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    // The number comes from listener.item, not from callLog; callLog only gates
                    // whether the dialog opens.
                    BlockDialogHelper.INSTANCE.showBlockConfirmation(listener.adapter.activity, listener.item.number)
                }
            }
            4 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    listener.makeVideoCall(item.number)
                }
            }
            5 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    // Cases 5 and 6 differ only in the fourth argument passed to openChatWindow.
                    ChatLauncher.openChatWindow(listener.adapter.activity, item.number, null, false, false, false, null)
                }
            }
            6 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    ChatLauncher.openChatWindow(listener.adapter.activity, item.number, null, true, false, false, null)
                }
            }
            7 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    listener.makeAudioCall(item.number)
                }
            }
            8 -> {
                val item = callLog
                val listener = callListener
                if (listener != null && item != null) {
                    listener.makeOutCall(item.number)
                }
            }
        }
    }

    public override fun executeBindings() {
        // Takes and clears the flags under the lock, so later setter calls schedule their own
        // pass.
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val item = callLog
        // Bit 0: call log, bit 1: listener, bit 2: full rebind.
        val itemDirty = dirty and 5L
        var name: String? = null
        var callTime: String? = null
        var paidCallVisibility = 0
        var callTypeResourceId = 0
        var date: String? = null
        var unblockVisibility = 0
        var headerDateVisibility = 0
        var videoCallVisibility = 0
        var onlineStatusVisibility = 0
        var freeCallVisibility = 0
        var videoIconVisibility = 0
        var avatarVisibility = 0
        var messageIconVisibility = 0
        // With a null item, the values keep their defaults: null texts and 0 for every visibility,
        // which is View.VISIBLE, plus image resource 0.
        if (itemDirty != 0L && item != null) {
            name = item.name
            callTime = item.callTime
            paidCallVisibility = item.paidCallVisibility
            callTypeResourceId = item.callTypeResourceId
            date = item.date
            unblockVisibility = item.unblockVisibility
            headerDateVisibility = item.headerDateVisibility
            videoCallVisibility = item.videoCallVisibility
            onlineStatusVisibility = item.onlineStatusVisibility
            freeCallVisibility = item.freeCallVisibility
            // With an item present, these three views are always GONE, whatever the item holds.
            videoIconVisibility = View.GONE
            avatarVisibility = View.GONE
            messageIconVisibility = View.GONE
        }
        if (itemDirty != 0L) {
            avatarImage.setVisibility(avatarVisibility)
            TextBindingAdapter.setText(nameText, name)
            nameText.setVisibility(headerDateVisibility)
            callIcon.setVisibility(videoCallVisibility)
            messageIcon.setVisibility(messageIconVisibility)
            videoIcon.setVisibility(videoIconVisibility)
            infoIcon.setVisibility(onlineStatusVisibility)
            deleteIcon.setVisibility(freeCallVisibility)
            shareIcon.setVisibility(paidCallVisibility)
            callTypeIcon.setImageResource(callTypeResourceId)
            // numberText is filled from item.name, the same value as nameText.
            TextBindingAdapter.setText(numberText, name)
            TextBindingAdapter.setText(dateText, date)
            TextBindingAdapter.setText(callTimeText, callTime)
            blockText.setVisibility(unblockVisibility)
        }
        // Example of the routing below: a tap on callIcon runs case 4 (makeVideoCall), and a tap
        // on blockText runs case 3 (block confirmation).
        if ((dirty and 4L) != 0L) {
            contactPhoto.setOnClickListener(messageListener)
            rootRow.setOnClickListener(openListener)
            callIcon.setOnClickListener(infoListener)
            messageIcon.setOnClickListener(smsListener)
            videoIcon.setOnClickListener(videoCallListener)
            infoIcon.setOnClickListener(deleteListener)
            deleteIcon.setOnClickListener(shareListener)
            blockText.setOnClickListener(dialListener)
        }
    }

    /**
     * Returns true while any of the three bits waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 4 passes the itemDirty mask, so the row is redrawn and
            // the listeners are attached again.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    fun setCallLog(callLog: CallLogItem?) {
        // Bit 1 makes the next pass redraw every row view from the new item, or reset them when it
        // is null.
        this.callLog = callLog
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Nothing is registered through updateLiveDataRegistration, so no field change can dirty
        // this binding.
        return false
    }

    fun setCallListener(callListener: ItemClickListener?) {
        this.callListener = callListener
        synchronized(this) {
            // Bit 2 matches neither branch of executeBindings. The new listener takes effect at
            // the next click, when the handlers read callListener.
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * 8 selects callLog and 9 selects callListener, the same ids passed to notifyPropertyChanged.
     * Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (8 == variableId) {
            setCallLog(variable as CallLogItem?)
        } else {
            if (9 != variableId) {
                return false
            }
            setCallListener(variable as ItemClickListener?)
        }
        return true
    }
}
