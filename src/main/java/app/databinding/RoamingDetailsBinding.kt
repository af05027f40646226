/*
 * Binds the roaming-details layout to a RoamingDetailsViewModel and routes button clicks to a
 * RoamingDetailsListener. Nine LiveData properties of the view model are observed; each change
 * sets its own bit in dirtyFlags and requests a rebind. executeBindings then clears the flags and
 * updates only the views whose inputs changed. Replacing the view model or invalidating everything
 * re-reads all nine sources. The three buttons share one click callback, which tells them apart by
 * a numeric source id and reads the listener only at click time.
 */
package app.databinding

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.callback.ClickCallbackDelegate
import app.callback.ClickCallbackListener
import app.res.LayoutRes
import app.res.StringRes
import app.res.StyleRes
import app.res.ViewIds
import com.google.android.material.button.MaterialButton
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DidForwardClickListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DismissDialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewListenerImpl
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewModel
import com.elvalio.logger.Timber

/**
 * The 9 passed to ViewDataBinding is the number of observed local fields, matching localFieldId 0
 * to 8 in onFieldChange.
 */
class RoamingDetailsBinding(_root: View) : ViewDataBinding(null, _root, 9), ClickCallbackListener {
  /**
   * Shows the view model's forwardedNumber text, bound under bit 0x100.
   */
  @JvmField
  val mboundView1: TextView

  @JvmField
  val changeNumberButton: MaterialButton

  @JvmField
  val forwardToMyNumberButton: MaterialButton

  /**
   * Despite its name, this view shows expireDate (bit 0x40). forwardingStatusText shows didOwner,
   * forwardingNumberText shows countryName, and forwardingTitleText shows didNumber.
   */
  @JvmField
  val forwardingLocalNumberText: TextView

  @JvmField
  val forwardingStatusText: TextView

  @JvmField
  val forwardingStatusIcon: ImageView

  @JvmField
  val forwardingNumberText: TextView

  @JvmField
  val forwardingTitleText: TextView

  @JvmField
  val roamingIcon: ImageView

  @JvmField
  val cancelButton: MaterialButton

  /**
   * Each delegate's id is the sourceId matched in _internalCallbackOnClick: 1 is the change-number
   * button, 2 is forward-to-my-number, and 3 is cancel.
   */
  @JvmField
  val cancelListener: ClickCallbackDelegate

  @JvmField
  val forwardToMyNumberListener: ClickCallbackDelegate

  @JvmField
  val changeNumberListener: ClickCallbackDelegate

  /**
   * Read once at the start of each executeBindings pass, so a view model set mid-pass takes effect
   * on the next pass.
   */
  @JvmField
  var viewModel: RoamingDetailsViewModel? = null

  /**
   * Changing the listener updates no view; clicks read this field at the moment they happen.
   */
  @JvmField
  var listener: RoamingDetailsListener? = null

