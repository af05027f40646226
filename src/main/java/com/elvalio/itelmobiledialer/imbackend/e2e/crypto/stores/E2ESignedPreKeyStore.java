package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SignedPreKeyRepo;

import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyStore;

import java.util.ArrayList;
import java.util.List;

/** This device's signed prekeys, kept in the IM database. */
public class E2ESignedPreKeyStore implements SignedPreKeyStore {

    @Override
    public SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException {
        String record = SignedPreKeyRepo.get().getSignedPreKeyRecord(signedPreKeyId);
        if (record == null) {
            throw new InvalidKeyIdException("No such signed prekey: " + signedPreKeyId);
        }
        try {
            return new SignedPreKeyRecord(Base64.decode(record, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new InvalidKeyIdException(e);
        }
    }

    @Override
    public List<SignedPreKeyRecord> loadSignedPreKeys() {
        List<SignedPreKeyRecord> records = new ArrayList<>();
        for (String record : SignedPreKeyRepo.get().getAllSignedPreKeyRecords()) {
            try {
                records.add(new SignedPreKeyRecord(Base64.decode(record, Base64.NO_WRAP)));
            } catch (Exception ignored) {
            }
        }
        return records;
    }

    @Override
    public void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record) {
        SignedPreKey key = new SignedPreKey();
        key.signedPreKeyId = signedPreKeyId;
        key.record = Base64.encodeToString(record.serialize(), Base64.NO_WRAP);
        try {
            key.signed_preKey_public_key = Base64.encodeToString(record.getKeyPair().getPublicKey().serialize(), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        SignedPreKeyRepo.get().insertSignedPreKey(key);
    }

    @Override
    public boolean containsSignedPreKey(int signedPreKeyId) {
        return SignedPreKeyRepo.get().containsSignedPreKey(signedPreKeyId);
    }

    @Override
    public void removeSignedPreKey(int signedPreKeyId) {
        SignedPreKeyRepo.get().deleteSignedPreKey(signedPreKeyId);
    }
}
