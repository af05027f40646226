/*
 * Binds the first-run backup screen's views to a BackupInFirstRunViewModel and routes their clicks
 * to a BackupFirstRunListener. Seven LiveData fields of the view model each own one bit of
 * dirtyFlags, and setState, setViewModel and invalidateAll set further bits. Any change calls
 * requestRebind, and executeBindings then takes a snapshot of the flags and updates only the views
 * whose masks overlap it. Clicks go through five ClickCallbackDelegate objects that call back into
 * _internalCallbackOnClick with ids 1 to 5, and that method reads state at click time.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import callback.ClickCallbackDelegate
import callback.OnClickListener2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.button.MaterialButton
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupFirstRunListener
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunBinder
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunViewModel
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import app.drivebackup.OnCompleteHandler
import app.res.ViewIds
import handlers.OnFailureHandler
import app.binding.text.TextBindingAdapter
import toolbar.LayoutToolbarBinding
import views.ViewBindingAdapters

/**
 * The base constructor receives the views at bindings indices 2, 8, 3, 1, 4 and 5 as its named
 * fields. Implementing OnClickListener2 lets each delegate pass its id back to this binding.
 */
class ActivityBackupInFirstRunBinding private constructor(root: View, bindings: Array<Any?>) : BackupInFirstRunBinding(null, root, bindings[2] as TextView, bindings[8] as LinearLayout, bindings[3] as ProgressBar, bindings[1] as LinearLayout, bindings[4] as TextView, bindings[5] as TextView), OnClickListener2 {
    /**
     * Starts at -1, so every bit is set and the first executeBindings refreshes every view. It is
     * read and written only inside synchronized(this), because setters and field-change callbacks
     * can run outside the rebind.
     */
    var dirtyFlags = -1L
    val mainLayout: LinearLayout
    val tvLoggedInAs: TextView
    val backupButton: MaterialButton
    val tvLastMetaDataBackup: TextView
    val driveLayout: LinearLayout
    /**
     * Each delegate is built in init with a fixed id, and executeBindings attaches it to one view
     * on a full rebind.
     */
    val skipListener: ClickCallbackDelegate
    val openDocumentListener: ClickCallbackDelegate
    val continueListener: ClickCallbackDelegate
    val closeListener: ClickCallbackDelegate
    val signInListener: ClickCallbackDelegate

    init {
        titleText.setTag(null)
        contentLayout.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        mainLayout = bindings[10] as LinearLayout
        mainLayout.setTag(null)
        tvLoggedInAs = bindings[11] as TextView
        tvLoggedInAs.setTag(null)
        backupButton = bindings[6] as MaterialButton
        backupButton.setTag(null)
        tvLastMetaDataBackup = bindings[7] as TextView
        tvLastMetaDataBackup.setTag(null)
        driveLayout = bindings[9] as LinearLayout
        driveLayout.setTag(null)
        progressBar.setTag(null)
        footerLayout.setTag(null)
        messageText.setTag(null)
        actionText.setTag(null)
        // Tags the root as belonging to this binding. The tags cleared above remove layout markers
        // so the views are not mapped a second time.
        setRootTag(root)
        skipListener = ClickCallbackDelegate(this, 2)
        openDocumentListener = ClickCallbackDelegate(this, 4)
        continueListener = ClickCallbackDelegate(this, 1)
        closeListener = ClickCallbackDelegate(this, 5)
        signInListener = ClickCallbackDelegate(this, 3)
        // Overwrites the -1 start value with the full-rebind bit 0x200 and schedules the first
        // binding pass.
        invalidateAll()
    }

