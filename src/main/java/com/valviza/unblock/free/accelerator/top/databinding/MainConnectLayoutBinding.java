/*
 * Gives typed access to a connect-control layout: a state container, an animated image view, two
 * images, a Space and a text view. inflate creates it from main_connect_layout and passes the root
 * to bind. bind checks six children in order. Any missing child stops binding with an exception
 * that names it, so callers never see a partly filled binding.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class MainConnectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flConnectStateStart;

  /**
   * Declared as an ImageContentView, so the view under iv_connect_animation must be of that type
   * for bind's assignment to succeed.
   */
  @NonNull
  public final ImageContentView ivConnectAnimation;

  @NonNull
  public final ImageView ivConnectCenter;

  @NonNull
  public final ImageView ivConnectLayout;

  /**
   * Even this spacer is required. A layout without the space id makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvConnect;

  private MainConnectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flConnectStateStart, @NonNull ImageContentView ivConnectAnimation,
      @NonNull ImageView ivConnectCenter, @NonNull ImageView ivConnectLayout,
      @NonNull Space space, @NonNull TextView tvConnect) {
    this.rootView = rootView;
    this.flConnectStateStart = flConnectStateStart;
    this.ivConnectAnimation = ivConnectAnimation;
    this.ivConnectCenter = ivConnectCenter;
    this.ivConnectLayout = ivConnectLayout;
    this.space = space;
    this.tvConnect = tvConnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is manual, so attachToParent true with a
    // null parent fails.
    View root = inflater.inflate(R.layout.main_connect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainConnectLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Six lookups run in sequence. The first null stops the rest, so later views are not searched
    // once one is missing.
    missingId: {
      id = R.id.fl_connect_state_start;
      FrameLayout flConnectStateStart = ViewBindings.findChildViewById(rootView, id);
      if (flConnectStateStart == null) {
        break missingId;
      }

      id = R.id.iv_connect_animation;
      ImageContentView ivConnectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectAnimation == null) {
        break missingId;
      }

      id = R.id.iv_connect_center;
      ImageView ivConnectCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectCenter == null) {
        break missingId;
      }

      id = R.id.iv_connect_layout;
      ImageView ivConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectLayout == null) {
        break missingId;
      }

      // The id resource is named just space, so a rename in the layout must be matched here and in
      // the field.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      // Reached only when all six lookups return views. The root cast requires a FrameLayout root.
      return new MainConnectLayoutBinding((FrameLayout) rootView, flConnectStateStart,
          ivConnectAnimation, ivConnectCenter, ivConnectLayout, space, tvConnect);
    }
    // For example, if the first four views are found but space is not, id is R.id.space and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
