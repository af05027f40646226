/*
 * Replenishes this device's published keys. generateOTPSaveRequest starts a fresh OTPKeyRequest,
 * then generateAndStoreSignedPreKey reloads the stored identity key pair and creates and saves the
 * next signed pre-key. It writes that key's serialized public key and signature into the request
 * and calls generateOtpKeys, which creates a batch of one-time pre-keys, saves them and attaches
 * their public halves. Every field is static, so each call overwrites what the previous call left.
 * Any failure along the chain makes the whole call return null.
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
import com.elvalio.itelmobiledialer.imbackend.wsdto.OTPKeyRequest;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

public class WSE2EPreKeyUpdater {

    /**
     * Overwritten on every run and read only within the same call chain.
     */
    private static IdentityKeyPair identityKeyPair;
    private static int signedPreKeyId;
    private static SignedPreKeyRecord signedPreKey;

    /**
     * Static, and replaced with a new object at the start of each call to generateOTPSaveRequest.
     */
    static OTPKeyRequest reqBuilder = new OTPKeyRequest();

    /**
     * Ids continue from the highest stored one: no rows gives 1, and a last id of 4 gives 5.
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
            // The identity pair must already be stored. A missing or unparsable value throws, is
            // wrapped at the end of this method, and makes generateOTPSaveRequest return null.
            identityKeyPair = new IdentityKeyPair(Base64.decode(LocalUserDataRepo.get().getIdentityKeyPair(), Base64.NO_WRAP));
            signedPreKey = KeyHelper.generateSignedPreKey(identityKeyPair, signedPreKeyId);


            ECPublicKey signedprekey = signedPreKey.getKeyPair().getPublicKey();
            String preKeyPublicSerialized = Base64.encodeToString(signedprekey.serialize(), Base64.NO_WRAP);
            // The public key alone goes to the server, while the full record, which includes the
            // private key, is kept locally.
            String preKeySerialized = Base64.encodeToString(signedPreKey.serialize(), Base64.NO_WRAP);



            SignedPreKey s = new SignedPreKey();
            s.signedPreKeyId = signedPreKeyId;
            s.record = preKeySerialized;
            s.signed_preKey_public_key = preKeyPublicSerialized;

            // The row is saved before the one-time keys are made, so it remains even if that later
            // step fails.
            SignedPreKeyRepo.get().insertSignedPreKey(s);


            Timber.i("Current signedPreKeyID %s", signedPreKeyId);

            String signature = Base64.encodeToString(signedPreKey.getSignature(), Base64.NO_WRAP);
            LocalUserData signatureKey = new LocalUserData();
            signatureKey.key = "localSignatureKey";
            signatureKey.value = signature;
            // The id is packed into the same string as the public key bytes.
            String serialized = KeyHandler.serializeSignedPreKey(signedprekey.serialize(), ""+signedPreKeyId);
            reqBuilder.setSignedPreKey(serialized);
            reqBuilder.setSignature(signature);
            generateOtpKeys(Constants.optKeyCount);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }

}


    public static OTPKeyRequest generateOTPSaveRequest() {
        reqBuilder = new OTPKeyRequest();
        try {
            // Each call fills a new request. If generation stops early, null is returned.
            generateAndStoreSignedPreKey();
        }catch(Exception e) {
            Timber.e(e);
            Timber.i("SignalE2E %s", e.getMessage());
            return null;
        }

        return reqBuilder;
    }



    /**
     * Ids follow the stored running total, and no stored total counts as 0. With a total of 100
     * and 20 keys requested, ids 101 to 120 are made and the total becomes 120.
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


        // The total is advanced before the keys are saved, so ids are not handed out twice even if
        // saving fails.
        LocalUserDataRepo.get().setCurrentlyGeneratedOtpkCount(currentOtpkCount + numberOfKeys);

        for (PreKeyRecord pair : records) {
            OneTimePreKey key = new OneTimePreKey();
            key.preKeyID = pair.getId();
            // If serializing the public key throws, that is only logged, and the row is still
            // added without a public key.
            try {
                key.publicKey = Base64.encodeToString(pair.getKeyPair().getPublicKey().serialize(), Base64.NO_WRAP);
            } catch (InvalidKeyException e) {
                Timber.e(e);
            }
            key.record = Base64.encodeToString(pair.serialize(), Base64.NO_WRAP);//which is used for decryption
            oneTimePreKeysList.add(key);
            OTPKey otp = new OTPKey();
            String serialized = null;
            try {
                serialized = KeyHandler.serializeOneTimePreKey(pair.getKeyPair().getPublicKey().serialize(),"" + pair.getId());
            } catch (InvalidKeyException e) {
                Timber.e(e);
            }
            otp.setOneTimePreKey(serialized);
            otpKeysList.add(otp);
        }
        OneTimePreKeyRepo.insertAll(oneTimePreKeysList);
        reqBuilder.setOtpKeys(otpKeysList);
    }

}
