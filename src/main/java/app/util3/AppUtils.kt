package app.util3

import android.content.Context
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import org.bouncycastle.crypto.digests.SHAKEDigest
import org.bouncycastle.crypto.params.GOST3410Parameters
import logging.Logger2
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets

object AppUtils {
    // Fingerprint digits, lowercase hex.
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()



    /**
     * Must be set before getAppContext or saveEphemeralData is called, or those calls throw.
     */
    @JvmField
    var appContext: Context? = null

    @JvmField
    var vectorCache: androidx.compose.ui.graphics.vector.ImageVector? = null


    /**
     * Returns the first node found whose traverseKey equals key, searching upward from startNode.
     * Returns null if the walk ends with no match. Throws IllegalStateException if startNode is not
     * attached.
     */
    @JvmStatic
    fun findAncestorWithKey(startNode: DelegatableNode, key: Any): TraversableNode? {
        return startNode.findNearestAncestor(key)
    }

    /**
     * Like findAncestorWithKey, but a match needs the same traverseKey as startNode and the same
     * class. Returns null if nothing matches.
     */
    @JvmStatic
    fun findMatchingAncestor(startNode: TraversableNode): TraversableNode? {
        return startNode.findNearestAncestor()
    }

    /**
     * The fingerprint changes if the key, modulus or generator bytes change, or if their order
     * changes. toByteArray is two's complement, so a leading zero byte may be part of the input.
     */
    @JvmStatic
    fun computeFingerprint(key: BigInteger, params: GOST3410Parameters): String {
        val encoded = org.bouncycastle.util.Arrays.concatenate(
            key.toByteArray(),
            params.p.toByteArray(),
            params.a.toByteArray()
        )

        val digest = SHAKEDigest(256)
        digest.update(encoded, 0, encoded.size)
        // Only the first 20 bytes of digest output are read. The result is 40 hex digits joined by
        // 19 colons, 59 characters in all.
        val bArray = ByteArray(20)
        digest.doFinal(bArray, 0, bArray.size)
        val aBuf = StringBuilder()
        var i = 0
        while (i != bArray.size) {
            if (i > 0) {
                aBuf.append(":")
            }
            val b = bArray[i].toInt()
            // b comes from a sign-extended byte, so masking with 0xf keeps both indexes in 0..15.
            // For example, byte 0xAB gives -85, which yields 0xA and then 0xB.
            aBuf.append(HEX_DIGITS[b ushr 4 and 0xf])
            aBuf.append(HEX_DIGITS[b and 0xf])
            i++
        }
        return aBuf.toString()
    }

    /**
     * Puts val1's raw bits in the high 32 bits and val2's in the low 32 bits. Raw bits keep NaN
     * payloads unchanged.
     */
    @JvmStatic
    fun packFloats(val1: Float, val2: Float): Long {
        var bits: Long = java.lang.Float.floatToRawIntBits(val1).toLong()
        bits = bits shl 32
        val bits2 = java.lang.Float.floatToRawIntBits(val2).toLong()
        // Masking is needed because toLong sign-extends. Without it, -1.0f (0xBF800000) as val2
        // would fill the high half with ones. For example, 1.0f and 2.0f give 0x3F80000040000000.
        val result = bits or (bits2 and 0xFFFFFFFFL)
        return result
    }

    @JvmStatic
    fun getAppContext(): Context {
        val context = appContext
        if (context == null) {
            throw NullPointerException("Context is null , must init first!")
        }
        return context
    }

    /**
     * Y is the generator raised to day, mod the modulus. The fingerprint is taken over Y, so this
     * matches gostPublicKeyInfo called with that Y. Only Y is printed, never day.
     */
    @JvmStatic
    fun gostPrivateKeyInfo(day: BigInteger, params: GOST3410Parameters): String {
        val nl = org.bouncycastle.util.Strings.lineSeparator()
        val y = params.a.modPow(day, params.p)
        return "GOST3410 Private Key [" + computeFingerprint(
                    y,
                    params
                ) + "]" + nl +
                "                  Y: " + y.toString(16) + nl
    }

    @JvmStatic
    fun gostPublicKeyInfo(day: BigInteger, params: GOST3410Parameters): String {
        val nl = org.bouncycastle.util.Strings.lineSeparator()
        return "GOST3410 Public Key [" + computeFingerprint(
                    day,
                    params
                ) + "]" + nl +
                "                 Y: " + day.toString(16) + nl
    }

    /**
     * Calls block for each ancestor with this node's traverseKey (the hover-icon tag for a hover
     * icon node) and class, until block returns false. Nodes with any other key are passed over.
     */
    @JvmStatic
    fun TraversableNode.visitPointerHoverAncestors(block: (TraversableNode) -> Boolean) {
        traverseAncestors(block)
    }

    /**
     * Visits nodes under this one. block runs only where the traverseKey and class match this
     * node's; all other nodes are walked through as if block returned ContinueTraversal.
     */
    @JvmStatic
    fun TraversableNode.traverseSubtree(block: (TraversableNode) -> TraverseDescendantsAction) {
        traverseDescendants(block)
    }

    /**
     * Each call replaces ephData in app-private storage, because MODE_PRIVATE without append
     * truncates the file. The text is written as UTF-8.
     */
    @JvmStatic
    fun saveEphemeralData(data: String) {
        try {
            getAppContext().openFileOutput("ephData", Context.MODE_PRIVATE).use { os ->
                os.write(data.toByteArray(StandardCharsets.UTF_8))
            }
        } catch (e: IOException) {
            Logger2.error("FileUtil", "save to file failed")
        }
    }
}
