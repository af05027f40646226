/*
 * Shows a dialog of burn timer choices for a chat target and saves the pick. loadSelectedBurnTimer
 * reads the target's stored selection index into a static field and hands a BurnActionRunnable to
 * Gui; applySelectedIndex pushes that field to an adapter. Picking a row dismisses the dialog and,
 * in an executor task, replaces the stored timer, sends a burn initiation message and queues a
 * DeleteSyncRunnable.
 */
package com.solnetro.base.im.messageBurn;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.burn.BurnTimer;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.itelmobiledialer.util.DeleteSyncRunnable;

public class BurnTimePicker {

    /**
     * Static, so applySelectedIndex sees whatever value the latest loadSelectedBurnTimer stored.
     */
    private static int burnTimerSelectionIndex;

    public static void applySelectedIndex(BurnTimerListAdapter burnTimerListAdapter) {
        applySelectedIndexPosition(burnTimerListAdapter);
    }

    public static void loadSelectedBurnTimer(String target, BurnTimerListAdapter burnTimerListAdapter) {
        loadSelectedBurnTimerIndex(target, burnTimerListAdapter);
    }

    private static void applySelectedIndexPosition(final BurnTimerListAdapter burnTimerListAdapter) {
        burnTimerListAdapter.setSelectedIndexPosition(burnTimerSelectionIndex);
    }

    private static void loadSelectedBurnTimerIndex(String target, final BurnTimerListAdapter burnTimerListAdapter) {
        BurnTimer burnTimerForTarget = BurnTimerRepo.get().getBurnTimerForTarget(target);
        // No stored timer means index 0.
        if (burnTimerForTarget == null)
            burnTimerSelectionIndex = 0;
        else
            burnTimerSelectionIndex = burnTimerForTarget.getBurnTimerSelectionIndex();
        // The index is written before this runnable is handed over, so it is in place when the
        // runnable runs.
        Gui.get().run(new BurnActionRunnable(burnTimerListAdapter, 0));
    }

    public static void showBurnTimePicker(Context context, final String target, final boolean isGroup, final boolean burnEnabled) {
        final Dialog dialog = new Dialog(context);
        // The clicked index selects an entry here; for a non-zero pick that entry is parsed as a
        // count of seconds.
        final String[] timeValues = context.getResources().getStringArray(R.array.burn_time_display_value);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.burn_timer_dialog);

        RecyclerView burnTimerItemList = (RecyclerView) dialog.findViewById(R.id.burn_timer_list);
        burnTimerItemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        BurnTimerListAdapter burnTimerListAdapter = new BurnTimerListAdapter(context);
        burnTimerListAdapter.setOnItemClickListener(index -> {
            dialog.dismiss();
            Executor.ex(() -> {
                // Deleting first makes a new pick replace any timer already stored for the target.
                BurnTimerRepo.get().deleteBurnTimerForTargetIfExists(target);
                // Index 0 stores nothing and sends a duration of 0 ms; other indexes store a timer
                // and send its length.
                if (index == 0) {
                    ImMessageSender.getInstance().sendBurnInitiationMessage(isGroup ? target : null, PreferenceDataManager.getUserName(), target, burnEnabled ? 1 : 0, 0L);
                    Executor.ex(new DeleteSyncRunnable(ChatController.getInstance(), 0));
                } else {
                    // Example: an entry of "30" gives 30 * 1000 = 30000 ms; an entry that is not a
                    // whole number throws NumberFormatException inside this task.
                    long burnTimeInMillis = Long.parseLong(timeValues[index]) * 1000L;
                    // The index is saved with the duration so loadSelectedBurnTimer can restore
                    // the same row later.
                    BurnTimer burnTimer = BurnTimer.BurnTimerBuilder.newBuilder().withTarget(target).withBurnTimerSelectionIndex(index).withBurnTimeMillis(burnTimeInMillis).build();

                    BurnTimerRepo.get().insert(burnTimer);
                    ImMessageSender.getInstance().sendBurnInitiationMessage(isGroup ? target : "", PreferenceDataManager.getUserName(), target, burnEnabled ? 1 : 0, burnTimeInMillis);
                    Executor.ex(new DeleteSyncRunnable(ChatController.getInstance(), 0));
                }
            });
        });
        burnTimerItemList.setAdapter(burnTimerListAdapter);
        Executor.ex(new BurnTaskRunnable(0, target, burnTimerListAdapter));
        dialog.show();
    }
}
