package com.solnetro.base.apputil.utils

import android.content.Context

/** Helpers of the top-up and package screens. */
object TopupUtil {

    /** The package that the app's resources are named under, for looking a resource up by name. */
    @JvmStatic
    fun getMainPackageName(context: Context): String = context.packageName
}
