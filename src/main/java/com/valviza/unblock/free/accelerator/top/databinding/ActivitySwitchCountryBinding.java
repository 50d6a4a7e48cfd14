/*
 * Builds typed access to the server-country screen's views, either by inflating the layout
 * detached from any parent or by binding an existing root. bind finds each required view in turn
 * and reuses ActionbarLayoutHelpBinding for the included bar. It throws a NullPointerException
 * naming the first view it cannot find.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/**
 * Binding of activity_switch_country (the server-country screen): its action bar, the subscribe
 * card with its premium button, the automatic choice with its mark, and the country list.
 */
public final class ActivitySwitchCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarLayoutHelpBinding actionbarLayout;

  @NonNull
  public final ConstraintLayout clServerSubscribeCard;

  @NonNull
  public final FrameLayout flServerSelectAuto;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View regionsPremiumButton;

  private ActivitySwitchCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutHelpBinding actionbarLayout,
      @NonNull ConstraintLayout clServerSubscribeCard, @NonNull FrameLayout flServerSelectAuto,
      @NonNull ImageView ivAutoSelect, @NonNull RecyclerView recyclerView,
      @NonNull View regionsPremiumButton) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.clServerSubscribeCard = clServerSubscribeCard;
    this.flServerSelectAuto = flServerSelectAuto;
    this.ivAutoSelect = ivAutoSelect;
    this.recyclerView = recyclerView;
    this.regionsPremiumButton = regionsPremiumButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached, and the root's layout_ attributes have no
    // parent to apply to. getRoot() must still be placed, for example by setContentView.
    return bind(inflater.inflate(R.layout.activity_switch_country, null, false));
  }

  @NonNull
  public static ActivitySwitchCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // A missing child of the bar throws from ActionbarLayoutHelpBinding.bind with that child's
      // name, and the bar view itself must be a RelativeLayout. Both checks happen before any card
      // or list lookup runs.
      ActionbarLayoutHelpBinding binding_actionbarLayout = ActionbarLayoutHelpBinding.bind(actionbarLayout);

      id = R.id.cl_server_subscribe_card;
      ConstraintLayout clServerSubscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (clServerSubscribeCard == null) {
        break missingId;
      }

      id = R.id.fl_server_select_auto;
      FrameLayout flServerSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (flServerSelectAuto == null) {
        break missingId;
      }

      id = R.id.iv_auto_select;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all six views were found.
      id = R.id.regions_premium_button;
      View regionsPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (regionsPremiumButton == null) {
        break missingId;
      }

      return new ActivitySwitchCountryBinding((LinearLayout) rootView, binding_actionbarLayout,
          clServerSubscribeCard, flServerSelectAuto, ivAutoSelect, recyclerView,
          regionsPremiumButton);
    }
    // Because id is reassigned right before each search, a missing recycler_view reports
    // id/recycler_view even though four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
