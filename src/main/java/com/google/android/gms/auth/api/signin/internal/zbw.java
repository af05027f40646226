/*
 * Loader callbacks bound to a sign-in hub activity. Creating a loader builds one over every
 * registered API client. When that loader finishes, the activity's result values, read through its
 * two static accessors, are set and the activity is finished.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import d4.a_2;

final class zbw implements a_2 {
    final SignInHubActivity zba;

    public zbw(final SignInHubActivity activity, zbv zbv) {
        this.zba = activity;
    }

    @Override
    public final Loader onCreateLoader(final int i, final Bundle bundle) {
        return new zbc(zba, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object o) {
        // setResult has to run before finish so that the result reaches the caller.
        this.zba.setResult(SignInHubActivity.zba(this.zba), SignInHubActivity.zbb(this.zba));
        this.zba.finish();
    }

    /**
     * No loader data is kept here, so a reset has nothing to release.
     */
    @Override
    public final void onLoaderReset(final Loader loader) {
    }
}
