/*
 * Declares the binding shape for a list of scheduled roaming entries, with a RecyclerView, an
 * empty-state view and a button. The three setters are abstract and match field types rather than
 * field names. setListener takes the ScheduleRoamingAdapter type held by viewModel,
 * setItemListener takes the RoamingScheduleItem type held by listener, and setViewModel takes the
 * ScheduleRoamingListViewModel type held by scheduleListener.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingScheduleItem;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class RoamingScheduleListBinding extends ViewDataBinding {
    public final Button button;
    public final EmptyView emptyView;
    public RoamingScheduleItem listener;
    public final RecyclerView recyclerView;
    public ScheduleRoamingListViewModel scheduleListener;
    public ScheduleRoamingAdapter viewModel;

    public RoamingScheduleListBinding(final DataBindingComponent component, final View root, final Button button, final EmptyView emptyView, final RecyclerView recyclerView) {
        // Reserves one observable local field slot.
        super(component, root, 1);
        this.button = button;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }


    public abstract void setListener(final ScheduleRoamingAdapter p0);

    public abstract void setItemListener(final RoamingScheduleItem p0);

    public abstract void setViewModel(final ScheduleRoamingListViewModel p0);
}
