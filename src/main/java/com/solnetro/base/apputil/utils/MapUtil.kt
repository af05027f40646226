/*
 * Places markers and positions the camera on a Huawei or a Google map, and reports which mobile
 * services are present and whether the GPS provider is on. Each setter builds MarkerOptions, picks
 * an icon, adds the marker, jumps the camera to zoom 14 on the target point, animates to that same
 * point, and sets the normal map type. Live-location markers can carry a round photo icon made by
 * createUserBitmap, which sizes everything through dp using the current display density. When
 * createUserBitmap returns null, the default marker is used.
 */
package com.solnetro.base.apputil.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.location.LocationManager

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.logger.Timber

import kotlin.math.ceil

object MapUtil {

    /**
     * Wipes the map, then adds a red marker at latLng and a green one at latLngCurrent. The camera
     * centres on latLng, not on the current position.
     */
    @JvmStatic
    fun setHuaweiMap(
        huaweiMap: HuaweiMap,
        title: String?,
        latLng: com.huawei.hms.maps.model.LatLng,
        currentTitle: String?,
        latLngCurrent: com.huawei.hms.maps.model.LatLng
    ) {

        huaweiMap.apply {
            // clear() removes every earlier marker, so repeated calls replace the pair rather than
            // stacking it.
            clear()

            addMarker(
                com.huawei.hms.maps.model.MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker(com.huawei.hms.maps.model.BitmapDescriptorFactory.HUE_RED))
            )

            addMarker(
                com.huawei.hms.maps.model.MarkerOptions()
                    .position(latLngCurrent)
                    .title(currentTitle)
                    .icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker(com.huawei.hms.maps.model.BitmapDescriptorFactory.HUE_GREEN))
            )

