package androidx.databinding;

/**
 * The application's data-binding mapper (what the binding compiler generates for the app): the
 * mappers of the program's modules that bind layouts, each bringing its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.vv51.mvbox.app.DataBinderMapperImpl());
    addMapper(new com.vv51.mvbox.newlogin.DataBinderMapperImpl());
    addMapper(new com.mirato.tg.home.DataBinderMapperImpl());
    addMapper(new com.mirato.tg.personal_space.DataBinderMapperImpl());
    addMapper(new com.mirato.tg.search.DataBinderMapperImpl());
    addMapper(new com.valviza.unblock.free.accelerator.top.gp.DataBinderMapperImpl());
  }
}
