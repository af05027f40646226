/*
 * Activity that explains why a permission is needed. onCreate binds the layout and attaches a
 * click handler built from s_2 with code 13 to the button. When the contacts permission is already
 * granted at that point, it swaps in other title, subtitle and icon through showPermissionInfo.
 * showExitDialog builds a non-cancelable yes/no dialog anchored to the bottom of the screen. Its
 * "yes" button goes to TaggedClickListener with tag 9, and its "no" button to
 * DismissDialogClickListener.
 */
package com.elvalio.itelmobiledialer.permissions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.ButtonItemBinding;
import app.permission.ContactsPermission;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.google.android.material.datepicker.s_2;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.base.TaggedClickListener;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DismissDialogClickListener;
import androidx.databinding.DataBindingUtil;

public class ShowingPermissionDetailsActivity extends BaseDialerActivity {
    public static final int PERMISSION_REQUEST = 0;
    public ButtonItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ButtonItemBinding) DataBindingUtil.setContentView(this, LayoutRes.activity_find_contact_easily);
        // The permission is checked once at creation; granting it later does not update these
        // texts from here.
        if (ContactsPermission.getInstance(this).hasPermission()) {
            showPermissionInfo();
        }

        binding.button.setOnClickListener(new s_2(this, 13));
    }

    public final void showPermissionInfo() {

        binding.subtitleText.setText(getResources().getString(StringRes.almostThere));
        // setText with an int looks the string resource up itself, matching the explicit getString
        // used for the subtitle.
        binding.titleText.setText(StringRes.camera_policy);
        binding.iconImage.setImageResource(DrawableIds.ic_activation_item);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.iconImage.getLayoutParams();
    }

    public final void showExitDialog() {
        final Dialog dialog = new Dialog(ShowingPermissionDetailsActivity.this);
        dialog.setContentView(LayoutRes.dialog_yes_no);
        // Full width and content height, combined with bottom gravity, pins the dialog to the
        // bottom edge.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // With cancel disabled, back presses and outside taps do not close the dialog, so one of
        // the two buttons must be used.
        dialog.setCancelable(false);
        // These lookups only find views after setContentView above has inflated dialog_yes_no.
        TextView textTitleContent = dialog.findViewById(ViewIds.textTitleContent);
        TextView textMessageContent = dialog.findViewById(ViewIds.textMessageContent);
        Button buttonYes = dialog.findViewById(ViewIds.buttonYes);
        Button buttonNo = dialog.findViewById(ViewIds.buttonNo);

        buttonYes.setText(getString(StringRes.yes));
        buttonNo.setText(getString(StringRes.no_button));

        textTitleContent.setText(getString(StringRes.exit));
        textMessageContent.setText(getResources().getString(StringRes.ifYouDoNotGivePermission));

        buttonYes.setOnClickListener(new TaggedClickListener(9, this, dialog));

        buttonNo.setOnClickListener(new DismissDialogClickListener(dialog, 3));
        dialog.show();
    }


}
