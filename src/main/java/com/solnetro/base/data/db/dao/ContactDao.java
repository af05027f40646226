package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.ContactNumberPicture;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import java.util.List;

/** The queries on Contact rows that both databases run. */
public interface ContactDao extends BaseDao<Contact> {
    List<Contact> getContactsBytIdList(List<String> contacts);

    LiveData<List<DirectorySearchContact>> getEmergencyContacts(String search);

    LiveData<List<Contact>> getFavContactLiveData();

    LiveData<List<String>> getFavoriteContactNameFiltered(String searchText, List<String> notInLs);

    DataSource.Factory getFavoriteLivePagedFiltered(String searchText, List<String> excludeFavList);

    PagingSource<Integer, QueryContactListItem> getFavoriteLivePagedFilteredFlow(String filterText, List<String> hiddenNumberList);

    LiveData<List<String>> getFavoriteStableIdsFiltered(String filterText, List<String> hiddenNumberList);

    LiveData<List<Contact>> getLiveContactRawDevTools();

    LiveData<String> getLiveProfileImage(String receiverContact);

    String getNameByNumber(String number);

    String getNameByPhoneNumber(String phoneNumber);

    LiveData<List<ContactNameNumber>> getNameNumberPair();

    LiveData<List<String>> getNotBlockedContactNameFiltered(String filterText, List<String> hiddenNumberList);

    DataSource.Factory<Integer, QueryContactListItem> getNotBlockedLivePagedFiltered(String number, List<String> publicKeys);

    PagingSource<Integer, QueryContactListItem> getNotBlockedLivePagedFilteredFlow(String number, List<String> publicKeys);

    LiveData<List<String>> getNotBlockedStableIdsFiltered(String number, List<String> publicKeys);

    String getProcessedNumberByNumber(String newNumber);

    String getProcessedNumberByPhoneNumber(String phoneNumber);

    List<ContactNumberPicture> getSubscriberImageHash();

    boolean isBlockedContact(String number);

    LiveData<Boolean> isBlockedContactLive(String processed_number);

    boolean isContact(String processed_number);

    List<String> isContactExists();

    boolean isContactExistsByContactId(String contactId);

    boolean isContactExistsByProcessedNumber(String number);

    String lookUpKeyByprocessed_number(String processed_number);

    void removeFromFavoriteListByLookUpKey(String lookup_key);

    void removeFromFavoriteListByProcessedNumber(String processed_number);

    void replaceModifiedContact(String phoneNumber, String name, String lookUpKey, String contactId, String photoUri, String processedNumber, int isFavorite);

    List<Contact> searchAllFavoriteContact(String searchTerm);

    Cursor searchAllGroupedContact(String name);

    List<Contact> searchContact(String processed_number, String query);

    Cursor searchContactCursor(String processed_number, String query);

    Cursor searchFavoriteContacts(String searchTerm);

    void updateAllContactBlockedStatus(List<String> blockedNumbers);

    void updateBlockedStatus(List<String> numbers);

    void updateFav(String processed_number, int isFavourite);

    void updateFavUsingContactId(String contactId, int status);

    void updateNameWithRandomName(String randomName, String processedNumber);

    void updatePhoneNumber(String phoneNumber, String processedNumber);

    void updateProfilePicture(String contactId, String profilePicture, String profileHash);

    void updateSingleBlockedStatus(String processedNumber, int status);

    void updateUnBlockedStatus(List<String> values);

    List<Contact> getContactsBytId(String contactId, String phoneNo);

    List<Contact> byProcessedNumbers(String[] strArr);

    void deleteAll();

    int deleteAllContacts();

    void deleteContactByContactIdList(List<String> contactIds);

    void deleteContactByContactIdListWithoutEmergencyContact(List<String> contactIds);

    void deleteContactByLookUpKey(String lookupKey);

    void deleteContactByProcessedNumber(String processedNumber);

    void deleteOldContactByProcessedNumberList(List<String> processedNumbers);

    void deleteOtherContacts(List<String> keptProcessedNumbers);

    Cursor favoriteCursor(String searchPattern);

    List<Contact> getAll();

    List<String> getAllAppContactId();

    LiveData<List<String>> getAllContactNameFiltered(String searchPattern, List<String> excludedNumbers);

    List<Contact> getAllContacts();

    List<Contact> getAllContactsByLookUpKey(String lookupKey);

    Cursor getAllContactsCursor();

    LiveData<List<Contact>> getAllContactsLive();

    List<String> getAllEmergencyContactsProcessedNumber();

    DataSource.Factory<Integer, QueryContactListItem> getAllLivePagedFiltered(String name, List<String> removeExclusions);

    PagingSource<Integer, QueryContactListItem> getAllLivePagedFilteredFlow(String keyword, List<String> excludeNumbers);

    LiveData<List<String>> getAllStableIdsFiltered(String keyword, List<String> nodeIds);

    List<String> getAllSupportContactsProcessedNumber();

    LiveData<List<String>> getAppContactNameFiltered(String keyword, List<String> nodeIds);

    Cursor getAppContactsCursor(String query);

    Cursor getAppContactsCursorExcludingSome(String query, String[] nodeIds);

    DataSource.Factory<Integer, QueryContactListItem> getAppLivePagedFiltered(String query, List<String> processedNumbers);

    PagingSource<Integer, QueryContactListItem> getAppLivePagedFilteredFlow(String query, List<String> processedNumbers);

    LiveData<List<String>> getAppStableIdsFiltered(String query, List<String> processedNumbers);

    LiveData<List<String>> getBlockedContactNameFiltered(String query, List<String> processedNumbers);

    DataSource.Factory<Integer, QueryContactListItem> getBlockedLivePagedFiltered(String sequence, List<String> listToEvaluate);

    PagingSource<Integer, QueryContactListItem> getBlockedLivePagedFilteredFlow(String sequence, List<String> listToEvaluate);

    LiveData<List<String>> getBlockedStableIdsFiltered(String sequence, List<String> listToEvaluate);

    LiveData<List<Contact>> getByContactId(String id);

    Contact getByPhoneNumber(String newFlatNum);

    LiveData<Contact> getContactByProcessedNumber(String processedNumber);

    Contact getByProcessedNumber(String processedNumber);

    List<Contact> getContactByFlatNumber(List<String> flatNum);

    int getContactTableSize();

    String getContactIdByNumber(String phoneNumber);

    String getContactPhoneNumberByNumber(String phoneNumber);

    String getContactPhoneNumberByProcessedNumber(String number);

    String getContactPhoneNumberByNumberCol(String number);

    String getContactIdByFlatNumber(String flatNumber);

    String getContactIdByPhoneNumber(String phoneNumber);

    List<Contact> getContactPhoneNumbersByFlatNumber(List<String> flatNumbers);

    List<Contact> getContactsByFlatNumber(List<String> flatNumbers);

    String getContactNameByPhoneNumberOrProcessNumber(String number);

    LiveData<ContactDetailsItem> getContactDetailsByNumber(String number);

    List<Contact> getContactsByNumber(String[] nums);

    List<Contact> getContactsByPhoneNumber(String[] nums);

    List<Contact> getContactsByProcessedNumber(String[] nums);

    List<Contact> getContactsBytId(String t_id);

    Cursor _getNonAppContactsCursor(String filter);

    void addToFavoriteByLookUpKey(String lookupKey);

    void addToFavoriteByProcessedNumber(String processedNumber);

    List<Contact> byPhoneNumbers(String[] numbers);
}
