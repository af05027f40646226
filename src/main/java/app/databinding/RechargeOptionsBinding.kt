/*
 * Binds the recharge options screen: a ScrollView of payment-method rows, each wired to a
 * ClickListener whose id equals the row's slot in the mapped bindings. A full invalidation (bit 2)
 * attaches every listener and sets each row's visibility from MiscSettings. The handler setter
 * marks bit 1, which no binding step reads. A click goes through _internalCallbackOnClick, which
 * reads the handler at that moment and, through its fragment, opens a payment flow with a type and
 * title, starts an activity, opens a web view or shows a toast.
 */
package app.databinding

import android.view.View
import android.widget.ScrollView
import androidx.databinding.ViewDataBinding
import app.common.constants.MiscSettings
import app.res.StringRes
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView
import com.elvalio.logger.Timber
import adapters.ViewBindingAdapters
import handlers.RechargeClickListener
import java.util.Locale

/**
 * Slot 0 of os is the root ScrollView, and slots 1 to 14 are SettingsItemView rows, one per
 * payment option.
 */
class RechargeOptionsBinding private constructor(view: View, os: Array<Any?>) :
  ViewDataBinding(null, view, 0), ClickCallback2 {

  // Field Declaration
  var dirtyFlags: Long = -1
  /**
   * Read only at click time, so replacing the handler affects the next tap without any rebind;
   * while it is null, every click is ignored.
   */
  @JvmField
  var handler: RechargeClickListener? = null
  /**
   * Each row is paired with a listener whose source id is the row's os index: bkashItem is os[8]
   * and bkashListener is ClickListener(this, 8), so a tap on that row arrives as case 8.
   */
  val authorizeDotNetItem: SettingsItemView
  val authorizeDotNetListener: ClickListener
  val bkashItem: SettingsItemView
  val bkashListener: ClickListener
  val comingSoonItem: SettingsItemView
  val comingSoonListener: ClickListener
  val debitCardItem: SettingsItemView
  val debitCardListener: ClickListener
  val googlePayItem: SettingsItemView
  val googlePayListener: ClickListener
  val inAppPurchaseItem: SettingsItemView
  val inAppPurchaseListener: ClickListener
  val mpesaItem: SettingsItemView
  val mpesaListener: ClickListener
  val nagadItem: SettingsItemView
  val nagadListener: ClickListener
  val paypalItem: SettingsItemView
  val paypalListener: ClickListener
  val pesapalItem: SettingsItemView
  val pesapalListener: ClickListener
  val rechargeCardItem: SettingsItemView
  val rechargeCardListener: ClickListener
  val rechargeReportItem: SettingsItemView
  val rechargeReportListener: ClickListener
  val salesPointItem: SettingsItemView
  val salesPointListener: ClickListener
  val shurjoPayItem: SettingsItemView
  val shurjoPayListener: ClickListener

  init {
    bkashItem = (os[8] as SettingsItemView)
    debitCardItem = (os[1] as SettingsItemView)
    nagadItem = (os[9] as SettingsItemView)
    rechargeCardItem = (os[12] as SettingsItemView)
    rechargeReportItem = (os[14] as SettingsItemView)
    salesPointItem = (os[13] as SettingsItemView)
    comingSoonItem = (os[10] as SettingsItemView)
    shurjoPayItem = (os[11] as SettingsItemView)
    // Reset to -1 here; invalidateAll at the end of init replaces it with bit 2 alone.
    dirtyFlags = -1
    bkashItem.setTag(null)
    debitCardItem.setTag(null)
    (os[0] as ScrollView).setTag(null)
    authorizeDotNetItem = (os[2] as SettingsItemView)
    authorizeDotNetItem.setTag(null)
    googlePayItem = (os[3] as SettingsItemView)
    googlePayItem.setTag(null)
    inAppPurchaseItem = (os[4] as SettingsItemView)
    inAppPurchaseItem.setTag(null)
    pesapalItem = (os[5] as SettingsItemView)
    pesapalItem.setTag(null)
    paypalItem = (os[6] as SettingsItemView)
    paypalItem.setTag(null)
    mpesaItem = (os[7] as SettingsItemView)
    mpesaItem.setTag(null)
    nagadItem.setTag(null)
    rechargeCardItem.setTag(null)
    rechargeReportItem.setTag(null)
    salesPointItem.setTag(null)
    comingSoonItem.setTag(null)
    shurjoPayItem.setTag(null)
    setRootTag(view)
    // Source ids must stay equal to the row slots, because executeBindings attaches each listener
    // to its row and _internalCallbackOnClick dispatches on these ids.
    rechargeCardListener = ClickListener(this, 12)
    authorizeDotNetListener = ClickListener(this, 2)
    comingSoonListener = ClickListener(this, 10)
    bkashListener = ClickListener(this, 8)
    paypalListener = ClickListener(this, 6)
    inAppPurchaseListener = ClickListener(this, 4)
    googlePayListener = ClickListener(this, 3)
    debitCardListener = ClickListener(this, 1)
    salesPointListener = ClickListener(this, 13)
    shurjoPayListener = ClickListener(this, 11)
    nagadListener = ClickListener(this, 9)
    mpesaListener = ClickListener(this, 7)
    pesapalListener = ClickListener(this, 5)
    rechargeReportListener = ClickListener(this, 14)
    // Schedules the first bind, which is the only pass that sets listeners and visibility unless
    // invalidateAll is called again.
    invalidateAll()
  }

  /**
   * Fifteen slots cover the ScrollView and its fourteen rows; no view-id map is passed.
   */
  constructor(view: View) : this(view, mapBindings(null, view, 15, null, null))

  /**
   * Every branch does nothing without a handler. The branches that call openDebitCreditCard differ
   * only in the payment type and the localized title; case 1 takes its type from
   * MiscSettings.paymentApi rather than from a fixed ITelPaymentApiType.
   */
  override fun _internalCallbackOnClick(i: Int, view: View?) {
    when (i) {
      1 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            MiscSettings.paymentApi.type,
            handler.fragment.requireActivity().getString(StringRes.debit_credit_card))
      }
      // Case 12, the recharge card row, passes ITelPaymentApiType.ITelCodeVoucher as its type.
      12 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.ITelCodeVoucher.type,
            handler.fragment.requireActivity().getString(StringRes.recharge_card))
      }
      11 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.ShurjoPay.type,
            handler.fragment.requireActivity().getString(StringRes.shurjopay))
      }
      // Case 14, like cases 4 and 7 below, starts its activity directly, with no payment type or
      // title.
      14 -> handler?.let { handler ->
        handler.fragment.startSpecificActivity(
            RechargeReportActivity::class.java)
      }
      // The toast text is a literal rather than a string resource, so it is not localized.
      10 -> handler?.let { handler ->
        handler.fragment.toastShort("Coming Soon")
      }
      8 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.Bkash.type,
            handler.fragment.requireActivity().getString(StringRes.bKash))
      }
      9 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.Nagad.type,
            handler.fragment.requireActivity().getString(StringRes.nagad))
      }
      3 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.GooglePay.type,
            handler.fragment.requireActivity().getString(StringRes.google_pay))
      }
      6 -> handler?.let { handler ->
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.PayPal.type,
            handler.fragment.requireActivity().getString(StringRes.paypal))
      }
      4 -> handler?.let { handler ->
        handler.fragment.startSpecificActivity(
            GoogleInAppPurchaseActivity::class.java)
      }
      7 -> handler?.let { handler ->
        handler.fragment.startSpecificActivity(MpesaRechargeActivity::class.java)
      }
      // The appPesapalLink resource is used as a format string: String.format with the default
      // locale fills it with the user name from PreferenceDataManager. The last argument is false
      // here, while the sales point case passes true.
      5 -> handler?.let { handler ->
        handler.fragment.startWebViewActivity(
            WebViewActivity::class.java,
            String.format(
                Locale.getDefault(),
                handler.fragment.getString(StringRes.appPesapalLink),
                PreferenceDataManager.getUserName()),
            null,
            handler.fragment.requireActivity().getString(StringRes.pesapal),
            false)
      }
      // The sales point link is passed as is, with no user name substituted.
      13 -> handler?.let { handler ->
        handler.fragment.startWebViewActivity(
            WebViewActivity::class.java,
            handler.fragment.requireActivity().getString(StringRes.salesPointLink),
            null,
            handler.fragment.requireActivity().getString(StringRes.recharge_sales_point),
            true)
      }
      // Only this branch logs before opening its flow.
      2 -> handler?.let { handler ->
        Timber.Forest.d("onAuthorizeDotNetClick")
        handler.fragment.openDebitCreditCard(
            handler.fragment.requireActivity(),
            ITelPaymentApiType.AuthorizedDotNet.type,
            handler.fragment.requireActivity().getString(StringRes.authorize_dot_net))
      }
    }
    return
  }

  /* protected */ override fun executeBindings() {
    // dirtyFlags bits: 1 means the handler changed, and 2 means a full invalidation. The value is
    // copied and zeroed under the lock, so later setter calls mark a new pass.
    var localDirtyFlags: Long = 0L
    synchronized(this) {
      localDirtyFlags = dirtyFlags
      dirtyFlags = 0
    }
    if ((localDirtyFlags and 2L) != 0L) {
      (2L and localDirtyFlags) != 0L
      MiscSettings.enableLogs
      localDirtyFlags = localDirtyFlags or 4L
    }
    // Bit 2 is set only by invalidateAll, so row visibility reflects MiscSettings as read at that
    // moment; later setting changes show only after another invalidateAll. A handler change alone
    // (bit 1) skips this block.
    if ((localDirtyFlags and 2L) != 0L) {
      // Only three rows can become visible: debit card follows rechargeEnabled, recharge card
      // follows cardPaymentEnabled, and recharge report follows showRechargeHistory. Every other
      // row is always hidden.
      bkashItem.setOnClickListener(bkashListener)
      MiscSettings.enableLogs
      ViewBindingAdapters.bindVisible(bkashItem, false)
      debitCardItem.setOnClickListener(debitCardListener)
      ViewBindingAdapters.bindVisible(debitCardItem, MiscSettings.rechargeEnabled)
      authorizeDotNetItem.setOnClickListener(authorizeDotNetListener)
      ViewBindingAdapters.bindVisible(authorizeDotNetItem, false)
      googlePayItem.setOnClickListener(googlePayListener)
      ViewBindingAdapters.bindVisible(googlePayItem, false)
      inAppPurchaseItem.setOnClickListener(inAppPurchaseListener)
      ViewBindingAdapters.bindVisible(inAppPurchaseItem, false)
      pesapalItem.setOnClickListener(pesapalListener)
      ViewBindingAdapters.bindVisible(pesapalItem, false)
      paypalItem.setOnClickListener(paypalListener)
      ViewBindingAdapters.bindVisible(paypalItem, false)
      mpesaItem.setOnClickListener(mpesaListener)
      ViewBindingAdapters.bindVisible(mpesaItem, false)
      nagadItem.setOnClickListener(nagadListener)
      ViewBindingAdapters.bindVisible(nagadItem, false)
      rechargeCardItem.setOnClickListener(rechargeCardListener)
      ViewBindingAdapters.bindVisible(rechargeCardItem, MiscSettings.cardPaymentEnabled)
      rechargeReportItem.setOnClickListener(rechargeReportListener)
      ViewBindingAdapters.bindVisible(rechargeReportItem, MiscSettings.showRechargeHistory)
      salesPointItem.setOnClickListener(salesPointListener)
      ViewBindingAdapters.bindVisible(salesPointItem, false)
      comingSoonItem.setOnClickListener(comingSoonListener)
      ViewBindingAdapters.bindVisible(comingSoonItem, false)
      shurjoPayItem.setOnClickListener(shurjoPayListener)
      ViewBindingAdapters.bindVisible(shurjoPayItem, false)
    }
  }

  /**
   * Pending bits include bit 1, so setting a handler reports pending bindings even though
   * executeBindings draws nothing for it.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  /* public */ override fun invalidateAll() {
    synchronized(this) {
      // Overwrites any pending bit 1, which no binding step reads.
      dirtyFlags = 2L
    }
    requestRebind()
  }

  /* public */ fun setHandler(handler: RechargeClickListener?) {
    // Stores the handler, marks bit 1 and notifies id 36, the only id setVariable accepts.
    this.handler = handler
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyPropertyChanged(36)
    super.requestRebind()
  }

  /**
   * No observable fields are bound, so this never requests a rebind.
   */
  override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean {
    return false
  }

  /**
   * Id 36 sets the handler and returns true; every other id leaves state unchanged and returns
   * false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet: Boolean = true
    if (36 == variableId) {
      setHandler((variable as RechargeClickListener?))
    } else {
      variableSet = false
    }
    return variableSet
  }
}
