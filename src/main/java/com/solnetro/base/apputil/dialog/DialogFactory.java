/*
 * Picks the dialog builder for the configured dialog style: Amber yields an XDialogBuilder preset
 * with the amber layout, and any other style yields a MaterialAlertDialogBuilder with the Material
 * theme.
 */
package com.solnetro.base.apputil.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.solnetro.base.apputil.config.ViewConfig;
import com.elvalio.dialer.apputil.R;

public class DialogFactory {

    private static AlertDialog.Builder getDialogBuilder(Context context, DialogType dialogType) {
        switch (dialogType) {
            // This setView(int) is XDialogBuilder's own, so the layout id is only stored here and
            // is inflated later in create.
            case Amber: return new XDialogBuilder(context).setView(R.layout.amber_dialog_view);
            case Default:
            default: return new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme);
        }
    }

    /**
     * Reads ViewConfig.getDialog() and maps Amber and Default to the matching DialogType; any
     * other value falls through to Default.
     */
    public static AlertDialog.Builder getDialogBuilder(Context context) {
        switch (ViewConfig.getDialog()) {
            case Amber: return getDialogBuilder(context, DialogType.Amber);
            case Default:
            default: return getDialogBuilder(context, DialogType.Default);
        }
    }

}
