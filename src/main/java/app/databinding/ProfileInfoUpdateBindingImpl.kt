/*
 * Binds a profile-update screen's views to a ProfileInfoUpdateViewModel and sends clicks and text
 * edits to a ProfileInfoUpdateView presenter. The constructor maps the layout into a 39-slot view
 * array, passes most views to the superclass and keeps the rest as fields, then creates numbered
 * callbacks and calls invalidateAll. Each observed LiveData change, setViewModel and setPresenter
 * ORs a bit into pendingFlags under the instance lock. executeBindings takes and clears those bits
 * in one step, reads only the model values whose bits are set, and writes them to the matching
 * views. Callbacks reach presenter methods through their numeric source id.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.ViewBindingAdapters
import app.binding.text.TextBindingAdapter
import app.callback.ClickCallbackDelegate as ClickCallbackImpl
import app.callback.OnClickListener2
import app.callback.OnTextChangedListener
import app.callback.TextChangedCallbackImpl
import app.common.constants.AppState
import app.lock.BiometricPromptCompat
import app.res.StringRes
import app.res.ViewIds
import app.viewbinding.AppBarLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.hbb20.CountryCodePicker
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateView
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewModel

/**
 * The superclass receives typed views taken from fixed slots of the mapped array. A slot holding a
 * view of another type throws ClassCastException while the binding is being built.
 */
class ProfileInfoUpdateBindingImpl private constructor(viewRoot: View, os: Array<Any?>) : ProfileInfoUpdateBinding(null, viewRoot, os[33] as MaterialButton, os[29] as ImageView, os[17] as CountryCodePicker, os[21] as EditText, os[19] as EditText, os[3] as ImageView, os[38] as ImageView, os[35] as ShapeableImageView, os[1] as RelativeLayout, os[32] as LinearLayout, os[30] as ProgressBar, os[2] as ProgressBar, os[26] as RadioButton, os[25] as RadioButton, os[0] as LinearLayout, os[24] as TextView), OnClickListener2, OnTextChangedListener {
    /**
     * Dirty-bit layout: bit n (1 shl n) stands for LiveData registration id n, for n from 0 to 12.
     * 0x2000 is the presenter, 0x4000 the view model and 0x8000 a full rebind. The field starts at
     * -1, with every bit set, but invalidateAll in init replaces it with 0x8000 before any binding
     * pass runs.
     */
    var pendingFlags: Long = -1L
    val ageLabel: TextView
    val bloodGroupInput: EditText
    val bloodGroupLabel: TextView
    val buttonRow: LinearLayout
    /**
     * The click and text callback fields are each created once in init with a fixed source id.
     * They are attached to views only in the 0x8000 block of executeBindings.
     */
    val cancelClickListener: ClickCallbackImpl
    val cancelLabel: TextView
    val cityLabel: TextView
    /**
     * Go by the source ids, not the field names, to trace where an edit lands. cityWatcher (4)
     * calls setAddress, addressWatcher (7) calls setPhone and phoneTextWatcher (3) calls
     * onBloodGroupChanged.
     */
    val cityWatcher: TextChangedCallbackImpl
    val dobClickListener: ClickCallbackImpl
    val dobField: TextView
    val femaleClickListener: ClickCallbackImpl
    val firstNameInput: EditText
    val firstNameWatcher: TextChangedCallbackImpl
    val maleClickListener: ClickCallbackImpl
    val nameInput2: EditText
    val nameLabel: TextView
    val nationalIdClickListener: ClickCallbackImpl
    val nationalIdContainer: FrameLayout
    val nationalityRow: TextView
    val nicknameWatcher: TextChangedCallbackImpl
    val occupationInput: EditText
    val occupationLabel: TextView
    val addressLabel: TextView
    val middleNameWatcher: TextChangedCallbackImpl
    val phoneInput: EditText
    val addressWatcher: TextChangedCallbackImpl
    val phoneLabel: TextView
    val phoneTextWatcher: TextChangedCallbackImpl
    val photoClickListener: ClickCallbackImpl
    val emailLabel: TextView
    val photoContainer: RelativeLayout
    val skipClickListener: ClickCallbackImpl
    val emailWatcher: TextChangedCallbackImpl
    val saveClickListener: ClickCallbackImpl
    val verifyLabel: TextView

