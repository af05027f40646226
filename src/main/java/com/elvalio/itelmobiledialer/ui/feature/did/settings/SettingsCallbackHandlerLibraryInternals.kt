// The first commit's members of SettingsCallbackHandler that are copies of libraries' private internals,
// moved here unchanged from com/elvalio/itelmobiledialer/ui/feature/did/settings/SettingsCallbackHandler.kt:
// the TextView constructor (type 18, a shrunk s3.f_2 holder), Huawei's location kit (the plugin provider
// loader getProviders, the native network provider's requestLocationByNative, requestLocationByApi,
// removeLocationUpdates and requestNlpLocation, the GRS url lookups a(), b(), q() and getGrsUrl, and the
// Wi-Fi scan callbacks c() and a(scanResultList)), Dagger's package-name provider get() of the datatransport
// runtime, CameraX's getConfig(), DrawerLayout's accessibility close r(view), and Material's
// ExtendedFloatingActionButton collapsed-size strategy (t, l, x, getHeight, getWidth), together with the
// interfaces that only these members implement. Nothing in the app constructs these kinds or calls these
// members. This file can't compile: the interfaces and classes it names (f8.f_2, x1_2, z2.a0_2, the
// datatransport dagger b_2, pc.a_2, app.transfer.n_2, y7.e, s3.f_2, lb.f_2, kb.a_2, kc.a_2, nc.a_2, mc.a_2,
// vb.c_2, ec.c_2, z.d_2, backup a_2) exist only under shrunk names that no served library holds, Huawei's
// location kit and GRS client are not served, and it reads private or package-private members
// (ExtendedFloatingActionButton's collapsedSize and collapsedPadding, DrawerLayout's o and j) that the served
// libraries don't open. The build leaves it out for good (build/left-out.txt).
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Context
import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.m1_2
import androidx.camera.core.impl.x1_2
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.huawei.hms.framework.network.grs.GrsClient
import com.huawei.hms.location.LocationRequest
import com.huawei.location.lite.common.plug.ProductId
import java.lang.reflect.InvocationTargetException
import app.transfer.n_2
import z2.a0_2

