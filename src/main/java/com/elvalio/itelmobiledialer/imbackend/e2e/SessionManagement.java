/*
 * Builds Signal sessions with other users' devices over the WebSocket. makeCreateSessionRequest
 * sends our identity public key for a target user and marks that user pending.
 * createSessionChatInitiatorWithSignal handles the reply: for each device it has no session for,
 * it stores the device and calls buildSignalSession to turn the received keys into a PreKeyBundle.
 * It keeps the session only if the shared signalProtocolStore now holds it. Kept sessions are
 * saved and acknowledged to the server by id, and then the user's unsent messages are flushed. All
 * state lives in static fields shared by every caller.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity;
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;
import com.elvalio.itelmobiledialer.imbackend.database.repo.LocalUserDataRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRecordRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVESessionBuilder;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2EIdentityKeyStore;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2EPreKeyStore;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESessionStore;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESignalProtocolStore;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESignedPreKeyStore;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.KeyHandler;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.KeyValuePair;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ECreateSessionRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESessionCreationResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESessionCreationResponseAck;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2ESession;
import com.elvalio.logger.Timber;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.state.IdentityKeyStore;
import org.signal.libsignal.protocol.state.PreKeyBundle;
import org.signal.libsignal.protocol.state.PreKeyStore;
import org.signal.libsignal.protocol.state.SessionStore;
import org.signal.libsignal.protocol.state.SignedPreKeyStore;

/**
 * Session Management class is used to create request for session if needed
 * And after this request, create session build if requested and response is available
 */

public class SessionManagement {

    /**
     * Evaluates to 0 milliseconds.
     */
    public static final int SESSION_CREATE_REQUEST_WAIT_TIME = 0 * 60 * 1000;

    public static Bundle lastRequestTime = new Bundle();
    public static IdentityKeyStore identityKeyStore = new E2EIdentityKeyStore();
    public static SessionStore sessionStore = new E2ESessionStore();
    public static SignedPreKeyStore signedPreKeyStore = new E2ESignedPreKeyStore();
    public static PreKeyStore preKeyStore = new E2EPreKeyStore();
    /**
     * The one store handed to SessionBuilder and later queried by containsSession, so a session
     * built into it is what counts as success.
     */
    public static E2ESignalProtocolStore signalProtocolStore = new E2ESignalProtocolStore();

    public static String lastReceiver = "";

    /**
     * Returns nothing and logs every failure, so callers must check signalProtocolStore to learn
     * whether a session was built.
     */
    public static void buildSignalSession(WSE2ESession session, SessionEntity sessionEntity) {

        try {
            Timber.tag("websocket").h("e2eSingal creation Session with signal");
            Timber.i("getDeviceId %s\n"
                            + "   getIdentityKey %s\n"
                            + "   getSignatureKey %s\n"
                            + "   getSignedPreKey %s\n"
                            + "   getIdentityKey %s\n"
                            + "   getOtpkey %s\n",
                    session.getDeviceId(),
                    session.getIdentityKey(),
                    session.getSignatureKey(),
                    session.getSignedPreKey(),
                    session.getIdentityKey(),
                    session.getOtpkey());
            // The address is the remote user plus device id; it must equal the address checked
            // after the build, or the new session will not be found.
            SignalProtocolAddress remoteAddress = new SignalProtocolAddress(session.getToUser(), session.getDeviceId());
            SessionBuilder sessionBuilder = new SessionBuilder(signalProtocolStore, remoteAddress);
            REVESessionBuilder reveSessionBuilder = new REVESessionBuilder(sessionBuilder);

            // The signed pre-key arrives as one string that KeyHandler splits into an id (key) and
            // a Base64 public key (value); a non-numeric id makes parseInt throw into the outer
            // catch.
            KeyValuePair keyValuePairSignedPreKey = KeyHandler.deSerializePreKey(session.getSignedPreKey());

            Timber.e("Key %s", keyValuePairSignedPreKey.key);
            int signed_pre_key_id = Integer.parseInt(keyValuePairSignedPreKey.key);
            String signed_pre_key_public = keyValuePairSignedPreKey.value;

            int onetime_pre_key_id;
            String onetime_pre_key_public = "";

            // The one-time pre-key is optional; without it the bundle is built from the signed
            // pre-key alone.
            if (!TextUtils.isEmpty(session.getOtpkey())) {
                KeyValuePair keyValuePairOnetimeKey = KeyHandler.deSerializePreKey(session.getOtpkey());
                onetime_pre_key_id = Integer.parseInt(keyValuePairOnetimeKey.key);
                onetime_pre_key_public = keyValuePairOnetimeKey.value;

            } else {
                onetime_pre_key_id = 0;
                onetime_pre_key_public = "";
            }

            try {
                ECPublicKey oneTimePreKey = !TextUtils.isEmpty(onetime_pre_key_public) ? new ECPublicKey(Base64.decode(onetime_pre_key_public, Base64.NO_WRAP)) : null;
                // For a missing one-time key, an empty otpkey gives id 0 and an empty public
                // string, so the key comes out null and the id becomes -1, which is what the
                // bundle receives.
                if (oneTimePreKey == null)
                    onetime_pre_key_id = -1;


                // Arguments go in this order: registration id, device id, one-time key id and key,
                // signed key id and key, signature, identity key. The registration id is parsed
                // from its string form.
                PreKeyBundle preKeyBundle = new PreKeyBundle(
                        Integer.parseInt(session.getRegistrationId()),
                        session.getDeviceId(),
                        onetime_pre_key_id,
                        oneTimePreKey,
                        signed_pre_key_id,
                        new ECPublicKey(Base64.decode(signed_pre_key_public, Base64.NO_WRAP)),
                        Base64.decode(session.getSignatureKey(), Base64.NO_WRAP),
                        new IdentityKey(Base64.decode(session.getIdentityKey(), Base64.NO_WRAP)));

                // Any exception from here back to the Base64 decoding, such as an invalid key,
                // lands in the inner catch and is only logged.
                reveSessionBuilder.process(preKeyBundle);

            }catch (Exception e) {
                Timber.e(e, "Failed to build Session \n%s", Log.getStackTraceString(e));
            }

        } catch (Exception e) {
            // Reached when a step before the bundle fails, such as parsing the signed pre-key id;
            // the exception is only logged.
            Timber.e("Session build failed due to %s", e);
        }

    }

