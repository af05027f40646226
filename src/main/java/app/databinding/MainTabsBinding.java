/*
 * Binding for a tab header with three tab containers, labels, badges and a ViewPager2. The views
 * it receives go to MainTabsBase, and since it has no bindable variables its rebind cycle only
 * toggles one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

public final class MainTabsBinding extends MainTabsBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps eleven view ids to binding slots 1 through 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.allAndAppWithTextButtonLayout, 1);
        sViewsWithIds.put(ViewIds.allContainer, 2);
        sViewsWithIds.put(ViewIds.tvAll, 3);
        sViewsWithIds.put(ViewIds.tvTabBadgeIM, 4);
        sViewsWithIds.put(ViewIds.buddyContainer, 5);
        sViewsWithIds.put(ViewIds.tvApp, 6);
        sViewsWithIds.put(ViewIds.tvTabBadgeSMS, 7);
        sViewsWithIds.put(ViewIds.favContainer, 8);
        sViewsWithIds.put(ViewIds.tvFav, 9);
        sViewsWithIds.put(ViewIds.tvTabBadgeFav, 10);
        sViewsWithIds.put(ViewIds.contactListViewPager, 11);
    }

    public long dirtyFlags;

    public MainTabsBinding(DataBindingComponent bindingComponent, View root, LinearLayout allAndAppWithTextButtonLayout,
            LinearLayout allContainer, LinearLayout buddyContainer, ViewPager2 contactListViewPager,
            LinearLayout favContainer, TextView tvAll, TextView tvApp) {
        // Only seven of the views named in the id table are passed up; the three badge views and
        // tvFav are not.
        super(bindingComponent, root, allAndAppWithTextButtonLayout
                ,  allContainer
                ,  buddyContainer
                ,  contactListViewPager
                ,  favContainer
                ,  tvAll
                ,  tvApp);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses, and it means a full refresh.
            dirtyFlags = 0x1L;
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
        // Claims every variable id as handled even though none is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on a variable, so binding consists only of clearing the pending bit.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
