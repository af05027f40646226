/*
 * Runs one contact-list job, chosen by mode, over a list of ContactListItem objects. Modes 0 to 5
 * pass the whole list to MessageRepo to create history-fetching log entries: 0 and 2 use the RCell
 * variant, and 1, 3, 4 and 5 use the plain one. Every other mode marks each contact as a favourite
 * in ContactRepo. PBX builds do this by processed number alone; other builds use the processed
 * number and the lookup key.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.types.DialerType;

import java.util.ArrayList;
import java.util.Iterator;

import app.common.constants.DialerSettings;

public final class HistoryAndFavoritesTask implements Runnable {
    public final int mode;
    /**
     * Raw list; the favourite branch casts each element to ContactListItem, so elements of other
     * types fail there.
     */
    public final ArrayList contacts;

    public HistoryAndFavoritesTask(int mode, ArrayList contacts) {
        this.mode = mode;
        this.contacts = contacts;
    }

    @Override
    public final void run() {
        ArrayList contacts = this.contacts;
        switch (mode) {
            case 0:
                MessageRepo.get().createHistoryFetchingMessageLogRCell(contacts);
                return;
            case 1:
                MessageRepo.get().createHistoryFetchingMessageLog(contacts);
                return;
            case 2:
                MessageRepo.get().createHistoryFetchingMessageLogRCell(contacts);
                return;
            case 3:
                MessageRepo.get().createHistoryFetchingMessageLog(contacts);
                return;
            case 4:
                MessageRepo.get().createHistoryFetchingMessageLog(contacts);
                return;
            case 5:
                MessageRepo.get().createHistoryFetchingMessageLog(contacts);
                return;
            // Any mode below 0 or above 5 lands here.
            default:
                // PBX builds mark favorites by processed number only
                if (DialerSettings.dialerType == DialerType.Pbx) {
                    Iterator it = contacts.iterator();
                    while (it.hasNext()) {
                        ContactRepo.get().addToFavoriteByProcessedNumber(((ContactListItem) it.next()).processedNumber);
                    }
                    return;
                }
                Iterator it2 = contacts.iterator();
                while (it2.hasNext()) {
                    ContactListItem contactListItem = (ContactListItem) it2.next();
                    // 1 is passed as the favourite status for each contact.
                    ContactRepo.get().updateFavStatus(contactListItem.processedNumber, contactListItem.lookupKey, 1);
                }
                return;
        }
    }
}
