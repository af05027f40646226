/*
 * Pairs a GET URL with the StringCallback that gets its result.
 */
package com.elvalio.api.fileApi;

public final class CallbackRequest {

    public String url;
    public StringCallback callback;

}
