// The first commit's members of AudioUtils that are copies of libraries' private internals, moved here
// unchanged: Apache Commons Compress (the Deflate64 Huffman decoder state's getHuffmanState, whose HuffmanState
// enum is package-private in the served library) and Compose UI (a layout node's alignment line calculation,
// which reads LayoutNode internals under shrunk names such as l0_2, j0(), s0(), H0() and B0()). They can't
// compile against the served libraries, and nothing in the app calls them. The build leaves this file out
// (build/left-out.txt).
package field

import androidx.compose.ui.layout.l_2
import androidx.compose.ui.node.l0_2
import checks.Preconditions
import org.apache.commons.compress.compressors.deflate64.HuffmanState

abstract class AudioUtilsLibraryInternals {

    abstract fun getHuffmanState(): HuffmanState

    companion object {
        /**
         * Returns the position of [alignmentLine] for [nodeParent], taken from its cached
         * alignment lines or else measured through its child.
         */
        @JvmStatic
        fun calculateAlignmentLine(
            nodeParent: l0_2,
            alignmentLine: androidx.compose.ui.layout.a_2
        ): Int {
            // A missing child fails at once through Preconditions.fail instead of continuing with
            // null.
            val child = nodeParent.j0() ?: Preconditions.fail(
                "Child of $nodeParent cannot be null when calculating " +
                        "alignment line"
            )
            // A cached entry wins. A null value there is reported as Int.MIN_VALUE, the same value
            // returned when there is no position.
            return if ((alignmentLine in nodeParent.s0().a().keys)) {
                nodeParent.s0().a()[alignmentLine] ?: Int.MIN_VALUE
            } else {
                val alignmentLineRawPosition = child.T(alignmentLine)
                if (alignmentLineRawPosition != Int.MIN_VALUE) {
                    // Both flags are raised only around H0() and cleared right after it, so they
                    // hold just for that call.
                    child.g = true
                    nodeParent.h = true
                    nodeParent.H0()
                    child.g = false
                    nodeParent.h = false
                    // The raw position is offset by the packed Long from child.B0(): its low 32
                    // bits when alignmentLine is l_2, otherwise its high 32 bits.
                    alignmentLineRawPosition +
                            (if (alignmentLine is l_2) child.B0() and 4294967295L else child.B0() shr 32)
                            .toInt()
                } else {
                    Int.MIN_VALUE
                }
            }
        }
    }
}
