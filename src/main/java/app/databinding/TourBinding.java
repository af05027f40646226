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
import com.elvalio.itelmobiledialer.ui.feature.tour.TourItem;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourPageListener;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourSlideModel;

/**
 * Abstract binding for the tour screen. A concrete subclass implements the three setters.
 */
public abstract class TourBinding extends ViewDataBinding {

    @NonNull public final MaterialButton nextButton;
    @NonNull public final RecyclerView slideList;
    @NonNull public final ViewPager pager;
    @NonNull public final TextView skipText;

    public TourSlideModel tourModel;
    public TourItem tourItem;
    public TourPageListener pageListener;

    public TourBinding(DataBindingComponent component, View root, MaterialButton btn, RecyclerView list, TextView skip, ViewPager viewPager) {
        // No local-field slots, so this class registers nothing observable itself.
        super(component, root, 0);
        this.nextButton = btn;
        this.slideList = list;
        this.skipText = skip;
        // Constructor order differs from field order: skip comes before viewPager.
        this.pager = viewPager;
    }

    public abstract void setTourSlide(@Nullable TourSlideModel viewModel);
    /**
     * setTourModel takes a TourItem; the TourSlideModel goes through setTourSlide.
     */
    public abstract void setTourModel(@Nullable TourItem adapter);
    public abstract void setPageListener(@Nullable TourPageListener listener);
}
