/*
 * Holds typed references to the views of a room row: a cover image, name, id and person-count
 * texts, a closed label, a container, and an animated player image. inflate creates the row and
 * hands it to bind. bind looks up all seven views by id in a fixed order and either builds the
 * holder or throws, naming the first id absent from the layout.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ItemSearchRoomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closedTv;

  @NonNull
  public final RelativeLayout rlRoomNumWithAnim;

  @NonNull
  public final ImageContentView roomCoverIv;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView roomPersonNumberTv;

  @NonNull
  public final ImageContentView roomPlayerAnim;

  private ItemSearchRoomsBinding(@NonNull RelativeLayout rootView, @NonNull TextView closedTv,
      @NonNull RelativeLayout rlRoomNumWithAnim, @NonNull ImageContentView roomCoverIv,
      @NonNull TextView roomId, @NonNull TextView roomNameTv, @NonNull TextView roomPersonNumberTv,
      @NonNull ImageContentView roomPlayerAnim) {
    this.rootView = rootView;
    this.closedTv = closedTv;
    this.rlRoomNumWithAnim = rlRoomNumWithAnim;
    this.roomCoverIv = roomCoverIv;
    this.roomId = roomId;
    this.roomNameTv = roomNameTv;
    this.roomPersonNumberTv = roomPersonNumberTv;
    this.roomPlayerAnim = roomPlayerAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and addView follows when
    // attachToParent is true. A null parent combined with true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_search_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRoomsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closed_tv, rl_room_num_with_anim, room_cover_iv, room_id, room_name_tv,
    // room_person_number_tv, room_player_anim. If room_id were absent, the break would leave id at
    // R.id.room_id and the message would name that resource, while the last three are never
    // searched.
    missingId: {
      id = R.id.closed_tv;
      TextView closedTv = ViewBindings.findChildViewById(rootView, id);
      if (closedTv == null) {
        break missingId;
      }

      id = R.id.rl_room_num_with_anim;
      RelativeLayout rlRoomNumWithAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomNumWithAnim == null) {
        break missingId;
      }

      id = R.id.room_cover_iv;
      ImageContentView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverIv == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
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

      id = R.id.room_player_anim;
      ImageContentView roomPlayerAnim = ViewBindings.findChildViewById(rootView, id);
      if (roomPlayerAnim == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout, after all seven
      // lookups have already succeeded.
      return new ItemSearchRoomsBinding((RelativeLayout) rootView, closedTv, rlRoomNumWithAnim,
          roomCoverIv, roomId, roomNameTv, roomPersonNumberTv, roomPlayerAnim);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
