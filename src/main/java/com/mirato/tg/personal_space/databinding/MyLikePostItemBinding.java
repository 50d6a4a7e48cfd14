/*
 * Wraps the my_like_post_item layout, whose ConstraintLayout root must contain an ImageView with
 * id iv and an ImageContentView cover. Both inflate overloads pass the new view to bind, and bind
 * can also be called directly on an existing view. bind throws a NullPointerException naming the
 * first absent id.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.imageloader.ImageContentView;

public final class MyLikePostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageContentView myLikePostItemCover;

  private MyLikePostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageContentView myLikePostItemCover) {
    this.rootView = rootView;
    this.iv = iv;
    this.myLikePostItemCover = myLikePostItemCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLikePostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLikePostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_like_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLikePostItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to one shared error path, with id holding the
    // resource that was not found. If both views are missing, the message names iv because it is
    // checked first.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.my_like_post_item_cover;
      ImageContentView myLikePostItemCover = ViewBindings.findChildViewById(rootView, id);
      if (myLikePostItemCover == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; calling bind on another root
      // type throws ClassCastException.
      return new MyLikePostItemBinding((ConstraintLayout) rootView, iv, myLikePostItemCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
