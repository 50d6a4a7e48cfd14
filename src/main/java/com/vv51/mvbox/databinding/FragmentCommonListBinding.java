/*
 * Data-binding base type for the fragment_common_list layout, exposing its title bar, sign text,
 * container, refresh layout, list and root LinearLayout as fields. Every static inflate and bind
 * helper ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass looks up the views and hands them to the protected constructor.
 */
package com.vv51.mvbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.R;

/**
 * Binding for the R.layout.fragment_common_list layout. Each view field is assigned once in
 * the constructor and never changes.
 */
public abstract class FragmentCommonListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Subclasses pass the views already cast to their types, together with the count of local
   * observable fields for ViewDataBinding.
   */
  protected FragmentCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, SmartRefreshLayout refreshLayout, RecyclerView rlvList,
      LinearLayout rootView, TextView signTv, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.rootView = rootView;
    this.signTv = signTv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is used only for the inflated view's layout parameters, as
    // with LayoutInflater.
    return ViewDataBinding.<FragmentCommonListBinding>inflateInternal(inflater, R.layout.fragment_common_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentCommonListBinding>inflateInternal(inflater, R.layout.fragment_common_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from R.layout.fragment_common_list,
   * because the result is cast to this binding type.
   */
  public static FragmentCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with the layout id and casts the returned
    // binding.
    return (FragmentCommonListBinding)bind(component, view, R.layout.fragment_common_list);
  }
}
