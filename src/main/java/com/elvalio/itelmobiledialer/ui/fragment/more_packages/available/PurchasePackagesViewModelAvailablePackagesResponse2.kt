/*
 * Top-level lazy LiveData for the available packages response, null until set.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more_packages.available

import androidx.lifecycle.MutableLiveData

val availablePackagesResponse: MutableLiveData<AvailablePackagesResponse?> by lazy {
            MutableLiveData(null)
        }
