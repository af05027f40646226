package com.elvalio.itelmobiledialer.ui.fragment.more_packages.available

import androidx.lifecycle.v0_2

/**
 * Top-level, so one instance is shared by everything in the process. It starts as null, which
 * readers must handle.
 */
val availablePackagesResponse: v0_2<AvailablePackagesResponse?> by lazy {
            v0_2(null)
        }
