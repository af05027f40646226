// The first commit's branches of p1_2 that are copies of libraries' private internals, moved here
// unchanged: Compose Foundation's validating offset mapping (variant 2: its constructor,
// transformedToOriginal, originalToTransformed), Bouncy Castle's ML-KEM (Kyber) polynomial vector
// (variant 6: its constructor, applyNtt, packToBytes and toString's branch) and Huawei Location
// Kit's city tile cache (get). They can't compile: they read obfuscated classes and members that
// the served libraries don't open (the Location Kit isn't served at all), and nothing in the app
// builds these variants. The build leaves this file out for good.
package androidx.compose.animation.core

import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.foundation.text.w0_2
import androidx.compose.ui.text.input.OffsetMapping
import com.huawei.riemann.common.api.location.CityTileCallback
import logging.LogHelper
import geo.GeoTileUtils
import geo.LatLng2
import log.Logger2
import ntt.NttTables
import params.Dimensions
import sorting.FileOrderComparator
import store.TileStoreManager
import app.tiles.TileCache
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays
import java.util.zip.ZipInputStream

class p1_2LibraryInternals(val variant: Int) : OffsetMapping, CityTileCallback {
    var payload: Any? = null
    var sampleRate: Int = 0
    var deviceId: Int = 0

    /**
     * Variant 6: sampleRate is the number of polynomials and deviceId the byte length packToBytes
     * allocates, which must be at least sampleRate * 384.
     */
    constructor(dimensions: Dimensions) : this(6) {
        sampleRate = dimensions.polyCount
        deviceId = dimensions.polyVecBytes
        payload = Array(sampleRate) {
            o0_2(dimensions)
        }
    }

    /**
     * Variant 2: sampleRate is the original text length and deviceId the transformed length. Both
     * serve as inclusive upper bounds for checking.
     */
    constructor(delegate: OffsetMapping, originalLength: Int, transformedLength: Int) : this(2) {
        payload = delegate
        sampleRate = originalLength
        deviceId = transformedLength
    }

    /**
     * Only offsets 0..deviceId, inside the transformed text, have their result passed to w0_2.c
     * with the original length. Any other offset returns the delegate's result as is.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val mapper = payload as OffsetMapping
        val result = mapper.transformedToOriginal(offset)
        if (offset >= 0 && offset <= deviceId) {
            w0_2.c(result, sampleRate, offset)
        }
        return result
    }

    /**
     * This mirrors transformedToOriginal: offsets 0..sampleRate in the original text are checked
     * against the transformed length.
     */
    override fun originalToTransformed(offset: Int): Int {
        val mapper = payload as OffsetMapping
        val result = mapper.originalToTransformed(offset)
        if (offset >= 0 && offset <= sampleRate) {
            w0_2.b(result, deviceId, offset)
        }
        return result
    }

