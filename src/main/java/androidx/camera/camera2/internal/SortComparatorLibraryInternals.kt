// The first commit's branches of SortComparator that are copies of Huawei Location Kit's private
// internals (its location request ordering, com.huawei.hms.locationSdk.r_2/s_2), moved here unchanged.
// They can't compile: no served library holds the Location Kit SDK or these obfuscated classes, and
// nothing in the app builds a SortComparator of kind 4 or 5. The build leaves this file out for good.
package androidx.camera.camera2.internal

public class SortComparatorLibraryInternals(
    public val type: Int,
) : Comparator<Any> {
    public override fun compare(o1: Any?, o2: Any?): Int {
        when (type) {
            4 -> {
                return com.huawei.hms.locationSdk.r_2.c(o1 as com.huawei.hms.locationSdk.s_2, o2 as com.huawei.hms.locationSdk.s_2)
            }
            5 -> {
                return com.huawei.hms.locationSdk.r_2.d(o1 as com.huawei.hms.locationSdk.s_2, o2 as com.huawei.hms.locationSdk.s_2)
            }
        }
    }
}