class SettingsCallbackHandlerLibraryInternals : f8.f_2, x1_2, a0_2,
    com.google.android.datatransport.runtime.dagger.internal.b_2<String>, pc.a_2, n_2, y7.e {

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(view: TextView) {
        type = 18
        target = s3.f_2(view)
    }

    @Suppress("UNCHECKED_CAST")
    fun getProviders() {
        val pkgMetaInf = target as com.elvalio.itelmobiledialer.ui2.backup.a_2
        val cache = pkgMetaInf.d as LinkedHashMap<Int, List<String>>
        // The id-to-paths table is filled only once; later calls reuse it.
        if (cache.isEmpty()) {
            val fields = ProductId::class.java.declaredFields
            try {
                for (field in fields) {
                    val annotation = field.getAnnotation(ec.c_2::class.java)
                    val name = field.name
                    // This stops at the first field that is not an Int or lacks the annotation, so
                    // later fields are never read.
                    if (field[name] !is Int || annotation == null) {
                        break
                    }
                    val annotationVal = annotation.paths
                    if (annotationVal == null || annotationVal.isEmpty()) {
                        break
                    }
                    if (field[name] is Int) {
                        cache[field[name] as Int] = annotationVal.toList()
                    }
                }
            } catch (e: IllegalAccessException) {
                logging.Logger2.error(
                    "PluginServiceLoader",
                    "parserProductId"
                )
            }
        }
        val providerList = ArrayList<Any?>()
        // Only the entry for id 102 is used here.
        val providerNameList = cache[102]
        if (providerNameList != null && !providerNameList.isEmpty()) {
            for (providerName in providerNameList) {
                val created = pkgMetaInf.c as LinkedHashMap<String, Any?>
                // Instances are memoized per class name, but a failed creation stores null, so it
                // is tried again on the next call.
                var provider = created[providerName]
                if (provider == null) {
                    var providerClass: Class<*>?
                    try {
                        providerClass = Class.forName(providerName)
                    } catch (e: ClassNotFoundException) {
                        logging.Logger2.error(
                            "PluginServiceLoader",
                            "Provider $providerName not found"
                        )
                        providerClass = null
                    }

                    val clazz = pkgMetaInf.b as Class<*>
                    // A class that is not a subtype is only logged; the following cast still runs
                    // on it.
                    if (providerClass != null && !clazz.isAssignableFrom(providerClass)) {
                        logging.Logger2.error(
                            "PluginServiceLoader",
                            "Provider $providerName not a subtype"
                        )
                    }
                    // 创建这个类的实例
                    if (providerClass != null) {
                        try {
                            provider = clazz.cast(providerClass.newInstance())
                        } catch (e: IllegalAccessException) {
                            logging.Logger2.error(
                                "PluginServiceLoader",
                                "Provider$providerName IllegalAccessException "
                            )
                        } catch (e: InstantiationException) {
                            logging.Logger2.error(
                                "PluginServiceLoader",
                                "Provider$providerName InstantiationException "
                            )
                        }
                    }
                    created[providerName] = provider
                }
                providerList.add(provider)
            }
        }
        // Returns normally only when id 102 has no names; otherwise the list is non-empty, even
        // with null entries, and the call ends in a throw.
        if (providerList.isEmpty()) {
            return
        }
        val iterator = providerList.iterator()
        if (iterator.hasNext()) {
            throw z.d_2.a(iterator)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Builds the hidden framework LocationRequest by reflection; every failure propagates so
     * requestNlpLocation can decide whether to fall back.
     */
    fun requestLocationByNative(
        locationListener: lb.f_2,
        locationRequest: LocationRequest,
        provider: String,
        minTime: Long,
        minDistance: Float
    ) {
        logging.Logger2.info(
            "NativeNetworkProvider",
            "requestLocationByNative begin: " + locationRequest.toString()
        )
        val instance =
            Class.forName("android.location.LocationRequest").newInstance()
        val method = instance.javaClass.getMethod(
            "createFromDeprecatedProvider",
            String::class.java,
            java.lang.Long.TYPE,
            java.lang.Float.TYPE,
            java.lang.Boolean.TYPE
        )
        val setFastestInterval =
            instance.javaClass.getMethod("setFastestInterval", java.lang.Long.TYPE)
        val setExpireAt = instance.javaClass.getMethod("setExpireAt", java.lang.Long.TYPE)
        val setNumUpdates =
            instance.javaClass.getMethod("setNumUpdates", Int::class.javaPrimitiveType)
        // Each setter returns the request, so the calls are nested and the innermost result is
        // passed outward: expiry, update count, fastest interval, then provider.
        val setProvider = instance.javaClass.getMethod("setProvider", String::class.java).invoke(
            setFastestInterval.invoke(
                setNumUpdates.invoke(
                    setExpireAt.invoke(
                        method.invoke(instance, provider, minTime, minDistance, false),
                        locationRequest.expirationTime
                    ),
                    locationRequest.numUpdates
                ),
                locationRequest.fastestInterval
            ),
            provider
        )
        val nativeRequest = instance.javaClass.getMethod("setQuality", Int::class.javaPrimitiveType)
            .invoke(setProvider, locationRequest.priority)
        val method2 = LocationManager::class.java.getMethod(
            "requestLocationUpdates",
            instance.javaClass,
            LocationListener::class.java,
            Looper::class.java
        )
        // Updates are delivered on the main looper whichever thread calls this.
        method2.invoke(target as LocationManager, nativeRequest, locationListener, Looper.getMainLooper())
    }

    /**
     * Public API fallback; every exception is only logged, so a failed request leaves no
     * registration and no retry.
     */
    fun requestLocationByApi(
        provider: String,
        minTime: Long,
        minDistance: Float,
        listener: lb.f_2
    ) {
        logging.Logger2.info(
            "NativeNetworkProvider",
            "requestLocationByAPI: provider: $provider, minTime: $minTime, minDistance: $minDistance"
        )
        //直接用系统api去申请定位
        try {
            (target as LocationManager)
                .requestLocationUpdates(
                    provider, minTime, minDistance,
                    listener, Looper.getMainLooper()
                )
        } catch (e: SecurityException) {
            logging.Logger2.error(
                "LocationManagerAdapter",
                "deratedRequest SecurityException"
            )
        } catch (e: IllegalArgumentException) {
            logging.Logger2.error(
                "LocationManagerAdapter",
                "deratedRequest IllegalArgumentException"
            )
        } catch (e: Exception) {
            logging.Logger2.error(
                "LocationManagerAdapter",
                "deratedRequest other exception"
            )
        }
    }

    fun removeLocationUpdates(locationRequest: kb.a_2) {
        val locationListener = locationRequest.b
        if (locationListener != null) {
            val nativeProvider = target as SettingsCallbackHandler
            // Locks on the same provider object as requestNlpLocation, so removing and registering
            // a listener never interleave.
            synchronized(nativeProvider) {
                try {
                    (nativeProvider.target as LocationManager).removeUpdates(locationListener)
                } catch (e: IllegalArgumentException) {
                    logging.Logger2.error(
                        "NativeNetworkProvider",
                        "removeUpdates, IllegalArgumentException"
                    )
                } catch (e: SecurityException) {
                    logging.Logger2.error(
                        "NativeNetworkProvider",
                        "removeUpdates, SecurityException"
                    )
                } catch (e: Exception) {
                    logging.Logger2.error(
                        "NativeNetworkProvider",
                        "removeUpdates, other exception"
                    )
                }
            }
        }
        if (locationRequest.a != null) {
            kc.a_2.e().f(locationRequest.a)
        }
    }

    fun requestNlpLocation(locationRequest: kb.a_2) {
        // Checked before locking to skip logging and locking; listener and request are checked
        // again inside the lock.
        if (locationRequest.a == null) {
            logging.Logger2.info("NLPProvider", "locationRequest is invalid")
            return
        }
        logging.Logger2.info(
            "NLPProvider",
            "requestLocation, LocationRequest is " + locationRequest.a.locationRequest.toString()
        )
        val nativeProvider = target as SettingsCallbackHandler
        val updatesRequest = locationRequest.a
        val listener = locationRequest.b
        synchronized(nativeProvider) {
            if (updatesRequest == null || listener == null) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationFromNative, illegal argument"
                )
                return
            }
            val request: LocationRequest? = updatesRequest.locationRequest
            if (request == null) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationFromNative, illegal argument"
                )
                return
            }
            // only these priorities are served by the network provider
            val loc = when (request.priority) {
                100, 102, 104, 300, 400 -> "network"
                else -> ""
            }
            if (TextUtils.isEmpty(loc)) {
                return
            }
            val min = Math.min(request.interval, Long.MAX_VALUE)
            val min2 = Math.min(request.smallestDisplacement, Float.MAX_VALUE)
            // A missing class or method falls through to the public API; SecurityException and
            // other exceptions return without trying it.
            try {
                nativeProvider.requestLocationByNative(listener, request, loc, min, min2)
                return
            } catch (e: ClassNotFoundException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative ClassNotFoundException"
                )
            } catch (e: IllegalAccessException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative IllegalAccessException"
                )
            } catch (e: InstantiationException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative InstantiationException"
                )
            } catch (e: NoSuchMethodException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative NoSuchMethodException"
                )
            } catch (e: InvocationTargetException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative InvocationTargetException"
                )
            } catch (e: SecurityException) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative SecurityException"
                )
                return
            } catch (e: Exception) {
                logging.Logger2.error(
                    "NativeNetworkProvider",
                    "requestLocationByNative other exception"
                )
                return
            }

            //Cannot acquire Native ProxyLocation. Try to locate with default framework API,
            nativeProvider.requestLocationByApi(loc, min, min2, listener)
        }
    }

    /**
     * Paths are appended as they stand with no separator added; a null lookup puts the text "null"
     * in front.
     */
    override fun a(): String {
        return "${getGrsUrl("CDN")}${"tsms/ucscomponent/ucscomponent.jws"}"
    }

    override fun b(): String {
        return "${getGrsUrl("ROOT")}${"/tsms/v2/credentials"}"
    }

    override fun q(): String? {
        return getGrsUrl("HA")
    }

    fun getGrsUrl(name: String): String? {
        val string: String? = (target as GrsClient).synGetGrsUrl("com.huawei.tsms", name)
        vb.c_2.t("InnerGrsUrlImpl", "synGetGrsUrl : {0}", string)
        return string
    }

    override fun c() {
        logging.Logger2.info("WifiAndCell", "wifi scan fail, code is 10000")
        val wifiCollector = target as nc.a_2
        // A pending -1 message is replaced by an immediate one, so the waiting step runs now
        // instead of after its delay.
        if (wifiCollector.d.hasMessages(-1)) {
            wifiCollector.d.removeMessages(-1)
            wifiCollector.d.sendEmptyMessage(-1)
        }
    }

    override fun a(scanResultList: MutableList<ScanResult>) {
        if (scanResultList.isEmpty()) {
            logging.Logger2.error("WifiAndCell", "wifi scan success, scanResultList is empty")
            return
        }
        logging.Logger2.info(
            "WifiAndCell",
            "wifi scan success, scanResultList size is ${scanResultList.size}"
        )
        val wifiCollector = target as nc.a_2
        val pair = nc.b_2.e(scanResultList)
        val list = pair.second
        // Nothing is cached when filtering leaves no entries.
        if (list.size < 1) {
            logging.Logger2.error("WifiAndCell", "handlerWifiScanResult, filterResult is empty")
            return
        }
        // Cache and callback are touched only when the new list is not reported as the same as the
        // cached one.
        if (!nc.b_2.h(list, mc.a_2.b().d)) {
            val wifiCache = mc.a_2.b()
            wifiCache.e = pair.first
            wifiCache.d = pair.second
            // Only when a -1 message is still pending is it cancelled and a.c() called right away,
            // so a late scan after that message has run triggers nothing.
            if (wifiCollector.d.hasMessages(-1)) {
                wifiCollector.d.removeMessages(-1)
                wifiCollector.h = false
                wifiCollector.a.c()
            }
        } else {
            logging.Logger2.error("WifiAndCell", "The Wi-Fi scanning result is the same as that in the cache.")
        }
    }

    /**
     * Follows the Dagger rule that a non-nullable provider may not return null.
     */
    override fun get(): String {
        return ((target as com.google.android.datatransport.runtime.dagger.internal.c_2<*>).b as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun getConfig(): m0_2 {
        return target as m1_2
    }

    override fun r(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // Only a drawer view for which j does not return 2 is closed; false lets other handling
        // take the event.
        if (DrawerLayout.o(view) && drawerLayout.j(view) != 2) {
            drawerLayout.closeDrawer(view)
            return true
        }
        return false
    }

    /**
     * The collapsed button is square: both sides and both paddings come from the collapsed values.
     */
    override fun t(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(fab.collapsedSize, fab.collapsedSize)
    }

    override fun l(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun x(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }
}
