/*
 * Binds the bill-payment menu screen: three rows open the domain, telephone and GPON bill screens,
 * and an included balance row shows text from the list-actions model. Setters record what changed
 * as bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, pushes only the affected values to the views, and then flushes the included balance
 * binding. Each row's click goes through a ClickCallbackDelegate that carries a source id, and
 * _internalCallbackOnClick uses that id with the current listState to start the matching activity.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity;
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView;

import app.callback.ClickCallbackDelegate;
import app.common.constants.MiscSettings;
import app.dialogs.BalanceViewModel;
import app.dialogs.BillPaymentHandler;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.viewbinding.AppBarLayoutBinding;
import androidx.appcompat.content.res.AppCompatResources;

public final class BillPaymentBinding extends ListBinding implements ClickCallbackDelegate.OnClickListener {
  /**
   * Describes the one included layout: current_balance_layout sits inside slot 0, the root, and
   * its binding is stored in slot 5 of the six-slot array that mapBindings fills.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public final app.databinding.IconTextBinding currentBalanceBinding;

  public final SettingsItemView domainBillView;

  public final SettingsItemView telephoneBillView;

  public final SettingsItemView gponBillView;

  public final ClickCallbackDelegate gponBillListener;

  public final ClickCallbackDelegate domainBillListener;

  public final ClickCallbackDelegate telephoneBillListener;

  // dirty bits: 0x1 list state, 0x2 list actions, 0x4 full rebind
  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"current_balance_layout"}, new int[] {5}, new int[] {LayoutRes.current_balance_layout});
  }

  public BillPaymentBinding(View root) {
    // mapBindings walks the view tree once and returns six slots: 0 is the root layout, 1 to 3 are
    // the bill rows, 4 is bound as an app bar and 5 is the included balance binding.
    this(root, mapBindings(null, root, 6, sIncludes, null));
  }

  private BillPaymentBinding(View root, Object[] bindings) {
    super(null, root, (android.widget.LinearLayout) bindings[0]);
    // Slot 4 may be null, so the app bar is bound only when that view was found.
    if (bindings[4] != null) AppBarLayoutBinding.bind((android.view.View) bindings[4]);
    this.currentBalanceBinding = (app.databinding.IconTextBinding) bindings[5];
    // Registers the balance binding as a child of this one; invalidateAll, hasPendingBindings,
    // setLifecycleOwner and executeBindings below also forward to it explicitly.
    setContainedBinding(this.currentBalanceBinding);
    this.domainBillView = (com.elvalio.itelmobiledialer.ui.other.SettingsItemView) bindings[1];
    this.domainBillView.setTag(null);
    this.telephoneBillView = (com.elvalio.itelmobiledialer.ui.other.SettingsItemView) bindings[2];
    this.telephoneBillView.setTag(null);
    this.gponBillView = (com.elvalio.itelmobiledialer.ui.other.SettingsItemView) bindings[3];
    this.gponBillView.setTag(null);
    this.themeLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.gponBillListener = new ClickCallbackDelegate(this, 3);
    this.domainBillListener = new ClickCallbackDelegate(this, 1);
    this.telephoneBillListener = new ClickCallbackDelegate(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because bit 0x4 alone covers every branch of executeBindings:
      // both its masks, 0x4 and 0x6, include it.
      mDirtyFlags = 0x4L;
    }
    currentBalanceBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included balance row also counts as pending for this binding.
    if (currentBalanceBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 36 and 47 are routed to the two setters; any other id returns false so the caller knows
    // the value was not applied.
    if (36 == variableId) {
      setListState((app.dialogs.BillPaymentHandler) variable);
    }
    else if (47 == variableId) {
      setListActions((app.dialogs.BalanceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    currentBalanceBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind here.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void setListActions(app.dialogs.BalanceViewModel ListActions) {
    this.listActions = ListActions;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings reread the styled balance.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public final void setListState(app.dialogs.BillPaymentHandler ListState) {
    this.listState = ListState;
    synchronized(this) {
      // executeBindings never tests bit 0x1 on its own; listState is read only when a row is
      // clicked, so a new handler takes effect on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setter running at the same time sets
    // its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String listActionsStyledBalance = null;
    BaseViewModel listActions = this.listActions;

    // Mask 0x6 means the list actions changed or a full rebind is due; a null listActions leaves
    // the text null, which clears the balance text.
    if ((dirtyFlags & 0x6L) != 0) {
        if (listActions != null) {
          // read ListActions.styledBalance
          listActionsStyledBalance = listActions.getStyledBalance();
        }
    }
    // Static setup runs only on a full rebind: the icon, the visibility (MiscSettings.autoUpdate
    // as read at that moment), the unselected state and the three click listeners.
    if ((dirtyFlags & 0x4L) != 0) {
      this.currentBalanceBinding.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.ic_bill_pay_more));
      this.currentBalanceBinding.setVisible(MiscSettings.autoUpdate);
      this.currentBalanceBinding.setSelected(false);
      this.domainBillView.setOnClickListener(this.domainBillListener);
      this.telephoneBillView.setOnClickListener(this.telephoneBillListener);
      this.gponBillView.setOnClickListener(this.gponBillListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.currentBalanceBinding.setText(listActionsStyledBalance);
    }
    // Applies the values just set on the included balance binding before this pass returns.
    executeBindingsOn(currentBalanceBinding);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // When no listState is set, clicks on any of the rows do nothing.
    if(sourceId == 3) {
      app.dialogs.BillPaymentHandler callback3 = listState;

      if (callback3 != null) {
        // GPON bills use the telephone bill screen with a flag
        Context context = callback3.activity;
        Intent intent = new Intent(context, TelephoneBillActivity.class);
        // The GPON row opens the telephone bill screen and differs only by this extra; row 2 below
        // starts the same activity without it.
        intent.putExtra("isGponBill", true);
        context.startActivity(intent);
      }
    }
    else if(sourceId == 1) {
      app.dialogs.BillPaymentHandler callback1 = listState;

      if (callback1 != null) {
        callback1.activity.startSpecificActivity(DomainBillActivity.class);
      }
    }
    else if(sourceId == 2) {
      app.dialogs.BillPaymentHandler callback2 = listState;

      if (callback2 != null) {
        callback2.activity.startSpecificActivity(TelephoneBillActivity.class);
      }
    }
  }
}
