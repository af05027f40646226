/*
 * Binds the about screen's views to two variables and routes its clicks. The secondary constructor
 * maps 17 view slots, binds the included layout in slot 15 and hands the typed views to
 * AboutBinding. The init block then clears their tags, creates the click listeners and calls
 * invalidateAll. Setting a variable, or a change in one of the two observed LiveData values, sets
 * a bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits and
 * updates only the views whose masks match. Clicks come back through ClickCallback into
 * _internalCallbackOnClick, which reads aboutViewModel at click time and starts activities or
 * dialogs.
 */
package app.databinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.binding.ViewBindingAdapters
import app.common.constants.AppState
import app.dialer.DialerConstants
import app.dialer.tasks.DialogClickHandler
import app.dialog.DialogClickListener
import app.include.IncludedLayoutBinding
import app.res.StringRes
import app.res.ViewIds
import app.binding.text.TextBindingAdapter
import app.web.WebViewLauncher
import callbacks.ClickCallback
import callbacks.ClickListener
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActionListener
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivityCallback
import com.elvalio.itelmobiledialer.ui.activity.about.AboutViewModel
import com.elvalio.itelmobiledialer.ui.activity.about.ThemeShowListener

/**
 * Binding for the about screen. bindings holds the views in the slot order that mapBindings
 * produces, so each index passed here must match the layout tags and the slots in viewIdToIndex.
 */
class AboutBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    AboutBinding(
        null,
        view,
        bindings[10] as LinearLayout,
        bindings[2] as TextView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[7] as TextView,
        bindings[8] as TextView,
        bindings[6] as TextView,
        bindings[1] as TextView,
        bindings[9] as TextView,
        bindings[5] as TextView
    ), ClickCallback {
    /**
     * Dirty bits: 0x1 is the isName LiveData, 0x2 the websiteName LiveData, 0x4 aboutViewModel,
     * 0x8 aboutListener and 0x10 a full rebind. The field is read and written only under
     * synchronized(this). The starting value of -1 is replaced by 0x10 when init calls
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * The image views from slots 11 to 14 have no counterpart in AboutBinding, so they are held
     * here; executeBindings sets their listeners and visibility.
     */
    val mboundView11: ImageView
    val mboundView12: ImageView
    val mboundView13: ImageView
    val mboundView14: ImageView
    /**
     * Each listener carries a fixed source id and sends its clicks to _internalCallbackOnClick, so
     * the id given here decides which branch a view triggers. They are created once in init, and
     * views receive them during the 0x10 pass.
     */
    val mCallback75: ClickListener
    val mCallback73: ClickListener
    val mCallback77: ClickListener
    val mCallback71: ClickListener
    val mCallback69: ClickListener
    val mCallback67: ClickListener
    val mCallback72: ClickListener
    val mCallback76: ClickListener
    val mCallback70: ClickListener

    // Maps the views and binds the included layout before the base binding is constructed
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 17, null, viewIdToIndex).also { bindings ->
            bindings[15]?.let { IncludedLayoutBinding.bind(it as View) }
        }
    )

    /**
     * Runs after the primary constructor has passed the typed views to AboutBinding, so bindings
     * here is the array that mapBindings returned. Clearing each tag removes the markers that
     * mapBindings used to locate the views.
     */
    init {

        (bindings[0] as ConstraintLayout).setTag(null)
        mboundView11 = bindings[11] as ImageView
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as ImageView
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as ImageView
        mboundView13.setTag(null)
        mboundView14 = bindings[14] as ImageView
        mboundView14.setTag(null)
        rootLayout.setTag(null)
        registrationTitle.setTag(null)
        versionText.setTag(null)
        copyRightTxt.setTag(null)
        companyIdentifierLabel.setTag(null)
        callerNameTxt.setTag(null)
        callerNumberTxt.setTag(null)
        websiteNameTxt.setTag(null)
        about_privacy_policy_label.setTag(null)
        about_terms_of_use_label.setTag(null)
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(view)
        // listeners
        mCallback75 = ClickListener(this, 3)
        mCallback73 = ClickListener(this, 1)
        mCallback77 = ClickListener(this, 9)
        mCallback71 = ClickListener(this, 6)
        mCallback69 = ClickListener(this, 4)
        mCallback67 = ClickListener(this, 2)
        mCallback72 = ClickListener(this, 7)
        mCallback76 = ClickListener(this, 8)
        mCallback70 = ClickListener(this, 5)
        // Sets the full-rebind bit and queues the first executeBindings pass, so every view
        // receives its first values and listeners.
        invalidateAll()
    }

    /**
     * Returns true while any dirty bit is set, that is, between a variable or LiveData change and
     * the next executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with 0x10 rather than or-ing it in. Every mask tested in executeBindings
     * includes 0x10, so the next pass recomputes all bound values and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
     * isName, 1 for websiteName. Unknown slots return false, so no rebind is requested.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeAboutListenerIsName(
                `object` as MutableLiveData<Boolean>?,
                fieldId
            )
            1 -> return onChangeAboutListenerWebsiteName(
                `object` as MutableLiveData<String>?,
                fieldId
            )
        }
        return false
    }

    /**
     * Only fieldId 0 marks the binding dirty, by setting 0x1. Any other id returns false and
     * leaves the flags unchanged.
     */
    private fun onChangeAboutListenerIsName(
        aboutListenerIsName: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Follows the same rule as onChangeAboutListenerIsName, but sets bit 0x2 for the website name.
     */
    private fun onChangeAboutListenerWebsiteName(
        aboutListenerWebsiteName: MutableLiveData<String>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a change that arrives
     * during this pass sets fresh bits for the next one. Example: a websiteName change sets 0x2.
     * The masks 0x1b and 0x1a match but 0x19 and 0x10 do not, so only the website name is reread
     * and only websiteNameTxt is updated.
     */
    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = mDirtyFlags
            mDirtyFlags = 0
        }
        val aboutListener = aboutListener
        var flag2 = false
        var stringValue: String? = null
        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, the union of both LiveData masks. The values are read
        // only when a LiveData change, a new listener or a full rebind is involved.
        if (flag and 0x1bL != 0L) {
            if (flag and 0x19L != 0L) {
                val aboutListenerIsName = aboutListener?.isName
                // Registering on every matching pass keeps slot 0 observing the isName LiveData of
                // the current aboutListener, so replacing the listener moves the observer. A null
                // listener registers null for the slot.
                updateLiveDataRegistration(0, aboutListenerIsName)
                // safeUnbox turns null into false, so callerNameTxt stays hidden while the listener or
                // its value is missing.
                flag2 = safeUnbox(aboutListenerIsName?.value)
            }
            // 0x1a is 0x10 | 0x8 | 0x2. A null aboutListener or LiveData leaves stringValue null,
            // and websiteNameTxt is set to null.
            if (flag and 0x1aL != 0L) {
                val aboutListenerWebsiteName = aboutListener?.websiteName
                updateLiveDataRegistration(1, aboutListenerWebsiteName)
                if (aboutListenerWebsiteName != null) stringValue = aboutListenerWebsiteName.value
            }
        }
        // Runs only on a full rebind. The listeners and the AppState-driven visibilities are set
        // here and are not recomputed when aboutListener or a LiveData value changes.
        // callerNameTxt gets its listener here but takes its visibility from the 0x19 branch
        // below.
        if (flag and 0x10L != 0L) {
            // bindings for android.widget.LinearLayout
            ViewBindingAdapters.setVisible(rootLayout, false)
            // bindings for android.widget.ImageView
            mboundView11.setOnClickListener(mCallback71)
            ViewBindingAdapters.setVisible(mboundView11, AppState.facebook)

            // bindings for android.widget.ImageView
            mboundView12.setOnClickListener(mCallback72)
            ViewBindingAdapters.setVisible(mboundView12, false)

            // bindings for android.widget.ImageView
            mboundView13.setOnClickListener(mCallback76)
            ViewBindingAdapters.setVisible(mboundView13, false)

            // bindings for android.widget.ImageView
            mboundView14.setOnClickListener(mCallback77)
            ViewBindingAdapters.setVisible(mboundView14, false)

            ViewBindingAdapters.setVisible(registrationTitle, false)

            // bindings for TextView
            versionText.setOnClickListener(mCallback73)
            ViewBindingAdapters.setVisible(versionText, false)

            ViewBindingAdapters.setVisible(copyRightTxt, AppState.copyright)

            // bindings for TextView
            companyIdentifierLabel.setOnClickListener(mCallback69)
            ViewBindingAdapters.setVisible(companyIdentifierLabel, false)

            // bindings for TextView
            callerNameTxt.setOnClickListener(mCallback70)

            // bindings for TextView
            callerNumberTxt.setOnClickListener(mCallback75)
            ViewBindingAdapters.setVisible(callerNumberTxt, false)

            ViewBindingAdapters.setVisible(about_privacy_policy_label, false)

            // bindings for TextView
            about_terms_of_use_label.setOnClickListener(mCallback75)
            ViewBindingAdapters.setVisible(about_terms_of_use_label, AppState.terms)
        }
        // 0x19 is 0x10 | 0x8 | 0x1, the same mask under which flag2 was computed, so the
        // visibility is never set from a value that was not read in this pass.
        if (flag and 0x19L != 0L) {
            ViewBindingAdapters.setVisible(callerNameTxt, flag2)
        }
        // Uses the same 0x1a mask as the read above; a null stringValue is passed to setText as it
        // is.
        if (flag and 0x1aL != 0L) {
            TextBindingAdapter.setText(websiteNameTxt, stringValue)
        }
    }

    /**
     * Bit 0x8 is in all three value masks, so a new listener causes both LiveData values to be
     * reread and re-registered. 47 is the same variable id that setVariable dispatches on.
     */
    override fun setAboutListener(aboutListener: AboutViewModel?) {
        this.aboutListener = aboutListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not applied. A value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            36 == variableId -> setAboutViewModel(value as AboutActionListener?)
            47 == variableId -> setAboutListener(value as AboutViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * No mask in executeBindings tests bit 0x4, so this setter redraws nothing. The click branches
     * read aboutViewModel when a click happens, so the new value takes effect on the next click.
     */
    override fun setAboutViewModel(aboutViewModel: AboutActionListener?) {
        this.aboutViewModel = aboutViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Mapping from view to sourceId: mboundView11 to 6, mboundView12 to 7, mboundView13 to 8,
     * mboundView14 to 9, versionText to 1, callerNumberTxt to 3, companyIdentifierLabel to 4, callerNameTxt to 5 and
     * about_terms_of_use_label to 3. Every branch does nothing while aboutViewModel is null. Otherwise
     * aboutViewModel must be an AboutActivityCallback, or the cast throws.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            6 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    val uri = Uri.parse(context.getString(StringRes.appFacebookLink))
                    // An ACTION_VIEW intent leaves the choice of handling app to the system;
                    // startActivity throws if no installed app can open the link.
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            4 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    WebViewLauncher.open(
                        context,
                        context.getString(StringRes.privacyPolicyLink),
                        context.getString(StringRes.privacy_policy),
                        true
                    )
                }
            }
            2 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    val string = context.getString(StringRes.appWebSiteLink)
                    val uri = Uri.parse(if (!string.startsWith("http")) "http://$string" else string)
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            9 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    val uri = Uri.parse(context.getString(StringRes.appLinkedInLink))
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            7 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    val string = context.getString(StringRes.appYoutubeLink)
                    val uri = Uri.parse(string)
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            5 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val activity: AboutActivity = (callback as AboutActivityCallback).activity
                    // The builder comes from the activity. The rating message is a format string
                    // that receives the app name as its argument.
                    val dialogBuilder: AlertDialog.Builder = activity.getDialogBuilder()
                    dialogBuilder.setTitle(activity.getString(StringRes.rate_dialog_title))
                    val string = activity.getString(StringRes.rate_dialog_msg)
                    dialogBuilder.setMessage(String.format(string, activity.getString(StringRes.app_name)))
                    dialogBuilder.setPositiveButton(
                        activity.getString(StringRes.rate_now),
                        DialogClickListener(activity, 2)
                    )
                    dialogBuilder.setNegativeButton(activity.getString(StringRes.no_thanks), DialogClickHandler(15))
                    dialogBuilder.setNeutralButton(activity.getString(StringRes.later), DialogClickHandler(16))
                    val dialog = dialogBuilder.create()
                    // The show listener is attached before show() so that it runs when the dialog
                    // appears.
                    dialog.setOnShowListener(ThemeShowListener(dialog, activity))
                    dialog.show()
                }
            }
            1 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val callbackImpl = callback as AboutActivityCallback
                    val variant = DialerConstants.dialerVariant
                    val context: Context = callbackImpl.activity
                    // The three listed variants open the terms page in the in-app web view. Every
                    // other variant sends the license link to an external VIEW intent.
                    if (variant != DialerService.DialerVariant.SALAM &&
                        variant != DialerService.DialerVariant.SALUTE &&
                        variant != DialerService.DialerVariant.CYBTEL
                    ) {
                        val uri = Uri.parse(context.getString(StringRes.licenseLink))
                        context.startActivity(Intent("android.intent.action.VIEW", uri))
                    } else {
                        WebViewLauncher.open(
                            context,
                            context.getString(StringRes.termsAndConditionLink),
                            context.getString(StringRes.term_and_conditions),
                            true
                        )
                    }
                }
            }
            3 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    WebViewLauncher.open(
                        context,
                        context.getString(StringRes.termsAndConditionLink),
                        context.getString(StringRes.term_and_conditions),
                        true
                    )
                }
            }
            8 -> {
                val callback = aboutViewModel
                if (callback != null) {
                    val context: Context = (callback as AboutActivityCallback).activity
                    val uri = Uri.parse(context.getString(StringRes.appTwitterLink))
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            // Only views that have ids but no binding expressions are listed here. Slot 15 is the
            // included layout that the secondary constructor binds, and slot 16 is only mapped.
            viewIdToIndex.put(ViewIds.include2, 15)
            viewIdToIndex.put(ViewIds.imageView7, 16)
        }
    }
}
