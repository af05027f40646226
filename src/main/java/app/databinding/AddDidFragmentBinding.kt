/*
 * Binds an AddDidBinding layout to an AddDidViewModel, five adapters and an AddDidCallbacks
 * object, and sends button clicks and spinner choices back to the fragment reached through those
 * callbacks. Each LiveData change, each setter and invalidateAll sets a bit in mDirtyFlags under
 * the object's lock and asks for a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose bits are set. LiveData observers are registered inside
 * executeBindings, so onFieldChange only starts firing after the first binding pass. Click and
 * selection events arrive with a numeric source id that is fixed when the listener fields are
 * built in init.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import callbacks.ClickCallbackDelegate
import callbacks.OnClickCallback
import callbacks.OnClickListener2
import callbacks.TextWatcherListener
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidCallbacks
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.add.AvailAbleDidAdapter
import com.elvalio.itelmobiledialer.ui.feature.did.add.SpinnerSelectionListener
import com.elvalio.itelmobiledialer.ui.other.EmptyView
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.font.setDialogShowFlag
import app.font.setShowFlag
import app.font.setShowNameCode
import app.font.setShowPhoneCode
import res.R
import spinneradapters.SpinnerBindingAdapters
import viewadapters.ViewBindingAdapters

/**
 * Receives the 35 mapped views as an array and passes the ones with accessors to AddDidBinding by
 * index. The indices must match the order mapBindings fills; a view cast to the wrong type here
 * fails with ClassCastException during construction.
 */
