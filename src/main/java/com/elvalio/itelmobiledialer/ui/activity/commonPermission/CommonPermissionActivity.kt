/*
 * Shows a permission guide and opens maker-specific settings screens so the app may start and keep
 * running in the background. onCreate first makes sure DevicePermissionUtils has default
 * preferences and an editor. It then binds the layout to a view model whose two flags come from
 * vendor app checks, and fills the title and message with the app name. The two go* methods, which
 * take a View, choose a screen by Build.BRAND. The push-notification method commits "autoStart" =
 * "yes" through the editor from onCreate once a screen launches without throwing.
 */
package com.elvalio.itelmobiledialer.ui.activity.commonPermission

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.devicepermission.DevicePermissionUtils
import app.databinding.PermissionBinding
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.apputil.arch.AppContext
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import java.util.Locale
import androidx.core.text.HtmlCompat

class CommonPermissionActivity : BaseDialerActivity() {

    /**
     * Both fields are assigned in onCreate and must not be read before it runs.
     */
    private lateinit var binding: PermissionBinding
    private lateinit var viewModel: CommonPermissionActivityViewModel

    /**
     * Only Xiaomi-family brands get a screen, MIUI's permission editor; for any other brand the
     * tap does nothing.
     */
    fun goToAdditionalSettings(view: View){
        // lowercase() uses the root locale, so brand matching does not change with the device
        // language.
        when (Build.BRAND.lowercase()) {
            "xiaomi", "mi", "poco", "redmi" -> {
                DevicePermissionUtils.openMiuiPermissionEditor(this)
            }
        }
    }

