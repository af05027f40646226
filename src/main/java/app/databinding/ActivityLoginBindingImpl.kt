/*
 * Binds a login screen's views to a view model and a button-state helper, recomputing only what a
 * 64-bit dirty mask marks as changed. Setters and LiveData change notifications set bits under a
 * lock. executeBindings takes and clears the mask, re-registers each LiveData it reads, and writes
 * only the views whose bits are set. View events come back through five callback objects, each
 * created with a numeric id. Those events route to onCheckedChanged, afterTextChanged or
 * _internalCallbackOnClick, which read the helper and view model at event time and often write
 * back into LiveData, triggering later passes.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.method.MovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.material.button.MaterialButton
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.api.login.LoginApi
import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.util.KeyBoard
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.AutoLoginWithNumberListener
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginButtonStateHelper
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginRequestListener
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel
import com.elvalio.logger.Timber

import adapters.ViewBindingAdapters
import widgets.CheckBoxAdapters
import app.binding.text.TextBindingAdapter
import app.dialer.DialerConstants
import app.helper.DialerUtils
import app.common.constants.CallSettings
import app.common.constants.SignUpSettings
import res.R
import androidx.appcompat.content.res.AppCompatResources
import callbacks.CheckedChangeCallback
import callbacks.CheckedChangeCallbackListener
import callbacks.ClickCallbackDelegate as ClickCallback
import callbacks.ClickCallbackListener
import callbacks.TextChangeCallback
import callbacks.TextChangeCallbackListener
import kotlin.jvm.internal.Ref

/**
 * Receives the views found by mapBindings in slots given by the layout tags and sViewsWithIds, and
 * casts each slot to its expected view type. A slot holding another type throws ClassCastException
 * here.
 */
