/*
 * Stand-in for the class the data binding build step generates in the androidx.databinding
 * package (no such step here): the mapper DataBindingUtil uses, joining the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorvinix.architecture.DataBinderMapperImpl());
    }
}
