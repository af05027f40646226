/*
 * Abstract binding for an update prompt dialog. It exposes a title, a message, a don't-ask-again
 * check box, and update and don't-update buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public abstract class UpdateDialogBinding extends ViewDataBinding {
    public final CheckBox dontAskAgainCheckBox;
    public final MaterialButton dontUpdateButton;
    public final TextView messageText;
    public final TextView titleText;
    public final MaterialButton updateButton;

    /**
     * Arguments arrive as check box, update button, title, message, don't-update button, which
     * differs from the field order. Zero observed fields are passed to the base.
     */
    public UpdateDialogBinding(DataBindingComponent bindingComponent, View view, CheckBox checkBox, MaterialButton materialButton, TextView textView, TextView textView2, MaterialButton materialButton2) {
        super(bindingComponent, view, 0);
        this.dontAskAgainCheckBox = checkBox;
        this.updateButton = materialButton;
        this.titleText = textView;
        this.messageText = textView2;
        this.dontUpdateButton = materialButton2;
    }
}
