/*
 * Wraps the dialog_model_switch layout in fourteen typed references: five image views, three
 * linear layouts and six text views. The inflate overloads create the view tree and pass it to
 * bind, and bind can also be called on a tree that already exists. bind checks thirteen children
 * by id in a fixed order and stops at the first one missing. It then throws with that child's
 * resource name; otherwise it returns a holder whose fields are all non-null.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class DialogModelSwitchBinding implements ViewBinding {
  /**
   * The same object as llModeSwitchContainer, since bind assigns the root to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppSelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGlobalAppIcon;

  @NonNull
  public final ImageView ivGlobalSelect;

  @NonNull
  public final ImageView ivModeAppIcon;

  @NonNull
  public final LinearLayout llAppLayout;

  @NonNull
  public final LinearLayout llGlobalLayout;

  /**
   * Not looked up by id: bind stores the root view cast to LinearLayout, so this always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout llModeSwitchContainer;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvModeAppContent;

  @NonNull
  public final TextView tvModeAppNotice;

  @NonNull
  public final TextView tvModeGlobalContent;

  @NonNull
  public final TextView tvModeGlobalNotice;

  @NonNull
  public final TextView tvModeSwitchTitle;

  private DialogModelSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppSelect,
      @NonNull ImageView ivClose, @NonNull ImageView ivGlobalAppIcon,
      @NonNull ImageView ivGlobalSelect, @NonNull ImageView ivModeAppIcon,
      @NonNull LinearLayout llAppLayout, @NonNull LinearLayout llGlobalLayout,
      @NonNull LinearLayout llModeSwitchContainer, @NonNull TextView tvEdit,
      @NonNull TextView tvModeAppContent, @NonNull TextView tvModeAppNotice,
      @NonNull TextView tvModeGlobalContent, @NonNull TextView tvModeGlobalNotice,
      @NonNull TextView tvModeSwitchTitle) {
    this.rootView = rootView;
    this.ivAppSelect = ivAppSelect;
    this.ivClose = ivClose;
    this.ivGlobalAppIcon = ivGlobalAppIcon;
    this.ivGlobalSelect = ivGlobalSelect;
    this.ivModeAppIcon = ivModeAppIcon;
    this.llAppLayout = llAppLayout;
    this.llGlobalLayout = llGlobalLayout;
    this.llModeSwitchContainer = llModeSwitchContainer;
    this.tvEdit = tvEdit;
    this.tvModeAppContent = tvModeAppContent;
    this.tvModeAppNotice = tvModeAppNotice;
    this.tvModeGlobalContent = tvModeGlobalContent;
    this.tvModeGlobalNotice = tvModeGlobalNotice;
    this.tvModeSwitchTitle = tvModeSwitchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true; parent is passed only so the root's
    // layout parameters are built for it.
    View root = inflater.inflate(R.layout.dialog_model_switch, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below. For example, if iv_close is absent, id
    // still holds R.id.iv_close from the step that set it, so the message names that resource.
    missingId: {
      id = R.id.iv_app_select;
      ImageView ivAppSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAppSelect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_global_app_icon;
      ImageView ivGlobalAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_global_select;
      ImageView ivGlobalSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSelect == null) {
        break missingId;
      }

      id = R.id.iv_mode_app_icon;
      ImageView ivModeAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_layout;
      LinearLayout llAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAppLayout == null) {
        break missingId;
      }

      id = R.id.ll_global_layout;
      LinearLayout llGlobalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGlobalLayout == null) {
        break missingId;
      }

      // The container is the root itself, so id is not updated here; if the root is not a
      // LinearLayout, this cast throws ClassCastException before any later lookup runs.
      LinearLayout llModeSwitchContainer = (LinearLayout) rootView;

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_mode_app_content;
      TextView tvModeAppContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeAppContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_app_notice;
      TextView tvModeAppNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvModeAppNotice == null) {
        break missingId;
      }

      id = R.id.tv_mode_global_content;
      TextView tvModeGlobalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGlobalContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_global_notice;
      TextView tvModeGlobalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGlobalNotice == null) {
        break missingId;
      }

      id = R.id.tv_mode_switch_title;
      TextView tvModeSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSwitchTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view, so every field passed on is non-null.
      return new DialogModelSwitchBinding((LinearLayout) rootView, ivAppSelect, ivClose,
          ivGlobalAppIcon, ivGlobalSelect, ivModeAppIcon, llAppLayout, llGlobalLayout,
          llModeSwitchContainer, tvEdit, tvModeAppContent, tvModeAppNotice, tvModeGlobalContent,
          tvModeGlobalNotice, tvModeSwitchTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
