/*
 * Binds a country picker, a title, a number field and a button to a CountryViewModel, and on a
 * button press turns the typed number into an international number. The setters and the country
 * code LiveData set bits in mDirtyFlags and ask for a rebind. executeBindings takes those bits and
 * clears them under the lock, then updates only the views whose inputs changed. Typing reaches
 * _internalCallbackOnTextChanged through mCallback1, which strips prefixes and posts the rest to
 * the view model's phoneNumber. The button reaches _internalCallbackOnClick through mCallback2,
 * which reads both values back, checks the number with libphonenumber, and then alerts, asks for
 * confirmation or submits; both callbacks do nothing while no listener is set.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.text.TextBindingAdapter
import app.callback.ClickCallbackDelegate
import app.callback.ClickCallbackImpl
import app.callback.OnClickListener
import app.callback.OnTextChangedListener
import app.font.setDialogSearchVisible
import app.font.setDialogShowFlag
import app.font.setDialogShowNameCode
import app.font.setDialogShowPhoneCode
import app.res.StringRes
import app.res.ViewIds
import app.country.CountryCallback
import app.country.CountryViewModel
import app.signup.NumberConfirmCallback
import com.google.android.material.button.MaterialButton
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import com.solnetro.base.apputil.Util
import com.elvalio.logger.Timber

/**
 * Bits in mDirtyFlags are 0x1 for the country code LiveData, 0x2 for the listener, 0x4 for the
 * view model and 0x8 for the full rebind set by invalidateAll.
 */
