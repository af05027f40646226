/*
 * Binds a help screen of nine settings rows to a presenter and a view model. The constructor maps
 * the inflated views by slot index, wraps each row in a click delegate that carries the same
 * index, and schedules a first pass. Setters and LiveData changes OR bits into dirtyFlags under
 * the object lock and then request a rebind. executeBindings snapshots and clears those bits,
 * attaches listeners and fixed visibility only on the first pass, and re-reads the loading state
 * whenever it or the view model changed. Clicks come back through _internalCallbackOnClick, which
 * switches on the row index and acts only when a presenter with an activity is set.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import callback.ClickCallbackDelegate
import callback.ClickCallbackListener
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpViewModel
import com.elvalio.itelmobiledialer.ui.activity.more_help.SupportEmailOpener
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView
import app.common.constants.SupportTypes
import delegate.ViewBindingAdapters
import app.res.StringRes
import util.IncludedViews

/**
 * Passes one local observable field to the base class; only slot 0, the view model's loading
 * state, is ever registered in it.
 */
class HelpBinding(view: View) : ViewDataBinding(null as Any?, view, 1), ClickCallbackListener {

    val callSupportItem: SettingsItemView

    val chatSupportItem: SettingsItemView

    val feedbackItem: SettingsItemView

    val aboutUsItem: SettingsItemView

    val complainItem: SettingsItemView

    val faqItem: SettingsItemView

    val privacyPolicyItem: SettingsItemView

    val refundPolicyItem: SettingsItemView

    val termsItem: SettingsItemView

    // bit 0x1: loading state, 0x2: presenter, 0x4: view model, 0x8: initial binding
    var dirtyFlags: Long = -1

    /**
     * Each delegate carries the same index as its row's slot in the mapped bindings array, so
     * _internalCallbackOnClick tells rows apart by sourceId alone; for example the complain row
     * comes from slot 7 and its delegate carries 7.
     */
    val callSupportListener: ClickCallbackDelegate
    val chatSupportListener: ClickCallbackDelegate
    val feedbackListener: ClickCallbackDelegate
    val aboutUsListener: ClickCallbackDelegate
    val complainListener: ClickCallbackDelegate
    val faqListener: ClickCallbackDelegate
    val privacyPolicyListener: ClickCallbackDelegate
    val refundPolicyListener: ClickCallbackDelegate
    val termsListener: ClickCallbackDelegate
    /**
     * Read once per click into a local; while it is null, every click is ignored.
     */
    @JvmField
    var presenter: SupportEmailOpener? = null
    init {

        // mapBindings returns 11 slots: 0 is the root LinearLayout, 1 to 9 are the rows and 10 is
        // an included view. Slot order differs from declaration order, e.g. faqItem sits at 5 and
        // complainItem at 7.
        val bindings = ViewDataBinding.mapBindings(null, view, 11, null, null)
        callSupportItem = bindings[1] as SettingsItemView
        chatSupportItem = bindings[2] as SettingsItemView
        feedbackItem = bindings[3] as SettingsItemView
        aboutUsItem = bindings[4] as SettingsItemView
        complainItem = bindings[7] as SettingsItemView
        faqItem = bindings[5] as SettingsItemView
        privacyPolicyItem = bindings[8] as SettingsItemView
        refundPolicyItem = bindings[9] as SettingsItemView
        termsItem = bindings[6] as SettingsItemView

        // The tags that mapBindings read are cleared once each view has been captured.
        callSupportItem.setTag(null)
        chatSupportItem.setTag(null)
        feedbackItem.setTag(null)
        aboutUsItem.setTag(null)
        complainItem.setTag(null)
        faqItem.setTag(null)
        privacyPolicyItem.setTag(null)
        refundPolicyItem.setTag(null)
        termsItem.setTag(null)
        // Slot 10 can be null, so the included view is bound only when it is present.
        bindings[10]?.let {
            IncludedViews.bind(it as View)
        }
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(view)

        // Listeners are created before invalidateAll, so the first executeBindings has them ready
        // to attach.
        privacyPolicyListener = ClickCallbackDelegate(this, 8)
        termsListener = ClickCallbackDelegate(this, 6)
        aboutUsListener = ClickCallbackDelegate(this, 4)
        chatSupportListener = ClickCallbackDelegate(this, 2)
        refundPolicyListener = ClickCallbackDelegate(this, 9)
        complainListener = ClickCallbackDelegate(this, 7)
        faqListener = ClickCallbackDelegate(this, 5)
        feedbackListener = ClickCallbackDelegate(this, 3)
        callSupportListener = ClickCallbackDelegate(this, 1)

        // Replaces the -1 initializer, so right after construction the only pending work is the
        // first-pass bit 0x8.
        invalidateAll()
    }



