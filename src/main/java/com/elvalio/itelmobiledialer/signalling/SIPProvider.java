package com.elvalio.itelmobiledialer.signalling;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.logger.Timber;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import app.config.DialerConfiguration;
import app.dialer.tasks.DialerEventHandler;
import app.dialer.tasks.SignupCallbackHandler;
import app.events.CallEventListener;
import app.events.DialerEventCallback;
import app.listener.CallEventListener2;
import callbacks.BalanceCallback;

/**
 * The dialer's signalling client: SIP over UDP to the switch that the signalling server provisions.
 * It registers the account (REGISTER, answered 200 OK, or 401 with a digest challenge that it
 * answers once), publishes presence (PUBLISH), carries chat (MESSAGE, built by MessageManager) and
 * places, transfers and ends calls (INVITE, REFER, BYE, INFO). It holds what the server provisioned
 * (it extends ProvisioningInfo) and the call and registration state that the rest of the app reads
 * through its static fields.
 *
 * The server is outside code. It must answer each request with a SIP status line ("SIP/2.0 200 OK")
 * carrying the request's Call-ID and CSeq, and send chat to the client as MESSAGE requests, which
 * the client acknowledges with 200 OK.
 */
public class SIPProvider extends ProvisioningInfo
{
    /** The setting (file "signalling") that keeps the provisioned maxConferenceCallParticipants between starts. */
    public static final String MAX_CONFERENCE_PARTICIPANTS = "max_conference_call_participants";
    private static final long serialVersionUID = 2L;

    /** Where a balance update came from. */
    public enum BalanceSource
    {
        ITEL_SWITCH, BALANCE_SERVER, OTHERS
    }

    /** An on/off debug switch. */
    public static final class DebugFlag
    {
        public boolean enabled;

        DebugFlag(boolean enabled)
        {
            this.enabled = enabled;
        }
    }

    /** The signed-in account. */
    public static final class Account
    {
        public String userName;
        public String password;

        public String getUserName()
        {
            return userName;
        }
    }

    /** Holds the account the provider signs in with. */
    public static final class AccountStore
    {
        private final Account account = new Account();

        /**
         * The app's user, as the provider's dynamic data hook reads it from the app's preferences:
         * sign-up stores the entered number there before it asks the server for a code, and its
         * packets read the account again on each attempt.
         */
        public Account getAccount()
        {
            SIPProvider provider = instance;
            hooks.DynamicDataHook hook = provider == null || provider.configuration == null ? null
                    : provider.configuration.dynamicDataHook;
            // DialerConfiguration keeps the first configuration built, which may be the default one
            // that stood before the dialer service built its own: then the service's hook is asked
            if (hook == null && config.appData.dialerService instanceof com.elvalio.itelmobiledialer.service.DialerService) {
                hook = ((com.elvalio.itelmobiledialer.service.DialerService) config.appData.dialerService).dynamicDataHook;
            }
            com.elvalio.itelmobiledialer.dialer.dialpad.DialpadUser user = hook == null ? null : hook.buildDialpadUser();
            if (user != null && user.userName != null && !user.userName.isEmpty()) {
                account.userName = user.userName;
                account.password = user.password;
            }
            return account;
        }
    }

    /** The SIP identity: the user and the domain requests are addressed to. */
    public static final class SipInfo
    {
        public String userName = "";
        public String domain = "";
    }

    /** Where the account is kept, for the readers that reach it as shared.data. */
    public static final class Shared
    {
        public final AccountStore data = config.accountStore;
    }

    /** The service that hosts the provider. */
    public static final class ServiceHolder
    {
        public Service service;
    }

    /** What the app hands the provider: its service and SIP identity. */
    public static final class AppData
    {
        public Service dialerService;
        private final SipInfo sipInfo = new SipInfo();

        public SipInfo getSipInfo()
        {
            return sipInfo;
        }
    }

    /** The provider's settings, taken from the DialerConfiguration it was created with. */
    public static final class Config
    {
        public final AccountStore accountStore = new AccountStore();
        public final AppData appData = new AppData();
        public final DebugFlag debug = new DebugFlag(false);
        public final DebugFlag debugLog = new DebugFlag(false);
        public String customVersion = "";
        public String operatorCode = "";
        public TransportType transportType = TransportType.SIP;
        public boolean nonceRetransmissionEnabled;
        public boolean provisioningEnabled = true;
        public DialerType dialerType = DialerType.EXPRESS_PLATINUM;
        public CallConstants.AudioCodecs[] audioCodecs = CallConstants.AudioCodecs.values();
    }

    /** The codecs offered for free and paid calls and accepted on incoming ones. */
    public static final class CodecSettings
    {
        public int opusFrameDurationMillis;
        public CallConstants.AudioCodecs defaultCodec = CallConstants.AudioCodecs.CODEC_OPUS;
        public CallConstants.AudioCodecs[] nonPaidCallCodecs = {CallConstants.AudioCodecs.CODEC_OPUS};
        public CallConstants.AudioCodecs[] paidCallCodecs = {CallConstants.AudioCodecs.CODEC_G729};
        public CallConstants.AudioCodecs[] incomingAcceptableCodecs = CallConstants.AudioCodecs.values();
    }

    /** What the rest of the app reaches the running provider's host through. */
    public static final class Current
    {
        public ServiceHolder context = new ServiceHolder();
        public ServiceHolder serviceHolder = context;
        public MessageManager messageManager;
    }

    /** Re-sends REGISTER before the registration expires. */
    public final class RegistrationTimer
    {
        private final Timer timer = new Timer("SipRegistration", true);

