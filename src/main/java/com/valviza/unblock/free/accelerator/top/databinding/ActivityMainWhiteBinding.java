/*
 * Inflates or wraps the main screen layout and exposes its views as typed final fields so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which looks up 21 required
 * descendants in a fixed order. Three of them (actionbarLayout, debugView, layoutConnect) are
 * handed to the binding classes of their included layouts, and those nested binding objects are
 * stored instead of the raw views. If any lookup returns null, bind stops at that view and throws
 * naming its resource, so a returned instance always has every field set.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import com.vv51.mvbox.R;

/**
 * Holds no state beyond the final fields set once in the private constructor, so an instance stays
 * tied to the one view tree it was bound from.
 */
public final class ActivityMainWhiteBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the bound root to that class; getRoot hands back this
   * same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included layout's binding object, not a View: reach its widgets through that
   * binding's fields and its outermost view through its getRoot.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  /**
   * Its class comes from the com.zhpan.bannerview library, and the lookup result is assigned
   * straight to that type.
   */
  @NonNull
  public final BannerViewPager bvgAd;

  @NonNull
  public final ViewDebugBinding debugView;

  @NonNull
  public final FrameLayout flConnectContent;

  @NonNull
  public final ImageView ivOneAppIcon;

  @NonNull
  public final ImageView ivSelectLineAction;

  @NonNull
  public final ImageView ivSelectLineIcon;

  @NonNull
  public final ImageView ivSelectModelAction;

  @NonNull
  public final ImageView ivSelectModelIcon;

  @NonNull
  public final ImageView ivStartAppAction;

  @NonNull
  public final ImageView ivStartAppIcon;

  @NonNull
  public final ImageView ivTwoAppIcon;

  @NonNull
  public final MainConnectLayoutBinding layoutConnect;

  @NonNull
  public final RelativeLayout rlAdPositionOne;

  @NonNull
  public final RelativeLayout rlAdPositionThree;

  @NonNull
  public final RelativeLayout rlAdPositionTwo;

  @NonNull
  public final RelativeLayout rlSelectLine;

  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final RelativeLayout rlStartApp;

  @NonNull
  public final SeekBar sbConnect;

  @NonNull
  public final TextView tvSelectLine;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded.
   */
  private ActivityMainWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull BannerViewPager bvgAd,
      @NonNull ViewDebugBinding debugView, @NonNull FrameLayout flConnectContent,
      @NonNull ImageView ivOneAppIcon, @NonNull ImageView ivSelectLineAction,
      @NonNull ImageView ivSelectLineIcon, @NonNull ImageView ivSelectModelAction,
      @NonNull ImageView ivSelectModelIcon, @NonNull ImageView ivStartAppAction,
      @NonNull ImageView ivStartAppIcon, @NonNull ImageView ivTwoAppIcon,
      @NonNull MainConnectLayoutBinding layoutConnect, @NonNull RelativeLayout rlAdPositionOne,
      @NonNull RelativeLayout rlAdPositionThree, @NonNull RelativeLayout rlAdPositionTwo,
      @NonNull RelativeLayout rlSelectLine, @NonNull RelativeLayout rlSelectModel,
      @NonNull RelativeLayout rlStartApp, @NonNull SeekBar sbConnect,
      @NonNull TextView tvSelectLine) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.bvgAd = bvgAd;
    this.debugView = debugView;
    this.flConnectContent = flConnectContent;
    this.ivOneAppIcon = ivOneAppIcon;
    this.ivSelectLineAction = ivSelectLineAction;
    this.ivSelectLineIcon = ivSelectLineIcon;
    this.ivSelectModelAction = ivSelectModelAction;
    this.ivSelectModelIcon = ivSelectModelIcon;
    this.ivStartAppAction = ivStartAppAction;
    this.ivStartAppIcon = ivStartAppIcon;
    this.ivTwoAppIcon = ivTwoAppIcon;
    this.layoutConnect = layoutConnect;
    this.rlAdPositionOne = rlAdPositionOne;
    this.rlAdPositionThree = rlAdPositionThree;
    this.rlAdPositionTwo = rlAdPositionTwo;
    this.rlSelectLine = rlSelectLine;
    this.rlSelectModel = rlSelectModel;
    this.rlStartApp = rlStartApp;
    this.sbConnect = sbConnect;
    this.tvSelectLine = tvSelectLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to build the root's layout params from, and
    // the root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root and
    // not the parent. The parent, if given, still supplies layout params, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_main_white, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, so it also serves callers that inflated the layout some other
   * way; the tree's root must be a LinearLayout.
   */
  @NonNull
  public static ActivityMainWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single exit for failure: success returns from inside it, so the
    // code after it runs only when a lookup broke out.
    missingId: {
      // id is set before each lookup, so after a break it holds exactly the resource that was not
      // found.
      id = R.id.actionbar_layout;
      // findChildViewById searches the views below rootView, so the root's own id is never matched
      // here.
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include's root is found, ahead of the remaining outer
      // lookups.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.bvg_ad;
      // findChildViewById is generic in its return type, so if the view with this id is not a
      // BannerViewPager the implicit cast here throws ClassCastException rather than returning
      // null.
      BannerViewPager bvgAd = ViewBindings.findChildViewById(rootView, id);
      if (bvgAd == null) {
        break missingId;
      }

      id = R.id.debug_view;
      View debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }
      ViewDebugBinding binding_debugView = ViewDebugBinding.bind(debugView);

      id = R.id.fl_connect_content;
      FrameLayout flConnectContent = ViewBindings.findChildViewById(rootView, id);
      if (flConnectContent == null) {
        break missingId;
      }

      id = R.id.iv_one_app_icon;
      ImageView ivOneAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOneAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_line_action;
      ImageView ivSelectLineAction = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLineAction == null) {
        break missingId;
      }

      id = R.id.iv_select_line_icon;
      ImageView ivSelectLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLineIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_model_action;
      ImageView ivSelectModelAction = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectModelAction == null) {
        break missingId;
      }

      id = R.id.iv_select_model_icon;
      ImageView ivSelectModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectModelIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_app_action;
      ImageView ivStartAppAction = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAppAction == null) {
        break missingId;
      }

      id = R.id.iv_start_app_icon;
      ImageView ivStartAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_two_app_icon;
      ImageView ivTwoAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoAppIcon == null) {
        break missingId;
      }

      // Like the two includes above, this id names the root of an included layout, which is why
      // the plain View result is passed to MainConnectLayoutBinding.bind.
      id = R.id.layout_connect;
      View layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }
      MainConnectLayoutBinding binding_layoutConnect = MainConnectLayoutBinding.bind(layoutConnect);

      id = R.id.rl_ad_position_one;
      RelativeLayout rlAdPositionOne = ViewBindings.findChildViewById(rootView, id);
      if (rlAdPositionOne == null) {
        break missingId;
      }

      id = R.id.rl_ad_position_three;
      RelativeLayout rlAdPositionThree = ViewBindings.findChildViewById(rootView, id);
      if (rlAdPositionThree == null) {
        break missingId;
      }

      id = R.id.rl_ad_position_two;
      RelativeLayout rlAdPositionTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlAdPositionTwo == null) {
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

      id = R.id.rl_start_app;
      RelativeLayout rlStartApp = ViewBindings.findChildViewById(rootView, id);
      if (rlStartApp == null) {
        break missingId;
      }

      id = R.id.sb_connect;
      // The order of these checks decides which id is reported: with both sb_connect and
      // tv_select_line missing, only sb_connect is named.
      SeekBar sbConnect = ViewBindings.findChildViewById(rootView, id);
      if (sbConnect == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      TextView tvSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLine == null) {
        break missingId;
      }

      // The root cast happens last, only after all 21 lookups have passed; a root of another class
      // fails here with ClassCastException, not the missing-view error.
      return new ActivityMainWhiteBinding((LinearLayout) rootView, binding_actionbarLayout, bvgAd,
          binding_debugView, flConnectContent, ivOneAppIcon, ivSelectLineAction, ivSelectLineIcon,
          ivSelectModelAction, ivSelectModelIcon, ivStartAppAction, ivStartAppIcon, ivTwoAppIcon,
          binding_layoutConnect, rlAdPositionOne, rlAdPositionThree, rlAdPositionTwo, rlSelectLine,
          rlSelectModel, rlStartApp, sbConnect, tvSelectLine);
    }
    // getResourceName gives package:type/entry, so a missing iv_select_line_action yields "Missing
    // required view with ID: <package>:id/iv_select_line_action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