class ActivityLoginBindingImpl private constructor(
    view: View,
    os: Array<Any?>
) : LoginBinding(null, view, os[9] as MaterialButton, os[7] as AppCompatCheckBox, os[6] as LinearLayout, os[0] as LinearLayout, os[4] as EditText, os[2] as EditText, os[3] as ConstraintLayout, os[13] as ProgressBar, os[5] as AppCompatImageView, os[8] as TextView, os[1] as LinearLayout), ClickCallbackListener, TextChangeCallbackListener, CheckedChangeCallbackListener {
    /**
     * Pending-work mask; every write, and the read-and-clear in executeBindings, locks on this
     * instance. It starts at -1 (all bits) and is replaced by 256 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1L
    /**
     * Each callback keeps the id it was built with: 3 and 5 for clicks, 1 and 2 for text, 4 for
     * the checkbox. The shared handler methods switch on that id.
     */
    val passwordToggleCallback: ClickCallback
    val phoneTextCallback: TextChangeCallback
    val loginClickCallback: ClickCallback
    val passwordTextCallback: TextChangeCallback
    val termsCheckedCallback: CheckedChangeCallback

    /**
     * mapBindings scans the hierarchy into 14 slots (indices 0 to 13) with no included layouts.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds))

    override fun executeBindings() {
        // Reading and clearing under one lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being wiped.
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // With a null view model every ?. read yields null, so drawables stay null and booleans
        // become false.
        val loginViewModel: LoginViewModel? = viewModel
        var drawable: Drawable? = null
        var drawable2: Drawable? = null
        var drawable4: Drawable? = null
        var movementMethod: MovementMethod? = null
        var termsAccepted = false
        var loginEnabled = false
        var headerVisible = false
        // Dirty bits: 1 backgroundUserNameContainer, 2 termsAccepted, 4 enableButtonLogin, 8
        // headerVisible, 16 passwordToggleIcon, 32 backgroundInputPasswordContainer, 64
        // loginListener, 128 viewModel, 256
        // invalidateAll. 447 is every bit except 64, so swapping the listener alone recomputes
        // nothing; callbacks read loginListener when they fire.
        if (dirty and 447L != 0L) {
            // 385 is 256 + 128 + 1. A pass where only termsAccepted changed has dirty = 2, and 2
            // and 385 is 0, so this read is skipped.
            if (dirty and 385L != 0L) {
                // The view model's backgroundUserNameContainer is registered; bit 128 or 256
                // reruns this block.
                val liveData: LiveData<Drawable?>? = loginViewModel?.backgroundUserNameContainer
                // Slot 0 moves observation to the current LiveData and drops any earlier one; its
                // changes arrive in onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, liveData)
                drawable = liveData?.value
            }
            if (dirty and 386L != 0L) {
                val liveData: LiveData<Boolean>? = loginViewModel?.termsAccepted
                updateLiveDataRegistration(1, liveData)
                // safeUnbox maps a null value to false, so an unset LiveData leaves the box
                // unchecked.
                termsAccepted = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if (dirty and 388L != 0L) {
                val liveData: LiveData<Boolean?>? = loginViewModel?.enableButtonLogin
                updateLiveDataRegistration(2, liveData)
                loginEnabled = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if (dirty and 392L != 0L) {
                val liveData: LiveData<Boolean>? = loginViewModel?.headerVisible
                updateLiveDataRegistration(3, liveData)
                headerVisible = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if (dirty and 384L != 0L) {
                // movementMethod is a plain call, not LiveData, so it is refreshed only for a new
                // view model or invalidateAll, never on later model changes.
                movementMethod = loginViewModel?.movementMethod()
            }
            if (dirty and 400L != 0L) {
                val liveData: LiveData<Drawable?>? = loginViewModel?.passwordToggleIcon
                updateLiveDataRegistration(4, liveData)
                drawable2 = liveData?.value
            }
            if (dirty and 416L != 0L) {
                val liveData: LiveData<Drawable?>? = loginViewModel?.backgroundInputPasswordContainer
                updateLiveDataRegistration(5, liveData)
                drawable4 = liveData?.value
            }
        }
        // Each view write uses the same mask as its read, so a view only receives a value computed
        // in this same pass.
        if (dirty and 388L != 0L) {
            loginButton.setEnabled(loginEnabled)
        }
        // Runs only after invalidateAll. Listeners are attached once; later setViewModel or
        // setLoginListener calls need no reattach because the callbacks read the current fields
        // when they fire.
        if (dirty and 256L != 0L) {
            loginButton.setOnClickListener(loginClickCallback)
            rememberCheckBox.setOnCheckedChangeListener(termsCheckedCallback)
            // usernameField's watcher carries id 2, which afterTextChanged routes to
            // handler.password. passwordField's carries id 1, routed to handler.phoneNumber. The
            // show/hide toggle and the login request treat the fields the same way.
            TextBindingAdapter.setTextWatcher(usernameField, null, passwordTextCallback, null)
            TextBindingAdapter.setTextWatcher(passwordField, null, phoneTextCallback, null)
            toggleView.setOnClickListener(passwordToggleCallback)
            ViewBindingAdapters.setVisible(toggleView, true)
        }
        if (dirty and 386L != 0L) {
            // A checkbox toggle posts into termsAccepted. That sets bit 2 and brings the box back
            // through here on the next pass.
            CheckBoxAdapters.setCheckedSafely(rememberCheckBox, termsAccepted)
        }
        if (dirty and 392L != 0L) {
            ViewBindingAdapters.setVisible(headerLayout, headerVisible)
        }
        if (dirty and 416L != 0L) {
            container.setBackground(drawable4)
        }
        if (dirty and 400L != 0L) {
            toggleView.setImageDrawable(drawable2)
        }
        if (dirty and 384L != 0L) {
            forgotPasswordText.setMovementMethod(movementMethod)
        }
        if (dirty and 385L != 0L) {
            footer.setBackground(drawable)
        }
    }

    /**
     * The id is ignored; only the callback with id 4 calls this. The same value goes to
     * termsAccepted and enableButtonLogin, so each toggle sets the login button's enabled state to
     * match the box. With no view model the event is dropped.
     */
    override fun onCheckedChanged(id: Int, checked: Boolean) {
        val loginViewModel = viewModel
        if (loginViewModel != null) {
            loginViewModel.termsAccepted.postValue(checked)
            loginViewModel.enableButtonLogin.postValue(checked)
        }
    }

    /**
     * Id 1 takes the else branch below and id 2 the inner branch; any other id does nothing. Both
     * branches do nothing while no loginListener is set.
     */
    override fun afterTextChanged(id: Int, editable: Editable) {
        if (id != 1) {
            if (id == 2) {
                val handler = loginListener
                if (handler != null) {
                    val s = editable.toString()
                    handler.password = s
                    Timber.Forest.a("etPasswordAfterChangedListener")
                    val activity: LoginActivity = handler.activity
                    // Uses value, not postValue, so the change happens at once on the UI thread
                    // the watcher runs on. Slot 5 then sets bit 32, and the next pass repaints
                    // container.
                    activity.viewModel.backgroundInputPasswordContainer.value =
                        if (LoginViewModel.isPasswordValid(handler.password)) activity.getDrawable(R.drawable.input_area_background_design)
                        else activity.getDrawable(R.drawable.invalid_input_area_background_design)
                    // Runs after the stored text and background are updated, so it sees the new
                    // input.
                    handler.updateButtonState()
                }
            }
        } else {
            val handler = loginListener
            if (handler != null) {
                val s = editable.toString()
                handler.phoneNumber = s
                Timber.Forest.a("etPhoneNumberAfterChangedListener " + s)
                val activity: LoginActivity = handler.activity
                // Slot 0 sets bit 1, so footer is repainted on the next pass.
                activity.viewModel.backgroundUserNameContainer.value =
                        if (activity.viewModel.isPhoneValid(handler.phoneNumber)) activity.getDrawable(R.drawable.input_area_background_design)
                        else activity.getDrawable(R.drawable.invalid_input_area_background_design)
                handler.updateButtonState()
            }
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and slot n maps to bit 2^n:
     * slot 0 gives 1 and slot 5 gives 32. Returning true asks the framework to rebind; unknown
     * slots return false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelPhoneBackground(observable as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelTermsAccepted(observable as MutableLiveData<*>?, fieldId)
            2 -> return onChangeViewModelLoginEnabled(observable as MutableLiveData<*>?, fieldId)
            3 -> return onChangeViewModelHeaderVisible(observable as MutableLiveData<*>?, fieldId)
            4 -> return onChangeViewModelPasswordToggleIcon(observable as MutableLiveData<*>?, fieldId)
            5 -> return onChangeViewModelPasswordBackground(observable as MutableLiveData<*>?, fieldId)
            else -> return false
        }
    }

    private fun onChangeViewModelPhoneBackground(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole LiveData value, is handled; any other id leaves
        // the mask untouched.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        return true
    }

    private fun onChangeViewModelTermsAccepted(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        // Bit 2 drives the termsAccepted read and the checkbox write.
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        return true
    }

    private fun onChangeViewModelLoginEnabled(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        // Bit 4 drives the enableButtonLogin read and loginButton.setEnabled.
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        return true
    }

    private fun onChangeViewModelHeaderVisible(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        // Bit 8 drives headerLayout visibility.
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        return true
    }

    private fun onChangeViewModelPasswordToggleIcon(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        // Bit 16 drives the toggle icon.
        synchronized(this) { dirtyFlags = dirtyFlags or 16L }
        return true
    }

    private fun onChangeViewModelPasswordBackground(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        // Bit 32 drives container's background.
        synchronized(this) { dirtyFlags = dirtyFlags or 32L }
        return true
    }

    override fun _internalCallbackOnClick(id: Int, view: View?) {
        // Stays null unless usernameField has text, and that null is then sent as the password.
        var password: String? = null
        // Id 3 is the show/hide toggle and id 5 the login button; other ids do nothing.
        if (id != 3) {
            if (id == 5) {
                // Validates the input and sends the login request for the configured dialer variant
                val handler = loginListener
                if (handler != null) {
                    val activity: LoginActivity = handler.activity
                    KeyBoard.hideKeyBoard(activity.binding.root)
                    // The checks run in order: network, terms, phone, password. The first failure
                    // shows one alert and stops, so no progress or request starts.
                    if (!DialerUtils.isNetworkAvailable(activity)) {
                        val string = activity.getString(R.string.network_dialog_content)
                        activity.alert(string)
                    } else {
                        activity.viewModel
                        SignUpSettings.signUpType
                        // Compares against false, so a null termsAccepted value passes; only an
                        // explicit false blocks login.
                        if (false == activity.viewModel.termsAccepted.value) {
                            val string = activity.getString(R.string.accept_terms_dialog_content)
                            activity.alert(string)
                        } else if (!activity.viewModel.isPhoneValid(handler.phoneNumber)) {
                            val string = activity.getString(R.string.invalidUserName)
                            activity.alert(string)
                        } else {
                            activity.viewModel
                            if (!LoginViewModel.isPasswordValid(handler.password)) {
                                val string = activity.getString(R.string.passwordLengthInvalid)
                                activity.alert(string)
                            } else {
                                // The progress indicator is shown before any request is sent on
                                // the branches below.
                                activity.showProgress(true)
                                DialerUtils.prepareForLogin()
                                val model2 = activity.viewModel
                                // userName comes from passwordField and password from
                                // usernameField, matching the watcher wiring. All three request
                                // paths below send these two values.
                                val text = activity.binding.passwordField.text
                                val userName: String? = text?.toString()
                                val text1 = activity.binding.usernameField.text
                                if (text1 != null) {
                                    password = text1.toString()
                                }
                                val loginButton = activity.binding.loginButton
                                val progress = activity.binding.progressBar
                                // Wraps userName in a mutable holder that is handed to the
                                // callback object built below.
                                val ref = Ref.ObjectRef<String?>()
                                ref.element = userName
                                // CallSettings is checked before the dialer variant, so the
                                // single-button call action takes this path even in the RCELL
                                // variant.
                                if (CallSettings.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
                                    androidx.work.impl.model.PinLoginArgs.e_2
                                    AppContext.getAccess().getContext()
                                    val element = ref.element
                                    val callback = androidx.camera.video.FiveValueHolder(ref, loginButton, progress, password, model2)
                                    val request = androidx.work.impl.model.PinLoginArgs(28, false)
                                    request.b = element
                                    request.c = password
                                    request.d = callback
                                    // This path hands the credentials and callback to Executor
                                    // instead of calling a login API directly.
                                    Executor.ex(SwitchRunnable(request, 8))
                                } else if (DialerConstants.dialerVariant == DialerService.DialerVariant.RCELL) {
                                    // Compared with true, so a null isRegularLogin takes the
                                    // auto-login-with-number request.
                                    if (model2.isRegularLogin.value == true) {
                                        RCellApi.getInstance()
                                            .loginRequest(userName, password, "1.0.8", LoginRequestListener(model2))
                                    } else {
                                        RCellApi.getInstance()
                                            .autoLoginRequestWithNumber(userName, password, "1.0.8", AutoLoginWithNumberListener(model2))
                                    }
                                } else {
                                    // Any variant other than RCELL, without the single-button
                                    // action, logs in through LoginApi.
                                    LoginApi.getInstance()
                                        .login("1.0.8", userName, password, androidx.camera.core.impl.TaggedCompleteListener(model2, 3, password, userName))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Toggles the password field between hidden and visible text
            val handler = loginListener
            if (handler != null) {
                val activity: LoginActivity = handler.activity
                // A null transformation means the text is shown. This branch hides it and posts
                // the hide icon; the else branch reveals it and posts the show icon. Either post
                // sets bit 16, so toggleView's image changes on a later pass.
                if (activity.binding.usernameField.transformationMethod == null) {
                    val binding = activity.binding
                    val method = PasswordTransformationMethod()
                    binding.usernameField.transformationMethod = method
                    activity.viewModel.passwordToggleIcon.postValue(AppCompatResources.getDrawable(AppContext.getAccess().getContext(), R.drawable.ic_hide_password))
                } else {
                    activity.viewModel.passwordToggleIcon.postValue(AppCompatResources.getDrawable(AppContext.getAccess().getContext(), R.drawable.ic_show_password))
                    activity.binding.usernameField.transformationMethod = null
                }
                val binding = activity.binding
                // Puts the cursor at the end of the text after the transformation is swapped.
                val length = activity.binding.usernameField.text.length
                binding.usernameField.setSelection(length)
            }
        }
    }

    override fun setLoginListener(loginButtonStateHelper: LoginButtonStateHelper?) {
        this.loginListener = loginButtonStateHelper
        // Bit 64 appears in no read mask, so the pass this requests recomputes nothing. The
        // callbacks pick up the new helper when they fire.
        synchronized(this) { dirtyFlags = dirtyFlags or 64L }
        // 36 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(loginViewModel: LoginViewModel?) {
        this.viewModel = loginViewModel
        // Bit 128 is in every read mask. The next pass therefore re-reads and re-registers all six
        // LiveData against the new model, and stops observing the old one.
        synchronized(this) { dirtyFlags = dirtyFlags or 128L }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Id 36 sets the listener and 47 the view model; other ids return false. Null passes the
     * casts, but an object of another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (36 == variableId) {
            setLoginListener(obj as LoginButtonStateHelper?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(obj as LoginViewModel?)
        }
        return true
    }

    /**
     * Any pending bit counts, including bit 64 on its own, even though a pass would then change no
     * view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        // Replaces the mask rather than adding to it. Since 256 is in every mask, the next pass
        // recomputes every value and reattaches all listeners.
        synchronized(this) { dirtyFlags = 256L }
        super.requestRebind()
    }

    companion object {
        /**
         * Views that have ids but no binding tag, with their slot numbers. Of these, only slot 13
         * (progress) is passed to the superclass.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ivBanner, 10)
            sViewsWithIds.put(R.id.ccp, 11)
            sViewsWithIds.put(R.id.tvCountryCode, 12)
            sViewsWithIds.put(R.id.progress, 13)
        }
    }

    init {
        // Clears the tags that mapBindings matched on these views.
        loginButton.setTag(null)
        rememberCheckBox.setTag(null)
        headerLayout.setTag(null)
        formLayout.setTag(null)
        usernameField.setTag(null)
        passwordField.setTag(null)
        container.setTag(null)
        toggleView.setTag(null)
        forgotPasswordText.setTag(null)
        footer.setTag(null)
        setRootTag(view)
        // The callbacks are assigned before invalidateAll, so they are already set when the first
        // pass attaches them under bit 256.
        passwordToggleCallback = ClickCallback(this, 3)
        phoneTextCallback = TextChangeCallback(this, 1)
        loginClickCallback = ClickCallback(this, 5)
        passwordTextCallback = TextChangeCallback(this, 2)
        termsCheckedCallback = CheckedChangeCallback(this, 4)
        invalidateAll()
    }
}
