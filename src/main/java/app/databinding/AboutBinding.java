/*
 * Holds the about screen's views and variables for data binding. The constructor takes the root
 * LinearLayout and nine TextViews by position and keeps each in a final public field. Two nullable
 * public variable fields sit alongside them, and nothing in this class assigns either one. The two
 * setters are abstract, so a subclass supplies their bodies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvalio.itelmobiledialer.ui.activity.about.AboutActionListener;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutViewModel;

public abstract class AboutBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * setAboutViewModel takes an AboutActionListener and setAboutListener takes an AboutViewModel.
     * The public fields with the same names use the same types.
     */
    public abstract void setAboutViewModel(@Nullable AboutActionListener aboutViewModel);
    public abstract void setAboutListener(@Nullable AboutViewModel aboutListener);




    /**
     * Views are matched to fields only by position, and all of them except the first are
     * TextViews, so swapping two of them still compiles.
     */
    public AboutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull LinearLayout rootLayout,
                           @NonNull TextView registrationTitle, @NonNull TextView versionTxt, @NonNull TextView copyRightTxt,
                           @NonNull TextView companyIdentifierLabel, @NonNull TextView callerNameTxt, @NonNull TextView callerNumberTxt,
                           @NonNull TextView websiteNameTxt, @NonNull TextView about_privacy_policy_label, @NonNull TextView about_terms_of_use_label) {
        // The 2 is the number of observable local slots that the ViewDataBinding base class
        // reserves for this layout.
        super(bindingComponent, root, 2 );

        this.rootLayout = rootLayout;
        this.registrationTitle = registrationTitle;
        this.versionTxt = versionTxt;
        this.copyRightTxt = copyRightTxt;
        this.companyIdentifierLabel = companyIdentifierLabel;
        this.callerNameTxt = callerNameTxt;
        this.callerNumberTxt = callerNumberTxt;
        this.websiteNameTxt = websiteNameTxt;
        this.about_privacy_policy_label = about_privacy_policy_label;
        this.about_terms_of_use_label = about_terms_of_use_label;

    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView registrationTitle;
    @NonNull
    public final TextView versionTxt;
    @NonNull
    public final TextView copyRightTxt;
    @NonNull
    public final TextView companyIdentifierLabel;

    @NonNull
    public final TextView callerNameTxt;
    @NonNull
    public final TextView callerNumberTxt;

    @NonNull
    public final TextView websiteNameTxt;

    @NonNull
    public final TextView about_privacy_policy_label;

    @NonNull
    public final TextView about_terms_of_use_label;
    /**
     * Stays null until code outside this class assigns it.
     */
    @Nullable
    public AboutActionListener aboutViewModel;
    @Nullable
    public AboutViewModel aboutListener;

    /** The version and terms line, which the screen knows as versionText. */
    public TextView getVersionText() {
        // Returns the same view object as the public versionTxt field, so a caller can use either
        // one.
        return versionTxt;
    }
}
