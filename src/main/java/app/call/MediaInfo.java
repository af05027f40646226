/*
 * Builds the local SDP offer or answer for one call's audio (and optional video) stream, and
 * applies a received SDP back onto the call's media settings. appendSdp writes the session,
 * connection, audio and attribute lines, and for outgoing calls it fills sentCodecs through
 * buildCodecAttributes. updateMediaFromSdp later looks up the call by its call ID and picks the
 * codec by checking the remote list against that sentCodecs list. It also records the remote
 * address and port, the DTMF payload type, extra bypass addresses and video settings. close and
 * sendKeepAlive work on the socket and the sender and receiver held in the instance fields, and
 * the video socket, address and codec are static, so all calls share them.
 */
package app.call;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.signalling.ProvisioningInfoMedia;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.signalling.sipUtil.UniqueArrayList;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import audio.CallMediaStats;
import app.media.codec.CodecProbe;
import app.media.MediaDataSender;
import app.media.MediaReceiver;
import app.util2.NetUtils;
import stream.AudioStream;
import util.StringUtils;

/**
 * Per-call media state: most fields are public and are written directly by updateMediaFromSdp
 * through call.mediaInfo, and read by the media sender and receiver.
 */
public final class MediaInfo {

  /**
   * Reset to audio on every updateMediaFromSdp call, and set to video only when CodecProbe is
   * enabled and the received SDP has an "m=video " line.
   */
  public  CallConstants.CallTypes callType;

  public CallConstants.CallTypes getCallType() {
    return callType;
  }
  /**
   * videoPort and mediaPort hold the remote ports parsed from SDP, while the local ports are the
   * ones advertised in the m-lines that appendSdp writes.
   */
  public int videoPort;
  public int mediaPort;
  public int localVideoPort;
  public int localMediaPort;
  public volatile boolean sendRBTFlag = false;
  public volatile boolean playRBTFlag = false;
  public volatile boolean sendHoldFlag = false;
  public volatile boolean recvHoldFlag = false;
  /** Set while an incoming call rings unanswered; rejecting it then answers it with response 0. */
  public volatile boolean ringing = false;
  /**
   * The remote media IP as text; it is replaced from a received SDP only when that IP does not
   * start with one of the NetUtils private prefixes.
   */
  public ByteArray mediaIP;
  public CallMediaStats audioParameters;
  public volatile DatagramSocket mediaSocket;
  public volatile InetSocketAddress mediaAddress;
  /**
   * Payload numbers offered in an outgoing SDP, in offer order; buildCodecAttributes appends to
   * it, and its first element becomes the default payload type.
   */
  public UniqueArrayList sentCodecs;
  public MediaDataSender iMediaDataSend;
  public MediaReceiver iMediaDataRecv;
  /**
   * Set to 96 when the remote SDP maps telephone-event to 96, otherwise 101, the number appendSdp
   * always advertises.
   */
  public int dtmfPayloadType;
  /**
   * The payload number used to choose the local codec; it differs from remotePayloadType only when
   * Opus is negotiated under a dynamic number taken from the remote rtpmap line.
   */
  public volatile int audioPayloadType;
  public volatile int remotePayloadType;//sent by remote party....
  public boolean switchedToVideo = false;
  public boolean isRTCPEnabled = false;
  public boolean hasReceivedG729AB = false;
  public boolean isRemoteAudioSupportG729AB = false;
  public int mediaID;
  /**
   * Static, so one video socket and one video address are shared by every MediaInfo; the socket is
   * created only once, while it is still null.
   */
  public static volatile DatagramSocket videoSocket;
  public static volatile InetSocketAddress videoAddress;
  /**
   * Takes 264, 2631998 or 263 according to which H.264 or H.263 rtpmap text the received SDP
   * contains, checked in that order.
   */
  public static volatile int videoCodec = 264;
  public AtomicInteger receivedDataCount;
  public AtomicInteger sentDataCount;
  public AtomicInteger playedRawDataCount;
  /**
   * Rebuilt on every SDP update: the current mediaAddress first, then each valid address from
   * "MEDIA_IP " lines.
   */
  public ArrayList socialBypassMediaAddress;
  /**
   * Filled from "INCOMING_MEDIA " lines only when social bypass is enabled in provisioning;
   * sendKeepAlive sends to each entry.
   */
  public ArrayList incomingMediaAddress;
  public CallParameters call;
  public volatile CallConstants.AudioSampleRate sampleRate;
  public AudioStream audioTransmissionHandler;
  /** Sends this call's DTMF digits as RTP telephone events. */
  public final DtmfSender dtmfSender = new DtmfSender(this);
  /** The call's packet queues (JitterBuffer), set when the call is made. */
  public jitter.JitterBuffer jitterBuffer;
  public int packetsSent;
  public int packetsReceived;
  public volatile boolean isMuted;
  public volatile boolean isOnHold;
  public volatile boolean isSpeakerOn;
  public volatile boolean isStarted;
  public SIPProvider sipProvider;
  public volatile ProvisioningInfoMedia provisioningInfoMedia;
  /**
   * Upper bound for keep-alive datagram length; it must be above zero, because Random.nextInt
   * throws on a bound of zero or less.
   */
  public int maxRandomIncomingMedia;
 public volatile  int isAlreadySentChannelOpeningPackets = 0;
  /** Whether received media carries a random-length field after its header (above 0: on). */
  public volatile int randomLengthMode;
 public long lastKeepAliveMessageSentToMedia = 0l;


