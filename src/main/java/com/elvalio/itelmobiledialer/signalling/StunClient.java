package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.dialer.tasks.SipWorkerThread;

/**
 * Asks the provisioning (STUN) servers which switch the dialer is to use, and with it the billing,
 * IM and TURN servers. SipWorkerThread sends the requests (mode 1, then mode 2) over the provider's
 * UDP socket, and beside them ProvisioningSender over TCP, TLS and the RTMP port; each answer comes
 * to onResponse, and applyStunInfo copies what the server provisioned into the provider.
 *
 * The servers are outside code. They are named by the setting "stun_server" (host:port, several
 * separated by commas; this machine by default) and by the lines of the saved file
 * SAVED_STUN_IP.txt; when none answers, the provider keeps the switch that its own setting names. A server answers a request
 * ("PROVISION STUN/1.0" with the headers Mode, Network, Device, Operator and, in mode 2, Local)
 * with "STUN/1.0 200 OK" and the headers Switch-IP, Switch-Port and, where it has them,
 * Billing-URL, IM-Server, TURN-Server (host:port), TURN-User, TURN-Password, Topup-Port,
 * Org-Voice-Gain, Ter-Voice-Gain, Support-Extension (the provider's SUPPORT_EXTENSION) and Conference-Participants
 * (its maxConferenceCallParticipants, kept for the next start, when BaseApplication reads it).
 */
public class StunClient
{
    public static final String SETTINGS = "signalling";
    public static final String SERVER_SETTING = "stun_server";
    public static final String SAVED_SERVERS_FILE = "SAVED_STUN_IP.txt";
    public static final String DAILY_UPDATE_SETTING = "stun_daily_update";
    /** The provisioning server that a new install asks: this machine. */
    public static final String DEFAULT_SERVER = "127.0.0.1:3478";
    private static final String REQUEST_LINE = "PROVISION STUN/1.0";
    private static final String RESPONSE_LINE = "STUN/1.0 ";
    /** Longest wait for one provisioning run (five rounds of requests). */
    private static final long PROVISIONING_TIMEOUT_MILLIS = 60_000L;

    /** What the last answering server provisioned; empty until an answer arrives. */
    public static volatile ProvisioningInfo stunInfo = new ProvisioningInfo();
    /** The network types asked about on an ordinary network (the current one). */
    public static volatile int[] networkTypes = new int[]{ConnectivityChecker.NetworkType.UNKNOWN.getValue()};
    /** The switch ports asked about in provisioning requests. */
    public static volatile int[] providerPorts = new int[]{5060};

    public final SIPProvider sipProvider;
    public final Object stunLock = new Object();
    public final ArrayList<StunServer> stunServers = new ArrayList<>();
    /** Asked about on a zero-rated network: that network first, then mobile. */
    public final int[] etiFreeNetworkTypes = new int[]{ConnectivityChecker.NetworkType.ETI_FREE.getValue(),
            ConnectivityChecker.NetworkType.MOBILE.getValue()};
    /** Asked about while the network is not known: Wi-Fi, then mobile. */
    public final int[] fallbackNetworkTypes = new int[]{ConnectivityChecker.NetworkType.WIFI.getValue(),
            ConnectivityChecker.NetworkType.MOBILE.getValue()};
    public final int[] etiFreePorts = new int[]{5060};
    public final int[] fallbackPorts = new int[]{5060};

    public volatile boolean stunContinue;
    public volatile boolean stunResponseReceived;
    public volatile boolean stopped;
    /** The provisioning request sent last over a stream. */
    public volatile ProvisioningSender channel;
    /** 1: plain request; 2: the request also carries the local address. */
    public volatile int stunMode = 1;
    /** The network type whose answer was applied last, or -1. */
    private int appliedNetworkType = -1;

    public StunClient(SIPProvider sipProvider)
    {
        this.sipProvider = sipProvider;
    }

    public static ProvisioningInfo getStunInfo()
    {
        return stunInfo;
    }