    /**
     * Returns the tile bytes, null while the tile is still downloading, or an empty array when it
     * does not exist or cannot be read.
     */
    override fun get(tileId: Long): ByteArray? {
        if ((payload as TileCache?) == null) {
            // The cache is created lazily from sampleRate and deviceId on first use.
            payload = TileCache(sampleRate, deviceId)
        }
        val cache = payload as TileCache
        Logger2.trace()
        if (cache.storeManager == null) {
            cache.storeManager = TileStoreManager(cache.firstOption, cache.secondOption)
        }
        Logger2.info("TileCacheManager", "Get files from the TileCache")
        val currentTimeMillis = System.currentTimeMillis()
        val cacheDir = TileCache.cacheDir
        val files = File(cacheDir).listFiles()
        var path: String? = null
        if (files != null) {
            for (file in files) {
                // Directories are skipped; scanning goes on with the files listed after them.
                if (file.isDirectory) {
                    continue
                }
                val name = file.name
                if (name == tileId.toString()) {
                    path = cacheDir + File.separator + name
                } else if (currentTimeMillis - file.lastModified() > 2592000000L && !file.delete()) {
                    Logger2.trace()
                }
            }
        }
        if (path == null) {
            Logger2.info("TileCacheManager", "Get files from the StoreCache")
            val status = cache.storeManager.requestTile(tileId.toString()).status
            // Callers must tell null (not ready yet) from an empty array (no such tile).
            if (status == 2) {
                Logger2.info("TileCacheManager", "tile downloading.")
                return null
            }
            if (status == 3) {
                Logger2.info("TileCacheManager", "tile not exists.")
                return ByteArray(0)
            }
            val cachedFiles = File(cacheDir).listFiles()
            // With four or more files, only the first three in FileOrderComparator(18) order
            // survive, and this happens before the new tile is extracted.
            if (cachedFiles != null && cachedFiles.size >= 4) {
                // Keep the first three files in comparator order, delete the rest.
                Arrays.sort(cachedFiles, FileOrderComparator(18))
                for (i in cachedFiles.indices) {
                    if (i >= 3 && !cachedFiles[i].delete()) {
                        Logger2.trace()
                    }
                }
            }
            val targetDir = cacheDir + File.separator
            val entryName = tileId.toString()
            val targetFile = File(targetDir)
            var unzipped = false
            if (targetFile.exists() || targetFile.mkdirs()) {
                var rejected = false
                try {
                    // No archive path is available at this point.
                    FileInputStream(File(null as String?)).use { stream ->
                        ZipInputStream(stream).use { zipStream ->
                            var nextEntry = zipStream.nextEntry
                            unzipped = false
                            while (nextEntry != null) {
                                val name = nextEntry.name
                                // Any entry name containing "../" stops extraction and marks the
                                // whole archive rejected.
                                if (name.contains("../")) {
                                    Logger2.error("FileUtils", " is not security!!!")
                                    rejected = true
                                    break
                                }
                                if (nextEntry.isDirectory) {
                                    val dir = File(GeoTileUtils.normalizePath(targetDir + File.separator + name))
                                    if (!dir.exists() && !dir.mkdirs()) {
                                        Logger2.trace()
                                        unzipped = false
                                    } else {
                                        unzipped = true
                                    }
                                } else {
                                    unzipped = GeoTileUtils.writeStream(
                                        File(GeoTileUtils.normalizePath(targetDir + File.separator + entryName)),
                                        zipStream
                                    )
                                }
                                nextEntry = zipStream.nextEntry
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {
                    rejected = false
                    Logger2.error("FileUtils", "zip error: file not found")
                } catch (e: IOException) {
                    rejected = false
                    Logger2.error("FileUtils", "zip error")
                    unzipped = false
                }
                if (rejected) {
                    unzipped = false
                } else {
                    Logger2.info("FileUtils", "The unzip file is decompressed: $unzipped")
                }
            } else {
                Logger2.trace()
            }
            if (!unzipped) {
                Logger2.error("TileCacheManager", "Failed to unzip the file.")
            }
            // The path is set even when extraction failed; the read below then returns an empty
            // array.
            path = targetDir + tileId
        }
        val latitude = TileStoreManager.currentLatitude
        val longitude = TileStoreManager.currentLongitude
        // A coordinate of exactly 0.0 counts as no position. Neighbour prefetch runs only when the
        // requested tile is the one containing the current position.
        if (latitude != 0.0 && longitude != 0.0) {
            if (tileId == GeoTileUtils.tileIdOf(longitude, latitude)) {
                // Decode the centre of the tile from its interleaved longitude/latitude bits.
                var bits = tileId shl 5
                // The top five bits after the shift give a count n. Decoding stops after 2n + 1
                // halvings or 12 groups of five bits, alternating longitude and latitude and
                // starting with longitude. With n = 7, fifteen bits are used: eight on longitude,
                // seven on latitude.
                val latRange = doubleArrayOf(-90.0, 90.0)
                val lonRange = doubleArrayOf(-180.0, 180.0)
                val bitCount = (bits ushr 59).toInt() * 2 + 1
                var decoded = 0
                var isLongitude = true
                var group = 1
                while (group < 13) {
                    val chunk = (bits ushr 59).toInt()
                    bits = bits shl 5
                    var done = false
                    for (bit in 0 until 5) {
                        val mask = GeoTileUtils.BITS[bit]
                        if (isLongitude) {
                            if ((chunk and mask) != 0) {
                                lonRange[0] = (lonRange[0] + lonRange[1]) / 2.0
                            } else {
                                lonRange[1] = (lonRange[0] + lonRange[1]) / 2.0
                            }
                        } else if ((chunk and mask) != 0) {
                            latRange[0] = (latRange[0] + latRange[1]) / 2.0
                        } else {
                            latRange[1] = (latRange[0] + latRange[1]) / 2.0
                        }
                        isLongitude = !isLongitude
                        decoded++
                        if (decoded >= bitCount) {
                            done = true
                            break
                        }
                    }
                    if (done) {
                        break
                    }
                    group++
                }
                val centerLat = (latRange[0] + latRange[1]) / 2.0
                val centerLon = (lonRange[0] + lonRange[1]) / 2.0

                // Bearing from the tile centre to the current position.
                val centerLatRad = Math.toRadians(centerLat)
                val latRad = Math.toRadians(latitude)
                val deltaLonRad = Math.toRadians(longitude - centerLon)
                val y = Math.cos(latRad) * Math.sin(deltaLonRad)
                val x = Math.sin(latRad) * Math.cos(centerLatRad) - Math.cos(deltaLonRad) * (Math.cos(latRad) * Math.sin(centerLatRad))
                // atan2 yields -180..180, so adding 360 and taking the remainder maps it to [0,
                // 360): -30 becomes 330.
                val bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0
                val bearings: DoubleArray
                if (!(bearing < 0.0) && !(bearing > 360.0)) {
                    // The quadrant picks three bearings 45 degrees apart that cover it; 100 gives
                    // 90, 135 and 180.
                    if (0.0 <= bearing && bearing < 90.0) {
                        bearings = doubleArrayOf(0.0, 45.0, 90.0)
                    } else if (90.0 <= bearing && bearing < 180.0) {
                        bearings = doubleArrayOf(90.0, 135.0, 180.0)
                    } else if (180.0 <= bearing && bearing < 270.0) {
                        bearings = doubleArrayOf(180.0, 225.0, 270.0)
                    } else {
                        bearings = doubleArrayOf(270.0, 315.0, 360.0)
                    }
                } else {
                    Logger2.info("TileIdPrediction", "illegal degree, return null")
                    bearings = DoubleArray(0)
                }

                // Points 500 m from the tile centre along each bearing (Vincenty's direct formula).
                val points = arrayOfNulls<LatLng2>(bearings.size)
                // Each bearing yields one point and, below, one tile to prefetch.
                for (index in bearings.indices) {
                    val alpha1 = Math.toRadians(bearings[index])
                    val sinAlpha1 = Math.sin(alpha1)
                    val cosAlpha1 = Math.cos(alpha1)
                    val tanU1 = Math.tan(Math.toRadians(centerLat)) * 0.996647189336
                    val cosU1 = 1.0 / Math.sqrt(tanU1 * tanU1 + 1.0)
                    val sinU1 = tanU1 * cosU1
                    val sigma1 = Math.atan2(tanU1, cosAlpha1)
                    val sinAlpha = cosU1 * sinAlpha1
                    val sinSqAlpha = sinAlpha * sinAlpha
                    val cosSqAlpha = 1.0 - sinSqAlpha
                    val uSq = 2.723316066819453E11 * cosSqAlpha / 4.0408299984087055E13
                    val bigB = (((74.0 - 47.0 * uSq) * uSq + -128.0) * uSq + 256.0) * (uSq / 1024.0)
                    val sigmaStart = 500.0 / (((((320.0 - 175.0 * uSq) * uSq + -768.0) * uSq + 4096.0) * (uSq / 16384.0) + 1.0) * 6.3567523142E06)
                    var sinSigma = 0.0
                    var cosSigma = 0.0
                    var cos2SigmaM = 0.0
                    var sigma = sigmaStart
                    var sigmaPrevious = 6.283185307179586
                    // sigmaPrevious starts at 2 pi so the loop runs at least once. It stops when
                    // sigma moves by at most 1e-12 radians.
                    while (Math.abs(sigma - sigmaPrevious) > 1e-12) {
                        cos2SigmaM = Math.cos(sigma1 * 2.0 + sigma)
                        sinSigma = Math.sin(sigma)
                        cosSigma = Math.cos(sigma)
                        sigmaPrevious = sigma
                        sigma = (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * cosSigma -
                            (4.0 * cos2SigmaM * cos2SigmaM + -3.0) * ((sinSigma * 4.0 * sinSigma + -3.0) * (bigB / 6.0 * cos2SigmaM))) *
                            (bigB / 4.0) + cos2SigmaM) * (bigB * sinSigma) + sigmaStart
                    }
                    val sinU1SinSigma = sinU1 * sinSigma
                    val cosU1CosSigma = cosU1 * cosSigma
                    val term = sinU1SinSigma - cosU1CosSigma * cosAlpha1
                    val lat2 = Math.atan2(
                        cosU1 * sinSigma * cosAlpha1 + sinU1 * cosSigma,
                        Math.sqrt(term * term + sinSqAlpha) * 0.996647189336
                    )
                    val lambda = Math.atan2(sinAlpha1 * sinSigma, cosU1CosSigma - sinU1SinSigma * cosAlpha1)
                    val bigC = ((4.0 - cosSqAlpha * 3.0) * 0.003352810664 + 4.0) * (0.0002095506665 * cosSqAlpha)
                    val lon2 = Math.toDegrees(
                        lambda - (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * (bigC * cosSigma) + cos2SigmaM) *
                            (sinSigma * bigC) + sigma) * ((1.0 - bigC) * 0.003352810664 * sinAlpha)
                    ) + centerLon
                    val point = LatLng2()
                    point.latitude = Math.toDegrees(lat2)
                    point.longitude = lon2
                    points[index] = point
                }
                val tileIds = LongArray(bearings.size)
                for (i in 0 until bearings.size) {
                    val point = points[i]!!
                    tileIds[i] = GeoTileUtils.tileIdOf(point.longitude, point.latitude)
                }
                val storeManager = cache.storeManager
                // The list is empty only when no bearings were produced.
                if (tileIds.size <= 0) {
                    Logger2.info("TileStoreManager", "tileIdList is empty")
                } else {
                    Logger2.info("TileStoreManager", "start preDownload Tile Zip File")
                    // The requests are fire-and-forget; their status is not checked.
                    for (i in 0 until tileIds.size) {
                        storeManager.requestTile(tileIds[i].toString())
                    }
                }
            } else {
                Logger2.trace()
            }
        } else {
            Logger2.trace()
        }
        val bytes: ByteArray = try {
            FileInputStream(File(path)).use { stream ->
                val buffer = ByteArray(stream.available())
                // The file is read with one read sized by available(). A read of 0 bytes, a
                // missing file or any IOException yields an empty array.
                if (stream.read(buffer) == 0) ByteArray(0) else buffer
            }
        } catch (e: IOException) {
            Logger2.error("FileUtils", "getByteFrom IOException")
            ByteArray(0)
        }
        LogHelper.logValue(bytes.size, "TileCacheManager", StringBuilder("get tile byte length is: "))
        return bytes
    }

    // In-place forward number-theoretic transform of every polynomial.
    fun applyNtt() {
        // This works on a copy of the 256 coefficients and swaps it in before poly.A(). Seven
        // layers, len 128 down to 2, use zetas 1 through 127 in order, one per block. Sums and
        // differences are truncated to Short without reduction.
        for (i in 0 until sampleRate) {
            val poly = (payload as Array<o0_2>)[i]
            val coeffs = poly.c as ShortArray
            val shArr = ShortArray(256)
            System.arraycopy(coeffs, 0, shArr, 0, 256)
            var k = 1
            var len = 128
            while (len >= 2) {
                var start = 0
                while (start < 256) {
                    val zeta = NttTables.zetas[k]
                    k++
                    var j = start
                    while (j < start + len) {
                        val t = NttTables.montgomeryReduce(shArr[j + len] * zeta)
                        shArr[j + len] = (shArr[j] - t).toShort()
                        shArr[j] = (shArr[j] + t).toShort()
                        j++
                    }
                    // j ends at start + len, so the next block starts 2 * len further on, skipping
                    // the half just written.
                    start = j + len
                }
                len = len shr 1
            }
            poly.c = shArr
            poly.A()
        }
    }

    // Reduces each coefficient to [0, 3329) and packs pairs of 12-bit values into 3 bytes.
    fun packToBytes(): ByteArray {
        // out must hold sampleRate * 384 bytes, which deviceId has to provide. Each polynomial
        // packs 256 coefficients of 12 bits into 384 bytes.
        val out = ByteArray(deviceId)
        for (i1 in 0 until sampleRate) {
            val poly = (payload as Array<o0_2>)[i1]
            for (i2 in 0 until 256) {
                val coeffs = poly.c as ShortArray
                // Subtracting 3329 and adding 0xD01 (3329) back when the result is negative maps
                // 0..6657 into 0..3328: 4000 becomes 671, 100 stays 100. The reduced values are
                // written back into the polynomial.
                val reduced = (coeffs[i2] - 3329).toShort()
                coeffs[i2] = (reduced + ((reduced.toInt() shr 15) and 0xD01)).toShort()
            }
            val b = ByteArray(384)
            for (i3 in 0 until 128) {
                val coeffs = poly.c as ShortArray
                val t0 = coeffs[2 * i3]
                val t1 = coeffs[2 * i3 + 1]
                // Two coefficients share three bytes, low bits first: 0xABC and 0x123 give 0xBC,
                // 0x3A, 0x12.
                b[3 * i3] = t0.toByte()
                b[3 * i3 + 1] = ((t0.toInt() shr 8) or (t1.toInt() shl 4)).toByte()
                b[3 * i3 + 2] = (t1.toInt() shr 4).toByte()
            }
            System.arraycopy(b, 0, out, i1 * 384, 384)
        }
        return out
    }

    override fun toString(): String {
        return when (variant) {
            6 -> {
                val sb = StringBuilder("[")
                for (i in 0 until sampleRate) {
                    sb.append((payload as Array<o0_2>)[i].toString())
                    if (i != sampleRate - 1) {
                        sb.append(", ")
                    }
                }
                sb.append("]").toString()
            }
            else -> super.toString()
        }
    }
}
