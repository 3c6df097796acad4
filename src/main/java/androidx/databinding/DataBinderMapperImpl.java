/*
 * The package-private constructor adds exactly one mapper; any other mapper has to arrive through
 * that one's dependencies.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. It starts from the app's mapper; that mapper's
 * collectDependencies() brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalbetix.zj.DataBinderMapperImpl());
  }
}
