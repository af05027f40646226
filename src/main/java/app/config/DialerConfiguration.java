/*
 * Holds the dialer settings as a snapshot built from a DialerConfigBuilder, and supplies that
 * builder pre-filled with defaults through newBuilder. The constructor copies each builder field,
 * chooses the codec list to send and turns the integer IM mode into the boolean disableSipIM.
 * DialerConfigBuilder.build stores the result in the static instance field, so the rest of the app
 * reads one shared configuration. The fields are final, but arrays and config objects are shared
 * with the builder by reference. toString renders a multi-line dump that also reports several
 * fixed settings that have no field here.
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

public final class DialerConfiguration {
   /**
    * DialerConfigBuilder.build sets this on first use, and it is null until then. Calling the
    * public constructor directly makes a separate object that is not stored here.
    */
   public static DialerConfiguration instance;
   public final String appName;
   public final String extraInfo;
   public final int versionCode;
   public final DynamicDataHook dynamicDataHook;
   public final HistoryStore databaseHook;
   public final DialerType dialerType;
   public final AppUsersType usersType;
   public final boolean debugMode;
   public final boolean autoSignUpEncryptionEnabled;
   public final int defaultCodecCode;
   public final boolean sendMultipleCodecsForCall;
   public final String operatorCode;
   public final String gcmRegistrationId;
   public final SubscriptionType subscriptionType;
   public final TransportType subscriptionTransportType;
   public final TransportType callMergeTransportType;
   public final TransportType imTransportType;
   public final boolean useSecureTransport;
   public final boolean sendTCPProvisioning;
   public final boolean startAudioRecordForVideoCall;
   public final boolean sendByeDuringAppClosing;
   public final int opusBitRate;
   public final int opusOutgoingFramePerPacket;
   public final CallConstants.AudioCodecs[] audioCodecs;
   public final CallConstants.AudioCodecs[] alternativeAudioCodecs;
   public final CallConstants.AudioCodecs[] selectedAudioCodecs;
   public final CallConstants.AudioSampleRate customAudioSampleRateForOPUS;
   public final boolean disableSipIM;
   public final boolean useVerificationServerAddressAsAutosignupAddress;
   public final int rtcpNackTimeout;
   public final boolean enableSilencePacketIgnoreToAdjustDelay;
   public final boolean sendRegistrationAutomaticallyAtStart;
   public final SdkDebugConfig sdkDebugConfig;
   public final boolean sendIMEIWithAllSIPMessage;
   public final BackupConfig audioProcessingConfig;
   public final BackupConfig receivedAudioProcessingConfig;
   public final RecorderConfig httpConfig;

   /**
    * Copies the builder field by field, so reassigning builder fields afterwards changes nothing
    * here. Changes to the contents of the shared arrays and config objects are still seen.
    */
   public DialerConfiguration(DialerConfigBuilder b) {
      this.appName = b.appName;
      this.extraInfo = b.extraInfo;
      this.versionCode = b.versionCode;
      this.dynamicDataHook = b.dynamicDataHook;
      this.databaseHook = b.databaseHook;
      this.dialerType = b.dialerType;
      this.usersType = b.usersType;
      this.debugMode = b.debugMode;
      this.autoSignUpEncryptionEnabled = b.autoSignUpEncryptionEnabled;
      this.defaultCodecCode = b.defaultCodecCode;
      this.sendMultipleCodecsForCall = b.sendMultipleCodecsForCall;
      this.operatorCode = b.operatorCode;
      this.gcmRegistrationId = b.gcmRegistrationId;
      this.subscriptionType = b.subscriptionType;
      this.subscriptionTransportType = b.subscriptionTransportType;
      this.callMergeTransportType = b.callMergeTransportType;
      this.imTransportType = b.imTransportType;
      this.useSecureTransport = b.useSecureTransport;
      this.sendTCPProvisioning = b.sendTCPProvisioning;
      this.startAudioRecordForVideoCall = b.startAudioRecordForVideoCall;
      this.sendByeDuringAppClosing = b.sendByeDuringAppClosing;
      this.opusBitRate = b.opusBitRate;
      this.opusOutgoingFramePerPacket = b.opusOutgoingFramePerPacket;
      this.audioCodecs = b.audioCodecs;
      this.alternativeAudioCodecs = b.alternativeAudioCodecs;
      // Without an explicit selection the main codec list is used
      if(b.selectedAudioCodecs != null && b.selectedAudioCodecs.length != 0) {
         this.selectedAudioCodecs = b.selectedAudioCodecs;
      } else {
         // With newBuilder defaults, selectedAudioCodecs is null, so the selected list is the same
         // array as audioCodecs, with Opus first.
         this.selectedAudioCodecs = this.audioCodecs;
      }

      this.customAudioSampleRateForOPUS = b.customAudioSampleRateForOPUS;
      // Turns the integer IM mode into a flag. With -1 the IM transport decides: SIP gives true
      // and any other transport gives false. Otherwise only a positive value gives true, so 0 or
      // -5 leave SIP IM enabled and 3 disables it.
      boolean disabled = false;
      if(b.disableSipIM == -1) {
         if(this.imTransportType == TransportType.SIP) {
            disabled = true;
         }

         this.disableSipIM = disabled;
      } else {
         if(b.disableSipIM > 0) {
            disabled = true;
         }

         this.disableSipIM = disabled;
      }

      this.useVerificationServerAddressAsAutosignupAddress = b.useVerificationServerAddressAsAutosignupAddress;
      this.rtcpNackTimeout = b.rtcpNackTimeout;
      this.enableSilencePacketIgnoreToAdjustDelay = b.enableSilencePacketIgnoreToAdjustDelay;
      this.sendRegistrationAutomaticallyAtStart = b.sendRegistrationAutomaticallyAtStart;
      this.sdkDebugConfig = b.sdkDebugConfig;
      this.sendIMEIWithAllSIPMessage = b.sendIMEIWithAllSIPMessage;
      this.audioProcessingConfig = b.audioProcessingConfig;
      this.receivedAudioProcessingConfig = b.receivedAudioProcessingConfig;
      this.httpConfig = b.httpConfig;
   }

   /**
    * Returns a fresh builder with the defaults below already set. Fields not assigned here, such
    * as appName, versionCode, both hooks, operatorCode and gcmRegistrationId, stay at Java
    * defaults: null or 0.
    */
   public static DialerConfigBuilder newBuilder() {
      DialerConfigBuilder builder = new DialerConfigBuilder();
      builder.extraInfo = "";
      builder.dialerType = DialerType.EXPRESS_PLATINUM;
      builder.usersType = AppUsersType.USE_PHONE_CONTACT;
      builder.debugMode = false;
      builder.autoSignUpEncryptionEnabled = true;
      // The default codec is stored as G729's numeric value rather than as the enum.
      builder.defaultCodecCode = CallConstants.AudioCodecs.CODEC_G729.value();
      builder.sendMultipleCodecsForCall = true;
      builder.subscriptionType = SubscriptionType.ONLY_SIP_USERNAME;
      // One SIP transport value serves subscription, call merge and IM. Together with disableSipIM
      // at -1, this default makes the built flag true unless the IM transport is changed.
      TransportType transport = TransportType.SIP;
      builder.subscriptionTransportType = transport;
      builder.callMergeTransportType = transport;
      builder.imTransportType = transport;
      builder.useSecureTransport = false;
      builder.sendTCPProvisioning = true;
      builder.startAudioRecordForVideoCall = true;
      builder.sendByeDuringAppClosing = true;
      builder.opusBitRate = 24000;
      builder.opusOutgoingFramePerPacket = 6;
      builder.disableSipIM = -1;
      builder.useVerificationServerAddressAsAutosignupAddress = false;
      builder.rtcpNackTimeout = 100;
      builder.enableSilencePacketIgnoreToAdjustDelay = true;
      builder.sendRegistrationAutomaticallyAtStart = true;
      builder.sendIMEIWithAllSIPMessage = true;
      // The main list offers Opus first, and the alternative list keeps the same order without
      // Opus.
      CallConstants.AudioCodecs[] codecs = new CallConstants.AudioCodecs[]{CallConstants.AudioCodecs.CODEC_OPUS, CallConstants.AudioCodecs.CODEC_G729, CallConstants.AudioCodecs.CODEC_G711_ULAW, CallConstants.AudioCodecs.CODEC_G711_ALAW};
      CallConstants.AudioCodecs[] alternativeCodecs = new CallConstants.AudioCodecs[]{CallConstants.AudioCodecs.CODEC_G729, CallConstants.AudioCodecs.CODEC_G711_ULAW, CallConstants.AudioCodecs.CODEC_G711_ALAW};
      builder.audioCodecs = codecs;
      builder.alternativeAudioCodecs = alternativeCodecs;
      // Null leaves the choice to the constructor, which then uses the main codec list.
      builder.selectedAudioCodecs = null;
      builder.customAudioSampleRateForOPUS = CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
      // The defaults are wrapped in the copy constructor, which marks the copy as kind 1 so its
      // toString lists the log flags. The copy shares the default TestNetworkConfig object.
      SdkDebugConfig debugDefaults = SdkDebugConfig.createDefault();
      builder.sdkDebugConfig = new SdkDebugConfig(debugDefaults);
      // Both audio processing configs and the HTTP config start from untouched builders, and each
      // gets its own object.
      BackupConfig.Builder backupState = BackupConfig.builder();
      BackupConfig audioProcessing = new BackupConfig(backupState);
      builder.audioProcessingConfig = audioProcessing;
      builder.receivedAudioProcessingConfig = new BackupConfig(BackupConfig.builder());
      RecorderConfig.Builder profileHandler = RecorderConfig.builder();
      builder.httpConfig = new RecorderConfig(profileHandler);
      return builder;
   }

   public final BackupConfig getAudioProcessingConfig() {
      return this.audioProcessingConfig;
   }

   public final HistoryStore getDatabaseHook() {
      return this.databaseHook;
   }

   public final DynamicDataHook getDynamicDataHook() {
      return this.dynamicDataHook;
   }

   public final SdkDebugConfig getSdkDebugConfig() {
      return this.sdkDebugConfig;
   }

   public final TransportType getImTransportType() {
      return this.imTransportType;
   }

   public final AppUsersType getUsersType() {
      return this.usersType;
   }

   public final boolean isAutoSignUpEncryptionEnabled() {
      return this.autoSignUpEncryptionEnabled;
   }

   public final boolean isUseSecureTransport() {
      return this.useSecureTransport;
   }

   public final boolean isUseVerificationServerAddressAsAutosignupAddress() {
      return this.useVerificationServerAddressAsAutosignupAddress;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("DialerConfiguration{\n appName='");
      sb.append(this.appName);
      sb.append('\'');
      sb.append("\n versionCode=");
      sb.append(this.versionCode);
      sb.append("\n operatorCode=");
      sb.append(this.operatorCode);
      sb.append("\n dialerType=");
      sb.append(this.dialerType);
      sb.append("\n usersType=");
      sb.append(this.usersType);
      sb.append("\n defaultCodecCode=");
      sb.append(this.defaultCodecCode);
      sb.append("\n sendMultipleCodecsForCall=");
      sb.append(this.sendMultipleCodecsForCall);
      sb.append("\n isAutoSignUpEncryptionEnable=");
      sb.append(this.autoSignUpEncryptionEnabled);
      sb.append("\n isDebugMode=");
      sb.append(this.debugMode);
      sb.append("\n dynamicDataHook=");
      sb.append(this.dynamicDataHook);
      sb.append("\n databaseHook=");
      sb.append(this.databaseHook);
      sb.append("\n alwaysCancelEcho=");
      sb.append(false);
      sb.append("\n gcmRegistrationId='");
      sb.append(this.gcmRegistrationId);
      sb.append('\'');
      sb.append("\n sendTCPProvisioning=");
      sb.append(this.sendTCPProvisioning);
      sb.append("\n startAudioRecordForVideoCall=");
      sb.append(this.startAudioRecordForVideoCall);
      sb.append("\n sendByeDuringAppClosing=");
      sb.append(this.sendByeDuringAppClosing);
      sb.append("\n playLocalRBTForFreeCall=");
      sb.append(false);
      sb.append("\n opusBitRate=");
      sb.append(this.opusBitRate);
      sb.append("\n opusOutgoingFramePerPacket=");
      sb.append(this.opusOutgoingFramePerPacket);
      sb.append("\n useCustomSampleRateForOPUS=");
      sb.append(false);
      sb.append("\n customAudioSampleRateForOPUS=");
      sb.append(this.customAudioSampleRateForOPUS);
      sb.append("\n networkCheckingEnabled=");
      sb.append(false);
      sb.append("\n sendPaidCallAudioPacketsAtCalculatedInterval=");
      sb.append(false);
      sb.append("\n addSilverPrefixToOpcode=");
      sb.append(false);
      sb.append("\n sendSDNSProvisioning=");
      sb.append(false);
      sb.append("\n disableSipIM=");
      sb.append(this.disableSipIM);
      sb.append("\n useVerificationServerAddressAsAutosignupAddress=");
      sb.append(this.useVerificationServerAddressAsAutosignupAddress);
      sb.append("\n useDifferentThreadForPlayingDecodedMedia=");
      sb.append(false);
      sb.append("\n gpsCheckingEnabled=");
      sb.append(false);
      sb.append("\n rtcpNackTimeout=");
      sb.append(this.rtcpNackTimeout);
      sb.append("\n imTransportType=");
      sb.append(this.imTransportType);
      sb.append("\n callMergeTransportType=");
      sb.append(this.callMergeTransportType);
      sb.append("\n subscriptionTransportType=");
      sb.append(this.subscriptionTransportType);
      sb.append("\n enableSilencePacketIgnoreToAdjustDelay=");
      sb.append(this.enableSilencePacketIgnoreToAdjustDelay);
      sb.append("\n sendIMEIWithAllSIPMessage=");
      sb.append(this.sendIMEIWithAllSIPMessage);
      sb.append("\n useTCPforAutoSignup=");
      sb.append(false);
      sb.append("\n sendRegistrationAutomaticallyAtStart=");
      sb.append(this.sendRegistrationAutomaticallyAtStart);
      sb.append("\n audioProcessingConfig=");
      sb.append(this.audioProcessingConfig);
      sb.append("\n receivedAudioProcessingConfig=");
      sb.append(this.receivedAudioProcessingConfig);
      sb.append("\n}");
      return sb.toString();
   }
}
