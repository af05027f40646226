/*
 * Binds the sign-up screen's views to a SignUpViewModel and a SignUpViewEventListener handler. The
 * constructor maps the inflated layout into an array of views, clears their binding tags, builds
 * listener delegates that each carry an id, and marks everything dirty. Setters and LiveData
 * change notices OR bits into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the LiveData whose bits are set, and pushes the
 * values into the views. User events come back through the callback interfaces with the listener's
 * id, and each id is routed to a handler or view-model call.
 */
package app.databinding

import android.text.Editable
import android.text.method.MovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.common.constants.SignUpSettings
import app.font.setDialogShowFlag
import app.font.setDialogShowNameCode
import app.font.setDialogShowPhoneCode
import app.font.setShowFlag
import app.helper.DialerUtils
import app.lock.CheckBoxAdapters
import app.res.StringRes
import app.res.ViewIds
import app.viewbinding.AppBarLayoutBinding
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.view.PinEntryEditText
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpRunnable
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpStateRunnable
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewEventListener
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel
import com.elvalio.logger.Timber

/**
 * SignUpActivityBinding - Data Binding class for SignUpActivity.
 *
 * @see com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel
 * @see com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewEventListener
 */
public class  SignUpActivityBinding private constructor(
    rootView: View,
    bindings: Array<Any?>

 ) : SignUpBinding(null, rootView, bindings[14] as LinearLayout?,
         bindings[13] as Button?,
         bindings[4] as CountryCodePicker?,
         bindings[6] as AppCompatCheckBox?,
         bindings[8] as MaterialButton?,
         bindings[16] as TextView?,
         bindings[15] as TextView?,
         bindings[12] as PinEntryEditText?,
         bindings[2] as ImageView?,
         bindings[10] as TextView?,
         bindings[5] as TextView?,
         bindings[3] as LinearLayout?,
         bindings[7] as TextView?,
         bindings[11] as TextView?,
         bindings[9] as LinearLayout?
    ), callbacks.ClickCallback, callbacks.CheckedChangeHandler, callbacks.TextChangeHandler {

    /**
     * mapBindings walks root into a 24-slot array, using VIEW_ID_INDEX_MAP for views found by id.
     * The primary constructor then casts fixed slots into the base class's view fields, so the
     * view type in each slot must match the layout.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(
            null,
            root,
            24,
            null,
            VIEW_ID_INDEX_MAP
        ),
    )

    companion object {
        // Maps view ids to array slots 18 to 23, for views that mapBindings locates by id rather
        // than by binding tag.
        @JvmField
        val VIEW_ID_INDEX_MAP: SparseIntArray = SparseIntArray().apply {
            put(ViewIds.signup_phone_number_container, 18)
            put(ViewIds.signup_phone_number, 19)
            put(ViewIds.check_box_and_text, 20)
            put(ViewIds.buttonHolder, 21)
            put(ViewIds.progressLayoutNumberPage, 22)
            put(ViewIds.progressLayoutPasswordPage, 23)

        }
    }

    /** Pending binding flags. */
    public var dirtyFlags: Long = -1L

    // region Layout Views
    /** Layout at binding index 1, shown once the view model is bound. */
    public val mainLayout: RelativeLayout
    // endregion

    public val resendListener: callbacks.ClickCallbackDelegate
    public val submitListener: callbacks.ClickCallbackDelegate
    public val nextListener: callbacks.ClickCallbackDelegate
    public val checkBoxListener: callbacks.CheckedChangeListener
    public val textListener: callbacks.TextWatcherListener
    public val cancelListener: callbacks.ClickCallbackDelegate

    init {
        // After mapBindings has used the layout's binding tags to find these views, each tag is
        // cleared so the views carry no binding tags.
        this.layoutRoot.setTag(null)
        this.btnSubmit.setTag(null)
        this.countryPicker.setTag(null)
        this.checkTerms.setTag(null)
        this.btnVerify.setTag(null)
        this.tvHeading.setTag(null)
        this.tvSubheading.setTag(null)
        this.pinEntry.setTag(null)
        this.ivLogo.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        // Slot 1 is stored here because the base class receives no field for it. executeBindings
        // toggles its visibility.
        this.mainLayout = bindings[1] as RelativeLayout
        this.mainLayout.setTag(null)
        // Slot 17 holds an included app bar layout. It is bound only when present, and the
        // resulting binding is not kept.
        bindings[17]?.let { AppBarLayoutBinding.bind(it as View) }
        this.tvTimer.setTag(null)
        this.tvResend.setTag(null)
        this.layoutResend.setTag(null)
        this.tvError.setTag(null)
        this.tvHint.setTag(null)
        this.layoutFooter.setTag(null)
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(rootView)

        // Each delegate reports its id back to _internalCallbackOnClick: 5 runs the resend flow, 4
        // submits the OTP, 6 opens the IVR call dialog and 2 switches to login.
        this.resendListener = callbacks.ClickCallbackDelegate(this, 5)
        this.submitListener = callbacks.ClickCallbackDelegate(this, 4)
        this.nextListener = callbacks.ClickCallbackDelegate(this, 6)
        // Ids 1 and 3 come back as viewId to onCheckedChanged and _internalCallbackAfterTextChanged.
        this.checkBoxListener = callbacks.CheckedChangeListener(this, 1)
        this.textListener = callbacks.TextWatcherListener(this, 3)
        this.cancelListener = callbacks.ClickCallbackDelegate(this, 2)
        // Sets the full-refresh bit so the first executeBindings pass wires every listener and
        // reads every LiveData.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them. 0x4000 is part of every block mask in
            // executeBindings, so the next pass re-registers all LiveData and re-sets every view
            // and listener.
            dirtyFlags = 16384
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returns true while any dirty bit is set. For example, after invalidateAll dirtyFlags
            // is 0x4000, and this returns true until executeBindings zeroes it.
            return false.takeIf { dirtyFlags == 0L } ?: true
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 36 sets the handler and 47 the view model. Any other id changes nothing and
        // returns false.
        return when (variableId) {
            36 -> {
                setSignUpHandler(variable as SignUpViewEventListener?)
                true
            }
            47 -> {
                setViewModel(variable as SignUpViewModel?)
                true
            }
            else -> false
        }
    }


    override fun setSignUpHandler(handler: SignUpViewEventListener?) {
        // Sets bit 0x1000, which no mask in executeBindings includes, so a new handler redraws no
        // views. The click, check and text callbacks read mSignUpHandler when each event fires.
        mSignUpHandler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: SignUpViewModel?) {
        // Bit 0x2000 is in every view-model block mask. The next pass therefore re-reads each
        // LiveData from the new model and replaces its registration. With null, each registration
        // is cleared and every value falls back to false, 0 or null.
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2000L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * The registration id given to updateLiveDataRegistration picks the bit; for example id 5
     * (visibleResendSms) sets 0x20, which re-runs the 0x6020 blocks. Unknown ids return false
     * before fieldId is checked.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Each observed LiveData owns one dirty bit, indexed by its registration id.
        val flag = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            10 -> 0x400L
            11 -> 0x800L
            else -> return false
        }
        // Only fieldId 0 records the bit. Any other value returns false and leaves dirtyFlags
        // unchanged.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or flag
        }
        return true
    }

    override fun _internalCallbackOnClick(sourceId: Int, _callbackArg_0: View) {
        // Ids 2 and 6 do nothing when no handler is set, and ids 4 and 5 return early in that
        // case.
        when (sourceId) {
            2 -> {
                mSignUpHandler?.switchLoginActivity()
            }
            4 -> {
                val handler = mSignUpHandler ?: return
                val activity = handler.activity
                // otpText may be unset, in which case an empty code is passed on.
                activity.verifyPasswordOtp(activity.viewModel.otpText.value ?: "")
            }
            5 -> {
                val handler = mSignUpHandler ?: return
                val activity = handler.activity
                val signUpType: SignUpType = SignUpSettings.signUpType

                // A null loadingVisible is not equal to false, so only an explicit false shows the
                // accept-terms alert. onCheckedChanged posts the terms check box state into
                // loadingVisible, so an unchecked box stops the resend here.
                if (activity.viewModel.loadingVisible.value == false) {
                    activity.alert(activity.getString(StringRes.accept_terms_dialog_content))
                    return
                }

                // Without a connection, a dialog is shown and nothing is posted or counted.
                if (!Util.hasConnection(activity)) {
                    DialerUtils.showNoInternetDialog(activity)
                    return
                }

                Timber.Forest.a("resendCount: %s", activity.resendCount)
                Timber.Forest.a("SignUpConfig.getMaxRetryCountForChangeSignUpType(): %s", 1)

                // The previous sign-up type is restored on the view model before either runnable
                // is posted.
                activity.viewModel.signUpType = activity.viewModel.previousSignUpType

                // Both runnables go through the activity's handler, so they run later, in post
                // order: the state runnable with 3, then the sign-up runnable with 1. SMS
                // listening starts synchronously between the two posts.
                activity.handler.post(SignUpStateRunnable(activity, 3))
                activity.startListeningForSMS()
                activity.handler.post(SignUpRunnable(activity, 1))
                // Counted only after both posts, so an attempt stopped by the terms or connection
                // checks leaves resendCount unchanged.
                activity.resendCount++
            }
            6 -> {
                mSignUpHandler?.showIvrCallDialog()
            }
        }
    }

    public override fun onCheckedChanged(viewId: Int, isChecked: Boolean) {
        // Posts isChecked into both loadingVisible and verifyButtonEnabled. postValue delivers
        // later on the main thread, and the resulting bits 0x4 and 0x200 then update checkTerms
        // and btnVerify.
        mViewModel?.apply {
            loadingVisible.postValue(isChecked)
            verifyButtonEnabled.postValue(isChecked)
        }
    }

    public override fun _internalCallbackAfterTextChanged(viewId: Int, s: Editable) {
        mSignUpHandler?.apply {
            // Verification runs only when the text is exactly 6 characters, so entering the sixth
            // digit submits the code. Any other length only logs.
            if (s.toString().length == 6) {
                Timber.Forest.a("etOtp afterTextChanged %s", s.toString())
                activity.verifyPasswordOtp(s.toString())
            } else {
                Timber.Forest.d("OTP length must be 6: %s", s.toString())
            }
        }
    }

    override fun executeBindings() {
        var localDirtyFlags: Long
        // Locals start at false, 0 or null. Each view setter below runs only under the same mask
        // that filled its value, so a default is never written over a view unless that mask
        // matched.
        var viewAlpha = 0.0f
        var formEnabledValue = false
        var showPhoneCode = false
        var movementMethod: MovementMethod? = null
        var verifyButtonEnabledValue = false
        var showFlag = false
        var mainLayoutVisible = false
        var callMeEnabled = false
        var loadingVisibleValue = false
        var showFlagOnDialog = false
        var otpTextValue: String? = null
        var resendSmsVisibleValue = false
        var showNameCode = false
        var resendEnabledValue = false
        var errorMessageValue: String? = null
        var submitEnabledValue = false
        var phoneInputTextValue: String? = null
        var showArrow = false
        var otpInputTextValue: String? = null
        var logoVisibleValue = false
        var progressValue = 0

        // Flags are copied and zeroed in one locked step. A change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModel = mViewModel

        // 0x6FFF covers the twelve LiveData bits plus the view-model bit and the full-refresh bit.
        // Only the handler bit 0x1000 is outside it.
        if ((localDirtyFlags and 0x6FFFL) != 0L) {
            // Each LiveData is re-read when its own bit, 0x2000 or 0x4000 is set. For example, a
            // posted resendEnabled value reaches onFieldChange as id 0 and sets 0x1; 0x1 matches
            // 0x6001, so layoutFooter visibility is updated.
            if ((localDirtyFlags and 0x6001L) != 0L) {
                val resendEnabledLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.resendEnabled
                } else {
                    null
                }
                updateLiveDataRegistration(0, resendEnabledLiveData)

                // safeUnbox turns a null value, or a null view model, into false.
                resendEnabledValue = ViewDataBinding.safeUnbox(resendEnabledLiveData?.value as Boolean?)
            }

            if ((localDirtyFlags and 0x6000L) != 0L) {
                // These are plain view-model properties, not LiveData. They are read only on a
                // view-model change or a full refresh, never on a LiveData bit.
                if (viewModel != null) {
                    showFlag = viewModel.showFlag
                    showNameCode = viewModel.showNameCode
                    showFlagOnDialog = viewModel.showFlagOnDialog
                    showArrow = viewModel.showArrow
                    movementMethod = viewModel.movementMethod()
                    showPhoneCode = viewModel.showPhoneCode
                    callMeEnabled = viewModel.callMeEnabled
                }
                // Set true even when the view model is null, so mainLayout is made visible after
                // any view-model assignment.
                mainLayoutVisible = true
            }

            if ((localDirtyFlags and 0x6002L) != 0L) {
                val progressValueLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.progressValue
                } else {
                    null
                }
                updateLiveDataRegistration(1, progressValueLiveData)

                // The unboxed int, 0 when null, is later passed straight to
                // pinEntry.setVisibility. 0 is View.VISIBLE, so a null value leaves pinEntry
                // visible.
                progressValue = ViewDataBinding.safeUnbox(progressValueLiveData?.value as Int?)
            }

            if ((localDirtyFlags and 0x6004L) != 0L) {
                val loadingVisibleLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.loadingVisible
                } else {
                    null
                }
                updateLiveDataRegistration(2, loadingVisibleLiveData)

                loadingVisibleValue = ViewDataBinding.safeUnbox(loadingVisibleLiveData?.value as Boolean?)
            }

            if ((localDirtyFlags and 0x6008L) != 0L) {
                val phoneInputTextLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.phoneInputText
                } else {
                    null
                }
                updateLiveDataRegistration(3, phoneInputTextLiveData)

                // Strings are not unboxed, so a null value reaches setText as null.
                phoneInputTextValue = phoneInputTextLiveData?.value as String?
            }

            if ((localDirtyFlags and 0x6010L) != 0L) {
                val otpTextLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.otpText
                } else {
                    null
                }
                updateLiveDataRegistration(4, otpTextLiveData)

                otpTextValue = otpTextLiveData?.value as String?
            }

            if ((localDirtyFlags and 0x6020L) != 0L) {
                val resendSmsVisibleLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.visibleResendSms
                } else {
                    null
                }
                updateLiveDataRegistration(5, resendSmsVisibleLiveData)
                resendSmsVisibleValue = ViewDataBinding.safeUnbox(
                    resendSmsVisibleLiveData?.value as Boolean?
                )
            }

            if ((localDirtyFlags and 0x6040L) != 0L) {
                val submitEnabledLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.submitEnabled
                } else {
                    null
                }
                updateLiveDataRegistration(6, submitEnabledLiveData)

                submitEnabledValue = ViewDataBinding.safeUnbox(submitEnabledLiveData?.value as Boolean?)
            }

            if ((localDirtyFlags and 0x6080L) != 0L) {
                val errorMessageLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.errorMessage
                } else {
                    null
                }
                updateLiveDataRegistration(7, errorMessageLiveData)

                errorMessageValue = errorMessageLiveData?.value as String?
            }

            if ((localDirtyFlags and 0x6100L) != 0L) {
                val otpInputTextLiveData: LiveData<*>? = if (viewModel != null) {
                    // otpTimeText is registered under id 8, and its text goes to tvTimer.
                    viewModel.otpTimeText
                } else {
                    null
                }
                updateLiveDataRegistration(8, otpInputTextLiveData)

                otpInputTextValue = otpInputTextLiveData?.value as String?
            }

            if ((localDirtyFlags and 0x6200L) != 0L) {
                val verifyButtonEnabledLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.verifyButtonEnabled
                } else {
                    null
                }
                updateLiveDataRegistration(9, verifyButtonEnabledLiveData)

                verifyButtonEnabledValue = ViewDataBinding.safeUnbox(verifyButtonEnabledLiveData?.value as Boolean?)
            }

            if ((localDirtyFlags and 0x6400L) != 0L) {
                val logoVisibleLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.logoVisible
                } else {
                    null
                }
                updateLiveDataRegistration(10, logoVisibleLiveData)

                logoVisibleValue = ViewDataBinding.safeUnbox(logoVisibleLiveData?.value as Boolean?)
            }

            if ((localDirtyFlags and 0x6800L) != 0L) {
                val formEnabledLiveData: LiveData<*>? = if (viewModel != null) {
                    viewModel.formEnabled
                } else {
                    null
                }
                updateLiveDataRegistration(11, formEnabledLiveData)

                formEnabledValue = ViewDataBinding.safeUnbox(formEnabledLiveData?.value as Boolean?)

                if ((localDirtyFlags and 0x6800L) != 0L) {
                    localDirtyFlags = if (formEnabledValue) {
                        localDirtyFlags or 0x10000L
                    } else {
                        localDirtyFlags or 0x8000L
                    }
                }
                // Example: formEnabled false gives alpha 0.4 and disables the heading and
                // subheading. A null value unboxes to false, so it also gives 0.4.
                viewAlpha = if (formEnabledValue) 1.0f else 0.4f
            }
        }

        // setClickable follows setOnClickListener because setting a listener makes a view
        // clickable. In that order, tvHeading (id 6) and tvSubheading (id 5) react to clicks only
        // while the form is enabled.
        if ((localDirtyFlags and 0x6800L) != 0L) {
            // Alpha is applied only on SDK 11 and later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                layoutRoot.setAlpha(viewAlpha)
            }
            tvHeading.setEnabled(formEnabledValue)
            tvHeading.setFocusable(formEnabledValue)
            tvHeading.setOnClickListener(nextListener)
            tvHeading.setClickable(formEnabledValue)
            tvSubheading.setEnabled(formEnabledValue)
            tvSubheading.setFocusable(formEnabledValue)
            tvSubheading.setOnClickListener(resendListener)
            tvSubheading.setClickable(formEnabledValue)
        }

        // Only the full-refresh bit 0x4000 reaches this block. These listeners are attached after
        // invalidateAll and are not re-set on view-model or LiveData changes.
        if ((localDirtyFlags and 0x4000L) != 0L) {
            btnSubmit.setOnClickListener(submitListener)
            checkTerms.setOnCheckedChangeListener(checkBoxListener)
            btnVerify.setOnClickListener(cancelListener)

            TextBindingAdapter.setTextWatcher(pinEntry, null, textListener, null)
        }

        if ((localDirtyFlags and 0x6000L) != 0L) {
            setDialogShowFlag(countryPicker, showFlagOnDialog)
            setDialogShowNameCode(countryPicker, showNameCode)
            setDialogShowPhoneCode(countryPicker, showPhoneCode)
            setShowFlag(countryPicker, showFlag)

            if (showArrow) {
                countryPicker.showArrow(true)
            } else {
                countryPicker.showArrow(false)
            }

            // tvHeading visibility follows callMeEnabled. With a null view model, callMeEnabled
            // and the country picker flags all stay false.
            ViewBindingAdapters.setSafeVisibility(tvHeading, callMeEnabled)
            ViewBindingAdapters.setSafeVisibility(mainLayout, mainLayoutVisible)
            tvError.setMovementMethod(movementMethod)
        }

        if ((localDirtyFlags and 0x6004L) != 0L) {
            // checkTerms is driven from loadingVisible, the same LiveData that onCheckedChanged
            // writes. Checking the box posts true, and the next pass sets the box to that same
            // state.
            CheckBoxAdapters.setCheckedSafely(checkTerms, loadingVisibleValue)
        }

        if ((localDirtyFlags and 0x6200L) != 0L) {
            btnVerify.setEnabled(verifyButtonEnabledValue)
        }

        if ((localDirtyFlags and 0x6020L) != 0L) {
            ViewBindingAdapters.setSafeVisibility(tvSubheading, resendSmsVisibleValue)
        }

        if ((localDirtyFlags and 0x6010L) != 0L) {
            TextBindingAdapter.setText(pinEntry, otpTextValue)
        }

        if ((localDirtyFlags and 0x6002L) != 0L) {
            // progressValue is used directly as a visibility constant.
            pinEntry.setVisibility(progressValue)
        }

        if ((localDirtyFlags and 0x6400L) != 0L) {
            ViewBindingAdapters.setSafeVisibility(ivLogo, logoVisibleValue)
        }

        if ((localDirtyFlags and 0x6100L) != 0L) {
            TextBindingAdapter.setText(tvTimer, otpInputTextValue)
        }

        if ((localDirtyFlags and 0x6008L) != 0L) {
            // tvResend receives phoneInputText, and tvHint below receives errorMessage.
            TextBindingAdapter.setText(tvResend, phoneInputTextValue)
        }

        if ((localDirtyFlags and 0x6040L) != 0L) {
            ViewBindingAdapters.setSafeVisibility(layoutResend, submitEnabledValue)
        }

        if ((localDirtyFlags and 0x6080L) != 0L) {
            TextBindingAdapter.setText(tvHint, errorMessageValue)
        }

        if ((localDirtyFlags and 0x6001L) != 0L) {
            // layoutFooter visibility follows resendEnabled, registered under id 0 and dirty bit
            // 0x1.
            ViewBindingAdapters.setSafeVisibility(layoutFooter, resendEnabledValue)
        }
    }
}
