/*
 * Static helpers that send chat content to a person or a group. The file and text senders each
 * build a fresh ChatConfiguration from the target, group and encryption flags, apply it on the
 * shared ChatController singleton, and then hand the payload to that controller. Only sendMessage
 * puts back the configuration that was active before its send. sendSMS does not use the
 * controller: it broadcasts an Intent carrying the text after checking its UTF-8 byte size.
 */
package com.solnetro.base.im.chat_window.messageSender;

import android.content.Intent;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.other.helper_chat.Target;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.util.ChatConfiguration;
import com.elvalio.itelmobiledialer.util.ChatController;

import java.nio.charset.StandardCharsets;

import app.crypto.KeyIv;
import crypto.CryptoKeys;
import app.res.StringRes;

public class CustomizableSender {
    public static void forwardFileMessageWithCaption(String identifier, String messageUuid, String caption, String senderId,  String targetId, boolean isGroup, boolean encrypted, MimeType mimeType, KeyIv msgKeyIv){
        Group group=null;
        if(isGroup)
            group=GroupRepo.get().getGroupById(targetId);

        // Encryption is turned off when the group exists but is not an encrypted group, so
        // encrypted=true with isEncryptedGroup=false sends in clear; if the lookup returns null,
        // the caller's flag is kept.
        if(group!=null && encrypted && !group.isEncryptedGroup)
            encrypted=false;

        ChatConfiguration chatConfiguration= ChatController.getInstance().newConfiguration();
        chatConfiguration.setEncryptedChat(encrypted);
        chatConfiguration.groupChat=isGroup;
        chatConfiguration.smsChat=false;
        chatConfiguration.target=targetId;
        chatConfiguration.group=group;
        chatConfiguration.apply();

        // A null msgKeyIv passes no keys; otherwise its key and iv are wrapped in a new CryptoKeys
        // for this one file.
        ChatController.getInstance().sendFile(identifier,messageUuid,caption,senderId,mimeType,msgKeyIv == null ? null : new CryptoKeys(msgKeyIv.key, msgKeyIv.iv));
    }
    public static void sendFileMessageWithCaption(String identifier, String messageUuid, String caption, String targetId, boolean isGroup, boolean encrypted){
        Group group=null;
        if(isGroup)
            group=GroupRepo.get().getGroupById(targetId);

        if(group!=null && encrypted && !group.isEncryptedGroup)
            encrypted=false;

        ChatConfiguration chatConfiguration= ChatController.getInstance().newConfiguration();
        chatConfiguration.setEncryptedChat(encrypted);
        chatConfiguration.groupChat=isGroup;
        chatConfiguration.smsChat=false;
        chatConfiguration.target=targetId;
        chatConfiguration.group=group;
        chatConfiguration.apply();

        ChatController.getInstance().sendContact(identifier,caption);
    }
    public static void sendMessage( String messageUuid, String identifier, boolean isGroup, boolean encrypted){
        // The limit counts UTF-16 chars, not bytes: a 10001-char text only shows a toast and
        // nothing is sent or reconfigured.
        if(messageUuid.length()>10000){
            Toaster.toast(Supplier.getString(StringRes.text_length_is_too_big));
            return;
        }

        // Snapshot taken before newConfiguration() and apply() replace the controller's state, so
        // it can be put back after sending; when it is null nothing is restored.
        ChatConfiguration tempChatConfiguration = ChatController.getInstance().configuration;


        Group group=null;
        if(isGroup)
            group=GroupRepo.get().getGroupById(identifier);

        // A group target whose group cannot be found stops here silently, whereas the file senders
        // carry on with a null group.
        if(group==null && isGroup)return;

        if(group!=null && encrypted && !group.isEncryptedGroup)
            encrypted=false;

        ChatConfiguration chatConfiguration= ChatController.getInstance().newConfiguration();
        chatConfiguration.setEncryptedChat(encrypted);
        chatConfiguration.groupChat=isGroup;
        chatConfiguration.smsChat=false;
        chatConfiguration.target=identifier;
        chatConfiguration.group=group;
        chatConfiguration.apply();

        ChatController.getInstance().sendRawText(messageUuid);
        // restore the configuration that was active before this message
        if (tempChatConfiguration != null) {
            ChatController.getInstance().configure(tempChatConfiguration);
        }
    }
    public static void sendSMS(String text, String identifier, boolean isGroup){
        // Group sends carry the sendsmsfromgroup flag and no to1 extra, while single sends carry
        // sendsms and a one-element to1 array.
        Intent intent=new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        if(isGroup){
            intent.putExtra("sendsmsfromgroup",true);
            // The limit counts UTF-8 bytes, so 1000 ASCII characters pass but 400 three-byte
            // characters (1200 bytes) are refused with a toast.
            if(text.getBytes(StandardCharsets.UTF_8).length<=1000){
                intent.putExtra("compose", text);
                if(!isGroup)
                    intent.putExtra("to1",new String[]{identifier});
                SimpleBroadcaster.broadcast(intent);
            }else Toaster.toast(Supplier.getString(StringRes.text_length_is_too_big));
        }else {
            intent.putExtra("sendsms",true);
            if(text.getBytes(StandardCharsets.UTF_8).length<=1000){
                intent.putExtra("compose", text);
                if(!isGroup)
                    intent.putExtra("to1",new String[]{Target.target});
                SimpleBroadcaster.broadcast(intent);
            }else Toaster.toast(Supplier.getString(StringRes.text_length_is_too_big));
        }
    }

}
