/*
 * Holds typed references to the views of the activity_space_favorite_lit_acitivity layout, whose
 * RelativeLayout root holds start, title and end areas, a tab layout and a pager. A caller either
 * uses one of the inflate overloads, both of which end in bind, or passes a root that is already
 * inflated straight to bind. bind looks up each required child by id and builds the instance only
 * when every one is found. All fields are final, so the set of views is fixed once construction
 * succeeds.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.google.android.material.tabs.TabLayout;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;

public final class ActivitySpaceFavoriteLitAcitivityBinding implements ViewBinding {
  /**
   * The inflated layout root. getRoot returns it typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout endContainer;

  @NonNull
  public final ImageView endIv;

  @NonNull
  public final TextView endTv;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child. bind fills it by casting the
   * root.
   */
  @NonNull
  public final RelativeLayout llOfficialAnnRootview;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final ImageView startIv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ActivitySpaceFavoriteLitAcitivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout endContainer, @NonNull ImageView endIv, @NonNull TextView endTv,
      @NonNull RelativeLayout llOfficialAnnRootview, @NonNull FrameLayout startContainer,
      @NonNull ImageView startIv, @NonNull TextView startTv, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout titleBar, @NonNull FrameLayout titleContainer,
      @NonNull TextView titleTv, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.endContainer = endContainer;
    this.endIv = endIv;
    this.endTv = endTv;
    this.llOfficialAnnRootview = llOfficialAnnRootview;
    this.startContainer = startContainer;
    this.startIv = startIv;
    this.startTv = startTv;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceFavoriteLitAcitivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceFavoriteLitAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself
    // rather than the parent. The parent only supplies layout params, and attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.activity_space_favorite_lit_acitivity, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceFavoriteLitAcitivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step writes id before its lookup, so when a break leaves the block, id still holds the
    // id that failed. For example, a missing end_iv stops the chain with id equal to R.id.end_iv,
    // and no later lookup runs.
    missingId: {
      id = R.id.end_container;
      // The result type comes from the assignment. A view found under this id but of another class
      // throws ClassCastException here instead of reaching the missing-view error.
      FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.end_iv;
      ImageView endIv = ViewBindings.findChildViewById(rootView, id);
      if (endIv == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      // No lookup here because the root itself is this view. A root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      RelativeLayout llOfficialAnnRootview = (RelativeLayout) rootView;

      id = R.id.start_container;
      FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_iv;
      ImageView startIv = ViewBindings.findChildViewById(rootView, id);
      if (startIv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. rootView is passed twice: once as the
      // root, and once, already cast, as llOfficialAnnRootview.
      return new ActivitySpaceFavoriteLitAcitivityBinding((RelativeLayout) rootView, endContainer,
          endIv, endTv, llOfficialAnnRootview, startContainer, startIv, startTv, tabLayout,
          titleBar, titleContainer, titleTv, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
