package com.elvalio.api.fileApi;

import android.os.AsyncTask;

import com.elvalio.logger.Timber;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the GET request of BillingApi.getData: the body of an HTTP 200 answer goes to the request's
 * callback, any other answer or failure to its onFailed, on the UI thread.
 */
public final class GetRequestTask extends AsyncTask<CallbackRequest, Void, String> {
    private CallbackRequest request;
    private String error;

    @Override
    protected String doInBackground(CallbackRequest... requests) {
        request = requests[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + code;
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return body.toString();
        } catch (Exception e) {
            Timber.tag("OKHttpRequest").d("getData failed: %s", e.getMessage());
            error = e.getMessage() != null ? e.getMessage() : "Network error";
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (request.callback == null) {
            return;
        }
        if (response != null) {
            request.callback.onSuccess(response);
        } else {
            request.callback.onFailed(error);
        }
    }
}
