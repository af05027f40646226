/*
 * Turns actions in one chat into outgoing message rows and background work: text, scheduled text,
 * edits, files, videos, contacts, batches of captioned media, live location and typing signals.
 * Most send paths fill a MessageEntry from chat state inherited from ChatController, stamp it with
 * a fresh id from ImMessageSender, and hand it to a task queued through Executor.ex. sendMessages
 * instead inserts its rows itself and then starts file transfers. Text paths accept a JSON
 * envelope marked by the jsonKeyString key, which wrapTextWithQuote and sendVideo produce, and
 * unwrap it to recover the quote id and preview. The global MessageQuoteInfo state can reroute an
 * unquoted text to sendReplyToQuote, and lastTypingSentTime throttles typing signals.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.camera.CaptionMedia;
import com.solnetro.base.apputil.chat.GenericFilePreview;
import com.solnetro.base.apputil.utils.MapUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.UnseenMessageCounter;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.model.LiveLocationTarget;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatContentParser;
import com.solnetro.base.other.helper_chat.Group;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.solnetro.base.util.AppIconNotification;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsTypingRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogActionTask;
import com.elvalio.logger.Timber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.calllog.MessageEntry;
import crypto.CryptoKeys;
import app.util2.StackDumper;
import app.res.StringRes;
import state.GroupState;
import app.dialer.tasks.SwitchTaskRunnable;

/**
 * Builds outgoing chat rows (MessageEntry) from this chat's target, groupChat, smsChat and
 * encryptedChat fields, then queues the sending work with Executor.ex. New rows share one layout.
 * callerId and ocid are the same fresh id. number is empty for groups, and groupId is empty for
 * one-to-one chats. time is the device clock plus the server time adjustment.
 */
public final class MessageSender extends ChatController {
   /**
    * Wall-clock millis of the last typing request sent by clearChat. It starts at 0, so the first
    * call in a session passes the one-second gap check and sends a request.
    */
   public long lastTypingSentTime;

   static {
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
   }


   /**
    * Returns text unchanged when the message has no quote id, or when building the JSON fails.
    * Otherwise it returns the envelope that sendRawText, sendPresence, sendDatedMessage and
    * sendMessageBag parse back into text, qcid and qcid_data. Example: qcid "abc" and text "hi"
    * give {"jsonKeyString":"__yes__this_contains__json","text":"hi","qcid":"abc","qcid_data":…}.
    */
   public static String wrapTextWithQuote(Message message, String text) {
      if (message.qcid != null && message.qcid.length() != 0) {

         try {
            JSONObject json = new JSONObject();
            json.put("jsonKeyString", "__yes__this_contains__json");
            json.put("text", text);
            json.put("qcid", message.qcid);
            json.put("qcid_data", message.quotePreview);
            // The same JSONObject is handed to a background TaskRunnable with mode 7 before it is
            // serialized here. The caller gets the string form, while the task holds the object
            // itself.
            Executor.ex(new TaskRunnable(7, message, json));
            return json.toString();
         } catch (JSONException e) {
            return text;
         }
      } else {
         return text;
      }
   }

   /**
    * Chooses between two paths based on the quote id. With no quote id, a UI action (mode 20) runs
    * on the GUI thread and nothing is sent. With a quote id, the text and id go to a background
    * SwitchTaskRunnable (mode 21).
    */
   public final void sendReplyToQuote(final String text, final String quoteCallId) {
      if (TextUtils.isEmpty(quoteCallId)) {
         Gui.get().run(new com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable(20));
      } else {
         Executor.ex(new SwitchTaskRunnable(this, quoteCallId, text, 21));
      }
   }

   /**
    * Re-sends an existing row by its callerId and passes an empty text, so the sender must recover
    * the body from that id. The group call also passes encryptedChat as 0 or 1, which the
    * one-to-one call does not take.
    */
   @Override
   public final void resendMessage(Message m) {
      if(groupChat) {
         ImMessageSender.getInstance().sendGroupMessage(this.target, "", this.smsChat, m.callerId, -1, MimeTypeUtil.isPlainText(m.mimeType), encryptedChat ? 1 : 0);
      } else {
         ImMessageSender.getInstance().sendSingleMessage(this.target, "", m.callerId, -1, this.smsChat, MimeTypeUtil.isPlainText(m.mimeType));
      }
   }

