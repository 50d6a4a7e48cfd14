/*
 * Holds typed references to the seven child views of the item_follower layout under a
 * RelativeLayout root: the photo, the name container and name, the description, a dot label and
 * the follow and remove labels. inflate creates the tree and defers to bind, which looks up each
 * child in a fixed order. bind builds the holder only when every child is found; otherwise it
 * throws, naming the first absent id.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.imageloader.ImageContentView;

public final class ItemFollowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView dotTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageContentView photoIv;

  @NonNull
  public final TextView removeTv;

  @NonNull
  public final TextView unameTv;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ItemFollowerBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionTv,
      @NonNull TextView dotTv, @NonNull TextView followTv, @NonNull LinearLayout nameContainer,
      @NonNull ImageContentView photoIv, @NonNull TextView removeTv, @NonNull TextView unameTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.dotTv = dotTv;
    this.followTv = followTv;
    this.nameContainer = nameContainer;
    this.photoIv = photoIv;
    this.removeTv = removeTv;
    this.unameTv = unameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but attaching is left to the
    // explicit addView below; asking to attach with a null parent throws there.
    View root = inflater.inflate(R.layout.item_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order from description_tv to uname_tv; if both dot_tv and
    // photo_iv were absent, the break after dot_tv means the exception names dot_tv alone.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.dot_tv;
      TextView dotTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dotTv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageContentView photoIv = (ImageContentView) ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      TextView removeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      id = R.id.uname_tv;
      TextView unameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unameTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ItemFollowerBinding((RelativeLayout) rootView, descriptionTv, dotTv, followTv,
          nameContainer, photoIv, removeTv, unameTv);
    }
    // Reached only by a break; id still holds the id whose lookup returned null, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
