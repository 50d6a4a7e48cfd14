/*
 * Wraps an inflated search-post cell so callers reach its icon image, content image and video
 * container through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind resolves each child by id and builds the holder only when all three are present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ItemSearchPostCustomItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageContentView imageIv;

  @NonNull
  public final RelativeLayout videoFl;

  private ItemSearchPostCustomItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconIv,
      @NonNull ImageContentView imageIv, @NonNull RelativeLayout videoFl) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.imageIv = imageIv;
    this.videoFl = videoFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPostCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPostCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout params, and
    // the view is then added by hand. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_post_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPostCustomItemBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so when a lookup returns null the break leaves it
    // holding exactly that id for the message below. Lookups run icon, image, video, and only the
    // first absence is reported.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageContentView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.video_fl;
      RelativeLayout videoFl = ViewBindings.findChildViewById(rootView, id);
      if (videoFl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException after all three lookups have succeeded.
      return new ItemSearchPostCustomItemBinding((FrameLayout) rootView, iconIv, imageIv, videoFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
