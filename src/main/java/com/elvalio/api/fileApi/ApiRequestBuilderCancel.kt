/*
 * Cancels the builder's stored OkHttp call; a null connection makes this a no-op.
 */
package com.elvalio.api.fileApi

internal fun ApiRequestBuilder.runCancel(){
    connection?.cancel()
}
