package com.elvalio.itelmobiledialer.base

import android.content.Context
import android.provider.Settings
import app.devicepermission.DevicePermissionUtils
import app.res.StringRes
import analytics.AnalyticsTracker
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.CompressorThread
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.api.fileApi.UploadDownloadThread
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.utils.MapUtil
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.IP2CountryServiceApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.SNTPHelper
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap

/**
 * The start-up work that BaseApplication hands to the executor: the file transfer queues and
 * threads, chat, country lookup, analytics, the device key, the push preferences, the Huawei map
 * and the server time offset.
 */
class AppStartupTask(private val application: BaseApplication) : Runnable {
    override fun run() {
        val context: Context = application
        // Double-checked under the ApiUtil class lock, so the queues and threads are
        // created at most once.
        if (!ApiUtil.initialized) {
            synchronized(ApiUtil::class.java) {
                if (!ApiUtil.initialized) {
                    ApiUtil.initialized = true
                    val fileApiHelper = FileApiHelper.INSTANCE
                    // Both queues exist before either thread starts, so neither thread
                    // sees them unset.
                    ApiUtil.requests = ConcurrentHashMap()
                    // Fixed capacity of 1000. ArrayBlockingQueue blocks put and rejects
                    // offer once it is full.
                    ApiUtil.pendingQueue = ArrayBlockingQueue(1000)
                    ApiUtil.transferQueue = ArrayBlockingQueue(1000)
                    CompressorThread(context, ApiUtil.pendingQueue, ApiUtil.transferQueue)
                        .also { ApiUtil.compressorThread = it }
                        .start()
                    // Shares transferQueue with the compressor thread created above.
                    UploadDownloadThread(ApiUtil.transferQueue)
                        .also { ApiUtil.transferThread = it }
                        .start()
                }
            }
        }

        ChatUtils.initFileApi()
        IP2CountryServiceApi.fetchData(context)
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        AppContext.PASSWORD_ENCRYPTION_KEY =
            Settings.Secure.getString(
                context.contentResolver,
                "android_id",
            )
        PhoneNumberUtil.userCountryCode = PreferenceDataManager.getUserCountryCode()
        context.getString(StringRes.app_name)

        DevicePermissionUtils.targetPackageName = context.packageName
        // Mode 0 is Context.MODE_PRIVATE.
        val pushPreferences = context.getSharedPreferences("push_pref", Context.MODE_PRIVATE)
        DevicePermissionUtils.prefs = pushPreferences
        // One editor is created here and shared through DevicePermissionUtils.
        DevicePermissionUtils.prefsEditor = pushPreferences.edit()
        // Huawei map setup runs only when HMS is available.
        if (MapUtil.isHmsAvailable(context)) {
            MapUtil.initHuaweiMap(context)
        }
        // The time offset is requested only while a connection is present.
        if (Util.hasConnection(context)) {
            SNTPHelper.timeDiff()
        }
    }
}
