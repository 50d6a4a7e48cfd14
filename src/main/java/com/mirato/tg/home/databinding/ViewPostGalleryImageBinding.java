/*
 * Binds the gallery image layout, whose root is an ImageContentView and which exposes no child
 * views, so the binding only wraps and returns that root.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewPostGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ImageContentView rootView;

  private ViewPostGalleryImageBinding(@NonNull ImageContentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with false so the inflater can build layout params for it; addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostGalleryImageBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageContentView.
    return new ViewPostGalleryImageBinding((ImageContentView) rootView);
  }
}