   @Override
   public final void sendFile(String path, String original, String title, String caption, MimeType type, CryptoKeys keys) {

      Timber.d("ForwardFile %s", original);
      JsonFileMessage e2eFileMsg = new JsonFileMessage();
      File file = new File(path);
      long length = file.length();
      if (length > 52428800L) {
         Gui.get().run(new DeferredUiAction(3));
         return;
      }

      e2eFileMsg.originalFileName = original;
      e2eFileMsg.caption = caption;
      e2eFileMsg.encryptionKey = "";
      e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
      e2eFileMsg.initializeVector = "";

      e2eFileMsg.localFilePath = path;
      e2eFileMsg.serverFilePath = "";
      // With keys, the key and IV bytes are turned into Strings with the platform default charset.
      // Without keys, both fields stay empty.
      if (keys != null) {
         e2eFileMsg.encryptionKey = new String(keys.key);
         e2eFileMsg.initializeVector = new String(keys.iv);
      }
      e2eFileMsg.length = file.length();
      Date date = new Date();
      // The "FORWARD" suffix sets these ids apart from the plain generated ids used by the other
      // file paths. The same value becomes both callerId and ocid.
      String callerId = ImMessageSender.getInstance().generateId() + "FORWARD";

      MessageEntry messageLog = new MessageEntry();
      try {
         // If building the JSON fails, the stack trace is printed and the row is still queued with
         // content left unassigned.
         String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
         messageLog.content = contentData;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      messageLog.number = groupChat ? "" : target;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();

      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      // isEncrypted is taken from smsChat, as in every row builder in this class except
      // sendMessageBag, which uses the bag's own flag.
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;
      messageLog.qcid = "";
      messageLog.quoteData = "";
      // burnTimerMillis is copied from the inherited lastSentTime field, the same way in each
      // builder here.
      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = 0;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.filePath = path;


      // mimeChanged records whether the caller's type differs from the type detected from the file
      // path. Example: a .jpg path sent as Document gives true, and a null type gives Document
      // with false.
      boolean[] mimeChanged = new boolean[]{false};
      if (type == null) {
         messageLog.mimeType = MimeType.Document.name();
      } else {
         messageLog.mimeType = type.name();
         if (MimeTypeUtil.getMimeTypeFromFilePath(path).equals(type)) {
            mimeChanged = new boolean[]{false};
         } else {
            mimeChanged = new boolean[]{true};
         }
      }
      messageLog.readyForView = 1;

      // The task receives the finished row, the sender-side flags and the keys. All persistence
      // and upload happen there, off the calling thread.
      FileSendTask task = new FileSendTask(messageLog, smsChat, callerId, title, groupChat, mimeChanged[0], keys);
      Executor.ex(task);
   }

   @Override
   public final void forwardMessage(Message message) {
      // Forwarding does no work here: the message is passed unchanged to a background MessageTask
      // with mode 2.
      Executor.ex(new MessageTask(message, 2));
   }

   @Override
   public final void sendDatedMessage(String text, Date time, boolean isTyping, Message originalMessage) {
      final String originalText = text;
      final long originalMessageTime = originalMessage.date.getTime();
      Date date = PreferenceDataManager.getAdjustedDate(time);

      Timber.d("%s--%s--%s target %s", smsChat, encryptedChat, text, target);

      // A scheduled time in the past is pushed to one minute (60000 ms) after the adjusted current
      // time. Example: a request for 10:00 made at 10:05 is scheduled for 10:06.
      if (date.getTime() < PreferenceDataManager.getAdjustedTime()) {
         date = new Date(PreferenceDataManager.getAdjustedTime() + 60000);

      }

      String qcid_data = "", qcid = "";

      // The envelope is parsed only when both the key name and the marker appear in the text. Keys
      // that are missing keep their defaults. Any parse error, or a marker that does not match,
      // restores the original text and clears both quote fields.
      if (text.contains("jsonKeyString") && text.contains("__yes__this_contains__json")) {
         try
         { JSONObject jsonMsg = new JSONObject(text);
            if (jsonMsg.getString("jsonKeyString").equals("__yes__this_contains__json")) {
               if(jsonMsg.has("qcid")){
                  qcid = jsonMsg.getString("qcid");
               }
               if(jsonMsg.has("text")){
                  text = jsonMsg.getString("text");
               }
               if(jsonMsg.has("qcid_data")){
                  qcid_data = jsonMsg.getString("qcid_data");
               }
            } else throw new Exception();
         } catch (Exception e) {
            Timber.e(e, "sendTextMessage error");
            text = originalText;
            qcid_data = "";
            qcid = "";
         }
      }

      // If the text carried no quote id but the global quote mode is on, the still-wrapped
      // original text goes to sendReplyToQuote and this method builds no row.
      if (qcid.length() == 0 && MessageQuoteInfo.isInQuoteMode) {
         sendReplyToQuote(originalText, MessageQuoteInfo.quoteMessageOriginatorCallId);
         return;
      }

      final String callerId = originalMessage.callerId;
      final MessageEntry messageLog = new MessageEntry();
      messageLog.content = text;
      messageLog.number = groupChat ? "" : target;
      // time is when the row was created, using the current clock plus the server adjustment. The
      // clamped scheduled time goes into futureSendTime instead.
      messageLog.time = System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment();
      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = originalMessage.editCount + 1;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;
      messageLog.qcid = qcid;
      messageLog.quoteData = qcid_data;
      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = date.getTime();
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.isMulticast = (short) (encryptedChat ? 1 : 0);
      messageLog.readyForView = 1;

      final String sendingNumber = target;
      final boolean sendASms = smsChat;

      // The original message's timestamp is passed along with the new row, alongside the raw text
      // before unwrapping.
      Executor.ex(new SendTextMessageTask(this, messageLog, groupChat, sendingNumber, originalText, callerId, sendASms, originalMessageTime));
   }

   @Override
   public final void deleteMessage(Message message) {
      Timber.d("sendEditedLocationDetailMessage called...");

      final boolean sendASms = smsChat;
      final boolean isGroupMessage = groupChat;

      Timber.d("message content = %s", message.content);

      final String content = message.content;

      if (!content.contains("\"live\":true")) {
         return;
      }

      final String updatedContent = content.replace("\"live\":true", "\"live\":false");
      final Message msg = message;
      MessageSendRunnable mr = new MessageSendRunnable(this, msg, updatedContent, isGroupMessage, sendASms, 1);
      Executor.ex(mr);
   }

   @Override
   public final void editMessage(Message message, String updatedText) {
      // Takes a snapshot of smsChat and groupChat now, so the queued MessageSendRunnable (mode 0)
      // is not affected if the chat flags change later.
      final boolean sendASms = smsChat;
      final boolean isGroupMessage = groupChat;

      Executor.ex(new MessageSendRunnable(this, message, updatedText, isGroupMessage, sendASms, 0));
   }

   @Override
   public final void sendText(String filePath) {
      final String path = filePath;
      Timber.d("Sending File %s -- caption %s", path, "::::");
      if (TextUtils.isEmpty(path)) {
         Gui.get().run(new com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable(19));
         return;
      }
      StackDumper.dumpStackTrace();
      JsonFileMessage e2eFileMsg = new JsonFileMessage();
      File file = new File(path);
      long length = file.length();
      // Above 50 MiB this path shows a toast directly instead of running a GUI action.
      if (length > 52428800L) {
         Toaster.toast(Supplier.getString(StringRes.too_big_file));
         return;
      }
      GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
      // The display name comes from GenericFilePreview with the timestamp removed, not from the
      // raw file name in the path.
      e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
      e2eFileMsg.caption = "";
      e2eFileMsg.encryptionKey = "";
      e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
      e2eFileMsg.initializeVector = "";
      e2eFileMsg.localFilePath = path;
      e2eFileMsg.serverFilePath = "";
      e2eFileMsg.length = file.length();
      Date date = new Date();
      String callerId = ImMessageSender.getInstance().generateId();
      final MessageEntry messageLog = new MessageEntry();

      Timber.d("getE2EFileMessage: " + e2eFileMsg.toString());

      try {
         String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
         messageLog.content = contentData;
      } catch (JSONException e) {
         Timber.d(e,"getE2EFileMessage: " + e.getMessage());
      }

      messageLog.number = groupChat ? "" : target;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();
      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;
      messageLog.qcid = "";
      messageLog.quoteData = "";
      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = 0;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.filePath = path;
      // The MIME type is detected from the file path. If the same MimeTypeUtil call fails or
      // returns null, no row is queued.
      messageLog.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(path).name();
      messageLog.readyForView = 1;

      final boolean sendASms = smsChat;
      final String myCallerId = callerId;
      final boolean isGroupMessage = groupChat;

      // Mode 1 of MessageQuoteSendTask. sendContact uses 0, sendVideoFile 2 and sendVideoByTime 3,
      // all built from the same kind of row.
      Executor.ex(new MessageQuoteSendTask(messageLog, e2eFileMsg, sendASms, myCallerId, path, isGroupMessage, 1));
   }

    @Override
    public final void sendContact(String path, String caption) {
        Timber.d("Sending File %s -- caption %s", path, caption);
        StackDumper.dumpStackTrace();
        JsonFileMessage e2eFileMsg = new JsonFileMessage();
        File file = new File(path);
        long length = file.length();
        if (length > 52428800L) {
            Gui.get().run(new com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable(18));
            return;
        }
        GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
        e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
        e2eFileMsg.caption = caption;
        e2eFileMsg.encryptionKey = "";
        e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
        e2eFileMsg.initializeVector = "";
        e2eFileMsg.localFilePath = path;
        e2eFileMsg.serverFilePath = "";
        e2eFileMsg.length = file.length();
        Date date = new Date();
        String callerId = ImMessageSender.getInstance().generateId();
        final MessageEntry messageLog = new MessageEntry();
        try {
            String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
            messageLog.content = contentData;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        messageLog.number = groupChat ? "" : target;
        messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();

        messageLog.type = 0;
        messageLog.status = 0;
        messageLog.deliveryStatus = -1;
        messageLog.callerId = callerId;
        messageLog.groupId = groupChat ? target : "";
        messageLog.editCount = 0;
        messageLog.isEncrypted = smsChat ? 1 : 0;
        messageLog.ocid = callerId;
        messageLog.qcid = "";
        messageLog.quoteData = "";
        messageLog.burnTimerMillis = lastSentTime;
        messageLog.futureSendTime = 0;
        messageLog.sendOriginalTimestampFlag = 0;
        messageLog.isGroup = groupChat;
        messageLog.filePath = path;
        messageLog.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(path).name();

        messageLog.readyForView = 1;

        final boolean sendASms = smsChat;
        final String callerId1 = callerId;
        final boolean isGroupMessage = groupChat;
        final String path1 = path;
        final JsonFileMessage file1 = e2eFileMsg;

        Executor.ex(new MessageQuoteSendTask(messageLog, file1, sendASms, callerId1, path1, isGroupMessage, 0));
    }

   @Override
   public final void sendMessages(ArrayList<CaptionMedia> src) {

        ArrayList<Message> messages = new ArrayList<>();
        Iterator iterator = src.iterator();
        while (iterator.hasNext()) {
            CaptionMedia media = (CaptionMedia) iterator.next();
            final String path = media.filePath;
            final String caption = media.caption;
            Timber.d("Sending File %s -- caption %s", path, caption);
            File file = new File(path);
            long length = file.length();
            if (length > 52428800L) {
                Timber.d("Big file skip -- file.length(): %s", length);
                Toaster.toast(Supplier.getString(StringRes.too_big_file));
                continue;
            }
            JsonFileMessage e2eFileMsg = new JsonFileMessage();
            GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
            e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
            e2eFileMsg.caption = caption;
            e2eFileMsg.encryptionKey = "";
            e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
            e2eFileMsg.initializeVector = "";
            e2eFileMsg.localFilePath = path;
            e2eFileMsg.serverFilePath = "";
            e2eFileMsg.length = file.length();
            Date date = new Date();
            String callerId = ImMessageSender.getInstance().generateId();

            final MessageEntry messageLog = new MessageEntry();
            try {
                String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
                messageLog.content = contentData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messageLog.number = groupChat ? "" : target;
            messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();
            messageLog.type = 0;
            messageLog.status = 0;
            messageLog.deliveryStatus = -1;
            messageLog.callerId = callerId;
            messageLog.groupId = groupChat ? target : "";
            messageLog.editCount = 0;
            messageLog.isEncrypted = smsChat ? 1 : 0;
            messageLog.ocid = callerId;
            messageLog.qcid = "";
            messageLog.quoteData = "";
            messageLog.burnTimerMillis = lastSentTime;
            messageLog.futureSendTime = 0;
            messageLog.sendOriginalTimestampFlag = 0;
            messageLog.isGroup = groupChat;
            messageLog.filePath = path;
            messageLog.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(path).name();

            messageLog.readyForView = 1;

            // In quote mode, the quoted message is looked up by its ocid. If it is found, the
            // quote fields are copied into the row and the file JSON is rebuilt, so the sent
            // content carries the quote too. If it is not found, the row goes out unquoted.
            if (MessageQuoteInfo.isInQuoteMode) {
                Message replyedMessage = MessageRepo.get().getMessagesByOcid(MessageQuoteInfo.quoteMessageOriginatorCallId);
                if (replyedMessage != null) {

                    messageLog.quoteData = replyedMessage.content;

                    // When the quoted message has messageType 0, the local user name is used as
                    // the quote author. Otherwise the quoted message's number is used.
                    if (replyedMessage.messageType == 0)
                        messageLog.quoteFromUser = PreferenceDataManager.getUserName();
                    else
                        messageLog.quoteFromUser = replyedMessage.number;

                    // A text quote keeps its content as the preview. A quote of any other type
                    // stores only its MIME type name, which replaces the content set just above.
                    if (replyedMessage.mimeType == MimeType.Text)
                        messageLog.quoteData = replyedMessage.content;
                    else
                        messageLog.quoteData = replyedMessage.mimeType.toString();

                    messageLog.quoteMessageFilePath = replyedMessage.filePath;
                    messageLog.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;

                    try {
                        e2eFileMsg.qcid = messageLog.qcid;
                        e2eFileMsg.quoteFromUser = messageLog.quoteFromUser;
                        e2eFileMsg.qcid_data = messageLog.quoteData;
                        String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
                        messageLog.content = contentData;
                    } catch (Exception e) {
                        Timber.e(e, "getE2EFileMessage: %s",e.getMessage());
                    }
                }
            }
            Timber.d("TimeIssue Creating Message %s Time  %s", messageLog.content, new Date(messageLog.time));

            // This uses return rather than continue. If a row with this id already exists and is
            // not ready or is deleted, the whole method exits, and rows collected for earlier
            // items are neither inserted nor uploaded.
            Message message = MessageRepo.get().getMessageByCallId(messageLog.callerId);
            if (message != null && (!message.isReadyToView ||
                    message.mimeType == MimeType.Deleted))
                return;

            // Delivery status 3210 from an earlier row takes precedence. Status 200 is carried
            // over only when 3210 was not set. Any other earlier value leaves the new row at -1.
            int previousDeliveryStatus = MessageRepo.get().getDeliveryStatus(messageLog.callerId);
            if (previousDeliveryStatus == 3210)
                messageLog.deliveryStatus = 3210;

            if (previousDeliveryStatus == 200
                    && messageLog.deliveryStatus != 3210)
                messageLog.deliveryStatus = 200;

            Timber.d("Updating Message %s\n prev %s", messageLog.deliveryStatus, previousDeliveryStatus);

            // A row is collected only when the repository reports it absent and editCount is not
            // -1. Otherwise the method exits like the check above.
            if (!MessageRepo.get().checkForMessage(messageLog) && messageLog.editCount != -1) {
                if (messageLog.isGroup && messageLog.groupId.length() != 0) {
                    Timber.d("createGroupMessageLog");
                    try {
                        Message message2 = Message.createFromMessageEntry(messageLog);
                        if (message2.isBroadcastMessage && message2.mimeType != MimeType.System) {
                            Timber.d("Creating group msg log : " + message2.filePath + " " + message2.deliveryStatus + " " + message2.callerId);
                            // For a broadcast group whose name holds the multicast marker, an
                            // incoming-type message loses its groupId. The transfer loop below
                            // then treats it as non-group, because it passes groupId != null. A
                            // missing group throws, which is caught, and that item is dropped.
                            if (GroupRepo.get().getGroupById(message2.groupId).groupName.contains("_:::*:::_multicast=1") && message2.messageType == 1) {
                                message2.groupId = null;
                            }
                            if (GroupState.isActive) {
                            }
                        }
                        messages.add(message2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("createSingleMessageLog");
                    try {
                        messages.add(Message.createFromMessageEntry(messageLog));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Timber.d("createMessageLog never imagined");
                return;
            }
        }
        // All collected rows are written in one insert, and the badge and dashboard refresh after
        // it. The broadcast is limited to this app's own package by setPackage.
        AppDatabase.get().messageDao().insertAll(messages);
        AppIconNotification.setCountInAppIcon();
        UnseenMessageCounter.sendSignalToDashBoard();
        Gui.get().run(new DeferredUiAction(1));
        AppContext.getAccess().getContext().sendBroadcast(new Intent("End_Caption_Setter_Activity").setPackage(AppContext.getAccess().getContext().getPackageName()));
        // Transfers start 250 ms after the insert and broadcast. An interrupt is logged and the
        // transfers still start.
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Timber.e("InterruptedException sendFile ArrayList: %s", e.getMessage());
        }
        for (Message message3 : messages) {
            // The message's isEncrypted flag picks the task. Encrypted rows start an upload and
            // the rest start a download, each keyed by callerId and file path.
            if (message3.isEncrypted) {
                ChatUtils.startFileUploadTask(message3.callerId, message3.filePath, message3.groupId != null, false);
            } else {
                ChatUtils.startFileDownloadTask(message3.callerId, message3.filePath, message3.groupId != null, false);
            }
        }
   }

    @Override
    public final void sendFileRaw(String path, String caption) {
        final String filePath = path;
        Timber.d("Sending FileRaw %s -- caption %s", filePath, caption);
        JsonFileMessage e2eFileMsg = new JsonFileMessage();
        File file = new File(filePath);
        long length = file.length();
        if (length > 52428800L) {
            Gui.get().run(new com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable(26));
            return;
        }
        GenericFilePreview filePreview = new GenericFilePreview(filePath, PreferenceDataManager.getUserName());
        e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
        e2eFileMsg.caption = caption;
        e2eFileMsg.encryptionKey = "";
        e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
        e2eFileMsg.initializeVector = "";
        e2eFileMsg.localFilePath = filePath;
        e2eFileMsg.serverFilePath = "";
        e2eFileMsg.length = file.length();
        e2eFileMsg.raw = 1;
        Date date = new Date();
        String callerId = ImMessageSender.getInstance().generateId();
        MessageEntry messageLog = new MessageEntry();
        try {
            String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
            messageLog.content = contentData;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        messageLog.number = groupChat ? "" : target;
        messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();
        messageLog.type = 0;
        messageLog.status = 0;
        messageLog.deliveryStatus = -1;
        messageLog.callerId = callerId;
        messageLog.groupId = groupChat ? target : "";
        messageLog.editCount = 0;
        messageLog.isEncrypted = smsChat ? 1 : 0;
        messageLog.ocid = callerId;
        messageLog.qcid = "";
        messageLog.quoteData = "";
        messageLog.burnTimerMillis = lastSentTime;
        messageLog.futureSendTime = 0;
        messageLog.sendOriginalTimestampFlag = 0;
        messageLog.isGroup = groupChat;
        messageLog.filePath = filePath;
        MimeTypeUtil.getMimeTypeFromFilePath(filePath);
        messageLog.mimeType = MimeType.Document.name();
        messageLog.readyForView = 1;

        boolean sendASms = smsChat;
        String myCallerId = callerId;
        boolean isGroupMessage = groupChat;

        // This ChatActionRunnable is the app.dialer.tasks class, which carries the row (mode 1).
        // The UI-package class with the same simple name, used elsewhere here, takes only an int.
        Executor.ex(new app.dialer.tasks.ChatActionRunnable(messageLog, sendASms, myCallerId, filePath, isGroupMessage, 1));
    }

   @Override
   public final void sendVideoByTime(long time, boolean isOver, String path) {
      long time_adjusted = PreferenceDataManager.getAdjustedTime(time);
      Timber.d("Sending File %s -- caption %s", path, "::::");
      if (TextUtils.isEmpty(path)) {
         Gui.get().run(new DeferredUiAction(2));
         return;
      }
      // As in sendDatedMessage, a past time becomes the adjusted current time plus 60 seconds.
      if (time_adjusted < PreferenceDataManager.getAdjustedTime()) {

         time_adjusted = PreferenceDataManager.getAdjustedTime() + 60000;

      }
      StackDumper.dumpStackTrace();
      JsonFileMessage e2eFileMsg = new JsonFileMessage();
      File file = new File(path);
      long length = file.length();
      if (length > 52428800L) {
         Toaster.toast(Supplier.getString(StringRes.too_big_file));
         return;
      }
      GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
      e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
      e2eFileMsg.caption = "";
      e2eFileMsg.encryptionKey = "";
      e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
      e2eFileMsg.initializeVector = "";
      e2eFileMsg.localFilePath = path;
      e2eFileMsg.serverFilePath = "";
      e2eFileMsg.length = file.length();
      Date date = new Date();
      String callerId = ImMessageSender.getInstance().generateId();
      final MessageEntry messageLog = new MessageEntry();

      Timber.d("getE2EFileMessage: " + e2eFileMsg.toString());

      try {
         String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
         messageLog.content = contentData;
      } catch (JSONException e) {
         Timber.d(e,"getE2EFileMessage: " + e.getMessage());
      }

      messageLog.number = groupChat ? "" : target;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();

      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;
      messageLog.qcid = "";
      messageLog.quoteData = "";
      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = time_adjusted;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.filePath = path;
      messageLog.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(path).name();

      messageLog.readyForView = 1;

      final boolean sendASms = smsChat;
      final String myCallerId = callerId;
      final boolean isGroupMessage = groupChat;
      final String path1 = path;
      final JsonFileMessage file1 = e2eFileMsg;

      Executor.ex(new MessageQuoteSendTask(messageLog, file1, sendASms, myCallerId, path1, isGroupMessage, 3));
   }

    @Override
    public final void sendVideoFile(String path, String caption, long time, boolean isOver, boolean raw) {
        Timber.d("Sending File %s -- caption %s", path, caption);
        StackDumper.dumpStackTrace();
        long time_adjusted = PreferenceDataManager.getAdjustedTime(time);
        JsonFileMessage e2eFileMsg = new JsonFileMessage();
        File file = new File(path);
        long length = file.length();
        if (length > 52428800L) {
            Gui.get().run(new com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable(28));
            return;
        }

        if (time_adjusted < PreferenceDataManager.getAdjustedTime()) {

            time_adjusted = PreferenceDataManager.getAdjustedTime() + 60000;

        }

        GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
        e2eFileMsg.originalFileName = filePreview.getTimeStampRemovedFilename();
        e2eFileMsg.caption = caption;
        e2eFileMsg.encryptionKey = "";
        e2eFileMsg.fileStatus = JsonFileStatus.Companion.getPROCESSING();
        e2eFileMsg.initializeVector = "";
        e2eFileMsg.localFilePath = path;
        e2eFileMsg.serverFilePath = "";
        e2eFileMsg.length = file.length();
        if (raw) {
            e2eFileMsg.raw = 1;
        }
        Date date = new Date();
        String callerId = ImMessageSender.getInstance().generateId();
        final MessageEntry messageLog = new MessageEntry();
        try {
            String contentData = JsonMessageBuilder.getE2EFileMessage(e2eFileMsg);
            messageLog.content = contentData;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        messageLog.number = groupChat ? "" : target;
        messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();
        messageLog.type = 0;
        messageLog.status = 0;
        messageLog.deliveryStatus = -1;
        messageLog.callerId = callerId;
        messageLog.groupId = groupChat ? target : "";
        messageLog.editCount = 0;
        messageLog.isEncrypted = smsChat ? 1 : 0;
        messageLog.ocid = callerId;
        messageLog.qcid = "";
        messageLog.quoteData = "";
        messageLog.burnTimerMillis = lastSentTime;
        messageLog.futureSendTime = time_adjusted;
        messageLog.sendOriginalTimestampFlag = 0;
        messageLog.isGroup = groupChat;
        messageLog.filePath = path;
        if (raw) {
            messageLog.mimeType = MimeType.Document.name();
        } else {
            messageLog.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(path).name();
        }
        messageLog.readyForView = 1;

        boolean sendASms = smsChat;
        String myCallerId = callerId;
        boolean isGroupMessage = groupChat;

        final String path1 = path;
        final JsonFileMessage file1 = e2eFileMsg;

        MessageQuoteSendTask task = new MessageQuoteSendTask(messageLog, file1, sendASms, myCallerId, path1, isGroupMessage, 2);
        Executor.ex(task);
    }

   @Override
   public final void sendPresence(long time, boolean isOver, String text) {
      final String originalText = text;

      Timber.d("%s--%s--%s target %s", smsChat, encryptedChat, text, target);

      long time_adjusted = PreferenceDataManager.getAdjustedTime(time);
      if (time_adjusted < PreferenceDataManager.getAdjustedTime()) {

         time_adjusted = PreferenceDataManager.getAdjustedTime() + 60000;

      }

      String qcid_data = "", qcid = "";

      if (text.contains("jsonKeyString") && text.contains("__yes__this_contains__json")) {
         try {
            JSONObject jsonMsg = new JSONObject(text);
            if (jsonMsg.getString("jsonKeyString").equals("__yes__this_contains__json")) {
               if(jsonMsg.has("qcid")){
                  qcid = jsonMsg.getString("qcid");
               }
               if(jsonMsg.has("text")){
                  text = jsonMsg.getString("text");
               }
               if(jsonMsg.has("qcid_data")){
                  qcid_data = jsonMsg.getString("qcid_data");
               }
            } else throw new Exception();
         } catch (Exception e) {
            Timber.e(e, "sendTextMessage error");
            text = originalText;
            qcid_data = "";
            qcid = "";
         }
      }

      if (qcid.length() == 0 && MessageQuoteInfo.isInQuoteMode) {
         sendReplyToQuote(originalText, MessageQuoteInfo.quoteMessageOriginatorCallId);
         return;
      }

      String callerId = ImMessageSender.getInstance().generateId();
      final MessageEntry messageLog = new MessageEntry();
      messageLog.content = text;
      messageLog.number = groupChat ? "" : target;
      messageLog.time = System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment();
      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;

      messageLog.qcid = qcid;
      messageLog.quoteData = qcid_data;

      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = time_adjusted;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.isMulticast = (short) (encryptedChat ? 1 : 0);
      messageLog.readyForView = 1;

      final String sendingNumber = target;

      Executor.ex(new TextSendTask(this, messageLog, groupChat, sendingNumber, originalText, callerId, smsChat, 0));
   }

   @Override
   public final LiveLocationTarget createLiveLocationTarget(String text, boolean isLive) {


      Timber.d("%s--%s--%s target %s", smsChat, encryptedChat, text, target);

      if (!isLive) {
         sendRawText(text);
         return null;
      }

      LiveLocationTarget liveLocationTarget;

      final double latitude , longitude;

      if(MapUtil.isGmsAvailable(AppContext.getAccess().getContext())){
         LatLng location = ChatContentParser.parseLocationGoogle(text);
         latitude = location.latitude;
         longitude = location.longitude;
      }else if(MapUtil.isHmsAvailable(AppContext.getAccess().getContext())){
         com.huawei.hms.maps.model.LatLng location = ChatContentParser.parseLocationHuawei(text);
         latitude = location.latitude;
         longitude = location.longitude;
      }else{
         return null;
      }


      Timber.d("latitude: " + latitude + ", longitude: " + longitude);

      // The body sent out holds the parsed coordinates with both live flags set. The row content
      // is that body serialized by JsonMessageBuilder.
      ConcurrentMessageBody locationData = new ConcurrentMessageBody();
      locationData.setLatitude(latitude);
      locationData.setLongitude(longitude);
      locationData.setLiveLocation(true);
      locationData.setLiveLocationRunning(true);

      Date date = new Date();

      final String callerId = ImMessageSender.getInstance().generateId();

      final MessageEntry messageLog = new MessageEntry();

      try {
         String jsonMessage = JsonMessageBuilder.getConcurrentMessage(locationData);
         messageLog.content = jsonMessage;
      } catch (JSONException e) {
         Timber.d(e, "getConcurrentMessage: %s", e.getMessage());
      }

      messageLog.number = groupChat ? "" : target;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();
      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;
      messageLog.qcid = "";
      messageLog.quoteData = "";
      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = 0;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.isMulticast = (short) (encryptedChat ? 1 : 0);
      messageLog.readyForView = 1;

      final String sendingNumber = target;

      Executor.ex(new CallLogActionTask(this, messageLog, groupChat, sendingNumber, callerId, smsChat));

      // groupId stays -1 for one-to-one chats and for group ids that are not numeric.
      long groupId = -1;

      if (groupChat) {
         try {
            groupId = Long.parseLong(messageLog.groupId);
         } catch (Exception e) {
            // ignored.
         }
      }

      // The returned target carries the same callerId as the queued row, so the caller can match
      // later location updates to this message.
      liveLocationTarget = new LiveLocationTarget(callerId, "", target, latitude, longitude, groupId, 0);

      return liveLocationTarget;
   }

   @Override
   public final void sendVideo(String text, String qcid) {

      final String OBJECT_FLAG = "__yes__this_contains__json";
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("jsonKeyString", OBJECT_FLAG);
         jsonObject.put("text", text);
         jsonObject.put("qcid", qcid);

         String qcid_final = qcid;
         JSONObject jsonObject_final = jsonObject;
         Executor.ex(new TaskRunnable(6, qcid_final, jsonObject_final));
         String finalText = jsonObject.toString();
         sendRawText(finalText);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void sendMessageBag(MessageBag messageBag) {
      String messageData = messageBag.getMessageData();
      boolean isEncrypted = messageBag.isEncrypted();
      boolean isGroupMessage = !TextUtils.isEmpty(messageBag.getGroupId());
      String number = isGroupMessage ? messageBag.getGroupId() : messageBag.getNumber();

      Timber.d("%s--%s--%s", isEncrypted, isGroupMessage, messageData);
      String text = messageData;

      String qcid_data = "", qcid = "";

      if (text.contains("jsonKeyString") && text.contains("__yes__this_contains__json")) {
         try {
            JSONObject jsonMsg = new JSONObject(text);
            if (jsonMsg.getString("jsonKeyString").equals("__yes__this_contains__json")) {
               if(jsonMsg.has("qcid")){
                  qcid = jsonMsg.getString("qcid");
               }
               if(jsonMsg.has("text")){
                  text = jsonMsg.getString("text");
               }
               if(jsonMsg.has("qcid_data")){
                  qcid_data = jsonMsg.getString("qcid_data");
               }
            } else throw new Exception();
         } catch (Exception e) {
            // Unlike the other envelope parsers, a failure here is not logged. The text and quote
            // fields are reset the same way.
            text = messageData;
            qcid = "";
            qcid_data = "";
         }
      }

      if (qcid.length() == 0 && MessageQuoteInfo.isInQuoteMode) {
         sendReplyToQuote(messageData, MessageQuoteInfo.quoteMessageOriginatorCallId);
         return;
      }


      Date date = new Date();
      String callerId = ImMessageSender.getInstance().generateId();
      final MessageEntry messageLog = new MessageEntry();
      messageLog.content = text;
      messageLog.number = isGroupMessage ? "" : number;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();

      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = isGroupMessage ? number : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = isEncrypted ? 1 : 0;
      messageLog.ocid = callerId;

      messageLog.qcid = qcid;
      messageLog.quoteData = qcid_data;

      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = 0;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = isGroupMessage;
      messageLog.isMulticast = (short) 0;
      messageLog.readyForView = 1;

      boolean isGroup = isGroupMessage;
      String sendingNumber = number;
      String originalText = messageData;
      boolean encrypted = isEncrypted;
      // This CallLogActionTask takes the original bag text and no controller reference, unlike the
      // six-argument version used for live location.
      Executor.ex(new CallLogActionTask(messageLog, isGroup, sendingNumber, originalText, callerId, encrypted));
   }

   @Override
   public final void sendRawText(String text) {

      final String originalText = text;

      Timber.d("%s--%s--%s target %s", smsChat, encryptedChat, text, target);

      // On an exact match, a GroupTask is posted to the main looper. The method then carries on
      // and sends the text like any other.
      if ("***#**##*###".equals(text)) {
         new Handler(Looper.getMainLooper()).post(new GroupTask("Hi from SRV", 1));
      }

      String qcid_data = "", qcid = "";

      if (text.contains("jsonKeyString") && text.contains("__yes__this_contains__json")) {
         try {
            JSONObject jsonMsg = new JSONObject(text);
            if (jsonMsg.getString("jsonKeyString").equals("__yes__this_contains__json")) {
               if(jsonMsg.has("qcid")){
                  qcid = jsonMsg.getString("qcid");
               }
               if(jsonMsg.has("text")){
                  text = jsonMsg.getString("text");
               }
               if(jsonMsg.has("qcid_data")){
                  qcid_data = jsonMsg.getString("qcid_data");
               }
            } else throw new Exception();
         } catch (Exception e) {
            Timber.e(e, "sendTextMessage error");
            text = originalText;
            qcid_data = "";
            qcid = "";
         }
      }

      if (qcid.length() == 0 && MessageQuoteInfo.isInQuoteMode) {
         sendReplyToQuote(originalText, MessageQuoteInfo.quoteMessageOriginatorCallId);
         return;
      }

      Date date = new Date();
      String callerId = ImMessageSender.getInstance().generateId();
      final MessageEntry messageLog = new MessageEntry();
      messageLog.content = text;
      messageLog.number = groupChat ? "" : target;
      messageLog.time = date.getTime() + PreferenceDataManager.getTimeAdjustment();

      messageLog.type = 0;
      messageLog.status = 0;
      messageLog.deliveryStatus = -1;
      messageLog.callerId = callerId;
      messageLog.groupId = groupChat ? target : "";
      messageLog.editCount = 0;
      messageLog.isEncrypted = smsChat ? 1 : 0;
      messageLog.ocid = callerId;

      messageLog.qcid = qcid;
      messageLog.quoteData = qcid_data;

      messageLog.burnTimerMillis = lastSentTime;
      messageLog.futureSendTime = 0;
      messageLog.sendOriginalTimestampFlag = 0;
      messageLog.isGroup = groupChat;
      messageLog.isMulticast = (short) (encryptedChat ? 1 : 0);
      messageLog.readyForView = 1;

      final String sendingNumber = target;

      Executor.ex(new TextSendTask(this, messageLog, groupChat, sendingNumber, originalText, callerId, smsChat, 1));
   }

   @Override
   public final void clearChat() {
      final long currentTime = System.currentTimeMillis();

      // Typing indications are sent at most once per second
      if (currentTime - lastTypingSentTime > 1000) {
         lastTypingSentTime = currentTime;
         long groupId = -1;

         // A group request is built only when group is set, groupChat is true and group.id parses
         // as a long. If any of these fails, groupId stays -1 and a one-to-one request is sent to
         // target.
         if (group != null && groupChat) {
            try {
               groupId = Long.parseLong(group.id);
            } catch (Exception e) {
               //ignored.
            }
         }

         final ImMessageSender sndr = ImMessageSender.getInstance();
         // Concatenating with "" turns a null target into the string "null" instead of passing
         // null.
         final String toNumber = target + "";
         boolean isEncrypted = smsChat;
         final boolean isE2e = isEncrypted;
         Integer e2eFlag = 1;

         if (groupId != -1) {
            WsTypingRequest request = new WsTypingRequest();
            request.setToUser(toNumber);
            request.setGroupId(groupId);
            // The e2e flag is set to 1 only when smsChat is true. Otherwise it is left unset on
            // the request.
            if (isE2e) {
               request.setE2e(e2eFlag);
            }
            sndr.sendTypingRequest(request);
         } else {
            WsTypingRequest request = new WsTypingRequest();
            request.setToUser(toNumber);
            if (isE2e) {
               request.setE2e(e2eFlag);
            }
            sndr.sendTypingRequest(request);
         }
      }
   }
}
