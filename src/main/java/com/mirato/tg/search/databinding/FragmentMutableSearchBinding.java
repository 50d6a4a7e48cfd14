/*
 * Defines the typed surface for the mutable search layout as a data binding: a back icon, a delete
 * icon, a container, a result section, a spacer, tabs, an editable search field and a pager. The
 * fields are set once, through the protected constructor, by a concrete subclass. The static
 * inflate and bind methods do not build views themselves; they hand the layout id and a binding
 * component to the data binding runtime. The runtime returns the matching implementation, which is
 * cast to this type.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.viewpager.rtl.RtlViewPager;
import com.vv51.mvbox.customview.TabLayout;

import com.vv51.mvbox.R;

public abstract class FragmentMutableSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final View space;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Although named like a text view, this field is an EditText, so the search field is editable.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final RtlViewPager viewpager;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
   * watches.
   */
  protected FragmentMutableSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView deleteIv, FrameLayout flContainer,
      LinearLayout llSearchResult, View space, TabLayout tablayout, EditText tvSearch,
      RtlViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.deleteIv = deleteIv;
    this.flContainer = flContainer;
    this.llSearchResult = llSearchResult;
    this.space = space;
    this.tablayout = tablayout;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentMutableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component set in DataBindingUtil, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMutableSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMutableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the caller must place the returned root into a
    // hierarchy.
    return ViewDataBinding.<FragmentMutableSearchBinding>inflateInternal(inflater, R.layout.fragment_mutable_search, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentMutableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout by id and returns its binding. Here the root and attach
    // flag are passed straight through.
    return ViewDataBinding.<FragmentMutableSearchBinding>inflateInternal(inflater, R.layout.fragment_mutable_search, root, attachToRoot, bindingComponent);
  }

  public static FragmentMutableSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMutableSearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding's bind resolves a binding for the given view and layout id. The cast assumes
    // that binding is of this type.
    return (FragmentMutableSearchBinding)bind(bindingComponent, view, R.layout.fragment_mutable_search);
  }
}
