/*
 * Runs one of two call-media shutdown jobs on a worker, chosen by the integer type given at
 * construction and driven by string values read from the Bundle. Type 0 acts only when WebSocket
 * messaging is enabled in the SIP config. It tears down local media for the call found by its call
 * id, then asks the server through a WebSocket request to stop media for that call. Any other type
 * only stops local RTP for the bundle's call id.
 */
package app.dialer.tasks;

import android.os.Bundle;

import app.call.AppCallbackHolder;
import app.call.CallParameters;
import app.call.MediaInfo;
import app.common.constants.AppDefaults;
import app.dispatch.TaskRunner;
import app.media.MediaDataPlayer;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSStopCallMediaRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

public final class CallMediaStopTask implements Runnable {

    public final int type;
    public final Bundle bundle;

    public CallMediaStopTask(DialerCommandReceiver dialerCommandReceiver, Bundle bundle, int type) {
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                String toUser = bundle.getString("stop_rtp_for_call");
                String ftag = bundle.getString("ftag");
                String callid = bundle.getString("callid");
                Timber.d("toUser: %s, fromTag: %s, callid: %s", toUser, ftag, callid);

                // When WebSocket messaging is off, type 0 does nothing at all: no local teardown
                // and no server request.
                if (SIPProvider.getConfig().isWebSocketIMEnabled()) {
                    int sampleRate = AppDefaults.sampleRate;
                    // Local teardown and the server request sit in separate try blocks, so an
                    // exception while stopping local media is printed and the stop request is
                    // still sent.
                    try {
                        Timber.e("stopLocalRecorder");
                        CallParameters cp = AppCallbackHolder.instance.findEntry(callid);
                        // With no active entry for the call id there is no local media to stop,
                        // but the server request below is still sent.
                        if (cp != null) {
                            MediaInfo mI = cp.mediaInfo;
                            if (mI.iMediaDataRecv != null) {
                                mI.iMediaDataRecv.pauseReceiving();
                                mI.iMediaDataRecv.stopReceiving();
                            }
                            if (mI.iMediaDataSend != null) {
                                mI.iMediaDataSend.pauseSending();
                                mI.iMediaDataSend.stopSending();
                            }
                            MediaDataPlayer mediaPlayer = MediaDataPlayer.getInstance(DialerService.sipProvider);
                            // Sets the player's paused flag only if it is not already set; no
                            // other method on the player is called here.
                            if (!mediaPlayer.paused) {
                                mediaPlayer.paused = true;
                                Timber.w("pause player called");
                            }
                            DialerService.stopLocalRtpForCall(callid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        WSStopCallMediaRequest wsStopCallMediaReq = new WSStopCallMediaRequest();

                        wsStopCallMediaReq.setToUser(toUser);
                        wsStopCallMediaReq.setFromTag(ftag);
                        wsStopCallMediaReq.setCallId(callid);
                        Executor.ex(
                                new TaskRunner(wsStopCallMediaReq, 13)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                String callid = bundle.getString("stop_local_rtp_for_call");
                DialerService.stopLocalRtpForCall(bundle.getString("callid"));
                break;
            }
        }
    }
}
