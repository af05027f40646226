/*
 * Base binding for the storage and data settings screen. It stores the backup, restore and
 * clear-cache rows, the auto-sync row and switch, and three text views for storage, cache and data
 * usage. setHandler is left to a subclass, and settingsHandler is the public field available for
 * the callback.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageDataCallback;

public abstract class StorageSettingsBinding extends ViewDataBinding {

    public final LinearLayout backupItem;
    public final LinearLayout restoreItem;
    public final LinearLayout clearCacheItem;
    public final RelativeLayout autoSyncRow;
    public final Switch autoSyncSwitch;
    public final TextView storageUsedText;
    public final TextView cacheSizeText;
    public final TextView dataUsageText;

    public StorageSettingsBinding(DataBindingComponent bindingComponent, View rootView, LinearLayout backupItem,
                                      LinearLayout restoreItem, LinearLayout clearCacheItem,
                                      RelativeLayout autoSyncRow, Switch autoSyncSwitch,
                                      TextView storageUsedText, TextView cacheSizeText, TextView dataUsageText) {
        // A local field count of 0 means this binding has no slots for observed fields.
        super(bindingComponent, rootView, 0);
        this.backupItem = backupItem;
        this.restoreItem = restoreItem;
        this.clearCacheItem = clearCacheItem;
        this.autoSyncRow = autoSyncRow;
        this.autoSyncSwitch = autoSyncSwitch;
        this.storageUsedText = storageUsedText;
        this.cacheSizeText = cacheSizeText;
        this.dataUsageText = dataUsageText;
    }

    /**
     * Implementations receive the screen's StorageDataCallback here.
     */
    public abstract void setHandler(StorageDataCallback handler);

    /**
     * Null until assigned; public, so it can be read and replaced without a getter.
     */
    public StorageDataCallback settingsHandler;
}