    public final void appendSdp(ByteArray sdp, boolean hold, boolean initiator) {
    // The provisioning is cloned before anything reads provisioningInfoMedia, so this SDP and the
    // later updateMediaFromSdp call use one snapshot even if the provider's copy changes.
    provisioningInfoMedia = SIPProvider.getInstance().provisioningInfoMedia.clone();

        sdp.append("v=0")
            .append("\r\n")
            .append("o=- 22469580 22469580 IN IP4 ")
            .append(sipProvider.localIpAddress)
            .append("\r\n")
            .append("s=")
            .append(sipProvider.sessionName)
            .append("\r\n")
            .append("c=IN IP4 ");

        if (hold) {
          sdp.append("0.0.0.0").append("\r\n");
        } else {
          sdp.append(sipProvider.localIpAddress).append("\r\n");
        }

        sdp.append("t=0 0")
            .append("\r\n")
            .append("m=audio ");

    // Starts from the provisioned frame count; the Opus or encode-extension branches below may
    // overwrite it before it is turned into the ptime line.
    int incomingFramePerPacket = provisioningInfoMedia.getOutgoingFramePerPacket();
        sdp.append(localMediaPort);

        // An answer to an incoming call names just the codec already picked from the offer, always
        // followed by the telephone-event payload 101.
        if (call.incomingCallInviteMessage != null) {
          if (audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
              // The rtpmap uses remotePayloadType, so the answer repeats the offerer's own dynamic
              // Opus number instead of a fixed one.
              sdp.append(" RTP/AVP ").append(remotePayloadType).append(" ").append("101").append("\r\n");
              sdp.append("a=rtpmap:").append(remotePayloadType).append(" opus/48000/2").append("\r\n");

              // A positive configured Opus frame duration takes precedence; otherwise the
              // provisioned frame count is mapped through toPacketFrameCount.
              if (SIPProvider.codecSettings.opusFrameDurationMillis > 0) {
                    incomingFramePerPacket = toPacketFrameCount(SIPProvider.codecSettings.opusFrameDurationMillis);
                  } else
                    incomingFramePerPacket = toPacketFrameCount(provisioningInfoMedia.getOutgoingFramePerPacket());
          } else if (audioPayloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
              sdp.append(" RTP/AVP 9818 101").append("\r\n");
              sdp.append("a=rtpmap:9818 PCMAG729/8000").append("\r\n");
          } else if (audioPayloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
              sdp.append(" RTP/AVP 9018 101").append("\r\n");
              sdp.append("a=rtpmap:9018 PCMUG729/8000").append("\r\n");
          } else if (audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ALAW.value()) {
              sdp.append(" RTP/AVP 8 101").append("\r\n");
              sdp.append("a=rtpmap:8 PCMA/8000").append("\r\n");
          } else if (audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ULAW.value()) {
              sdp.append(" RTP/AVP 0 101").append("\r\n");
              sdp.append("a=rtpmap:0 PCMU/8000").append("\r\n");
          } else if (audioPayloadType == CallConstants.AudioCodecs.CODEC_G729.value()) {
              sdp.append(" RTP/AVP 18 101").append("\r\n");
              sdp.append("a=rtpmap:18 G729/8000").append("\r\n");

            // Annex B is advertised from the provider's live provisioning VAD setting, not from
            // the clone taken above.
            if (SIPProvider.getInstance().provisioningInfoMedia.getVadSetting() == 1) {
              sdp.append("a=fmtp:18 annexb=yes").append("\r\n");
            } else
              sdp.append("a=fmtp:18 annexb=no").append("\r\n");


              if (!TextUtils.isEmpty(provisioningInfoMedia.getMediaEncodeExtension().toString())){
              if (StringUtils.hasEncodeExtension(provisioningInfoMedia,"134")) {
                // Derives a per-call frame count from the call ID hash: a hash remainder of 3
                // gives (3 + 4) * 2 = 14 frames, so ptime is 140; remainders 0 to 8 give 8 to 24
                // frames.
                incomingFramePerPacket =  (int)((Math.abs(call.inviteCallIDStr.toString().hashCode()) % 9) + 4) * 2;
              }
            }
          }

        } else {
          // Any payment type other than paid or undefined uses the non-paid codec list; the rest
          // use the paid list.
          if (call.callPaymentType != CallConstants.CallPaymentTypes.PAID_CALL && call.callPaymentType != CallConstants.CallPaymentTypes.UNDEFINED) {
            sdp.append(" RTP/AVP");

            for (CallConstants.AudioCodecs i4 : SIPProvider.codecSettings.nonPaidCallCodecs) {
              sdp.append(" ").append(i4.value());

                if (i4 == CallConstants.AudioCodecs.CODEC_OPUS) {

                  if (SIPProvider.codecSettings.opusFrameDurationMillis > 0) {
                      incomingFramePerPacket = toPacketFrameCount(SIPProvider.codecSettings.opusFrameDurationMillis);
                    } else
                      incomingFramePerPacket = toPacketFrameCount(provisioningInfoMedia.getOutgoingFramePerPacket());
                }

            }
            sdp.append(" 101").append("\r\n");

            // buildCodecAttributes also appends each listed codec to sentCodecs, and the payload
            // selection after this branch depends on that.
            sdp.append(buildCodecAttributes(SIPProvider.codecSettings.nonPaidCallCodecs));

            // The hash-based frame count is applied to an offer only when G729 is the sole offered
            // codec and the encode extension "134" is present.
            if (SIPProvider.codecSettings.nonPaidCallCodecs.length == 1 && SIPProvider.codecSettings.nonPaidCallCodecs[0] == CallConstants.AudioCodecs.CODEC_G729)
                if (!TextUtils.isEmpty(provisioningInfoMedia.getMediaEncodeExtension().toString())){
                  if (StringUtils.hasEncodeExtension(provisioningInfoMedia,"134")) {
                    incomingFramePerPacket =  (int)((Math.abs(call.inviteCallIDStr.toString().hashCode()) % 9) + 4) * 2;
                  }
                }
          } else {
            sdp.append(" RTP/AVP");

            for (CallConstants.AudioCodecs i4 : SIPProvider.codecSettings.paidCallCodecs) {
              sdp.append(" ").append(i4.value());

                if (i4 == CallConstants.AudioCodecs.CODEC_OPUS) {

                  if (SIPProvider.codecSettings.opusFrameDurationMillis > 0) {
                      incomingFramePerPacket = toPacketFrameCount(SIPProvider.codecSettings.opusFrameDurationMillis);
                    } else
                      incomingFramePerPacket = toPacketFrameCount(provisioningInfoMedia.getOutgoingFramePerPacket());
                }

            }
            sdp.append(" 101").append("\r\n");

            sdp.append(buildCodecAttributes(SIPProvider.codecSettings.paidCallCodecs));

            if (SIPProvider.codecSettings.paidCallCodecs.length == 1 &&
                    SIPProvider.codecSettings.paidCallCodecs[0] == CallConstants.AudioCodecs.CODEC_G729)
              if (!TextUtils.isEmpty(provisioningInfoMedia.getMediaEncodeExtension().toString())){
              if (StringUtils.hasEncodeExtension(provisioningInfoMedia,"134")) {
                incomingFramePerPacket =  (int)((Math.abs(call.inviteCallIDStr.toString().hashCode()) % 9) + 4) * 2;
              }
            }
          }

          // Runs after buildCodecAttributes has filled sentCodecs, so the first offered codec
          // becomes the working payload type; with nothing offered the configured default is used.
          if (!call.mediaInfo.sentCodecs.isEmpty()) {
            call.mediaInfo.audioPayloadType = (Integer) call.mediaInfo.sentCodecs.get(0);
            call.mediaInfo.remotePayloadType = (Integer) call.mediaInfo.sentCodecs.get(0);
          } else {
            call.mediaInfo.audioPayloadType = SIPProvider.codecSettings.defaultCodec.value();
            call.mediaInfo.remotePayloadType = SIPProvider.codecSettings.defaultCodec.value();
          }
        }

        // DTMF is always offered as payload 101 with events 0-15, whichever branch wrote the
        // m-line.
        sdp.append("a=rtpmap:101 telephone-event/8000")
                .append("\r\n")
                .append("a=fmtp:101 0-15")
                .append("\r\n");
            // The ptime is ten times the frame count: for example toPacketFrameCount(20) returns
            // 6, which gives "a=ptime:60".
            sdp.append("a=ptime:").append(incomingFramePerPacket * 10).append("\r\n")
            .append("a=rtcp-mux")
            .append("\r\n");

    Timber.i("video callType == CALLTYPE_VIDEO = " + (callType == CallConstants.CallTypes.CALLTYPE_VIDEO) + " " + videoCodec);
    // The video m-line is added only when CodecProbe is enabled and the call is a video call, and
    // it always offers H.264 as payload 99.
    if (CodecProbe.enabled && callType == CallConstants.CallTypes.CALLTYPE_VIDEO) {
        sdp.append("m=video ")
            .append(localVideoPort)
            .append(" RTP/AVP 99").append("\r\n")
            .append("a=rtpmap:99 h264/90000").append("\r\n");
    }

        sdp.append("a=mid:audio")
            .append("\r\n");

    // On hold, the side that starts the hold asks only to receive and the other side only sends;
    // without hold the stream is two-way.
    if (hold) {
      if (initiator)
        sdp.append("a=recvonly").append("\r\n");
      else
        sdp.append("a=sendonly").append("\r\n");
    } else
        sdp.append("a=sendrecv")
            .append("\r\n");
  }

