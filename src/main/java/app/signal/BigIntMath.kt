package app.signal

import org.bouncycastle.math.raw.Nat192

/**
 * Six-word (192-bit) unsigned arithmetic on little-endian int arrays, the halves that FieldMath's
 * twelve-word products are built from; the work is done by BouncyCastle's Nat192.
 */
object BigIntMath {

    /** zz[0..12) = x * y. */
    @JvmStatic
    fun multiply(x: IntArray, y: IntArray, zz: IntArray) = Nat192.mul(x, y, zz)

    /** zz[0..12) = x * x. */
    @JvmStatic
    fun square(x: IntArray, zz: IntArray) = Nat192.square(x, zz)

    /** Adds x[6..12) and z[12..18) into both; returns the carry. */
    @JvmStatic
    fun addHalves(x: IntArray, z: IntArray): Int = Nat192.addToEachOther(x, 6, z, 12)

    /** z[zOff..zOff+6) += x[xOff..xOff+6) + cIn; returns the carry. */
    @JvmStatic
    fun addWordsAt(xOff: Int, zOff: Int, cIn: Int, x: IntArray, z: IntArray): Int = Nat192.addTo(x, xOff, z, zOff, cIn)

    /** z = |x[6..12) - y[0..6)|; true when x's upper half is not below y's lower half. */
    @JvmStatic
    fun diffHalves(x: IntArray, y: IntArray, z: IntArray): Boolean = Nat192.diff(x, 6, y, 0, z, 0)
}
