/*
 * Runnable that creates a new dialog from the held builder and shows it; every task value does the
 * same, so each run shows a separate dialog instance.
 */
package com.elvalio.itelmobiledialer.util;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowTask implements Runnable {
    public final int task;
    public final AlertDialog.Builder builder;

    public DialogShowTask(AlertDialog.Builder builder, int task) {
        this.task = task;
        this.builder = builder;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0:
                builder.create().show();
                break;
            default:
                builder.create().show();
                break;
        }
    }
}
