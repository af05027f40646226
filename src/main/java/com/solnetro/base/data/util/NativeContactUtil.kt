/*
 * Bridges the app to the device's contacts provider through four kinds of work: recording lookup
 * keys of contacts that match a number, opening the system insert-or-edit and edit screens, and
 * setting a contact's starred flag. The entry points that open screens first ask for contacts
 * permission through ContactsPermission and only build and start the intent inside the granted
 * callback. The lookup and starring entry points only check for permission, and return without
 * doing anything if it is missing. Any failure to start a screen is logged and followed by an
 * a_2.showToast call instead of being thrown.
 */
package com.solnetro.base.data.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup
import android.widget.Toast

import com.google.android.gms.internal.mlkit_vision_face.a_2
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.SubscriberLookUpRepo
import com.elvalio.dialer.appdata.R
import com.elvalio.logger.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.permission.ContactsPermission
import app.permission.PermissionCallback

object NativeContactUtil {

    @JvmStatic
    fun createSubscriberLookup(context: Context, number: String) {
        // The permission is only checked, never requested, so without it no lookup entry is made
        // and the caller gets no signal.
        if (ContactsPermission.getInstance(context).hasPermission())
            // The query and database inserts are handed to Executor.ex rather than run on the
            // calling thread.
            Executor.ex { runCreateSubscriberLookup(context, number) }
    }

    // Stores a lookup entry for every native contact matching the number that is not yet known
    fun runCreateSubscriberLookup(context: Context, number: String) {
        val contactLookupKeyCursor = getContactLookupKeyCursor(context, number)
        // A null cursor or an empty result (no contact has this number) skips the loop, so nothing
        // is inserted.
        if (contactLookupKeyCursor != null && contactLookupKeyCursor.moveToFirst()) {
            do {
                val lookupKey = contactLookupKeyCursor.getString(
                    contactLookupKeyCursor
                        .getColumnIndex(
                            PhoneLookup.LOOKUP_KEY
                        )
                )
                // One number can match several contacts, giving one row and lookup key per
                // contact. Checking the table first keeps a repeated call for the same number from
                // inserting the same key twice.
                if (!SubscriberLookUpRepo.get().checkForSubscriberLookupInLookupTable(lookupKey)) {
                    val subscriberLookUp = SubscriberLookUp.newBuilder()
                        .lookUpKey(lookupKey)
                        .number(number)
                        .build()
                    AppDatabase.get().subscriberLookUpDao().insert(subscriberLookUp)
                    Timber.Forest.log("createSubscriberLookup subsciber added $number")
                }
            } while (contactLookupKeyCursor.moveToNext())
        }
        // The cursor is closed after the loop, and this is skipped only when the query returned
        // null.
        contactLookupKeyCursor?.close()
    }

    private fun getContactLookupKeyCursor(context: Context, number: String): Cursor? {
        // Uri.encode escapes characters such as '+', '#' or spaces, so the whole number is sent as
        // a single path segment of the phone-lookup filter URI.
        val uri: Uri = Uri.withAppendedPath(
            PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )
        val projection = arrayOf<String>(
            PhoneLookup.DISPLAY_NAME,
            PhoneLookup.LOOKUP_KEY
        )
        val cr = context.contentResolver
        // PhoneLookup matches on the phone number itself, so differently formatted forms of the
        // same number can match the same contact.
        return cr.query(uri, projection, null, null, null)
    }

