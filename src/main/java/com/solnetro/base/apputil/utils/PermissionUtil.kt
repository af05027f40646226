package com.solnetro.base.apputil.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Which permissions the app still has to ask for. */
object PermissionUtil {

    /** The location permissions not granted yet; empty when location may be read. */
    @JvmStatic
    fun getPermissionsForLocation(context: Context): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()
}
