/*
 * Builds a display contact from one of three sources: a cursor row, a stored contact entity, or a
 * bare phone number. Equality requires matching lookup keys. It also requires matching processed
 * numbers, unless either side came from the phone's contacts. Only the cursor constructor sets
 * contactType. The other two constructors leave it null, so equality for those objects also
 * depends on the processed numbers matching.
 */
package com.solnetro.base.data.model;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import java.io.Serializable;

public class Contact implements Serializable {

     public String name;
     public String imageUri;
     public String phoneNumber;
     public String lookUpKey = null;

     public String processedNumber;
     /**
      * Stays null unless the cursor constructor receives a non-null cursor.
      */
     private ContactType contactType;


     public enum ContactType {
          CONTACTS_CONTACTS_CONTACT, // phone phone's contact
          DATABASE_CONTACT_APP, // number is inside database
          DATABASE_CONTACT_NON_APP, // phone number is inside message but contact not exists
          ONLY_NUMBER,
     }

     public Contact(ContactType contactType, Cursor cursor) {

          // A null cursor leaves every field null, including contactType.
          if (cursor == null) {
               return;
          }

          // Types other than the two handled below keep only contactType, and name, number and the
          // other fields stay null.
          this.contactType = contactType;

          if (contactType == ContactType.DATABASE_CONTACT_APP) {

               try {

                    phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));

                    // A name already cached for this number takes precedence over the row's name
                    // column. If the map holds a name for the number, the row's name is ignored.
                    if (CommonData.contactNumberToContactName.containsKey(phoneNumber)) {
                         name = CommonData.contactNumberToContactName.get(phoneNumber);
                    } else {
                         name = cursor.getString(cursor.getColumnIndex("name"));
                    }

                    // A row with a number but an empty or null name shows the number as its name.
                    if (TextUtils.isEmpty(name)) {
                         name = phoneNumber;
                    }

                    imageUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                    lookUpKey = cursor.getString(cursor.getColumnIndex("lookup_key"));

                    processedNumber = cursor.getString(cursor.getColumnIndex("processed_number"));

                    Timber.i("[Contact] phoneNumber " + phoneNumber);
                    Timber.i("[Contact] imageUri " + imageUri);
                    Timber.i("[Contact] lookUpKey " + lookUpKey);
                    Timber.i("[Contact] processedNumber " + processedNumber);

               } catch (SQLException e) {
                    // Only SQLException is caught, and fields read before the failure keep their
                    // values.
                    e.printStackTrace();
               }
          } else if (contactType == ContactType.CONTACTS_CONTACTS_CONTACT) {
               // Rows from the phone's contacts get an empty phoneNumber and no processedNumber.
               // In equals, their type alone satisfies the number check.
               phoneNumber = "";
               name = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.DISPLAY_NAME));
               imageUri = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.PHOTO_URI));
               lookUpKey = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Data.LOOKUP_KEY));
          }
     }

     /**
      * Copies the entity's fields, and contactType stays null.
      */
     public Contact(com.solnetro.base.data.db.entities.Contact entity) {
          name = entity.name;
          imageUri = entity.photoUri;
          lookUpKey = entity.lookupKey;
          phoneNumber = entity.phoneNumber;
          processedNumber = entity.processedNumber;
     }

     public Contact(String phoneNumber) {
          // phoneNumber must be non-null, since equals is called on it. A number equal to the
          // stored user name is shown as "Myself", and processedNumber stays null.
          if (phoneNumber.equals(PreferenceDataManager.getUserName())) {
               name = "Myself";
          } else {
               name = phoneNumber;
          }
          this.phoneNumber = phoneNumber;
          imageUri = null;
          lookUpKey = null;
     }

     @Override
     public boolean equals(Object obj) {
          // Two cursor-built contacts of the app type with the same lookup key but different
          // processed numbers are unequal. If either one is a phone contact, the lookup keys alone
          // decide.
          if (obj instanceof Contact) {
               Contact contact = (Contact) obj;

               boolean isLookUpEqual = false;
               // A null key on either side makes the result false, even when both objects are the
               // same instance.
               if (lookUpKey != null && contact.lookUpKey != null) {
                    isLookUpEqual = lookUpKey.equals(contact.lookUpKey);
               }

               boolean isProcessedNumberEqual = false;
               if (processedNumber != null && contact.processedNumber != null) {
                    isProcessedNumberEqual = processedNumber.equals(contact.processedNumber);
               }

               // if at least one of them belongs to contact
               boolean isAppNumber = false;
               if (this.contactType == ContactType.CONTACTS_CONTACTS_CONTACT || contact.contactType == ContactType.CONTACTS_CONTACTS_CONTACT) {
                    isAppNumber = true;
               } else {
                    isAppNumber = isProcessedNumberEqual;
               }

               if (isLookUpEqual && isAppNumber) {
                    return true;
               }
          }
          return false;
     }

     @Override
     public String toString() {
          return "Name : " + name + "\nPhone No : " + phoneNumber + "\nLook Up Key : " + lookUpKey + "\nImage Uri : " + imageUri;
     }
}
