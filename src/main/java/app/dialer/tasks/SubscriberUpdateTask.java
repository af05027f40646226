/*
 * Runs one subscriber-related update, chosen by mode, from the number, key and value passed in.
 * Mode 0 stores an E2E public key and seed for a buddy. Mode 1 updates the subscriber record and
 * the matching contact's profile picture. Any other mode publishes file download progress.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;

public final class SubscriberUpdateTask implements Runnable {
    public final String number;
    public final String key;
    public final String value;
    public final int mode;

    public SubscriberUpdateTask(String number, String key, String value, int mode) {
        this.mode = mode;
        this.number = number;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SubscriberRepo.get().updateE2EPublicKeyAndSeedForBuddy(number, key, value);
                return;
            case 1:
                String number = this.number;
                String key = this.key;
                SubscriberRepo.get().updateSubscriber(number, key);
                // The contact is found by the processed form of the number, which ContactRepo
                // looks up. value and key are then passed as the picture arguments.
                ContactRepo.get().updateProfilePicture(ContactRepo.get().getProcessedNumberByNumber(number), this.value, key);
                return;
            default:
                String value = this.value;
                // number, key and value are passed through as the three progress arguments, in
                // that order.
                WsFileExchangeInterface.Companion.publishDownloadProgress(this.number, this.key, value);
                return;
        }
    }
}
