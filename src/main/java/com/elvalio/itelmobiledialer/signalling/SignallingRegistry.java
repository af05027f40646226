package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.elvalio.itelmobiledialer.signalling.model.SubscriberMultiMap;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contact directory of the signalling client: the phone's contacts (number to names) that the
 * client follows the presence of. The "create_contact_directory" command builds it after sign-up;
 * a contacts observer's timer (DelayedActionTask kind 1) compares a fresh read with knownContacts
 * and reports new numbers (code 0) and numbers that are gone (code 1) to notifyContactChanges.
 */
public final class SignallingRegistry
{
    /** How many seconds a presence subscription lasts before the switch drops it. */
    public static final int SUBSCRIBE_EXPIRES = 3600;

    public static SIPProvider sipProvider;
    /** The contacts as last read: number to the names it is saved under. */
    public static SubscriberMultiMap currentContacts = new SubscriberMultiMap();
    /** Number to getNameKey form of each contact that the directory holds. */
    public static final ConcurrentHashMap<String, String> knownContacts = new ConcurrentHashMap<>();
    /** The contacts that the last session knew (saved to LAST_CONTACTS.data, emptied at logout). */
    public static final ConcurrentHashMap<String, String> lastContacts = new ConcurrentHashMap<>();
    /** Presence of each followed number, as the switch last reported it. */
    public static final ConcurrentHashMap<String, String> presenceMap = new ConcurrentHashMap<>();
    /** The numbers of the directory; empty until the directory is created. */
    public static final ArrayList<String> directoryEntries = new ArrayList<>();
    public static final ArrayList<String> entries = directoryEntries;
    public static final ArrayList<String> contactDirectory = directoryEntries;

    public long currentTime;
    public long lastUpdateTime;
    /** At most one contacts scan in this many milliseconds. */
    public long updateInterval = 30000L;

    /** Reads the phone's contacts: each phone number with the display names it is saved under. */
    public static SubscriberMultiMap readContacts(Context source)
    {
        SubscriberMultiMap contacts = new SubscriberMultiMap();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        try (Cursor cursor = source.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number == null || number.isEmpty()) {
                        continue;
                    }
                    String name = cursor.getString(1);
                    contacts.put(number.replaceAll("[^0-9+]", ""), name == null ? "" : name);
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the directory stays empty.
            Timber.e(e);
        }
        return contacts;
    }

    /** Builds the directory from the phone's contacts and follows the presence of each number. */
    public static synchronized void createDirectory(SIPProvider provider)
    {
        sipProvider = provider;
        if (provider == null || provider.contactSource == null) {
            return;
        }
        currentContacts = readContacts(provider.contactSource);
        knownContacts.putAll(currentContacts.getMap());
        new SignallingRegistry().notifyContactChanges(0, currentContacts.keySet());
    }

    /** Code 0: the numbers are new, their presence is subscribed to; code 1: they are gone. */
    public void notifyContactChanges(int code, Set<String> numbers)
    {
        for (String number : numbers) {
            if (code == 0) {
                synchronized (directoryEntries) {
                    if (!directoryEntries.contains(number)) {
                        directoryEntries.add(number);
                    }
                }
                if (sipProvider != null) {
                    sipProvider.sendSubscribe(SUBSCRIBE_EXPIRES, number, 0, "" + System.nanoTime());
                }
            } else {
                synchronized (directoryEntries) {
                    directoryEntries.remove(number);
                }
                presenceMap.remove(number);
            }
        }
    }
}
