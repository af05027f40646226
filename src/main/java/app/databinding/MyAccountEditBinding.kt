/*
 * Binds the edit-account layout to a MyAccountViewModel and an EditMyAccountViewListener handler,
 * and keeps views and model in step in both directions. Setters, LiveData changes and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views each bit covers. User input flows
 * back through numbered callback objects: text edits are trimmed into view-model fields and
 * followed by checkForChanges, and clicks go to the handler. The included profile image binding
 * shares the view model, handler and lifecycle owner, and it is executed at the end of every pass.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import app.binding.checked.CompoundButtonBindings
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.config.ProfileFieldConfig
import app.generated.callback.OnClickListener
import app.generated.callback.OnTextChanged
import app.viewbinding.IncludedLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.hbb20.CountryCodePicker
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountViewListener
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileDateCallback
import com.elvalio.logger.Timber

/**
 * Binding for the edit-account screen.
 *
 * Dirty flag bits: 0x1 the included profile image binding, 0x2..0x80 the observed live data,
 * 0x100 the handler, 0x200 the view model and 0x400 a full rebind.
 */
class MyAccountEditBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : MyAccountEditBindingBase(
    null,
    root,
    bindings[29] as MaterialButton?,
    bindings[18] as CountryCodePicker?,
    bindings[14] as EditText?,
    bindings[23] as LinearLayout?,
    bindings[9] as LinearLayout?,
    bindings[31] as MyAccountBinding?,
    bindings[28] as RadioButton?,
    bindings[27] as RadioButton?,
    bindings[0] as LinearLayout?,
    bindings[32] as ScrollView?,
    bindings[4] as TextView?,
    bindings[3] as AppCompatImageView?,
    bindings[2] as LinearLayout?,
    bindings[26] as TextView?
), OnTextChanged.Listener, OnClickListener.Listener {

    /**
     * Starts with every bit set, but init ends with invalidateAll, which replaces it with only the
     * full-rebind bit 0x400. Every read and write of it in this class happens under
     * synchronized(this), so a bit set between the snapshot and the clear cannot be lost.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Views taken from the mapped slot array in init. Each one also has its binding tag cleared
     * there, so the slot index each field reads must match the layout.
     */
    val emailEdit: EditText
    val stateRow: LinearLayout
    val stateEdit: EditText
    val presenceNoteRow: LinearLayout
    val contactRow: LinearLayout
    val contactEdit: EditText
    val countryCodeRow: LinearLayout
    val addressRow: LinearLayout
    val addressEdit: EditText
    val nidRow: LinearLayout
    val nidEdit: EditText
    val dobText: TextView
    val genderRow: LinearLayout
    val firstNameRow: LinearLayout
    val firstNameEdit: EditText
    val lastNameRow: LinearLayout
    val lastNameEdit: EditText

    /**
     * Callback objects that wrap this binding with a fixed source id. A click or text change on
     * the view they are attached to comes back into _internalCallbackOnClick or
     * _internalCallbackOnTextChanged with that id. Click ids are 1, 10 and 13; text ids are 2 to
     * 9, 11 and 12.
     */
    val stateChanged: OnTextChanged
    val statusClick: OnClickListener
    val saveClick: OnClickListener
    val nidChanged: OnTextChanged
    val presenceNoteChanged: OnTextChanged
    val firstNameChanged: OnTextChanged
    val dobClick: OnClickListener
    val lastNameChanged: OnTextChanged
    val dobChanged: OnTextChanged
    val contactChanged: OnTextChanged
    val emailChanged: OnTextChanged
    val genderChanged: OnTextChanged
    val addressChanged: OnTextChanged

    /**
     * The data binding library walks the root into 34 slots. It finds views by their binding tags,
     * by the ids in VIEW_IDS and through the include described in INCLUDES. The private
     * constructor then casts those slots to their view types.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 34, INCLUDES, VIEW_IDS))

    init {
        // The gender group is mapped by id but only type-checked here.
        bindings[33] as RadioGroup?
        saveButton.tag = null
        // The mapped views carried binding tags so mapBindings could find them. Each tag is set to
        // null here, and the same is done for the other slots below.
        countryCodePicker.tag = null
        presenceNoteEdit.tag = null
        dobRow.tag = null
        emailRow.tag = null
        // Slot 30 holds an optional layout. When present it is bound, but the resulting binding is
        // not stored, so this class never updates it.
        val extraLayout = bindings[30]
        if (extraLayout != null) {
            IncludedLayoutBinding.bind(extraLayout as View)
        }
        (bindings[1] as LinearLayout).tag = null
        emailEdit = bindings[10] as EditText
        emailEdit.tag = null
        stateRow = bindings[11] as LinearLayout
        stateRow.tag = null
        stateEdit = bindings[12] as EditText
        stateEdit.tag = null
        presenceNoteRow = bindings[13] as LinearLayout
        presenceNoteRow.tag = null
        contactRow = bindings[15] as LinearLayout
        contactRow.tag = null
        contactEdit = bindings[16] as EditText
        contactEdit.tag = null
        countryCodeRow = bindings[17] as LinearLayout
        countryCodeRow.tag = null
        addressRow = bindings[19] as LinearLayout
        addressRow.tag = null
        addressEdit = bindings[20] as EditText
        addressEdit.tag = null
        nidRow = bindings[21] as LinearLayout
        nidRow.tag = null
        nidEdit = bindings[22] as EditText
        nidEdit.tag = null
        dobText = bindings[24] as TextView
        dobText.tag = null
        genderRow = bindings[25] as LinearLayout
        genderRow.tag = null
        firstNameRow = bindings[5] as LinearLayout
        firstNameRow.tag = null
        firstNameEdit = bindings[6] as EditText
        firstNameEdit.tag = null
        lastNameRow = bindings[7] as LinearLayout
        lastNameRow.tag = null
        lastNameEdit = bindings[8] as EditText
        lastNameEdit.tag = null
        // Makes this binding the parent of the included profile image binding, so rebind requests
        // from that child are routed through this binding.
        setContainedBinding(profileImage)
        femaleRadio.tag = null
        maleRadio.tag = null
        contentLayout.tag = null
        statusText.tag = null
        statusIcon.tag = null
        statusRow.tag = null
        genderText.tag = null
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root)
        stateChanged = OnTextChanged(this, 5)
        statusClick = OnClickListener(this, 1)
        saveClick = OnClickListener(this, 13)
        nidChanged = OnTextChanged(this, 9)
        presenceNoteChanged = OnTextChanged(this, 6)
        firstNameChanged = OnTextChanged(this, 2)
        dobClick = OnClickListener(this, 10)
        lastNameChanged = OnTextChanged(this, 3)
        dobChanged = OnTextChanged(this, 11)
        contactChanged = OnTextChanged(this, 7)
        emailChanged = OnTextChanged(this, 4)
        genderChanged = OnTextChanged(this, 12)
        addressChanged = OnTextChanged(this, 8)
        // Must come after the callbacks are created. It sets only the full-rebind bit and requests
        // a rebind, and that first pass is what attaches these callbacks to their views.
        invalidateAll()
    }

    /**
     * Ids 1, 10 and 13 come from statusClick, dobClick and saveClick. Each branch does nothing
     * while no handler is set, so clicks before setHandler are dropped.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val handler = mHandler
                if (handler != null) {
                    Timber.Forest.d("onStatusClick")
                    handler.activity.countdownHelper.W()
                }
            }
            10 -> {
                val handler = mHandler
                if (handler != null) {
                    Timber.Forest.d("onDobClick")
                    // Builds a date picker titled from the date_of_birth string and shows it on
                    // the handler's activity under the tag onDobClick. The chosen date goes to
                    // ProfileDateCallback; nothing in this method writes it into the view model.
                    val builder = MaterialDatePicker.Builder.datePicker()
                    val activity = handler.activity
                    builder.setTitleText(activity.getString(R.string.date_of_birth))
                    val picker = builder.build()
                    picker.show(activity.supportFragmentManager, "onDobClick")
                    picker.addOnPositiveButtonClickListener(ProfileDateCallback(activity, 2))
                }
            }
            13 -> {
                val handler = mHandler
                if (handler != null) {
                    // Saving goes through the handler with false as its argument. The button's
                    // enabled state, driven by the canSave LiveData, keeps disabled clicks from
                    // reaching here.
                    handler.saveAccount(false)
                }
            }
        }
    }

    /**
     * Ids 2 to 9 copy the trimmed new text into the matching view-model field, then call
     * checkForChanges; start, before and count are ignored. With no view model set, the edit is
     * dropped. Example: typing "  Ann " in the first-name field stores "Ann" as firstName.
     */
    override fun _internalCallbackOnTextChanged(
        sourceId: Int,
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (sourceId) {
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.firstName = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.lastName = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            4 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.editEmail = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            5 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.editState = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            6 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.presenceNoteText = text.toString().trim()
                    // The field is always updated, but checkForChanges runs only when the trimmed
                    // note differs from the one held by PreferenceDataManager. Typing the saved
                    // note back in therefore skips the check.
                    if (PreferenceDataManager.getPresenceNote() != viewModel.presenceNoteText) {
                        viewModel.checkForChanges()
                    }
                }
            }
            7 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.editContactNumber = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            8 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.editAddress = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            9 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.editNid = text.toString().trim()
                    viewModel.checkForChanges()
                }
            }
            // Ids 11 and 12 watch the date-of-birth and gender text views. Their values live in
            // LiveData rather than being copied here, so only the change check runs.
            11 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.checkForChanges()
                }
            }
            12 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.checkForChanges()
                }
            }
        }
    }

    override fun executeBindings() {
        // Snapshots and clears the flags in one locked step. A change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being wiped.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val handler = mHandler
        val viewModel = mViewModel
        // 0x500 is the handler bit plus the full-rebind bit.
        val handlerChanged = (dirtyFlags and 0x500L) != 0L
        // These defaults apply when the view model is null or a group is not dirty. Example: with
        // a null view model and 0x600 set, the edits get null text, both radios are unchecked and
        // the picker is asked for phone code 0.
        var countryCode = 0
        var editState: String? = null
        var editNid: String? = null
        var editContactNumber: String? = null
        var isFemale = false
        var editEmail: String? = null
        var presenceNoteText: String? = null
        var isMale = false
        var lastName: String? = null
        var editAddress: String? = null
        var firstName: String? = null
        var textColor = 0
        var canSave = false
        var statusDrawable: Drawable? = null
        var dob: String? = null
        var gender: String? = null
        var stateVisible = false
        var presenceState: String? = null
        // 0x6fe covers the view model, full rebind and all seven LiveData bits. Each test below
        // adds 0x600 to one LiveData bit, so it runs on a full rebind, on a new view model, or on
        // a change to that LiveData alone. Example: canSave posting a value sets only 0x4, so only
        // the 0x604 block reads it and only the save button is touched.
        if ((dirtyFlags and 0x6feL) != 0L) {
            // Plain view-model properties are read only when the view model itself was set again
            // or a full rebind is due. Changing them in place does not reach the views until
            // setViewModel or invalidateAll runs.
            if ((dirtyFlags and 0x600L) != 0L && viewModel != null) {
                countryCode = viewModel.countryCode
                editState = viewModel.editState
                editNid = viewModel.editNid
                editContactNumber = viewModel.editContactNumber
                isFemale = viewModel.isFemale
                editEmail = viewModel.editEmail
                presenceNoteText = viewModel.presenceNoteText
                isMale = viewModel.isMale
                lastName = viewModel.lastName
                editAddress = viewModel.editAddress
                firstName = viewModel.firstName
            }
            if ((dirtyFlags and 0x602L) != 0L) {
                val textColorStatus = viewModel?.textColorStatus
                // Re-registers the observer on local field 1 every time, so replacing the view
                // model moves observation to the new LiveData, and a null view model drops it.
                // safeUnbox turns a missing value into 0 or false.
                updateLiveDataRegistration(1, textColorStatus)
                textColor = ViewDataBinding.safeUnbox(textColorStatus?.value)
            }
            if ((dirtyFlags and 0x604L) != 0L) {
                val canSaveData = viewModel?.canSave
                updateLiveDataRegistration(2, canSaveData)
                canSave = ViewDataBinding.safeUnbox(canSaveData?.value)
            }
            if ((dirtyFlags and 0x608L) != 0L) {
                val drawableStatus = viewModel?.drawableStatus
                updateLiveDataRegistration(3, drawableStatus)
                statusDrawable = drawableStatus?.value
            }
            if ((dirtyFlags and 0x610L) != 0L) {
                val dobData = viewModel?.dobText
                updateLiveDataRegistration(4, dobData)
                dob = dobData?.value
            }
            if ((dirtyFlags and 0x620L) != 0L) {
                val genderData = viewModel?.genderText
                updateLiveDataRegistration(5, genderData)
                gender = genderData?.value
            }
            if ((dirtyFlags and 0x640L) != 0L) {
                val stateVisibleData = viewModel?.stateVisible
                updateLiveDataRegistration(6, stateVisibleData)
                stateVisible = ViewDataBinding.safeUnbox(stateVisibleData?.value)
            }
            if ((dirtyFlags and 0x680L) != 0L) {
                val presenceStateData = viewModel?.presenceState
                updateLiveDataRegistration(7, presenceStateData)
                presenceState = presenceStateData?.value
            }
        }
        if ((dirtyFlags and 0x604L) != 0L) {
            // android:enabled first, then the app's own enabled adapter.
            saveButton.isEnabled = canSave
            saveButton.isEnabled = canSave
        }
        // Listeners, text watchers and row visibility are set only on a full rebind. The
        // ProfileFieldConfig flags are read only here, so changes to them apply only after
        // invalidateAll. Rows given false here stay hidden whatever the data holds.
        if ((dirtyFlags and 0x400L) != 0L) {
            saveButton.setOnClickListener(saveClick)
            TextBindingAdapter.setTextWatcher(presenceNoteEdit, presenceNoteChanged, null, null)
            ViewBindingAdapters.setVisible(dobRow, ProfileFieldConfig.showDateOfBirth)
            ViewBindingAdapters.setVisible(emailRow, ProfileFieldConfig.showEmail)
            TextBindingAdapter.setTextWatcher(emailEdit, emailChanged, null, null)
            TextBindingAdapter.setTextWatcher(stateEdit, stateChanged, null, null)
            ViewBindingAdapters.setVisible(presenceNoteRow, false)
            ViewBindingAdapters.setVisible(contactRow, false)
            TextBindingAdapter.setTextWatcher(contactEdit, contactChanged, null, null)
            ViewBindingAdapters.setVisible(countryCodeRow, false)
            ViewBindingAdapters.setVisible(addressRow, false)
            TextBindingAdapter.setTextWatcher(addressEdit, addressChanged, null, null)
            ViewBindingAdapters.setVisible(nidRow, false)
            TextBindingAdapter.setTextWatcher(nidEdit, nidChanged, null, null)
            dobText.setOnClickListener(dobClick)
            TextBindingAdapter.setTextWatcher(dobText, dobChanged, null, null)
            ViewBindingAdapters.setVisible(genderRow, ProfileFieldConfig.showGender)
            ViewBindingAdapters.setVisible(firstNameRow, ProfileFieldConfig.showFirstName)
            TextBindingAdapter.setTextWatcher(firstNameEdit, firstNameChanged, null, null)
            ViewBindingAdapters.setVisible(lastNameRow, false)
            TextBindingAdapter.setTextWatcher(lastNameEdit, lastNameChanged, null, null)
            statusRow.setOnClickListener(statusClick)
            ViewBindingAdapters.setVisible(statusRow, false)
            TextBindingAdapter.setTextWatcher(genderText, genderChanged, null, null)
        }
        // Pushes the view model's plain fields into the edits, the country picker and the gender
        // radios whenever the view model is set again or a full rebind runs.
        if ((dirtyFlags and 0x600L) != 0L) {
            countryCodePicker.setCountryForPhoneCode(countryCode)
            TextBindingAdapter.setText(presenceNoteEdit, presenceNoteText)
            TextBindingAdapter.setText(emailEdit, editEmail)
            TextBindingAdapter.setText(stateEdit, editState)
            TextBindingAdapter.setText(contactEdit, editContactNumber)
            TextBindingAdapter.setText(addressEdit, editAddress)
            TextBindingAdapter.setText(nidEdit, editNid)
            TextBindingAdapter.setText(firstNameEdit, firstName)
            TextBindingAdapter.setText(lastNameEdit, lastName)
            // The included profile image receives the same view model every time this one is set.
            profileImage.setViewModel(viewModel)
            CompoundButtonBindings.setCheckedSafely(femaleRadio, isFemale)
            CompoundButtonBindings.setCheckedSafely(maleRadio, isMale)
        }
        if ((dirtyFlags and 0x640L) != 0L) {
            // stateRow is the one row whose visibility follows LiveData, stateVisible; the other
            // rows are fixed during the full rebind above.
            ViewBindingAdapters.setVisible(stateRow, stateVisible)
        }
        if ((dirtyFlags and 0x610L) != 0L) {
            TextBindingAdapter.setText(dobText, dob)
        }
        // The handler is forwarded to the included binding only when the handler bit or the
        // full-rebind bit is set.
        if (handlerChanged) {
            profileImage.setHandler(handler)
        }
        if ((dirtyFlags and 0x680L) != 0L) {
            TextBindingAdapter.setText(statusText, presenceState)
        }
        if ((dirtyFlags and 0x602L) != 0L) {
            statusText.setTextColor(textColor)
        }
        if ((dirtyFlags and 0x608L) != 0L) {
            statusIcon.setImageDrawable(statusDrawable)
        }
        if ((dirtyFlags and 0x620L) != 0L) {
            TextBindingAdapter.setText(genderText, gender)
        }
        // Runs the included binding's own pending work at the end of every pass, after it has
        // received the view model and handler above.
        executeBindingsOn(profileImage)
    }

    /**
     * Reports pending work when this binding has any dirty bit, or when the included profile image
     * binding still has bindings to run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (profileImage.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags rather than OR-ing into them. The full-rebind bit is part of every
     * executeBindings mask, so every view is refreshed. The included binding is invalidated as
     * well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        profileImage.invalidateAll()
        requestRebind()
    }

    /**
     * Stores the handler, marks bit 0x100 and notifies variable id 36. The handler itself is read
     * only at click time and when forwarding it to the included binding.
     */
    override fun setHandler(handler: EditMyAccountViewListener?) {
        this.mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Called when an observed object reports a change. Local field 0 is the included profile image
     * binding; 1 to 7 are the LiveData registered in executeBindings. Only field id 0, a
     * whole-object change, sets dirty bit 1 shl localFieldId (local 4 gives 0x10) and returns true
     * so a rebind is scheduled. Any other field id or local id returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                obj as MyAccountBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
            6 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            7 -> {
                obj as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Same pattern as setHandler, using bit 0x200 and variable id 47. That bit alone makes the
     * next pass re-read every view-model field and re-register all seven LiveData observers.
     */
    override fun setViewModel(viewModel: MyAccountViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Forwards the owner so the included binding observes its LiveData under the same lifecycle as
     * this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        profileImage.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Routes generic variable setters: 36 goes to setHandler and 47 to setViewModel. Any other id
     * returns false, meaning it is not handled here, and a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (36 == variableId) {
            setHandler(value as EditMyAccountViewListener?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(value as MyAccountViewModel?)
        }
        return true
    }

    companion object {
        /**
         * Describes the one include: layout slot 1 holds account_edit_profile_image, whose binding
         * goes in slot 31, the profileImage passed to the base class.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(34)

        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            INCLUDES.setIncludes(
                1,
                arrayOf("account_edit_profile_image"),
                intArrayOf(31),
                intArrayOf(R.layout.account_edit_profile_image)
            )
            // Views without binding tags are found by id and placed in slots 32 and 33: the scroll
            // view and the gender radio group.
            VIEW_IDS.put(R.id.scrollView, 32)
            VIEW_IDS.put(R.id.rgGender, 33)
        }
    }
}
