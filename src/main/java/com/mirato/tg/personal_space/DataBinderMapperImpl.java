/*
 * Maps data-binding layout ids and layout tags to the binding classes of this module's two
 * layouts, activity_country_region_list and activity_set_avatar. INTERNAL_LAYOUT_ID_LOOKUP turns
 * an R.layout id into a local constant. getDataBinder then checks the root view's tag and builds
 * the matching Impl. LayoutIdLookup answers the reverse question, from tag string to layout id,
 * and collectDependencies lists the mappers of the other modules.
 */
package com.mirato.tg.personal_space;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirato.tg.personal_space.databinding.ActivityCountryRegionListBindingImpl;
import com.mirato.tg.personal_space.databinding.ActivitySetAvatarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.vv51.mvbox.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCOUNTRYREGIONLIST = 1;

  private static final int LAYOUT_ACTIVITYSETAVATAR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_region_list, LAYOUT_ACTIVITYCOUNTRYREGIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_avatar, LAYOUT_ACTIVITYSETAVATAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vv51.base.DataBinderMapperImpl());
    result.add(new com.vv51.mvbox.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the branch, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the layout's root view tells which layout variant the view came from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUNTRYREGIONLIST: {
          // Only the "_0" tag is accepted. A known layout with any other tag throws instead of
          // returning null.
          if ("layout/activity_country_region_list_0".equals(tag)) {
            return new ActivityCountryRegionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_region_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETAVATAR: {
          if ("layout/activity_set_avatar_0".equals(tag)) {
            return new ActivitySetAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_avatar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, the same as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); any other id returns null.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // After the tag check this overload returns null in every case, even for known layouts. A
    // known layout whose first view has no tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put("layout/activity_country_region_list_0", R.layout.activity_country_region_list);
      layoutIds.put("layout/activity_set_avatar_0", R.layout.activity_set_avatar);
    }
  }
}
