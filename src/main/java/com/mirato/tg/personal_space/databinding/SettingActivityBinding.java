/*
 * Builds a typed handle on the setting_activity layout, either by inflating it through inflate or
 * by wrapping an already inflated tree through bind. Both inflate overloads end in bind, which
 * looks up every required child by id, stops at the first that is absent and throws with that id's
 * resource name. If every lookup succeeds, bind passes the views to the private constructor. They
 * are stored in final fields that never change after construction. getRoot hands back the
 * top-level LinearLayout so a caller can place it on screen.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.selfview.CustomSwitchView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field is
 * known to be non-null once an instance is returned.
 */
public final class SettingActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same object that bind received.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout backgroundItem;

  @NonNull
  public final RelativeLayout blockItem;

  @NonNull
  public final RelativeLayout cacheItem;

  @NonNull
  public final RelativeLayout dataAreaEnterContainer;

  @NonNull
  public final ImageView dataAreaEnterIcon;

  @NonNull
  public final TextView dataAreaEnterText;

  @NonNull
  public final RelativeLayout dataAreaEnterTitle;

  @NonNull
  public final View dataAreaEnterTopLine;

  @NonNull
  public final TextView debugTv;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final RelativeLayout loginItem;

  @NonNull
  public final RelativeLayout privacyItem;

  @NonNull
  public final RelativeLayout rlEmail;

  /**
   * Refers to the same LinearLayout as root, since bind casts the view it was given a second time
   * to fill this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout termsItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomSwitchView turnOffSpeakerSwitchView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Performs no checks of its own; it relies on bind having rejected every null before it is
   * called.
   */
  private SettingActivityBinding(@NonNull LinearLayout root, @NonNull RelativeLayout backgroundItem,
      @NonNull RelativeLayout blockItem, @NonNull RelativeLayout cacheItem,
      @NonNull RelativeLayout dataAreaEnterContainer, @NonNull ImageView dataAreaEnterIcon,
      @NonNull TextView dataAreaEnterText, @NonNull RelativeLayout dataAreaEnterTitle,
      @NonNull View dataAreaEnterTopLine, @NonNull TextView debugTv,
      @NonNull RelativeLayout feedbackItem, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView ivEmail, @NonNull RelativeLayout loginItem,
      @NonNull RelativeLayout privacyItem, @NonNull RelativeLayout rlEmail,
      @NonNull LinearLayout rootView, @NonNull RelativeLayout termsItem,
      @NonNull TitleBar titleBar, @NonNull CustomSwitchView turnOffSpeakerSwitchView,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvVersionName) {
    this.root = root;
    this.backgroundItem = backgroundItem;
    this.blockItem = blockItem;
    this.cacheItem = cacheItem;
    this.dataAreaEnterContainer = dataAreaEnterContainer;
    this.dataAreaEnterIcon = dataAreaEnterIcon;
    this.dataAreaEnterText = dataAreaEnterText;
    this.dataAreaEnterTitle = dataAreaEnterTitle;
    this.dataAreaEnterTopLine = dataAreaEnterTopLine;
    this.debugTv = debugTv;
    this.feedbackItem = feedbackItem;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.ivEmail = ivEmail;
    this.loginItem = loginItem;
    this.privacyItem = privacyItem;
    this.rlEmail = rlEmail;
    this.rootView = rootView;
    this.termsItem = termsItem;
    this.titleBar = titleBar;
    this.turnOffSpeakerSwitchView = turnOffSpeakerSwitchView;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvVersionName = tvVersionName;
  }

  /**
   * Returns the view the caller should attach, for example the argument an activity passes when it
   * sets its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to the hierarchy
   * itself.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check that the expected views exist; bind does, so a layout lacking
    // one fails here.
    return bind(root);
  }

  /**
   * Accepts any inflated setting_activity tree and either returns a binding with every field
   * filled or throws; it never returns a partly filled binding.
   */
  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error code below, with id still holding the lookup
    // that failed; reaching the return proves all lookups succeeded.
    missingId: {
      id = R.id.background_item;
      // The result is assigned to a typed local, so a view with this id but of another class fails
      // with a ClassCastException, not with the missing-view message.
      RelativeLayout backgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (backgroundItem == null) {
        break missingId;
      }

      id = R.id.block_item;
      RelativeLayout blockItem = ViewBindings.findChildViewById(rootView, id);
      if (blockItem == null) {
        break missingId;
      }

      id = R.id.cache_item;
      RelativeLayout cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = R.id.data_area_enter_container;
      RelativeLayout dataAreaEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaEnterContainer == null) {
        break missingId;
      }

      id = R.id.data_area_enter_icon;
      ImageView dataAreaEnterIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaEnterIcon == null) {
        break missingId;
      }

      id = R.id.data_area_enter_text;
      TextView dataAreaEnterText = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaEnterText == null) {
        break missingId;
      }

      id = R.id.data_area_enter_title;
      RelativeLayout dataAreaEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaEnterTitle == null) {
        break missingId;
      }

      id = R.id.data_area_enter_top_line;
      View dataAreaEnterTopLine = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaEnterTopLine == null) {
        break missingId;
      }

      id = R.id.debug_tv;
      TextView debugTv = ViewBindings.findChildViewById(rootView, id);
      if (debugTv == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      RelativeLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.login_item;
      RelativeLayout loginItem = ViewBindings.findChildViewById(rootView, id);
      if (loginItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      RelativeLayout privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a LinearLayout throws a
      // ClassCastException here even if a later view is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.terms_item;
      RelativeLayout termsItem = ViewBindings.findChildViewById(rootView, id);
      if (termsItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.turn_off_speaker_switch_view;
      CustomSwitchView turnOffSpeakerSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (turnOffSpeakerSwitchView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the constructor receives only non-null views.
      return new SettingActivityBinding((LinearLayout) rootView, backgroundItem, blockItem,
          cacheItem, dataAreaEnterContainer, dataAreaEnterIcon, dataAreaEnterText,
          dataAreaEnterTitle, dataAreaEnterTopLine, debugTv, feedbackItem, icon1, icon2, icon3,
          icon4, icon5, icon6, icon7, icon8, ivEmail, loginItem, privacyItem, rlEmail, rootView_,
          termsItem, titleBar, turnOffSpeakerSwitchView, tvEmail, tvEmailTitle, tvVersionName);
    }
    // Example: if the tree has every view up to rl_email but no terms_item, id holds
    // R.id.terms_item and getResourceName yields a name in the form package:id/terms_item.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; a second missing view shows up only after the first
    // is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
