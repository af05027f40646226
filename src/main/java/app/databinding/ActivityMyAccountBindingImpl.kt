/*
 * Binds the my-account screen's views to a MyAccountViewModel and sends their clicks to a
 * MyAccountActivity handler. The constructor takes the 57-slot view array from mapBindings, keeps
 * the views the parent binding does not hold, clears their tags and requests a full refresh.
 * Pending work is kept as bits in mDirtyFlags. LiveData observers set bits 0x1 to 0x40000 through
 * onFieldChange, setHandler sets 0x80000, setViewModel sets 0x100000 and invalidateAll sets
 * 0x200000. executeBindings takes and clears those bits under the lock, re-reads and re-registers
 * only the LiveData whose mask matches, then writes the matching views. Click and long-click
 * callbacks carry a source id that _internalCallbackOnClick and onLongClickCopyNumber use to
 * choose an action.
 */
package app.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.callbacks.OnClickListener as OnClickCallback
import app.callbacks.OnClickCallbackListener
import app.callbacks.OnLongClickCallback
import app.callbacks.OnLongClickCallbackListener
import app.common.constants.FeatureFlags
import app.res.BoolIds
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import app.viewbinding.AppBarLayoutBinding
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountListener
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity
import com.elvalio.logger.Timber

/**
 * Thirteen views are cast from fixed slots of the mapped array and handed to the parent binding.
 * The slot numbers must match the layout that mapBindings scanned, or a cast fails during
 * construction. Slot 49 is filled through the sViewsWithIds id map, not through a binding tag.
 */
