/*
 * Binds the DID number settings screen's views to a DIDNumberSettingsViewModel and sends its
 * clicks, long clicks and switch changes to a presenter that must be a NumberCopyHandler. The
 * constructor finds 38 views, clears their tags, creates one listener object per source id and
 * calls invalidateAll. The dirtyFlags mask is the shared state between the two halves:
 * onFieldChange, setViewModel, setPresenter and invalidateAll set bits in it under a lock, and
 * executeBindings takes and clears them. It then re-reads only the LiveData values whose bits are
 * set and pushes them into the views. Event callbacks do nothing while no presenter is set;
 * otherwise they open dialogs, start DIDInfoActivity, copy the number or ask the view model to
 * change auto-renew.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.checked.SwitchBindingAdapter;
import app.binding.text.TextBindingAdapter;
import app.binding.view.ViewBindingAdapters;
import logging.LogTree;
import app.res.DrawableIds;
import app.res.StringRes;
import app.res.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;
import callbacks.CheckedChangeListener;
import callbacks.CheckedChangeHandler;
import callbacks.ClickCallback2;
import callbacks.ClickListener;
import callbacks.LongClickCallback;
import callbacks.LongClickCallbackListener;
import com.google.android.material.button.MaterialButton;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.ui.feature.did.info.DIDInfoActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DIDNumberSettingsFragment;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DIDNumberSettingsViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DidSettingsCallbacks;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.NumberCopyHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DidSettingsClickListener;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DidSettingsDismissListener;
import com.elvalio.logger.Timber;

/**
 * Implements the three callback interfaces so that each listener object built in the constructor
 * can call back here, passing the small integer source id it was created with. The handlers then
 * switch on that id.
 */
