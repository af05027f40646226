package app.databinding;

import notificationsettings.NotificationHandler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the notification settings screen: the call and message cards with their switches, the tone, vibration and popup rows with their current values, and the reset card.
 */
public abstract class TileDataSource extends ViewDataBinding {
    public final LinearLayout callNotificationLayout;
    public final CardView cardCall;
    public final CardView cardReset;
    public final LinearLayout llCallNotification;
    public final LinearLayout messageVibrateLayout;
    public final LinearLayout popupLayout;
    public final LinearLayout popupVibrateLayout;
    public final LinearLayout toneLayout;
    public final ScrollView scrollView;
    public final SwitchCompat red;
    public final SwitchCompat redCall;
    public final SwitchCompat redGroup;
    public final SwitchCompat redPopup;
    public final TextView tvNotificationTone;
    public final TextView tvPopupNotificationType;
    public final TextView tvResetNotification;
    public final TextView tvRingTone;
    public final TextView tvVibrateTypeForCall;
    public final TextView tvVibrateTypeForChat;

    /** The screen that takes every click and switch change (variable 36). */
    public NotificationHandler handler;
    /** Whether the screen is for a group; the call card shows only when it is not (variable 26). */
    public Boolean enabledState;

    public abstract void setHandler(NotificationHandler handler);

    public abstract void setEnabledState(Boolean enabledState);

    protected TileDataSource(DataBindingComponent bindingComponent, View root, LinearLayout callNotificationLayout, CardView cardCall, CardView cardReset, LinearLayout llCallNotification, LinearLayout messageVibrateLayout, LinearLayout popupLayout, LinearLayout popupVibrateLayout, LinearLayout toneLayout, ScrollView scrollView, SwitchCompat red, SwitchCompat redCall, SwitchCompat redGroup, SwitchCompat redPopup, TextView tvNotificationTone, TextView tvPopupNotificationType, TextView tvResetNotification, TextView tvRingTone, TextView tvVibrateTypeForCall, TextView tvVibrateTypeForChat) {
        super(bindingComponent, root, 0);
        this.callNotificationLayout = callNotificationLayout;
        this.cardCall = cardCall;
        this.cardReset = cardReset;
        this.llCallNotification = llCallNotification;
        this.messageVibrateLayout = messageVibrateLayout;
        this.popupLayout = popupLayout;
        this.popupVibrateLayout = popupVibrateLayout;
        this.toneLayout = toneLayout;
        this.scrollView = scrollView;
        this.red = red;
        this.redCall = redCall;
        this.redGroup = redGroup;
        this.redPopup = redPopup;
        this.tvNotificationTone = tvNotificationTone;
        this.tvPopupNotificationType = tvPopupNotificationType;
        this.tvResetNotification = tvResetNotification;
        this.tvRingTone = tvRingTone;
        this.tvVibrateTypeForCall = tvVibrateTypeForCall;
        this.tvVibrateTypeForChat = tvVibrateTypeForChat;
    }
}
