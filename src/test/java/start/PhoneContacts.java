package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The phone's contacts (its contacts provider): the contacts that -Dcontacts="NAME:NUMBER,NAME:NUMBER" (or the
 * environment's CONTACTS) names, each a contact with one phone number; every query is answered with all of them in
 * the asked columns.
 */
public final class PhoneContacts extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection != null ? projection : new String[] {Phone._ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        String[] contacts = System.getProperty("contacts", System.getenv().getOrDefault("CONTACTS", "")).split(",");
        for (int id = 1; id <= contacts.length; id++) {
            String[] contact = contacts[id - 1].split(":", 2);
            if (contact.length < 2) continue;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case Phone._ID: case Phone.CONTACT_ID: row[i] = String.valueOf(id); break;
                    case ContactsContract.Contacts.LOOKUP_KEY: row[i] = "contact" + id; break;
                    case Phone.NUMBER: row[i] = contact[1].trim(); break;
                    case Phone.DISPLAY_NAME: row[i] = contact[0].trim(); break;
                    case ContactsContract.Contacts.STARRED: row[i] = 0; break;
                    case ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP: row[i] = 1L; break;
                    case Phone.HAS_PHONE_NUMBER: row[i] = 1; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
