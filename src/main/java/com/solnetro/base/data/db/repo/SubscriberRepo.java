package com.solnetro.base.data.db.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.dao.SubscriberDao;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;

import java.util.Collections;
import java.util.List;

/** Singleton over the subscriber DAO: the app users among the contacts, keyed by number. */
public class SubscriberRepo {

    private static final SubscriberRepo ourInstance = new SubscriberRepo();

    public static SubscriberRepo get() {
        return ourInstance;
    }

    private SubscriberRepo() {
    }

    private static SubscriberDao dao() {
        return AppDatabase.get().subscriberDao();
    }

    /** Adds the number as a subscriber, or refreshes its row, keeping what is stored for it. */
    public void createSubscriber(String number, String callerId) {
        dao().createOrUpdateSubscriber(number, callerId);
    }

    public Subscriber getOrCreateSubscriber(String number, String callerId) {
        Subscriber subscriber = dao().getSubscriberByNumber(number);
        if (subscriber == null) {
            dao().createOrUpdateSubscriber(number, callerId);
            subscriber = dao().getSubscriberByNumber(number);
        }
        return subscriber;
    }

    public void update(Subscriber subscriber) {
        dao().update(subscriber);
    }

    public void updateSubscriber(String number, int presenceState, String presenceNote, Long lastOnlineTime) {
        dao().updateSubscriber(number, presenceState, presenceNote, lastOnlineTime);
    }

    public void updateSubscriber(String number, int presenceState) {
        dao().updateSubscriber(number, presenceState);
    }

    public void updateSubscriber(String number, int presenceState, Long lastOnlineTime, String callerId) {
        dao().updateSubscriber(number, presenceState, lastOnlineTime, callerId);
    }

    /** Stores the hash of the subscriber's profile picture. */
    public void updateSubscriber(String number, String imageHash) {
        AppDatabase.get().getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE SUBSCRIBER SET subscriberimagehash=? WHERE number=?", new Object[]{imageHash, number});
    }

    public void deleteSubscriber(String number) {
        dao().deleteSubscriberByNumber(number);
    }

    public void deleteAllSubscribers() {
        dao().deleteAll();
    }

    public void deleteOldSubscriberByNumberList(List<String> numbers) {
        dao().deleteOldSubscriberByNumberList(numbers);
    }

    public void makeAllUserOffline() {
        dao().makeAllUserOffline();
    }

    public boolean checkForSubscriber(String number) {
        return dao().getSubscriberByNumber(number) != null;
    }

    public boolean isSubscriber(String number) {
        List<String> found = dao().isSubscriber(Collections.singletonList(number));
        return found != null && !found.isEmpty();
    }

    public Subscriber getSubscriberByNumber(String number) {
        return dao().getSubscriberByNumber(number);
    }

    public List<Subscriber> getSubscriber() {
        return dao().getSubscriber();
    }

    public String getSubscriberNumber(String number) {
        return dao().getSubscriberNumber(number);
    }

    public String getPresenceNote(String number) {
        return dao().getPresenceNote(number);
    }

    public String getSubscriberHash(String number) {
        return dao().getSubscriberHash(number);
    }

    public LiveData getSubscriberLive() {
        return dao().getSubscriberLive();
    }

    public LiveData getLiveSubscriberInfo(String number) {
        return dao().getLiveSubscriberInfo(number);
    }

    public LiveData isSubscriberLiveData(String number) {
        return dao().isSubscriberLiveData(number);
    }

    public void updateE2EPublicKeyAndSeedForBuddy(String number, String publicKey, String seed) {
        dao().updateE2EPublicKeyAndSeedForBuddy(number, publicKey, seed);
    }

    public boolean isE2EPublicKeyAndSeedAvailableForBuddy(String number) {
        E2EKeyHolder holder = getE2EPublicKeySeedAndPrivateKeyHolderForBuddy(number);
        return !TextUtils.isEmpty(holder.publicKeySeed) && !TextUtils.isEmpty(holder.privateKey);
    }

    /** The buddy's seed and public key; both null when the buddy or its keys are not stored. */
    public E2EKeyHolder getE2EPublicKeySeedAndPrivateKeyHolderForBuddy(String number) {
        Subscriber subscriber = dao().getSubscriberByNumber(number);
        if (subscriber == null) {
            return new E2EKeyHolder(null, null);
        }
        return new E2EKeyHolder(subscriber.buddySeed, subscriber.buddyPublicKey);
    }

    public List<String> getSubscriberNumbers() {
        return dao().getSubscriberNumbers();
    }

    /** Forgets the subscriber's picture hash, so the picture is fetched again. */
    public void deleteSubscriberHash(String number) {
        dao().deleteSubscriberHash(number);
    }
}
