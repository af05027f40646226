package com.solnetro.base.data.websocketim.fileExchange

/**
 * The progress side of a websocket file download thread: each progress step is handed to the
 * download's listener.
 */
object WsFileExchangeInterfaceDownloadThread {

    @JvmStatic
    fun runDownloadProgress(listener: E2EFileDownloadListener?, messageId: String?, progress: Int) {
        listener?.onDownloadProgress(progress, messageId)
    }
}
