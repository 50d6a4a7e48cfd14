/*
 * Exposes four views of the fragment_search_rooms layout as public final fields, together with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated sibling. That sibling hands the layout id to ViewDataBinding, which
 * builds the concrete subclass that fills these fields through the protected constructor. The
 * fields are set once and never reassigned.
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

public abstract class FragmentSearchRoomsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout elDataEmptyView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  /**
   * _localFieldCount goes straight to ViewDataBinding and counts the observed fields; the concrete
   * subclass passes 0, since this layout observes none.
   */
  protected FragmentSearchRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayout elDataEmptyView, FrameLayout flContainer, SmartRefreshLayout refreshLayout,
      RecyclerView rlvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elDataEmptyView = elDataEmptyView;
    this.flContainer = flContainer;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
  }

  @NonNull
  public static FragmentSearchRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the root gets no parent layout params
    // and stays detached until the caller adds it.
    return ViewDataBinding.<FragmentSearchRoomsBinding>inflateInternal(inflater, R.layout.fragment_search_rooms, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given it supplies layout params, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentSearchRoomsBinding>inflateInternal(inflater, R.layout.fragment_search_rooms, root, attachToRoot, bindingComponent);
  }

  public static FragmentSearchRoomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRoomsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for the view, so the cast holds
    // only for a view inflated from fragment_search_rooms.
    return (FragmentSearchRoomsBinding)bind(bindingComponent, view, R.layout.fragment_search_rooms);
  }
}
