/*
 * Binds the personal_main_page layout, whose FrameLayout root holds a collapsing app bar with a
 * tab layout, a view pager, a refresh layout, two title bars with their container, a header and an
 * error section. Thirteen required lookups run in a fixed order. Two of them, header_view and
 * unregister_layout, are wrapped in their own binding types rather than stored as raw views. Any
 * absent id stops bind and throws a NullPointerException naming it, so an instance exists only
 * when every child is present.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;

public final class PersonalMainPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayut;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  /**
   * Holds a nested binding for the header_view subtree, so its children are reached through
   * headerView's own fields rather than through this class.
   */
  @NonNull
  public final PersonalMainPageHeaderBinding headerView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView moreIv;

  /**
   * Both myselfTitlebar and otherUserTitlebar are required by bind, so a layout that drops either
   * one fails to bind.
   */
  @NonNull
  public final RelativeLayout myselfTitlebar;

  @NonNull
  public final TitleBar otherUserTitlebar;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titlebarContainer;

  /**
   * Nested binding for the unregister_layout subtree, built with ErrorLayoutBinding.bind on the
   * view found there.
   */
  @NonNull
  public final ErrorLayoutBinding unregisterLayout;

  @NonNull
  public final RtlViewPager viewPager;

  private PersonalMainPageBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorLayut,
      @NonNull CollapsingToolbarLayout ctl, @NonNull PersonalMainPageHeaderBinding headerView,
      @NonNull ImageView ivAdd, @NonNull ImageView moreIv,
      @NonNull RelativeLayout myselfTitlebar, @NonNull TitleBar otherUserTitlebar,
      @NonNull SmartRefreshLayout srl, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titlebarContainer, @NonNull ErrorLayoutBinding unregisterLayout,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayut = coordinatorLayut;
    this.ctl = ctl;
    this.headerView = headerView;
    this.ivAdd = ivAdd;
    this.moreIv = moreIv;
    this.myselfTitlebar = myselfTitlebar;
    this.otherUserTitlebar = otherUserTitlebar;
    this.srl = srl;
    this.tabLayout = tabLayout;
    this.titlebarContainer = titlebarContainer;
    this.unregisterLayout = unregisterLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than by the inflater. Passing true needs a non-null
    // parent, and the view is added before bind checks its children.
    View root = inflater.inflate(R.layout.personal_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMainPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layut;
      CoordinatorLayout coordinatorLayut = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayut == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Typed as View because only its id is checked here; its children are handled by the nested
      // binding on the next line.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This nested bind runs before iv_add and the later ids are looked up, so the header's own
      // checks happen in the middle of this sequence.
      PersonalMainPageHeaderBinding binding_headerView = PersonalMainPageHeaderBinding.bind(headerView);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.myself_titlebar;
      RelativeLayout myselfTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (myselfTitlebar == null) {
        break missingId;
      }

      id = R.id.other_user_titlebar;
      TitleBar otherUserTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (otherUserTitlebar == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      LinearLayout titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }

      id = R.id.unregister_layout;
      // Same pattern as header_view: the view is found as a plain View, then wrapped in its
      // binding before view_pager is checked.
      View unregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_unregisterLayout = ErrorLayoutBinding.bind(unregisterLayout);

      id = R.id.view_pager;
      // view_pager is the last lookup, so reaching the constructor means all thirteen ids
      // resolved.
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not the raw header and unregister
      // views found above.
      return new PersonalMainPageBinding((FrameLayout) rootView, appbarLayout, coordinatorLayut,
          ctl, binding_headerView, ivAdd, moreIv, myselfTitlebar, otherUserTitlebar, srl, tabLayout,
          titlebarContainer, binding_unregisterLayout, viewPager);
    }
    // id still holds whichever lookup failed. For example, a layout lacking only tab_layout
    // reports tab_layout, since every earlier id resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
