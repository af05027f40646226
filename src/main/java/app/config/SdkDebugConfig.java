/*
 * Holds the SDK's media logging switches and a test network setting, with kind telling plain
 * objects apart from copies. createDefault turns all four media log flags on and attaches an empty
 * TestNetworkConfig. The copy constructor duplicates the flags and shares that object. Only
 * copies, which are kind 1, print their settings in toString; all others fall back to the Object
 * form.
 */
package app.config;

import java.util.ArrayList;

public final class SdkDebugConfig {
   // 1 for copies made from another config; only those describe themselves in toString
   public final int kind;
   public boolean printMediaSendLog;
   public boolean printMediaReceiveLog;
   public boolean printMediaPlayerLog;
   public boolean printMediaRecordAndProcessingLog;
   /**
    * Typed as Object but read back by casting to TestNetworkConfig. Storing any other type makes
    * getTestNetworkConfig, the copy constructor and a kind-1 toString throw ClassCastException.
    */
   public Object testNetworkConfig;

   public SdkDebugConfig(int kind) {
      this.kind = kind;
   }

   public static SdkDebugConfig createDefault() {
      // Kind 0, so this object prints with Object.toString; DialerConfiguration.newBuilder wraps
      // it in a copy to get the detailed form.
      SdkDebugConfig config = new SdkDebugConfig(0);
      config.printMediaSendLog = true;
      config.printMediaReceiveLog = true;
      config.printMediaPlayerLog = true;
      config.printMediaRecordAndProcessingLog = true;
      config.testNetworkConfig = new TestNetworkConfig(new ArrayList<>());
      return config;
   }

   public TestNetworkConfig getTestNetworkConfig() {
      return (TestNetworkConfig)this.testNetworkConfig;
   }

   public boolean isPrintMediaSendLog() {
      return this.printMediaSendLog;
   }

   @Override
   public String toString() {
      // Any kind other than 1, including the 0 from createDefault, takes the default branch. The
      // signaling, provisioning, mixing, voice-call recording and WebRTC APM entries are fixed
      // literals, not fields.
      switch (this.kind) {
         case 1:
            StringBuilder sb = new StringBuilder();
            sb.append("SDKDebugConfig{printSignalingLog=");
            sb.append(true);
            sb.append(", printProvisioningLog=");
            sb.append(true);
            sb.append(", printMediaSendLog=");
            sb.append(this.printMediaSendLog);
            sb.append(", printMediaReceiveLog=");
            sb.append(this.printMediaReceiveLog);
            sb.append(", printMediaMixingLog=");
            sb.append(false);
            sb.append(", printMediaPlayerLog=");
            sb.append(this.printMediaPlayerLog);
            sb.append(", printMediaRecordAndProcessingLog=");
            sb.append(this.printMediaRecordAndProcessingLog);
            sb.append(", recordDebugVoiceCall=");
            sb.append(false);
            sb.append(", testNetworkConfig=");
            sb.append((TestNetworkConfig)this.testNetworkConfig);
            sb.append(", printWebRTCAPMDebugLog=");
            sb.append(false);
            sb.append('}');
            return sb.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Copies the four log flags and shares testNetworkConfig by reference; the cast fails on a
    * value that is not a TestNetworkConfig.
    */
   public SdkDebugConfig(SdkDebugConfig other) {
      this.kind = 1;
      this.printMediaSendLog = other.printMediaSendLog;
      this.printMediaReceiveLog = other.printMediaReceiveLog;
      this.printMediaPlayerLog = other.printMediaPlayerLog;
      this.printMediaRecordAndProcessingLog = other.printMediaRecordAndProcessingLog;
      this.testNetworkConfig = (TestNetworkConfig)other.testNetworkConfig;
   }
}
