package wrapper;

import freemarker.template.TemplateModel;

public interface WrappedObject extends TemplateModel {
    /**
     * Returns the object this TemplateModel was created from.
     */
    Object getWrappedObject();
}
