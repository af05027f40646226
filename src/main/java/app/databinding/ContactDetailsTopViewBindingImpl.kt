/*
 * Binds the top section of a contact details screen to a ContactDetailViewModel and a click
 * listener, and sends clicks on its views to actions on the listener's activity. The constructor
 * takes the views from the array that ViewDataBinding.mapBindings builds, creates eight callback
 * objects with ids 1 to 8, and calls invalidateAll so that the first pass attaches them.
 * setViewModel, setListener and onFieldChange record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock and touches only
 * the views whose inputs changed. Clicks come back through _internalCallbackOnClick and
 * onLongClick, which read the current listener at the moment of the click.
 */
package app.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.callback.ClickCallbackListener
import app.callback.LongClickCallbackListener as LongClickCallback
import app.callback.LongClickCallback as LongClickCallbackListener
import app.callback.ClickCallbackDelegate as OnClickListener2
import app.res.ViewIds
import app.signal.ChatLauncher
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsItemClickListenerImpl
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity
import com.elvalio.logger.Timber

/**
 * Slots 1, 5, 7 and 8 of the mapped array go to the base binding's constructor, and slot 0 is the
 * root layout. init stores the other views in fields.
 */
public class ContactDetailsTopViewBindingImpl private constructor(
    view: View,
    os: Array<Any?>,
) : ContactDetailsTopViewBinding(null, view, os[7] as LinearLayout, os[1] as ShapeableImageView, os[8] as LinearLayout, os[5] as ImageView), ClickCallbackListener, LongClickCallbackListener {
    /**
     * Callback id 3, set on container. It calls makeAudioCall.
     */
    public val callClick: OnClickListener2

    /**
     * Callback id 2, the long-click listener of numberText. onLongClick handles it by copying the
     * number.
     */
    public val copyNumberLongClick: LongClickCallback

    /**
     * Callback id 4, set on actionsLayout. It calls makeVideoCall.
     */
    public val dialClick: OnClickListener2

    /**
     * Callback id 7, set on favoriteButton. Its handler calls makePaidCall.
     */
    public val favoriteClick: OnClickListener2

    /**
     * Callback id 5, set on imButton. It opens a chat.
     */
    public val imClick: OnClickListener2

    /**
     * Callback id 8, set on blockButton. Its handler calls inviteUser.
     */
    public val optionsClick: OnClickListener2

    /**
     * Callback id 1, set on profileImage. It opens the profile picture screen.
     */
    public val profileClick: OnClickListener2

    /**
     * Callback id 6, set on smsButton. It opens a chat with the fifth ChatLauncher argument set to
     * true.
     */
    public val smsClick: OnClickListener2

    /**
     * Its visibility comes from showInviteOption.
     */
    public val blockButton: LinearLayout

    /**
     * Its visibility comes from showPaidCallOption through setShown.
     */
    public val favoriteButton: LinearLayout

    /**
     * Its visibility comes from showChatOption.
     */
    public val imButton: LinearLayout

    /**
     * Its visibility comes from showLastOnline.
     */
    public val imLayout: LinearLayout

    /**
     * Its text comes from statusText.
     */
    public val labelText: TextView

    /**
     * Its text comes from displayName.
     */
    public val nameText: TextView

    /**
     * Its text comes from number.
     */
    public val numberText: TextView

    /**
     * Its visibility comes from showSmsOption.
     */
    public val smsButton: LinearLayout

    // Bits 0-10 track the live data fields, 0x800 the listener, 0x1000 the view model, 0x2000 a full rebind.
    public var mDirtyFlags: Long

    /**
     * mapBindings walks the inflated view tree and fills a 14-slot array. viewIndexes supplies the
     * slot for a view found by its id.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIndexes))
    
    init {
        // The 0x2000 that invalidateAll writes at the end of init replaces this -1.
        this.mDirtyFlags = -1L
        this.smsButton = os[10] as LinearLayout
        // Each mapped view has its tag cleared once it has been found.
        this.smsButton.setTag(null)
        this.favoriteButton = os[11] as LinearLayout
        this.favoriteButton.setTag(null)
        this.blockButton = os[12] as LinearLayout
        this.blockButton.setTag(null)
        this.nameText = os[2] as TextView
        this.nameText.setTag(null)
        this.numberText = os[3] as TextView
        this.numberText.setTag(null)
        this.imLayout = os[4] as LinearLayout
        this.imLayout.setTag(null)
        this.labelText = os[6] as TextView
        this.labelText.setTag(null)
        this.imButton = os[9] as LinearLayout
        this.imButton.setTag(null)
        this.container.setTag(null)
        this.profileImage.setTag(null)
        this.actionsLayout.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        this.icon.setTag(null)
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(view)
        // The callbacks must exist before invalidateAll. The first executeBindings pass, on bit
        // 0x2000, sets them on the views.
        this.optionsClick = OnClickListener2(this, 8)
        this.smsClick = OnClickListener2(this, 6)
        this.dialClick = OnClickListener2(this, 4)
        this.copyNumberLongClick = LongClickCallback(this, 2)
        this.profileClick = OnClickListener2(this, 1)
        this.favoriteClick = OnClickListener2(this, 7)
        this.imClick = OnClickListener2(this, 5)
        this.callClick = OnClickListener2(this, 3)
        // Only bit 0x2000 is set, and every mask in executeBindings includes it, so the first pass
        // reads all inputs.
        invalidateAll()
    }

    /**
     * Dispatches a click by callback id. Each branch reads this.listener when the click happens,
     * so a listener set later takes effect without a rebind, and a null listener makes the click
     * do nothing. A non-null listener that is not a ContactDetailsItemClickListenerImpl makes the
     * cast throw ClassCastException.
     */
    override fun _internalCallbackOnClick(id: Int, view: View?) {
        when(id) {
            1 -> {
	            // Starts ContactProfilePictureActivity with the activity's display name, number
	            // and photo as extras. isGroup is always false.
	            val listener = this.listener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.log("showProfilePicture")
                    val activity = impl.activity
                    val title = activity.displayName
                    val number = activity.number
                    val fileUri = activity.contactPhoto
                    val intent = Intent(activity, ContactProfilePictureActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("number", number)
                    intent.putExtra("fileUri", fileUri)
                    intent.putExtra("isGroup", false)
                    activity.startActivity(intent)
                }
            }
            3 -> {
	            val listener = this.listener
                (listener as ContactDetailsItemClickListenerImpl?)?.makeAudioCall()
            }
            4 -> {
	            val listener = this.listener
                (listener as ContactDetailsItemClickListenerImpl?)?.makeVideoCall()
            }
            5 -> {
	            val listener = this.listener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.log("sendIM")
                    val activity = impl.activity
                    // The number is activity.number passed through translateNumber. The call
                    // differs from case 6 in the source of the number and in the fifth argument.
                    ChatLauncher.startChat(activity, PhoneNumberUtil.translateNumber(activity.number), false, false, false, false)
                }
            }
            6 -> {
	            val listener = this.listener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.log("sendSMS")
                    val activity = impl.activity
                    // The number is read from the activity's view model LiveData rather than from
                    // activity.number. Its current value goes to translateNumber unchanged.
                    ChatLauncher.startChat(activity, PhoneNumberUtil.translateNumber(activity.viewModel.number.value), false, false, true, false)
                }
            }
            7 -> {
	            val listener = this.listener
                (listener as ContactDetailsItemClickListenerImpl?)?.makePaidCall()
            }
            8 -> {
	            val listener = this.listener
                (listener as ContactDetailsItemClickListenerImpl?)?.inviteUser()
            }
        }
    }

    /**
     * Serves the only long-click callback (id 2, on numberText), so it never checks id. It returns
     * true only when a listener is present and the number has been copied. With no listener the
     * long click is reported as unhandled.
     */
    override fun onLongClick(id: Int): Boolean {
        val listener = this.listener
        var handled = false
        if (listener != null) {
            val impl = listener as ContactDetailsItemClickListenerImpl
            Timber.Forest.log("copyNumber")
            val activity = impl.activity
            Util.copyToClipboardAndVibrate(activity, activity.number)
            handled = true
        }
        return handled
    }

    /**
     * Returns true while any dirty bit is set, including bits raised since the last
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
	    synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the flags with the full-rebind bit instead of OR-ing it in, then schedules a
     * pass. Because every mask tested in executeBindings contains 0x2000, the next pass rereads
     * all LiveData and sets the click listeners again.
     */
    override fun invalidateAll() {
	    synchronized(this) {
            this.mDirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes. id is the slot that executeBindings passed to
     * updateLiveDataRegistration: 0 for number through 10 for displayName. The method sets bit 1
     * shl id. Only flag 0 counts; any other flag or id returns false and marks nothing. For
     * example, a displayName change arrives as id 10 and sets 1024 (0x400).
     */
    override fun onFieldChange(id: Int, obj: Any?, flag: Int): Boolean {
        return when(id) {
            0 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1L
                    }
                    true
                } else {
                    false
                }
	        }
            1 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2L
                    }
                    true
                } else {
                    false
                }
	        }
            2 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
	        }
            3 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
	        }
            4 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 16L
                    }
                    true
                } else {
                    false
                }
	        }
            5 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 32L
                    }
                    true
                } else {
                    false
                }
	        }
            6 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 64L
                    }
                    true
                } else {
                    false
                }
	        }
            7 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 128L
                    }
                    true
                } else {
                    false
                }
	        }
            8 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 256L
                    }
                    true
                } else {
                    false
                }
	        }
            9 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 512L
                    }
                    true
                } else {
                    false
                }
	        }
            10 -> {
		        if (flag == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1024L
                    }
                    true
                } else {
                    false
                }
	        }
            else -> false
        }
    }

    /**
     * Sets bit 0x800 and announces property 36. No mask in executeBindings tests 0x800, because
     * the click handlers read the listener when they fire.
     */
    override fun setListener(listener: ContactDetailsMarker?) {
        this.listener = listener
	    synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2048L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x1000 is in every LiveData mask, so replacing the view model reregisters all eleven
     * LiveData fields and refreshes each bound view. The click listeners are not set again.
     */
    override fun setViewModel(viewModel: ContactDetailViewModel?) {
        this.viewModel = viewModel
	    synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4096L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Sends id 36 to setListener and id 47 to setViewModel. Any other id returns false. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    public override fun setVariable(id: Int, variable: Any?): Boolean {
        var bl = true
        if (36 == id) {
            this.setListener(variable as ContactDetailsMarker?)
        } else if (47 == id) {
            this.setViewModel(variable as ContactDetailViewModel?)
        } else {
            bl = false
        }
        return bl
    }

    /**
     * Each view write is guarded by the same mask as the read that feeds it. A local is therefore
     * only written to a view in a pass that also read it.
     */
    override fun executeBindings() {
        var displayName: String? = null
	    var number: String? = null
	    var statusText: String? = null
	    var presenceDrawable: Drawable? = null
	    var statusVisible = false
	    var dialVisible = false
	    var imVisible = false
	    var callVisible = false
	    var smsVisible = false
	    var favVisible = false
	    var blockVisible = false

        val flags: Long
	    // Reads and clears the flags in one locked step. A change that arrives during the pass
	    // sets fresh bits and leads to another pass.
	    synchronized(this) {
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

	    val variables: ContactDetailViewModel? = viewModel

        // 0x37ff covers the eleven field bits, the view model bit and the full-rebind bit, but not
        // 0x800. A change to the listener alone therefore skips all LiveData reads.
        if ((0x37ffL and flags) != 0L) {
            // Each mask is the field's own bit plus 0x3000. For example, flags of 0x80
            // (showSmsOption changed) match only 0x3080, so only smsButton's visibility is
            // recomputed.
            if ((flags and 0x3001L) != 0L) {
                val numberLiveData = variables?.number
                // With a null view model this call passes null, which drops the previous observer,
                // and number stays null.
                updateLiveDataRegistration(0, numberLiveData)
                number = numberLiveData?.value
            }

            if ((flags and 0x3002L) != 0L) {
                val presenceIconLiveData = variables?.presenceIcon
                updateLiveDataRegistration(1, presenceIconLiveData)
                presenceDrawable = presenceIconLiveData?.value
            }

            if ((flags and 0x3004L) != 0L) {
                val videoCallLiveData = variables?.showVideoCallOption
                updateLiveDataRegistration(2, videoCallLiveData)
                // safeUnbox turns a null Boolean into false, so a missing view model or an empty
                // LiveData gives false.
                dialVisible = ViewDataBinding.safeUnbox(videoCallLiveData?.value)
            }

            if ((flags and 0x3008L) != 0L) {
                val lastOnlineLiveData = variables?.showLastOnline
                updateLiveDataRegistration(3, lastOnlineLiveData)
                statusVisible = ViewDataBinding.safeUnbox(lastOnlineLiveData?.value)
            }

            if ((flags and 0x3010L) != 0L) {
                val inviteLiveData = variables?.showInviteOption
                updateLiveDataRegistration(4, inviteLiveData)
                // showInviteOption supplies blockVisible, which drives blockButton.
                blockVisible = ViewDataBinding.safeUnbox(inviteLiveData?.value)
            }

            if ((flags and 0x3020L) != 0L) {
                val chatLiveData = variables?.showChatOption
                updateLiveDataRegistration(5, chatLiveData)
                imVisible = ViewDataBinding.safeUnbox(chatLiveData?.value)
            }

            if ((flags and 0x3040L) != 0L) {
                val paidCallLiveData = variables?.showPaidCallOption
                updateLiveDataRegistration(6, paidCallLiveData)
                // showPaidCallOption supplies favVisible, which drives favoriteButton.
                favVisible = ViewDataBinding.safeUnbox(paidCallLiveData?.value)
            }

            if ((flags and 0x3080L) != 0L) {
                val smsLiveData = variables?.showSmsOption
                updateLiveDataRegistration(7, smsLiveData)
                smsVisible = ViewDataBinding.safeUnbox(smsLiveData?.value)
            }

            if ((flags and 0x3100L) != 0L) {
                val audioCallLiveData = variables?.showAudioCallOption
                updateLiveDataRegistration(8, audioCallLiveData)
                callVisible = ViewDataBinding.safeUnbox(audioCallLiveData?.value)
            }

            if ((flags and 0x3200L) != 0L) {
                val statusLiveData = variables?.statusText
                updateLiveDataRegistration(9, statusLiveData)
                statusText = statusLiveData?.value
            }

            if ((flags and 0x3400L) != 0L) {
                val displayNameLiveData = variables?.displayName
                updateLiveDataRegistration(10, displayNameLiveData)
                displayName = displayNameLiveData?.value
            }
        }

        // Click and long-click listeners are attached only on a full rebind. The callback objects
        // are final fields, so they never need replacing.
        if ((flags and 0x2000L) != 0L) {
            this.container.setOnClickListener(this.callClick)
            this.profileImage.setOnClickListener(this.profileClick)
            this.actionsLayout.setOnClickListener(this.dialClick)
            this.smsButton.setOnClickListener(this.smsClick)
            this.favoriteButton.setOnClickListener(this.favoriteClick)
            this.blockButton.setOnClickListener(this.optionsClick)
            this.numberText.setOnLongClickListener(this.copyNumberLongClick)
            this.imButton.setOnClickListener(this.imClick)
        }

        if ((flags and 0x3100L) != 0L) {
            // showAudioCallOption controls container, which also carries the audio-call click.
            ViewBindingAdapters.setVisible(this.container, callVisible)
        }

        if ((flags and 0x3004L) != 0L) {
            ViewBindingAdapters.setVisible(this.actionsLayout, dialVisible)
        }

        if ((flags and 0x3080L) != 0L) {
            ViewBindingAdapters.setVisible(this.smsButton, smsVisible)
        }

        if ((flags and 0x3040L) != 0L) {
            // favoriteButton goes through setShown while the other toggles use setVisible.
            ViewBindingAdapters.setShown(this.favoriteButton, favVisible)
        }

        if ((flags and 0x3010L) != 0L) {
            ViewBindingAdapters.setVisible(this.blockButton, blockVisible)
        }

        if ((flags and 0x3400L) != 0L) {
            TextBindingAdapter.bindText(this.nameText, displayName)
        }

        if ((flags and 0x3001L) != 0L) {
            TextBindingAdapter.bindText(this.numberText, number)
        }

        if ((flags and 0x3008L) != 0L) {
            // showLastOnline controls imLayout.
            ViewBindingAdapters.setVisible(this.imLayout, statusVisible)
        }

        if ((flags and 0x3200L) != 0L) {
            TextBindingAdapter.bindText(this.labelText, statusText)
        }

        if ((flags and 0x3020L) != 0L) {
            ViewBindingAdapters.setVisible(this.imButton, imVisible)
        }

        if ((flags and 0x3002L) != 0L) {
            // A null presence drawable clears the icon.
            this.icon.setImageDrawable(presenceDrawable)
        }
    }

    public companion object {
        /**
         * Puts the view id callOptionView at slot 13 of the mapBindings array.
         */
        public val viewIndexes: SparseIntArray
        init {
            viewIndexes = SparseIntArray().apply {
                put(ViewIds.callOptionView, 13)
            }
        }
    }
}
