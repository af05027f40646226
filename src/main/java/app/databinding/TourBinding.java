/*
 * Declares the views of a paged tour layout and three nullable holders with getters, leaving the
 * binding logic and the setters to a concrete subclass. It tracks no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourIndicatorAdapter;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourNavigator;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourPagerAdapter;

public abstract class TourBinding extends ViewDataBinding {

    @NonNull public final MaterialButton btnContinue;
    /** The page indicator list. */
    @NonNull public final RecyclerView pager;
    @NonNull public final TextView skipText;
    /** The pages themselves. */
    @NonNull public final ViewPager pagerTour;

    /**
     * Field names do not follow their types: mTourSlide holds a TourNavigator, mTourModel a
     * TourPagerAdapter and mPageListener a TourIndicatorAdapter. Each is null until assigned, and
     * its getter returns it as is.
     */
    protected TourNavigator mTourSlide;
    protected TourPagerAdapter mTourModel;
    protected TourIndicatorAdapter mPageListener;

    public TourBinding(DataBindingComponent component, View root, MaterialButton btn, RecyclerView list, TextView skip, ViewPager viewPager) {
        super(component, root, 0);
        this.btnContinue = btn;
        this.pager = list;
        this.skipText = skip;
        this.pagerTour = viewPager;
    }

    @Nullable
    public TourNavigator getTourSlide() {
        return mTourSlide;
    }

    @Nullable
    public TourPagerAdapter getTourModel() {
        return mTourModel;
    }

    @Nullable
    public TourIndicatorAdapter getPageListener() {
        return mPageListener;
    }

    public abstract void setTourSlide(@Nullable TourNavigator tourSlide);
    public abstract void setTourModel(@Nullable TourPagerAdapter tourModel);
    public abstract void setPageListener(@Nullable TourIndicatorAdapter pageListener);
}
