/*
 * Declares the shared shape of a data binding for a first-run backup screen. It keeps references
 * to six views and two bound variables, and leaves the variable setters to a concrete subclass,
 * which also performs the actual view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupFirstRunListener;
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunViewModel;

public abstract class BackupInFirstRunBinding extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final LinearLayout footerLayout;
    public final TextView messageText;
    public final TextView actionText;
    public BackupFirstRunListener state;
    public BackupInFirstRunViewModel viewModel;

    /**
     * Passes 7 to the base class as the count of local observable fields the subclass may register
     * for change tracking; the view references are final and are never reassigned.
     */
    public BackupInFirstRunBinding(DataBindingComponent bindingComponent, View view, TextView titleText, LinearLayout contentLayout, ProgressBar progressBar, LinearLayout footerLayout, TextView messageText, TextView actionText) {
        super(bindingComponent, view, 7);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    public abstract void setState(BackupFirstRunListener backupFirstRunListener);

    public abstract void setViewModel(BackupInFirstRunViewModel backupInFirstRunViewModel);
}
