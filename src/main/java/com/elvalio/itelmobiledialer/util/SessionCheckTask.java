/*
 * Background task with two jobs chosen by which constructor built it: updating a stored date for a
 * group, or checking that a sender key session exists for a group. The check is throttled per
 * group through the shared E2EGroupSessionState.groupTimestamps bundle. When no session record is
 * found, it sends to all group users, queues GroupTask 6 and adds the group to
 * E2EGroupSessionState.sessionGroupIds.
 */
package com.elvalio.itelmobiledialer.util;

import android.os.BaseBundle;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.Executor;
import com.elvalio.itelmobiledialer.imbackend.database.repo.E2EGroupRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SenderKeyRepo;
import com.elvalio.logger.Timber;

public final class SessionCheckTask implements Runnable {
    public final int task;
    public final long timestamp;
    public final String groupId;

    /**
     * The (long, String) order selects the date update, and swapping the arguments selects the
     * session check instead.
     */
    public SessionCheckTask(final long timestamp, String groupId) {
        this.task = 0;
        this.timestamp = timestamp;
        this.groupId = groupId;
    }

    public SessionCheckTask(String groupId, long timestamp) {
        this.task = 1;
        this.groupId = groupId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.task) {
            case 0: {
                MessageRepo.get().updateDate(timestamp, groupId);
                break;
            }
            default: {
                String groupId = this.groupId;
                long currentTimeMillis = this.timestamp;
                // A null group id makes the task do nothing.
                if (groupId != null) {
                    boolean proceed = true;
                    BaseBundle bundle = E2EGroupSessionState.groupTimestamps;
                    // skip groups checked within the last five seconds
                    synchronized (bundle) {
                        // Test and record share one lock, so two tasks for the same group cannot
                        // both pass. Example: last check at 10000 ms; a task at 13000 is skipped
                        // (3000 < 5000), while one at 15000 runs and stores 15000.
                        if (bundle.containsKey(groupId) && (currentTimeMillis - bundle.getLong(groupId)) < 5000L) {
                            proceed = false;
                        } else {
                            bundle.putLong(groupId, currentTimeMillis);
                        }
                    }

                    if (proceed) {
                        Timber.Forest.d("SendOrReceiveE2E checkForSession checking for group " + groupId);
                        String distributionId = E2EGroupRepo.get().getDistributionId(groupId);
                        String record = SenderKeyRepo.get().getSessionRecord(distributionId, PreferenceDataManager.getUserName(), E2EGroupSessionState.sessionId);
                        // Only a missing record triggers redistribution; an existing one ends the
                        // task.
                        if (record == null) {
                            Timber.Forest.d(android.support.v4.media.SharedTextHelpers.n("SendOrReceiveE2E checkForSession checking for group ", groupId, " & Record ", record));
                            E2EGroupSenderKeyUtil.sendToAllGroupUsers(groupId);
                            Timber.Forest.a(android.support.v4.media.SharedTextHelpers.n("Requesting Sender Key Redistribution for Group ", groupId, " --> ", PreferenceDataManager.getUserName()));
                            Executor.ex(new GroupTask(groupId, 6));
                            E2EGroupSessionState.sessionGroupIds.add(groupId);
                        }
                    }
                }
                break;
            }
        }
    }
}