class AddDidFragmentBinding private constructor(
    view: View, os: Array<Any?>
) : AddDidBinding(
    null, view, os[16] as RecyclerView, os[8] as CountryCodePicker, os[17] as EmptyView,
    os[2] as Button, os[19] as TextView, os[12] as LinearLayout, os[10] as LinearLayout, os[14] as MaterialButton,
    os[3] as Button, os[13] as Spinner, os[9] as Spinner, os[11] as Spinner, os[6] as Spinner,
    os[18] as TextView, os[7] as LinearLayout, os[15] as LinearLayout
), OnClickCallback, OnClickListener2 {

    // Bits 0x1-0x400: view model LiveData fields, 0x800-0x20000: binding variables, 0x40000: invalidate all
    var mDirtyFlags: Long = -1

    /**
     * Each listener carries a source id that comes back in _internalCallbackOnClick or
     * onSpinnerItemSelected. Ids 1, 2, 7 and 8 are clicks and ids 3 to 6 are spinner selections,
     * and each id must match a branch there or the event is dropped.
     */
    val mCallbackStateSpinner: TextWatcherListener
    val mCallbackOptionOne: ClickCallbackDelegate
    val mCallbackMail: ClickCallbackDelegate
    val mCallbackOptionTwo: ClickCallbackDelegate
    val mCallbackSpinnerThree: TextWatcherListener
    val mCallbackCitySpinner: TextWatcherListener
    val mCallbackCountrySpinner: TextWatcherListener
    val mCallbackSendRequest: ClickCallbackDelegate

    /**
     * These views are kept here because AddDidBinding has no accessor for them; their visibility
     * comes from the isSuccess and isPurchasing values.
     */
    val mLayoutContent: LinearLayout
    val mLayoutLoading: LinearLayout
    val mRootLayout: ConstraintLayout

    init {
        // Clears the binding tags that mapBindings used to find each view, including the views
        // that are kept only in this class below.
        this.didList.setTag(null)
        this.countryCodePicker.setTag(null)
        this.emptyView.setTag(null)
        this.addButton.setTag(null)
        this.priceText.setTag(null)
        this.containerOne.setTag(null)
        this.containerTwo.setTag(null)
        this.submitButton.setTag(null)
        (os[0] as NestedScrollView).setTag(null)

        this.mLayoutLoading = os[1] as LinearLayout
        this.mLayoutLoading.setTag(null)

        this.mLayoutContent = os[4] as LinearLayout
        this.mLayoutContent.setTag(null)

        this.mRootLayout = os[5] as ConstraintLayout
        this.mRootLayout.setTag(null)

        this.cancelButton.setTag(null)
        this.spinnerCountry.setTag(null)
        this.spinnerState.setTag(null)
        this.spinnerCity.setTag(null)
        this.spinnerZone.setTag(null)
        this.statusText.setTag(null)
        this.containerThree.setTag(null)
        this.containerFour.setTag(null)

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view)

        // The listeners are created here, but none is attached to a view until executeBindings
        // sees bit 0x40000.
        mCallbackStateSpinner = TextWatcherListener(this, 5)
        mCallbackOptionOne = ClickCallbackDelegate(this, 1)
        mCallbackMail = ClickCallbackDelegate(this, 8)
        mCallbackOptionTwo = ClickCallbackDelegate(this, 2)
        mCallbackSpinnerThree = TextWatcherListener(this, 3)
        mCallbackCitySpinner = TextWatcherListener(this, 6)
        mCallbackCountrySpinner = TextWatcherListener(this, 4)
        mCallbackSendRequest = ClickCallbackDelegate(this, 7)

        // Replaces the -1 starting value of mDirtyFlags with only the invalidate-all bit, so the
        // first pass binds everything once.
        invalidateAll()
    }

    /**
     * Maps the inflated view tree into a 35-slot array, using sViewsWithIds for slots 20 to 34,
     * and hands that array to the primary constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 35, null, sViewsWithIds))

    /**
     * Returns true while any bit is set; after executeBindings runs, the field stays zero until
     * the next change.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
            return false
        }
    }

    /**
     * Sets the field to exactly 0x40000 and drops any single pending bits. Nothing is lost,
     * because every mask in executeBindings includes 0x40000 or is derived from one that does.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40000L
        }
        requestRebind()
    }

    /**
     * Called by the LiveData observers registered in executeBindings. localFieldId is the first
     * argument given to updateLiveDataRegistration, so ids 0 to 10 here must stay in step with
     * those calls and with bits 0x1 to 0x400. Returns true when a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, dataBinder: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelPurchaseInProgress(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            1 -> return onChangeViewModelDoNotDisturb(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            2 -> return onChangeViewModelDIDList(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            3 -> return onChangeViewModelStateLoading(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            4 -> return onChangeViewModelDefaultCode(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            5 -> return onChangeViewModelCustomCode(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            6 -> return onChangeViewModelErrorLiveData(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            7 -> return onChangeViewModelSocialDidAvailable(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            8 -> return onChangeViewModelIsChecking(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            9 -> return onChangeViewModelPurchaseSuccess(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
            10 -> return onChangeViewModelCityLoading(dataBinder as androidx.lifecycle.MutableLiveData<*>, fieldId)
        }
        // Unknown ids are ignored and request no rebind.
        return false
    }

    /**
     * Only fieldId 0, a change to the LiveData as a whole, marks bit 0x1; any other field id
     * returns false and causes no rebind. The ten handlers below follow the same pattern, each
     * with its own bit.
     */
    private fun onChangeViewModelPurchaseInProgress(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    /**
     * Bit 0x2 also decides which of the derived bits 0x200000 and 0x400000 executeBindings adds.
     */
    private fun onChangeViewModelDoNotDisturb(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    private fun onChangeViewModelDIDList(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    private fun onChangeViewModelStateLoading(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        return true
    }

    private fun onChangeViewModelDefaultCode(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        return true
    }

    private fun onChangeViewModelCustomCode(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        return true
    }

    private fun onChangeViewModelErrorLiveData(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        return true
    }

    private fun onChangeViewModelSocialDidAvailable(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
        return true
    }

    private fun onChangeViewModelIsChecking(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
        return true
    }

    /**
     * Bit 0x200 belongs to mask 0x60201, which also decides whether mLayoutContent and mRootLayout
     * are shown.
     */
    private fun onChangeViewModelPurchaseSuccess(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
        return true
    }

    private fun onChangeViewModelCityLoading(liveData: androidx.lifecycle.MutableLiveData<*>, i: Int): Boolean {
        if (i != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
        return true
    }

    /**
     * Handles the four click listeners. Each branch reads didCallbacks at click time, and a
     * non-null value must be a SpinnerSelectionListener for the cast to succeed. A null value
     * makes the click do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            // Id 1 comes from addButton and selects type index 0; id 2 comes from cancelButton and
            // selects index 1.
            1 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    (didCallbacks as SpinnerSelectionListener).onDidTypeSpinnerItemSelected(0)
                }
            }
            2 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    (didCallbacks as SpinnerSelectionListener).onDidTypeSpinnerItemSelected(1)
                }
            }
            // Id 7 comes from submitButton. It clears the current result list and shows loading
            // before the request. It then asks DIDApiV3 for numbers that match the stored country,
            // state, city code and selectedDidId, and the reply goes to
            // viewModel.onAvailableDidListResponse.
            7 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    val os = arrayOfNulls<Any>(4)
                    val fragment = (didCallbacks as SpinnerSelectionListener).fragment
                    fragment.clearAvailableDids()
                    fragment.setLoading(true)
                    // String concatenation turns the ISO value into text, so a null value becomes
                    // the text null.
                    val selectedCountryName = "" + fragment.selectedCountryIso
                    os[0] = selectedCountryName
                    val selectedStateCode = fragment.selectedStateCode
                    val selectedCityCode = fragment.selectedCityCode
                    val selectedCitySubPrefixes = fragment.citySubPrefix
                    os[1] = selectedStateCode
                    os[2] = selectedCityCode
                    os[3] = selectedCitySubPrefixes
                    // The array is filled only for this log line. The request below passes the
                    // values directly, and citySubPrefix is logged but not sent.
                    Timber.d("sendAvailableDidRequest: %s, %s, %s, %s", *os)
                    val viewModel = fragment.viewModel
                    val selectedCityId = fragment.selectedDidId
                    DIDApiV3.getAccess()
                        .getAvailableDidForPurchase(
                            selectedCountryName, selectedStateCode, selectedCityCode, selectedCityId,
                            DIDApiV3.DID_TYPE.FORWARDING_DID,
                            viewModel.onAvailableDidListResponse
                        )
                }
            }
            // Id 8 comes from priceText and starts the mail chooser. Any exception, such as having
            // no app that can handle the intent, is caught and reported with a short toast and a
            // debug log.
            8 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    val fragment = (didCallbacks as SpinnerSelectionListener).fragment
                    try {
                        fragment.startActivity(IntentFactory.createMailChooser())
                    } catch (e: Exception) {
                        fragment.toastShort("Failed to open mail app.")
                        Timber.Forest.d("Failed to open mail app. " + e.message)
                    }
                }
            }
        }
    }

    /**
     * Receives spinner selections through TextWatcherListener objects. As with clicks,
     * didCallbacks is read for each event and must be a SpinnerSelectionListener; a null value
     * makes the event do nothing.
     */
    override fun onSpinnerItemSelected(sourceId: Int, spinnerView: AdapterView<*>?, position: Int) {
        when (sourceId) {
            // Id 3 comes from spinnerCity, which shows zoneAdapter, and passes the position on as
            // a type index. Id 4 comes from spinnerZone, which shows countryAdapter.
            3 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    (didCallbacks as SpinnerSelectionListener).onDidTypeSpinnerItemSelected(position)
                }
            }
            4 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    (didCallbacks as SpinnerSelectionListener).onCountrySpinnerItemSelected(position)
                }
            }
            // Id 5 comes from spinnerState. It takes the state code at the chosen position and
            // resets the city choice to -1 with an empty sub-prefix, so no stale city is sent. It
            // then requests the city list for that country and state, and AccountCallbackHandler
            // receives the reply together with the view model and the value 2.
            5 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    val listener = didCallbacks as SpinnerSelectionListener
                    Timber.Forest.a("onStateSpinnerItemSelected: $position")
                    val fragment = listener.fragment
                    // position is -1 when nothing is selected, and an empty stateCodes list has
                    // nothing to index. In both cases all work is skipped, including the request.
                    if (!fragment.stateCodes.isEmpty() && position >= 0) {
                        fragment.clearAvailableDids()
                        fragment.setLoading(true)
                        val os = arrayOfNulls<Any>(2)
                        val stateCode = fragment.stateCodes[position].toInt()
                        fragment.selectedStateCode = stateCode
                        fragment.selectedCityCode = -1
                        fragment.citySubPrefix = ""
                        val selectedCountryName = "" + fragment.selectedCountryIso
                        os[0] = selectedCountryName
                        os[1] = stateCode
                        Timber.d("selectedCountryName: %s, selectedStateCode: %s", *os)
                        fragment.setLoading(true)
                        // postValue updates the LiveData on the main thread later, so containerOne
                        // is hidden on the binding pass that follows.
                        fragment.viewModel.isCityLoading.postValue(false)
                        val viewModel = fragment.viewModel
                        DIDApiV3.getAccess()
                            .getDIDCityList(selectedCountryName, stateCode, AccountCallbackHandler(viewModel, 2))
                    }
                }
            }
            // Id 6 comes from spinnerCountry, which shows cityAdapter. It stores the code,
            // sub-prefix and id of the chosen city for the next submit (id 7), sends no request
            // itself and leaves the loading state unchanged.
            6 -> {
                val didCallbacks = didCallbacks
                if (didCallbacks != null) {
                    val listener = didCallbacks as SpinnerSelectionListener
                    Timber.Forest.a("onCitySpinnerItemSelected: $position")
                    val fragment = listener.fragment
                    if (!fragment.cities.isEmpty() && position >= 0) {
                        fragment.clearAvailableDids()
                        val cityList = fragment.cities
                        fragment.selectedCityCode = cityList[position].cityCode
                        // A null sub-prefix list is stored as an empty string.
                        fragment.citySubPrefix = cityList[position].citySubPrefixList ?: ""
                        val cityID = cityList[position].cityId
                        // A missing cityID is stored as -1L, so selectedDidId is never null.
                        fragment.selectedDidId = cityID ?: -1L
                    }
                }
            }
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during this pass set
     * fresh bits and get their own pass. Each bound value is computed only when its own bit or a
     * covering bit is set. Mask 0x60000 (view model replaced or everything invalidated) is part of
     * every LiveData mask, because a new view model brings new LiveData objects to observe.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Each variable is read once. A setter that runs during the pass also sets its bit, so its
        // new value is bound on the next pass.
        val zoneSpinnerAdapter = this.zoneAdapter
        val stateSpinnerAdapter = this.stateAdapter
        val didListAdapter = this.availableDidAdapter
        val citySpinnerAdapter = this.cityAdapter
        val countrySpinnerAdapter = this.countryAdapter
        val viewModel = this.viewModel
        val searchBoxVisibility: Boolean
        val showTitleBar: Boolean
        val defaultCodeValue: String?
        val isPremiumDid: Boolean
        val needsUpdateData: Boolean
        val showCountryList: Boolean
        val customCodeValue: String?
        val showPhoneCode: Boolean
        val backEnabled: Boolean
        val showFlag: Boolean
        val lastCreateDid: Boolean
        val progressTextMLiveData: Boolean
        val paymentInProgress: Boolean
        val showNameCode: Boolean
        val canLoadMore: Boolean
        val isCityLoading: Boolean

        // 0x607ff covers all eleven LiveData bits plus the view-model and invalidate-all bits.
        // When none of them is set, every derived value falls back to false or null.
        if ((0x607ffL and dirtyFlags) != 0L) {
            // The three picker options are plain view-model properties rather than LiveData, so
            // they are read again only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags and 0x60000L) != 0L && viewModel != null) {
                showFlag = viewModel.showFlag
                showNameCode = viewModel.showNameCode
                showPhoneCode = viewModel.showPhoneCode
            } else {
                showFlag = false; showNameCode = false; showPhoneCode = false
            }

            // Mask 0x60003 also contains 0x1, so an isPurchasing change rereads
            // isDoNotDisturbEnabled too. The result adds derived bit 0x200000 when the value is
            // true and 0x400000 when it is false.
            val doNotDisturbFlags = dirtyFlags and 0x60003L
            if (doNotDisturbFlags != 0L) {
                val doNotDisturbState = viewModel?.isDoNotDisturbEnabled
                // Registering under id 1 ties this LiveData to branch 1 of onFieldChange and to
                // bit 0x2. Passing null when there is no view model drops the earlier observer.
                updateLiveDataRegistration(1, doNotDisturbState)
                // safeUnbox turns a null value into false, so an unset LiveData reads as false;
                // showCountryList is always the opposite value.
                showTitleBar = safeUnbox(doNotDisturbState?.value as Boolean?)
                showCountryList = !showTitleBar
                if (doNotDisturbFlags != 0L) {
                    if (!showTitleBar) {
                        dirtyFlags = dirtyFlags or 0x400000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200000L
                    }
                }
            } else {
                showTitleBar = false; showCountryList = false
            }

            if ((dirtyFlags and 0x60004L) != 0L) {
                val didListState = viewModel?.isDidListLoading
                updateLiveDataRegistration(2, didListState)
                paymentInProgress = safeUnbox(didListState?.value as Boolean?)
            } else {
                paymentInProgress = false
            }

            if ((dirtyFlags and 0x60008L) != 0L) {
                val stateLoadingState = viewModel?.isStateLoading
                updateLiveDataRegistration(3, stateLoadingState)
                // backEnabled holds the isStateLoading value. While it is true the country picker
                // is shown; otherwise spinnerState is shown.
                backEnabled = safeUnbox(stateLoadingState?.value as Boolean?)
                progressTextMLiveData = safeUnbox(!backEnabled)
            } else {
                backEnabled = false; progressTextMLiveData = false
            }

            if ((dirtyFlags and 0x60010L) != 0L) {
                val defaultDialCode = viewModel?.defaultCode
                updateLiveDataRegistration(4, defaultDialCode)
                // The default and custom codes stay nullable and are handed to the country picker
                // unchanged.
                defaultCodeValue = defaultDialCode?.value as String?
            } else {
                defaultCodeValue = null
            }

            if ((dirtyFlags and 0x60020L) != 0L) {
                val customDialCode = viewModel?.customCode
                updateLiveDataRegistration(5, customDialCode)
                customCodeValue = customDialCode?.value as String?
            } else {
                customCodeValue = null
            }

            if ((dirtyFlags and 0x60040L) != 0L) {
                val errorState = viewModel?.isError
                updateLiveDataRegistration(6, errorState)
                // canLoadMore holds the isError value and drives only containerThree.
                canLoadMore = safeUnbox(errorState?.value as Boolean?)
            } else {
                canLoadMore = false
            }

            if ((dirtyFlags and 0x60080L) != 0L) {
                val socialDidState = viewModel?.isSocialDidSupported
                updateLiveDataRegistration(7, socialDidState)
                // isPremiumDid holds isSocialDidSupported. When true, emptyView, priceText and
                // statusText are shown; when false, didList is shown.
                isPremiumDid = safeUnbox(socialDidState?.value as Boolean?)
                lastCreateDid = safeUnbox(!isPremiumDid)
            } else {
                isPremiumDid = false
                lastCreateDid = false
            }

            if ((dirtyFlags and 0x60100L) != 0L) {
                val isCheckingState = viewModel?.isAvailabilityChecking
                updateLiveDataRegistration(8, isCheckingState)
                // needsUpdateData holds isAvailabilityChecking and only enables or disables
                // submitButton.
                needsUpdateData = safeUnbox(isCheckingState?.value as Boolean?)
            } else {
                needsUpdateData = false
            }

            // Like 0x60003, mask 0x60201 includes the isPurchasing bit. The isSuccess value adds
            // derived bit 0x100000 when true and 0x80000 when false.
            val purchaseSuccessFlags = dirtyFlags and 0x60201L
            if (purchaseSuccessFlags != 0L) {
                val purchaseSuccessState = viewModel?.isSuccess
                updateLiveDataRegistration(9, purchaseSuccessState)
                searchBoxVisibility = safeUnbox(purchaseSuccessState?.value as Boolean?)
                if (purchaseSuccessFlags != 0L) {
                    if (searchBoxVisibility) {
                        dirtyFlags = dirtyFlags or 0x100000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80000L
                    }
                }
            } else {
                searchBoxVisibility = false
            }

            if ((dirtyFlags and 0x60400L) != 0L) {
                val cityLoadingState = viewModel?.isCityLoading
                updateLiveDataRegistration(10, cityLoadingState)
                isCityLoading = safeUnbox(cityLoadingState?.value as Boolean?)
            } else isCityLoading = false
        } else {
            showFlag = false; searchBoxVisibility = false
            backEnabled = false; showPhoneCode = false
            lastCreateDid = false; isCityLoading = false
            isPremiumDid = false; defaultCodeValue = null; customCodeValue = null
            showNameCode = false; progressTextMLiveData = false
            canLoadMore = false; showCountryList = false
            needsUpdateData = false; paymentInProgress = false
            showTitleBar = false
        }

        // showProgress ends true only when isDoNotDisturbEnabled and isPurchasing are both false.
        // isPurchasing ends true only when isSuccess and isPurchasing are both true.
        var showProgress: Boolean
        val isVisible: Boolean
        var isPurchasing: Boolean

        // 0x500000 is set when isDoNotDisturbEnabled is false or isSuccess is true, the two cases
        // in which isPurchasing is used. Otherwise isPurchasing is not read in this pass.
        if ((dirtyFlags and 0x500000L) != 0L) {
            val purchaseMLiveData = viewModel?.isPurchasing
            showProgress = false
            updateLiveDataRegistration(0, purchaseMLiveData)
            isPurchasing = safeUnbox(purchaseMLiveData?.value as Boolean?)
            // isVisible is !isPurchasing only in the do-not-disturb-off case; when the bit came
            // only from isSuccess, it stays false.
            isVisible = if ((dirtyFlags and 0x400000L) != 0L) {
                !isPurchasing
            } else {
                false
            }
        } else {
            showProgress = false
            isPurchasing = false
            isVisible = false
        }

        val purchaseSuccessDirty = dirtyFlags and 0x60201L
        // isPurchasing is kept only when the isSuccess group was dirty and isSuccess is true.
        // Example: isSuccess true and isPurchasing true give true, so mLayoutContent and
        // mRootLayout are shown. With isSuccess false, both are hidden whatever isPurchasing
        // holds.
        if (purchaseSuccessDirty == 0L || !searchBoxVisibility) {
            isPurchasing = false
        }

        val doNotDisturbDirty = dirtyFlags and 0x60003L
        // Example: isDoNotDisturbEnabled false and isPurchasing false make isVisible true, so
        // submitButton is shown. With do-not-disturb on, showProgress stays false and the button
        // is hidden.
        if (doNotDisturbDirty != 0L && showCountryList) {
            showProgress = isVisible
        }

        // Each adapter mask pairs one variable bit with 0x40000, so an adapter is set again only
        // when its setter ran or everything was invalidated.
        if ((dirtyFlags and 0x44000L) != 0L) {
            this.didList.setAdapter(didListAdapter)
        }
        if ((dirtyFlags and 0x60080L) != 0L) {
            ViewBindingAdapters.setVisible(this.didList, lastCreateDid)
            ViewBindingAdapters.setVisible(this.emptyView, isPremiumDid)
            ViewBindingAdapters.setVisible(this.priceText, isPremiumDid)
            ViewBindingAdapters.setVisible(this.statusText, isPremiumDid)
        }
        if ((dirtyFlags and 0x60008L) != 0L) {
            ViewBindingAdapters.setVisible(this.countryCodePicker, backEnabled)
            ViewBindingAdapters.setVisible(this.spinnerState, progressTextMLiveData)
        }
        if ((dirtyFlags and 0x60010L) != 0L) {
            this.countryCodePicker.setCountryForNameCode(defaultCodeValue)
        }
        if ((dirtyFlags and 0x60020L) != 0L) {
            this.countryCodePicker.setCustomMasterCountries(customCodeValue)
        }
        if ((dirtyFlags and 0x60000L) != 0L) {
            setShowFlag(this.countryCodePicker, showFlag)
            setShowNameCode(this.countryCodePicker, showNameCode)
            setShowPhoneCode(this.countryCodePicker, showPhoneCode)
            setDialogShowFlag(this.countryCodePicker, showFlag)
        }
        // Listeners are attached only on a full invalidation, which init triggers; the listener
        // objects are created once and never replaced.
        if ((dirtyFlags and 0x40000L) != 0L) {
            this.addButton.setOnClickListener(this.mCallbackOptionOne)
            this.priceText.setOnClickListener(this.mCallbackMail)
            this.submitButton.setOnClickListener(this.mCallbackSendRequest)
            this.cancelButton.setOnClickListener(this.mCallbackOptionTwo)
            // Each spinner reports the choice of the list that it shows (see the adapters below):
            // spinnerCountry the city (6), spinnerState the state (5), spinnerZone the country (4).
            SpinnerBindingAdapters.setOnItemSelected(this.spinnerCountry, this.mCallbackCitySpinner)
            SpinnerBindingAdapters.setOnItemSelected(this.spinnerState, this.mCallbackStateSpinner)
            SpinnerBindingAdapters.setOnItemSelected(this.spinnerCity, this.mCallbackSpinnerThree)
            SpinnerBindingAdapters.setOnItemSelected(this.spinnerZone, this.mCallbackCountrySpinner)
        }
        if ((dirtyFlags and 0x60400L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerOne, isCityLoading)
        }
        if ((dirtyFlags and 0x60004L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerTwo, paymentInProgress)
        }
        if ((dirtyFlags and 0x60100L) != 0L) {
            this.submitButton.isEnabled = needsUpdateData
        }
        // Because this uses mask 0x60003, submitButton visibility is refreshed whenever
        // isDoNotDisturbEnabled or isPurchasing changes.
        if (doNotDisturbDirty != 0L) {
            ViewBindingAdapters.setVisible(this.submitButton, showProgress)
        }
        if ((dirtyFlags and 0x60200L) != 0L) {
            ViewBindingAdapters.setVisible(this.mLayoutLoading, searchBoxVisibility)
        }
        if (purchaseSuccessDirty != 0L) {
            ViewBindingAdapters.setVisible(this.mLayoutContent, isPurchasing)
            ViewBindingAdapters.setVisible(this.mRootLayout, isPurchasing)
        }
        // spinnerCountry receives cityAdapter and spinnerCity receives zoneAdapter. The selection
        // ids wired above follow this pairing.
        if ((dirtyFlags and 0x48000L) != 0L) {
            this.spinnerCountry.setAdapter(citySpinnerAdapter)
        }
        if ((dirtyFlags and 0x41000L) != 0L) {
            this.spinnerState.setAdapter(stateSpinnerAdapter)
        }
        if ((dirtyFlags and 0x40800L) != 0L) {
            this.spinnerCity.setAdapter(zoneSpinnerAdapter)
        }
        if ((dirtyFlags and 0x50000L) != 0L) {
            this.spinnerZone.setAdapter(countrySpinnerAdapter)
        }
        if ((dirtyFlags and 0x60040L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerThree, canLoadMore)
        }
        // containerFour follows isDoNotDisturbEnabled directly, the opposite of the condition that
        // shows submitButton.
        if ((dirtyFlags and 0x60002L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerFour, showTitleBar)
        }
    }

    /**
     * Bit 0x20000 is part of every LiveData mask. The next pass therefore registers all eleven
     * LiveData objects of the new model and rereads its picker options.
     */
    override fun setViewModel(arg: AddDidViewModel?) {
        viewModel = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
        // 47 is the id that setVariable maps to this setter; each setter below notifies with its
        // own setVariable id in the same way.
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Maps layout ids to slots 20 to 34 of the array built by mapBindings; the constructor reads
     * only slots 0 to 19.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.textView2, 20)
            put(R.id.imageView4, 21)
            put(R.id.textView4, 22)
            put(R.id.imageView5, 23)
            put(R.id.textView5, 24)
            put(R.id.imageView6, 25)
            put(R.id.textView6, 26)
            put(R.id.imageView7, 27)
            put(R.id.textView7, 28)
            put(R.id.imageView8, 29)
            put(R.id.textView8, 30)
            put(R.id.imageView9, 31)
            put(R.id.textView9, 32)
            put(R.id.vType, 33)
            put(R.id.address_verification, 34)
        }
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies property observers and
     * requests a rebind. The view itself is updated later, in executeBindings.
     */
    override fun setCityAdapter(arg: ArrayAdapter<*>?) {
        mCityAdapter = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    /**
     * Bit 0x1000 rebinds spinnerState, whose selections arrive as id 5.
     */
    override fun setStateAdapter(arg: ArrayAdapter<*>?) {
        mStateAdapter = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * Returns true for the seven known ids and false for any other, so a caller can tell that an
     * unknown variable was not set.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            15 -> { setZoneAdapter(variable as ArrayAdapter<*>?) }
            13 -> { setStateAdapter(variable as ArrayAdapter<*>?) }
            36 -> { setDidCallbacks(variable as AddDidCallbacks?) }
            1 -> { setAvailableDidAdapter(variable as AvailAbleDidAdapter?) }
            12 -> { setCityAdapter(variable as ArrayAdapter<*>?) }
            14 -> { setCountryAdapter(variable as ArrayAdapter<*>?) }
            47 -> { setViewModel(variable as AddDidViewModel?) }
            else -> return false
        }
        return true
    }

    /**
     * Bit 0x4000 makes the next pass set didList's adapter again.
     */
    override fun setAvailableDidAdapter(arg: AvailAbleDidAdapter?) {
        availableDidAdapter = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x10000 rebinds spinnerZone, whose selections arrive as id 4.
     */
    override fun setCountryAdapter(arg: ArrayAdapter<*>?) {
        mCountryAdapter = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Bit 0x800 rebinds spinnerCity, which shows this adapter and reports id 3.
     */
    override fun setZoneAdapter(arg: ArrayAdapter<*>?) {
        mZoneAdapter = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Bit 0x2000 is in no executeBindings mask. The click and selection handlers read didCallbacks
     * when each event arrives, so a new value takes effect without any view update.
     */
    override fun setDidCallbacks(arg: AddDidCallbacks?) {
        didCallbacks = arg
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
        notifyPropertyChanged(36)
        super.requestRebind()
    }
}