  /**
   * Buckets a value into 2, 4 or 6 frames: 1 or 2 gives 2, 3 or 4 gives 4, and anything larger,
   * such as 20, gives 6.
   */
  public static int toPacketFrameCount(int opusFrameDurationMillis) {
    if (opusFrameDurationMillis <= 2) {
      return 2;
    } else if (opusFrameDurationMillis <= 4) {
      return 4;
    } else
      return 6;
  }

    /**
     * Applies a received SDP to the call found by callIDStr. It reads the remote IP and port, the
     * DTMF payload and the codec, and for the codec it scans the remote list in order and keeps
     * the first accepted entry. Then it reads the media ID, bypass addresses, RTCP mux and video
     * settings. It returns early if the body has neither a "c=IN IP4 " nor an "MI=" field, or if
     * no call matches the ID.
     */
    public static void updateMediaFromSdp(ByteArray sdpmessage, String callIDStr) {
        if (sdpmessage.iTelStrstr("c=" + "IN" + " " + "IP" + "4" + " ") == -1
                && sdpmessage.iTelStrstr("MI=") == -1) {
            return;
        }
        CallParameters call = AppCallbackHolder.instance.findEntry(callIDStr);

        if (call == null) return;
        ByteArray temp = new ByteArray(500);
        call.mediaInfo.callType = CallConstants.CallTypes.CALLTYPE_AUDIO;

        ByteArray mediaIP = new ByteArray(16);
        boolean isMiParameterAvailable = false;
        // The IP is taken from the standard connection line; if that gives nothing, the "MI="
        // field is read instead, and that switch later forces G729.
        sdpmessage.getStrValueUptoSlashR("c=" + "IN" + " " + "IP" + "4" + " ",
            mediaIP,
            16);
        if (mediaIP.isEmpty()) {
            sdpmessage.getStrValueUptoSlashR("MI=", mediaIP, 20);
            isMiParameterAvailable = true;
        }

        ByteArray mediaPortByteArray = new ByteArray(150);
        sdpmessage
            .getStrValueUptoSlashR("m=audio ",
                mediaPortByteArray,
                149);
        // Collects leading digits only: for "m=audio 5004 RTP/AVP 0 101" the loop stops at the
        // space and gives 5004; an empty value leaves 0.
        int mediaPort = 0;
        if (mediaPortByteArray.length > 0) {
            for (int i = 0; i < mediaPortByteArray.length
                && mediaPortByteArray.charAt(i) >= '0'
                && mediaPortByteArray.charAt(i) <= '9'; i++) {
                mediaPort = mediaPort * 10
                    + mediaPortByteArray.charAt(i)
                    - '0';
            }
        } else {
            // The "MP=" field is read only when there is no "m=audio " line, the same way "MI="
            // replaces the connection line.
            sdpmessage.getStrValueUptoSlashR("MP=", mediaPortByteArray, 10);
            if (mediaPortByteArray.length > 0) {
                for (int i = 0; i < mediaPortByteArray.length
                    && mediaPortByteArray.charAt(i) >= '0'
                    && mediaPortByteArray.charAt(i) <= '9'; i++) {
                    mediaPort = mediaPort * 10
                        + mediaPortByteArray.charAt(i)
                        - '0';
                }
            }
        }

        // the media address is kept unless the received IP starts with one of the listed prefixes
        boolean isPrivateAddress = false;
        if (!TextUtils.isEmpty(mediaIP.toString())) {
            String mediaIPStr = mediaIP.toString();
            String[] privatePrefixes = NetUtils.PRIVATE_IP_PREFIXES;
            for (int i = 0; i < 20; i++) {
                if (mediaIPStr.startsWith(privatePrefixes[i])) {
                    isPrivateAddress = true;
                    break;
                }
            }
        }
        // A private address leaves the stored IP and port unchanged, so the values from an earlier
        // update stay in use.
        if (!isPrivateAddress) {
            call.mediaInfo.mediaIP.reset();
            call.mediaInfo.mediaIP.copy(mediaIP);
            call.mediaInfo.mediaPort = mediaPort;
        }

        if (sdpmessage.iTelStrstr("a=rtpmap:96 telephone-event/8000") != -1) {
            call.mediaInfo.dtmfPayloadType = 96;
        } else {
            call.mediaInfo.dtmfPayloadType = 101;
        }

      // These defaults stay in effect when the scan below accepts no remote codec.
      if (call.mediaInfo.sentCodecs.size() > 0) {
        call.mediaInfo.audioPayloadType = (Integer) call.mediaInfo.sentCodecs
            .get(0);
        call.mediaInfo.remotePayloadType = (Integer) call.mediaInfo.sentCodecs
            .get(0);
      } else {
        call.mediaInfo.audioPayloadType = SIPProvider.codecSettings.defaultCodec.value();
        call.mediaInfo.remotePayloadType = SIPProvider.codecSettings.defaultCodec.value();
      }

        if (!isMiParameterAvailable) {
          ByteArray mBuffForAudioCodecs = new ByteArray(200);
          sdpmessage
              .getStrValueUptoSlashR("m=audio ", mBuffForAudioCodecs,
                  190);
          ByteArray mBuffForAudioCodecsCont = new ByteArray(160);
          // Isolates the payload list after " RTP/AVP ", for example "18 0 101" from "5004 RTP/AVP
          // 18 0 101", and then splits it on spaces.
          mBuffForAudioCodecs.getStrValueUptoSlashR(" RTP/AVP ", mBuffForAudioCodecsCont, 150);

          String recForAudioCodecStr = mBuffForAudioCodecsCont.toString();
          String[] recAudioCodecList = recForAudioCodecStr.split(" ");

            // The first remote payload that is both accepted and matches a codec branch wins,
            // because each branch ends in break; the remote order therefore sets the priority.
            for (String audioCode : recAudioCodecList) {//audioCode: one of the received audio codec code
              if (!TextUtils.isEmpty(audioCode.trim())) {
                if (TextUtils.isDigitsOnly(audioCode.trim())) {
                  int codeNum = Integer.parseInt(audioCode.trim());

                  Timber.w(
                          "Checking codec: %s from receivedCodecs: %s, sentCodecs: %s and Incoming acceptable Codecs %s",
                          codeNum, Arrays.toString(recAudioCodecList), call.mediaInfo.sentCodecs,
                          Arrays.toString(SIPProvider.codecSettings.incomingAcceptableCodecs));

                  boolean contains = false;

                  // A payload is accepted if this side offered it; for an incoming call it may
                  // also match the configured acceptable codecs.
                  if (call.mediaInfo.sentCodecs.contains(codeNum)) {
                    contains = true;
                  } else if(call.incomingCallInviteMessage != null) {
                    for (CallConstants.AudioCodecs codec : SIPProvider.codecSettings.incomingAcceptableCodecs) {
                      int codecValue = codec.value();

                      // An acceptable entry of 120 matches any remote dynamic payload of 96 or
                      // above, so Opus under another dynamic number is still accepted.
                      if (codecValue == codeNum ||
                              (codecValue == 120 && codeNum >= 96)) {
                        contains = true;
                        break;
                      }
                    }
                  }

                    if (contains) {
                    if (codeNum == CallConstants.AudioCodecs.CODEC_G711_ULAW.value()) {
                            call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_G711_ULAW.value();
                            call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                            break;
                          } else if (codeNum == CallConstants.AudioCodecs.CODEC_G711_ALAW.value()) {
                            call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_G711_ALAW.value();
                            call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                            break;
                          } else if (codeNum == CallConstants.AudioCodecs.CODEC_G729.value()) {
                            call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_G729.value();
                            call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                            break;
                          } else if (codeNum == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
                            call.mediaInfo.audioPayloadType =
                                    CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value();
                            call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                            break;
                          } else if (codeNum == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
                            call.mediaInfo.audioPayloadType =
                                    CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value();
                            call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                            break;
                          } else if (codeNum >= 96) {//dynamic payload
                            if (sdpmessage.iTelStrstr("a=rtpmap:120 opus/48000/2") != -1) {
                        call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_OPUS.value();
                        call.mediaInfo.remotePayloadType = call.mediaInfo.audioPayloadType;
                              break;
                            } else if (sdpmessage.iTelStrstr(" opus/48000/2") != -1) {
                        call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_OPUS.value();

                        String[] as = sdpmessage.toString().split("\r\n");

                        if (as.length > 0) {
                          for (String string : as) {
                            if (string.contains(" opus/48000/2")) {
                                    // Strips the rtpmap prefix and codec name: "a=rtpmap:111
                                    // opus/48000/2" leaves "111". If that text is not a number,
                                    // the Opus value is used instead.
                                    String payloadType = string.replace("a=rtpmap:", "")
                                            .replace(" opus/48000/2", "")
                                            .trim();
                              try {
                                call.mediaInfo.remotePayloadType = Integer.parseInt(payloadType);
                              } catch (Exception e) {
                                call.mediaInfo.remotePayloadType = CallConstants.AudioCodecs.CODEC_OPUS.value();
                              }
                            }
                          }
                          break;
                        } else {
                          call.mediaInfo.remotePayloadType = CallConstants.AudioCodecs.CODEC_OPUS.value();
                          break;
                            }
                          }
                        }
                      }
                    }

              }

            }

        } else {
            // With the "MI=" form no codec list is parsed, and G729 is used in both directions.
            call.mediaInfo.audioPayloadType = CallConstants.AudioCodecs.CODEC_G729.value();
            call.mediaInfo.remotePayloadType = CallConstants.AudioCodecs.CODEC_G729.value();
        }

        // Recorded each time from whether the remote SDP explicitly advertises G729 Annex B.
        call.mediaInfo.isRemoteAudioSupportG729AB =
            sdpmessage.iTelStrstr("a=fmtp:18 annexb=yes") != -1;

        Timber.e("in INVITE mediaIP: " + mediaIP + " mediaPort: " + mediaPort + " codec: "
            + call.mediaInfo.audioPayloadType
            + " remote payload type: " + call.mediaInfo.remotePayloadType);

        // The ID is parsed only when the value is all digits, and a value that fails to parse,
        // such as one too large for an int, stores -1.
        if (sdpmessage.iTelStrstr("MEDIA_ID=") != -1) {

            ByteArray mediaId = new ByteArray();
            sdpmessage.getStrValueUptoSlashR("MEDIA_ID=",
                mediaId,
                100);
            if (!mediaId.isEmpty()) {
                if (TextUtils.isDigitsOnly(mediaId.toString().trim())) {
                    try {
                        call.mediaInfo.mediaID = Integer.parseInt(mediaId.toString().trim());
                    } catch (Exception e) {
                        Timber.e(e);
                        call.mediaInfo.mediaID = -1;
                    }
                }
            }

            if (SIPProvider.debugEnabled)
                Timber.e("mediaID: " + call.mediaInfo.mediaID);
        }

        // The list always starts with the current mediaAddress, so it is never empty after an
        // update, even when no MEDIA_IP line parses.
        if (sdpmessage.iTelStrstr("MEDIA_IP ") != -1) {
            call.mediaInfo.socialBypassMediaAddress.clear();
            call.mediaInfo.socialBypassMediaAddress.add(call.mediaInfo.mediaAddress);

            if (sdpmessage.iTelStrstr("MEDIA_IP ") != -1) {
                ByteArray sdpMessageTemp = sdpmessage.readOnlyCopy();
                ByteArray sdpMessageIp = new ByteArray("MEDIA_IP ");
                sdpMessageTemp.forward(sdpMessageTemp.iTelStrstr(sdpMessageIp));

                temp.reset();
                // Each pass copies one prefixed line into temp and moves the working copy past it,
                // so repeated "MEDIA_IP " lines are read in order.
                while (sdpMessageTemp.getStrUptoSlashR(sdpMessageIp, temp, 150)) {
                    sdpMessageTemp.forward(temp.length);
                    // Skips the nine characters of "MEDIA_IP " so that only "host:port" reaches
                    // parseHostPort; values that are not valid are dropped.
                    temp.forward(9);
                    InetSocketAddress address = parseHostPort(temp.toString());
                    if (address != null) {
                        call.mediaInfo.socialBypassMediaAddress.add(address);
                    }
                    temp.reset();
                }
            }
        } else {
            call.mediaInfo.socialBypassMediaAddress.clear();
            call.mediaInfo.socialBypassMediaAddress.add(call.mediaInfo.mediaAddress);
            Timber.e("socialBypassMediaAddress: " + call.mediaInfo.socialBypassMediaAddress);
        }

        // Incoming bypass addresses are read only when provisioning enables social bypass, and the
        // old list is cleared only when the SDP carries such lines.
        if (call.mediaInfo.provisioningInfoMedia.getEnableSocialBypass() == 1) {
            if (sdpmessage.iTelStrstr("INCOMING_MEDIA ") != -1) {
                call.mediaInfo.incomingMediaAddress.clear();

                ByteArray sdpMessageTemp = sdpmessage.readOnlyCopy();
                ByteArray sdpMessageIp = new ByteArray("INCOMING_MEDIA ");
                Timber.d("Got multiple incoming media ip");

                temp.reset();
                sdpMessageTemp.forward(sdpMessageTemp.iTelStrstr(sdpMessageIp));

                while (sdpMessageTemp.getStrUptoSlashR(sdpMessageIp, temp, 150)) {
                    sdpMessageTemp.forward(temp.length);
                    // Skips the fifteen characters of "INCOMING_MEDIA " before parsing
                    // "host:port".
                    temp.forward(15);
                    InetSocketAddress address = parseHostPort(temp.toString());
                    if (address != null) {
                        call.mediaInfo.incomingMediaAddress.add(address);
                    }
                    temp.reset();
                }

                // The receiver is switched to bypass mode only if at least one incoming address
                // parsed, and this assumes iMediaDataRecv is already set.
                if (call.mediaInfo.incomingMediaAddress.size() > 0)
                    call.mediaInfo.iMediaDataRecv.socialBypassActive = true;
            }
        }

        // Once set, RTCP mux stays on; this method never clears it.
        if (sdpmessage.toString().contains("a=rtcp-mux")) {
            call.mediaInfo.isRTCPEnabled = true;
        }
        if (!CodecProbe.enabled) return;
        ByteArray videoPortBuf = new ByteArray(500);

        if (!sdpmessage.getStrValueUptoSlashR("m=video ", videoPortBuf, 499))
            return;
        call.mediaInfo.callType = CallConstants.CallTypes.CALLTYPE_VIDEO;

        // The video address is rebuilt only when the parsed port differs from the stored one, and
        // it uses the IP from this SDP even if that IP was private.
        int currentVideoPort = call.mediaInfo.videoPort;
        call.mediaInfo.videoPort = 0;

        for (int i = 0; i < videoPortBuf.length
            && videoPortBuf.charAt(i) >= '0'
            && videoPortBuf.charAt(i) <= '9'; i++) {
            call.mediaInfo.videoPort = call.mediaInfo.videoPort * 10
                + videoPortBuf.charAt(i)
                - '0';
        }

        if (call.mediaInfo.videoPort != currentVideoPort) {
            videoAddress = new InetSocketAddress(mediaIP.toString(), call.mediaInfo.videoPort);
            Timber.d("Video Address : " + videoAddress);
            try {
                // The socket is bound to localVideoPort once and then reused; the 30000 ms timeout
                // keeps receives from blocking forever.
                if (videoSocket == null) {
                    videoSocket = new DatagramSocket(call.mediaInfo.localVideoPort);
                    videoSocket.setSoTimeout(30000);
                }
            } catch (SocketException e) {
                Timber.e(e);
            }
        }

        videoPortBuf = new ByteArray(500);
        // If none of the three codec names is found, videoCodec keeps its previous value.
        if (sdpmessage.getStrValueUptoSlashR("h264/90000", videoPortBuf, 499))
            videoCodec = 264;
        else if (sdpmessage.getStrValueUptoSlashR("h263-1998/90000", videoPortBuf, 499))
            videoCodec = 2631998;
        else if (sdpmessage.getStrValueUptoSlashR("h263/90000", videoPortBuf, 499))
            videoCodec = 263;
    }

