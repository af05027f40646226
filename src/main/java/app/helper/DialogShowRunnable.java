/*
 * Runnable that builds a new dialog from the stored builder and shows it each time it runs. The
 * mode value picks a switch case, but all three cases do the same create-and-show.
 */
package app.helper;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.app.AlertDialog;

/**
 * Creates and shows a dialog from the given builder when run.
 */
public final class DialogShowRunnable implements Runnable {
    public final int   mode;
    public final AlertDialog.Builder builder;

    public DialogShowRunnable(AlertDialog.Builder builder, int mode) {
        this.mode  = mode;
        this.builder = builder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                builder.create().show();
                return;
            case 1:
                builder.create().show();
                return;
            default:
                builder.create().show();
                return;
        }
    }
}
