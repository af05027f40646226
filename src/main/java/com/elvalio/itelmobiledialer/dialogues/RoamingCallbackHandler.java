/*
 * Receives the outcome of the dialer-callback request that CallBackClickListener starts through
 * RoamingPackAPI, and reflects it in the UI. Success and failure both dismiss the progress dialog.
 * Each then toasts its own message: that a call is coming, or that the callback failed.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solnetro.base.data.api.voicemail.RoamingPackAPI;
import com.solnetro.base.util.Toaster;

import org.json.JSONObject;

import app.databinding.CallOptionBindingBase;
import app.res.StringRes;

public final class RoamingCallbackHandler implements RoamingPackAPI.IDialerCallback {
    public final CallBackProgressDialog dialog;
    public final FragmentActivity activity;
    public final CallOptionBindingBase binding;

    public RoamingCallbackHandler(CallBackProgressDialog callBackProgressDialog, FragmentActivity fragmentActivity, CallOptionBindingBase callOptionBindingBase) {
        this.dialog = callBackProgressDialog;
        this.activity = fragmentActivity;
        this.binding = callOptionBindingBase;
    }

    @Override
    public final void showProgress(boolean show) {
        // Both progress views are set visible on every call, independent of the argument.
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void callBackNumber(JSONObject jSONObject) {
        // The JSON response body is not read; reaching this method is enough to report success.
        this.dialog.dismiss();
        Toaster.toast(this.activity.getString(StringRes.you_will_receive_a_call_shortly));
    }

    @Override
    public final void failedCallback() {
        this.dialog.dismiss();
        Toaster.toast(this.activity.getString(StringRes.gms_call_back_failed));
    }
}
