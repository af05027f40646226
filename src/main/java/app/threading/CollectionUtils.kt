package app.threading

/** Shared patterns of the TLS host checks. */
object CollectionUtils {
    /** A host written as an IP address: IPv6 (holds a colon) or dotted digits. */
    @JvmField
    val ipAddressRegex = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}
