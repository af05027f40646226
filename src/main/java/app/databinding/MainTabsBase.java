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
    public final LinearLayout tabLayout;
    public final LinearLayout allTab;
    public final LinearLayout appTab;
    public final ViewPager2 viewPager;
    public final LinearLayout favoriteTab;
    public final TextView allTabTitle;
    public final TextView appTabTitle;

    protected MainTabsBase(DataBindingComponent bindingComponent, View root, LinearLayout allAndAppWithTextButtonLayout, LinearLayout allContainer, LinearLayout buddyContainer, ViewPager2 contactListViewPager, LinearLayout favContainer, TextView tvAll, TextView tvApp) {
        super(bindingComponent, root, 0);
        this.tabLayout = allAndAppWithTextButtonLayout;
        this.allTab = allContainer;
        this.appTab = buddyContainer;
        this.viewPager = contactListViewPager;
        this.favoriteTab = favContainer;
        this.allTabTitle = tvAll;
        this.appTabTitle = tvApp;
    }
}
