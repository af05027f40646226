package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey;
import com.elvalio.itelmobiledialer.imbackend.database.repo.OneTimePreKeyRepo;

import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.PreKeyStore;

/** This device's one-time prekeys, kept in the IM database. */
public class E2EPreKeyStore implements PreKeyStore {

    @Override
    public PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException {
        String record = OneTimePreKeyRepo.getRecord(preKeyId);
        if (record == null) {
            throw new InvalidKeyIdException("No such prekey: " + preKeyId);
        }
        try {
            return new PreKeyRecord(Base64.decode(record, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new InvalidKeyIdException(e);
        }
    }

    @Override
    public void storePreKey(int preKeyId, PreKeyRecord record) {
        OneTimePreKey key = new OneTimePreKey();
        key.preKeyID = preKeyId;
        key.record = Base64.encodeToString(record.serialize(), Base64.NO_WRAP);
        try {
            key.publicKey = Base64.encodeToString(record.getKeyPair().getPublicKey().serialize(), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        OneTimePreKeyRepo.insert(key);
    }

    @Override
    public boolean containsPreKey(int preKeyId) {
        return OneTimePreKeyRepo.contains(preKeyId);
    }

    @Override
    public void removePreKey(int preKeyId) {
        OneTimePreKeyRepo.delete(preKeyId);
    }
}
