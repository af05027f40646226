/*
 * Runnable with three modes fixed by the constructor used. Mode 0 builds and shows the long-press
 * options dialog for a call log row. Modes 1 and 2 resolve an optional quote on a MessageEntry,
 * store it through MessageRepo, then send it as a group or single message. The fields are typed
 * Object and reused across modes, and run casts them back according to mode. This means changing a
 * constructor's argument order also changes what run reads.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.calllog.MessageEntry;
import app.res.DrawableIds;
import app.res.StringRes;
import app.signal.SignalUtilsKt;

import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.data.db.SubscriberStatusProvider;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

public final class CallLogActionTask implements Runnable {

    public final int mode;
    /**
     * Per mode: 0 holds items, adapter, row item and dialog builder; 1 holds chat, message and two
     * strings; 2 holds message and three strings spread over context, text1 and text2.
     */
    public final Object target;
    public final Object context;
    public final Object text1;
    public final Object text2;
    /**
     * Mode 0 offers add-contact only when this is false; modes 1 and 2 send as group when true and
     * single when false.
     */
    public final boolean enabled;
    public final boolean blocked;

    public CallLogActionTask(ArrayList items, CallLogListAdapter listAdapter, CallLogItem item, boolean enabled, boolean blocked, AlertDialog.Builder builder) {
        mode = 0;
        target = items;
        context = listAdapter;
        text1 = item;
        this.enabled= enabled;
        this.blocked = blocked;
        text2 = builder;
    }

    public CallLogActionTask(ChatController chat, MessageEntry message, boolean enabled, String text1, String text2, boolean blocked) {
        mode = 1;
        target = chat;
        context = message;
        this.enabled= enabled;
        this.text1 = text1;
        this.text2 = text2;
        this.blocked = blocked;
    }

    public CallLogActionTask(MessageEntry message, boolean enabled, String text1, String text2, String text3, boolean blocked) {
        mode = 2;
        target = message;
        this.enabled = enabled;
        context = text1;
        this.text1 = text2;
        this.text2 = text3;
        this.blocked = blocked;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ArrayList items = (ArrayList) target;
                CallLogListAdapter listAdapter = (CallLogListAdapter) context;
                CallLogItem item = (CallLogItem) text1;
                Context context = listAdapter.activity;
                
                // An index of -1 means the option was not added. Each index records the option's
                // position in items, so LongClickHandler can map a clicked row to its action.
                int muteMessageIndex = -1, deleteIndex = -1;
                int blockIndex = -1;
                int saveContactIndex =-1;

                // Add-contact is offered only for rows without a groupId. Because muteMessageIndex
                // stays -1, saveContactIndex becomes 0.
                if (SignalUtilsKt.primaryFlag && TextUtils.isEmpty(item.groupId)) {
                    if(!enabled) {
                        saveContactIndex = muteMessageIndex + 1;
                        items.add(new ImageListItem(context.getString(StringRes.add_contacts), DrawableIds.ic_add_contact));
                    }
                }
                if (SignalUtilsKt.secondaryFlag) {
                    // Delete follows add-contact when present (index 1), otherwise it is first (-1
                    // + 1 = 0).
                    deleteIndex = saveContactIndex + 1;
                    items.add(new ImageListItem(context.getString(StringRes.delete), DrawableIds.ic_delete));
                }
                if (SignalUtilsKt.tertiaryFlag && SubscriberStatusProvider.isSubscriber(item.number)) {
                    // Block or unblock follows the last option added. With delete present it is
                    // deleteIndex + 1; with only add-contact it is 1; with neither it is 0.
                    blockIndex = (deleteIndex != -1 ? deleteIndex : saveContactIndex) + 1;
                    if (blocked) {
                        items.add(new ImageListItem(context.getString(StringRes.unblock), DrawableIds.ic_unblock));
                    } else {
                        items.add(new ImageListItem(context.getString(StringRes.block), DrawableIds.ic_block));
                    }
                }

                ImageListAdapter adapter = new ImageListAdapter(context, items, false);
                // Receives the positions computed above, with -1 for any option that was not
                // added.
                LongClickHandler listener = new LongClickHandler(-1, listAdapter, item, -1, -1, -1, deleteIndex, blockIndex, saveContactIndex);
                AlertDialog.Builder builder = (AlertDialog.Builder) text2;
                builder.setAdapter(adapter, listener);
                builder.create().show();
                break;
            }

            case 1:
                ChatController chat = (ChatController) target;
                MessageEntry message = (MessageEntry) context;

                // When the message quotes another one, the quoted message's type decides the
                // author. Type 0 is credited to the local user name; otherwise the author is
                // looked up. If no author is found, or any lookup throws, qcid is cleared so the
                // stored message carries no quote reference.
                if(!TextUtils.isEmpty(message.qcid)) {
                    try {
                        int chatType = MessageRepo.get().getMessageTypeFromMessageId(message.qcid);
                        if(chatType == 0) {
                            message.quoteFromUser = PreferenceDataManager.getUserName();
                        }
                        else {
                            message.quoteFromUser = MessageRepo.get().getQuoteUserFromMessageId(message.qcid);

                            if (TextUtils.isEmpty(message.quoteFromUser)) {
                                message.qcid = "";
                            }
                        }
                    }

                    catch (Exception e) {
                        message.qcid = "";
                    }
                }

                Timber.d("Created message location %s", message.mimeType);
                // The message is written to the local store before the send call is made.
                MessageRepo.get().createMessageLog(message);
                // The encryption argument is 1 only for an encrypted chat, while mode 2 always
                // passes 0.
                if (enabled) {
                    ImMessageSender.getInstance().sendGroupMessage((String) text1,
                            message.content,
                            blocked,
                            (String) text2,
                            0,
                            false,
                            chat.encryptedChat ? 1 : 0
                    );
                } else {
                    ImMessageSender.getInstance().sendSingleMessage((String) text1,
                            message.content,
                            (String) text2,
                            0,
                            blocked,
                            false
                    );
                }
                break;

            // Mode 2 repeats the quote resolution, but it sends the text1 string as content rather
            // than message.content, and it uses the context string as the first argument.
            default:
                MessageEntry message2 = (MessageEntry) target;
                if(!TextUtils.isEmpty(message2.qcid)) {
                    try {
                        int chatType = MessageRepo.get().getMessageTypeFromMessageId(message2.qcid);
                        if(chatType == 0) {
                            message2.quoteFromUser = PreferenceDataManager.getUserName();
                        }
                        else {
                            message2.quoteFromUser = MessageRepo.get().getQuoteUserFromMessageId(message2.qcid);

                            if (TextUtils.isEmpty(message2.quoteFromUser)) {
                                message2.qcid = "";
                            }
                        }
                    }

                    catch (Exception e) {
                        message2.qcid = "";
                    }
                }
                MessageRepo.get().createMessageLog(message2);
                if (enabled) {
                    ImMessageSender.getInstance().sendGroupMessage((String) context,
                            (String) text1,
                            blocked,
                            (String) text2,
                            0,
                            false,
                            0
                    );
                } else {
                    ImMessageSender.getInstance().sendSingleMessage((String) context,
                            (String) text1,
                            (String) text2,
                            0,
                            blocked,
                            false
                    );
                }
                break;
        }
    }
}
