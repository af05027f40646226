package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by this name. It joins the mappers of the app's two
 * binding packages, so a layout of either resolves to its binding class; the library's base
 * adapters come in as a dependency of the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvalio.material.DataBinderMapperImpl());
        addMapper(new com.solnetro.base.im.DataBinderMapperImpl());
    }
}
