/*
 * Wraps the RelativeLayout root of home_room_sliding_tab_item and its single title TextView. The
 * inflate overloads end in bind, which finds the title by id and throws if it is absent.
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

import com.vv51.mvbox.R;

public final class HomeRoomSlidingTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemSlidingTabTitle;

  private HomeRoomSlidingTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemSlidingTabTitle) {
    this.rootView = rootView;
    this.itemSlidingTabTitle = itemSlidingTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRoomSlidingTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRoomSlidingTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view manually when asked, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.home_room_sliding_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRoomSlidingTabItemBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a failure always reports item_sliding_tab_title.
    missingId: {
      id = R.id.item_sliding_tab_title;
      TextView itemSlidingTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSlidingTabTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new HomeRoomSlidingTabItemBinding((RelativeLayout) rootView, itemSlidingTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
