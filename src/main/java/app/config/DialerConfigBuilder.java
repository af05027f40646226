package app.config;

import app.call.AppCallbackHolder;
import app.util4.TaggedHolder;

import appconfig.RecorderConfig;
import com.elvalio.itelmobiledialer.service.HistoryStore;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback;

/**
 * Mutable settings gathered before the first build; the defaults come from
 * DialerConfiguration.newBuilder, not from this class.
 */
public final class DialerConfigBuilder {
   public String appName;
   public String extraInfo;
   public int versionCode;
   public TaggedHolder dynamicDataHook;
   public HistoryStore databaseHook;
   public DialerType dialerType;
   public AppUsersType usersType;
   public boolean debugMode;
   public boolean autoSignUpEncryptionEnabled;
   public int defaultCodecCode;
   public boolean sendMultipleCodecsForCall;
   public String operatorCode;
   public String gcmRegistrationId;
   public SubscriptionType subscriptionType;
   public TransportType subscriptionTransportType;
   public TransportType callMergeTransportType;
   public TransportType imTransportType;
   public boolean useSecureTransport;
   public boolean sendTCPProvisioning;
   public boolean startAudioRecordForVideoCall;
   public boolean sendByeDuringAppClosing;
   public int opusBitRate;
   public int opusOutgoingFramePerPacket;
   // -1 derives the setting from the IM transport type, otherwise any positive value disables SIP IM
   public int disableSipIM;
   public boolean useVerificationServerAddressAsAutosignupAddress;
   public int rtcpNackTimeout;
   public boolean enableSilencePacketIgnoreToAdjustDelay;
   public boolean sendRegistrationAutomaticallyAtStart;
   public boolean sendIMEIWithAllSIPMessage;
   public CallConstants$AudioCodecs[] audioCodecs;
   public CallConstants$AudioCodecs[] alternativeAudioCodecs;
   /**
    * Null or empty means the configuration falls back to audioCodecs.
    */
   public CallConstants$AudioCodecs[] selectedAudioCodecs;
   public CallConstants$AudioSampleRate customAudioSampleRateForOPUS;
   public SdkDebugConfig sdkDebugConfig;
   public BackupCallback audioProcessingConfig;
   public AppCallbackHolder receivedAudioProcessingConfig;
   public RecorderConfig httpConfig;

   /**
    * Double-checked creation of the shared configuration. Only the first call uses this builder's
    * fields; later calls return that same instance and ignore any changes made here.
    */
   public final DialerConfiguration build() {
      if(DialerConfiguration.instance == null) {
         synchronized(DialerConfiguration.class) {
            if(DialerConfiguration.instance == null) {
               DialerConfiguration.instance = new DialerConfiguration(this);
            }
         }
      }

      return DialerConfiguration.instance;
   }
}
