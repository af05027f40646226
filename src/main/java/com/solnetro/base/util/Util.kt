/*
 * Holds shared helpers used across the app: file copying, click debouncing, choosing a server
 * address from provisioning data and the SIM list, formatting elapsed time, logging intents, and
 * moving call recordings. Most functions are stateless and read global providers such as
 * SIPProvider, PreferenceDataManager and CallLogRepo on each call. The only mutable state is the
 * last accepted click time used by debounce. Recording moves follow a fixed order of copy, repoint
 * the call log, then delete the source, and can run on the IO dispatcher.
 */
package com.solnetro.base.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle

import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

import app.devicepermission.KeyComponentLocalHandler

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Util {


    /**
     * Shared by every debounce caller, so a click on one control also blocks clicks on others for
     * the window; starting at 0 lets the first call through.
     */
    private var lastClickTime: Long = 0


    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun copyFile(sourceFile: File, destinationFile: File) {
        // Both streams are closed by use even if copying throws; FileOutputStream truncates an
        // existing destination, so it is overwritten rather than appended to.
        FileInputStream(sourceFile).use { fis ->
            FileOutputStream(destinationFile).use { fos ->
                // Copy the contents of the file
                fis.copyTo(fos)
            }
        }
    }

    @JvmStatic
    fun debounce(onClick: () -> Unit) {

        // Calls inside the 1000 ms window are dropped, not deferred; for example, clicks at 0, 400
        // and 1100 ms after an accepted click run only the one at 1100.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= 1000) { // Adjust 1000 ms (1 sec) as needed
            Timber.verbose("currentTime: %s", currentTime)
            lastClickTime = currentTime
            onClick.invoke()
        }
    }

    @JvmStatic
    fun getBaseURL(context: Context): String {

        Timber.tag("qa-test")
        Timber.info("getBaseURL called")

        // With no provisioning info the result is an empty string, so callers must handle "" as no
        // URL.
        val info = SIPProvider.getProvisioningInfo() ?: return ""

        var url = ""
        // On mobile data, the SIM list decides between the billing URL and the signalling domain;
        // on any other connection the first signalling domain is used directly.
        if (com.solnetro.base.apputil.Util.hasMobileConnection(context)) {
            Timber.info("hasMobileConnection called")
            val simInfos = KeyComponentLocalHandler.getSimInfoList(context)
            Timber.info("simInfos size: %s", simInfos.size)
            var isSA = false

            // A single SIM whose mnc and mcc match the fixed codes is enough to set isSA; a SIM
            // that throws while being read is logged and skipped.
            for (simInfo in simInfos) {
                Timber.info("simInfo %s", simInfo.toString())
                try {
                    if (simInfo.mnc.equals("50", ignoreCase = true) && simInfo.mcc.equals("417", ignoreCase = true)) {
                        isSA = true
                    }
                } catch (e: Exception) {
                    Timber.debug("SIMInfo error: %s", e.message)
                }
            }

            if (isSA) {
                if (SIPProvider.getProvisioningInfo().billingUrl != null) {
                    // The trim predicate removes leading and trailing spaces and control
                    // characters.
                    url = SIPProvider.getProvisioningInfo().billingUrl.toString().trim { it <= ' ' }
                }
            } else {
                // An empty or null domain list leaves url as "".
                if (SIPProvider.getProvisioningInfo().signallingDomain != null && SIPProvider.getProvisioningInfo().signallingDomain.size > 0) {
                    url = SIPProvider.getProvisioningInfo().signallingDomain[0]
                }
            }
        } else {
            if (SIPProvider.getProvisioningInfo().signallingDomain != null && SIPProvider.getProvisioningInfo().signallingDomain.size > 0) {
                url = SIPProvider.getProvisioningInfo().signallingDomain[0]
            }
        }

        return url
    }

    @JvmStatic
    fun getMandatoryUpdateReason(): String {
        var mandatoryUpdateReason = SIPProvider.getProvisioningInfo().mandatoryUpdateReason
        if (com.solnetro.base.apputil.Util.isEmptyString(mandatoryUpdateReason.toString())) {
            mandatoryUpdateReason = null
        }
        // The leading space and parentheses let the reason be appended to other text; with no
        // reason nothing is appended.
        return if (mandatoryUpdateReason != null) " ($mandatoryUpdateReason)" else ""
    }

    @JvmStatic
    fun getTimeDifferenceInString(time: Long): String {
        val timestamp = System.currentTimeMillis() - time

        // A time in the future yields this fixed text instead of a negative count.
        if (timestamp < 0) {
            return "Long Long"
        }
        val days = TimeUnit.MILLISECONDS.toDays(timestamp)
        // Exactly one day (24 to 47 hours) skips this branch and is reported in hours, such as "30
        // hours".
        if (days > 1) {
            // Units are checked from largest to smallest with integer division: 400 days gives
            // 400/365 = 1, "1 year"; 364 days gives 364/30 = 12, "12 months"; 10 days gives 10/7 =
            // 1, "1 week".
            if (days / 365 == 1L) {
                return "1 year"
            } else if (days / 365 > 1) {
                return """${days / 365} years"""
            }
            if (days / 30 == 1L) {
                return "1 month"
            } else if (days / 30 > 1) {
                return """${days / 30} months"""
            }
            if (days / 7 == 1L) {
                return "1 week"
            } else if (days / 7 > 1) {
                return """${days / 7} weeks"""
            }
            return days.toString() + " days"
        }
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp)
        if (hours == 1L) {
            return "1 hour"
        } else if (hours > 1) {
            return "$hours hours"
        }
        // Anything under one minute, including exactly zero elapsed time, falls through to "Just
        // Now".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp)
        if (minutes == 1L) {
            return "1 minute"
        } else if (minutes > 1) {
            return "$minutes minutes"
        }
        return "Just Now"
    }

    @JvmStatic
    fun keepTrackOfTimeDifference(count: Int, time: Long) {
        // Runs on Executor so the sleeps do not block the caller; it logs the three stored time
        // adjustments count times, time milliseconds apart.
        Executor.ex {

            try {
                // A count of zero or less gives an empty range and logs nothing; any exception,
                // such as an interrupted sleep, ends the loop silently.
                for (i in 1..count) {
                    Thread.sleep(time)
                    Timber.debug("$i TimeDifference normal %s server %s App: %s"
                            ,PreferenceDataManager.getTimeAdjustmentNormal()
                            ,PreferenceDataManager.getTimeAdjustmentFromServer()
                            ,PreferenceDataManager.getTimeAdjustment())
                }

            } catch (e: Exception) {
            }

        }
    }


    @JvmStatic
    fun printAllIntentExtras(bundle: Bundle?) {
        if (bundle != null) {
            // A null bundle logs nothing; each value is logged through its string form.
            for (key in bundle.keySet()) {
                val value = bundle[key]
                Timber.info("Intent Extra - Key: $key, Value: $value")
            }
        }
    }

    @JvmStatic
    fun printAllIntentExtras(intent: Intent?) {
        // Extras are logged through the Bundle overload first, then the intent's own fields; a
        // null intent logs nothing.
        Util.printAllIntentExtras(intent?.extras)
        intent?.let {
            Timber.info(
                "action: ${intent.action}" +
                        "  \n data: ${intent.data}" +
                        " \n type: ${intent.type}" +
                        " \n package: ${intent.`package`}" +
                        " \n component: ${intent.component}" +
                        " \n flags: ${intent.flags}"
            )
        }
    }

    @JvmStatic
    fun replaceAndMoveRecordedCallFile(source: String?): String {
        // Returns the new absolute path on success and "" when the source is missing, is not a
        // regular file, or any step throws.
        try {
            // Dynamically locate the source file (Directory 1)
            val sourceFile = File("" + source)

            // Check if the source file exists
            if (sourceFile.exists() && sourceFile.isFile) {
                // Dynamically get the destination directory (Directory 2)
                val outFile =
                    ProfilePicUploadDownloadHelper.getRecordedCallDirectory(sourceFile.name)!!
                // The source is deleted once the call log has been repointed, which happens only
                // after the copy succeeds. Any failure, including a null directory, is caught and returns "".
                copyFile(sourceFile, outFile)
                // The call log entry still pointing at the old path is updated to the new one
                // before the source is removed.
                CallLogRepo.get().replaceRecordingFile(outFile.absolutePath, source)
                sourceFile.delete()
                Timber.verbose("RecordedCallFile successfully moved and updated: ${outFile.absolutePath}")
                return outFile.absolutePath

            } else {
                Timber.debug("Source recorded file does not exist or is invalid: $source")
                return ""
            }
        } catch (e: Exception) {
            Timber.debug("Error in replaceAndMoveRecordedCallFile: ${e.message}")
            return ""
        }
    }

    @JvmStatic
    fun replaceAndMoveRecordedCallFileOnBackground(source: String?) {
        // Empty sources return early, which also keeps the non-null assertion below from failing
        // on null.
        if (com.solnetro.base.apputil.Util.isEmptyString(source)) {
            Timber.debug("Source recorded file empty: $source")
            return
        }
        // Launched in a new IO scope not tied to any lifecycle, so the move continues after the
        // caller is gone and its result is discarded.
        CoroutineScope(Dispatchers.IO).launch {
            replaceAndMoveRecordedCallFile(source!!)
        }
    }

    @JvmStatic
    fun shouldFetchCallerIdV2Api(): Boolean {
        val phoneNumberTemp = PreferenceDataManager.getUserPhoneNo()
        java.lang.StringBuilder().append(phoneNumberTemp)
        PreferenceDataManager.getUserName()

        return false
    }

    fun isLocationEnabledOrNot(context: Context): Boolean {
        // True when either the GPS or the network location provider is enabled.
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }



    fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for the whole running-service list, and a match is made by comparing
        // fully qualified class names, so only services visible to this app's ActivityManager can
        // be found.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Timber.info("Service status Running")
                return true
            }
        }

        Timber.info("Service status Not running")
        return false
    }


}
