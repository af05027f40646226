package app.common.constants;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

/**
 * Static transport and codec defaults. createDefaultConfig() copies the same values into a fresh
 * object field by field, so a change here must be made there too.
 */
public final class CodecSettings {

  public static com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType subscriptionType = com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType.SIP_USERNAME_WITH_NUMBER;
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType sipTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType xmppTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  /**
   * getTransportType() returns this field, not sipTransport or xmppTransport.
   */
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType activeTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  public static com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType appUsersType = com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType.USE_PHONE_CONTACT;
  public static boolean useIce = true;
  public static boolean useSrtp = true;
  public static boolean adaptiveBuffer = false;
  public static boolean ipv6Support = false;
  /**
   * Read once when the class loads; later changes to the codec value are not seen here.
   */
  public static int opusValue = com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS.value();

  /**
   * Public mutable arrays shared by all callers. codecsAll and codecsPriority list the same four
   * codecs in the same order.
   */
  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] codecsAll = {
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
  };

  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] codecsPriority = {
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
  };

  /**
   * Same order as the other two, without CODEC_OPUS: three entries.
   */
  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] codecsFallback = {
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
  };

  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType getTransportType() {
    return activeTransport;
  }

  /**
   * Each call returns a new object with new arrays, so editing it leaves the static arrays here
   * untouched.
   */
  public static Config createDefaultConfig() {
    Config cfg = new Config();
    cfg.c = com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType.SIP_USERNAME_WITH_NUMBER;
    cfg.d = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.e = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.f = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.g = com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType.USE_PHONE_CONTACT;
    cfg.b = false;
    cfg.a = com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS.value();
    // j and h repeat codecsAll and codecsPriority, four codecs in the same order.
    cfg.j = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    cfg.h = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    // i repeats codecsFallback: three codecs, no CODEC_OPUS.
    cfg.i = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    return cfg;
  }

  /**
   * One codec set-up before it is copied into the static fields: a the default codec value,
   * b adaptive buffer, c subscription type, d SIP transport, e XMPP transport, f active transport,
   * g app users type, h all codecs, i fallback codecs, j codecs by priority.
   */
  public static final class Config {
    public int a;
    public boolean b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
  }
}
