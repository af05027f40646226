/*
 * Handles clicks for two different dialog buttons, chosen by the type code given at construction.
 * With type 0 it turns a call-options panel into a progress view, logs a callback-call event and
 * asks RoamingPackAPI to ring the number back. It hands over a RoamingCallbackHandler, which later
 * dismisses the progress dialog. Any other type dismisses an alert and then requests a permission.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solnetro.base.apputil.utils.Pair;
import com.solnetro.base.data.api.voicemail.RoamingPackAPI;
import com.elvalio.itelmobiledialer.util.FloatHolder;

import app.permission.PermissionCallback;
import app.databinding.CallOptionBindingBase;
import app.signal.PermissionHandler;

public final class CallBackClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The three Object fields are read differently per type. For 0 they must be the progress
     * dialog, the call-option binding and the number string; otherwise they must be the permission
     * handler, the alert dialog and the permission callback. A mismatch fails with
     * ClassCastException at click time.
     */
    public final Object owner;
    public final Object content;
    public final Activity activity;
    public final Object argument;

    public CallBackClickListener(Object owner, Object content, Activity activity, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.content = content;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CallBackProgressDialog callBackProgressDialog = (CallBackProgressDialog) this.owner;
                CallOptionBindingBase callOptionBindingBase = (CallOptionBindingBase) this.content;
                callOptionBindingBase.callOptionsLayout.setVisibility(View.GONE);
                callOptionBindingBase.callBackButton.setVisibility(View.GONE);
                callOptionBindingBase.progressBar.setVisibility(View.VISIBLE);
                callOptionBindingBase.progressText.setVisibility(View.VISIBLE);
                FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
                FloatHolder.getInstance(fragmentActivity).logEvent("Call", new Pair("callType", "gsmCallBackCall"));
                RoamingPackAPI.getInstance().callApiForDialerCallback((String) this.argument, new RoamingCallbackHandler(callBackProgressDialog, fragmentActivity, callOptionBindingBase));
                return;
            default:
                PermissionHandler permissionHandler = (PermissionHandler) this.owner;
                ((androidx.appcompat.app.AlertDialog) this.content).dismiss();
                permissionHandler.requestPermission(this.activity, (PermissionCallback) this.argument);
                return;
        }
    }
}
