package app.http.callback;

import com.koushikdutta.async.http.b_2;

public interface ResponseCallback {
    void onCompleted(Exception e, b_2 response);
}
