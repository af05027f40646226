package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by this name. It joins the mappers of the app's two
 * binding packages, so a layout of either resolves to its binding class; the library's base
 * adapters come in as a dependency of the app's mapper. The two are named rather than referenced,
 * so the runtime loads each by its name, as it does for a feature module's mapper, the first time
 * that a layout is not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.elvalio.material");
        addMapper("com.solnetro.base.im");
    }
}