    /**
     * Turns "host:port" into an address: fewer than two colon-separated parts, a port outside 0 to
     * 65535 or a port that does not parse all return null. NumberFormatException is caught because
     * it is an IllegalArgumentException.
     */
    private static InetSocketAddress parseHostPort(String value) {
        String[] parts = value.split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            int port = Integer.parseInt(parts[1]);
            if (port < 0 || port > 65535) {
                return null;
            }
            return new InetSocketAddress(parts[0], port);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Returns the rtpmap lines for the given codecs and, as a side effect, appends each codec's
     * value to sentCodecs in order, which appendSdp and updateMediaFromSdp rely on. Opus is always
     * mapped as payload 120, and G729 also gets an Annex B line taken from the provider's VAD
     * setting.
     */
    public final ByteArray buildCodecAttributes(CallConstants.AudioCodecs[] audioCodecs) {
        ByteArray temp = new ByteArray(1000);

      for (CallConstants.AudioCodecs audioCodec : audioCodecs) {
          Integer codecValue = audioCodec.value();
            sentCodecs.add(codecValue);

          if (audioCodec == CallConstants.AudioCodecs.CODEC_OPUS) {
                temp.append("a=rtpmap:120 opus/48000/2").append("\r\n");
          } else
              if (audioCodec == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW) {
                temp.append("a=rtpmap:9818 PCMAG729/8000").append("\r\n");
            } else if (audioCodec == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW) {
                temp.append("a=rtpmap:9018 PCMUG729/8000").append("\r\n");
            } else if (audioCodec == CallConstants.AudioCodecs.CODEC_G711_ALAW) {
                temp.append("a=rtpmap:8 PCMA/8000").append("\r\n");
            } else if (audioCodec == CallConstants.AudioCodecs.CODEC_G711_ULAW) {
                temp.append("a=rtpmap:0 PCMU/8000").append("\r\n");
            } else if (audioCodec == CallConstants.AudioCodecs.CODEC_G729) {
                temp.append("a=rtpmap:18 G729/8000").append("\r\n");

              if (SIPProvider.getInstance().provisioningInfoMedia.getVadSetting() == 1) {
                    temp.append("a=fmtp:18 annexb=yes").append("\r\n");
                } else {
                    temp.append("a=fmtp:18 annexb=no").append("\r\n");
                }
            }
        }
        return temp;
    }

    /**
     * Closes the audio socket, then pauses and stops the sender and receiver. Each reference is
     * set to null, so a second call skips what is already released.
     */
    public final void close() {
        if (mediaSocket != null) {
            mediaSocket.close();
            mediaSocket = null;
        }

        if (iMediaDataSend != null) {
          iMediaDataSend.pauseSending();
          iMediaDataSend.stopSending();
          iMediaDataSend = null;
        }

        if (iMediaDataRecv != null) {
          iMediaDataRecv.pauseReceiving();
          iMediaDataRecv.stopReceiving();
          iMediaDataRecv = null;
        }
    }

 /**
  * Sends one datagram of random length, 1 to maxRandomIncomingMedia bytes, each byte 0 to 9, to
  * every incoming media address through mediaSocket. A failed send is ignored and the loop moves
  * on to the next address.
  */
 public final void sendKeepAlive(){
   Timber .d("sending keep alive messages");
   for (int i = 0;i < incomingMediaAddress.size();i++) {

     int random = new Random().nextInt(maxRandomIncomingMedia) + 1;
     byte[] randomByte = new byte[random];

     for (int index = 0;index < random;index++){
       randomByte[index] = (byte) new Random().nextInt(10);
     }

     DatagramPacket packet = new DatagramPacket(randomByte, random);
     packet.setSocketAddress((SocketAddress) incomingMediaAddress.get(i));
     try {
       mediaSocket.send(packet);
     } catch (Exception e) {
     }
   }
 }

  @Override
  public final String toString() {
    // The incomingMediaDicIndex entry always prints 0 and reads no field.
    return "MediaInfo{" +
        "callType=" + callType +
        ", videoPort=" + videoPort +
        ", mediaPort=" + mediaPort +
        ", localVideoPort=" + localVideoPort +
        ", localMediaPort=" + localMediaPort +
        ", sendRBTFlag=" + sendRBTFlag +
        ", playRBTFlag=" + playRBTFlag +
        ", sendHoldFlag=" + sendHoldFlag +
        ", recvHoldFlag=" + recvHoldFlag +
        ", mediaIP=" + mediaIP +
        ", audioParameters=" + audioParameters +
        ", mediaSocket=" + mediaSocket +
        ", mediaAddress=" + mediaAddress +
        ", sentCodecs=" + sentCodecs +
        ", iMediaDataSend=" + iMediaDataSend +
        ", iMediaDataRecv=" + iMediaDataRecv +
        ", dtmfPayloadType=" + dtmfPayloadType +
        ", audioPayloadType=" + audioPayloadType +
        ", remotePayloadType=" + remotePayloadType +
        ", switchedToVideo=" + switchedToVideo +
        ", isRTCPEnabled=" + isRTCPEnabled +
        ", hasReceivedG729AB=" + hasReceivedG729AB +
        ", isRemoteAudioSupportG729AB=" + isRemoteAudioSupportG729AB +
        ", mediaID=" + mediaID +
        ", receivedDataCount=" + receivedDataCount +
        ", sentDataCount=" + sentDataCount +
        ", playedRawDataCount=" + playedRawDataCount +
        ", socialBypassMediaAddress=" + socialBypassMediaAddress +
        ", incomingMediaAddress=" + incomingMediaAddress +
        ", sampleRate=" + sampleRate +
        ", audioTransmissionHandler=" + audioTransmissionHandler +
        ", provisioningInfoMedia=" + provisioningInfoMedia +
        ", MAX_RANDOM_INCOMING_MEDIA=" + maxRandomIncomingMedia +
        ", incomingMediaDicIndex=" + 0 +
        ", isAlreadySentChannelOpeningPackets=" + isAlreadySentChannelOpeningPackets +
        ", lastKeepAliveMessageSentToMedia=" + lastKeepAliveMessageSentToMedia +
        '}';
  }
}
