package aa;

import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the contacts of a directory search's answer (SignUpHandler): kind 13 by name, lower-cased
 * in the default locale; a contact without a name comes first.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        String name1 = ((ContactEntry) first).name;
        String name2 = ((ContactEntry) second).name;
        if (name1 == null || name2 == null) {
            return name1 == null ? (name2 == null ? 0 : -1) : 1;
        }
        return name1.toLowerCase(Locale.getDefault()).compareTo(name2.toLowerCase(Locale.getDefault()));
    }
}
