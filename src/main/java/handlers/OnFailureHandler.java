package handlers;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the contacts picked on the favourites screen (mode 29) and marks each as a favourite, off
 * the main thread; the favourites list shows them as the database changes. Mode 27 follows the
 * first run's lookup of the backup file and reports a failed lookup as a failed backup.
 */
public final class OnFailureHandler implements ContactPickedListener, OnFailureListener {
    public final int mode;

    public OnFailureHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onFailure(Exception e) {
        if (mode == 27) {
            ProfileInfoMultiHandler.notifyBackupStatus();
        }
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
