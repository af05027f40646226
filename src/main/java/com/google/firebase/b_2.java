package com.google.firebase;

import com.solnetro.base.data.api.profile.ProfileInfoSyncListener;
import com.elvalio.logger.Timber;

/**
 * A listener made with a kind alone. Kind 19: the end of the profile sync that the dashboard asks
 * for at start; ProfileApi has stored the profile already, so the outcome is only logged.
 */
public final class b_2 implements ProfileInfoSyncListener {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void onDone(Exception exception) {
        switch (a) {
            case 19:
                Timber.d("loadProfileInfo done, error: %s", exception == null ? null : exception.getMessage());
                return;
        }
    }
}
