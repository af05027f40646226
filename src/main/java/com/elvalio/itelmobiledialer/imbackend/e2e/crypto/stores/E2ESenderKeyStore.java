package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.database.repo.SenderKeyRepo;

import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;

import java.util.UUID;

/** Group sender-key records, one per distribution id and sender address, kept in the IM database. */
public class E2ESenderKeyStore implements SenderKeyStore {

    @Override
    public void storeSenderKey(SignalProtocolAddress sender, UUID distributionId, SenderKeyRecord record) {
        SenderKeyRepo.get().storeSessionRecord(distributionId.toString(), sender.getName(), sender.getDeviceId(),
                Base64.encodeToString(record.serialize(), Base64.NO_WRAP));
    }

    /** The stored record, or null when there is none (libsignal then reports no session). */
    @Override
    public SenderKeyRecord loadSenderKey(SignalProtocolAddress sender, UUID distributionId) {
        String record = SenderKeyRepo.get().getSessionRecord(distributionId.toString(), sender.getName(), sender.getDeviceId());
        if (record == null) {
            return null;
        }
        try {
            return new SenderKeyRecord(Base64.decode(record, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }
}
