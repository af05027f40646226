/*
 * Hands a raw list to one bulk handler chosen by the integer type, so the caller must pass items
 * of the element type that handler expects. Types 1 and 2 run the same steps, and any type outside
 * 0 to 8 goes to the phone-book handler.
 */
package app.dialer.tasks;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.AppDatabase;
import com.elvalio.itelmobiledialer.util.ImMessageSender;

import java.util.List;

public final class ListUpdateTask implements Runnable {

    public final int type;

    public final List items;

    public ListUpdateTask(List items, int type) {
        this.type = type;
        this.items = items;
    }

    @Override
    public void run() {
        List items = this.items;
        switch (type) {
            case 0:
                ImMessageSender.getInstance().resendPendingMessages(items);
                break;
            case 1:
                // The did table is cleared before inserting, so the list replaces the stored rows
                // rather than adding to them; an empty list leaves the table empty.
                AppDatabase.get().didDao().deleteAll();
                AppDatabase.get().didDao().insertAll(items);
                break;
            case 2:
                AppDatabase.get().didDao().deleteAll();
                AppDatabase.get().didDao().insertAll(items);
                break;
            case 3:
                NameResolver.processEmergencyContacts(items);
                break;
            case 4:
                NameResolver.processGroupNameNumbers(items);
                break;
            case 5:
                NameResolver.processContactNameNumbers(items);
                break;
            case 6:
                CommonData.processGroups(items);
                break;
            case 7:
                CommonData.processEmbeddedUrls(items);
                break;
            case 8:
                CommonData.processExternalApps(items);
                break;
            default:
                CommonData.processPhoneBook(items);
                break;
        }
    }
}