    /**
     * Processes a session-creation reply entry by entry; count tracks only the sessions built in
     * this call.
     */
    public static void createSessionChatInitiatorWithSignal(WSE2ESessionCreationResponse sessionCreationResponse) {

        Timber.i("On Session Create Response: %s", sessionCreationResponse.getSessionList());
        int count = 0;

        for(WSE2ESession session : sessionCreationResponse.getSessionList()) {

            String sessionRecord = null;
            // An entry is skipped only when both its SessionEntity row and a stored session record
            // for the same user and device exist; if either is missing, it goes down the build
            // path.
            if(SessionRepo.get().getSessionInfo(session.getSessionId()) != null) {
                Timber.d("Session received %s", session);
                Timber.d("Session found %s", session);
                sessionRecord = SessionRecordRepo.get().getSessionRecord(session.getToUser(), session.getDeviceId());
                Timber.d("Session record %s", sessionRecord);
            }
            if(sessionRecord == null) {
                SessionEntity sessionEntity = new SessionEntity();
                // The long session id is stored in string form.
                sessionEntity.sessionId = ""+ session.getSessionId();
                sessionEntity.receiverId = session.getToUser();
                sessionEntity.deviceId = session.getDeviceId();
                sessionEntity.registrationId = session.getRegistrationId();

                UserDevice device = new UserDevice();
                device.userIdentityPublicKey = session.getIdentityKey();
                device.userId = session.getToUser();
                device.userDeviceID = session.getDeviceId();

                if(session.getDeviceDescription() != null) {
                    device.deviceDescription = session.getDeviceDescription();
                }

                // The device row is written before the build, so it stays even when the session
                // cannot be established.
                UserDeviceRepo.get().insertUserDeviceInfo(device);

                buildSignalSession(session, sessionEntity);

                SignalProtocolAddress remoteAddress = new SignalProtocolAddress(session.getToUser(), session.getDeviceId());
                // A failed build clears the user's pending flag and skips the entity insert and
                // the ack, so the server gets no acknowledgment for that session id.
                if (!signalProtocolStore.containsSession(remoteAddress)) {
                    Timber.e("Session not established %s--dvid--%s--sessionId--%s", session.getToUser(), session.getDeviceId(), session.getSessionId());
                    UserDataManager.Companion.getPendingCreateSessionRequest().put(session.getToUser(), false);
                    continue;
                }

                // A fresh session starts with no messages sent or received in either direction.
                sessionEntity.hasReceived_msg_yet = false;
                sessionEntity.hasSent_msg_yet = false;
                Timber.e("New Session %s--dvid--%s--sessionId--%s", sessionEntity.receiverId, sessionEntity.deviceId, sessionEntity.sessionId);

                SessionRepo.get().insertSessionInfo(sessionEntity);

                UserDataManager.Companion.getPendingCreateSessionRequest().put(session.getToUser(), false);

                Timber.d("Created Session %s", session);
                // The ack goes out only after the entity is saved, and it carries the server's
                // session id.
                sendSessionCreationResponseAckMessage(session.getSessionId());
                count++;
            }
        }
        // Pending messages are flushed once per reply, for the reply's toUser, not once per
        // device.
        if(count > 0) {
            E2EMessaging.getInstance().sendAllMyUnsentPendingMessageOnSessionResponse(sessionCreationResponse.getToUser());
        }
    }



    /**
     * Sends nothing when no local identity public key is stored. Otherwise it sends the request
     * and marks toUser pending, the flag the reply handler later clears.
     */
    public static void makeCreateSessionRequest(String toUser) {
        Timber.d("REQUESTING for %s from[%s]", toUser,
                WebSocketManager.Companion.getCurrentUserConfiguration().getUsername()
        );
        long now = System.currentTimeMillis();
        String identityPublicKey = LocalUserDataRepo.get().getIdentityPublicKey();
        if(identityPublicKey == null) return;
        WSE2ECreateSessionRequest sessionCreateRequest = new WSE2ECreateSessionRequest();
        sessionCreateRequest.setIdentityKey(identityPublicKey);
        sessionCreateRequest.setToUser(toUser);
        WebSocketManager manager = WebSocketManager.Companion.getManager();
        Timber.tag("websocket").s("make session request");
        // With no manager, the request is dropped and the pending flag is left as it was.
        if(manager != null) {
            manager.sendMessage(sessionCreateRequest);
            UserDataManager.Companion.getPendingCreateSessionRequest().put(toUser, true);
        }
    }

    /**
     * Tells the server a session id was accepted; does nothing when no manager is available.
     */
    public static void sendSessionCreationResponseAckMessage(long id) {
        WSE2ESessionCreationResponseAck wsE2ESessionCreationResponseAck = new WSE2ESessionCreationResponseAck();
        wsE2ESessionCreationResponseAck.setSessionId(id);
        WebSocketManager manager = WebSocketManager.Companion.getManager();
        if(manager != null) {
            manager.sendMessage(wsE2ESessionCreationResponseAck);
        }
    }





}
