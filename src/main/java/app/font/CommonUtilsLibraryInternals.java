// The first commit's methods of CommonUtils that are copies of Huawei's location kit private internals,
// moved here unchanged: getSimMcc and getMccFromHost are the kit's telephony utility, which asks the
// kit's device and route utilities (gc.DeviceUtils, xb.RouteUtils under shrunk names) for the device
// type and the location service host. No registry serves that kit here and the app holds neither class,
// so they can't compile; nothing in the app calls them. The build leaves this file out
// (build/left-out.txt).
package app.font;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public abstract class CommonUtilsLibraryInternals {
    /**
     * Returns the first three characters of the operator string, which begins with the MCC. For
     * example, "12345" gives "123". Airplane mode, no TelephonyManager, or an operator shorter
     * than three characters falls back to getMccFromHost. Any exception gives "".
     */
    public static String getSimMcc() {
        //获取系统注册的SIM卡 MNC MCC值
        try {
            // The default 0 treats a missing setting as airplane mode off.
            int isAirPlaneMode = Settings.Global.getInt(app.util3.AppUtils.getAppContext().getApplicationContext()
                            .getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            if(isAirPlaneMode != 0){
                logging.Logger2.trace();
                return getMccFromHost();
            }

            Object telephonyManager = app.util3.AppUtils.appContext
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager tm = null;
            if (telephonyManager == null) {
                logging.Logger2.trace();
                return getMccFromHost();
            }

            if (telephonyManager instanceof TelephonyManager) {
                tm = (TelephonyManager) telephonyManager;
            }
            String operator = null;
            if (tm == null) {
                logging.Logger2.trace();
                return getMccFromHost();
            }

            // For CDMA, the SIM operator is used only when the SIM is ready and not roaming.
            // Otherwise operator stays null and the host fallback applies.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                if (tm.getSimState() == TelephonyManager.SIM_STATE_READY && !tm.isNetworkRoaming()) {
                    operator = tm.getSimOperator();
                }
            } else {
                operator = tm.getNetworkOperator();
            }

            if (operator != null && operator.length() >= 3) {
                return operator.substring(0, 3);
            }
            return getMccFromHost();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only device type 8 gets a host lookup; every other type returns "". A non-empty host gives
     * "460" when "cn" appears anywhere in it, and "" otherwise.
     */
    public static String getMccFromHost()
    {
        if (gc.DeviceUtils.getDeviceType(app.util3.AppUtils.getAppContext()) != 8)
        {
            return "";
        }
        String s = xb.RouteUtils.getServiceHost("UNKNOWN", "com.huawei.hms.location", "ROOT");
        if (!TextUtils.isEmpty(s))
        {
            if (s.contains("cn"))
            {
                return "460";
            } else
            {
                logging.Logger2.warn("TelephonyUtil", "getCarMcc--host is empty");
                return "";
            }
        } else
        {
            logging.Logger2.warn("TelephonyUtil", "getCarMcc--getLocationIPAddress--host is empty");
            return "";
        }
    }
}
