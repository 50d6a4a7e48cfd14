/*
 * Binds the rooms screen: an app bar with a collapsing toolbar, a top header view, a sliding tab
 * strip and a pager, all inside a CoordinatorLayout root. inflate creates the tree from its layout
 * and passes the root to bind. bind checks each required child in turn; the first missing one ends
 * the lookup and is reported by its resource name. The root is exposed twice, through getRoot and
 * through coordinatorLayoutId.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mirato.tg.search.chatroom.view.HomeRoomTopHeaderView;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;
import com.vv51.mvbox.customview.showview.HomeSlidingTabLayout;

import com.vv51.mvbox.R;

public final class FragmentHomeRoomsLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collToolBar;

  /**
   * This is the same object as rootView. The root carries this id itself, so bind takes it from
   * the root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutId;

  @NonNull
  public final HomeSlidingTabLayout roomSlidingTab;

  @NonNull
  public final HomeRoomTopHeaderView roomTopHeaderView;

  @NonNull
  public final RtlViewPager viewPager;

  private FragmentHomeRoomsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collToolBar,
      @NonNull CoordinatorLayout coordinatorLayoutId, @NonNull HomeSlidingTabLayout roomSlidingTab,
      @NonNull HomeRoomTopHeaderView roomTopHeaderView, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collToolBar = collToolBar;
    this.coordinatorLayoutId = coordinatorLayoutId;
    this.roomSlidingTab = roomSlidingTab;
    this.roomTopHeaderView = roomTopHeaderView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params. The single attach
    // happens through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_rooms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRoomsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.app_bar_Layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coll_tool_bar;
      CollapsingToolbarLayout collToolBar = ViewBindings.findChildViewById(rootView, id);
      if (collToolBar == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself is this view. id keeps
      // the previous value, and this view can never be reported missing. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayoutId = (CoordinatorLayout) rootView;

      id = R.id.room_sliding_tab;
      HomeSlidingTabLayout roomSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (roomSlidingTab == null) {
        break missingId;
      }

      id = R.id.room_top_header_view;
      HomeRoomTopHeaderView roomTopHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (roomTopHeaderView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field. Both fields end up referring
      // to the same object.
      return new FragmentHomeRoomsLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          collToolBar, coordinatorLayoutId, roomSlidingTab, roomTopHeaderView, viewPager);
    }
    // Only a break reaches this line, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