            // moveCamera jumps straight to zoom 14. The following animateCamera with newLatLng
            // targets the same point and keeps that zoom, so the view ends at latLng and level 14.
            moveCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLngZoom(
                        latLng,
                        14f
                    )
            )


            animateCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLng(latLng)
            )

            mapType = HuaweiMap.MAP_TYPE_NORMAL
            // The zoom buttons are hidden here and in the String-path overload, but
            // setHuaweiMapWithBitmap leaves them as they were.
            uiSettings.isZoomControlsEnabled = false
        }

    }

    /**
     * Takes a ready Bitmap, so no file is decoded. The bitmap is used only when isLiveLocation is
     * true and it is non-null; otherwise the default marker shows.
     */
    @JvmStatic
    fun setHuaweiMapWithBitmap(
        huaweiMap: HuaweiMap,
        title: String?,
        latLng: com.huawei.hms.maps.model.LatLng,
        isLiveLocation: Boolean = false,
        imagePath: Bitmap? = null
    ) {

        Timber.a("setHuaweiMapWithBitmap: $title $latLng $isLiveLocation")
        huaweiMap.apply {
            clear()

            val markerOptions= com.huawei.hms.maps.model.MarkerOptions()
                .position(latLng)
                .title(title)
            if (isLiveLocation) {
                if (imagePath != null) {
                    markerOptions.icon(
                        com.huawei.hms.maps.model.BitmapDescriptorFactory
                            .fromBitmap(imagePath)
                    )
                } else {
                    markerOptions.icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                markerOptions.icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker())
            }
            addMarker(markerOptions)

            moveCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLngZoom(
                        latLng,
                        14f
                    )
            )
            animateCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLng(latLng)
            )

            mapType = HuaweiMap.MAP_TYPE_NORMAL
        }

    }

    /**
     * The path is decoded through createUserBitmap only for live locations, so when isLiveLocation
     * is false the path is ignored.
     */
    @JvmStatic
    fun setHuaweiMap(
        huaweiMap: HuaweiMap,
        title: String?,
        latLng: com.huawei.hms.maps.model.LatLng,
        isLiveLocation: Boolean = false,
        imagePath: String? = null
    ) {

        huaweiMap.apply {

            clear()

            val markerOptions=com.huawei.hms.maps.model.MarkerOptions()
                .position(latLng)
                .title(title)
            if (isLiveLocation) {
                // A null result falls back to the default marker below. A file that cannot be
                // decoded still yields a transparent, non-null bitmap.
                val bitmap = createUserBitmap(path = imagePath)
                if (bitmap != null) {
                    markerOptions.icon(
                        com.huawei.hms.maps.model.BitmapDescriptorFactory
                            .fromBitmap(bitmap)
                    )
                } else {
                    markerOptions.icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                markerOptions.icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker())
            }
            addMarker(markerOptions)

            moveCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLngZoom(
                        latLng,
                        14f
                    )
            )


            animateCamera(
                com.huawei.hms.maps.CameraUpdateFactory
                    .newLatLng(latLng)
            )

            mapType = HuaweiMap.MAP_TYPE_NORMAL
            uiSettings.isZoomControlsEnabled = false
        }

    }

    /**
     * Same flow as the String-path setHuaweiMap: it clears the map first, but it leaves the zoom
     * controls untouched.
     */
    @JvmStatic
    fun setGoogleMap(
        googleMap: GoogleMap,
        title: String?,
        latLng: LatLng,
        isLiveLocation: Boolean = false,
        imagePath: String? = null
    ) {

        googleMap.apply {

            clear()
            Timber.a("profilePicPath $imagePath")
            val markerOptions= MarkerOptions()
                .position(latLng)
                .title(title)
            if (isLiveLocation) {
                val userBitmap=createUserBitmap(path = imagePath)
                if (userBitmap != null) {
                    markerOptions.icon(
                        BitmapDescriptorFactory
                            .fromBitmap(userBitmap)
                    )
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
            }
            addMarker(markerOptions)

            moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(
                        latLng,
                        14f
                    )
            )


            animateCamera(
                CameraUpdateFactory
                    .newLatLng(latLng)
            )

            mapType = GoogleMap.MAP_TYPE_NORMAL
        }

    }

    /**
     * With the default isLiveLocation of false, the entry gets a default marker even when
     * imagePath is set.
     */
    data class LiveLocationMarkerData(
        val title: String,
        val latLng: LatLng,
        val isLiveLocation: Boolean = false,
        val imagePath: String? = null

    )

    /**
     * Adds one marker per entry without clearing the map, so markers from earlier calls remain.
     * The camera then moves only to the first entry's position.
     */
    @JvmStatic
    fun setGoogleMapWithBitmap(
        googleMap: GoogleMap,
        liveLocationMarkerData: List<LiveLocationMarkerData>

    ) {

        googleMap.apply {
            for(liveLocation in liveLocationMarkerData){

                val markerOptions=MarkerOptions()
                    .position(liveLocation.latLng)
                    .title(liveLocation.title)

                if (liveLocation.isLiveLocation) {
                    val bitmap=createUserBitmap(path = liveLocation.imagePath)
                    if (bitmap != null) {
                        markerOptions.icon(
                            BitmapDescriptorFactory
                                .fromBitmap(bitmap)
                        )
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
                    }
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
                }
                addMarker(markerOptions)
            }
        // With an empty list no marker is added and liveLocationMarkerData[0] throws. The catch
        // swallows that, and any other Exception from these calls, so the camera and map type stay
        // as they were.
        try {
            moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(
                        liveLocationMarkerData[0].latLng,
                        14f
                    )
            )


            animateCamera(
                CameraUpdateFactory
                    .newLatLng(liveLocationMarkerData[0].latLng)
            )

            mapType = GoogleMap.MAP_TYPE_NORMAL
        }catch (_:Exception){

        }
        }

    }

    /**
     * Unlike setGoogleMap, this does not call clear(), so each call adds a marker beside the
     * existing ones.
     */
    @JvmStatic
    fun setGoogleMapWithBitmap(
        googleMap: GoogleMap,
        title: String?,
        latLng: LatLng,
        isLiveLocation: Boolean = false,
        imagePath: Bitmap? = null
    ) {

        Timber.a("setGoogleMapWithBitmap: $title $latLng $isLiveLocation")
        googleMap.apply {
            val markerOptions= MarkerOptions()
                .position(latLng)
                .title(title)

            if (isLiveLocation) {
                if (imagePath != null) {
                    markerOptions.icon(
                        BitmapDescriptorFactory
                            .fromBitmap(
                                imagePath
                            )
                    )
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
                }
            } else {
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
            }
            addMarker(markerOptions)

            moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(
                        latLng,
                        14f
                    )
            )
            animateCamera(
                CameraUpdateFactory
                    .newLatLng(latLng)
            )


            mapType = GoogleMap.MAP_TYPE_NORMAL
        }

    }

    /**
     * MapsInitializer runs only when HMS reports SUCCESS, so on devices without Huawei services
     * this call does nothing.
     */
    @JvmStatic
    fun initHuaweiMap(context: Context?) {

        if (isHmsAvailable(context)) {
           MapsInitializer.initialize(context)
        }
    }

    @JvmStatic
    fun isHmsAvailable(context: Context?): Boolean {
        // Any result code other than SUCCESS counts as unavailable.
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
    }

    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean {
        // Follows the same rule: only ConnectionResult.SUCCESS from Play services returns true.
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        // Only the GPS provider is checked, so a device that locates by network alone still
        // reports false.
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)


    }

    // Draws the image at the given path clipped to a rounded marker icon; null on any failure
    @JvmStatic
    fun createUserBitmap(path: String?): Bitmap? {
        // A null path returns null at once, and the setters turn that into the default marker.
        if (path == null) {
            return null
        }
        try {
            // The canvas is 62 x 76 dp. The photo circle spans 5..57 dp on both axes, so the area
            // below it stays transparent.
            val result = Bitmap.createBitmap(dp(62F).toInt(), dp(76F).toInt(), Bitmap.Config.ARGB_8888)
            result.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(result)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val outRect = RectF()
            canvas.save()
            // If the file cannot be decoded, nothing is drawn and the method still returns the
            // fully transparent result instead of null.
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                val bitmapShader =
                    BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                val matrix = Matrix()
                // Fits the image width to 52 dp, the circle's diameter. For example, at density 2
                // a 208-px-wide photo gets 104 / 208 = 0.5. The height uses the same factor, and
                // CLAMP repeats edge pixels wherever the image does not cover the circle.
                val scale = dp(52F) / bitmap.width.toFloat()
                matrix.postTranslate(dp(5F).toFloat(), dp(5F).toFloat())
                matrix.postScale(scale, scale)
                paint.shader = bitmapShader
                bitmapShader.setLocalMatrix(matrix)
                // This indexed assignment is Kotlin's operator form of RectF.set(left, top, right,
                // bottom), giving a 52 dp square from 5 to 57 dp.
                outRect[dp(5F).toFloat(), dp(5F).toFloat(), dp(
                    57F
                ).toFloat()] = dp(57F).toFloat()
                // The 26 dp corner radius is half of the 52 dp side, so the rounded rectangle is a
                // full circle.
                canvas.drawRoundRect(outRect, dp(26F).toFloat(), dp(26F).toFloat(), paint)
            }
            canvas.restore()
            try {
                // Detaches the canvas from result. An exception here skips the return and ends in
                // null.
                canvas.setBitmap(null)
                return result
            } catch (e: Exception) {
            }
        } catch (ignore: Throwable) {
        }
        // Reached after any Throwable, such as an OutOfMemoryError from createBitmap, and after a
        // failure to detach the canvas.
        return null
    }

   /**
    * Converts dp to pixels and rounds up. For example, at density 2.625 the value 5 becomes
    * ceil(13.125) = 14. A value of 0 returns 0 without reading resources.
    */
   private fun dp(value: Float): Float {
        return if (value == 0f) {
            0f
        } else ceil((Supplier.getResources().displayMetrics.density * value).toDouble()).toFloat()
    }


}
