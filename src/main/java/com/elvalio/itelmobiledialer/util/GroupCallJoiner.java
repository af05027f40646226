/*
 * Starts joining a group call from a group id. It first checks the network. It then either reopens
 * the running call screen or offers an audio and video choice list. That list is shown through a
 * SwitchTaskRunnable posted to the GUI runner. The static flags are process-wide state that other
 * code can read.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

import app.delegate.GpsServiceProvider;
import app.dialer.tasks.SwitchTaskRunnable;
import app.helper.DialerUtils;
import app.res.DrawableIds;
import app.res.StringRes;

public abstract class GroupCallJoiner {

    public static CallSessionUtil.CallType pendingCallType = CallSessionUtil.CallType.NONE;

    /**
     * Set to true at the start of every joinGroupCall, before any check. So it stays true even
     * when the call returns early on no network or an active call, and nothing in this class
     * clears it.
     */
    public static boolean joinPending = false;

    public static void joinGroupCall(Context context, String groupId) {
        joinPending = true;
        Timber.d("groupId: %s", groupId);
        // With no network, the user gets an error alert and nothing else happens: no call screen
        // and no choice list.
        if (!DialerUtils.isNetworkAvailable(context)) {
            DialerUtils.showAlert(context, context.getString(StringRes.error), context.getString(StringRes.noInternetMessage));
            return;
        }
        GpsServiceProvider.isCountryDetected();

        // When a call is already in progress, the call activity is found by class name and brought
        // up instead of a new join. If that class cannot be loaded, the error is only logged, and
        // the method still returns without offering a choice.
        if (CallSession.getInstance().hasCall()) {
            Class<?> classObj = null;
            try {
                classObj = Class.forName("com.solnetro.base.callrtc.ui.CallActivityWebRTC");
                Intent callIntent = new Intent(context, classObj);
                context.startActivity(callIntent);
            } catch (ClassNotFoundException e) {
                Timber.e("Class error: %s", e.getMessage());
            }
            return;
        }

        // The list order matters to whoever handles the choice: position 0 is join with audio and
        // position 1 is join with video. Both entries are built with true as the third argument.
        ArrayList<ImageListItem> imageListItems = new ArrayList<>();
        imageListItems.add(new ImageListItem(context.getString(StringRes.join_with_audio), DrawableIds.ic_call, true));
        imageListItems.add(new ImageListItem(context.getString(StringRes.join_with_video), DrawableIds.ic_video_call, true));

        ImageListAdapter imageListAdapter = new ImageListAdapter(context, imageListItems, false);
        // The adapter and group id are handed to SwitchTaskRunnable with case 18 and run through
        // Gui.get(), so the list is presented from there rather than in this method.
        Gui.get().run(new SwitchTaskRunnable(context, 18, imageListAdapter, groupId));
    }

}
