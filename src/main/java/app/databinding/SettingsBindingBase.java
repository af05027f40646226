/*
 * Holds the views of the settings screen: thirteen settings items, one Switch, two SwitchCompat
 * views, a container layout and a progress bar. It also keeps nullable listener and view model
 * fields, which subclasses assign through the two abstract setters. Six local field slots are
 * reserved in the base for values that subclasses observe.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsScreenState;
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsViewModel;
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final SettingsItemView settingsItem1;
    @NonNull
    public final SettingsItemView settingsItem10;
    @NonNull
    public final SettingsItemView settingsItem11;
    @NonNull
    public final SettingsItemView settingsItem12;
    @NonNull
    public final SettingsItemView settingsItem13;
    @NonNull
    public final SettingsItemView settingsItem2;
    @NonNull
    public final SettingsItemView settingsItem3;
    @NonNull
    public final SettingsItemView settingsItem4;
    @NonNull
    public final SettingsItemView settingsItem5;
    @NonNull
    public final SettingsItemView settingsItem6;
    @NonNull
    public final SettingsItemView settingsItem7;
    @NonNull
    public final SettingsItemView settingsItem8;
    @NonNull
    public final SettingsItemView settingsItem9;
    public final SwitchCompat compatSwitchItem;
    public final SwitchCompat compatSwitchItem2;
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Null until a subclass assigns it. Code that reads it must handle null.
     */
    @Nullable
    public SettingsScreenState listener;
    public final Switch switchItem;
    public final ProgressBar progressBar;
    @Nullable
    public SettingsViewModel viewModel;

    /**
     * Settings items are numbered by their position among the item parameters. updateSettingsView
     * becomes settingsItem1, ivrSettingsView 2, kycSettingsItem 3, themeSettingsView 4,
     * changePinSettingsView 5, addNumberSettingsItem 6, accessNumbersSettingsItem 7,
     * dialPadSettingsItem 8, informationSettingsItem 9, aboutSettingsView 10,
     * saveCallLogSettingsItem 11, rateUsSettingsItem 12 and kySettingsItem 13.
     */
    public SettingsBindingBase(DataBindingComponent dataBindingComponent, View rootView, SettingsItemView updateSettingsView, SettingsItemView ivrSettingsView,
                               SettingsItemView kycSettingsItem, SettingsItemView themeSettingsView, SettingsItemView changePinSettingsView, SettingsItemView addNumberSettingsItem,
                               Switch enableCallerNameItem, SettingsItemView accessNumbersSettingsItem, SettingsItemView dialPadSettingsItem, SettingsItemView informationSettingsItem,
                               SettingsItemView aboutSettingsView, LinearLayout containerLayout, SettingsItemView saveCallLogSettingsItem, ProgressBar progressBarView, SettingsItemView rateUsSettingsItem, SettingsItemView kySettingsItem,
                               SwitchCompat enableServiceSwitch, SwitchCompat switchCompat) {
        // Six local field slots let subclasses register observed values under ids 0 to 5.
        super(dataBindingComponent, rootView, 6);
        this.settingsItem1 = updateSettingsView;
        this.settingsItem2 = ivrSettingsView;
        this.settingsItem3 = kycSettingsItem;
        this.settingsItem4 = themeSettingsView;
        this.settingsItem5 = changePinSettingsView;
        this.settingsItem6 = addNumberSettingsItem;
        // The plain Switch argument, enableCallerNameItem, is kept as switchItem.
        this.switchItem = enableCallerNameItem;
        this.settingsItem7 = accessNumbersSettingsItem;
        this.settingsItem8 = dialPadSettingsItem;
        this.settingsItem9 = informationSettingsItem;
        this.settingsItem10 = aboutSettingsView;
        this.containerLayout = containerLayout;
        this.settingsItem11 = saveCallLogSettingsItem;
        this.progressBar = progressBarView;
        this.settingsItem12 = rateUsSettingsItem;
        this.settingsItem13 = kySettingsItem;
        // enableServiceSwitch becomes compatSwitchItem and the last argument becomes
        // compatSwitchItem2, so callers must keep these two in this order.
        this.compatSwitchItem = enableServiceSwitch;
        this.compatSwitchItem2 = switchCompat;
    }

    public abstract void setListener (SettingsScreenState listener);

    public abstract void setViewModel(SettingsViewModel viewmodel);
}
