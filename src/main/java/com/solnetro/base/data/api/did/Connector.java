/*
 * Keeps one TCP connection to a top-up server and turns the framed messages it receives into
 * stored response objects and local broadcasts. getInstance creates the shared Connector and a
 * ProgressDialog on first use. createConnection opens a socket to the address last given to
 * setCredential and starts a ReadThread. That thread reads one frame at a time with read and
 * passes it to responseReceived. responseReceived answers the login challenge, stores each parsed
 * response in a public field and broadcasts an action naming what arrived. A finished top-up, an
 * unknown message type or a read error logs out and closes the socket, which ends the thread.
 */
package com.solnetro.base.data.api.did;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import app.util2.StackDumper;

import com.solnetro.base.data.api.topup.AmountListResponse;
import com.solnetro.base.data.api.topup.AmountResponse;
import com.solnetro.base.data.api.topup.CMessage;
import com.solnetro.base.data.api.topup.CountryListResponse;
import com.solnetro.base.data.api.topup.DialerTopUpResponse;
import com.solnetro.base.data.api.topup.OperatorListResponse;
import com.solnetro.base.data.api.topup.TopUpEngine;
import com.elvalio.logger.Timber;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class Connector {
    public static boolean FLAG = true;
    /**
     * Set to true by setCredential and never cleared in this class.
     */
    public static boolean IS_AVAILABLE = false;
    public static final int MAX_RESPONSE_SIZE = 8192;
    private static Connector connector = null; // Singleton instance of this class

    private String Tag = Connector.class.getSimpleName();

    private Socket mtuSocket = null;

    private Context context = null;

    /**
     * Built from the first context passed to getInstance and kept for the singleton's lifetime.
     * Later getInstance calls replace context but not this dialog.
     */
    public static ProgressDialog dialog = null;

    public CountryListResponse countryListResponse = null;
    public OperatorListResponse operatorListResponse = null;
    public AmountResponse amountResponse = null;
    public DialerTopUpResponse dialerTopupResponse = null;
    /**
     * Starts as the server's login challenge text and is later replaced by the password in a
     * country-list response. Every logout hash is md5_1 of this value, then userID, then password.
     */
    public String loginChallengePassword = null;
    public ArrayList<DialerTopUpResponse> topupStatusResponse = null;
    public AmountListResponse amountListResponse = null;
    public String mobileNo = null;
    public static String userID = "";
    public static String password = "";
    /**
     * Loop flag for ReadThread. closeConnection, stopReadResponse and the unknown-type branch
     * clear it, so the thread exits after the frame it is handling.
     */
    private boolean readResponse = true;

    ReadThread readThread = null;

    private Connector() {
    }

    /**
     * Blocks in read until a whole frame arrives, then dispatches it on this same thread, so
     * broadcasts and dialog calls in responseReceived run here. Any exception from reading or
     * dispatch ends the loop. Reading stops, a logout is sent if the socket still works, and the
     * socket is closed.
     */
    public class ReadThread extends Thread {
        @Override
        public void run() {
            while (readResponse && isConnected()) {
                try {
                    Timber.d("waiting");
                    // Reads through the static singleton, which is the same object as
                    // Connector.this because getInstance is the only place a Connector is created.
                    responseReceived(Connector.getConnector().read());
                }catch (Exception e1){
                    Timber.w(e1);
                    stopReadResponse(Connector.this);

                    if(isConnected())
                        TopUpEngine.sendLogoutRequest(getMtuSocket(Connector.this), userID, TopUpEngine.md5_1(loginChallengePassword + userID + password));

                    closeConnection();
                    break;
                }
            }
        }
    }

    public static Socket getMtuSocket(Connector connector) {
        return connector.mtuSocket;
    }

    public static boolean isReadResponse(Connector connector) {
        return connector.readResponse;
    }

    public static void stopReadResponse(Connector connector) {
        connector.readResponse = false;
    }

    public static Connector getConnector() {
        return connector;
    }

    /**
     * Each call stores the passed context, so broadcasts go through the application context of the
     * most recent caller.
     */
    public static Connector getInstance(Context context) {
        if (connector == null) {

            connector = new Connector();
            dialog = new ProgressDialog(context);
        }
        connector.context = context;
        return connector;
    }

    public static void setCredential(String myID, String myPass, String ip, int port) {
        userID = myID;
        password = myPass;
        serverIP = ip;
        serverPort = port;
        IS_AVAILABLE = true;
    }

    /**
     * Returns early when there is no open socket, so a second call does nothing. Closing the
     * socket makes a read blocked in ReadThread throw, which sends that thread through its catch.
     * There isConnected is already false, so no logout is sent and this method returns early.
     */
    public void closeConnection() {
        if (mtuSocket == null || mtuSocket.isClosed()) {
            Timber.w("Connection already closed.. Nothing to do..");
            return;
        }

        Timber.i("Clossing Connection " + serverIP + " on " + serverPort + "...");

        try {
            readResponse = false;
            readThread.interrupt();
            mtuSocket.close();
            mtuSocket = null;
            Timber.v("Connection Closed");
        } catch (Exception e) {
            Timber.e("Connection not Closed");
            Timber.w(e);
        }
    }

    /**
     * Returns early when already connected, so only one socket and one read thread exist per open
     * connection. new Socket blocks until connected. An IOException is only logged, which leaves
     * mtuSocket unchanged and starts no thread.
     */
    public void createConnection() {

        try {

            if (isConnected()){
                Timber.w("Already connected.. Doing nothing..");
                return;
            }

            Timber.i("Connecting to " + serverIP + " on " + serverPort + "...");
            mtuSocket = new Socket(serverIP, serverPort);

            readResponse = true;
            readThread = new ReadThread();
            readThread.start();

            Timber.v("Connected");
        } catch (IOException e) {
            Timber.e("Not Connected");
            Timber.w(e);
        }
    }

    public Socket getSocket() {
        return mtuSocket;
    }

    /**
     * Empty host and port 0 until setCredential supplies real values.
     */
    private static String serverIP = "";
    private static int serverPort = 0;

    /**
     * These getters dereference responses set by responseReceived. Before the matching message
     * arrives, or after resetAllData, they throw NullPointerException.
     */
    public String getStatusID(){
        return dialerTopupResponse.getStatusID();
    }

    public String getStatusMessage() {
        return dialerTopupResponse.getStatusMessage();
    }

    public String getTopupAmount() {
        return amountResponse.getTopUpAmount();
    }

    public String getTopupId() {
        return dialerTopupResponse.getTopUpID();
    }

    public boolean isConnected() {
        if (connector == null || mtuSocket == null || mtuSocket.isConnected() == false || mtuSocket.isClosed() == true
                || mtuSocket.isInputShutdown() || mtuSocket.isOutputShutdown())
            return false;
        else
            return true;
    }

    /**
     * Each frame is a 2-byte type, a 2-byte length, then that many data bytes. The returned array
     * keeps the 4 header bytes in front, so a length of 10 gives a 14-byte buffer with its data
     * starting at index 4.
     */
    public byte[] read() throws Exception {
        byte[] type = new byte[2];
        new DataInputStream(mtuSocket.getInputStream()).readFully(type, 0, 2);
        Timber.d("ReadData: Type : %s", CMessage.twoBytesToInt(type, 0));

        byte[] typeData = new byte[2];
        new DataInputStream(mtuSocket.getInputStream()).readFully(typeData, 0, 2);
        int dataLength = CMessage.twoBytesToInt(typeData, 0);

        byte[] byteSmsData = new byte[dataLength];

        int numOfBytesToRead = dataLength;
        int numOfBytesRead = 0;

        // A single socket read may return fewer bytes than asked, so this loops until dataLength
        // bytes are in. An end of stream throws EOFException, as readFully does for the header.
        while (numOfBytesRead < dataLength) {
            int count = mtuSocket.getInputStream().read(byteSmsData, numOfBytesRead, numOfBytesToRead - numOfBytesRead);
            if (count < 0)
                throw new EOFException();
            numOfBytesRead += count;
        }

        byte[] buffer = new byte[4 + dataLength];
        System.arraycopy(type, 0, buffer, 0, 2);
        System.arraycopy(typeData, 0, buffer, 2, 2);
        System.arraycopy(byteSmsData, 0, buffer, 4, dataLength);

        Timber.d("ReadData: Returning : %s", new String(buffer));
        return buffer;
    }

    /**
     * Clears only the four top-up lookup responses; the status list, amount list and stored
     * challenge are kept.
     */
    public void resetAllData() {
        countryListResponse = null;
        operatorListResponse = null;
        amountResponse = null;
        dialerTopupResponse = null;
    }

    public void responseReceived(byte[] bytes) {
        int messageType = CMessage.getMessageType(bytes);
        Intent intent = new Intent();
        Timber.i("Message Type: %s", Integer.toHexString(messageType));
        switch (messageType) {
            // login challenge: answer with md5 of challenge, user id and password
            case TopUpEngine.LOGIN_CHALLENGE:
                // Stored so that later logout hashes can use it.
                loginChallengePassword = TopUpEngine.processLoginChallengeRequest(bytes);
                Timber.d("Login challenge password received");
                String encodedPassword = TopUpEngine.md5_1(loginChallengePassword + userID + password);
                TopUpEngine.sendLoginChallengeResponse(getMtuSocket(Connector.this), encodedPassword);
                break;
            case TopUpEngine.COUNTRY_LIST_RESPONSE:
                countryListResponse = TopUpEngine.processTopupCountryListResponse(bytes);
                // Replaces the stored challenge with the password carried in the country list, so
                // logouts from here on hash that value instead.
                loginChallengePassword = countryListResponse.getPassword();

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST");

                // The intent has only an action and no extras, so the parsed data is reachable
                // only through this Connector's public fields.
                context.getApplicationContext().sendBroadcast(intent);
                break;

            case TopUpEngine.OPERATOR_LIST_RESPONSE:
                operatorListResponse = TopUpEngine.processTopupOperatorListResponse(bytes);

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST");

                context.getApplicationContext().sendBroadcast(intent);
                break;

            case TopUpEngine.AMOUNT_RESPONSE:
                amountResponse = TopUpEngine.processTopUpAmountResponse(bytes);

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT");

                context.getApplicationContext().sendBroadcast(intent);

                break;

            case TopUpEngine.DIALER_TOPUP_RESPONSE:
                dialerTopupResponse = TopUpEngine.processDialerTopupResponse(bytes);

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP");

                context.getApplicationContext().sendBroadcast(intent);

                // have to disconnect server
                if(isConnected())
                    TopUpEngine.sendLogoutRequest(getMtuSocket(Connector.this), userID, TopUpEngine.md5_1(loginChallengePassword + userID + password));
                // Ends the session after a top-up reply, so a further request needs
                // createConnection again. closeConnection also clears readResponse, so the read
                // loop stops once this returns.
                closeConnection();
                break;

            case TopUpEngine.CHECK_STATUS_RESPONSE:
                topupStatusResponse = TopUpEngine.processCheckTopupStatusResponse(bytes);

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS");
                context.getApplicationContext().sendBroadcast(intent);
                break;

            case TopUpEngine.AMOUNT_LIST_RESPONSE:
                // Dismisses the shared dialog before parsing. If parsing throws, the read loop's
                // catch closes the connection and no broadcast goes out.
                dialog.dismiss();
                amountListResponse = TopUpEngine.processAmountListResponse(bytes);

                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT_LIST");
                context.getApplicationContext().sendBroadcast(intent);
                Timber.i("Broadcasting amount list");
                break;

            // login failed
            case TopUpEngine.LOGIN_FAILED:
                dialog.dismiss();
                Timber.i("Login Failed");
                StackDumper.dumpStackTrace();
                intent.setAction("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED");

                context.getApplicationContext().sendBroadcast(intent);
                Timber.i("Login Failed broadcast Message Sent");
                break;
            default:
                Timber.w("TopUpEngine default response : %s", Integer.toHexString(messageType));

                // An unexpected type ends the session: reading stops, a logout goes out if the
                // socket is open, the socket closes, and a failure action is broadcast before the
                // dialog is dismissed.
                readResponse = false;
                if(isConnected())
                    TopUpEngine.sendLogoutRequest(getMtuSocket(Connector.this), userID, TopUpEngine.md5_1(loginChallengePassword + userID + password));
                closeConnection();
                intent.setAction("com.elvalio.itelmobiledialer.topup.TOP_UP_REQUEST_FAILED");
                context.getApplicationContext().sendBroadcast(intent);
                dialog.dismiss();
        }
    }
}
