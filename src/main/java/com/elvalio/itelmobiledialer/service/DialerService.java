package com.elvalio.itelmobiledialer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacks;
import com.elvalio.itelmobiledialer.imbackend.wsdto.*;
import com.elvalio.itelmobiledialer.signalling.RegistrationSettings;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.signalling.newMessaging.NewMessagingHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.solnetro.base.data.model.LiveLocationTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialer.tasks.BalanceListener;
import app.dialer.tasks.BillingUrlUpdater;
import app.dialer.tasks.CallForwardingHandler;
import app.dialer.tasks.CallForwardingThread;
import app.dialer.tasks.CallStateListener;
import app.dialer.tasks.DialerBinder;
import app.dialer.tasks.DialerCommandReceiver;
import app.dialer.tasks.DialerEventHandler;
import app.dialer.tasks.DialerEventListener;
import app.dialer.tasks.DialerEventReceiver;
import app.dialer.tasks.DialerServiceTask;
import app.dialer.tasks.DialerServiceTask3;
import app.dialer.tasks.MessageNotifier;
import app.dialer.tasks.MessagePusher;
import app.dialer.tasks.NotificationTask;
import app.calllog.MessageEntry;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonNumberChangeMessage;
import app.dialer.tasks.PlaceCallTask;
import app.dialer.tasks.ProviderLoginThread;
import app.dialer.tasks.ServiceCallbackAdapter;
import app.dialer.tasks.SignupCallbackHandler;
import app.dialer.tasks.SipProviderRestarter;
import app.dialer.tasks.SipWorkerThread;
import app.dialer.tasks.VolumeKeyReceiver;
import app.util4.TaggedHolder;
import ii.SignUpHandler;
import filetransfer.DownloadProgressListener;
import filetransfer.TransferCallback;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.elvalio.logger.Timber;

/**
 * The dialer's long-running service: it owns the signalling client (SIPProvider) and the IM
 * websocket, takes the UI's commands (DialerCommandReceiver on the "dialerguiintent" broadcast),
 * places and answers calls through the provider, and broadcasts what the UI shows (registration
 * status, balance, call status) back to it. Its work is done by the tasks in app.dialer.tasks,
 * which it creates and runs on its handler and executors.
 */
