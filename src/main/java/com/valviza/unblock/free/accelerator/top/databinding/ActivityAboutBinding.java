/*
 * Looks up the about screen's views under a root view and keeps them in public final fields, with
 * the included action bar wrapped in its own binding. bind checks the views one by one in a fixed
 * order and stops at the first absent one, throwing a NullPointerException that names it. The
 * private constructor is called only when all eleven lookups succeed. getRoot returns the
 * LinearLayout root.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/**
 * Binding for the about screen (activity_about): the action bar, the version name, the update,
 * privacy and terms rows, and the log-upload row with its progress bar and text.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;
  @NonNull
  public final TextView tvVersionName;
  @NonNull
  public final FrameLayout flVersionUpdate;
  @NonNull
  public final TextView tvVersionUpdate;
  @NonNull
  public final ImageView ivUpdatePoint;
  @NonNull
  public final FrameLayout flPrivacy;
  @NonNull
  public final FrameLayout flServiceTerms;
  @NonNull
  public final RelativeLayout rlLogVersionUpdate;
  @NonNull
  public final FrameLayout flLogUploadAction;
  @NonNull
  public final ProgressBar lpiUploadLog;
  @NonNull
  public final TextView tvUploadProgress;

  private ActivityAboutBinding(LinearLayout rootView, ActionbarLayoutBinding actionbarLayout,
      TextView tvVersionName, FrameLayout flVersionUpdate, TextView tvVersionUpdate,
      ImageView ivUpdatePoint, FrameLayout flPrivacy, FrameLayout flServiceTerms,
      RelativeLayout rlLogVersionUpdate, FrameLayout flLogUploadAction, ProgressBar lpiUploadLog,
      TextView tvUploadProgress) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.tvVersionName = tvVersionName;
    this.flVersionUpdate = flVersionUpdate;
    this.tvVersionUpdate = tvVersionUpdate;
    this.ivUpdatePoint = ivUpdatePoint;
    this.flPrivacy = flPrivacy;
    this.flServiceTerms = flServiceTerms;
    this.rlLogVersionUpdate = rlLogVersionUpdate;
    this.flLogUploadAction = flLogUploadAction;
    this.lpiUploadLog = lpiUploadLog;
    this.tvUploadProgress = tvUploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit. Every failed lookup breaks to the code after it,
    // where id still holds the id that was just searched for.
    missingId: {
      id = R.id.actionbar_layout;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing carries the id.
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The bar's children are bound through ActionbarLayoutBinding.bind right after the bar is
      // found, before tv_version_name is searched for.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);
      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }
      id = R.id.fl_version_update;
      FrameLayout flVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flVersionUpdate == null) {
        break missingId;
      }
      id = R.id.tv_version_update;
      TextView tvVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdate == null) {
        break missingId;
      }
      id = R.id.iv_update_point;
      ImageView ivUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePoint == null) {
        break missingId;
      }
      id = R.id.fl_privacy;
      FrameLayout flPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (flPrivacy == null) {
        break missingId;
      }
      id = R.id.fl_service_terms;
      FrameLayout flServiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (flServiceTerms == null) {
        break missingId;
      }
      id = R.id.rl_log_version_update;
      RelativeLayout rlLogVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlLogVersionUpdate == null) {
        break missingId;
      }
      id = R.id.fl_log_upload_action;
      FrameLayout flLogUploadAction = ViewBindings.findChildViewById(rootView, id);
      if (flLogUploadAction == null) {
        break missingId;
      }
      id = R.id.lpi_upload_log;
      // The lookup returns whatever type the variable declares. A view of another class at this id
      // therefore fails here with ClassCastException rather than giving null.
      ProgressBar lpiUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (lpiUploadLog == null) {
        break missingId;
      }
      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_actionbarLayout,
          tvVersionName, flVersionUpdate, tvVersionUpdate, ivUpdatePoint, flPrivacy,
          flServiceTerms, rlLogVersionUpdate, flLogUploadAction, lpiUploadLog, tvUploadProgress);
    }
    // getResourceName turns the id into its full resource name, for example one ending in
    // id/fl_privacy when that row is the first missing. It throws Resources.NotFoundException if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
