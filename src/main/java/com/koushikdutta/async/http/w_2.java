package com.koushikdutta.async.http;

import android.app.Activity;
import android.location.Location;

import androidx.activity.IntOperandRunnable;
import androidx.work.impl.model.MultiHolder;

import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.util.CallTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solnetro.base.data.db.Executor;

import app.helper.DialerUtils;
import app.permission.PermissionCallback;
import app.res.StringRes;
import app.task.TaskRunner;
import ui.ExecutorHelper;

/**
 * A holder whose tag a picks what it stands for; b is the object it holds for that use.
 * The shared instance from h() holds the signalling SIPProvider and sends packets through it.
 * Tag 19 is a LocationFinder's callback for a LocationSendActivity, tag 24 the full-screen
 * intent permission callback of DialerUtils, tag 12 the microphone permission callback of a call
 * that waits in the MultiHolder b (its activity and number). The other tags only carry b to their
 * users.
 */
public final class w_2 implements PermissionCallback {
    /** The tag of the shared packet sender. */
    public static final int SENDER = 0;

    private static w_2 instance;

    public final int a;
    public Object b;

    public w_2(Object target, int type) {
        this.b = target;
        this.a = type;
    }

    public static synchronized w_2 h() {
        if (instance == null) {
            instance = new w_2(null, SENDER);
        }
        return instance;
    }

    /** Sends the first len bytes of data to the server of the SIPProvider in b, off this thread. */
    public final void j(int len, byte[] data) {
        ExecutorHelper.execute(new IntOperandRunnable(this, data, len, 5, false));
    }

    /** No location could be had: the activity tells the user so. */
    public final void f(String message) {
        ((LocationSendActivity) this.b).runOnUiThread(new TaskRunner(this, 5));
    }

    /** A location was found: it becomes the activity's selected location, marked on its map. */
    public final void i(Location location) {
        final LocationSendActivity activity = (LocationSendActivity) this.b;
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        activity.runOnUiThread(() -> {
            activity.map.clear();
            activity.map.addMarker(new MarkerOptions().position(latLng).title(activity.getString(StringRes.selected_location)));
            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            activity.selectedLocation = latLng;
        });
    }

    @Override
    public void onPermissionGranted() {
        if (this.a == 12) {
            // Both permissions of the call are held now: the call goes out as
            // CallLauncher.callWithPermissionCheck starts it.
            MultiHolder call = (MultiHolder) this.b;
            Executor.ex(new CallTask((String) call.second, (Activity) call.first, 2));
            return;
        }
        DialerUtils.handleAutoStartPermission((Activity) this.b);
    }

    @Override
    public void onPermissionRejected() {
        if (this.a == 12) {
            ((MultiHolder) this.b).onPermissionRejected();
            return;
        }
        DialerUtils.handleAutoStartPermission((Activity) this.b);
    }
}
