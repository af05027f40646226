/*
 * Exposes observable operator, destination and country code texts, a status text and an error
 * flag. They start as "Not Assigned" for the first three, then "Loading..." and false.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class RatesViewModel extends BaseViewModel {

   public final MutableLiveData<String> operatorName = new MutableLiveData<>("Not Assigned");
   public final MutableLiveData<String> destination = new MutableLiveData<>("Not Assigned");
   public final MutableLiveData<String> countryCode = new MutableLiveData<>("Not Assigned");
   public final MutableLiveData<String> statusMessage = new MutableLiveData<>("Loading...");
   public final MutableLiveData<Boolean> hasError = new MutableLiveData<>(false);
}
