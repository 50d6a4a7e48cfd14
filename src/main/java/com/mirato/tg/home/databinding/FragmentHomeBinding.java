/*
 * Binds the home layout: a LinearLayout root with two ImageViews, an RtlViewPager, a
 * RelativeLayout and a TabLayout as children. Both inflate overloads end in bind, which resolves
 * every child by id before constructing, so a partly built binding is never returned. Any absent
 * id aborts with a NullPointerException naming it.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;

import com.vv51.mvbox.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homePublishBtn;

  @NonNull
  public final RtlViewPager homeVp;

  @NonNull
  public final ImageView ivHeadSearch;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Takes only views that bind has already found; the root stays private and is reached through
   * getRoot.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView homePublishBtn,
      @NonNull RtlViewPager homeVp, @NonNull ImageView ivHeadSearch,
      @NonNull RelativeLayout loadingRl, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.homePublishBtn = homePublishBtn;
    this.homeVp = homeVp;
    this.ivHeadSearch = ivHeadSearch;
    this.loadingRl = loadingRl;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order home_publish_btn, home_vp, iv_head_search, loading_rl,
    // tab_layout. The first lookup that finds nothing ends the block, so the later ids are never
    // looked up.
    missingId: {
      id = R.id.home_publish_btn;
      ImageView homePublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (homePublishBtn == null) {
        break missingId;
      }

      id = R.id.home_vp;
      RtlViewPager homeVp = ViewBindings.findChildViewById(rootView, id);
      if (homeVp == null) {
        break missingId;
      }

      id = R.id.iv_head_search;
      ImageView ivHeadSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSearch == null) {
        break missingId;
      }

      id = R.id.loading_rl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last, so a wrong root type surfaces as
      // ClassCastException only after all five children were found.
      return new FragmentHomeBinding((LinearLayout) rootView, homePublishBtn, homeVp, ivHeadSearch,
          loadingRl, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