    /**
     * Pending work is judged from dirtyFlags alone, since this binding holds no contained
     * bindings.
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
     * Overwrites rather than ORs, dropping any bits already set. The 0x8 pass also falls inside
     * mask 0xd, so it re-reads the loading state as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Unknown ids return false. A value of the wrong type for id 36 or 47 throws
     * ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (36 == variableId) {
            setPresenter(variable as SupportEmailOpener?)
        } else if (47 == variableId) {
            setViewModel(variable as HelpViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Marks bit 0x2, which neither mask in executeBindings (0xd, 0x8) tests, so a new presenter
     * changes no view and is only read at click time.
     */
    fun setPresenter(Presenter: SupportEmailOpener?) {
        this.presenter = Presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    @JvmField
    var viewModel: HelpViewModel? = null
    /**
     * Marks bit 0x4, which lies inside mask 0xd, so the next pass registers the new view model's
     * loadingState in slot 0 and recomputes the complain row's visibility.
     */
    fun setViewModel(ViewModel: HelpViewModel?) {

        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }


    /**
     * Only fieldId 0 (a LiveData value change) sets bit 0x1 and returns true, which asks the base
     * class to rebind; any other fieldId is ignored.
     */
    private fun onChangeViewModelLoadingState(
        LoadingStateObj: MutableLiveData<*>?, localFieldId:Int): Boolean {

        when (localFieldId) {
            0 -> {

                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true

            }
        }
        return false
    }

    /**
     * Only local field 0 is ever registered, so any other id returns false and causes no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLoadingState(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * dirtyFlags is read and cleared under the lock before any work, so changes arriving mid-pass
     * set fresh bits and trigger another pass rather than being lost.
     */
    override fun executeBindings() {
        var javaLangBooleanLoadingState:Boolean
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel

        // 0xd = 0x1 | 0x4 | 0x8: loading state changed, view model replaced, or first pass. A
        // LiveData update gives 0x1 & 0xd = 0x1, so the value is re-read; a presenter change alone
        // gives 0x2 & 0xd = 0, so this block is skipped.
        val dirtyFlags_0xd = dirtyFlags and 0xdL
        if (dirtyFlags_0xd != 0L) {
            val viewModelLoadingState = viewModel?.loadingState
            // Registering slot 0 here routes later loadingState updates to onFieldChange; a null
            // view model passes null and unregisters the slot.
            updateLiveDataRegistration(0, viewModelLoadingState)
            // safeUnbox turns a null value, including one caused by a null view model, into false.
            javaLangBooleanLoadingState = ViewDataBinding.safeUnbox(viewModelLoadingState?.value as Boolean?)
        } else {
            javaLangBooleanLoadingState = false
        }

        val dirtyFlags_0x8 = dirtyFlags and 0x8L
        // Listeners and the SupportTypes visibility flags are applied only on the first pass;
        // later passes never re-read those flags.
        if (dirtyFlags_0x8 != 0L) {
            callSupportItem.setOnClickListener(callSupportListener)
            chatSupportItem.setOnClickListener(chatSupportListener)
            feedbackItem.setOnClickListener(feedbackListener)
            aboutUsItem.setOnClickListener(aboutUsListener)
            complainItem.setOnClickListener(complainListener)
            faqItem.setOnClickListener(faqListener)
            privacyPolicyItem.setOnClickListener(privacyPolicyListener)
            refundPolicyItem.setOnClickListener(refundPolicyListener)
            termsItem.setOnClickListener(termsListener)

            callSupportItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showCallSupport)
            }
            chatSupportItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showChatSupport)
            }
            feedbackItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showFeedback)

            }
            aboutUsItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showAbout)

            }
            faqItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showFaq)

            }
            // The privacy and refund rows are hidden unconditionally on the first pass.
            privacyPolicyItem.let{
                ViewBindingAdapters.setVisible(it, false)
            }

            refundPolicyItem.let{
                ViewBindingAdapters.setVisible(it,false)
            }

            termsItem.let{
                ViewBindingAdapters.setVisible(it,SupportTypes.showTerms)
            }

        }
        // The complain row follows the loading state value: true shows it, while false or null
        // hides it.
        if (dirtyFlags_0xd != 0L) {
            complainItem.let{
                ViewBindingAdapters.setVisible(it,javaLangBooleanLoadingState)
            }
        }

    }

    /**
     * sourceId is the index given to each ClickCallbackDelegate. Nothing happens unless both the
     * presenter and its activity are non-null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val presenter = presenter

        when (sourceId) {
            1 -> {
                presenter?.run {


                    activity?.let {activity ->
                        when {
                            // With no call types configured, the activity gets type 0. With
                            // exactly one, that entry's toInt value is used directly. With two or
                            // more, a dialog lists all of them.
                            SupportTypes.callTypes.isEmpty() -> activity.contactSupport(0)
                            SupportTypes.callTypes.size == 1 -> activity.contactSupport(SupportTypes.callTypes[0].toInt())
                            else -> {
                                val title = activity.getString(StringRes.call_support_dialog)
                                val options = SupportTypes.callTypes
                                activity.showContactDialog(title, options)
                            }
                        }
                    }

                }
            }
            2 -> {
                presenter?.run {


                    activity?.let {activity ->
                        when {
                            // Same three-way choice as the call row, but the empty case falls back
                            // to type 3.
                            SupportTypes.chatTypes.isEmpty() -> activity.contactSupport(3)
                            SupportTypes.chatTypes.size == 1 -> activity.contactSupport(SupportTypes.chatTypes[0].toInt())
                            else -> {
                                val title = activity.getString(StringRes.chat_support_dialog)
                                val options = SupportTypes.chatTypes
                                activity.showContactDialog(title, options)
                            }
                        }
                    }

                }
            }
            3 -> {
                presenter?.run {
                      // The feedback row hands the whole action to the presenter's
                      // openSupportEmail.
                      openSupportEmail()
                }
            }
            4 -> {
                presenter?.run {


                    activity?.let { activity ->
                        val url = activity.getString(StringRes.aboutUsLink)
                        // An empty about-us URL resource opens AboutActivity. Otherwise the URL
                        // opens in the web view, titled with the about string.
                        if(url.isEmpty()) {
                            activity.startSpecificActivity(AboutActivity::class.java)
                        } else{
                            val title = activity.getString(StringRes.help_about)
                            activity.startWebViewActivity(WebViewActivity::class.java,url, null,title,false)
                        }
                    }
                }
            }
            // The FAQ, terms, privacy and refund rows share one shape: they read a URL and a title
            // resource, then open the web view with null as the third argument and false as the
            // last.
            5 -> {
                presenter?.run {


                    activity?.let { activity ->
                        val url = activity.getString(StringRes.faqLink)
                        val title = activity.getString(StringRes.help_faq)
                        activity.startWebViewActivity(WebViewActivity::class.java,url, null,title,false)
                    }
                }
            }
            6 -> {

                presenter?.run {

                    activity?.let { activity ->
                        val url = activity.getString(StringRes.termsAndConditionLink)
                        val title = activity.getString(StringRes.help_terms)
                        activity.startWebViewActivity(WebViewActivity::class.java,url, null,title,false)
                    }

                }
            }
            7 -> {
                presenter?.run {

                    activity?.let { activity ->
                        val baseUrl = activity.getString(StringRes.complainUsLink)
                        activity.viewModel
                        // The final URL is plain concatenation: the base string, then the stored
                        // phone number, then "&handset=" and the device name. For example, phone
                        // 123 and device X append 123&handset=X to the base.
                        val phoneNumber = PreferenceDataManager.getUserPhoneNo()
                        val deviceName = activity.viewModel.deviceName
                        val actualUrl = baseUrl+phoneNumber+"&handset="+deviceName
                        activity.startWebViewActivity(WebViewActivity::class.java,actualUrl,
                            null,
                            activity.getString(StringRes.complain_us),
                            false)
                    }

                }
            }
            8 -> {
                presenter?.run {

                    activity?.let { activity ->
                        val url = activity.getString(StringRes.privacyPolicyLink)
                        val title = activity.getString(StringRes.privacy_policy)
                        activity.startWebViewActivity(WebViewActivity::class.java,url, null,title,false)
                    }
                }
            }
            9 ->{
                presenter?.run {

                    activity?.let { activity ->
                        val url = activity.getString(StringRes.refundPolicyLink)
                        val title = activity.getString(StringRes.refund_policy)
                        activity.startWebViewActivity(WebViewActivity::class.java,url, null,title,false)
                    }
                }

            }
            else -> {
            }
        }
    }
}
