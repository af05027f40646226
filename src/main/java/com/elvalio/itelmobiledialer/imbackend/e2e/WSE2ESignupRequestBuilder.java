/*
 * Produces the key material for first-time E2E signup. generateSignupRequest runs a fixed chain: a
 * new identity key pair, then a registration id, then a signed pre-key signed with that pair, then
 * a batch of one-time pre-keys. Each step saves its keys locally and writes its public part into
 * the shared static WSE2ESignupRequest. The signed pre-key step reads the identity pair from a
 * static field set by the first step, so the steps must run in this order.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.data.Constants;
import com.elvalio.itelmobiledialer.imbackend.database.entities.LocalUserData;
import com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey;
import com.elvalio.itelmobiledialer.imbackend.database.repo.LocalUserDataRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.OneTimePreKeyRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SignedPreKeyRepo;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.KeyHandler;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.KeyHelper;
import com.elvalio.itelmobiledialer.imbackend.wsdto.OTPKey;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupRequest;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

public class WSE2ESignupRequestBuilder{

    /**
     * Set by generateAndStoreIdentityKey and read by generateAndStoreSignedPreKey within the same
     * chain.
     */
    private static IdentityKeyPair identityKeyPair;
    private static int signedPreKeyId;
    private static SignedPreKeyRecord signedPreKey;

    /**
     * Created once and never replaced, so each run overwrites the fields of the same object and
     * the caller receives that shared instance.
     */
    static WSE2ESignupRequest reqBuilder = new WSE2ESignupRequest();


    /**
     * Public entry into the chain; calling it runs every later step too.
     */
    public static void generateAndStoreIdentityKey(){
        String data;
        identityKeyPair = KeyHelper.generateIdentityKeyPair();
        IdentityKey publicKey = identityKeyPair.getPublicKey();
        ECPrivateKey privateKey = identityKeyPair.getPrivateKey();

        // The full pair, the public key and the private key are each Base64-encoded without line
        // breaks and stored under separate keys; only the public key enters the request.
        data = Base64.encodeToString(identityKeyPair.serialize(), Base64.NO_WRAP);
        String publicKeySer = Base64.encodeToString(publicKey.serialize(), Base64.NO_WRAP);
        Timber.i( "e2eSignal public %s",publicKeySer );
        String privateKeySer = Base64.encodeToString(privateKey.serialize(), Base64.NO_WRAP);

        LocalUserData localUserData = new LocalUserData();
        localUserData.key = "localIdentityKeyPair";
        localUserData.value = data;
        LocalUserDataRepo.get().insertLocalUserData(localUserData);


        LocalUserData localUserData2 = new LocalUserData();
        localUserData2.key = "localIdentityPublicKey";
        localUserData2.value = publicKeySer;
        LocalUserDataRepo.get().insertLocalUserData(localUserData2);

        LocalUserData localUserData3 = new LocalUserData();
        localUserData3.key = "localIdentityPrivateKey";
        localUserData3.value = privateKeySer;
        LocalUserDataRepo.get().insertLocalUserData(localUserData3);

        reqBuilder.setIdentityKey(publicKeySer);

        generateAndStoreRegistrationID();
    }

    private static void generateAndStoreRegistrationID() {
        String registrationID;
        // The number is stored as a decimal string and sent as that same string.
        int registrationId = KeyHelper.generateRegistrationId(false);

        LocalUserData localUserData = new LocalUserData();
        localUserData.key = "localRegistrationId";
        localUserData.value = registrationId + "";
        LocalUserDataRepo.get().insertLocalUserData(localUserData);

        registrationID = "" + registrationId;
        reqBuilder.setRegId(registrationID);



        generateAndStoreSignedPreKey();

    }

    /**
     * Ids continue from stored signed pre-keys rather than restarting: an empty table gives 1, and
     * a last id of 7 gives 8.
     */
    private static void generateAndStoreSignedPreKey() {
        Integer lastSignedPreKeyId = SignedPreKeyRepo.get().getLastSignedPreKeyId();
        Timber.i("Last signedPreKeyID %s", lastSignedPreKeyId);
        if(lastSignedPreKeyId == null) {
            signedPreKeyId = 1;
        }else {
            signedPreKeyId = lastSignedPreKeyId + 1;
        }

        try {
            // Signs with the in-memory pair from the first step, not a copy reloaded from storage.
            signedPreKey = KeyHelper.generateSignedPreKey(identityKeyPair, signedPreKeyId);


            ECPublicKey signedprekey = signedPreKey.getKeyPair().getPublicKey();
            String preKeyPublicSerialized = Base64.encodeToString(signedprekey.serialize(), Base64.NO_WRAP);
            // Only the public key is sent; the full record with its private key is what gets
            // saved.
            String preKeySerialized = Base64.encodeToString(signedPreKey.serialize(), Base64.NO_WRAP);



            SignedPreKey s = new SignedPreKey();
            s.signedPreKeyId = signedPreKeyId;
            s.record = preKeySerialized;
            s.signed_preKey_public_key = preKeyPublicSerialized;

            SignedPreKeyRepo.get().insertSignedPreKey(s);


            Timber.i("Current signedPreKeyID %s", signedPreKeyId);

            String signature = Base64.encodeToString(signedPreKey.getSignature(), Base64.NO_WRAP);
            LocalUserData signatureKey = new LocalUserData();
            signatureKey.key = "localSignatureKey";
            signatureKey.value = signature;

            // The key id travels packed in the same string as the public key.
            String serialized = KeyHandler.serializeSignedPreKey(signedprekey.serialize(), ""+signedPreKeyId);
            reqBuilder.setSignedPreKey(serialized);
            reqBuilder.setSignature(signature);
        // One-time key generation sits inside this try, so its failures are wrapped too.
        generateOtpKeys(Constants.optKeyCount);
        } catch (Exception e) {
            Timber.e(e);
            // Wrapped as unchecked so it passes up through the chain to generateSignupRequest; by
            // then the identity keys and registration id are already stored.
            throw new RuntimeException(e);
        }

    }

    /**
     * Numbering continues from the stored running total, so signup keys do not reuse ids of keys
     * made earlier. A total of 40 with 10 requested yields ids 41 to 50 and a new total of 50.
     */
    private static void generateOtpKeys(int numberOfKeys) {


        List<OneTimePreKey> oneTimePreKeysList = new ArrayList<>();
        List<OTPKey>otpKeysList = new ArrayList<>();

        Integer totalOtpkCount = LocalUserDataRepo.get().getCurrentlyGeneratedTotalOtpkCount();
        Timber.i("totalOtpKey: %s", totalOtpkCount);
        int currentOtpkCount;
        if(totalOtpkCount == null) {
            currentOtpkCount = 0;
        }else {
            currentOtpkCount = totalOtpkCount;
        }

        final List<PreKeyRecord> records = KeyHelper.generatePreKeys(currentOtpkCount + 1, numberOfKeys);


        // Advanced before saving, so a failure later in the loop does not lead to reused ids.
        LocalUserDataRepo.get().setCurrentlyGeneratedOtpkCount(currentOtpkCount + numberOfKeys);

            for (PreKeyRecord pair : records) {
                OneTimePreKey key = new OneTimePreKey();
                key.preKeyID = pair.getId();
                try {
                    key.publicKey = Base64.encodeToString(pair.getKeyPair().getPublicKey().serialize(), Base64.NO_WRAP);
                } catch (InvalidKeyException e) {
                    Timber.e(e);
                }
                // Stores the full record, private key included, alongside the public key.
                key.record = Base64.encodeToString(pair.serialize(), Base64.NO_WRAP);//which is used for decryption
                oneTimePreKeysList.add(key);
                OTPKey otp = new OTPKey();

                String serialized = null;
                try {
                    serialized = KeyHandler.serializeOneTimePreKey(pair.getKeyPair().getPublicKey().serialize(),""+pair.getId());
                } catch (InvalidKeyException e) {
                    Timber.e(e);
                }
                otp.setOneTimePreKey(serialized);
                otpKeysList.add(otp);
            }
            OneTimePreKeyRepo.insertAll(oneTimePreKeysList);
            reqBuilder.setOtpKeys(otpKeysList);
    }


    /**
     * Returns null if a step failed, so no incomplete or stale request is sent.
     */
    public static WSE2ESignupRequest generateSignupRequest() {

        // Catches the RuntimeException raised by any step of the chain.
        try {
            generateAndStoreIdentityKey();
        }catch(Exception e) {
            Timber.e(e);
            Timber.i("SignalE2E %s", e.getMessage());
            return null;
        }

        return reqBuilder;
    }



}
