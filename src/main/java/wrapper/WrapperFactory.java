package wrapper;

import freemarker.template.TemplateModel;

public interface WrapperFactory {
    /**
     * Implementations turn object into a TemplateModel, using the given objectWrapper.
     */
    TemplateModel create(Object object, freemarker.template.ObjectWrapper objectWrapper);
}
