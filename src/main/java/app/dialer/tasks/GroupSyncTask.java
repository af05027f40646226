/*
 * Runs one of two service maintenance jobs chosen by type. Type 0 refreshes info for every stored
 * unique group id. Any other type restarts SIP registration or, in keep-alive mode, stops the
 * keep-alive manager. Both do nothing when DialerService.instance is null.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.List;

public final class GroupSyncTask implements Runnable {

    public final int type;

    public final DialerCommandReceiver owner;

    public GroupSyncTask(DialerCommandReceiver owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                List<String> groupList = GroupRepo.get().allUniqueGroupIds();

                // The IS_GROUP_INFO_UPDATED flag is set only after every id has been passed to the
                // running service; with no service instance the flag stays as it was.
                if (DialerService.instance != null) {
                    for (String id : groupList) {
                        DialerService.instance.updateGroupInfo(id, Util.e2e());
                    }
                    PreferenceDataManager.quickPut("IS_GROUP_INFO_UPDATED", true);
                }
                break;
            }
            default: {
                DialerCommandReceiver owner = this.owner;
                if (DialerService.instance != null) {
                    if (!SIPProvider.keepAliveMode) {
                        // Registration is restarted through the owner's service reference, while
                        // the null check above is on the static instance.
                        owner.service.restartRegistration();
                    }
                    else {
                        DialerService.instance.keepAliveManager.stop();
                    }
                }
                break;
            }
        }
    }
}