public class ActivityMyAccountBindingImpl private constructor(view: View, os: Array<Any?>) :
    ActivityMyAccountBinding(null, view, os[22] as TextView,
        os[13] as TextView, os[37] as TextView, os[43] as TextView,
        os[41] as LinearLayout, os[3] as EditText,
        os[16] as TextView, os[40] as TextView, os[1] as ShapeableImageView,
        os[4] as TextView, os[49] as ScrollView,
        os[10] as TextView, os[2] as TextView), OnClickCallbackListener, OnLongClickCallbackListener {
    // views
    val layoutRowOne: LinearLayout
    /**
     * Every row icon, this one included, is shown only when the showIconInMyAccount boolean
     * resource is true. That visibility is applied only during a full refresh.
     */
    val iconRowOne: ImageView
    val layoutRowTwo: LinearLayout
    val iconRowTwo: ImageView
    val layoutRowThree: LinearLayout
    val iconRowThree: ImageView
    /**
     * Holds the view model's nid text. Its row, layoutRowThree, is shown or hidden by visibleNid
     * instead of by a fixed value.
     */
    val textRowThree: TextView
    val layoutRowFour: LinearLayout
    val iconRowFour: ImageView
    val layoutRowFive: LinearLayout
    val iconRowFive: ImageView
    /**
     * Holds the contactNumber text, although its row layoutRowFive is set hidden on every full
     * refresh.
     */
    val textRowFive: TextView
    val layoutRowSix: LinearLayout
    val iconRowSix: ImageView
    /**
     * Holds the country text. Its row is set hidden on every full refresh.
     */
    val textRowSix: TextView
    val layoutRowSeven: LinearLayout
    val iconRowSeven: ImageView
    /**
     * Holds the state text. Its row is set hidden on every full refresh.
     */
    val textRowSeven: TextView
    val layoutRowEight: LinearLayout
    val iconRowEight: ImageView
    /**
     * Holds the address text. Its row is set hidden on every full refresh.
     */
    val textRowEight: TextView
    val layoutRowNine: LinearLayout
    val iconRowNine: ImageView
    val layoutRowTen: LinearLayout
    val iconRowTen: ImageView
    val iconRowEleven: ImageView
    val layoutRowTwelve: LinearLayout
    val iconRowTwelve: ImageView
    val layoutRowThirteen: LinearLayout
    val iconRowThirteen: ImageView
    val layoutRowFourteen: LinearLayout
    /**
     * Shows the drawableStatus drawable. On a full refresh its visibility follows
     * showIconInMyAccount, the same as the row icons.
     */
    val imageRowFourteen: AppCompatImageView
    /**
     * Shows presenceState, drawn in the color taken from textColorStatus. Two different dirty
     * bits, 0x1000 and 0x1, update this one view.
     */
    val textRowFourteen: TextView
    /**
     * Shown only while showPresenceNote holds true. A null value unboxes to false and hides the
     * row.
     */
    val layoutRowFifteen: LinearLayout
    val iconRowFifteen: ImageView
    // pending binding flags
    var mDirtyFlags: Long = -1
    // listeners
    val mCallback19: OnClickCallback
    /**
     * Click callback with source id 6, set on layoutRowThirteen, which opens the delete-account
     * screen.
     */
    val mCallback20: OnClickCallback
    /**
     * Click callback with source id 5, set on layoutRowTwelve, which shows the logout dialog.
     */
    val mCallback21: OnClickCallback
    /**
     * Click callback with source id 2, set on layoutRowFourteen, which hands off to the activity's
     * presenceStatusHelper.
     */
    val mCallback17: OnClickCallback
    /**
     * Long-click callback with source id 3, set on layoutRowFour, which copies the phone number.
     */
    val mCallback18: OnLongClickCallback
    /**
     * Click callback with source id 1, set on avatarImage, which opens the profile-picture screen.
     */
    val mCallback16: OnClickCallback

    /**
     * mapBindings scans the view tree into a 57-slot array. It places tagged views by their tag
     * and id-only views through sViewsWithIds, then passes the array to the private constructor.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 57, null, sViewsWithIds))

    /**
     * Fields, tags, the root tag and the callbacks are all set up before invalidateAll runs. The
     * rebind that invalidateAll schedules reads those view fields and listener objects.
     */
    init {
        (os[0] as LinearLayout).setTag(null)
        // Each view is taken from its slot and then has its tag cleared. The tag was needed only
        // so that mapBindings could place the view.
        layoutRowOne = os[11] as LinearLayout
        layoutRowOne.setTag(null)
        iconRowOne = os[12] as ImageView
        iconRowOne.setTag(null)
        layoutRowTwo = os[14] as LinearLayout
        layoutRowTwo.setTag(null)
        iconRowTwo = os[15] as ImageView
        iconRowTwo.setTag(null)
        layoutRowThree = os[17] as LinearLayout
        layoutRowThree.setTag(null)
        iconRowThree = os[18] as ImageView
        iconRowThree.setTag(null)
        textRowThree = os[19] as TextView
        textRowThree.setTag(null)
        layoutRowFour = os[20] as LinearLayout
        layoutRowFour.setTag(null)
        iconRowFour = os[21] as ImageView
        iconRowFour.setTag(null)
        layoutRowFive = os[23] as LinearLayout
        layoutRowFive.setTag(null)
        iconRowFive = os[24] as ImageView
        iconRowFive.setTag(null)
        textRowFive = os[25] as TextView
        textRowFive.setTag(null)
        layoutRowSix = os[26] as LinearLayout
        layoutRowSix.setTag(null)
        iconRowSix = os[27] as ImageView
        iconRowSix.setTag(null)
        textRowSix = os[28] as TextView
        textRowSix.setTag(null)
        layoutRowSeven = os[29] as LinearLayout
        layoutRowSeven.setTag(null)
        iconRowSeven = os[30] as ImageView
        iconRowSeven.setTag(null)
        textRowSeven = os[31] as TextView
        textRowSeven.setTag(null)
        layoutRowEight = os[32] as LinearLayout
        layoutRowEight.setTag(null)
        iconRowEight = os[33] as ImageView
        iconRowEight.setTag(null)
        textRowEight = os[34] as TextView
        textRowEight.setTag(null)
        layoutRowNine = os[35] as LinearLayout
        layoutRowNine.setTag(null)
        iconRowNine = os[36] as ImageView
        iconRowNine.setTag(null)
        layoutRowTen = os[38] as LinearLayout
        layoutRowTen.setTag(null)
        iconRowTen = os[39] as ImageView
        iconRowTen.setTag(null)
        iconRowEleven = os[42] as ImageView
        iconRowEleven.setTag(null)
        layoutRowTwelve = os[44] as LinearLayout
        layoutRowTwelve.setTag(null)
        iconRowTwelve = os[45] as ImageView
        iconRowTwelve.setTag(null)
        layoutRowThirteen = os[46] as LinearLayout
        layoutRowThirteen.setTag(null)
        iconRowThirteen = os[47] as ImageView
        iconRowThirteen.setTag(null)
        layoutRowFourteen = os[5] as LinearLayout
        layoutRowFourteen.setTag(null)
        imageRowFourteen = os[6] as AppCompatImageView
        imageRowFourteen.setTag(null)
        textRowFourteen = os[7] as TextView
        textRowFourteen.setTag(null)
        layoutRowFifteen = os[8] as LinearLayout
        layoutRowFifteen.setTag(null)
        iconRowFifteen = os[9] as ImageView
        iconRowFifteen.setTag(null)
        titleView.setTag(null)
        nameView.setTag(null)
        emailView.setTag(null)
        phoneView.setTag(null)
        container.setTag(null)
        inputField.setTag(null)
        statusView.setTag(null)
        valueView.setTag(null)
        avatarImage.setTag(null)
        (os[48] as View?)?.let {
            // Slot 48 may be null, so AppBarLayoutBinding.bind runs only when that view is present.
            AppBarLayoutBinding.bind(it)
        }
        labelView.setTag(null)
        footerView.setTag(null)
        actionView.setTag(null)
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(view);
        // listeners
        mCallback21 = OnClickCallback(this, 5)
        mCallback19 = OnClickCallback(this, 4)
        mCallback20 = OnClickCallback(this, 6)
        mCallback17 = OnClickCallback(this, 2)
        mCallback18 = OnLongClickCallback(this, 3)
        mCallback16 = OnClickCallback(this, 1)
        // Called last so the first executeBindings pass sees every view field and callback already
        // assigned.
        invalidateAll()
    }

    /**
     * Assigns 0x200000 instead of OR-ing it in, which drops any other pending bits. Nothing is
     * lost, because every mask in executeBindings includes 0x200000, so a full refresh rewrites
     * every bound view.
     */
    public override fun invalidateAll() {
        synchronized(this) {
                    mDirtyFlags = 0x200000
        }
        requestRebind()
    }

    /**
     * Reports true while any dirty bit is set, including the handler bit, which executeBindings
     * never turns into a view update.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false;
    }

    /**
     * Id 36 selects the handler and id 47 the view model. These are the same ids passed to
     * notifyPropertyChanged. Any other id returns false so the caller knows the variable was not
     * taken.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true;
        if (36 == variableId) {
            setHandler(variable as MyAccountListener?)
        }
        else if (47 == variableId) {
            setViewModel(variable as MyAccountViewModel?)
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x80000, but no mask in executeBindings includes that bit, so a handler swap
     * changes no view. The click methods read this.handler when a click happens, so a new handler
     * takes effect from the next click.
     */
    public override fun setHandler(Handler: MyAccountListener?) {
        this.handler = Handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }
    /**
     * Bit 0x100000 is part of every per-field mask. The next executeBindings therefore re-reads
     * all nineteen LiveData, moves the observers to the new view model's objects and rewrites
     * every view they drive. The full-refresh-only block that sets listeners and fixed visibility
     * is not rerun.
     */
    public override fun setViewModel(ViewModel: MyAccountViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100000
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * @return true if the field data was set to dirty
     */
    private fun onChangeViewModelTextColorStatus(ViewModelTextColorStatus: LiveData<Int>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks a bit and returns true, which lets a rebind be scheduled. Any other
        // fieldId returns false and changes nothing.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x2 is for state, which feeds textRowSeven. It follows the same fieldId 0 rule as the
     * other onChange methods.
     */
    private fun onChangeViewModelState(ViewModelState: LiveData<String>?,
            fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x4 is for email, which is written into statusView.
     */
    private fun onChangeViewModelEmail(ViewModelEmail: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x8 is for address, which is written into textRowEight.
     */
    private fun onChangeViewModelAddress(ViewModelAddress: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x10 is for contactNumber, which is written into textRowFive.
     */
    private fun onChangeViewModelContactNumber(ViewModelContactNumber: LiveData<String>?,
            fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x20 is for clientSignupStatus, which is written into phoneView.
     */
    private fun onChangeViewModelClientSignupStatus(
            ViewModelClientSignupStatus: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x40 is for showPresenceNote, which drives the visibility of layoutRowFifteen.
     */
    private fun onChangeViewModelShowPresenceNote(ViewModelShowPresenceNote: LiveData<Boolean>?,
            fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x80 is for drawableStatus, which becomes the image of imageRowFourteen.
     */
    private fun onChangeViewModelDrawableStatus(ViewModelDrawableStatus: LiveData<Drawable>?,
            fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x100 is for genderText, which is written into valueView.
     */
    private fun onChangeViewModelGenderText(ViewModelGenderText: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x200 is for visibleNid, which drives the visibility of layoutRowThree.
     */
    private fun onChangeViewModelVisibleNid(ViewModelVisibleNid: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x400 is for balance, which is written into nameView.
     */
    private fun onChangeViewModelBalance(ViewModelBalance: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x800 is for presenceNote, which is written into footerView.
     */
    private fun onChangeViewModelPresenceNote(ViewModelPresenceNote: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x1000 is for presenceState, which sets the text of textRowFourteen but not its color.
     */
    private fun onChangeViewModelPresenceState(ViewModelPresenceState: LiveData<String>?,
            fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x2000 is for nid, which is written into textRowThree.
     */
    private fun onChangeViewModelNid(ViewModelNid: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x4000 is for phoneNumber, which is written into titleView.
     */
    private fun onChangeViewModelPhoneNumber(ViewModelPhoneNumber: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x8000 is for profilePath, which is loaded into avatarImage.
     */
    private fun onChangeViewModelProfilePath(ViewModelProfilePath: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x10000 is for dobText, which is written into emailView.
     */
    private fun onChangeViewModelDobText(ViewModelDobText: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x20000 is for fullName, which is written into both inputField and actionView.
     */
    private fun onChangeViewModelFullName(ViewModelFullName: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x40000 is for country, which is written into textRowSix.
     */
    private fun onChangeViewModelCountry(ViewModelCountry: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }
    /**
     * localFieldId is the id that executeBindings passed to updateLiveDataRegistration, from 0 to
     * 18, and each cast must match the type registered under that id. For example, a new fullName
     * value arrives as (17, liveData, 0), sets bit 0x20000, and the next pass matches only mask
     * 0x320000. Ids outside 0 to 18 return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTextColorStatus(`object` as LiveData<Int>?, fieldId)
            }
            1 -> {
                return onChangeViewModelState(`object` as LiveData<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelEmail(`object` as LiveData<String>?, fieldId)
            }
            3 -> {
                return onChangeViewModelAddress(`object` as LiveData<String>?, fieldId)
            }
            4 -> {
                return onChangeViewModelContactNumber(`object` as LiveData<String>?, fieldId)
            }
            5 -> {
                return onChangeViewModelClientSignupStatus(`object` as LiveData<String>?, fieldId)
            }
            6 -> {
                return onChangeViewModelShowPresenceNote(`object` as LiveData<Boolean>?, fieldId)
            }
            7 -> {
                return onChangeViewModelDrawableStatus(`object` as LiveData<Drawable>?, fieldId)
            }
            8 -> {
                return onChangeViewModelGenderText(`object` as LiveData<String>?, fieldId)
            }
            9 -> {
                return onChangeViewModelVisibleNid(`object` as LiveData<Boolean>?, fieldId)
            }
            10 -> {
                return onChangeViewModelBalance(`object` as LiveData<String>?, fieldId)
            }
            11 -> {
                return onChangeViewModelPresenceNote(`object` as LiveData<String>?, fieldId)
            }
            12 -> {
                return onChangeViewModelPresenceState(`object` as LiveData<String>?, fieldId)
            }
            13 -> {
                return onChangeViewModelNid(`object` as LiveData<String>?, fieldId)
            }
            14 -> {
                return onChangeViewModelPhoneNumber(`object` as LiveData<String>?, fieldId)
            }
            15 -> {
                return onChangeViewModelProfilePath(`object` as LiveData<String>?, fieldId)
            }
            16 -> {
                return onChangeViewModelDobText(`object` as LiveData<String>?, fieldId)
            }
            17 -> {
                return onChangeViewModelFullName(`object` as LiveData<String>?, fieldId)
            }
            18 -> {
                return onChangeViewModelCountry(`object` as LiveData<String>?, fieldId)
            }
        }
        return false
    }

    /**
     * Every branch copies this.handler once and does nothing when it is null. The handler must be
     * a MyAccountActivity, or the cast throws ClassCastException. Source id 3 has no branch here
     * because it is a long-click id.
     */
    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when(sourceId) {
            // Avatar click. The title and number extras come from the activity's own view model,
            // read as a BaseViewModel, and not from this binding's viewModel field.
            1 -> {
                // localize variables for thread safety
                val Handler = this.handler
                if (Handler != null) {
                    val activity = Handler as MyAccountActivity
                    Timber.Forest.a("showProfilePicture: ${ProfilePicUploadDownloadHelper.getOwnPicturePath()}")
                    val viewModel: BaseViewModel = activity.viewModel
                    val styledFullName = viewModel.getStyledFullName()
                    val userName = viewModel.userName

                    val intent = Intent(activity, ContactProfilePictureActivity::class.java).apply {
                        putExtra("title", styledFullName)
                        putExtra("number", userName)
                    }
                    activity.startActivity(intent)
                }
            }
            // Row-fourteen click. The whole action is delegated to the activity's
            // presenceStatusHelper.
            2 -> {
                // localize variables for thread safety
                val Handler = this.handler
                if (Handler != null) {
                    val presenceStatusHelper = (Handler as MyAccountActivity).presenceStatusHelper
                    presenceStatusHelper.W()
                }
            }
            // Container click. Nothing happens when the stored client signup status equals 1.
            // Otherwise the method shows an alert when Google Play services are missing, or starts
            // registration when they are present.
            4 -> {
                // localize variables for thread safety
                val Handler = this.handler
                if (Handler != null) {
                    val activity = Handler as MyAccountActivity
                    val signupStatus = PreferenceDataManager.getClientSignupStatus()
                    if (signupStatus != 1) {
                        if (!Util.isGooglePlayServicesAvailable(activity)) {
                            activity.alert(StringRes.no_google_services)
                        } else {
                            activity.startActivity(Intent(activity, StartRegistrationActivity::class.java).apply {
                                // Marks the launch as coming from this screen for the registration
                                // activity to read.
                                putExtra("FROM_ACCOUNT_ACTIVITY", true)
                            })
                        }
                    }
                }
            }
            // Row-twelve click. Shows the logout dialog with false as its argument.
            5 -> {
                // localize variables for thread safety
                val Handler = this.handler
                if (Handler != null) {
                    val activity = Handler as MyAccountActivity
                    activity.showLogoutDialog(false)
                }
            }
            // Row-thirteen click. Opens the delete-account screen through the activity's helper.
            6 -> {
                // localize variables for thread safety
                val Handler = this.handler
                if (Handler != null) {
                    val activity = Handler as MyAccountActivity
                    activity.startSpecificActivity(DeleteMyAccountActivity::class.java)
                }
            }
        }
    }
    /**
     * sourceId is not checked, because only layoutRowFour carries this callback. Returns true only
     * after a non-null phone number from the activity's view model has been copied. A null handler
     * or a null value returns false.
     */
    override fun onLongClickCopyNumber(sourceId: Int): Boolean {
        var processed = false;
        // localize variables for thread safety
        val handler = this.handler
        if (handler != null) {
            val activity = handler as MyAccountActivity
            val viewModel = activity.viewModel
            val phoneNumber = viewModel.phoneNumber.value
            if (phoneNumber != null) {
                Util.copyToClipboardAndVibrate(
                    activity,
                    phoneNumber
                )
                processed = true
            }
        }
        return processed;
    }

    /**
     * Runs in two phases. The first reads values for every matched mask. The second writes views
     * using the same masks, so a view is written only when its source was read in this pass.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        // The bits are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults apply when the view model or a LiveData is null: 0 for the color, false
        // for visibility flags and null for text.
        var ViewModelTextColorStatus = 0
        var viewModelTextColorStatus: LiveData<Int>? = null
        var ViewModelState: String? = null
        var viewModelState: LiveData<String>? = null
        var ViewModelEmail: String? = null
        var ViewModelAddress: String? = null
        var ViewModelContactNumber: String? = null
        var ViewModelClientSignupStatus: String? = null
        var ViewModelShowPresenceNote = false
        var ViewModelDrawableStatus: Drawable? = null
        var ViewModelGenderText: String? = null
        var ViewModelVisibleNid = false
        var ViewModelBalance: String? = null
        var ViewModelPresenceNote: String? = null
        var ViewModelPresenceState: String? = null
        var ViewModelNid: String? = null
        var ViewModelPhoneNumber: String? = null
        var ViewModelProfilePath: String? = null
        var ViewModelDobText: String? = null
        var ViewModelFullName: String? = null
        var ViewModelCallerPhone: String? = null
        var ViewModelEnabled = false
        var ViewModelCountry: String? = null
        // Read once so the whole pass uses the same view model even if setViewModel runs at the
        // same time.
        val viewModel = this.viewModel
        // 0x37ffff covers the nineteen field bits plus 0x100000 and 0x200000, which leaves out
        // only the handler bit 0x80000. A pass with only 0x80000 set skips all reads and all
        // writes.
        if (dirtyFlags and 0x37ffffL != 0L) {
            // Each mask is the field's bit OR 0x100000 OR 0x200000. updateLiveDataRegistration
            // ties local id 0 to this LiveData so that its changes return through onFieldChange(0,
            // …). Passing null, when there is no view model, drops that observation.
            if (dirtyFlags and 0x300001L != 0L) {
                viewModelTextColorStatus = if (viewModel != null) viewModel.textColorStatus else null
                updateLiveDataRegistration(0, viewModelTextColorStatus)
                var l = if (viewModelTextColorStatus != null) viewModelTextColorStatus.getValue() else null
                // safeUnbox turns a null Integer into 0, so a missing value still gives a
                // primitive color argument.
                ViewModelTextColorStatus = safeUnbox(l)
            }
            if (dirtyFlags and 0x300002L != 0L) {
                viewModelState = if (viewModel != null) viewModel.state else null
                updateLiveDataRegistration(1, viewModelState)
                ViewModelState = if (viewModelState != null) viewModelState.getValue() else null
            }
            if (dirtyFlags and 0x300004L != 0L) {
                val viewModelEmail = if (viewModel != null) viewModel.email else null
                updateLiveDataRegistration(2, viewModelEmail)
                ViewModelEmail = if (viewModelEmail != null) viewModelEmail.getValue() else null
            }
            if (dirtyFlags and 0x300008L != 0L) {
                val viewModelAddress = if (viewModel != null) viewModel.address else null
                updateLiveDataRegistration(3, viewModelAddress)
                ViewModelAddress = if (viewModelAddress != null) viewModelAddress.getValue() else null
            }
            if (dirtyFlags and 0x300010L != 0L) {
                val viewModelContactNumber = if (viewModel != null) viewModel.contactNumber else null
                updateLiveDataRegistration(4, viewModelContactNumber)
                ViewModelContactNumber = if (viewModelContactNumber != null) viewModelContactNumber.getValue() else null
            }
            if (dirtyFlags and 0x300020L != 0L) {
                val viewModelClientSignupStatus = if (viewModel != null) viewModel.clientSignupStatus else null
                updateLiveDataRegistration(5, viewModelClientSignupStatus)
                ViewModelClientSignupStatus = if (viewModelClientSignupStatus != null) viewModelClientSignupStatus.getValue() else null
            }
            if (dirtyFlags and 0x300040L != 0L) {
                val viewModelShowPresenceNote = if (viewModel != null) viewModel.showPresenceNote else null
                updateLiveDataRegistration(6, viewModelShowPresenceNote)
                // A null Boolean unboxes to false, which hides layoutRowFifteen.
                ViewModelShowPresenceNote = safeUnbox(if (viewModelShowPresenceNote != null) viewModelShowPresenceNote.getValue() else null)
            }
            if (dirtyFlags and 0x300080L != 0L) {
                val viewModelDrawableStatus = if (viewModel != null) viewModel.drawableStatus else null
                updateLiveDataRegistration(7, viewModelDrawableStatus)
                ViewModelDrawableStatus = if (viewModelDrawableStatus != null) viewModelDrawableStatus.getValue() else null
            }
            if (dirtyFlags and 0x300100L != 0L) {
                val viewModelGenderText = if (viewModel != null) viewModel.genderText else null
                updateLiveDataRegistration(8, viewModelGenderText)
                ViewModelGenderText = if (viewModelGenderText != null) viewModelGenderText.getValue() else null
            }
            if (dirtyFlags and 0x300200L != 0L) {
                val viewModelVisibleNid = if (viewModel != null) viewModel.visibleNid else null
                updateLiveDataRegistration(9, viewModelVisibleNid)
                // A null Boolean unboxes to false, which hides layoutRowThree.
                ViewModelVisibleNid = safeUnbox(if (viewModelVisibleNid != null) viewModelVisibleNid.getValue() else null)
            }
            if (dirtyFlags and 0x300400L != 0L) {
                val viewModelBalance = if (viewModel != null) viewModel.balance else null
                updateLiveDataRegistration(10, viewModelBalance)
                ViewModelBalance = if (viewModelBalance != null) viewModelBalance.getValue() else null
            }
            if (dirtyFlags and 0x300800L != 0L) {
                val viewModelPresenceNote = if (viewModel != null) viewModel.presenceNote else null
                updateLiveDataRegistration(11, viewModelPresenceNote)
                ViewModelPresenceNote = if (viewModelPresenceNote != null) viewModelPresenceNote.getValue() else null
            }
            if (dirtyFlags and 0x301000L != 0L) {
                val viewModelPresenceState = if (viewModel != null) viewModel.presenceState else null
                updateLiveDataRegistration(12, viewModelPresenceState)
                ViewModelPresenceState = if (viewModelPresenceState != null) viewModelPresenceState.getValue() else null
            }
            if (dirtyFlags and 0x302000L != 0L) {
                val viewModelNid = if (viewModel != null) viewModel.nid else null
                updateLiveDataRegistration(13, viewModelNid)
                ViewModelNid = if (viewModelNid != null) viewModelNid.getValue() else null
            }
            if (dirtyFlags and 0x304000L != 0L) {
                val viewModelPhoneNumber = if (viewModel != null) viewModel.phoneNumber else null
                updateLiveDataRegistration(14, viewModelPhoneNumber)
                ViewModelPhoneNumber = if (viewModelPhoneNumber != null) viewModelPhoneNumber.getValue() else null
            }
            if (dirtyFlags and 0x308000L != 0L) {
                val viewModelProfilePath = if (viewModel != null) viewModel.profilePath else null
                updateLiveDataRegistration(15, viewModelProfilePath)
                ViewModelProfilePath = if (viewModelProfilePath != null) viewModelProfilePath.getValue() else null
            }
            // callerPhone and statusRowVisible are plain properties, not LiveData. They are read only
            // when the view model is replaced or on a full refresh. A change to them alone does
            // not update labelView or the container's visibility.
            if (dirtyFlags and 0x300000L != 0L) {

                // With a null view model these stay null and false, so labelView is cleared and
                // the container is hidden.
                if (viewModel != null) {
                    ViewModelCallerPhone = viewModel.callerPhone
                    ViewModelEnabled = viewModel.statusRowVisible
                }
            }
            if (dirtyFlags and 0x310000L != 0L) {
                val viewModelDobText = if (viewModel != null) viewModel.dobText else null
                updateLiveDataRegistration(16, viewModelDobText)
                ViewModelDobText = if (viewModelDobText != null) viewModelDobText.getValue() else null
            }
            if (dirtyFlags and 0x320000L != 0L) {
                val viewModelFullName = if (viewModel != null) viewModel.fullName else null
                updateLiveDataRegistration(17, viewModelFullName)
                ViewModelFullName = if (viewModelFullName != null) viewModelFullName.getValue() else null
            }
            if (dirtyFlags and 0x340000L != 0L) {
                val viewModelCountry = if (viewModel != null) viewModel.country else null
                updateLiveDataRegistration(18, viewModelCountry)
                ViewModelCountry = if (viewModelCountry != null) viewModelCountry.getValue() else null
            }
        }
        // batch finished
        if (dirtyFlags and 0x304000L != 0L) {
            // Example: with only bit 0x4000 set, this is the only write whose mask matches, so
            // titleView gets the new phone number and no other view is touched.
            TextBindingAdapter.setText(this.titleView, ViewModelPhoneNumber)
        }
        if (dirtyFlags and 0x300400L != 0L) {
            TextBindingAdapter.setText(this.nameView, ViewModelBalance)
        }
        if (dirtyFlags and 0x310000L != 0L) {
            TextBindingAdapter.setText(this.emailView, ViewModelDobText)
        }
        if (dirtyFlags and 0x300020L != 0L) {
            TextBindingAdapter.setText(this.phoneView, ViewModelClientSignupStatus)
        }
        // Runs only on a full refresh. It attaches the click listeners and applies fixed
        // visibility from FeatureFlags and resources. A setViewModel call alone never reaches this
        // block.
        if (dirtyFlags and 0x200000L != 0L) {
            this.container.setOnClickListener(mCallback19)
            this.avatarImage.setOnClickListener(mCallback16)
            ViewBindingAdapters.setVisible(this.avatarImage, FeatureFlags.showAvatarImage)
            // Rows one, five, six, seven, eight, twelve, thirteen and fourteen are set hidden on
            // every full refresh whatever the data. Their text and image writes below still run.
            ViewBindingAdapters.setVisible(this.layoutRowOne, false)
            // Each icon's visibility comes from the showIconInMyAccount boolean, read through that
            // view's own Resources.
            ViewBindingAdapters.setVisible(this.iconRowOne, this.iconRowOne.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowTwo, FeatureFlags.showRowTwo)
            ViewBindingAdapters.setVisible(this.iconRowTwo, this.iconRowTwo.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.iconRowThree, this.iconRowThree.getResources().getBoolean(BoolIds.showIconInMyAccount))
            // The only long-click listener. It routes to onLongClickCopyNumber with source id 3.
            this.layoutRowFour.setOnLongClickListener(mCallback18)
            ViewBindingAdapters.setVisible(this.layoutRowFour, FeatureFlags.showRowFour)
            ViewBindingAdapters.setVisible(this.iconRowFour, this.iconRowFour.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowFive, false)
            ViewBindingAdapters.setVisible(this.iconRowFive, this.iconRowFive.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowSix, false)
            ViewBindingAdapters.setVisible(this.iconRowSix, this.iconRowSix.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowSeven, false)
            ViewBindingAdapters.setVisible(this.iconRowSeven, this.iconRowSeven.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowEight, false)
            ViewBindingAdapters.setVisible(this.iconRowEight, this.iconRowEight.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowNine, FeatureFlags.showRowNine)
            ViewBindingAdapters.setVisible(this.iconRowNine, this.iconRowNine.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.layoutRowTen, FeatureFlags.showRowTen)
            ViewBindingAdapters.setVisible(this.iconRowTen, this.iconRowTen.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.iconRowEleven, this.iconRowEleven.getResources().getBoolean(BoolIds.showIconInMyAccount))
            // Click listeners are attached to rows twelve, thirteen and fourteen in the same pass
            // that sets those rows hidden.
            this.layoutRowTwelve.setOnClickListener(mCallback21)
            ViewBindingAdapters.setVisible(this.layoutRowTwelve, false)
            ViewBindingAdapters.setVisible(this.iconRowTwelve, this.iconRowTwelve.getResources().getBoolean(BoolIds.showIconInMyAccount))
            this.layoutRowThirteen.setOnClickListener(mCallback20)
            ViewBindingAdapters.setVisible(this.layoutRowThirteen, false)
            ViewBindingAdapters.setVisible(this.iconRowThirteen, this.iconRowThirteen.getResources().getBoolean(BoolIds.showIconInMyAccount))
            this.layoutRowFourteen.setOnClickListener(mCallback17)
            ViewBindingAdapters.setVisible(this.layoutRowFourteen, false)
            ViewBindingAdapters.setVisible(this.imageRowFourteen, this.imageRowFourteen.getResources().getBoolean(BoolIds.showIconInMyAccount))
            ViewBindingAdapters.setVisible(this.iconRowFifteen, this.iconRowFifteen.getResources().getBoolean(BoolIds.showIconInMyAccount))
            // Only the visibility of actionView is fixed here. Its text follows fullName further
            // down.
            ViewBindingAdapters.setVisible(this.actionView, FeatureFlags.showActionView)
        }
        if (dirtyFlags and 0x300000L != 0L) {
            // These two views depend on plain properties, so they change only on setViewModel or a
            // full refresh, never on a LiveData bit.
            ViewBindingAdapters.setVisible(this.container, ViewModelEnabled)
            TextBindingAdapter.setText(this.labelView, ViewModelCallerPhone)
        }
        if (dirtyFlags and 0x320000L != 0L) {
            // The same fullName value feeds two views, so both update together on bit 0x20000.
            TextBindingAdapter.setText(this.inputField, ViewModelFullName)
            TextBindingAdapter.setText(this.actionView, ViewModelFullName)
        }
        if (dirtyFlags and 0x300004L != 0L) {
            TextBindingAdapter.setText(this.statusView, ViewModelEmail)
        }
        if (dirtyFlags and 0x300100L != 0L) {
            TextBindingAdapter.setText(this.valueView, ViewModelGenderText)
        }
        if (dirtyFlags and 0x308000L != 0L) {
            // The person drawable is built from avatarImage's context on every call and passed as
            // the third argument. ViewModelProfilePath may be null here.
            ImageUtil.setImageButDefaultOnException(this.avatarImage, ViewModelProfilePath, AppCompatResources.getDrawable(this.avatarImage.getContext(), DrawableIds.person))
        }
        if (dirtyFlags and 0x300200L != 0L) {
            // layoutRowThree is not in the full-refresh block, so its visibility comes only from
            // visibleNid.
            ViewBindingAdapters.setVisible(this.layoutRowThree, ViewModelVisibleNid)
        }
        if (dirtyFlags and 0x302000L != 0L) {
            TextBindingAdapter.setText(this.textRowThree, ViewModelNid)
        }
        if (dirtyFlags and 0x300010L != 0L) {
            TextBindingAdapter.setText(this.textRowFive, ViewModelContactNumber)
        }
        if (dirtyFlags and 0x340000L != 0L) {
            TextBindingAdapter.setText(this.textRowSix, ViewModelCountry)
        }
        if (dirtyFlags and 0x300002L != 0L) {
            TextBindingAdapter.setText(this.textRowSeven, ViewModelState)
        }
        if (dirtyFlags and 0x300008L != 0L) {
            TextBindingAdapter.setText(this.textRowEight, ViewModelAddress)
        }
        if (dirtyFlags and 0x300080L != 0L) {
            // A null drawableStatus value passes null to setImageDrawable, which clears the image.
            this.imageRowFourteen.setImageDrawable(ViewModelDrawableStatus)
        }
        if (dirtyFlags and 0x301000L != 0L) {
            TextBindingAdapter.setText(this.textRowFourteen, ViewModelPresenceState)
        }
        if (dirtyFlags and 0x300001L != 0L) {
            // When textColorStatus is null, safeUnbox has already turned it into 0, and that 0 is
            // passed as the color int.
            this.textRowFourteen.setTextColor(ViewModelTextColorStatus)
        }
        if (dirtyFlags and 0x300040L != 0L) {
            // layoutRowFifteen is likewise absent from the full-refresh block and follows only
            // showPresenceNote.
            ViewBindingAdapters.setVisible(this.layoutRowFifteen, ViewModelShowPresenceNote)
        }
        if (dirtyFlags and 0x300800L != 0L) {
            TextBindingAdapter.setText(this.footerView, ViewModelPresenceNote)
        }
    }

    /**
     * sViewsWithIds maps views found by id instead of by binding tag to slots 49 to 56, above the
     * tagged slots 0 to 48. mapBindings uses it to fill those slots.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Slot 49 becomes the ScrollView that the constructor passes to the parent binding.
            sViewsWithIds.put(ViewIds.scrollView, 49)
            sViewsWithIds.put(ViewIds.fBtnCamera, 50)
            sViewsWithIds.put(ViewIds.status_text, 51)
            sViewsWithIds.put(ViewIds.balance_text, 52)
            sViewsWithIds.put(ViewIds.document_1, 53)
            sViewsWithIds.put(ViewIds.date_of_birth, 54)
            sViewsWithIds.put(ViewIds.tvGender, 55)
            sViewsWithIds.put(ViewIds.document_2, 56)
        }
    }
}
