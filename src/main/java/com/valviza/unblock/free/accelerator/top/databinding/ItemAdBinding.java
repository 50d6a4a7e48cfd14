/*
 * Gives typed access to a single-image list item layout whose root is a FrameLayout. inflate
 * builds the views and hands the root to bind, which requires the one image child.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTgAd;

  private ItemAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTgAd) {
    this.rootView = rootView;
    this.ivTgAd = ivTgAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can supply layout params. Attaching is done below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block instead of a plain null check keeps the same lookup-then-report shape as
    // the multi-view bindings. With one view, id can only be iv_tg_ad here.
    missingId: {
      id = R.id.iv_tg_ad;
      ImageView ivTgAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTgAd == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemAdBinding((FrameLayout) rootView, ivTgAd);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
