/*
 * Handles the server side of an M-Pesa payment on its own thread. It reads length-prefixed
 * packets, parses their attributes into the fields, and replies according to the message type.
 * Type 3083 is answered with the phone number, the digest, the nonce and the merchant credentials.
 * Type 0x20A triggers a status request. Type 0x20B ends with success when the status id is "1";
 * otherwise it waits 25 seconds and asks again. The loop stops when finished is set or a read
 * fails, and then closes both streams.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa;

import app.privacy.PrivacyUtils;
import app.privacy2.AppUtils;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.logger.Timber;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

public class MpesaListener implements Runnable {
    public AccountCallbackHandler activity;
    /**
     * Static, so every instance shares them; MpesaConnectTask sets them before the thread starts.
     */
    public static String merchantId;
    public static String merchantKey;
    public String nonce;
    public String statusId;
    public String transactionId;
    public String response;
    public int statusRequestCount;
    /**
     * 1024-byte buffers set by the task: readBuffer receives each incoming packet, and writeBuffer
     * is reused for every outgoing packet.
     */
    public byte[] readBuffer;
    public byte[] writeBuffer;
    public DataInputStream input;
    public DataOutputStream output;
    public String pin;
    public String phoneNumber;
    /**
     * Set when status requests run out or a payment succeeds; run checks it before each read, so
     * the loop ends after the packet that set it.
     */
    private volatile boolean finished;

    public void mpesaStatusRequest() {
        DataOutputStream dataOutputStream=output;
        statusRequestCount++;
        // Example: calls one to three each send a request; the fourth call raises the count to 4,
        // sets finished and reports failure instead.
        if (statusRequestCount > 3) {
            Timber.d("Mpesa Listener Asked for status more than 3 times");
            finished = true;
            activity.showMessage("Asked for status more than 3 times. Please Try Later.", false);
        }
        else{
            Timber.d("Mpesa Listener Transaction ID : " + transactionId);
            Timber.d("Mpesa Listener Nonce : " + nonce);
            Timber.d("Mpesa Listener Status response : " + response);

            byte[] payload = writeBuffer;

            // The status request holds the phone number, a digest over the current nonce, the
            // nonce itself and the transaction id.
            PrivacyUtils.writeShortHeader(0x10B, payload);
            int packetLength = PrivacyUtils.writeStringAttribute(0x600, phoneNumber, payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x607, AppUtils.md5Hex(phoneNumber, pin, nonce), payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x608, nonce, payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x321, transactionId, payload);
            try {
                dataOutputStream.write(payload, 0, packetLength);
                dataOutputStream.flush();
            }
            catch (Exception e) {
                Timber.e(e);
                activity.showMessage("PAYMENT_RESPONSE Unexpected Error Occurred. Please Try Later.", false);

            }
        }
    }

    private void onDataReceived(byte[] data) {

        int messageType;
        int attType, dataLen, attLen;

        // Packet layout: a short message type at offset 0 and a short total length at offset 2,
        // followed by attributes, each a short type, a short length and that many bytes.
        messageType = PrivacyUtils.readShort(0, data);

        //read total length of this packet
        dataLen = PrivacyUtils.readShort(2, data);
        Timber.d("Mpesa Listener Received data : ");
        Timber.d("Mpesa Listener %s", new String(data));
        Timber.d("Mpesa Listener Message Type : " + messageType + " Length : " + dataLen);

        // Caps the declared length at the number of bytes actually held, so parsing cannot read
        // past the array.
        if (dataLen > data.length) {
            dataLen = data.length;
        }

        int idx = 4;
        // Example: with dataLen 12 and one 4-byte attribute, the type is read at 4, the length at
        // 6 and the data from 8 to 12; the loop then stops because 16 > 12.
        while (idx + 4 <= dataLen) {
            attType = PrivacyUtils.readShort(idx, data);
            idx += 2;
            attLen = PrivacyUtils.readShort(idx, data);

            idx += 2;

            // A negative length, or one that runs past dataLen, ends parsing; attributes read
            // before it are kept.
            if (attLen < 0 || attLen > dataLen - idx) {
                Timber.d("Mpesa Listener attribute length out of range : " + attLen);
                break;
            }

            String attributeData = new String(data,idx,attLen);
            idx+=attLen;
            // Types are in decimal here: 801 and 1544 are the 0x321 and 0x608 codes written for
            // the transaction id and the nonce. Unknown types are skipped.
            switch (attType) {
                case 791: {
                    statusId = attributeData;
                    Timber.d("Mpesa Listener Status ID : " + statusId);
                    break;
                }

                case 801: {
                    transactionId = attributeData;
                    Timber.d("Mpesa ListenerTransaction ID : " + transactionId);
                    break;
                }

                case 1544: {
                    nonce = attributeData;
                    Timber.d("Mpesa ListenerNonce : " + nonce);
                    break;
                }

                case 1564: {
                    response = attributeData;
                    Timber.d("Mpesa ListenerResponse : " + response);
                    break;
                }
            }//switch
        } // while idx<datalen

        // Replies are built after all attributes are parsed, so they use the values from this same
        // packet.
        if (messageType == 3083) { //0xC0B

            DataOutputStream dataOutputStream = output;
            Timber.d("Mpesa ListenerReceived nonce from server : " + nonce);

            byte[] payload = writeBuffer;
            String merchantIdlocal = merchantId, merchantKeyLocal = merchantKey;

            int packetLength;
            PrivacyUtils.writeShortHeader(0xF01, payload);//0xF01 means nonce response
            packetLength = PrivacyUtils.writeStringAttribute(0x600, phoneNumber, payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x607, AppUtils.md5Hex(phoneNumber, pin, nonce), payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x608, nonce, payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x307, merchantKeyLocal, payload);
            packetLength = PrivacyUtils.writeStringAttribute(0x609, merchantIdlocal, payload);

            packetLength = PrivacyUtils.writeStringAttribute(0x323, "abc", payload);
            try {
                dataOutputStream.write(payload, 0, packetLength);
                dataOutputStream.flush();
            } catch (Exception e) {
                Timber.e(e, "Mpesa Listener%s", e.toString());
                activity.showMessage("NONCE_RESPONSE Unexpected Error Occurred. Please Try Later.", false);
            }

        } else if (messageType == 0x20A) {
            mpesaStatusRequest();
        } else if (messageType == 0x20B) {

            Timber.d("Mpesa Listener  Status ID  : %s", statusId);
            Timber.d("Mpesa Listener  Payment response : %s", response);
            Timber.d("transactionID %s", transactionId);
            // Only "1" counts as success; any other status sleeps on this reading thread and then
            // calls mpesaStatusRequest, whose counter limits the retries.
            if (statusId.equals("1")) {
                finished = true;
                activity.showMessage("Payment via MPESA successful.", true);
                Timber.d("Mpesa Listener PayWithCardSuccess");
            } else {
                try {
                    //sleep for paying with card 25 sec
                    Thread.sleep(25000);
                    mpesaStatusRequest();
                } catch (Exception e) {
                    Timber.e(e, "Mpesa");
                }
            }

        }

    }



    @Override
    public void run() {


        byte[] scratchBuffer = readBuffer;
        DataInputStream dataInputStream = input;



        Timber.d("Mpesa Listener ResponseListenerforCardPay started Mpesa");

        while (!finished) {
            try {

                // Reads the fixed 4-byte header first to get the packet size from offset 2, then
                // reads the remaining size - 4 bytes into the same buffer.
                dataInputStream.readFully(scratchBuffer, 0, 4);
                int packetSize = PrivacyUtils.readShort(2, scratchBuffer);
                // A size under 4 or larger than the 1024-byte buffer makes readFully throw; the
                // catch treats that like a failed read and ends the loop.
                dataInputStream.readFully(scratchBuffer, 4, packetSize - 4);
                // The copy is exactly packetSize long, so the array onDataReceived gets has a
                // length equal to the declared total.
                onDataReceived(Arrays.copyOf(scratchBuffer, packetSize));

            } catch (Exception e) {
                Timber.e(e , "Mpesa");
                activity.showMessage("RUN Unexpected Error Occurred. Please Try Later." , false);
                break;
            }

        }
        // Closing the streams also closes the socket opened by MpesaConnectTask; each close is
        // tried on its own, so one failure does not skip the other.
        try {
            output.close();
        } catch (Exception e) {
            Timber.e(e, "Mpesa");
        }
        try {
            dataInputStream.close();
        } catch (Exception e) {
            Timber.e(e, "Mpesa");
        }
    }//run
}//class
