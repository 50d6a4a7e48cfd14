/*
 * Holds the ConstraintLayout root of home_create_room_view and five of its child views, three
 * images and two texts, in final fields. Both inflate overloads funnel into bind, which looks each
 * child up by id. bind builds the holder only when all five are found; otherwise it throws an
 * exception naming the first absent id. Callers reach the root through getRoot and the children
 * through the public fields.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class HomeCreateRoomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView createIv;

  @NonNull
  public final ImageView createRoomLeftIv;

  @NonNull
  public final TextView createRoomTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final ImageView ivBg;

  private HomeCreateRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createIv, @NonNull ImageView createRoomLeftIv,
      @NonNull TextView createRoomTv, @NonNull TextView createTv, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.createIv = createIv;
    this.createRoomLeftIv = createRoomLeftIv;
    this.createRoomTv = createRoomTv;
    this.createTv = createTv;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCreateRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCreateRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so a non-null parent still
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_create_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCreateRoomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id names the first missing view. For
    // example, if create_iv is found but create_room_left_iv is not, the message names
    // create_room_left_iv and the later ids are never checked.
    missingId: {
      id = R.id.create_iv;
      ImageView createIv = ViewBindings.findChildViewById(rootView, id);
      if (createIv == null) {
        break missingId;
      }

      id = R.id.create_room_left_iv;
      ImageView createRoomLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomLeftIv == null) {
        break missingId;
      }

      id = R.id.create_room_tv;
      TextView createRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomTv == null) {
        break missingId;
      }

      id = R.id.create_tv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new HomeCreateRoomViewBinding((ConstraintLayout) rootView, createIv, createRoomLeftIv,
          createRoomTv, createTv, ivBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
