/*
 * Exposes four views of the fragment_table_list layout as public final fields: an empty-state
 * view, the root frame, a refresh container and a list. Static factories either inflate that
 * layout or attach to a view already inflated from it. Overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that pass the layout
 * id to ViewDataBinding. ViewDataBinding constructs the concrete subclass, which supplies the
 * views through the protected constructor.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;

import com.vv51.mvbox.R;

public abstract class FragmentTableListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout elDataEmptyView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding; the concrete subclass passes 0
   * because this layout observes no fields.
   */
  protected FragmentTableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayout elDataEmptyView, FrameLayout flContainer, SmartRefreshLayout refreshLayout,
      RecyclerView rlvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elDataEmptyView = elDataEmptyView;
    this.flContainer = flContainer;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
  }

  @NonNull
  public static FragmentTableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the inflated root carries no parent layout params
    // and is not attached anywhere.
    return ViewDataBinding.<FragmentTableListBinding>inflateInternal(inflater, R.layout.fragment_table_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root, if non-null, provides layout params, and attachToRoot controls whether the new view is
    // also added to it.
    return ViewDataBinding.<FragmentTableListBinding>inflateInternal(inflater, R.layout.fragment_table_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentTableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTableListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding picks the binding from the layout id, so this cast is valid only for a view
    // inflated from fragment_table_list.
    return (FragmentTableListBinding)bind(bindingComponent, view, R.layout.fragment_table_list);
  }
}
