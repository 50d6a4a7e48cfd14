/*
 * Holds the ConstraintLayout root of home_show_create_room_view and six child views in final
 * fields: three texts, one plain image and two ImageContentView instances. The inflate overloads
 * all end in bind, which resolves the children by id in a fixed order. bind constructs the holder
 * only when every lookup succeeds. On the first miss it throws a NullPointerException naming that
 * id, so a partly matching layout never yields a binding. getRoot returns the root, and the fields
 * give direct access to the children.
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

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class HomeShowCreateRoomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myRoomTitle;

  @NonNull
  public final ImageContentView onlineAnimIv;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView roomPersonNumberTv;

  @NonNull
  public final ImageContentView roomPhotoBg;

  private HomeShowCreateRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myRoomTitle, @NonNull ImageContentView onlineAnimIv,
      @NonNull ImageView roomBg, @NonNull TextView roomNameTv,
      @NonNull TextView roomPersonNumberTv, @NonNull ImageContentView roomPhotoBg) {
    this.rootView = rootView;
    this.myRoomTitle = myRoomTitle;
    this.onlineAnimIv = onlineAnimIv;
    this.roomBg = roomBg;
    this.roomNameTv = roomNameTv;
    this.roomPersonNumberTv = roomPersonNumberTv;
    this.roomPhotoBg = roomPhotoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShowCreateRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root has no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShowCreateRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added here only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_show_create_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShowCreateRoomViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the failing id. If
    // my_room_title and online_anim_iv are found but room_bg is not, the exception names room_bg
    // and the last three lookups are skipped.
    missingId: {
      id = R.id.my_room_title;
      TextView myRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (myRoomTitle == null) {
        break missingId;
      }

      id = R.id.online_anim_iv;
      // The lookup returns whatever view carries this id, cast to the variable's type, so a view
      // of another class under this id throws ClassCastException here.
      ImageContentView onlineAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineAnimIv == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_person_number_tv;
      TextView roomPersonNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (roomPersonNumberTv == null) {
        break missingId;
      }

      id = R.id.room_photo_bg;
      ImageContentView roomPhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (roomPhotoBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new HomeShowCreateRoomViewBinding((ConstraintLayout) rootView, myRoomTitle,
          onlineAnimIv, roomBg, roomNameTv, roomPersonNumberTv, roomPhotoBg);
    }
    // Only reachable by break; the resource name makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