    @JvmStatic
    fun saveContact(activity: Activity, phoneNo: String?, name: String? = "") {

        ContactsPermission.getInstance(activity).requestPermission(activity, object : PermissionCallback {
            override fun onPermissionGranted() {
                // ACTION_INSERT_OR_EDIT with the single-contact item type lets the user add the
                // number to an existing contact or create a new one.
                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                    // The activity is started from the application context, which is not an
                    // Activity, so the new-task flag is required.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(ContactsContract.Intents.Insert.NAME, name)
                    // The number is prefilled only after PhoneNumberUtil.translateNumber has
                    // processed it, and the name defaults to an empty string.
                    putExtra(ContactsContract.Intents.Insert.PHONE, PhoneNumberUtil.translateNumber(phoneNo))
                }

                // When no installed app handles the intent, startActivity throws, and the catch
                // below logs the message and calls a_2.showToast.
                try {
                    activity.applicationContext.startActivity(intent)
                } catch (e: Exception) {
                    Timber.Forest.d("saveContact Exception: %s", e.message)
                    a_2.showToast(
                        activity,
                        R.string.no_compatible_app_found_to_perform_this_action,
                        activity,
                        Toast.LENGTH_LONG
                    )
                }
            }

            override fun onPermissionRejected() {
                a_2.showToast(activity, R.string.contact_permission_denied, activity, Toast.LENGTH_LONG)
            }
        })
    }

    @JvmStatic
    fun startCreateContactAction(activity: Activity) {
        ContactsPermission.getInstance(activity).requestPermission(activity, object : PermissionCallback {
            override fun onPermissionGranted() {
                // This is the same insert-or-edit flow as saveContact, but with no name or number
                // prefilled.
                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                try {
                    activity.applicationContext.startActivity(intent)
                } catch (e: Exception) {
                    Timber.Forest.d("saveContact Exception: %s", e.message)
                    a_2.showToast(
                        activity,
                        R.string.no_compatible_app_found_to_perform_this_action,
                        activity,
                        Toast.LENGTH_LONG
                    )
                }
            }

            override fun onPermissionRejected() {
                a_2.showToast(activity, R.string.contact_permission_denied, activity, Toast.LENGTH_LONG)
            }
        })
    }

    @JvmStatic
    fun updateFavoriteStatus(context: Context, contactId: String, newStarredValue: Int) {
        if (ContactsPermission.getInstance(context).hasPermission()) {
            val values = ContentValues().apply {
                put(ContactsContract.RawContacts.STARRED, newStarredValue)
            }

            // The row is matched on RawContacts._ID, so contactId must be a raw contact id. The id
            // is bound through the '?' placeholder instead of being pasted into the selection.
            val updatedRows = context.contentResolver.update(
                ContactsContract.RawContacts.CONTENT_URI,
                values,
                "${ContactsContract.RawContacts._ID} = ?",
                arrayOf(contactId)
            )

            // A result of zero means no raw contact had that id, and this is only logged.
            if (updatedRows > 0) {
                Timber.Forest.logFormatted("Successfully updated favorite status for Contact ID: %s", contactId)
            } else {
                Timber.Forest.logFormatted("Failed to update favorite status for Contact ID: %s", contactId)
            }
        }
    }

    @JvmStatic
    fun updateFavouriteStatus(context: Context, lookupKey: String?, starred: Int) {
        if (ContactsPermission.getInstance(context).hasPermission()) {
            val contentResolver: ContentResolver = context.contentResolver
            // Appending the lookup key to CONTENT_LOOKUP_URI targets the aggregated contact, which
            // is unlike updateFavoriteStatus. The number of updated rows is ignored.
            val contactUri: Uri = Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, lookupKey)
            val values = ContentValues()
            values.put(Contacts.STARRED, starred)
            contentResolver.update(contactUri, values, null, null)
        }
    }

    fun openEditContact(activity: Activity, processedNumber: String?) {
        ContactsPermission.getInstance(activity).requestPermission(activity, object : PermissionCallback {
            override fun onPermissionGranted() {
                // The coroutine starts on the main thread and moves only the repository lookup to
                // IO, so the intent is started back on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val uri = withContext(Dispatchers.IO){
                            // The stored lookup value is parsed as a full URI. A failure in the
                            // lookup, the parse or the later startActivity all reach the same
                            // catch.
                            Uri.parse(ContactRepo.get().lookUpKeyByProcessedNumber(processedNumber))
                        }
                        val intent = Intent(Intent.ACTION_EDIT).apply {
                            data = uri
                            // This extra asks the contacts editor to close itself once the save
                            // completes.
                            putExtra("finishActivityOnSaveCompleted", true)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        activity.applicationContext.startActivity(intent)
                    } catch (e: Exception) {
                        Timber.Forest.d("saveContact Exception: %s", e.message)
                        a_2.showToast(
                            activity,
                            R.string.no_compatible_app_found_to_perform_this_action,
                            activity,
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }

            override fun onPermissionRejected() {
                a_2.showToast(activity, R.string.contact_permission_denied, activity, Toast.LENGTH_LONG)
            }
        })
    }
}
