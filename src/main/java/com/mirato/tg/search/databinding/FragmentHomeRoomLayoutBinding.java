/*
 * Binds the home room layout: an empty-state view, a room list, a refresh container, a scroll view
 * and an included not-logged-in section. The included section gets its own nested binding instead
 * of a raw view. inflate builds the view tree and hands the root to bind. bind resolves each
 * required child in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. Callers reach the children through the public final fields and the root through
 * getRoot.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.search.chatroom.view.HomeRoomRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;

import com.vv51.mvbox.R;

public final class FragmentHomeRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout elDataEmptyView;

  @NonNull
  public final HomeRoomRecyclerView hotRlv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A binding of the included layout, not a plain view, so its own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutFollowNologinBinding viewNotLogin;

  @NonNull
  public final NestedScrollView viewSorllView;

  private FragmentHomeRoomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout elDataEmptyView, @NonNull HomeRoomRecyclerView hotRlv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutFollowNologinBinding viewNotLogin,
      @NonNull NestedScrollView viewSorllView) {
    this.rootView = rootView;
    this.elDataEmptyView = elDataEmptyView;
    this.hotRlv = hotRlv;
    this.refreshLayout = refreshLayout;
    this.viewNotLogin = viewNotLogin;
    this.viewSorllView = viewSorllView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is added at most once, by addView below. parent still
    // supplies the layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRoomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the exception below can name it.
    int id;
    missingId: {
      id = R.id.el_data_empty_view;
      EmptyLayout elDataEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (elDataEmptyView == null) {
        break missingId;
      }

      id = R.id.hot_rlv;
      HomeRoomRecyclerView hotRlv = ViewBindings.findChildViewById(rootView, id);
      if (hotRlv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_not_login;
      // Fetched as a plain View because only its subtree matters. The nested bind on the next line
      // resolves that subtree's children.
      View viewNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewNotLogin == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view exception, naming a child of the included
      // layout. That happens before the scroll view below is checked.
      LayoutFollowNologinBinding binding_viewNotLogin = LayoutFollowNologinBinding.bind(viewNotLogin);

      id = R.id.view_sorll_view;
      NestedScrollView viewSorllView = ViewBindings.findChildViewById(rootView, id);
      if (viewSorllView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type fails this cast with ClassCastException.
      return new FragmentHomeRoomLayoutBinding((RelativeLayout) rootView, elDataEmptyView, hotRlv,
          refreshLayout, binding_viewNotLogin, viewSorllView);
    }
    // Reached only through a break. At that point id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
