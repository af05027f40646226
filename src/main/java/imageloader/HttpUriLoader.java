package imageloader;

import app.util4.CallRecordDao;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.http.h_2;
import com.koushikdutta.async.http.w_2;
import com.koushikdutta.ion.c_2;
import com.koushikdutta.ion.i_2;

/**
 * Only type 0 loads anything here. It accepts schemes starting with "http", which includes
 * "https".
 */
public final class HttpUriLoader extends BaseUriLoader {
    public final int type;

    public HttpUriLoader(int type) {
        this.type = type;
    }

    @Override
    public d_2 load(c_2 ion, h_2 request, i_2 callback) {
        switch (this.type) {
            case 0:
                com.koushikdutta.async.http.c_2 httpFuture = null;
                if (request.c.getScheme() != null && request.c.getScheme().startsWith("http")) {
                    CallRecordDao callRecordDao = ion.a;
                    w_2 responseCallback = new w_2(callback, 21);
                    com.koushikdutta.async.http.c_2 createdFuture = new com.koushikdutta.async.http.c_2();
                    callRecordDao.execute(request, 0, createdFuture, responseCallback);
                    httpFuture = createdFuture;
                }
                return httpFuture;
            default:
                // Other types use BaseUriLoader, which returns null.
                return super.load(ion, request, callback);
        }
    }
}
