/*
 * Binds a roaming call-forwarding screen's views to a view model and a listener state, and handles
 * three click callbacks. Setting the listener or view model, or a change in any of seven observed
 * LiveData values, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under a lock and updates only the views whose bits are set. The first bind
 * after invalidateAll also attaches the click listeners, which route clicks through
 * _internalCallbackOnClick by source id. Source 2 pops the fragment back stack, and source 3
 * validates the entered dialing code and number before sending a roaming DID forward request.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.binding.text.TextBindingAdapter
import app.binding.views.ViewBindingAdapters
import app.helper.DialerUtils
import app.transfer.DIDForwardCallback
import callbacks.OnClickListener
import callbacks.OnClickListener2
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.ForwardExternalState
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.RoamingForwardExternalViewModel
import com.elvalio.logger.Timber

class ForwardExternalFragmentBinding : RoamingForwardExternalBinding, OnClickListener2 {
    /**
     * mapBindings walks the inflated tree into a 9-slot array, and sViewsWithIds supplies the slot
     * for the one view that is found by id rather than by binding tag.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))
    /**
     * Slot order matters here: each index is cast to the view type the superclass expects, and
     * slot 0 is the root LinearLayout. A layout whose tagged views differ would fail these casts
     * with ClassCastException.
     */
    private constructor(root: View, bindings: Array<Any?>) : super(null, root,
        bindings[5] as TextView, bindings[3] as TextView, bindings[8] as EditText, bindings[6] as MaterialButton,
        bindings[4] as CountryCodePicker, bindings[7] as MaterialButton, bindings[2] as ImageView,
        bindings[1] as LinearLayout) {
        this.title.tag = null
        this.subtitle.tag = null
        this.submitButton.tag = null
        this.countryPicker.tag = null
        this.cancelButton.tag = null
        this.icon.tag = null
        this.container.tag = null
        (bindings[0] as LinearLayout).tag = null
        // Tags are cleared after mapping so that the binding tags are not left on the views, and
        // then the root is tagged with this binding.
        setRootTag(root)
        // The number given to each OnClickListener is the sourceId later passed to
        // _internalCallbackOnClick: 3 forwards, 2 goes back and 1 has no action there.
        this._internalCallbackForwardListener = OnClickListener(this, 3)
        this._internalCallbackCloseListener = OnClickListener(this, 1)
        this._internalCallbackBackListener = OnClickListener(this, 2)
        // invalidateAll must run after the listeners exist, because the first executeBindings
        // attaches them to the views.
        invalidateAll()
    }
    
    companion object {
        val sViewsWithIds: android.util.SparseIntArray?
        init {
            var _sViewsWithIds : android.util.SparseIntArray? = android.util.SparseIntArray()
            // Maps ajuraInsertNumber to slot 8, which the private constructor casts to the
            // EditText.
            _sViewsWithIds?.put(com.elvalio.itelmobiledialer.R.id.ajuraInsertNumber, 8)
            sViewsWithIds = _sViewsWithIds
        }
    }
    val _internalCallbackForwardListener: OnClickListener
    val _internalCallbackCloseListener: OnClickListener
    val _internalCallbackBackListener: OnClickListener
    // one bit per observed LiveData (0x1..0x40), listener 0x80, view model 0x100, initial bind 0x200
    var dirtyFlags:Long = -1
    /**
     * Sets only the initial-bind bit 0x200. Every read in executeBindings tests 0x300 plus its own
     * bit, so this one bit refreshes all seven LiveData values and also attaches the click
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200
        }
            requestRebind()
    }
    /**
     * Reads the flags under the same lock as the writers, so a flag update made on another thread
     * is seen.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
           if (dirtyFlags != 0L) {
               return true
           }
        }
       return false
    }
    
    /**
     * Only ids 36 and 47 are accepted, and returning false for any other id tells the caller this
     * binding does not own that variable. A null value is allowed and clears the field.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            36 -> {
                    setListener(variable as ForwardExternalState?)
                }
            47 -> {
                    setViewModel(variable as RoamingForwardExternalViewModel?)
                }
            else -> variableSet = false
        }
        return variableSet
    }
    /**
     * The listener bit 0x80 is outside the 0x37f mask in executeBindings, so a new listener
     * repaints no view. The listener is only read at click time.
     */
    override fun setListener(listener: ForwardExternalState?) {
        this.listener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x100 is part of every LiveData test, so a new view model makes the next bind re-read
     * and re-register all seven LiveData values.
     */
    override fun setViewModel(viewModel: RoamingForwardExternalViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so slot n marks bit 1 shl n.
     * For example, a showProgress change arrives as slot 1 and sets 0x2. Unknown slots return
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            else -> return false
        }
        // Only fieldId 0, a change of the whole value, marks the binding dirty; any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            return true
        }
        return false
    }

    /**
     * Works in two passes: first it reads the LiveData values whose bits are set, then it pushes
     * each value to its view under the same bit test. A change in one value therefore touches only
     * its own views.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and zeroed together under the lock. Changes that arrive during this
        // pass set fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var firstCountryChangeListener: CountryCodePicker.OnCountryChangeListener? = null
        var dialingCode: String? = null
        var countryName: String? = null
        var safeUnboxShowProgress: Boolean = false
        var safeUnboxCanSubmit: Boolean = false
        var safeUnboxIsCountryFlagLoaded: Boolean = false
        var flagResId: Int = 0

        // 0x37f covers the seven LiveData bits, the view model bit and the initial bit, and leaves
        // out only the listener bit 0x80.
        if (dirtyFlags and 0x37fL != 0L) {
            if (dirtyFlags and 0x301L != 0L) {
                // read viewModel?.flagResId
                val viewModelFlagResId = viewModel?.flagResId
                // Re-registering on each read moves the observer to the current view model's
                // LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelFlagResId)
                // safeUnbox turns a null value, or a null view model, into 0 here and into false
                // for the Boolean reads, so the views get a default instead of a null.
                flagResId = ViewDataBinding.safeUnbox(viewModelFlagResId?.value)
            }

            if (dirtyFlags and 0x302L != 0L) {
                // read viewModel?.showProgress
                val showProgress = viewModel?.showProgress
                updateLiveDataRegistration(1, showProgress)
                safeUnboxShowProgress = ViewDataBinding.safeUnbox(showProgress?.value)
            }

            if (dirtyFlags and 0x304L != 0L) {
                // read viewModel?.dialingCode
                val viewModelDialingCode = viewModel?.dialingCode
                updateLiveDataRegistration(2, viewModelDialingCode)
                dialingCode = viewModelDialingCode?.value
            }

            if (dirtyFlags and 0x308L != 0L) {
                // read viewModel?.formState
                val formState = viewModel?.formState
                updateLiveDataRegistration(3, formState)
                // The form state value is used directly as the picker's country change listener;
                // when it is absent, the picker is given null.
                firstCountryChangeListener = formState?.value
            }

            if (dirtyFlags and 0x310L != 0L) {
                // read viewModel?.canSubmit
                val canSubmit = viewModel?.canSubmit
                updateLiveDataRegistration(4, canSubmit)
                safeUnboxCanSubmit = ViewDataBinding.safeUnbox(canSubmit?.value)
            }

            if (dirtyFlags and 0x320L != 0L) {
                // read viewModel?.countryName
                val viewModelCountryName = viewModel?.countryName
                updateLiveDataRegistration(5, viewModelCountryName)
                countryName = viewModelCountryName?.value
            }

            if (dirtyFlags and 0x340L != 0L) {
                // read viewModel?.isCountryFlagLoaded
                val isCountryFlagLoaded = viewModel?.isCountryFlagLoaded
                updateLiveDataRegistration(6, isCountryFlagLoaded)
                safeUnboxIsCountryFlagLoaded = ViewDataBinding.safeUnbox(isCountryFlagLoaded?.value)
            }
        }

        if (dirtyFlags and 0x302L != 0L) {
            ViewBindingAdapters.setVisible(this.title, safeUnboxShowProgress)
        }
        if (dirtyFlags and 0x304L != 0L) {
            TextBindingAdapter.setText(this.title, dialingCode)
        }
        // Click listeners are set only on the initial bind: subtitle raises source 1, submitButton
        // raises source 2 and cancelButton raises source 3.
        if (dirtyFlags and 0x200L != 0L) {
           this.subtitle.setOnClickListener(_internalCallbackCloseListener)
           this.submitButton.setOnClickListener(_internalCallbackBackListener)
           this.cancelButton.setOnClickListener(_internalCallbackForwardListener)
        }
        if (dirtyFlags and 0x320L != 0L) {
            TextBindingAdapter.setText(this.subtitle, countryName)
        }
        if (dirtyFlags and 0x308L != 0L) {
            this.countryPicker.setOnCountryChangeListener(firstCountryChangeListener)
        }
        if (dirtyFlags and 0x340L != 0L) {
            ViewBindingAdapters.setVisible(this.icon, safeUnboxIsCountryFlagLoaded)
        }
        if (dirtyFlags and 0x301L != 0L) {
            // With no view model, flagResId stays 0, and that 0 is passed to setImageResource as
            // is.
            this.icon.setImageResource(flagResId)
        }
        if (dirtyFlags and 0x310L != 0L) {
            ViewBindingAdapters.setVisible(this.container, safeUnboxCanSubmit)
        }

    }

    /**
     * Called by the OnClickListener instances built in the constructor. sourceId selects the
     * action, and callbackArg1 is not used.
     */
    override fun _internalCallbackOnClick(sourceId:Int , callbackArg1:View? ) {
        // callback 1 has no action
        when(sourceId) {
            2 -> {
                // localize variables for thread safety
                val listener = this.listener

                if(listener!= null) {
                    try {
                        // requireActivity throws when the fragment is not attached; the catch logs
                        // the message, and the click then does nothing.
                        val fragmentManager: FragmentManager = listener.source.requireActivity().getSupportFragmentManager()

                        fragmentManager.popBackStack()
                    }
                    catch (ex : Exception )
                    {
                        Timber.d(""+ex.message)
                    }
                }
            }
            3 -> {
                // localize variables for thread safety
                val listener = this.listener

                // With no listener set, a forward click does nothing.
                if(listener != null) {
                    val listenerSource = listener.source
                    // The checks run in a fixed order and stop at the first failure: a missing
                    // dialing code, then an empty number, then a number under 7 characters. Each
                    // failure shows its own alert.
                    val dialCodeTemp = DialerUtils.normalizeNumber(listenerSource.viewModel.dialingCode.value)
                    var zeroNumbersTemp = DialerUtils.normalizeNumber(listenerSource.viewModel.didNumber.value)
                    if(dialCodeTemp.equals("", true)){
                        listenerSource.alert(listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.title_validation_error), listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.select_forwarding_country_name
                        ))
                    }else if (zeroNumbersTemp!!.isEmpty()){
                        listenerSource.alert(listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.title_validation_error), listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.enter_forward_number
                        ))
                    }else if (zeroNumbersTemp.length < 7){
                        // The length test runs on the normalized number before the dialing code is
                        // prepended. So "123456" (6 characters) fails here even though the full
                        // number would be longer.
                        listenerSource.alert(listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.title_validation_error), listenerSource.requireActivity().getString(
                            com.elvalio.itelmobiledialer.R.string.enter_valid_forwarding_number
                        ))
                    }else{
                        // Progress is shown only when didId is present. A null didId only logs a
                        // warning and sends no request.

                        val model = listenerSource.viewModel
                        val didId = listenerSource.viewModel.didInfo?.didID
                        // dialCodeTemp has already passed the empty check above, so the
                        // first-character read below has a character to read.
                        var dialCode: String = dialCodeTemp!!
                        Timber.info("forwardDIDtoNumber called... $didId $zeroNumbersTemp $dialCode")
                        // the dialing code may come with a leading '-', which is dropped before prefixing the number
                        try {
                            if (dialCode[0] == '-') {
                                dialCode = dialCode.substring(1)
                            }
                            // Example: dialing code "-1" and number "5550100" become "15550100".
                            // If anything in this block throws, the exception is swallowed and the
                            // number is sent without the prefix.
                            zeroNumbersTemp = dialCode + zeroNumbersTemp
                        } catch (ex: Exception) {
                        }
                        if (didId != null) {
                            listenerSource.showProgress(listenerSource.getString(com.elvalio.itelmobiledialer.R.string.please_wait))
                            // The request is tagged as a roaming DID. DIDForwardCallback receives
                            // the view model and the full number to handle the result.
                            DIDApiV3.getAccess().forwardDIDtoNumber(didId, zeroNumbersTemp, DIDApiV3.DID_TYPE.ROAMING_DID,
                                DIDForwardCallback(model, 12, zeroNumbersTemp, false))
                        } else {
                            Timber.warn("Invalid didId")
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
    }
