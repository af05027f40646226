package wrapper;

import freemarker.template.o0_2;
import freemarker.template.p0_2;

import java.util.IdentityHashMap;

public abstract class ObjectWrapper {
    public IdentityHashMap identityMap = null;

    /**
     * Returns an o0_2 unchanged, asks a p0_2 for its own result through a(), and passes anything
     * else to wrapDefault.
     */
    public final o0_2 wrap(Object object) {
        if (object instanceof o0_2) {
            return (o0_2) object;
        }

        if (object instanceof p0_2) {
            return ((p0_2) object).a();
        }

        return wrapDefault(object);
    }

    public abstract o0_2 wrapDefault(Object object);
}
