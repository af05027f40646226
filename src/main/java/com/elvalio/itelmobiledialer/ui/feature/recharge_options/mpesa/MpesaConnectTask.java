/*
 * Opens the M-Pesa server socket on a background thread and sends the first request packet, built
 * in the caller's payload buffer. It then hands the open streams to a new MpesaListener thread
 * that carries on the exchange and later closes them. A failure before that thread starts is the
 * only outcome reported, by onPostExecute on the UI thread.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa;

import android.app.Activity;
import android.os.AsyncTask;

import app.privacy.PrivacyUtils;
import app.privacy2.AppUtils;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.logger.Timber;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class MpesaConnectTask extends AsyncTask<Void, Void, String> {
    public final AccountCallbackHandler activity;
    public final String accountId;
    public final String accountSecret;
    public final String msisdn;
    public final String pin;
    /**
     * Caller-owned buffer that the first packet is written into; the listener uses its own
     * 1024-byte buffers.
     */
    public final byte[] payload;

    public MpesaConnectTask(AccountCallbackHandler activity, Activity activity1, String accountId, String accountSecret, String msisdn, String pin, byte[] payload) {
        this.activity = activity;
        this.accountId = accountId;
        this.accountSecret = accountSecret;
        this.msisdn = msisdn;
        this.pin = pin;
        this.payload = payload;

    }

    @Override
    protected String doInBackground(Void... params) {

        Socket socket = null;
        try {
            Timber.d("doInBackground ++");

            // the M-Pesa server: the settings app.mpesa.host and app.mpesa.port, this machine's payment stand-in by default
            socket = new Socket(System.getProperty("app.mpesa.host", "127.0.0.1"), Integer.getInteger("app.mpesa.port", 8091));

            Timber.d("getRemoteSocketAddress: " + socket.getRemoteSocketAddress());

            OutputStream outputstream = socket.getOutputStream();
            InputStream inputstream = socket.getInputStream();

            DataInputStream dataInputStream = new DataInputStream(inputstream);
            DataOutputStream dataOutputStream = new DataOutputStream(outputstream);

            // Every field is set before thread.start(), which makes these writes visible to the
            // listener thread.
            MpesaListener mpesaListener = new MpesaListener();
            mpesaListener.nonce = null;
            mpesaListener.statusId = "0";
            mpesaListener.transactionId = null;
            mpesaListener.response = null;
            mpesaListener.statusRequestCount = 0	;

            mpesaListener.input = dataInputStream;
            mpesaListener.output = dataOutputStream;

            mpesaListener.readBuffer = new byte[1024];
            mpesaListener.writeBuffer = new byte[1024];

            // These two are static, so all MpesaListener instances share them and each new task
            // overwrites them.
            MpesaListener.merchantId = accountId;
            MpesaListener.merchantKey = accountSecret;
            mpesaListener.phoneNumber = msisdn;
            mpesaListener.pin = pin;
            mpesaListener.activity = activity;

            // initial request to the server

            PrivacyUtils.writeShortHeader(0xC0A,payload);
            int packetLength = PrivacyUtils.writeStringAttribute(0x600, msisdn, payload);
            // No server nonce exists yet, so the digest is taken over the literal "nonce"; later
            // packets use the nonce the server sends. The length returned by the last attribute
            // call is the number of bytes sent.
            packetLength = PrivacyUtils.writeStringAttribute(0x607, AppUtils.md5Hex(msisdn, pin, "nonce"), payload);


            dataOutputStream.write(payload,0,packetLength);
            dataOutputStream.flush();

            Timber.d("inputHandlerWillBeStartedInCard");
            // From here on, the listener thread owns the streams and closes them, and with them
            // the socket, when its loop ends.
            Thread thread = new Thread(mpesaListener);//starting mpesa listener thread;
            thread.start();


        }
        catch (Exception e) {
            Timber.e("doInBackground exception: " + e);
            // Only failures before the thread starts reach this point, so the socket is closed
            // here because no listener will close it.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeException) {
                    Timber.e("socket close exception: " + closeException);
                }
            }
            return "NetworkError";
        }

        return "networkOK";
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        Timber.d("onPostExecute: %s", result);

        // Only "NetworkError" shows a message; on "networkOK" the listener reports the outcome
        // itself.
        if(result.equals("NetworkError")){
            activity.showMessage("Network Error found. Please Try Later." , false);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Timber.d("onPreExecute --");
    }

}
