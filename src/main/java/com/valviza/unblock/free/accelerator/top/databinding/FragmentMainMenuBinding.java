/*
 * Gives typed access to the menu page's views. inflate creates the layout, and bind checks for
 * each of its thirteen required views in a fixed order, throwing a NullPointerException that names
 * the first one missing. Only after every lookup succeeds does bind build the instance, casting
 * the root to LinearLayout and the banner to its ad-typed form. Both inflate overloads end in
 * bind, so a layout missing any view fails at inflation time rather than on first use.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean;
import com.vv51.mvbox.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The accelerator's menu page (fragment_main_menu): the start-app, line and mode rows, the premium
 * button, the free-traffic row (bar and text) or the subscription row (time left), the speed-limit
 * action, the containers of the strategy's panels and the ad banner.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RelativeLayout rlStartApp;
  @NonNull
  public final RelativeLayout rlSelectLine;
  @NonNull
  public final RelativeLayout rlSelectModel;
  @NonNull
  public final TextView regionsPremiumButton;
  @NonNull
  public final RelativeLayout rlMenuTraffic;
  @NonNull
  public final ProgressBar progressBarTraffic;
  @NonNull
  public final TextView tvTraffic;
  @NonNull
  public final TextView tvLimitSpeedAction;
  @NonNull
  public final RelativeLayout rlMenuSubscribe;
  @NonNull
  public final TextView tvSubscribeTime;
  @NonNull
  public final FrameLayout flCountrySpeed;
  @NonNull
  public final FrameLayout flTraffic;
  /**
   * The type argument AdConfigBean.Result.AdBean is not checked at runtime. It only lets callers
   * give the banner that item type without casts.
   */
  @NonNull
  public final BannerViewPager<AdConfigBean.Result.AdBean> bvgAd;
  private FragmentMainMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlStartApp, @NonNull RelativeLayout rlSelectLine, @NonNull RelativeLayout rlSelectModel, @NonNull TextView regionsPremiumButton, @NonNull RelativeLayout rlMenuTraffic, @NonNull ProgressBar progressBarTraffic, @NonNull TextView tvTraffic, @NonNull TextView tvLimitSpeedAction, @NonNull RelativeLayout rlMenuSubscribe, @NonNull TextView tvSubscribeTime, @NonNull FrameLayout flCountrySpeed, @NonNull FrameLayout flTraffic, @NonNull BannerViewPager<AdConfigBean.Result.AdBean> bvgAd) {
    this.rootView = rootView;
    this.rlStartApp = rlStartApp;
    this.rlSelectLine = rlSelectLine;
    this.rlSelectModel = rlSelectModel;
    this.regionsPremiumButton = regionsPremiumButton;
    this.rlMenuTraffic = rlMenuTraffic;
    this.progressBarTraffic = progressBarTraffic;
    this.tvTraffic = tvTraffic;
    this.tvLimitSpeedAction = tvLimitSpeedAction;
    this.rlMenuSubscribe = rlMenuSubscribe;
    this.tvSubscribeTime = tvSubscribeTime;
    this.flCountrySpeed = flCountrySpeed;
    this.flTraffic = flTraffic;
    this.bvgAd = bvgAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the view is left unattached, and its root layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams type is used for the root. Attach is always
    // false here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root was already added to
    // parent.
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first and breaks out of this block on null, so the code after the
    // block always knows which view was absent.
    missingId: {
      id = R.id.rl_start_app;
      RelativeLayout rlStartApp = ViewBindings.findChildViewById(rootView, id);
      if (rlStartApp == null) {
        break missingId;
      }

      id = R.id.rl_select_line;
      RelativeLayout rlSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectLine == null) {
        break missingId;
      }

      id = R.id.rl_select_model;
      RelativeLayout rlSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectModel == null) {
        break missingId;
      }

      id = R.id.regions_premium_button;
      TextView regionsPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (regionsPremiumButton == null) {
        break missingId;
      }

      id = R.id.rl_menu_traffic;
      RelativeLayout rlMenuTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuTraffic == null) {
        break missingId;
      }

      id = R.id.progress_bar_traffic;
      ProgressBar progressBarTraffic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTraffic == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tv_limit_speed_action;
      TextView tvLimitSpeedAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSpeedAction == null) {
        break missingId;
      }

      id = R.id.rl_menu_subscribe;
      RelativeLayout rlMenuSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.fl_country_speed;
      FrameLayout flCountrySpeed = ViewBindings.findChildViewById(rootView, id);
      if (flCountrySpeed == null) {
        break missingId;
      }

      id = R.id.fl_traffic;
      FrameLayout flTraffic = ViewBindings.findChildViewById(rootView, id);
      if (flTraffic == null) {
        break missingId;
      }

      id = R.id.bvg_ad;
      // Looked up as a raw BannerViewPager because the type argument cannot be checked. The
      // unchecked cast at the return, allowed by the method's @SuppressWarnings, gives it the
      // field's type.
      BannerViewPager bvgAd = ViewBindings.findChildViewById(rootView, id);
      if (bvgAd == null) {
        break missingId;
      }

      return new FragmentMainMenuBinding((LinearLayout) rootView, rlStartApp, rlSelectLine, rlSelectModel, regionsPremiumButton, rlMenuTraffic, progressBarTraffic, tvTraffic, tvLimitSpeedAction, rlMenuSubscribe, tvSubscribeTime, flCountrySpeed, flTraffic, (BannerViewPager<AdConfigBean.Result.AdBean>) bvgAd);
    }
    // Example: if tv_subscribe_time is absent, id was set to R.id.tv_subscribe_time just before
    // the failed search. The message then ends in id/tv_subscribe_time, and fl_country_speed is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
