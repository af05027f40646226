// The first commit's functions of AppUtils that are copies of a library's private internals,
// moved here unchanged: Compose Runtime's change list operation arguments (pushIntArgument,
// pushObjectArgument). They can't compile: they read the obfuscated operations class and its
// internal fields, which the served Compose Runtime doesn't open, and nothing in the app calls
// them. The build leaves this file out for good.
package app.privacy2

import androidx.compose.runtime.c_2
import androidx.compose.runtime.changelist.e0_2

class AppUtilsLibraryInternals {

    companion object {
        @JvmStatic
        fun pushIntArgument(
            args: e0_2,
            index: Int,
            value: Int,
        ) {
            val mask: Int = 1 shl index
            if ((args.g and mask) != 0) {
                c_2.a0(
                    "Already pushed argument " + args.h()
                        .c(index),
                )
            }
            args.g = args.g or mask
            args.c[args.d - args.h().a + index] =
                value
        }

        @JvmStatic
        fun pushObjectArgument(
            args: e0_2,
            index: Int,
            value: Any?,
        ) {
            val mask: Int = 1 shl index
            if ((args.h and mask) != 0) {
                c_2.a0(
                    "Already pushed argument " + args.h().d(index),
                )
            }
            args.h = args.h or mask
            args.e[args.f - args.h().b + index] =
                value
        }
    }
}