public final class DidNumberSettingsBinding
        extends DidNumberSettingsBindingBase
        implements ClickCallback2, CheckedChangeHandler, LongClickCallback {

    /**
     * Maps view ids to their slots in the bindings array, for views that are found by id rather
     * than by a binding tag. It is filled once by the static block below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 0 to 17 each mark one LiveData local field as changed, bit 18 is the presenter, bit 19
     * is the view model and bit 20 is a full invalidate. Bits 21 to 24 exist only inside a run of
     * executeBindings. The starting value of -1 is replaced by invalidateAll before the
     * constructor returns.
     */
    public long dirtyFlags = -1L;
    /**
     * View fields are taken from fixed indices of the bindings array in the constructor, so each
     * index must match the layout's binding order.
     */
    public final LinearLayout doNotDisturbContainer;
    public final LinearLayout callForwardingContainer;
    public final TextView didNumberText;
    public final View forwardInfoLayout;
    public final TextView statusText;
    public final View autoRenewRow;
    public final LinearLayout renewButtonRow;
    public final View separatorView;
    public final LinearLayout expiryRow;
    public final View separatorView2;
    public final LinearLayout actionsRow;
    public final MaterialButton renewButton;
    public final MaterialButton subscribeButton;
    public final MaterialButton unsubscribeButton;
    public final LinearLayout forwardRow;
    public final TextView forwardToNumberText;
    /**
     * Listener objects are created once in the constructor. They are attached to views only on a
     * full-invalidate pass of executeBindings.
     */
    public final ClickListener unsubscribeClickAction;
    public final CheckedChangeListener callForwardCheckedAction;
    public final LongClickCallbackListener doNotDisturbLongClickAction;
    public final ClickListener infoClickAction;
    public final ClickListener forwardOptionsClickAction;
    public final ClickListener loadingClickAction;
    public final ClickListener refreshClickAction;
    public final LongClickCallbackListener forwardLongClickAction;
    public final ClickListener renewClickAction;
    public final CheckedChangeListener doNotDisturbCheckedAction;

    static {
        // Indices 33 to 37 follow the 33 tagged slots (0 to 32), which gives 38 slots in all, the
        // count passed to mapBindings.
        sViewsWithIds.put(ViewIds.root_layout, 33);
        sViewsWithIds.put(ViewIds.do_not_disturb_switch, 34);
        sViewsWithIds.put(ViewIds.swCallReceivesInApp, 35);
        sViewsWithIds.put(ViewIds.call_forwarding_switch, 36);
        sViewsWithIds.put(ViewIds.forward_call_to, 37);
    }

    /**
     * Builds the bindings array from the root view, sized for 38 entries, and lets the private
     * constructor pick views out of it by index.
     */
    public DidNumberSettingsBinding(View root) {
        this(root, mapBindings(null, root, 38, null, sViewsWithIds));
    }

    /**
     * The superclass receives the 16 views it keeps as fields, in the order its constructor
     * expects. The remaining views are stored here or used locally.
     */
    private DidNumberSettingsBinding(View root, Object[] bindings) {
        super(null, root, (SwitchCompat) bindings[20], (TextView) bindings[8], (ImageView) bindings[9], (SwitchCompat) bindings[24], (MaterialButton) bindings[25], (TextView) bindings[29], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[17], (ImageView) bindings[6], (TextView) bindings[28], (MaterialButton) bindings[4], (ImageView) bindings[2], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[21]);
        SwitchCompat callForwardingSwitchView = (SwitchCompat) bindings[36];
        TextView forwardCallToLabel = (TextView) bindings[37];
        SwitchCompat doNotDisturbSwitchView = (SwitchCompat) bindings[34];
        LinearLayout rootLayout = (LinearLayout) bindings[33];
        SwitchCompat callReceivesInAppSwitch = (SwitchCompat) bindings[35];
        // Clearing each tag removes the binding marker the layout placed on the view, so the
        // view's tag is free again once it is bound.
        this.doNotDisturbSwitch.setTag(null);
        this.statusLabel.setTag(null);
        this.statusIconView.setTag(null);
        this.callForwardingSwitch.setTag(null);
        this.forwardOptionsButton.setTag(null);
        this.refreshView.setTag(null);
        this.didNumberHeader.setTag(null);
        this.didNumberLabel.setTag(null);
        this.expiryText.setTag(null);
        this.countryFlagImage.setTag(null);
        this.forwardedNumberLabel.setTag(null);
        this.loadingButton.setTag(null);
        this.forwardCountryFlagImage.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.doNotDisturbContainer = ((LinearLayout) bindings[1]);
        this.doNotDisturbContainer.setTag(null);
        this.callForwardingContainer = ((LinearLayout) bindings[12]);
        this.callForwardingContainer.setTag(null);
        this.didNumberText = ((TextView) bindings[13]);
        this.didNumberText.setTag(null);
        this.forwardInfoLayout = ((View) bindings[14]);
        this.forwardInfoLayout.setTag(null);
        this.statusText = ((TextView) bindings[16]);
        this.statusText.setTag(null);
        this.autoRenewRow = ((View) bindings[18]);
        this.autoRenewRow.setTag(null);
        this.renewButtonRow = ((LinearLayout) bindings[19]);
        this.renewButtonRow.setTag(null);
        this.separatorView = ((View) bindings[22]);
        this.separatorView.setTag(null);
        this.expiryRow = ((LinearLayout) bindings[23]);
        this.expiryRow.setTag(null);
        this.separatorView2 = ((View) bindings[26]);
        this.separatorView2.setTag(null);
        this.actionsRow = ((LinearLayout) bindings[27]);
        this.actionsRow.setTag(null);
        this.renewButton = ((MaterialButton) bindings[30]);
        this.renewButton.setTag(null);
        this.subscribeButton = ((MaterialButton) bindings[31]);
        this.subscribeButton.setTag(null);
        this.unsubscribeButton = ((MaterialButton) bindings[32]);
        this.unsubscribeButton.setTag(null);
        this.forwardRow = ((LinearLayout) bindings[5]);
        this.forwardRow.setTag(null);
        this.forwardToNumberText = ((TextView) bindings[7]);
        this.forwardToNumberText.setTag(null);
        this.labelTextView.setTag(null);
        this.labelIconView.setTag(null);
        this.autoRenewTextView.setTag(null);
        // Associates this binding with the root view, so the binding can later be found again from
        // that view.
        setRootTag(root);
        // Source ids used by the handlers: 1 is the long click on didNumberLabel, 2 is
        // loadingButton and 3 is the long click on forwardToNumberText. 4 and 5 are the checked
        // changes of doNotDisturbSwitch and callForwardingSwitch, 6 is forwardOptionsButton, 7 is
        // refreshView, 8 is renewButton, 9 is subscribeButton and 10 is unsubscribeButton.
        callForwardCheckedAction = new CheckedChangeListener(this, 5);
        doNotDisturbLongClickAction = new LongClickCallbackListener(this, 1);
        infoClickAction = new ClickListener(this, 10);
        forwardLongClickAction = new LongClickCallbackListener(this, 3);
        doNotDisturbCheckedAction = new CheckedChangeListener(this, 4);
        unsubscribeClickAction = new ClickListener(this, 9);
        loadingClickAction = new ClickListener(this, 2);
        renewClickAction = new ClickListener(this, 8);
        refreshClickAction = new ClickListener(this, 7);
        forwardOptionsClickAction = new ClickListener(this, 6);
        // Must run after all listener fields are assigned, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    /**
     * Dispatches every click listener by source id. Ids 2 and 6 to 10 have actions; any other id
     * is ignored. Each action first checks for a presenter, and casts it to NumberCopyHandler,
     * which fails with ClassCastException for any other presenter type.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 2) {
            switch (sourceId) {
                case 6: {
                    DidSettingsCallbacks presenter = this.presenter;
                    if (presenter != null) {
                        NumberCopyHandler handler = (NumberCopyHandler) presenter;
                        // The choice made from these three items is handled by
                        // DidSettingsClickListener with mode 0. The dialog is kept in
                        // fragment.forwardingDialog before it is shown.
                        String[] options = {"In App", "Forward to a number", "Disable"};
                        DIDNumberSettingsFragment fragment = handler.fragment;
                        (fragment.forwardingDialog = fragment.getDialogBuilder()
                                .setItems(options, new DidSettingsClickListener(fragment, 0))
                                .setNegativeButton(fragment.getString(StringRes.cancel),
                                        new DialogClickListener(2)).create()).show();
                    }
                    break;
                }
                // Source 7, from refreshView, copies the DID number through the presenter.
                case 7: {
                    DidSettingsCallbacks presenter = this.presenter;
                    if (presenter != null) {
                        ((NumberCopyHandler) presenter).copyNumber();
                    }
                    break;
                }
                // Source 8 comes from renewButton. It opens DIDInfoActivity for the fragment's
                // current DID, with purchase type SUBSCRIBE_DID.
                case 8: {
                    DidSettingsCallbacks presenter = this.presenter;
                    if (presenter != null) {
                        NumberCopyHandler handler = (NumberCopyHandler) presenter;
                        DIDNumberSettingsFragment fragment = handler.fragment;
                        Intent intent = new Intent(fragment.requireActivity(), DIDInfoActivity.class);
                        intent.putExtra("did", fragment.getDid());
                        intent.putExtra("purchaseType", DIDApiV3.PURCHASE_TYPE.SUBSCRIBE_DID);
                        fragment.requireActivity().startActivity(intent);
                    }
                    break;
                }
                // Source 9 comes from subscribeButton. It shows a non-cancelable confirmation
                // whose positive button runs DidSettingsClickListener mode 2 and whose cancel
                // button runs DialogClickListener 1.
                case 9: {
                    DidSettingsCallbacks presenter = this.presenter;
                    if (presenter != null) {
                        DIDNumberSettingsFragment fragment = ((NumberCopyHandler) presenter).fragment;
                        fragment.getDialogBuilder().setMessage(StringRes.unsubscribe_confirmation).setCancelable(false)
                                .setPositiveButton(StringRes.unsubscribe,
                                        new DidSettingsClickListener(fragment, 2))
                                .setNegativeButton(StringRes.button_cancel,
                                        new DialogClickListener(1)).create().show();
                    }
                    break;
                }
                // Source 10 comes from unsubscribeButton. It opens DIDInfoActivity for the current
                // DID, with purchase type RENEW_DID.
                case 10: {
                    DidSettingsCallbacks presenter = this.presenter;
                    if (presenter != null) {
                        NumberCopyHandler handler = (NumberCopyHandler) presenter;
                        DIDNumberSettingsFragment fragment = handler.fragment;
                        Intent intent = new Intent(fragment.requireActivity(), DIDInfoActivity.class);
                        intent.putExtra("did", fragment.getDid());
                        intent.putExtra("purchaseType", DIDApiV3.PURCHASE_TYPE.RENEW_DID);
                        fragment.requireActivity().startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // Source 2, from loadingButton, shows the loading progress text first and then asks
            // the view model to request auto-renew for the fragment's current DID.
            DidSettingsCallbacks presenter = this.presenter;
            if (presenter != null) {
                NumberCopyHandler handler = (NumberCopyHandler) presenter;
                int loading = StringRes.loading;
                DIDNumberSettingsFragment fragment = handler.fragment;
                fragment.showProgress(fragment.getString(loading));
                handler.getViewModel().requestAutoRenew(fragment.getDid());
            }
        }
    }

    /**
     * Handles the two switch listeners; ids other than 4 and 5 are ignored.
     */
    @Override
    public final void onCheckedChanged(int sourceId, boolean isChecked) {
        if (sourceId != 4) {
            // Source 5 comes from callForwardingSwitch. Checking it opens a three-choice dialog:
            // in app (mode 3), other number (mode 4) and cancel (mode 5). The dialog is kept in
            // fragment.cancelDialog.
            if (sourceId == 5) {
                DidSettingsCallbacks presenter = this.presenter;
                if (presenter != null) {
                    DIDNumberSettingsFragment fragment = ((NumberCopyHandler) presenter).fragment;
                    if (isChecked) {
                        // The open flag stops a second dialog from stacking on the first if the
                        // switch is checked again. The dismiss listener,
                        // DidSettingsDismissListener with mode 1, is attached to the same dialog.
                        if (!fragment.isDialogOpen()) {
                            fragment.setDialogOpen(true);
                            (fragment.cancelDialog = fragment.getDialogBuilder()
                                    .setMessage(StringRes.enable_call_forward_dialog_message)
                                    .setCancelable(false)
                                    .setPositiveButton(StringRes.in_app,
                                            new DidSettingsClickListener(fragment, 3))
                                    .setNegativeButton(StringRes.other_number,
                                            new DidSettingsClickListener(fragment, 4))
                                    .setNeutralButton(StringRes.button_cancel,
                                            new DidSettingsClickListener(fragment, 5))
                                    .setOnDismissListener(new DidSettingsDismissListener(fragment, 1))
                                    .create()).show();
                        }
                    } else {
                        // Unchecking asks to confirm before forwarding is turned off.
                        fragment.showDisableForwardingDialog();
                    }
                }
            }
        } else {
            // Source 4 comes from doNotDisturbSwitch, which executeBindings checks from
            // getAutoRenewEnabled. Example: isAutoRenew true and isChecked false shows progress
            // and sends a request; true and true does nothing. The request passes the DID, not the
            // new checked value.
            DidSettingsCallbacks presenter = this.presenter;
            if (presenter != null) {
                NumberCopyHandler handler = (NumberCopyHandler) presenter;
                LogTree logTree = Timber.Forest;
                DIDNumberSettingsFragment fragment = handler.fragment;
                logTree.log("isAutoRenew: " + fragment.getDid().isAutoRenew() + ", isChecked: " + isChecked);
                // only update when the switch differs from the current auto-renew state
                if (fragment.getDid().isAutoRenew() != isChecked) {
                    fragment.showProgress(fragment.getString(StringRes.loading));
                    handler.getViewModel().requestAutoRenew(fragment.getDid());
                }
            }
        }
    }

    /**
     * Applies pending changes to the views. The first half reads the LiveData values selected by
     * the dirty bits, and the second half writes only to the views whose bits are set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means that a change arriving during this
        // pass sets a fresh bit, which is picked up by the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so the whole pass uses one instance even if setViewModel
        // runs meanwhile.
        DIDNumberSettingsViewModel viewModel = this.viewModel;
        String expiryDate = null;
        MutableLiveData<?> detailsVisibleData = null;
        Drawable statusIcon;
        boolean callForwardingEnabled;
        int statusLabelColor;
        Boolean detailsVisibleValue;
        boolean notSubscribed;
        Drawable labelIcon;
        String statusTextValue;
        String autoRenewText;
        boolean detailsHidden;
        String didNumber;
        boolean autoRenewSwitchVisible;
        boolean autoRenewChecked;
        String numberText;
        int didNumberTextColor;
        boolean subscribed;
        boolean autoRenewSwitchHidden;
        int labelTextColor;
        int countryFlag;
        String forwardedNumber;
        String actionButtonText;
        boolean detailsVisible;
        // This mask covers bits 0 to 17, 19 and 20, but not the presenter bit. When only the
        // presenter changed, every value keeps the default from the else branch.
        if ((0x1bffffL & dirtyFlags) != 0L) {
            // Each section has the same shape: its own bit, or bit 19 (new view model) or bit 20
            // (invalidate all), re-reads one LiveData. With no view model, or a null LiveData, the
            // value becomes null, 0 or false.
            if ((dirtyFlags & 0x180001L) != 0L) {
                LiveData<?> labelIconData;
                if (viewModel != null) {
                    labelIconData = viewModel.getLabelIcon();
                } else {
                    labelIconData = null;
                }
                // Registers the LiveData under local field id 0, so the binding library reports
                // its changes to onFieldChange with that id. Passing null drops the previous
                // registration.
                updateLiveDataRegistration(0, labelIconData);
                if (labelIconData != null) {
                    labelIcon = (Drawable) labelIconData.getValue();
                } else {
                    labelIcon = null;
                }
            } else {
                labelIcon = null;
            }
            if ((dirtyFlags & 0x180002L) != 0L) {
                LiveData<?> didNumberTextColorData;
                if (viewModel != null) {
                    didNumberTextColorData = viewModel.getStatusColor();
                } else {
                    didNumberTextColorData = null;
                }
                updateLiveDataRegistration(1, didNumberTextColorData);
                // safeUnbox turns a missing Integer into 0, so a null colour value sets colour 0
                // on didNumberText.
                didNumberTextColor = ViewDataBinding.safeUnbox(didNumberTextColorData != null ? (Integer) didNumberTextColorData.getValue() : null);
            } else {
                didNumberTextColor = 0;
            }
            if ((dirtyFlags & 0x180004L) != 0L) {
                LiveData<?> statusTextData;
                if (viewModel != null) {
                    statusTextData = viewModel.getStatusText();
                } else {
                    statusTextData = null;
                }
                updateLiveDataRegistration(2, statusTextData);
                if (statusTextData != null) {
                    statusTextValue = (String) statusTextData.getValue();
                } else {
                    statusTextValue = null;
                }
            } else {
                statusTextValue = null;
            }
            if ((dirtyFlags & 0x180008L) != 0L) {
                LiveData<?> autoRenewTextData;
                if (viewModel != null) {
                    autoRenewTextData = viewModel.getAutoRenewText();
                } else {
                    autoRenewTextData = null;
                }
                updateLiveDataRegistration(3, autoRenewTextData);
                if (autoRenewTextData != null) {
                    autoRenewText = (String) autoRenewTextData.getValue();
                } else {
                    autoRenewText = null;
                }
            } else {
                autoRenewText = null;
            }
            if ((dirtyFlags & 0x180010L) != 0L) {
                LiveData<?> labelTextColorData;
                if (viewModel != null) {
                    labelTextColorData = viewModel.getLabelTextColor();
                } else {
                    labelTextColorData = null;
                }
                updateLiveDataRegistration(4, labelTextColorData);
                labelTextColor = ViewDataBinding.safeUnbox(labelTextColorData != null ? (Integer) labelTextColorData.getValue() : null);
            } else {
                labelTextColor = 0;
            }
            if ((dirtyFlags & 0x180020L) != 0L) {
                LiveData<?> statusIconData;
                if (viewModel != null) {
                    statusIconData = viewModel.getStatusIcon();
                } else {
                    statusIconData = null;
                }
                updateLiveDataRegistration(5, statusIconData);
                if (statusIconData != null) {
                    statusIcon = (Drawable) statusIconData.getValue();
                } else {
                    statusIcon = null;
                }
            } else {
                statusIcon = null;
            }
            if ((dirtyFlags & 0x180040L) != 0L) {
                LiveData<?> callForwardingEnabledData;
                if (viewModel != null) {
                    // The isDialogShown value becomes the checked state of callForwardingSwitch,
                    // which is set further down.
                    callForwardingEnabledData = viewModel.isDialogShown();
                } else {
                    callForwardingEnabledData = null;
                }
                updateLiveDataRegistration(6, callForwardingEnabledData);
                callForwardingEnabled = ViewDataBinding.safeUnbox(callForwardingEnabledData != null ? (Boolean) callForwardingEnabledData.getValue() : null);
            } else {
                callForwardingEnabled = false;
            }
            if ((dirtyFlags & 0x180080L) != 0L) {
                LiveData<?> statusLabelColorData;
                if (viewModel != null) {
                    statusLabelColorData = viewModel.getStatusTextColor();
                } else {
                    statusLabelColorData = null;
                }
                updateLiveDataRegistration(7, statusLabelColorData);
                statusLabelColor = ViewDataBinding.safeUnbox(statusLabelColorData != null ? (Integer) statusLabelColorData.getValue() : null);
            } else {
                statusLabelColor = 0;
            }
            // The isLoading value, under bit 8, drives the details visibility. The LiveData itself
            // is kept in detailsVisibleData for reuse later in this pass.
            if ((dirtyFlags & 0x180100L) != 0L) {
                if (viewModel != null) {
                    detailsVisibleData = viewModel.isLoading();
                } else {
                    detailsVisibleData = null;
                }
                updateLiveDataRegistration(8, detailsVisibleData);
                if (detailsVisibleData != null) {
                    detailsVisibleValue = (Boolean) detailsVisibleData.getValue();
                } else {
                    detailsVisibleValue = null;
                }
                // A null Boolean unboxes to false, so with no value detailsHidden is true and only
                // doNotDisturbContainer shows.
                detailsVisible = ViewDataBinding.safeUnbox(detailsVisibleValue);
                detailsHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!detailsVisible));
            } else {
                detailsVisibleData = null;
                detailsVisibleValue = null;
                detailsVisible = false;
                detailsHidden = false;
            }
            // Bit 9 registers getDidNumber for didNumberText. The same getter is registered again
            // under bit 16 for the three other number views.
            if ((dirtyFlags & 0x180200L) != 0L) {
                LiveData<?> didNumberData;
                if (viewModel != null) {
                    didNumberData = viewModel.getDidNumber();
                } else {
                    didNumberData = null;
                }
                updateLiveDataRegistration(9, didNumberData);
                if (didNumberData != null) {
                    didNumber = (String) didNumberData.getValue();
                } else {
                    didNumber = null;
                }
            } else {
                didNumber = null;
            }
            // This mask covers bit 8 (isLoading), bit 10 (hasExpiry), 19 and 20, because the renew
            // and subscribe buttons depend on both values.
            long subscribedMask = dirtyFlags & 0x180500L;
            if (subscribedMask != 0L) {
                LiveData<?> subscribedData;
                if (viewModel != null) {
                    subscribedData = viewModel.getHasExpiry();
                } else {
                    subscribedData = null;
                }
                updateLiveDataRegistration(10, subscribedData);
                subscribed = ViewDataBinding.safeUnbox(subscribedData != null ? (Boolean) subscribedData.getValue() : null);
                // Adds bit 22 when the hasExpiry value is true and bit 21 otherwise. These bits go
                // into the local copy only, not the field.
                if (subscribedMask != 0L) {
                    dirtyFlags |= subscribed ? 4194304L : 2097152L;
                }
                notSubscribed = !subscribed;
                // Adds bit 24 when the hasExpiry value is false and bit 23 when it is true. So bit
                // 22 or bit 24 is always set once this section runs, and the isLoading re-read
                // below always follows.
                if ((dirtyFlags & 0x180500L) != 0L) {
                    dirtyFlags |= !subscribed ? 16777216L : 8388608L;
                }
            } else {
                subscribed = false;
                notSubscribed = false;
            }
            // The isProcessing value shows doNotDisturbSwitch, and its inverse shows
            // autoRenewTextView. With a null value the switch hides and the text shows.
            if ((dirtyFlags & 0x180800L) != 0L) {
                LiveData<?> autoRenewSwitchVisibleData;
                if (viewModel != null) {
                    autoRenewSwitchVisibleData = viewModel.isProcessing();
                } else {
                    autoRenewSwitchVisibleData = null;
                }
                updateLiveDataRegistration(11, autoRenewSwitchVisibleData);
                autoRenewSwitchVisible = ViewDataBinding.safeUnbox(autoRenewSwitchVisibleData != null ? (Boolean) autoRenewSwitchVisibleData.getValue() : null);
                autoRenewSwitchHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!autoRenewSwitchVisible));
            } else {
                autoRenewSwitchVisible = false;
                autoRenewSwitchHidden = false;
            }
            // The getAutoRenewEnabled value becomes the checked state of doNotDisturbSwitch.
            if ((dirtyFlags & 0x181000L) != 0L) {
                LiveData<?> autoRenewCheckedData;
                if (viewModel != null) {
                    autoRenewCheckedData = viewModel.getAutoRenewEnabled();
                } else {
                    autoRenewCheckedData = null;
                }
                updateLiveDataRegistration(12, autoRenewCheckedData);
                autoRenewChecked = ViewDataBinding.safeUnbox(autoRenewCheckedData != null ? (Boolean) autoRenewCheckedData.getValue() : null);
            } else {
                autoRenewChecked = false;
            }
            // A missing flag id unboxes to 0. The image helper is then responsible for falling
            // back to the noflag drawable.
            if ((dirtyFlags & 0x182000L) != 0L) {
                LiveData<?> countryFlagData;
                if (viewModel != null) {
                    countryFlagData = viewModel.getCountryFlag();
                } else {
                    countryFlagData = null;
                }
                updateLiveDataRegistration(13, countryFlagData);
                countryFlag = ViewDataBinding.safeUnbox(countryFlagData != null ? (Integer) countryFlagData.getValue() : null);
            } else {
                countryFlag = 0;
            }
            if ((dirtyFlags & 0x184000L) != 0L) {
                LiveData<?> forwardedNumberData;
                if (viewModel != null) {
                    forwardedNumberData = viewModel.getForwardedNumber();
                } else {
                    forwardedNumberData = null;
                }
                updateLiveDataRegistration(14, forwardedNumberData);
                if (forwardedNumberData != null) {
                    forwardedNumber = (String) forwardedNumberData.getValue();
                } else {
                    forwardedNumber = null;
                }
            } else {
                forwardedNumber = null;
            }
            if ((dirtyFlags & 0x188000L) != 0L) {
                LiveData<?> actionButtonTextData;
                if (viewModel != null) {
                    actionButtonTextData = viewModel.getSubscribeText();
                } else {
                    actionButtonTextData = null;
                }
                updateLiveDataRegistration(15, actionButtonTextData);
                if (actionButtonTextData != null) {
                    actionButtonText = (String) actionButtonTextData.getValue();
                } else {
                    actionButtonText = null;
                }
            } else {
                actionButtonText = null;
            }
            // Bit 16 is a second registration of getDidNumber. Its value goes to didNumberHeader,
            // didNumberLabel and forwardToNumberText.
            if ((dirtyFlags & 0x190000L) != 0L) {
                LiveData<?> numberTextData;
                if (viewModel != null) {
                    numberTextData = viewModel.getDidNumber();
                } else {
                    numberTextData = null;
                }
                updateLiveDataRegistration(16, numberTextData);
                if (numberTextData != null) {
                    numberText = (String) numberTextData.getValue();
                } else {
                    numberText = null;
                }
            } else {
                numberText = null;
            }
            // When bit 17 is clear, or the LiveData is null, expiryDate keeps the null it was
            // given at the top.
            if ((dirtyFlags & 0x1a0000L) != 0L) {
                LiveData<?> expiryDateData;
                if (viewModel != null) {
                    expiryDateData = viewModel.getExpireDate();
                } else {
                    expiryDateData = null;
                }
                updateLiveDataRegistration(17, expiryDateData);
                if (expiryDateData != null) {
                    expiryDate = (String) expiryDateData.getValue();
                }
            }
        } else {
            // Nothing relevant is dirty, so every value takes the default that its view-writing
            // step below would skip anyway.
            actionButtonText = null;
            numberText = null;
            forwardedNumber = null;
            statusIcon = null;
            expiryDate = null;
            detailsVisibleValue = null;
            didNumber = null;
            statusTextValue = null;
            labelIcon = null;
            autoRenewText = null;
            subscribed = false;
            autoRenewChecked = false;
            autoRenewSwitchVisible = false;
            countryFlag = 0;
            autoRenewSwitchHidden = false;
            callForwardingEnabled = false;
            statusLabelColor = 0;
            labelTextColor = 0;
            didNumberTextColor = 0;
            detailsVisible = false;
            notSubscribed = false;
            detailsHidden = false;
        }
        // bits set above from the subscribed state that need the details-visible value
        if ((dirtyFlags & 0x1400000L) != 0L) {
            LiveData<?> detailsVisibleLiveData;
            if (viewModel != null) {
                detailsVisibleLiveData = viewModel.isLoading();
            } else {
                // Without a view model, this falls back to the LiveData kept by the isLoading
                // section. If that is also null, the Boolean read there is used, and null unboxes
                // to false.
                detailsVisibleLiveData = detailsVisibleData;
            }
            updateLiveDataRegistration(8, detailsVisibleLiveData);
            detailsVisible = ViewDataBinding.safeUnbox(detailsVisibleLiveData != null ? (Boolean) detailsVisibleLiveData.getValue() : detailsVisibleValue);
        }
        long subscribedFlags = dirtyFlags & 0x180500L;
        // After masking, the value is never negative, so only zero versus nonzero matters here.
        int subscribedChanged = subscribedFlags < 0L ? -1 : subscribedFlags == 0L ? 0 : 1;
        boolean showRenewButton;
        boolean showSubscribeUnsubscribePair;
        if (subscribedChanged != 0) {
            // Example: hasExpiry true and isLoading true shows subscribeButton and
            // unsubscribeButton and hides renewButton. hasExpiry false and isLoading true shows
            // only renewButton, and isLoading false hides all three.
            showSubscribeUnsubscribePair = subscribed ? detailsVisible : false;
            showRenewButton = notSubscribed ? detailsVisible : false;
        } else {
            showRenewButton = false;
            showSubscribeUnsubscribePair = false;
        }
        // Setting the checked state can reach the checked listener with source 4. The handler
        // there sends no request when the value already matches the DID's auto-renew state.
        if ((dirtyFlags & 0x181000L) != 0L) {
            SwitchBindingAdapter.setChecked(this.doNotDisturbSwitch, autoRenewChecked);
        }
        if ((dirtyFlags & 0x180800L) != 0L) {
            ViewBindingAdapters.setVisible(this.doNotDisturbSwitch, autoRenewSwitchVisible);
            ViewBindingAdapters.setVisible(this.autoRenewTextView, autoRenewSwitchHidden);
        }
        // Listeners are attached only when bit 20 is set, which happens through invalidateAll (and
        // so the constructor). setViewModel and setPresenter do not reattach them.
        if ((0x100000L & dirtyFlags) != 0L) {
            this.doNotDisturbSwitch.setOnCheckedChangeListener(doNotDisturbCheckedAction);
            this.callForwardingSwitch.setOnCheckedChangeListener(callForwardCheckedAction);
            this.forwardOptionsButton.setOnClickListener(forwardOptionsClickAction);
            this.refreshView.setOnClickListener(refreshClickAction);
            this.didNumberLabel.setOnLongClickListener(doNotDisturbLongClickAction);
            this.loadingButton.setOnClickListener(loadingClickAction);
            this.renewButton.setOnClickListener(renewClickAction);
            // subscribeButton fires source 9, the unsubscribe confirmation, and unsubscribeButton
            // fires source 10, the RENEW_DID activity.
            this.subscribeButton.setOnClickListener(unsubscribeClickAction);
            this.unsubscribeButton.setOnClickListener(infoClickAction);
            this.forwardToNumberText.setOnLongClickListener(forwardLongClickAction);
        }
        if ((dirtyFlags & 0x180080L) != 0L) {
            this.statusLabel.setTextColor(statusLabelColor);
        }
        if ((dirtyFlags & 0x180020L) != 0L) {
            this.statusIconView.setImageDrawable(statusIcon);
        }
        if ((dirtyFlags & 0x180040L) != 0L) {
            SwitchBindingAdapter.setChecked(this.callForwardingSwitch, callForwardingEnabled);
        }
        // The same number text goes to all three views whenever bit 16, 19 or 20 is set.
        if ((0x190000L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.didNumberHeader, numberText);
            TextBindingAdapter.setText(this.didNumberLabel, numberText);
            TextBindingAdapter.setText(this.forwardToNumberText, numberText);
        }
        if ((0x1a0000L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.expiryText, expiryDate);
        }
        // The noflag drawable is loaded from each view's own context and handed to the helper as
        // the image to use when setting the flag id fails.
        if ((0x182000L & dirtyFlags) != 0L) {
            ImageView countryFlagImage = this.countryFlagImage;
            ImageUtil.setImageButDefaultOnException(countryFlagImage, countryFlag, AppCompatResources.getDrawable(countryFlagImage.getContext(), DrawableIds.noflag));
            ImageView forwardCountryFlagImage = this.forwardCountryFlagImage;
            ImageUtil.setImageButDefaultOnException(forwardCountryFlagImage, countryFlag, AppCompatResources.getDrawable(forwardCountryFlagImage.getContext(), DrawableIds.noflag));
        }
        if ((0x184000L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.forwardedNumberLabel, forwardedNumber);
        }
        if ((0x188000L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.loadingButton, actionButtonText);
        }
        // isLoading false shows only doNotDisturbContainer. True hides it and shows the
        // call-forwarding container, forwardInfoLayout and forwardRow.
        if ((dirtyFlags & 0x180100L) != 0L) {
            ViewBindingAdapters.setVisible(this.doNotDisturbContainer, detailsHidden);
            ViewBindingAdapters.setVisible(this.callForwardingContainer, detailsVisible);
            ViewBindingAdapters.setVisible(this.forwardInfoLayout, detailsVisible);
            ViewBindingAdapters.setVisible(this.forwardRow, detailsVisible);
        }
        if ((dirtyFlags & 0x180200L) != 0L) {
            TextBindingAdapter.setText(this.didNumberText, didNumber);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            this.didNumberText.setTextColor(didNumberTextColor);
        }
        if ((dirtyFlags & 0x180004L) != 0L) {
            TextBindingAdapter.setText(this.statusText, statusTextValue);
        }
        // Bit 10 alone, with 19 and 20, shows or hides the six subscription rows from the
        // hasExpiry value. isLoading does not affect them.
        if ((0x180400L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.autoRenewRow, subscribed);
            ViewBindingAdapters.setVisible(this.renewButtonRow, subscribed);
            ViewBindingAdapters.setVisible(this.separatorView, subscribed);
            ViewBindingAdapters.setVisible(this.expiryRow, subscribed);
            ViewBindingAdapters.setVisible(this.separatorView2, subscribed);
            ViewBindingAdapters.setVisible(this.actionsRow, subscribed);
        }
        // This runs whenever bit 8, 10, 19 or 20 was set, using the visibility worked out above.
        if (subscribedChanged != 0) {
            ViewBindingAdapters.setVisible(this.renewButton, showRenewButton);
            ViewBindingAdapters.setVisible(this.subscribeButton, showSubscribeUnsubscribePair);
            ViewBindingAdapters.setVisible(this.unsubscribeButton, showSubscribeUnsubscribePair);
        }
        if ((dirtyFlags & 0x180010L) != 0L) {
            this.labelTextView.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0x180001L) != 0L) {
            this.labelIconView.setImageDrawable(labelIcon);
        }
        if ((dirtyFlags & 0x180008L) != 0L) {
            TextBindingAdapter.setText(this.autoRenewTextView, autoRenewText);
        }
    }

    /**
     * Reports true while any dirty bit is set, including the initial invalidate and the presenter
     * bit, which redraws nothing.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Long-click ids 1 (didNumberLabel) and 3 (forwardToNumberText) both copy the number. The
     * result is true only when a presenter was there to do it, and is false for any other id.
     */
    @Override
    public final boolean onActionRequested(int sourceId) {
        boolean handled = false;
        if (sourceId != 1) {
            if (sourceId != 3) {
                return false;
            }
            DidSettingsCallbacks presenter = this.presenter;
            if (presenter != null) {
                ((NumberCopyHandler) presenter).copyNumber();
                handled = true;
            }
            return handled;
        }
        DidSettingsCallbacks presenter = this.presenter;
        if (presenter != null) {
            ((NumberCopyHandler) presenter).copyNumber();
            handled = true;
        }
        return handled;
    }

    /**
     * Replaces the flags rather than adding to them. Bit 20 is in every section's mask, so the
     * next pass re-reads all 18 LiveData fields, rewrites every view and attaches the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1048576L;
        }
        requestRebind();
    }

    /**
     * The presenter is stored directly. No binding step reads bit 18, so it takes effect at the
     * next click or switch change, not at the next pass.
     */
    @Override
    public final void setPresenter(DidSettingsCallbacks presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 262144L;
        }
        // 36 is the variable id that setVariable maps to the presenter.
        notifyPropertyChanged(36);
        requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration, and the matching bit 1 << id is set. Example: id 10 sets 0x400,
     * which re-reads hasExpiry and the subscription rows. A true result asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // each local field is a LiveData of the view model; the cast checks its type
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                // Field id 0 means the whole value changed. Any other field id is reported as no
                // change, and no bit is set.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 13: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 14: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 15: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 16: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 17: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Ids above 17 are not registered by this binding, so they never ask for a rebind.
            default:
                return false;
        }
    }

    /**
     * Bit 19 is in every LiveData section's mask, so a new view model re-reads and re-registers
     * all 18 fields. This moves the observations from the old LiveData objects to the new ones.
     */
    @Override
    public final void setViewModel(DIDNumberSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 524288L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    /**
     * Variable 36 sets the presenter and 47 the view model. A value of the wrong type throws
     * ClassCastException, and any other id returns false without changing anything.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (36 == variableId) {
            setPresenter((DidSettingsCallbacks) value);
        } else if (47 == variableId) {
            setViewModel((DIDNumberSettingsViewModel) value);
        } else {
            return false;
        }
        return true;
    }
}
