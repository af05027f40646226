package app.binding.text

/** Whether BouncyCastle's JSSE provider is on the class path, so that its sockets can be configured. */
object BouncyCastleSupport {
    @JvmStatic
    val isSupported: Boolean = try {
        Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false,
            BouncyCastleSupport::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
