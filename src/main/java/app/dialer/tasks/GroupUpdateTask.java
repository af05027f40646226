/*
 * Sends a group-update message to every registered message pusher, for a subject change, a member
 * removal or a member addition chosen by mode. Each branch reads the group id from args[0] and the
 * other text from args[1], works out a number and a group-type string, then hands them to each
 * pusher in sipHandler.sipProvider.messagePushers. Nothing is sent when args is null or args[0] is
 * null or empty.
 */
package app.dialer.tasks;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.logger.Timber;

import java.util.HashSet;

public final class GroupUpdateTask implements Runnable {

    public final MessageDispatcher sipHandler;
    /**
     * Group id at index 0, text at index 1 and an optional number at index 2; once index 0 is
     * usable, index 1 must exist as soon as any pusher is called, or reading it throws.
     */
    public final String[] args;
    /**
     * 0 selects a subject change, 1 a member removal, and any other value a member addition.
     */
    public final int mode;

    public GroupUpdateTask(MessageDispatcher sipHandler, String[] args, final int mode) {
        this.mode = mode;
        this.sipHandler = sipHandler;
        this.args = args;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                // Defaults to Util.e2e(); a third argument replaces it, and when a group of type 0
                // is found it becomes 1 regardless.
                int n = Util.e2e();
                if (this.args != null) {
                    if (this.args.length >= 3) {
                        // A non-numeric third argument throws NumberFormatException here, before
                        // any check on args[0] runs.
                        n = Integer.parseInt(this.args[2]);
                    }
                }
                final IMHistoryFetcherType imHistoryFetcher = DialerSettings.imHistoryFetcher;
                final boolean enabled = FeatureFlags.enabled;
                // Same array as the field, so args[0] and this.args[0] are one value.
                final String[] args = this.args;
                if (args != null) {
                    if (args[0] != null) {
                        if (this.args[0].length() != 0) {
                            // Stays "1" only when no group with this id is found.
                            String s = "1";
                            boolean b = true;
                            // A lookup miss does not stop the send; n and s simply keep their
                            // defaults.
                            final Group groupById = GroupRepo.get().getGroupById(this.args[0]);
                            if (groupById != null) {
                                if (groupById.groupType != 0) {
                                    b = false;
                                }
                                // Both branches store the group type as text; only type 0 also
                                // resets n. Example: args {"g7", "Team", "5"} with type 0 gives s
                                // "0" and n 1, with type 3 gives s "3" and n 5.
                                if (b) {
                                    n = 1;
                                    final StringBuilder sb = new StringBuilder();
                                    sb.append(groupById.groupType);
                                    sb.append("");
                                    s = sb.toString();
                                } else {
                                    final StringBuilder sb2 = new StringBuilder();
                                    sb2.append(groupById.groupType);
                                    sb2.append("");
                                    s = sb2.toString();
                                }
                            }
                            Timber.d("GROUP_PROFILE_PIC %s", "SIP_____");
                            // The pushers come from a HashSet, so the order they are called in is
                            // unspecified, and an empty set means nothing is sent.
                            for (MessagePusher pusher : (HashSet<MessagePusher>) this.sipHandler.sipProvider.messagePushers) {
                                pusher.pushGroupRelatedMessage(this.args[0], this.args[1], args[0], "", s, n, MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE, MessageType.IM_GROUP_UPDATE_SEND);
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 1: {
                // Same argument, number and group-type steps as mode 0, but for a member removal.
                int n3 = Util.e2e();
                if (this.args != null) {
                    if (this.args.length >= 3) {
                        n3 = Integer.parseInt(this.args[2]);
                    }
                }
                final IMHistoryFetcherType imHistoryFetcher2 = DialerSettings.imHistoryFetcher;
                final boolean enabled2 = FeatureFlags.enabled;
                final String[] args2 = this.args;
                if (args2 != null) {
                    if (args2[0] != null) {
                        if (this.args[0].length() != 0) {
                            String s2 = "1";
                            boolean b2 = true;
                            final Group groupById2 = GroupRepo.get().getGroupById(this.args[0]);
                            if (groupById2 != null) {
                                if (groupById2.groupType != 0) {
                                    b2 = false;
                                }
                                if (b2) {
                                    n3 = 1;
                                    final StringBuilder sb3 = new StringBuilder();
                                    sb3.append(groupById2.groupType);
                                    sb3.append("");
                                    s2 = sb3.toString();
                                } else {
                                    final StringBuilder sb4 = new StringBuilder();
                                    sb4.append(groupById2.groupType);
                                    sb4.append("");
                                    s2 = sb4.toString();
                                }
                            }
                            for (MessagePusher pusher : (HashSet<MessagePusher>) this.sipHandler.sipProvider.messagePushers) {
                                // Unlike mode 0, the second slot is empty and args[1] moves to the
                                // fourth.
                                pusher.pushGroupRelatedMessage(this.args[0], "", args2[0], this.args[1], s2, n3, MessageStatus.IM_GROUP_UPDATE_REMOVE, MessageType.IM_GROUP_UPDATE_SEND);
                            }
                            return;
                        }
                    }
                }
                return;
            }
        }
        // Reached for any mode other than 0 or 1; it repeats the same steps for a member addition.
        int n5 = Util.e2e();
        if (this.args != null) {
            if (this.args.length >= 3) {
                n5 = Integer.parseInt(this.args[2]);
            }
        }
        final IMHistoryFetcherType imHistoryFetcher3 = DialerSettings.imHistoryFetcher;
        final boolean enabled3 = FeatureFlags.enabled;
        final String[] args3 = this.args;
        if (args3 != null) {
            if (args3[0] != null) {
                if (this.args[0].length() != 0) {
                    String s3 = "1";
                    boolean b3 = true;
                    final Group groupById3 = GroupRepo.get().getGroupById(this.args[0]);
                    if (groupById3 != null) {
                        if (groupById3.groupType != 0) {
                            b3 = false;
                        }
                        if (b3) {
                            n5 = 1;
                            final StringBuilder sb5 = new StringBuilder();
                            sb5.append(groupById3.groupType);
                            sb5.append("");
                            s3 = sb5.toString();
                        } else {
                            final StringBuilder sb6 = new StringBuilder();
                            sb6.append(groupById3.groupType);
                            sb6.append("");
                            s3 = sb6.toString();
                        }
                    }
                    for (MessagePusher pusher : (HashSet<MessagePusher>) this.sipHandler.sipProvider.messagePushers) {
                        // Same argument order as the removal; only the status differs.
                        pusher.pushGroupRelatedMessage(this.args[0], "", args3[0], this.args[1], s3, n5, MessageStatus.IM_GROUP_UPDATE_ADD, MessageType.IM_GROUP_UPDATE_SEND);
                    }
                }
            }
        }
    }
}