        RegistrationTimer(int expires)
        {
            long period = Math.max(15, expires / 2) * 1000L;
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    sendRegister(expires);
                }
            }, period, period);
        }

        public void stop()
        {
            timer.cancel();
        }
    }

    // ---- switches ----
    public static boolean DEBUG;
    public static boolean d4;
    public static boolean debugLogging;
    public static boolean debugEnabled;
    public static boolean verboseLogging;
    public static boolean logEnabled = true;
    public static boolean debugSpeaker;
    public static boolean alternateDnsDecoding;
    public static boolean recordAllCalls;

    // ---- registration, presence and call state ----
    public static volatile CallState callState = CallState.READY;
    public static volatile boolean running;
    public static volatile boolean isActive;
    public static volatile boolean isConnected;
    public static volatile boolean ready;
    public static volatile boolean isRegistered;
    public static volatile boolean registered;
    public static volatile boolean registrationActive;
    public static volatile boolean registrationEnabled = true;
    public static volatile boolean registrationRequested;
    public static volatile boolean isPublished;
    public static volatile boolean isPresencePublished;
    public static volatile boolean published;
    public static volatile boolean presenceUpdatesDisabled;
    public static volatile boolean canSend = true;
    public static volatile boolean sendEnabled = true;
    public static volatile boolean busy;
    public static volatile boolean onHold;
    public static volatile boolean callOnHold;
    public static volatile boolean heldByGsmCall;
    public static volatile boolean sendHoldFlag;
    public static volatile boolean isAlreadyOnCall;
    public static volatile boolean gotPush;
    public static volatile boolean isLoggedOut;
    public static volatile boolean keepAliveMode;
    public static volatile boolean signUpPending;
    public static volatile ConnectivityChecker.NetworkType networkType = ConnectivityChecker.NetworkType.UNKNOWN;

    // ---- account values the server reports ----
    public static volatile String balance = "0";
    public static volatile String currency = "";
    public static volatile String currencySymbol = "";
    public static volatile String currentCurrency = "";
    public static volatile String status = "";
    public static volatile String sessionToken = "";
    public static volatile String sessionData = "";
    /** Text that ends the call cost in a call summary message. */
    public static final String callCostTerminator = "\n";

    /** Calls by Call-ID, extra headers of the switch, SIP identities and presence of subscribers. */
    public static final HashMap callMap = new HashMap();
    public static final HashMap sipHeaders = new HashMap();
    public static final HashMap sipMap = new HashMap();
    public static final Map<String, Object> statusMap = new ConcurrentHashMap<>();
    /** Values that the provider shares with the app's other parts, by name. */
    public static final Map<String, Object> sharedMap = new ConcurrentHashMap<>();

    public static final Config config = new Config();
    public static final Config sipConfig = config;
    public static final Config settings = config;
    public static final CodecSettings codecSettings = new CodecSettings();
    public static final Current current = new Current();
    public static final Shared shared = new Shared();

    public static SIPProvider instance;

    private static final SecureRandom random = new SecureRandom();
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final String SERVER_SETTING = "signalling_server";

    // ---- the running provider ----
    public transient Context context;
    public transient Context alarmContext;
    /** Where the contact directory reads the phone's contacts from (SignallingRegistry.readContacts). */
    public transient Context contactSource;
    public transient ServiceHolder serviceHolder = current.serviceHolder;
    public transient DialerConfiguration configuration;
    public transient MessageManager messageManager;
    /** Where the chat history fetched from the IM server is stored. */
    public transient com.elvalio.itelmobiledialer.service.HistoryStore historyStore;
    public final transient DebugFlag debugConfig = new DebugFlag(false);
    public final transient DebugFlag debugData = new DebugFlag(false);
    /** The Opus sample rate that the configuration asks for (its customAudioSampleRateForOPUS). */
    public CallConstants.AudioSampleRate audioSampleRate;
    /**
     * When the jitter queue runs long, true decodes ahead and skips silent frames; false drops
     * queued frames (the configuration's enableSilencePacketIgnoreToAdjustDelay).
     */
    public boolean catchUpDecoding;
    /** The media encode extensions that keep state between packets (MediaReceiver). */
    public final transient com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder119 extensionEncoder119 = new com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder119();
    public final transient com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder123 extensionEncoder123 = new com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder123();
    public final transient com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder124 extensionEncoder124 = new com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder124();
    public final transient com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder127 extensionEncoder127 = new com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder127();
    public final transient com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder131 extensionEncoder131 = new com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder131();
    public transient DatagramSocket socket;
    public transient InetSocketAddress serverAddress;
    public transient InetSocketAddress autoSignUpAddress;
    public transient SipRetransmitter retransmitter;
    public transient RegistrationTimer registrationTimer;
    /** Asks the provisioning servers for the switch before the first registration. */
    public transient StunClient stunClient;

    public String deviceId = "";
    public String userName = "";
    public String sessionName = "-";
    public String localIp = "0.0.0.0";
    public String localIpAddress = "0.0.0.0";
    public String localAddress = "0.0.0.0";
    public int localPort;
    public final ByteArray localTag = new ByteArray(20);
    public final ByteArray toTag = new ByteArray(20);
    public final ByteArray callId = new ByteArray(100);
    public int cseq = 1;
    public int cseqNumber = 1;
    public int infoCSeq = 1;
    /** CSeq and time of the last typing UPDATE, sent at most every 950 ms. */
    public int updateCSeq = 1;
    public long lastTypingUpdateTime;
    public String infoCallId;
    public int infoRequestType;
    public HashMap infoResponses = new HashMap();
    public HashMap callForwardingInfo = new HashMap();
    public int callForwardingRequestType;

    /** Listeners, each kept in the set of its kind by addListener. */
    public final transient Set<Object> listeners = Collections.synchronizedSet(new HashSet<Object>());
    public final transient HashSet messageListeners = new HashSet();
    public final transient HashSet signUpListeners = new HashSet();
    public final transient HashSet signupListeners = signUpListeners;
    public final transient HashSet<SignupCallbackHandler> signupHandlers = signUpListeners;
    public final transient HashSet messageSenders = new HashSet();
    public final transient HashSet messagePushers = new HashSet();
    public final transient HashSet featureListeners = new HashSet();
    public final transient HashSet welcomeMessageListeners = new HashSet();
    public final transient HashSet callStateListeners = new HashSet();
    public final transient HashSet registrationListeners = new HashSet();
    public final transient HashSet mediaListeners = new HashSet();

    private transient Thread receiver;
    private int registerCSeq = 1;
    private int publishCSeq = 1;
    private String registerCallId;
    private String publishCallId;
    private int registerExpires = RegistrationSettings.expires;
    private boolean registrationPaused;
    private boolean authAnswered;
    private boolean proxyChallenge;
    private PresenceState presence = PresenceState.Online;
    private String presenceNote = "";
    /**
     * The calls by Call-ID (an added call runs beside the first), each with its peer, the INVITE that started it and
     * the far end's tag of its dialog, which the requests within it carry in To; and the latest call's Call-ID.
     */
    private static final class Dialog { String peer; ByteArray invite; String remoteTag; }
    private final Map<String, Dialog> calls = new ConcurrentHashMap<>();
    private String activeCallId;

    protected SIPProvider(Context context, DialerConfiguration configuration)
    {
        this.context = context;
        this.alarmContext = context;
        this.contactSource = context;
        this.configuration = configuration;
        this.historyStore = configuration.databaseHook;
        config.operatorCode = configuration.operatorCode == null ? "" : configuration.operatorCode;
        config.debug.enabled = configuration.debugMode;
        config.debugLog.enabled = configuration.debugMode;
        config.dialerType = configuration.dialerType;
        config.transportType = configuration.imTransportType == null ? TransportType.SIP : configuration.imTransportType;
        // chat goes over the IM websocket server when the app's settings name the websocket as the IM transport
        webSocketIMEnabled = config.transportType == TransportType.WEB_SOCKET;
        // IM is on unless the switch's sign-up answer turned it off (MessagePusher makes the message manager then)
        IM = com.solnetro.base.data.preference.PreferenceDataManager.quickGet(com.solnetro.base.apputil.values.Constants.IS_IM_ENABLED, com.solnetro.base.apputil.values.Constants.IS_IM_ENABLED_DEF);
        // the conference limit that the last provisioning gave (StunClient), which BaseApplication reads as it starts
        maxConferenceCallParticipants = context.getSharedPreferences("signalling", Context.MODE_PRIVATE).getInt(MAX_CONFERENCE_PARTICIPANTS, 0);
        if (configuration.audioCodecs != null && configuration.audioCodecs.length > 0) {
            config.audioCodecs = configuration.audioCodecs;
            codecSettings.nonPaidCallCodecs = configuration.audioCodecs;
            codecSettings.defaultCodec = CallConstants.AudioCodecs.getCodec(configuration.defaultCodecCode);
        }
        if (configuration.alternativeAudioCodecs != null && configuration.alternativeAudioCodecs.length > 0) {
            codecSettings.paidCallCodecs = configuration.alternativeAudioCodecs;
        }
        codecSettings.opusFrameDurationMillis = configuration.opusOutgoingFramePerPacket * 20;
        audioSampleRate = configuration.customAudioSampleRateForOPUS;
        catchUpDecoding = configuration.enableSilencePacketIgnoreToAdjustDelay;
        DEBUG = d4 = debugLogging = debugEnabled = configuration.debugMode;
        debugConfig.enabled = configuration.debugMode;
        deviceId = ImeiProvider.getImei(context);
        localTag.append(randomToken(ALPHANUMERIC, 10));
        callId.append(randomToken(ALPHANUMERIC, 16));
        serverAddress = configuredServer(context);
        autoSignUpAddress = serverAddress;
        SWITCH_IP = new ByteArray(serverAddress.getHostString());
        SWITCH_PORT = serverAddress.getPort();
    }

    /** Creates the provider that the app uses from now on. */
    public static synchronized SIPProvider createProvider(Context context, DialerConfiguration configuration)
    {
        if (instance != null) {
            instance.shutdown();
        }
        instance = new SIPProvider(context, configuration);
        running = true;
        isActive = true;
        return instance;
    }

    /** The switch the provider talks to: the setting "signalling_server" (host:port), this machine by default. */
    private static InetSocketAddress configuredServer(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("signalling", Context.MODE_PRIVATE);
        String server = prefs.getString(SERVER_SETTING, "127.0.0.1:5060");
        int colon = server.lastIndexOf(':');
        String host = colon > 0 ? server.substring(0, colon) : server;
        int port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : 5060;
        return new InetSocketAddress(host, port);
    }

    // ---- the provisioned information, under the names its readers use ----

    /** BaseApplication reads the provider while it starts, before the dialer service makes its own: a provider
     *  with the default configuration stands until then. It doesn't build() that configuration, as build() keeps
     *  the first one built for good, and the dialer service's own must be that one. It is made under createProvider's
     *  lock, once none is there: a reader on another thread (the chat list maps its rows on its own) that found none
     *  while the service made its own would else shut that one down and put the default one in its place. */
    public static SIPProvider getInstance()
    {
        if (instance == null && com.solnetro.base.apputil.arch.AppContext.getAccess().getContext() != null) {
            synchronized (SIPProvider.class) {
                if (instance == null) {
                    createProvider(com.solnetro.base.apputil.arch.AppContext.getAccess().getContext(),
                            new app.config.DialerConfiguration(app.config.DialerConfiguration.newBuilder()));
                }
            }
        }
        return instance;
    }

    public static SIPProvider H()
    {
        return instance;
    }

    public static SIPProvider getConfig()
    {
        return instance;
    }

    public static SIPProvider getConfiguration()
    {
        return instance;
    }

    public static SIPProvider getProvisioningInfo()
    {
        return instance;
    }

    /** The provider's settings as the IM and call code read them, also after the provider was stopped (a logout's
     *  stop_sipprovider, before the answers to its last requests come in): the provider that getInstance stands. */
    public static SIPProvider getSettings()
    {
        return getInstance();
    }

    public static SIPProvider getServerInfo()
    {
        return instance;
    }

    public static SIPProvider getSwitchInfo()
    {
        return instance;
    }

    public static SIPProvider getStunInfo()
    {
        return instance;
    }

    /** The handlers chat reaches through the provider: the local message store and the account. */
    public static final class Services
    {
        private final com.elvalio.itelmobiledialer.service.DataHandler dataHandler = new com.elvalio.itelmobiledialer.service.DataHandler();

        public com.elvalio.itelmobiledialer.service.DataHandler getDataHandler()
        {
            return dataHandler;
        }

        public AccountStore getAccountHandler()
        {
            return config.accountStore;
        }
    }

    private static final Services services = new Services();

    public static Services getServices()
    {
        return services;
    }

    public static String getUserName()
    {
        String name = config.accountStore.getAccount().userName;
        return name == null ? "" : name;
    }

    public static String getSipUser()
    {
        return getUserName();
    }

    public static String getLocalUser()
    {
        return getUserName();
    }

    /** The app version that sign-up and registration report. */
    public static String getVersion()
    {
        SIPProvider provider = instance;
        if (provider != null && provider.configuration != null && provider.configuration.versionCode > 0) {
            return String.valueOf(provider.configuration.versionCode);
        }
        return config.customVersion;
    }

    public static String getLocalAddress()
    {
        SIPProvider provider = instance;
        return provider == null ? "0.0.0.0" : provider.localAddress + ":" + provider.localPort;
    }

    // ---- pieces of requests ----

    private static String randomToken(String alphabet, int length)
    {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Appends the signalling domain: the first provisioned domain, else the switch address. */
    public static void appendDomain(ByteArray buffer)
    {
        SIPProvider provider = instance;
        if (provider != null && provider.signallingDomain != null && provider.signallingDomain.length > 0) {
            buffer.append(provider.signallingDomain[0]);
        } else if (provider != null) {
            buffer.append(provider.SWITCH_IP);
        }
    }

    /** Appends the switch address, host:port. */
    public static void appendServerAddress(ByteArray buffer)
    {
        SIPProvider provider = instance;
        if (provider != null) {
            buffer.append(provider.SWITCH_IP).append(':').append(provider.SWITCH_PORT);
        }
    }

    /** Appends eight random digits (tags, branches and Call-IDs end with them). */
    public static void appendRandom(ByteArray buffer)
    {
        buffer.append(randomToken("0123456789", 8));
    }

    public static void appendRandomDigits(ByteArray buffer)
    {
        appendRandom(buffer);
    }

    public static void appendRandomNumber(ByteArray buffer)
    {
        appendRandom(buffer);
    }

    public static void appendRandomString(ByteArray buffer)
    {
        buffer.append(randomToken(ALPHANUMERIC, 10));
    }

    public static void appendRandomBranch(ByteArray buffer)
    {
        appendRandomString(buffer);
    }

    public static void appendBranchSuffix(ByteArray buffer)
    {
        appendRandomString(buffer);
    }

    public static void appendBranchId(ByteArray buffer)
    {
        appendRandomString(buffer);
    }

    public static void appendIdSuffix(ByteArray buffer)
    {
        appendRandomString(buffer);
    }

    public static void appendUniqueSuffix(ByteArray buffer)
    {
        buffer.append(Long.toString(System.currentTimeMillis(), 36));
        appendRandomString(buffer);
    }

    /** Appends the headers every request of the dialer carries: the device and the app version. */
    public void appendExtraHeaders(ByteArray buffer)
    {
        buffer.append("User-Agent: ").append(configuration == null ? "dialer" : configuration.appName)
                .append('/').append(getVersion()).append("\r\n");
        buffer.append("X-Device-ID: ").append(deviceId).append("\r\n");
        if (!config.operatorCode.isEmpty()) {
            buffer.append("X-Operator: ").append(config.operatorCode).append("\r\n");
        }
    }

    /** Appends Max-Forwards and the extra headers. */
    public void appendCommonHeaders(ByteArray buffer)
    {
        buffer.append("Max-Forwards: 70\r\n");
        appendExtraHeaders(buffer);
    }

    private ByteArray startRequest(String method, String uriUser, String requestCallId, int requestCSeq)
    {
        ByteArray request = new ByteArray(1400);
        String user = getUserName();
        request.append(method).append(" sip:");
        if (uriUser != null) {
            request.append(uriUser).append('@');
        }
        appendDomain(request);
        request.append(" SIP/2.0\r\n");
        request.append("Via: SIP/2.0/UDP ").append(localIp).append(':').append(localPort).append(";rport;branch=z9hG4bK");
        appendRandomString(request);
        request.append("\r\nFrom: <sip:").append(user).append('@');
        appendDomain(request);
        request.append(">;tag=").append(localTag).append("\r\nTo: <sip:").append(uriUser == null ? user : uriUser).append('@');
        appendDomain(request);
        request.append('>');
        Dialog dialog = calls.get(requestCallId);
        if (dialog != null && dialog.remoteTag != null) {
            request.append(";tag=").append(dialog.remoteTag);
        }
        request.append("\r\nCall-ID: ").append(requestCallId).append("\r\n");
        request.append("CSeq: ").append(requestCSeq).append(' ').append(method).append("\r\n");
        request.append("Contact: <sip:").append(user).append('@').append(localIp).append(':').append(localPort).append(">\r\n");
        appendCommonHeaders(request);
        return request;
    }

    private static void finishRequest(ByteArray request, String contentType, String body)
    {
        byte[] content = body == null ? new byte[0] : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (contentType != null) {
            request.append("Content-Type: ").append(contentType).append("\r\n");
        }
        request.append("Content-Length: ").append(content.length).append("\r\n\r\n");
        request.append(content);
    }

    private String newCallId()
    {
        ByteArray id = new ByteArray(60);
        id.append(System.currentTimeMillis()).append(getUserName());
        appendRandomString(id);
        return id.toString();
    }

    // ---- the socket ----

    /**
     * Opens the UDP socket to the switch (once, unless force) and starts the thread that reads
     * its answers. The mode is the kind of socket asked for; only plain UDP is used.
     */
    public synchronized void prepareSocket(int mode, boolean force)
    {
        if (socket != null && !socket.isClosed() && !force) {
            return;
        }
        if (socket != null) {
            socket.close();
        }
        try {
            InetSocketAddress resolved = resolvedServer();
            socket = new DatagramSocket();
            socket.connect(resolved);
            InetAddress local = socket.getLocalAddress();
            localIp = localIpAddress = localAddress = local == null ? "0.0.0.0" : local.getHostAddress();
            localPort = socket.getLocalPort();
            // the connection only picks the local address: the reader starts on an unconnected socket, as a
            // disconnect (to hear a provisioning server) waits on this host until a receive in progress ends
            socket.disconnect();
            isConnected = true;
            receiver = new Thread(this::receiveLoop, "SIPRecvThread");
            receiver.setDaemon(true);
            receiver.start();
        } catch (IOException e) {
            isConnected = false;
            if (socket != null) {
                socket.close();
            }
            socket = null;
        }
    }

    private InetSocketAddress resolvedServer()
    {
        if (serverAddress.isUnresolved()) {
            serverAddress = new InetSocketAddress(serverAddress.getHostString(), serverAddress.getPort());
        }
        return serverAddress;
    }

    /** Sends the bytes to the switch. */
    public void sendMessage(ByteArray message)
    {
        sendMessage(message, serverAddress);
    }

    /** Sends the bytes to the given address. */
    public void sendMessage(ByteArray message, InetSocketAddress address)
    {
        if (!sendEnabled || message == null) {
            return;
        }
        prepareSocket(1, false);
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        try {
            DatagramPacket packet = new DatagramPacket(message.arr, message.offset, message.length);
            if (!s.isConnected() || address != null && !address.equals(s.getRemoteSocketAddress())) {
                InetSocketAddress target = address == null ? resolvedServer() : address.isUnresolved()
                        ? new InetSocketAddress(address.getHostString(), address.getPort()) : address;
                packet.setSocketAddress(target);
                if (s.isConnected()) {
                    s.disconnect();
                }
            }
            s.send(packet);
        } catch (IOException e) {
            isConnected = false;
        }
    }

    public void sendPacket(ByteArray message)
    {
        sendMessage(message);
    }

    /** Sends a packet that carries its own address (sign-up packets). */
    public void sendPacket(DatagramPacket packet)
    {
        prepareSocket(1, false);
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        try {
            if (s.isConnected() && packet.getSocketAddress() != null
                    && !packet.getSocketAddress().equals(s.getRemoteSocketAddress())) {
                s.disconnect();
            }
            s.send(packet);
        } catch (IOException | IllegalArgumentException e) {
            isConnected = false;
        }
    }

    private void receiveLoop()
    {
        byte[] buffer = new byte[8192];
        DatagramSocket s = socket;
        while (running && s != null && !s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                continue;
            }
            try {
                handleIncoming(new ByteArray(packet.getData(), packet.getOffset(), packet.getLength()));
            } catch (RuntimeException e) {
                // a malformed packet is dropped
            }
        }
    }

    private static String header(ByteArray message, String name)
    {
        ByteArray value = new ByteArray(200);
        message.getStrValueUptoSlashR("\n" + name + ": ", value, 500);
        return value.toString().trim();
    }

    /** Handles one packet from the switch: an answer to a request of ours, or a request to us. */
    public void handleIncoming(ByteArray message)
    {
        if (StunClient.isResponse(message)) {
            if (stunClient != null) {
                stunClient.onResponse(message);
            }
            return;
        }
        if (message.length > 3 && message.arr[message.offset] == 0) {
            // the sign-up server's binary answer (two bytes of type, two of length, then
            // attributes), which no SIP text starts with: the sign-up handlers read it
            byte[] packet = message.getBytes();
            for (SignupCallbackHandler handler : signupHandlers) {
                handler.forwardToWebSocket(packet.length, packet);
            }
            return;
        }
        String text = message.toString();
        String cseqHeader = header(message, "CSeq");
        String method = cseqHeader.contains(" ") ? cseqHeader.substring(cseqHeader.indexOf(' ') + 1).trim() : "";
        String id = header(message, "Call-ID");
        if (text.startsWith("SIP/2.0 ")) {
            int code = Integer.parseInt(text.substring(8, 11));
            handleResponse(message, method, id, code);
        } else {
            handleRequest(message, text.substring(0, Math.max(0, text.indexOf(' '))), id);
        }
    }

    private void handleResponse(ByteArray message, String method, String id, int code)
    {
        if (code < 200) {
            if (code == 100 && "MESSAGE".equals(method)) {
                pushReceived(message, id, code, MessageType.IM_100_TRYING, null);
            }
            return;
        }
        switch (method) {
            case "REGISTER":
                if (code == 200) {
                    authAnswered = false;
                    // the switch reports the account's currency, which the app keeps (MaintenanceTask kind 6)
                    if (!header(message, "X-Currency").isEmpty()) {
                        currency = currentCurrency = header(message, "X-Currency");
                        try {
                            currencySymbol = java.util.Currency.getInstance(currency).getSymbol();
                        } catch (IllegalArgumentException e) {
                            currencySymbol = currency;
                        }
                        com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.MaintenanceTask(6));
                    }
                    // and its balance with the registration
                    if (!header(message, "X-Balance").isEmpty()) {
                        onBalance(header(message, "X-Balance"), BalanceSource.ITEL_SWITCH);
                    }
                    setRegistered(registerExpires > 0);
                } else if ((code == 401 || code == 407) && !authAnswered) {
                    authAnswered = true;
                    proxyChallenge = code == 407;
                    sendRegisterRequest(registerExpires, header(message, code == 401 ? "WWW-Authenticate" : "Proxy-Authenticate"));
                } else {
                    authAnswered = false;
                    setRegistered(false);
                    notifyDisplayStatus(code == 401 || code == 403 || code == 407 ? DisplayStatus.InvalidLogin : DisplayStatus.Unregistered);
                }
                break;
            case "PUBLISH":
                isPublished = isPresencePublished = published = code == 200;
                break;
            case "MESSAGE":
                pushReceived(message, id, code, MessageType.IM_200_OK_RECV, null);
                break;
            case "INVITE":
                if (code == 200) {
                    // the answer is acknowledged in its dialog (the callee's To tag), and its SDP starts the media
                    String to = header(message, "To");
                    Dialog dialog = calls.getOrDefault(id, new Dialog());
                    dialog.remoteTag = to.contains(";tag=") ? to.substring(to.indexOf(";tag=") + 5) : null;
                    ByteArray ack = startRequest("ACK", dialog.peer, id, Integer.parseInt(header(message, "CSeq").split(" ")[0]));
                    finishRequest(ack, null, null);
                    sendMessage(ack);
                    startMedia(id, message, CallState._200_OK);
                    callState = CallState._200_OK;
                    isAlreadyOnCall = true;
                    callConnected(id, dialog.peer);
                    com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
                } else {
                    endActiveCall(id);
                    // the call screen's session follows the refused call out of the call manager, as it followed it in
                    com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
                    // the refusal (busy, not found, no balance...) goes to the screens' listener, which shows its dialog
                    for (Object listener : listeners.toArray()) {
                        if (listener instanceof app.events.CallEventListener) {
                            ((app.events.CallEventListener) listener).showCallFailureDialog(code, message.toString());
                        }
                    }
                }
                break;
            case "BYE":
                endActiveCall(id);
                break;
            case "INFO":
                SipRetransmitter.removePending(id, InCallRetransmissionThread$State.INFO);
                infoResponses.put(id, code);
                // the switch's answer to a forwarding INFO (*22*number*1# sets, *22*0# clears, *22*2# asks) goes to the
                // forwarding screen as the broadcast it waits for; a refusal carries no number or status
                String to = header(message, "To");
                com.elvalio.itelmobiledialer.service.DialerService service = com.elvalio.itelmobiledialer.service.DialerService.instance;
                if (service != null && id.equals(infoCallId) && to.matches(".*\\*22\\*(\\d+\\*1|0)#.*")) {
                    boolean set = !to.contains("*22*0#");
                    android.content.Intent intent = new android.content.Intent(set ? "call_forwarding_add_or_change_request" : "call_forwarding_disable_request");
                    intent.putExtra(set ? "call_forwarding_number" : "call_forwarding_disable_status",
                            code != 200 ? null : set ? to.replaceAll(".*\\*22\\*(\\d+)\\*1#.*", "$1") : "" + code);
                    util.StringUtils.sendBroadcast(service, intent, intent);
                } else if (service != null && id.equals(infoCallId) && to.contains("*22*2#")) {
                    // the answer to the status query (*22*2#): its number is in no header, so none is set
                    service.callForwardingHandler.sendCallForwardingQuery(null);
                }
                break;
            default:
                break;
        }
    }

    private void handleRequest(ByteArray message, String method, String id)
    {
        // an INVITE rings here (180, in the dialog that sendStoredInvite answers 200 OK); any other request is taken
        boolean invite = "INVITE".equals(method);
        ByteArray answer = new ByteArray(600);
        answer.append(invite ? "SIP/2.0 180 Ringing\r\n" : "SIP/2.0 200 OK\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            answer.append(name).append(": ").append(header(message, name));
            if (invite && "To".equals(name)) {
                answer.append(";tag=").append(localTag);
            }
            answer.append("\r\n");
        }
        answer.append("Content-Length: 0\r\n\r\n");
        // an ACK is never answered
        if (!"ACK".equals(method)) {
            sendMessage(answer);
        }
        if ("MESSAGE".equals(method)) {
            pushReceived(message, id, 0, MessageType.IM_RECV, MessageStatus.IM_SEND_TRYING);
        } else if ("ACK".equals(method) && !calls.containsKey(id)) {
            pushReceived(message, id, 0, MessageType.IM_ACK_RECV, null);
        } else if ("UPDATE".equals(method)) {
            pushReceived(message, id, 0, header(message, "X-Status").equals("read") ? MessageType.IM_SEEN_RECV
                    : MessageType.IM_GROUP_UPDATE_RECV, header(message, "X-Status").equals("read") ? MessageStatus.IM_SEND_SEEN : null);
        } else if ("SUBSCRIBE".equals(method) && header(message, "Event").equals("Group Chat")) {
            pushReceived(message, id, 0, MessageType.IM_GROUP_SUBSCRIBE_RECV, null);
        } else if ("BYE".equals(method) && calls.containsKey(id)) {
            endActiveCall(id);
            // the far end ended the call: the call screen's session ends it too, or, with another call going on, follows
            // the call manager to that call (its End Call, with one call left, would end that one too)
            if (calls.isEmpty()) {
                com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.endCallFromBye();
            } else {
                com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
            }
        } else if ("NOTIFY".equals(method)) {
            String from = header(message, "From");
            int start = from.indexOf("sip:");
            int end = from.indexOf('@', start);
            if (start >= 0 && end > start) {
                String number = from.substring(start + 4, end);
                for (Object listener : listeners.toArray()) {
                    if (listener instanceof DialerEventCallback) {
                        ((DialerEventCallback) listener).queueSubscriberUpdate(number);
                    }
                }
            }
        } else if (invite) {
            callState = CallState.INCOMING;
            activeCallId = id;
            Dialog dialog = new Dialog();
            calls.put(id, dialog);
            dialog.invite = new ByteArray(message);
            // the call joins the call manager's calls, ringing, and the call screen opens on it
            String from = header(message, "From");
            int start = from.indexOf("sip:");
            int end = from.indexOf('@', start);
            String caller = start >= 0 && end > start ? from.substring(start + 4, end) : from;
            // the requests of this dialog go to the caller, with its tag
            dialog.peer = caller;
            dialog.remoteTag = from.contains(";tag=") ? from.substring(from.indexOf(";tag=") + 5) : null;
            app.call.CallParameters call = app.call.AppCallbackHolder.getInstance(this).getOrCreateCall(id);
            call.callState = CallState.INCOMING;
            call.isIncoming = call.isRinging = call.mediaInfo.ringing = true;
            call.dialedNumber = new ByteArray(caller);
            call.incomingCallInviteMessage = dialog.invite;
            if ("CALLTYPE_VIDEO".equals(header(message, "X-Call-Type"))) {
                call.mediaInfo.callType = CallConstants.CallTypes.CALLTYPE_VIDEO;
            }
            com.solnetro.base.callrtc.ui.OpenActivityFromCallManagerKt.openActivityFromCallManager(caller, id, true, false,
                    "PAID_CALL".equals(header(message, "X-Payment-Type")), context);
        }
    }

    private void endActiveCall(String endedCallId)
    {
        // the ended call leaves the call manager's calls, and its media socket and threads stop; another call goes on
        app.call.CallParameters ended = calls.remove(endedCallId) == null || app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.getPrimary().remove(endedCallId);
        if (ended != null) {
            ended.mediaInfo.close();
            stopRecording();
            storeCallLog(ended);
        }
        if (endedCallId.equals(activeCallId)) {
            activeCallId = calls.isEmpty() ? null : calls.keySet().iterator().next();
        }
        // the provider's state is that of the call that goes on, if any
        app.call.CallParameters left = activeCallId == null || app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.getCall(activeCallId);
        isAlreadyOnCall = left != null;
        callState = left == null ? CallState.READY : left.callState;
        // a recorded call's file goes to the listeners (the Drive upload of call recordings)
        for (Object listener : listeners.toArray()) {
            if (listener instanceof DialerEventCallback && ended != null && ended.callRecordingFileName != null) {
                ((DialerEventCallback) listener).onAudioRecordFileCreated(ended.callRecordingFileName);
            }
        }
    }

    // ---- listeners ----

    /** Adds a listener to the set of its kind; every listener also joins the general set. */
    public void addListener(Object listener)
    {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (listener instanceof SignupCallbackHandler) {
            signUpListeners.add(listener);
        }
        if (listener instanceof DialerEventHandler) {
            welcomeMessageListeners.add(listener);
        }
        if (listener instanceof app.dialer.tasks.MessagePusher) {
            // the senders of scheduled messages (MessageDispatcher.sendFutureMessage)
            messageSenders.add(listener);
        }
        if (listener instanceof CallEventListener2) {
            messagePushers.add(listener);
        }
        if (listener instanceof listeners.SipCallStateListener) {
            callStateListeners.add(listener);
        }
        if (listener instanceof listeners.SipRegistrationListener) {
            registrationListeners.add(listener);
        }
        if (listener instanceof listeners.SipMessageListener) {
            messageListeners.add(listener);
        }
        if (listener instanceof com.solnetro.base.callrtc.ui.MediaListener) {
            mediaListeners.add(listener);
        }
        if (listener instanceof nj.FeatureListener) {
            featureListeners.add(listener);
        }
    }

    /** Hands a received chat packet (or the answer to one we sent) to the message pushers. */
    private void pushReceived(ByteArray message, String messageCallId, int code, MessageType type, MessageStatus status)
    {
        String cseqHeader = header(message, "CSeq");
        int sequence = 0;
        try {
            sequence = Integer.parseInt(cseqHeader.split(" ")[0]);
        } catch (NumberFormatException ignored) {
            // no sequence number
        }
        for (Object pusher : messagePushers.toArray()) {
            ((CallEventListener2) pusher).pushReceivedMessage(new ByteArray(message), messageCallId, code, sequence, type, status);
        }
    }

    /** Tells the balance listeners the balance the switch reported. */
    public void onBalance(String newBalance, BalanceSource source)
    {
        balance = newBalance;
        for (Object listener : listeners.toArray()) {
            if (listener instanceof BalanceCallback) {
                ((BalanceCallback) listener).onBalanceChanged(newBalance, source);
            }
        }
    }

    /**
     * Called after an SMS's delivery status was written to SMSRepo; the screens read the status
     * from the database, so this only records the update.
     */
    public void onDeliveryStatusUpdated()
    {
        Timber.d("SMS delivery status updated");
    }

    /** The listeners that take incoming chat. */
    public Set getMessageReceivers()
    {
        return messageListeners;
    }

    private void notifyDisplayStatus(DisplayStatus displayStatus)
    {
        for (Object listener : listeners.toArray()) {
            if (listener instanceof CallEventListener) {
                CallEventListener handler = (CallEventListener) listener;
                handler.updateDisplayStatus(displayStatus);
                handler.broadcastRegistrationImage(displayStatus == DisplayStatus.Registered);
            }
        }
    }

    private void setRegistered(boolean now)
    {
        isRegistered = registered = registrationActive = ready = now;
        notifyDisplayStatus(now ? DisplayStatus.Registered : DisplayStatus.Unregistered);
        if (now && !presenceUpdatesDisabled) {
            publishPresence(presence, presenceNote);
        }
        if (now) {
            for (Object pusher : messagePushers.toArray()) {
                ((CallEventListener2) pusher).startMessaging();
                ((CallEventListener2) pusher).sendPendingMessages();
            }
        }
    }

    /** Called by the sign-up handler when sign-up is through: registration starts. */
    public void onSignUpComplete()
    {
        signUpPending = false;
        startRegistration();
    }

    // ---- registration ----

    /** Opens the socket and registers, then keeps the registration fresh. */
    public void startRegistration()
    {
        registrationPaused = false;
        registrationEnabled = true;
        if (config.provisioningEnabled && stunClient == null) {
            StunClient client = stunClient = new StunClient(this);
            client.loadStunServers();
            if (!client.stunServers.isEmpty()) {
                // the switch is known once a provisioning server has answered
                Thread provisioning = new Thread(() -> {
                    client.provision();
                    if (client.stopped) {
                        // the provider was shut down meanwhile: a new one registers
                        return;
                    }
                    prepareSocket(1, true);
                    // the service's billing addresses (and the top-up server's) follow the provisioned billing URL
                    for (Object listener : listeners.toArray()) {
                        if (listener instanceof app.dialer.tasks.BillingUrlUpdater && !billingUrl.isEmpty()) {
                            ((app.dialer.tasks.BillingUrlUpdater) listener).updateBillingUrls(billingUrl.toString());
                        }
                    }
                    // the IM websocket is made once provisioning has named its server
                    startWebSocketIm();
                    register(registerExpires > 0 ? registerExpires : RegistrationSettings.expires);
                }, "Provisioning");
                provisioning.setDaemon(true);
                provisioning.start();
                return;
            }
        }
        prepareSocket(1, false);
        register(registerExpires > 0 ? registerExpires : RegistrationSettings.expires);
    }

    /** Makes the IM websocket (DialerServiceTask 0) once provisioning has named its server. */
    public void startWebSocketIm()
    {
        com.elvalio.itelmobiledialer.service.DialerService service = com.elvalio.itelmobiledialer.service.DialerService.instance;
        if (service != null && !imServerInfo.isEmpty()) {
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.DialerServiceTask(0, service));
        }
    }

    /** Registers for the given seconds and re-registers before they run out. */
    public void register(int expires)
    {
        registrationRequested = true;
        if (registrationTimer != null) {
            registrationTimer.stop();
        }
        sendRegister(expires);
        if (expires > 0) {
            registrationTimer = new RegistrationTimer(expires);
        }
    }

    public void sendRegistration(int expires)
    {
        register(expires);
    }

    /** Sends one REGISTER for the given seconds (0 unregisters). */
    public void sendRegister(int expires)
    {
        authAnswered = false;
        sendRegisterRequest(expires, null);
    }

    private void sendRegisterRequest(int expires, String challenge)
    {
        registerExpires = expires;
        if (registerCallId == null) {
            registerCallId = newCallId();
        }
        String user = getUserName();
        ByteArray request = startRequest("REGISTER", null, registerCallId, registerCSeq++);
        request.append("Expires: ").append(expires).append("\r\n");
        if (challenge != null && !challenge.isEmpty()) {
            ByteArray uri = new ByteArray(80);
            uri.append("sip:");
            appendDomain(uri);
            request.append(proxyChallenge ? "Proxy-Authorization: " : "Authorization: ")
                    .append(digestAuthorization(challenge, "REGISTER", uri.toString(), user,
                            config.accountStore.getAccount().password)).append("\r\n");
        }
        finishRequest(request, null, null);
        sendMessage(request);
    }

    /** The Digest answer (RFC 2617, without qop) to the challenge. */
    static String digestAuthorization(String challenge, String method, String uri, String user, String password)
    {
        String realm = challengeValue(challenge, "realm");
        String nonce = challengeValue(challenge, "nonce");
        String ha1 = md5Hex(user + ":" + realm + ":" + (password == null ? "" : password));
        String ha2 = md5Hex(method + ":" + uri);
        String response = md5Hex(ha1 + ":" + nonce + ":" + ha2);
        return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri
                + "\", response=\"" + response + "\", algorithm=MD5";
    }

    private static String challengeValue(String challenge, String name)
    {
        int at = challenge.indexOf(name + "=\"");
        if (at < 0) {
            return "";
        }
        int start = at + name.length() + 2;
        int end = challenge.indexOf('"', start);
        return end < 0 ? challenge.substring(start) : challenge.substring(start, end);
    }

    private static String md5Hex(String text)
    {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unregisters and stops refreshing the registration. */
    public void stopRegistration()
    {
        if (registrationTimer != null) {
            registrationTimer.stop();
            registrationTimer = null;
        }
        sendRegister(0);
        setRegistered(false);
        registrationRequested = false;
    }

    public boolean isRegistrationPaused()
    {
        return registrationPaused;
    }

    /** Registration can resume while the provider runs and the switch is known. */
    public boolean canResumeRegistration()
    {
        return running && !isSwitchIpIntAndPortInvalid();
    }

    /** Pauses refreshing the registration (the app went to the background). */
    public void pauseRegistration()
    {
        registrationPaused = true;
        if (registrationTimer != null) {
            registrationTimer.stop();
            registrationTimer = null;
        }
    }

    public void resumeRegistration()
    {
        if (registrationPaused) {
            startRegistration();
        }
    }

    /** Re-opens the socket (the network changed) and registers again. */
    public void refresh()
    {
        prepareSocket(1, true);
        register(registerExpires > 0 ? registerExpires : RegistrationSettings.expires);
    }

    /** Runs a command of the app's timers: REFRESH renews the registration with the switch. */
    public void sendCommand(SignallingCommand command)
    {
        if (command == SignallingCommand.REFRESH) {
            register(registerExpires > 0 ? registerExpires : RegistrationSettings.expires);
        }
    }

    /** Signs in as the given user, with the password of the account store, and registers. */
    public void login(String user)
    {
        if (user != null && !user.isEmpty()) {
            config.accountStore.getAccount().userName = user;
            config.appData.getSipInfo().userName = user;
            userName = user;
        }
        isLoggedOut = false;
        registerCallId = null;
        startRegistration();
    }

    // ---- presence ----

    /** Publishes the presence state and note. */
    public void publishPresence(PresenceState state, String note)
    {
        presence = state == null ? PresenceState.Online : state;
        presenceNote = note == null ? "" : note;
        if (publishCallId == null) {
            publishCallId = newCallId();
        }
        ByteArray request = startRequest("PUBLISH", null, publishCallId, publishCSeq++);
        request.append("Event: presence\r\nExpires: 3600\r\n");
        finishRequest(request, "application/pidf+xml",
                "<?xml version=\"1.0\"?><presence entity=\"sip:" + getUserName() + "\"><tuple id=\"t1\"><status><basic>"
                        + presence.getText() + "</basic></status><note>" + xmlEscape(presenceNote) + "</note></tuple></presence>");
        sendMessage(request);
    }

    private static String xmlEscape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public void sendPublish(PresenceState state, String note)
    {
        publishPresence(state, note);
    }

    public void sendPresence(PresenceState state, String note)
    {
        publishPresence(state, note);
    }

    // ---- chat: requests built and stored by MessageManager ----

    private MessageManager messages()
    {
        if (messageManager == null && current.messageManager != null) {
            messageManager = current.messageManager;
        }
        return messageManager;
    }

    /** Sends a chat message (or a group's, when groupId is not empty) through MessageManager. */
    public void sendImMessage(String receiver, String content, String messageCallId, long timeStamp, int editCount,
                              int e2e, String filePath, long burnTimeMillis, short multicast)
    {
        MessageManager manager = messages();
        if (manager == null) {
            return;
        }
        if (editCount > 0) {
            manager.editMessage(receiver, content, messageCallId, timeStamp, editCount, false, e2e, null, null, null,
                    null, filePath, burnTimeMillis, multicast);
        } else {
            manager.sendMessage(receiver, content, messageCallId, timeStamp, false, filePath, e2e, null, null, null,
                    null, burnTimeMillis, multicast);
        }
    }

    /** Sends a chat message, or edits it when editCount is above 0; flags carry the e2e mode. */
    public void sendMessage(String receiver, String content, String messageCallId, long timeStamp, int editCount,
                            boolean isGroup, int flags, String filePath, long burnTimeMillis)
    {
        MessageManager manager = messages();
        if (manager == null) {
            return;
        }
        if (editCount > 0) {
            manager.editMessage(receiver, content, messageCallId, timeStamp, editCount, isGroup, flags, null, null,
                    null, null, filePath, burnTimeMillis, (short) 0);
        } else {
            manager.sendMessage(receiver, content, messageCallId, timeStamp, isGroup, filePath, flags, null, null,
                    null, null, burnTimeMillis, (short) 0);
        }
    }

    public void sendEditedMessage(int editCount, int e2e, long timeStamp, long burnTimeMillis, ByteArray quote,
                                  String receiver, String content, String messageCallId, String quoteFromUser,
                                  String qcid, String filePath, boolean isGroup)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.editMessage(receiver, content, messageCallId, timeStamp, editCount, isGroup, e2e, quote,
                    quoteFromUser, qcid, null, filePath, burnTimeMillis, (short) 0);
        }
    }

    public void sendScheduledMessage(String receiver, String content, String messageCallId, long sendAt,
                                     long timeStamp, int editCount, boolean isGroup, short sendOriginalTime,
                                     long burnTimeMillis, int flags)
    {
        MessageManager manager = messages();
        if (manager != null && editCount > 0) {
            manager.editMessage(receiver, content, messageCallId, Math.max(sendAt, timeStamp), editCount, isGroup, flags,
                    null, null, null, null, null, burnTimeMillis, sendOriginalTime);
        } else if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, Math.max(sendAt, timeStamp), isGroup, null, flags, null,
                    null, null, null, burnTimeMillis, sendOriginalTime);
        }
    }

    public void sendGroupMessage(String groupId, String content, String messageCallId, long sendAt, long timeStamp,
                                 int editCount, boolean isGroup, int priority, long burnTimeMillis, int retryCount)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(groupId, content, messageCallId, Math.max(sendAt, timeStamp), true, null, 0, null,
                    null, null, null, burnTimeMillis, (short) 0);
        }
    }

    /** Sends the "sendFILE:" message that tells the receiver where to fetch an uploaded file. */
    public void sendFile(String receiver, String content, String messageCallId, String fileName, int sendMode,
                         long timeStamp, long burnTimeMillis)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, timeStamp, false, fileName, sendMode, null, null,
                    null, null, burnTimeMillis, (short) 0);
        }
    }

    public void sendGroupFile(String groupId, String content, String messageCallId, String fileName, int sendMode,
                              long timeStamp, long burnTimeMillis, short broadcast)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(groupId, content, messageCallId, timeStamp, true, fileName, sendMode, null, null,
                    null, null, burnTimeMillis, broadcast);
        }
    }

    public void sendReferenceFile(String receiver, String content, String messageCallId, long referenceTime,
                                  int referenceType, boolean isGroup, int sendMode, String fileName,
                                  long burnTimeMillis)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, referenceTime, isGroup, fileName, sendMode, null,
                    null, null, null, burnTimeMillis, (short) 0);
        }
    }

    public void sendGroupReferenceFile(String groupId, String content, String messageCallId, long referenceTime,
                                       int referenceType, int sendMode, String fileName, long burnTimeMillis,
                                       short broadcast)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(groupId, content, messageCallId, referenceTime, true, fileName, sendMode, null, null,
                    null, null, burnTimeMillis, broadcast);
        }
    }

    public void sendQuotedFile(String receiver, String content, String messageCallId, boolean isGroup,
                               String fileName, int sendMode, ByteArray quote, String quoteFromUser, String qcid,
                               long burnTimeMillis)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, 0L, isGroup, fileName, sendMode, quote,
                    quoteFromUser, qcid, null, burnTimeMillis, (short) 0);
        }
    }

    public void sendQuotedReferenceFile(int referenceType, int sendMode, long referenceTime, long burnTimeMillis,
                                        ByteArray quote, String receiver, String content, String messageCallId,
                                        String quoteFromUser, String qcid, String fileName, boolean isGroup)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, referenceTime, isGroup, fileName, sendMode, quote,
                    quoteFromUser, qcid, null, burnTimeMillis, (short) 0);
        }
    }

    public void sendScheduledFile(String receiver, String content, String messageCallId, long sendAt,
                                  boolean isGroup, long timeStamp, String fileName, int sendMode)
    {
        MessageManager manager = messages();
        if (manager != null) {
            manager.sendMessage(receiver, content, messageCallId, Math.max(sendAt, timeStamp), isGroup, fileName,
                    sendMode, null, null, null, null, 0L, (short) 0);
        }
    }

    /** Marks the stored message's delivery state. */
    public void updateDeliveryStatus(String messageCallId, MessageDeliveryStatus deliveryStatus)
    {
        statusMap.put(messageCallId, deliveryStatus);
    }

    /** Asks the switch for a group's members and subject (SUBSCRIBE to the group). */
    public void requestGroupInfo(String groupId, boolean e2e)
    {
        ByteArray request = startRequest("SUBSCRIBE", groupId, newCallId(), cseq++);
        request.append("Event: group-info\r\nExpires: 0\r\n");
        if (e2e) {
            request.append("X-E2E: 1\r\n");
        }
        finishRequest(request, null, null);
        sendMessage(request);
    }

    public void requestGroupInfo(String groupId, int e2e)
    {
        requestGroupInfo(groupId, e2e != 0);
    }

    /** Asks the switch for a group's information; e2e is 1 for an end-to-end encrypted group. */
    public void queryGroupInfo(String groupId, int e2e)
    {
        requestGroupInfo(groupId, e2e != 0);
    }

    /** Subscribes to a buddy's presence (SUBSCRIBE); expires, CSeq and Call-ID as given. */
    public void sendSubscribe(int expires, String number, int subscribeCSeq, String subscribeCallId)
    {
        ByteArray request = startRequest("SUBSCRIBE", number, subscribeCallId, Math.abs(subscribeCSeq) + 1);
        request.append("Event: presence\r\nExpires: ").append(expires > 0 ? expires : 3600).append("\r\n");
        finishRequest(request, null, null);
        sendMessage(request);
    }

    /**
     * Starts recording the running call: the call's sender writes the microphone's PCM (what the
     * call sends) into a WAV file in the recordings directory, the call's callRecordingFileName,
     * until recording stops; started again in the same call, it goes on in the same file.
     */
    public void startCallRecording()
    {
        app.call.CallParameters call = app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.getCall(activeCallId);
        if (call == null || callRecording != null) {
            return;
        }
        try {
            if (call.callRecordingFileName == null) {
                call.callRecordingFileName = new java.io.File(app.devicepermission.KeyComponentLocalHandler.getRecordingsDir(context),
                        "Call_" + call.dialedNumber + "_" + System.currentTimeMillis() + ".wav").getPath();
            }
            java.io.RandomAccessFile file = new java.io.RandomAccessFile(call.callRecordingFileName, "rw");
            file.seek(Math.max(44, file.length()));
            recordingRate = call.mediaInfo.sampleRate == null ? 8000 : call.mediaInfo.sampleRate.value();
            callRecording = file;
        } catch (IOException e) {
            Timber.e(e, "startCallRecording");
        }
    }

    /** The running call's recording, open while recording is on, and its sample rate. */
    public static volatile java.io.RandomAccessFile callRecording;
    private static int recordingRate;

    /** Appends count 16-bit samples to the running call's recording, if one is open. */
    public static synchronized void recordSamples(short[] samples, int count)
    {
        java.io.RandomAccessFile file = callRecording;
        if (file == null) {
            return;
        }
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        try {
            file.write(bytes);
        } catch (IOException e) {
            Timber.e(e, "recordSamples");
        }
    }

    public void stopCallRecording()
    {
        stopRecording();
    }

    public void startRecording()
    {
        startCallRecording();
    }

    /** Sends a keyed request to the switch: the code and the three values in its body. */
    public void sendDeferredRequest(int code, String first, String second, String third)
    {
        ByteArray request = startRequest("MESSAGE", null, newCallId(), cseq++);
        request.append("X-Request-Code: ").append(code).append("\r\n");
        finishRequest(request, "text/plain", first + "\r\n" + second + "\r\n" + third);
        sendMessage(request);
    }

    /** Sends a signal to a peer: receiver, the signal's name, its value and the call it is about. */
    public void sendSignal(String receiver, String name, String value, String aboutCallId)
    {
        ByteArray request = startRequest("INFO", receiver, aboutCallId == null ? newCallId() : aboutCallId, infoCSeq++);
        finishRequest(request, "application/signal", name + "=" + value);
        sendMessage(request);
    }

    // ---- calls ----

    /** Places a call: an INVITE with the Call-ID (a new one when empty) to the number, carrying its media's SDP. */
    public void makeCall(String callId, ByteArray number, CallConstants.CallPaymentTypes paymentType,
                         CallConstants.CallTypes callType)
    {
        activeCallId = callId == null || callId.isEmpty() ? newCallId() : callId;
        Dialog dialog = new Dialog();
        calls.put(activeCallId, dialog);
        dialog.peer = number.toString();
        // the call joins the call manager's calls, where the call screen, 'rejectcall' and DTMF find it
        app.call.CallParameters call = app.call.AppCallbackHolder.getInstance(this).getOrCreateCall(activeCallId);
        call.dialedNumber = new ByteArray(dialog.peer);
        if (callType == CallConstants.CallTypes.CALLTYPE_VIDEO) {
            call.mediaInfo.callType = callType;
        }
        call.callPaymentType = paymentType == null ? CallConstants.CallPaymentTypes.UNDEFINED : paymentType;
        ByteArray sdp = new ByteArray(1000);
        call.mediaInfo.appendSdp(sdp, false, true);
        ByteArray invite = startRequest("INVITE", dialog.peer, activeCallId, cseq++);
        invite.append("X-Call-Type: ").append(callType == null ? CallConstants.CallTypes.CALLTYPE_AUDIO : callType)
                .append("\r\nX-Payment-Type: ").append(paymentType == null ? CallConstants.CallPaymentTypes.UNDEFINED : paymentType)
                .append("\r\n");
        finishRequest(invite, "application/sdp", sdp.toString());
        dialog.invite = invite;
        callState = call.callState = CallState.INVITE;
        isAlreadyOnCall = true;
        sendMessage(invite);
        // the call screen's session follows the placed call, as it follows a taken one
        com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
    }

    /** Accepts a stored incoming INVITE for the given call: answers it 200 OK with our session. */
    public void sendStoredInvite(ByteArray incomingInvite, String acceptedCallId)
    {
        Dialog dialog = calls.get(String.valueOf(acceptedCallId == null ? activeCallId : acceptedCallId));
        ByteArray invite = incomingInvite == null ? dialog == null ? null : dialog.invite : incomingInvite;
        if (invite == null) {
            return;
        }
        activeCallId = acceptedCallId == null ? header(invite, "Call-ID") : acceptedCallId;
        // the caller's SDP points the media, and the answer carries ours
        startMedia(activeCallId, invite, CallState._200_OK);
        app.call.CallParameters call = app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.getCall(activeCallId);
        ByteArray sdp = new ByteArray(1000);
        if (call != null) {
            call.mediaInfo.ringing = false;
            call.mediaInfo.appendSdp(sdp, false, false);
        }
        answerInvite(invite, "200 OK", sdp.length == 0 ? null : sdp.toString());
        callState = CallState._200_OK;
        isAlreadyOnCall = true;
        com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
        String from = header(invite, "From");
        int userStart = from.indexOf("sip:");
        int userEnd = from.indexOf('@', userStart);
        callConnected(activeCallId, userStart >= 0 && userEnd > userStart ? from.substring(userStart + 4, userEnd) : from);
    }

    /** Declines the ringing call with the status (486 Busy Here, 603 Decline): the caller's INVITE is answered so. */
    public void rejectCall(String rejectedCallId, String status)
    {
        String id = String.valueOf(rejectedCallId == null ? activeCallId : rejectedCallId);
        Dialog dialog = calls.get(id);
        if (dialog != null && dialog.invite != null) {
            answerInvite(dialog.invite, status, null);
            endActiveCall(id);
        }
    }

    /** Answers the INVITE with the status, in its dialog (our To tag), with the SDP body if any. */
    private void answerInvite(ByteArray invite, String status, String sdp)
    {
        ByteArray answer = new ByteArray(1000);
        answer.append("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            answer.append(name).append(": ").append(header(invite, name));
            if ("To".equals(name)) {
                answer.append(";tag=").append(localTag);
            }
            answer.append("\r\n");
        }
        answer.append("Contact: <sip:").append(getUserName()).append('@').append(localIp).append(':').append(localPort).append(">\r\n");
        finishRequest(answer, sdp == null ? null : "application/sdp", sdp);
        sendMessage(answer);
    }

    /**
     * Reads the far end's SDP into the call's media (MediaInfo.updateMediaFromSdp), which then sends
     * its RTP to the address that the SDP names. An address that the SDP gives as private (this
     * machine, a LAN) is not taken: the media then goes to the switch, which relays it, at the
     * SDP's port.
     */
    private void startMedia(String mediaCallId, ByteArray message, CallState state)
    {
        app.call.CallParameters call = app.call.AppCallbackHolder.instance == null ? null
                : app.call.AppCallbackHolder.instance.getCall(mediaCallId);
        String text = message.toString();
        int body = text.indexOf("\r\n\r\n");
        if (call == null || body < 0) {
            return;
        }
        call.callState = state;
        if (!call.isCallConnectedTimeSet) {
            // the call's log entry counts its talk time from here
            call.isCallConnectedTimeSet = true;
            call.callLog = new app.calllog.CallLogModel();
            call.callLog.time = System.currentTimeMillis();
        }
        int port = text.indexOf("m=audio ", body);
        if (port > 0) {
            call.mediaInfo.mediaIP.reset();
            call.mediaInfo.mediaIP.append(resolvedServer().getHostString());
            call.mediaInfo.mediaPort = Integer.parseInt(text.substring(port + 8, text.indexOf(' ', port + 8)));
        }
        app.call.MediaInfo.updateMediaFromSdp(new ByteArray(text.substring(body + 4)), mediaCallId);
        if (call.mediaInfo.mediaPort > 0) {
            call.mediaInfo.mediaAddress = new InetSocketAddress(call.mediaInfo.mediaIP.toString(), call.mediaInfo.mediaPort);
        }
    }

    /** The ended one-to-one call's row of the call log: placed (0), taken (1) or missed (2), with its talk time. */
    private static void storeCallLog(app.call.CallParameters call)
    {
        app.calllog.CallLogModel log = call.callLog == null ? new app.calllog.CallLogModel() : call.callLog;
        log.duration = call.callLog == null ? 0 : System.currentTimeMillis() - log.time;
        log.callStarted = call.callLog != null;
        log.time = call.creationTime;
        log.callId = call.inviteCallIDStr.toString();
        log.number = String.valueOf(call.dialedNumber);
        log.type = (short) (!call.isIncoming ? 0 : call.callLog != null ? 1 : 2);
        log.isVideoCall = call.mediaInfo.callType == CallConstants.CallTypes.CALLTYPE_VIDEO;
        log.recordFilePath = call.callRecordingFileName;
        com.solnetro.base.data.db.mapper.CallLogEntry entry = com.solnetro.base.data.db.mapper.CallLogEntry.from(log);
        com.solnetro.base.data.db.Executor.ex(() -> com.solnetro.base.data.db.repo.CallLogRepo.get().createCallLog(entry));
    }

    /** Tells the hosting service that a call is connected, so that its screen shows the duration. */
    private void callConnected(String connectedCallId, String number)
    {
        if (config.appData.dialerService instanceof com.elvalio.itelmobiledialer.service.DialerService) {
            ((com.elvalio.itelmobiledialer.service.DialerService) config.appData.dialerService).callEventService
                    .callConnected(connectedCallId, number);
        }
    }

    /** Ends the call: BYE for the given Call-ID, or the running call's. */
    public void endCall(String endedCallId)
    {
        sendBye(endedCallId == null ? activeCallId : endedCallId);
    }

    public void sendBye(String byeCallId)
    {
        if (byeCallId == null) {
            return;
        }
        Dialog dialog = calls.get(byeCallId);
        ByteArray bye = startRequest("BYE", dialog == null ? null : dialog.peer, byeCallId, cseq++);
        finishRequest(bye, null, null);
        sendMessage(bye);
        SipRetransmitter.removePending(byeCallId, InCallRetransmissionThread$State.INVITE);
        if (dialog != null) {
            callState = CallState.BYE;
            endActiveCall(byeCallId);
            // the call screen's session follows the ended call out of the call manager: a held call goes on
            com.solnetro.base.callrtc.ui.CallSessionWebRTC.INSTANCE.updateCallLifecycle();
        }
    }

    /** Transfers the call to the number (REFER). */
    public void transferCall(ByteArray number, String transferredCallId)
    {
        Dialog dialog = calls.get(transferredCallId);
        ByteArray refer = startRequest("REFER", dialog == null ? null : dialog.peer, transferredCallId, cseq++);
        refer.append("Refer-To: <sip:").append(number).append('@');
        appendDomain(refer);
        refer.append(">\r\n");
        finishRequest(refer, null, null);
        sendMessage(refer);
    }

    /** Sends in-call data (DTMF digits, hold flags) to the peer of the call as an INFO. */
    public void sendCallData(ByteArray data, String number)
    {
        ByteArray info = startRequest("INFO", number, activeCallId == null ? newCallId() : activeCallId, infoCSeq++);
        finishRequest(info, "application/dtmf-relay", data == null ? "" : data.toString());
        sendMessage(info);
    }

    public void sendData(ByteArray data, String number)
    {
        sendCallData(data, number);
    }

    // ---- the provider's life ----

    /** Runs the periodic upkeep: re-registers when the registration was lost. */
    public static void runBackgroundTask()
    {
        SIPProvider provider = instance;
        if (provider != null && running && registrationEnabled && !isRegistered && !provider.registrationPaused) {
            provider.register(RegistrationSettings.expires);
        }
    }

    /** Stops recording the running call: the recording's WAV header (16-bit mono PCM) is written and the file closed. */
    public static synchronized void stopRecording()
    {
        java.io.RandomAccessFile file = callRecording;
        callRecording = null;
        if (file == null) {
            return;
        }
        try {
            int data = (int) file.length() - 44;
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(recordingRate).putInt(recordingRate * 2).putShort((short) 2)
                    .putShort((short) 16).put("data".getBytes()).putInt(data);
            file.seek(0);
            file.write(header.array());
            file.close();
        } catch (IOException e) {
            Timber.e(e, "stopRecording");
        }
    }

    /** Closes the socket and stops every thread of the provider. */
    public void shutdown()
    {
        running = false;
        isActive = false;
        if (stunClient != null) {
            stunClient.stop();
        }
        if (registrationTimer != null) {
            registrationTimer.stop();
            registrationTimer = null;
        }
        if (retransmitter != null) {
            retransmitter.shutdown();
            retransmitter = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        isConnected = false;
        isRegistered = registered = false;
        if (instance == this) {
            instance = null;
        }
    }
}
