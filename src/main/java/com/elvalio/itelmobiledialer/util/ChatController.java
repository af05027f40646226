/*
 * Base class for the chat message senders, kept as a single lazily created instance whose concrete
 * class depends on the active transport. configure copies a ChatConfiguration into its fields, and
 * the abstract send methods, implemented by the transport subclass, then work with that target and
 * those flags. The final helpers build text payloads for locations, location requests, GIFs and
 * stickers and hand them to the abstract methods.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.camera.CaptionMedia;
import com.google.android.gms.maps.model.LatLng;
import app.common.constants.CodecSettings;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.model.LiveLocationTarget;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.Group;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Date;

import crypto.CryptoKeys;
import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;

public abstract class ChatController {

    public ChatConfiguration configuration;
    /**
     * Shared by every caller; it is set on the first getInstance call that finds a known transport
     * and is not replaced afterwards.
     */
    public static ChatController instance;
    public String target;
    public Group group;
    public boolean groupChat;
    public boolean smsChat;
    public boolean encryptedChat;
    public boolean broadcastChat;
    public long lastSentTime = 0;

    public static ChatController getInstance() {
        // SIP gives a ChatMessageHandler, and WEB_SOCKET gives a MessageSender with its typing
        // timestamp at 0. With any other transport and no instance yet, null is returned. Once
        // created, the instance stays even if activeTransport later changes.
        if (instance == null && CodecSettings.activeTransport == TransportType.SIP) {
            instance = new ChatMessageHandler();
        } else if (instance == null && CodecSettings.activeTransport == TransportType.WEB_SOCKET) {
            MessageSender sender = new MessageSender();
            sender.lastTypingSentTime = 0L;
            instance = sender;
        }
        return instance;
    }


    /**
     * Callers change only the fields they need before apply; left unchanged, this configures an
     * SMS chat with no target.
     */
    public static ChatConfiguration newConfiguration() {
        ChatConfiguration config = new ChatConfiguration();
        config.target = null;
        config.groupChat = false;
        config.smsChat = true;
        config.encryptedChat = false;
        config.broadcastChat = false;
        return config;
    }

    /**
     * Keeps the configuration object and copies its flags, so later edits to that object change
     * only this.configuration, not these copies.
     */
    public final void configure(ChatConfiguration configuration) {
        this.configuration = configuration;
        this.target = configuration.target;
        this.groupChat = configuration.groupChat;
        this.smsChat = configuration.smsChat;
        final IMHistoryFetcherType type = DialerSettings.imHistoryFetcher;
        final boolean flag = FeatureFlags.enabled;
        this.encryptedChat = configuration.encryptedChat;
        this.broadcastChat = configuration.broadcastChat;
        // For group chats, the entity Group from the configuration is wrapped in the chat helper
        // Group type.
        if (this.groupChat) {
            this.group = new Group(configuration.group);
        }
        // Queued last, after every field holds the new configuration.
        Executor.ex(new DeleteSyncRunnable(this,0));
    }

    /**
     * Transport-specific operations; ChatMessageHandler and MessageSender are created with new in
     * getInstance, so each implements all of them.
     */
    public abstract void sendText(String data);

    public abstract LiveLocationTarget createLiveLocationTarget(String location,boolean isLiveLocation);

    public abstract void clearChat();

    public abstract void sendFile(
            String filePath,
            String thumbnail,
            String targetToString,
            String callID,
            MimeType mimeType,
            CryptoKeys cryptoKeys);

    public abstract void sendMessageBag(MessageBag bag);

    public abstract void resendMessage(Message message);

    public abstract void editMessage(Message message, String newText);

    public abstract void deleteMessage(Message message);

    public abstract void sendRawText(String content);

    public abstract void sendPresence(long time, boolean b, String targetToString);
    public abstract void sendVideoByTime(long time, boolean isOver, String path);

    public abstract void sendMessages(ArrayList<CaptionMedia> items);

    public abstract void sendVideoFile(String path, String caption, long time, boolean isOver, boolean raw);

    public abstract void forwardMessage(Message message);

    public abstract void sendDatedMessage(String to, Date date, boolean broadcast, Message message);

    public abstract void sendFileRaw(String path, String caption);

    public abstract void sendContact(String target, String contactString);

    public abstract void sendVideo(String fileName, String callId);

    public final void sendLiveLocation(LatLng latLng, boolean isLiveLocation) {
        // Latitude 23.5 and longitude 90.25 give "location:{{23.5,90.25}}", using Java's default
        // double formatting.
        String text = "location:{{" + latLng.latitude + "," + latLng.longitude + "}}";
        LiveLocationTarget liveLocationTarget = createLiveLocationTarget(text, isLiveLocation);
        // Only a live location with a non-null target is added to the shared pendingItems; a
        // one-off location adds nothing, but every item already queued is still logged below.
        if(liveLocationTarget!=null && isLiveLocation) {
            BaseApplication.pendingItems.add(liveLocationTarget);
        }
        for(LiveLocationTarget item:BaseApplication.pendingItems){
            Timber.d("LiveLocation to target: "+item.toString());
        }
    }

    public final void sendAskLocation() {
        // The time is in whole seconds, printed as a plain integer.
        long timeSeconds = System.currentTimeMillis() / 1000L;
        String userName = PreferenceDataManager.getUserName();
        // Example: user "bob" produces "askLocation:{{{bob||1700000000}}}".
        sendRawText("askLocation:{{{" + userName + "||" + timeSeconds + "}}}");
    }

    public final void sendAnimatedGIF(int width, int height, String url) {
        // Width 320, height 240 and url u give "animated_gif:{{w=320;h=240;LINK=u}}".
        sendRawText("animated_gif:{{w=" + width + ";h=" + height + ";LINK=" + url + "}}");
    }

    /**
     * Unlike the other helpers this is not final, so a subclass may override it; by default it
     * sends "static_sticker:{{text}}".
     */
    public void sendStaticSticker(String text) {
        sendRawText("static_sticker:{{" + text + "}}");
    }
}
