/*
 * Binds a screen with a title, subtitle, navigation options and three included task rows. The
 * static block registers the three includes under slot 1 at slots 5 to 7, and maps the logo, nav
 * options and page number to slots 8 to 10. setItemHandler and setItemData set bits 0x1 and 0x2,
 * and invalidateAll sets 0x4 and invalidates the rows. executeBindings fills the rows from
 * resources on a full rebind, sets the subtitle's enabled state from the data, then runs each
 * row's bindings. Clicks reach the handler by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.items.ItemData;
import app.items.ItemHandler;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import androidx.appcompat.content.res.AppCompatResources;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity;

public final class ItemBindingImpl extends ItemBinding implements callbacks.OnClickListener2 {

    //mDirtyFlags
    public long dirtyFlags = -1L;

    //views
    public final ImageTextBinding firstTaskItem;
    public final ImageTextBinding secondTaskItem;
    public final ImageTextBinding thirdTaskItem;

    //sViewsWithIds
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the logo, nav_options and page_number ids to slots 8, 9 and 10 of the 11-slot array.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Source id 2; set on titleText, and on click it opens ScanNIDActivity through the handler's
     * navigator.
     */
    public final callbacks.ClickCallbackDelegate scanNidCallback;
    /**
     * Source id 1; set on subtitleText, and on click it calls handleClick on the handler.
     */
    public final callbacks.ClickCallbackDelegate takePhotoCallback;

    static{
        // All three includes use the same layout; their tags and layout ids line up by position
        // with slots 5, 6 and 7.
        String[] includes = new String[] {"nid_task_layout", "nid_task_layout", "nid_task_layout"};
        int[] layoutIds = new int[] {LayoutRes.nid_task_layout, LayoutRes.nid_task_layout, LayoutRes.nid_task_layout};

        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // Index 1 is the tasks layout that contains the includes.
        includedLayouts.setIncludes(1, includes, new int[] {5, 6, 7}, layoutIds);

        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.logo, 8);
        viewIdMap.put(ViewIds.nav_options, 9);
        viewIdMap.put(ViewIds.page_number, 10);
    }

    public ItemBindingImpl(View rootView) {
        // 11 slots: 0 is the root, 1 the tasks layout, 2 and 3 text views, 4 the app bar include,
        // 5 to 7 the task rows, and 8 to 10 come from viewIdMap.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, includedLayouts, viewIdMap));
    }

    private ItemBindingImpl(View rootView, Object[] varBindings) {
        super(rootView, (LinearLayout) varBindings[9], (TextView) varBindings[3], (TextView) varBindings[2], null);

        //set views
        AppCompatImageView logo = (AppCompatImageView) varBindings[8];
        TextView pageNumberText = (TextView) varBindings[10];

        // Slot 4 is null when the include is not found, so the app bar is bound only when present.
        Object includedView = varBindings[4];
        if (includedView != null) {
            AppBarLayoutBinding.bind((View) includedView);
        }

        LinearLayout root = (LinearLayout) varBindings[0];
        LinearLayout tasks = (LinearLayout) varBindings[1];
        root.setTag(null);
        tasks.setTag(null);

        // Each slot must hold an ImageTextBinding or the cast throws; setContainedBinding links
        // each row binding to this one.
        setContainedBinding(firstTaskItem = (ImageTextBinding) varBindings[5]);
        setContainedBinding(secondTaskItem = (ImageTextBinding) varBindings[6]);
        setContainedBinding(thirdTaskItem = (ImageTextBinding) varBindings[7]);

        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(rootView);

        // Both delegates are built before invalidateAll so the first full rebind can attach them.
        scanNidCallback = new callbacks.ClickCallbackDelegate(this, 2);
        takePhotoCallback = new callbacks.ClickCallbackDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Row bindings are checked too, so a pending change in any task row counts as pending
        // here.
        if (firstTaskItem.hasPendingBindings()) {
            return true;
        }
        if (secondTaskItem.hasPendingBindings()) {
            return true;
        }
        if (thirdTaskItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The rows are invalidated so the next pass refreshes them as well; this relies on the
        // three row fields being assigned before the constructor calls invalidateAll.
        firstTaskItem.invalidateAll();
        secondTaskItem.invalidateAll();
        thirdTaskItem.invalidateAll();
        requestRebind();
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each task row so the rows' bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstTaskItem.setLifecycleOwner(lifecycleOwner);
        secondTaskItem.setLifecycleOwner(lifecycleOwner);
        thirdTaskItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36 goes to the handler and 47 to the data; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (36 == variableId) {
            setItemHandler((ItemHandler) variable);
        }else if (47 == variableId) {
            setItemData((ItemData) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItemHandler(ItemHandler Handler) {
        this.itemHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setItemData(ItemData data) {
        this.itemData = data;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean enabled = false;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemData data = this.itemData;

        // enabled is read on a data change or a full rebind; with no data it stays false.
        if ((dirtyFlags & (0x2 |  0x4)) != 0) {
            if (data != null) {
                enabled = data.enabled;
            }
        }
        // The task titles, subtitles, icons and click listeners do not depend on variables, so
        // they are applied only on a full rebind, bit 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstTaskItem.setShowIcon(true);
            this.firstTaskItem.setSubtitle(getRoot().getResources().getString(StringRes.nid_task_1));
            this.firstTaskItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.nid_task_logo_1));
            this.firstTaskItem.setTitle(getRoot().getResources().getString(StringRes.take_photo_reg));

            this.secondTaskItem.setShowIcon(true);
            this.secondTaskItem.setSubtitle(getRoot().getResources().getString(StringRes.nid_task_2));
            this.secondTaskItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.nid_task_logo_2));
            this.secondTaskItem.setTitle(getRoot().getResources().getString(StringRes.info_reg));

            this.thirdTaskItem.setShowIcon(true);
            this.thirdTaskItem.setSubtitle(getRoot().getResources().getString(StringRes.nid_task_3));
            this.thirdTaskItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.nid_task_logo_3));
            this.thirdTaskItem.setTitle(getRoot().getResources().getString(StringRes.selfie_reg));

            this.titleText.setOnClickListener(this.scanNidCallback);
            this.subtitleText.setOnClickListener(this.takePhotoCallback);
        }
        // Example: setItemData sets 0x2, and 0x2 & 0x6 is non-zero, so subtitleText takes the new
        // enabled value.
        if ((dirtyFlags & 0x6L) != 0) {
            android.widget.TextView androidWidgetTextViewAndroidEnabled3 = (android.widget.TextView) this.subtitleText;
            androidWidgetTextViewAndroidEnabled3.setEnabled(enabled);
        }

        // The rows' bindings run after their setters above, so the new values reach their views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(firstTaskItem);
        ViewDataBinding.executeBindingsOn(secondTaskItem);
        ViewDataBinding.executeBindingsOn(thirdTaskItem);

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {

        ItemHandler Handler = this.itemHandler;

        // Source 2 comes from the title and source 1 from the subtitle; with no handler, either
        // click is ignored.
        switch (sourceId) {
            case 2: {

                if (Handler != null) {
                    Handler.navigator.startSpecificActivity(ScanNIDActivity.class, false);
                }
                return;

            }
            case 1: {

                if (Handler != null) {
                    Handler.handleClick();
                }
                return;

            }
        }

    }

}
