/*
 * Abstract binding for a permission dialog, exposing an allow button, a cancel-call button and a
 * message text to the code that shows it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public abstract class PermissionDialogBinding extends ViewDataBinding {
    public final MaterialButton allowPermission;
    public final MaterialButton cancelCall;
    public final TextView permissionsMessage;

    public PermissionDialogBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, TextView textView) {
        // No observed fields and no variables; the class only keeps the three views.
        super(bindingComponent, view, 0);
        this.allowPermission = materialButton;
        this.cancelCall = materialButton2;
        this.permissionsMessage = textView;
    }
}
