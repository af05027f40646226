/*
 * Loads a named bot's sticker data over HTTP with Ion. Callers take the single instance from
 * getAccess and call getStickers, which starts an asynchronous request for the bot's URL, has Gson
 * parse the JSON body into a List<Object>, and hands the outcome to reportLoadError. The parsed
 * list is only written to the log.
 */
package com.solnetro.base.im.stickeroid;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.gson.GsonSerializer;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.other.helper_chat.Stickeroid;
import com.elvalio.logger.Timber;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;


public class StickeroidDataLoader {

    /**
     * Shared instance; stays null until the first getAccess call creates it.
     */
    private static StickeroidDataLoader stickeroidDataLoader;

    /**
     * Private, so getAccess is the only way to obtain an instance.
     */
    private StickeroidDataLoader() {

    }

    /**
     * Logs the exception and the result; a failed request (one with an exception) passes only the
     * localized message to the listener, which may be null.
     */
    public static void reportLoadError(StickerLoadListener listener, Exception e, List<Object> result) {

        // Both e and result are joined into the text, so whichever is null prints as "null".
        Timber.d("StickeroidDataLoader error: " + e + " Result: " + result);
        if (e != null) listener.onStickerLoadError(e.getLocalizedMessage());
    }

    public static StickeroidDataLoader getAccess() {

        if (stickeroidDataLoader == null) {

            stickeroidDataLoader = new StickeroidDataLoader();

        }
        return stickeroidDataLoader;
    }

    public void getStickers(String botName, StickerLoadListener listener) {

        new ArrayList<>();

        // The bot's URL is logged at info level before the request starts.
        String botUrl = Stickeroid.getBotUrl(botName);
        Timber.i(botUrl);

        AsyncSSLSocketMiddleware client = Ion.getDefault(AppContext.getAccess().getContext()).getHttpClient().getSSLSocketMiddleware();
        // Created but never installed on any client
        new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
            }
        };

        Builders.Any.B ionRequestBuilder = Ion.with(AppContext.getAccess().getContext()).load(botUrl);

        // Taken from the default Ion instance, so the response is parsed with the same Gson setup
        // as Ion's other requests.
        Gson gson = Ion.getDefault(AppContext.getAccess().getContext()).configure().getGson();
        // TypeToken describing the parse target as a list of objects.
        TypeToken typeToken = new TypeToken<List<Object>>() {
        };

        // Nested JSON objects end up as Gson's generic map, list and primitive values, because the
        // target element type is Object.
        GsonSerializer parser = new GsonSerializer(gson, typeToken);
        // Returns at once, and the callback runs when the request finishes, with e null on
        // success. The cast is needed because the serializer was built from a raw TypeToken.
        ionRequestBuilder.as(parser).setCallback((e, result) -> reportLoadError(listener, e, (List<Object>) result));
    }

}
