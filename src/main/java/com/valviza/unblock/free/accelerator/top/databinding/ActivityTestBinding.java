/*
 * Wraps the test screen layout: an included action bar, six buttons, an ad container FrameLayout
 * and three text views. inflate produces the view tree and bind resolves all eleven required
 * descendants in declaration order. The first one that cannot be found ends binding with an
 * exception naming it. The action bar include is converted into its own binding object, so callers
 * reach its views through actionbarLayout rather than through a View field.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object for the included layout, not a View; use its getRoot for the include's
   * outermost view.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final Button btnTestBannerAd;

  @NonNull
  public final Button btnTestDomain;

  @NonNull
  public final Button btnTestInterAd;

  @NonNull
  public final Button btnTestNativeAd;

  @NonNull
  public final Button btnTestRewardAd;

  @NonNull
  public final Button btnTestSplashAd;

  /**
   * A FrameLayout container, typed so callers can add or remove child views in it at run time.
   */
  @NonNull
  public final FrameLayout flAdContent;

  @NonNull
  public final TextView tvTestDomain;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionJson;

  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull Button btnTestBannerAd,
      @NonNull Button btnTestDomain, @NonNull Button btnTestInterAd, @NonNull Button btnTestNativeAd,
      @NonNull Button btnTestRewardAd, @NonNull Button btnTestSplashAd,
      @NonNull FrameLayout flAdContent, @NonNull TextView tvTestDomain,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionJson) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.btnTestBannerAd = btnTestBannerAd;
    this.btnTestDomain = btnTestDomain;
    this.btnTestInterAd = btnTestInterAd;
    this.btnTestNativeAd = btnTestNativeAd;
    this.btnTestRewardAd = btnTestRewardAd;
    this.btnTestSplashAd = btnTestSplashAd;
    this.flAdContent = flAdContent;
    this.tvTestDomain = tvTestDomain;
    this.tvVersion = tvVersion;
    this.tvVersionJson = tvVersionJson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root's layout_* attributes cannot be turned into layout params,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned root is this layout's view; attachToParent is
    // handled by the addView call below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout; the root must be a LinearLayout and all eleven
   * ids must be present beneath it.
   */
  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves in id the exact resource that was
      // missing.
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // Runs before any of the buttons are looked up, so any exception from the nested bind comes
      // out ahead of a missing-button error.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.btn_test_banner_ad;
      // The generic lookup casts the result to Button on assignment, so a view of another class
      // under this id throws ClassCastException here.
      Button btnTestBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestBannerAd == null) {
        break missingId;
      }

      id = R.id.btn_test_domain;
      Button btnTestDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnTestDomain == null) {
        break missingId;
      }

      id = R.id.btn_test_inter_ad;
      Button btnTestInterAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestInterAd == null) {
        break missingId;
      }

      id = R.id.btn_test_native_ad;
      Button btnTestNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNativeAd == null) {
        break missingId;
      }

      id = R.id.btn_test_reward_ad;
      Button btnTestRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestRewardAd == null) {
        break missingId;
      }

      id = R.id.btn_test_splash_ad;
      Button btnTestSplashAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSplashAd == null) {
        break missingId;
      }

      id = R.id.fl_ad_content;
      FrameLayout flAdContent = ViewBindings.findChildViewById(rootView, id);
      if (flAdContent == null) {
        break missingId;
      }

      id = R.id.tv_test_domain;
      TextView tvTestDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDomain == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_json;
      TextView tvVersionJson = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionJson == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, binding_actionbarLayout, btnTestBannerAd,
          btnTestDomain, btnTestInterAd, btnTestNativeAd, btnTestRewardAd, btnTestSplashAd,
          flAdContent, tvTestDomain, tvVersion, tvVersionJson);
    }
    // For example, if only tv_version is absent, the break leaves id at R.id.tv_version and the
    // message ends in <package>:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
