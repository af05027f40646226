/*
 * Network capability for the credential client, set up through initConfig. initConfig initializes
 * NetworkKit with the stored context and builds a RestClient. Its HTTP client gets a custom SSL
 * socket factory and trust manager, the given timeout and the given retry count, and a RestApi
 * proxy is created from it. Any failure during setup becomes an exception carrying code 2001,
 * which is rethrown unchecked.
 */
package app.transfer;

import android.content.Context;

import app.devicepermission.LayoutUtils;
import app.font.CompatUtils;
import app.font.FileApiBase;
import app.font.HelperUtils;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import ssl.SslContextFactory;
import ssl.TrustManagerFactory;

public final class RemoteRestClientCapability implements NetworkCapability {
    /**
     * initConfig reads this context for NetworkKit, the socket factory and the trust manager.
     */
    public Context context;

    @Override
    public final NetworkResponse get(NetworkRequest request) {
        new NetworkResponse();
        request.getUrl();
        request.getHeaders();
        throw null;
    }

    @Override
    public final NetworkResponse post(NetworkRequest request) {
        new NetworkResponse();
        request.getUrl();
        request.getHeaders();
        request.getBody();
        throw null;
    }

    @Override
    public final void initConfig(int connectTimeout, int retryTimes) {
        try {
            Context context = this.context;
            try {
                NetworkKit.init(context, new NetworkKitInitCallback());
                // The same connectTimeout value bounds both connecting and the whole call.
                // retryTimes only governs retries after a connection failure.
                RestClient client = new RestClient.Builder()
                        .httpClient(new HttpClient.Builder()
                                .connectTimeout(connectTimeout)
                                .callTimeout(connectTimeout)
                                .sslSocketFactory(
                                        SslContextFactory.createSocketFactory(context, LayoutUtils.getSecureRandom()),
                                        new TrustManagerFactory(context)
                                )
                                .retryTimeOnConnectionFailure(retryTimes)
                                .build())
                        .build();
                client.create(RestApi.class);
                return;
            } catch (Exception exception) {
                // The message is a fixed prefix followed by the stack trace text of the caught
                // exception.
                String message = CompatUtils.getStackTrace(exception, FileApiBase.newStringBuilder("RemoteRestClient init failed, "));
                throw HelperUtils.createUcsException("RemoteRestClient", message, new Object[0], 2001L, message);
            }
        } catch (Throwable throwable) {
            // This also catches the exception thrown just above and lets it leave initConfig, even
            // though initConfig declares no checked exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