public class DialerService extends Service implements TransferCallback, DownloadProgressListener,
        filetransfer.UploadTransferCallback, filetransfer.UploadProgressListener, WebSocketCallbacks
{
    /** The product variants the app is built as; DEFAULT is this app's own. */
    public enum DialerVariant
    {
        DEFAULT, AGNI, CYBTEL, RCELL, RUSSIAN_CHAT, SALAM, SALUTE
    }

    public static final String serviceName = "com.elvalio.itelmobiledialer.service.DialerService";

    /** Broadcast actions of the app: commands to the service, and updates to the screens. */
    public static final String ACTION_COMMAND = "com.elvalio.itelmobiledialer.dialerguiintent";
    public static final String ACTION_FROM_DIALER = "com.elvalio.dialer.broadcastfromdialer";
    public static final String ACTION_DIALPAD = "com.elvalio.dialer.dialpad_intent_filter";
    public static final String ACTION_DASHBOARD = "com.elvalio.itelmobiledialer.dashboardintent";
    public static final String ACTION_SIGNUP = "com.elvalio.itelmobiledialer.signupintent";

    // ---- the running service and its clients ----
    public static volatile DialerService instance;
    public static volatile SIPProvider sipProvider;
    public static volatile WebSocketManager webSocketManager;
    public static volatile boolean active;

    // ---- addresses the servers hand out ----
    public static volatile String billingUrl = "";
    public static volatile String baseUrl = "";
    public static volatile String webUrl = "";

    // ---- state flags the screens and tasks share ----
    public static volatile boolean gpsWorkOffline;
    public static volatile boolean locationProviderDisabled;
    public static volatile boolean isLoggingOut;
    public static volatile boolean isChangeNumberInProgress;
    public static volatile boolean waitingForNumberChange;
    public static volatile boolean registrationPaused;
    public static volatile boolean gsmCallActive;
    public static volatile boolean dialerStopped;
    public static volatile boolean deleteAccountRequested;
    public static volatile boolean autoSignUpEncryption = true;

    // ---- shared lists ----
    public static final ArrayList itemList = new ArrayList();
    public static final ArrayList sharedList = new ArrayList();
    public static final ArrayList pendingItems = new ArrayList();
    public static final ArrayList pendingList = new ArrayList();
    public static final ArrayList callList = new ArrayList();
    public static final ArrayList groupMessageMaps = new ArrayList();
    /** Numbers waiting for an outgoing call to be placed. */
    public static final List<String> pendingCalls = new CopyOnWriteArrayList<>();
    /** Participants of the running conference call. */
    public static final List<String> conferenceParticipants = new CopyOnWriteArrayList<>();
    /** Contacts sharing their live location with this user. */
    public static final List<LiveLocationTarget> liveLocationFromTargets = new CopyOnWriteArrayList<>();
    /** Per chat, the time up to which its history has been fetched. */
    public static final Bundle historyFetchTimeBundle = new Bundle();
    /** State of the IM websocket, for the screens to observe. */
    public static final MutableLiveData<Object> webSocketStateLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Object> wssStateLive = webSocketStateLiveData;

    // ---- the service's own parts ----
    public ServiceHandler handler;

    /**
     * The service's main-thread handler. process() sends the messages that the store still holds
     * as pending (DialerServiceTask mode 2); the message pushers ask for it once registered.
     */
    public final class ServiceHandler extends Handler
    {
        ServiceHandler(Looper looper)
        {
            super(looper);
        }

        public void process()
        {
            com.solnetro.base.data.db.Executor.ex(new DialerServiceTask(2, DialerService.this));
        }
    }
    public final ExecutorService callExecutor = Executors.newSingleThreadExecutor();
    public final DialerEventHandler guiActionListener = new DialerEventHandler(this);
    public final BalanceListener balanceEventListener = new BalanceListener(this);
    public final MessagePusher messagePusher = new MessagePusher(this);
    public final SignupCallbackHandler signupCallbackHandler = new SignupCallbackHandler(this);
    public final BillingUrlUpdater billingUrlUpdater = new BillingUrlUpdater(this);
    public final CallForwardingHandler callForwardingHandler = new CallForwardingHandler(this);
    public final ServiceCallbackAdapter serviceCallbackAdapter = new ServiceCallbackAdapter(this);
    public final DialerEventListener dialerEventListener = new DialerEventListener(this);

    /** The listeners the provider is given, each a piece of app.dialer.tasks. */
    public final DialerEventHandler callListener = guiActionListener;
    public final SignupCallbackHandler registrationListener = signupCallbackHandler;
    public final DialerEventListener presenceListener = dialerEventListener;
    public final BalanceListener statusListener = balanceEventListener;
    public final BillingUrlUpdater networkListener = billingUrlUpdater;
    public final ServiceCallbackAdapter fileListener = serviceCallbackAdapter;
    public final MessagePusher messageListener = messagePusher;
    public final MessagePusher imListener = messagePusher;
    public final CallForwardingHandler contactListener = callForwardingHandler;

    /** What the signalling and IM clients ask the app for (push ids, file downloads). */
    public final TaggedHolder dynamicDataHook = new TaggedHolder(this, 0);
    public final app.adapter.MultiDelegate historyFetchCallback = new app.adapter.MultiDelegate(this, 0);
    /** Fetched history goes to the history-fetch listener, which stores it. */
    public final HistoryStore databaseHook = new HistoryStore()
    {
        @Override
        public void addMessageEntries(ArrayList<app.calllog.MessageEntry> entries)
        {
            historyFetchCallback.CreateHistoryFetchMessageForUser(entries);
        }

        @Override
        public void addGroupMessageEntries(ArrayList<app.calllog.MessageEntry> entries)
        {
            historyFetchCallback.CreateHistoryFetchMessageForGroup(entries);
        }
    };

    public MessageManager messageManager;
    public SignUpHandler signUpHandler;

    /** The message manager, which also takes the messages that MessagePusher hands on. */
    public MessageManager getNewMessageHandler()
    {
        return messageManager;
    }

    /** The last welcome message stored (WelcomeMessageTask skips a repeat); none yet is "". */
    public String welcomeMessage = "";
    public final MessageNotifier messageNotifier = new MessageNotifier(this);
    public final CallEventService callEventService = new CallEventService(this);
    public final NewMessagingHandler newMessagingHandler = new NewMessagingHandler(this);
    /** Set once a sign-up answer's password is taken (SignUpHandler.handleSignUpPin); cleared 5 s after the success. */
    public boolean workAroundFlag;
    public long lastAlertTime;
    public final ArrayMap messagesByCallId = new ArrayMap();
    public final ArrayList profilePictureDownloads = new ArrayList();
    /** The group calls that run: the IM's own set, which its answers and notices keep (a creation's answer, a ring add one, a call's end removes it). */
    public final HashSet<String> runningGroupCalls = com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.runningGroupCalls;

    /** Sign-up requests, each a DialerServiceTask3 mode. */
    public final Runnable signUpTask = new DialerServiceTask3(0, this);
    public final Runnable huaweiSignUpTask = new DialerServiceTask3(1, this);
    public final Runnable signUpByOtpInCallTask = new DialerServiceTask3(2, this);
    public final Runnable pinVerificationTask = new DialerServiceTask3(3, this);
    public final Runnable logoutTask = new DialerServiceTask3(4, this);
    public final Runnable voiceCallTask = new DialerServiceTask3(5, this);
    /** Publishes the stored presence. */
    public final Runnable statusUpdateTask = () -> sendPresence(60, null, 0, null);
    /** Re-opens the signalling socket and registers again once the network has changed. */
    public final Runnable networkChangeRunnable = () -> {
        SIPProvider provider = sipProvider;
        if (provider != null) {
            new SipWorkerThread(this, 0).start();
        }
    };

    /** Keeps the registration alive with a refresh every half period while keep-alive mode is on. */
    public final class KeepAliveManager
    {
        private final Runnable refresh = new Runnable()
        {
            @Override
            public void run()
            {
                if (sipProvider != null && SIPProvider.keepAliveMode) {
                    sipProvider.sendRegistration(RegistrationSettings.expires);
                    handler.postDelayed(this, Math.max(15, RegistrationSettings.expires / 2) * 1000L);
                }
            }
        };

        public void start()
        {
            stop();
            handler.post(refresh);
        }

        public void stop()
        {
            if (handler != null) {
                handler.removeCallbacks(refresh);
            }
        }
    }

    public final KeepAliveManager keepAliveManager = new KeepAliveManager();

    private final IBinder binder = new DialerBinder();
    private final List<android.content.BroadcastReceiver> receivers = new ArrayList<>();
    private PhoneStateListener phoneStateListener;

    // ---- life ----

    /** Starts the service unless it runs. */
    public static void start(Context context)
    {
        context.startService(new Intent(context, DialerService.class));
    }

    public static void ensureRunning(Context context)
    {
        if (instance == null) {
            start(context);
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        active = true;
        dialerStopped = false;
        handler = new ServiceHandler(Looper.getMainLooper());
        // The messaging layer and the tasks reach this service through the provider's holders.
        SIPProvider.config.appData.dialerService = this;
        SIPProvider.current.context.service = this;
        register(new DialerCommandReceiver(this), new IntentFilter(ACTION_COMMAND));
        register(new DialerEventReceiver(3, this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        register(new DialerEventReceiver(2, this), new IntentFilter(Intent.ACTION_SHUTDOWN));
        register(new VolumeKeyReceiver(this), new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        IntentFilter blockActions = new IntentFilter("CONTACT_BLOCK_ACTION");
        blockActions.addAction("CONTACT_UNBLOCK_ACTION");
        blockActions.addAction("GET_BLOCK_CONTACT_LIST_ACTION");
        register(new androidx.appcompat.app.TaggedBroadcastReceiver(app.backup.BackupState.getInstance(), 19), blockActions);
        com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().addListener(blockListener);
        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            phoneStateListener = new CallStateListener(this);
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (RuntimeException e) {
            // without phone-state access, GSM calls do not hold VoIP calls
            phoneStateListener = null;
        }
        restartSipProvider();
        com.solnetro.base.data.db.Executor.ex(new DialerServiceTask(0, this));
    }

    /**
     * A block or unblock that a screen asks for (the block dialog's event) goes out as the block broadcasts; a
     * (un)subscribe packet of the contacts' sender table goes out over the IM websocket (TaskRunner 9); a group's
     * new name, added or removed members or admins and an info fetch that group details ask for go out as the IM server's
     * group change (type 9) and group info (type 10) requests.
     */
    private final com.solnetro.base.apputil.dialer.DialerListener blockListener = new com.solnetro.base.apputil.dialer.DialerListener()
    {
        @Override
        public boolean performOnEvent(com.solnetro.base.apputil.dialer.DialerEvent event, com.solnetro.base.apputil.dialer.EventData data)
        {
            // Delete my account's request goes out over the IM websocket (app.dispatch.TaskRunner kind 5)
            if (event == com.solnetro.base.apputil.dialer.DialerEvent.SendDeleteMyAccountWsMessage) {
                com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(new WSDeleteMyAccountRequest(), 5));
                return true;
            }
            // Change number's new number, once the billing server took its code, goes out over the IM websocket (kind 9)
            if (event == com.solnetro.base.apputil.dialer.DialerEvent.WsRequestToChangeNumber) {
                WSNumberChangeRequest request = new WSNumberChangeRequest();
                request.setNewNumber(((com.solnetro.base.apputil.eventlistener.NumberChangeRequestEventData) data).getNewNumber());
                com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(request, 9));
                return true;
            }
            if (data instanceof com.solnetro.base.apputil.eventlistener.SubscriberPacketSendEventData) {
                com.solnetro.base.apputil.eventlistener.SubscriberPacketSendEventData packet = (com.solnetro.base.apputil.eventlistener.SubscriberPacketSendEventData) data;
                com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(9, packet.getJsonObject(), packet.getCallerId()));
                return true;
            }
            if (data instanceof com.solnetro.base.apputil.eventlistener.UnSubscriberPacketSendEventData) {
                com.solnetro.base.apputil.eventlistener.UnSubscriberPacketSendEventData packet = (com.solnetro.base.apputil.eventlistener.UnSubscriberPacketSendEventData) data;
                com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(9, packet.getJsonObject(), packet.getCallerId()));
                return true;
            }
            if (data instanceof app.event.GroupNameChangeEvent) {
                app.event.GroupNameChangeEvent change = (app.event.GroupNameChangeEvent) data;
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupNameChangeRequest request = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupNameChangeRequest();
                request.setGroupId(Long.parseLong(change.groupId));
                request.getBody().setGroupName(change.groupName);
                com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendRequest(request);
                return true;
            }
            if (event == com.solnetro.base.apputil.dialer.DialerEvent.SendRequestToUpdateGroupAdmin && data instanceof app.event.GroupMemberUpdateEvent) {
                app.event.GroupMemberUpdateEvent update = (app.event.GroupMemberUpdateEvent) data;
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupAdminBody body = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupAdminBody();
                body.setAdmins(new ArrayList<>(update.members));
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupUpdateRequest request;
                if (update.isAdd) {
                    com.elvalio.itelmobiledialer.imbackend.wsdto.WSAddGroupAdminRequest add = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSAddGroupAdminRequest();
                    add.setBody(body);
                    request = add;
                } else {
                    com.elvalio.itelmobiledialer.imbackend.wsdto.WSRemoveGroupAdminRequest remove = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSRemoveGroupAdminRequest();
                    remove.setBody(body);
                    request = remove;
                }
                request.setGroupId(Long.parseLong(update.groupId));
                com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendRequest(request);
                return true;
            }
            if (data instanceof app.event.GroupMemberUpdateEvent) {
                app.event.GroupMemberUpdateEvent update = (app.event.GroupMemberUpdateEvent) data;
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupMemberBody body = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupMemberBody();
                body.setMembers(new ArrayList<>(update.members));
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupUpdateRequest request;
                if (update.isAdd) {
                    com.elvalio.itelmobiledialer.imbackend.wsdto.WSAddGroupMemberRequest add = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSAddGroupMemberRequest();
                    add.setBody(body);
                    request = add;
                } else {
                    com.elvalio.itelmobiledialer.imbackend.wsdto.WSRemoveGroupMemberRequest remove = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSRemoveGroupMemberRequest();
                    remove.setBody(body);
                    request = remove;
                }
                request.setGroupId(Long.parseLong(update.groupId));
                com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendRequest(request);
                return true;
            }
            if (data instanceof com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData) {
                String groupId = ((com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData) data).getGroupId();
                com.solnetro.base.data.db.Executor.ex(() -> com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance()
                        .fetchGroupInfo(groupId, com.solnetro.base.data.db.repo.GroupRepo.get().checkIfEncrypted(groupId)));
                return true;
            }
            if (data instanceof com.solnetro.base.apputil.dialer.EmailCallRecordingData) {
                // a call recording's Email (call log details): a mail with the recording attached, through the mail chooser
                com.solnetro.base.apputil.dialer.EmailCallRecordingData recording = (com.solnetro.base.apputil.dialer.EmailCallRecordingData) data;
                String subject = getString(app.res.StringRes.call_record) + " " + recording.getCallTime();
                Intent mail = new Intent(Intent.ACTION_SEND).setType(getContentResolver().getType(recording.getFileUri()))
                        .putExtra(Intent.EXTRA_EMAIL, new String[0]).putExtra(Intent.EXTRA_SUBJECT, subject)
                        .putExtra(Intent.EXTRA_TEXT, subject).putExtra(Intent.EXTRA_STREAM, recording.getFileUri())
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(mail, "Send Mail").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
            if (event != com.solnetro.base.apputil.dialer.DialerEvent.BlockUnblockContact) {
                return false;
            }
            com.solnetro.base.apputil.eventlistener.BlockUnblockEventData block = (com.solnetro.base.apputil.eventlistener.BlockUnblockEventData) data;
            sendBroadcast(new Intent(block.getBlock() ? "CONTACT_BLOCK_ACTION" : "CONTACT_UNBLOCK_ACTION").setPackage(getPackageName())
                    .putExtra(block.getBlock() ? "BLOCK_CONTACT_NUMBER_EXTRA" : "UNBLOCK_CONTACT_NUMBER_EXTRA", block.getNumber()));
            return true;
        }

        @Override
        public void registerDialerListener()
        {
            com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().addListener(this);
        }
    };

    private void register(android.content.BroadcastReceiver receiver, IntentFilter filter)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("GOT_PUSH")) {
            com.solnetro.base.data.db.Executor.ex(new DialerServiceTask(1, this));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onDestroy()
    {
        shutdown();
        super.onDestroy();
    }

    /** Stops the provider, the websocket and every receiver, and ends the service. */
    public void shutdown()
    {
        active = false;
        dialerStopped = true;
        for (android.content.BroadcastReceiver receiver : receivers) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
        receivers.clear();
        com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().removeListener(blockListener);
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        stopSipProvider(this);
        if (webSocketManager != null) {
            new DialerServiceTask3(10, this).run();
        }
        callExecutor.shutdown();
        if (instance == this) {
            instance = null;
        }
        stopSelf();
    }

    public static Handler getHandler(DialerService service)
    {
        return service.handler;
    }

    public static SIPProvider getSipProvider()
    {
        return sipProvider;
    }

    // ---- the signalling client ----

    /** Creates the provider (once) and wires the service's listeners to it; it then registers. */
    public void restartSipProvider()
    {
        new SipProviderRestarter(this).run();
    }

    public void createSipProvider()
    {
        restartSipProvider();
    }

    public static void restartSipProvider(DialerService service)
    {
        service.restartSipProvider();
    }

    /** Drops the provider and makes a new one (after a sign-in or a network change). */
    public void reinitialize()
    {
        SIPProvider old = sipProvider;
        if (old != null) {
            old.shutdown();
        }
        sipProvider = null;
        restartSipProvider();
    }

    public static void stopSipProvider(DialerService service)
    {
        SIPProvider provider = sipProvider;
        if (provider != null) {
            provider.stopRegistration();
            provider.shutdown();
        }
        sipProvider = null;
    }

    public void startRegistration()
    {
        if (sipProvider == null) {
            restartSipProvider();
        } else {
            sipProvider.startRegistration();
            // after a log-in (PrepareDialer's start_registration) the user is known: the IM websocket is joined,
            // also after a logout's shutdown, which took the old service's callbacks off the kept manager and closed it
            if (webSocketManager == null || !webSocketManager.listeners.contains(this)) {
                sipProvider.startWebSocketIm();
            }
        }
    }

    /** Unregisters and registers again. */
    public void restartRegistration()
    {
        if (sipProvider != null) {
            sipProvider.stopRegistration();
            sipProvider.startRegistration();
        } else {
            restartSipProvider();
        }
    }

    public static void startRegistration(DialerService service)
    {
        service.startRegistration();
    }

    public static void stopRegistration(DialerService service)
    {
        if (sipProvider != null) {
            sipProvider.stopRegistration();
        }
    }

    /** Pauses registration while no call runs (DialerServiceTask3 mode 7). */
    public static void pauseRegistration(DialerService service)
    {
        new DialerServiceTask3(7, service).run();
    }

    /** Pauses and unregisters at once. */
    public static void pauseRegistrationAndUnregister(DialerService service)
    {
        registrationPaused = true;
        new DialerServiceTask3(7, service).run();
    }

    /** Resumes registration, making the provider first when there is none (mode 6). */
    public static void resumeRegistration(DialerService service)
    {
        registrationPaused = false;
        com.solnetro.base.data.db.Executor.ex(new DialerServiceTask3(6, service));
    }

    public void resumeOrRestartRegistration()
    {
        if (sipProvider != null && sipProvider.isRegistrationPaused() && sipProvider.canResumeRegistration()) {
            sipProvider.resumeRegistration();
        } else {
            restartSipProvider();
        }
    }

    /**
     * Called once the network has changed and a connection is up (DialerEventReceiver has just
     * set connectedNetworkType): the provider takes the kind of network, which its STUN and
     * signalling requests carry.
     */
    public void onNetworkChanged()
    {
        String connected = com.solnetro.base.apputil.dialer.DialerServiceValues.connectedNetworkType;
        if ("connected_on_wifi".equals(connected)) {
            SIPProvider.networkType = com.elvalio.itelmobiledialer.signalling.ConnectivityChecker.NetworkType.WIFI;
        } else if ("connected_on_mobile_data".equals(connected) || "connected_on_roaming".equals(connected)) {
            SIPProvider.networkType = com.elvalio.itelmobiledialer.signalling.ConnectivityChecker.NetworkType.MOBILE;
        } else if ("no_network_connection".equals(connected)) {
            SIPProvider.networkType = com.elvalio.itelmobiledialer.signalling.ConnectivityChecker.NetworkType.NO_NETWORK;
        }
    }

    public void refreshAfterResume()
    {
        if (sipProvider != null && !SIPProvider.isRegistered) {
            sipProvider.refresh();
        }
    }

    public void reconnect()
    {
        if (sipProvider != null) {
            sipProvider.refresh();
        } else {
            restartSipProvider();
        }
    }

    /** Signs in with the stored account (ProviderLoginThread prepares, then the provider logs in). */
    public void login()
    {
        new ProviderLoginThread(this, SIPProvider.getUserName()).start();
    }

    /** Makes sure the provider exists before a sign-in. */
    public void prepareLogin()
    {
        if (sipProvider == null) {
            restartSipProvider();
        }
    }

    /** Keeps the service's work going for the given time (a file upload in the background). */
    public void keepAliveFor(long millis)
    {
        handler.postDelayed(() -> { }, millis);
    }

    // ---- presence ----

    /** Publishes presence: availability 0 is online, 1 invisible; note and expiry as given. */
    public static void sendPresence(int expiry, String availability, int noteStatus, String note)
    {
        SIPProvider provider = sipProvider;
        if (provider == null) {
            return;
        }
        PresenceState state = availability == null ? PresenceState.Online : PresenceState.getState(availability);
        provider.publishPresence(state, note == null ? "" : note);
    }

    /**
     * With availability as PresenceState's number: the IM publish, as updatePresence (the app's return to the
     * foreground gives 1, availability, 60, note, its leaving 0, availability, 0, note: DialerCommandReceiver).
     */
    public static void sendPresence(int openStatus, int availability, int expiry, String note)
    {
        updatePresence(openStatus, availability, expiry, note);
    }

    /** Publishes presence on the IM websocket (its answer sends the pending subscriptions: TaskRunner 16). */
    public static void updatePresence(int noteStatus, int availability, int expiry, String note)
    {
        com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().publishPresenceStatus(noteStatus, availability, expiry, note);
    }

    public static void changeStatus(DialerService service)
    {
        sendPresence(60, null, 0, null);
    }

    public static void subscribeManually(DialerService service)
    {
        if (sipProvider != null) {
            sipProvider.refresh();
        }
    }

    // ---- calls ----

    /** Places a call: PlaceCallTask opens the call screen and has the provider send the INVITE. */
    public static void startCall(DialerService service, String to, CallConstants.CallTypes callType,
                                 CallConstants.CallPaymentTypes paymentType)
    {
        int mode = callType == CallConstants.CallTypes.CALLTYPE_VIDEO ? 0 : 1;
        // the task carries the new call's Call-ID, then the number (SIPProvider.makeCall)
        service.callExecutor.execute(new PlaceCallTask(service, java.util.UUID.randomUUID().toString().replace("-", ""), to, paymentType, mode));
    }

    public void placeCall(String to, CallConstants.CallTypes callType, CallConstants.CallPaymentTypes paymentType)
    {
        startCall(this, to, callType, paymentType);
    }

    public static void makeVideoCall(DialerService service, String to, String callId,
                                     CallConstants.CallPaymentTypes paymentType)
    {
        startCall(service, to, CallConstants.CallTypes.CALLTYPE_VIDEO, paymentType);
    }

    /** Calls the access number, which connects the call to the number given. */
    public static void startCallThroughAccessNumber(DialerService service, String to)
    {
        startCall(service, to, CallConstants.CallTypes.CALLTYPE_AUDIO, CallConstants.CallPaymentTypes.PAID_CALL);
    }

    /** A group's call from its call option (MessageStatusTask sends the group's id): the group call is created and rung,
     *  or joined if it runs; it is no join, so an earlier Join call's pending mark is cleared first. */
    public static void makeVideoConferenceCall(DialerService service, String groupId, int videoStatus)
    {
        com.elvalio.itelmobiledialer.util.GroupCallJoiner.joinPending = false;
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().startGroupCall(service, groupId, false, videoStatus);
    }

    /** A group call that this user is rung to (IM type 201): the call screen rings with the group; Accept joins it. */
    public void startConferenceCall(int videoStatus, String groupId, boolean fromP2pCall)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().startGroupCall(this, groupId, true, videoStatus);
    }

    public void prepareForConferenceCall()
    {
        conferenceParticipants.clear();
    }

    /** Readies the provider for a call: it must exist and be registered, and the call starts. */
    public void prepareCall()
    {
        if (sipProvider == null) {
            restartSipProvider();
        } else if (!SIPProvider.isRegistered) {
            sipProvider.startRegistration();
        }
        SIPProvider.callState = CallState.INITIATING;
    }

    /** Makes sure the call events of the provider reach this service's listener. */
    public void registerDialerListener()
    {
        if (sipProvider != null) {
            sipProvider.addListener(callListener);
        }
    }

    /** Opens the call screen for the number (the call layer starts the call from it). */
    public void launchCallActivity(String number)
    {
        Intent intent = new Intent(ACTION_FROM_DIALER);
        intent.putExtra("callConnectedFrom", number);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /** Answers the ringing call. */
    public static void acceptCall(DialerService service, String callId)
    {
        if (sipProvider != null) {
            sipProvider.sendStoredInvite(null, callId);
        }
    }

    /** Rejects or ends every call (DialerServiceTask3 mode 9). */
    public void rejectCall()
    {
        com.solnetro.base.data.db.Executor.ex(new DialerServiceTask3(9, this));
    }

    /** End Call while another call is held (EndCallAction): the call that the call screen shows ends, the held one goes on. */
    public static void rejectWhenHold(DialerService service)
    {
        com.solnetro.base.callrtc.ui.CallSessionWebRTC session = com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE;
        new app.dialer.tasks.EndCallThread(service, (session.getSecondaryCall().isActive() && session.getPrimaryCall().getLifecycle()
                == com.elvalio.itelmobiledialer.call.CallLifecycle.ON_HOLD ? session.getSecondaryCall() : session.getPrimaryCall()).getCallId()).start();
    }

    /** Answers a call with a status: 0 rejects the ringing call (486 Busy Here), otherwise ends it. */
    public static void sendCallResponse(int response, String callId)
    {
        if (sipProvider != null && response == 0) {
            sipProvider.rejectCall(callId, "486 Busy Here");
        } else if (sipProvider != null) {
            sipProvider.endCall(callId);
        }
    }

    /** Tells the caller the call is ringing here (183 Session Progress). */
    public static void send183(DialerService service, String callId)
    {
        SIPProvider.callState = CallState._183_PROGRESS;
    }

    public static void transferCall(DialerService service, String number, String callId)
    {
        if (sipProvider != null) {
            sipProvider.transferCall(new ByteArray(number), callId);
        }
    }

    /** Adds a call to the running one: the new call is placed and both are merged later. */
    public static void addCall(DialerService service, String number)
    {
        startCall(service, number, CallConstants.CallTypes.CALLTYPE_AUDIO, CallConstants.CallPaymentTypes.FREE_CALL);
    }

    /** Merges the two running calls (DialerServiceTask3 mode 8). */
    public static void mergeCalls(DialerService service)
    {
        com.solnetro.base.data.db.Executor.ex(new DialerServiceTask3(8, service));
    }

    /** Swaps the held and the active call: both hold flags are sent. */
    public static void switchCall(DialerService service)
    {
        com.solnetro.base.callrtc.ui.CallSessionWebRTC session = com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE;
        SIPProvider.callOnHold = !SIPProvider.callOnHold;
        sendHoldFlag(SIPProvider.callOnHold ? 0 : 1, idOrEmpty(session.getSecondaryCall().getCallId()));
        sendHoldFlag(SIPProvider.callOnHold ? 1 : 0, idOrEmpty(session.getPrimaryCall().getCallId()));
    }

    /** The Call-ID given, or "" when there is none. */
    private static String idOrEmpty(String callId)
    {
        return callId == null ? "" : callId;
    }

    /** The Call-ID of the call that runs: the secondary one while the primary is held, otherwise the primary. */
    private static String activeCallId()
    {
        com.solnetro.base.callrtc.ui.CallSessionWebRTC session = com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE;
        return idOrEmpty((session.getSecondaryCall().isActive() && session.getPrimaryCall().getLifecycle()
                == com.elvalio.itelmobiledialer.call.CallLifecycle.ON_HOLD ? session.getSecondaryCall() : session.getPrimaryCall()).getCallId());
    }

    /** Sends the hold flag of the calls given (";"-separated Call-IDs) to their peers. */
    public static void sendHoldFlag(int hold, String callIds)
    {
        SIPProvider.sendHoldFlag = hold == 1;
        if (sipProvider == null) {
            return;
        }
        for (String callId : callIds.split(";")) {
            if (!callId.isEmpty()) {
                sipProvider.sendSignal(null, "hold", String.valueOf(hold), callId);
            }
        }
    }

    /** Holds (1) or resumes (0) the VoIP call while a GSM call runs. */
    public static void setGsmHoldState(int hold, DialerService service)
    {
        SIPProvider.heldByGsmCall = hold == 1;
        sendHoldFlag(hold, activeCallId());
    }

    public void onGsmCallOffHook()
    {
        gsmCallActive = true;
    }

    /** A GSM call was answered while a VoIP call rang: the VoIP call is rejected. */
    public void onGsmCallWhileIncoming()
    {
        rejectCall();
    }

    public static void switchAudioToVideo(DialerService service, String requestType, String callId)
    {
        service.sendCallSwitchUpdate(1, SIPProvider.getUserName(), requestType, callId);
    }

    public static void switchVideoToAudio(DialerService service, String requestType, String callId)
    {
        service.sendCallSwitchUpdate(0, SIPProvider.getUserName(), requestType, callId);
    }

    /** Tells the peer the call switches between audio (0) and video (1). */
    public void sendCallSwitchUpdate(int videoStatus, String from, String requestType, String callId)
    {
        if (sipProvider != null) {
            sipProvider.sendSignal(null, "video_status", videoStatus + ";" + requestType + ";" + from, callId);
        }
    }

    public static void disableVideoOption(String[] numbers, boolean forCallTransfer)
    {
        if (instance != null) {
            instance.broadcastValues("video_option_disable", numbers == null ? new String[0] : numbers);
        }
    }

    /** Sends the peer-to-peer media information of a call to the other side. */
    public static void sendP2pInfo(String from, String to, String callId, String info)
    {
        if (sipProvider != null) {
            sipProvider.sendSignal(to, "p2p_info", info, callId);
        }
    }

    /** Stops the call's own RTP (its media socket, sender and receiver); the call itself goes on. */
    public static void stopLocalRtpForCall(String callId)
    {
        app.call.CallParameters call = app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.findEntry(callId);
        if (call != null) {
            call.mediaInfo.close();
        }
    }

    /** Starts recording the call when call recording is set for all calls. */
    public static void initializeMediaRecording(DialerService service, String callId)
    {
        if (SIPProvider.recordAllCalls && sipProvider != null) {
            sipProvider.startCallRecording();
        }
    }

    /** Asks the switch for the rate of a call to the number. */
    public void requestRateDuration(String number)
    {
        if (sipProvider != null) {
            sipProvider.sendDeferredRequest(1, number, SIPProvider.getUserName(), "");
        }
    }

    // ---- call forwarding (CallForwardingThread modes) ----

    public static void sendCallForwardingQuery(DialerService service)
    {
        new CallForwardingThread(0).start();
    }

    public static void sendCallForwardingUpdate(DialerService service, String number)
    {
        new SipWorkerThread(number, 1).start();
    }

    public static void disableCallForwarding(DialerService service)
    {
        new CallForwardingThread(1).start();
    }

    // ---- group calls ----

    /** The running group calls need no fetch: runningGroupCalls is the IM's own set, which its answers and notices keep. */
    public static void fetchRunningGroupCalls()
    {
    }

    public static void inviteToGroupCall(String groupId, List<String> members)
    {
        notifyGroupCallMembers(groupId, members);
    }

    /** Asks the IM server to ring the members, added to the group, into its running call (type 207, TaskRunner kind 10). */
    public static void notifyGroupCallMembers(String groupId, List<String> members)
    {
        if (members == null) {
            return;
        }
        AddGroupMemberInConfGroupCallRequest request = new AddGroupMemberInConfGroupCallRequest();
        request.setGroupId(Long.parseLong(groupId));
        for (String number : members) {
            com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMember member = new com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMember();
            member.setMember(number);
            request.getBody().add(member);
        }
        com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(request, 10));
    }

    public void endGroupCall()
    {
        SIPProvider provider = sipProvider;
        if (provider != null) {
            provider.endCall(null);
        }
    }

    // ---- chat and groups ----

    /** The number a conversation is addressed to, in the form the server expects. */
    public static String startConversation(String to)
    {
        return to == null ? "" : to.trim();
    }

    /** Starts group chat: the message pusher starts messaging and sends what waits. */
    public static void startGroupIms(DialerService service)
    {
        service.messagePusher.startMessaging();
        service.messagePusher.sendPendingMessages();
    }

    /** Downloads the received files that waited for the storage permission (DialerServiceTask mode 5). */
    public static void processPendingDownloads(DialerService service)
    {
        com.solnetro.base.data.db.Executor.ex(new DialerServiceTask(5, service));
    }

    public static void sendTyping(int e2e, String from, String to, boolean isGroup)
    {
        if (sipProvider != null) {
            sipProvider.sendSignal(to, "typing", isGroup ? "group" : "single", null);
        }
    }

    public static void sendSeen(String to, String callId, boolean isGroup)
    {
        if (sipProvider != null) {
            sipProvider.sendSignal(to, "seen", callId, callId);
        }
    }

    /** Wakes a user's devices; for a group, each of its members that the caller names. */
    public static void sendWakeup(String member, String[] members, boolean isGroup)
    {
        if (sipProvider == null) {
            return;
        }
        if (isGroup && members != null) {
            for (String to : members) {
                sipProvider.sendSignal(to, "wakeup", SIPProvider.getUserName(), null);
            }
        } else {
            sipProvider.sendSignal(member, "wakeup", SIPProvider.getUserName(), null);
        }
    }

    public static void shareLastActivity()
    {
        sendPresence(60, null, 0, null);
    }

    /** Sends an update to the user's other devices over the IM websocket. */
    public static void sendInterTerminalMessage(com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest message)
    {
        sendWsMessage(instance, message);
    }

    public static void sendWsSubscribe(String to)
    {
        if (sipProvider != null) {
            sipProvider.requestGroupInfo(to, false);
        }
    }

    public static void sendWsMessage(DialerService service, com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest message)
    {
        if (webSocketManager != null) {
            webSocketManager.sendMessage(message);
        }
    }

    public void requestGroupInfo(String groupId, int e2e)
    {
        if (sipProvider != null) {
            sipProvider.requestGroupInfo(groupId, e2e != 0);
        }
    }

    public void updateGroupInfo(String groupId, int e2e)
    {
        requestGroupInfo(groupId, e2e);
    }

    /** Asks the IM server for the info of a user whom presence named and who is no subscriber yet (PendingDbTask 3,
     *  the buddy info fetch): its answer makes the user a subscriber (TaskRunner 7). */
    public static void requestBuddyInfo(String userId)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.PendingDbTask(userId, 3));
    }

    // ---- notifications of group changes (NotificationTask shows them) ----

    public void showGroupNotification(String from, String message, String groupId)
    {
        sendNotification(from, message, groupId, null);
    }

    public void showGroupInfoNotification(String from, String message, String groupId)
    {
        showGroupNotification(from, message, groupId);
    }

    public void showGroupUpdateNotification(String from, String message, String groupId)
    {
        showGroupNotification(from, message, groupId);
    }

    public void showGroupMessageNotification(String from, String message, String groupId, String callId)
    {
        showGroupNotification(from, message, groupId);
    }

    public void notifyGroupMessage(String from, String message, String groupId)
    {
        showGroupNotification(from, message, groupId);
    }

    public void notifyGroupMemberRemoved(String member, String message, String groupId)
    {
        showGroupNotification(member, message, groupId);
    }

    public void notifyGroupCreated(String creator, String message, String groupId, String groupName,
                                   String members, int memberCount, String groupType, int e2e, long timeStamp)
    {
        showGroupNotification(creator, message, groupId);
    }

    /** Shows the chat notification of a message that the service stored itself, as MessageNotifier does. */
    public void sendNotification(String number, String message, String groupId, String callId)
    {
        NotificationTask task = new NotificationTask(this);
        task.message = message;
        task.chatId = number;
        task.fromNumber = number;
        task.groupId = groupId;
        task.callId = callId;
        handler.post(task);
    }

    /**
     * The chat entry that tells of a contact's number change, under the new number, built as the
     * user-delete notice is.
     */
    public static MessageEntry toMessageEntry(JsonNumberChangeMessage change)
    {
        MessageEntry messageEntry = new MessageEntry();
        messageEntry.number = change.getNewNumber();
        messageEntry.time = System.currentTimeMillis();
        messageEntry.isGroup = false;
        messageEntry.groupId = "";
        messageEntry.status = 0;
        messageEntry.content = JsonMessageBuilder.getJsonNumberChangeMessage(change);
        messageEntry.mimeType = com.solnetro.base.data.mime.MimeType.NumberChange.name();
        messageEntry.type = 1;
        messageEntry.callerId = "number-change-message-" + UUID.randomUUID();
        messageEntry.deliveryStatus = 3210;
        messageEntry.filePath = null;
        return messageEntry;
    }

    /** Shows the identity-verification alert. */
    public void showNidAlert(String message)
    {
        guiActionListener.showAlertDialog(message);
    }

    // ---- broadcasts to the screens ----

    private void broadcast(String action, String key, Object value)
    {
        Intent intent = new Intent(action);
        if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else {
            intent.putExtra(key, value == null ? null : String.valueOf(value));
        }
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /** Sends a key and its text to the dialpad and dashboard screens. */
    public void sendBroadcastMessage(String key, String value)
    {
        broadcast(ACTION_DIALPAD, key, value);
        broadcast(ACTION_DASHBOARD, key, value);
    }

    public void broadcastMessage(String key, String value)
    {
        sendBroadcastMessage(key, value);
    }

    public void sendUpdateBroadcast(String key, String value)
    {
        sendBroadcastMessage(key, value);
    }

    public void updateServiceValue(String key, String value)
    {
        sendBroadcastMessage(key, value);
    }

    /** Sends a sign-up result to the sign-up screen. */
    public void sendSignupBroadcast(String key, String value)
    {
        broadcast(ACTION_SIGNUP, key, value);
    }

    public void sendSignUpBroadcast(String key, String value)
    {
        sendSignupBroadcast(key, value);
    }

    /** Sends a key and its value to the call screen. */
    public void broadcastValue(String key, String value)
    {
        broadcast(ACTION_FROM_DIALER, key, value);
    }

    public void broadcastValues(String key, String[] values)
    {
        broadcast(ACTION_FROM_DIALER, key, values);
    }

    public void sendMessage(String key, String value)
    {
        broadcastValue(key, value);
    }

    public void sendUiStatus(String key, String value)
    {
        broadcastValue(key, value);
    }

    public void sendUiStatusWithCallId(String key, String[] values)
    {
        broadcastValues(key, values);
    }

    public void sendUiUpdate(String key, String value)
    {
        broadcastValue(key, value);
    }

    // ---- the IM websocket's messages (WebSocketCallbacks; WebSocketEvents calls these) ----

    /** Signed in on the IM websocket: presence is published again and the screens see the state. */
    @Override
    public void onSuccessfulLoginResponse(WSLoginResponse response)
    {
        presenceListener.observeWssState();
    }

    /** The sign-in was refused: the user sees why. */
    @Override
    public void onFailedLoginResponse(WSLoginResponse response, int errorCode)
    {
        handler.post(new app.tasks.TaskRunner(6, this, response));
    }

    /** A one-to-one message: stored, counted and acknowledged by the chat's receive path. */
    @Override
    public void onSingleWsMessage(WSSingleReceivedMessage message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(8, message, message.getFromUser()));
    }

    @Override
    public void onGroupWsMessage(WSReceivedGroupMessage message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(2, message.getFromUser(), message));
    }

    /** The server took (100) or refused (404) a sent message. */
    @Override
    public void updateDeliveryStatus(String messageId, int status)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(13, messageId, (short) status));
    }

    /** A receiver got or saw a message; times it lacks are filled as for an end-to-end one. */
    @Override
    public void updateDeliveryStatusDetailed(WSMessageDeliveryNotification message)
    {
        if ("delivered".equals(message.getSubject()) && message.getDeliveryTime() <= 0) {
            message.setDeliveryTime(System.currentTimeMillis());
        }
        if ("seen".equals(message.getSubject()) && message.getSeenTime() <= 0) {
            message.setSeenTime(System.currentTimeMillis());
            message.setDeliveryTime(message.getSeenTime() - 1);
        }
        long groupId = message.getGroupID() != null ? message.getGroupID() : -1L;
        com.solnetro.base.data.db.Executor.ex(new com.elvalio.itelmobiledialer.util.DeliveryStatusTask(message.getMessageId(),
                message.getDeliveryTime(), message.getSeenTime(), message.getFromUser(), groupId, message.getSubject(),
                false, message.getEditCount()));
    }

    @Override
    public void receivedWSCallMessage(org.json.JSONObject jsonObject)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().receivedWSCallMessage(jsonObject);
    }

    /** The server ended a group call: the call session tears it down, and the server gets its answer. */
    @Override
    public void receivedWSGroupCallTermination(final WSCallTerminationMessage message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().receivedWSGroupCallTermination(message,
                new com.elvalio.itelmobiledialer.util.ChatCallbacks()
                {
                    @Override
                    public void onActiveCallTerminated(String groupId)
                    {
                        com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendCallTerminationAck(message, 200, "terminated");
                    }

                    @Override
                    public void onFailed(String groupId, String reason)
                    {
                        com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendCallTerminationAck(message, 400, reason);
                    }

                    @Override
                    public void onCallAlreadyEnded(String groupId)
                    {
                        com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendCallTerminationAck(message, 404, "call already ended");
                    }
                });
    }

    /** The info of a group asked for: the group is stored as the server has it. */
    @Override
    public void onGroupInfoFetchResponse(final WSGroupCreationOrInfoFetchResponse response)
    {
        final WSGroupInfoFetchBody body = response.getBody();
        if (response.getStatus() != 200 || body == null || response.getGroupId() == null) {
            Timber.d("group info fetch: %s", response);
            return;
        }
        com.solnetro.base.data.db.Executor.ex(() -> com.solnetro.base.data.db.repo.GroupRepo.get().createOrUpdateGroup(
                "" + response.getGroupId(), body.getGroupName(), body.getGroupImage(),
                com.solnetro.base.apputil.Util.join(";", body.getGroupMembers()),
                com.solnetro.base.apputil.Util.join(";", body.getGroupAdmins()), body.getCreator(),
                body.getGroupType(), body.getE2e()));
    }

    @Override
    public void onGroupCallCreatingRequestResponse(WSGroupRequestResponse message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().onGroupCallCreatingRequestResponse(message);
    }

    @Override
    public void onCallMergeResponse(WSMergeResponse message)
    {
        Timber.d("call merge response: %s", message);
    }

    /** A group call was started: the service joins or opens it (SwitchTaskRunnable kind 0). */
    @Override
    public void receivedWSGroupIncomingCall(WSIncomingConferenceGroupCallMessage message)
    {
        handler.post(new app.dialer.tasks.SwitchTaskRunnable(this, 0, message, "" + message.getGroupId()));
    }

    @Override
    public void receivedConferenceParticipantInfo(WSConferenceParticipantsInfoMessage message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().receivedConferenceParticipantInfo(message);
    }

    @Override
    public void onJoinConfGroupCallResponse(WSJoinConfGroupCallResponse message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().onJoinConfGroupCallResponse(message);
    }

    @Override
    public void onRunningGroupCallInfoFetchResponse(WSFetchRunningGroupCallResponse message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().onRunningGroupCallInfoFetchResponse(message);
    }

    @Override
    public void handleDeletedResponse(WsDeleteResponse message)
    {
        // The server's answer to this user's delete (200) and another user's delete that it relays (no status) go to
        // the first commit's handler by their subject (a thread, all threads, a message for everyone); a refused one
        // goes to TaskRunner kind 4 ("Invalid message", then a delete of the message on this phone only).
        if (message.getStatus() == 200 || message.getStatus() == 0) {
            com.elvalio.itelmobiledialer.util.MessageHelperHolder.handleDeleteResponse(message);
        } else {
            com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(message, 4));
        }
    }

    /** The receiver has no device for a secret chat: the chat is told so (PendingDbTask 0). */
    @Override
    public void warnUserNotAvailableForSecretChat(String callerId)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.PendingDbTask(callerId, 0));
    }

    @Override
    public void warnForReceiverNewSession(String callerId, String msgId)
    {
        Timber.d("new secret session with %s for %s", callerId, msgId);
    }

    @Override
    public void receivedWSInCallSwitchOptionMessage(WSInCallSwitchOptionMessage message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().receivedWSInCallSwitchOptionMessage(message);
    }

    @Override
    public void receivedWSInterTerminalMessage(WSInterTerminalMessage message)
    {
        Timber.d("update from another device of this user: %s", message);
    }

    @Override
    public void onCorruptedMessageDelivered(String callerId, String msgId, boolean encrypted)
    {
        Timber.d("corrupted message %s from %s (encrypted %s)", callerId, msgId, encrypted);
    }

    @Override
    public void receivedNotificationFromConfGroupCall(WSNotificationFromConferenceGroupCall message)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().receivedNotificationFromConfGroupCall(message);
    }

    /**
     * A change of an end-to-end group (isNewMember is true for type 61, whose groups are end-to-end):
     * admins and members go to GroupUpdateTask, a new name or image to GroupUpdateRunnable.
     */
    @Override
    public void updateE2ESingleGroup(WSE2EGroupUpdateResponse message, boolean isNewMember)
    {
        String groupId = message.getGroupID();
        String sender = message.getFrom() != null ? message.getFrom() : message.getUserId();
        String subType = message.getSubType();
        long timeStamp = message.getTimeStamp();
        Runnable task = null;
        if (groupId == null || subType == null || sender == null) {
            task = null;
        } else if (subType.equals("groupAddAdmin") || subType.equals("groupRemoveAdmin")) {
            task = new com.elvalio.itelmobiledialer.util.GroupUpdateTask(groupId, message, sender, subType, timeStamp, isNewMember, this);
        } else if (subType.equals("groupAddMember") || subType.equals("groupRemoveMember")) {
            task = new com.elvalio.itelmobiledialer.util.GroupUpdateTask(groupId, message, isNewMember, subType, sender, this, timeStamp);
        } else if (subType.equals("groupNameChange")) {
            task = new com.elvalio.itelmobiledialer.util.GroupUpdateRunnable(groupId, message, sender, timeStamp, isNewMember, this);
        } else if (subType.equals("groupImageChange")) {
            task = new com.elvalio.itelmobiledialer.util.GroupUpdateRunnable(groupId, message, isNewMember, sender, timeStamp, this);
        }
        if (task == null) {
            Timber.d("group update %s of %s not handled", subType, groupId);
            return;
        }
        com.solnetro.base.data.db.Executor.ex(task);
    }

    @Override
    public void updateE2EGroups(WSE2EGroupListMessageForSignup message)
    {
        Timber.d("end-to-end groups at sign-up: %s", message);
    }

    @Override
    public void receivedInterUserMessage(org.json.JSONObject jsonObject)
    {
        com.elvalio.itelmobiledialer.call.CallSession.getInstance().handleWSInterUserMessage(jsonObject);
    }

    @Override
    public void onPublishRespone(WSPublishResponse message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(message, 16));
    }

    /** A buddy's new number replaces the old one in groups, contacts and chats (TaskRunnable2 job 0). */
    @Override
    public void receivedBuddyNumberChange(WSNumberChangeMessage message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.TaskRunnable2(0, this, message.getOldNumber(),
                message.getNewNumber(), new JsonNumberChangeMessage(message.getNewNumber(), message.getOldNumber())));
    }

    @Override
    public void onBuddyInfoFetchResponse(WSBuddyFetchInfoResponse message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(7, this, message));
    }

    /**
     * A buddy deleted the account (DialerServiceTask2 mode 3). A refused send names only its
     * message, whose receiver is the buddy.
     */
    @Override
    public void receivedBuddyAccountDeleteMessage(final WSBuddyDeleteMessage message)
    {
        com.solnetro.base.data.db.Executor.ex(() -> {
            String number = message.getFromUser();
            if (android.text.TextUtils.isEmpty(number) && message.getMessageid() != null) {
                com.solnetro.base.data.db.entities.message.Message sent =
                        com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(message.getMessageid());
                number = sent == null ? null : sent.number;
            }
            if (!android.text.TextUtils.isEmpty(number)) {
                new app.dialer.tasks.DialerServiceTask2(this, number, 3).run();
            }
        });
    }

    /** The answer to this user's own group change: removed members, added members, admins, or name and image. */
    @Override
    public void onGroupUpdateRequestResponse(WSGroupUpdateRequestRespone message)
    {
        String subType = message.getSubType();
        if (("groupAddAdmin".equals(subType) || "groupRemoveAdmin".equals(subType)) && message.getGroupId() != null) {
            // group details refetch the group (its admins) or, refused, end the rows' "updating"
            com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().dispatchEvent(com.solnetro.base.apputil.dialer.DialerEvent.GroupUpdateData,
                    new com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData("" + message.getGroupId(), message.getStatus() == 200));
        } else if (message.getStatus() != 200 || message.getBody() == null || message.getGroupId() == null) {
            Timber.d("group update refused: %s", message);
        } else if (subType.equals("groupRemoveMember")) {
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.GroupUpdateTask3(this, message, 0));
        } else if (subType.equals("groupAddMember")) {
            String groupId = "" + message.getGroupId();
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.BackgroundJob((Object) this, groupId,
                    groupId + message.getTimeStamp() + subType, message.getBody(), message, 0));
        } else if (subType.equals("groupNameChange") || subType.equals("groupImageChange")) {
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.GroupUpdateTask3(this, message, 1));
        } else {
            Timber.d("group update %s answered", subType);
        }
    }

    /** Another member changed a group: members and admins (GroupUpdateTask2), name or image (GroupUpdateTask4). */
    @Override
    public void receivedGroupUpdateMessage(WsGroupUpdateMessage message)
    {
        String subType = message.getSubType() == null ? "" : message.getSubType();
        String groupId = "" + message.getGroupId();
        WSGroupInfoFetchBody body = message.getBody();
        if (body == null) {
            Timber.d("group update without body: %s", subType);
            return;
        }
        ArrayList<String> members = new ArrayList<>(body.getChangelist());
        String ownNumber = com.solnetro.base.data.preference.PreferenceDataManager.getUserName();
        Runnable task;
        if (subType.equals("groupAddMember")) {
            task = new app.dialer.tasks.GroupUpdateTask2(this, groupId, message.getFromUser(), members, ownNumber, message, 0);
        } else if (subType.equals("groupRemoveMember")) {
            task = new app.dialer.tasks.GroupUpdateTask2(this, groupId, message.getFromUser(), members, ownNumber, message, 1);
        } else if (subType.equals("groupAddAdmin") || subType.equals("groupRemoveAdmin")) {
            task = new app.dialer.tasks.GroupUpdateTask2(this, groupId, message.getFromUser(), ownNumber, message, members);
        } else if (subType.equals("groupNameChange") || subType.equals("groupImageChange")) {
            task = new app.dialer.tasks.GroupUpdateTask4(this, groupId, body.getGroupName(), message.getFromUser(),
                    groupId + message.getTimeStamp() + subType, message, 0);
        } else {
            Timber.d("group update %s of %s not handled", subType, groupId);
            return;
        }
        com.solnetro.base.data.db.Executor.ex(task);
    }

    /**
     * The group this user asked for was made (GroupCreateTask2); then it is written as the server
     * has it, with its admins, as the end-to-end answer does (GroupInfoResponseRunnable).
     */
    @Override
    public void onGroupCreationRequestResponse(WSGroupCreationOrInfoFetchResponse message)
    {
        WSGroupInfoFetchBody body = message.getBody();
        if (message.getStatus() != 200 || body == null || message.getGroupId() == null) {
            Timber.d("group creation refused: %s", message);
            return;
        }
        String groupId = "" + message.getGroupId();
        long timeStamp = message.getTimestamp() != null ? message.getTimestamp()
                : com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime();
        String creator = android.text.TextUtils.isEmpty(body.getCreator())
                ? com.solnetro.base.data.preference.PreferenceDataManager.getUserName() : body.getCreator();
        final app.dialer.tasks.GroupCreateTask2 task = new app.dialer.tasks.GroupCreateTask2(this,
                groupId + "web_socket_group_created" + timeStamp, groupId, body.getGroupName(),
                com.solnetro.base.apputil.Util.join(";", body.getGroupMembers()), creator,
                creator.equals(com.solnetro.base.data.preference.PreferenceDataManager.getUserName()) ? 1 : 0,
                "" + body.getGroupType(), body.getE2e(), timeStamp);
        com.solnetro.base.data.db.Executor.ex(() -> {
            task.run();
            onGroupInfoFetchResponse(message);
        });
    }

    /** Another user made a group with this user in it (TaskRunner 5). */
    @Override
    public void receivedGroupCreationMessage(WSGroupCreationMessage message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(5, this, message));
    }

    /** A member asks for this user's sender key of an end-to-end group (TaskRunner 6). */
    @Override
    public void receivedE2EGroupUpDateMessageMember(WSE2ESenderKeyDistributionMessageForSignup message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dispatch.TaskRunner(message, 6));
    }

    @Override
    public void receivedE2EGroupCreationMessageMember(WSE2EGroupCreationOrInfoFetchResponseForAll message)
    {
        Timber.d("end-to-end group made by another user: %s", message);
    }

    @Override
    public void receivedMessageDeliveryStatus(WSMessageDeliveryStatus message)
    {
        Timber.d("message delivery status: %s", message);
    }

    /** The IM server's answer to this app's account deletion, to Delete my account's receiver. */
    @Override
    public void onUserDeleteRequestResponse(WSBaseResponse wsBaseResponse)
    {
        Timber.d("account deletion answered: %s", wsBaseResponse);
        if (deleteAccountRequested) {
            deleteAccountRequested = false;
            if (wsBaseResponse.getStatus() == 200) {
                com.elvalio.itelmobiledialer.util.IntentFactory.sendAccountDeleted(this);
            } else {
                com.elvalio.itelmobiledialer.util.IntentFactory.sendAccountDeletionFailed(this);
            }
        }
    }

    /** The IM server's answer to this app's number change, to Change number's screen (on the main thread). */
    @Override
    public void onChangeNumberRequestResponse(WSBaseResponse wsBaseResponse)
    {
        Timber.d("number change answered: %s", wsBaseResponse);
        if (waitingForNumberChange) {
            waitingForNumberChange = false;
            boolean succeed = wsBaseResponse.getStatus() == 200;
            handler.post(() -> com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().dispatchEvent(
                    com.solnetro.base.apputil.dialer.DialerEvent.WsResponseOfChangeNumberRequest,
                    new com.solnetro.base.apputil.eventlistener.NumberChangeResponseEventData(succeed)));
        }
    }

    /** Presence of buddies (TaskRunner 3). */
    @Override
    public void updateSubscibers(WsNotificationResponse message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(3, this, message));
    }

    /** A page of chat history (SwitchTaskRunnable kind 19). */
    @Override
    public void onIMHistoryResponse(WSIMHistoryFetchResponse message)
    {
        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.SwitchTaskRunnable(message, this, webSocketManager));
    }

    @Override
    public void onIMHistoryResponse(org.json.JSONObject message)
    {
        Timber.d("chat history: %s", message);
    }

    @Override
    public void onLiveKitTokenFetchResponse(WsLiveKitTokenResponse wsLiveKitTokenResponse)
    {
        Timber.d("media token answered: %s", wsLiveKitTokenResponse);
    }

    /** The end-to-end group this user made or asked about (GroupInfoResponseRunnable). */
    @Override
    public void onE2EGroupCreationRequestResponse(WSE2EGroupCreationOrInfoFetchResponseForSelf response)
    {
        WSGroupInfoFetchBody body = response.getBody();
        if (response.getStatus() != 200 || body == null || response.getGroupId() == null) {
            Timber.d("end-to-end group refused: %s", response);
            return;
        }
        String groupId = "" + response.getGroupId();
        com.solnetro.base.data.db.Executor.ex(new com.elvalio.itelmobiledialer.util.GroupInfoResponseRunnable(groupId,
                body.getGroupName(), body.getGroupImage(), com.solnetro.base.apputil.Util.join(";", body.getGroupMembers()),
                com.solnetro.base.apputil.Util.join(";", body.getGroupAdmins()), body.getCreator(), body.getCreator(),
                groupId + "web_socket_group_created" + response.getTimestamp(), this, body, response));
    }

    /** The end-to-end session of this device was ended elsewhere: the logout alert shows. */
    @Override
    public void handleE2ELogOut()
    {
        Intent intent = new Intent(this, com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity.class);
        intent.putExtra("sendE2ELogoutEvent", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A message was seen here (the server's answer to its seen report) or on another device of this user: its
     * unread flag is cleared (MessageTask kind 0, MessageRepo.clearUnreadMessageByID) and its chat's notification goes.
     */
    @Override
    public void clearNotificationByMessageID(final String msgId)
    {
        com.solnetro.base.data.db.Executor.ex(() -> {
            com.solnetro.base.data.db.entities.message.Message message =
                    com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(msgId);
            if (message != null) {
                new com.elvalio.itelmobiledialer.util.MessageTask(message, 0).run();
                String target = android.text.TextUtils.isEmpty(message.groupId) ? message.number : message.groupId;
                app.task.ChatNotifier.cancelNotification(message.isEncrypted ? 1 : 0, target);
            }
        });
    }

    @Override
    public void onSubscribeResponse(WSSubUnsubResponse response)
    {
        com.solnetro.base.data.db.Executor.ex(new app.tasks.TaskRunner(12, this, response));
    }

    @Override
    public void wsHandleTyping(WSReceivedGroupMessage.WsTypingRequestReceived message)
    {
        Timber.v("typing: %s", message.getFromUser());
    }

    /** The subscription answered is no longer waited for (PendingDbTask 5). */
    @Override
    public void onUnsubscribeResponse(WSSubUnsubResponse wsUnSubscribe)
    {
        if (wsUnSubscribe.getCallId() != null) {
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.PendingDbTask(wsUnSubscribe.getCallId(), 5));
        }
    }

    /** Numbers blocked (PendingDbTask 10) or unblocked (9). */
    @Override
    public void handleBlock(boolean isBlock, List<String> blockedNumbers)
    {
        if (blockedNumbers == null) {
            return;
        }
        for (String number : blockedNumbers) {
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.PendingDbTask(number, isBlock ? 10 : 9));
        }
    }

    @Override
    public void handleBlockList(List<String> blockedNumbers)
    {
        handleBlock(true, blockedNumbers);
    }

    @Override
    public void showLoggedOutDialog()
    {
        Timber.d("logged out");
    }

    /** The server's clock difference is kept beside the local one. */
    @Override
    public void handleTimeAdjustmentResponse(TimeAdjustmentResponse response)
    {
        com.solnetro.base.data.preference.PreferenceDataManager.setTimeAdjustmentFromServer(response.getTimeAdjustment());
    }

    /** Plain messages delivered or seen while this user was away. */
    @Override
    public void handlePendingDelivery(WsDeliveryPendingMessage wsdeliveryPendingMessage)
    {
        com.solnetro.base.data.db.Executor.ex(new androidx.camera.camera2.internal.DispatchRunnable(wsdeliveryPendingMessage,
                wsdeliveryPendingMessage, false, 0));
    }

    /** End-to-end messages delivered or seen while this user was away. */
    @Override
    public void handlePendingDeliveryE2E(WsDeliveryPendingMessageE2E wsdeliveryPendingMessageE2E)
    {
        com.solnetro.base.data.db.Executor.ex(new com.elvalio.itelmobiledialer.util.TaskRunnable(5, wsdeliveryPendingMessageE2E,
                wsdeliveryPendingMessageE2E));
    }

    @Override
    public void receivedAudioVideoSwitch(WSSwitchAudioVideo wsSwitchAudioVideo)
    {
        Timber.d("audio/video switch: %s", wsSwitchAudioVideo);
    }

    @Override
    public void handlePrivacyResponse(WsPrivacyResponse wsPrivacyResponse)
    {
        Timber.d("privacy answered: %s", wsPrivacyResponse);
    }

    // ---- received files ----

    /**
     * A received file's download ended: it leaves the transfer queue, and its message is marked
     * delivered (200) or failed (404, the status a failed download leaves).
     */
    @Override
    public void onDownloadComplete(String messageId, boolean success, boolean isGroup)
    {
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId);
        com.solnetro.base.data.db.repo.MessageRepo.get().updateMessageDeliveryStatus(messageId, success ? 200 : 404);
        Timber.i("download of %s (group %s) ended, saved: %s", messageId, isGroup, success);
    }

    @Override
    public void onProgress(String id, String percentage)
    {
        Timber.v("download of %s: %s", id, percentage);
    }

    // ---- sent files ----

    /**
     * A sent file's upload ended: it leaves the transfer queue, and FileSendTask sends the message
     * that names the server's copy, or marks the message failed when the upload was not taken.
     */
    @Override
    public void onUploadComplete(String callId, String groupId, String recipient,
                                 com.elvalio.itelmobiledialer.signalling.message.IMInfo message, String caption,
                                 String serverFileName, String localFileName, int sendMode, boolean uploaded)
    {
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(callId);
        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.FileSendTask(this, groupId, message, callId,
                uploaded, caption, serverFileName, sendMode, localFileName, recipient));
    }

    @Override
    public void updateUploadProgress(String id, String percentage)
    {
        Timber.v("upload of %s: %s", id, percentage);
    }
}
