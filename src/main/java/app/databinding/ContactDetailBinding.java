/*
 * Collects the contact detail screen's views for data binding. These cover call options,
 * notification and mute switches, and the call log and shared media lists with their empty views
 * and progress row. The top call options are held as a nested ContactDetailsTopViewBinding rather
 * than as separate views. Four nullable public fields hold a listener, a view model and two
 * adapters. The three setters are abstract for a subclass to implement, and no code in this class
 * assigns those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker;
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter;

public abstract class ContactDetailBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setDetailListener(@Nullable ContactDetailsMarker detailListener);

    public abstract void setViewModel(@Nullable ContactDetailViewModel viewModel);

    /**
     * The only setter that takes an adapter. It accepts a CallLogDetailsAdapter, while the
     * matching public field is named callLogAdapter.
     */
    public abstract void setCallLogListAdapter(@Nullable CallLogDetailsAdapter callLogListAdapter);



    /**
     * Arguments are matched by position only. Many of them share a type (LinearLayout, TextView,
     * RecyclerView, SwitchCompat), so a swap still compiles but wires the wrong view.
     * callOptions is a binding object rather than a view.
     */
    public ContactDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull LinearLayout videoCallOption,
                                   @NonNull LinearLayout freeCallOption,
                                   @NonNull TextView customNotificationRow,
                                   @NonNull LinearLayout groupsInCommonRow,
                                   @NonNull TextView attachmentCountView,
                                   @NonNull LinearLayout importantMessageRow,
                                   @NonNull TextView ivArrow,
                                   @NonNull LinearLayout audioHeader,
                                   @NonNull NestedScrollView nestedScrollView,
                                   @NonNull TextView callLogEmptyView,
                                   @NonNull TextView sharedMediaEmptyView,
                                   @NonNull LinearLayout paidVideoOption,
                                   @NonNull LinearLayout callLogProgress,
                                   @NonNull RecyclerView callLogList,
                                   @NonNull RecyclerView sharedMediaList,
                                   @NonNull SwitchCompat muteSwitch,
                                   @NonNull SwitchCompat notificationSwitch,
                                   @NonNull TextView primaryActionView,
                                   @NonNull LinearLayout reportOption,
                                   @NonNull ContactDetailsTopViewBinding callOptions,
                                   @NonNull TextView blockView,
                                   @NonNull TextView mediaCountView,
                                   @NonNull TextView fetchActionView,
                                   @NonNull TextView numberView,
                                   @NonNull TextView callCountView,
                                   @NonNull TextView refreshView){

        // The 25 is the number of observable local slots that ViewDataBinding reserves. It is not
        // the number of views passed in.
        super(bindingComponent, root, 25 );

        // views
        this.videoCallOption = videoCallOption;
        this.freeCallOption = freeCallOption;
        this.customNotificationRow = customNotificationRow;
        this.groupsInCommonRow = groupsInCommonRow;
        this.attachmentCountView = attachmentCountView;
        this.importantMessageRow = importantMessageRow;
        this.ivArrow = ivArrow;
        this.audioHeader = audioHeader;
        this.nestedScrollView = nestedScrollView;
        this.callLogEmptyView = callLogEmptyView;
        this.sharedMediaEmptyView = sharedMediaEmptyView;
        this.paidVideoOption = paidVideoOption;
        this.callLogProgress = callLogProgress;
        this.callLogList = callLogList;
        this.sharedMediaList = sharedMediaList;
        this.muteSwitch = muteSwitch;
        this.notificationSwitch = notificationSwitch;
        this.primaryActionView = primaryActionView;
        this.reportOption = reportOption;
        this.blockView = blockView;
        this.mediaCountView = mediaCountView;
        this.fetchActionView = fetchActionView;
        this.numberView = numberView;
        this.callCountView = callCountView;
        this.refreshView = refreshView;
        // callOptions is assigned last although it is the twentieth argument. Each assignment only
        // copies a reference, so the order of these lines has no effect.
        this.callOptions = callOptions;

    }

    @NonNull
    public final LinearLayout videoCallOption;
    @NonNull
    public final LinearLayout freeCallOption;
    @NonNull
    public final TextView customNotificationRow;
    @NonNull
    public final LinearLayout groupsInCommonRow;
    @NonNull
    public final TextView attachmentCountView;
    @NonNull
    public final LinearLayout importantMessageRow;
    @NonNull
    public final TextView ivArrow;
    @NonNull
    public final LinearLayout audioHeader;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView callLogEmptyView;
    @NonNull
    public final TextView sharedMediaEmptyView;
    @NonNull
    public final LinearLayout paidVideoOption;
    @NonNull
    public final LinearLayout callLogProgress;
    @NonNull
    public final RecyclerView callLogList;
    @NonNull
    public final RecyclerView sharedMediaList;
    @NonNull
    public final SwitchCompat muteSwitch;
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final TextView primaryActionView;
    @NonNull
    public final LinearLayout reportOption;
    @NonNull
    public final TextView blockView;
    @NonNull
    public final TextView mediaCountView;
    @NonNull
    public final TextView fetchActionView;
    @NonNull
    public final TextView numberView;
    @NonNull
    public final TextView callCountView;
    @NonNull
    public final TextView refreshView;
    /**
     * The top section's views are reached through this nested binding, not through fields on this
     * class.
     */
    @NonNull
    public final ContactDetailsTopViewBinding callOptions;

    /**
     * No setter declared here takes a SharedMediaAdapter, so this field changes only by direct
     * assignment.
     */
    @Nullable
    public SharedMediaAdapter detailItem;

    @Nullable
    public ContactDetailsMarker detailListener;

    /**
     * Has the same type as the parameter of setCallLogListAdapter and stays null until something
     * assigns it.
     */
    @Nullable
    public CallLogDetailsAdapter callLogAdapter;

    @Nullable
    public ContactDetailViewModel viewModel;
}