  /**
   * Bits 0x1 to 0x100 are the nine LiveData sources in localFieldId order, 0x200 is the listener,
   * 0x400 is the view model and 0x800 means bind everything. Zero means nothing is pending.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  init {
    // Eleven views are collected by binding index; index 0 is the root LinearLayout and 1 to 10
    // are the child views assigned below.
    val bindings: Array<Any?> = ViewDataBinding.mapBindings(null, _root, 11, null, null)
    this.mboundView1 = bindings[7] as TextView
    this.mboundView1.setTag(null)
    this.changeNumberButton = bindings[8] as MaterialButton
    this.changeNumberButton.setTag(null)
    this.forwardToMyNumberButton = bindings[9] as MaterialButton
    this.forwardToMyNumberButton.setTag(null)
    this.forwardingLocalNumberText = bindings[1] as TextView
    this.forwardingLocalNumberText.setTag(null)
    this.forwardingStatusText = bindings[3] as TextView
    this.forwardingStatusText.setTag(null)
    this.forwardingStatusIcon = bindings[5] as ImageView
    this.forwardingStatusIcon.setTag(null)
    this.forwardingNumberText = bindings[2] as TextView
    this.forwardingNumberText.setTag(null)
    this.forwardingTitleText = bindings[4] as TextView
    this.forwardingTitleText.setTag(null)
    this.roamingIcon = bindings[6] as ImageView
    this.roamingIcon.setTag(null)
    this.cancelButton = bindings[10] as MaterialButton
    this.cancelButton.setTag(null)
    val view = (bindings[0] as LinearLayout)
    view.setTag(null)
    setRootTag(_root)
    // The delegates must exist before invalidateAll, because the first full bind attaches them to
    // the buttons.
    forwardToMyNumberListener = ClickCallbackDelegate(this, 2)
    cancelListener = ClickCallbackDelegate(this, 3)
    changeNumberListener = ClickCallbackDelegate(this, 1)
    // Sets only 0x800, which every mask in executeBindings includes, so the first pass fills every
    // view and attaches the click listeners.
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: the full-bind bit already covers every other pending change.
      dirtyFlags = 0x800
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Any pending bit, including the listener bit that executeBindings never acts on, counts as
      // pending.
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Variable id 36 routes to setListener and 47 replaces the view model; any other id returns
   * false so the caller knows this binding has no such variable.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet: Boolean = true
    when (variableId) {
        36 -> {
            setListener(variable as RoamingDetailsListener?)
        }
        47 -> {
            this.viewModel = variable as RoamingDetailsViewModel?
            synchronized(this) {
              // 0x400 appears in every LiveData mask, so the next pass re-reads and re-registers
              // all nine sources from the new view model. It does not re-attach click listeners.
              dirtyFlags = dirtyFlags or 0x400
            }
            notifyPropertyChanged(47)
            super.requestRebind()
        }
        else -> {
            variableSet = false
        }
    }
    return variableSet
  }

  /**
   * Sets 0x200, which lies outside the 0xdff outer mask, so the rebind it requests touches no
   * views.
   */
  fun setListener(listener: RoamingDetailsListener?) {
    this.listener = listener
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x200
    }
    notifyPropertyChanged(36)
    super.requestRebind()
  }

  /**
   * Called when an observed LiveData emits. localFieldId is the slot given to
   * updateLiveDataRegistration in executeBindings, so slot 8 is forwardedNumber. A true return
   * schedules a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean  {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelCountryFlagId(`object` as LiveData<Int>?, fieldId)
      }
      1 -> {
        return onChangeViewModelDidOwner(`object` as LiveData<String>?, fieldId)
      }
      2 -> {
        return onChangeViewModelUnsubscribeResult(`object` as LiveData<Int>?, fieldId)
      }
      3 -> {
        return onChangeViewModelDidNumber(`object` as LiveData<String>?, fieldId)
      }
      4 -> {
        return onChangeViewModelIsRoamingEnabled(`object` as LiveData<Boolean>?, fieldId)
      }
      5 -> {
        return onChangeViewModelCountryName(`object` as LiveData<String>?, fieldId)
      }
      6 -> {
        return onChangeViewModelExpireDate(`object` as LiveData<String>?, fieldId)
      }
      7 -> {
        return onChangeViewModelHasCountryMatch(`object` as LiveData<Boolean>?, fieldId)
      }
      8 -> {
        return onChangeViewModelForwardedNumber(`object` as LiveData<String>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelCountryFlagId(ViewModelCountryFlagId: LiveData<Int>?, fieldId: Int):
      Boolean {
    // Only fieldId 0, a change of the whole value, marks the source dirty; any other id returns
    // false and is ignored. The other eight handlers follow the same pattern with their own bit.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelDidOwner(ViewModelDidOwner: LiveData<String>?, fieldId: Int): Boolean
      {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelUnsubscribeResult(ViewModelUnsubscribeResult: LiveData<Int>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelDidNumber(ViewModelDidNumber: LiveData<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x8
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelIsRoamingEnabled(ViewModelIsRoamingEnabled: LiveData<Boolean>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x10
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelCountryName(ViewModelCountryName: LiveData<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x20
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelExpireDate(ViewModelExpireDate: LiveData<String>?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x40
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelHasCountryMatch(ViewModelHasCountryMatch: LiveData<Boolean>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x80
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelForwardedNumber(ViewModelForwardedNumber: LiveData<String>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x100
        }
        return true
      }
    }
    return false
  }

  /**
   * Runs the rebind: it reads each dirty source, then writes the dependent views. For example,
   * when forwardedNumber posts, the flags become 0x100, only the 0xd00 read and write blocks
   * match, and only mboundView1 changes.
   */
  public override fun executeBindings() {
    var isRoamingEnabledViewModelGetValue: Boolean = false
    var safeUnbox_viewModelUnsubscribeResultGetValue: Int = 0
    var viewModelForwardedNumberGetValue: String? = null
    var viewModelCountryNameGetValue: String? = null
    var viewModelExpireDateGetValue: String? = null
    var safeUnbox_viewModelCountryFlagIdGetValue: Int = 0
    var viewModelDidOwnerGetValue: String? = null
    var viewModelDidNumberGetValue: String? = null
    var safeUnbox_viewModelHasCountryMatchGetValue: Boolean = false

    var `val`: Long
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      `val` = dirtyFlags
      dirtyFlags = 0
    }
    val viewModel = this.viewModel
    // 0xdff is the nine source bits plus 0x400 and 0x800. When only the listener changed, all
    // reads are skipped.
    if (`val` and 0xdffL != 0L) {
      // Each source is read when its own bit, the view-model bit or the full-bind bit is set;
      // 0xc01 is 0x1 plus 0x400 and 0x800.
      if (`val` and 0xc01L != 0L) {
        var viewModelCountryFlagId = viewModel?.countryFlagId
        // Registering with the current LiveData replaces the observer in slot 0. With a null view
        // model it passes null, so that slot no longer observes anything.
        updateLiveDataRegistration(0, viewModelCountryFlagId)
        // safeUnbox turns a missing view model or a null value into 0; the Boolean sources become
        // false the same way.
        safeUnbox_viewModelCountryFlagIdGetValue =
            ViewDataBinding.safeUnbox(viewModelCountryFlagId?.value)
      }
      if (`val` and 0xc02L != 0L) {
        var viewModelDidOwner = viewModel?.didOwner
        updateLiveDataRegistration(1, viewModelDidOwner)
        // String sources stay null when the view model or its LiveData is absent, and that null is
        // passed on to setText.
        if (viewModelDidOwner != null) {
          viewModelDidOwnerGetValue = viewModelDidOwner.value
        }
      }
      if (`val` and 0xc04L != 0L) {
        var viewModelUnsubscribeResult = viewModel?.unsubscribeResult
        updateLiveDataRegistration(2, viewModelUnsubscribeResult)
        safeUnbox_viewModelUnsubscribeResultGetValue =
            ViewDataBinding.safeUnbox(viewModelUnsubscribeResult?.value)
      }
      if (`val` and 0xc08L != 0L) {
        var viewModelDidNumber = viewModel?.didNumber
        updateLiveDataRegistration(3, viewModelDidNumber)
        if (viewModelDidNumber != null) {
          viewModelDidNumberGetValue = viewModelDidNumber.value
        }
      }
      if (`val` and 0xc10L != 0L) {
        var viewModelIsRoamingEnabled = viewModel?.isRoamingEnabled
        updateLiveDataRegistration(4, viewModelIsRoamingEnabled)
        isRoamingEnabledViewModelGetValue =
            ViewDataBinding.safeUnbox(viewModelIsRoamingEnabled?.value)
      }
      if (`val` and 0xc20L != 0L) {
        var viewModelCountryName = viewModel?.countryName
        updateLiveDataRegistration(5, viewModelCountryName)
        if (viewModelCountryName != null) {
          viewModelCountryNameGetValue = viewModelCountryName.value
        }
      }
      if (`val` and 0xc40L != 0L) {
        var viewModelExpireDate = viewModel?.expireDate
        updateLiveDataRegistration(6, viewModelExpireDate)
        if (viewModelExpireDate != null) {
          viewModelExpireDateGetValue = viewModelExpireDate.value
        }
      }
      if (`val` and 0xc80L != 0L) {
        var viewModelHasCountryMatch = viewModel?.hasCountryMatch
        updateLiveDataRegistration(7, viewModelHasCountryMatch)
        safeUnbox_viewModelHasCountryMatchGetValue =
            ViewDataBinding.safeUnbox(viewModelHasCountryMatch?.value)
      }
      if (`val` and 0xd00L != 0L) {
        var viewModelForwardedNumber = viewModel?.forwardedNumber
        updateLiveDataRegistration(8, viewModelForwardedNumber)
        if (viewModelForwardedNumber != null) {
          viewModelForwardedNumberGetValue = viewModelForwardedNumber.value
        }
      }
    }
    if (`val` and 0xd00L != 0L) {
      TextBindingAdapter.setText(this.mboundView1, viewModelForwardedNumberGetValue)
    }
    // Click listeners are attached only on a full bind, never when a single source or the view
    // model changes.
    if (`val` and 0x800L != 0L) {
      this.changeNumberButton.setOnClickListener(this.changeNumberListener)
      this.forwardToMyNumberButton.setOnClickListener(this.forwardToMyNumberListener)
      this.cancelButton.setOnClickListener(this.cancelListener)
    }
    if (`val` and 0xc40L != 0L) {
      TextBindingAdapter.setText(this.forwardingLocalNumberText, viewModelExpireDateGetValue)
    }
    if (`val` and 0xc02L != 0L) {
      TextBindingAdapter.setText(this.forwardingStatusText, viewModelDidOwnerGetValue)
    }
    if (`val` and 0xc04L != 0L) {
      // The unsubscribeResult value is used directly as a drawable resource id.
      // forwardingStatusIcon's visibility comes separately from isRoamingEnabled, so the two can
      // update in different passes.
      this.forwardingStatusIcon.setImageResource(safeUnbox_viewModelUnsubscribeResultGetValue)
    }
    if (`val` and 0xc10L != 0L) {
      ViewBindingAdapters.setVisible(this.forwardingStatusIcon, isRoamingEnabledViewModelGetValue)
    }
    if (`val` and 0xc20L != 0L) {
      TextBindingAdapter.setText(this.forwardingNumberText, viewModelCountryNameGetValue)
    }
    if (`val` and 0xc08L != 0L) {
      TextBindingAdapter.setText(this.forwardingTitleText, viewModelDidNumberGetValue)
    }
    if (`val` and 0xc01L != 0L) {
      // The flag image comes from countryFlagId, while hasCountryMatch controls this view's
      // visibility below.
      this.roamingIcon.setImageResource(safeUnbox_viewModelCountryFlagIdGetValue)
    }
    if (`val` and 0xc80L != 0L) {
      ViewBindingAdapters.setVisible(this.roamingIcon, safeUnbox_viewModelHasCountryMatchGetValue)
    }
  }

  // callbacks implementations
  override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
    // localize variables for thread safety
    var listener = this.listener
    // listener != null
    var listenerJavaLangObjectNull = false

    // Each branch rechecks the listener for null and does nothing if it is missing. A non-null
    // listener must be a RoamingDetailsViewListenerImpl, or the cast throws.
    when (sourceId) {
      1-> {
        // listener != null
        listenerJavaLangObjectNull = (listener != null)
        if (listenerJavaLangObjectNull) {
          val listenerImpl = listener as RoamingDetailsViewListenerImpl
          Timber.Forest.a("onClickChangeForwardingLocalNumber clicked")
          // The dialog is created with the fragment's activity, so requireActivity throws if the
          // fragment is not attached when the button is clicked.
          val fragment: RoamingDetailsFragment = listenerImpl.fragment
          // Bottom sheet style dialog for choosing the forwarding target
          val dialog = Dialog(fragment.requireActivity(), StyleRes.DialogSlideAnim)
          dialog.setContentView(LayoutRes.dialog_updateglobalnumber)
          dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT)
          dialog.window!!.setGravity(Gravity.BOTTOM)
          val forwardToMyNumberItem = dialog.findViewById<View>(ViewIds.listItem1) as TextView
          // The dismiss item keeps whatever text the layout gives it; only items 1 and 3 have
          // their text set here.
          val dismissItem: View = dialog.findViewById<View>(ViewIds.listItem2) as TextView
          val forwardToItem = dialog.findViewById<View>(ViewIds.listItem3) as TextView
          val noButton: View = dialog.findViewById<View>(ViewIds.buttonNo) as Button
          forwardToMyNumberItem.text = fragment.getString(StringRes.forward_to_my_number)
          forwardToItem.text = fragment.getString(StringRes.btnfowardto)
          // Back presses and outside touches cannot close the dialog, so the two
          // DismissDialogClickListener items and the two forward items are the only ways it
          // responds.
          dialog.setCancelable(false)
          // Both forward items use the same listener class with the same fragment and dialog; only
          // the last argument differs, 0 here and 1 for listItem3.
          forwardToMyNumberItem.setOnClickListener(DidForwardClickListener(fragment, dialog, 0))
          dismissItem.setOnClickListener(DismissDialogClickListener(dialog, 0))
          forwardToItem.setOnClickListener(DidForwardClickListener(fragment, dialog, 1))
          noButton.setOnClickListener(DismissDialogClickListener(dialog, 1))
          dialog.show()
        }
      }
      // The forward-to-my-number button, delegate id 2, is routed to onClickDisableRoaming.
      2-> {
        // listener != null
        listenerJavaLangObjectNull = (listener != null)
        if (listenerJavaLangObjectNull) {
          (listener as RoamingDetailsViewListenerImpl).onClickDisableRoaming()
        }
      }
      // The cancel button, delegate id 3, is routed to onClickUnsubscribeAjura.
      3-> {
        // listener != null
        listenerJavaLangObjectNull = (listener != null)
        if (listenerJavaLangObjectNull) {
          (listener as RoamingDetailsViewListenerImpl).onClickUnsubscribeAjura()
        }
      }
    }
  }
}
