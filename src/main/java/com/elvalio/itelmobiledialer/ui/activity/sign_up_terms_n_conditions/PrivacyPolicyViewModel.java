/*
 * Exposes the privacy policy text as LiveData, seeded from the string resources once, when the
 * view model is constructed.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.itelmobiledialer.base.BaseViewModel;

import app.res.StringRes;

public final class PrivacyPolicyViewModel extends BaseViewModel {
    public final MutableLiveData privacyPolicyText = new MutableLiveData(Supplier.getString(StringRes.read_out_privacy_policy));
}
