/*
 * Connects the main screen's layout to typed view references. inflate loads the activity_main
 * layout, and bind then finds each required child by id in a fixed order. bind wraps the two
 * included sub-layouts in their own binding objects and passes every result to the private
 * constructor, so an instance exists only when every lookup succeeded. All fields are final and
 * set once. If any id cannot be found, bind throws an exception that names that id instead of
 * returning a partly filled binding.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.main.ui.CircleView;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, cast to RelativeLayout. The layout's top element
   * must therefore be a RelativeLayout, or the cast at the constructor call fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a plain view. It is built by ActionbarLayoutBinding.bind from the
   * child whose id is actionbar_layout, so that included layout's own children are reached through
   * this object.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final ConstraintLayout clRemainingTraffic;

  @NonNull
  public final CircleView cvRippleOne;

  @NonNull
  public final CircleView cvRippleTwo;

  @NonNull
  public final FrameLayout flConnectContent;

  /**
   * Declared as LinearLayout, so the view with id fl_home_web_right_bottom must be a LinearLayout
   * in the XML. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flHomeWebRightBottom;

  @NonNull
  public final FrameLayout flTrafficUseupHint;

  @NonNull
  public final ImageContentView icvHomeWebRbIcon;

  @NonNull
  public final ImageView ivHomeWebRbClose;

  @NonNull
  public final ImageView ivRemainingTrafficHint;

  @NonNull
  public final ImageView ivSelectLineAction;

  @NonNull
  public final ImageView ivSelectLineIcon;

  @NonNull
  public final ImageView ivSelectModelAction;

  @NonNull
  public final ImageView ivSelectModelIcon;

  @NonNull
  public final ImageView ivService;

  /**
   * A second nested binding, built by MainConnectLayoutBinding.bind from the child whose id is
   * layout_connect.
   */
  @NonNull
  public final MainConnectLayoutBinding layoutConnect;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llGetTraffic;

  @NonNull
  public final RelativeLayout rlRemainingTraffic;

  @NonNull
  public final RelativeLayout rlSelectLine;

  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final TextView tvGetTraffic;

  @NonNull
  public final TextView tvRemainingTrafficTitle;

  @NonNull
  public final TextView tvRemainingTrafficValue;

  @NonNull
  public final TextView tvSelectLine;

  @NonNull
  public final TextView tvSelectModeContent;

  @NonNull
  public final TextView tvTitleVpnSettings;

  @NonNull
  public final TextView tvTrafficUseupHint;

  /**
   * Typed only as View, so callers get just the base View methods unless they cast it.
   */
  @NonNull
  public final View viewRedPointReminder;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null. That
   * guarantees no public field is ever null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout,
      @NonNull ConstraintLayout clRemainingTraffic, @NonNull CircleView cvRippleOne,
      @NonNull CircleView cvRippleTwo, @NonNull FrameLayout flConnectContent,
      @NonNull LinearLayout flHomeWebRightBottom, @NonNull FrameLayout flTrafficUseupHint,
      @NonNull ImageContentView icvHomeWebRbIcon, @NonNull ImageView ivHomeWebRbClose,
      @NonNull ImageView ivRemainingTrafficHint, @NonNull ImageView ivSelectLineAction,
      @NonNull ImageView ivSelectLineIcon, @NonNull ImageView ivSelectModelAction,
      @NonNull ImageView ivSelectModelIcon, @NonNull ImageView ivService,
      @NonNull MainConnectLayoutBinding layoutConnect, @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout llGetTraffic, @NonNull RelativeLayout rlRemainingTraffic,
      @NonNull RelativeLayout rlSelectLine, @NonNull RelativeLayout rlSelectModel,
      @NonNull TextView tvGetTraffic, @NonNull TextView tvRemainingTrafficTitle,
      @NonNull TextView tvRemainingTrafficValue, @NonNull TextView tvSelectLine,
      @NonNull TextView tvSelectModeContent, @NonNull TextView tvTitleVpnSettings,
      @NonNull TextView tvTrafficUseupHint, @NonNull View viewRedPointReminder) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.clRemainingTraffic = clRemainingTraffic;
    this.cvRippleOne = cvRippleOne;
    this.cvRippleTwo = cvRippleTwo;
    this.flConnectContent = flConnectContent;
    this.flHomeWebRightBottom = flHomeWebRightBottom;
    this.flTrafficUseupHint = flTrafficUseupHint;
    this.icvHomeWebRbIcon = icvHomeWebRbIcon;
    this.ivHomeWebRbClose = ivHomeWebRbClose;
    this.ivRemainingTrafficHint = ivRemainingTrafficHint;
    this.ivSelectLineAction = ivSelectLineAction;
    this.ivSelectLineIcon = ivSelectLineIcon;
    this.ivSelectModelAction = ivSelectModelAction;
    this.ivSelectModelIcon = ivSelectModelIcon;
    this.ivService = ivService;
    this.layoutConnect = layoutConnect;
    this.llBottomMenu = llBottomMenu;
    this.llGetTraffic = llGetTraffic;
    this.rlRemainingTraffic = rlRemainingTraffic;
    this.rlSelectLine = rlSelectLine;
    this.rlSelectModel = rlSelectModel;
    this.tvGetTraffic = tvGetTraffic;
    this.tvRemainingTrafficTitle = tvRemainingTrafficTitle;
    this.tvRemainingTrafficValue = tvRemainingTrafficValue;
    this.tvSelectLine = tvSelectLine;
    this.tvSelectModeContent = tvSelectModeContent;
    this.tvTitleVpnSettings = tvTitleVpnSettings;
    this.tvTrafficUseupHint = tvTrafficUseupHint;
    this.viewRedPointReminder = viewRedPointReminder;
  }

  /**
   * Returns the same RelativeLayout that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the inflater cannot resolve the
   * root element's layout_ attributes against any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params suited to that parent, and attaching is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. After this step root is a child of parent, and bind still receives
    // root itself, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups that callers of bind get, here on the freshly inflated tree.
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_main hierarchy, because every id below is searched for
   * among its descendants. The method can also bind a tree that was inflated elsewhere.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break jumps past the return to the exception below. The return inside the block is the
    // only normal way out.
    missingId: {
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found. If a required view inside
      // the included layout is missing, that inner bind throws its own exception, which propagates
      // unchanged instead of reaching the message below.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.cl_remaining_traffic;
      // findChildViewById is generic, so the assignment casts the result. A view of the wrong
      // class under this id throws ClassCastException here, while a missing view yields null and
      // breaks out.
      ConstraintLayout clRemainingTraffic = ViewBindings.findChildViewById(rootView, id);
      if (clRemainingTraffic == null) {
        break missingId;
      }

      id = R.id.cv_ripple_one;
      CircleView cvRippleOne = ViewBindings.findChildViewById(rootView, id);
      if (cvRippleOne == null) {
        break missingId;
      }

      id = R.id.cv_ripple_two;
      CircleView cvRippleTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvRippleTwo == null) {
        break missingId;
      }

      id = R.id.fl_connect_content;
      FrameLayout flConnectContent = ViewBindings.findChildViewById(rootView, id);
      if (flConnectContent == null) {
        break missingId;
      }

      id = R.id.fl_home_web_right_bottom;
      LinearLayout flHomeWebRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (flHomeWebRightBottom == null) {
        break missingId;
      }

      id = R.id.fl_traffic_useup_hint;
      FrameLayout flTrafficUseupHint = ViewBindings.findChildViewById(rootView, id);
      if (flTrafficUseupHint == null) {
        break missingId;
      }

      id = R.id.icv_home_web_rb_icon;
      ImageContentView icvHomeWebRbIcon = ViewBindings.findChildViewById(rootView, id);
      if (icvHomeWebRbIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_web_rb_close;
      ImageView ivHomeWebRbClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWebRbClose == null) {
        break missingId;
      }

      id = R.id.iv_remaining_traffic_hint;
      ImageView ivRemainingTrafficHint = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainingTrafficHint == null) {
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

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      View layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }
      // Same pattern as the action bar: the container is found first, then wrapped, and an inner
      // failure propagates from MainConnectLayoutBinding.bind.
      MainConnectLayoutBinding binding_layoutConnect = MainConnectLayoutBinding.bind(layoutConnect);

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_get_traffic;
      LinearLayout llGetTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llGetTraffic == null) {
        break missingId;
      }

      id = R.id.rl_remaining_traffic;
      RelativeLayout rlRemainingTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlRemainingTraffic == null) {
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

      id = R.id.tv_get_traffic;
      TextView tvGetTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTraffic == null) {
        break missingId;
      }

      id = R.id.tv_remaining_traffic_title;
      TextView tvRemainingTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTrafficTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_traffic_value;
      TextView tvRemainingTrafficValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTrafficValue == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      TextView tvSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLine == null) {
        break missingId;
      }

      id = R.id.tv_select_mode_content;
      TextView tvSelectModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModeContent == null) {
        break missingId;
      }

      id = R.id.tv_title_vpn_settings;
      TextView tvTitleVpnSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVpnSettings == null) {
        break missingId;
      }

      id = R.id.tv_traffic_useup_hint;
      TextView tvTrafficUseupHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficUseupHint == null) {
        break missingId;
      }

      id = R.id.view_red_point_reminder;
      View viewRedPointReminder = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPointReminder == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, which is the only point where rootView is cast to
      // RelativeLayout. A root of the wrong type is therefore reported after every child has been
      // found.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_actionbarLayout,
          clRemainingTraffic, cvRippleOne, cvRippleTwo, flConnectContent, flHomeWebRightBottom,
          flTrafficUseupHint, icvHomeWebRbIcon, ivHomeWebRbClose, ivRemainingTrafficHint,
          ivSelectLineAction, ivSelectLineIcon, ivSelectModelAction, ivSelectModelIcon, ivService,
          binding_layoutConnect, llBottomMenu, llGetTraffic, rlRemainingTraffic, rlSelectLine,
          rlSelectModel, tvGetTraffic, tvRemainingTrafficTitle, tvRemainingTrafficValue,
          tvSelectLine, tvSelectModeContent, tvTitleVpnSettings, tvTrafficUseupHint,
          viewRedPointReminder);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // is readable rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacked tv_select_line, every lookup up to rl_select_model would
    // pass. id would then be set to R.id.tv_select_line, the lookup would return null, and the
    // break would lead here, producing a message that ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
