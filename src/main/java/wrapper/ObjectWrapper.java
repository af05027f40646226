package wrapper;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelAdapter;

import java.util.IdentityHashMap;

public abstract class ObjectWrapper {
    public IdentityHashMap identityMap = null;

    /**
     * Returns a TemplateModel unchanged, asks a TemplateModelAdapter for its own model, and passes anything
     * else to wrapDefault.
     */
    public final TemplateModel wrap(Object object) {
        if (object instanceof TemplateModel) {
            return (TemplateModel) object;
        }

        if (object instanceof TemplateModelAdapter) {
            return ((TemplateModelAdapter) object).getTemplateModel();
        }

        return wrapDefault(object);
    }

    public abstract TemplateModel wrapDefault(Object object);
}
