package wrapper;

import freemarker.template.o0_2;
import freemarker.template.q_2;

public interface WrapperFactory {
    /**
     * Implementations turn object into an o0_2, using the given objectWrapper.
     */
    o0_2 create(Object object, q_2 objectWrapper);
}
