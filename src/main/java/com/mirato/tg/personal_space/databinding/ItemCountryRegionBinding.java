/*
 * Binds the item_country_region layout, giving typed access to its image and name views under a
 * FrameLayout root. inflate creates the tree and passes it to bind. bind checks image_iv and then
 * name_tv, and throws for the first one missing.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemCountryRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView nameTv;

  private ItemCountryRegionBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent (when given) only supplies layout parameters for the
    // root. With it true, the parent is required because addView is called on it.
    View root = inflater.inflate(R.layout.item_country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryRegionBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    missingId: {
      // If image_iv is missing, name_tv is never looked up and the message names image_iv, even
      // when both are absent.
      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemCountryRegionBinding((FrameLayout) rootView, imageIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
