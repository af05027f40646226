package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The tabs of the contact list: the all, app and favourite tab containers with their titles, and the pager that shows the chosen tab.
 */
public abstract class MainTabsBase extends ViewDataBinding {
    public final LinearLayout allAndAppWithTextButtonLayout;
    public final LinearLayout allContainer;
    public final LinearLayout buddyContainer;
    public final ViewPager2 contactListViewPager;
    public final LinearLayout favContainer;
    public final TextView tvAll;
    public final TextView tvApp;

    protected MainTabsBase(DataBindingComponent bindingComponent, View root, LinearLayout allAndAppWithTextButtonLayout, LinearLayout allContainer, LinearLayout buddyContainer, ViewPager2 contactListViewPager, LinearLayout favContainer, TextView tvAll, TextView tvApp) {
        super(bindingComponent, root, 0);
        this.allAndAppWithTextButtonLayout = allAndAppWithTextButtonLayout;
        this.allContainer = allContainer;
        this.buddyContainer = buddyContainer;
        this.contactListViewPager = contactListViewPager;
        this.favContainer = favContainer;
        this.tvAll = tvAll;
        this.tvApp = tvApp;
    }
}
