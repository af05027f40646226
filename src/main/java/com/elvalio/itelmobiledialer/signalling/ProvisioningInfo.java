package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the signalling server provisions the dialer with: the switch address, the billing, IM and
 * TURN servers, the enabled features and the sign-up settings. SIPProvider holds it (it extends
 * this class), and the sign-up handler keeps a serialized copy, so the fields are plain values;
 * texts are ByteArrays as the packets carry them.
 */
public class ProvisioningInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Address and port of the switch that carries calls and SIP requests. */
    public ByteArray SWITCH_IP = new ByteArray();
    public int SWITCH_PORT;

    /** Base address of the billing web server (balance, rates, recharge). */
    public ByteArray billingUrl = new ByteArray();
    /** Address of the IM websocket server. */
    public ByteArray imServerInfo = new ByteArray();
    /** Whether chat goes over the IM websocket server rather than over SIP. */
    public boolean webSocketIMEnabled;

    public boolean IM;
    public boolean RATE;
    public boolean CALLTHROUGH;
    public int e2eSupport;
    public int byteSaver;
    public int nidVerificationType;
    public boolean mandatoryAutoUpdate;
    public int maxConferenceCallParticipants;
    /** Most packets sent on one signalling socket before it is replaced (0: no limit). */
    public int signallingPacketSendingLimit;

    public ByteArray IVR_EXTENSION = new ByteArray();
    /** Support numbers, "chat;call". */
    public ByteArray SUPPORT_EXTENSION = new ByteArray();
    public ByteArray mandatoryUpdateReason = new ByteArray();
    public ByteArray autoSignupSMSContent = new ByteArray();
    public ByteArray dialerVersion = new ByteArray();
    public int mobileTopUpServerPort;
    public int orgVoiceGain;
    public int terVoiceGain;

    public ByteArray turnServerIP = new ByteArray();
    public int turnServerPort;
    public ByteArray turnServerUserName = new ByteArray();
    public ByteArray turnServerPassword = new ByteArray();

    /** Domains of the signalling server; the first one also serves as a fallback billing address. */
    public String[] signallingDomain = new String[0];
    /** Numbers that an OTP sign-up call or SMS goes to. */
    public List<String> signupNumbers = new ArrayList<>();
    /** Ways the server offers to verify a number (SMS, call). */
    public List<String> numberVerificationMethods = new ArrayList<>();

    public ProvisioningInfoMedia provisioningInfoMedia = new ProvisioningInfoMedia();

    public boolean isWebSocketIMEnabled()
    {
        return webSocketIMEnabled;
    }

    /** True while no switch address has been provisioned. */
    public boolean isSwitchIpInvalid()
    {
        return SWITCH_IP == null || SWITCH_IP.isEmpty();
    }

    /** True while no usable switch address has been provisioned. */
    public boolean isSwitchIpIntAndPortInvalid()
    {
        return SWITCH_IP == null || SWITCH_IP.isEmpty() || SWITCH_PORT <= 0 || SWITCH_PORT > 65535;
    }
}
