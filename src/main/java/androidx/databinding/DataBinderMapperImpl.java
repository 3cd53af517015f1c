package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name: it hands every layout on to the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mitator.mealrecognition.weight.offline.DataBinderMapperImpl());
    }
}
