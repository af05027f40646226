/*
 * Wires the storage-and-data settings screen to its handler. The constructor maps the view tree
 * into a 27-slot array, hands eight views to StorageSettingsBinding and creates one listener per
 * interactive view, each tagged with a source number. invalidateAll sets bit 0x4, and the next
 * executeBindings attaches those listeners. Clicks come back through _internalCallbackOnClick and
 * switch toggles through onCheckedChanged; both act only once a handler has been set through
 * setHandler. They use it to open the manage-storage screen, show an auto-download dialog, or save
 * and publish the switch state.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.CheckedCallbackListener;
import app.callback.CheckedListener;
import app.callback.ClickCallbackListener;
import app.callback.ClickHandler;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageAndDataActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageAndDataViewModel;
import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageDataCallback;
import com.elvalio.logger.Timber;

public final class StorageAndDataBinding extends StorageSettingsBinding implements ClickCallbackListener, CheckedCallbackListener  {

    /**
     * Slots 7 to 26 come from this id table. The lower slots, read below as the root, the views
     * handed to the base class and the app bar view, are not listed.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.imageViewForStorage, 7);
        indexMap.put(ViewIds.tvManageStorage, 8);
        indexMap.put(ViewIds.tvShowStorageUSage, 9);
        indexMap.put(ViewIds.layout_network_usage, 10);
        indexMap.put(ViewIds.imageView, 11);
        indexMap.put(ViewIds.textView1, 12);
        indexMap.put(ViewIds.textView2, 13);
        indexMap.put(ViewIds.layout_less_data, 14);
        indexMap.put(ViewIds.switch_use_less_data, 15);
        indexMap.put(ViewIds.layout_proxy, 16);
        indexMap.put(ViewIds.layout_media_upload, 17);
        indexMap.put(ViewIds.section_media_auto_download, 18);
        indexMap.put(ViewIds.text_media_auto_download_title, 19);
        indexMap.put(ViewIds.text_media_auto_download_note, 20);
        indexMap.put(ViewIds.text_auto_download_mobile_label, 21);
        indexMap.put(ViewIds.text_auto_download_mobile_value, 22);
        indexMap.put(ViewIds.text_auto_download_wifi_label, 23);
        indexMap.put(ViewIds.text_auto_download_wifi_value, 24);
        indexMap.put(ViewIds.text_auto_download_roaming_label, 25);
        indexMap.put(ViewIds.text_auto_download_roaming_value, 26);
    }

    /**
     * Each listener is built once in the constructor and reused on every bind; its number is the
     * source id that the click or checked callback switches on.
     */
    public final ClickHandler mcallback42;
    public final ClickHandler mcallback41;
    public final ClickHandler mcallback44;

    public final CheckedListener mcallback45;
    public final ClickHandler mcallback43;

    /**
     * Becomes -1 once the super constructor returns, then 0x4 through the constructor's
     * invalidateAll. setHandler adds bit 0x1, while 0x4 is the only bit executeBindings acts on.
     */
    public long dirtyFlags = -1L;

    public StorageAndDataBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 27, null, indexMap));
    }

    private StorageAndDataBinding(View root, Object[] bindings) {
        // The casts follow StorageSettingsBinding's parameter order: slots 3, 5, 4, 1, 2, 22, 24
        // and 26. A view of a different type at any of those ids makes the constructor throw
        // ClassCastException.
        super(null, root, (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4],
                (RelativeLayout) bindings[1], (Switch) bindings[2], (TextView) bindings[22], (TextView) bindings[24],
                (TextView) bindings[26]);
        ImageView imageView = (ImageView) bindings[11];
        ImageView imageViewForStorage = (ImageView) bindings[7];
        LinearLayout itemLlClearCache = (LinearLayout) bindings[3];
        LinearLayout itemLlRestore = (LinearLayout) bindings[5];
        LinearLayout itemLlTakeBackup = (LinearLayout) bindings[4];
        LinearLayout layoutLessData = (LinearLayout) bindings[14];
        RelativeLayout layoutMediaAutoDownload = (RelativeLayout) bindings[1];
        LinearLayout layoutMediaUpload = (LinearLayout) bindings[17];
        RelativeLayout layoutNetworkUsage = (RelativeLayout) bindings[10];
        LinearLayout layoutProxy = (LinearLayout) bindings[16];
        LinearLayout sectionMediaAutoDownload = (LinearLayout) bindings[18];
        Switch switchMediaAutoDownload = (Switch) bindings[2];
        Switch switchUseLessData = (Switch) bindings[15];
        TextView textAutoDownloadMobileLabel = (TextView) bindings[21];
        TextView textAutoDownloadMobileValue = (TextView) bindings[22];
        TextView textAutoDownloadRoamingLabel = (TextView) bindings[25];
        TextView textAutoDownloadRoamingValue = (TextView) bindings[26];
        TextView textAutoDownloadWifiLabel = (TextView) bindings[23];
        TextView textAutoDownloadWifiValue = (TextView) bindings[24];
        TextView textMediaAutoDownloadNote = (TextView) bindings[20];
        TextView textMediaAutoDownloadTitle = (TextView) bindings[19];
        TextView textView1 = (TextView) bindings[12];
        TextView textView2 = (TextView) bindings[13];
        TextView tvManageStorage = (TextView) bindings[8];
        TextView tvShowStorageUSage = (TextView) bindings[9];
        // Clearing the plain tags on the base-class views and the root removes the markers used
        // while mapping; setRootTag then records this binding on the root.
        this.clearCacheItem.setTag(null);
        this.restoreItem.setTag(null);
        this.backupItem.setTag(null);
        this.autoSyncRow.setTag(null);
        Object temp;
        // The app bar slot can be null, in which case binding it is skipped.
        temp = bindings[6];
        if (temp != null) {
            AppBarLayoutBinding.bind((View) temp);
        }
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.autoSyncSwitch.setTag(null);
        setRootTag(root);
        mcallback41 = new ClickHandler(this, 1);
        mcallback44 = new ClickHandler(this, 5);
        mcallback43 = new ClickHandler(this, 3);
        mcallback45 = new CheckedListener(this, 2);
        mcallback42 = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and resetting them under the lock keeps a bit set concurrently by
            // setHandler from being lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x4 attaches the listeners, so setHandler's bit 0x1 alone rebinds nothing. That
        // is enough because the listeners read settingsHandler when each event arrives. Traced:
        // autoSyncRow gets id 1 (manage storage), backupItem gets 3 (data), clearCacheItem gets 4
        // (wifi), restoreItem gets 5 (roaming), and autoSyncSwitch gets the checked listener with
        // id 2.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backupItem.setOnClickListener(mcallback43);
            this.restoreItem.setOnClickListener(mcallback44);
            this.clearCacheItem.setOnClickListener(mcallback42);
            this.autoSyncRow.setOnClickListener(mcallback41);
            this.autoSyncSwitch.setOnCheckedChangeListener(mcallback45);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read into a local once, so the null check and the casts see the same handler; with no
        // handler the click is ignored.
        StorageDataCallback handler = this.settingsHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    // The handler must be a StorageAndDataActivity, or these casts throw
                    // ClassCastException. Ids with no case fall through and do nothing.
                    Context context = (StorageAndDataActivity) handler;
                    context.startActivity(new Intent(context, ManageStorageActivity.class));
                    break;
                }
                case 3: {
                    StorageAndDataActivity activity = (StorageAndDataActivity) handler;
                    Timber.Forest.log("checking click");
                    // Ids 3, 4 and 5 differ only in the string passed to the dialog: data, wifi
                    // and roaming.
                    activity.showAutoDownloadDialog("data");
                    break;
                }
                case 4: {
                    ((StorageAndDataActivity) handler).showAutoDownloadDialog("wifi");
                    break;
                }
                case 5: {
                    ((StorageAndDataActivity) handler).showAutoDownloadDialog("roaming");
                    break;
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, boolean flag) {
        // The saved state comes from autoSyncSwitch.isChecked() rather than from the sourceId and
        // flag arguments, so the preference and the view model receive the same value.
        StorageDataCallback handler = this.settingsHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
                StorageAndDataActivity activity = (StorageAndDataActivity) handler;
                Timber.Forest.log(com.google.android.gms.internal.mlkit_vision_face.a_2.m("checking return value ischeck ",
                        autoSyncSwitch.isChecked()));
                // The preference is written first, then DataUtil.setAutoDownloadEnableOrNot runs,
                // and only after both is the view model updated.
                PreferenceDataManager.setIsMediaAutoDownLoadEnable(autoSyncSwitch.isChecked());
                DataUtil.setAutoDownloadEnableOrNot();
                StorageAndDataViewModel viewModel = activity.getViewModel();
                // With no view model, the preference is still saved but no LiveData is updated.
                if (viewModel != null) {
                    // The value held by isAutoDownloadEnabled() is cast to a MutableLiveData that
                    // receives the new state. LiveData.setValue must run on the main thread, which
                    // is where checked-change callbacks arrive.
                    boolean checked = autoSyncSwitch.isChecked();
                    ((androidx.lifecycle.MutableLiveData) viewModel.isAutoDownloadEnabled().getValue()).setValue(checked);
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object view) {
        // Id 36 stores the handler through setHandler. Id 47 only checks that the value is a
        // StorageAndDataViewModel and keeps nothing. Other ids return false, so the caller knows
        // the variable is not part of this layout.
        if (36 == variableId) {
            setHandler((StorageDataCallback) view);
        }
        else if (47 == variableId) {
            view = (StorageAndDataViewModel) view;
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object view, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setHandler(final StorageDataCallback handler) {
                // The new handler applies to the very next click or toggle, since the listeners
                // read this field on each event. notifyPropertyChanged(36) uses the same id that
                // setVariable accepts for it.
                this.settingsHandler = handler;
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
    }
}
