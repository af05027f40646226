/*
 * Holds one contact list row for data binding: the row's root layout, four images, four texts and
 * a nullable ContactListItem field of the type that the abstract setItemModel takes. Several views
 * are stored under names that differ from their constructor parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

public abstract class ContactItemBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setItemModel(@Nullable ContactListItem itemModel);


    /**
     * Argument to field mapping: cvContactListRoot goes to rootLayout, contactListCheckImage to
     * iconStart, contactListChatImge to iconEnd, contactListImage to avatarImage,
     * contactListBlockImage to badgeImage, and contactListNumberOfGroupMember to countText. Three
     * of these arguments are plain ImageViews, so their order is not checked at compile time.
     */
    public ContactItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull ConstraintLayout cvContactListRoot,
                                 @NonNull ImageView contactListCheckImage,
                                 @NonNull ImageView contactListChatImge,
                                 @NonNull ShapeableImageView contactListImage,
                                 @NonNull ImageView contactListBlockImage,
                                 @NonNull TextView contactName,
                                 @NonNull TextView contactListMobileNumberOrGroupName,
                                 @NonNull TextView contactListDateOrTime,
                                 @NonNull TextView contactListNumberOfGroupMember){

        // The 0 means the base class reserves no observable local slots for this row.
        super(bindingComponent, root, 0 );

        // views
        this.rootLayout = cvContactListRoot;
        this.iconStart = contactListCheckImage;
        this.iconEnd = contactListChatImge;
        this.avatarImage = contactListImage;
        this.badgeImage = contactListBlockImage;
        this.contactName = contactName;
        this.contactListMobileNumberOrGroupName = contactListMobileNumberOrGroupName;
        this.contactListDateOrTime = contactListDateOrTime;
        this.countText = contactListNumberOfGroupMember;

    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final TextView contactListMobileNumberOrGroupName;
    @NonNull
    public final TextView contactListDateOrTime;
    @NonNull
    public final TextView countText;

    /**
     * Stays null until code outside this class assigns it.
     */
    @Nullable
    public ContactListItem itemModel;
}
