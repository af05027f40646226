package app.util3

import android.content.Context
import androidx.compose.runtime.collection.d_2
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.j_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.o1_2
import androidx.compose.ui.node.p1_2
import androidx.compose.ui.p_2
import app.privacy.PrivacyUtils
import app.signal.LogFormatter
import digest.ExtendableDigest
import gost.Gost3410Parameters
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
     * Returns the first node found whose r() equals key, searching upward from startNode. Returns
     * null if the walk ends with no match. Throws IllegalStateException if startNode is not
     * attached.
     */
    @JvmStatic
    fun findAncestorWithKey(startNode: j_2, key: Any): p1_2? {
        if (!(startNode as p_2).a.m)
            throw IllegalStateException("visitAncestors called on an unattached node")
        // Walk up the layout node ancestors; in each node chain follow the modifier nodes' parents.
        // 0x40000 is the kind flag checked for the traversable nodes searched here.
        var parent: p_2? = startNode.a.e_2
        var nextParent = LogFormatter.requireLayoutNode(startNode)
        while (nextParent != null) {
            if (((nextParent.z.f as p_2).d and 0x40000) != 0) {
                while (parent != null) {
                    if ((parent.c and 0x40000) != 0) {
                        var node: p_2? = parent
                        var mutableVector: d_2<p_2>? = null
                        while (node != null) {
                            if (node is p1_2) {
                                val castNode = node as p1_2
                                // key's equals decides the match, so key must use value equality
                                // for non-identical keys to match.
                                if (key == castNode.r()) {
                                    return castNode
                                }
                            } else if ((node.c and 0x40000) != 0 && node is k_2) {
                                val branchingNode: k_2 = node
                                var child = branchingNode.o
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = child
                                        } else {
                                            if (mutableVector == null) {
                                                // Allocated lazily, with capacity 16, only when a
                                                // node has more than one flagged child.
                                                mutableVector = d_2(
                                                    arrayOfNulls<p_2>(
                                                        16
                                                    )
                                                )
                                            }
                                            if (node != null) {
                                                mutableVector.b(node)
                                                node = null
                                            }
                                            mutableVector.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                if (count == 1) {
                                    // Skips the pop so the single chosen child is examined on the
                                    // next pass.
                                    continue
                                }
                            }
                            node = LogFormatter.pop(mutableVector)
                        }
                    }
                    parent = parent.e_2
                }
            }
            nextParent = nextParent.s()
            // Moves to the next ancestor's chain. A null ancestor ends the walk.
            parent = nextParent?.z?.e as o1_2?
        }
        return null
    }

    /**
     * Like findAncestorWithKey, but a match needs the same r() as startNode and
     * androidx.compose.ui.a_2.a to accept the pair. Returns null if nothing matches.
     */
    @JvmStatic
    fun findMatchingAncestor(startNode: p1_2): p1_2? {
        if (!(startNode as p_2).a.m)
            throw IllegalStateException("visitAncestors called on an unattached node")
        // Walk up the layout node ancestors; in each node chain follow the modifier nodes' parents
        var parent: p_2? = startNode.a.e_2
        var nextParent = LogFormatter.requireLayoutNode(startNode)
        while (nextParent != null) {
            if (((nextParent.z.f as p_2).d and 0x40000) != 0) {
                while (parent != null) {
                    if ((parent.c and 0x40000) != 0) {
                        var node: p_2? = parent
                        var mutableVector: d_2<p_2>? = null
                        while (node != null) {
                            if (node is p1_2) {
                                val castNode = node as p1_2
                                if (startNode.r() == castNode.r() && androidx.compose.ui.a_2
                                        .a(
                                            startNode,
                                            castNode
                                        )
                                ) {
                                    return castNode
                                }
                            } else if ((node.c and 0x40000) != 0 && node is k_2) {
                                val branchingNode: k_2 = node
                                var child = branchingNode.o
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = child
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = d_2(
                                                    arrayOfNulls<p_2>(
                                                        16
                                                    )
                                                )
                                            }
                                            if (node != null) {
                                                mutableVector.b(node)
                                                node = null
                                            }
                                            mutableVector.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = LogFormatter.pop(mutableVector)
                        }
                    }
                    parent = parent.e_2
                }
            }
            nextParent = nextParent.s()
            parent = nextParent?.z?.e as o1_2?
        }
        return null
    }

    /**
     * The fingerprint changes if the key, modulus or generator bytes change, or if their order
     * changes. toByteArray is two's complement, so a leading zero byte may be part of the input.
     */
    @JvmStatic
    fun computeFingerprint(key: BigInteger, params: Gost3410Parameters): String {
        val encoded = org.bouncycastle.util.Arrays.concatenate(
            key.toByteArray(),
            params.modulus.toByteArray(),
            params.generator.toByteArray()
        )

        val digest = ExtendableDigest(256)
        digest.update(encoded, 0, encoded.size)
        // Only the first 20 bytes of digest output are read. The result is 40 hex digits joined by
        // 19 colons, 59 characters in all.
        val bArray = ByteArray(20)
        digest.output(0, bArray.size, bArray)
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
    fun gostPrivateKeyInfo(day: BigInteger, params: Gost3410Parameters): String {
        val nl = org.bouncycastle.util.Strings.lineSeparator()
        val y = params.generator.modPow(day, params.modulus)
        return "GOST3410 Private Key [" + computeFingerprint(
                    y,
                    params
                ) + "]" + nl +
                "                  Y: " + y.toString(16) + nl
    }

    @JvmStatic
    fun gostPublicKeyInfo(day: BigInteger, params: Gost3410Parameters): String {
        val nl = org.bouncycastle.util.Strings.lineSeparator()
        return "GOST3410 Public Key [" + computeFingerprint(
                    day,
                    params
                ) + "]" + nl +
                "                 Y: " + day.toString(16) + nl
    }

    /**
     * Calls block for each ancestor whose r() equals the hover-icon tag and that
     * androidx.compose.ui.a_2.a accepts with this node. Nodes with any other tag are passed over.
     */
    @JvmStatic
    fun androidx.compose.ui.input.pointer.g_2.visitPointerHoverAncestors(block: (p1_2) -> Boolean) {
        // ——— crash fast if we were never attached
        if (!a.m) throw IllegalStateException("visitAncestors called on an unattached node")

        val targetTag = "androidx.compose.ui.input.pointer.PointerHoverIcon"

        var branch: p_2? = a.e_2
        var next = LogFormatter.requireLayoutNode(this)

        // ——— walk up the layout node ancestors
        while (next != null) {
            if (((next.z.f as p_2).d and 0x40000) != 0) {
                while (branch != null) {
                    if ((branch.c and 0x40000) != 0) {
                        var walker: p_2? = branch
                        var cousinStash: d_2<p_2>? = null

                        // ——— flood-fill inside the found chain looking for matches
                        while (walker != null) {
                            if (walker is p1_2) {
                                var shouldContinue = true
                                // ——— hit!
                                if (targetTag == walker.r() && androidx.compose.ui.a_2.a(this, walker)) {
                                    shouldContinue = block(walker)
                                }
                                // A false result from block ends the whole walk at once.
                                if (!shouldContinue) {
                                    return
                                }
                            } else if ((walker.c and 0x40000) != 0 && walker is k_2) {
                                // ——— keep exploring
                                var bud = walker.o
                                var count = 0

                                while (bud != null) {
                                    if ((bud.c and 0x40000) != 0) {
                                        count++
                                        when (count) {
                                            1 -> walker = bud
                                            else -> {
                                                cousinStash = cousinStash ?: d_2(arrayOfNulls<p_2>(16))
                                                walker?.let { cousinStash.b(it) }
                                                walker = null
                                                cousinStash.b(bud)
                                            }
                                        }
                                    }
                                    bud = bud.f
                                }

                                if (count == 1) continue
                            }
                            // After a match the walk does not descend into that node's children.
                            // It takes the next stashed node instead.
                            walker = LogFormatter.pop(cousinStash)
                        }
                    }
                    branch = branch.e_2
                }
            }
            next = next.s()
            branch = next?.z?.e as o1_2?
        }
    }

    /**
     * Visits nodes under this one. block runs only where r() matches this node's r() and
     * androidx.compose.ui.a_2.a accepts the pair; all other nodes are walked through as if block
     * returned ContinueTraversal.
     */
    @JvmStatic
    fun p1_2.traverseSubtree(block: (p1_2) -> TraverseDescendantsAction) {
        val root = (this as p_2).a
        if (!root.m) {
            PrivacyUtils
                .throwIllegalState("visitSubtreeIf called on an unattached node")
        }

        val stash = d_2(arrayOfNulls<p_2>(16))
        val child = root.f
        // With no direct child, the first nodes come from addChildNodes on root instead.
        if (child == null) {
            LogFormatter.addChildNodes(stash, root)
        } else {
            stash.b(child)
        }

        outer@ while (stash.l()) {
            val node = stash.n(stash.c - 1) as p_2
            if ((node.d and 0x40000) != 0) {
                var candidate: p_2? = node
                while (candidate != null) {
                    if ((candidate.c and 0x40000) != 0) {
                        var walker: p_2? = candidate
                        var leftBehind: d_2<p_2>? = null
                        while (walker != null) {
                            if (walker is p1_2) {
                                val outcome = if (this.r() == walker.r() && androidx.compose.ui.a_2
                                        .a(
                                            this,
                                            walker
                                        )
                                ) {
                                    block(walker)
                                } else {
                                    TraverseDescendantsAction.ContinueTraversal
                                }

                                // CancelTraversal ends everything, including nodes still waiting
                                // on the stash.
                                if (outcome == TraverseDescendantsAction.CancelTraversal) {
                                    return
                                }
                                // Skipping leaves this node's children off the stack
                                if (outcome == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                                    continue@outer
                                }
                            } else if ((walker.c and 0x40000) != 0 && walker is k_2) {
                                var overflow = walker.o
                                var populated = 0

                                while (overflow != null) {
                                    if ((overflow.c and 0x40000) != 0) {
                                        populated++
                                        when (populated) {
                                            1 -> walker = overflow
                                            else -> {
                                                leftBehind = leftBehind ?: d_2(arrayOfNulls<p_2>(16))
                                                walker?.let { leftBehind.b(it) }
                                                walker = null
                                                leftBehind.b(overflow)
                                            }
                                        }
                                    }
                                    overflow = overflow.f
                                }

                                if (populated == 1) continue
                            }
                            walker = LogFormatter.pop(leftBehind)
                        }
                    }
                    candidate = candidate.f
                }
            }
            // Children are queued only after the node's own chain is done, and never when the
            // chain ends in a skip.
            LogFormatter.addChildNodes(stash, node)
        }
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
