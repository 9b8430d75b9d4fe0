package androidx.databinding;

import com.norrovex.tube2019.LayoutDataBinderMapper;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's LayoutDataBinderMapper, and
 * through its dependencies the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Without this mapper DataBindingUtil cannot find the app's generated binding classes.
   */
  DataBinderMapperImpl() {
    addMapper(new LayoutDataBinderMapper());
  }
}
