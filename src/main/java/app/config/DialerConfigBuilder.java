/*
 * Collects every dialer setting in public mutable fields through chained setters, each of which
 * stores its argument and returns the same builder. DialerConfiguration.newBuilder creates the
 * builder with defaults filled in, the caller overrides what it needs, and build turns the fields
 * into a DialerConfiguration. build hands out one shared instance held in
 * DialerConfiguration.instance, so the first builder to reach it decides the configuration. The
 * constructor there also derives the selected codec list and the SIP IM flag from these raw
 * fields.
 */
package app.config;

import hooks.DynamicDataHook;

import appconfig.RecorderConfig;
import com.elvalio.itelmobiledialer.service.HistoryStore;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig;

public final class DialerConfigBuilder {
   public String appName;
   public String extraInfo;
   public int versionCode;
   public DynamicDataHook dynamicDataHook;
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
   /**
    * sendTCPProvisioning has no setter here, and neither do rtcpNackTimeout,
    * enableSilencePacketIgnoreToAdjustDelay or sendIMEIWithAllSIPMessage; each keeps the value
    * newBuilder assigns unless the public field is written directly.
    */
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
   /**
    * Three codec lists, set by setDefaultCodecs, setFallbackCodecs and setSendCodecs. When
    * selectedAudioCodecs is null or empty, the built configuration replaces it with audioCodecs.
    */
   public CallConstants.AudioCodecs[] audioCodecs;
   public CallConstants.AudioCodecs[] alternativeAudioCodecs;
   public CallConstants.AudioCodecs[] selectedAudioCodecs;
   public CallConstants.AudioSampleRate customAudioSampleRateForOPUS;
   public SdkDebugConfig sdkDebugConfig;
   public BackupConfig audioProcessingConfig;
   public BackupConfig receivedAudioProcessingConfig;
   public RecorderConfig httpConfig;

   public final DialerConfigBuilder setAppName(String appName) {
      this.appName = appName;
      return this;
   }

   /** The version name goes to extraInfo. */
   public final DialerConfigBuilder setAppVersion(String appVersion) {
      this.extraInfo = appVersion;
      return this;
   }

