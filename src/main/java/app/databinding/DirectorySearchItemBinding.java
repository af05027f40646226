package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The view binding of a directory search result row: the contact's picture, name and number, and
 * the add-to-contacts, call and message buttons; the whole row opens a chat.
 */
public final class DirectorySearchItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivAddToContact;
    public final ImageView ivAudioCall;
    public final ImageView ivMessage;
    public final ShapeableImageView ivPhoneContactImage;
    public final ConstraintLayout mainContent;
    public final TextView tvContactName;
    public final TextView tvPhoneNumber;

    public DirectorySearchItemBinding(ConstraintLayout rootView, ImageView ivAddToContact, ImageView ivAudioCall, ImageView ivMessage, ShapeableImageView ivPhoneContactImage, ConstraintLayout mainContent, TextView tvContactName, TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.ivAddToContact = ivAddToContact;
        this.ivAudioCall = ivAudioCall;
        this.ivMessage = ivMessage;
        this.ivPhoneContactImage = ivPhoneContactImage;
        this.mainContent = mainContent;
        this.tvContactName = tvContactName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
