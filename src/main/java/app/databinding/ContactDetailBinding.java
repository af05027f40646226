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

/**
 * Abstract base binding for the contact detail layout. It holds the view references, a nested
 * binding and the bound variables.
 */
public abstract class ContactDetailBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setDetailListener(@Nullable ContactDetailsMarker detailListener);

    public abstract void setViewModel(@Nullable ContactDetailViewModel viewModel);

    public abstract void setCallLogListAdapter(@Nullable CallLogDetailsAdapter callLogListAdapter);



    /**
     * Arguments are matched by position only. Many of them share a type (LinearLayout, TextView,
     * RecyclerView, SwitchCompat), so a swap still compiles but wires the wrong view.
     * contactDetailOption (callOptions) is a binding object rather than a view.
     */
    public ContactDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull LinearLayout llAddContactToContacts,
                                   @NonNull LinearLayout contactDetailLayout,
                                   @NonNull TextView contactDetailName,
                                   @NonNull LinearLayout llAddContactTOFavorite,
                                   @NonNull TextView contactDetailMobile,
                                   @NonNull LinearLayout llBlackList,
                                   @NonNull LinearLayout llContactDirectorySubRoot,
                                   @NonNull NestedScrollView contactDetailRoot,
                                   @NonNull TextView contactDetailGroupAndStatus,
                                   @NonNull TextView next,
                                   @NonNull LinearLayout llContactOptionSubRoot,
                                   @NonNull LinearLayout llCallLogRootNumberList,
                                   @NonNull RecyclerView callLogList,
                                   @NonNull RecyclerView contactDetailItem,
                                   @NonNull SwitchCompat btnSubscriberStatus,
                                   @NonNull SwitchCompat btnPaid,
                                   @NonNull TextView callLogTitle,
                                   @NonNull LinearLayout llEditContact,
                                   @NonNull ContactDetailBinding2 contactDetailOption,
                                   @NonNull TextView contactDetailsPhoneNumberVeriryOrUnVerify,
                                   @NonNull TextView contactDetailText,
                                   @NonNull TextView numberCallLog,
                                   @NonNull TextView date,
                                   @NonNull TextView duration,
                                   @NonNull TextView callLogVerifyOrNot,
                                   @NonNull TextView editText){

        // 25 local observable fields. Every field id a subclass registers must stay below 25.
        super(bindingComponent, root, 25 );

        // views
        this.llAddContactToContacts = llAddContactToContacts;
        this.contactDetailLayout = contactDetailLayout;
        this.contactDetailName = contactDetailName;
        this.llAddContactTOFavorite = llAddContactTOFavorite;
        this.contactDetailMobile = contactDetailMobile;
        this.llBlackList = llBlackList;
        this.llContactDirectorySubRoot = llContactDirectorySubRoot;
        this.nestedScrollView = contactDetailRoot;
        this.contactDetailGroupAndStatus = contactDetailGroupAndStatus;
        this.next = next;
        this.llContactOptionSubRoot = llContactOptionSubRoot;
        this.llCallLogRootNumberList = llCallLogRootNumberList;
        this.callLogList = callLogList;
        this.contactDetailItem = contactDetailItem;
        this.btnSubscriberStatus = btnSubscriberStatus;
        this.btnPaid = btnPaid;
        this.callLogTitle = callLogTitle;
        this.llEditContact = llEditContact;
        this.contactDetailsPhoneNumberVeriryOrUnVerify = contactDetailsPhoneNumberVeriryOrUnVerify;
        this.contactDetailText = contactDetailText;
        this.numberCallLog = numberCallLog;
        this.date = date;
        this.duration = duration;
        this.callLogVerifyOrNot = callLogVerifyOrNot;
        this.editText = editText;
        // Assigned last, but the order does not matter. Every final field is set before the
        // constructor returns.
        this.callOptions = contactDetailOption;

    }

    @NonNull
    public final LinearLayout llAddContactToContacts;
    @NonNull
    public final LinearLayout contactDetailLayout;
    @NonNull
    public final TextView contactDetailName;
    @NonNull
    public final LinearLayout llAddContactTOFavorite;
    @NonNull
    public final TextView contactDetailMobile;
    @NonNull
    public final LinearLayout llBlackList;
    @NonNull
    public final LinearLayout llContactDirectorySubRoot;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView contactDetailGroupAndStatus;
    @NonNull
    public final TextView next;
    @NonNull
    public final LinearLayout llContactOptionSubRoot;
    @NonNull
    public final LinearLayout llCallLogRootNumberList;
    @NonNull
    public final RecyclerView callLogList;
    @NonNull
    public final RecyclerView contactDetailItem;
    @NonNull
    public final SwitchCompat btnSubscriberStatus;
    @NonNull
    public final SwitchCompat btnPaid;
    @NonNull
    public final TextView callLogTitle;
    @NonNull
    public final LinearLayout llEditContact;
    @NonNull
    public final TextView contactDetailsPhoneNumberVeriryOrUnVerify;
    @NonNull
    public final TextView contactDetailText;
    @NonNull
    public final TextView numberCallLog;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView callLogVerifyOrNot;
    @NonNull
    public final TextView editText;
    /**
     * Nested binding for part of the layout. It is kept alongside the plain views and must not be
     * null.
     */
    @NonNull
    public final ContactDetailBinding2 callOptions;

    /**
     * All four variables start null. detailItem and callLogAdapter are not the names the abstract
     * setters use.
     */
    @Nullable
    public SharedMediaAdapter detailItem;

    @Nullable
    public ContactDetailsMarker detailListener;

    @Nullable
    public CallLogDetailsAdapter callLogAdapter;

    @Nullable
    public ContactDetailViewModel viewModel;
}