    // Opens the vendor's auto-start settings, trying the known screens in turn
    fun goToPushNotificationSettings(view: View){
        // A brand not listed below, or one whose checked package is missing, falls through with no
        // screen opened and no flag written.
        when (Build.BRAND.lowercase()) {
            "letv" -> {
                // Checking the package first means a missing security app skips the branch without
                // any launch attempt.
                if (DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.letv.android.letvsafe"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity"
                        )
                        // The flag is written only after the launch call returns, so it records
                        // that a screen was opened, not what the user chose there. prefsEditor is
                        // set in onCreate, and commit() writes synchronously.
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        // The error is only logged, and the user sees no message when no screen
                        // opens.
                        e.printStackTrace()
                    }
                }
            }
            "oppo" -> {
                // Either package admits this branch, but the chain starts with the ColorOS screen,
                // so the older package's screen is reached only if the first launch throws.
                if (DevicePermissionUtils.isPackageInstalled(this, "com.coloros.safecenter")
                    || DevicePermissionUtils.isPackageInstalled(this, "com.oppo.safe")
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Each catch logs and tries the next known screen. Whichever attempt
                        // returns first commits the flag, and if all three throw, the flag stays
                        // unwritten.
                        try {
                            DevicePermissionUtils.startActivityByComponent(
                                this,
                                "com.oppo.safe",
                                "com.oppo.safe.permission.startup.StartupAppListActivity"
                            )
                            DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                            try {
                                DevicePermissionUtils.startActivityByComponent(
                                    this,
                                    "com.coloros.safecenter",
                                    "com.coloros.safecenter.startupapp.StartupAppListActivity"
                                )
                                DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                            } catch (e2: java.lang.Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }
            }
            "vivo" -> {
                // Uses the same three-step fallback as the oppo branch, going from the iQOO
                // package to the vivo permission manager and back to iQOO.
                if (DevicePermissionUtils.isPackageInstalled(this, "com.iqoo.secure")
                    || DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.vivo.permissionmanager"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        try {
                            DevicePermissionUtils.startActivityByComponent(
                                this,
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                            )
                            DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                            try {
                                DevicePermissionUtils.startActivityByComponent(
                                    this,
                                    "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                                )
                                DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                            } catch (e2: java.lang.Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }
            }

            "nokia" -> {
                // Nokia gets one attempt only; an exception is logged and nothing else is tried.
                if (DevicePermissionUtils.isPackageInstalled(this, "com.evenwell.powersaving.g3")) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.evenwell.powersaving.g3",
                            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "symphony" -> {
                // Targets the power usage summary in the stock settings package rather than a
                // vendor security app.
                if (DevicePermissionUtils.isPackageInstalled(this, "com.android.settings")) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.android.settings",
                            "com.android.settings.fuelgauge.PowerUsageSummary"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "mi", "poco", "redmi", "xiaomi" -> {
                // These brands match goToAdditionalSettings, but this branch opens MIUI's
                // auto-start list instead of its permission editor.
                if (DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.miui.securitycenter"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "ascend", "huawei", "y", "mate", "nova", "honor" -> {
                // Huawei-family brands get the longest chain: three system-manager screens, then
                // the generic power usage summary.
                if (DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.huawei.systemmanager"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        try {
                            DevicePermissionUtils.startActivityByComponent(
                                this,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                            )
                            DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                            try {
                                DevicePermissionUtils.startActivityByComponent(
                                    this,
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                )
                                DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                            } catch (e2: java.lang.Exception) {
                                e2.printStackTrace()
                                try {
                                    // The last resort is a plain ACTION_POWER_USAGE_SUMMARY intent
                                    // that needs no vendor component name, and it still commits
                                    // the flag if it launches.
                                    startActivity(
                                        Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                                    )
                                    DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                                } catch (e3: java.lang.Exception) {
                                    e3.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            "asus" -> {
                // Asus gets a single attempt at its power saver settings, with no fallback.
                if (DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.asus.mobilemanager"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.asus.mobilemanager",
                            "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "meizu" -> {
                if (DevicePermissionUtils.isPackageInstalled(
                        this,
                        "com.meizu.safe.security.SHOW_APPSEC"
                    )
                ) {
                    try {
                        DevicePermissionUtils.startActivityByComponent(
                            this,
                            "com.meizu.safe.security.SHOW_APPSEC",
                            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                        )
                        DevicePermissionUtils.prefsEditor!!.putString("autoStart","yes").commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "autoStart" flag that the vendor branches write, and DialerUtils reads, lives in the
        // default preferences; nothing else opens them for DevicePermissionUtils.
        if (DevicePermissionUtils.prefs == null) {
            // The null check keeps a second visit from replacing the preferences and editor that
            // the vendor branches write through.
            DevicePermissionUtils.prefs = PreferenceManager.getDefaultSharedPreferences(this)
            // One editor is kept for every later write, and each commit() persists whatever it
            // holds.
            DevicePermissionUtils.prefsEditor = DevicePermissionUtils.prefs!!.edit()
        }

        // Must come before the binding assignments below, since setContentView inflates the layout
        // that binding wraps.
        binding = DataBindingUtil.setContentView<PermissionBinding>(this, LayoutRes.activity_common_permission)
        ChatUtils.setupToolbar(this, getString(StringRes.enable_push_notification), true)
        // ViewModelProvider keeps the same view model across configuration changes, but onCreate
        // sets both flags again each time.
        viewModel = ViewModelProvider(this)[CommonPermissionActivityViewModel::class.java]
        binding.viewModel = viewModel
        // The lifecycle owner lets the layout's bindings follow LiveData changes from the view
        // model.
        binding.lifecycleOwner = this


        // Computed once per onCreate, so a vendor app installed or removed while the screen is
        // open shows up only when the screen is recreated.
        viewModel.isEnablePushNotification.value = DevicePermissionUtils.hasVendorSecurityManager(this@CommonPermissionActivity)
        viewModel.isEnableAdditionalSettings.value = DevicePermissionUtils.isMiuiSecurityCenterInstalled(this@CommonPermissionActivity)

        // The string takes two format arguments, both filled with the app name. Flag 0 is
        // HtmlCompat's legacy mode, so HTML tags in the string become styled text.
        val desc = HtmlCompat.fromHtml(String.format(Locale.getDefault(), getString(StringRes.instruction_body_4), AppContext.getAccess().name, AppContext.getAccess().name),
            0)
        binding.titleText.text = desc

        // Formatted the same way as the title, from the next instruction string.
        val message = HtmlCompat.fromHtml(String.format(Locale.getDefault(), getString(StringRes.instruction_body_5), AppContext.getAccess().name, AppContext.getAccess().name),
            0)
        binding.messageText.text = message
    }

}
