/*
 * Typed holder for the views of the activity_country_region_list layout: a title bar, a sign text,
 * a list, an OK button and the root LinearLayout. Each inflate and bind overload ends in a
 * ViewDataBinding call with that layout's id, using the default binding component when none is
 * given. The view fields are final and are set once by the subclass constructor, which supplies
 * the views it has found.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.R;

public abstract class ActivityCountryRegionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount goes to the base class. The view arguments are stored in declaration order,
   * so the subclass must pass them in that same order.
   */
  protected ActivityCountryRegionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk, RecyclerView rlvList, LinearLayout rootView, TextView signTv,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rlvList = rlvList;
    this.rootView = rootView;
    this.signTv = signTv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCountryRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload at 456, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCountryRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountryRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_country_region_list and wraps the result in this
    // binding type.
    return ViewDataBinding.<ActivityCountryRegionListBinding>inflateInternal(inflater, R.layout.activity_country_region_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCountryRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCountryRegionListBinding>inflateInternal(inflater, R.layout.activity_country_region_list, null, false, component);
  }

  public static ActivityCountryRegionListBinding bind(@NonNull View view) {
    // The view must be the root of this layout: the mapper only accepts a root tagged
    // "layout/activity_country_region_list_0".
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountryRegionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning an
    // ActivityCountryRegionListBinding.
    return (ActivityCountryRegionListBinding)bind(component, view, R.layout.activity_country_region_list);
  }
}