public class PhoneNumberBindingImpl : CountryCodeBinding, OnClickListener.Listener,
        OnTextChangedListener.Listener {
    /**
     * Starts at -1L, but the constructor's invalidateAll replaces it with 8L; every read and write
     * of it happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Created with source id 2 and set as the button's click listener in executeBindings.
     */
    @JvmField
    val mCallback2: ClickCallbackDelegate
    /**
     * Created with source id 1 and attached to editText as its text watcher in executeBindings.
     */
    @JvmField
    val mCallback1: ClickCallbackImpl

    /**
     * Collects the layout's views into a six-slot array: slots 0 to 4 hold the tagged views and
     * slot 5 holds the view registered in sViewsWithIds.
     */
    public constructor(view: View) : this(view,
            ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))


    private constructor(vl: View, obj: Array<Any?>) : super(null, vl,
            obj[1] as CountryCodePicker?, obj[4] as MaterialButton?, obj[2] as TextView?, obj[3] as EditText?) {
        // Clears the tags that mapBindings used to find each view, and setRootTag then links the
        // root view to this binding.
        this.countryPicker.setTag(null)
        this.button.setTag(null)
        // root view
        (obj[0] as LinearLayout?)!!.setTag(null)
        this.title.setTag(null)
        this.editText.setTag(null)
        setRootTag(vl)
        // listeners
        mCallback2 = ClickCallbackDelegate(this, 2)
        mCallback1 = ClickCallbackImpl(this, 1)
        // Schedules the first full bind, which is the only kind that attaches the click listener
        // and the text watcher, because it sets 0x8.
        invalidateAll()
    }

    /**
     * Setting only 0x8 is enough for a full pass, because every mask tested in executeBindings
     * (0xd, 0xc and 0x8) contains 0x8.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Returns true while any dirty bit is set, meaning executeBindings has not yet consumed a
     * change.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Accepts only variable ids 36 (listener) and 47 (view model); any other id returns false, so
     * the caller knows it was not handled.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (36 == variableId) {
            setListener(variable as CountryCallback?)
        } else if (47 == variableId) {
            setViewModel(variable as CountryViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests, so no view is redrawn; the click and text
     * callbacks read this.listener at event time instead.
     */
    public override fun setListener(listener: CountryCallback?) {
        this.listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Sets 0x4, which makes executeBindings reread the show options, re-register the country code
     * LiveData and reset the title.
     */
    public override fun setViewModel(viewModel: CountryViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Marks the country code LiveData dirty when it reports a change.
     */
    public override fun onFieldChange(ViewModelObservableField: Int, localFieldObject: Any?,
                                      fieldId: Int): Boolean {
        // Local field 0 is the country code LiveData registered in executeBindings; a change with
        // field id 0 sets 0x1, and any other field id is ignored.
        when (ViewModelObservableField) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Works on a snapshot: the flags are copied and cleared under the lock, so a change that lands
     * during this pass sets new bits for the next pass. For example, after only setViewModel the
     * flags are 0x4, and 0x4 and 0xd is nonzero, so the country code is re-registered and read.
     * 0x4 and 0xc is also nonzero, so the three show options go to the picker, while 0x8 is clear,
     * so the listeners are not reattached. After only a country code change the flags are 0x1, so
     * only the title is reset.
     */
    public override fun executeBindings() {
        var showPhoneCode: Boolean = false
        var showFlag: Boolean = false
        var showNameCode: Boolean = false
        var viewModelNumberGet: String? = null
        var flags = 0L
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        if (flags and 0xdL != 0L) {
            // With no view model the three options stay false and are still pushed to the picker.
            if (flags and 0xcL != 0L && viewModel != null) {
                showNameCode = viewModel.showNameCode
                showFlag = viewModel.showFlag
                showPhoneCode = viewModel.showPhoneCode
            }
            val viewModelCountryCode = viewModel?.countryCode
            // Registering under local id 0 is what lets onFieldChange hear later country code
            // changes.
            updateLiveDataRegistration(0, viewModelCountryCode)
            viewModelNumberGet = viewModelCountryCode?.value as String?
        }
        if (flags and 0xcL != 0L) {
            setDialogShowFlag(this.countryPicker, showFlag)
            setDialogShowNameCode(this.countryPicker, showNameCode)
            setDialogShowPhoneCode(this.countryPicker, showPhoneCode)
            // Search visibility follows showFlag rather than a separate option.
            setDialogSearchVisible(this.countryPicker, showFlag)
        }
        if (flags and 0x8L != 0L) {
            this.button.setOnClickListener(this.mCallback2)
            TextBindingAdapter.setTextWatcher(this.editText, this.mCallback1, null, null)
        }
        if (flags and 0xdL != 0L) {
            // The title shows the country code value read above.
            TextBindingAdapter.setText(this.title, viewModelNumberGet)
        }
    }

    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // localize variables for thread safety
        val listener = this.listener
        // Without a listener the click does nothing.
        if (listener != null) {
            val fragment = listener.fragment
            val context: Context = fragment.requireContext()
            val isNetworkAvailable = Util.isNetworkAvailable(context);

            // Without a network connection only an alert is shown, and nothing is read from the
            // view model.
            if (!isNetworkAvailable) {
                val alertTitle = fragment.getString(StringRes.error)
                val alertMessage = fragment.getString(StringRes.noInternetMessage)
                fragment.alert(alertTitle, alertMessage)
            } else {
                val viewModel = listener.viewModel
                val countryCode = (viewModel.countryCode.getValue() as String).toString()
                var phoneNumber = (viewModel.phoneNumber.getValue() as String).toString()

                // Finds the first and last characters above the space character; for example, "
                // 12 " gives index 2 and lastIndex 3, and an all-blank string leaves an empty
                // range. Only the emptiness check below uses this range, and the later steps work
                // on the untrimmed string.
                var index = 0
                var startFound = false
                var lastIndex = phoneNumber.length - 1

                // skip whitespace at both ends
                while (index <= lastIndex) {
                    val ch = if (startFound) phoneNumber[lastIndex] else phoneNumber[index]
                    if (!startFound) {
                        if (ch <= ' ') {
                            index += 1
                        } else {
                            startFound = true
                        }
                    } else {
                        if (ch <= ' ') {
                            lastIndex -= 1
                        } else {
                            break
                        }
                    }
                }

                if (phoneNumber.subSequence(index, lastIndex + 1).toString().length == 0) {
                    fragment.toastShort(fragment.getString(StringRes.please_enter_number_first))
                    return
                }

                //if user inputs a +, remove the + and add country code later
                if (phoneNumber.startsWith("+")) {
                    phoneNumber = phoneNumber.substring(1)
                }
                //if user inputs the country code digits, remove them
                if (phoneNumber.startsWith("\\D".toRegex().replace(countryCode, ""))) {
                    phoneNumber = phoneNumber.substring("\\D".toRegex().replace(countryCode, "").length)
                }
                //if it starts with a 0, remove it
                if (phoneNumber.startsWith("0")) {
                    phoneNumber = phoneNumber.substring(1)
                }
                // The country code is put in front as stored, so "+44" and "7911123456" give
                // "+447911123456".
                val fullPhoneNumber = countryCode + phoneNumber

                // Input made only of the stripped parts, such as "+44" or "0", is empty at this
                // point.
                if (phoneNumber.length == 0) {
                    val alert = fragment.getString(StringRes.empty_number_alert)
                    fragment.alert(alert)
                } else {
                    // With a leading plus, libphonenumber reads the country code from the number
                    // itself, and the default region comes from the code's digits, so 44 gives
                    // "GB". Any exception inside the try, including toInt failing on a code with
                    // no digits, yields null and counts as not possible.
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val swissNumberProto = try {
                        phoneUtil.parse(
                                if (fullPhoneNumber.startsWith("+")) fullPhoneNumber else "+$fullPhoneNumber", phoneUtil.getRegionCodeForCountryCode("\\D".toRegex().replace(countryCode, "").toInt()))
                    } catch (e: Exception) {
                        Timber.Forest.d("NumberParseException was thrown: $e")
                        null
                    }
                    val isPossible = swissNumberProto != null && phoneUtil.isPossibleNumber(swissNumberProto)

                    // A number that fails the possibility check gets a dialog where Edit only
                    // closes it and Continue hands the stripped number to NumberConfirmCallback
                    // with 0 as its last argument.
                    if (!isPossible) {
                        fragment.getDialogBuilder()
                                .setMessage(fragment.getString(StringRes.invalid_phone_number))
                                .setNegativeButton(StringRes.edit, null)
                                .setPositiveButton(StringRes.continue_button,
                                        NumberConfirmCallback(listener, phoneNumber, 0)).create()
                                .show()
                    } else {
                        // Only possible numbers reach the stricter isValidNumber check, which
                        // parses fullPhoneNumber again in the same way.
                        val phoneUtil = PhoneNumberUtil.getInstance()
                        val validNumberProto = try {
                            phoneUtil.parse(
                                    if (fullPhoneNumber.startsWith("+")) fullPhoneNumber else "+$fullPhoneNumber", phoneUtil.getRegionCodeForCountryCode("\\D".toRegex().replace(countryCode, "").toInt()))
                        } catch (e: Exception) {
                            Timber.Forest.d("NumberParseException was thrown: $e")
                            null
                        }
                        val isValid = validNumberProto != null && phoneUtil.isValidNumber(validNumberProto)

                        // Same dialog, but NumberConfirmCallback gets 1; a valid number is
                        // submitted in full, with the country code in front.
                        if (!isValid) {
                            fragment.getDialogBuilder()
                                    .setMessage(fragment.getString(StringRes.invalid_phone_number))
                                    .setNegativeButton(StringRes.edit, null)
                                    .setPositiveButton(StringRes.continue_button,
                                            NumberConfirmCallback(listener, phoneNumber, 1)).create()
                                    .show()
                        } else {
                            fragment.submitNumber(fullPhoneNumber)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every edit and leaves the field's text unchanged, updating only the view model's
     * phoneNumber; with country code "+44", typing "+4479" posts "79". postValue delivers the
     * value on the main thread later, not at once.
     */
    public override fun _internalCallbackOnTextChanged(sourceId: Int, s: CharSequence?, start: Int,
                                                       before: Int, count: Int) {
        // localize variables for thread safety
        val listener = this.listener
        if (listener != null) {
            val sToString = s?.toString()
            val viewModel = listener.viewModel
            val countryCode = (viewModel.countryCode.getValue() as String).toString()

            var phoneNumber = sToString!!

            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.substring(1)
            }
            //if user inputs the country code digits, remove them
            if (phoneNumber.startsWith("\\D".toRegex().replace(countryCode, ""))) {
                phoneNumber = phoneNumber.substring(("\\D".toRegex().replace(countryCode, "")).length)
            }
            //if it starts with a 0, remove it
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1)
            }

            viewModel.phoneNumber.postValue(phoneNumber)
        }
    }

    /**
     * Maps one untagged view id to slot 5 of the mapBindings array; no field in this class reads
     * that slot.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.signup_phone_number_container, 5)
        }
    }
}
