/*
 * Holds typed references to the five child views of the item_following layout under a
 * RelativeLayout root, the same set as the follower item without the dot and remove labels. The
 * inflate overloads create the tree and defer to bind, which finds each child in turn and either
 * builds the holder or throws, naming the first id it could not find.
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

public final class ItemFollowingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageContentView photoIv;

  @NonNull
  public final TextView unameTv;

  private ItemFollowingBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionTv,
      @NonNull TextView followTv, @NonNull LinearLayout nameContainer,
      @NonNull ImageContentView photoIv, @NonNull TextView unameTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.followTv = followTv;
    this.nameContainer = nameContainer;
    this.photoIv = photoIv;
    this.unameTv = unameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params;
    // attachToParent then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, skipping
    // the constructor; id records which lookup was attempted last.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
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

      id = R.id.uname_tv;
      TextView unameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unameTv == null) {
        break missingId;
      }

      // Only reached with all five views non-null, matching the @NonNull fields.
      return new ItemFollowingBinding((RelativeLayout) rootView, descriptionTv, followTv,
          nameContainer, photoIv, unameTv);
    }
    // Example: a layout lacking photo_iv passes the first three lookups and breaks with id set to
    // photo_iv's id, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
