/*
 * Holds the signalling and audio codec set-up as mutable static fields, and builds the same values
 * into a separate Config through createDefaultConfig. codecsAll and codecsPriority list the same
 * four codecs in the same order, and codecsFallback lists the three other than CODEC_OPUS.
 * getTransportType reads activeTransport, so reassigning that field changes what every later
 * caller gets. createDefaultConfig writes literals rather than the current statics, so it still
 * returns the starting set-up after the statics have been changed.
 */
package app.common.constants;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

public final class CodecSettings {

  public static com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType subscriptionType = com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType.SIP_USERNAME_WITH_NUMBER;
  /**
   * All three transport fields start as SIP, so xmppTransport and activeTransport equal
   * sipTransport until one of them is reassigned.
   */
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType sipTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType xmppTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType activeTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
  public static com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType appUsersType = com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType.USE_PHONE_CONTACT;
  public static boolean useIce = true;
  public static boolean useSrtp = true;
  public static boolean adaptiveBuffer = false;
  public static boolean ipv6Support = false;
  /**
   * The numeric code of CODEC_OPUS, read once when the class loads; Config.defaultCodec receives
   * the same number.
   */
  public static int opusValue = com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS.value();

  /**
   * codecsAll and codecsPriority begin with equal contents but are separate arrays, so replacing
   * an element in one leaves the other unchanged.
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
   * These are the last three entries of codecsPriority, in the same order, with CODEC_OPUS left
   * out.
   */
  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] codecsFallback = {
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
      com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
  };

  /**
   * Only activeTransport is returned; sipTransport and xmppTransport are not read here.
   */
  public static com.elvalio.itelmobiledialer.signalling.configuration.TransportType getTransportType() {
    return activeTransport;
  }

  /**
   * Each call builds new arrays, so a caller may change the arrays of the returned Config without
   * touching the static arrays or any other Config.
   */
  public static Config createDefaultConfig() {
    Config cfg = new Config();
    cfg.subscriptionType = com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType.SIP_USERNAME_WITH_NUMBER;
    cfg.sipTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.xmppTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.activeTransport = com.elvalio.itelmobiledialer.signalling.configuration.TransportType.SIP;
    cfg.appUsersType = com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType.USE_PHONE_CONTACT;
    // useIce, useSrtp and ipv6Support have no Config field, so those settings exist only in the
    // static fields.
    cfg.adaptiveBuffer = false;
    // value() is evaluated on every call and gives the same number that opusValue received at
    // class load.
    cfg.defaultCodec = com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS.value();
    // codecsPriority and codecsAll repeat the static arrays, four codecs in the same order.
    cfg.codecsPriority = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    cfg.codecsAll = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_OPUS,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    // codecsFallback repeats the static one: three codecs, no CODEC_OPUS.
    cfg.codecsFallback = new com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs[] {
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G729,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ALAW,
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs.CODEC_G711_ULAW
    };
    return cfg;
  }

  /**
   * One codec set-up before it is copied into the static fields of the same names; defaultCodec
   * goes to opusValue.
   */
  public static final class Config {
    public int defaultCodec;
    public boolean adaptiveBuffer;
    /**
     * These fields are typed as Object, so the compiler does not check what is stored in them;
     * readers must cast back to the enum or array type that createDefaultConfig wrote.
     */
    public Object subscriptionType;
    public Object sipTransport;
    public Object xmppTransport;
    public Object activeTransport;
    public Object appUsersType;
    public Object codecsAll;
    public Object codecsFallback;
    public Object codecsPriority;
  }
}
