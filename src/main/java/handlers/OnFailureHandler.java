package handlers;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the contacts picked on the favourites screen (mode 29) and marks each as a favourite, off
 * the main thread; the favourites list shows them as the database changes.
 */
public final class OnFailureHandler implements ContactPickedListener {
    public final int mode;

    public OnFailureHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onContactPicked(List<ContactListItem> addedContacts, List<ContactListItem> removedContacts) {
        final List<String> picked = new ArrayList<>();
        for (ContactListItem item : addedContacts) {
            picked.add(item.processedNumber);
        }
        Executor.ex(() -> {
            for (String number : picked) {
                if (number != null) {
                    ContactRepo.get().addToFavoriteByProcessedNumber(number);
                }
            }
        });
    }
}
