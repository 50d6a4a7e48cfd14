/*
 * Resolves this module's data-binding layouts to binding classes. getDataBinder turns a global
 * layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before building the binding. Only item_post_praise is registered. Tag and BR-id lookups use two
 * nested holder classes that the JVM initialises on first use, and collectDependencies returns the
 * mappers of the modules this one depends on.
 */
package com.mirato.tg.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirato.tg.home.databinding.ItemPostPraiseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.vv51.mvbox.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray returns 0 for an unknown key, and 0 is treated
   * as "not in this module".
   */
  private static final int LAYOUT_ITEMPOSTPRAISE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_praise, LAYOUT_ITEMPOSTPRAISE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vv51.base.DataBinderMapperImpl());
    result.add(new com.vv51.mvbox.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not registered here, so null is returned and another mapper has to
    // handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMPOSTPRAISE: {
          // The tag must equal this exact string; any other non-null tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/item_post_praise_0".equals(tag)) {
            return new ItemPostPraiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_praise is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unregistered tag both yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for presence; no branch here builds a binding from
      // several roots, so this path ends in null or an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered; SparseArray.get returns null for every other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_post_praise_0", R.layout.item_post_praise);
    }
  }
}
