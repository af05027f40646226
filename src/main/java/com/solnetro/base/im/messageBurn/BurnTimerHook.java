/*
 * Keeps burn countdown text in chat rows up to date while rows are recycled. Three static maps
 * hold the last formatted time per caller id, the holder now showing each id, and the reverse link
 * from holder to id. updateBurnRemainingTime formats and caches the time and posts a UI update,
 * the watch methods rebind a holder to a new id before posting display work, and the show methods
 * fill in cached text or else the given timer length.
 */
package com.solnetro.base.im.messageBurn;

import android.view.View;

import com.solnetro.base.apputil.utils.TimeFormat;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.util.Message;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;

import java.util.HashMap;

public class BurnTimerHook {
    /**
     * Holds text already formatted, so a holder bound later shows the latest value without
     * recomputing it.
     */
    public static HashMap<String, String> mapCallerIDRemainingTime = new HashMap<>();
    public static HashMap<String, TextMessageViewHolder> mapCallerIdTextMessageViewHolder = new HashMap<>();
    /**
     * Lets a recycled holder find its old caller id, so updates for that id stop reaching a row
     * that now shows another message.
     */
    public static HashMap<TextMessageViewHolder, String> mapTextMessageViewHolderToCallerId = new HashMap<>();

    public static void showRemainingTime(Message message, TextMessageViewHolder textMessageViewHolder) {
        applyRemainingTimeText(message, textMessageViewHolder);
    }

    private static void animateViewHolder(TextMessageViewHolder textMessageViewHolder) {
        textMessageViewHolder.fireAnimationHolder.setVisibility(View.VISIBLE);
        textMessageViewHolder.fireSourceController.animate().alpha(1.0f).scaleX(1.0f).setDuration(1500).start();
    }

    public static void showRemainingTimeFor(String callerId, TextMessageViewHolder textMessageViewHolder, long remainingTime) {
        applyRemainingTimeTextFor(callerId, textMessageViewHolder, remainingTime);
    }

    public static void updateRemainingTimeText(final long burnRemainingTimeMillis, final String callerId, final String displayTime) {
        applyRemainingTimeUpdate(callerId, displayTime, burnRemainingTimeMillis);
    }

    public static void clearAll() {
        mapCallerIDRemainingTime.clear();
        mapCallerIdTextMessageViewHolder.clear();
    }

    private static void applyRemainingTimeUpdate(String callerId, String displayTime, long burnRemainingTimeMillis) {
        // Ids without a bound holder are skipped; their cached text still appears when a holder
        // binds through a show method.
        final TextMessageViewHolder viewHolder = mapCallerIdTextMessageViewHolder.get(callerId);
        if (viewHolder != null) {
            viewHolder.tvBurnRemainingTime.setText(displayTime);
            viewHolder.tvBurnRemainingTime.invalidate();
            // Zero remaining time also starts the fire effect: the holder becomes visible and
            // alpha and X scale animate to 1 over 1500 ms.
            if (burnRemainingTimeMillis == 0) {
                animateViewHolder(viewHolder);
            }
        }
    }

    private static void applyRemainingTimeText(Message message, TextMessageViewHolder textMessageViewHolder) {
        // Prefers the cached countdown so a rebound row does not jump back to the full timer
        // length.
        if (mapCallerIDRemainingTime.containsKey(message.callerId)) {
            textMessageViewHolder.tvBurnRemainingTime.setText(mapCallerIDRemainingTime.get(message.callerId));
        } else {
            textMessageViewHolder.tvBurnRemainingTime.setText(processTimeMillisInMinuteSeconds(message.burnTimerMillis));
        }
    }

    private static void applyRemainingTimeTextFor(String callerId, TextMessageViewHolder textMessageViewHolder, long burnTimerMills) {
        if (mapCallerIDRemainingTime.containsKey(callerId)) {
            textMessageViewHolder.tvBurnRemainingTime.setText(mapCallerIDRemainingTime.get(callerId));
        } else {
            textMessageViewHolder.tvBurnRemainingTime.setText(processTimeMillisInMinuteSeconds(burnTimerMills));
        }
    }

    private static String processTimeMillisInMinuteSeconds(long millis) {
        return TimeFormat.getTimeInSeconds(millis);
    }

    public static void updateBurnRemainingTime(final String callerId, final long remainingTime) {
        String displayTime = processTimeMillisInMinuteSeconds(remainingTime);
        // Cached before the post, so a show call made before the post runs already gets the new
        // text.
        mapCallerIDRemainingTime.put(callerId, displayTime);
        Gui.get().run(new BurnHookRunnable(callerId, displayTime, remainingTime, 0));
    }

    public static void watchBurnRemainingTimeWith(TextMessageViewHolder textMessageViewHolder, Message message) {
        String oldCallerId = mapTextMessageViewHolderToCallerId.get(textMessageViewHolder);
        if (oldCallerId != null) {
            // Without this, updates for the old id would keep writing into the reused holder.
            mapCallerIdTextMessageViewHolder.remove(oldCallerId);
        }
        mapCallerIdTextMessageViewHolder.put(message.callerId, textMessageViewHolder);
        mapTextMessageViewHolderToCallerId.put(textMessageViewHolder, message.callerId);
        Gui.get().run(new BurnTaskRunnable(1, message, textMessageViewHolder));
    }

    /**
     * Same rebinding as the Message overload, for callers holding only the id and timer length.
     */
    public static void watchBurnRemainingTimeWith(TextMessageViewHolder textMessageViewHolder, String callerId, long burnTimerMillis) {
        String oldCallerId = mapTextMessageViewHolderToCallerId.get(textMessageViewHolder);
        if (oldCallerId != null) {
            mapCallerIdTextMessageViewHolder.remove(oldCallerId);
        }
        mapCallerIdTextMessageViewHolder.put(callerId, textMessageViewHolder);
        mapTextMessageViewHolderToCallerId.put(textMessageViewHolder, callerId);
        Gui.get().run(new BurnHookRunnable(callerId, textMessageViewHolder, burnTimerMillis, 1));
    }
}