   public final DialerConfigBuilder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
   }

   public final DialerConfigBuilder setDialerType(DialerType dialerType) {
      this.dialerType = dialerType;
      return this;
   }

   public final DialerConfigBuilder setUsersType(AppUsersType usersType) {
      this.usersType = usersType;
      return this;
   }

   public final DialerConfigBuilder setDefaultCodecCode(int defaultCodecCode) {
      this.defaultCodecCode = defaultCodecCode;
      return this;
   }

   public final DialerConfigBuilder setSendMultipleCodecsForCall(boolean sendMultipleCodecsForCall) {
      this.sendMultipleCodecsForCall = sendMultipleCodecsForCall;
      return this;
   }

   public final DialerConfigBuilder setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
      return this;
   }

   public final DialerConfigBuilder setSDKDebugConfig(SdkDebugConfig sdkDebugConfig) {
      this.sdkDebugConfig = sdkDebugConfig;
      return this;
   }

   public final DialerConfigBuilder setDynamicDataHook(DynamicDataHook dynamicDataHook) {
      this.dynamicDataHook = dynamicDataHook;
      return this;
   }

   public final DialerConfigBuilder setDatabaseHook(HistoryStore databaseHook) {
      this.databaseHook = databaseHook;
      return this;
   }

   public final DialerConfigBuilder setSendByeDuringAppClosing(boolean sendByeDuringAppClosing) {
      this.sendByeDuringAppClosing = sendByeDuringAppClosing;
      return this;
   }

   /** The operator code. */
   public final DialerConfigBuilder setIsp(String operatorCode) {
      this.operatorCode = operatorCode;
      return this;
   }

   public final DialerConfigBuilder setGcmRegistrationId(String gcmRegistrationId) {
      this.gcmRegistrationId = gcmRegistrationId;
      return this;
   }

   public final DialerConfigBuilder setAutoSignUpEncryptionEnabled(boolean autoSignUpEncryptionEnabled) {
      this.autoSignUpEncryptionEnabled = autoSignUpEncryptionEnabled;
      return this;
   }

   public final DialerConfigBuilder setSubscriptionType(SubscriptionType subscriptionType) {
      this.subscriptionType = subscriptionType;
      return this;
   }

   public final DialerConfigBuilder setStartAudioRecordForVideoCall(boolean startAudioRecordForVideoCall) {
      this.startAudioRecordForVideoCall = startAudioRecordForVideoCall;
      return this;
   }

   public final DialerConfigBuilder setImTransportType(TransportType imTransportType) {
      this.imTransportType = imTransportType;
      return this;
   }

   public final DialerConfigBuilder setCallMergeTransportType(TransportType callMergeTransportType) {
      this.callMergeTransportType = callMergeTransportType;
      return this;
   }

   public final DialerConfigBuilder setSubscriptionTransportType(TransportType subscriptionTransportType) {
      this.subscriptionTransportType = subscriptionTransportType;
      return this;
   }

   /** The IM mode goes to disableSipIM: -1 derives it from the IM transport, a positive value disables SIP IM. */
   public final DialerConfigBuilder setIMMode(int mode) {
      // Zero, or any negative other than -1, leaves SIP IM enabled. For example 0 gives
      // disableSipIM false and 2 gives true.
      this.disableSipIM = mode;
      return this;
   }

   public final DialerConfigBuilder setOpusBitRate(int opusBitRate) {
      this.opusBitRate = opusBitRate;
      return this;
   }

   public final DialerConfigBuilder setOpusOutgoingFramePerPacket(int opusOutgoingFramePerPacket) {
      this.opusOutgoingFramePerPacket = opusOutgoingFramePerPacket;
      return this;
   }

   /** The codecs offered for a call. */
   public final DialerConfigBuilder setSendCodecs(CallConstants.AudioCodecs[] codecs) {
      // The array is stored by reference. A null or empty array here makes the built configuration
      // send audioCodecs instead, so an empty array with the defaults yields the four-codec list.
      this.selectedAudioCodecs = codecs;
      return this;
   }

   public final DialerConfigBuilder setFallbackCodecs(CallConstants.AudioCodecs[] codecs) {
      this.alternativeAudioCodecs = codecs;
      return this;
   }

   public final DialerConfigBuilder setDefaultCodecs(CallConstants.AudioCodecs[] codecs) {
      // The array is kept by reference, and when no send codecs are selected it also becomes the
      // selected list.
      this.audioCodecs = codecs;
      return this;
   }

   public final DialerConfigBuilder setCustomAudioSampleRate(CallConstants.AudioSampleRate sampleRate) {
      this.customAudioSampleRateForOPUS = sampleRate;
      return this;
   }

   public final DialerConfigBuilder setUseVerificationServerAddressAsAutosignupAddress(boolean use) {
      this.useVerificationServerAddressAsAutosignupAddress = use;
      return this;
   }

   public final DialerConfigBuilder setUseSecureTransport(boolean useSecureTransport) {
      this.useSecureTransport = useSecureTransport;
      return this;
   }

   public final DialerConfigBuilder setSendRegistrationAutomatically(boolean send) {
      this.sendRegistrationAutomaticallyAtStart = send;
      return this;
   }

   public final DialerConfigBuilder setAudioProcessingConfig(BackupConfig config) {
      this.audioProcessingConfig = config;
      return this;
   }

   public final DialerConfigBuilder setReceivedAudioProcessingConfig(BackupConfig config) {
      this.receivedAudioProcessingConfig = config;
      return this;
   }

   public final DialerConfigBuilder setHttpConfig(RecorderConfig httpConfig) {
      this.httpConfig = httpConfig;
      return this;
   }

   /**
    * Returns the shared configuration and creates it from this builder only when none exists yet.
    * The null check is repeated inside the class lock, so two threads racing here construct at
    * most one instance. A later call, even on a different builder with other values, gets the
    * first instance back unchanged.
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
