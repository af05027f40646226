package app.http.callback;

import com.koushikdutta.async.http.AsyncHttpResponse;

public interface ResponseCallback {
    void onCompleted(Exception e, AsyncHttpResponse response);
}
