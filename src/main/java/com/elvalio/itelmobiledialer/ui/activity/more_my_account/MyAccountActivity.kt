/*
 * Shows the account overview. It binds MyAccountViewModel to its layout, refreshes and syncs
 * profile data on each resume, and offers edit, logout and QR entries in the options menu. Logout
 * is confirmed through showLogoutDialog, and the outcome arrives on viewModel.logoutResponse,
 * which observeViewModel routes to LogoutResultObserver. Two AccountUpdateReceiver instances are
 * registered in onCreate and unregistered in onDestroy, so these calls must stay paired. onDestroy
 * also cancels any timer held by presenceStatusHelper.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import app.dialogs.DialogClickListener
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import app.databinding.ActivityMyAccountBinding
import com.google.common.reflect.w_2
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.api.profile.ProfileApi
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.base.ConfirmDialogListener
import com.elvalio.itelmobiledialer.ui.activity.QrScan.QrGeneratorActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import androidx.lifecycle.Observer
import app.dialer.tasks.DialogClickHandler
import androidx.appcompat.view.menu.MenuBuilder

class MyAccountActivity : BaseDialerActivity(), MyAccountListener {
    var binding: ActivityMyAccountBinding? = null
    val viewModel by viewModels<MyAccountViewModel>()
    lateinit var presenceStatusHelper: w_2
    private val dialpadReceiver = AccountUpdateReceiver(this, 0)
    private val dashboardReceiver = AccountUpdateReceiver(this, 1)

    /**
     * When isExpired is true, a plain yes/no dialog is shown and its confirm handler gets the
     * flag. When it is false, a titled confirm dialog is shown; the menu's logout item uses this
     * form.
     */
    fun showLogoutDialog(isExpired: Boolean) {
        if (isExpired) {
            getDialogBuilder()
                .setMessage(getString(StringRes.sureLogout))
                .setPositiveButton(StringRes.yes, ConfirmDialogListener(isExpired, this, 1))
                .setNegativeButton(StringRes.no_logout, DialogClickHandler(19))
                .create().show()
        } else {
            val onClickListener = com.koushikdutta.async.http.w_2(this, 4)
            val dialogBuilder = DialogFactory.getDialogBuilder(this)
            val title = getString(StringRes.confirm)
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(getString(StringRes.sureLogout))
            dialogBuilder.setPositiveButton(StringRes.ok, DialogClickListener(DialogClickListener.DELETE_ACCOUNT, onClickListener, this))
            dialogBuilder.setNegativeButton(StringRes.neverMind, DialogClickHandler(14))
            // Only this branch guards show(): a failure to display is logged rather than thrown.
            try {
                dialogBuilder.create().show()
            } catch (exc: Exception) {
                Timber.e(exc)
            }
        }
    }

    override fun observeViewModel() {
        val observer = LogoutResultObserver(this)
        // The function-type observer is wrapped in a LiveData Observer bound to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        viewModel.logoutResponse.observe(this, Observer(observer))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_my_account)

        ChatUtils.setupToolbar(this, getString(StringRes.my_account), true)
        val scrollView: ScrollView = binding!!.buttonsLayout
        setInsets(scrollView, false)

        binding!!.viewModel = viewModel
        binding!!.setHandler(this)
        binding!!.lifecycleOwner = this
        presenceStatusHelper = w_2(this, AccountCallbackHandler(this, 0))

        val dialpadIntentFilter = IntentFilter("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dialpadReceiver, dialpadIntentFilter)
        val intentFlag = IntentFactory.defaultValue

        val dashboardIntentFilter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent")
        // The dashboard receiver also takes the dialpad action, so a dialpad broadcast reaches
        // both receivers.
        dashboardIntentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dashboardReceiver, dashboardIntentFilter)

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate. The server sync runs only when
        // Util.hasConnection reports a connection, and its result goes to CallbackDispatcher code
        // 0.
        viewModel.refreshAccountInfo()
        if (Util.hasConnection(this)) {
            Timber.info("loadProfileInfo ++")
            ProfileApi.syncUserProfileInfo(CallbackDispatcher(this, 0))
            Timber.info("loadProfileInfo --")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuRes.edit_profile_menu, menu)

        val item: MenuItem? = menu.findItem(ViewIds.qrCodeOpener)
        item?.isVisible = false

        // MenuBuilder is the appcompat menu type; enabling optional icons makes entries show their
        // icons in the overflow popup.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super runs for every item, and true is returned even for items that match no branch, so
        // every selection counts as handled.
        super.onOptionsItemSelected(item)
        when {
            item.itemId == ViewIds.edit_account_button -> {
                startSpecificActivity(EditMyAccountActivity::class.java)
            }
            item.itemId == ViewIds.logout -> {
                showLogoutDialog(false)
            }
            item.itemId == ViewIds.qrCodeOpener -> {
                startSpecificActivity(QrGeneratorActivity::class.java)
            }
        }
        return true
    }

    override fun onDestroy() {
        unregisterReceiver(dialpadReceiver)
        unregisterReceiver(dashboardReceiver)
        val helper = presenceStatusHelper
        // A held StatusCountDownTimer is cancelled and the reference cleared, so it cannot fire
        // after destruction.
        val timer: CountDownTimer? = helper.d as StatusCountDownTimer?
        if (timer != null) {
            timer.cancel()
            helper.d = null
        }
        binding = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
