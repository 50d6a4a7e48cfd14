/*
 * Binds the gallery layout, whose root is itself a HomeViewPager, so no child lookups are needed.
 * inflate builds the view and passes it to bind, which casts the root; galleryVp and the root are
 * the same object.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirato.tg.home.feed.card.HomeViewPager;

import com.vv51.mvbox.R;

public final class ViewPostGalleryBinding implements ViewBinding {
  @NonNull
  private final HomeViewPager rootView;

  @NonNull
  public final HomeViewPager galleryVp;

  private ViewPostGalleryBinding(@NonNull HomeViewPager rootView,
      @NonNull HomeViewPager galleryVp) {
    this.rootView = rootView;
    this.galleryVp = galleryVp;
  }

  @Override
  @NonNull
  public HomeViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without adding it;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostGalleryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if rootView is not a HomeViewPager.
    HomeViewPager galleryVp = (HomeViewPager) rootView;

    return new ViewPostGalleryBinding((HomeViewPager) rootView, galleryVp);
  }
}
