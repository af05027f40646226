/*
 * Maps a PackageItem to its group name, or to "Unknown" when getGroupName returns null.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall

import com.solnetro.base.data.api.roaming.PackageItem

internal object OutCallPackageViewModelGetPackageMap1 : (PackageItem) -> String {
    override operator fun invoke(packageItem: PackageItem): String {
        return packageItem.getGroupName() ?: "Unknown"
    }
}
