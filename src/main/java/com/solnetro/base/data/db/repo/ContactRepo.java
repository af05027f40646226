package com.solnetro.base.data.db.repo;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.dao.ContactDao;
import com.solnetro.base.data.db.entities.Block;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.ContactNumberPicture;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.types.ContactType;

import java.util.List;

/** Singleton over the contact DAO: the phone book as synced, keyed by processed number. */
public class ContactRepo {

    private static final ContactRepo ourInstance = new ContactRepo();

    public static ContactRepo get() {
        return ourInstance;
    }

    private ContactRepo() {
    }

    private static ContactDao dao() {
        return AppDatabase.get().contactDao();
    }

    public void insert(Contact contact) {
        dao().insert(contact);
    }

    public List<Long> insertAll(List<Contact> contacts) {
        return dao().insertAll(contacts);
    }

    public List<Contact> getAll() {
        return dao().getAll();
    }

    public List<Contact> getAllContacts() {
        return dao().getAllContacts();
    }

    /** The contacts other than the user whose name, number or processed number holds the text. */
    public List<Contact> all(String search) {
        return dao().searchContact(PreferenceDataManager.getUserName(), "%" + search + "%");
    }

    public LiveData<List<Contact>> getAllContactsLive() {
        return dao().getAllContactsLive();
    }

    public LiveData<List<ContactNameNumber>> getNameNumberPair() {
        return dao().getNameNumberPair();
    }

    public List<String> getAllContactIdList() {
        return dao().getAllAppContactId();
    }

    public int getContactTableSize() {
        return dao().getContactTableSize();
    }

    public Contact getByPhoneNumber(String phoneNumber) {
        return dao().getByPhoneNumber(phoneNumber);
    }

    public Contact getByProcessedNumber(String processedNumber) {
        return dao().getByProcessedNumber(processedNumber);
    }

    public LiveData<ContactDetailsItem> getContactDetailsByNumber(String number) {
        return dao().getContactDetailsByNumber(number);
    }

    public String getNameByNumber(String number) {
        return dao().getNameByNumber(number);
    }

    public String getContactIdByNumber(String number) {
        return dao().getContactIdByNumber(number);
    }

    public String getContactIdByPhoneNum(String phoneNumber) {
        return dao().getContactIdByPhoneNumber(phoneNumber);
    }

    public String getProcessedNumberByNumber(String number) {
        return dao().getProcessedNumberByNumber(number);
    }

    public String getContactProcessedNumberByPhoneNumber(String phoneNumber) {
        return dao().getProcessedNumberByPhoneNumber(phoneNumber);
    }

    public String lookUpKeyByProcessedNumber(String processedNumber) {
        return dao().lookUpKeyByprocessed_number(processedNumber);
    }

    public boolean isContact(String processedNumber) {
        return dao().isContact(processedNumber);
    }

    public LiveData<String> getLiveProfileImage(String number) {
        return dao().getLiveProfileImage(number);
    }

    public List<ContactNumberPicture> getSubscriberImageHash() {
        return dao().getSubscriberImageHash();
    }

    public List<String> getAllEmergencyContactsProcessedNumber() {
        return dao().getAllEmergencyContactsProcessedNumber();
    }

    public List<String> getAllSupportContactsProcessedNumber() {
        return dao().getAllSupportContactsProcessedNumber();
    }

    public LiveData<List<DirectorySearchContact>> getEmergencyContacts(String search) {
        return dao().getEmergencyContacts(search);
    }

    public LiveData<List<String>> getAllContactNameFiltered(String filter, List<String> except) {
        return dao().getAllContactNameFiltered(filter, except);
    }

    public LiveData<List<String>> getAppContactNameFiltered(String filter, List<String> except) {
        return dao().getAppContactNameFiltered(filter, except);
    }

    public LiveData<List<String>> getBlockedContactNameFiltered(String filter, List<String> except) {
        return dao().getBlockedContactNameFiltered(filter, except);
    }

    public LiveData<List<String>> getNotBlockedContactNameFiltered(String filter, List<String> except) {
        return dao().getNotBlockedContactNameFiltered(filter, except);
    }

    public LiveData<List<String>> getFavoriteContactNameFiltered(String filter, List<String> except) {
        return dao().getFavoriteContactNameFiltered(filter, except);
    }

    public void updatePhoneNumber(String phoneNumber, String processedNumber) {
        dao().updatePhoneNumber(phoneNumber, processedNumber);
    }

    /** Stores the profile picture path and hash of the contact with this processed number. */
    public void updateProfilePicture(String processedNumber, String picturePath, String pictureHash) {
        dao().updateProfilePicture(processedNumber, picturePath, pictureHash);
    }

    public void updateFavStatus(String processedNumber, String lookupKey, int isFavourite) {
        dao().updateFav(processedNumber, isFavourite);
    }

    public void updateFavUsingContactId(String contactId, int status) {
        dao().updateFavUsingContactId(contactId, status);
    }

    public void addToFavoriteByProcessedNumber(String processedNumber) {
        dao().addToFavoriteByProcessedNumber(processedNumber);
    }

    /**
     * The block row's number: the processed number of the contact that has this number in either form (the
     * details send the phone book's, Blocked contacts the processed one), which the call log's block queries
     * compare; else the number as it is.
     */
    private static String blockNumber(String number) {
        String processed = dao().getProcessedNumberByNumber(number);
        return processed != null ? processed : number;
    }

    public boolean isBlockedContact(String number) {
        return AppDatabase.get().blockDao().isBlockedContact(blockNumber(number));
    }

    public LiveData<Boolean> isBlockedContactLive(String number) {
        return AppDatabase.get().blockDao().isBlockedContactLive(blockNumber(number));
    }

    public void addBlockContact(String number) {
        Block block = new Block();
        block.number = blockNumber(number);
        AppDatabase.get().blockDao().insert(block);
        dao().updateSingleBlockedStatus(number, 1);
    }

    public void deleteContactByContactIdList(List<String> contactIds) {
        dao().deleteContactByContactIdList(contactIds);
    }

    public void deleteOldContactByProcessedNumberList(List<String> processedNumbers) {
        dao().deleteOldContactByProcessedNumberList(processedNumbers);
    }

    /** Keeps only the contacts with these processed numbers. */
    public void deleteOtherContacts(List<String> processedNumbers) {
        dao().deleteOtherContacts(processedNumbers);
    }

    public void deleteBlockContact(String number) {
        AppDatabase.get().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM block WHERE number=?", new Object[]{blockNumber(number)});
        dao().updateSingleBlockedStatus(number, 0);
    }

    /** The contact list page of this kind for the filter text, less the excepted numbers. */
    public PagingSource<Integer, QueryContactListItem> getPagedContacts(String filter, ContactType type, List<String> except) {
        String pattern = "%" + (filter == null ? "" : filter) + "%";
        switch (type) {
            case APP:
                return dao().getAppLivePagedFilteredFlow(pattern, except);
            case FAVORITE:
                return dao().getFavoriteLivePagedFilteredFlow(pattern, except);
            case BLOCKED:
                return dao().getBlockedLivePagedFilteredFlow(pattern, except);
            case NOT_BLOCKED:
                return dao().getNotBlockedLivePagedFilteredFlow(pattern, except);
            default:
                return dao().getAllLivePagedFilteredFlow(pattern, except);
        }
    }

    /** The stored phone number of the contact with this number. */
    public String getContactPhoneNumber(String number) {
        return dao().getContactPhoneNumberByNumber(number);
    }
}