    /**
     * Maps 14 views from the layout. Those listed in viewIdToIndex go to indices 12 and 13, and
     * the other indices are filled from the layout's own binding tags.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIdToIndex).also { bindings ->
        // The toolbar is an included layout and gets bound on its own.
        val toolbar = bindings[12]
        if (toolbar != null) {
            // The returned toolbar binding is not kept; the call only binds the included layout.
            LayoutToolbarBinding.bind(toolbar as View)
        }
    })

    /**
     * Dispatches on the delegate id: 1 continue, 2 skip, 3 sign-in, 4 open document, 5 close. In
     * every case a null state makes the click do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val listener = state
                if (listener != null) {
                    val binder = listener as BackupInFirstRunBinder
                    val backupManager = binder.viewModel.backupManager
                    val handler = ProfileInfoMultiHandler(backupManager, 22)
                    // backupManager!! throws if the view model has no backup manager. The file
                    // task finishes asynchronously, and the dialer opens on the next line without
                    // waiting for it.
                    backupManager!!.findOrCreateBackupFile().addOnCompleteListener(OnCompleteHandler(handler)).addOnFailureListener(OnFailureHandler(27))
                    binder.activity.openPrepareDialer()
                }
            }
            2 -> {
                val listener = state
                if (listener != null) {
                    (listener as BackupInFirstRunBinder).activity.openPrepareDialer()
                }
            }
            3 -> {
                val listener = state
                if (listener != null) {
                    val binder = listener as BackupInFirstRunBinder
                    // Sign-in asks for the account email plus the Drive app-data scope. The
                    // activity's result handler receives the sign-in result under request code 1.
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata")).build()
                    val activity = binder.activity
                    val client = GoogleSignIn.getClient(activity, options)
                    activity.startActivityForResult(client.signInIntent, 1)
                }
            }
            4 -> {
                val listener = state
                if (listener != null) {
                    val binder = listener as BackupInFirstRunBinder
                    // Starts the system document picker for openable files of type
                    // application/octet-stream. The result comes back to the activity under
                    // request code 1010.
                    val intentFileOpen = Intent("android.intent.action.OPEN_DOCUMENT")
                    intentFileOpen.addCategory("android.intent.category.OPENABLE")
                    intentFileOpen.setType("application/octet-stream")
                    binder.activity.startActivityForResult(intentFileOpen, 1010)
                }
            }
            5 -> {
                val listener = state
                if (listener != null) {
                    (listener as BackupInFirstRunBinder).activity.openPrepareDialer()
                }
            }
        }
    }

    public override fun executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive while views update set
        // new bits and trigger a later pass instead of being lost.
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val model = viewModel
        var totalSize: String? = null
        var statusMessage: String? = null
        var isSigningIn = false
        var backupFound = false
        var isLoading = false
        var pending = false
        var isContentVisible = false
        var lastBackup: String? = null
        // Each observed LiveData owns one dirty bit; 0x200 marks a full rebind.
        if ((dirty and 0x37fL) != 0L) {
            // Each mask is that field's own bit plus 0x300. Example: totalSizeText changes, so
            // dirty is 0x1, 0x1 and 0x301 is nonzero, and only actionText is re-set below.
            if ((dirty and 0x301L) != 0L) {
                val liveData = model?.totalSizeText
                // Registers slot 0 as an observer of the new LiveData (or of none if the model is
                // null). Its changes then arrive in onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, liveData)
                totalSize = liveData?.value
            }
            if ((dirty and 0x302L) != 0L) {
                val liveData = model?.statusMessage
                updateLiveDataRegistration(1, liveData)
                statusMessage = liveData?.value
            }
            if ((dirty and 0x304L) != 0L) {
                val liveData = model?.isSigningIn
                updateLiveDataRegistration(2, liveData)
                // safeUnbox turns a null model, LiveData or value into false.
                isSigningIn = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if ((dirty and 0x308L) != 0L) {
                val liveData = model?.backupFound
                updateLiveDataRegistration(3, liveData)
                backupFound = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if ((dirty and 0x310L) != 0L) {
                val liveData = model?.isLoading
                updateLiveDataRegistration(4, liveData)
                isLoading = ViewDataBinding.safeUnbox(liveData?.value)
            }
            if ((dirty and 0x320L) != 0L) {
                val liveData = model?.pendingMessage
                updateLiveDataRegistration(5, liveData)
                pending = ViewDataBinding.safeUnbox(liveData?.value)
                // The content area is visible exactly when pendingMessage is false, and
                // footerLayout takes the opposite state.
                isContentVisible = ViewDataBinding.safeUnbox(!pending)
            }
            if ((dirty and 0x340L) != 0L) {
                val liveData = model?.lastBackupText
                updateLiveDataRegistration(6, liveData)
                lastBackup = liveData?.value
            }
        }
        if ((dirty and 0x302L) != 0L) {
            TextBindingAdapter.setText(titleText, statusMessage)
        }
        if ((dirty and 0x320L) != 0L) {
            ViewBindingAdapters.setVisible(contentLayout, isContentVisible)
            ViewBindingAdapters.setVisible(footerLayout, pending)
        }
        // Listeners are attached only on a full rebind, because the delegate objects never change
        // after init.
        if ((dirty and 0x200L) != 0L) {
            mainLayout.setOnClickListener(openDocumentListener)
            tvLoggedInAs.setOnClickListener(closeListener)
            backupButton.setOnClickListener(continueListener)
            tvLastMetaDataBackup.setOnClickListener(skipListener)
            driveLayout.setOnClickListener(signInListener)
        }
        if ((dirty and 0x304L) != 0L) {
            ViewBindingAdapters.setVisible(mainLayout, isSigningIn)
        }
        if ((dirty and 0x308L) != 0L) {
            ViewBindingAdapters.setVisible(backupButton, backupFound)
            ViewBindingAdapters.setVisible(messageText, backupFound)
            ViewBindingAdapters.setVisible(actionText, backupFound)
        }
        if ((dirty and 0x310L) != 0L) {
            ViewBindingAdapters.setVisible(progressBar, isLoading)
        }
        if ((dirty and 0x340L) != 0L) {
            TextBindingAdapter.setText(messageText, lastBackup)
        }
        if ((dirty and 0x301L) != 0L) {
            TextBindingAdapter.setText(actionText, totalSize)
        }
    }

    /**
     * Returns true while any bit, including the 0x80 state bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x200 lies inside every mask, so the next pass rereads all
            // seven LiveData values.
            dirtyFlags = 512L
        }
        requestRebind()
    }

    override fun setState(state: BackupFirstRunListener?) {
        this.state = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        // 36 is the variable id that setVariable maps to state.
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * localFieldId is the registration slot from executeBindings, and its bit is 1 shifted left by
     * that slot. Only fieldId 0 marks the bit and returns true, which makes the caller schedule a
     * rebind. Other field ids and unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setViewModel(viewModel: BackupInFirstRunViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x100 lies inside every LiveData mask, so a new view model re-registers all seven
            // observers and refreshes every bound view.
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Returns false for ids other than 36 and 47, so the caller knows this layout has no such
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (36 == variableId) {
            setState(variable as BackupFirstRunListener?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(variable as BackupInFirstRunViewModel?)
        }
        return true
    }

    companion object {
        // Views without binding expressions, mapped to their index in the bindings array.
        @JvmField
        val viewIdToIndex = SparseIntArray()

        /**
         * These two views carry no binding expression, so they are placed by id at the two indices
         * after the bound views 0 to 11.
         */
        init {
            viewIdToIndex.put(ViewIds.layoutToolbar, 12)
            viewIdToIndex.put(ViewIds.iv_google_drive_logo, 13)
        }
    }
}
