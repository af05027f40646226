/*
 * Binds the notification settings screen: the views pulled from the layout are passed to
 * TileDataSource, and two variables, a handler and an enabled state, drive it. A full refresh
 * wires ten listeners, each created once in the constructor with its own source id. Every later
 * event comes back through _internalCallbackOnClick or _internalCallbackOnCheckedChanged, keyed by
 * that id. Those dispatchers read the current handler when the event arrives, cast it to
 * NotificationSettingsActivity, and act on its notification parameters, dialogs and switches. The
 * enabled state only controls whether the call card is shown.
 */
package app.databinding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;
import callback.CheckedChangeListener;
import callback.ClickCallback;
import channels.ChannelUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable;
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import app.notification.NotificationChannelManager;
import notificationsettings.NotificationHandler;
import notificationsettings.NotificationSettingsHelper;
import notificationsettings.OptionSelectListener;
import notificationsettings.ResetCancelListener;
import app.res.ArrayIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import app.dialer.tasks.TaskRunnable2;

public final class NotificationSettingsBinding extends TileDataSource implements ClickCallback.Listener, CheckedChangeListener.Listener {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps fifteen view ids to slots 13 through 27 of the 28-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 13);
        sViewsWithIds.put(ViewIds.custom_notification_change_setting_view, 14);
        sViewsWithIds.put(ViewIds.tvNotificationTone, 15);
        sViewsWithIds.put(ViewIds.notification_vibrate, 16);
        sViewsWithIds.put(ViewIds.tvVibrateTypeForChat, 17);
        sViewsWithIds.put(ViewIds.tvPopupNotificationType, 18);
        sViewsWithIds.put(ViewIds.groupNotificationLayout, 19);
        sViewsWithIds.put(ViewIds.tvVibrateTypeForChatGroup, 20);
        sViewsWithIds.put(ViewIds.llCallNotification, 21);
        sViewsWithIds.put(ViewIds.sound_text3, 22);
        sViewsWithIds.put(ViewIds.tvRingTone, 23);
        sViewsWithIds.put(ViewIds.ring_tone, 24);
        sViewsWithIds.put(ViewIds.tvVibrateTypeForCall, 25);
        sViewsWithIds.put(ViewIds.disable_mask, 26);
        sViewsWithIds.put(ViewIds.tv_reset_notification, 27);
    }

    /**
     * Dirty bits are 0x1 handler, 0x2 enabled state and 0x4 full refresh. The initial all-ones
     * value is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    /**
     * The second constructor argument of each callback is the source id it reports, and it does
     * not match the field's suffix; for example, mCallback21 reports 9.
     */
    public final ClickCallback mCallback21;
    public final CheckedChangeListener mCallback15;
    public final CheckedChangeListener mCallback13;
    public final ClickCallback mCallback7;
    public final CheckedChangeListener mCallback1;
    public final ClickCallback mCallback20;
    public final ClickCallback mCallback18;
    public final ClickCallback mCallback16;
    public final ClickCallback mCallback8;
    public final CheckedChangeListener mCallback14;

    public NotificationSettingsBinding(View root) {
        // mapBindings fills 28 slots, fifteen of which come from sViewsWithIds.
        this(null, root, ViewDataBinding.mapBindings(null, root, 28, null, sViewsWithIds));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices decide which view becomes which base field, so reordering these
        // arguments would hand the base class the wrong views.
        super(bindingComponent, root
                ,  (LinearLayout) bindings[9]
                ,  (CardView) bindings[1]
                ,  (CardView) bindings[11]
                ,  (LinearLayout) bindings[21]
                ,  (LinearLayout) bindings[4]
                ,  (LinearLayout) bindings[7]
                ,  (LinearLayout) bindings[5]
                ,  (LinearLayout) bindings[10]
                ,  (ScrollView) bindings[13]
                ,  (SwitchCompat) bindings[2]
                ,  (SwitchCompat) bindings[8]
                ,  (SwitchCompat) bindings[6]
                ,  (SwitchCompat) bindings[3]
                ,  (TextView) bindings[15]
                ,  (TextView) bindings[18]
                ,  (TextView) bindings[27]
                ,  (TextView) bindings[23]
                ,  (TextView) bindings[25]
                ,  (TextView) bindings[17]);
        // Clears the tags that mapBindings used to find these views.
        this.toneLayout.setTag(null);
        this.cardCall.setTag(null);
        this.cardReset.setTag(null);
        // included layout
        Object included = bindings[12];
        // Slot 12 holds an included app bar layout, which is bound only when present; the returned
        // binding is not kept.
        if (included != null) {
            AppBarLayoutBinding.bind((View) included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.callNotificationLayout.setTag(null);
        this.messageVibrateLayout.setTag(null);
        this.popupLayout.setTag(null);
        this.popupVibrateLayout.setTag(null);
        this.red.setTag(null);
        this.redCall.setTag(null);
        this.redGroup.setTag(null);
        this.redPopup.setTag(null);
        setRootTag(root);
        // All ten listeners exist before invalidateAll requests the first pass, and that pass is
        // the one that attaches them.
        mCallback21 = new ClickCallback(this, 9);
        mCallback15 = new CheckedChangeListener(this, 7);
        mCallback13 = new CheckedChangeListener(this, 5);
        mCallback7 = new ClickCallback(this, 3);
        mCallback1 = new CheckedChangeListener(this, 1);
        mCallback20 = new ClickCallback(this, 10);
        mCallback18 = new ClickCallback(this, 8);
        mCallback16 = new ClickCallback(this, 6);
        mCallback8 = new ClickCallback(this, 4);
        mCallback14 = new CheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit, so the next pass reattaches every listener and
            // recomputes the card visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 36 is the handler and 26 the enabled state. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (36 == variableId) {
            setHandler((NotificationHandler) variable);
        }
        else if (26 == variableId) {
            setEnabledState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(NotificationHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Only marks the handler dirty. No binding step reads bit 0x1, because the listeners
            // look up the handler when they fire.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setEnabledState(Boolean EnabledState) {
        this.enabledState = EnabledState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and reset under the lock, so a setter that runs during this pass
        // sets fresh bits and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabledState = this.enabledState;
        boolean enabledStateInverse_booleanBoxedNotBooleanBoxedNotEnabledState = false;
        // Computed when the enabled state changes or on a full refresh. A null state unboxes to
        // false, giving !false = true, so the card is shown; TRUE gives false and hides it.
        if ((dirtyFlags & 0x6L) != 0) {
            enabledStateInverse_booleanBoxedNotBooleanBoxedNotEnabledState = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(enabledState));
        }
        // Listeners are attached only on a full refresh; setting the handler or the enabled state
        // never reattaches them.
        if ((dirtyFlags & 0x4L) != 0) {
            // Source ids by view: toneLayout 8, cardReset 10, callNotificationLayout 3,
            // messageVibrateLayout 6, popupLayout 4, popupVibrateLayout 9, red 1, redCall 7,
            // redGroup 5, redPopup 2.
            this.toneLayout.setOnClickListener(mCallback18);
            this.cardReset.setOnClickListener(mCallback20);
            this.callNotificationLayout.setOnClickListener(mCallback7);
            this.messageVibrateLayout.setOnClickListener(mCallback16);
            this.popupLayout.setOnClickListener(mCallback8);
            this.popupVibrateLayout.setOnClickListener(mCallback21);
            this.red.setOnCheckedChangeListener(mCallback1);
            this.redCall.setOnCheckedChangeListener(mCallback15);
            this.redGroup.setOnCheckedChangeListener(mCallback13);
            this.redPopup.setOnCheckedChangeListener(mCallback14);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // cardCall is the only view tied to a variable.
            ViewBindingAdapters.setVisible(this.cardCall, enabledStateInverse_booleanBoxedNotBooleanBoxedNotEnabledState);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Every case does nothing while no handler is set, and throws ClassCastException if the
        // handler is not a NotificationSettingsActivity.
        switch(sourceId) {
            case 3: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    CustomNotificationParam param = activity.notificationParam;
                    int type = IntentFactory.defaultValue;
                    // Source 3 opens the system ringtone picker for notification sounds (type 2).
                    // It preselects the message tone URI from the activity's current parameters,
                    // hides the silent entry and shows the default one, and the pick comes back
                    // with request code 18.
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
                    intent.putExtra("android.intent.extra.ringtone.TITLE", "Select Notification Tone");
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(param.messageRingTone));
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    activity.startActivityForResult(intent, 18);
                }
                break;
            }
            case 4: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    // Sources 4, 6, 8 and 9 refresh notificationParam from
                    // currentNotificationParam before building their dialog.
                    activity.notificationParam = activity.currentNotificationParam();
                    // The checked row is the inverse of the popup flag: true gives 1 ^ 1 = 0 and
                    // false gives 1 ^ 0 = 1. The choice goes to OptionSelectListener mode 0.
                    activity.getDialogBuilder()
                            .setSingleChoiceItems(ArrayIds.notificationPopupTypes,
                            1 ^ (activity.notificationParam.popUpNotification ? 1 : 0), new OptionSelectListener(activity, 0))
                            .setNegativeButton(StringRes.cancel, null).setTitle(StringRes.popup_notification).show();
                }
                break;
            }
            case 6: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    activity.notificationParam = activity.currentNotificationParam();
                    // The message vibration mode is used directly as the checked row index, and
                    // the choice goes to listener mode 2; the call vibration dialog under source 9
                    // uses mode 1.
                    activity.getDialogBuilder()
                            .setSingleChoiceItems(ArrayIds.notificationVibrateTypes, activity.notificationParam.messageVibrationMode,
                            new OptionSelectListener(activity, 2)).setNegativeButton(StringRes.cancel, null)
                            .setTitle(StringRes.vibration).show();
                }
                break;
            }
            case 8: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    activity.notificationParam = activity.currentNotificationParam();
                    // With an empty toneMap, the ringtone picker is launched at once with request
                    // code 12, and this break leaves the whole switch, so no list dialog appears.
                    if (activity.toneMap.keySet().size() == 0) {
                        activity.startActivityForResult(IntentFactory.createRingtonePickerIntent(activity.notificationParam), 12);
                        break;
                    }
                    // Otherwise a plain item list, with no checked row and no cancel button, goes
                    // to listener mode 4.
                    activity.getDialogBuilder()
                            .setItems(ArrayIds.notificationRingtoneSelectionTypes, new OptionSelectListener(activity, 4)).show();
                }
                break;
            }
            case 9: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    activity.notificationParam = activity.currentNotificationParam();
                    activity.getDialogBuilder()
                            .setSingleChoiceItems(ArrayIds.notificationVibrateTypes, activity.notificationParam.callVibrationMode,
                            new OptionSelectListener(activity, 1)).setNegativeButton(StringRes.cancel, null)
                            .setTitle(StringRes.vibration).show();
                }
                break;
            }
            case 10: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    // When confirmation is skipped, the reset runs at once. Otherwise Yes triggers
                    // listener mode 3 and No goes to ResetCancelListener.
                    if (activity.skipResetConfirmation) {
                        activity.resetNotificationSettings();
                        break;
                    }
                    activity.getDialogBuilder().setTitle(activity.getString(StringRes.confirm_title))
                            .setMessage(activity.getString(StringRes.notification_reset_alert))
                            .setPositiveButton(activity.getString(StringRes.yes), new OptionSelectListener(activity, 3))
                            .setNegativeButton(activity.getString(StringRes.no), new ResetCancelListener(0)).create().show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, boolean checked) {
        // Each case reads the switch state from activity.binding rather than from the checked
        // argument.
        switch(sourceId) {
            case 1: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    // Turning on the custom switch reloads the parameters and makes sure
                    // ChannelUtil is initialized. It then queues TaskRunnable2 on Executor with
                    // the conversation id, name and parameters before flagging the activity as
                    // enabled.
                    if (activity.binding.red.isChecked()) {
                        CustomNotificationParam param = activity.notificationParam = activity.currentNotificationParam();
                        NotificationChannelManager manager = NotificationChannelManager.instance;
                        String conversationId = activity.conversationId;
                        String conversationName = activity.conversationName;
                        ChannelUtil.ensureInitialized();
                        Executor.ex(new TaskRunnable2(manager, conversationId, param, conversationName));
                        activity.setCustomNotificationEnabled(true);
                    } else {
                        // Turning it off queues a TaskRunnable built from 28, the manager and the
                        // parameters already held, without reloading them first, and then flags
                        // the activity as disabled.
                        NotificationChannelManager manager = NotificationChannelManager.instance;
                        CustomNotificationParam param = activity.notificationParam;
                        Executor.ex(new TaskRunnable(28, manager, param));
                        activity.setCustomNotificationEnabled(false);
                    }
                }
                break;
            }
            // Sources 2, 5 and 7 share one pattern: reload the parameters, copy one switch into
            // one field (popup, group or call sound), and save them through
            // NotificationSettingsHelper.
            case 2: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    (activity.notificationParam = activity.currentNotificationParam()).popUpNotification = activity.binding.redPopup.isChecked();
                    NotificationSettingsHelper.save(activity.notificationParam);
                }
                break;
            }
            case 5: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    (activity.notificationParam = activity.currentNotificationParam()).isGroupNotificationEnabled = activity.binding.redGroup.isChecked();
                    NotificationSettingsHelper.save(activity.notificationParam);
                }
                break;
            }
            case 7: {
                NotificationHandler handler = this.handler;
                if (handler != null) {
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) handler;
                    (activity.notificationParam = activity.currentNotificationParam()).isCallSoundEnable = activity.binding.redCall.isChecked();
                    NotificationSettingsHelper.save(activity.notificationParam);
                }
                break;
            }
            default:
                break;
        }
    }
}
