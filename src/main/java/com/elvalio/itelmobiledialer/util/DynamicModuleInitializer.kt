/*
 * Two constructors give two separate jobs. Built with a Context and a DynamicModuleInitCallback,
 * initDynamicModules creates a SplitInstallManager, registers the callback as its listener, and
 * asks for five named feature modules when "im" is missing. Built with a ProgressDialog, an
 * Activity and a rate, the class is an ApiResponseCallback: onSuccess and onFailed close the
 * dialog, then call CallLauncher.showRateDialog with a minimum rate taken from the response, or
 * null. context_ and dashboard_or_activity are cast differently on each path, so each constructor
 * works only with its own methods. isModuleDownloaded needs initDynamicModules to have run first.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import callback.ApiResponseCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.gson.JsonParser
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.ui2.dashboard.DynamicModuleInitCallback
import com.elvalio.logger.Timber
import app.call.AppCallbackHolder
import org.json.JSONObject

class DynamicModuleInitializer : ApiResponseCallback {
    /**
     * Holds a Context or a ProgressDialog, depending on the constructor, and each path casts it to
     * the type it expects.
     */
    @JvmField val context_: Any?
    @JvmField val dashboard_or_activity: Any?
    lateinit var splitInstallManager: SplitInstallManager
    /**
     * Only the three-argument constructor sets this, and every showRateDialog call passes it
     * unchanged as its last argument.
     */
    @JvmField var rate: String? = null
    
    constructor(context: Context?, dashboard: DynamicModuleInitCallback?) {
        context_ = context
        dashboard_or_activity = dashboard
    }
    
    constructor(context: ProgressDialog?, activity: Activity?, rate_: String?) {
        context_ = context
        dashboard_or_activity = activity
        rate = rate_
    }
    
    fun initDynamicModules() {
        Timber.Forest.a("initDynamicModules")
        // A ProgressDialog is not a Context, so with the three-argument constructor this cast
        // throws. A null value throws at the `!!`.
        val context = (context_ as Context?)!!
        // Shared component is created once, from the application context when available
        splitInstallManager = SplitInstallManagerFactory.create(context)
        // This cast needs the two-argument constructor. The callback is registered before
        // startInstall, so updates from the request below reach it.
        splitInstallManager.registerListener(dashboard_or_activity as DynamicModuleInitCallback)
        
        // Each name added to this list becomes a module in the install request built from the
        // holder.
        val sM = androidx.work.impl.model.MultiHolder(1)
        (sM.first as ArrayList<Any?>).add("im")
        (sM.first as ArrayList<Any?>).add("call")
        (sM.first as ArrayList<Any?>).add("featureNewsFeed")
        (sM.first as ArrayList<Any?>).add("Video Stream")
        (sM.first as ArrayList<Any?>).add("Video Advertisement")
        val appCallbackHolder = AppCallbackHolder(sM)
        
        // The install decision rests on "im" alone: when it is installed, no request is sent,
        // whatever the state of the other four names.
        if (!isModuleDownloaded("im")) {
            Timber.Forest.a("Downloading feature")
            // The request covers all five names. The success and complete handlers are empty, so
            // progress reaches the app only through the listener registered above, and failures go
            // to InstallFailureListener.
            splitInstallManager.startInstall(installRequest(appCallbackHolder))
                .addOnFailureListener(InstallFailureListener(this, appCallbackHolder))
                .addOnSuccessListener(OnSuccessListener { })
                .addOnCompleteListener { }
        }
        // startInstall returns a Task and runs asynchronously, so a module requested just above
        // can still read false in these checks.
        Timber.Forest.a("isDynamicFeatureDownloaded im: " + isModuleDownloaded("im"))
        Timber.Forest.a("isDynamicFeatureDownloaded call: " + isModuleDownloaded("call"))
        Timber.Forest.a("isDynamicFeatureDownloaded NEWSFEED: " + isModuleDownloaded("featureNewsFeed"))
        Timber.Forest.a("isDynamicFeatureDownloaded VIDEOSTREAM: " + isModuleDownloaded("Video Stream"))
        Timber.Forest.a("isDynamicFeatureDownloaded VIDEOADVERTISEMENT: " + isModuleDownloaded("Video Advertisement"))
    }
    
    /** The install request for the module names that the holder carries. */
    fun installRequest(holder: AppCallbackHolder): SplitInstallRequest {
        val builder = SplitInstallRequest.newBuilder()
        // Every element of holder.first must be a String or the cast throws. Modules are added in
        // list order.
        for (module in holder.first as List<*>) {
            builder.addModule(module as String)
        }
        return builder.build()
    }

    fun isModuleDownloaded(module: String?): Boolean {
        // This reads the lateinit splitInstallManager, so it throws
        // UninitializedPropertyAccessException if initDynamicModules has not run.
        return splitInstallManager.installedModules.contains(module)
    }
    
    override fun onFailed(t: String?) {
        // On failure the rate dialog still opens, with a null minimum rate.
        Toaster.err(t)
        (context_ as ProgressDialog?)!!.dismiss()
        CallLauncher.showRateDialog(dashboard_or_activity as Activity?, null, rate)
    }
    
    override fun onSuccess(s: String?) {
        (context_ as ProgressDialog?)!!.dismiss()
        Timber.d(" getRate response %s", s)
        try {
            // Starting from an empty object means a JSON primitive or an empty array falls through
            // to the "no rate" path, because has("rate") is false.
            var jsonObject: JSONObject? = JSONObject()
            val element = JsonParser.parseString(s)
            if (element.isJsonObject()) {
                jsonObject = JSONObject(s)
                Timber.d("jsonResponse found: -------- \n" + jsonObject + "\n")
            }
            else if (element.isJsonArray()) {
                val jsonArray = element.getAsJsonArray()
                Timber.d("jsonArray found: -------- \n" + jsonArray + "\n")
                if (jsonArray.size() > 0) {
                    // Only the first array element is used. If it is not an object,
                    // getAsJsonObject throws and the catch below handles it.
                    val jsonElement = jsonArray[0].getAsJsonObject()
                    jsonObject = JSONObject(jsonElement.toString())
                }
            }
            var min_rate = if (jsonObject!!.has("rate")) jsonObject.getString("rate") else ""
            // "not found" as the country overrides any rate. For example, {"country":"not
            // found","rate":"0.1"} ends with min_rate "".
            if (jsonObject.has("country") && jsonObject.getString("country") == "not found") min_rate = ""
            // Both an empty value and "-1" (compared case-insensitively) mean no rate. For
            // example, {"rate":"0.05"} passes "0.05" on, while [{"rate":"-1"}] passes null.
            if (TextUtils.isEmpty(min_rate) || min_rate.equals("-1", ignoreCase = true)) {
                CallLauncher.showRateDialog(dashboard_or_activity as Activity?, null, rate)
            }
            else {
                CallLauncher.showRateDialog(dashboard_or_activity as Activity?, min_rate, rate)
            }
        }
        catch (e: Exception) {
            // A body that is not JSON makes JsonParser throw, and it ends here with a null rate,
            // just like onFailed.
            Timber.e(" getRate Exception %s", e.message)
            CallLauncher.showRateDialog(dashboard_or_activity as Activity?, null, rate)
        }
    }
}
