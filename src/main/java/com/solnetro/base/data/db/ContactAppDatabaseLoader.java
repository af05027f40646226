/*
 * Synchronises the app's Contact table with a device phone-contacts cursor. updateModifiedContact
 * normalises each row's number and skips the user's own number. It then compares the row with the
 * stored Contact found by processed number, collects new or changed entries, and writes them in
 * one batch. deleteContactIdByContactIdNotFound deletes stored contacts whose contact ID no longer
 * appears in the cursor. Both methods are static synchronized, so calls through either one run one
 * at a time on the class lock.
 */
package com.solnetro.base.data.db;

import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ContactAppDatabaseLoader {

    /**
     * The cursor must expose the NUMBER, DISPLAY_NAME_PRIMARY, LOOKUP_KEY, CONTACT_ID, STARRED and
     * PHOTO_URI columns. A missing column throws inside the per-row try, so that row is logged as
     * failed while the others still run. The cursor is not closed here.
     */
    public static synchronized void updateModifiedContact(Cursor phones) {

        Timber.d("updateModifiedContact ++ isMainThread: %s",
                Looper.getMainLooper() == Looper.myLooper());
        // Compared later with equals on this value, so it must be non-null.
        String ownNumber = PreferenceDataManager.getUserName();

        int entryCount = 0;
        Set<String> uniqueNumberId = new HashSet<>();
        Set<String> unchangedContact = new HashSet<>();
        Set<String> failedContact = new HashSet<>();
        List<Contact> updatedContactList = new ArrayList<>();

        // moveToFirst starts from the first row whatever the cursor's current position is. An
        // empty cursor skips the loop, and nothing is written.
        if (phones.moveToFirst()) {

            do {
                entryCount++;

                // Starts as "" so the catch can still record the row when reading NUMBER itself
                // throws. That row then shows up as an empty string among the failed numbers.
                String phoneNumber = "";

                try {

                    phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    String name = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY));
                    String lookup = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                    String contactId = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    boolean isFavorite = phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.Data.STARRED)) == 1;
                    String photoUri = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                    Timber.d("photoUri: %s", photoUri);

                    // Assume failure until the entry is processed
                    failedContact.add(phoneNumber);
                    // The processed number is the lookup key. Two raw spellings that normalise to
                    // the same value count once in uniqueNumberId, so its size can be below
                    // entryCount.
                    String processedNumber = PhoneNumberUtil.translateNumberWithUserCountryCode(phoneNumber);
                    uniqueNumberId.add(processedNumber);

                    // continue in a do-while jumps to the moveToNext condition, so the loop goes
                    // on with the next row.
                    if (ownNumber.equals(processedNumber)) {
                        failedContact.remove(phoneNumber);
                        continue;
                    }


                    Contact contact = AppDatabase.get().contactDao().getByProcessedNumber(processedNumber);

                    if (contact != null) {
                        // Objects.equals treats two nulls as equal, so a contact with no photo on
                        // both sides still counts as unchanged.
                        boolean isSame = Objects.equals(contact.number, phoneNumber) && Objects.equals(contact.name, name) && Objects.equals(contact.lookupKey, lookup) && Objects.equals(contact.contactId, contactId) && Objects.equals(contact.isFavorite, isFavorite) && Objects.equals(contact.photoUri, photoUri);
                        Timber.d("isSame: %s", isSame);
                        if (isSame) {
                            unchangedContact.add(processedNumber);
                            failedContact.remove(phoneNumber);
                            continue;
                        }
                        // The stored entity is changed in place, so fields not set here, such as
                        // processedNumber and the profile fields, keep their stored values.
                        contact.number = phoneNumber;
                        contact.name = name;
                        contact.lookupKey = lookup;
                        contact.contactId = contactId;
                        contact.isFavorite = isFavorite;
                        contact.photoUri = photoUri;

                        Timber.d("update contact: %s", contact);
                        updatedContactList.add(contact);

                    } else {

                        // A new contact gets both a processedNumber from the country-code
                        // translation and a separate phoneNumber from translateNumber. Its profile
                        // hash and picture start as null.
                        contact = Contact
                                .newBuilder()
                                .setContact_id(contactId)
                                .setFavorite(isFavorite)
                                .setLookUpKey(lookup)
                                .setName(name)
                                .setNumber(phoneNumber)
                                .setPhotoUri(photoUri)
                                .setProcessedNumber(processedNumber)
                                .setPhoneNumber(PhoneNumberUtil.translateNumber(phoneNumber))
                                .setProfileHash(null)
                                .setProfilePicture(null)
                                .build();

                        Timber.d("add contact: %s", contact);

                        updatedContactList.add(contact);
                    }

                    failedContact.remove(phoneNumber);

                } catch (Exception e) {
                    // The failure set is keyed by the raw number, not the processed one.
                    failedContact.add(phoneNumber);
                    Timber.d("Contact Loading error: %s", e.getMessage());

                    e.printStackTrace();
                }
            } while (phones.moveToNext());
        }

        StringBuilder builder = new StringBuilder();

        builder.append("\n");
        builder.append("total contact entry found: ").append(entryCount).append("\n");
        builder.append("unique processed number: ").append(uniqueNumberId.size()).append("\n");
        builder.append("unchanged contact: ").append(unchangedContact.size()).append("\n");
        builder.append("unchanged numbers: ").append(unchangedContact).append("\n");
        builder.append("failed to process contact: ").append(failedContact.size()).append("\n");
        builder.append("failed numbers: ").append(failedContact).append("\n");
        builder.append("##################################").append("\n");
        builder.append("updating contact: ").append(updatedContactList.size()).append("\n");

        Timber.d("contactLoadingLog: %s", builder.toString());

        // A single batch write after the loop. When every row is unchanged, the user's own number
        // or failed, the DAO is not called.
        if (updatedContactList.size() > 0) {
            AppDatabase.get().contactDao().insertAll(updatedContactList);
        }

        Timber.d("updateModifiedContact --");

    }

    /**
     * Starts from every stored contact ID and strikes out each ID seen in the cursor. Whatever is
     * left is deleted. For example, stored [1, 2, 3] and cursor IDs 1 and 3 leave [2], which is
     * deleted. An empty cursor leaves the whole list, so every stored contact is deleted.
     */
    public static synchronized void deleteContactIdByContactIdNotFound(Cursor phones) {
        Timber.d("deleteContactIdByContactIdNotFound ++ isMainThread: %s", Looper.myLooper() == Looper.getMainLooper());

        List<String> backupContactList = ContactRepo.get().getAllContactIdList();

        // moveToNext reads from the row after the current position. A fresh cursor, positioned
        // before the first row, is therefore read in full.
        if (phones.moveToNext()) {
            do {

                try {
                    String contactId = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    // remove(Object) takes out one matching occurrence per cursor row. Later rows
                    // with the same contact ID find nothing to remove.
                    backupContactList.remove(contactId);
                } catch (Exception e) {
                    Timber.e("Contact delete error: %s", e.getMessage());
                }


            } while (phones.moveToNext());
        }

        if (backupContactList.size() > 0) {
            Timber.d("Delete Contacts: %s", backupContactList);
            deleteContactsByContactIdList(backupContactList);
        }

        Timber.d("deleteContactIdByContactIdNotFound --");
    }

    private static void deleteContactsByContactIdList(List<String> contactIdList)
    {
        Timber.d("delete contact count: %s", contactIdList.size());

        ContactRepo.get().deleteContactByContactIdList(contactIdList);
    }
}
