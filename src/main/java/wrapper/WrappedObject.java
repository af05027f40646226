package wrapper;

import freemarker.template.o0_2;

public interface WrappedObject extends o0_2 {
    /**
     * Returns the object this o0_2 was created from.
     */
    Object getWrappedObject();
}