    /**
     * Any set bit counts as pending, including a lone presenter bit that executeBindings applies
     * to no view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.pendingFlags == 0L) {
                return false
            }
            return true
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns the flags rather than ORing them. Every read and apply mask in
            // executeBindings includes 0x8000, so any bits already pending are covered by this one
            // bit.
            this.pendingFlags = 32768L
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind()
    }

    public override fun executeBindings() {
        var CountryCode: Int
        var name: String?
        var dob: String?
        var middleName: String?
        var title: String?
        var bloodGroup: String?
        var occupation: String?
        var phone: String?
        var firstName: String?
        var genderVisible: Boolean
        var nameVisible: Boolean
        var maleChecked: Boolean
        var femaleChecked: Boolean
        var uploadProgressVisible: Boolean
        var progressVisible: Boolean
        var saveEnabled: Boolean
        var email: String?
        val dirtyFlags = synchronized(this) {
            val flags = this.pendingFlags
            this.pendingFlags = 0L
            flags
        }
        val model = this.viewModel
        // 0xdfff is every bit except the presenter's 0x2000. A presenter-only change therefore
        // skips all model reads.
        if ((dirtyFlags and 0xdfffL) != 0L) {
            // 0xc000 means a full rebind or a new view model. Name, phone and email are read
            // straight from .value with no LiveData registration, so later changes to them reach
            // the views only on one of those two events. A null model takes the else branch.
            if ((dirtyFlags and 0xc000L) != 0L && model != null) {
                // The picked country's phone code, as the country listener stores it.
                CountryCode = model.selectedNationality.toIntOrNull() ?: 0
                name = model.name.value
                phone = model.phoneNumber.value
                email = model.email.value
            } else {
                CountryCode = 0
                name = null
                phone = null
                email = null
            }
            // Each block pairs one LiveData bit with 0xc000, so it also runs on a full rebind or a
            // new model. updateLiveDataRegistration attaches the observer for that id and replaces
            // any older one, and passing null drops it. safeUnbox turns a null value into false.
            if ((dirtyFlags and 0xc001L) != 0L) {
                val genderVisibleData = model?.profileInfoLoaded
                updateLiveDataRegistration(0, genderVisibleData)
                genderVisible = safeUnbox(genderVisibleData?.value as Boolean?)
            } else {
                genderVisible = false
            }
            if ((dirtyFlags and 0xc002L) != 0L) {
                val maleCheckedData = model?.isMale
                updateLiveDataRegistration(1, maleCheckedData)
                maleChecked = safeUnbox(maleCheckedData?.value as Boolean?)
            } else {
                maleChecked = false
            }
            if ((dirtyFlags and 0xc004L) != 0L) {
                // Registration id 2 is the lazily made sync flag that the screen also observes: the
                // name row shows once the name and email are synced. Its onFieldChange case casts to
                // LiveData to match.
                val nameVisibleData = model?.profileInfoLoaded
                updateLiveDataRegistration(2, nameVisibleData)
                nameVisible = safeUnbox(nameVisibleData?.value as Boolean?)
            } else {
                nameVisible = false
            }
            if ((dirtyFlags and 0xc008L) != 0L) {
                val dobData = model?.dateOfBirth
                updateLiveDataRegistration(3, dobData)
                dob = dobData?.value as String?
            } else {
                dob = null
            }
            if ((dirtyFlags and 0xc010L) != 0L) {
                val titleData = model?.remainingChars
                updateLiveDataRegistration(4, titleData)
                title = titleData?.value as String?
            } else {
                title = null
            }
            if ((dirtyFlags and 0xc020L) != 0L) {
                val uploadProgressVisibleData = model?.profilePicProgress
                updateLiveDataRegistration(5, uploadProgressVisibleData)
                uploadProgressVisible = safeUnbox(uploadProgressVisibleData?.value as Boolean?)
            } else {
                uploadProgressVisible = false
            }
            if ((dirtyFlags and 0xc040L) != 0L) {
                val middleNameData = model?.nid
                updateLiveDataRegistration(6, middleNameData)
                middleName = middleNameData?.value as String?
            } else {
                middleName = null
            }
            if ((dirtyFlags and 0xc080L) != 0L) {
                val firstNameData = model?.firstName
                updateLiveDataRegistration(7, firstNameData)
                firstName = firstNameData?.value as String?
            } else {
                firstName = null
            }
            if ((dirtyFlags and 0xc100L) != 0L) {
                // Worked case: submitEnabled changes, so onFieldChange(8, …, 0) sets bit 256
                // (0x100). executeBindings then sees 0x100 but not 0xc000, so CountryCode becomes
                // 0 and name becomes null. Only this read and the 0xc100 apply block run, which
                // calls saveButton.setEnabled with the new value.
                val saveEnabledData = model?.submitEnabled
                updateLiveDataRegistration(8, saveEnabledData)
                saveEnabled = safeUnbox(saveEnabledData?.value as Boolean?)
            } else {
                saveEnabled = false
            }
            if ((dirtyFlags and 0xc200L) != 0L) {
                val bloodGroupData = model?.contactNumber
                updateLiveDataRegistration(9, bloodGroupData)
                bloodGroup = bloodGroupData?.value as String?
            } else {
                bloodGroup = null
            }
            if ((dirtyFlags and 0xc400L) != 0L) {
                val occupationData = model?.address
                updateLiveDataRegistration(10, occupationData)
                occupation = occupationData?.value as String?
            } else {
                occupation = null
            }
            if ((dirtyFlags and 0xc800L) != 0L) {
                val femaleCheckedData = model?.isFemale
                updateLiveDataRegistration(11, femaleCheckedData)
                femaleChecked = safeUnbox(femaleCheckedData?.value as Boolean?)
            } else {
                femaleChecked = false
            }
            // 0xd000 is bit 0x1000 for id 12 combined with 0xc000.
            if ((dirtyFlags and 0xd000L) != 0L) {
                val progressVisibleData = model?.progressVisibleLiveData
                updateLiveDataRegistration(12, progressVisibleData)
                progressVisible = safeUnbox(progressVisibleData?.value as Boolean?)
            } else {
                progressVisible = false
            }
        } else {
            CountryCode = 0
            name = null
            dob = null
            middleName = null
            title = null
            bloodGroup = null
            occupation = null
            phone = null
            firstName = null
            genderVisible = false
            nameVisible = false
            maleChecked = false
            femaleChecked = false
            uploadProgressVisible = false
            progressVisible = false
            saveEnabled = false
            email = null
        }
        // Each apply block reuses its read mask, so a view is written only when its value was read
        // in this pass.
        if ((dirtyFlags and 0xc100L) != 0L) {
            this.saveButton.setEnabled(saveEnabled)
        }
        // 0x8000 is only set by invalidateAll(), so listeners and fixed visibilities are bound once
        if ((dirtyFlags and 0x8000L) != 0L) {
            this.saveButton.setOnClickListener(this.saveClickListener)
            this.avatarImage.setOnClickListener(this.skipClickListener)
            ViewBindingAdapters.setVisible(this.countryCodePicker, false)
            ViewBindingAdapters.setVisible(this.nameInput, false)
            TextBindingAdapter.setTextWatcher(this.nameInput, this.nicknameWatcher, null, null)
            ViewBindingAdapters.setVisible(this.emailInput, false)
            TextBindingAdapter.setTextWatcher(this.emailInput, this.emailWatcher, null, null)
            this.editImageButton.setOnClickListener(this.photoClickListener)
            TextBindingAdapter.setTextWatcher(this.nameInput2, this.middleNameWatcher, null, null)
            ViewBindingAdapters.setVisible(this.phoneLabel, false)
            this.dobField.setOnClickListener(this.dobClickListener)
            ViewBindingAdapters.setVisible(this.dobField, false)
            ViewBindingAdapters.setVisible(this.ageLabel, false)
            ViewBindingAdapters.setVisible(this.phoneInput, false)
            TextBindingAdapter.setTextWatcher(this.phoneInput, this.addressWatcher, null, null)
            ViewBindingAdapters.setVisible(this.emailLabel, false)
            ViewBindingAdapters.setVisible(this.addressLabel, false)
            ViewBindingAdapters.setVisible(this.cityLabel, false)
            // These visibilities come from AppState values read only in this block. Later AppState
            // changes show up only after the next invalidateAll.
            ViewBindingAdapters.setVisible(this.nationalityRow, AppState.inCall)
            ViewBindingAdapters.setVisible(this.buttonRow, AppState.inCall)
            this.cancelLabel.setOnClickListener(this.cancelClickListener)
            ViewBindingAdapters.setVisible(this.photoContainer, false)
            this.nationalIdContainer.setOnClickListener(this.nationalIdClickListener)
            ViewBindingAdapters.setVisible(this.verifyLabel, AppState.registered)
            ViewBindingAdapters.setVisible(this.firstNameInput, AppState.registered)
            TextBindingAdapter.setTextWatcher(this.firstNameInput, this.firstNameWatcher, null, null)
            ViewBindingAdapters.setVisible(this.bloodGroupLabel, false)
            ViewBindingAdapters.setVisible(this.bloodGroupInput, false)
            TextBindingAdapter.setTextWatcher(this.bloodGroupInput, this.phoneTextWatcher, null, null)
            ViewBindingAdapters.setVisible(this.occupationLabel, AppState.connected)
            ViewBindingAdapters.setVisible(this.occupationInput, AppState.connected)
            TextBindingAdapter.setTextWatcher(this.occupationInput, this.cityWatcher, null, null)
            ViewBindingAdapters.setVisible(this.progressContainer, AppState.loggedIn)
            this.maleRadio.setOnClickListener(this.maleClickListener)
            this.femaleRadio.setOnClickListener(this.femaleClickListener)
        }
        if ((dirtyFlags and 0xc000L) != 0L) {
            // CountryCode is 0 when the model is null or its stored value is not numeric.
            this.countryCodePicker.setCountryForPhoneCode(CountryCode)
            TextBindingAdapter.setText(this.nameInput, name)
            TextBindingAdapter.setText(this.emailInput, email)
            TextBindingAdapter.setText(this.phoneInput, phone)
        }
        // nameLabel and nameInput2 both follow the value of registration id 2, so they always show
        // or hide together.
        if ((dirtyFlags and 0xc004L) != 0L) {
            ViewBindingAdapters.setVisible(this.nameLabel, nameVisible)
            ViewBindingAdapters.setVisible(this.nameInput2, nameVisible)
        }
        if ((dirtyFlags and 0xc040L) != 0L) {
            TextBindingAdapter.setText(this.nameInput2, middleName)
        }
        if ((dirtyFlags and 0xc008L) != 0L) {
            TextBindingAdapter.setText(this.dobField, dob)
        }
        if ((dirtyFlags and 0xc080L) != 0L) {
            TextBindingAdapter.setText(this.firstNameInput, firstName)
        }
        if ((dirtyFlags and 0xc200L) != 0L) {
            TextBindingAdapter.setText(this.bloodGroupInput, bloodGroup)
        }
        if ((dirtyFlags and 0xc400L) != 0L) {
            TextBindingAdapter.setText(this.occupationInput, occupation)
        }
        if ((dirtyFlags and 0xc001L) != 0L) {
            ViewBindingAdapters.setVisible(this.genderLayout, genderVisible)
        }
        if ((dirtyFlags and 0xd000L) != 0L) {
            ViewBindingAdapters.setVisible(this.progressBar, progressVisible)
        }
        if ((dirtyFlags and 0xc020L) != 0L) {
            ViewBindingAdapters.setVisible(this.uploadProgressBar, uploadProgressVisible)
        }
        if ((dirtyFlags and 0xc002L) != 0L) {
            // The male and female radios follow separate LiveData (ids 1 and 11). Each one is set
            // only from its own value, never from the other.
            BiometricPromptCompat.setCheckedSafely(this.maleRadio, maleChecked)
        }
        if ((dirtyFlags and 0xc800L) != 0L) {
            BiometricPromptCompat.setCheckedSafely(this.femaleRadio, femaleChecked)
        }
        if ((dirtyFlags and 0xc010L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title)
        }
    }

    init {
        // Clearing the tag removes the binding tag that mapBindings used to find this view.
        this.saveButton.setTag(null)
        this.avatarImage.setTag(null)
        this.countryCodePicker.setTag(null)
        this.nameInput.setTag(null)
        this.emailInput.setTag(null)
        this.editImageButton.setTag(null)
        // Slot 34 may be empty. AppBarLayoutBinding.bind is called only when that view exists.
        if (os[34] != null) {
            // The returned binding is not stored.
            AppBarLayoutBinding.bind(os[34] as View)
        }
        // Views not passed to the superclass are cast from their slots here. Each cast is to a
        // non-null type, so every one of these slots must hold a view, unlike slot 34.
        this.nameLabel = os[10] as TextView
        this.nameLabel.setTag(null)
        this.nameInput2 = os[11] as EditText
        this.nameInput2.setTag(null)
        this.phoneLabel = os[12] as TextView
        this.phoneLabel.setTag(null)
        this.dobField = os[13] as TextView
        this.dobField.setTag(null)
        this.ageLabel = os[14] as TextView
        this.ageLabel.setTag(null)
        this.phoneInput = os[15] as EditText
        this.phoneInput.setTag(null)
        this.emailLabel = os[16] as TextView
        this.emailLabel.setTag(null)
        this.addressLabel = os[18] as TextView
        this.addressLabel.setTag(null)
        this.cityLabel = os[20] as TextView
        this.cityLabel.setTag(null)
        this.nationalityRow = os[22] as TextView
        this.nationalityRow.setTag(null)
        this.buttonRow = os[23] as LinearLayout
        this.buttonRow.setTag(null)
        this.cancelLabel = os[27] as TextView
        this.cancelLabel.setTag(null)
        this.photoContainer = os[28] as RelativeLayout
        this.photoContainer.setTag(null)
        this.nationalIdContainer = os[31] as FrameLayout
        this.nationalIdContainer.setTag(null)
        this.verifyLabel = os[4] as TextView
        this.verifyLabel.setTag(null)
        this.firstNameInput = os[5] as EditText
        this.firstNameInput.setTag(null)
        this.bloodGroupLabel = os[6] as TextView
        this.bloodGroupLabel.setTag(null)
        this.bloodGroupInput = os[7] as EditText
        this.bloodGroupInput.setTag(null)
        this.occupationLabel = os[8] as TextView
        this.occupationLabel.setTag(null)
        this.occupationInput = os[9] as EditText
        this.occupationInput.setTag(null)
        this.progressContainer.setTag(null)
        this.genderLayout.setTag(null)
        this.progressBar.setTag(null)
        this.uploadProgressBar.setTag(null)
        this.maleRadio.setTag(null)
        this.femaleRadio.setTag(null)
        this.rootLayout.setTag(null)
        this.titleText.setTag(null)
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(viewRoot)
        // Each number is the source id matched by the when in _internalCallbackOnClick or
        // _internalCallbackOnTextChanged. Click ids and text ids do not overlap, and changing a
        // number here reroutes that view's events.
        this.saveClickListener = ClickCallbackImpl(this, 15)
        this.femaleClickListener = ClickCallbackImpl(this, 11)
        this.dobClickListener = ClickCallbackImpl(this, 6)
        this.firstNameWatcher = TextChangedCallbackImpl(this, 2)
        this.cancelClickListener = ClickCallbackImpl(this, 12)
        this.nicknameWatcher = TextChangedCallbackImpl(this, 9)
        this.middleNameWatcher = TextChangedCallbackImpl(this, 5)
        this.photoClickListener = ClickCallbackImpl(this, 1)
        this.skipClickListener = ClickCallbackImpl(this, 13)
        this.emailWatcher = TextChangedCallbackImpl(this, 8)
        this.cityWatcher = TextChangedCallbackImpl(this, 4)
        this.nationalIdClickListener = ClickCallbackImpl(this, 14)
        this.maleClickListener = ClickCallbackImpl(this, 10)
        this.addressWatcher = TextChangedCallbackImpl(this, 7)
        this.phoneTextWatcher = TextChangedCallbackImpl(this, 3)
        // This queues the first full pass, which sets the listeners, the fixed visibilities and
        // every model value. Until that pass runs, the views hold only what the layout gave them.
        invalidateAll()
    }

    /**
     * mapBindings walks the tree from root and fills a 39-slot array by binding tag, plus the ids
     * in VIEW_ID_INDEX_MAP. Slots with no matching view stay null.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 39, null, VIEW_ID_INDEX_MAP)) {
    }

    /**
     * This is called when a registered LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration, and a true result makes the base class schedule a rebind. Ids
     * outside 0 to 12 return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelGenderVisible((`object` as MutableLiveData<*>?), fieldId)
            }
            1 -> {
                return onChangeViewModelMaleChecked((`object` as MutableLiveData<*>?), fieldId)
            }
            2 -> {
                return onChangeViewModelNameVisibleSource((`object` as LiveData<*>?), fieldId)
            }
            3 -> {
                return onChangeViewModelDob((`object` as MutableLiveData<*>?), fieldId)
            }
            4 -> {
                return onChangeViewModelTitle((`object` as MutableLiveData<*>?), fieldId)
            }
            5 -> {
                return onChangeViewModelUploadProgressVisible((`object` as MutableLiveData<*>?), fieldId)
            }
            6 -> {
                return onChangeViewModelNameInput2((`object` as MutableLiveData<*>?), fieldId)
            }
            7 -> {
                return onChangeViewModelFirstName((`object` as MutableLiveData<*>?), fieldId)
            }
            8 -> {
                return onChangeViewModelSaveEnabled((`object` as MutableLiveData<*>?), fieldId)
            }
            9 -> {
                return onChangeViewModelBloodGroup((`object` as MutableLiveData<*>?), fieldId)
            }
            10 -> {
                return onChangeViewModelOccupation((`object` as MutableLiveData<*>?), fieldId)
            }
            11 -> {
                return onChangeViewModelFemaleChecked((`object` as MutableLiveData<*>?), fieldId)
            }
            12 -> {
                return onChangeViewModelProgressVisible((`object` as MutableLiveData<*>?), fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Each onChange handler ORs the bit for its registration id; for id 6 that is 1 shl 6 = 64. A
     * fieldId other than 0, the id LiveData observers report, leaves the flags untouched.
     */
    private fun onChangeViewModelNameInput2(viewModelNameInput2: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 64
        }
        return true
    }

    /**
     * For id 2 the bit is 4, which feeds the 0xc004 blocks that drive nameLabel and nameInput2.
     */
    private fun onChangeViewModelNameVisibleSource(viewModelNameVisibleSource: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 4
        }
        return true
    }

    private fun onChangeViewModelGenderVisible(viewModelGenderVisible: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1
        }
        return true
    }

    private fun onChangeViewModelDob(viewModelDob: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 8
        }
        return true
    }

    private fun onChangeViewModelMaleChecked(viewModelMaleChecked: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 2
        }
        return true
    }

    private fun onChangeViewModelTitle(viewModelTitle: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 16
        }
        return true
    }

    private fun onChangeViewModelUploadProgressVisible(viewModelUploadProgressVisible: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 32
        }
        return true
    }

    private fun onChangeViewModelFirstName(viewModelFirstName: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 128
        }
        return true
    }

    private fun onChangeViewModelSaveEnabled(viewModelSaveEnabled: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 256
        }
        return true
    }

    private fun onChangeViewModelBloodGroup(viewModelBloodGroup: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 512
        }
        return true
    }

    private fun onChangeViewModelFemaleChecked(viewModelFemaleChecked: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 2048
        }
        return true
    }

    private fun onChangeViewModelProgressVisible(viewModelProgressVisible: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 4096
        }
        return true
    }

    /**
     * This handler is listed out of id order. Bit 1024 belongs to id 10 and drives the 0xc400
     * blocks for occupationInput.
     */
    private fun onChangeViewModelOccupation(viewModelOccupation: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1024
        }
        return true
    }

    /**
     * Only the two variable ids of this layout are accepted: 36 for the presenter and 47 for the
     * view model. A value of the wrong type throws at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            36 -> {
                setPresenter(variable as ProfileInfoUpdateView?)
                return true
            }
            47 -> {
                setViewModel(variable as ProfileInfoUpdateViewModel?)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Bit 0x2000 is applied to no view. The callbacks read presenter when they fire, so a new
     * presenter takes effect on the next click or edit without a rebind.
     */
    override fun setPresenter(presenter: ProfileInfoUpdateView?) {
        this.mPresenter = presenter
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 0x2000L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * 0x4000 lies inside 0xc000, so the next pass rereads every value from the new model and
     * re-registers each LiveData. With a null model, texts become null and the model-driven
     * visibilities become false.
     */
    override fun setViewModel(viewModel: ProfileInfoUpdateViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 0x4000L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * This dispatches by the id each click callback got in init. Every call goes through
     * presenter?., so a click before setPresenter does nothing. Ids 10 and 11 pass the localized
     * male or female string from StringRes.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                this.presenter?.hideProgress()
            }
            6 -> {
                this.presenter?.showNidError()
            }
            10 -> {
                this.presenter?.setGender(this.femaleRadio.resources.getString(StringRes.male))
            }
            11 -> {
                this.presenter?.setGender(this.maleRadio.resources.getString(StringRes.female))
            }
            12 -> {
                this.presenter?.showProgress()
            }
            13 -> {
                this.presenter?.showProgress()
            }
            14 -> {
                this.presenter?.hideNidError()
            }
            15 -> {
                this.presenter?.clearErrors()
            }
        }
    }

    /**
     * Only the new text is forwarded; start, before and count are ignored. Id 6 belongs to a click
     * callback, so it has no case here.
     */
    override fun _internalCallbackOnTextChanged(sourceId: Int, text: CharSequence?, start: Int, before: Int, count: Int) {
        when (sourceId) {
            2 -> {
                this.presenter?.onFirstNameChanged(text)
            }
            3 -> {
                this.presenter?.onBloodGroupChanged(text)
            }
            4 -> {
                this.presenter?.setAddress(text)
            }
            5 -> {
                this.presenter?.setNidNumber(text)
            }
            7 -> {
                this.presenter?.setPhone(text)
            }
            8 -> {
                this.presenter?.setEmail(text)
            }
            9 -> {
                this.presenter?.setName(text)
            }
        }
    }

    companion object {
        // Views that have an id but no binding expression, mapped to their slot in the bindings array
        @JvmField
        val VIEW_ID_INDEX_MAP: SparseIntArray

        /**
         * Slots 35 and 38 filled from these ids go to the superclass constructor. Slots 36 and 37
         * are mapped but never read by this class.
         */
        init {
            VIEW_ID_INDEX_MAP = SparseIntArray()
            VIEW_ID_INDEX_MAP.put(ViewIds.ivProfilePicture, 35)
            VIEW_ID_INDEX_MAP.put(ViewIds.rgGender, 36)
            VIEW_ID_INDEX_MAP.put(ViewIds.tvThirdHeading, 37)
            VIEW_ID_INDEX_MAP.put(ViewIds.ivNid, 38)
        }
    }
}
