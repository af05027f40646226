/*
 * Binds one roaming package row: a PackageItem's name, price and validity go to three text views,
 * two button visibilities follow the selected and loading flags, and both buttons route clicks
 * back into this class. Each setter stores its variable, ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and redoes
 * only the views whose bits are set. Clicks read the presenter and item at tap time, so the item
 * must already be set whenever a presenter is present.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.text.TextBindingAdapter
import app.res.DimenIds
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.google.android.material.button.MaterialButton
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.api.roaming.PackageItem
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageDialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListener
import adapters.ViewBindingAdapters

/**
 * The bindings array comes from mapBindings: slot 0 is the root ConstraintLayout, slots 1 to 3 are
 * TextViews, slots 4 and 5 are MaterialButtons, and slot 6 is the logo ImageView.
 */
class PackageItemBindingImpl private constructor(root: View, bindings: Array<Any?>) :
  PackageItemBinding(null, root,
                     bindings[5] as MaterialButton, bindings[4] as MaterialButton,
                     bindings[6] as ImageView, bindings[2] as TextView,
                     bindings[1] as TextView, bindings[3] as TextView), ClickCallback2 {

  // Field Declaration
  var dirtyFlags: Long = -1
  /**
   * Attached to buyButton in executeBindings; its source id 2 makes a click call the presenter's
   * showPurchaseDialog.
   */
  val giftClickListener: ClickListener
  /**
   * Attached to cancelButton; its source id 1 leads to the balance check and the receiver-number
   * dialog.
   */
  val purchaseClickListener: ClickListener

  init {
    buyButton.setTag(null)
    cancelButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    packageTitle.setTag(null)
    packagePrice.setTag(null)
    packageValidity.setTag(null)
    setRootTag(root)
    giftClickListener = ClickListener(this, 2)
    purchaseClickListener = ClickListener(this, 1)
    // invalidateAll replaces the initial -1 with bit 16 alone, and bit 16 is part of every mask
    // checked in executeBindings, so the first pass binds everything including both listeners.
    invalidateAll()
  }

  /**
   * Seven slots are collected, matching indices 0 to 6 cast by the private constructor.
   */
  constructor(view: View) : this(view, mapBindings(null, view, 7, null, VIEW_ID_MAP))

  /**
   * Both branches do nothing when the presenter is null; when a presenter is set, a null item
   * throws at the !! assertion.
   */
  override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
    when (sourceId) {
      2 -> {
        val item: PackageItem? = mPackageItem
        val presenter: PackageListener? = mPresenter
        if (presenter != null) {
          presenter.showPurchaseDialog(item!!)
        }
      }
      1 -> {
        val popupItem: PackageItem? = mPackageItem
        val popupPresenter: PackageListener? = mPresenter
        if (popupPresenter != null) {
          val selectedPackage: PackageItem = popupItem!!
          val popupViewModel = popupPresenter.viewModel

          val balance: Double = popupViewModel.balanceAmount.toDouble()
          val packageValue: Double = selectedPackage.totalPackageValue.toDouble()
          val fragment = popupPresenter.activity
          // Equal amounts pass: a balance of 5.0 against a package value of 5.0 opens the
          // receiver-number dialog, while a balance of 4.99 shows the insufficient-balance alert
          // instead.
          if (balance >= packageValue) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the dialog width,
            // with side margins from standard_24 and a top margin from standard_16.
            val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, -2)
            layoutParams.setMargins(
                fragment.resources.getDimensionPixelSize(DimenIds.standard_24),
                fragment.resources.getDimensionPixelSize(DimenIds.standard_16),
                fragment.resources.getDimensionPixelSize(DimenIds.standard_24),
                0)
            val editText: EditText = EditText(fragment)
            editText.setLayoutParams(layoutParams)
            // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard for the
            // receiver number.
            editText.setInputType(2)
            editText.setBackgroundResource(DrawableIds.edit_text_background)
            editText.setSingleLine()
            // The EditText sits inside a FrameLayout because FrameLayout.LayoutParams, and with
            // them the margins, only apply under a FrameLayout parent.
            val container: FrameLayout = FrameLayout(fragment)
            container.addView(editText)
            // The positive button receives the live EditText together with the presenter and the
            // selected package. setCancelable(false) stops back presses and outside touches from
            // dismissing the dialog.
            DialogFactory.getDialogBuilder(fragment)
                .setView(container)
                .setTitle(fragment.getString(StringRes.enterReceiverNumber))
                .setMessage(fragment.getString(StringRes.enter_gift_number))
                .setPositiveButton(fragment.getString(StringRes.continue_button),
                                   PackageDialogClickListener(
                                       0, editText, fragment, popupPresenter,
                                       selectedPackage))
                .setNegativeButton(fragment.getString(StringRes.cancel),
                                   DialogClickListener(4))
                .setCancelable(false)
                .create()
                .show()
          } else {
            val errorTitle: String = fragment.getResources().getString(StringRes.error_title)
            val insufficientMessage: String = fragment.getResources()
                .getString(StringRes.insufficient_bal_for_package)
            fragment.alert(errorTitle, insufficientMessage)
          }
        }
      }
    }
    return
  }

  /* protected */ override fun executeBindings() {
    // dirtyFlags bits: 1 means package item, 2 loading, 4 presenter, 8 selected, and 16 a full
    // invalidation. The flags are copied and zeroed under the lock, so a setter that runs during
    // binding marks a fresh rebind instead of being lost.
    var localDirtyFlags: Long = 0
    synchronized(this) {
      localDirtyFlags = dirtyFlags
      dirtyFlags = 0
    }
    val item: PackageItem? = mPackageItem
    val loading: Boolean = this.mLoading
    val selected: Boolean = this.mSelected
    var packageValueInClientCurrency: String? = null
    var validityPeriodStr: String? = null
    var packageName: String? = null
    // Mask 17 means the item changed or everything was invalidated. When the item is null, the
    // three strings stay null and are still passed to the text views below.
    if (((localDirtyFlags and 17L) != 0L) && (item != null)) {
      packageValueInClientCurrency = item.packageValueInClientCurrency
      validityPeriodStr = item.validityPeriodStr
      packageName = item.packageName
    }
    // Only bit 16 reattaches the listeners, so they are set once per invalidateAll and not on
    // every variable change.
    if ((localDirtyFlags and 16L) != 0L) {
      buyButton.setOnClickListener(giftClickListener)
      cancelButton.setOnClickListener(purchaseClickListener)
    }
    // Mask 24 ties buyButton visibility to selected (bit 8), and mask 18 below ties cancelButton
    // to loading (bit 2). The presenter bit 4 matches no mask here, because the presenter is only
    // read in the click callback.
    if ((localDirtyFlags and 24L) != 0L) {
      ViewBindingAdapters.bindVisible(buyButton, selected)
    }
    if ((localDirtyFlags and 18L) != 0L) {
      ViewBindingAdapters.bindVisible(cancelButton, loading)
    }
    if ((localDirtyFlags and 17L) != 0L) {
      TextBindingAdapter.bindText(packageTitle, packageName)
      TextBindingAdapter.bindText(packagePrice, packageValueInClientCurrency)
      TextBindingAdapter.bindText(packageValidity, validityPeriodStr)
    }
  }

  /**
   * True while any setter or invalidateAll has marked bits that executeBindings has not yet
   * consumed.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  /* public */ override fun invalidateAll() {
    // Overwrites rather than ORs, which drops pending variable bits; bit 16 alone already triggers
    // every step.
    synchronized(this) {
      dirtyFlags = 16
    }
    requestRebind()
  }

  /* public */ override fun setPresenter(presenter: PackageListener?) {
    // Marks bit 4 and notifies id 4, the same id setVariable routes to this setter, although no
    // view is redrawn for it.
    this.mPresenter = presenter
    synchronized(this) {
      dirtyFlags = dirtyFlags or 4
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  /* public */ override fun setSelected(selected: Boolean) {
    this.mSelected = selected
    synchronized(this) {
      dirtyFlags = dirtyFlags or 8
    }
    notifyPropertyChanged(25)
    super.requestRebind()
  }

  /**
   * No observable fields are bound here, so a field change never causes a rebind.
   */
  override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean {
    return false
  }

  /* public */ override fun setLoading(loading: Boolean) {
    this.mLoading = loading
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(32)
    super.requestRebind()
  }

  /**
   * Ids 39, 32, 4 and 25 go to the item, loading, presenter and selected setters; any other id
   * returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (39 == variableId) {
      setPackageItem((variable as PackageItem?))
      return true
    } else if (32 == variableId) {
      setLoading(variable as Boolean)
      return true
    } else if (4 == variableId) {
      setPresenter((variable as PackageListener?))
      return true
    } else if (25 != variableId) {
      return false
    } else {
      setSelected(variable as Boolean)
      return true
    }
  }

  /* public */ override fun setPackageItem(packageItem: PackageItem?) {
    this.mPackageItem = packageItem
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1
    }
    notifyPropertyChanged(39)
    super.requestRebind()
  }

  companion object {

    @JvmField
    val VIEW_ID_MAP: SparseIntArray = SparseIntArray().apply {
      // Maps the logo view id to slot 6, which the private constructor casts to ImageView.
      put(ViewIds.logo, 6)
    }
  }
}
