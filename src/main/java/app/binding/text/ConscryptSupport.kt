package app.binding.text

import org.conscrypt.Conscrypt

/** Whether Conscrypt is on the class path and its native part loads, so that its sockets can be configured. */
object ConscryptSupport {
    @JvmStatic
    val isSupported: Boolean = try {
        Class.forName("org.conscrypt.Conscrypt", false, ConscryptSupport::class.java.classLoader)
        Conscrypt.isAvailable()
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: NoClassDefFoundError) {
        false
    } catch (e: UnsatisfiedLinkError) {
        false
    }
}
