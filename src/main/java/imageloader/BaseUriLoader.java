package imageloader;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.http.h_2;
import com.koushikdutta.ion.c_2;
import com.koushikdutta.ion.i_2;

/**
 * load returns null unless a subclass overrides it.
 */
public abstract class BaseUriLoader {
    public d_2 load(c_2 ion, h_2 request, i_2 callback) {
        return null;
    }
}
