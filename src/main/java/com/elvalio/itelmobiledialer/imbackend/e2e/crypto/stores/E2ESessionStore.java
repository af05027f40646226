package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores;

import android.util.Base64;

import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRecordRepo;

import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SessionStore;

import java.util.ArrayList;
import java.util.List;

/** Signal session records, one per remote user and device, kept in the IM database. */
public class E2ESessionStore implements SessionStore {

    /** The stored record, or a fresh empty one when the address has none. */
    @Override
    public SessionRecord loadSession(SignalProtocolAddress address) {
        String record = SessionRecordRepo.get().getSessionRecord(address.getName(), address.getDeviceId());
        if (record != null) {
            try {
                return new SessionRecord(Base64.decode(record, Base64.NO_WRAP));
            } catch (Exception ignored) {
            }
        }
        return new SessionRecord();
    }

    @Override
    public List<SessionRecord> loadExistingSessions(List<SignalProtocolAddress> addresses) throws NoSessionException {
        List<SessionRecord> records = new ArrayList<>();
        for (SignalProtocolAddress address : addresses) {
            if (!containsSession(address)) {
                throw new NoSessionException("No session for " + address);
            }
            records.add(loadSession(address));
        }
        return records;
    }

    @Override
    public List<Integer> getSubDeviceSessions(String name) {
        return new ArrayList<>(SessionRecordRepo.get().getDevicesOfReceiver(name));
    }

    @Override
    public void storeSession(SignalProtocolAddress address, SessionRecord record) {
        SessionRecordRepo.get().storeSessionRecord(address.getName(), address.getDeviceId(),
                Base64.encodeToString(record.serialize(), Base64.NO_WRAP));
    }

    @Override
    public boolean containsSession(SignalProtocolAddress address) {
        return SessionRecordRepo.get().containsSession(address.getName(), address.getDeviceId());
    }

    @Override
    public void deleteSession(SignalProtocolAddress address) {
        SessionRecordRepo.get().deleteSession(address.getName(), address.getDeviceId());
    }

    @Override
    public void deleteAllSessions(String name) {
        SessionRecordRepo.get().deleteAllSessions(name);
    }
}
