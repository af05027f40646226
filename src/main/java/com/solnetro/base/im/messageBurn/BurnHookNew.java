/*
 * Counts down self-destructing messages and acts when they expire. putBurnTime registers an id
 * with its expiry and display view and starts a background thread if none runs. Once a second the
 * thread asks the repository for messages by the adjusted time, writes the time left into each
 * registered view, and for expired ones calls the sender and MessageHighlighter.burn and drops the
 * id. The thread stops when no ids remain; shared maps and list are guarded by the class lock.
 */
package com.solnetro.base.im.messageBurn;

import android.widget.TextView;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;
import app.helper.DialerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BurnHookNew {
    /**
     * Volatile so a value cleared by the worker is seen by putBurnTime; changed under the class
     * lock except at thread start and on interrupt.
     */
    static volatile boolean isRunning = false;
    public static HashMap<String, Long> burnTimeMap = new HashMap<>();
    public static HashMap<String, TextView> burnTextViewMap = new HashMap<>();
    /**
     * putBurnTime adds an id only when it is absent, so each id occurs once. The loop runs while
     * any entry remains.
     */
    public static ArrayList<String> callerIds = new ArrayList<>();

    public static void clearAll() {
        // Also clears callerIds, so a loop already running ends at its next check.
        synchronized (BurnHookNew.class) {
            burnTimeMap.clear();
            burnTextViewMap.clear();
            callerIds.clear();
        }
    }

    /**
     * Clears isRunning in the same locked block that sees the list empty, so a putBurnTime
     * arriving just after starts a fresh thread instead of counting on the one that is leaving.
     */
    private static boolean hasPendingIds() {
        synchronized (BurnHookNew.class) {
            if (callerIds.size() > 0) return true;
            isRunning = false;
            return false;
        }
    }

    public static void putBurnTime(String callerId, long expTimeStamp, TextView burnRemainingTime) {
        synchronized (BurnHookNew.class) {
            // A repeat call for the same id replaces its expiry and view.
            burnTimeMap.put(callerId, expTimeStamp);
            burnTextViewMap.put(callerId, burnRemainingTime);
            if (!callerIds.contains(callerId)) callerIds.add(callerId);
            // The loop runs on its own thread, so putBurnTime returns at once.
            if (!isRunning) {
                isRunning = true;
                new Thread(new BurnTimeThread()).start();
            }
        }
    }

    public static class BurnTimeThread implements Runnable {
        @Override
        public void run() {
            isRunning = true;
            try {
                while (hasPendingIds()) {
                    // sleep for 1 second
                    Thread.sleep(1000);
                    // Read once per tick so every message in the pass is compared with the same
                    // instant.
                    long now = PreferenceDataManager.getAdjustedTime();
                    List<Message> originalMessageList = new ArrayList<>();
                    Executor.ex(() -> {
                        List<Message> messages = MessageRepo.get().getAlreadyShouldBeBurntMessagesForTimer(now);
                        if (messages != null && !messages.isEmpty()) {
                            for (Message message : messages) {
                                Timber.d("BurnTimeMap >> %s %s", new SimpleDateFormat("hh:mm:ss.SSS").format(message.burnScheduledTimeStamp), message.content);
                                TextView textView;
                                synchronized (BurnHookNew.class) {
                                    // Only ids registered through putBurnTime have a view; other
                                    // returned messages are skipped.
                                    textView = burnTextViewMap.getOrDefault(message.callerId, null);
                                }
                                long expTime = message.burnScheduledTimeStamp;
                                if (expTime > 0 && textView != null) {
                                    // Example: expTime 10000 and now 7500 shows 2500 ms through
                                    // formatDuration; once now reaches 10000 the id is removed,
                                    // and if it was the last the loop ends at the next check.
                                    if (now >= expTime) {
                                        ImMessageSender.getInstance().sendWithStackTrace(message.callerId, true);
                                        MessageHighlighter.burn(message.callerId);
                                        synchronized (BurnHookNew.class) {
                                            callerIds.remove(message.callerId);
                                        }
                                    } else {
                                        long leftVal = expTime - now;
                                        textView.setText(DialerUtils.formatDuration(leftVal));
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
                // Clears the flag so a later putBurnTime can start a fresh thread; the exception
                // then ends this one.
                isRunning = false;
                throw new RuntimeException(e);
            }
        }
    }
}
