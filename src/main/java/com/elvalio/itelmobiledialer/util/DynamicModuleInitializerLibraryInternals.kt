// The first commit's lines of DynamicModuleInitializer that are copies of Play feature delivery's
// private internals, moved here unchanged: the split install manager's shared component, created
// under the factory's class lock (a9.s_2, a9.f_2, a9.d_2), and the shrunk manager type a9.a_2 with
// its registerListener call. The served library doesn't open these classes; DynamicModuleInitializer
// now gets the manager from the public SplitInstallManagerFactory.create(context). The build leaves
// this file out (build/left-out.txt).
package com.elvalio.itelmobiledialer.util

import android.content.Context
import com.elvalio.itelmobiledialer.ui2.dashboard.DynamicModuleInitCallback

class DynamicModuleInitializerLibraryInternals(@JvmField val context_: Any?, @JvmField val dashboard_or_activity: Any?) {
    lateinit var splitInstallManager: a9.a_2

    fun initDynamicModules() {
        val context = (context_ as Context?)!!
        val component = synchronized(a9.s_2::class.java) {
            // The check and the assignment both happen under the same class lock, so concurrent
            // callers all get one instance.
            if (a9.s_2.a == null) {
                val applicationContext = context.applicationContext
                a9.s_2.a = a9.f_2(a9.d_2(applicationContext ?: context))
            }
            a9.s_2.a
        }
        splitInstallManager = component.a.zza_4() as a9.a_2
        splitInstallManager.a(dashboard_or_activity as DynamicModuleInitCallback?)
    }
}
