/*
 * Holds the ConstraintLayout root of item_hot_room_layout and six child views in final fields: a
 * cover ImageContentView, a MicPhotoAnim and four TextViews. The inflate overloads delegate to
 * bind, which looks the children up by id in declaration order. bind builds the holder only when
 * all six are present and otherwise throws a NullPointerException naming the first one missing.
 * Once built, the binding gives direct, cast-free access to each view, and getRoot returns the
 * root to hand to a parent or adapter.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.search.chatroom.view.MicPhotoAnim;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ItemHotRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageContentView ivCover;

  @NonNull
  public final MicPhotoAnim micPhotoView;

  @NonNull
  public final TextView roomNumTv;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomTag;

  private ItemHotRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageContentView ivCover, @NonNull MicPhotoAnim micPhotoView,
      @NonNull TextView roomNumTv, @NonNull TextView tvRoomId, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.micPhotoView = micPhotoView;
    this.roomNumTv = roomNumTv;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomTag = tvRoomTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a non-null parent still supplies layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hot_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. With
    // iv_cover and mic_photo_view present but room_num_tv absent, the exception names room_num_tv
    // and the three later ids are not checked.
    missingId: {
      id = R.id.iv_cover;
      ImageContentView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mic_photo_view;
      // The found view is cast to MicPhotoAnim through the variable's type, so a different view
      // class under mic_photo_view throws ClassCastException.
      MicPhotoAnim micPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (micPhotoView == null) {
        break missingId;
      }

      id = R.id.room_num_tv;
      TextView roomNumTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNumTv == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_tag;
      TextView tvRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTag == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemHotRoomLayoutBinding((ConstraintLayout) rootView, ivCover, micPhotoView,
          roomNumTv, tvRoomId, tvRoomName, tvRoomTag);
    }
    // Reached only after a break; getResourceName converts the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
