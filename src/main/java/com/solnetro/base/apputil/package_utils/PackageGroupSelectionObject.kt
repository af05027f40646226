package com.solnetro.base.apputil.package_utils

import com.solnetro.base.apputil.utils.DashboardUtil

/** Request signing for the package-group calls: the same hashed password as the other API calls. */
object PackageGroupSelectionObject {
    @JvmStatic
    fun createMD5Password(nonce: String?, data: String?, secret: String?): String =
        DashboardUtil.createMD5Password(nonce, data, secret)
}
