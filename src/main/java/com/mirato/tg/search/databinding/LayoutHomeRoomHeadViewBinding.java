/*
 * Binds a head view made of two nested layouts, each found by id and wrapped in its own binding
 * before this holder is built. inflate here requires a parent and always attaches to it. As a
 * result, the view it binds is whatever the inflater returns for an attached inflate.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import java.util.Objects;

public final class LayoutHomeRoomHeadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeCreateRoomViewBinding createRoomViewId;

  @NonNull
  public final HomeShowCreateRoomViewBinding showCreateRoomId;

  private LayoutHomeRoomHeadViewBinding(@NonNull View rootView,
      @NonNull HomeCreateRoomViewBinding createRoomViewId,
      @NonNull HomeShowCreateRoomViewBinding showCreateRoomId) {
    this.rootView = rootView;
    this.createRoomViewId = createRoomViewId;
    this.showCreateRoomId = showCreateRoomId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRoomHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated straight into it. A null parent fails
    // here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this LayoutInflater overload attaches and returns the parent itself.
    // bind therefore searches the parent's children, and getRoot later returns the parent.
    View root = inflater.inflate(R.layout.layout_home_room_head_view, parent);
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRoomHeadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_room_view_id;
      View createRoomViewId = ViewBindings.findChildViewById(rootView, id);
      if (createRoomViewId == null) {
        break missingId;
      }
      // The nested bind runs before the second lookup. A view missing inside the first nested
      // layout therefore throws before show_create_room_id is ever checked.
      HomeCreateRoomViewBinding binding_createRoomViewId = HomeCreateRoomViewBinding.bind(createRoomViewId);

      id = R.id.show_create_room_id;
      View showCreateRoomId = ViewBindings.findChildViewById(rootView, id);
      if (showCreateRoomId == null) {
        break missingId;
      }
      HomeShowCreateRoomViewBinding binding_showCreateRoomId = HomeShowCreateRoomViewBinding.bind(showCreateRoomId);

      return new LayoutHomeRoomHeadViewBinding(rootView, binding_createRoomViewId,
          binding_showCreateRoomId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
