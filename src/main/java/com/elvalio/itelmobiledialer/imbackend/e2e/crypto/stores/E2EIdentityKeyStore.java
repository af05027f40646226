package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;
import com.elvalio.itelmobiledialer.imbackend.database.repo.LocalUserDataRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.state.IdentityKeyStore;

/**
 * This device's identity comes from the local user data; the other devices' identity keys are the
 * ones stored with each user device. A remote key is trusted unless a different one is stored.
 */
public class E2EIdentityKeyStore implements IdentityKeyStore {

    @Override
    public IdentityKeyPair getIdentityKeyPair() {
        String serialized = LocalUserDataRepo.get().getIdentityKeyPair();
        if (serialized == null) {
            return null;
        }
        return new IdentityKeyPair(Base64.decode(serialized, Base64.NO_WRAP));
    }

    @Override
    public int getLocalRegistrationId() {
        Integer registrationId = LocalUserDataRepo.get().getRegistrationId();
        return registrationId == null ? 0 : registrationId;
    }

    /** Stores the key with the device; true when it replaced a different key. */
    @Override
    public boolean saveIdentity(SignalProtocolAddress address, IdentityKey identityKey) {
        String encoded = Base64.encodeToString(identityKey.serialize(), Base64.NO_WRAP);
        String stored = UserDeviceRepo.get().getIdentityKeyOfUser(address.getName(), address.getDeviceId());
        if (encoded.equals(stored)) {
            return false;
        }
        UserDevice device = new UserDevice();
        device.userId = address.getName();
        device.userDeviceID = address.getDeviceId();
        device.userIdentityPublicKey = encoded;
        UserDeviceRepo.get().insertUserDeviceInfo(device);
        return stored != null;
    }

    @Override
    public boolean isTrustedIdentity(SignalProtocolAddress address, IdentityKey identityKey, Direction direction) {
        IdentityKey stored = getIdentity(address);
        return stored == null || stored.equals(identityKey);
    }

    @Override
    public IdentityKey getIdentity(SignalProtocolAddress address) {
        String stored = UserDeviceRepo.get().getIdentityKeyOfUser(address.getName(), address.getDeviceId());
        if (stored == null) {
            return null;
        }
        try {
            return new IdentityKey(Base64.decode(stored, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }
}
