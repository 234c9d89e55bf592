package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app module's mapper,
 * which in turn names the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new os.imlive.main.DataBinderMapperImpl());
    }
}
