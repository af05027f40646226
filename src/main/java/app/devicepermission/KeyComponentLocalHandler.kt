/*
 * Provides an abstract handler with three no-op hooks plus static helpers for recording file names
 * and folders, link detection in annotated text, and gathering SIM details. The SIM helper first
 * asks SubscriptionManager for the active subscriptions (only when READ_PHONE_STATE is granted)
 * and builds one SimInfo per subscription. If that list is null, it builds a single SimInfo from
 * TelephonyManager's network values instead. Each optional value is read in its own try block, so
 * one failure leaves that value at its default rather than dropping the SIM. The helpers keep no
 * shared state and need no particular call order.
 */
package app.devicepermission

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.ui.text.AnnotatedString
import com.elvalio.itelmobiledialer.media.enhance.EnhanceDefaults
import com.elvalio.itelmobiledialer.media.enhance.EnhanceItem
import com.elvalio.itelmobiledialer.media.enhance.RawAudioRecorder
import com.elvalio.logger.Timber
import androidx.biometric.BiometricPrompt.AuthenticationResult as ComponentListener
import androidx.core.content.ContextCompat
import telephony.sim.SimInfo
import java.io.File

/**
 * 密钥组件初始化本地文件处理
 */
abstract class KeyComponentLocalHandler {
    /**
     * The base implementations of all three hooks do nothing, so a subclass overrides only the
     * ones it needs.
     */
    open fun onReset() {
    }

    open fun onSequence(source: Int, keys: CharSequence) {
    }

    open fun onEvent(listener: ComponentListener) {
    }

