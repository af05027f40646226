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
     * True while BurnTimeThread.run is looping. putBurnTime starts a loop only while this is
     * false.
     */
    static boolean isRunning = false;
    public static HashMap<String, Long> burnTimeMap = new HashMap<>();
    public static HashMap<String, TextView> burnTextViewMap = new HashMap<>();
    /**
     * putBurnTime adds ids without checking for them, so duplicates can occur. Each remove drops
     * one occurrence, and the loop runs while any entry remains.
     */
    public static ArrayList<String> callerIds = new ArrayList<>();

    public static void clearAll() {
        // Leaves callerIds and isRunning untouched, so a loop already running keeps polling.
        burnTimeMap.clear();
        burnTextViewMap.clear();
    }

    public static void putBurnTime(String callerId, long expTimeStamp, TextView burnRemainingTime) {
        burnTimeMap.put(callerId, expTimeStamp);
        burnTextViewMap.put(callerId, burnRemainingTime);
        callerIds.add(callerId);
        // run() is called directly, so the loop runs on the caller's thread and putBurnTime
        // returns only once callerIds is empty.
        if (!isRunning) new BurnTimeThread().run();
    }

    public static class BurnTimeThread implements Runnable {
        @Override
        public void run() {
            isRunning = true;
            try {
                // Ends only when callerIds is empty. An id leaves it only after its message's burn
                // time has passed and a TextView is registered for it.
                while (callerIds.size() > 0) {
                    // sleep for 1 second
                    Thread.sleep(1000);
                    long now = PreferenceDataManager.getAdjustedTime();
                    List<Message> originalMessageList = new ArrayList<>();
                    // now is captured before the task, so every message in one pass is compared
                    // with the same instant.
                    Executor.ex(() -> {
                        List<Message> messages = MessageRepo.get().getAlreadyShouldBeBurntMessagesForTimer(now);
                        if (messages != null && !messages.isEmpty()) {
                            for (Message message : messages) {
                                Timber.d("BurnTimeMap >> %s %s", new SimpleDateFormat("hh:mm:ss.SSS").format(message.burnScheduledTimeStamp), message.content);
                                TextView textView = burnTextViewMap.getOrDefault(message.callerId, null);
                                long expTime = message.burnScheduledTimeStamp;
                                // A message with no positive scheduled time or no registered
                                // TextView is skipped, and its caller id stays in callerIds.
                                if (expTime > 0 && textView != null) {
                                    if (now >= expTime) {
                                        ImMessageSender.getInstance().sendWithStackTrace(message.callerId, true);
                                        MessageHighlighter.burn(message.callerId);
                                        callerIds.remove(message.callerId);
                                    } else {
                                        // Example: expTime 90,500 and now 30,500 give 60,000 ms
                                        // left to format.
                                        long leftVal = expTime - now;
                                        textView.setText(DialerUtils.formatDuration(leftVal));
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            isRunning = false;
        }
    }
}
