package dummysocket

import app.task.TaskRunner
import java.net.DatagramSocket

/**
 * Keeps the SIP socket's path open by sending dummy packets while the socket stands, nothing was
 * received and it is not paused; otherwise it waits on lock. The loop is TaskRunner type 12.
 */
class DummySocketThread : Thread("DummySocketThread") {
    @Volatile
    var running = true

    @Volatile
    var paused = false

    @Volatile
    var socket: DatagramSocket? = null

    @Volatile
    var packetReceived = false

    val lock = Object()

    override fun run() {
        TaskRunner(this, 12).run()
    }
}