    companion object {
        /**
         * JvmField makes this a plain static field for Java callers; a zero-length array has no
         * elements to change, so one instance can be shared.
         */
        @JvmField
        val EMPTY_CHARS = CharArray(0)

        /**
         * 构建录音文件名
         *
         * @param enhanceItem 音频增强项
         * @param timestamp 时间戳
         * @return 返回构建的文件名
         */
        @JvmStatic
        fun buildRecordingFileName(enhanceItem: EnhanceItem, timestamp: Int): String {
            EnhanceDefaults.defaultItems
            // With timestamp 1700, NoUpdate gives "1700_NoUpdate_.raw" and FinalState gives
            // "1700_FinalState" with no suffix; every other item follows the NoUpdate form.
            return when (enhanceItem) {
                EnhanceItem.NoUpdate -> {
                    RawAudioRecorder.streams
                    "${timestamp}_${enhanceItem.name}_.raw"
                }
                EnhanceItem.FinalState -> {
                    RawAudioRecorder.streams
                    "${timestamp}_${enhanceItem.name}"
                }
                else -> {
                    RawAudioRecorder.streams
                    "${timestamp}_${enhanceItem.name}_.raw"
                }
            }
        }

        /**
         * 获取录音目录
         *
         * @param context 上下文对象
         * @return 返回录音目录的文件对象，若目录创建失败则返回应用的文件目录
         */
        @JvmStatic
        fun getRecordingsDir(context: Context): File {
            RawAudioRecorder.streams
            EnhanceDefaults.defaultItems
            val subDirectory = File(context.getFilesDir(), "Recordings/")
            // Because of short-circuiting, mkdirs runs only when the folder is missing; if
            // creation fails, the caller gets the app files root instead of an unusable path.
            return if (subDirectory.exists() || subDirectory.mkdirs()) {
                subDirectory
            } else {
                Timber.Forest.d(android.support.v4.media.SharedTextHelpers.l("Failed to create subdirectory: ", subDirectory.getAbsolutePath()))
                context.getFilesDir()
            }
        }

        /**
         * 检查给定的注释字符串是否包含 URL 注释
         *
         * @param annotatedString 要检查的注释字符串
         * @return 如果包含 URL 注释则返回 true，否则返回 false
         */
        @JvmStatic
        fun hasUrlAnnotation(annotatedString: AnnotatedString): Boolean {
            // A link annotation anywhere in the whole text counts.
            return annotatedString.hasLinkAnnotations(0, annotatedString.text.length)
        }

        /**
         * 获取所有SIM卡信息
         *
         * @param context 上下文对象
         * @return 所有SIM卡信息的列表
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getSimInfoList(context: Context): ArrayList<SimInfo> {
            val sdkVersion = Build.VERSION.SDK_INT
            val simInfoList: ArrayList<SimInfo> = arrayListOf()
            val telManager = context.getSystemService("phone") as TelephonyManager

            // 检查READ_PHONE_STATE权限
            val subscriptionManager: SubscriptionManager = context.getApplicationContext().getSystemService(
                "telephony_subscription_service"
            ) as SubscriptionManager
            // A null list, whether from a denied permission or from the manager itself, selects
            // the single-entry fallback branch below.
            val activeSubscriptionInfoList: List<SubscriptionInfo>? =
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                    == PackageManager.PERMISSION_GRANTED) {
                    subscriptionManager.getActiveSubscriptionInfoList()
                } else {
                    null
                }
            // Shared by both branches and reassigned before each SimInfo is built.
            var strength: Int
            if (activeSubscriptionInfoList != null) {
                for (si in activeSubscriptionInfoList) {
                    val name = si.getCarrierName().toString()
                    var mcc: String? = ""
                    var mnc: String? = ""
                    try {
                        // Above Q the string getters are used; on older releases the integer codes
                        // are turned into text, for example 310 becomes "310".
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            mcc = si.getMccString()
                            mnc = si.getMncString()
                        } else {
                            mcc = si.getMcc().toString() + ""
                            mnc = si.getMnc().toString() + ""
                        }
                    } catch (_: Exception) {
                        // Only mnc is reset here; mcc keeps whatever it held when the exception
                        // was thrown.
                        mnc = ""
                    }
                    val iso = si.getCountryIso()
                    var deviceId: String? = null
                    try {
                        // The device id is read only below API 26; otherwise, or on an exception,
                        // it stays null.
                        if (sdkVersion < 26) {
                            deviceId = telManager.getDeviceId(si.getSimSlotIndex())
                        }
                    } catch (_: Exception) {}
                    var iccId: String? = null
                    try {
                        iccId = si.getIccId()
                    } catch (_: Exception) {}
                    // Reset for every subscription so one SIM's reading never carries over to the
                    // next.
                    strength = 0
                    // 获取手机号码
                    var phoneNumber: String? = ""
                    try {
                        // The subscription's own number is preferred, and the line-1 number is
                        // used only when that is empty.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS")
                            == PackageManager.PERMISSION_GRANTED) {
                            phoneNumber = si.getNumber()
                            if (TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = telManager.getLine1Number()
                            }
                        }
                    } catch (_: Exception) {}
                    // 获取信号强度
                    try {
                        // A carrier named "No service" in any letter case skips the lookup,
                        // leaving strength at 0.
                        if ("No service".equals(name, ignoreCase = true).not()) {
                            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                                != PackageManager.PERMISSION_GRANTED) {
                                strength = 1000
                            } else {
                                // Registered cells are picked by SIM slot index; for example, slot
                                // 1 with only one registered cell throws an index error, which the
                                // catch below turns into 1000.
                                val cellInfo = telManager.getAllCellInfo()
                                    .filter { it.isRegistered() }.get(si.getSimSlotIndex())
                                // The dBm value comes from LTE, GSM, CDMA or WCDMA cells; any
                                // other cell type yields 0.
                                strength = when (cellInfo) {
                                    is CellInfoLte -> cellInfo.getCellSignalStrength().getDbm()
                                    is CellInfoGsm -> cellInfo.getCellSignalStrength().getDbm()
                                    is CellInfoCdma -> cellInfo.getCellSignalStrength().getDbm()
                                    is CellInfoWcdma -> cellInfo.getCellSignalStrength().getDbm()
                                    else -> 0
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 1000 stands for an unreadable signal, the same value used when location
                        // permission is missing.
                        strength = 1000
                        e.printStackTrace()
                    }
                    val simInfo = SimInfo(iso, name, mcc, mnc, deviceId, iccId, si.getSimSlotIndex(), phoneNumber, strength)
                    simInfoList.add(simInfo)
                }
            } else {
                // Fallback path that describes the current network as one entry with no
                // subscription data.
                val simOperatorName = telManager.getNetworkOperatorName()
                val networkOperator = telManager.getNetworkOperator()
                var mcc = ""
                var mnc = ""
                // The operator string packs MCC and MNC together, for example "310260" splits into
                // "310" and "260"; an empty string leaves both as "".
                if (TextUtils.isEmpty(networkOperator).not()) {
                    mcc = networkOperator.substring(0, 3)
                    mnc = networkOperator.substring(3)
                }
                val countryIso = telManager.getNetworkCountryIso()
                var deviceId: String? = null
                if (sdkVersion < 26) {
                    try {
                        deviceId = telManager.getDeviceId()
                    } catch (_: Exception) {}
                }
                var simSerialNumber: String? = null
                try {
                    simSerialNumber = telManager.getSimSerialNumber()
                } catch (_: Exception) {}
                var phoneNumber: String? = ""
                // 获取手机号码
                try {
                    // Unlike the subscription branch, either permission is enough here to read the
                    // line-1 number.
                    if ((ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS")
                            == PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                                == PackageManager.PERMISSION_GRANTED)) {
                        phoneNumber = telManager.getLine1Number()
                    }
                } catch (e: Exception) {
                }
                try {
                    // The case-insensitive comparison matches the same "No service" label checked
                    // in the subscription branch.
                    if ("no service".equals(simOperatorName, ignoreCase = true).not()) {
                        strength = if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                            == PackageManager.PERMISSION_GRANTED) {
                            // Here the first cell entry is taken without filtering for
                            // registration; an empty list throws and ends in the catch, giving
                            // 1000.
                            val cellInfo = telManager.getAllCellInfo().get(0)
                            when (cellInfo) {
                                is CellInfoLte -> cellInfo.getCellSignalStrength().getDbm()
                                is CellInfoGsm -> cellInfo.getCellSignalStrength().getDbm()
                                is CellInfoCdma -> cellInfo.getCellSignalStrength().getDbm()
                                is CellInfoWcdma -> cellInfo.getCellSignalStrength().getDbm()
                                else -> 0
                            }
                        } else 1000
                    } else {
                        strength = 0
                    }
                } catch (e: Exception) {
                    strength = 1000
                    e.printStackTrace()
                }
                // The slot is fixed at 0, and the SIM serial number fills the field that holds the
                // ICC id in the other branch.
                val simInfo = SimInfo(countryIso, simOperatorName, mcc, mnc, deviceId, simSerialNumber, 0, phoneNumber, strength)
                simInfoList.add(simInfo)
            }
            // The list holds one entry per active subscription, exactly one fallback entry, or
            // nothing if the subscription list was non-null but empty.
            return simInfoList
        }

    }
}
