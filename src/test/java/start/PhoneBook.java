package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's own contacts (its contacts app), which the app reads through the contacts provider: the step
 * "contact NAME NUMBER" adds one, and so does each of -Dcontacts="NAME:NUMBER,..." (or the environment's CONTACTS). Every query on the provider is answered with the contacts, in the asked columns;
 * one that asks for the contacts changed since a time (CONTACT_LAST_UPDATED_TIMESTAMP>=?) gets those added since.
 * The contact picker's answer is a contact's lookup URI ("pickcontact NAME"): a query on it gets that contact alone,
 * and its vCard (Contacts.CONTENT_VCARD_URI with its lookup key) holds its name and number.
 * A contact's place in the list is its id (_ID; CONTACT_ID is 10 more, LOOKUP_KEY "key" and the id). For a -Duser
 * the list is kept in a file (target/users/NAME.contacts), as a phone keeps its contacts: each keeps its id and time
 * of change from run to run, and one that the phone gets for the first time is changed then.
 */
public final class PhoneBook extends ContentProvider {

    private static final List<String[]> contacts = new CopyOnWriteArrayList<>();
    /** The file that keeps the contacts (each "NAME\tNUMBER\tCHANGED", in their order) for a -Duser; null for none. */
    private static Path kept;

    /** Keeps the contacts in that file, those that it holds first. */
    static void keep(Path file) throws IOException {
        kept = file;
        if (Files.exists(file)) for (String line : Files.readAllLines(file)) contacts.add(line.split("\t"));
    }

    /** Adds a contact ("NAME NUMBER", the name may hold spaces) now and tells the provider's observers. */
    public static void add(Context context, String nameAndNumber) {
        add(context, nameAndNumber, System.currentTimeMillis());
    }

    /** Adds a contact last changed at that time. */
    static void add(Context context, String nameAndNumber, long updated) {
        int space = nameAndNumber.lastIndexOf(' ');
        String[] contact = {nameAndNumber.substring(0, space).trim(), nameAndNumber.substring(space + 1), String.valueOf(updated)};
        if (kept != null) {
            // a kept contact stays as it was; one that the phone gets for the first time is changed now
            for (String[] each : contacts) if (each[0].equals(contact[0]) && each[1].equals(contact[1])) return;
            contact[2] = String.valueOf(System.currentTimeMillis());
        }
        contacts.add(contact);
        if (kept != null) {
            try {
                Files.write(kept, contacts.stream().map(each -> String.join("\t", each)).collect(java.util.stream.Collectors.toList()));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        context.getContentResolver().notifyChange(Phone.CONTENT_URI, null);
    }

    /** The lookup URI of the contact of that name, as the phone's contact picker hands it back; null if none. */
    public static Uri picked(String name) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i)[0].equals(name)) return ContactsContract.Contacts.getLookupUri(i + 11, "key" + (i + 1));
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection != null ? projection : new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        boolean changedSince = selection != null && selection.contains(ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP + ">=?");
        // a contact's own URI (contacts/lookup/KEY/ID) is answered with that contact alone
        int lookup = uri.getPathSegments().indexOf("lookup");
        String key = lookup >= 0 && lookup + 1 < uri.getPathSegments().size() ? uri.getPathSegments().get(lookup + 1) : null;
        for (int i = 0; i < contacts.size(); i++) {
            if (key != null && !key.equals("key" + (i + 1))) continue;
            if (changedSince && Long.parseLong(contacts.get(i)[2]) < Long.parseLong(args[args.length - 1])) continue;
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) row[c] = value(columns[c], i + 1, contacts.get(i));
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, int id, String[] contact) {
        switch (column) {
            case Phone._ID: return String.valueOf(id);
            case Phone.CONTACT_ID: return String.valueOf(id + 10);
            case Phone.LOOKUP_KEY: return "key" + id;
            case Phone.NUMBER: return contact[1];
            case Phone.DISPLAY_NAME: return contact[0];
            case Phone.HAS_PHONE_NUMBER: return 1;
            case Phone.STARRED: return 0;
            case ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP: return Long.parseLong(contact[2]);
            default: return null;
        }
    }

    /** A contact's vCard (contacts/as_vcard/KEY): its name and number. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String key = uri.getLastPathSegment();
        for (int i = 0; i < contacts.size(); i++) {
            if (!("key" + (i + 1)).equals(key)) continue;
            String[] contact = contacts.get(i);
            File card = new File(getContext().getCacheDir(), key + ".vcf");
            try {
                Files.write(card.toPath(), ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + contact[0] + "\r\nN:;" + contact[0]
                        + ";;;\r\nTEL;TYPE=CELL:" + contact[1] + "\r\nEND:VCARD\r\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(card, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        throw new FileNotFoundException(uri.toString());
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
