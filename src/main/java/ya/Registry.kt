package ya

/**
 * NID registration settings of this build. With skipProfileInfoUpload the profile screen does
 * not send the profile information after the NID upload and goes on at once.
 */
object Registry {
    @JvmField
    var skipProfileInfoUpload = false
}
