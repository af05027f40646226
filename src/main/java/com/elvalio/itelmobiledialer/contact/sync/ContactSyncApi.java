/*
 * Fetches contact lists, single contacts, directory search pages and emergency numbers from a
 * billing server, and returns results through listener callbacks. A lazily created singleton loads
 * the last sync time from preferences once, in its constructor. getByPage sends that time; getAll,
 * getByPin and searchPin send zero. The contact requests go through
 * BillingApi.executeAsyncWithDefaults with one shared parameter map that carries the current user.
 * Each parses the JSON reply with Gson and passes the listener either a response or an Exception.
 * The emergency path parses its reply on Executor and replaces the stored emergency contacts and
 * subscribers when the server list differs from the stored one.
 */
package com.elvalio.itelmobiledialer.contact.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.contact.ContactItem;
import com.solnetro.base.data.db.entities.contact.EmergencyContactResponse;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFetchListener;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchResponse;
import com.elvalio.logger.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.AppHelper;

import callback.ApiResponseCallback;

public class ContactSyncApi {
    /**
     * Preference key for the sync time. The constructor reads it and saveLastSyncTime writes it.
     */
    private static final String CONTACTS_LAST_SYNC_TIME = "CONTACTS_LAST_SYNC_TIME";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object to another thread.
     */
    private static volatile ContactSyncApi instance;
    private static final String userName = PreferenceDataManager.getUserName();
    /**
     * Shared by every request. getNonceFetchParams sets "user" to the current user name on every
     * call and returns this same map.
     */
    private static final HashMap<String, String> nonceParams = new HashMap<>();

    /**
     * Shared endpoint for getAll, getByPage, getByPin and searchPin; the parameters sent decide
     * which kind of result comes back.
     */
    private String getRoute() {
        return "/api/v2/contactList.jsp";
    }

    //fetch emergency contacts API
    private String getEmergencyContactRoute() {
        return "/api/v2/emergencyNumberListAPI.jsp";
    }

    /**
     * Assigned only in the constructor, so later calls to saveLastSyncTime do not change the value
     * getByPage sends from this instance.
     */
    private long lastSyncTime = 0L;

