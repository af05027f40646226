/*
 * Base fragment whose subclasses must supply loadData; it logs each resume, keeps a previous and
 * current search string, and registers broadcast receivers through SimpleBroadcaster against the
 * host activity.
 */
package com.solnetro.base.apputil.arch;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.elvalio.logger.Timber;

public abstract class LazyFragment extends Fragment {

    /**
     * Both search strings start empty rather than null, so comparisons need no null check.
     */
    protected String oldSearchString = "";
    protected String currentSearchString = "";

    public abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("LazyFragment");
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        SimpleBroadcaster.registerReceiver(requireActivity(), receiver, intentFilter);
    }

}
