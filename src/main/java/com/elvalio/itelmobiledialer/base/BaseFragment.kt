/*
 * Gives dialer fragments a shared base that passes toasts, progress, alerts, broadcast
 * registration and activity launches on to the host activity. The host is kept in mActivity from
 * onAttach to onDetach, and only when it is a BaseDialerActivity; otherwise most helpers do
 * nothing or hand a null context on. onViewCreated runs the setupViews hook. Each onResume
 * registers a back-press callback against the view lifecycle that calls handleBackPressed, which
 * subclasses override to take over the back key.
 */
package com.elvalio.itelmobiledialer.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog.Builder
import androidx.fragment.app.Fragment
import app.callback.UnitCallback
import app.res.StringRes
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.view.fragmentEnterExit
import com.elvalio.logger.Timber
import java.util.HashMap
import androidx.appcompat.app.AlertDialog

abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach only for a BaseDialerActivity host and cleared in onDetach; helpers either
     * null-check it or pass it through as it is.
     */
    private var mActivity: BaseDialerActivity? = null


    /**
     * Returns the host's transition bundle, or null when no BaseDialerActivity is attached; both
     * startWebViewActivity overloads pass it as the launch options.
     */
    open fun getActivityAnimationTransition(): Bundle? {
        return mActivity?.let { it.getActivityTransitionAnimation(it) }
    }


    /**
     * The toast helpers use mActivity as their context, so they belong to the span between
     * onAttach and onDetach.
     */
    fun toastShort(message: String?) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
    }


    fun toastShort(msgId: Int) {
        Toast.makeText(mActivity, msgId, Toast.LENGTH_SHORT).show()
    }


    fun toastLong(message: String?) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show()
    }


    fun toastLong(msgId: Int) {
        Toast.makeText(mActivity, msgId, Toast.LENGTH_LONG).show()
    }


    /**
     * Registration goes through SimpleBroadcaster with the host activity; nothing in this class
     * unregisters the receiver, so the caller must do it.
     */
    fun registerBroadcastReceiver(
        broadcastReceiver: BroadcastReceiver,
        filter: IntentFilter,
    ) {
        SimpleBroadcaster.registerReceiver(mActivity, broadcastReceiver, filter)
    }


    /**
     * The three overloads delegate to the host and do nothing while no BaseDialerActivity is
     * attached.
     */
    fun startSpecificActivity(intent: Intent) {
        mActivity?.startSpecificActivity(intent)
    }


    fun startSpecificActivity(activityClass: Class<*>?) {
        mActivity?.startSpecificActivity(activityClass)
    }


    fun startSpecificActivity(otherActivityClass: String) {
        mActivity?.startSpecificActivity(otherActivityClass)
    }


    open fun getDialogBuilder(): AlertDialog.Builder {
        return DialogFactory.getDialogBuilder(mActivity)
    }


    /**
     * Closes the host's progress indicator; with no host attached it only logs.
     */
    open fun dismissProgress() {
        Timber.d("dismissProgress...")
        mActivity?.let {
            it.dismissProgress()
        } ?: run {
            Timber.d("dismissProgress mActivity null")
        }
    }


    /**
     * The default message is looked up with getString on each call that omits it, which needs the
     * fragment attached to a context, even though the body itself tolerates a null mActivity.
     */
    open fun showProgress(message: String? = getString(StringRes.loading)) {
        Timber.d("showProgress...")
        mActivity?.let {
            it.showProgress(message)
        } ?: run {
            Timber.d("showProgress mActivity null")
        }
    }


    /**
     * Each alert overload shows a dialog only when Util.shouldShowDialog accepts the host and the
     * host's alertDialogBuilder returns a builder; otherwise the call is dropped without notice.
     */
    open fun alert(messageResId: Int) {
        if (Util.shouldShowDialog(mActivity)) mActivity?.alertDialogBuilder(
            getString(messageResId)
        )?.show()
    }


    open fun alert(message: String) {
        if (Util.shouldShowDialog(mActivity)) mActivity?.alertDialogBuilder(message)?.show()
    }


    open fun alert(title: String, message: String) {
        if (Util.shouldShowDialog(mActivity)) mActivity?.alertDialogBuilder(title, message)?.show()
    }


    open fun alert(
        title: String,
        message: String,
        cancelable: Boolean,
    ) {
        if (Util.shouldShowDialog(mActivity)) mActivity?.alertDialogBuilder(
            title,
            message,
            cancelable
        )?.show()
    }


    /**
     * firstFlag and secondFlag go to the host builder unchanged, and their effect is decided
     * there.
     */
    open fun alert(
        title: String,
        message: String,
        cancelable: Boolean,
        firstFlag: Boolean,
        secondFlag: Boolean,
    ) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(
                title, message, cancelable, firstFlag, secondFlag
            )?.show()
        }
    }


    open fun alert(
        title: String,
        message: String,
        cancelable: Boolean,
        firstFlag: Boolean,
    ) {
        if (Util.shouldShowDialog(mActivity)) mActivity?.alertDialogBuilder(
            title, message, cancelable, firstFlag
        )?.show()
    }


    /**
     * The two UnitCallback handlers go to the host builder together with their button labels.
     */
    open fun alert(
        title: String,
        message: String,
        cancelable: Boolean,
        positiveButtonText: String,
        onPositiveButtonClick: UnitCallback,
        negativeButtonText: String,
        onNegativeButtonClick: UnitCallback,
    ) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(
                title, message, cancelable,
                positiveButtonText, onPositiveButtonClick,
                negativeButtonText, onNegativeButtonClick
            )?.show()
        }
    }


    /**
     * Packs url, title, zoomEnable and the host's getPostData(parameters) as extras, then starts
     * activityClass with the host's transition; with mActivity null it returns before building
     * anything.
     */
    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?,
        parameters: HashMap<String, String>?,
        title: String?,
        zoomEnable: Boolean,
    ) {
        val intent = Intent(mActivity ?: return, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra(
            "postData",
            mActivity?.getPostData(parameters)
        )
        mActivity?.startSpecificActivity(intent, getActivityAnimationTransition())
    }


    /**
     * Behaves like the overload above and adds a urlParameters extra; here parameters must not be
     * null.
     */
    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?,
        parameters: HashMap<String, String>,
        urlParameters: String?,
        title: String?,
        zoomEnable: Boolean,
    ) {
        val intent = Intent(mActivity ?: return, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra("urlParameters", urlParameters)
        intent.putExtra(
            "postData",
            mActivity?.getPostData(parameters)
        )
        mActivity?.startSpecificActivity(intent, getActivityAnimationTransition())
    }


    /**
     * A host that is not a BaseDialerActivity leaves mActivity null, so the helpers above turn
     * into no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseDialerActivity)
            mActivity = context
    }

    /**
     * Called from onViewCreated after super, so the view exists when subclasses wire it up.
     */
    open fun setupViews() {}


    /**
     * Empty hook; nothing in this class calls it, so a subclass must call it itself.
     */
    open fun observeViewModel() {}


    open fun hideKeyboard(activity: Activity) {
        mActivity?.hideKeyboard()
    }


    /**
     * The default hands back handling to the host; overriding it is what enables the callback
     * below.
     */
    open fun handleBackPressed() {
        mActivity?.handleBackPressed()
    }

    /**
     * getMethod also finds inherited public methods, and declaringClass stays BaseFragment unless
     * the runtime class or one of its superclasses declares an override, so the enabled flag is
     * fixed once, when the fragment is built.
     */
    private val backPressedCallback = object : OnBackPressedCallback(this@BaseFragment.javaClass.getMethod("handleBackPressed").declaringClass != BaseFragment::class.java) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onResume() {
        Timber.d("called")
        super.onResume()
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It is enabled only for a subclass that overrides handleBackPressed; the others leave back
        // presses to the navigation and the activity.
        backPressedCallback.remove()
        // The remove above drops any registration from an earlier resume, so this add leaves one
        // live registration instead of stacking one per resume.
        mActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Applies fragmentEnterExit to this fragment at creation, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentEnterExit(this)
    }

    /**
     * Clearing the reference keeps the helpers from acting on a host the fragment has left.
     */
    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