    private ContactSyncApi() {
        lastSyncTime = PreferenceDataManager.quickGet(CONTACTS_LAST_SYNC_TIME, 0L);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static ContactSyncApi getInstance() {
        if (instance == null) {
            synchronized (ContactSyncApi.class) {
                if (instance == null) {
                    instance = new ContactSyncApi();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes "user" on each call but returns the same static map, not a new one. Every request
     * therefore receives the same map object.
     */
    private HashMap<String, String> getNonceFetchParams() {
        nonceParams.put("user", PreferenceDataManager.getUserName());
        return nonceParams;
    }

    /**
     * Builds its own parameter map with user and type=get instead of using the shared map. On
     * success the JSON goes to parseEmergencyContact on Executor, off the callback thread. The
     * String failure is only logged, and nothing reports back to a caller.
     */
    public void fetchEmergencyContact() {
        Timber.d("fetchEmergencyContact ++");
        HashMap<String, String> params = new HashMap<>();
        params.put("user", PreferenceDataManager.getUserName());
        params.put("type", "get");
        BillingApi.getInstance().executeAsync(getEmergencyContactRoute(), params, null, new ApiResponseCallback() {
            @Override
            public void onSuccess(String resultJsonString) {
                Timber.d("fetchEmergencyContact onSuccess: %s", resultJsonString);
                Executor.ex(() -> {
                    parseEmergencyContact(resultJsonString);
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                Timber.e("fetchEmergencyContact onFailed: %s", errorMsg);
            }

            @Override
            public void onFailed(Exception ex, String errorMsg) {

            }
        });
        Timber.d("fetchEmergencyContact --");
    }

    /**
     * Requests every contact by sending lastSyncTime "0" whatever time is stored. The listener
     * gets (null, response) on success or (Exception, null) when the request fails or the JSON
     * cannot be parsed.
     */
    public void getAll(ContactFetchListener contactFetchListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastSyncTime", "0");
        params.put("buddyType", "1");

        BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), params, getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String resultJsonString) {

                Type contactResponse = new TypeToken<ContactSyncResponse>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    ContactSyncResponse response = gson.fromJson(resultJsonString, contactResponse);
                    // Gson returns null for an empty body, so the listener can receive (null,
                    // null).
                    contactFetchListener.onContactFetched(null, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    contactFetchListener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Timber.i("fail");
                Timber.i(errorMsg);
                contactFetchListener.onContactFetched(new Exception(errorMsg), null);
            }

            @Override
            public void onFailed(Exception ex, String errorMsg) {

            }
        }, false);
    }

    /**
     * Incremental, paged fetch: it sends the stored sync time and the page number, with isPBX set
     * to 1. Results and errors reach the listener in the same shapes as in getAll.
     */
    public void getByPage(int pageNo, ContactFetchListener contactFetchListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastSyncTime", String.valueOf(lastSyncTime));
        params.put("pageNumber", String.valueOf(pageNo));
        params.put("buddyType", "1");
        params.put("isPBX", "1");
        BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), params, getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String resultJsonString) {

                Type contactResponse = new TypeToken<ContactSyncResponse>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    ContactSyncResponse response = gson.fromJson(resultJsonString, contactResponse);
                    contactFetchListener.onContactFetched(null, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    contactFetchListener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Timber.i("fail");
                Timber.i(errorMsg);
                contactFetchListener.onContactFetched(new Exception(errorMsg), null);
            }

            @Override
            public void onFailed(Exception ex, String errorMsg) {

            }
        }, false);
    }

    /**
     * Looks up one contact by sending the pin as filter with isSingleUser=1 and a zero sync time.
     */
    public void getByPin(String pinNo, SingleContactFetchListener singleContactFetchListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lastSyncTime", "0");
        params.put("buddyType", "1");
        params.put("filter", pinNo);
        params.put("isSingleUser", "1");

        BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), params, getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String resultJsonString) {
                Type contactResponse = new TypeToken<ContactSyncResponse>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    ContactSyncResponse response = gson.fromJson(resultJsonString, contactResponse);

                    // A null response, a null list and an empty list are all reported as an error.
                    // When several contacts come back, only the first is passed on.
                    if (response != null && response.getContacts() != null && response.getContacts().size() > 0) {
                        singleContactFetchListener.onContactFetched(null, response.getContacts().get(0));
                    } else {
                        singleContactFetchListener.onContactFetched(new Exception("Could not found contact in response"), null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    singleContactFetchListener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Timber.i("fail");
                Timber.i(errorMsg);
                singleContactFetchListener.onContactFetched(new Exception(errorMsg), null);
            }

            @Override
            public void onFailed(Exception ex, String errorMsg) {

            }
        }, false);
    }

    /**
     * Rebuilds the stored emergency contacts from the server JSON. Any exception here is caught
     * and logged, including a null contact list or a repository failure, and no caller is told.
     * Each pin is translated, checked against the processed numbers already stored, and turned
     * into a Contact. The translated number fills the processed number, phone number, contact id
     * and lookup key, and the display number is kept as the number.
     */
    public void parseEmergencyContact(String resultJsonString) {

        try {
            EmergencyContactResponse emergencyContactResponse = new Gson().fromJson(resultJsonString, EmergencyContactResponse.class);
            List<Contact> contactToStore = new ArrayList<>();
            List<String> matchedEmergencyNumber = new ArrayList<>();
            List<String> oldEmergencyNumber = ContactRepo.get().getAllEmergencyContactsProcessedNumber();

            for (ContactItem contactItem : emergencyContactResponse.getContactList()) {
                Timber.d("fetchEmergencyContact getName: %s", contactItem.getName());
                Timber.d("fetchEmergencyContact getPinNo: %s", contactItem.getPinNo());
                Timber.d("fetchEmergencyContact getDisplayNumber: %s", contactItem.getDisplayNumber());
                Timber.d("fetchEmergencyContact getPriority: %s", contactItem.getPriority());
                Timber.d("fetchEmergencyContact getCategory: %s", contactItem.getCategory());
                Timber.d("fetchEmergencyContact --------------------------------------------");

                // The translated pin is both the matching key against stored numbers and the value
                // saved into the Contact.
                String translateNumber = PhoneNumberUtil.translateNumber(contactItem.getPinNo());

                // Stored processed numbers are compared with the translated pin numbers from the
                // response, the same values that are stored as processed numbers.
                if (oldEmergencyNumber.contains(translateNumber)) {
                    matchedEmergencyNumber.add(translateNumber);
                }

                contactToStore.add(Contact.newBuilder()
                        .setName(contactItem.getName())
                        .setNumber(contactItem.getDisplayNumber())
                        .setProcessedNumber(translateNumber)
                        .setPhoneNumber(translateNumber)
                        .setContact_id(translateNumber)
                        .setLookUpKey(translateNumber)
                        .withIsSignedUp(1)
                        .build());
            }

            // The skip check below uses this list, computed by Util.findUncommonItems from the
            // stored numbers and those matched in the response.
            List<String> deletedEmergencyNumber = Util.findUncommonItems(oldEmergencyNumber, matchedEmergencyNumber);
            Timber.d("fetchEmergencyContact load oldEmergencyNumber %s", oldEmergencyNumber);
            Timber.d("fetchEmergencyContact load matchedEmergencyNumber %s", matchedEmergencyNumber);
            Timber.d("fetchEmergencyContact load deletedEmergencyNumber %s", deletedEmergencyNumber);

            // Sync is skipped only when that list is empty and the counts are equal. For example,
            // with 2 stored numbers and 3 response items that include both stored ones, the counts
            // differ (2 vs 3), so every row is replaced.
            if (deletedEmergencyNumber.isEmpty()
                    && oldEmergencyNumber.size() == contactToStore.size()) {
                Timber.d("fetchEmergencyContact synced, no changes found");
            } else {
                //delete old contacts/numbers all for a new fresh sync by processed number
                ContactRepo.get().deleteOldContactByProcessedNumberList(oldEmergencyNumber);
                SubscriberRepo.get().deleteOldSubscriberByNumberList(oldEmergencyNumber);
                Timber.d("fetchEmergencyContact load and deleted " + oldEmergencyNumber.size() + " contacts");

                List<Long> savedId = ContactRepo.get().insertAll(contactToStore);
                //insert latest contacts/numbers into subscriber table
                for (Contact contact : contactToStore) {
                    // The processed number is passed as both subscriber arguments. When Util.e2e()
                    // returns 1, a public key is also requested for each inserted number.
                    SubscriberRepo.get().createSubscriber(contact.processedNumber, contact.processedNumber);
                    if (Util.e2e() == 1) {
                        AppHelper.requestE2EPublicKey(contact.processedNumber);
                    }
                }

                // Counts the ids returned by insertAll, not the response items.
                Timber.d("fetchEmergencyContact load and saved " + savedId.size() + " contacts");
            }
        } catch (Exception ex) {
            Timber.e("fetchEmergencyContact Exception: %s", ex.getMessage());
        }
    }

    /**
     * Stores 30000 less than the value given; for example, 100000 is saved as 70000. Only the
     * preference changes: the loaded field keeps its old value until a new instance reads it.
     */
    public void saveLastSyncTime(long lastSyncTime) {
        PreferenceDataManager.quickPut(CONTACTS_LAST_SYNC_TIME, lastSyncTime - 30000L);
    }

    /**
     * Directory search by name fragment. It sends the filter, the page number, isSingleUser=0 and
     * isPBX=1 with a zero sync time, and parses the reply directly into DirectorySearchResponse.
     * The listener gets (null, response), or (Exception, null) on request or parse failure.
     */
    public void searchPin(String namePartFilter, int pageNumber, DirectorySearchFetchListener directorySearchFetchListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("lastSyncTime", "0");
        params.put("buddyType", "1");
        params.put("filter", namePartFilter);
        params.put("isSingleUser", "0");
        params.put("isPBX", "1");

        BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), params, getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String resultJsonString) {

                Timber.d("ContactSyncResponse: %s", resultJsonString);
                try {
                    DirectorySearchResponse response = new Gson().fromJson(resultJsonString, DirectorySearchResponse.class);
                    directorySearchFetchListener.onContactFetched(null, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("ContactSyncResponse Json parsing failed: %s", e.getMessage());
                    directorySearchFetchListener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Timber.e("ContactSyncResponse fail: %s", errorMsg);
                directorySearchFetchListener.onContactFetched(new Exception(errorMsg), null);
            }

            @Override
            public void onFailed(Exception ex, String errorMsg) {

            }
        }, false);
    }
}
