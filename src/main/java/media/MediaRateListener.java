package media;

import app.call.CallParameters;

/** Told the media rates of a SIP call's RTP session, to show a call that stalls as reconnecting. */
public interface MediaRateListener {

    void currentMediaSessionStatus(boolean rtcpEnabled, int bitRate, double sentPacketLoss,
                                   double receivePacketLoss, double sentDataRate,
                                   double receiveDataRate, CallParameters call);

    void mediaDataReceiveRate(float dataRateKBps, CallParameters callParameters);
}
