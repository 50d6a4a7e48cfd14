/*
 * Holds typed references to the child views of the item_favorite_post layout, whose root is a
 * ConstraintLayout, so the image, icon and select views can be reached without repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind, which also works on a tree
 * inflated elsewhere; bind returns a holder only after every required child has been found.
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

public final class ItemFavoritePostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageContentView icv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivSelect;

  private ItemFavoritePostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageContentView icv,
      @NonNull ImageView iv, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.icv = icv;
    this.iv = iv;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it; attaching is done
    // separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_favorite_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritePostBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so breaking out of this block leaves id set to
    // the first missing view; a view found with the right id but another type fails the cast
    // instead.
    missingId: {
      id = R.id.icv;
      ImageContentView icv = (ImageContentView) ViewBindings.findChildViewById(rootView, id);
      if (icv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemFavoritePostBinding((ConstraintLayout) rootView, icv, iv, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
