package com.elvalio.itelmobiledialer.signalling;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the signalling server provisions the dialer with after registration: the switch address,
 * the billing and IM server addresses, the enabled features and the sign-up settings. The sign-up
 * handler keeps a serialized copy, so the fields are plain values.
 */
public class ProvisioningInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Address and port of the switch that carries calls. */
    public String SWITCH_IP = "";
    public int SWITCH_PORT;

    /** Base address of the billing web server (balance, rates, recharge). */
    public String billingUrl = "";
    /** Address of the IM websocket server. */
    public String imServerInfo = "";
    /** Whether chat goes over the IM websocket server rather than over SIP. */
    public boolean webSocketIMEnabled;

    public boolean IM;
    public boolean RATE;
    public int e2eSupport;
    public int byteSaver;
    public int nidVerificationType;

    public String IVR_EXTENSION = "";
    /** Support numbers and hours, separated by ";". */
    public String SUPPORT_EXTENSION = "";
    public String mandatoryUpdateReason = "";
    public String autoSignupSMSContent = "";
    public int mobileTopUpServerPort;
    public int orgVoiceGain;
    public int terVoiceGain;

    /** Domains of the signalling server; the first one also serves as a fallback billing address. */
    public String[] signallingDomain = new String[0];
    /** Numbers that an OTP sign-up call or SMS goes to. */
    public List<String> signupNumbers = new ArrayList<>();

    public boolean isWebSocketIMEnabled()
    {
        return webSocketIMEnabled;
    }

    /** True while no usable switch address has been provisioned. */
    public boolean isSwitchIpIntAndPortInvalid()
    {
        return SWITCH_IP == null || SWITCH_IP.isEmpty() || SWITCH_PORT <= 0 || SWITCH_PORT > 65535;
    }
}