    /**
     * Runs one provisioning: sends the requests on a SipWorkerThread and waits until it has
     * applied the answer. Returns false when no server is named, and nothing is sent.
     */
    public boolean provision()
    {
        loadStunServers();
        if (stunServers.isEmpty() || stopped) {
            return false;
        }
        sipProvider.prepareSocket(1, false);
        if (sipProvider.socket != null && sipProvider.socket.isConnected()) {
            // the answers come from the provisioning servers, not from the switch
            sipProvider.socket.disconnect();
        }
        stunResponseReceived = false;
        ByteArray request = new ByteArray(2000);
        buildModeOneRequest(request, SIPProvider.networkType.getValue());
        synchronized (stunLock) {
            new SipWorkerThread(this, request).start();
            try {
                stunLock.wait(PROVISIONING_TIMEOUT_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return stunResponseReceived;
    }

    /** Ends the running provisioning at its next check. */
    public void stop()
    {
        stopped = true;
        stunContinue = false;
    }

    /** Reads the servers from the setting and the saved file, each once. */
    public void loadStunServers()
    {
        ArrayList<StunServer> servers = new ArrayList<>();
        Context context = sipProvider.context;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
            addServers(servers, prefs.getString(SERVER_SETTING, DEFAULT_SERVER).split(","));
            byte[] buffer = new byte[4000];
            int read = ImeiProvider.readFile(context, SAVED_SERVERS_FILE, buffer);
            if (read > 0) {
                addServers(servers, new String(buffer, 0, read, StandardCharsets.UTF_8).split("[\\s,]+"));
            }
        }
        synchronized (stunServers) {
            stunServers.clear();
            stunServers.addAll(servers);
        }
    }

    private static void addServers(ArrayList<StunServer> servers, String[] names)
    {
        for (String name : names) {
            StunServer server = StunServer.parse(name);
            if (server != null && !server.address.isUnresolved() && !servers.contains(server)) {
                servers.add(server);
            }
        }
    }

    /** Changes between the two request modes. */
    public void switchStunMode()
    {
        stunMode = stunMode == 1 ? 2 : 1;
    }

    /**
     * The first run of a day starts from the servers that the setting names: the saved servers
     * of earlier days are dropped, and the list is read again. Its time is kept in the setting
     * DAILY_UPDATE_SETTING.
     */
    public static void runDailyUpdate(StunClient client)
    {
        Context context = client.sipProvider.context;
        if (context != null) {
            context.deleteFile(SAVED_SERVERS_FILE);
            context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putLong(DAILY_UPDATE_SETTING, System.currentTimeMillis()).apply();
        }
        client.loadStunServers();
    }

    public void buildModeOneRequest(ByteArray buffer, int networkType)
    {
        buildRequest(buffer, 1, networkType, 0);
    }

    public void buildModeTwoRequest(ByteArray buffer, int networkType)
    {
        buildRequest(buffer, 2, networkType, 0);
    }

    /** A request that asks for the switch that listens on the given port. */
    public void buildProvisioningRequest(ByteArray buffer, int port)
    {
        buildRequest(buffer, stunMode, SIPProvider.networkType.getValue(), port);
    }

    private void buildRequest(ByteArray buffer, int mode, int networkType, int port)
    {
        buffer.reset();
        buffer.append(REQUEST_LINE).append("\r\n");
        buffer.append("Mode: ").append(mode).append("\r\n");
        buffer.append("Network: ").append(networkType).append("\r\n");
        buffer.append("Device: ").append(sipProvider.deviceId).append("\r\n");
        buffer.append("Operator: ").append(SIPProvider.config.operatorCode).append("\r\n");
        if (port > 0) {
            buffer.append("Port: ").append(port).append("\r\n");
        }
        if (mode == 2) {
            buffer.append("Local: ").append(sipProvider.localIp).append(':').append(sipProvider.localPort).append("\r\n");
        }
        buffer.append("\r\n");
    }

    /** Whether the packet is an answer of a provisioning server. */
    public static boolean isResponse(ByteArray packet)
    {
        return packet.toString().startsWith(RESPONSE_LINE);
    }

    /** Takes a provisioning server's answer; only "200" answers are kept. */
    public void onResponse(ByteArray packet)
    {
        String text = packet.toString();
        if (!text.startsWith(RESPONSE_LINE + "200")) {
            return;
        }
        ProvisioningInfo info = new ProvisioningInfo();
        String switchIp = value(packet, "Switch-IP");
        info.SWITCH_IP = new ByteArray(switchIp);
        info.SWITCH_PORT = intValue(packet, "Switch-Port");
        info.billingUrl = new ByteArray(value(packet, "Billing-URL"));
        info.imServerInfo = new ByteArray(value(packet, "IM-Server"));
        String turn = value(packet, "TURN-Server");
        int colon = turn.lastIndexOf(':');
        if (colon > 0) {
            info.turnServerIP = new ByteArray(turn.substring(0, colon));
            info.turnServerPort = parseInt(turn.substring(colon + 1));
        }
        info.turnServerUserName = new ByteArray(value(packet, "TURN-User"));
        info.turnServerPassword = new ByteArray(value(packet, "TURN-Password"));
        info.mobileTopUpServerPort = intValue(packet, "Topup-Port");
        info.orgVoiceGain = intValue(packet, "Org-Voice-Gain");
        info.terVoiceGain = intValue(packet, "Ter-Voice-Gain");
        info.SUPPORT_EXTENSION = new ByteArray(value(packet, "Support-Extension"));
        info.maxConferenceCallParticipants = intValue(packet, "Conference-Participants");
        if (info.isSwitchIpIntAndPortInvalid()) {
            return;
        }
        stunInfo = info;
        stunResponseReceived = true;
    }

    /**
     * Copies the provisioned switch and servers into the provider, once per network type unless
     * forced. Without a valid answer the provider keeps the switch it has.
     */
    public void applyStunInfo(int networkType, boolean force)
    {
        ProvisioningInfo info = stunInfo;
        if (info.isSwitchIpIntAndPortInvalid() || (!force && appliedNetworkType == networkType)) {
            return;
        }
        appliedNetworkType = networkType;
        SIPProvider provider = sipProvider;
        provider.SWITCH_IP = new ByteArray(info.SWITCH_IP);
        provider.SWITCH_PORT = info.SWITCH_PORT;
        provider.serverAddress = new InetSocketAddress(info.SWITCH_IP.toString(), info.SWITCH_PORT);
        if (!info.billingUrl.isEmpty()) {
            provider.billingUrl = new ByteArray(info.billingUrl);
        }
        if (!info.imServerInfo.isEmpty()) {
            provider.imServerInfo = new ByteArray(info.imServerInfo);
        }
        if (!info.turnServerIP.isEmpty()) {
            provider.turnServerIP = new ByteArray(info.turnServerIP);
            provider.turnServerPort = info.turnServerPort;
            provider.turnServerUserName = new ByteArray(info.turnServerUserName);
            provider.turnServerPassword = new ByteArray(info.turnServerPassword);
        }
        if (info.mobileTopUpServerPort > 0) {
            provider.mobileTopUpServerPort = info.mobileTopUpServerPort;
        }
        provider.orgVoiceGain = info.orgVoiceGain;
        provider.terVoiceGain = info.terVoiceGain;
        if (!info.SUPPORT_EXTENSION.isEmpty()) {
            provider.SUPPORT_EXTENSION = new ByteArray(info.SUPPORT_EXTENSION);
        }
        if (info.maxConferenceCallParticipants > 0) {
            provider.maxConferenceCallParticipants = info.maxConferenceCallParticipants;
        }
        if (provider.context != null && info.maxConferenceCallParticipants > 0) {
            provider.context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit()
                    .putInt(SIPProvider.MAX_CONFERENCE_PARTICIPANTS, info.maxConferenceCallParticipants).apply();
        }
        saveServers();
    }

    /** Keeps the servers that answered for the next start. */
    private void saveServers()
    {
        Context context = sipProvider.context;
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        synchronized (stunServers) {
            for (StunServer server : stunServers) {
                text.append(server).append('\n');
            }
        }
        try (FileOutputStream out = context.openFileOutput(SAVED_SERVERS_FILE, Context.MODE_PRIVATE)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // the servers are read from the setting again next time
        }
    }

    private static String value(ByteArray packet, String name)
    {
        ByteArray out = new ByteArray(200);
        packet.getStrValueUptoSlashR("\n" + name + ": ", out, 500);
        return out.toString().trim();
    }

    private static int intValue(ByteArray packet, String name)
    {
        return parseInt(value(packet, name));
    }

    private static int parseInt(String text)
    {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
