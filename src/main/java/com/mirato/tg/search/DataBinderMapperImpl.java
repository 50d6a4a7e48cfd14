/*
 * Connects this module's six data-binding layouts to their generated binding classes.
 * getDataBinder turns a global layout resource id into a local code from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected layout tag
 * and builds the matching binding. getLayoutId goes the other way, from tag to resource id through
 * LayoutTagMap. collectDependencies names the mappers of the modules this one builds on, and ids
 * this class does not know come back as null or 0.
 */
package com.mirato.tg.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirato.tg.search.databinding.FragmentMutableSearchBindingImpl;
import com.mirato.tg.search.databinding.FragmentSearchRoomsBindingImpl;
import com.mirato.tg.search.databinding.FragmentTableListBindingImpl;
import com.mirato.tg.search.databinding.ItemSearchAccountBindingImpl;
import com.mirato.tg.search.databinding.ItemSearchPostCustomFiveBindingImpl;
import com.mirato.tg.search.databinding.ItemSearchPostCustomSixBindingImpl;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMUTABLESEARCH = 1;
  private static final int LAYOUT_FRAGMENTSEARCHROOMS = 2;
  private static final int LAYOUT_FRAGMENTTABLELIST = 3;
  private static final int LAYOUT_ITEMSEARCHACCOUNT = 4;
  private static final int LAYOUT_ITEMSEARCHPOSTCUSTOMFIVE = 5;
  private static final int LAYOUT_ITEMSEARCHPOSTCUSTOMSIX = 6;
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 marks a
   * layout that belongs to another module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mutable_search, LAYOUT_FRAGMENTMUTABLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_rooms, LAYOUT_FRAGMENTSEARCHROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_table_list, LAYOUT_FRAGMENTTABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_account, LAYOUT_ITEMSEARCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_post_custom_five, LAYOUT_ITEMSEARCHPOSTCUSTOMFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_post_custom_six, LAYOUT_ITEMSEARCHPOSTCUSTOMSIX);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vv51.base.DataBinderMapperImpl());
    result.add(new com.vv51.mvbox.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id outside this module the lookup gives 0, the switch is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout needs its root tag; a view without one fails with RuntimeException
      // before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMUTABLESEARCH: {
          // The tag must equal this layout's own tag string. For example, a view tagged for
          // fragment_search_rooms but passed with the fragment_mutable_search id falls through to
          // the IllegalArgumentException below.
          if ("layout/fragment_mutable_search_0".equals(tag)) {
            return new FragmentMutableSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mutable_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHROOMS: {
          if ("layout/fragment_search_rooms_0".equals(tag)) {
            return new FragmentSearchRoomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLELIST: {
          if ("layout/fragment_table_list_0".equals(tag)) {
            return new FragmentTableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_table_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHACCOUNT: {
          if ("layout/item_search_account_0".equals(tag)) {
            return new ItemSearchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHPOSTCUSTOMFIVE: {
          if ("layout/item_search_post_custom_five_0".equals(tag)) {
            return new ItemSearchPostCustomFiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_post_custom_five is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHPOSTCUSTOMSIX: {
          if ("layout/item_search_post_custom_six_0".equals(tag)) {
            return new ItemSearchPostCustomSixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_post_custom_six is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value getDataBinder's lookup yields for
    // an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. None of the six layouts is built from a view array
    // here, so even a known id with a tagged view returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; SparseArray.get returns null for any other id.
    return BrIdNameMap.brNames.get(localId);
  }
  /**
   * Maps each tag to its resource id, the reverse of INTERNAL_LAYOUT_ID_LOOKUP. As a nested holder
   * class, its static block runs on first use in getLayoutId rather than when the outer class
   * loads.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(6);

    static {
      layoutTags.put("layout/fragment_mutable_search_0", R.layout.fragment_mutable_search);
      layoutTags.put("layout/fragment_search_rooms_0", R.layout.fragment_search_rooms);
      layoutTags.put("layout/fragment_table_list_0", R.layout.fragment_table_list);
      layoutTags.put("layout/item_search_account_0", R.layout.item_search_account);
      layoutTags.put("layout/item_search_post_custom_five_0", R.layout.item_search_post_custom_five);
      layoutTags.put("layout/item_search_post_custom_six_0", R.layout.item_search_post_custom_six);
    }
  }
  private static class BrIdNameMap {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }
}
