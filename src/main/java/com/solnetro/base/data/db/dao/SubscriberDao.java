package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import java.util.List;

/** The queries on Subscriber rows that both databases run. */
public interface SubscriberDao extends BaseDao<Subscriber> {
    void updateE2EPublicKeyAndSeedForBuddy(String number, String publicKey, String seed);

    void createOrUpdateSubscriber(String number, String callerId);

    void deleteSubscriberHash(String number);

    void deleteSubscriberByNumber(String number);

    void updateSubscriber(String number, int presencesState, String presenceNote, Long lastOnlineTime);

    void updateSubscriber(String number, int presencesState);

    void updateSubscriber(String number, int presencesState, Long lastOnlineTime);

    void updateSubscriber(String number, int presenceState, Long lastOnlineTime, String callerId);

    void updateSubscriber(String number, String lookUpKey, String imageHash);

    void updateSubscriber(String number, int subscriberId, String lookUpKey, String imageHash);

    void updateSubscriberName(String number, String name, String lookUpKey);

    void _deleteAllSubscribers();

    int deleteAll();

    void deleteOldSubscriberByNumberList(List<String> listNumbersToDelete);

    void _deleteSubscriber(String number);

    void resetSubscriber();

    void makeAllUserOffline();

    List<Subscriber> getAll();

    Cursor getSubscriberCursor();

    List<Subscriber> getSubscriber();

    Cursor getNonSubscriberContacts();

    Cursor _getNonSubscriberContacts(String searchBy);

    Subscriber checkForSubscriberNumberAndKey(String number, String lookUpKey);

    Subscriber getSubscriberByNumber(String number);

    Subscriber getSubscriberByCallerId(String callerId);

    String getSubscriberNumber(String number);

    String getSubscriberCallerId(String id);

    List<String> getSubscriberNumbers();

    Cursor _searchSubscriberCursor(String number);

    int getPresenceStatus(String number);

    long getLastOnlineTime(String number);

    String getPresenceNote(String number);

    String presenceNoteByNumber(String number);

    String getSubscriberHash(String number);

    LiveData getSubscriberLive();

    List<String> isSubscriber(List<String> number);

    List<Subscriber> getSubscribersHavingSpecifiedNumbers(String[] number);

    Cursor getSubscribersExcludingSpecifiedNumbers(String[] number);

    LiveData getLiveSubscriberInfo(String number);

    LiveData getLiveSubscriberRawDevTools();

    LiveData isSubscriberLiveData(String number);
}
